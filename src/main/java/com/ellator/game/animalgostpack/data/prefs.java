package com.ellator.game.animalgostpack.data;

import android.content.SharedPreferences;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.gostop.Game_Gostop;

/**
 * Snapshot of a running match in SharedPreferences, so a match cut off by the system goes on at the
 * next start. Written on every stop, and as "not playing" once the match is left (FreeResource);
 * read at the logo screen and again when the match screen loads. The round under way is dealt
 * again (process state 1); what carries over between rounds is kept: theme, who leads, push and
 * no-game counts, streaks.
 */
public class prefs {
    private static final String FILE = "gostop_playing";

    private static SharedPreferences Get() {
        return Applet.mainApp.getSharedPreferences(FILE, 0);
    }

    public static boolean CheckLoadPlaying() {
        return Get().getBoolean("playing", false);
    }

    public static void Save() {
        Game_Gostop g = GameMain.gameGostop;
        SharedPreferences.Editor e = Get().edit();
        if (!Applet.bGostopPlayStarted) {
            e.putBoolean("playing", false);
        } else {
            // set up from the logo but not loaded yet: the stored snapshot stays as it is
            if (g == null)
                return;
            e.putBoolean("playing", true);
            e.putInt("thema", Applet.themaManager.GetCurThema());
            e.putInt("winner", g.m_Winner);
            e.putInt("before_winner", g.m_BeforeWinner);
            e.putInt("push_cnt", g.m_PushCnt);
            e.putInt("nogame_cnt", g.m_NogameCnt);
            e.putInt("straight_win", g.m_StraightWin);
            e.putInt("calc_straight_win", g.m_calcStraightWin);
            e.putInt("straight_lose", g.straightLose);
        }
        // commit: onDestroy ends the process right after onStop
        e.commit();
    }

    /** False when no match was running. */
    public static boolean Load() {
        SharedPreferences sp = Get();
        if (!sp.getBoolean("playing", false))
            return false;

        if (!Applet.bPlaying) {
            // from the logo screen: the match is set up as the start button does
            int thema = sp.getInt("thema", 0);
            Applet.themaManager.SetCurThema(thema);
            CharacterManager.Prepare(thema, Applet.themaManager.GetData(thema, 0));
            CharacterManager.SetEnemy(thema);
            Applet.bGostopPlayStarted = true;
            return true;
        }

        // GameMain.LoadResource, after initData: the carried-over counters go back in
        Game_Gostop g = GameMain.gameGostop;
        g.m_Winner = sp.getInt("winner", 0);
        g.m_BeforeWinner = sp.getInt("before_winner", 0);
        g.m_PushCnt = sp.getInt("push_cnt", 0);
        g.m_NogameCnt = sp.getInt("nogame_cnt", 0);
        g.m_StraightWin = sp.getInt("straight_win", 0);
        g.m_calcStraightWin = sp.getInt("calc_straight_win", 1);
        g.straightLose = sp.getInt("straight_lose", 0);
        return true;
    }
}
