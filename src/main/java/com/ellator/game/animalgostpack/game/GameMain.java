/*
 * Runs one gostop play session through static hooks. It creates the single Game_Gostop instance,
 * loads and frees its resources, and forwards touch, key, file, update and paint calls to it
 * through the GameInterface held in curGame. Two state values run side by side: gameState is the
 * phase (ready, run, pause, end, clear, all-in) and runState marks a short transition. A
 * PushGameState call first plays a leaving transition, and Update applies the pending phase a few
 * frames later. Each frame Update advances counters, roll-ups and scene effects, calls the game's
 * own Update, and returns what UpdateGameState reports. initialize or PrepareGamePlay must run
 * before LoadResource, because LoadResource uses gameGostop and curGame without null checks.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.data.prefs;
import com.ellator.game.animalgostpack.game.gostop.GamePlayer;
import com.ellator.game.animalgostpack.game.gostop.Game_Gostop;
import com.ellator.game.animalgostpack.game.gostop.QuestEffect;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;
import com.ellator.game.animalgostpack.lib.stVector2;

/**
 * All state is static, so there is one session at a time, and every method here reads and writes
 * the shared fields below.
 */
public class GameMain {

    /**
     * Phase values for gameState. runState reuses 0, 1 and 2: 0 is idle, 1 is entering a phase,
     * and 2 (GAME_STATE_PAUSE) is leaving for pushGameState.
     */
    public static final int GAME_STATE_READY = 0;
    public static final int GAME_STATE_RUN = 1;
    public static final int GAME_STATE_PAUSE = 2;
    public static final int GAME_STATE_NORMAL = 2;
    public static final int GAME_STATE_END = 3;
    public static final int GAME_STATE_CLEAR = 4;
    public static final int GAME_STATE_ALLIN = 5;
    public static final int GAME_STATE_MAXNUM = 6;
    public static final int RESULT_RILL_CNT = 100;
    public static final int TABLE_BET_HAS_MONEY_PER = 10;
    /**
     * Evaluates to -1000.
     */
    public static final int SCORE_BOARD_OFF_Y = -70000 / 70;
    public static final int COIN_CHIP_DIV = 1;
    public static final int ANIMAL_CHIP_DIV = 1;
    public static final int BET_CHIP_MAXNUM = 6;
    public static final int TEMP_IMG_MAXNUM = 5;
    public static final int ENEMY_ATK_CNT_DIV = 2;
    public static final int TIP_MAXNUM = 3;
    /**
     * aniLightBeam and imgBlkEff_Up are created once in LoadResource. FreeResource releases them
     * and sets them to null, so the next LoadResource builds them again.
     */
    public static AniContainer aniLightBeam;
    public static myImage imgBlkEff_Up;
    /**
     * press_key is the last key given to SetPressKey; press_tick is set with it and counts down by
     * one per Update until it reaches zero.
     */
    public static int press_key;
    public static int press_tick;
    public static int stepStore;
    /**
     * Reset to 0 on every ChangeGameState. In the clear phase InputKey accepts keys only once this
     * reaches 2 or board_draw_x is 0.
     */
    public static int stepLevel;
    /**
     * chipAniCnt, missionGageChangeTick, myChipChange_tick, coinChangeTick and comChipChange_tick
     * are countdowns that Update lowers by one per frame until they reach zero. Paint also lifts
     * the coin icon by twice coinChangeTick.
     */
    public static int chipAniCnt;
    public static int missionGageChangeTick;
    public static int myChipChange_tick;
    public static int coinChangeTick;
    public static int comChipChange_tick;
    /**
     * When nonzero, countBoardY and scoreBoardY rise by one per Update, so a negative value climbs
     * to 0 and then stays there.
     */
    public static int countBoardY;
    public static int scoreBoardY;
    /**
     * Chip roll-up: every second frame Update adds a nonzero gap's inc to it, and clears both once
     * the gap crosses zero.
     */
    public static long myChipInc;
    public static long comChipInc;
    public static long myChipGap;
    public static long comChipGap;
    public static int board_draw_x;
    public static int board_draw_y;
    /**
     * Displayed money for the hero and the enemy. Each frame Cur moves by Gap toward Target and is
     * clamped there. initialize sets Cur and Target to the real money, so no roll plays at the
     * start.
     */
    public static long aniMoneyCur;
    public static long aniMoneyTarget;
    public static long aniMoneyGap;
    public static long aniMoneyEneCur;
    public static long aniMoneyEneTarget;
    public static long aniMoneyEneGap;
    public static SceneCharacter sceneChar = new SceneCharacter();
    public static SceneCoin sceneCoin = new SceneCoin();
    public static AniContainer aniTemp;
    public static GeoRectEff geoRect = new GeoRectEff();
    public static QuestEffect questEff = new QuestEffect();
    /**
     * After LoadClass both fields point to the same Game_Gostop. curGame is used through the
     * interface, and gameGostop is used for calls that only the gostop game has.
     */
    public static GameInterface curGame;
    public static Game_Gostop gameGostop;
    public static int gameKind;
    public static int gameState;
    public static int runState;
    private static int curGameBatIndex;
    public static int gameState_tick;
    public static int runState_tick;
    public static int runStartTick;
    /**
     * The phase to enter once the leaving transition started by PushGameState finishes.
     */
    public static int pushGameState;
    /**
     * Per-phase images. ChangeGameState frees all of them before each new phase, and the pause
     * phase fills slots 0 and 1 for Paint.
     */
    public static myImage[] imgTemp = new myImage[TEMP_IMG_MAXNUM];
    public static String errorStr;
    /**
     * Countdown for the error banner. SetErrorLineString sets it to 80, Update lowers it, and
     * DrawErrorLine shapes the banner from it.
     */
    public static int tick_errorLineView;
    public static int ui_draw_y;
    public static int ui_board_y;
    public static int touchmeMoveUp;
    public static int touchmeChipStack;
    public static int touchmeInc;
    public static int touchmeDec;
    /**
     * These three totals are kept only in the packed form made by ClbUtil.PackValueCipher with
     * Applet.testValue. Read and write them only through the Get, Set and Add methods below, so
     * the same key is applied both ways.
     */
    private static int resRillRotCnt;
    private static long resGainChip;
    private static long resStackGainChip;

    /**
     * Packs the value before storing it. A raw store here would make GetResRillRotCnt unpack the
     * wrong number.
     */
    public static void SetResRillRotCnt(int value) {
        resRillRotCnt = ClbUtil.PackValueCipher(Applet.testValue, value);
    }

    public static int GetResRillRotCnt() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, resRillRotCnt);
    }

    /**
     * Read-modify-write: unpacks the current total, adds value and packs the sum again. The two
     * chip Add methods below work the same way.
     */
    public static void AddResRillRotCnt(int value) {
        SetResRillRotCnt(GetResRillRotCnt() + value);
    }

    public static void SetResGainChip(long value) {
        resGainChip = ClbUtil.PackValueCipher(Applet.testValue, value);
    }

    public static long GetResGainChip() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, resGainChip);
    }

    public static void AddResGainChip(long value) {
        SetResGainChip(GetResGainChip() + value);
    }

    public static void SetResStackGainChip(long value) {
        resStackGainChip = ClbUtil.PackValueCipher(Applet.testValue, value);
    }

    public static long GetResStackGainChip() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, resStackGainChip);
    }

    public static void AddResStackGainChip(long value) {
        SetResStackGainChip(GetResStackGainChip() + value);
    }

    public static void GameTimerStart() {
    }

    public static void GameTimerStop() {
    }

    public static void GameTimerPause() {
    }

    public static void GameTimerResume() {
    }

    public static boolean GameTouchEnable() {
        return true;
    }

    public static void SetGameEffect(int kind, long p1, long p2) {
    }

    public static void init() {
    }

    /**
     * Builds the touch layout for the current phase. The two params are used only in the run
     * phase, where they go to the game.
     */
    public static void SetTouch(int param1, int param2) {
        if (curGame == null) {
            return;
        }
        switch (gameState) {
            case GAME_STATE_RUN:
                curGame.TouchSetting(param1, param2);
                break;
            case GAME_STATE_PAUSE:
                // Pause popup buttons: 16 on the left and 17 on the right, each 150 pixels from
                // the centre and 200 below it. InputKey reads 17 as resume and 16 as end. Both are
                // appended to the current button list.
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 150, Graph.lcd_ch + 200, 280, 120, 1, 1, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 150, Graph.lcd_ch + 200, 280, 120, 1, 1, 0, 0);
                break;
            default:
                // Any other phase clears all touches and makes the whole screen one button 16, so
                // a tap anywhere reaches InputKey as key 16.
                TouchScreen.initTouch();
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
                break;

        }
    }

    public static void SetBaseTouch() {
    }

    /**
     * This and the delegations below return 0 or false when no game is loaded, so they can be
     * called before LoadClass.
     */
    public static int CheckButton(int btn_idx, int key) {
        if (curGame == null) {
            return 0;
        }
        return curGame.CheckButton(btn_idx, key);
    }

    public static boolean SaveFile(int file_id, int param1, int param2) {
        if (curGame == null) {
            return false;
        }
        return curGame.SaveFile(file_id, param1, param2);
    }

    public static boolean LoadFile(int file_id, int param1, int param2) {
        if (curGame == null) {
            return false;
        }
        return curGame.LoadFile(file_id, param1, param2);
    }

    public static boolean DeleteFile(int file_id, int param1, int param2) {
        if (curGame == null) {
            return false;
        }
        return curGame.DeleteFile(file_id, param1, param2);
    }

    public static void GameInitialize() {
        if (curGame == null) {
            return;

        }
        curGame.Initialize(0);

    }

    /**
     * Only the first call builds a Game_Gostop. Later calls keep the same instance and its data,
     * and only gameKind changes.
     */
    public static void LoadClass(int _gameKind) {
        gameKind = _gameKind;

        if (curGame == null) {
            gameGostop = new Game_Gostop();

            curGame = gameGostop;
        }

    }

    /**
     * Resets the session counters and views for a fresh round. LoadClass must run first, because
     * the lines below call gameGostop.
     */
    public static void initialize(int _gameKind) {
        LoadClass(_gameKind);
        missionGageChangeTick = 0;
        press_tick = 0;
        press_key = -1;
        stepStore = 0;
        chipAniCnt = 0;
        coinChangeTick = 0;
        scoreBoardY = 0;
        countBoardY = 0;
        board_draw_x = 0;
        board_draw_y = 0;

        gameGostop.GOSTOP_SetBoardStyle();

        myChipInc = comChipInc = 0;
        myChipGap = comChipGap = 0;
        myChipChange_tick = comChipChange_tick = 0;

        aniMoneyCur = aniMoneyTarget = CharacterManager.defaultHeroData.GetMoney();
        aniMoneyEneCur = aniMoneyEneTarget = CharacterManager.enemyData.GetMoney();
        aniMoneyEneGap = aniMoneyGap = 0;

        sceneChar.Initialize();

        Applet.moveApplyEffect.init();
        Applet.autoPlayControl.Init();
        questEff.Init();
        // Coins sit 20 pixels above board row QY[7], the same row that GetUserMoneyPosY uses for
        // the hero's money.
        sceneCoin.Init(gameGostop.QY[7] - 20);
        SetResRillRotCnt(0);
        SetResGainChip(0);
        SetResStackGainChip(0);

        // Entering the ready phase comes last. It also frees temp images, starts the entry
        // transition and rebuilds the touches.
        ChangeGameState(GAME_STATE_READY);

        Applet.netManager.adControl.HideBannerAd();
    }

    /**
     * Requires curGame to be set, since it is used here without a null check. The light beam
     * resources are created only when missing, so repeated calls do not load them again.
     */
    public static boolean LoadResource(int index) {
        Applet.bPlaying = true;

        Applet.MakeBackImage(1, CharacterManager.curEnemyIndex, 0);

        if (aniLightBeam == null) {
            final int ANI_LIGHT_BEAM = 10403;
            aniLightBeam = ClbLoader.CreateAniContainer(ANI_LIGHT_BEAM);
            imgBlkEff_Up = ClbLoader.CreateImage(18, 15, 0);

        }
        if (Applet.themaManager.GetCurThema() == 3) {
            Applet.gosQuest.LoadResource();

        }
        curGame.LoadResource(0);

        LoadCharacter();

        // Voices are requested for both the hero's style and the enemy's style.
        LoadVoiceSound(CharacterManager.pChar_hero.m_style);
        LoadVoiceSound(CharacterManager.pChar_enemy.m_style);

        gameGostop.initData();
        gameGostop.GOSTOP_SetBoardStyle();

        // A game that has already started restores prefs and enters process state 1. Otherwise the
        // game starts in process state 2.
        if (Applet.bGostopPlayStarted) {
            prefs.Load();
            gameGostop.ChangeProcessState(1);
        } else {
            gameGostop.ChangeProcessState(2);
        }

        // Starts the looping track on channel 16 only when that channel is not already playing it,
        // so the music does not restart.
        if (Sound.getCurPlayingIndex(16) != 56) {
            Sound.play(56, 0, true, 16);
        }

        ClbUtil.SystemGC();
        return true;
    }

    /**
     * Undoes LoadResource. It clears the playing flags, saves prefs, and frees the game, shared
     * and temp resources and the character data. It then switches channel 16 to the other looping
     * track unless that track is already playing.
     */
    public static boolean FreeResource(int index) {
        Applet.bPlaying = false;
        Applet.bGostopPlayStarted = false;

        prefs.Save();

        if (curGame != null) {
            curGame.FreeResource(0);

        }
        cons.SAFE_DELETE_ANICONTAINER(aniLightBeam);

        // Nulling after each delete lets LoadResource see the resource as missing and create it
        // again.
        aniLightBeam = null;
        cons.SAFE_DELETE_IMAGE(imgBlkEff_Up);

        imgBlkEff_Up = null;
        if (Applet.themaManager.GetCurThema() == 3) {
            Applet.gosQuest.FreeResource();

        }
        TempImageDeleteAll();
        CharacterManager.FreeDataAllCharacter();

        if (Sound.getCurPlayingIndex(16) != 57) {
            Sound.play(57, 0, true, 16);
        }

        ClbUtil.SystemGC();

        return true;
    }

    public static boolean LoadCharacter() {
        CharacterManager.LoadHeroResource();
        return true;
    }

    /**
     * Always passes 0 as the game kind to initialize. initData and the board style are set here,
     * and set again inside LoadResource when bResLoad is true.
     */
    public static boolean PrepareGamePlay(boolean bResLoad, int param) {
        initialize(0);

        gameGostop.initData();
        gameGostop.GOSTOP_SetBoardStyle();
        if (bResLoad) {
            LoadResource(param);

        }
        return true;
    }

    public static void StartGamePlay() {
        gameGostop.ChangeProcessState(1);
    }

    /**
     * A process index of -1 leaves the game in no process; StartGamePlay sets it back to 1.
     */
    public static void EndGamePlay() {
        gameGostop.m_CurrentPro = -1;
    }

    public static void DrawCharacter() {
    }

    /**
     * Frees every temp image slot and the temp animation, nulling each one so later draws and
     * deletes see it as gone.
     */
    public static void TempImageDeleteAll() {
        for (int i = 0; i < TEMP_IMG_MAXNUM; ++i) {
            cons.SAFE_DELETE_IMAGE(imgTemp[i]);
            imgTemp[i] = null;
        }
        cons.SAFE_DELETE_ANICONTAINER(aniTemp);
        aniTemp = null;

    }

    public static void TempImageDelete(int curTemp) {
        cons.SAFE_DELETE_IMAGE(imgTemp[curTemp]);

        imgTemp[curTemp] = null;
    }

    /**
     * Returns true when the key was handled here. Checks run in order: no key, transition in
     * progress, ready or end phase, clear phase, back key during the run, pause popup, all-in
     * popup, then touch-me key 20. Anything else goes to the game's InputProcess.
     */
    public static boolean InputKey(int key) {
        if (Applet.keyInput == 0) {
            return false;

        }
        // runState 1 or 2 means a transition is playing, so keys are ignored until it ends.
        if (runState == GAME_STATE_PAUSE || runState == 1) {
            return false;
        }

        // The ready and end phases drop pending keys, so they do not fire after the phase changes.
        if (gameState == GAME_STATE_READY || gameState == GAME_STATE_END) {
            Applet.KeyPressReset();
            return false;
        }

        if (gameState == GAME_STATE_CLEAR) {
            // The clear screen takes keys only when stepLevel has reached 2 or board_draw_x is 0.
            // Before that, keys are dropped and reported as handled.
            if (stepLevel >= 2 || board_draw_x == 0) {
                // Key 16 replays the stage. The stored stage page is clamped to the last valid
                // page, so with a maximum of 10 a stored 10 becomes 9. The characters, the
                // background and the session are then set up again.
                if (Applet.KeyPressCheck(16)) {
                    int curThema = Applet.themaManager.GetCurThema();
                    int curStagePage = Applet.themaManager.GetData(curThema, 0);

                    if (curStagePage >= ThemaManager.ThemaStageMax[curThema]) {
                        curStagePage = ThemaManager.ThemaStageMax[curThema] - 1;
                    }
                    CharacterManager.Prepare(curThema, curStagePage);
                    CharacterManager.SetEnemy(curThema);
                    Applet.m_BackImage_kind = -1;
                    Applet.MakeBackImage(1, 0, 0);
                    Sound.SetEf(39);

                    initialize(gameKind);
                } else if (Applet.KeyPressCheck(17)) {

                    // Key 17 on the clear screen ends play, clears the canvas stack and pushes
                    // screen 5.
                    Applet.GamePlayFinish();
                    Applet.popCanvasStackAll();
                    Applet.changeNextScreenPush(5, 0, 1, 0);
                }
            } else {

                Applet.KeyPressReset();
                return true;
            }

        }
        // Back key 17 during the run phase, with the game in process state 1, pushes screen 6 and
        // fires the scene event for themes 0, 1 and 2. Other themes get no event.
        if (Applet.KeyPressCheck(17)) {
            if (gameState == GAME_STATE_RUN) {
                if (curGame.GetProcState() == 1) {

                    Applet.ChangeMoveTick(-5, 17, 0, false);
                    Applet.changeNextScreenPush(6, 1, 0, 0);
                    GameTimerPause();

                    switch (Applet.themaManager.GetCurThema()) {
                        case 0:
                        case 1:
                            Applet.sceneControl_anim.MakeEventTrigger(0, 0, 1, 0);
                            break;

                        case 2:
                            Applet.sceneControl_aqua.MakeEventTrigger(0, 0, 1);
                            break;
                    }
                    return true;
                }

            }
        }
        // Pause popup: 17 resumes and 16 ends. PushGameState zeroes runState_tick, and it is then
        // set to -10. The leaving transition therefore lasts about sixteen frames instead of six,
        // and Paint's runState_tick + 10 starts the slide-out from 0.
        if (gameState == GAME_STATE_PAUSE) {

            if (Applet.KeyPressCheck(17)) {
                Applet.ChangeMoveTick(-5, 17);
                Applet.KeyPressReset();
                PushGameState(GAME_STATE_RUN);
                runState_tick = -10;

            } else if (Applet.KeyPressCheck(16)) {

                Applet.ChangeMoveTick(-5, 16);
                PushGameState(GAME_STATE_END);
                runState_tick = -10;

            }
            return true;
        }

        // In the all-in popup, any key that gets this far ends the session.
        if (gameState == GAME_STATE_ALLIN) {
            Applet.ChangeMoveTick(-5, 16);
            PushGameState(GAME_STATE_END);
            return true;
        }
        // Key 20 is the touch-me tap. TouchScreen.paramStore 1 or 2 spends touch coins, and 3 asks
        // for a reward video while the offer is shown.
        if (Applet.KeyPressCheck(20)) {
            if (TouchScreen.paramStore == 1 || TouchScreen.paramStore == 2) {
                int x = TouchScreen.pointerX;
                int y = TouchScreen.pointerY;

                // With touch coins left, the tap takes money from the enemy. With none left, it
                // opens the reward offer instead.
                if (CharacterManager.defaultHeroData.GetTouchmeCoinCnt() > 0) {
                    int effIndex = 0;

                    int subcoin = 0;

                    sceneChar.ChangeState(2, 0);

                    if (CharacterManager.enemyData.GetMoney() > 0) {
                        // The critical branch is taken when Rand(100) is below 10. The later
                        // Rand(100) < 60 picks state 7 for draws 0 to 59 and state 6 otherwise.
                        if (ClbUtil.Rand(100) < 10) {
                            // critical touch: takes five times the coins
                            sceneChar.ChangeState(1, -1);
                            sceneChar.ChangeState(ClbUtil.Rand(100) < 60 ? 7 : 6, 0);

                            subcoin += CharacterManager.GetCurTouchCoinCnt() * 5;
                            Applet.AddEffectList(15, x, y, 80, 0, 0);
                            if (CharacterManager.defaultHeroData.sceneVisual == 1) {
                                SetVoiceSound(CharacterManager.pChar_enemy.m_style, 1, 0, 0, 0);
                            }
                            Sound.SetEf(8);

                        } else {
                            subcoin += CharacterManager.GetCurTouchCoinCnt();

                            Applet.AddEffectList(12, x, y, 1, 0, 0);

                        }

                        // SubCoinEnemy returns what was actually taken, which is less than asked
                        // when the enemy is short. Only that amount becomes coins.
                        effIndex = SubCoinEnemy(subcoin);

                    } else {

                        Applet.AddEffectList(12, x, y, 0, 40, 0);
                    }
                    // A touch coin is spent only when coins were taken. If the enemy already had
                    // no money, effIndex stays 0 and nothing is spent.
                    if (effIndex > 0) {

                        MakeCoinByTouch(x, y - sceneCoin.worldY, effIndex);

                        // The tap that empties the enemy's money ends their side and clears the
                        // touches.
                        if (CharacterManager.enemyData.GetMoney() <= 0) {
                            gameGostop.EnemyEndApply();
                            Applet.TouchSetting(0, 0);
                        }

                    }
                    if (CharacterManager.defaultHeroData.sceneVisual == 1) {
                        geoRect.AddEff_MoneyShoot(TouchScreen.pointerX);
                    }
                    Sound.SetEf(12);
                    // Moving gameState_tick to 200 closes the 100-to-200 window in which
                    // DrawTouchMe shows its hint.
                    if (gameState == GAME_STATE_RUN && gameState_tick < 200) {
                        gameState_tick = 200;
                    }

                } else {

                    Applet.AddEffectList(12, x, y, 0, 40, 0);

                    Sound.SetEf(3);
                    // 120 keeps the reward balloon drawn by DrawTouchMe and makes paramStore 3
                    // taps count.
                    CharacterManager.defaultHeroData.touchmeAdsViewTick = 120;
                    Applet.TouchSetting(0, 0);

                    // If the next reward video time is still in the future, it is moved to now,
                    // along with the enable times of the three entries named in use_rv.
                    if (Applet.netManager.adControl.videoRewardEnableTick > ClbUtil.CurrentTimeMs()) {
                        Applet.netManager.adControl.videoRewardEnableTick = ClbUtil.CurrentTimeMs();
                        for (int i = 0; i < 3; i++) {
                            Applet.netManager.adControl.videoRewardEnableTime[Applet.netManager.adControl.use_rv[i]] = ClbUtil.CurrentTimeMs();

                        }
                    }
                }
            } else if (TouchScreen.paramStore == 3 && CharacterManager.defaultHeroData.touchmeAdsViewTick > 0) {
                // reward video for more touch coins
                if (Applet.netManager.adControl.CheckAvailRvBtn(4, 0, 0)) {
                    // Runs only when CheckAvailRvBtn allows it. Clearing touchmeAdsViewTick
                    // afterwards hides the offer and stops further paramStore 3 handling.
                    Applet.ChangeMoveTick(-5, 2);

                    Applet.netManager.adControl.ShowRewardVideo();
                    CharacterManager.defaultHeroData.touchmeAdsViewTick = 0;

                    Applet.TouchSetting(0, 0);
                }

            }
            // Keys are reset whichever branch ran, so the same tap is not handled again next
            // frame.
            Applet.KeyPressReset();
            return true;
        }

        return curGame.InputProcess(Applet.keyInput);

    }

    public static boolean TouchDrag(int point_x, int point_y) {
        return curGame.TouchDrag(point_x, point_y);
    }

    public static boolean TouchClick(int point_x, int point_y) {
        return curGame.TouchClick(point_x, point_y);
    }

    public static boolean TouchRelease(int point_x, int point_y) {
        return curGame.TouchRelease(point_x, point_y);
    }

    /**
     * Does not change the phase now. It starts the leaving transition, and Update calls
     * ChangeGameState(pushGameState) once runState_tick passes 5.
     */
    public static void PushGameState(int _state) {
        pushGameState = _state;

        ChangeRunState(GAME_STATE_PAUSE);
    }

    public static void ChangeRunState(int _state) {
        runState = _state;
        runState_tick = 0;
    }

    /**
     * Enters a phase: zeroes its tick and stepLevel, starts the entry transition (runState 1),
     * frees the previous phase's temp images, runs the phase setup, then rebuilds touches. Because
     * temp images are freed first, a phase's images must be loaded inside its own case.
     */
    public static void ChangeGameState(int _state) {
        gameState = _state;
        gameState_tick = 0;
        stepLevel = 0;

        ChangeRunState(1);

        TempImageDeleteAll();
        switch (_state) {
            case GAME_STATE_READY:
                Applet.netManager.adControl.HideBannerAd();
                break;

            case GAME_STATE_ALLIN:

                // Wraps the warning text into text set 1 for Paint, then switches back to set 0.
                ClbTextData.SetTextIndex(1);
                Applet.tempString = Game_Popup.warnString[4];
                ClbTextData.WordWrapingPage(Applet.tempString, 400
                        , 200, cons.TEXT_GAP_NORMAL, 1);
                ClbTextData.SetTextIndex(0);

                SetVoiceSound(CharacterManager.pChar_hero.m_style, 3, 0, 0, 0);
                Sound.SetEf(32);
                break;

            case GAME_STATE_PAUSE:
                ClbTextData.SetTextIndex(1);
                Applet.tempString = Game_Popup.warnString[1];
                ClbTextData.WordWrapingPage(Applet.tempString, 400
                        , 200, cons.TEXT_GAP_NORMAL, 1);
                ClbTextData.SetTextIndex(0);

                imgTemp[0] = ClbLoader.CreateImage(4877, 0, 0);
                imgTemp[1] = ClbLoader.CreateImage(4872, 0, 0);

                break;

            case GAME_STATE_END:
                // End of session: adds the struck-animal total to the hero data and resets the
                // counter before saving, so that total is added only once.
                CharacterManager.defaultHeroData.AddAnimalCnt(Applet.sceneControl_anim.GetCntStrikeAnimalTotal());
                Applet.sceneControl_anim.InitAnimalCnt();
                Applet.SaveFile(3, 0, 0);
                Applet.SaveFile(14, 0, 0);
                Applet.SaveFile(12, 0, 0);
                Applet.SaveFile(11, 0, 0);
                Applet.netManager.adControl.HideBannerAd();
                break;

            case GAME_STATE_CLEAR:
                switch (Applet.themaManager.GetCurThema()) {
                    case 0:
                    case 1:
                        Applet.sceneControl_anim.MakeEventTrigger(0, 0, 1, 1);
                        break;

                    case 2:
                        Applet.sceneControl_aqua.MakeEventTrigger(0, 0, 1);
                        break;
                }

                // Paint plays this clear animation from tick 0. Creation may return null, and both
                // this line and Paint check for that.
                aniTemp = ClbLoader.CreateAniContainer(10404);
                if (aniTemp != null) {
                    aniTemp.tick = 0;
                }
                Sound.SetEf(37);
                break;

            default:
                break;
        }

        SetTouch(0, 0);
    }

    /**
     * Advances both ticks even while leaving a phase, but does nothing more until the new phase is
     * applied. Returns 2 once the end phase is 5 ticks old, or at once in the clear phase;
     * otherwise returns 0.
     */
    public static int UpdateGameState() {

        gameState_tick++;
        runState_tick++;

        if (runState == GAME_STATE_PAUSE) {
            return 0;
        }

        switch (gameState) {
            case GAME_STATE_READY:
                // The board slides by 20 per frame until it reaches 0, e.g. 50 → 30 → 10 → clamped
                // 0, and the next frame enters the run phase. initialize sets it to 0, so by
                // default the run phase starts on the first frame.
                if (board_draw_y > 0) {
                    board_draw_y -= 20;

                    if (board_draw_y <= 0) {
                        board_draw_y = 0;
                    }
                } else {
                    ChangeGameState(GAME_STATE_RUN);

                }

                break;

            case GAME_STATE_RUN:

                Applet.autoPlayControl.Update();

                Applet.slotManager_anim.ControlPreObject();

                break;

            case GAME_STATE_PAUSE:
            case GAME_STATE_ALLIN:
                // Tick 1 is the first update after entering the phase, so the sound plays once.
                if (gameState_tick == 1) {
                    Sound.SetEf(2, 0);
                }
                break;

            case GAME_STATE_END:
                // Paint's black overlay adds 50 alpha per tick, so it is near full around tick 5,
                // the same point at which this reports the end.
                if (gameState_tick >= 5) {
                    return 2;
                }
                break;

            case GAME_STATE_CLEAR:
                return 2;

            default:
                break;
        }

        return 0;
    }

    /**
     * Per-frame step. A running script takes the whole frame. Otherwise the order is character
     * control, transition handling, countdowns, chip and money roll-ups, events, scene effects and
     * the game's Update. UpdateGameState runs last, and its value is returned.
     */
    public static int Update() {

        if (UpdateScript()) {
            return 0;

        }
        CharacterManager.charControlEne.CharControl(CharacterManager.curEnemyIndex);
        CharacterManager.charControlHero.CharControl(CharacterManager.defaultHeroIndex);
        switch (runState) {
            case 1:
                // The entry transition ends after more than 5 ticks, and runState returns to idle,
                // 0.
                if (runState_tick > 5) {
                    runState = GAME_STATE_READY;
                }
                break;

            case GAME_STATE_PAUSE:
                if (runState_tick > 5) {
                    // The leaving transition is done, so the pushed phase is applied now.
                    ChangeGameState(pushGameState);
                }
                break;

            default:

                break;
        }
        if (coinChangeTick > 0) {
            coinChangeTick--;
        }

        if (myChipChange_tick > 0) {
            myChipChange_tick--;
        }

        if (comChipChange_tick > 0) {
            comChipChange_tick--;
        }

        // Every second frame the gap moves by its inc, which should have the opposite sign;
        // crossing zero clears both. E.g. gap 100 with inc -30 gives 70, 40, 10, then -20, which
        // resets to 0.
        if (myChipGap != 0 && (Applet.tick & 1) == 0) {

            if (myChipGap > 0) {
                myChipGap += myChipInc;
                if (myChipGap <= 0) {
                    myChipInc = 0;
                    myChipGap = 0;
                }
            } else {
                myChipGap += myChipInc;
                if (myChipGap >= 0) {
                    myChipInc = 0;
                    myChipGap = 0;
                }
            }
        }

        if (comChipGap != 0 && (Applet.tick & 1) == 0) {

            if (comChipGap > 0) {
                comChipGap += comChipInc;
                if (comChipGap <= 0) {
                    comChipInc = 0;
                    comChipGap = 0;
                }
            } else {
                comChipGap += comChipInc;

                if (comChipGap >= 0) {
                    comChipInc = 0;
                    comChipGap = 0;
                }
            }
        }

        // Displayed money steps by the gap and is clamped at the target, e.g. 1000 to 1300 with a
        // gap of 100 takes three frames.
        if (aniMoneyCur != aniMoneyTarget) {

            aniMoneyCur += aniMoneyGap;

            if (aniMoneyGap < 0) {
                if (aniMoneyCur <= aniMoneyTarget) {
                    aniMoneyCur = aniMoneyTarget;
                }
            } else {

                if (aniMoneyCur >= aniMoneyTarget) {
                    aniMoneyCur = aniMoneyTarget;
                }
            }

        }

        if (aniMoneyEneCur != aniMoneyEneTarget) {

            aniMoneyEneCur += aniMoneyEneGap;

            if (aniMoneyEneGap < 0) {
                if (aniMoneyEneCur <= aniMoneyEneTarget) {
                    aniMoneyEneCur = aniMoneyEneTarget;
                }
            } else {

                if (aniMoneyEneCur >= aniMoneyEneTarget) {
                    aniMoneyEneCur = aniMoneyEneTarget;
                }
            }

        }
        if (press_tick > 0) {
            press_tick--;
        }

        if (chipAniCnt > 0) {
            chipAniCnt--;
        }

        if (missionGageChangeTick > 0) {
            missionGageChangeTick--;
        }

        if (scoreBoardY != 0) {
            scoreBoardY++;
        }

        if (countBoardY != 0) {
            countBoardY++;

        }
        if (tick_errorLineView != 0) {
            tick_errorLineView--;
        }

        // Events run only while any are queued.
        if (Applet.gameEvent.eventCnt > 0) {
            EVE_Control();

        }
        sceneChar.Update();
        int curThema = Applet.themaManager.GetCurThema();
        // Themes 0 and 1 update the animal scene and theme 2 the aqua scene. Theme 3 updates the
        // quest effect below instead.
        switch (curThema) {
            case 0:
            case 1:
                Applet.sceneControl_anim.Update();
                break;

            case 2:
                Applet.sceneControl_aqua.Update();
                break;
        }
        sceneCoin.Update();
        geoRect.Update();
        if (curThema == 3) {
            questEff.Update();

        }
        Applet.moveApplyEffect.UpdateMoveApplyEffect();

        curGame.Update();
        return UpdateGameState();

    }

    /**
     * Draws the frame: the background buffer with optional zoom, shake and flash, then quest
     * overlays, the game, coins and effects. The coin HUD, the error banner and the phase overlay
     * are drawn on top.
     */
    public static void Paint() {
        int curThema = Applet.themaManager.GetCurThema();
        if (curThema == 0 || curThema == 1) {
            if (CharacterManager.defaultHeroData.pictureVisual == 1) {

                // Punch zoom for state 2 is 100 + 2t for ticks 0 to 4, then 100 + 2(10 - t). Tick
                // 4 gives 108, tick 5 peaks at 110, tick 6 is back at 108, and tick 10 or later
                // leaves 100.
                int zoom = 100;

                if (sceneChar.CheckState(2) > 0) {
                    if (sceneChar.state_tick[2] < 5) {
                        zoom += sceneChar.state_tick[2] * 2;
                    } else if (sceneChar.state_tick[2] < 10) {
                        zoom += (10 - sceneChar.state_tick[2]) * 2;
                    }
                }

                // State 3 shrinks instead: 100 - t up to tick 4, then 100 - (10 - t) up to tick 9,
                // with the lowest value, 95, at tick 5.
                if (sceneChar.CheckState(3) > 0) {
                    if (sceneChar.state_tick[3] < 5) {
                        zoom -= sceneChar.state_tick[3];

                    } else if (sceneChar.state_tick[3] < 10) {
                        zoom -= (10 - sceneChar.state_tick[3]);
                    }
                }

                int move_x = 0;
                int move_y = 0;
                // Shake: odd ticks move by +2t and even ticks by -2t, so the swing widens as the
                // tick grows, e.g. tick 3 → +6 and tick 4 → -8. State 7 does the same vertically.
                if (sceneChar.CheckState(6) > 0) {
                    if (sceneChar.state_tick[6] % 2 == 1) {
                        move_x += sceneChar.state_tick[6] * 2;
                    } else {
                        move_x -= sceneChar.state_tick[6] * 2;

                    }
                }

                if (sceneChar.CheckState(7) > 0) {
                    if (sceneChar.state_tick[7] % 2 == 1) {
                        move_y += sceneChar.state_tick[7] * 2;
                    } else {
                        move_y -= sceneChar.state_tick[7] * 2;

                    }
                }
                Graph.CopyImageFrameBufferScale(move_x + Graph.lcd_cw, Graph.lcd_ch+move_y, 1, 1, zoom, zoom, 0);
                // Flash overlay alpha is 25t, rising to 225 at tick 9, then (20 - t) × 25 falling,
                // e.g. tick 12 → 200.
                if (sceneChar.CheckState(1) > 0) {
                    if (sceneChar.state_tick[1] < 10) {
                        PixelOp.set(Applet.gPixelOp, 4, sceneChar.state_tick[1] * 25, sceneChar.state_param[1]);
                    } else {
                        PixelOp.set(Applet.gPixelOp, 4, (20 - sceneChar.state_tick[1]) * 25, sceneChar.state_param[1]);

                    }
                    Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
                }
            } else {
                Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
            }
        } else {
            Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
        }
        if (curThema == 3) {
            questEff.DrawEffect();
            Applet.gosQuest.DrawGameUi();
            Applet.gosMission.DrawGameMisionMode();

        }

        // Canvas 12 gets only the background and the quest overlays.
        if (Applet.getActiveCanvasId() == 12) {
            return;

        }
        geoRect.Paint();
        curGame.Paint();
        sceneCoin.Paint();
        curGame.DrawEffect();

        if (curThema == 3) {
            Applet.moveApplyEffect.DrawMoveApplyEffect();
        } else {

            if (CharacterManager.defaultHeroData.sceneVisual != 0) {
                // The angle steps by 2 per frame and wraps every 180 ticks.
                Graph.DrawImageRotate(Applet.imgHillObj, Graph.lcd_cw + 210, -5, 0, 0, 0, 1, 1, (Applet.tick % 180) * 2, 0, 0, null);

                switch (curThema) {
                    case 0:
                    case 1:
                        Applet.sceneControl_anim.Paint(0);
                        break;

                    case 2:
                        Applet.sceneControl_aqua.Paint(0);
                        break;
                }

                // After a coin is gained, the icon and count rise by 2 × coinChangeTick and settle
                // back over 5 frames.
                Graph.DrawImage(Applet.imgIconPlusShop, GetCoinPosX(), GetCoinPosY() - (coinChangeTick << 1), 0, 1, 0, 1, 1, 0, null);

                if (CharacterManager.defaultHeroData.GetCoinCnt() > 0) {
                    Applet.DrawNumberDotSplit(CharacterManager.defaultHeroData.GetCoinCnt(), GetCoinPosX() + 15, GetCoinPosY() + 8 - (coinChangeTick << 1), 1, 1, 0x00ffff, -4, Applet.imgNumber_chip_middle, 14, 100, 100, null, true);
                }
                // The gauge is fed by GetCoinSubCnt, which AddCoinSubAdd keeps below 10 after each
                // conversion.
                Applet.DrawGageAndFrame(GetCoinPosX() - 35, GetCoinPosY() + 30, Applet.imgCoinGage, 1, Applet.imgCoinGage, 0, -4, 1, 10, CharacterManager.defaultHeroData.GetCoinSubCnt(), null);

                Applet.moveApplyEffect.DrawMoveApplyEffect();

            } else {
                Applet.moveApplyEffect.DrawExclude(0);

            }
        }
        if (tick_errorLineView > 0) {
            DrawErrorLine(Graph.lcd_cw, Graph.lcd_h - 270);
        }

        if (gameState == GAME_STATE_END) {
            // Fades toward black, adding 50 alpha per tick.
            PixelOp.set(Applet.gPixelOp, 1, gameState_tick * 50, -16777216L);
            Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
        } else if (gameState == GAME_STATE_CLEAR) {
            if(aniTemp != null) {
                AniContainer.Update(aniTemp);

                KeyAniManager.Paint_OP_Container_Ani(aniTemp, aniTemp.tick, Graph.lcd_cw, Graph.lcd_h - 550, 0, 100, 100, 0, 0, 0, 0, 0xFF000000);

            }
        } else if (gameState == GAME_STATE_PAUSE || gameState == GAME_STATE_ALLIN) {
            int draw_x = Graph.lcd_cw;
            int draw_y = Graph.lcd_ch;

            // Leaving slides with mode 2 and entering with mode 1. The +10 offsets the -10 start
            // that InputKey sets.
            if (runState == GAME_STATE_PAUSE) {
                draw_x += Applet.PopupMoveTick(75, 15, runState_tick + 10, 2);
            } else {
                draw_x += Applet.PopupMoveTick(75, 15, runState_tick, 1);
            }

            // Popup text comes from text set 1, filled in ChangeGameState, and set 0 is restored
            // afterwards.
            ClbTextData.SetTextIndex(1);
            Applet.DrawPopupWarn(draw_x, draw_y, 600, 260, 1, 1, 10, 8, 220, LanguageGlobal.STR_SRC_ETC[7]);

            Graph.DrawImage(imgTemp[0], draw_x + 220, draw_y + 60, 0, 0, 0, 1, 1, 0 , null);

            Graph.DrawImage(imgTemp[1], draw_x - 230, draw_y + 60, 0, 0, 0, 1, 1, 0  , null);

            Graph.SetColor(-12770294);
            ClbTextData.DrawCurPageText(draw_x, draw_y - 70, 1, 1, cons.TEXT_GAP_NORMAL, -1);
            ClbTextData.SetTextIndex(0);

        }
    }

    public static void DrawGameBack() {
        gameGostop.BC_DrawBack(Graph.lcd_cw, Graph.lcd_ch);
    }

    /**
     * The banner is shaped from the 80-tick countdown. Ticks 80 to 76 use height (80 - t) × 20,
     * e.g. tick 78 → 40; ticks 75 to 5 use full height 100; below 5 the height is t × 20, e.g.
     * tick 2 → 40. Strings shorter than 2 characters are not drawn.
     */
    public static void DrawErrorLine(int pos_x, int pos_y) {
        if (errorStr == null || errorStr.length() < 2) {
            return;

        }
        Applet.gPixelOp.kind = 0;
        int sizeY = 100;
        if (tick_errorLineView < 5) {
            PixelOp.set(Applet.gPixelOp, 1, tick_errorLineView * 50, -16777216L);
            sizeY = tick_errorLineView * 20;
        } else if (tick_errorLineView <= 75) {
            sizeY = 100;
        } else {
            PixelOp.set(Applet.gPixelOp, 1, (80 - tick_errorLineView) * 50, -16777216L);
            sizeY = (80 - tick_errorLineView) * 20;
        }
        Graph.DrawImageScale(Applet.img_display_line, pos_x, pos_y, 0, 0, 0, 100, sizeY, 1, 1, 0, 0, Applet.gPixelOp);
        // kind is set to 0 above, and the text shows only if it is still 0 after the optional
        // PixelOp.set calls.
        if (Applet.gPixelOp.kind == 0) {
            Applet.DrawShadowString(pos_x, pos_y, 1, 1, 0xFFffff00, 0L, errorStr);
        }
    }

    public static void SetErrorLineString(final String str) {
        errorStr = str;
        tick_errorLineView = 80;
    }

    /**
     * Shows the reward balloon while touchmeAdsViewTick is positive, and the touch-me hint between
     * ticks 100 and 200 of the run phase. InputKey closes that window early by moving the tick to
     * 200.
     */
    public static void DrawTouchMe() {

        if (CharacterManager.defaultHeroData.touchmeAdsViewTick > 0) {
            if (CharacterManager.defaultHeroData.touchmeAdsViewTick > 0) {

                Graph.DrawImageScale(Applet.imgSpeechBalloon, Graph.lcd_cw - 120, 50, 0, 0, 0, 50, 50, 1, 1, 2, 0, null);
                ClbTextData.DrawDirectWraping(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_CONTINUE_TOUCH_ME], Graph.lcd_cw - 120, 45, 400, 80, 0xFFffffff, 1, 1, -1L, 3, 3);
                Applet.DrawImageScaleByMoveTick(Applet.imgBtnReward, Graph.lcd_cw - 200, 150, 0, 1, 0, 1, 1, 0, null, 2, 0, 0, 50, 0);
            }
        }
        if (gameState == GAME_STATE_RUN) {
            if (gameState_tick > 100 && gameState_tick < 200) {
                Graph.DrawImageScale(Applet.imgSpeechBalloon, Graph.lcd_cw - 60, 120, 0, 0, 0, 60, 60, 1, 1, 0, 0, null);
                ClbTextData.DrawDirectWraping(LanguageGlobal.STR_SRC_ETC_3[LanguageGlobal.STR_ETC_TOUCH_ME], Graph.lcd_cw - 60, 116, 400, 80, 0xFFffffff, 1, 1, -1L, 3, 3);

            }
        }
    }

    /**
     * True while a script is active, which makes Update skip the rest of the frame.
     */
    public static boolean UpdateScript() {
        if (Applet.gameScript.scriptMode > 0) {
            Applet.gameScript.Run();
            return true;
        }
        return false;
    }

    public static void StageSuccess() {
        CharacterManager.charControlHero.ChangeCharFace(CharacterManager.curEnemyIndex, 2, 120, false);
        CharacterManager.charControlEne.SetMovePattern(CharacterManager.curEnemyIndex, 1, 1, 120, 0, 0, 0);

        curGame.TouchSetting(0, 0);
    }

    /**
     * Sets up the scrollable payout table: one drag area and a close button 17. Table height is
     * frame gameKind + 1 of imgTemp[1], or 2000 when there is no image, and at least 1000.
     * Scrolling runs from 0 down to -(height - 900), e.g. 1500 → -600.
     */
    public static void SetTouchPayout() {
        TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_ch - 508, 680, 965, 1, 0, 0, 0);
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 485, 200, 60, 1, 1, 0, 0);
        TouchScreen.dragTime = 50;

        int tableHeight;
        if (imgTemp[1] != null) {
            tableHeight = myImage.getHeight_Image(imgTemp[1], gameKind + 1);
        } else {
            tableHeight = 2000;
        }
        // The limits go to touch area 0, which is the area added above only if the area list was
        // empty on entry.
        stVector2 scrollRange = TouchScreen.mTouchArea[0].minmax_height;
        if (tableHeight < 1000) {
            tableHeight = 1000;
        }
        // scroll limit: table height minus the visible area
        scrollRange.x = -(tableHeight - 900);
        TouchScreen.mTouchArea[0].minmax_height.y = 0;
    }

    /**
     * State 1 frees temp images and plays one sound, and state 2 plays another; other states do
     * nothing.
     */
    public static void SetPayoutTable(int _state) {
        if (_state == 1) {
            TempImageDeleteAll();
            Sound.SetEf(4, 0);
        } else if (_state == 2) {
            Sound.SetEf(2, 0);
        }
    }

    /**
     * Opening (any state but 2) slides by PopupMoveTick. Closing moves left 150 per tick, capped
     * at 5 ticks or 750 pixels. The table image is clipped to the window and offset by the drag
     * position of touch area 0.
     */
    public static void DrawPayoutTable(int pos_x, int pos_y, int _state, int _tick) {
        int draw_x;
        if (_state != 2) {
            draw_x = pos_x - Applet.PopupMoveTick(75, 15, _tick, 1);
        } else {
            draw_x = pos_x - (_tick > 5 ? 5 : _tick) * 150;
        }
        int draw_y = pos_y - 670;

        PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
        Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
        Graph.SetColor(-16183021);
        Graph.FillRect(draw_x, draw_y, 680, 980, 1, 1);
        Graph.SetClip(draw_x, draw_y - 478, 700, 965, 1, 0);
        Graph.DrawImage(imgTemp[1], draw_x, draw_y - 460 + TouchScreen.mTouchArea[0].curDrag.y, 0, gameKind + 1, 0, 1, 0, 0, null);
        TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
        Graph.ResetClip();
        Applet.DrawTitleWindow(draw_x, draw_y, 690, 1100, 1, 1, 0, 0, -1, imgTemp[0], null);
    }

    /**
     * Stores the clear first, then leaves the game.
     */
    public static void StageClear() {
        StageClearApply();

        StageClearNext();
    }

    public static void StageClearApply() {
        int curThema = Applet.themaManager.GetCurThema();
        // Sets slot 4 to 1 and slot 8 to 0 for the current theme, then saves file 20 for that
        // theme.
        Applet.themaManager.SetData(curThema, 4, 1);
        Applet.themaManager.SetData(curThema, 8, 0);
        Applet.SaveFile(20, curThema, 0);
    }

    /**
     * Theme 3 goes to screen 4, and all other themes go to screen 5.
     */
    public static void StageClearNext() {
        Applet.GamePlayFinish();
                    
        if (Applet.themaManager.GetCurThema() == 3) {
            Applet.changeNextScreenPush(4, 0, 1, 0);
            
        } else {
            Applet.changeNextScreenPush(5, 0, 1, 0);
        }
        Sound.SetEf(2, 0);
    }

    /**
     * Saves file 4 twice: once for the hero index and once for the enemy's kind.
     */
    public static void SaveCharacterGameResult() {
        Applet.SaveFile(4, CharacterManager.defaultHeroIndex, 0);
        Applet.SaveFile(4, CharacterManager.pChar_enemy.cha_kind, 0);
    }

    /**
     * Ten sub-coins make one coin: e.g. 7 + 5 = 12 gives one coin and leaves (12 - 10) % 10 = 2.
     */
    public static void AddCoinSubAdd(int cnt) {
        CharacterManager.defaultHeroData.AddCoinSubCnt(cnt);

        if (CharacterManager.defaultHeroData.GetCoinSubCnt() >= 10) {
            CharacterManager.defaultHeroData.AddCoinCnt(1);
            CharacterManager.defaultHeroData.SetCoinSubCnt((CharacterManager.defaultHeroData.GetCoinSubCnt() - 10) % 10);

            // The sound plays on canvas 12 when scene sound is on. Elsewhere it plays only when
            // scene visuals and scene sound are both on.
            if (Applet.getActiveCanvasId() == 12 && CharacterManager.defaultHeroData.sceneSound == 1 || Applet.getActiveCanvasId() != 12 && CharacterManager.defaultHeroData.sceneVisual == 1 && CharacterManager.defaultHeroData.sceneSound == 1) {
                Sound.SetEf(39);

            }

            // Starts the 5-frame lift of the coin icon in Paint.
            coinChangeTick = 5;

        }
    }

    /**
     * Themes 0 and 1 place the coin HUD relative to the house and theme 2 uses a fixed spot. Other
     * themes return 0.
     */
    public static int GetCoinPosX() {
        int pos_x = 0;

        switch (Applet.themaManager.GetCurThema()) {
            case 0:
            case 1:
                pos_x = Applet.sceneControl_anim.house.draw_x - 25;
                break;
            case 2:
                pos_x = Graph.lcd_w - 140;
                break;
            default:
                break;
        }
        return pos_x;
    }

    public static int GetCoinPosY() {
        int pos_y = 0;

        switch (Applet.themaManager.GetCurThema()) {
            case 0:
            case 1:
                pos_y = Applet.sceneControl_anim.house.draw_y - 110;
                break;
            case 2:
                pos_y = 22;
                break;
            default:
                break;
        }
        return pos_y;
    }

    /**
     * Touches are rebuilt when Run returns true. The method always returns true.
     */
    public static boolean EVE_Control() {
        if (Applet.gameEvent.Run()) {
            SetTouch(0, 0);
        }
        return true;
    }

    /**
     * An evt of -1 stops the running event instead of queuing a new one.
     */
    public static void SetEvent(int evt, int param, int param2, int param3,
            int param4, int param5, int param6, int param7) {
        if (evt != -1) {
            Applet.gameEvent.Set(0, evt, param, param2, param3, param4, param5, param6, param7);
        } else {
            Applet.gameEvent.ForceExit();
        }
    }

    public static void EVE_Draw() {
        if (Applet.gameEvent.eventCnt <= 0) {
            return;

        }
        Applet.gameEvent.Draw();
    }

    /**
     * The same amount is added to both the current chips and the chip count.
     */
    public static void AddChip(long addChip) {

        curGame.AddCurChip_Game(addChip);


        curGame.AddChipCount_Game(addChip);
    }

    /**
     * Only a key of 0 or more plays the press sound; press_tick then counts down in Update.
     */
    public static void SetPressKey(int key, int tick) {
        press_key = key;
        press_tick = tick;

        if (key >= 0) {
            SoundEff(1, 1, 0, 0);
        }
    }

    public static void SoundEff(int param1, int param2, int param3, int param4) {
        if (param1 >= 0) {
            Sound.SetEf(param1, param2);
        }
    }

    /**
     * Returns what was taken: the full amount if the enemy has it, otherwise all that is left,
     * e.g. money 30 with a request of 50 → 30, leaving 0. Returns 0 if the enemy has no money.
     */
    public static int SubCoinEnemy(int subCoin) {
        if (CharacterManager.enemyData.GetMoney() <= 0) {
            return 0;
        }

        if (CharacterManager.enemyData.GetMoney() >= subCoin) {
            CharacterManager.enemyData.AddMoney(-subCoin);
            return subCoin;
        }
        long leftCoin = CharacterManager.enemyData.GetMoney();
        CharacterManager.enemyData.AddMoney(-(int) leftCoin);
        return (int) leftCoin;

    }

    public static void MakeCoinSplatterSnd() {
    }

    /**
     * Splits startVelo into groups for each entry of COIN_SCENE_CNT, from the last entry to the
     * first, and passes the remainder on to the next entry. With entries 1, 10 and 100 in that
     * order, 235 makes 2 groups of 100, 3 of 10 and 5 of 1.
     */
    public static void MakeCoinsScene(int start_x, int start_y, int startVelo) {

        for (int i = CharacterManager.COIN_SCENE_CNT.length - 1; i >= 0; i--) {
            if (startVelo >= CharacterManager.COIN_SCENE_CNT[i]) {
                sceneCoin.CoinGenerateByAttack(start_x, start_y, startVelo / CharacterManager.COIN_SCENE_CNT[i], CharacterManager.COIN_SCENE_CNT[i]);
                startVelo -= (startVelo / CharacterManager.COIN_SCENE_CNT[i]) * CharacterManager.COIN_SCENE_CNT[i];
            }

        }
    }

    /**
     * Spends one touch coin per call whatever the amount. InputKey calls this only when coins were
     * actually taken, passing y relative to sceneCoin.worldY.
     */
    public static void MakeCoinByTouch(int start_x, int start_y, int startVelo) {

        CharacterManager.defaultHeroData.AddTouchmeCoinCnt(-1);

        MakeCoinsScene(start_x, start_y, startVelo);
    }

    /**
     * Both money labels sit 330 pixels right of centre; the hero's is on board row QY[7] and the
     * enemy's on QY[6].
     */
    public static int GetUserMoneyPosX() {
        return Graph.lcd_cw + 330;
    }

    public static int GetUserMoneyPosY() {
        return gameGostop.QY[7] + 10;
    }

    public static int GetEnemyMoneyPosX() {
        return Graph.lcd_cw + 330;
    }

    public static int GetEnemyMoneyPosY() {
        return gameGostop.QY[6] + 10;

    }

    public static void LoadVoiceSound(int charStyle) {
    }

    /**
     * Plays a voice chosen by style and kind. Style 4 uses its own fixed indices. Kinds 7, 9, 50
     * and 56 to 66 also cover other styles in some branches; elsewhere only styles 0 to 4 play
     * anything. For example, style 2 with kind 0 plays 632 + 400 + Rand(2), index 1032 or 1033.
     */
    public static void SetVoiceSound(int charStyle, int voc_kind, int param, long param_2, long param_3) {
        // styles 0..3 share one sound layout, 200 indices apart
        boolean baseStyle = charStyle == 0 || charStyle == 1 || charStyle == 2 || charStyle == 3;
        int styleOffset = charStyle * 200;

        // Kind 20 is handled before the switch and draws from two clips starting at base 634.
        if (voc_kind == 20) {
            if (baseStyle) {
                Sound.SetEf(ClbUtil.Rand(2) + 634 + styleOffset, 10);
            } else if (charStyle == 4) {
                Sound.SetEf(ClbUtil.Rand(2) + 1425, 10);
            }
            return;
        }

        switch (voc_kind) {
            case 0:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand(2) + 632 + styleOffset, 10);
                } else if (charStyle == 4) {
                    Sound.SetEf(1424, 10);
                }
                break;

            case 1:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand(4) + 634 + styleOffset, 10);
                } else if (charStyle == 4) {
                    Sound.SetEf(ClbUtil.Rand(4) + 1425, 10);
                }
                break;

            case 2:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand(4) + 638 + styleOffset, 10);
                } else if (charStyle == 4) {
                    Sound.SetEf(ClbUtil.Rand(4) + 1429, 10);
                }
                break;

            case 3:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand(2) + 642 + styleOffset, 10);
                }
                break;

            case 4:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand(2) + 644 + styleOffset, 10);
                }
                break;

            case 5:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand(2) + 646 + styleOffset, 10);
                }
                break;

            // Kind 6: param 0 always plays 246, and any other param picks 245 or 246 evenly.
            // Styles outside 0 to 3 get nothing.
            case 6:
                if (baseStyle) {
                    if (param == 0) {
                        Sound.SetEf(246, 10);
                    } else if (ClbUtil.Rand(100) < 50) {
                        Sound.SetEf(245, 10);
                    } else {
                        Sound.SetEf(246, 10);
                    }
                }
                break;

            // Kind 7 plays base 631 for styles 0 to 3. Every other style, including 4, picks 247
            // or 248 evenly.
            case 7:
                if (baseStyle) {
                    Sound.SetEf(styleOffset + 631, 10);
                } else if (ClbUtil.Rand(100) < 50) {
                    Sound.SetEf(247, 10);
                } else {
                    Sound.SetEf(248, 10);
                }
                break;

            case 8:
                if (baseStyle) {
                    Sound.SetEf(styleOffset + 630, 10);
                } else if (charStyle == 4) {
                    Sound.SetEf(1423, 10);
                }
                break;

            // Kind 9 plays the same base clip as kind 7, but every other style, including 4,
            // always gets 248.
            case 9:
                if (baseStyle) {
                    Sound.SetEf(styleOffset + 631, 10);
                } else {
                    Sound.SetEf(248, 10);
                }
                break;

            // Kind 50 builds a sequence of at most 7 clips (2 base, 4 flags and 1 closing clip),
            // so the 15-slot array is never filled. The clips are played as one buffered chain.
            case 50: {
                GamePlayer sPlayer = gameGostop.m_Player[gameGostop.m_CurPlayer];
                int voc_count = 0;
                int[] voc_array = new int[15];

                if (baseStyle) {
                    int pick = ClbUtil.Rand(2);
                    voc_array[0] = styleOffset + 600;
                    voc_array[1] = pick + 601 + styleOffset;
                    voc_count = 2;
                } else if (charStyle == 4) {
                    int pick = ClbUtil.Rand(2);
                    voc_array[0] = 1400;
                    voc_array[1] = pick + 1401;
                    voc_count = 2;
                }

                if (charStyle == 4) {
                    // Each flag of the current player adds one clip: shake count, bits 0x01 and
                    // 0x10 of m_PEndFlag1, and m_MungFlag.
                    if (sPlayer.m_ShakeCnt > 0) {
                        voc_array[voc_count++] = 1435;
                    }
                    if ((sPlayer.m_PEndFlag1 & 1) != 0) {
                        voc_array[voc_count++] = 1436;
                    }
                    if ((sPlayer.m_PEndFlag1 & 0x10) != 0) {
                        voc_array[voc_count++] = 1437;
                    }
                    if (sPlayer.m_MungFlag != 0) {
                        voc_array[voc_count++] = 1438;
                    }
                } else {
                    if (sPlayer.m_ShakeCnt > 0) {
                        voc_array[voc_count++] = 234;
                    }
                    if ((sPlayer.m_PEndFlag1 & 1) != 0) {
                        voc_array[voc_count++] = 236;
                    }
                    if ((sPlayer.m_PEndFlag1 & 0x10) != 0) {
                        voc_array[voc_count++] = 237;
                    }
                    if (sPlayer.m_MungFlag != 0) {
                        voc_array[voc_count++] = 238;
                    }
                    // For non-4 styles the closing clip depends on whether player 0 is current.
                    // For styles 0 to 3 it is added once any flag clip follows the two base clips;
                    // other styles have no base clips, so they need three flags.
                    if (voc_count > 2) {
                        if (gameGostop.m_CurPlayer == 0) {
                            voc_array[voc_count++] = 239;
                        } else {
                            voc_array[voc_count++] = 240;
                        }
                    }
                }

                Sound.SetBufEf_array(voc_array, voc_count, 11);
                break;
            }

            // Plays two clips chosen by param: the first at offset param - 1, and the second with
            // param capped at 8. E.g. style 0 with param 10 plays 612, then 619.
            case 51:
                if (baseStyle) {
                    Sound.SetBufEf(param + 603 - 1 + styleOffset, 11);
                    if (param >= 8) {
                        param = 8;
                    }
                    Sound.SetBufEf(param + 612 - 1 + styleOffset, 11);
                } else if (charStyle == 4) {
                    Sound.SetBufEf(param + 1403 - 1, 11);
                    if (param >= 8) {
                        param = 8;
                    }
                    Sound.SetBufEf(param + 1412 - 1, 11);
                }
                break;

            case 52:
                if (baseStyle) {
                    Sound.SetEf(styleOffset + 620, 10);
                } else if (charStyle == 4) {
                    Sound.SetEf(1419, 10);
                }
                break;

            // Kind 53 draws its offset with Rand_2(1, 4) over the same base as kind 2.
            case 53:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand_2(1, 4) + 638 + styleOffset, 11);
                } else if (charStyle == 4) {
                    Sound.SetEf(ClbUtil.Rand_2(1, 4) + 1429, 11);
                }
                break;

            // Kinds 54 and 55 share the same pair of clips.
            case 54:
            case 55:
                if (baseStyle) {
                    Sound.SetEf(ClbUtil.Rand(2) + 623 + styleOffset, 11);
                } else if (charStyle == 4) {
                    Sound.SetEf(ClbUtil.Rand(2) + 1421, 11);
                }
                break;

            // Kinds 56 to 59 map one to one from their own value, e.g. 57 → 1801 for every style
            // except 4.
            case 56:
            case 57:
            case 58:
            case 59:
                if (charStyle != 4) {
                    Sound.SetEf(voc_kind + 1800 - 56, 11);
                } else {
                    Sound.SetEf(voc_kind + 1444 - 56, 11);
                }
                break;

            // param 3 maps to the first clip, e.g. param 4 → 1805 for styles other than 4.
            case 60:
                if (charStyle != 4) {
                    Sound.SetEf(param + 1804 - 3, 11);
                } else {
                    Sound.SetEf(param + 1441 - 3, 11);
                }
                break;

            // Chooses by comparing the two long params: param_2 ≤ param_3 plays 229, otherwise
            // 228.
            case 61:
                if (charStyle != 4) {
                    if (param_2 <= param_3) {
                        Sound.SetEf(229, 10);
                    } else {
                        Sound.SetEf(228, 10);
                    }
                } else {
                    Sound.SetEf(1434, 10);
                }
                break;

            case 62:
                if (baseStyle) {
                    Sound.SetEf(styleOffset + 621, 10);
                } else if (charStyle == 4) {
                    Sound.SetEf(1420, 10);
                }
                break;

            case 63:
                if (baseStyle) {
                    Sound.SetEf(styleOffset + 622, 10);
                } else if (charStyle == 4) {
                    Sound.SetEf(1435, 10);
                }
                break;

            // With param above 5, 233 plays when Rand(10) is below param, e.g. draws 0 to 7 for
            // param 8. Otherwise, or when that draw fails, 231 or 232 is picked on a Rand(100)
            // split at 50.
            case 64:
                if (charStyle != 4) {
                    Sound.SetEf(param > 5 && ClbUtil.Rand(10) < param ? 233
                            : ClbUtil.Rand(100) < 50 ? 231 : 232, 10);
                } else {
                    Sound.SetEf(1433, 10);
                }
                break;

            case 65:
                if (baseStyle) {
                    Sound.SetEf(styleOffset + 625, 10);
                }
                break;

            case 66:
                if (charStyle != 4) {
                    Sound.SetEf(1807, 10);
                } else {
                    Sound.SetEf(1439, 10);
                }
                break;

            default:
                break;
        }
    }
}
