package com.ellator.game.animalgostpack.game.gostop;

/** A touch target over one taken card in the taken-card view; cardCat 0 gwang, 1 yeol, 2 tti, 3 pee. */
public class CLICKCARD {
	public int x, y;
	public int cardIdx;
	public int cardCat;
}
