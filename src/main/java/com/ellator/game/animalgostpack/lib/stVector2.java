package com.ellator.game.animalgostpack.lib;

/** 2D int vector (pixels or fixed point). */
public class stVector2 {
	public int x, y;

	public void init() { x = 0; y = 0; }
	public void copy(stVector2 src) { x = src.x; y = src.y; }
}
