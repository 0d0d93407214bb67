package com.ellator.game.animalgostpack;

import android.util.Log;

import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.myImage;

/**
 * Game-wide constants and tiny helpers. Fixed point is 16.16 (ClbMath.Sin/Cos use the same scale).
 */
public class cons {

	public static final int FIX_SHIFT = 16;
	public static final int FIX_ONE = 1 << FIX_SHIFT;

	public static int FIX(int v)				{ return v << FIX_SHIFT; }
	public static int UNFIX(int v)				{ return v >> FIX_SHIFT; }
	public static int FIXMULT(int a, int b)	{ return (int)(((long)a * b) >> FIX_SHIFT); }

	public static int ABS(int v)				{ return v < 0 ? -v : v; }
	/** 1 when bit i of bits is set, else 0. */
	public static int BIT_CHECK(int bits, int i)	{ return (bits >> i) & 1; }
	/** angle + delta, wrapped into 0..359 degrees. */
	public static int ROTATE_RESULT(int angle, int delta)	{ return ((angle + delta) % 360 + 360) % 360; }

	// out-parameters of Graph.MoveAnchor_x / MoveAnchor_y
	public static int wrapInt_x, wrapInt_y;

	// Images and animations hold no native resources of their own; dropping the reference frees them.
	public static void SAFE_DELETE_IMAGE(myImage img) {}
	public static void SAFE_DELETE_ANICONTAINER(AniContainer ani) {}

	public static void OutputMsg(String msg) { Log.d("animalgostpack", msg); }

	// line heights in pixels
	public static final int TEXT_GAP_NORMAL = 32;
	public static final int TEXT_GAP_LARGY = 40;

	// card move slow-down per speed setting (Applet.refreshIndex 0 = normal, 1 = fast)
	public static final int[] gameSpeedDownRate = { 2, 1 };

	// card popup titles: [0] four of a month, [1] shake
	public static final String[] titleNameStr = { "총통", "흔들기" };

	// record name of each save file id of Applet.SaveFile/LoadFile
	public static final String[] saveFileName = {
		"option", "gamedata", "cdata", "hero", "char", "file5", "works", "file7", "file8", "file9",
		"purchase", "file11", "file12", "file13", "slot", "itembox", "file16", "file17", "questmode", "missionmode",
		"TMA"
	};
}
