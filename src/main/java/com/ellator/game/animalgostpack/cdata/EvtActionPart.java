package com.ellator.game.animalgostpack.cdata;

import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.myImage;

/**
 * One queued event presentation. EvtAction.Set fills it; runState 1 intro, 0 active, 2 exit with
 * frames, 3 exit now.
 */
public class EvtActionPart {
	public int mEventKind;
	public int mEventUser;
	public int mEventParam, mEventParam_2, mEventParam_3, mEventParam_4, mEventParam_5, mEventParam_6, mEventParam_7;
	public int mTick;
	public int mStackTick;
	public int maxTick = 60;
	public int skipOutTick;
	public int runState;
	public boolean bGamePause;
	public myImage[] ppImg = new myImage[2];
	public AniContainer[] aniContainer = new AniContainer[1];
}
