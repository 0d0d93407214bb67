package com.ellator.game.animalgostpack;

import com.ellator.game.animalgostpack.lib.ClbCanvas;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.stVector2;

/**
 * Button and drag-area registry that the active screen rebuilds in its TouchSetting. A touch on a
 * button gives the button's key to the screen's input (Applet.keyInput) and its param in
 * paramStore; a touch in a drag area scrolls it. Coordinates are logical (720x1280).
 */
public class TouchScreen
{
	public static final int BUTTON_MAXNUM = 64;
	public static final int AREA_MAXNUM = 4;
	/** A touch that moved less than this is a tap (reaches the screen's TouchClick on release). */
	public static final int TAP_RANGE = 20;

	public static class TouchButton
	{
		public int key, x, y, w, h, param_2;

		/** x,y anchored by ax,ay (0 left/top, 1 centre, 2 right/bottom). */
		public void SetButton(int _key, int _x, int _y, int _w, int _h, int ax, int ay, int p1, int p2)
		{
			key = _key;
			x = _x - _w * ax / 2;
			y = _y - _h * ay / 2;
			w = _w;
			h = _h;
			param_2 = p2;
		}

		boolean Hit(int px, int py) { return ClbUtil.CollisionRectPoint(x, y, w, h, px, py); }
	}

	public static class TouchArea
	{
		public int x, y, w, h;
		public boolean bSet;
		/** x = lowest, y = highest scroll value. */
		public stVector2 minmax_height = new stVector2();
		/** touchDragMove: scroll value; curDrag: the value drawn; touchDragVec: the value when the finger went down. */
		public stVector2 touchDragMove = new stVector2(), curDrag = new stVector2(), touchDragVec = new stVector2();

		public void init()
		{
			bSet = false;
			minmax_height.init();
			touchDragMove.init();
			curDrag.init();
			touchDragVec.init();
		}

		public void SetTouchDragArea(int _id, int _x, int _y, int _w, int _h, int ax, int ay, int p1, int p2)
		{
			x = _x - _w * ax / 2;
			y = _y - _h * ay / 2;
			w = _w;
			h = _h;
			bSet = true;
		}

		boolean Hit(int px, int py) { return bSet && ClbUtil.CollisionRectPoint(x, y, w, h, px, py); }

		void Scroll(int dy)
		{
			int v = touchDragVec.y + dy;
			if(v < minmax_height.x) v = minmax_height.x;
			if(v > minmax_height.y) v = minmax_height.y;
			touchDragMove.y = curDrag.y = v;
		}

		/** A thin bar at the right edge of the area; the thumb shows where the scroll value is in its range. */
		public void DrawScrollBar(int off_x, int off_y, int width, boolean track, boolean thumb)
		{
			if(!bSet || h <= 0)
				return;
			int bx = x + w - 6 + off_x, by = y + off_y;
			if(track) {
				Graph.SetColor(0x60000000);
				Graph.FillRect(bx, by, 6 * width, h, 0, 0);
			}
			int range = minmax_height.y - minmax_height.x;
			if(thumb && range > 0) {
				int th = h * h / (h + range);
				if(th < 30) th = 30;
				int pos = (minmax_height.y - touchDragMove.y) * (h - th) / range;
				Graph.SetColor(0xC0FFFFFF);
				Graph.FillRect(bx, by + pos, 6 * width, th, 0, 0);
			}
		}
	}

	public static TouchButton[] mButton = new TouchButton[BUTTON_MAXNUM];
	public static TouchArea[] mTouchArea = new TouchArea[AREA_MAXNUM];
	public static int button_count, touchArea_count;
	public static int paramStore, keyStore, clk_value = -1, touchArea_value = -1;
	public static int dragLength, dragAngle, dragTime;
	public static int pointerX, pointerY, pressX, pressY;
	public static boolean bTouch;
	/** The close button added by SetButton_Clr (drawn by Applet while set). */
	public static boolean bClr;
	public static int clrX, clrY;

	static {
		for(int i = 0; i < BUTTON_MAXNUM; i++) mButton[i] = new TouchButton();
		for(int i = 0; i < AREA_MAXNUM; i++) mTouchArea[i] = new TouchArea();
	}

	public static void init()
	{
		initTouch();
	}

	/** Clears every button and drag area (the screen then adds its own). */
	public static void initTouch()
	{
		button_count = 0;
		touchArea_count = 0;
		bClr = false;
		for(int i = 0; i < AREA_MAXNUM; i++)
			mTouchArea[i].bSet = false;
	}

	/** Adds the close button (key 17) centred at x,y. */
	public static void SetButton_Clr(int x, int y)
	{
		mButton[button_count++].SetButton(17, x, y, 90, 90, 1, 1, 0, 0);
		bClr = true;
		clrX = x;
		clrY = y;
	}

	public static void DeleteClrBtn()
	{
		if(!bClr)
			return;
		bClr = false;
		int idx = CheckBtnIndexByKey(17, 0, 0);
		if(idx < 0)
			return;
		for(int i = idx; i < button_count - 1; i++) {
			TouchButton t = mButton[i];
			mButton[i] = mButton[i + 1];
			mButton[i + 1] = t;
		}
		button_count--;
	}

	/** Index of the first button with this key and param_2 == param, or -1. */
	public static int CheckBtnIndexByKey(int key, int param, int a3)
	{
		for(int i = 0; i < button_count; i++)
			if(mButton[i].key == key && mButton[i].param_2 == param)
				return i;
		return -1;
	}

	/** Finger down: the first button under it gives its key to the active screen. */
	public static void Press(ClbCanvas canvas, int x, int y)
	{
		bTouch = true;
		pointerX = pressX = x;
		pointerY = pressY = y;
		dragLength = dragAngle = 0;
		touchArea_value = -1;
		for(int i = 0; i < AREA_MAXNUM; i++)
			if(mTouchArea[i].Hit(x, y)) {
				touchArea_value = i;
				mTouchArea[i].touchDragVec.y = mTouchArea[i].touchDragMove.y;
				break;
			}
		clk_value = -1;
		for(int i = 0; i < button_count; i++)
			if(mButton[i].Hit(x, y)) {
				int key = mButton[i].key;
				paramStore = mButton[i].param_2;
				if(canvas != null)
					key = canvas.CheckButton(i, key);
				clk_value = key;
				if(key >= 0)
					Applet.KeyForceApply(key);
				break;
			}
	}

	public static void Drag(ClbCanvas canvas, int x, int y)
	{
		if(!bTouch)
			return;
		pointerX = x;
		pointerY = y;
		int dx = x - pressX, dy = y - pressY;
		dragLength = ClbUtil.Distance2D(pressX, pressY, x, y);
		// 90 = straight up, as on screen (y grows downward)
		dragAngle = ((int)Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360;
		if(touchArea_value >= 0)
			mTouchArea[touchArea_value].Scroll(dy);
		if(canvas != null)
			canvas.TouchDrag(x, y);
	}

	/** Finger up: the screen's TouchRelease, and TouchClick when it was a tap not taken by a button. */
	public static void Release(ClbCanvas canvas)
	{
		if(!bTouch)
			return;
		bTouch = false;
		if(canvas == null)
			return;
		canvas.TouchRelease(pointerX, pointerY);
		if(dragLength < TAP_RANGE && clk_value < 0)
			canvas.TouchClick(pointerX, pointerY);
	}
}
