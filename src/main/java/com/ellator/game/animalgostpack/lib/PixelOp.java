package com.ellator.game.animalgostpack.lib;

/**
 * Per-draw pixel effect, the last argument of the Graph draws (null or kind 0 = plain).
 * kind 1 alpha (value = opacity), 2 tint toward color by value, 3 darken by value,
 * 4 additive flash of color by value, 5 shadow (half tint toward color), 6 gray "disabled" by value.
 * value runs 0..Graph.ALPHA_MAX.
 */
public class PixelOp {
	public int kind;
	public int value;
	public long color;

	public static void set(PixelOp op, int kind, int value, long color) {
		op.kind = kind;
		op.value = value;
		op.color = color;
	}
}
