package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.data.TempCompensation;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 보상 상자 (screen 18): 보상형 동영상을 보면 상자의 보상을 준다.
// 상점, 게임 결과, 아이템 박스에서 열린다.
//-----------------------------------------------------------
public class View_RewardBox extends View_Box {

    public static final int REWARD_ITEM_CNT = 2;

    /** The reward shown, as TempCompensation pays it: a random play item. */
    public int kind, param, count;
    /** Rewarded videos counted when the video was started; -1 while none is running. */
    long videoCnt = -1;

    public View_RewardBox() {
        frameH = 640;
    }

    /** parm is the opening screen's parameter; every caller opens the same box. */
    public void init(int parm) {
        kind = TempCompensation.KIND_ITEM;
        param = ClbUtil.Rand(10);
        count = REWARD_ITEM_CNT;
        videoCnt = -1;
        ChangeState(STATE_START);
    }

    @Override
    public int Update() {
        // The ad code counts each rewarded video it pays; a rise after our video pays the box.
        if (videoCnt >= 0 && Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt() > videoCnt) {
            videoCnt = -1;
            Applet.tempCompensation.Set(kind, param, count);
            Applet.tempCompensation.Apply(false, true);
            Applet.AddNoticeString(Applet.tempCompensation.ToString(0) + " 획득!", 4);
            ChangeState(STATE_END);
        }
        return super.Update();
    }

    public void TouchSetting(int x, int y) {
        TouchClose();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 40, Top() + frameH - 60, 280, 70, 1, 1, 0, 0);
    }

    public void InputKey(int key) {
        if (CheckInput(key) && Applet.KeyPressCheck(16) && videoCnt < 0) {
            Applet.ChangeMoveTick(-5, 16, 0);
            if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
                videoCnt = Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt();
                Applet.netManager.adControl.ShowRewardVideo();
            } else
                Applet.AddNoticeString("지금은 동영상을 볼 수 없습니다. 잠시 후 다시 시도하세요.", 4);
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        int x = DrawFrame("보상 상자");
        int top = Top();
        Applet.DrawOutlineString(x, top + 150, 1, 1, -1L, -16777216L, "동영상을 보면 아래 보상을 드립니다.", 1, 4);
        Applet.DrawCompensationIcon(x, top + 320, kind, param, count);
        Applet.DrawBtnCommString(x - 40, top + frameH - 60, 0, videoCnt < 0 ? "동영상 보기" : "시청 중...", 16, 0, Applet.moveParam);
    }
}
