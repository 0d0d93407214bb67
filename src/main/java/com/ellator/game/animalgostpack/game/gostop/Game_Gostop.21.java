package com.ellator.game.animalgostpack.game.gostop;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.lib.ClbUtil;

/**
 * Holds both players and the computer's go/stop estimate; most GameInterface methods here are
 * empty and only satisfy the interface.
 */
public class Game_Gostop implements GameInterface {

    public GamePlayer[] m_Player = new GamePlayer[2];
    public int uluck_max;

    /**
     * Buckets card ids: below 5 gives 3, 5 to 9 gives 2, 10 to 99 gives 1, and 100 or more gives
     * 0. For example, 7 gives 2, and any negative id also gives 3.
     */
    public int GetCardGroup(int cardid) {
        int res;
        if(cardid < 5) res = 3;
        else if(cardid < 10) res = 2;
        else if(cardid < 100) res = 1;
        else res = 0;
        return res;
    }

    public BACKCARD[] m_BCard = new BACKCARD[12];

    /**
     * Returns 1 or 0 from an additive estimate. player must be 0 or 1, because the opponent is
     * taken as (player + 1) % 2.
     */
    public int PY_GetComGoStop(int player) {
        final int another = (player + 1) % 2;
        GamePlayer p0 = m_Player[player],
                p1 = m_Player[another];
        int goscore1 = PY_GetScore(player, 31);
        int goscore2 = PY_GetScore(another, 31);
        int mycardcount = p0.GetCardCount(8);
        int mycardcount1 = p1.GetCardCount(8);
        // Player 0 is always treated as level 100, so it skips both the opponent-go reaction below
        // and the uluck_max branch at the end.
        int ai_level = (player == 0) ? 100 : GetAiLevel();

        // weaker AI levels react to the opponent's go count
        if (ai_level < 80) {
            // For ai_level 40 the limit is 40/20 + 2 = 4, so an opponent go count of 5 or more
            // returns 1 thirty percent of the time and otherwise adds 3 - 2 = 1 to goscore1.
            if (p1.m_GoCnt > ((ai_level / 20) + 2)) {
                if (ClbUtil.Rand(100) < 30) {
                    return 1;
                } else {
                    goscore1 += (3 - (ai_level / 20));
                }
            } else if (p1.m_GoCnt > ((ai_level / 20) + 4)) {
                return 1;
            }
        }

        if (goscore1 >= 6) {
            return 1;
        }

        int cancheck1 = 0,
                cancheck2 = 0,
                eatpee1 = 0,
                eatpee2 = 0;
        // Groups 0 to 3 read m_MkCk and m_MkCkFlg at i + 2, so those arrays need at least six
        // entries. Group 0 weighs 5 and the others weigh 3.
        for (int i = 0; i < 4; i++) {
            if (p0.m_MkCkFlg[i + 2] >= 0) {
                if (p0.m_MkCk[i + 2] == 3 || p1.m_MkCk[i + 2] == 3) {
                    continue;
                }

                int sp_count = SpecialCardCount_HasGroup(1, i + 0);
                int my_count = p1.GetCardCount_MyCard(i + 0);
                if ((p1.m_MkCk[i + 2] + my_count + sp_count) > 2) {
                    if (p1.m_MkCk[i + 2] > 0) {
                        if (sp_count == 0 || sp_count == 1) {
                            if (sp_count == 1) {
                                // With exactly one special card, the opponent's matching family
                                // must hold NumCard 4. Otherwise the continue also skips this
                                // group's own-side check below.
                                int nIdx = IndexSpecialCard(1, i + 0, 0, 1);
                                if (nIdx >= 0) {
                                    nIdx = p1.IndexFamilyCardMyCard(nIdx, 0);
                                    if (nIdx < 0 || p1.NumCard[nIdx] != 4) {
                                        continue;
                                    }
                                }
                            }
                            int pp = (i == 0) ? 5 : 3;
                            if (pp > 0) {
                                eatpee2 += pp;
                                cancheck2++;
                            }
                        }
                    }
                }

                if (p0.m_MkCk[i + 2] == 2) {
                    if (my_count == 0) {
                        if (sp_count == 1) {
                            int nIdx = IndexSpecialCard(1, i + 0, 0, 1);
                            if (nIdx >= 0) {
                                nIdx = p1.IndexFamilyCardMyCard(nIdx, 0);
                                if (nIdx < 0 || p1.NumCard[nIdx] != 4) {
                                    continue;
                                }
                            }
                        }
                        int pp = (i == 0) ? 5 : 3;
                        if (pp > 0) {
                            eatpee1 += pp;
                            cancheck1++;
                        }
                    }
                }
            }
        }

        {
            // Group 5 is scored only while both sides together hold fewer than 5 of these special
            // cards. Sp_i is the opponent's count and Sp_j is this player's.
            int sp_janggu = SpecialCardCount_HasGroup(1, 5);
            int my_cd_janggu = p1.GetCardCount_MyCard(5);
            int Sp_i = p1.GetSpecialCardCount(0),
                    Sp_j = p0.GetSpecialCardCount(0);
            if ((Sp_i + Sp_j) < 5) {
                if (Sp_i + my_cd_janggu + sp_janggu > 2) {
                    if (Sp_i == 2) {
                        int g;
                        if (my_cd_janggu == 0) {
                            int nIdx = IndexSpecialCard(1, 5, 0, 1);
                            g = 0;
                            if (nIdx >= 0) {
                                nIdx = p1.IndexFamilyCardMyCard(nIdx, 0);
                                if (nIdx >= 0 && p1.NumCard[nIdx] == 4) {
                                    g = 3;
                                }
                            }
                        } else {
                            g = 3;
                        }

                        if (g > 0) {
                            eatpee2 += g;
                            cancheck2++;
                        }
                    } else if (Sp_j == 0) {
                        if ((Sp_i + my_cd_janggu + sp_janggu) == 5) {
                            if (Sp_i > 2) {
                                if ((sp_janggu == 0 || sp_janggu == 1)) {
                                    int g = ClbUtil.Rand_2(5, 11);
                                    if (sp_janggu == 1) {
                                        int nIdx = IndexSpecialCard(1, 5, 0, 1);
                                        nIdx = (nIdx >= 0) ? p1.IndexFamilyCardMyCard(nIdx, 0) : -1;
                                        if (nIdx < 0 || p1.NumCard[nIdx] != 4) {
                                            g = 0;
                                        }
                                    }

                                    if (g > 0) {
                                        eatpee2 += g;
                                        cancheck2++;
                                    }
                                }
                            }
                        }
                    }
                }

                if (sp_janggu + Sp_j >= 2) {
                    if (Sp_j == 2) {
                        eatpee1 += 3;
                        cancheck1++;
                    } else if (Sp_i + my_cd_janggu == 0) {
                        if (Sp_j >= 3) {
                            // Holding all four gives a fixed 15. Three gives a random amount from
                            // Rand_2(1, 6).
                            int eat = (Sp_j == 4) ? 15 : ClbUtil.Rand_2(1, 6);
                            eatpee1 += eat;
                            cancheck1++;
                        }
                    }
                }
            }
        }

        int nCard = CountBBak();
        if (nCard > 0) {
            int pIdx;
            int jinpee, ssng;

            // Every one of the 12 m_BCard entries must be non-null. Entries whose third card is
            // 100 are skipped, and card ids of 52 or more end an entry's card list.
            for (int i = 0; i < 12; i++) {
                if (m_BCard[i].backCard[2].card == 100) {
                    continue;
                }

                if ((player == 0 && CardFamilyCount_HasGroup(3, m_BCard[i].backCard[0].card) > 0)
                        || (player == 1 && CardFamilyCount_HasGroup(2, m_BCard[i].backCard[0].card) > 0)) {
                    // The test buffer is copied before the cards are added, so each entry is
                    // scored separately rather than stacking onto the previous one.
                    p1.Copy_TestEatCard();
                    for (int j = 0; j < 8; j++) {
                        if (m_BCard[i].backCard[j].card < 52) {
                            p1.SetGetCard_TestEatCard(m_BCard[i].backCard[j].card, 1);
                        }
                        else break;
                    }

                    // a matching month in the pee buffer counts double
                    jinpee = 1;
                    for (pIdx = 0; pIdx < 3; pIdx++) {
                        // Shifting right by 2 groups ids four at a time, so 8 and 11 both give 2.
                        if ((p1.m_PeeBuf[pIdx] >> 2) == (m_BCard[i].backCard[0].card >> 2)) {
                            jinpee = 2;
                            break;
                        }
                    }

                    ssng = p1.GetScore_TestEatCard(255);
                    // Only the part of the count above 9 adds score. For example, 8 held plus
                    // jinpee 2 gives 10 and adds 1, while 7 plus 2 adds nothing.
                    if (mycardcount1 < 10) {
                        jinpee += mycardcount1;
                        if (jinpee >= 10) {
                            jinpee -= 9;
                            ssng += jinpee;
                        }
                    } else ssng += (jinpee);

                    // Only the gain over the current score counts.
                    eatpee2 += (ssng - goscore2);
                    cancheck2++;
                } else {
                    p0.Copy_TestEatCard();
                    for (int j = 0; j < 8; j++) {
                        if (m_BCard[i].backCard[j].card < 52) {
                            p0.SetGetCard_TestEatCard(m_BCard[i].backCard[j].card, 1);
                        }
                        else break;
                    }

                    jinpee = 1;
                    for (pIdx = 0; pIdx < 3; pIdx++) {
                        if ((p0.m_PeeBuf[pIdx] >> 2) == (m_BCard[i].backCard[0].card >> 2)) {
                            jinpee = 2;
                            break;
                        }
                    }

                    ssng = p0.GetScore_TestEatCard(255);
                    if (mycardcount < 10) {
                        jinpee += mycardcount;
                        if (jinpee >= 10) {
                            jinpee -= 9;
                            ssng += jinpee;
                        }
                    } else ssng += jinpee;

                    eatpee1 += (ssng - goscore1);
                    cancheck1++;
                }
            }
        }

        int ss;
        if ((nCard = p0.CheckCardEatedCard(32)) >= 0) {
            // nCard is reused here as a bonus: it is 0 if the eaten slot holds 32, and otherwise 1
            // for a count of 9, 2 for above 9, and 0 for 8 or less.
            nCard = (p0.m_GetCard_pee[nCard] == 32) ? 0 : ((mycardcount > 8) ? ((mycardcount == 9) ? 1 : 2) : 0);
        } else { nCard = 0; }

        if ((ss = p1.GetServiceCardCount_MyCard(0) + p1.GetServiceCardCount(0) + p0.GetServiceCardCount(0)) < 4) {
            int gage = 10 - (p1.GetServiceCardCount_MyCard(1) + p1.GetServiceCardCount(1)
                    + p0.GetServiceCardCount(1));

            // For example, gage 7 and ss 1 give Rand_2(3, 5 + 3 + 1) = Rand_2(3, 9).
            int rd = ClbUtil.Rand_2(3, ((gage > 5) ? 5 : gage) + (4 - ss) + 1);

            if ((mycardcount + nCard) > 8) { nCard += rd; }
            else {
                // For example, count 6, nCard 0 and rd 5 reach 11, so only 2 is added.
                if ((mycardcount + nCard + rd) > 9) {
                    nCard += (mycardcount + nCard + rd) - 9;
                }
            }
        }
        int spg4, spg8;
        SpecialCardCount_HasGroup(1, 9);
        spg4 = SpecialCardCount_HasGroup(1, 4);
        spg8 = SpecialCardCount_HasGroup(1, 8);
        // The total is averaged per check. For example, 9 over 3 checks gives 3.
        if (eatpee1 > 2 && cancheck1 > 1) {
            eatpee1 /= cancheck1;
        }

        if ((spg4 + spg8) > 0) {
            int g = ClbUtil.Rand_2(2, 4);
            if (mycardcount > 9) {
                eatpee1 += (g);
            } else if ((mycardcount + g) > 9) {
                eatpee1 += (mycardcount + g) - 9;
            }
        }

        if (eatpee1 < 4) {
            if (p0.GetCardCount(7) >= 4 && SpecialCardCount_HasGroup(1, 7) > 0) eatpee1++;
            if (p0.GetCardCount(6) >= 4 && SpecialCardCount_HasGroup(1, 6) > 0) eatpee1++;
        }

        // The opponent's averaged gain is halved. For example, 10 over 2 checks gives 5, and 5 >>
        // 1 gives 2.
        int kodori = (((eatpee2 > 2 && cancheck2 > 1) ? (eatpee2 / cancheck2) : eatpee2)) >> 1;
        int danger = 1 - p1.trend_danger;

        // Example: goscore1 3, nCard 1, eatpee1 4, kodori 2 and danger 1 sum to 7, which returns
        // 1.
        if (goscore1 > 1 && (goscore1 + nCard + eatpee1 - kodori + danger) >= 7) {
            return 1;
        }

        // ai_level is below 100 only for player 1, so m_Player[1] here is p0.
        if (ai_level < 100 && m_Player[1].m_GoCnt > 1) {
            if (uluck_max > 10) {
                int result = eatpee1 + ClbUtil.Rand(uluck_max / 5);
                if (goscore1 > 1 && (goscore1 + nCard + result - kodori) >= 6) {
                    // Each success costs 10, which limits how often this random path can fire. For
                    // example, uluck_max 30 draws Rand(6).
                    uluck_max -= 10;
                    return 1;
                }
            }
        }
        return 0;
    }

    // GameInterface method stubs.
    @Override public void GameStart() {}
    @Override public void UpdateProcState() {}
    @Override public boolean CheckResultState() { return false; }
    @Override public void DrawEffect() {}
    @Override public boolean TouchClick(int point_x, int point_y) { return true; }
    @Override public boolean TouchDrag(int point_x, int point_y) { return true; }
    @Override public boolean TouchRelease(int point_x, int point_y) { return true; }
    @Override public boolean InitSetting(int param) { return true; }
    @Override public void AddMissionGageCnt_Game(int value) {}
    @Override public void ApplyAddChipCount() {}
    @Override public void AddCurChip_Game(long value) {}
    @Override public void ApplyBettingUp() {}
    @Override public void AddChipCount_Game(long value) {}
    @Override public int GetMissionGageCnt_Game() { return 0; }
    @Override public int GetMissionGageMaxCnt_Game() { return 0; }
    @Override public long GetCurChip_Game() { return 0; }
    @Override public long GetChipCount_Game() { return 0; }
    @Override public void ChangeProcState(int _state) {}
    @Override public int GetStepState() { return 0; }
    @Override public void SetStepState(int _step, int _state, int _param) {}
    @Override public void SetMissionGageCnt_Game(short value) {}
    @Override public void SetCurChip_Game(long value) {}
    @Override public void SetChipCount_Game(long value) {}

    // Game-specific hook stubs.
    public boolean LoadPlayerHand(int skin) { return true; }
    public boolean FreePlayerHand() { return true; }
    private void PushDrawGageIncrease(int value) {}
    public int PY_UserHelpAfter() { return -1; }

    @Override
    public void DrawTutorial(int index, int param, int tick) {}
}
