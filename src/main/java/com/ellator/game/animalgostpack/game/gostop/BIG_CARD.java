package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.stVector2;

/**
 * Up to five enlarged cards in flight (throws, turn-ups, deals, item moves). SetCard queues a
 * part at index mCnt and StartAni sets it moving. Update reports arrivals in queue order;
 * reported parts leave on the next Update or SetCard, so bigCard[p] stays readable after Update
 * returns p and mCnt still counts the card that has just landed.
 */
public class BIG_CARD {
	public BIG_CARD_PART[] bigCard = new BIG_CARD_PART[5];
	public int mCnt;

	/** Follow-through of the throwing hand, drawn by the game while throwHand_tick > 0. */
	public int throwHand_tick;
	public int throwHand_cur_x, throwHand_cur_y;
	public stVector2 throwHand_vec2 = new stVector2();

	public BIG_CARD() {
		for (int i = 0; i < bigCard.length; i++) bigCard[i] = new BIG_CARD_PART();
	}

	public void init() {
		mCnt = 0;
		throwHand_tick = 0;
		for (int i = 0; i < bigCard.length; i++) bigCard[i].mState = 0;
	}

	/**
	 * Option bits as the callers use them: 1 hand throw, 2 service card, 4 the card completes a
	 * set (slower, larger), 8 bomb or bbak, 16 bomb pass card, 32 turn-up, 128 service draw to the
	 * hand, 256 deal, 512 item swap.
	 */
	public void SetCard(int srcX, int srcY, int cardIdx, int imgIdx, int backIdx, int dstX, int dstY, int moveOption,
			int user, int fromFlag) {
		Purge();
		if (mCnt >= bigCard.length) return;
		BIG_CARD_PART p = bigCard[mCnt++];
		p.mCard_index = cardIdx;
		p.mImg_index = imgIdx;
		p.mBackLay_index = backIdx;
		p.mUser = user;
		p.mFrom = fromFlag;
		p.mStart_x = srcX;
		p.mStart_y = srcY;
		p.mDest_x = dstX;
		p.mDest_y = dstY;
		p.mMoveOption = moveOption;
		p.mState = 0;
		p.mTick = 0;
		p.cur_x = srcX;
		p.cur_y = srcY;
		p.cur_scale = 100;
		int base = (moveOption & 4) != 0 ? 12 : (moveOption & 8) != 0 ? 10 : 6;
		p.mDuration = cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + base;
	}

	/** An index past the held parts (earlier ones already landed and left) starts the newest part. */
	public void StartAni(int i) {
		if (mCnt <= 0) return;
		if (i >= mCnt) i = mCnt - 1;
		if (bigCard[i].mState == 0) {
			bigCard[i].mState = 1;
			bigCard[i].mTick = 0;
		}
	}

	/**
	 * Returns the last index of the arrived parts at the front of the queue (all of 0..result have
	 * landed now), or -1.
	 */
	public int Update(int user) {
		Purge();

		for (int i = 0; i < mCnt; i++) {
			BIG_CARD_PART p = bigCard[i];
			if (p.mState != 1) continue;
			p.mTick++;
			if (p.mTick >= p.mDuration) {
				p.mTick = p.mDuration;
				p.mState = 2;
				Land(p);
			}
			Place(p);
		}

		int last = -1;
		for (int i = 0; i < mCnt && bigCard[i].mState == 2; i++) {
			bigCard[i].mState = 3;
			last = i;
		}
		return last;
	}

	/** Drops the parts reported by an earlier Update, keeping the queue order. */
	private void Purge() {
		int n = 0;
		for (int i = 0; i < mCnt; i++) {
			if (bigCard[i].mState == 3) continue;
			BIG_CARD_PART t = bigCard[n];
			bigCard[n++] = bigCard[i];
			bigCard[i] = t;
		}
		mCnt = n;
	}

	public void Draw(int user) {
		for (int i = 0; i < mCnt; i++) {
			BIG_CARD_PART p = bigCard[i];
			if (p.mState == 0 || p.mState == 3) continue;
			int img = p.mImg_index;
			Graph.DrawImageScalePart(Applet.imgMyCard, p.cur_x, p.cur_y, 116, 174, (img % 8) * 116, (img / 8) * 174, 0, 0, 0,
					p.cur_scale, p.cur_scale, 1, 1, 0, 0, null);
		}
	}

	/** Linear move; the card swells on the way (more for a completing card) and ends at target size. */
	private void Place(BIG_CARD_PART p) {
		int d = p.mDuration > 0 ? p.mDuration : 1;
		p.cur_x = p.mStart_x + (p.mDest_x - p.mStart_x) * p.mTick / d;
		p.cur_y = p.mStart_y + (p.mDest_y - p.mStart_y) * p.mTick / d;
		int end = EndScale(p);
		int swell = (p.mMoveOption & 4) != 0 ? 60 : 24;
		p.cur_scale = 100 + (end - 100) * p.mTick / d + swell * 4 * p.mTick * (d - p.mTick) / (d * d);
	}

	private int EndScale(BIG_CARD_PART p) {
		if (p.mMoveOption == 128 || p.mMoveOption == 512 || (p.mMoveOption == 256 && p.mUser != 2)) return 100;
		return p.mBackLay_index >= 0 ? 83 : 62;
	}

	private void Land(BIG_CARD_PART p) {
		int hw = 58 * EndScale(p) / 100, hh = 87 * EndScale(p) / 100;
		p.quadObj.coord[0].x = p.quadObj.coord[3].x = p.mDest_x - hw;
		p.quadObj.coord[1].x = p.quadObj.coord[2].x = p.mDest_x + hw;
		p.quadObj.coord[0].y = p.quadObj.coord[1].y = p.mDest_y - hh;
		p.quadObj.coord[2].y = p.quadObj.coord[3].y = p.mDest_y + hh;
		// A card thrown from a hand onto the floor: the hand carries on past the landing point.
		if ((p.mMoveOption & 1) != 0 && p.mFrom < 2 && p.mBackLay_index >= 0) {
			throwHand_vec2.x = p.mDest_x - p.mStart_x;
			throwHand_vec2.y = p.mDest_y - p.mStart_y;
			ClbMath.NormalVector2D_fast(throwHand_vec2);
			throwHand_cur_x = p.mDest_x;
			throwHand_cur_y = p.mDest_y;
			throwHand_tick = 8;
		}
	}
}
