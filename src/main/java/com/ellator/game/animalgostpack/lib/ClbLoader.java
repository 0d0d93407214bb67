package com.ellator.game.animalgostpack.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ellator.game.animalgostpack.Applet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads resources by id from the assets:
 * img/ID.png + img/ID.txt (one line per sub-image: "x y w h", further "x y w h" groups are its variants;
 * no table = the whole picture is sub-image 0), ani/ID.txt (see AniContainer), text/ID.txt.
 */
public class ClbLoader {

	/** The asset's bytes, or null when it does not exist. */
	static byte[] readAsset(String path) {
		try (InputStream in = Applet.context.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	static String[] readLines(String path) {
		byte[] b = readAsset(path);
		if (b == null) return null;
		String s = new String(b, java.nio.charset.StandardCharsets.UTF_8);
		if (s.startsWith("\uFEFF")) s = s.substring(1);
		if (s.endsWith("\n")) s = s.substring(0, s.length() - 1);
		return s.replace("\r", "").split("\n", -1);
	}

	static int[] ints(String line) {
		String[] t = line.trim().split("\\s+");
		int[] v = new int[t.length];
		for (int i = 0; i < t.length; i++) v[i] = Integer.parseInt(t[i]);
		return v;
	}

	/** mask (bit i = variant i) and the third argument are kept for the callers; every variant is loaded. */
	public static myImage CreateImage(int resId, int mask, int a3) {
		return CreateImage(resId);
	}

	public static myImage CreateImage(int resId) {
		byte[] png = readAsset("img/" + resId + ".png");
		if (png == null) return null;
		myImage img = new myImage();
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		o.inScaled = false;
		img.bmp = BitmapFactory.decodeByteArray(png, 0, png.length, o);
		String[] lines = readLines("img/" + resId + ".txt");
		ArrayList<int[]> rects = new ArrayList<>();
		if (lines != null)
			for (String l : lines)
				if (l.trim().length() > 0 && !l.startsWith("#")) rects.add(ints(l));
		if (rects.isEmpty()) rects.add(new int[] { 0, 0, img.bmp.getWidth(), img.bmp.getHeight() });
		img.rect = rects.toArray(new int[0][]);
		return img;
	}

	public static AniContainer CreateAniContainer(int aniResId) {
		String[] lines = readLines("ani/" + aniResId + ".txt");
		if (lines == null) return null;
		return AniContainer.parse(lines);
	}

	/** The lines of a text asset (path relative to the assets); a line's index is its position. */
	public static String[] getFileStringsByLine(String path) {
		return readLines(ClbUtil.DirectoryCombine_FullPath(path));
	}

	/**
	 * Text file text/ID.txt. The file is cut into sections at separator; part < 0 gives the whole
	 * text with every separator turned into a line break, otherwise section number part.
	 */
	public static String openStringFile(int resId, int part, int a3, char separator) {
		byte[] b = readAsset("text/" + resId + ".txt");
		if (b == null) return null;
		String s = new String(b, java.nio.charset.StandardCharsets.UTF_8).replace("\r", "");
		if (part < 0) return s.replace(separator, '\n');
		String[] sec = s.split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1);
		return part < sec.length ? sec[part] : null;
	}
}
