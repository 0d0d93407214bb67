package com.ellator.game.animalgostpack;

import com.ellator.game.animalgostpack.data.AutoPlayManager;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameCharInfo_Hero;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.gostop.Game_Gostop;
import com.ellator.game.animalgostpack.game.gostop.SlotMachineManage_Anim;
import com.ellator.game.animalgostpack.game.gostop.SlotMachineManage_Aqua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.IntSupplier;

import static com.ellator.game.animalgostpack.Play.*;
import static org.junit.Assert.*;

/** The slot machines, a match resumed after a restart, and fast auto play, each from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlotsTest {

    /** Bet up then down, the rules popup opened and closed: the slot's own buttons (both machines share the bet). */
    static void betAndRules(IntSupplier rule) {
        SlotMachineManage_Anim a = Applet.slotManager_anim;
        int idx = a.GetBatIndex();
        tapKey(15, 0);
        frames(5);
        assertEquals(idx + 1, a.GetBatIndex());
        tapKey(14, 0);
        frames(5);
        assertEquals(idx, a.GetBatIndex());
        tapKey(10, 0);
        frames(20);
        assertTrue(rule.getAsInt() > 0);
        tapKey(17, 0);
        frames(30);
        assertEquals(0, rule.getAsInt());
    }

    @Test
    public void aquaSpinCostsAndPaysByItsLines() {
        boot();
        menu(2);
        GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
        hero.AddCoinCnt(100000);
        tap(390, 1220);                       // sea main menu button 4: slot
        frames(40);
        assertEquals(12, Applet.getActiveCanvasId());
        SlotMachineManage_Aqua slot = Applet.slotManager_aqua;
        betAndRules(() -> slot.viewRuleTick);
        int bet = Applet.slotManager_anim.GetBatCnt();
        long coins = hero.GetCoinCnt();
        tapKey(16, 0);                        // spin: eight lines at the bet
        frames(2);
        assertEquals(coins - 8L * bet, hero.GetCoinCnt());
        for (int i = 0; i < 300 && slot.runState != 2; i++) frames(1);
        // the reels have stopped: a jellyfish row on line 1 and two coins, which the slot then scores,
        // doubled by the jellyfish mission that the row meets
        slot.SetMissionKind((byte) SlotMachineManage_Aqua.SLOT_MISSION_KIND_COLLECT_JELLYFISH);
        int[] board = {1, 1, 1, 0, 2, 3, 7, 4, 7};
        for (int i = 0; i < 9; i++) slot.slots[i].slot = (byte) board[i];
        frames(10);
        assertEquals(SlotMachineManage_Aqua.SLOT_MAC_STEP_RESULT, slot.step);
        assertEquals(1, slot.sameLineCnt);
        assertEquals(1, slot.sameLine[0]);
        assertEquals(15 * bet * 2, slot.curAddAmimalCnt);   // jellyfish line
        assertEquals(50 * bet * 2, slot.curAddCoinCnt);     // two coins anywhere
        // the mission's sign (a tap skips it), then the won coins fall and fly home
        for (int i = 0; i < 900 && (Applet.gameEvent.eventCnt > 0 || Applet.slotManager_anim.GetCoinPreCnt() > 0
                || Applet.sceneControl_aqua.coin.particleCount > 0 || Applet.moveApplyEffect.effectCnt > 0); i++) frames(1);
        coins = hero.GetCoinCnt();
        tapKey(0, 0);                         // the slot's own auto spins again, at the same cost
        for (int i = 0; i < 200 && slot.step != SlotMachineManage_Aqua.SLOT_MAC_STEP_RUN; i++) frames(1);
        assertEquals(SlotMachineManage_Aqua.SLOT_MAC_STEP_RUN, slot.step);
        assertEquals(coins - 8L * bet, hero.GetCoinCnt());
    }

    @Test
    public void bankedSlotWinningsAreReleasedByTheNextMatch() {
        boot();
        menu(0);
        CharacterManager.defaultHeroData.AddCoinCnt(100000);
        tap(500, 1220);                       // main menu button 4: slot
        frames(40);
        SlotMachineManage_Anim slot = Applet.slotManager_anim;
        betAndRules(() -> slot.viewRuleTick);
        tapKey(15, 0);                        // bet up once more
        frames(5);
        tapKey(0, 0);                         // auto: the slot spins by itself, then auto off
        for (int i = 0; i < 200 && slot.step != SlotMachineManage_Anim.SLOT_MAC_STEP_RUN; i++) frames(1);
        assertEquals(SlotMachineManage_Anim.SLOT_MAC_STEP_RUN, slot.step);
        tapKey(0, 0);
        assertFalse(slot.bAutoMode);
        for (int i = 0; i < 300 && slot.runState != 2; i++) frames(1);
        // three coins and a row of items, which meets the item mission: the coins pay three times
        slot.SetMissionKind((byte) SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_ITEM);
        int[] board = {7, 7, 7, 8, 1, 8, 8, 2, 3};
        for (int i = 0; i < 9; i++) slot.slots[i].slot = (byte) board[i];
        frames(30);
        assertEquals(100 * slot.GetBatCnt() * 3, slot.curAddCoinCnt);
        // the items are handed out one by one, each followed by a save that keeps the rest
        assertEquals(10 * slot.GetBatCnt(), slot.curAddItemCnt);
        for (int i = 0; i < 300 && slot.GetItemPreCnt() == slot.curAddItemCnt; i++) frames(1);
        assertTrue(slot.GetItemPreCnt() > 0);
        // the mission's sign (a tap skips it), then the result's first ticks, which take no tap
        for (int i = 0; i < 300 && (Applet.gameEvent.eventCnt > 0 || slot.tick <= 10); i++) frames(1);
        tapKey(1, 0);                         // back to input, then leave with coins still banked
        tapKey(17, 0);
        frames(40);
        assertEquals(5, Applet.getActiveCanvasId());
        assertTrue(slot.GetCoinPreCnt() > 0);
        match();
        // coins drop in batches, the last of which may overshoot the count below 0
        for (int i = 0; i < 1500 && (slot.GetCoinPreCnt() > 0 || slot.GetAnimalPreTotalCnt() > 0); i++) frames(1);
        assertTrue(slot.GetCoinPreCnt() <= 0);
        assertEquals(0, slot.GetAnimalPreTotalCnt());
    }

    @Test
    public void runningMatchResumesAfterRestart() {
        boot();
        ActivityController<mainActivity> c = controller;   // the host stops this activity below
        menu(0);
        match();
        tapKey(14, 0);                        // pick a card: who leads
        frames(100);
        Game_Gostop g = GameMain.gameGostop;
        g.m_PushCnt = 2;                      // two drawn rounds carried into this one
        int winner = g.m_Winner;
        c.pause().stop().destroy();           // the host ends the activity (and the process) mid-match
        start();
        for (int i = 0; i < 400 && Applet.getActiveCanvasId() != 50; i++) {
            frames(1);
            if (i == 40) tap(360, 640);       // age notice; the logo then resumes the match
        }
        assertEquals(50, Applet.getActiveCanvasId());
        frames(30);
        g = GameMain.gameGostop;
        assertTrue(Applet.bGostopPlayStarted);
        assertEquals(2, g.m_PushCnt);
        assertEquals(winner, g.m_Winner);
    }

    @Test
    public void fastAutoModeUsesUpItsGrantedTime() {
        boot();
        menu(0);
        match();
        tapKey(14, 0);
        GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
        hero.SetAutoPlayTime(0);
        Applet.autoPlayControl.UpgradeTime();  // two video grants: stored time is capped at one grant
        Applet.autoPlayControl.UpgradeTime();
        tapKey(24, 0);                        // auto on
        frames(3);
        assertEquals(AutoPlayManager.AUTO_PLAY_AD_SEC * 1000L, hero.GetAutoPlayTime());
        tapKey(24, 1);                        // fast
        frames(30);
        assertTrue(Applet.autoPlayControl.CheckAutoSpeedOn());
        assertTrue(hero.GetAutoPlayTime() < AutoPlayManager.AUTO_PLAY_AD_SEC * 1000L);
        hero.SetAutoPlayTime(500);            // the grant nearly used up
        int n = 0;
        for (; n < 1500 && Applet.autoPlayControl.CheckAutoSpeedOn(); n++) frames(1);
        // the time runs out, then the 30 s grace, then fast ends (no video to offer) and the zero is saved
        assertTrue(n > AutoPlayManager.END_MAINTAIN_TIME * 30 * 9 / 10);
        assertEquals(0, Applet.autoPlayControl.GetSpeedOn());
        assertEquals(1, Applet.autoPlayControl.GetAutoOn());
        hero.SetAutoPlayTime(123);
        assertTrue(Applet.LoadFile(3, 0, 0));
        assertEquals(0, hero.GetAutoPlayTime());
    }
}
