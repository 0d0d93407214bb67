package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;

/**
 * Holds the state of one match between two players and routes key input by m_CurrentPro, then by
 * m_PlayState during play.
 */
public class Game_Gostop implements GameInterface {
    public boolean bCardSelectPrepareOk;
    public boolean bTwoSelect;
    public boolean bViewBoard;
    public int g_BackEqualCard;
    public int g_BackEqualCardOld;
    public int gameResult_ex;
    public int itemUse_Step;
    public int itemUse_tick;
    public int keyStore;
    public int m_CurPlayer;
    public int m_CurrentPro;
    public int m_GameFocus;
    public int m_NogameCnt;
    public int m_PlayCount;
    public int m_PlayState;
    public int m_Pro_runState;
    public int m_PushCnt;
    public long m_TurnMoney;
    public int m_Winner;
    public int m_pro_tick;
    public int m_step;
    public GamePlayer pPy;
    public int pictureOffsetX;
    public int powerItemApply;
    public int pushMaxNum;
    public int selectCardStore;
    public int tick;
    public boolean viewResultQuest;
    public GameEvtAction gameEvent = new GameEvtAction();
    /**
     * Two players. Index 0 takes key input for card choice, and (m_CurPlayer + 1) % 2 gives the
     * other player.
     */
    public GamePlayer[] m_Player = new GamePlayer[2];
    private int thema = 0;

    /**
     * Returns false only when no key is pressed. Every other path clears the pressed keys and
     * returns true, so one press is acted on once.
     */
    public boolean InputProcess() {
        if (Applet.keyInput == 0) {
            return false;
        }

        // A running script takes every key before any game state sees it.
        if (Applet.gameScript.scriptMode > 0) {
            Applet.gameScript.KeyProcess(Applet.keyInput);
            Applet.KeyPressReset();
            return true;
        }

        // In thema 3 the gos quest gets the key first and keeps it when it handles it.
        if (thema == 3) {
            if (Applet.gosQuest.InputProcess()) {
                Applet.KeyPressReset();
                return true;
            }
        }

        switch (m_CurrentPro) {
            case 2: {
                int step = m_step;
                if (step == 0) {
                    m_step = 1;
                    m_pro_tick = 0;

                    if (Applet.KeyPressCheck(14)) {
                        keyStore = 14;
                        Sound.SetEf(1, 0);
                    } else if (Applet.KeyPressCheck(15)) {
                        keyStore = 15;
                        Sound.SetEf(1, 0);
                    }
                } else if (step == 1) {
                    // Step 1 turns into step 2 only when a key arrives after m_pro_tick passes 30,
                    // because this method returns early when there is no input.
                    if (m_pro_tick > 30) {
                        m_step = 2;
                        m_pro_tick = 0;
                    }
                }
            }
            break;

            case 45: {
                if (Applet.KeyPressCheck(17)) {
                    GameMain.SetPayoutTable(2);
                    ChangeProState_RunState(2);
                }
            }
            break;

            case 41: {
                int runState = m_Pro_runState;
                if (runState == 0) {
                    // Any key in run state 0 moves m_pro_tick forward to 90. It never moves it
                    // back.
                    if (m_pro_tick < 90) {
                        m_pro_tick = 90;
                    }
                }
            }
            break;

            // quest result screens
            case 53:
                // Quest screens chain 56 to 53 to 54 to 55. Each one accepts a key only after 5
                // ticks and falls through to the round result, process 60, when nothing further is
                // due.
                if (m_pro_tick > 5) {
                    Applet.dayQuest.ApplyQuestSuccess();
                    if (Applet.stepQuest.CheckQuestScore() > 0) {
                        ChangeProcessState(54);
                        return true;
                    }
                    ChangeProcessState(60);
                }
                break;

            case 54:
                if (m_pro_tick > 5) {
                    Applet.stepQuest.ApplyQuestSuccess();
                    // Three or more step quest successes raise the step quest and show screen 55.
                    if (Applet.stepQuest.CountStepQuestSuccess() >= 3) {
                        Applet.stepQuest.UpgradeNextStep();
                        ChangeProcessState(55);
                        return true;
                    }
                    ChangeProcessState(60);
                }
                break;

            case 55:
                if (m_pro_tick > 5) {
                    Applet.ChangeMoveTick(-5, 17);
                    // The first accepted key on screen 55 only restarts the tick in step 1. A
                    // second key after another 5 ticks leaves for the round result.
                    if (m_step == 0) {
                        m_step = 1;
                        m_pro_tick = 0;
                        break;
                    }
                    ChangeProcessState(60);
                }
                break;

            case 56:
                if (m_pro_tick > 5) {
                    Applet.gosQuest.ApplyQuestSuccess();
                    // Two or more gos quest successes raise that quest. The day and step quest
                    // checks still follow.
                    if (Applet.gosQuest.CountStepQuestSuccess() >= 2) {
                        Applet.gosQuest.UpgradeNextStep();
                    }
                    if (Applet.dayQuest.UpdateResult() > 0) {
                        ChangeProcessState(53);
                        return true;
                    }
                    if (Applet.stepQuest.CheckQuestScore() > 0) {
                        ChangeProcessState(54);
                        return true;
                    }
                    ChangeProcessState(60);
                }
                break;

            // play turn
            case 50: {
                // Play input is ignored while m_GameFocus is not 0.
                if (m_GameFocus != 0) {
                    break;
                }

                if (Applet.KeyPressCheck(24)) {
                    // paramStore tells apart the two buttons on key 24. The speed button works
                    // only while CheckVisibleSpeedOn is true.
                    if (TouchScreen.paramStore == 0) {
                        Applet.ChangeMoveTick(-5, 24, 0);
                        Applet.autoPlayControl.ChangeAutoMode();
                    } else if (TouchScreen.paramStore == 1 && Applet.autoPlayControl.CheckVisibleSpeedOn()) {
                        Applet.ChangeMoveTick(-5, 24, 1);
                        Applet.autoPlayControl.ChangeAutoSpeed();
                    }
                    Applet.autoPlayControl.ResetNextKeyTime();
                } else if (Applet.KeyPressCheck(23)) {
                    Applet.ChangeMoveTick(-5, 23);
                    // Adding 1 modulo 2 flips each setting between 0 and 1.
                    ChangeSceneVisual((CharacterManager.defaultHeroData.sceneVisual + 1) % 2);
                } else if (Applet.KeyPressCheck(21)) {
                    Applet.ChangeMoveTick(-5, 21);
                    CharacterManager.defaultHeroData.sceneSound = ((byte) ((CharacterManager.defaultHeroData.sceneSound + 1) % 2));
                } else if (Applet.KeyPressCheck(22)) {
                    Applet.ChangeMoveTick(-5, 22);
                    ChangePictureVisual((CharacterManager.defaultHeroData.pictureVisual + 1) % 2);
                }

                // While an event is running it takes the key. The option toggles above still apply
                // to that same press.
                if (gameEvent.bAction) {
                    gameEvent.InputKey(Applet.keyInput);
                    break;
                }

                switch (m_PlayState) {
                    // card selection by the hero
                    case 15: {
                        int curPlayer = m_CurPlayer;
                        // Player 0 is the one taking key input for card choice. Power item 8 turns
                        // a card key into an item target instead of a play.
                        if (curPlayer == 0 && powerItemApply == 8) {
                            int selIndex = -1;
                            // Every bit from 0 to 9 is tested and a later match overwrites
                            // selIndex, so with several keys down the highest valid one wins. Bit
                            // 0 stands for the tenth card (index 9) only when ten cards are held.
                            // Bits 1 to 9 map to indexes 0 to 8.
                            for (int bit = 0; bit <= 9; bit++) {
                                if ((Applet.keyInput & 1 << bit) != 0) {
                                    if (bit == 0 && pPy.m_CardCount == 10) {
                                        selIndex = 9;
                                    } else {
                                        int cardIndex = bit - 1;
                                        if (cardIndex < pPy.m_CardCount) {
                                            selIndex = cardIndex;
                                        }
                                    }
                                }
                            }
                            // The item step starts only for an index that is in range and whose
                            // card value is below 52.
                            if (selIndex >= 0 && selIndex < 10 && m_Player[0].m_MyCard[selIndex] < 52) {
                                itemUse_Step = 2;
                                itemUse_tick = 0;
                                pPy.m_SelC = selIndex;
                            }
                        } else if (curPlayer == 0 && bCardSelectPrepareOk) {
                            int selected = 0;
                            int handled = 0;
                            // Bits are scanned from 25 down to 0, so card keys are handled after
                            // keys 12, 16 and 17. selected and handled are set once per call and
                            // never cleared inside the loop, so the block at the end of the loop
                            // sees every flag set by a higher bit.
                            for (int bit = 25; bit >= 0; bit--) {
                                if ((Applet.keyInput & 1 << bit) == 0) {
                                    continue;
                                }
                                if (bit == 12) {
                                    Applet.changeNextScreenDirect(16, 1, 0, 0);
                                    Applet.ChangeMoveTick(-5, 12, 0, false);
                                    Applet.autoPlayControl.ResetNextKeyTime();
                                    handled = 1;
                                } else if (bit == 16) {
                                    // Key 16 confirms whatever m_SelC already holds and does not
                                    // change it.
                                    selected = 1;
                                } else if (bit == 17) {
                                    Applet.changeNextScreenDirect(6, 1, 0, 0);
                                    Applet.ChangeMoveTick(-5, 17, 0, false);
                                    Applet.autoPlayControl.ResetNextKeyTime();
                                    handled = 1;
                                } else {
                                    switch (bit) {
                                        case 0:
                                            if (pPy.m_CardCount == 10) {
                                                pPy.m_SelC = 9;
                                                Applet.autoPlayControl.CancelNextInput();
                                                selected = 1;
                                            }
                                            break;
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9: {
                                            int cardIndex = bit - 1;
                                            if (cardIndex < pPy.m_CardCount) {
                                                pPy.m_SelC = cardIndex;
                                                selected = 1;
                                            }
                                            Applet.autoPlayControl.CancelNextInput();
                                        }
                                        break;
                                        case 10:
                                            Sound.SetEf(11);
                                            Applet.autoPlayControl.ResetNextKeyTime();
                                            // In thema 2 the aqua scene controller gets the event
                                            // trigger. Every other thema uses the anim controller.
                                            if (thema == 2) {
                                                if (Applet.sceneControl_aqua.GetAnimalSameState(1) > 0) {
                                                    Applet.sceneControl_aqua.MakeEventTrigger(0, 0, 1);
                                                }
                                                break;
                                            }
                                            if (Applet.sceneControl_anim.GetAnimalSameState(1) > 0) {
                                                Applet.sceneControl_anim.MakeEventTrigger(0, 0, 1, 0);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                if (handled == 0) {
                                    // g_BackEqualCardOld keeps the previous value. While only
                                    // browsing, g_BackEqualCard holds the card at m_SelC. After a
                                    // confirmed pick it becomes 100 and GOSTOP_CheckBeforeSelect
                                    // runs for that index.
                                    g_BackEqualCardOld = g_BackEqualCard;
                                    g_BackEqualCard = pPy.m_MyCard[pPy.m_SelC];
                                    if (selected == 1) {
                                        g_BackEqualCard = 100;
                                        if (Applet.itemBox.stackCardTurnView > 0) {
                                            Applet.itemBox.stackCardTurnView--;
                                        }
                                        GOSTOP_CheckBeforeSelect(pPy.m_SelC);
                                    }
                                }

                                // Any key pressed while the enemy cards are shown ends that view
                                // and clears the power item, even when no card was chosen.
                                if (Applet.itemBox.enemyCardView > 0) {
                                    Applet.itemBox.enemyCardView = -1;
                                    Applet.itemBox.powerItemUseArr = 0;
                                    powerItemApply = -1;
                                }
                            }
                        }
                    }
                    break;

                    // go or stop
                    case 50: {
                        if (!bTwoSelect) {
                            if (Applet.KeyPressCheck(14)
                                    && !bViewBoard
                            ) {
                                // A go stores the current play count in m_GoPoint and adds one go
                                // before leaving for state 80. A stop leaves for state 81. Both
                                // are ignored while the board view is open.
                                m_Player[m_CurPlayer].m_GoPoint = m_PlayCount;
                                m_Player[m_CurPlayer].m_GoCnt++;

                                DelayState_Out(80, 6);
                                keyStore = 14;
                                // bTwoSelect blocks a second go, stop or card choice while it
                                // stays set.
                                bTwoSelect = true;
                                Sound.SetEf(1, 0);
                            } else if (Applet.KeyPressCheck(15)
                                    && !bViewBoard
                            ) {
                                DelayState_Out(81, 6);
                                keyStore = 15;
                                bTwoSelect = true;
                                Sound.SetEf(1, 0);
                            } else if (Applet.KeyPressCheck(10)) {
                                bViewBoard = !bViewBoard;
                                Sound.SetEf(2, 0);
                                TouchSetting(0, 0);
                                // Opening or closing the board also hides the banner ad when one
                                // is visible.
                                if (Applet.netManager.adControl.CheckBannerVisible())
                                    Applet.netManager.adControl.HideBannerAd();
                            } else if (Applet.KeyPressCheck(16)) {
                                bViewBoard = false;
                                Sound.SetEf(2, 0);
                                TouchSetting(0, 0);
                            }
                            Applet.autoPlayControl.CancelNextInput();
                        }
                    }
                    break;

                    // choice between two cards
                    case 51:
                    case 52:
                    case 53: {
                        if (!bTwoSelect) {
                            int choice;
                            if (Applet.KeyPressCheck_Ctrl(14)
                                    && !bViewBoard
                            ) {
                                keyStore = 14;
                                choice = 0;
                            } else if (Applet.KeyPressCheck_Ctrl(15)
                                    && !bViewBoard
                            ) {
                                keyStore = 15;
                                choice = 1;
                            } else {
                                choice = -1;
                            }

                            // When neither choice key was taken, only the board keys are handled
                            // and the state is left unchanged.
                            if (choice != 0 && choice != 1) {
                                if (Applet.KeyPressCheck(10)) {
                                    bViewBoard = !bViewBoard;
                                    Sound.SetEf(2, 0);
                                    TouchSetting(0, 0);
                                    // Opening or closing the board here also sets the next
                                    // automatic key time to 100000.
                                    Applet.autoPlayControl.SetNextKeyTime(100000L);
                                    break;
                                }
                                if (Applet.KeyPressCheck(16)) {
                                    bViewBoard = false;
                                    TouchSetting(0, 0);
                                }
                                break;
                            }

                            bTwoSelect = true;

                            // In state 53, choice 1 calls SetGetCard(32, 1) and CardDelete_Kind(6,
                            // 32). Choice 0 changes no cards, and both choices go on to state 43.
                            if (m_PlayState == 53) {
                                if (choice == 1) {
                                    m_Player[m_CurPlayer].SetGetCard(32, 1);
                                    m_Player[m_CurPlayer].CardDelete_Kind(6, 32);
                                }
                                DelayState_Out(43, 6);
                            } else {
                                if (m_PlayState == 51) {
                                    m_Player[m_CurPlayer].m_NotChoBack1 = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 1 : 0];
                                    DelayState_Out(27, 6);
                                } else if (m_PlayState == 52) {
                                    m_Player[m_CurPlayer].m_NotChoBack2 = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 1 : 0];
                                    DelayState_Out(28, 6);
                                }
                                selectCardStore = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 0 : 1];
                                m_Player[m_CurPlayer].m_ChoCard[0] = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 0 : 1];
                            }
                            Sound.SetEf(1, 0);
                            Applet.autoPlayControl.CancelNextInput();
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
            break;

            // round result
            case 60: {
                // Input is ignored for the first 10 ticks of the result screen.
                if (m_pro_tick < 10) {
                    break;
                }
                int step = m_step;
                if (step == 0) {
                    // While the picture is offset, every key is swallowed.
                    if (pictureOffsetX != 0) {
                        Applet.KeyPressReset();
                        return true;
                    }

                    // When the enemy has no money left, keys 11 and 16 open and close the board
                    // and return at once. The rest of the result keys are then skipped for this
                    // press.
                    if (CharacterManager.pChar_enemy.charInfo.GetMoney() <= 0L) {
                        if (bViewBoard) {
                            if (Applet.KeyPressCheck(16)) {
                                bViewBoard = false;
                                Sound.SetEf(2, 0);
                                TouchSetting(0, 0);
                                Applet.KeyPressReset();
                                return true;
                            }
                        } else {
                            if (Applet.KeyPressCheck(11)) {
                                Applet.ChangeMoveTick(-5, 11);
                                bViewBoard = true;
                                TouchSetting(0, 0);
                                Applet.KeyPressReset();
                                return true;
                            }
                        }
                    }

                    if (Applet.KeyPressCheck(24)) {
                        if (TouchScreen.paramStore == 0) {
                            Applet.ChangeMoveTick(-5, 24, 0);
                            Applet.autoPlayControl.ChangeAutoMode();
                        } else if (TouchScreen.paramStore == 1 && Applet.autoPlayControl.CheckVisibleSpeedOn()) {
                            Applet.ChangeMoveTick(-5, 24, 1);
                            Applet.autoPlayControl.ChangeAutoSpeed();
                        }
                        Applet.autoPlayControl.ResetNextKeyTime();
                    } else if (Applet.KeyPressCheck(23)) {
                        Applet.ChangeMoveTick(-5, 23);
                        ChangeSceneVisual((CharacterManager.defaultHeroData.sceneVisual + 1) % 2);
                    } else if (Applet.KeyPressCheck(21)) {
                        Applet.ChangeMoveTick(-5, 21);
                        CharacterManager.defaultHeroData.sceneSound = ((byte) ((CharacterManager.defaultHeroData.sceneSound + 1) % 2));
                    } else if (Applet.KeyPressCheck(22)) {
                        Applet.ChangeMoveTick(-5, 22);
                        ChangePictureVisual((CharacterManager.defaultHeroData.pictureVisual + 1) % 2);
                    }

                    if (Applet.KeyPressCheck(10)) {
                        // paramStore picks which of two buttons sharing key 10 was touched. Button
                        // 0 opens screen 18 only when CheckAvailRvBtn allows it. Button 1 opens
                        // the offerwall.
                        if (TouchScreen.paramStore == 0) {
                            if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
                                Applet.ChangeMoveTick(-5, 10, 0);
                                Applet.changeNextScreenDirect(18, 1, 0, 0, false);
                                Applet.KeyPressReset();
                                Applet.autoPlayControl.ResetNextKeyTime();
                                return true;
                            }
                        } else if (TouchScreen.paramStore == 1) {
                            Applet.ChangeMoveTick(-5, 10, 1);
                            Applet.netManager.adControl.ShowOfferwall();
                            Applet.KeyPressReset();
                            Applet.autoPlayControl.ResetNextKeyTime();
                            return true;
                        }
                    } else if (Applet.KeyPressCheck(17)) {
                        // Key 17 moves on to the next stage only while both sides still have
                        // money. Otherwise play finishes. A broken hero gets screen 4 in thema 3
                        // and screen 5 in other themas. A broken enemy means the stage is cleared.
                        if (CharacterManager.pChar_enemy.charInfo.GetMoney() > 0L
                                && CharacterManager.defaultHeroData.GetMoney() > 0L) {
                            // next stage
                            Applet.ChangeMoveTick(-5, 17, 0, false);
                            Applet.changeNextScreenDirect(40, 1, 0, 1);
                            Applet.autoPlayControl.ResetNextKeyTime();
                        } else {
                            Applet.GamePlayFinish();
                            Applet.ChangeMoveTick(-5, 17, 0, false);
                            if (CharacterManager.defaultHeroData.GetMoney() <= 0L) {
                                if (thema == 3) {
                                    Applet.postScreenPush(4, 0, 1, 0);
                                } else {
                                    Applet.postScreenPush(5, 0, 1, 0);
                                }
                                m_pro_tick = -5;
                                Sound.SetEf(2, 0);
                                GameMain.SetVoiceSound(CharacterManager.pChar_hero.m_style, 3, 0, 0L, 0L);
                            } else {
                                GameMain.StageClear();
                            }
                        }
                    } else if (Applet.KeyPressCheck(16)) {
                        // play again
                        Applet.ChangeMoveTick(-5, 16);
                        m_NogameCnt = 0;

                        // Play again continues with the same enemy while both sides have money.
                        // Reaching the push limit also sets tick to -30, and the push count always
                        // starts again at 0. If the enemy is broke, the characters are prepared
                        // again for the current thema and the game restarts at process 1. If only
                        // the hero is broke, this key does nothing beyond clearing m_NogameCnt.
                        if (CharacterManager.pChar_enemy.charInfo.GetMoney() > 0L
                                && CharacterManager.defaultHeroData.GetMoney() > 0L) {
                            if (m_PushCnt >= pushMaxNum) {
                                tick = -30;
                            }
                            m_PushCnt = 0;

                            ChangeNextProPush(1);
                            m_pro_tick = -5;
                            Sound.SetEf(2, 0);
                        } else if (CharacterManager.pChar_enemy.charInfo.GetMoney() <= 0L) {
                            CharacterManager.Prepare(Applet.themaManager.GetCurThema(), Applet.themaManager.GetData(0));
                            CharacterManager.SetEnemy(Applet.themaManager.GetCurThema());
                            initData();
                            GOSTOP_SetBoardStyle();

                            ChangeProcessState(1);
                            Applet.m_BackImage_kind = -1;
                            Applet.MakeBackImage(1, 0, 0);
                            Sound.SetEf(2, 0);
                        }
                    } else if (Applet.KeyPressCheck(14)
                            && m_Winner == 0
                            && m_PushCnt < pushMaxNum
                    ) {
                        // ask whether to push the next round
                        Applet.ChangeMoveTick(-5, 14);
                        m_NogameCnt = 0;
                        m_step = 1;
                        tick = 0;
                        TouchSetting(0, 0);
                        // Text index 1 is selected only while the prompt is wrapped and is set
                        // back to 0 afterwards.
                        ClbTextData.SetTextIndex(1);
                        int pushCnt = GameMain.gameGostop.m_PushCnt;
                        // The multiplier shown is for the next push number, pushCnt + 1, taken
                        // from GetDoubleXXCnt with pushPerMulty.
                        int nTempDoubleXCnt = ClbUtil.GetDoubleXXCnt(pushCnt + 1, GameMain.gameGostop.pushPerMulty, 1);
                        Applet.tempString = String.format("이번판에 획득한 금액을 무효로하고, 다음판은 밀기로 %d배 적용하시겠습니까? \n(%d번까지 밀기 가능 - 지금밀면%d번)", nTempDoubleXCnt, 3, pushCnt + 1);
                        ClbTextData.WordWrapingPage(Applet.tempString, 600, 200, cons.TEXT_GAP_LARGY, 1);
                        ClbTextData.SetTextIndex(0);
                        // The opponent's voice plays only from the third offered push on.
                        // (m_CurPlayer + 1) % 2 is always the other of the two players.
                        if (m_PushCnt > 1)
                            GameMain.SetVoiceSound(m_Player[(m_CurPlayer + 1) % 2].gameCha.m_style, 5, 0, 0L, 0L);
                        Applet.autoPlayControl.CancelNextInput();
                    }

                    if (!bViewBoard) {
                        if (Applet.KeyPressCheck(11)) {
                            Applet.ChangeMoveTick(-5, 11);
                            bViewBoard = !bViewBoard;
                            Sound.SetEf(2);
                            // m_BackImage_kind is set to -1 before MakeBackImage, the same order
                            // the restart path uses.
                            Applet.m_BackImage_kind = -1;
                            Applet.MakeBackImage(1, 0, 0);
                            TouchSetting(0, 0);
                        }
                    } else {
                        if (Applet.KeyPressCheck(11)) {
                            Applet.ChangeMoveTick(-5, 11);
                            bViewBoard = !bViewBoard;
                            Sound.SetEf(2);
                            Applet.m_BackImage_kind = -1;
                            Applet.MakeBackImage(1, 0, 0);
                            TouchSetting(0, 0);
                        }
                    }

                    if (Applet.KeyPressCheck(13)) {
                        Applet.ChangeMoveTick(-5, 13);
                        // gameResult_ex flips between 0 and 1.
                        gameResult_ex = (gameResult_ex + 1) % 2;
                        Applet.autoPlayControl.ResetNextKeyTime();
                    } else if (Applet.KeyPressCheck(12)) {
                        Applet.ChangeMoveTick(-5, 12);
                        viewResultQuest = !viewResultQuest;
                        Applet.autoPlayControl.ResetNextKeyTime();
                    } else {
                        if (Applet.KeyPressCheck(9)) {
                            Applet.ChangeMoveTick(-5, 9);
                            Applet.changeNextScreenDirect(13, 1, 0, 0);
                            Applet.KeyPressReset();
                            return true;
                        }
                        if (Applet.KeyPressCheck(1)) {
                            // Key 1 acts only while the quest result view is shown.
                            if (viewResultQuest) {
                                Applet.ChangeMoveTick(-5, 1);
                                Applet.changeNextScreenDirect(10, 1, 0, 0, false);
                                Applet.autoPlayControl.ResetNextKeyTime();
                            }
                        } else if (Applet.KeyPressCheck(3)) {
                            Applet.ChangeMoveTick(-5, 3);
                            Applet.changeNextScreenDirect(12, 1, 0, 0, false);
                        }
                    }
                } else if (step == 1) {
                    if (Applet.KeyPressCheck(17)) {
                        // Declining the push sets tick to -15 and passes key 16 to
                        // PrepareNextInput while staying in step 1.
                        tick = -15;
                        Applet.autoPlayControl.PrepareNextInput(16, 0, m_CurrentPro, 0);
                    } else if (Applet.KeyPressCheck(16)) {
                        // pay and push the next round
                        PY_PushSubtractMoney(m_TurnMoney);
                        m_PushCnt++;
                        m_step = 2;
                        TouchSetting(0, 0);
                        GameMain.SaveCharacterGameResult();
                        Sound.SetEf(29, 0);
                        if (m_PushCnt > 2) {
                            GameMain.SetVoiceSound(m_Player[(m_CurPlayer + 1) % 2].gameCha.m_style, 3, 0, 0L, 0L);
                        }
                        Applet.autoPlayControl.PrepareNextInput(16, 0, m_CurrentPro, 0);
                    }
                } else if (step == 2) {
                    // Step 2 moves to the next round, with the push applied, on the next key
                    // press.
                    ChangeNextProPush(1);
                    m_pro_tick = -10;
                    Sound.SetEf(2, 0);
                }
            }
            break;

            default:
                break;
        }

        // Keys are cleared here so the same press is not handled again on the next call.
        Applet.KeyPressReset();
        return true;
    }
}
