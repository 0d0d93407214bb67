/*
 * Captures the game's global state into a map of named lists of numbers, serializes it as a
 * versioned JSON envelope, and restores it later. To save, SetSavedataByGamedata reads static
 * state from Applet, CharacterManager, GameMain and ClbSound into savedata. toString or toBytes
 * then wraps the map, and SaveSharedPreference stores the text under the "SavedGame" key. To
 * restore, a constructor or loadFromJson parses the envelope back into savedata, and
 * ApplyGameBySavedata writes each section into the same statics and persists them through
 * Applet.SaveFile. Each section is read by position, so its reader and writer must add and read
 * entries in exactly the same order.
 */
package com.ellator.game.animalgostpack.savegame;

import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameCharInfo_Woman;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.lib.ClbSound;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedGameData {
    /**
     * Written into every envelope by toString; loadFromJson accepts only an exact string match of
     * this value.
     */
    private static final String SERIAL_VERSION = "1.0";
    /**
     * Section indexes run consecutively from 0 to 17, and each one is also the position of that
     * section's key in SAVE_IDX_NAME. A new section must go before SAVE_IDX_MAXNUM and get its
     * name at the matching position.
     */
    public static final int SAVE_IDX_OPTION = 0;
    public static final int SAVE_IDX_GAMEDATA = SAVE_IDX_OPTION + 1;
    public static final int SAVE_IDX_CIPHER = SAVE_IDX_GAMEDATA + 1;
    public static final int SAVE_IDX_HERO_INFO = SAVE_IDX_CIPHER + 1;
    public static final int SAVE_IDX_WORKS = SAVE_IDX_HERO_INFO + 1;
    public static final int SAVE_IDX_ITEM = SAVE_IDX_WORKS + 1;
    public static final int SAVE_IDX_PLAY = SAVE_IDX_ITEM + 1;
    public static final int SAVE_IDX_STEP_QUEST = SAVE_IDX_PLAY + 1;
    public static final int SAVE_IDX_DAY_QUEST = SAVE_IDX_STEP_QUEST + 1;
    public static final int SAVE_IDX_ADS = SAVE_IDX_DAY_QUEST + 1;
    public static final int SAVE_IDX_SLOTGAME = SAVE_IDX_ADS + 1;
    public static final int SAVE_IDX_PURCHASE_DATA = SAVE_IDX_SLOTGAME + 1;
    public static final int SAVE_IDX_ENTER_BONUS = SAVE_IDX_PURCHASE_DATA + 1;
    public static final int SAVE_IDX_DONATE = SAVE_IDX_ENTER_BONUS + 1;
    public static final int SAVE_IDX_GOS_QUEST = SAVE_IDX_DONATE + 1;
    public static final int SAVE_IDX_GOS_MISSION = SAVE_IDX_GOS_QUEST + 1;
    public static final int SAVE_IDX_ENEMY_INFO = SAVE_IDX_GOS_MISSION + 1;
    public static final int SAVE_IDX_THEMA = SAVE_IDX_ENEMY_INFO + 1;
    /**
     * Count of real sections (18). ApplyGameBySavedata loops while idx is below this value, so it
     * never looks up the trailing empty name.
     */
    public static final int SAVE_IDX_MAXNUM = SAVE_IDX_THEMA + 1;
    /**
     * Keys under which each section's list is stored in savedata and in the saved JSON. Renaming
     * one means a stored section under the old name is no longer found and is silently skipped on
     * apply.
     */
    public static String[] SAVE_IDX_NAME = {"option", "gamedata", "cipher", "hero_info", "works", "item", "play", "step", "day", "ads", "slot", "purchase_data", "enter_bonus", "donate", "gos_quest", "gos_mission", "enemy_info", "thema", ""};
    private static final String TAG = "SavedGame";
    /**
     * Maps a section name to a list of boxed numbers. After a load it is the map Jackson produced,
     * so integral values come back as Integer when they fit in an int, and otherwise as Long.
     */
    Map<String, Object> savedata;

    /**
     * Starts with an empty map, so isZero is true until loadFromJson or SetSavedataByGamedata
     * fills it.
     */
    public SavedGameData() {
        this.savedata = new HashMap();
    }

    /**
     * Reads the envelope stored under the given preference key. A missing key yields "", which
     * loadFromJson treats as empty and leaves the map empty.
     */
    public SavedGameData(SharedPreferences source, String Source) {
        this.savedata = new HashMap();
        loadFromJson(source.getString(Source, ""));
    }

    /**
     * A null source skips loading and leaves an empty map. Any other string goes through
     * loadFromJson, which may throw.
     */
    public SavedGameData(String source) {
        this.savedata = new HashMap();
        if (source != null) {
            loadFromJson(source);
        }
    }

    /**
     * Decodes the bytes with the platform default charset, matching toBytes, which encodes with
     * the same default.
     */
    public SavedGameData(byte[] source) {
        this.savedata = new HashMap();
        if (source != null) {
            loadFromJson(new String(source));
        }
    }

    /**
     * Parses an envelope made by toString: a JSON object whose "version" must equal SERIAL_VERSION
     * and whose "data" holds the section map as a nested JSON string. The map is cleared first, so
     * a blank or whitespace-only source ends with no sections.
     */
    public void loadFromJson(String source) {
        zero();
        if (source != null && !source.trim().equals("")) {
            try {
                JSONObject lootJson = new JSONObject(source);
                // This throw happens inside the try, so the generic handler below catches it and
                // rethrows it wrapped with the full source text.
                if (!lootJson.getString("version").equals(SERIAL_VERSION)) {
                    throw new RuntimeException("Unexpected loot format " + lootJson.getString("version"));
                }
                // "data" is stored as a string, not an object, so it is parsed a second time with
                // Jackson into a plain map of lists and numbers.
                this.savedata = (Map) new ObjectMapper().readValue(lootJson.getString("data"), new TypeReference<Map<String, Object>>() {
                });
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                Log.e(TAG, "Save data has a syntax error: " + source, jSONException);
                this.savedata.clear();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Save data has an invalid number in it: " + source, e);
            }
        }
    }

    /**
     * Builds the envelope that loadFromJson expects, with version, a readable save time, a
     * description and the data map serialized to a nested JSON string. Jackson turns each boxed
     * Byte, Short, Integer or Long into a plain JSON number, which is why readers cast everything
     * back from Integer or parse Long from text.
     */
    public String toString() {
        try {
            JSONObject lootJson = new JSONObject();
            ObjectMapper lootDataMapper = new ObjectMapper();
            lootJson.put("version", SERIAL_VERSION);
            // Formatted with the default locale and time zone. GetSavedTimeByShared returns this
            // text unchanged for display.
            lootJson.put("time", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            // Requires Applet.savedGame to be set, otherwise the call fails and is rethrown below.
            // GetSavedScriptionByShared later reads this field back.
            lootJson.put("scription", Applet.savedGame.CurSavedGameDescription());
            lootJson.put("data", lootDataMapper.writeValueAsString(this.savedata));
            return lootJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Error converting save data to JSON.", e);
        }
    }

    /**
     * Encodes with the platform default charset, which the byte[] constructor also uses to decode.
     */
    public byte[] toBytes() {
        return toString().getBytes();
    }


    /**
     * Writes every loaded section back into the game's static state, persists it through
     * Applet.SaveFile and shows a toast. It returns false without side effects only when no
     * sections are loaded. Otherwise it returns true, even if some sections failed part way.
     */
    public boolean ApplyGameBySavedata() {
        if (isZero()) return false;

        //each index
        for (int idx = 0; idx < SAVE_IDX_MAXNUM; idx++) {

            // Sections missing from the map are skipped and leave current game state as it is, for
            // example "play" when no game was running at save time.
            Object o = savedata.get(SAVE_IDX_NAME[idx]);
            if (o == null) continue;

            // Each section runs inside its own try, so an exception (short list, wrong type, index
            // past an array) stops only that section. Assignments already made in it stay in
            // place.
            try {
                // Numbers inside come from Jackson as Integer or Long. So (int) casts work only
                // for values that fit in an int, and long fields are read through toString() and
                // Long.parseLong so that either boxed type parses.
                List<Object> list = (List<Object>) o;
                switch (idx) {
                    case SAVE_IDX_OPTION:
                        // Only emptiness is checked, yet four entries are read. A shorter
                        // non-empty list ends the section through the catch below after the
                        // earlier fields are set.
                        if (list != null && list.size() > 0) {
                            Applet.soundVolume = (int) list.get(0);
                            Applet.bgmVolume = (int) list.get(1);
                            ClbSound.setVibration((int) list.get(2));
                            Applet.refreshIndex = (int) list.get(3);
                        }
                        break;
                    case SAVE_IDX_GAMEDATA:
                        // Copies as many entries as the list holds. Values were saved from a byte
                        // array, so the narrowing cast restores them: a stored -1 returns as
                        // Integer -1 and becomes byte -1 again.
                        for (int i = 0; i < list.size(); i++)
                            Applet.gameData[i] = (byte) ((int) list.get(i));
                        break;
                    case SAVE_IDX_CIPHER:
                        for (int i = 0; i < list.size(); i++) {
                            Applet.cData[i] = (byte) ((int) list.get(i));
                        }
                        break;
                    case SAVE_IDX_HERO_INFO:
                        // Reads 65 entries at fixed positions 0 to 64, in the same order
                        // SetSavedataByGamedata appends them. Inserting a field means shifting
                        // every later index here and in the writer together.
                        CharacterManager.defaultHeroData.SetMoney(Long.parseLong(list.get(0).toString()));
                        CharacterManager.defaultHeroData.SetRefillMoney(Long.parseLong(list.get(1).toString()));
                        // Short and byte fields were written as boxed Short and Byte but come back
                        // as Integer, hence the cast to int before narrowing.
                        CharacterManager.defaultHeroData.SetAllinCnt((short) ((int) list.get(2)));
                        CharacterManager.defaultHeroData.m_win = (int) list.get(3);
                        CharacterManager.defaultHeroData.m_loss = (int) list.get(4);
                        CharacterManager.defaultHeroData.m_Level = (short) ((int) list.get(5));
                        CharacterManager.defaultHeroData.SetAnimalCnt(Long.parseLong(list.get(6).toString()));
                        CharacterManager.defaultHeroData.SetCoinCnt((int) list.get(7));
                        CharacterManager.defaultHeroData.SetCoinSubCnt((int) list.get(8));
                        CharacterManager.defaultHeroData.SetTouchmeCoinCnt((int) list.get(9));
                        CharacterManager.defaultHeroData.sceneVisual = (byte) ((int) list.get(10));
                        CharacterManager.defaultHeroData.pictureVisual = (byte) ((int) list.get(11));
                        CharacterManager.defaultHeroData.sceneSound = (byte) ((int) list.get(12));
                        CharacterManager.defaultHeroData.SetAutoPlayTime(Long.parseLong(list.get(13).toString()));
                        CharacterManager.defaultHeroData.SetMapRewardTime(Long.parseLong(list.get(14).toString()));
                        CharacterManager.defaultHeroData.straightWinLose = (short) ((int) list.get(15));
                        CharacterManager.defaultHeroData.straightWinLose_today = (short) ((int) list.get(16));
                        CharacterManager.defaultHeroData.m_swin = (short) ((int) list.get(17));
                        CharacterManager.defaultHeroData.m_slose = (short) ((int) list.get(18));
                        CharacterManager.defaultHeroData.m_MaxMult = (int) list.get(19);
                        CharacterManager.defaultHeroData.m_MaxScore = Long.parseLong(list.get(20).toString());
                        CharacterManager.defaultHeroData.m_MaxMultScore = Long.parseLong(list.get(21).toString());
                        CharacterManager.defaultHeroData.m_MaxMoney = Long.parseLong(list.get(22).toString());

                        CharacterManager.defaultHeroData.m_win_today = (int) list.get(23);
                        CharacterManager.defaultHeroData.m_lose_today = (int) list.get(24);
                        CharacterManager.defaultHeroData.m_swin_today = (short) ((int) list.get(25));
                        CharacterManager.defaultHeroData.m_slose_today = (short) ((int) list.get(26));
                        CharacterManager.defaultHeroData.m_MaxMult_today = (int) list.get(27);
                        CharacterManager.defaultHeroData.m_MaxScore_today = Long.parseLong(list.get(28).toString());
                        CharacterManager.defaultHeroData.m_MaxMultScore_today = Long.parseLong(list.get(29).toString());
                        CharacterManager.defaultHeroData.m_MaxMoney_today = Long.parseLong(list.get(30).toString());
                        CharacterManager.defaultHeroData.m_MaxMultLose_today = (int) list.get(31);
                        CharacterManager.defaultHeroData.m_MaxScoreLose_today = Long.parseLong(list.get(32).toString());
                        CharacterManager.defaultHeroData.m_MaxMultScoreLose_today = Long.parseLong(list.get(33).toString());
                        CharacterManager.defaultHeroData.m_MaxMoneyLose_today = Long.parseLong(list.get(34).toString());

                        CharacterManager.defaultHeroData.count_Chungdan = (int) list.get(35);
                        CharacterManager.defaultHeroData.count_Hongdan = (int) list.get(36);
                        CharacterManager.defaultHeroData.count_chodan = (int) list.get(37);
                        CharacterManager.defaultHeroData.count_godory = (int) list.get(38);
                        CharacterManager.defaultHeroData.count_gwang_5 = (int) list.get(39);
                        CharacterManager.defaultHeroData.count_eat_all = (int) list.get(40);
                        CharacterManager.defaultHeroData.count_eat_bbak = (int) list.get(41);
                        CharacterManager.defaultHeroData.count_bomb = (int) list.get(42);
                        CharacterManager.defaultHeroData.count_eat_self = (int) list.get(43);
                        CharacterManager.defaultHeroData.count_eat_two = (int) list.get(44);
                        CharacterManager.defaultHeroData.count_go = (int) list.get(45);
                        CharacterManager.defaultHeroData.count_shake = (int) list.get(46);
                        CharacterManager.defaultHeroData.count_mission_main = (int) list.get(47);
                        CharacterManager.defaultHeroData.count_mission_chance = (int) list.get(48);
                        CharacterManager.defaultHeroData.count_go_3_over = (int) list.get(49);
                        CharacterManager.defaultHeroData.count_gwang_pak = (int) list.get(50);
                        CharacterManager.defaultHeroData.count_mung_pak = (int) list.get(51);
                        CharacterManager.defaultHeroData.count_pee_pak = (int) list.get(52);
                        CharacterManager.defaultHeroData.count_go_pak = (int) list.get(53);
                        CharacterManager.defaultHeroData.count_day_mission = (int) list.get(54);
                        CharacterManager.defaultHeroData.count_push = (int) list.get(55);
                        CharacterManager.defaultHeroData.count_score_7_over = (int) list.get(56);
                        CharacterManager.defaultHeroData.count_score_auk_over = (short) ((int) list.get(57));
                        CharacterManager.defaultHeroData.count_bet_success = (int) list.get(58);
                        CharacterManager.defaultHeroData.count_turn_2 = (short) ((int) list.get(59));
                        CharacterManager.defaultHeroData.count_all_10 = (short) ((int) list.get(60));
                        CharacterManager.defaultHeroData.count_all_tti = (short) ((int) list.get(61));
                        CharacterManager.defaultHeroData.count_all_pak = (short) ((int) list.get(62));
                        CharacterManager.defaultHeroData.count_go_7_over = (short) ((int) list.get(63));
                        CharacterManager.defaultHeroData.count_5gwang_in_5turn = (short) ((int) list.get(64));
                        break;
                    case SAVE_IDX_WORKS:
                        for (int i = 0; i < list.size(); i++) {
                            Applet.works.worksStep[i] = (byte) ((int) list.get(i));
                        }
                        break;
                    case SAVE_IDX_ITEM:
                        // Layout is ten item counts at positions 0 to 9 followed by the use count
                        // at position 10, so cnt ends at 11. cnt is declared here but stays in
                        // scope for later cases, which is why they assign it before use.
                        int cnt = 0;
                        for (int i = 0; i < 10; i++) {
                            Applet.itemBox.SetItemContents(i, (short) ((int) list.get(cnt++)));
                        }
                        Applet.itemBox.SetGameItemUseCnt((int) list.get(cnt++));
                        break;
                    case SAVE_IDX_PLAY:
                        // Applied only when a game object exists at load time; otherwise the
                        // stored values are ignored.
                        if (GameMain.gameGostop != null) {
                            GameMain.gameGostop.m_GameForceStop = (int) list.get(0);
                            GameMain.gameGostop.m_DefMoney = (int) list.get(1);
                            GameMain.gameGostop.m_StraightWin = (int) list.get(2);
                            GameMain.gameGostop.m_NogameCnt = (int) list.get(3);
                            GameMain.gameGostop.m_PushCnt = (int) list.get(4);
                        }
                        break;
                    case SAVE_IDX_STEP_QUEST:
                        if (list != null && list.size() > 0) {
                            Applet.stepQuest.SetStepLevel((int) list.get(0));
                            for (int i = 0; i < 3; i++) {
                                // Layout is the step level at 0, then a success and current count
                                // pair per quest: quest i uses 2i+1 and 2i+2, so quest 2 reads
                                // positions 5 and 6.
                                Applet.stepQuest.quest[i].SetSuccess((int) list.get((i * 2) + 1));
                                Applet.stepQuest.quest[i].SetCurCnt((int) list.get((i * 2) + 2));
                            }
                        }
                        break;
                    case SAVE_IDX_DAY_QUEST:
                        if (list != null && list.size() > 0) {
                            Applet.dayQuest.month = (byte) ((int) list.get(0));
                            Applet.dayQuest.day = (byte) ((int) list.get(1));
                            Applet.dayQuest.SetSuccessCnt((int) list.get(2));
                            Applet.dayQuest.SetExitTime(Long.parseLong(list.get(3).toString()));
                            for (int i = 0; i < 3; i++) {
                                // Four header entries come first, then five per quest starting at
                                // 5i+4. Quest 1, for example, reads positions 9 to 13, and the
                                // whole section has 19 entries.
                                Applet.dayQuest.quest[i].SetKind((byte) ((int) list.get((i * 5) + 4)));
                                Applet.dayQuest.quest[i].SetLevel((byte) ((int) list.get((i * 5) + 5)));
                                Applet.dayQuest.quest[i].SetSuccess((int) list.get((i * 5) + 6));
                                Applet.dayQuest.quest[i].SetCurCnt((int) list.get((i * 5) + 7));
                                Applet.dayQuest.quest[i].SetGoalCnt((int) list.get((i * 5) + 8));
                            }
                        }
                        break;
                    case SAVE_IDX_ADS:
                        Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt((int) list.get(0));
                        Applet.netManager.adControl.adGame.SetVideoDayRewardCnt((int) list.get(1));
                        break;
                    case SAVE_IDX_SLOTGAME:
                        // Six scalars occupy positions 0 to 5, and the seven animal counts follow
                        // at 6 to 12.
                        Applet.slotManager_anim.SetBatIndex((byte) ((int) list.get(0)));
                        Applet.slotManager_anim.SetPowerGageCnt((int) list.get(1));
                        Applet.slotManager_anim.SetMissionSuccessCnt((int) list.get(2));

                        Applet.slotManager_anim.SetPowerGagePreCnt((int) list.get(3));
                        Applet.slotManager_anim.SetCoinPreCnt((int) list.get(4));
                        Applet.slotManager_anim.SetItemPreCnt((int) list.get(5));
                        int cc = 6;
                        for (int i = 0; i < 7; i++) {
                            Applet.slotManager_anim.SetAnimalPreCnt(i, (int) list.get(cc++));
                        }
                        break;
                    case SAVE_IDX_PURCHASE_DATA:
                        Applet.purchaseData.SetLastMonth((byte) ((int) list.get(0)));
                        Applet.purchaseData.SetLastDay((byte) ((int) list.get(1)));
                        Applet.purchaseData.SetMonthMoney((int) list.get(2));
                        Applet.purchaseData.SetPurchaseCnt((int) list.get(3));
                        Applet.purchaseData.SetPurchaseMoney((int) list.get(4));
                        break;
                    case SAVE_IDX_ENTER_BONUS:
                        if (list != null && list.size() > 0) {
                            Applet.enterBonus.SetLastMonth((byte) ((int) list.get(0)));
                            Applet.enterBonus.SetLastDay((byte) ((int) list.get(1)));
                            Applet.enterBonus.SetDays((short) ((int) list.get(2)));
                            Applet.enterBonus.SetTotalDays((int) list.get(3));
                        }
                        break;
                    case SAVE_IDX_DONATE:
                        if (list != null && list.size() > 0) {
                            Applet.donate.SetDonateMoneyTotal(Long.parseLong(list.get(0).toString()));
                            Applet.donate.SetNextTime(Long.parseLong(list.get(1).toString()));
                            // Total and next time sit at 0 and 1, and donate count i at 2+i, so
                            // the last of the eight is at position 9.
                            cnt = 0;
                            for (int i = 0; i < 8; i++) {
                                Applet.donate.SetDonateCnt(i, (int) list.get(2 + (cnt++)));
                            }
                        }
                        break;
                    case SAVE_IDX_GOS_QUEST:
                        if (list != null && list.size() > 0) {
                            Applet.gosQuest.SetStepLevel((int) list.get(0));
                            // Layout is the level at 0, four entries per quest (type, success,
                            // current, goal) at 1 to 8, then month at 9 and day at 10.
                            cnt = 1;
                            for (int i = 0; i < 2; i++) {
                                Applet.gosQuest.quest[i].SetType((byte) ((int) list.get(cnt++)));
                                Applet.gosQuest.quest[i].SetSuccess((int) list.get(cnt++));
                                Applet.gosQuest.quest[i].SetCurCnt((int) list.get(cnt++));
                                Applet.gosQuest.quest[i].SetGoalCnt((int) list.get(cnt++));
                            }
                            Applet.gosQuest.SetLastMonth((byte) ((int) list.get(cnt++)));
                            Applet.gosQuest.SetLastDay((byte) ((int) list.get(cnt++)));
                        }
                        break;
                    case SAVE_IDX_GOS_MISSION:
                        if (list != null && list.size() > 0) {
                            Applet.gosMission.SetSuccessTotal((int) list.get(0));
                            Applet.gosMission.SetCurDifficult((byte) ((int) list.get(1)));
                            Applet.gosMission.SetCurDiffIndex((byte) ((int) list.get(2)));
                            // The two difficulty values sit at 3 and 4, then reward at 5 and
                            // success at 6.
                            cnt = 3;
                            for (int i = 0; i < 2; i++) {
                                Applet.gosMission.SetDiffValues(i, (int) list.get(cnt++));
                            }
                            Applet.gosMission.SetReward((short) ((int) list.get(cnt++)));
                            Applet.gosMission.SetSuccess((short) ((int) list.get(cnt++)));
                        }
                        break;
                    case SAVE_IDX_ENEMY_INFO:
                        if (list != null && list.size() > 0) {
                            cnt = 0;
                            // The first entry gives how many characters follow, then nine entries
                            // each. Character i starts at 1+9i, so character 1 starts at 10. The
                            // writer stores 4 here, and CharacterManager.character must have at
                            // least that many entries, each holding a GameCharInfo_Woman.
                            int man_cnt = (int) list.get(cnt++);
                            for (int i = 0; i < man_cnt; i++) {
                                GameCharInfo_Woman wm = (GameCharInfo_Woman) CharacterManager.character[i].charInfo;
                                wm.SetMoney(Long.parseLong(list.get(cnt++).toString()));
                                wm.SetRefillMoney(Long.parseLong(list.get(cnt++).toString()));
                                wm.SetAllinCnt((short) ((int) list.get(cnt++)));
                                wm.m_win = (int) list.get(cnt++);
                                wm.m_loss = (int) list.get(cnt++);
                                wm.m_Level = (short) ((int) list.get(cnt++));
                                wm.allin_year = (short) ((int) list.get(cnt++));
                                wm.allin_month = (byte) ((int) list.get(cnt++));
                                wm.allin_day = (byte) ((int) list.get(cnt++));
                            }
                        }
                        break;
                    case SAVE_IDX_THEMA:
                        // first entry is the thema count, 100 data bytes per thema follow
                        cnt = 1;
                        // The writer stores 4 here. Each thema's data array must hold at least 100
                        // bytes, and the writer must emit exactly 100 per thema for the later
                        // offsets to line up.
                        int themaCnt = (int) list.get(0);

                        for (int i = 0; i < themaCnt; i++) {
                            for (int j = 0; j < 100; j++) {
                                // Thema i byte j is read from position 1+100i+j, for example thema
                                // 2 byte 0 from position 201.
                                Applet.themaManager.themas[i].data[j] = (byte) ((int) list.get(cnt++));
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // The exception text is kept only in a local variable; the loop continues with the
                // next section.
                String err;
                err = e.toString();
            }
        }

        // Persists each restored area through Applet.SaveFile in this fixed order, including
        // per-index calls 0 to 3 for two of the kinds, so the applied state also reaches the
        // game's own save storage.
        Applet.SaveFile(0, 0, 0);
        Applet.SaveFile(1, 0, 0);

        //save
        {
            Applet.SaveFile(2, 0, 0);
            Applet.SaveFile(5, 0, 0);
            Applet.SaveFile(15, 0, 0);
            Applet.SaveFile(6, 0, 0);
            Applet.SaveFile(7, 0, 0);
            Applet.SaveFile(8, 0, 0);
            Applet.SaveFile(10, 0, 0);
            Applet.SaveFile(11, 0, 0);
            Applet.SaveFile(12, 0, 0);
            Applet.SaveFile(13, 0, 0);
            Applet.SaveFile(14, 0, 0);
            Applet.SaveFile(18, 0, 0);
            Applet.SaveFile(19, 0, 0);
            Applet.SaveFile(16, 0, 0);
            Applet.SaveFile(17, 0, 0);
            Applet.SaveFile(3, 0, 0);
            for (int i = 0; i < 4; i++) {
                Applet.SaveFile(4, i, 0);
            }

            for (int i = 0; i < 4; i++) {
                Applet.SaveFile(20, i, 0);
            }
        }

        // The toast runs only on the success path, after all SaveFile calls.
        Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[5]);
        return true;
    }

    /**
     * Rebuilds savedata from current game state, one list per section, in the same positional
     * layouts ApplyGameBySavedata reads. It always returns true, but any null static reached here
     * throws out of the method.
     */
    public boolean SetSavedataByGamedata() {
        // Clears old sections first, so a section that is not written this time, such as "play",
        // does not survive from an earlier load.
        zero();
        // One list is reused for every section and cleared before each one.
        List<Object> list = new ArrayList<>();

        list.clear();
        list.add(Applet.soundVolume);
        list.add(Applet.bgmVolume);
        list.add(ClbSound.getVibration());
        list.add(Applet.refreshIndex);
        // The map stores a shallow copy. Storing the reused list itself would make every key share
        // one list that the next clear() empties.
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_OPTION], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // Adds one boxed Byte per array element. A null or empty array leaves the list empty, and
        // applying it later changes nothing.
        PutArrayInList(list, Applet.gameData);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_GAMEDATA], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        PutArrayInList(list, Applet.cData);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_CIPHER], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();

        //money
        list.add(CharacterManager.defaultHeroData.GetMoney() * 1L);
        // Multiplying by 1L makes the boxed value a Long even if the getter returns an int. The
        // reader parses these positions with Long.parseLong either way.
        list.add(CharacterManager.defaultHeroData.GetRefillMoney() * 1L);
        list.add(CharacterManager.defaultHeroData.GetAllinCnt());
        list.add(CharacterManager.defaultHeroData.m_win);
        list.add(CharacterManager.defaultHeroData.m_loss);
        list.add(CharacterManager.defaultHeroData.m_Level);
        list.add(CharacterManager.defaultHeroData.GetAnimalCnt() * 1L);
        list.add(CharacterManager.defaultHeroData.GetCoinCnt());
        list.add(CharacterManager.defaultHeroData.GetCoinSubCnt());
        list.add(CharacterManager.defaultHeroData.GetTouchmeCoinCnt());
        list.add(CharacterManager.defaultHeroData.sceneVisual);
        list.add(CharacterManager.defaultHeroData.pictureVisual);
        list.add(CharacterManager.defaultHeroData.sceneSound);
        list.add(CharacterManager.defaultHeroData.GetAutoPlayTime() * 1L);
        list.add(CharacterManager.defaultHeroData.GetMapRewardTime() * 1L);
        list.add(CharacterManager.defaultHeroData.straightWinLose);
        list.add(CharacterManager.defaultHeroData.straightWinLose_today);

        list.add(CharacterManager.defaultHeroData.m_swin);
        list.add(CharacterManager.defaultHeroData.m_slose);
        list.add(CharacterManager.defaultHeroData.m_MaxMult);
        list.add(CharacterManager.defaultHeroData.m_MaxScore);

        list.add(CharacterManager.defaultHeroData.m_MaxMultScore);
        list.add(CharacterManager.defaultHeroData.m_MaxMoney);
        //today scores
        list.add(CharacterManager.defaultHeroData.m_win_today);
        list.add(CharacterManager.defaultHeroData.m_lose_today);

        list.add(CharacterManager.defaultHeroData.m_swin_today);
        list.add(CharacterManager.defaultHeroData.m_slose_today);
        list.add(CharacterManager.defaultHeroData.m_MaxMult_today);
        list.add(CharacterManager.defaultHeroData.m_MaxScore_today);

        list.add(CharacterManager.defaultHeroData.m_MaxMultScore_today);
        list.add(CharacterManager.defaultHeroData.m_MaxMoney_today);
        list.add(CharacterManager.defaultHeroData.m_MaxMultLose_today);
        list.add(CharacterManager.defaultHeroData.m_MaxScoreLose_today);

        list.add(CharacterManager.defaultHeroData.m_MaxMultScoreLose_today);
        list.add(CharacterManager.defaultHeroData.m_MaxMoneyLose_today);
        list.add(CharacterManager.defaultHeroData.count_Chungdan);

        list.add(CharacterManager.defaultHeroData.count_Hongdan);
        list.add(CharacterManager.defaultHeroData.count_chodan);
        list.add(CharacterManager.defaultHeroData.count_godory);
        list.add(CharacterManager.defaultHeroData.count_gwang_5);

        list.add(CharacterManager.defaultHeroData.count_eat_all);
        list.add(CharacterManager.defaultHeroData.count_eat_bbak);
        list.add(CharacterManager.defaultHeroData.count_bomb);

        list.add(CharacterManager.defaultHeroData.count_eat_self);
        list.add(CharacterManager.defaultHeroData.count_eat_two);

        list.add(CharacterManager.defaultHeroData.count_go);
        list.add(CharacterManager.defaultHeroData.count_shake);
        list.add(CharacterManager.defaultHeroData.count_mission_main);
        list.add(CharacterManager.defaultHeroData.count_mission_chance);

        list.add(CharacterManager.defaultHeroData.count_go_3_over);
        list.add(CharacterManager.defaultHeroData.count_gwang_pak);
        list.add(CharacterManager.defaultHeroData.count_mung_pak);
        list.add(CharacterManager.defaultHeroData.count_pee_pak);
        list.add(CharacterManager.defaultHeroData.count_go_pak);
        list.add(CharacterManager.defaultHeroData.count_day_mission);
        list.add(CharacterManager.defaultHeroData.count_push);

        list.add(CharacterManager.defaultHeroData.count_score_7_over);
        list.add(CharacterManager.defaultHeroData.count_score_auk_over);
        list.add(CharacterManager.defaultHeroData.count_bet_success);
        list.add(CharacterManager.defaultHeroData.count_turn_2);
        list.add(CharacterManager.defaultHeroData.count_all_10);
        list.add(CharacterManager.defaultHeroData.count_all_tti);
        list.add(CharacterManager.defaultHeroData.count_all_pak);
        list.add(CharacterManager.defaultHeroData.count_go_7_over);

        list.add(CharacterManager.defaultHeroData.count_5gwang_in_5turn);

        // This list holds 65 entries, matching positions 0 to 64 read back in ApplyGameBySavedata.
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_HERO_INFO], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        PutArrayInList(list, Applet.works.worksStep);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_WORKS], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // GetItemContents results are widened to int before boxing. The reader expects 11 entries:
        // ten items, then the use count.
        for (int i = 0; i < 10; i++) {
            list.add((int) Applet.itemBox.GetItemContents(i));
        }
        list.add(Applet.itemBox.GetGameItemUseCnt());
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_ITEM], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        // With no running game this section is omitted entirely, and apply then skips it.
        if (GameMain.gameGostop != null) {
            list.clear();
            list.add(GameMain.gameGostop.m_GameForceStop);
            list.add(GameMain.gameGostop.m_DefMoney);
            list.add(GameMain.gameGostop.m_StraightWin);
            list.add(GameMain.gameGostop.m_NogameCnt);
            list.add(GameMain.gameGostop.m_PushCnt);

            savedata.put(SAVE_IDX_NAME[SAVE_IDX_PLAY], (ArrayList<Object>) ((ArrayList<Object>) list).clone());
        }

        list.clear();
        // Seven entries: the level, then success and current count for each of three quests.
        list.add(Applet.stepQuest.GetStepLevel());
        for (int i = 0; i < 3; i++) {
            list.add(Applet.stepQuest.quest[i].GetSuccess());
            list.add(Applet.stepQuest.quest[i].GetCurCnt());
        }

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_STEP_QUEST], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // Four header entries, then five per quest, for 19 in total.
        list.add(Applet.dayQuest.month);
        list.add(Applet.dayQuest.day);
        list.add(Applet.dayQuest.GetSuccessCnt());
        list.add(Applet.dayQuest.GetExitTime() * 1L);
        for (int i = 0; i < 3; i++) {
            list.add(Applet.dayQuest.quest[i].GetKind());
            list.add(Applet.dayQuest.quest[i].GetLevel());
            list.add(Applet.dayQuest.quest[i].GetSuccess());
            list.add(Applet.dayQuest.quest[i].GetCurCnt());
            list.add(Applet.dayQuest.quest[i].GetGoalCnt());
        }

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_DAY_QUEST], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        list.add(Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt());
        list.add(Applet.netManager.adControl.adGame.GetVideoDayRewardCnt());

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_ADS], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // Thirteen entries: six scalars followed by seven animal counts.
        list.add(Applet.slotManager_anim.GetBatIndex());

        list.add(Applet.slotManager_anim.GetPowerGageCnt());
        list.add(Applet.slotManager_anim.GetMissionSuccessCnt());

        list.add(Applet.slotManager_anim.GetPowerGagePreCnt());
        list.add(Applet.slotManager_anim.GetCoinPreCnt());

        list.add(Applet.slotManager_anim.GetItemPreCnt());
        for (int i = 0; i < 7; i++)
            list.add(Applet.slotManager_anim.GetAnimalPreCnt(i));

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_SLOTGAME], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        list.add(Applet.purchaseData.GetLastMonth());

        list.add(Applet.purchaseData.GetLastDay());
        list.add(Applet.purchaseData.GetMonthMoney());

        list.add(Applet.purchaseData.GetPurchaseCnt());
        list.add(Applet.purchaseData.GetPurchaseMoney());

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_PURCHASE_DATA], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        list.add(Applet.enterBonus.GetLastMonth());

        list.add(Applet.enterBonus.GetLastDay());
        list.add(Applet.enterBonus.GetDays());

        list.add(Applet.enterBonus.GetTotalDays());

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_ENTER_BONUS], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // Ten entries: the two long values, then eight donate counts.
        list.add(Applet.donate.GetDonateMoneyTotal() * 1L);

        list.add(Applet.donate.GetNextTime() * 1L);
        for (int i = 0; i < 8; i++) {
            list.add(Applet.donate.GetDonateCnt(i));
        }

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_DONATE], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // Eleven entries: the level, four per quest for two quests, then month and day.
        list.add(Applet.gosQuest.GetStepLevel());
        for (int i = 0; i < 2; i++) {
            list.add(Applet.gosQuest.quest[i].GetType());
            list.add(Applet.gosQuest.quest[i].GetSuccess());
            list.add(Applet.gosQuest.quest[i].GetCurCnt());
            list.add(Applet.gosQuest.quest[i].GetGoalCnt());
        }
        list.add(Applet.gosQuest.GetLastMonth());
        list.add(Applet.gosQuest.GetLastDay());

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_GOS_QUEST], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        list.add(Applet.gosMission.GetSuccessTotal());
        list.add(Applet.gosMission.GetCurDifficult());
        list.add(Applet.gosMission.GetCurDiffIndex());
        for (int i = 0; i < 2; i++) {
            list.add(Applet.gosMission.GetDiffValues(i));
        }
        list.add(Applet.gosMission.GetReward());
        list.add(Applet.gosMission.GetSuccess());

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_GOS_MISSION], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // The leading count is a Byte 4, written as the number 4 and read back as Integer. It must
        // equal the loop bound below so the reader consumes exactly four blocks of nine.
        list.add(Byte.valueOf((byte) 4));
        for (int i = 0; i < 4; i++) {
            list.add(CharacterManager.character[i].charInfo.GetMoney() * 1L);
            list.add(CharacterManager.character[i].charInfo.GetRefillMoney() * 1L);
            list.add(CharacterManager.character[i].charInfo.GetAllinCnt());
            list.add(CharacterManager.character[i].charInfo.m_win);
            list.add(CharacterManager.character[i].charInfo.m_loss);
            list.add(CharacterManager.character[i].charInfo.m_Level);
            list.add(((GameCharInfo_Woman) CharacterManager.character[i].charInfo).allin_year);
            list.add(((GameCharInfo_Woman) CharacterManager.character[i].charInfo).allin_month);
            list.add(((GameCharInfo_Woman) CharacterManager.character[i].charInfo).allin_day);
        }
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_ENEMY_INFO], (ArrayList<Object>) ((ArrayList<Object>) list).clone());

        list.clear();
        // Count 4, then each thema's full data array. The reader takes 100 entries per thema, so
        // each array must be 100 long for positions to line up.
        list.add(Byte.valueOf((byte) 4));
        for (int i = 0; i < 4; i++) {
            PutArrayInList(list, Applet.themaManager.themas[i].data);
        }
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_THEMA], (ArrayList<Object>) ((ArrayList<Object>) list).clone());


        // The map now holds 17 or 18 keys, depending on "play", which satisfies the
        // at-least-two-keys check in SaveSharedPreference.
        return true;
    }


    /**
     * Empties the section map; isZero then returns true and ApplyGameBySavedata does nothing.
     */
    public void zero() {
        savedata.clear();
    }

    /**
     * True when no section key is present, for example after a blank, missing or malformed
     * envelope was loaded.
     */
    public boolean isZero() {
        if (savedata.keySet().size() == 0)
            return true;
        return false;
    }

    /**
     * Appends each element boxed in order; a null list or a null or empty array appends nothing.
     * This byte overload is used for gameData, cData, worksStep and thema data.
     */
    public void PutArrayInList(List list, byte[] bb) {
        if (list == null || bb == null || bb.length == 0)
            return;
        for (int i = 0; i < bb.length; i++) {
            list.add(bb[i]);
        }
    }

    /**
     * Same as the byte overload but boxes Short values, which Jackson writes as plain numbers.
     */
    public void PutArrayInList(List list, short[] bb) {
        if (list == null || bb == null || bb.length == 0)
            return;
        for (int i = 0; i < bb.length; i++) {
            list.add(bb[i]);
        }
    }

    /**
     * Same as the byte overload but boxes Integer values.
     */
    public void PutArrayInList(List list, int[] bb) {
        if (list == null || bb == null || bb.length == 0)
            return;
        for (int i = 0; i < bb.length; i++) {
            list.add(bb[i]);
        }
    }


    //=====================================shared preference

    public boolean SaveSharedPreference() {
        // Uses the "SavedGame" preference file with mode 0 (private) and stores the envelope under
        // the key of the same name.
        SharedPreferences sp = Applet.mainApp.getSharedPreferences("SavedGame", 0);
        return SaveSharedPreference(sp, "SavedGame");
    }

    /**
     * Serializes through toString, which stamps the current time and description, and writes the
     * result under the given key.
     */
    public boolean SaveSharedPreference(SharedPreferences sp, String source) {
        if (sp == null)
            return false;
        // Fewer than two sections is refused, so an empty or cleared map never overwrites a stored
        // save.
        if (savedata == null || savedata.size() < 2)
            return false;

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(source, this.toString());
        // apply() queues the write asynchronously, so a true return does not mean the data is
        // already on disk.
        editor.apply();

        // The toast shows whenever the write was queued.
        Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[7]);

        return true;
    }

    /**
     * Returns the raw envelope text, or "" when nothing is stored under "SavedGame".
     */
    public String LoadSharedPreference() {
        SharedPreferences sp = Applet.mainApp.getSharedPreferences("SavedGame", 0);
        return LoadSharedPreference(sp, "SavedGame");
    }

    /**
     * The text is not validated here; loadFromJson or the time and description getters parse it.
     */
    public String LoadSharedPreference(SharedPreferences sp, String source) {
        if (sp == null)
            return "";
        String data = sp.getString(source, "");
        return data;
    }

    /**
     * Removes the stored envelope from the same "SavedGame" file and key used for saving.
     */
    public boolean DeleteSharedPreference() {
        SharedPreferences sp = Applet.mainApp.getSharedPreferences("SavedGame", 0);
        return DeleteSharedPreference(sp, "SavedGame");
    }

    /**
     * Unlike saving, this uses commit(), which writes synchronously, but its result is not
     * returned, so true only means the preferences were present.
     */
    public boolean DeleteSharedPreference(SharedPreferences sp, String source) {
        if (sp == null)
            return false;
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(source);
        editor.commit();
        return true;
    }

    /**
     * Checks the same "SavedGame" file and key that the save and load methods use.
     */
    public boolean IsSharedPreference() {
        SharedPreferences sp = Applet.mainApp.getSharedPreferences("SavedGame", 0);
        return IsSharedPreference(sp, "SavedGame");
    }

    /**
     * Counts as present only when the stored text has at least two characters. It does not check
     * that the text parses.
     */
    public boolean IsSharedPreference(SharedPreferences sp, String source) {
        if (sp == null)
            return false;
        String data = sp.getString(source, "");
        if (data == null || data.length() < 2)
            return false;
        return true;
    }

    /**
     * Reads only the envelope's "time" field without parsing the inner data. It returns "" when
     * nothing is stored or the text or field is invalid.
     */
    public String GetSavedTimeByShared() {
        String data = LoadSharedPreference();
        if (data == null || data.length() < 2)
            return "";
        String time = "";
        try {
            // A missing "time" key throws JSONException, which yields "".
            JSONObject lootJson = new JSONObject(data);
            time = lootJson.getString("time");
        } catch (JSONException jsonException) {
            return "";

        } catch (NumberFormatException e) {
            return "";

        }
        return time;
    }

    /**
     * Same as GetSavedTimeByShared but returns the "scription" field that toString filled from
     * CurSavedGameDescription.
     */
    public String GetSavedScriptionByShared() {
        String data = LoadSharedPreference();
        if (data == null || data.length() < 2)
            return "";
        String scription = "";
        try {
            JSONObject lootJson = new JSONObject(data);
            scription = lootJson.getString("scription");
        } catch (JSONException jsonException) {
            return "";

        } catch (NumberFormatException e) {
            return "";

        }
        return scription;
    }

}
