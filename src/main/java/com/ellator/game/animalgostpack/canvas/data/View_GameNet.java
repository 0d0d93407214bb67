package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.game.SkillBox;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 네트워크 화면 (80 연결중, 83 구매중, 84 연결 안됨)과 코인 구매의 적용.
//-----------------------------------------------------------
public class View_GameNet {

    /** Purchases applied since the caller last set it to 0. */
    public int payCount;
    public int tick;
    int screen;

    /**
     * Completes an item shop purchase paid with coins: takes the price of count row idx for item
     * kind, adds that many items and saves both. payKind is the shop tab (0, coins).
     */
    public void CashBuyApply(int payKind, int idx, byte kind) {
        CharacterManager.defaultHeroData.AddCoinCnt(-SkillBox.CASH_GAMEITEM_MONEY[kind][idx]);
        Applet.itemBox.AddItemContents(kind, (short) SkillBox.CASH_GAMITEM_CNT[idx]);
        payCount++;
        Applet.SaveFile(3, 0, 0);
        Applet.SaveFile(15, 0, 0);
    }

    public void Run() {
        // The tick restarts whenever another of the three screens comes up.
        if (screen != Applet.getActiveCanvasId()) {
            screen = Applet.getActiveCanvasId();
            tick = 0;
        }
        tick++;
    }

    /** Any key closes the message once it has been up for 10 ticks. */
    public void InputProcess(int key) {
        if (key != 0 && tick > 10)
            Applet.postScreenBackDirect();
        Applet.KeyPressReset();
    }

    public void Draw() {
        int line = screen == 83 ? LanguageGlobal.STR_NET_PURCHASE_ING
                : screen == 84 ? LanguageGlobal.STR_NET_NOT_CONNECT : LanguageGlobal.STR_NET_CONNECTING;
        Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, 200, 1, 1, 0, 8, 220, null);
        Applet.DrawOutlineString(Graph.lcd_cw, Graph.lcd_ch, 1, 1, -1L, -16777216L, LanguageGlobal.STR_SRC_NET[line], 1, 4);
    }
}
