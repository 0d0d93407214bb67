package com.ellator.game.animalgostpack.lib;

import android.graphics.Bitmap;

/** A loaded image (sheet) with its sub-images; rect[sub] holds x,y,w,h per variant (4 ints each). */
public class myImage {
	public Bitmap bmp;
	public int[][] rect;

	/** The rectangle of sub-image sub in variant var (variant 0 if that variant is absent), or null. */
	int[] getRect(int sub, int var) {
		if (bmp == null || sub < 0 || sub >= rect.length) return null;
		int[] r = rect[sub];
		int o = (var > 0 && var * 4 + 3 < r.length) ? var * 4 : 0;
		return new int[] { r[o], r[o + 1], r[o + 2], r[o + 3] };
	}

	public static int getWidth_Image(myImage img, int sub) {
		int[] r = img == null ? null : img.getRect(sub, 0);
		return r == null ? 0 : r[2];
	}

	public static int getHeight_Image(myImage img, int sub) {
		int[] r = img == null ? null : img.getRect(sub, 0);
		return r == null ? 0 : r[3];
	}

	public void release() {
		if (bmp != null) bmp.recycle();
		bmp = null;
	}
}
