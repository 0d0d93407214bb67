/*
 * Lists eight donation tiers, each taking game money and paying coins, with a 30-minute wait
 * between donations. A tap on row i sends key 16 with parameter i. InputKey checks the wait and
 * the money, then stores i in Applet.storeValue and opens yes/no popup 40 of kind 13. ApplyReard
 * does the donation after that popup. The total, the next allowed time and the per-tier counts are
 * held in a form packed with Applet.testValue and are read only through the getters.
 */
package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 기부 (screen 20): 게임머니를 기부하고 코인을 보상으로 받는다.
// 확인은 팝업 40/13, 완료 안내는 41/14 (Game_Popup). 저장은 Applet.SaveFile(17).
//-----------------------------------------------------------
public class View_Donate extends View_Box {

    public static final int DONATE_MAXNUM = 8;
    /** Minutes to wait after a donation before the next one. */
    public static final int DONATE_WAIT_MIN = 30;

    /**
     * Entry i costs donateMoney[i] and pays compansationCnt[i] coins; Paint shows one row per
     * entry.
     */
    public static long[] donateMoney = {100000L, 500000L, 1000000L, 5000000L, 10000000L, 50000000L, 100000000L, 500000000L};
    /** Coins given for each donateMoney entry. */
    public static int[] compansationCnt = {1, 5, 10, 50, 100, 500, 1000, 5000};

    static final int ROW_Y = 190;
    static final int ROW_H = 100;

    // Packed with Applet.testValue, read through the getters.
    private long donateMoneyTotal;
    /**
     * Time in ms, on the ClbUtil.CurrentTimeMs clock, at which donating opens again.
     */
    private long nextTime;
    private int[] donateCnt = new int[DONATE_MAXNUM];

    /**
     * Sets every value to zero in packed form, so the getters read 0 until LoadData runs.
     */
    public View_Donate() {
        SetDonateMoneyTotal(0L);
        SetNextTime(0L);
        ClbUtil.PackCipherIntArrayMemset(Applet.testValue, donateCnt, 0, 0, DONATE_MAXNUM);
    }

    public long GetDonateMoneyTotal() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, donateMoneyTotal); }
    public void SetDonateMoneyTotal(long v) { donateMoneyTotal = ClbUtil.PackValueCipher(Applet.testValue, v); }
    public long GetNextTime() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, nextTime); }
    public void SetNextTime(long v) { nextTime = ClbUtil.PackValueCipher(Applet.testValue, v); }
    public int GetDonateCnt(int i) { return ClbUtil.GetUnpackCipherByIntArrayIndex(Applet.testValue, donateCnt, i); }
    public void SetDonateCnt(int i, int v) { ClbUtil.SetPackCipherByIntArrayIndex(Applet.testValue, donateCnt, i, v); }

    /** Seconds left until the next donation is possible, 0 when it is possible now. */
    public int CheckDonateTime() {
        long left = GetNextTime() - ClbUtil.CurrentTimeMs();
        // Rounds the wait up to whole seconds: 1500 ms left gives (1500 + 999) / 1000 = 2.
        return left > 0 ? (int) ((left + 999) / 1000) : 0;
    }

    /** Takes the money of entry i, pays its coins and starts the wait (popup 40/13 said yes). */
    public void ApplyReard(int i) {
        // Precondition: InputKey has already checked the money and the wait before it opened the
        // popup.
        CharacterManager.defaultHeroData.AddMoney(-donateMoney[i]);
        CharacterManager.defaultHeroData.AddCoinCnt(compansationCnt[i]);
        SetDonateMoneyTotal(GetDonateMoneyTotal() + donateMoney[i]);
        SetDonateCnt(i, GetDonateCnt(i) + 1);
        // 30 * 60000 = 1,800,000 ms from now, done in long arithmetic.
        SetNextTime(ClbUtil.CurrentTimeMs() + DONATE_WAIT_MIN * 60000L);
        Applet.SaveFile(3, 0, 0);
        Applet.SaveFile(17, 0, 0);
        Applet.works.UpdateResult(GameWorks.WORKS_KIND_DONATE);
    }

    public boolean SaveData() {
        // The values are written in packed form as held. LoadData reads them back in the same
        // order: total, next time, then the counts.
        ClbRms.writeLong(donateMoneyTotal);
        ClbRms.writeLong(nextTime);
        ClbRms.writeIntArray(donateCnt, 0, DONATE_MAXNUM);
        return true;
    }

    public boolean LoadData() {
        donateMoneyTotal = ClbRms.readLong();
        nextTime = ClbRms.readLong();
        ClbRms.readIntArray(donateCnt, 0, DONATE_MAXNUM);
        return true;
    }

    public void init() {
        ChangeState(STATE_START);
    }

    public void TouchSetting(int x, int y) {
        TouchClose();
        for (int i = 0; i < DONATE_MAXNUM; i++)
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 200, Top() + ROW_Y + ROW_H * i, 200, 80, 1, 1, 0, i);
    }

    public void InputKey(int key) {
        if (!CheckInput(key))
            return;
        if (Applet.KeyPressCheck(16)) {
            // paramStore holds the row index of the touched button.
            int i = TouchScreen.paramStore;
            Applet.ChangeMoveTick(-5, 16, i);
            // The wait is shown in whole minutes, rounded up: 61 seconds left reads as 2 minutes.
            if (CheckDonateTime() > 0)
                Applet.AddNoticeString(String.format("%d분 후에 다시 기부할 수 있습니다.", (CheckDonateTime() + 59) / 60), 4);
            else if (CharacterManager.defaultHeroData.GetMoney() < donateMoney[i])
                Applet.AddNoticeString("보유 머니가 부족합니다.", 4);
            else {
                // Game_Popup formats popups 13 and 14 from this index.
                Applet.storeValue = i;
                // Nothing changes yet; the donation happens only if yes is chosen in the popup.
                Applet.changeNextScreenDirect(40, 1, 0, 13);
            }
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        int x = DrawFrame("기부하기");
        int top = Top();

        Applet.DrawRoundTextRectHorz(x, top + 120, 560, 1, 1, null);
        Applet.tempString = "기부 총액: " + Applet.ConvertMoneyString(GetDonateMoneyTotal(), 1);
        Applet.DrawOutlineString(x, top + 120, 1, 1, -1L, -16777216L, Applet.tempString, 1, 4);

        for (int i = 0; i < DONATE_MAXNUM; i++) {
            int y = top + ROW_Y + ROW_H * i;
            Applet.DrawWoodCommonListBar(x, y, ROW_H - 10, 1, 1, 0, Applet.imgWoodCommonListBar, null);
            Applet.DrawOutlineString(x - 290, y - 15, 0, 1, 0xffffff00L, -16777216L, Applet.ConvertMoneyString(donateMoney[i], 1), 1, 4);
            Applet.tempString = "코인 " + compansationCnt[i] + "개 보상  (" + GetDonateCnt(i) + "회)";
            Applet.DrawOutlineString(x - 290, y + 22, 0, 1, -1L, -16777216L, Applet.tempString, 1);
            // Row buttons are drawn at x + 200 and the touch buttons sit at lcd_cw + 200; the two
            // meet once the frame has stopped sliding.
            Applet.DrawBtnCommString(x + 200, y, 0, "기부", 16, i, Applet.moveParam);
        }

        // Worked out again on every frame, so the text counts down while the box is open.
        int left = CheckDonateTime();
        Applet.tempString = left > 0 ? String.format("다음 기부까지 %d분", (left + 59) / 60) : "지금 기부할 수 있습니다.";
        Applet.DrawOutlineString(x - 40, top + frameH - 60, 1, 1, -1L, -16777216L, Applet.tempString, 1, 4);
    }
}
