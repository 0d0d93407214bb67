package com.ellator.game.animalgostpack;

import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.gostop.Game_Gostop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        for (int i = 0; i < 1500 && g.m_CurrentPro != 60; i++) {
            if (g.m_CurrentPro == 2 && g.m_step == 0) Play.tap(260, 580);          // flip the left card
            else if (g.m_CurrentPro != 50) Play.tap(360, 640);
            else if (g.m_GameFocus == 0 && g.m_CurPlayer == 0 && g.m_PlayState == 15 && g.bCardSelectPrepareOk)
                Play.tap(g.hasCardPosX + 58, g.hasCardPosY + 87);                   // first hand card
            else if (g.m_GameFocus == 0 && g.m_CurPlayer == 0 && g.m_PlayState == 50) Play.tap(490, 520); // stop
            else if (g.m_GameFocus == 0 && g.m_CurPlayer == 0 && g.m_PlayState > 50 && g.m_PlayState < 54) Play.tap(240, 520);
            Play.frames(5);
        }
        assertEquals(60, g.m_CurrentPro);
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
}
