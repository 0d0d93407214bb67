package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;

//-----------------------------------------------------------
// 출석 보너스 (screen 19): 하루 한 번, 연속 출석 일수에 따라 보상을 준다.
// 저장은 Applet.SaveFile(16).
//-----------------------------------------------------------
public class View_EnterBonus extends View_Box {

    public static final int BONUS_DAYS = 7;
    /** kind, param, count per consecutive day, as TempCompensation pays them. */
    public static short[] bonus = {
            0, 0, 10000,    // money
            4, 0, 10,       // coins
            1, 0, 1,        // play item 0
            4, 0, 20,
            1, 5, 2,
            4, 0, 30,
            2, 0, 1         // one of every play item
    };

    // Packed with Applet.testValue, read through the getters.
    private byte lastMonth;
    private byte lastDay;
    private short days;         // consecutive day in the 7-day cycle, 1..7
    private int totalDays;

    public View_EnterBonus() {
        // 100 is no calendar value, so the first check always counts as a new day.
        SetLastMonth((byte) 100);
        SetLastDay((byte) 100);
        SetDays((short) 0);
        SetTotalDays(0);
        frameH = 760;
    }

    public byte GetLastMonth() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, lastMonth); }
    public void SetLastMonth(byte v) { lastMonth = ClbUtil.PackValueCipher(Applet.testValue, v); }
    public byte GetLastDay() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, lastDay); }
    public void SetLastDay(byte v) { lastDay = ClbUtil.PackValueCipher(Applet.testValue, v); }
    public short GetDays() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, days); }
    public void SetDays(short v) { days = ClbUtil.PackValueCipher(Applet.testValue, v); }
    public int GetTotalDays() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalDays); }
    public void SetTotalDays(int v) { totalDays = ClbUtil.PackValueCipher(Applet.testValue, v); }

    /**
     * False when today is already stamped. Otherwise stamps today, moves the streak (back to day 1
     * after a missed day or a full cycle), pays that day's bonus and saves.
     */
    public boolean CheckLastDay(int day, int month) {
        int lm = GetLastMonth(), ld = GetLastDay();
        if (lm == month && ld == day)
            return false;
        // Yesterday in the same month, or the 1st after the last days of the month before.
        boolean next = (lm == month && ld == day - 1)
                || (day == 1 && ld >= 28 && (lm == month - 1 || (month == 1 && lm == 12)));
        int d = GetDays();
        SetDays((short) (next && d < BONUS_DAYS ? d + 1 : 1));
        SetTotalDays(GetTotalDays() + 1);
        SetLastMonth((byte) month);
        SetLastDay((byte) day);

        int i = (GetDays() - 1) * 3;
        Applet.tempCompensation.Set(bonus[i], bonus[i + 1], bonus[i + 2]);
        Applet.tempCompensation.Apply(false, true);
        Applet.SaveFile(16, 0, 0);
        return true;
    }

    public boolean SaveData() {
        ClbRms.writeByte(lastMonth);
        ClbRms.writeByte(lastDay);
        ClbRms.writeShort(days);
        ClbRms.writeInt(totalDays);
        return true;
    }

    public boolean LoadData() {
        lastMonth = ClbRms.readByte();
        lastDay = ClbRms.readByte();
        days = ClbRms.readShort();
        totalDays = ClbRms.readInt();
        return true;
    }

    public void init(int parm) {
        ChangeState(STATE_START);
    }

    public void TouchSetting(int x, int y) {
        TouchClose();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw - 40, Top() + frameH - 60, 280, 70, 1, 1, 0, 0);
    }

    public void InputKey(int key) {
        if (CheckInput(key) && Applet.KeyPressCheck(16)) {
            Applet.ChangeMoveTick(-5, 17);
            Back();
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        int x = DrawFrame("출석 보상");
        int top = Top();
        int today = GetDays();

        Applet.tempString = "연속 출석 " + today + "일째  (누적 " + GetTotalDays() + "일)";
        Applet.DrawOutlineString(x, top + 130, 1, 1, -1L, -16777216L, Applet.tempString, 1, 4);

        // Days 1-4 on the first row, 5-7 on the second.
        for (int i = 0; i < BONUS_DAYS; i++) {
            int cx = x + (i < 4 ? -225 + 150 * i : -150 + 150 * (i - 4));
            int cy = top + (i < 4 ? 290 : 490);
            PixelOp.set(Applet.gPixelOp, 1, i + 1 == today ? 200 : 120, 0xff000000);
            Graph.FillRect_Ex(cx, cy, 140, 180, 1, 1, 0, Applet.gPixelOp);
            Applet.DrawOutlineString(cx, cy - 60, 1, 1, i + 1 == today ? 0xffffff00L : -1L, -16777216L, (i + 1) + "일", 1, 4);
            Applet.DrawCompensationIcon(cx, cy + 10, bonus[i * 3], bonus[i * 3 + 1], bonus[i * 3 + 2]);
            if (i < today)
                Graph.DrawImage(Applet.imgFinishIcon, cx + 40, cy + 50, 0, 0, 0, 1, 1, 0, null);
        }

        Applet.DrawBtnCommString(x - 40, top + frameH - 60, 0, "확인", 17, 0, Applet.moveParam);
    }
}
