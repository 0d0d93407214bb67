package com.ellator.game.animalgostpack.lib;

/** One corner of a card quad. */
public class stCoordinate {
	public int x, y;

	/** dst takes the position of src. */
	public static void copy(stCoordinate dst, stCoordinate src) { dst.x = src.x; dst.y = src.y; }
}
