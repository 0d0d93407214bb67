package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.lib.stCoordinate;

/**
 * One flying card. mUser is the side it belongs to (0, 1, or 2 for the floor), mBackLay_index
 * its target floor slot or hand slot (-1 for the taken-card pile). mState: 0 set, 1 moving,
 * 2 arrived, 3 reported and removed on the next update.
 */
public class BIG_CARD_PART {
	/** The four corners of the card's last screen rectangle. */
	public static class QUAD {
		public stCoordinate[] coord = new stCoordinate[4];

		public QUAD() {
			for (int i = 0; i < 4; i++) coord[i] = new stCoordinate();
		}
	}

	public int mCard_index;
	public int mImg_index;
	public int mBackLay_index;
	public int mUser;
	public int mFrom;
	public int mStart_x, mStart_y, mDest_x, mDest_y;
	public int mMoveOption;
	public int mState;
	public int mTick, mDuration;
	public int cur_x, cur_y, cur_scale;
	public QUAD quadObj = new QUAD();
}
