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

    /** Start, tap past the age notice, agree to the terms (first press checks both boxes), land on theme select. */
    static void boot() {
        start();
        frames(40);
        tap(360, 640);
        frames(60);
        if (Applet.getActiveCanvasId() == 25) {
            tap(520, 1210);
            frames(10);
            tap(520, 1210);
        }
        frames(200);
    }

    /** From theme select: close the arrival popup, tap the theme's card twice, reach the main menu. */
    static void menu(int theme) {
        tap(360, 640);
        frames(20);
        int y = 260 + 350 * theme;
        tap(360, y);
        frames(10);
        tap(360, y);
        frames(60);
        assertEquals(5, Applet.getActiveCanvasId());
    }

    /** Taps the middle of the active screen's button for key (and param). */
    static void tapKey(int key, int param) {
        for (int n = 0; n < 600; n++, frames(1))
            for (int i = 0; i < TouchScreen.button_count; i++) {
            TouchScreen.TouchButton b = TouchScreen.mButton[i];
            if (b.key == key && b.param_2 == param) { tap(b.x + b.w / 2, b.y + b.h / 2); return; }
        }
        try { Play.shot("nobutton"); } catch (Exception e) { }
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < TouchScreen.button_count; i++) k.append(TouchScreen.mButton[i].key).append('/').append(TouchScreen.mButton[i].param_2).append(' ');
        fail("no button " + key + "/" + param + " on screen " + Applet.getActiveCanvasId() + ": " + k);
    }

    /** From the main menu: the start button, into a match. */
    static void match() {
        tap(650, 1202);
        frames(200);
        assertEquals(50, Applet.getActiveCanvasId());
    }

    @Test
    public void slotSpinCostsEightTimesTheBetAndStops() {
        boot();
        menu(0);
        CharacterManager.defaultHeroData.AddCoinCnt(1000);
        tap(500, 1220);                       // main menu button 4: slot
        frames(40);
        SlotMachineManage_Anim slot = Applet.slotManager_anim;
        assertEquals(12, Applet.getActiveCanvasId());
        long coins = CharacterManager.defaultHeroData.GetCoinCnt();
        int bet = slot.GetBatCnt();
        tap(610, 1185);                       // spin
        frames(10);
        assertEquals(coins - 8L * bet, CharacterManager.defaultHeroData.GetCoinCnt());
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
        CharacterManager.defaultHeroData.AddCoinCnt(100);
        Applet.SaveFile(3, 0, 0);
        tapKey(4, 2);                         // load the local copy (popup 40/10), then yes
        frames(30);
        key(23);
        frames(30);
        assertEquals(777, CharacterManager.defaultHeroData.GetCoinCnt());
        boot();                               // the loaded save files are what a restart reads
        assertEquals(777, CharacterManager.defaultHeroData.GetCoinCnt());
    }

    @Test
    public void autoPlayPlaysTheMatchAlone() {
        boot();
        menu(0);
        match();
        tapKey(14, 0);                        // pick the left card: who starts
        int before = Applet.autoPlayControl.GetAutoOn();
        tapKey(24, 0);
        assertNotEquals(before, Applet.autoPlayControl.GetAutoOn());
        for (int i = 0; i < 4000 && GameMain.gameGostop.m_CurrentPro != 60; i++) frames(1);
        assertEquals(60, GameMain.gameGostop.m_CurrentPro);
    }
}
