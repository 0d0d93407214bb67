package com.ellator.game.animalgostpack;

import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameCharInfo_Hero;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.gostop.Game_Gostop;
import com.ellator.game.animalgostpack.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.ellator.game.animalgostpack.Play.*;
import static org.junit.Assert.*;

/** A whole Go-Stop match from the main menu, played with taps on the game's own buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchTest {

    @Test
    public void matchFromMenuPaysTheWinner() {
        Play.start();
        Play.frames(40);
        Play.tap(360, 640);           // age notice
        Play.frames(150);
        Play.tap(520, 1210);          // terms: tick both boxes
        Play.frames(10);
        Play.tap(520, 1210);          // terms: agree
        Play.frames(200);
        Play.tap(360, 260);           // thema 0: select
        Play.frames(10);
        Play.tap(360, 260);           // thema 0: enter
        Play.frames(100);
        int win0 = CharacterManager.defaultHeroData.m_win, loss0 = CharacterManager.defaultHeroData.m_loss;
        Play.tap(650, 1202);          // main menu start
        Play.frames(120);
        Game_Gostop g = GameMain.gameGostop;
        long heroStart = CharacterManager.defaultHeroData.GetMoney(), eneStart = CharacterManager.enemyData.GetMoney();
        Play.tap(260, 580);           // who leads: the left card flips, then its win or lose sign shows
        for (int i = 0; i < 100 && g.m_pro_tick <= 10; i++) Play.frames(1);
        assertEquals(2, g.m_CurrentPro);
        assertNotNull(g.imgTemp_play[2]);
        playToResult(g);
        Play.frames(60);
        int w = g.m_Winner;
        long paid = g.m_TurnMoney;
        // the winner's score reached the threshold and the money is score times multipliers times the stake
        assertTrue(g.m_Player[w].m_VScore >= 7);
        assertEquals(g.m_Player[w].m_TotalScore * g.m_DefMoney, g.m_TurnRealMoney);
        assertTrue(paid > 0);
        assertEquals(heroStart + (w == 0 ? paid : -paid), CharacterManager.defaultHeroData.GetMoney());
        assertEquals(eneStart + (w == 1 ? paid : -paid), CharacterManager.enemyData.GetMoney());
        assertEquals(win0 + (w == 0 ? 1 : 0), CharacterManager.defaultHeroData.m_win);
        assertEquals(loss0 + (w == 1 ? 1 : 0), CharacterManager.defaultHeroData.m_loss);
        // the result was saved: the hero's record read back from the save holds it
        long money = CharacterManager.defaultHeroData.GetMoney();
        CharacterManager.defaultHeroData.SetMoney(1);
        CharacterManager.defaultHeroData.m_win = CharacterManager.defaultHeroData.m_loss = -1;
        assertTrue(Applet.LoadFile(4, CharacterManager.defaultHeroIndex, 0));
        assertEquals(money, CharacterManager.defaultHeroData.GetMoney());
        assertEquals(win0 + (w == 0 ? 1 : 0), CharacterManager.defaultHeroData.m_win);
    }

    /**
     * Plays the match to its result (60) with taps as a person would: the left card for who starts, a bonus card
     * of the hand when it holds one (else its first card), stop when asked. True when a bonus card was played.
     */
    static boolean playToResult(Game_Gostop g) {
        boolean bonus = false;
        for (int i = 0; i < 1500 && g.m_CurrentPro != 60; i++) {
            if (g.m_CurrentPro == 2 && g.m_step == 0) tap(260, 580);          // flip the left card
            else if (g.m_CurrentPro != 50) tap(360, 640);
            else if (g.m_GameFocus == 0 && g.m_CurPlayer == 0 && g.m_PlayState == 15 && g.bCardSelectPrepareOk) {
                int pick = 0;
                for (int c = 0; c < g.m_Player[0].m_CardCount; c++) if (g.m_Player[0].m_MyCard[c] >= 48) pick = c;
                bonus |= g.m_Player[0].m_MyCard[pick] >= 48;
                tapKey((pick + 1) % 10, pick);                                  // hand card buttons: keys 1-9, then 0
            }
            else if (g.m_GameFocus == 0 && g.m_CurPlayer == 0 && g.m_PlayState == 50) tap(490, 520); // stop
            else if (g.m_GameFocus == 0 && g.m_CurPlayer == 0 && g.m_PlayState > 50 && g.m_PlayState < 54) tap(240, 520);
            frames(5);
        }
        assertEquals(60, g.m_CurrentPro);
        return bonus;
    }

    /** A sea stage: the hero's bonus card sends its capture to the sea scene, and the match plays to its result. */
    @Test
    public void seaMatchPlaysOnAfterABonusCapture() {
        boot();
        menu(2);
        tap(376, 987);                // stage 1 on the sea map
        frames(200);
        assertEquals(50, Applet.getActiveCanvasId());
        assertTrue(playToResult(GameMain.gameGostop));
    }

    /** Back opens the in-game menu (6); its EXIT asks: no plays on, yes ends the match back at the main menu. */
    @Test
    public void exitAnsweredNoResumesAndYesEnds() {
        boot();
        menu(0);
        match();
        Game_Gostop g = GameMain.gameGostop;
        tapKey(14, 0);                // the left card: who starts
        for (int i = 0; i < 600 && !(g.m_CurrentPro == 50 && g.m_CurPlayer == 0 && g.bCardSelectPrepareOk); i++) {
            if (g.m_CurrentPro != 50) tap(360, 640);
            frames(5);
        }
        for (int answer = 17; answer >= 16; answer--) {
            key(4);
            frames(30);
            assertEquals(6, Applet.getActiveCanvasId());
            tapKey(16, 1);            // EXIT
            frames(30);
            assertEquals(GameMain.GAME_STATE_PAUSE, GameMain.gameState);
            tapKey(answer, 0);        // 17 no, 16 yes
            frames(60);
            assertEquals(answer == 17 ? 50 : 5, Applet.getActiveCanvasId());
        }
    }

    /** The picture button (key 22): off gives the plain theme colour behind the match, on the stage picture again. */
    @Test
    public void pictureButtonSwitchesTheMatchBackground() {
        boot();
        menu(0);
        match();
        tapKey(14, 0);
        frames(60);
        int picture = Graph.frameBuffer.getPixel(20, 20);
        tapKey(22, 0);
        frames(20);
        assertEquals(1, CharacterManager.defaultHeroData.pictureVisual);
        assertEquals(Applet.THEMA_BACK_COLOR[0], Graph.frameBuffer.getPixel(20, 20));
        assertNotEquals(Applet.THEMA_BACK_COLOR[0], picture);
        tapKey(22, 0);
        frames(20);
        assertEquals(0, CharacterManager.defaultHeroData.pictureVisual);
        assertEquals(picture, Graph.frameBuffer.getPixel(20, 20));
    }

    /** On the result, a touch on the enemy's scene when it has less money left than a touch takes: only what it had is spawned as coins. */
    @Test
    public void touchTakesNoMoreCoinsThanTheEnemyHas() {
        boot();
        menu(0);
        match();
        playToResult(GameMain.gameGostop);
        frames(60);
        assertTrue(CharacterManager.GetCurTouchCoinCnt() > 1);
        CharacterManager.enemyData.SetMoney(1);
        tapKey(20, 1);
        int spawned = 0;
        for (int i = 0; i < GameMain.sceneCoin.particleCount; i++) spawned += GameMain.sceneCoin.particles[i].value;
        assertEquals(0, CharacterManager.enemyData.GetMoney());
        assertEquals(1, spawned);
    }

    /** The first result after a switch counts: a loss after wins is a losing streak of 1, a win after losses a winning one. */
    @Test
    public void streaksCountTheFirstResultAfterASwitch() {
        Play.start();
        GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
        hero.Set(1, 7, 1, 100);
        hero.Set(1, 7, 1, 100);
        hero.Set(0, 7, 1, 100);
        assertEquals(-1, hero.straightWinLose);
        assertEquals(-1, hero.m_slose);
        hero.Set(1, 7, 1, 100);
        assertEquals(1, hero.straightWinLose_today);
    }
}
