package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.cdata.GameInterface;

/**
 * Gostop game: card lookup, indexing and counting methods over the stack, the player piles
 * and the back-card slots.
 */
public class Game_Gostop implements GameInterface {
    public int cardMaxCount = 52;

    /**
     * Card ids here run 0..51. Family helpers use id >> 2, so ids 0..3 are family 0 and ids 44..47
     * are family 11.
     */
    public byte[] m_GameCard = new byte[52];
    /**
     * Undrawn stack cards sit at m_CardCur through cardMaxCount - 1. Every stack search starts
     * here, so positions below it are never seen.
     */
    public int m_CardCur;
    public GamePlayer[] m_Player = new GamePlayer[2];
    /**
     * Each slot holds up to 8 cards packed from position 0. The value 100 marks the first empty
     * position and every scan stops there, so a gap would hide the cards after it.
     */
    public BACKCARD[] m_BCard = new BACKCARD[12];

    /**
     * Returns the group code that IndexSpecialCard takes: 0 stack, 2/3 hand of player 0/1, 4/5
     * eaten pile of player 0/1. The stack is checked first, then player 1, then player 0. A card
     * found nowhere else gets 1 (back cards) without any slot being searched.
     */
    public int WhatHasGroupCard(int _Card) {

        if (CheckCardStackCard(_Card) != -1)
            return 0;
        if (m_Player[1].CheckCardMyCard(_Card) != -1)
            return 3;
        if (m_Player[1].CheckCardEatedCard(_Card) != -1)
            return 5;
        if (m_Player[0].CheckCardMyCard(_Card) != -1)
            return 2;
        if (m_Player[0].CheckCardEatedCard(_Card) != -1)
            return 4;

        return 1;


    }

    /**
     * _Group uses the codes from WhatHasGroupCard. _dat1 is the category and _dat2 the zero-based
     * match number. For group 1 the index result is a slot number, not a position in m_GameCard.
     * Any nonzero flg returns the card id. An unknown group gives -1.
     */
    public int IndexSpecialCard(int _Group, int _dat1, int _dat2, int flg) {
        //flg 0:index 1:카드리턴
        int ret = -1;
        
        switch (_Group) {
            case 0: //stack card
                ret = IndexSpecialCardStackCard(_dat1, _dat2, flg);
                break;
            case 1: //backcard
                ret = IndexSpecialCard_BackCard(_dat1, _dat2, flg);
                break;
            case 2: // my 0
                ret = m_Player[0].IndexSpecialCardMyCard(_dat1, _dat2, flg);
                break;
            case 3:

                ret = m_Player[1].IndexSpecialCardMyCard(_dat1, _dat2, flg);
                break;
            case 4: //eat 0
                ret = m_Player[0].IndexSpecialCardByEated(_dat1, _dat2, flg);
                break;
            case 5: //eat1
                ret = m_Player[1].IndexSpecialCardByEated(_dat1, _dat2, flg);
                break;

        }


        return ret;
    }

    /**
     * Searches only the undrawn part of the stack and returns the array position, or -1. Ids 52
     * and up return -1 before any scan.
     */
    public int CheckCardStackCard(int _Card) {
        if (_Card >= 52)
            return -1;
        for (int i = m_CardCur; i < cardMaxCount; i++) {
            if (m_GameCard[i] == _Card)
                return i;
        }

        return -1;
    }

    /**
     * Returns the number of the slot holding the card, not its position inside the slot.
     */
    public int CheckCardBackCard(int _Card) {
        if (_Card >= 52)
            return -1;
        for (int i = 0; i < 12; i++) {
            for (int k = 0; k < 8; k++) {
                if (m_BCard[i].backCard[k].card == 100)
                    break;
                if (m_BCard[i].backCard[k].card == _Card)
                    return i;
            }
        }

        return -1;
    }

    /**
     * Both bounds are inclusive and not clamped, so edIdx must stay below 52.
     */
    public int IndexGameCardRange(int stIdx, int edIdx, int _Card) {
        for (int i = stIdx; i <= edIdx; i++) {
            if (m_GameCard[i] == _Card)
                return i;
        }
        return -1;
    }

    /**
     * Returns the position of the _count-th card (zero-based) sharing _Card's family within
     * stIdx..edIdx inclusive. For example, _Card 9 is family 2 and matches ids 8..11.
     */
    public int IndexFamilyGameCardRange(int stIdx, int edIdx, int _Card, int _count) {
        int Family = _Card >> 2;
        int count = 0;
        // The shift above cannot fail, so ids 52 and up still return -1 here before any array
        // access.
        if (_Card >= 52)
            return -1;
        for (int i = stIdx; i <= edIdx; i++) {
            if ((m_GameCard[i] >> 2) == Family) {
                if (_count == count)
                    return i;
                count++;
            }
        }
        return -1;
    }

    /**
     * Uses the same category codes as IndexSpecialCardStackCard, but over an explicit inclusive
     * range, and always returns a position.
     */
    public int IndexSpecialGameCardRange(int stIdx, int edIdx, int _Group, int count) {
        int yaku = 0;
        int cnt = 0;

        switch (_Group) {
            case 4: //쌍피
                for (int i = stIdx; i <= edIdx; i++) {
                    if (m_GameCard[i] == 32 || m_GameCard[i] == 41 || m_GameCard[i] >= 47 && m_GameCard[i] < 52) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 5://보너스
                for (int i = stIdx; i <= edIdx; i++) {
                    // CardValue is indexed by the stored id, so every id in m_GameCard must be a
                    // valid index into it.
                    if (CardValue[m_GameCard[i]] > 100) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 7: //띠
                for (int i = stIdx; i <= edIdx; i++) {
                    if (CardValue[m_GameCard[i]] >= 5 && CardValue[m_GameCard[i]] < 10) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 6: //비,똥
                for (int i = stIdx; i <= edIdx; i++) {
                    if (CardValue[m_GameCard[i]] == 10 || CardValue[m_GameCard[i]] == 11) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 8://피
                for (int i = stIdx; i <= edIdx; i++) {
                    if (CardValue[m_GameCard[i]] < 5) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 9://All
                for (int i = stIdx; i <= edIdx; i++) {
                    if (count == cnt)
                        return i;
                    cnt++;
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                // Group 0 matches CardValue 11, which group 6 also accepts, so one card can count
                // in both.
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            for (int i = stIdx; i <= edIdx; i++) {
                if (CardValue[m_GameCard[i]] == yaku) {
                    if (count == cnt)
                        return i;
                    cnt++;
                }
            }
        }
        return -1;
    }

    public int IndexFamilyCardStackCard(int _Card, int count) {
        int ret = -1;
        int Family = _Card >> 2;
        int cnt = 0;
        // Ids 48 and up are rejected here although CheckCardStackCard accepts them. Family lookups
        // therefore cover only ids below 48.
        if (_Card >= 48)
            return -1;
        for (int i = m_CardCur; i < cardMaxCount; i++) {
            if ((m_GameCard[i] >> 2) == Family) {
                if (count == cnt)
                    return i;
                cnt++;

            }
        }

        return ret;
    }

    /**
     * _Group picks a category: 4 = ids 32, 41 and 47..51; 5 = CardValue above 100; 7 = CardValue
     * 5..9; 6 = CardValue 10 or 11; 8 = CardValue below 5; 9 = every card; 0..3 = CardValue 11, 8,
     * 7 or 6. count is zero-based, so count 0 yields the first match from m_CardCur onward.
     */
    public int IndexSpecialCardStackCard(int _Group, int count, int flg) {
        int ret = -1;
        int cnt = 0;
        int yaku = 0;

        switch (_Group) {
            case 4: //쌍피
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (m_GameCard[i] == 32 || m_GameCard[i] == 41 || m_GameCard[i] >= 47 && m_GameCard[i] < 52) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 5://보너스
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] > 100) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 7: //띠
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] >= 5 && CardValue[m_GameCard[i]] < 10) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 6: //비,똥
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] == 10 || CardValue[m_GameCard[i]] == 11) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 8://피
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] < 5) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 9://All
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (count == cnt)
                        return flg != 0 ? m_GameCard[i] : i;
                    cnt++;
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        // Only groups 0..3 set yaku. The other groups either returned inside the switch or found
        // no match and left yaku at 0, so this scan is skipped and -1 results.
        if (yaku > 0) {
            for (int i = m_CardCur; i < cardMaxCount; i++) {
                if (CardValue[m_GameCard[i]] == yaku) {
                    if (count == cnt)
                        return flg != 0 ? m_GameCard[i] : i;
                    cnt++;
                }
            }
        }


        return ret;
    }

    /**
     * Compares only the first card in each slot, so a slot is matched by the family of its first
     * card. Empty slots are skipped.
     */
    public int IndexFamilyCard_BackCard(int _Card) {
        int ret = -1;
        int Family = _Card >> 2;
        if (_Card >= 48)
            return -1;

        for (int i = 0; i < 12; i++) {


            if (m_BCard[i].backCard[0].card == 100)
                continue;
            if (m_BCard[i].backCard[0].card >> 2 == Family)
                return i;
        }

        return ret;
    }

    /**
     * Matches are counted across slots in slot order and, within a slot, up to the first 100. With
     * flg 0 the slot number is returned, so two matches in one slot yield the same value.
     */
    public int IndexSpecialCard_BackCard(int _Group, int count, int flg) {
        BACKCARD[] _backCard = m_BCard;
        int cnt = 0;
        int yaku = 0;

        switch (_Group) {
            case 4: //쌍피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (_backCard[i].backCard[k].card == 32 || _backCard[i].backCard[k].card == 41 ||
                                _backCard[i].backCard[k].card >= 47 && _backCard[i].backCard[k].card < 52) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 5://보너스
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] > 100) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 7: //띠
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] >= 5 && CardValue[_backCard[i].backCard[k].card] < 10) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 6: //비,똥
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] == 10 || CardValue[_backCard[i].backCard[k].card] == 11) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 8://피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] < 5) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 9://All
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (count == cnt)
                            return flg != 0 ? _backCard[i].backCard[k].card : i;
                        cnt++;
                    }
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            cnt = 0;
            for (int i = 0; i < 12; i++) {
                for (int k = 0; k < 8; k++) {
                    if (_backCard[i].backCard[k].card == 100)
                        break;
                    if (CardValue[_backCard[i].backCard[k].card] == yaku) {
                        if (count == cnt)
                            return flg != 0 ? _backCard[i].backCard[k].card : i;
                        cnt++;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 for ids 48 and up, which a caller must not read as a count.
     */
    public int CountFamilyCardStackCard(int _Card) {
        int Family = _Card >> 2;
        int cnt = 0;
        if (_Card >= 48)
            return -1;
        for (int i = m_CardCur; i < cardMaxCount; i++) {
            if ((m_GameCard[i] >> 2) == Family) {
                cnt++;

            }
        }

        return cnt;
    }

    /**
     * Counts individual cards, not slots, whose family equals _Card's.
     */
    public int CountFamilyCardBackCard(int _Card) {
        int cnt = 0;
        int Family = _Card >> 2;
        if (_Card >= 48)
            return -1;
        for (int i = 0; i < 12; i++) {


            for (int k = 0; k < 8; k++) {
                if (m_BCard[i].backCard[k].card == 100)
                    break;

                if (m_BCard[i].backCard[k].card >> 2 == Family)
                    cnt++;
            }
        }

        return cnt;
    }

    /**
     * Counts over the undrawn stack only.
     */
    public int CountSpecialCardStackCard(int _Group) {

        return CountSpecialCardStackCard(_Group, m_CardCur, cardMaxCount);

    }

    /**
     * _card_max is exclusive here, unlike the inclusive edIdx of the Range methods.
     */
    public int CountSpecialCardStackCard(int _Group, int _card_cur, int _card_max) {
        int yaku = 0;
        int cnt = 0;


        switch (_Group) {
            case 4: //쌍피
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (m_GameCard[i] == 32 || m_GameCard[i] == 41 || m_GameCard[i] >= 47 && m_GameCard[i] < 52) {
                        cnt++;
                    }
                }
                break;
            case 5://보너스
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] > 100) {
                        cnt++;
                    }
                }
                break;
            case 7: //띠
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] >= 5 && CardValue[m_GameCard[i]] < 10) {
                        cnt++;
                    }
                }
                break;
            case 6: //비,똥
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] == 10 || CardValue[m_GameCard[i]] == 11) {
                        cnt++;
                    }
                }
                break;
            case 8://피
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] < 5) {
                        cnt++;
                    }
                }
                break;
            case 9://All
                cnt = (_card_max - 1) - _card_cur;
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            for (int i = _card_cur; i < _card_max; i++) {
                if (CardValue[m_GameCard[i]] == yaku) {
                    cnt++;
                }
            }
        }

        return cnt;
    }

    /**
     * Counts individual cards across all slots, using the same category codes as the stack
     * version.
     */
    public int CountSpecialCardBackCard(int _Group) {
        BACKCARD[] _backCard = m_BCard;
        int cnt = 0;
        int yaku = 0;

        switch (_Group) {
            case 4: //쌍피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (_backCard[i].backCard[k].card == 32 || _backCard[i].backCard[k].card == 41 ||
                                _backCard[i].backCard[k].card >= 47 && _backCard[i].backCard[k].card < 52) {
                            cnt++;
                        }
                    }
                }
                break;
            case 5://보너스
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] > 100) {
                            cnt++;
                        }
                    }
                }
                break;
            case 7: //띠
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] >= 5 && CardValue[_backCard[i].backCard[k].card] < 10) {
                            cnt++;
                        }
                    }
                }
                break;
            case 6: //비,똥
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] == 10 || CardValue[_backCard[i].backCard[k].card] == 11) {
                            cnt++;
                        }
                    }
                }
                break;
            case 8://피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] < 5) {
                            cnt++;
                        }
                    }
                }
                break;
            case 9://All
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;

                        cnt++;

                    }
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            for (int i = 0; i < 12; i++) {
                for (int k = 0; k < 8; k++) {
                    if (_backCard[i].backCard[k].card == 100)
                        break;
                    if (CardValue[_backCard[i].backCard[k].card] == yaku) {
                        cnt++;
                    }
                }
            }
        }


        return cnt;
    }

    /**
     * Counts the slots whose third position holds a card. Since slots fill from position 0, that
     * is each slot holding at least three cards.
     */
    public int CountBBak() {
        int cnt = 0;

        for (int i = 0; i < 12; i++) {
            if (m_BCard[i].backCard[2].card == 100)
                continue;
            cnt++;
        }
        return cnt;
    }
}
