package com.ellator.game.animalgostpack.canvas;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.game.Game_Popup;
import com.ellator.game.animalgostpack.lib.CanvasData;
import com.ellator.game.animalgostpack.lib.ClbCanvas;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;

/**
 * Screens 40 (yes/no box) and 41 (notice box). Input, paint and the text of each kind live in
 * Game_Popup; the screen parameter is the popup kind and the index of its text.
 */
public class Canvas_Popup extends ClbCanvas
{
	public int warnKind;
	/** 0 = yes, 1 = no on screen 40. */
	public int menuSelect;
	public int title_kind;
	public String popupString;

	@Override
	public boolean inputProcess()
	{
		if(Applet.keyInput == 0)
			return false;
		// Keys are discarded while the box opens or closes.
		if(runState != 0)
		{
			Applet.KeyPressReset();
			return true;
		}
		return Game_Popup.inputProcess(this);
	}

	// The popup is modal: taps reach only its buttons.
	@Override
	public boolean TouchClick(int point_x, int point_y) { return true; }

	@Override
	public boolean TouchDrag(int point_x, int point_y) { return true; }

	@Override
	public boolean TouchRelease(int point_x, int point_y) { return true; }

	/** A touched yes/no button selects its item before key 16 is handled. */
	@Override
	public int CheckButton(int btn_idx, int key)
	{
		if(screenId == 40 && key == 16)
			menuSelect = TouchScreen.mButton[btn_idx].param_2;
		return key;
	}

	@Override
	public void TouchSetting(int param, int param2)
	{
		TouchScreen.initTouch();
		if(screenId == 40)
		{
			// Yes on the left, no on the right, along the lower edge of the box Game_Popup.paint
			// draws.
			ClbTextData.SetTextIndex(1);
			int y = Graph.lcd_ch + ((ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_LARGY + 45) >> 1);
			ClbTextData.SetTextIndex(0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 150, y, 280, 160, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 150, y, 280, 160, 1, 1, 0, 1);
		}
		else
			// the notice closes on a tap as on the close key (17), which also applies its refill
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
	}

	@Override
	public void update()
	{
		UpdateFade();
	}

	@Override
	public void paint(CanvasData canvasData)
	{
		PixelOp.set(Applet.gPixelOp, 1, 60, 0xff000000);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		Game_Popup.paint(this);
	}

	@Override
	public boolean screenChange(int _screenId, int _newCanvas_resLoad, int _parm)
	{
		screenId = _screenId;
		warnKind = _parm;
		menuSelect = 0;
		title_kind = 8;
		// Game_Popup.paint counts on five ticks of opening and closing.
		pageFadeTick = 5;
		changeRunState(1);
		Game_Popup.screenChange(this, _screenId, _parm);
		// The text goes to slot 1, which Game_Popup.paint measures and draws.
		ClbTextData.SetTextIndex(1);
		ClbTextData.WordWrapingPage(popupString, 540, 600, cons.TEXT_GAP_LARGY, 1);
		ClbTextData.SetTextIndex(0);
		return true;
	}

	@Override
	public boolean freeResource(int screenId, int param) { return true; }

	@Override
	public boolean loadResource(int screenId, int param) { return true; }

	public void changeNextScreenBack()
	{
		Applet.postScreenBackDirect();
	}

	public void changeNextScreenPush(int screenId, int a, int b, int parm)
	{
		Applet.changeNextScreenPush(screenId, a, b, parm);
	}
}
