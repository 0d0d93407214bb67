package com.ellator.game.animalgostpack.lib;

import com.ellator.game.animalgostpack.cons;

/**
 * Fixed-point math in the scale of cons.FIX (16.16).
 */
public class ClbMath {

	/** sin and cos of 0..359 degrees, fixed point. */
	public static final int[] Sin = new int[360], Cos = new int[360];
	static {
		for (int i = 0; i < 360; i++) {
			Sin[i] = (int)Math.round(Math.sin(Math.toRadians(i)) * cons.FIX_ONE);
			Cos[i] = (int)Math.round(Math.cos(Math.toRadians(i)) * cons.FIX_ONE);
		}
	}

	public static int Distance2D(int x1, int y1, int x2, int y2) {
		return ClbUtil.Distance2D(x1, y1, x2, y2);
	}

	/** Scales v to unit length in fixed point; a zero vector stays zero. */
	public static void NormalVector2D_fast(stVector2 v) {
		double len = Math.sqrt((double)v.x * v.x + (double)v.y * v.y);
		if (len == 0) return;
		v.x = (int)(v.x * cons.FIX_ONE / len);
		v.y = (int)(v.y * cons.FIX_ONE / len);
	}
}
