/*
 * Shows the reward held in Applet.tempCompensation in a short frame and applies it when the box is
 * closed. The take button (16) and the close key (17) both go through Back, so either way pays.
 */
package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 보상함 (screen 17): Applet.tempCompensation에 담긴 보상을 보여주고, 닫을 때 지급한다.
//-----------------------------------------------------------
public class View_CompBox extends View_Box {

    /**
     * Cleared by init and set by the first Back, so Apply runs at most once per opening.
     */
    boolean bPaid;

    public View_CompBox() {
        // Top(), the close button and the take button all follow this smaller frame height.
        frameH = 560;
    }

    public void init() {
        bPaid = false;
        ChangeState(STATE_START);
    }

    /** Closing always takes the compensation, once. */
    @Override
    protected void Back() {
        if (!bPaid) {
            bPaid = true;
            Applet.tempCompensation.Apply(false, true);
        }
        super.Back();
    }

    public void TouchSetting(int x, int y) {
        TouchClose();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 40, Top() + frameH - 60, 280, 70, 1, 1, 0, 0);
    }

    public void InputKey(int key) {
        if (CheckInput(key) && Applet.KeyPressCheck(16)) {
            Applet.ChangeMoveTick(-5, 16, 0);
            Back();
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        int x = DrawFrame("보상함");
        Applet.DrawOutlineString(x, Top() + 170, 1, 1, -1L, -16777216L, "보상이 도착했습니다.", 1, 4);
        Applet.DrawOutlineString(x, Top() + 280, 1, 1, 0xffffff00L, -16777216L, Applet.tempCompensation.ToString(0), 2, 4);
        Applet.DrawBtnCommString(x - 40, Top() + frameH - 60, 0, "받기", 16, 0, Applet.moveParam);
    }
}
