package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.myImage;

//-----------------------------------------------------------
// 메뉴 화면 위에 뜨는 나무 팝업의 공통 틀 (View_Quest와 같은 열기/닫기 흐름)
//-----------------------------------------------------------
public abstract class View_Box {

    public static final int STATE_START = 0;   // 미끄러져 들어오는 중
    public static final int STATE_RUN = 1;     // 실행상태
    public static final int STATE_END = 2;     // 미끄러져 나가는 중, 끝나면 Update가 1

    public int state;
    public int tick;
    /** Height of the wooden frame, centred on lcd_ch. */
    protected int frameH = 1070;

    public void ChangeState(int _state) {
        state = _state;
        tick = 0;
        // The buttons are built once the box has settled, as View_Quest does.
        if (state == STATE_RUN)
            Applet.TouchSetting(0, 0);
    }

    /** 1 once the closing slide has ended and the view is freed, else 0. */
    public int Update() {
        tick++;
        if (state == STATE_START && tick > 15)
            ChangeState(STATE_RUN);
        else if (state == STATE_END && tick > 15) {
            Free();
            return 1;
        }
        return 0;
    }

    protected void Free() {
    }

    /**
     * True when a key may be handled: the box is settled for 5 ticks. Key 17 is taken here and
     * goes to Back.
     */
    protected boolean CheckInput(int key) {
        if (key == 0 || state != STATE_RUN || tick < 5)
            return false;
        if (Applet.KeyPressCheck(17)) {
            Applet.ChangeMoveTick(-5, 17);
            Back();
            return false;
        }
        return true;
    }

    protected void Back() {
        ChangeState(STATE_END);
    }

    protected int Top() {
        return Graph.lcd_ch - (frameH >> 1);
    }

    /** Clears the touch table and puts the close button where DrawFrame draws it. */
    protected void TouchClose() {
        TouchScreen.initTouch();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 260, Top() + frameH - 60, 80, 80, 1, 1, 0, 0);
    }

    /** Draws the sliding frame, its title (none for null) and the close button; returns the frame's centre x. */
    protected int DrawFrame(String title) {
        int x = Graph.lcd_cw;
        if (state == STATE_START)
            x += Applet.PopupMoveTick(75, 15, tick, 1);
        else if (state == STATE_END)
            x += Applet.PopupMoveTick(75, 15, tick, 2);

        Applet.DrawWoodCommonPopup(x, Graph.lcd_ch, frameH, 1, 1, 1);
        if (title != null)
            Applet.DrawTitleBandString(x, Top() + 55, 1, title);
        Applet.DrawImageScaleByMoveTick(Applet.imgBtnClose, x + 260, Top() + frameH - 60, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
        return x;
    }

    /** Frees the loaded pictures of an album. */
    protected static void FreeImages(myImage[] img) {
        for (int i = 0; i < img.length; i++) {
            cons.SAFE_DELETE_IMAGE(img[i]);
            img[i] = null;
        }
    }

    /** An album cell: the picture scaled into w x h at (cx, cy), or a dark box while it is not earned. */
    protected static void DrawPicture(myImage m, int cx, int cy, int w, int h) {
        if (m != null)
            Graph.DrawImageScale(m, cx, cy, 0, 0, 0, w * 100 / Math.max(1, myImage.getWidth_Image(m, 0)), h * 100 / Math.max(1, myImage.getHeight_Image(m, 0)), 1, 1, 0, 0, null);
        else
            Graph.FillRect_Ex(cx, cy, w, h, 1, 1, 0, Applet.gPixelOp);
    }

    /** An album picture full screen, its title above it. */
    protected static void DrawPictureFull(myImage m, String title) {
        Applet.DrawPictureFull(m, Graph.lcd_cw, Graph.lcd_h, 1, 2, null);
        Applet.DrawOutlineString(Graph.lcd_cw, 60, 1, 1, -1L, -16777216L, title, 2, 4);
    }
}
