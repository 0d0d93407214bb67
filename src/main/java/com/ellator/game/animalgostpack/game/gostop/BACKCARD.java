package com.ellator.game.animalgostpack.game.gostop;

/**
 * One floor slot at x, y holding up to 8 stacked cards, packed from place 0.
 */
public class BACKCARD {
	public int x, y;
	public int back_index;
	public BACKCARD_PART[] backCard = new BACKCARD_PART[8];

	public BACKCARD() {
		for (int i = 0; i < 8; i++) backCard[i] = new BACKCARD_PART();
	}

	public void init() {
		for (int i = 0; i < 8; i++) backCard[i].Reset();
	}

	/** Slot x plus the mean offset of the cards lying there. */
	public int GetAveragePosX() {
		int sum = 0, n = 0;
		for (int i = 0; i < 8 && backCard[i].card != 100; i++, n++) sum += backCard[i].off_x;
		return n > 0 ? x + sum / n : x;
	}

	public int GetAveragePosY() {
		int sum = 0, n = 0;
		for (int i = 0; i < 8 && backCard[i].card != 100; i++, n++) sum += backCard[i].off_y;
		return n > 0 ? y + sum / n : y;
	}
}
