package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameChar;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.myImage;

public class Game_Gostop implements GameInterface {
    /**
     * Case 2 also uses each entry + 3 as the second card.
     */
    public static byte[] GwangCardIndex = {0, 8, 28, 40, 44};
    public boolean bForceResult_mission = false;
    public int m_NextState;
    public int m_NextPro;
    public int m_BeforePro;
    public int stageMulty;
    public int m_Winner;
    public int m_pro_tick;
    public int m_step;
    public GameEvtAction gameEvent = new GameEvtAction();
    public int m_CurPlayer;
    public GamePlayer[] m_Player = new GamePlayer[2];
    public BACKCARD[] m_BCard = new BACKCARD[12];
    public int m_StrikePower;
    public int m_CardFlashTick;
    private int thema = 0;
    public int m_CurrentPro;
    public int gameProStep;
    public myImage[] imgTemp_play = new myImage[25];
    public AniContainer[] aniTemp_play = new AniContainer[3];
    public int m_Pro_runState;
    public int m_PlayState;
    public int m_SoundIndex;
    public int m_GameFocus;
    public int m_GameFocus_tick;
    public int m_GameFocus_delay;
    public int m_GameFocus_runState;
    public int m_NextGameFocus;
    public int m_delay_state_in;
    public int m_delay_state_out;
    public boolean bViewBoard;
    public boolean viewResultQuest;
    public int gameResult_ex;
    public int result_step;
    public int missionSuccessTick;
    public int viewEatCard;
    public int missionViewTick;
    public int pictureOffsetX;
    public int tick;
    public int EQX;
    public int EQY;
    public AniContainer aniBtnItem;
    public int powerItemApply;

    public int UpdateGame() {
        this.tick++;
        this.m_Player[0].Update();
        this.m_Player[1].Update();
        if (this.thema == 3) {
            Applet.gosQuest.Update();
            Applet.gosMission.Update();
        }
        // When no event action runs and the script consumes the frame, the rest of the update is
        // skipped, but both players and the quest objects have already updated.
        if (!this.gameEvent.bAction && UpdateScript()) return 0;
        if (this.aniBtnItem != null) {
            this.aniBtnItem.tick++;
            if (this.aniBtnItem.curWrapIndex > 0 && this.aniBtnItem.tick > 50) {
                this.aniBtnItem.curWrapIndex = 0;
                this.aniBtnItem.tick = 0;
            }
        }
        if (this.missionSuccessTick > 0) this.missionSuccessTick--;
        this.m_pro_tick++;
        // Reset every frame; it stays 1 only while a touch with clk_value 10 is held during play
        // focus 0.
        this.viewEatCard = 0;
        // Run state 2 is a pending switch to m_NextPro that fires once more than 5 ticks have
        // passed. The switch resets the tick to 0, and it is set to 1 here, so the new state sees
        // tick 1 this frame.
        if (this.m_Pro_runState == 2 &&
                this.m_pro_tick > 5) {
            ChangeProcessState(this.m_NextPro);
            this.m_pro_tick = 1;
        }
        // Run state 1 marks the entry phase, which ends after more than 5 ticks.
        if (this.m_Pro_runState == 1 &&
                this.m_pro_tick > 5) {
            this.m_Pro_runState = 0;
        }
        switch (this.m_CurrentPro) {
            case 1:
                if (this.m_pro_tick > 10) {
                    ChangeProcessState(40);
                    Applet.MakeBackImage(1, 0, 0);
                }
                break;
            case 2:
                UpdateSelctFirst();
                break;
            case 40:
                UpdateCardGive();
                break;
            case 41:
                UpdateStageInfo();
                break;
            case 45:
                if (this.m_Pro_runState == 2 &&
                        this.m_pro_tick > 5) {
                    GameMain.TempImageDeleteAll();
                    ChangeProcessState(50);
                }
                break;
            case 50:
                this.m_GameFocus_tick++;
                this.missionViewTick++;
                // Focus changes only when a positive delay counts down to exactly 0, so a delay of
                // 0 never switches focus through this path.
                if (this.m_GameFocus_delay > 0) {
                    this.m_GameFocus_delay--;
                    if (this.m_GameFocus_delay == 0) ChangeGameFocus(this.m_NextGameFocus);
                }
                if (this.m_GameFocus == 0) {
                    // A pause stops play control but still lets a running event advance.
                    if (!this.gameEvent.bGamePause) GOSTOP_PlayControl();
                    if (this.gameEvent.bAction) EVE_Control();
                    if (TouchScreen.bTouch && TouchScreen.clk_value == 10) this.viewEatCard = 1;
                }
                break;
            case 60:
                UpdatePlayResult();
                break;
        }
        // -1 means no effect is queued. Any strike power replaces the queued effect with 9, and
        // both are consumed, so at most one effect plays per frame.
        if (this.m_SoundIndex >= 0) {
            if (this.m_StrikePower > 0) this.m_SoundIndex = 9;
            Sound.SetEf(this.m_SoundIndex, 1);
            this.m_SoundIndex = -1;
            this.m_StrikePower = 0;
        }
        // Auto play re-arms its input only when it is on, GetNextKeyTime is above 10000, and no
        // power item is pending (negative powerItemApply).
        if (Applet.autoPlayControl.GetAutoOn() == 1)
            if (Applet.autoPlayControl.GetNextKeyTime() > 10000L)
                if (this.powerItemApply < 0) SetAutoPlayInterface();
        return 0;
    }

    public void PaintGame() {
        int l = Graph.lcd_cw;
        int t = 0;
        switch (this.m_CurrentPro) {
            case 1:
                BC_DrawBack(l, t);
                BC_DrawUi(l, t);
                break;
            case 2:
                BC_DrawBack(l, t);
                BC_DrawUi(l, t);
                PaintSelectFirst(l, Graph.lcd_ch - 60);
                break;
            case 40:
                PaintCardGive(l, t);
                break;
            case 41:
                DrawMainLoop(l, t);
                PaintStageInfo(l, t + Graph.lcd_ch - 100, this.imgTemp_play, this.m_Pro_runState, this.m_pro_tick);
                break;
            case 45:
                BC_DrawBack(l, t);
                BC_DrawUi(l, t);
                GameMain.DrawPayoutTable(l, Graph.lcd_h + t, this.m_Pro_runState, this.m_pro_tick);
                break;
            case 50:
                DrawPlayLoop(l, t);
                break;
            case 53:
                DrawPlayLoop(l, t);
                PaintDayQuestSuccess();
                break;
            case 54:
                DrawPlayLoop(l, t);
                PaintStepQuestSuccess();
                break;
            case 55:
                DrawPlayLoop(l, t);
                PaintStepQuestAllClear();
                break;
            case 56:
                DrawPlayLoop(l, t);
                PaintGosQuestSuccess();
                break;
            case 60:
                DrawPlayLoop(l, t);
                PaintPlayResult(l, t);
                break;
        }
        if (Applet.gameScript.scriptMode > 0) Applet.gameScript.Draw();
        // The scene-close button is hidden in thema 3 and on the result screen while the board is
        // shown. sceneVisual 1 selects the other value of the fifth argument.
        if (this.thema != 3)
            if (this.m_CurrentPro != 60 || !this.bViewBoard)
                if (CharacterManager.defaultHeroData.sceneVisual == 1) {
                    Applet.DrawImageScaleByMoveTick(Applet.imgBtnSceneClose, Graph.lcd_cw, -2, 0, 0, 0, 1, 0, 0, null, 23, 0, 0, 50, 2);
                } else {
                    Applet.DrawImageScaleByMoveTick(Applet.imgBtnSceneClose, Graph.lcd_cw, -2, 0, 1, 0, 1, 0, 0, null, 23, 0, 0, 50, 2);
                }
    }

    public void StartGamePlay() {
        ChangeProcessState(1);
    }

    /**
     * The bounds 25 and 3 match the array sizes. Slots are nulled so later loads start empty.
     */
    public void TempImageDeleteAll() {
        int i;
        for (i = 0; i < 25; i++) {
            cons.SAFE_DELETE_IMAGE(this.imgTemp_play[i]);
            this.imgTemp_play[i] = null;
        }
        for (i = 0; i < 3; i++) {
            cons.SAFE_DELETE_ANICONTAINER(this.aniTemp_play[i]);
            this.aniTemp_play[i] = null;
        }
    }

    public void TempImageDelete(int index) {
        cons.SAFE_DELETE_IMAGE(this.imgTemp_play[index]);
        this.imgTemp_play[index] = null;
    }

    public void UserChangeCard() {
        this.m_CardFlashTick = -1;
    }

    public void SetEGXY(int index) {
        this.EQX = this.m_BCard[index].x;
        this.EQY = this.m_BCard[index].y;
    }

    public void DelayState_Out(int nextstate, int delay) {
        this.m_delay_state_out = delay;
        this.m_NextState = nextstate;
    }

    public void DelayState_In(int nextstate, int delay) {
        this.m_delay_state_in = delay;
        this.m_NextState = nextstate;
    }

    /**
     * Run state 2 with the delay; focus switches when the delay runs out in state 50.
     */
    public void DelayGameFocus_Out(int nextFocus, int delay) {
        this.m_GameFocus_delay = delay;
        this.m_NextGameFocus = nextFocus;
        this.m_GameFocus_tick = 0;
        this.m_GameFocus_runState = 2;
        TempImageDeleteAll();
    }

    /**
     * The same as DelayGameFocus_Out but with run state 1.
     */
    public void DelayGameFocus_In(int nextFocus, int delay) {
        this.m_GameFocus_delay = delay;
        this.m_NextGameFocus = nextFocus;
        this.m_GameFocus_tick = 0;
        this.m_GameFocus_runState = 1;
        TempImageDeleteAll();
    }

    public void ChangeGameFocus(int next) {
        this.m_GameFocus = next;
        this.m_GameFocus_tick = 0;
        TouchSetting(0, 0);
    }

    public void ChangeProState_RunState(int runState) {
        this.m_Pro_runState = runState;
        this.m_pro_tick = 0;
    }

    /**
     * The state change happens in UpdateGame after more than 5 ticks, not here.
     */
    public void ChangeNextProPush(int next) {
        this.m_NextPro = next;
        ChangeProState_RunState(2);
    }

    public void ChangeProcessState(int state) {
        // The banner is hidden only when leaving the result state, where it may have been shown.
        if (this.m_CurrentPro == 60) Applet.netManager.adControl.HideBannerAd();
        this.m_BeforePro = this.m_CurrentPro;
        this.m_CurrentPro = state;
        this.m_step = 0;
        // The state timer restarts at run state 1, so UpdateGame's entry phase lasts about 5
        // ticks.
        ChangeProState_RunState(1);
        // Slots are cleared before the switch below loads images for the new state, so those loads
        // survive.
        TempImageDeleteAll();
        Applet.autoPlayControl.CancelNextInput();
        switch (this.m_CurrentPro) {
            case 1:
                GOSTOP_StageInit();
                break;
            case 2:
                GOSTOP_StageInit();
                // One of the five gwang indices is picked, paired with the index 3 above it, and
                // the pair's order is a coin flip. For example, gwangIndex 2 gives 28 and 31.
                int gwangIndex = ClbUtil.Rand(5);
                if (ClbUtil.Rand(100) < 50) {
                    this.m_Player[0].m_ChoCard[0] = GwangCardIndex[gwangIndex];
                    this.m_Player[0].m_ChoCard[1] = GwangCardIndex[gwangIndex] + 3;
                } else {
                    this.m_Player[0].m_ChoCard[1] = GwangCardIndex[gwangIndex];
                    this.m_Player[0].m_ChoCard[0] = GwangCardIndex[gwangIndex] + 3;
                }
                this.imgTemp_play[0] = ClbLoader.CreateImage(5004, 15, 0);
                this.imgTemp_play[1] = ClbLoader.CreateImage(5404, 15, 0);
                break;
            case 40:
                GameMain.SetVoiceSound(this.m_Player[this.m_CurPlayer].gameCha.m_style, 64, this.stageMulty, 0L, 0L);
                break;
            case 41:
                this.bViewBoard = false;
                this.gameProStep = 1;
                this.imgTemp_play[0] = ClbLoader.CreateImage(5415, 0, 0);
                this.imgTemp_play[1] = ClbLoader.CreateImage(5407, 0, 0);
                Sound.SetEf(4, 0);
                break;
            case 45:
                GameMain.SetPayoutTable(1);
                break;
            case 53:
            case 54:
            case 55:
            case 56:
                Sound.SetEf(19, 0);
                CharacterManager.ChangeCharFaceControl(this.m_Player[0].gameCha.cha_kind, 1, 50, false, 0);
                if (this.m_CurrentPro == 56) GameMain.questEff.AddEffect(2, Applet.gosQuest.GetCurRewardPoint(), Graph.lcd_w - 70, 130);
                break;
            case 60:
                // This applies only when m_CurPlayer is 1, so (m_CurPlayer + 1) % 2 is always
                // player 0 here. Card 32 moves before CalcGameResult, so the result counts the
                // move.
                if (this.m_CurPlayer == 1)
                    if (this.m_Player[this.m_CurPlayer].GetCardCount(8) >= 10)
                        if (this.m_Player[(this.m_CurPlayer + 1) % 2].GetCardRelativeIndex(6, 32) > -1) {
                            int get_curEnemyClearCount = this.m_Player[(this.m_CurPlayer + 1) % 2].GetCardCount(8);
                            // Only an opponent kind-8 count of 1 to 7 triggers the move; 0 or 8
                            // and above leave the cards alone.
                            if (get_curEnemyClearCount > 0 && get_curEnemyClearCount < 8) {
                                this.m_Player[(this.m_CurPlayer + 1) % 2].SetGetCard(32, 1);
                                this.m_Player[(this.m_CurPlayer + 1) % 2].CardDelete_Kind(6, 32);
                            }
                        }
                Applet.itemBox.StageEnd();
                this.bViewBoard = false;
                this.viewResultQuest = false;
                this.gameResult_ex = 0;
                this.result_step = 0;
                CalcGameResult();
                EnemyEndApply();
                // The banner needs money left on both sides.
                if (CharacterManager.pChar_enemy.charInfo.GetMoney() > 0L && CharacterManager.defaultHeroData.GetMoney() > 0L)
                    Applet.netManager.adControl.ShowBannerAll();
                break;
        }
        SetAutoPlayInterface();
        TouchSetting(0, 0);
    }

    public void EnemyEndApply() {
        GameChar heroCha = this.m_Player[0].gameCha;
        GameChar enemyCha = this.m_Player[1].gameCha;
        // Slots are cleared so the result images below land in empty slots.
        TempImageDeleteAll();
        // && binds tighter than ||, so bForceResult_mission forces the mission reward in any
        // thema, while a real mission clear counts only in thema 3.
        if (this.thema == 3 && Applet.gosMission.CheckMissionClear() > 0 || this.bForceResult_mission) {
            Applet.gosMission.SetSuccess((short) 1);
            Applet.tempCompensation.Set(4, 0, Applet.gosMission.GetReward());
            Applet.tempCompensation.Apply(false, true);
            Applet.tempString = "\ub2e8\ud310\ubbf8\uc158 \uc131\uacf5 - " + Applet.tempCompensation.ToString(1);
            Applet.AddNoticeString(Applet.tempString, 4);
            Applet.SaveFile(19, 0, 0);
        }
        // A broke enemy always levels the hero up. The stage advances, saves and resets the CData
        // indices only while below that thema's ThemaStageMax; at the max, only the level changes.
        if (enemyCha.charInfo.GetMoney() <= 0L) {
            CharacterManager.defaultHeroData.m_Level++;
            int cur_stg_thema = Applet.themaManager.GetCurThema();
            int stage = Applet.themaManager.GetData(cur_stg_thema, 0);
            if (stage < ThemaManager.ThemaStageMax[cur_stg_thema]) {
                stage++;
                Applet.themaManager.SetData(cur_stg_thema, 0, stage);
                Applet.SaveFile(20, cur_stg_thema, 0);
                switch (cur_stg_thema) {
                    case 0:
                    case 1:
                        // stage was already advanced, so this compares the previous stage
                        if (stage < ThemaManager.ThemaStageMax[cur_stg_thema]) this.pictureOffsetX = Graph.lcd_w;
                        break;
                    case 3:
                        // The message embeds stage and stage + 1, after the advance; for example,
                        // an advanced stage 4 gives 4 and 5.
                        Applet.tempString = "\uc0c1\ub300\ub97c \uc62c\uc778\uc2dc\ucf1c " + stage + "\ub808\ubca8\uc5d0\uc11c " + (stage + 1) + "\ub808\ubca8\ub85c \ub808\ubca8\uc5c5\ud588\uc2b5\ub2c8\ub2e4.";
                        Applet.AddLineString(Applet.tempString, Graph.lcd_cw, 250, 4, 180);
                        break;
                }
                Applet.SetCDataIndex(21, 0);
                Applet.SetCDataIndex(22, 0);
                Applet.SetCDataIndex(23, 0);
            }
        } else {
            // Only a winning hero against a solvent enemy gets coins, 2 per go; for example, 3
            // goes gives 6. Thema 2 uses the aqua scene, the rest use anim.
            if (this.m_Winner == 0)
                if (this.thema == 2) {
                    Applet.sceneControl_aqua.CoinGenerate(0, -30, this.m_Player[0].m_GoCnt * 2);
                } else {
                    Applet.sceneControl_anim.CoinGenerate(0, -30, this.m_Player[0].m_GoCnt * 2);
                }
        }
        Applet.SaveFile(2, 0, 0);
        Applet.SaveFile(15, 0, 0);
        Applet.SaveFile(4, 0, 0);
        Applet.SaveFile(4, enemyCha.cha_kind, 0);
        Applet.SaveFile(14, 0, 0);
        Applet.SaveFile(20, Applet.themaManager.GetCurThema(), CharacterManager.curEnemyIndex);
        int hero_face;
        int enemy_face;
        // && binds tighter than ||: the hero gets face 1 and the enemy face 2 when the enemy is
        // broke, or when the hero still has money and won; every other outcome gives the hero 3
        // and the enemy 1.
        if (enemyCha.charInfo.GetMoney() <= 0L || heroCha.charInfo.GetMoney() > 0L && this.m_Winner == 0) {
            hero_face = 1;
            enemy_face = 2;
        } else {
            hero_face = 3;
            enemy_face = 1;
        }
        this.m_Player[0].m_Face = hero_face;
        this.m_Player[1].m_Face = enemy_face;
        CharacterManager.ChangeCharFaceControl(this.m_Player[0].gameCha.cha_kind, this.m_Player[0].m_Face, 5000, false, 0);
        CharacterManager.ChangeCharFaceControl(this.m_Player[1].gameCha.cha_kind, this.m_Player[1].m_Face, 5000, false, 1);
        this.imgTemp_play[1] = ClbLoader.CreateImage(5028, 15, 0);
        this.imgTemp_play[2] = ClbLoader.CreateImage(5401, 15, 0);
        this.imgTemp_play[3] = ClbLoader.CreateImage(5400, 15, 0);
        this.imgTemp_play[4] = ClbLoader.CreateImage(5414, 15, 0);
        // pictureOffsetX is set nonzero only in the thema 0/1 stage-advance branch. Slot 11 gets
        // the current stage picture and slot 10 the previous one.
        if (this.pictureOffsetX != 0) {
            int cur_stg = Applet.themaManager.GetCurThema();
            int stage = Applet.themaManager.GetData(cur_stg, 0);
            int rid = Applet.themaManager.GetRidByPos(cur_stg, stage);
            this.imgTemp_play[11] = ClbLoader.CreateImage(rid, 0, 0);
            // Clamping keeps stage - 1 at 0 or above; stage 0 loads position 0 into both slots.
            if (stage < 1) stage = 1;
            rid = Applet.themaManager.GetRidByPos(cur_stg, stage - 1);
            this.imgTemp_play[10] = ClbLoader.CreateImage(rid, 0, 0);
            this.imgTemp_play[12] = ClbLoader.CreateImage(5417, 0, 0);
            GameMain.SetVoiceSound(this.m_Player[1].gameCha.m_style, 9, 0, 0L, 0L);
        }
        Sound.SetEf(2, 0);
    }

    public void ChangePlayState_Check(int newState) {
        // A negative state is ignored, and repeating the current state does not restart it.
        if (newState < 0) return;
        if (newState == this.m_PlayState) return;
        ChangePlayState(newState);
    }
}
