package com.ellator.game.animalgostpack.lib;

import com.ellator.game.animalgostpack.Applet;

/**
 * Base of a screen canvas. Applet keeps the canvas stack; one canvas may serve several screen
 * ids, so paint gets the stack entry it draws. runState: 0 running, 1 fading in, 2 fading out;
 * a fade lasts pageFadeTick ticks.
 */
public abstract class ClbCanvas
{
	public int screenId;
	public int runState;
	public int runState_tick;
	public int pageFadeTick = 15;	// the slot screens build their buttons when the fade-in outlasts their 15-tick start
	public int tick;

	public abstract boolean inputProcess();
	public abstract boolean TouchClick(int point_x, int point_y);
	public abstract boolean TouchDrag(int point_x, int point_y);
	public abstract boolean TouchRelease(int point_x, int point_y);
	/** A touched button: returns the key it gives (the screen may change it or read its param). */
	public abstract int CheckButton(int btn_idx, int key);
	public abstract void TouchSetting(int param, int param2);
	public boolean handleEvent(int evtCode) { return true; }
	public boolean delete_this() { return true; }
	public abstract void update();
	public abstract void paint(CanvasData canvasData);
	public abstract boolean screenChange(int _screenId, int _newCanvas_resLoad, int _parm);
	public abstract boolean freeResource(int screenId, int param);
	public abstract boolean loadResource(int screenId, int param);

	/**
	 * Counts the ticks and runs the fade: once a fade-out ends the pending screen change happens, once a fade-in
	 * ends the screen's buttons are built. True while fading out.
	 */
	protected boolean UpdateFade()
	{
		tick++;
		runState_tick++;
		if(runState == 2)
		{
			if(runState_tick > pageFadeTick)
				Applet.updateChangeScreen();
			return true;
		}
		if(runState == 1 && runState_tick > pageFadeTick)
		{
			runState = 0;
			Applet.TouchSetting(0, 0);
		}
		return false;
	}

	public void changeRunState(int state)
	{
		runState = state;
		runState_tick = 0;
	}
}
