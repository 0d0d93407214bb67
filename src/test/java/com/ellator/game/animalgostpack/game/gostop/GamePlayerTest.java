package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.Play;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.Graph;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.*;

/** The scoring rules of a round, through the calls the match makes on Game_Gostop and its two GamePlayers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamePlayerTest {

    private Game_Gostop g;

    @Before
    public void start() {
        Play.start();
        round();
    }

    /** A new round of the game's own Go-Stop against the thema-0 enemy, no mission. */
    private void round() {
        CharacterManager.Prepare(0, 0);
        CharacterManager.SetEnemy(0);
        g = GameMain.gameGostop;
        g.initData();
        Arrays.fill(g.m_Mission, 0);
        g.m_Mission[7] = -1;
    }

    /** Takes cards into player p's pile as a pickup arriving there does. */
    private void take(int p, int... cards) {
        for (int c : cards) g.m_Player[p].TakeCard_Send_MyEatCard(c);
    }

    private int score(int p) {
        g.m_CurPlayer = p;
        return g.PY_GetScore(p, 255);
    }

    /** Events the match shows (GOSTOP_ControlCalculation) and the points of each set. */
    @Test
    public void setsAndTheirPoints() {
        g.m_CurPlayer = 0;
        take(0, 0, 8, 44);                                  // three gwang with the rain gwang
        assertEquals(58, g.GOSTOP_ControlCalculation(0));
        assertEquals(2, score(0));
        take(0, 28);
        assertEquals(59, g.GOSTOP_ControlCalculation(0));
        assertEquals(4, score(0));
        take(0, 40);
        assertEquals(60, g.GOSTOP_ControlCalculation(0));
        assertEquals(15, score(0));

        g.m_CurPlayer = 1;
        take(1, 0 + 3, 8 + 3);                               // two pee
        take(1, 4, 12, 29);                                 // godori
        assertEquals(65, g.GOSTOP_ControlCalculation(0));
        take(1, 21, 33, 37);                                // cheongdan
        assertEquals(66, g.GOSTOP_ControlCalculation(0));
        take(1, 1, 5, 9);                                   // hongdan
        assertEquals(67, g.GOSTOP_ControlCalculation(0));
        take(1, 13, 17, 25);                                // chodan
        assertEquals(68, g.GOSTOP_ControlCalculation(0));
        // godori 5, three dan 3 each, and the 9 tti give 9 - 4 = 5
        assertEquals(5 + 9 + 5, score(1));

        // pee: double pee and service cards count 2 and 3, ten pee make 1 point and each more 1
        round();
        take(0, 2, 3, 6, 7, 10);
        assertEquals(0, score(0));
        take(0, 41, 47);                                    // two double pee: 9
        assertEquals(9, g.m_Player[0].GetCardCount(8));
        assertEquals(0, score(0));
        take(0, 50);                                        // service worth 3: 12
        assertEquals(3, score(0));
        take(0, 32);                                        // card 32 as a yeol does not count
        assertEquals(3, score(0));
        g.m_Player[0].SetGetCard(32, 1);                    // moved to the pee it counts 2
        g.m_Player[0].CardDelete_Kind(6, 32);
        assertEquals(14, g.m_Player[0].GetCardCount(8));
        assertEquals(5, score(0));
    }

    /** The 7-point threshold before and after a go, and the go points and multipliers. */
    @Test
    public void thresholdAndGo() {
        take(0, 0, 8, 28, 21, 33);                          // 3 points
        g.m_PlayState = 79;
        g.m_CurPlayer = 0;
        assertEquals(14, g.GOSTOP_ControlGoOrStop());
        take(0, 4, 12, 29);                                 // godori: 8
        assertEquals(50, g.GOSTOP_ControlGoOrStop());       // the hero is asked
        take(1, 1, 5, 9, 13, 17, 25, 40);                   // the computer: hongdan, chodan, 6 tti: 8
        g.m_CurPlayer = 1;
        assertEquals(57, g.GOSTOP_ControlGoOrStop());
        // after a go the hero is asked again only when the score rose
        g.m_CurPlayer = 0;
        g.m_Player[0].m_GoCnt = 1;
        assertEquals(14, g.GOSTOP_ControlGoOrStop());
        take(0, 37);                                        // cheongdan: 11
        assertEquals(50, g.GOSTOP_ControlGoOrStop());

        GamePlayer p = g.m_Player[0];
        p.m_GoCnt = 2;
        assertEquals(11 + 2, p.SetScore(g.m_Mission, 1, 11, 0));
        p.m_GoCnt = 3;
        assertEquals((11 + 3) * 2, p.SetScore(g.m_Mission, 1, 11, 0));
        p.m_GoCnt = 4;
        assertEquals((11 + 4) * 4, p.SetScore(g.m_Mission, 1, 11, 0));
        p.m_GoCnt = 0;
        p.IncreaseShakeCnt(1);
        assertEquals(11 * 2, p.SetScore(g.m_Mission, 1, 11, 0));
    }

    /** The round result (process 60): bak penalties, the money paid by the loser, a broke enemy clears the stage. */
    @Test
    public void bakPenaltiesAndPayment() {
        long hero = CharacterManager.defaultHeroData.GetMoney(), ene = CharacterManager.enemyData.GetMoney();
        // the hero wins on gwang and pee; the computer has no gwang, 3 pee and went go
        take(0, 0, 8, 28, 2, 3, 6, 7, 10, 11, 14, 15, 18, 19);   // 3 gwang + 10 pee = 4
        take(1, 22, 23, 26);
        g.m_Player[1].m_GoCnt = 1;
        g.m_CurPlayer = 0;
        score(0);
        g.ChangeProcessState(60);
        GamePlayer w = g.m_Player[0];
        assertEquals(0x111, w.m_PEndFlag1);                 // gwang-bak, pee-bak, go-bak
        assertEquals(8, w.m_Mul);
        assertEquals(4 * 8, w.m_TotalScore);
        long paid = 4 * 8 * g.m_DefMoney;
        assertEquals(hero + paid, CharacterManager.defaultHeroData.GetMoney());
        assertEquals(ene - paid, CharacterManager.enemyData.GetMoney());

        // the computer wins on pee and meong-bak (7 yeol); the hero saves itself from pee-bak with card 32
        round();
        take(1, 2, 3, 6, 7, 10, 11, 14, 15, 18, 19, 16, 20, 24, 36, 45, 12, 4);
        take(0, 22, 23, 26, 27, 30, 31, 32);                // 6 pee and card 32 as a yeol
        g.m_CurPlayer = 1;
        score(1);
        g.ChangeProcessState(60);
        assertEquals(8, g.m_Player[0].GetCardCount(8));
        w = g.m_Player[1];
        assertEquals(0, w.m_PEndFlag1 & 0x01);
        assertEquals(1, w.m_MungFlag);
        assertEquals(1, g.m_Winner);
        assertEquals(4 * 2, w.m_TotalScore);                // 3 yeol points and 1 pee point, meong-bak only

        // an enemy that cannot pay gives all it has, goes broke, and the thema's stage advances and is saved
        round();
        CharacterManager.enemyData.SetMoney(50);
        hero = CharacterManager.defaultHeroData.GetMoney();
        int stage = Applet.themaManager.GetData(0, 0);
        take(0, 0, 8, 28);
        take(1, 40);
        g.m_CurPlayer = 0;
        score(0);
        g.ChangeProcessState(60);
        assertEquals(50, g.m_TurnMoney);
        assertEquals(3L * g.m_DefMoney, g.m_TurnRealMoney);
        assertEquals(0, CharacterManager.enemyData.GetMoney());
        assertEquals(hero + 50, CharacterManager.defaultHeroData.GetMoney());
        assertEquals(stage + 1, Applet.themaManager.GetData(0, 0));
        assertEquals(Graph.lcd_w, g.pictureOffsetX);         // the stage picture slides in
        Applet.themaManager.SetData(0, 0, stage);
        Applet.LoadFile(20, 0, 0);
        assertEquals(stage + 1, Applet.themaManager.GetData(0, 0));
    }
}
