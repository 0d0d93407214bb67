/*
 * Shows six of the player's records on screen 11 as labelled rows, with a button that asks Applet
 * for the friend ranking. Start formats every value into a string once, so Paint shows the numbers
 * as they stood when the screen opened. Free drops the strings, and Paint then draws only the
 * frame. InputProcess reacts only to button 13, the one TouchSetting places.
 */
package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 순위 (screen 11): 순위표에 올리는 내 기록들을 보여주고, 버튼으로 순위표를 연다.
//-----------------------------------------------------------
public class View_Rank extends View_Box {

    /**
     * Each label pairs with values at the same index as built in Start, so the two orders must
     * stay matched.
     */
    static final String[] RANK_NAME = {"기부 총액", "구조한 동물", "클리어 스테이지", "승리", "최고 점수", "퀘스트 단계"};

    /** Values of RANK_NAME, built by Start and dropped by Free. */
    String[] values;

    /**
     * Call Start again to refresh the values; Paint never reformats them.
     */
    public void Start() {
        // The same six records mainActivity submits to the leaderboards.
        values = new String[] {
                Applet.ConvertMoneyString(Applet.donate.GetDonateMoneyTotal(), 1),
                Applet.ConvertNumberDotString(CharacterManager.defaultHeroData.GetAnimalCnt()),
                Applet.ConvertNumberDotString(Applet.themaManager.GetStageClearCntAll()),
                Applet.ConvertNumberDotString(CharacterManager.defaultHeroData.m_win),
                Applet.ConvertNumberDotString(CharacterManager.defaultHeroData.m_MaxScore),
                Applet.ConvertNumberDotString(Applet.gosQuest.GetStepLevel())
        };
        ChangeState(STATE_START);
    }

    @Override
    public void Free() {
        values = null;
    }

    public void TouchSetting() {
        TouchClose();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 40, Top() + frameH - 60, 280, 70, 1, 1, 0, 0);
    }

    /**
     * The screen uses only its button, so taps are left to other handlers.
     */
    public boolean TouchClick(int point_x, int point_y) {
        return false;
    }

    public void InputProcess(int key) {
        if (CheckInput(key) && Applet.KeyPressCheck(13)) {
            Applet.ChangeMoveTick(-5, 13);
            Applet.RequestFriendRank();
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        int x = DrawFrame("나의 기록");
        if (values == null)
            return;
        for (int i = 0; i < RANK_NAME.length; i++) {
            // Rows sit 130 pixels apart from Top() + 200, so the sixth row is at Top() + 850.
            int y = Top() + 200 + 130 * i;
            Applet.DrawWoodCommonListBar(x, y, 120, 1, 1, 0, Applet.imgWoodCommonListBar, null);
            Applet.DrawOutlineString(x - 280, y, 0, 1, -1L, -16777216L, RANK_NAME[i], 1, 4);
            // Label near the bar's left end at x - 280, value in yellow near its right end at x +
            // 280.
            Applet.DrawOutlineString(x + 280, y, 2, 1, 0xffffff00L, -16777216L, values[i], 1, 4);
        }
        Applet.DrawBtnCommString(x - 40, Top() + frameH - 60, 0, "순위 보기", 13, 0, Applet.moveParam);
    }
}
