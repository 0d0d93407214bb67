package com.ellator.game.animalgostpack.canvas;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.CanvasData;
import com.ellator.game.animalgostpack.lib.ClbCanvas;

/**
 * Screen 50, the Go-Stop match: joins the static GameMain to Applet's loop and screen stack.
 */
public class Canvas_Game extends ClbCanvas
{
	@Override
	public boolean inputProcess()
	{
		if(Applet.keyInput == 0)
			return false;
		// No keys while the screen opens or closes.
		if(runState != 0)
		{
			Applet.KeyPressReset();
			return true;
		}
		return GameMain.InputKey(Applet.keyInput);
	}

	@Override
	public boolean TouchClick(int point_x, int point_y) { return runState == 0 && GameMain.TouchClick(point_x, point_y); }

	@Override
	public boolean TouchDrag(int point_x, int point_y) { return runState == 0 && GameMain.TouchDrag(point_x, point_y); }

	@Override
	public boolean TouchRelease(int point_x, int point_y) { return runState == 0 && GameMain.TouchRelease(point_x, point_y); }

	@Override
	public int CheckButton(int btn_idx, int key)
	{
		return GameMain.CheckButton(btn_idx, key);
	}

	@Override
	public void TouchSetting(int param, int param2)
	{
		GameMain.SetTouch(param, param2);
	}

	@Override
	public void update()
	{
		if(UpdateFade())
			return;
		// 2: the match has ended (END has run its fade): back to the main menu, or to the thema
		// screen in thema 3.
		if(GameMain.Update() == 2 && runState == 0)
		{
			Applet.GamePlayFinish();
			Applet.popCanvasStackAll();
			Applet.changeNextScreenPush(Applet.themaManager.GetCurThema() == 3 ? 4 : 5, 0, 1, 0);
		}
	}

	@Override
	public void paint(CanvasData canvasData)
	{
		GameMain.Paint();
	}

	/** With resources to load this starts a match of kind _parm; without, play goes on (an overlay closed). */
	@Override
	public boolean screenChange(int _screenId, int _newCanvas_resLoad, int _parm)
	{
		screenId = _screenId;
		changeRunState(1);
		if(_newCanvas_resLoad > 0)
		{
			GameMain.initialize(_parm);
			loadResource(_screenId, _parm);
		}
		return true;
	}

	@Override
	public boolean freeResource(int screenId, int param)
	{
		return GameMain.FreeResource(param);
	}

	@Override
	public boolean loadResource(int screenId, int param)
	{
		return GameMain.LoadResource(param);
	}
}
