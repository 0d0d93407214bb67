package com.ellator.game.animalgostpack;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.gostop.GosQuest;
import com.ellator.game.animalgostpack.game.gostop.StepQuest;
import com.ellator.game.animalgostpack.lib.ClbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Day and step quests paid at the end of a won round; quest mode (thema 3) with its quests and mission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestTest {

    /** Game process states the last played round went through. */
    private final Set<Integer> seen = new HashSet<>();

    /** From the start past the age notice and the terms (screen 25) to the thema list (screen 4). */
    private static void boot() {
        Play.start();
        Play.frames(40);
        Play.tap(360, 640);
        Play.frames(150);
        Play.tap(520, 1210);    // the first press ticks both boxes
        Play.frames(10);
        Play.tap(520, 1210);
        // a fresh hero is given money by a notice (popup 41) over the thema list; a tap closes it
        for (int i = 0; i < 400 && Applet.curScreenId != 41; i++) Play.frames(1);
        for (int i = 0; i < 400 && Applet.curScreenId != 4; i++) { Play.tap(360, 640); Play.frames(20); }
        assertEquals(4, Applet.curScreenId);
    }

    private static void touch(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        Play.activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        Play.frames(1);
    }

    /** Thema card n on screen 4: a drag scrolls the list to its end (the top for n < 2), then two taps choose it. */
    private static void chooseThema(int n) {
        int from = n < 2 ? 250 : 1050, step = n < 2 ? 80 : -80;
        touch(MotionEvent.ACTION_DOWN, 360, from);
        for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, 360, from + step * i);
        touch(MotionEvent.ACTION_UP, 360, from + step * 10);
        Play.frames(30);
        int y = 260 + 350 * n + TouchScreen.mTouchArea[1].curDrag.y;
        Play.tap(360, y);
        Play.frames(10);
        Play.tap(360, y);
        Play.frames(80);
    }

    /**
     * Plays rounds with the game's auto play (its button on key 24), tapping past each screen as a
     * person would, until a round ends on the result screen (60), won by player 0 when won is set.
     */
    private boolean playUntil(boolean won, int rounds) {
        for (int i = 0, prev = 60; i < rounds * 3000; i++) {
            Play.frames(1);
            if (Applet.curScreenId != 50) continue;
            int p = GameMain.gameGostop.m_CurrentPro;
            if (p != prev) {
                if (prev == 60) seen.clear();
                seen.add(p);
                if (p == 60 && (!won || GameMain.gameGostop.m_CurPlayer == 0)) return true;
                prev = p;
            }
            if (i % 30 != 0) continue;
            if (p == 2) Play.tap(260, 580);    // the first-turn card pick
            else if (p == 50 && Applet.autoPlayControl.GetAutoOn() == 0) Play.tap(660, GameMain.gameGostop.QY[7] - 25);
            else if (p >= 53 && p <= 56) Play.tap(360, 640);
            else if (p == 60) Play.tap(450, 1070);    // next round
        }
        return false;
    }

    @Test
    public void wonRoundPaysDayQuestAndRaisesStep() throws Exception {
        boot();
        // the logo screen set today's three day quests, of three kinds, all open
        assertEquals(ClbUtil.GetCurrentDayTime(1), Applet.dayQuest.day);
        Set<Integer> kinds = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            kinds.add((int) Applet.dayQuest.quest[i].GetKind());
            assertEquals(-1, Applet.dayQuest.quest[i].GetSuccess());
        }
        assertEquals(3, kinds.size());
        chooseThema(0);
        // the quest view from the main menu, its three tabs, the works button on the last
        Play.tap(170, 1220);
        Play.frames(40);
        assertEquals(10, Applet.curScreenId);
        Play.shot("questview-day");
        for (int tab = 1; tab < 3; tab++) {
            Play.tap(160 + 200 * tab, 165);
            Play.frames(20);
            assertEquals(tab, Applet.questView.tab);
            Play.shot("questview-" + tab);
        }
        Play.tap(320, 1110);
        Play.frames(20);
        Play.tap(620, 1110);
        Play.frames(40);
        assertEquals(5, Applet.curScreenId);
        Play.tap(650, 1202);    // start on the main menu
        // day quest 0: a win (kind 7) at level 2, one win short of its goal; its reward is one of every item
        Applet.dayQuest.quest[0].Set((byte) GosQuest.QUEST_TYPE_WIN, (byte) 2);
        Applet.dayQuest.quest[0].SetCurCnt(Applet.dayQuest.quest[0].GetGoalCnt() - 1);
        Applet.dayQuest.quest[1].SetSuccess(2);
        Applet.dayQuest.quest[2].SetSuccess(2);
        // a fresh install is on step 1; its win quest one short, the other two done
        assertEquals(0, Applet.stepQuest.GetStepLevel());
        assertEquals(-1, Applet.stepQuest.quest[0].GetSuccess());
        assertEquals(GosQuest.QUEST_TYPE_WIN, StepQuest.stepQuest_kind[0][0]);
        Applet.stepQuest.quest[0].SetCurCnt(StepQuest.stepQuest_goal[0][0] - 1);
        Applet.stepQuest.quest[1].SetSuccess(2);
        Applet.stepQuest.quest[2].SetSuccess(2);
        int item = Applet.itemBox.GetItemContents(0);

        assertTrue(playUntil(true, 8));
        assertTrue(seen.toString(), seen.contains(53) && seen.contains(54) && seen.contains(55));
        assertEquals(2, Applet.dayQuest.quest[0].GetSuccess());
        assertEquals(1, Applet.dayQuest.GetSuccessCnt());
        assertEquals(item + 1, Applet.itemBox.GetItemContents(0));
        // the next step's quests start from zero
        assertEquals(1, Applet.stepQuest.GetStepLevel());
        assertEquals(StepQuest.stepQuest_kind[1][0], Applet.stepQuest.quest[0].GetType());
        assertEquals(-1, Applet.stepQuest.quest[0].GetSuccess());
        // the result screen's quest panel shows both lists
        Play.frames(15);
        Play.tap(435, 390);
        Play.frames(10);
        assertTrue(GameMain.gameGostop.viewResultQuest);
        Play.shot("quest-won");
    }

    @Test
    public void lastStepStaysInTheTable() {
        Play.start();
        int last = StepQuest.STEP_ROW_MAX - 1;
        Applet.stepQuest.SetStepLevel(last);
        for (int i = 0; i < 3; i++) Applet.stepQuest.quest[i].SetSuccess(2);
        Applet.stepQuest.UpgradeNextStep();
        assertEquals(last, Applet.stepQuest.GetStepLevel());
        assertEquals(StepQuest.stepQuest_kind.length, StepQuest.STEP_ROW_MAX);
    }

    @Test
    public void questModeCountsQuestsAndMission() throws Exception {
        boot();
        chooseThema(3);
        assertEquals(50, Applet.curScreenId);
        assertEquals(3, Applet.themaManager.GetCurThema());
        // both quests of the step are one win each; the mission asks a score any round reaches
        int step = Applet.gosQuest.GetStepLevel();
        for (int i = 0; i < 2; i++) Applet.gosQuest.quest[i].Init(GosQuest.QUEST_TYPE_WIN, 1);
        Applet.gosMission.SetMission(0, 0, 0, 0, 7);
        long coins = CharacterManager.defaultHeroData.GetCoinCnt();

        // the first round meets the mission, whoever wins it, and pays its coins
        assertTrue(playUntil(false, 1));
        assertEquals(1, Applet.gosMission.CheckSuccess());
        assertEquals(coins + 7, CharacterManager.defaultHeroData.GetCoinCnt());
        if (GameMain.gameGostop.m_CurPlayer != 0) assertTrue(playUntil(true, 8));
        assertTrue(seen.toString(), seen.contains(56));
        assertEquals(step + 1, Applet.gosQuest.GetStepLevel());
        Play.shot("questmode-won");
        // the top buttons: rank and works (Play Games, never signed in here) keep the result; options opens screen 8
        Play.frames(15);
        Play.tap(620, 28);
        Play.tap(565, 28);
        Play.frames(10);
        assertEquals(50, Applet.curScreenId);
        Play.tap(675, 28);
        Play.frames(40);
        assertEquals(8, Applet.curScreenId);
    }
}
