package com.ellator.game.animalgostpack.lib;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Text drawing with the system font. Inline colour codes inside strings: $w white, $y yellow,
 * $s highlight (orange); a code holds until the next one. Text slots (SetTextIndex) keep a
 * word-wrapped text each; SetFont picks a size.
 */
public class ClbTextData {
	static final int[] FONT_SIZE = { 14, 16, 18, 21, 26, 30 };
	static final Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
	static int textIndex;
	static final String[][] slot = new String[8][];
	static boolean outline;
	static int outText, outColor, outWidth;

	static {
		tp.setTypeface(Typeface.DEFAULT);
		tp.setTextSize(FONT_SIZE[3]);
	}

	public static void SetFont(int font) {
		tp.setTextSize(FONT_SIZE[font < 0 ? 0 : font >= FONT_SIZE.length ? FONT_SIZE.length - 1 : font]);
	}

	public static void SetTextIndex(int index) {
		textIndex = index;
	}

	public static void BeginOutlineText(long textColor, long outlineColor, int thickness) {
		outline = true;
		outText = (int) textColor;
		outColor = (int) outlineColor;
		outWidth = thickness;
	}

	public static void EndOutlineText() {
		outline = false;
	}

	static int code(String s, int i) {
		if (s.charAt(i) != '$' || i + 1 >= s.length()) return 0;
		switch (s.charAt(i + 1)) {
		case 'w': return 0xFFFFFFFF;
		case 'y': return 0xFFFFFF00;
		case 's': return 0xFFFFA040;
		}
		return 0;
	}

	static String plain(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			if (code(s, i) != 0) i++;
			else b.append(s.charAt(i));
		}
		return b.toString();
	}

	public static int GetStringWidth(String s) {
		return (int) Math.ceil(tp.measureText(plain(s)));
	}

	static int lineGap(int gap) {
		return gap > 0 ? gap : (int) (tp.getTextSize() * 1.35f);
	}

	/** The last colour code in s as text, or carry when it has none. */
	static String lastCode(String s, String carry) {
		for (int i = s.length() - 2; i >= 0; i--)
			if (code(s, i) != 0) return s.substring(i, i + 2);
		return carry;
	}

	/** Breaks s into lines no wider than width: at '\n', between words, or inside a word too long. */
	static String[] wrap(String s, int width) {
		ArrayList<String> out = new ArrayList<>();
		String carry = "";
		for (String para : s.replace("\r", "").split("\n", -1)) {
			String line = carry;
			boolean empty = true;
			for (String word : para.split(" ", -1)) {
				String t = empty ? line + word : line + " " + word;
				if (GetStringWidth(t) <= width) { line = t; empty = false; continue; }
				if (!empty) {
					out.add(line);
					carry = lastCode(line, carry);
					line = carry;
				}
				for (int i = 0; i < word.length(); i++) {
					int n = code(word, i) != 0 ? 2 : 1;
					String u = word.substring(i, i + n);
					if (n == 1 && !plain(line).isEmpty() && GetStringWidth(line + u) > width) {
						out.add(line);
						carry = lastCode(line, carry);
						line = carry;
					}
					line += u;
					i += n - 1;
				}
				empty = false;
			}
			out.add(line);
			carry = lastCode(line, carry);
		}
		return out.toArray(new String[0]);
	}

	/** Draws one line with its colour codes; color -1 = the current Graph colour. */
	static void line(String s, int x, int y, int ax, int ay, int color) {
		Paint.FontMetrics fm = tp.getFontMetrics();
		float top = y - (fm.descent - fm.ascent) * ay / 2 - fm.ascent;
		float dx = x - GetStringWidth(s) * ax / 2f;
		int base = color == -1 ? Graph.color : color;
		if (outline && (outText >>> 24) != 0) base = outText;
		int c = base;
		int start = 0;
		for (int i = 0; i <= s.length(); i++) {
			int k = i < s.length() ? code(s, i) : 0;
			if (k == 0 && i < s.length()) continue;
			String seg = s.substring(start, i);
			if (seg.length() > 0) {
				if (outline) {
					tp.setStyle(Paint.Style.STROKE);
					tp.setStrokeWidth(outWidth * 2);
					tp.setStrokeJoin(Paint.Join.ROUND);
					tp.setColor(outColor);
					Graph.g.drawText(seg, dx, top, tp);
					tp.setStyle(Paint.Style.FILL);
				}
				tp.setColor(c);
				Graph.g.drawText(seg, dx, top, tp);
				dx += tp.measureText(seg);
			}
			c = k;
			start = i + 2;
			i++;
		}
	}

	static void lines(String[] ls, int count, int x, int y, int ax, int ay, int gap, int color) {
		if (ls == null) return;
		for (int i = 0; i < ls.length && (count < 0 || i < count); i++) line(ls[i], x, y + i * gap, ax, ay, color);
	}

	public static void DrawString(String s, int x, int y, int ax, int ay, int a6, int color, int a8) {
		if (s != null) line(s, x, y, ax, ay, color);
	}

	/** Wraps text into the current text slot (the given one) for DrawCurPageText. */
	public static void WordWrapingPage(String text, int width, int height, int gap, int slotIndex) {
		textIndex = slotIndex;
		slot[slotIndex] = text == null ? new String[0] : wrap(text, width);
	}

	public static int GetParsingTextTotalLine() {
		return slot[textIndex] == null ? 0 : slot[textIndex].length;
	}

	/** Draws the wrapped lines of the current slot from y down, gap apart, in the current colour (count < 0 = all). */
	public static void DrawCurPageText(int x, int y, int ax, int ay, int gap, int count) {
		lines(slot[textIndex], count, x, y, ax, ay, gap, -1);
	}

	/** Text wrapped between x1 and x2, at most maxLines lines from y down (gap <= 0 = by font size). */
	public static void DrawMultiLineString(String s, int x1, int y, int x2, int maxLines, int a6, int color, int gap, int a9) {
		if (s != null) lines(wrap(s, x2 - x1), maxLines, x1, y, 0, 0, lineGap(gap), color);
	}

	/** Text wrapped to width w in font font, the block anchored at x,y (gap <= 0 = by font size). */
	public static void DrawDirectWraping(String s, int x, int y, int w, int h, int gap, int ax, int ay, long color, int font,
			int a11) {
		if (s == null) return;
		float size = tp.getTextSize();
		SetFont(font);
		String[] ls = wrap(s, w);
		int lg = lineGap(gap);
		lines(ls, -1, x, y - (ls.length - 1) * lg * ay / 2, ax, ay, lg, (int) color);
		tp.setTextSize(size);
	}
}
