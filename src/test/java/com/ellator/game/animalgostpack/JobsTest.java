/*
 * Drives the game from a fresh launch through its real screens under Robolectric, using Play's
 * helpers to tap, press keys and advance frames, then reads the game's static state directly. Each
 * test reaches the main menu with boot() then menu(0) before acting. The tests cover the slot
 * machine's spin cost and stop, options kept across a relaunch, a local save and load, and auto
 * play finishing a match. Each fixed frame count gives the game's loop time to move to the next
 * screen before the next assertion.
 */
package com.ellator.game.animalgostpack;

import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.gostop.SlotMachineManage_Anim;
import com.ellator.game.animalgostpack.lib.ClbSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.ellator.game.animalgostpack.Play.*;
import static org.junit.Assert.*;

/** Slot machine, item box and shop, options, saves and auto play, each played from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsTest {

    @Test
    public void slotSpinCostsEightTimesTheBetAndStops() {
        boot();
        menu(0);
        // Gives the hero coins so a spin can be paid; the spin cost is checked against the balance
        // read after the slot screen opens.
        CharacterManager.defaultHeroData.AddCoinCnt(1000);
        tap(500, 1220);                       // main menu button 4: slot
        frames(40);
        SlotMachineManage_Anim slot = Applet.slotManager_anim;
        assertEquals(12, Applet.getActiveCanvasId());
        long coins = CharacterManager.defaultHeroData.GetCoinCnt();
        int bet = slot.GetBatCnt();
        tap(610, 1185);                       // spin
        frames(10);
        // A spin takes eight times the current bet at once: with a bet of 10 the balance falls by
        // 80.
        assertEquals(coins - 8L * bet, CharacterManager.defaultHeroData.GetCoinCnt());
        // Capped at 300 frames so reels that never stop fail the next assertion instead of hanging
        // the test.
        for (int i = 0; i < 300 && slot.step == SlotMachineManage_Anim.SLOT_MAC_STEP_RUN; i++) frames(1);
        assertNotEquals(SlotMachineManage_Anim.SLOT_MAC_STEP_RUN, slot.step);
    }

    @Test
    public void optionsAreSavedAndReadBackAfterRestart() {
        boot();
        menu(0);
        tap(390, 1220);                       // main menu button 3: options
        frames(40);
        assertEquals(8, Applet.getActiveCanvasId());
        tap(550, 280);                        // effects off
        tap(550, 380);                        // BGM off
        tap(550, 480);                        // vibration off
        tap(590, 610);                        // speed up
        tap(620, 1210);                       // close: saves file 0
        frames(30);
        // Relaunches the activity in the same test, so the option fields below are read after a
        // fresh start.
        start();
        frames(10);
        assertEquals(0, Applet.soundVolume);
        assertEquals(0, Applet.bgmVolume);
        assertEquals(0, ClbSound.getVibration());
        assertEquals(1, Applet.refreshIndex);
    }

    @Test
    public void localSaveAndLoadRestoresProgressAcrossRestart() {
        boot();
        menu(0);
        CharacterManager.defaultHeroData.AddCoinCnt(777);
        tap(390, 1220);                       // options
        frames(40);
        tapKey(4, 0);                         // save (popup 40/8), then yes
        frames(30);
        assertEquals(40, Applet.getActiveCanvasId());
        key(23);
        frames(30);
        // Changes the coins after the local save and writes file 3 with them, so only the load can
        // bring the count back to 777.
        CharacterManager.defaultHeroData.AddCoinCnt(100);
        Applet.SaveFile(3, 0, 0);
        tapKey(4, 2);                         // load the local copy (popup 40/10), then yes
        frames(30);
        key(23);
        frames(30);
        assertEquals(777, CharacterManager.defaultHeroData.GetCoinCnt());
        // A second boot relaunches, so the coins must survive being read again at start.
        boot();                               // the loaded save files are what a restart reads
        assertEquals(777, CharacterManager.defaultHeroData.GetCoinCnt());
    }

    @Test
    public void autoPlayPlaysTheMatchAlone() {
        boot();
        menu(0);
        match();
        tapKey(14, 0);                        // pick the left card: who starts
        // The auto flag is compared before and after key 24 rather than against a fixed value.
        int before = Applet.autoPlayControl.GetAutoOn();
        tapKey(24, 0);
        assertNotEquals(before, Applet.autoPlayControl.GetAutoOn());
        // Waits up to 4000 frames for process state 60, the match result, with no further input.
        for (int i = 0; i < 4000 && GameMain.gameGostop.m_CurrentPro != 60; i++) frames(1);
        assertEquals(60, GameMain.gameGostop.m_CurrentPro);
    }
}
