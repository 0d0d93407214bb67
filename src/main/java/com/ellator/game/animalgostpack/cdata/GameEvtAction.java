package com.ellator.game.animalgostpack.cdata;

import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.game.EvtAction;

/**
 * Queue of up to three event presentations; EvtAction holds the logic and this class the data.
 * The queue is kept packed from index 0, so a freed part's slot moves to the end.
 */
public class GameEvtAction {
	public EvtAction evtAction = new EvtAction();
	public EvtActionPart[] eventPart = new EvtActionPart[EvtAction.GAME_EVENT_MAXNUM];
	public int eventCnt;
	public boolean bAction;
	public boolean bGamePause;

	public GameEvtAction() {
		for (int i = 0; i < eventPart.length; i++) eventPart[i] = new EvtActionPart();
	}

	public void init() {
		FreeAll();
	}

	public void Set(int user, int kind, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
		evtAction.Set(this, user, kind, p1, p2, p3, p4, p5, p6, p7);
	}

	public boolean Run() {
		return evtAction.Run(this);
	}

	public void Draw() {
		evtAction.Draw(this);
	}

	public boolean InputKey(int key) {
		return evtAction.InputKey(this, key);
	}

	public void ForceExit() {
		evtAction._ForceExit(this);
	}

	/** A state change restarts the part's tick, so intro and exit frames count from 0. */
	public void ChangeRunState(int i, int state) {
		eventPart[i].runState = state;
		eventPart[i].mTick = 0;
		evtAction._ChangeRunState(this, i, state);
	}

	public void ImgRelease(int i) {
		EvtActionPart part = eventPart[i];
		for (int k = 0; k < part.ppImg.length; k++) {
			cons.SAFE_DELETE_IMAGE(part.ppImg[k]);
			part.ppImg[k] = null;
		}
		for (int k = 0; k < part.aniContainer.length; k++) {
			cons.SAFE_DELETE_ANICONTAINER(part.aniContainer[k]);
			part.aniContainer[k] = null;
		}
		evtAction._ImgRelease(part);
	}

	/**
	 * Removes part i and closes the gap. The freed part is left in run state 0 so a second check
	 * in the same Run pass does not free it again.
	 */
	public void Free(int i) {
		if (i < 0 || i >= eventCnt) return;
		ImgRelease(i);
		EvtActionPart part = eventPart[i];
		for (int k = i; k < eventCnt - 1; k++) eventPart[k] = eventPart[k + 1];
		eventPart[eventCnt - 1] = part;
		part.runState = 0;
		part.bGamePause = false;
		eventCnt--;
		bGamePause = false;
		for (int k = 0; k < eventCnt; k++) if (eventPart[k].bGamePause) bGamePause = true;
		bAction = eventCnt > 0;
	}

	public void FreeAll() {
		for (int i = 0; i < eventPart.length; i++) ImgRelease(i);
		eventCnt = 0;
		bAction = false;
		bGamePause = false;
	}
}
