package com.ellator.game.animalgostpack.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ellator.game.animalgostpack.cons;

/**
 * Static 2D drawing on the logical portrait screen lcd_w x lcd_h. Anchors: 0 left/top, 1 centre,
 * 2 right/bottom. Images are drawn by sub-image and variant (see myImage); scales are percent,
 * angles degrees clockwise. Transforms: 0 none, 1 mirror left-right, 2 mirror up-down,
 * 3 turn 90 counter-clockwise, 4 turn 180, 5 turn 90 clockwise.
 */
public class Graph {
	public static int lcd_w = 720, lcd_h = 1280, lcd_cw = 360, lcd_ch = 640;
	public static final int ALPHA_MAX = 255;

	/** The back buffer the game paints into, and the pre-rendered background (see SetDrawFrameBuffer). */
	public static Bitmap backBuffer, frameBuffer;
	static Canvas backCanvas, frameCanvas, g;
	static int color = 0xFF000000;
	static final Paint fill = new Paint(), imgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	static final Rect src = new Rect();
	static final RectF dst = new RectF();

	/** Sets the centres and creates the back buffer and frame buffer for the current lcd size (once). */
	public static void ApplyScreenSizeRatio() {
		lcd_cw = lcd_w >> 1;
		lcd_ch = lcd_h >> 1;
		if (backBuffer != null && backBuffer.getWidth() == lcd_w && backBuffer.getHeight() == lcd_h) return;
		backBuffer = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
		frameBuffer = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
		backCanvas = new Canvas(backBuffer);
		frameCanvas = new Canvas(frameBuffer);
		g = backCanvas;
	}

	/** true: every draw goes into frameBuffer (building the background); false: back to the back buffer. */
	public static void SetDrawFrameBuffer(boolean on) {
		ResetClip();
		g = on ? frameCanvas : backCanvas;
	}

	static int anchor(int v, int size, int a) {
		return v - size * a / 2;
	}

	public static void MoveAnchor_x(int x, int width, int anchor) {
		cons.wrapInt_x = anchor(x, width, anchor);
	}

	public static void MoveAnchor_y(int y, int height, int anchor) {
		cons.wrapInt_y = anchor(y, height, anchor);
	}

	public static void SetColor(long argb) {
		color = (int) argb;
	}

	public static void SetColor3(int r, int gr, int b) {
		color = 0xFF000000 | (r & 255) << 16 | (gr & 255) << 8 | (b & 255);
	}

	public static void SetClip(int x, int y, int w, int h) {
		ResetClip();
		g.save();
		g.clipRect(x, y, x + w, y + h);
	}

	public static void SetClip(int x, int y, int w, int h, int ax, int ay) {
		SetClip(anchor(x, w, ax), anchor(y, h, ay), w, h);
	}

	public static void ResetClip() {
		if (g != null) g.restoreToCount(1);
	}

	static int clamp(int v) {
		return v < 0 ? 0 : v > ALPHA_MAX ? ALPHA_MAX : v;
	}

	/** Paint of an image draw under a pixel op. */
	static Paint imagePaint(PixelOp op) {
		Paint p = imgPaint;
		p.setAlpha(255);
		p.setColorFilter(null);
		if (op == null) return p;
		int v = clamp(op.value), c = (int) op.color & 0xFFFFFF;
		switch (op.kind) {
		case 1: p.setAlpha(v); break;
		case 2: case 3: p.setColorFilter(new PorterDuffColorFilter(v << 24 | c, PorterDuff.Mode.SRC_ATOP)); break;
		case 4: p.setColorFilter(new LightingColorFilter(0xFFFFFF, (c >> 16 & 255) * v / 255 << 16 | (c >> 8 & 255) * v / 255 << 8 | (c & 255) * v / 255)); break;
		case 5: p.setColorFilter(new PorterDuffColorFilter(0x80000000 | c, PorterDuff.Mode.SRC_ATOP)); break;
		case 6:
			ColorMatrix m = new ColorMatrix();
			m.setSaturation(1f - v / 255f);
			p.setColorFilter(new ColorMatrixColorFilter(m));
			break;
		}
		return p;
	}

	/** Paint of a rectangle: the current colour, or under a pixel op its colour with alpha value (kind 4 adds). */
	static Paint rectPaint(PixelOp op) {
		Paint p = fill;
		p.setStyle(Paint.Style.FILL);
		p.setXfermode(null);
		p.setColor(color);
		if (op == null || op.kind == 0) return p;
		int v = clamp(op.value), c = (int) op.color & 0xFFFFFF;
		p.setColor((op.kind == 5 ? 0x80 : v) << 24 | c);
		if (op.kind == 4) {
			p.setColor(0xFF000000 | (c >> 16 & 255) * v / 255 << 16 | (c >> 8 & 255) * v / 255 << 8 | (c & 255) * v / 255);
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		}
		return p;
	}

	/** Draws bitmap rectangle (sx,sy,sw,sh) zoomed by zx,zy, transformed, anchored at x,y and turned by angle around it. */
	static void blit(Bitmap bmp, int sx, int sy, int sw, int sh, int x, int y, float zx, float zy, int ax, int ay,
			int trans, int angle, PixelOp op) {
		float w = sw * zx, h = sh * zy;
		if (bmp == null || w <= 0 || h <= 0) return;
		boolean turn = trans == 3 || trans == 5;
		float bw = turn ? h : w, bh = turn ? w : h;
		int s = g.save();
		g.translate(x, y);
		if (angle != 0) g.rotate(angle);
		// a mirrored image turns about its anchor point: the anchored edge changes side with it
		if (trans == 1 || trans == 4) ax = 2 - ax;
		if (trans == 2 || trans == 4) ay = 2 - ay;
		g.translate(bw / 2 - bw * ax / 2, bh / 2 - bh * ay / 2);
		switch (trans) {
		case 1: g.scale(-1, 1); break;
		case 2: g.scale(1, -1); break;
		case 3: g.rotate(-90); break;
		case 4: g.rotate(180); break;
		case 5: g.rotate(90); break;
		}
		src.set(sx, sy, sx + sw, sy + sh);
		dst.set(-w / 2, -h / 2, w / 2, h / 2);
		g.drawBitmap(bmp, src, dst, imagePaint(op));
		g.restoreToCount(s);
	}

	static void image(myImage img, int x, int y, int sub, int var, float zx, float zy, int ax, int ay, int trans, int angle,
			PixelOp op) {
		int[] r = img == null ? null : img.getRect(sub, var);
		if (r != null) blit(img.bmp, r[0], r[1], r[2], r[3], x, y, zx, zy, ax, ay, trans, angle, op);
	}

	static void part(myImage img, int x, int y, int w, int h, int srcX, int srcY, int sub, int var, float zx, float zy,
			int ax, int ay, int trans, int angle, PixelOp op) {
		int[] r = img == null ? null : img.getRect(sub, var);
		if (r != null) blit(img.bmp, r[0] + srcX, r[1] + srcY, w, h, x, y, zx, zy, ax, ay, trans, angle, op);
	}

	public static void DrawImage(myImage img, int x, int y, int sub, int var, int a6, int ax, int ay, int trans, PixelOp op) {
		image(img, x, y, sub, var, 1, 1, ax, ay, trans, 0, op);
	}

	public static void DrawImageScale(myImage img, int x, int y, int sub, int var, int a6, int scaleX, int scaleY, int ax,
			int ay, int trans, int a12, PixelOp op) {
		image(img, x, y, sub, var, scaleX / 100f, scaleY / 100f, ax, ay, trans, 0, op);
	}

	public static void DrawImageRotate(myImage img, int x, int y, int sub, int var, int a6, int ax, int ay, int angle,
			int trans, int a11, PixelOp op) {
		image(img, x, y, sub, var, 1, 1, ax, ay, trans, angle, op);
	}

	public static void DrawImageRotateZoom(myImage img, int x, int y, int sub, int var, int a6, int zoomX, int zoomY,
			int ax, int ay, int angle, int trans, int a13, PixelOp op) {
		image(img, x, y, sub, var, zoomX / 100f, zoomY / 100f, ax, ay, trans, angle, op);
	}

	/** Draws the w x h rectangle at srcX,srcY inside sub-image sub of variant var. */
	public static void DrawImagePart(myImage img, int x, int y, int w, int h, int srcX, int srcY, int sub, int var,
			int a10, int ax, int ay, int trans, PixelOp op) {
		part(img, x, y, w, h, srcX, srcY, sub, var, 1, 1, ax, ay, trans, 0, op);
	}

	public static void DrawImageScalePart(myImage img, int x, int y, int w, int h, int srcX, int srcY, int sub, int var,
			int a10, int scaleX, int scaleY, int ax, int ay, int trans, int a16, PixelOp op) {
		part(img, x, y, w, h, srcX, srcY, sub, var, scaleX / 100f, scaleY / 100f, ax, ay, trans, 0, op);
	}

	public static void DrawImageRotatePart(myImage img, int x, int y, int w, int h, int srcX, int srcY, int sub, int var,
			int a10, int ax, int ay, int angle, int trans, int a15, PixelOp op) {
		part(img, x, y, w, h, srcX, srcY, sub, var, 1, 1, ax, ay, trans, angle, op);
	}

	/** Draws the background prepared in frameBuffer, anchored at x,y. */
	public static void CopyImageFrameBuffer(int x, int y, int ax, int ay, int a5) {
		blit(frameBuffer, 0, 0, lcd_w, lcd_h, x, y, 1, 1, ax, ay, 0, 0, null);
	}

	public static void CopyImageFrameBufferScale(int x, int y, int ax, int ay, int zoomX, int zoomY, int a7) {
		blit(frameBuffer, 0, 0, lcd_w, lcd_h, x, y, zoomX / 100f, zoomY / 100f, ax, ay, 0, 0, null);
	}

	public static void FillRect(int x, int y, int w, int h, int ax, int ay) {
		FillRect_Ex(x, y, w, h, ax, ay, 0, null);
	}

	public static void FillRect_Ex(int x, int y, int w, int h, int ax, int ay, int a7, PixelOp op) {
		x = anchor(x, w, ax);
		y = anchor(y, h, ay);
		g.drawRect(x, y, x + w, y + h, rectPaint(op));
	}

	public static void DrawRect(int x, int y, int w, int h, int ax, int ay) {
		x = anchor(x, w, ax);
		y = anchor(y, h, ay);
		Paint p = rectPaint(null);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0);
		g.drawRect(x + .5f, y + .5f, x + w - .5f, y + h - .5f, p);
	}

	public static void DrawLine(int x1, int y1, int x2, int y2) {
		Paint p = rectPaint(null);
		p.setStrokeWidth(0);
		g.drawLine(x1 + .5f, y1 + .5f, x2 + .5f, y2 + .5f, p);
	}

	public static void DRAWSTRING(int x, int y, int ax, int ay, String s) {
		ClbTextData.DrawString(s, x, y, ax, ay, 0, -1, 0);
	}

	/**
	 * A number from a digit strip: sub-images 0-9 are the digits of variant var, gap is added
	 * between glyphs; with comma the thousands are parted by glyph 10.
	 */
	public static void DrawNum(myImage img, int x, int y, int var, long value, int ax, int ay, int gap, boolean comma) {
		DrawNum_Ex(img, x, y, var, value, ax, ay, 100, 100, gap, comma, 0, null);
	}

	public static void DrawNum_Ex(myImage img, int x, int y, int var, long value, int ax, int ay, int scaleX, int scaleY,
			int gap, boolean comma, int a12, PixelOp op) {
		DrawNumSep(img, x, y, var, value, ax, ay, scaleX, scaleY, gap, comma ? 10 : -1, op);
	}

	/** As DrawNum_Ex, the thousands parted by glyph sep (none when sep < 0). */
	public static void DrawNumSep(myImage img, int x, int y, int var, long value, int ax, int ay, int scaleX, int scaleY,
			int gap, int sep, PixelOp op) {
		if (img == null) return;
		String d = Long.toString(Math.abs(value));
		int[] glyph = new int[d.length() * 2];
		int n = 0;
		for (int i = 0; i < d.length(); i++) {
			if (sep >= 0 && i > 0 && (d.length() - i) % 3 == 0) glyph[n++] = sep;
			glyph[n++] = d.charAt(i) - '0';
		}
		int total = 0;
		for (int i = 0; i < n; i++) total += myImage.getWidth_Image(img, glyph[i]) * scaleX / 100 + (i > 0 ? gap : 0);
		int dx = anchor(x, total, ax);
		for (int i = 0; i < n; i++) {
			image(img, dx, y, glyph[i], var, scaleX / 100f, scaleY / 100f, 0, ay, 0, 0, op);
			dx += myImage.getWidth_Image(img, glyph[i]) * scaleX / 100 + gap;
		}
	}
}
