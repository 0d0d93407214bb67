package com.ellator.game.animalgostpack.lib;

import android.os.SystemClock;

/**
 * Frame timing. The frame loop calls FrameStart() once per frame; GetGapTime gives the
 * milliseconds between the last two frames (FRAME_MS until two frames have run).
 */
public class ClbThreadSystem {
	public static final int FPS = 30;
	public static final int FRAME_MS = 1000 / FPS;

	private static long lastFrameMs = -1;
	private static int gapMs = FRAME_MS;

	public static void FrameStart() {
		long now = SystemClock.uptimeMillis();
		if (lastFrameMs >= 0) gapMs = (int)(now - lastFrameMs);
		lastFrameMs = now;
	}

	/** Milliseconds of the current frame gap (timer 0 is the frame timer). */
	public static int GetGapTime(int timer) { return gapMs; }

	/** Number of frames in the given seconds. */
	public static int GetTickBySecond(int seconds) { return seconds * FPS; }
}
