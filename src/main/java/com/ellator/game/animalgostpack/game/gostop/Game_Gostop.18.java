package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

/**
 * Draws both players' captured piles and hands. Hand positions are card centres: the corner and
 * mission icons sit 58 px left or right and 87 px above them.
 */
public class Game_Gostop implements GameInterface {
    /**
     * Hands of more than 7 cards spread over this width less 40, e.g. 10 cards step (720 - 40) /
     * 10 = 68 px.
     */
    public static short BLANKET_RANGE_X = 720;

    /**
     * Each EAT_CARD_* table is indexed by group: 0 for 광, 1 for 열끗, 2 for 띠, 3 for 피.
     */
    private static short[] EAT_CARD_OFF_X = {10, 185, 185, 470};
    private static short[] EAT_CARD_OFF_WIDTH = {150, 275, 275, 200};
    private static short[] EAT_CARD_INIT_GAP_X = {50, 50, 50, 50};
    /**
     * Above this many cards a group drops the fixed 50 px gap and squeezes into its width, e.g. 3
     * 광 give 150 / 4 = 37 px.
     */
    private static short[] EAT_CARD_SHRINK_CNT = {2, 4, 4, 8};

    private static short CARD_GAP_X = 1;
    public static short CARD_START_X = 10;
    public static short EAT_CARD_GAP_Y = 85;

    public int dumy_x;
    public int dumy_y;
    public int gameProStep;
    public int hasCardPosX;
    public int hasCardPosY;
    public myImage imgEff_spc_emergency_free;
    public myImage imgIcon_cornerMark;
    public myImage imgIcon_mission;
    public int m_CardCur;
    public int m_CurPlayer;
    public int m_PlayState;
    public int myCardBottomOffset;
    public GamePlayer pPy;
    public int tick;
    public int viewEatCard;
    public byte[] m_GameCard = new byte[52];
    public int[] QY = new int[30];
    public GamePlayer[] m_Player = new GamePlayer[2];
    public BACKCARD[] m_BCard = new BACKCARD[12];

    private int thema = 0;

    public void PY_DrawEatCard(int user, int y) {
        GamePlayer player = m_Player[user];
        long effectColor;
        int effectFactor;
        int effectParam;
        int emergency;

        int cnt = player.GetCardCount(5); //광
        if (cnt > 0) {
            int card_gap = EAT_CARD_INIT_GAP_X[0];
            if (cnt > EAT_CARD_SHRINK_CNT[0]) {
                card_gap = EAT_CARD_OFF_WIDTH[0] / (cnt + 1);
            }
            int card_y = y + EAT_CARD_GAP_Y;
            int effectType;
            // The labelled block lets each emergency case skip the shared defaults below. Those
            // defaults are reached only when the 광 pair test fails, because a nonzero emergency
            // always matches one of the three cases.
            emergencyCheck: {
                if (cnt == 2 && player.m_Emergency[4] != 0) {
                    emergency = player.m_Emergency[4];
                    if (emergency > 11) {
                        // Pulses between 64 and 0 every 16 ticks: tick % 16 of 0 gives 64, and of
                        // 8 gives 0.
                        effectFactor = cons.ABS(8 - tick % 16) << 3;
                        effectColor = -65536L;
                        effectParam = 0;
                        effectType = 2;
                        break emergencyCheck;
                    }
                    if (emergency > 0) {
                        effectParam = emergency;
                        effectColor = -65536L;
                        effectFactor = 0;
                        effectType = 4;
                        break emergencyCheck;
                    }
                    if (emergency < 0) {
                        // A negative emergency becomes 8 - emergency, e.g. -2 gives 10. The
                        // overlay below scales by (emergency + 8) >> 1, which is 3 for -2.
                        effectParam = 8 - emergency;
                        effectColor = -65536L;
                        effectFactor = 0;
                        effectType = 5;
                        break emergencyCheck;
                    }
                } else {
                    emergency = 0;
                }
                effectParam = 0;
                effectFactor = 0;
                effectColor = 0L;
                effectType = 0;
            }
            int card_pos = EAT_CARD_OFF_X[0];
            // 100 ends a captured-card list; the counter bound stops the loop if no 100 appears.
            for (int c = 0; c < 5 && player.m_GetCard_gwang[c] != 100; c++) {
                DrawEatedCard(user, card_pos, card_y, player.m_GetCard_gwang[c], effectType, effectFactor, effectColor, effectParam);
                // The rectangle or overlay image is drawn after the card so it lies on top of it.
                if (effectType == 4) {
                    PixelOp.set(Applet.gPixelOp, 2, 80, -1L);
                    Graph.FillRect_Ex(card_pos, card_y, 72, 108, 0, 0, 0, Applet.gPixelOp);
                } else if (effectType == 5) {
                    PixelOp.set(Applet.gPixelOp, 2, -emergency * 30, -1L);
                    Graph.DrawImageScale(imgEff_spc_emergency_free, card_pos + 36, card_y + 54, emergency + 8 >> 1, 0, 0, 134, 142, 1, 1,
                            0, 0, Applet.gPixelOp);
                }
                card_pos += card_gap;
            }
        } else {
            emergency = 0;
            effectFactor = 0;
            effectParam = 0;
            effectColor = 0L;
        }

        // 열끗.
        cnt = player.GetCardCount(6);
        // The 열끗 row starts at y itself, one EAT_CARD_GAP_Y above the 광 and 띠 rows.
        if (cnt > 0) {
            int card_gap = cnt > EAT_CARD_SHRINK_CNT[1] ? EAT_CARD_OFF_WIDTH[1] / (cnt + 1) : EAT_CARD_INIT_GAP_X[1];
            int card_y;
            int effectType;
            // This section assigns only the effect values its own case needs. The rest keep what
            // the 광 section left in effectFactor, effectColor and effectParam.
            if (player.GetCardCount(0) == 2 && player.m_Emergency[0] != 0) {
                emergency = player.m_Emergency[0];
                if (emergency > 11) {
                    effectFactor = cons.ABS(8 - tick % 16) << 3;
                    card_y = y;
                    effectType = 2;
                    effectColor = 0xFF0000L;
                } else if (emergency > 0) {
                    // Overlay cases move the row 144 px up for user 0 and 144 px down for user 1.
                    card_y = user == 0 ? y - 144 : y + 144;
                    effectType = 4;
                    effectColor = 0xFF0000L;
                    effectParam = emergency;
                } else if (emergency >= 0) {
                    card_y = y;
                    effectType = 0;
                } else {
                    effectParam = 8 - emergency;
                    card_y = user == 0 ? y - 144 : y + 144;
                    effectType = 5;
                    effectColor = 0xFF0000L;
                }
            } else {
                card_y = y;
                effectType = 0;
            }
            int card_pos = EAT_CARD_OFF_X[1];
            for (int c = 0; c < 9 && player.m_Sort_GetCard_10[c] != 100; c++) {
                byte card = player.m_Sort_GetCard_10[c];
                // Only cards whose CardValue is 11 get the emergency effect; the rest of the row
                // is drawn plain.
                if (CardValue[card] != 11) {
                    DrawEatedCard(user, card_pos, card_y, card, 0, 0, 0L, 0L);
                } else {
                    DrawEatedCard(user, card_pos, card_y, card, effectType, effectFactor, effectColor, effectParam);
                    if (effectType == 4) {
                        PixelOp.set(Applet.gPixelOp, 2, 80, -1L);
                        Graph.FillRect_Ex(card_pos, card_y, 72, 108, 0, 0, 0, Applet.gPixelOp);
                    } else if (effectType == 5) {
                        PixelOp.set(Applet.gPixelOp, 2, -emergency * 30, 0L);
                        Graph.DrawImageScale(imgEff_spc_emergency_free, card_pos + 36, card_y + 54, emergency + 8 >> 1, 0, 0, 134, 142,
                                1, 1, 0, 0, Applet.gPixelOp);
                    }
                }
                card_pos += card_gap;
            }
        }

        //피카드.
        cnt = player.GetPeeCardCount();
        if (cnt > 0) {
            // Past 8 cards the gap divides the width by half the count plus one, e.g. 10 cards
            // give 200 / 6 = 33 px.
            int card_gap = cnt > EAT_CARD_SHRINK_CNT[3] ? EAT_CARD_OFF_WIDTH[3] / ((cnt >> 1) + 1) : EAT_CARD_INIT_GAP_X[3];
            int card_pos = EAT_CARD_OFF_X[3];
            int card_y = y;
            for (int c = 0; c < 28 && player.m_GetCard_pee[c] != 100; c++) {
                // Up to 8 cards the second row always begins at card 4. Beyond that it begins at
                // cnt / 2, e.g. card 5 of 10.
                if (cnt <= EAT_CARD_SHRINK_CNT[3]) {
                    if (c == EAT_CARD_SHRINK_CNT[3] >> 1) {
                        card_pos = EAT_CARD_OFF_X[3];
                        card_y += EAT_CARD_GAP_Y;
                    }
                } else if (c == cnt >> 1) {
                    card_pos = EAT_CARD_OFF_X[3];
                    card_y += EAT_CARD_GAP_Y;
                }
                DrawEatedCard(user, card_pos, card_y, player.m_GetCard_pee[c], 0, 0, 0L, 0L);
                // After the last card this leaves card_pos one gap too far. The count label after
                // the loop therefore goes at card_pos - card_gap + 72, just right of a 72 px card.
                // Its number comes from GetCardCount(8), not from cnt.
                card_pos += card_gap;
            }

            // 피 갯수.
            DrawEatCardRectNum(card_pos - card_gap + 72, card_y, player.GetCardCount(8), player.uiNumberChange[6]);
        }

        // 띠.
        cnt = player.GetCardCount(7);
        if (cnt > 0) {
            int card_gap = cnt > EAT_CARD_SHRINK_CNT[2] ? EAT_CARD_OFF_WIDTH[2] / (cnt + 1) : EAT_CARD_INIT_GAP_X[2];
            int card_y = EAT_CARD_GAP_Y + y;
            int card_pos = EAT_CARD_OFF_X[2];

            // The last matching set decides the shared effect parameter.
            int ttiParam = effectParam;

            // With no matching set, ttiParam keeps whatever effectParam the 광 and 열끗 sections left
            // behind.
            int firstState;
            int firstEmergency;
            // Each 띠 set counts only when both of its cards are held and its emergency is nonzero.
            // States -1, 1 and 2 mean negative, 1 to 11, and above 11.
            if (player.GetCardCount(1) == 2 && player.m_Emergency[1] != 0) {
                firstEmergency = player.m_Emergency[1];
                if (firstEmergency < 0) {
                    ttiParam = 8 - firstEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    firstState = -1;
                } else if (firstEmergency > 0 && firstEmergency <= 11) {
                    ttiParam = firstEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    firstState = 1;
                } else {
                    // Above 11 the cards only blink. State 2 draws no overlay and leaves card_y
                    // and ttiParam unchanged.
                    firstState = 2;
                }
            } else {
                firstState = 0;
                firstEmergency = 0;
            }

            int secondState;
            int secondEmergency;
            if (player.GetCardCount(2) == 2 && player.m_Emergency[2] != 0) {
                secondEmergency = player.m_Emergency[2];
                if (secondEmergency < 0) {
                    ttiParam = 8 - secondEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    secondState = -1;
                } else if (secondEmergency > 0 && secondEmergency <= 11) {
                    ttiParam = secondEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    secondState = 1;
                } else {
                    secondState = 2;
                }
            } else {
                secondState = 0;
                secondEmergency = 0;
            }

            int thirdState;
            int thirdEmergency;
            if (player.GetCardCount(3) == 2 && player.m_Emergency[3] != 0) {
                thirdEmergency = player.m_Emergency[3];
                if (thirdEmergency < 0) {
                    ttiParam = 8 - thirdEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    thirdState = -1;
                } else if (thirdEmergency > 0 && thirdEmergency <= 11) {
                    ttiParam = thirdEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    thirdState = 1;
                } else {
                    thirdState = 2;
                }
            } else {
                thirdState = 0;
                thirdEmergency = 0;
            }

            // Computed once so every highlighted 띠 card blinks in step.
            int emergency_effect_factor_lev = cons.ABS(8 - tick % 16) << 3;
            for (int c = 0; c < 10 && player.m_Sort_GetCard_tti[c] != 100; c++) {
                byte card = player.m_Sort_GetCard_tti[c];
                boolean overlay;
                // CardValue 8, 7 and 6 tie a card to the first, second and third set. All
                // highlighted cards share ttiParam and the color -256L.
                if (CardValue[card] == 8 && firstState != 0) {
                    DrawEatedCard(user, card_pos, card_y, card, 2, emergency_effect_factor_lev, -256L, ttiParam);
                    if (firstState == 2) {
                        overlay = false;
                    } else {
                        emergency = firstEmergency;
                        overlay = true;
                    }
                } else if (CardValue[card] == 7 && secondState != 0) {
                    DrawEatedCard(user, card_pos, card_y, card, 2, emergency_effect_factor_lev, -256L, ttiParam);
                    if (secondState == 2) {
                        overlay = false;
                    } else {
                        emergency = secondEmergency;
                        overlay = true;
                    }
                } else if (CardValue[card] == 6 && thirdState != 0) {
                    DrawEatedCard(user, card_pos, card_y, card, 2, emergency_effect_factor_lev, -256L, ttiParam);
                    if (thirdState != 2) {
                        emergency = thirdEmergency;
                        overlay = true;
                    } else {
                        overlay = false;
                    }
                } else {
                    DrawEatedCard(user, card_pos, card_y, card, 0, 0, 0L, 0L);
                    overlay = false;
                }
                if (overlay) {
                    // emergency holds the value of the set this card belongs to, stored just
                    // above. Positive values get the dark rectangle; negative ones get the scaled
                    // overlay, with -emergency * 30 as its second PixelOp argument, e.g. 90 for
                    // -3.
                    if (emergency > 0) {
                        PixelOp.set(Applet.gPixelOp, 2, 80, -1L);
                        Graph.FillRect_Ex(card_pos, card_y, 72, 108, 0, 0, 0, Applet.gPixelOp);
                    } else {
                        PixelOp.set(Applet.gPixelOp, 2, -emergency * 30, 0L);
                        Graph.DrawImageScale(imgEff_spc_emergency_free, card_pos + 36, card_y + 54, emergency + 8 >> 1, 0, 0, 134, 142,
                                1, 1, 0, 0, Applet.gPixelOp);
                    }
                }
                card_pos += card_gap;
            }
        }
    }

    public void PY_DrawMyCard(int pos_x, int pos_y) {
        GamePlayer py = m_Player[0];
        // pPy is pointed at player 0 on every call.
        pPy = py;
        PY_DrawEatCard(0, QY[7] + 48);

        if (viewEatCard == 1) {
            int bPos_x = hasCardPosX + 48;
            int bPos_y = pos_y + hasCardPosY + 87 + 15;
            int req = py.m_CardCount > 7 ? (BLANKET_RANGE_X - 40) / py.m_CardCount : CARD_GAP_X + 96;
            for (int i = 0; i < 10; ++i) {
                byte card = py.m_MyCard[i];
                if (card != 100 && py.m_TFCard[i] == 0) {
                    byte tmpCard = py.NumCard[i];

                    // 상대 뒷면.
                    DrawBackCard(bPos_x, bPos_y, 0, card, 0, 0, 0L, 0L, false);

                    // 미션카드.
                    int info = CheckMissionCard(card);
                    if (info > 0 && (info & 2) != 0) {
                        Graph.DrawImage(imgIcon_mission, bPos_x + 48, bPos_y - 72, 0, 0, 0, 2, 0, 0, null);
                    }
                }
                // x advances for empty slots too, so cards keep their slot positions.
                bPos_x += req;
            }
            return;
        }

        // 카드 그리기.
        int bPos_x = hasCardPosX + 58;
        int bPos_y = pos_y + hasCardPosY + 87;
        // Face-up slots step 117 px, six to a row.
        int req = CARD_GAP_X + 116;
        // Face-up cards are drawn only on player 0's turn in these states; otherwise the card-back
        // row below is drawn.
        if (m_CurPlayer == 0) {
            switch (m_PlayState) {
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 24:
                case 25:
                case 26:
                case 51:
                case 103:
                case 104:
                case 105:
                    for (int i = 0; i < 10; ++i) {
                        // The second row runs back from right to left.
                        if (i == 6) {
                            bPos_y -= 174;
                            // Stepping back one slot and negating req puts slot 6 straight above
                            // slot 5, and slot 9 above slot 2.
                            bPos_x -= req;
                            req = -req;
                        }

                        if (py.m_TFCard[i] == 0) {
                            byte card = py.m_MyCard[i];
                            if (card != 100) {
                                boolean CornerShow = false;
                                // Only ids below 48 are checked. The mark shows when card / 4
                                // equals that of the first card of any of the 12 m_BCard piles, so
                                // every entry must be non-null.
                                if (card < 48) {
                                    for (int it = 0; it < 12; ++it) {
                                        if (m_BCard[it].backCard[0].card / 4 == card / 4) {
                                            CornerShow = true;
                                            break;
                                        }
                                    }
                                }
                                byte tmpCard = py.NumCard[i];
                                // NumCard 4 selects mode 1 in DrawBigCard, except when
                                // CountFamilyCardMyCard reports 3 or more.
                                if (tmpCard == 4 && py.CountFamilyCardMyCard(card) >= 3) {
                                    tmpCard = 0;
                                }

                                int card_y = bPos_y + myCardBottomOffset;
                                DrawBigCard(bPos_x, card_y, 0, card, (tmpCard != 4) ? 0 : 1, 0, 0L, 0L, false);

                                // 모서리.
                                if (CornerShow) {
                                    Graph.DrawImage(imgIcon_cornerMark, bPos_x - 58 - 1, card_y - 87, 0, 0, 0, 0, 0, 0, null);
                                }

                                // 미션카드.
                                int info = CheckMissionCard(card);
                                // The info > 0 test keeps negative values out even when bit 2 is
                                // set.
                                if (info > 0 && (info & 2) != 0) {
                                    Graph.DrawImage(imgIcon_mission, bPos_x + 58, card_y - 87, 0, 0, 0, 2, 0, 0, null);
                                }
                            }
                        }
                        bPos_x += req;
                    }
                    return;
                default:
                    break;
            }
        }

        // 가진 카드.
        bPos_x = hasCardPosX + 48;
        bPos_y = pos_y + hasCardPosY + 87 + 15;
        int req2 = py.m_CardCount > 7 ? (BLANKET_RANGE_X - 40) / py.m_CardCount : CARD_GAP_X + 96;
        for (int i = 0; i < 10; ++i) {
            byte card = py.m_MyCard[i];
            if (card != 100 && py.m_TFCard[i] == 0) {
                byte tmpCard = py.NumCard[i];

                DrawBackCard(bPos_x, bPos_y, 0, card, 0, 0, 0L, 0L, false);

                // 미션카드.
                int info = CheckMissionCard(card);
                if (info > 0 && (info & 2) != 0) {
                    Graph.DrawImage(imgIcon_mission, bPos_x + 48, bPos_y - 72, 0, 0, 0, 2, 0, 0, null);
                }
            }
            bPos_x += req2;
        }
    }

    public void PY_DrawComHasCard(int pos_x, int pos_y, int _draw_state, int _tick) {
        // cardImgIdx[53] picks a cell in a sheet 8 cells wide of 116x174 cells. % 8 gives the
        // column and / 8 gives the row.
        int offs_x = cardImgIdx[53] % 8 * 116;
        GamePlayer py = m_Player[1];
        int bPos_x = CARD_START_X + 58;
        int bPos_y = QY[0];
        int req = CARD_GAP_X + 116;
        if (py.m_CardCount > 7) {
            req = (BLANKET_RANGE_X - 40) / py.m_CardCount;
        }

        // Unless it is the computer's turn, only the card in motion may be drawn, and only with
        // _draw_state above 0. factor2 shrinks as m_CardCur grows, e.g. 20 gives 20.
        if (m_CurPlayer != 1 && gameProStep != 0) {
            if (_draw_state > 0) {
                int factor2 = (60 - m_CardCur) / 2;
                DrawBackCard(dumy_x - factor2 + 1, 1 + (pos_y + dumy_y - factor2), 0, m_GameCard[m_CardCur], 0, 0, 0L, 0L, false);
            }
            return;
        }

        // Visible height of the card back strip.
        int final_h;
        if (gameProStep == 0) {
            final_h = 10;
        } else if (m_PlayState == 14) {
            final_h = 6;
        } else if (m_PlayState == 13) {
            final_h = 3;
        } else {
            final_h = 9;
        }
        // Starts final_h rows above the cell's bottom edge, so only the lowest strip of the card
        // back shows, e.g. 10 px before play starts.
        int view_y_offset = cardImgIdx[53] / 8 * 174 + 174 - final_h;

        if (gameProStep == 0) {
            for (int i = 0; i < 10; ++i) {
                // Here x moves only past occupied slots, so the strips close up over gaps.
                if (py.m_MyCard[i] != 100) {
                    if (py.m_TFCard[i] == 0) {
                        Graph.DrawImagePart(Applet.imgMyCard, bPos_x, pos_y + QY[0] - 18 + final_h, 116, final_h, offs_x, view_y_offset, 0, 0, 0,
                                1, 0, 0, null);
                    }
                    bPos_x += req;
                }
            }
        } else if (CharacterManager.defaultHeroData.sceneVisual == 0 && thema != 3) {
            switch (m_PlayState) {
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 24:
                case 25: {
                    // The 12 px band across the full width is filled before the strips so they sit
                    // on it.
                    PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
                    Graph.FillRect_Ex(0, pos_y + QY[0] - 3, Graph.lcd_w, 12, 0, 0, 0, Applet.gPixelOp);

                    for (int i = 0; i < 10; ++i) {
                        // The selected card is skipped here and drawn after the loop so it lies
                        // over its neighbours, 4 px taller and lowered by final_h. m_SelC 10 means
                        // none and is tested before any array read.
                        if (i != py.m_SelC && py.m_TFCard[i] == 0 && py.m_MyCard[i] != 100) {
                            Graph.DrawImagePart(Applet.imgMyCard, bPos_x, pos_y + QY[0] - 3, 116, final_h, offs_x, view_y_offset, 0, 0,
                                    0, 1, 0, 0, null);
                        }
                        bPos_x += req;
                    }

                    // 선택 카드 그리기.
                    if (py.m_SelC != 10 && py.m_MyCard[py.m_SelC] != 100
                            && py.m_TFCard[py.m_SelC] == 0) {
                        Graph.DrawImagePart(Applet.imgMyCard, CARD_START_X + 58 + py.m_SelC * req,
                                pos_y + QY[0] - 3 + final_h, 116, final_h + 4, offs_x, view_y_offset - 3, 0, 0, 0, 1, 0, 0, null);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Passing _draw_state 0 means no card in motion is drawn from here.
     */
    public void PY_DrawComCard(int pos_x, int pos_y) {
        // 플레이어 카드 놓여있는 곳.
        PY_DrawEatCard(1, QY[6] + 50);

        // 가진 카드.
        PY_DrawComHasCard(pos_x, pos_y, 0, 0);
    }
}
