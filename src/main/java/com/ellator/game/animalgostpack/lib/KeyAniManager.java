package com.ellator.game.animalgostpack.lib;

/** Paints AniContainer clips. */
public class KeyAniManager {
	static final PixelOp op = new PixelOp();

	public static int Paint_OP_Container_Ani(AniContainer a, int tick, int x, int y, int a5, int scaleX, int scaleY,
			int a8, int flip, int kind, int value, long color) {
		PixelOp.set(op, kind, value, color);
		return Paint_OP_Container_Ani(a, tick, x, y, a5, scaleX, scaleY, a8, flip, op);
	}

	/**
	 * Draws clip curWrapIndex at frame time tick around (x, y), scaled in percent and mirrored when
	 * flip != 0. Returns 1 once a clip that does not loop has played out (its last key stays shown),
	 * otherwise 0.
	 */
	public static int Paint_OP_Container_Ani(AniContainer a, int tick, int x, int y, int a5, int scaleX, int scaleY,
			int a8, int flip, PixelOp pop) {
		if (a == null || a.wrapList_mid2 == null || a.wrapList_mid2.length == 0) return 1;
		int c = a.curWrapIndex < a.wrapList_mid2.length && a.curWrapIndex >= 0 ? a.curWrapIndex : 0;
		int[][] keys = a.wrapList_mid2[c];
		if (tick < 0 || keys.length == 0) return 0;
		int total = 0;
		for (int[] k : keys) total += k[0];
		int ret = 0;
		int t = tick;
		if (a.loop[c]) t = total > 0 ? tick % total : 0;
		else if (tick >= total) { ret = 1; t = total - 1; }
		int[] key = keys[keys.length - 1];
		for (int[] k : keys) {
			if (t < k[0]) { key = k; break; }
			t -= k[0];
		}
		for (int p = 1; p + 4 < key.length; p += 5) {
			myImage img = a.getImage(key[p]);
			int dx = key[p + 3] * scaleX / 100, dy = key[p + 4] * scaleY / 100;
			Graph.DrawImageScale(img, flip != 0 ? x - dx : x + dx, y + dy, key[p + 1], key[p + 2], 0, scaleX, scaleY, 1, 1,
					flip != 0 ? 1 : 0, 0, pop);
		}
		return ret;
	}
}
