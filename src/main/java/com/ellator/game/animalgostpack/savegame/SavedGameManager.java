package com.ellator.game.animalgostpack.savegame;

import android.content.Intent;
import android.util.Log;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.CharacterManager;

/**
 * Save and load of the whole game (Applet.savedGame), built on SavedGameData. The local copy is
 * the JSON in SharedPreferences; the cloud copy is Play Games saved games, reachable only when
 * signed in, which the player never is in this build.
 */
public class SavedGameManager {
    private static final String TAG = "SavedGame";

    /** Saves the game as it is now (SavedGameData shows the saved toast). */
    public void SaveSavedGameAll() {
        SavedGameData data = new SavedGameData();
        data.SetSavedataByGamedata();
        data.SaveSharedPreference();
    }

    /** Signed out, so sign-in is started, as the achievement and leaderboard buttons do. */
    public void LoadSavedGameByCloud() {
        if (!Applet.mainApp.isSignedIn())
            Applet.mainApp.GoogleLogin();
    }

    /** Puts the local copy back into the game and its save files (SavedGameData shows the loaded toast). */
    public void LoadSavedGameByPreference() {
        SavedGameData data = new SavedGameData();
        try {
            data.loadFromJson(data.LoadSharedPreference());
            data.ApplyGameBySavedata();
        } catch (RuntimeException e) {
            Log.e(TAG, "local save could not be loaded", e);
        }
    }

    /** Time of the local copy, or "" when there is none. */
    public String GetSavedTimeByShared() {
        return new SavedGameData().GetSavedTimeByShared();
    }

    /** Short description of the game as it is now, stored with each save. */
    public String CurSavedGameDescription() {
        return String.format("클리어 %d스테이지, %s", Applet.themaManager.GetStageClearCntAll(),
                Applet.ConvertMoneyString(CharacterManager.defaultHeroData.GetMoney(), 1));
    }

    /** Results of the saved-games screens (19001..19005); they open only when signed in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
