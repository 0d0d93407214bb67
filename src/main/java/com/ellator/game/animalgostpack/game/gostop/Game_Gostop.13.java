package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class Game_Gostop implements GameInterface {
	public static short[] BLANKET_RANGE_Y = { 252, 630, 218, 180 };
	public static short BLANKET_RANGE_X = 720;
	private static short[] EAT_CARD_OFF_X = { 10, 185, 185, 470 };
	public static short EAT_CARD_GAP_Y = 85;

	public boolean bViewBoard;
	public int dumy_x;
	public myImage imgBtnViewBack;
	public int keyStore;
	public int m_CardCur;
	public int m_CurPlayer;
	public int m_CurrentPro;
	public int m_DefMoney;
	public int m_GameFocus;
	public int m_PickupCount;
	public int m_PlayState;
	public int m_TakePeeCnt;
	public long m_TurnMoney;
	public long m_TurnRealMoney, m_TurnScore;
	public int m_delay_state_out;
	public int m_tick_state;
	public GamePlayer pPy;
	public int powerItemApply;
	public int selectCardStore;
	public int tick;
	public byte[] m_GameCard = new byte[52];
	public int[] m_Mission = new int[13];
	public int[] QY = new int[30];
	public int storeCardCnt = 0;
	public int[] storeCards = new int[52];
	public int cardMaxCount = 52;
	public GamePlayer[] m_Player = new GamePlayer[2];
	public BACKCARD[] m_BCard = new BACKCARD[12];
	public int clickCardCnt = 0;
	public CLICKCARD[] clickCards = new CLICKCARD[52];
	public BIG_CARD m_BigCard = new BIG_CARD();
	public myImage[] imgTemp_play = new myImage[25];

	public int CountMissionCardBackCard(int ct) {
		int r;
		r = 0;
		if (ct == 0) {
			for (int j = 0; j < 12; j++) {
				for (int h = 0; h < 8; h++) {
					// m_Mission[8] is the number of mission entries to compare against. The break
					// makes a slot count once even if it matches several entries. Any ct other
					// than 0 returns 0.
					for (int i = 0; i < m_Mission[8]; i++) {
						if (m_BCard[j].backCard[h].card == m_Mission[i]) {
							r++;
							break;
						}
					}
				}
			}
		}
		return r;
	}

	public int CountMissionCardStackCard(int ct) {
		int r;
		r = 0;
		if (ct == 0) {
			// Cards from m_CardCur up to cardMaxCount are the ones still in the stack.
			for (int j = m_CardCur; j < cardMaxCount; j++) {
				for (int i = 0; i < m_Mission[8]; i++) {
					if (m_GameCard[j] == m_Mission[i]) {
						r++;
						break;
					}
				}
			}
		}
		return r;
	}

	public int IndexBBak_BackCard(int ct) {
		int c, found;
		found = 0;
		for (c = 0; c < 12; c++) {
			// Returns the index of the ct-th pile (0-based) whose third slot is occupied, or -1 if
			// there are fewer such piles.
			if (m_BCard[c].backCard[2].card != 100) {
				if (ct == found)
					return c;
				found++;
			}
		}
		return -1;
	}

	public int ChangeStackCardIndex(int ct, int ct2) {
		byte tempt;
		// Both indices must lie in the undrawn range [m_CardCur, cardMaxCount). Otherwise it
		// returns 0 and swaps nothing.
		if ((ct >= m_CardCur && ct < cardMaxCount) == false)
			return 0;
		if ((ct2 >= m_CardCur && ct2 < cardMaxCount) == false)
			return 0;

		tempt = m_GameCard[ct];
		m_GameCard[ct] = m_GameCard[ct2];
		m_GameCard[ct2] = (byte) tempt;
		return 1;
	}

	public int PY_GetBloodCard(int ct) {
		int ct_tick;
		m_TakePeeCnt = ct;
		ct_tick = 0;
		// Transfers happen in chunks of at most 4. For example, ct = 10 gives calls of 4, 4 and 2,
		// and the method returns 2. When ct <= 0 nothing moves and it returns 0. Each call is made
		// on the non-current player, with the current player as the argument.
		while (ct > 0) {
			ct_tick = 4;
			if (ct < 4)
				ct_tick = ct;
			if (m_CurPlayer != 0) {
				m_Player[0].GetBloodCard(ct_tick, m_Player[1]);
			} else {
				m_Player[1].GetBloodCard(ct_tick, m_Player[0]);
			}
			ct -= ct_tick;
		}
		return ct_tick;
	}

	public int PY_TakeCard(int Kind) {
		return m_Player[m_CurPlayer].TakeCard(Kind);
	}

	public void PY_AddMoney(int ct2, long ct) {
		if (ct2 == 0)
			CharacterManager.defaultHeroData.AddMoney(ct);
		else
			m_Player[ct2].gameCha.charInfo.AddMoney(ct);
	}

	public boolean PY_SubMoney(int ct2, long ct) {
		if (ct2 == 0)
			return CharacterManager.defaultHeroData.AddMoney(-ct);
		else
			return m_Player[ct2].gameCha.charInfo.AddMoney(-ct);
	}

	// 잃는 돈
	public void PY_SubtractMoney(long ct) {
		long player_money;

		if (m_CurPlayer == 0)
			player_money = m_Player[1].gameCha.charInfo.GetMoney();
		else
			player_money = CharacterManager.defaultHeroData.GetMoney();

		// The non-current player pays. Index 0 is the hero, whose money is held in
		// CharacterManager.defaultHeroData, not in m_Player[0]. player_money is read before the
		// debit, so the fallback credit below uses the balance the payer had on entry.
		if (PY_SubMoney(m_CurPlayer != 0 ? 0 : 1, ct) == true) {
			PY_AddMoney(m_CurPlayer, ct);

			m_TurnMoney = ct;
			m_TurnRealMoney = ct;
		} else {
			// When the debit is refused, the winner gets only what the payer held, but
			// m_TurnRealMoney still records the full amount owed.
			PY_AddMoney(m_CurPlayer, player_money);

			m_TurnMoney = player_money;
			m_TurnRealMoney = ct;
		}

		m_TurnScore = m_Player[m_CurPlayer].m_TotalScore;
	}

	// 잃는 돈
	public void PY_PushSubtractMoney(long lost) {
		// This is the opposite direction to PY_SubtractMoney: the current player pays and the
		// other side receives lost.
		PY_SubMoney(m_CurPlayer, lost);
		PY_AddMoney(m_CurPlayer == 0 ? 1 : 0, lost);
	}

	public void BC_UiCardMoveSort() {
		int c, c2, cc;
		for (c2 = 11; c2 >= 7; c2--) {
			if (m_BCard[c2].backCard[0].card != 100) {
				for (c = 0; c < 7; c++) {
					if (m_BCard[c].backCard[0].card == 100) {
						for (cc = 0; cc < 8; cc++) {
							m_BCard[c].backCard[cc].copy(m_BCard[c2].backCard[cc]);
							m_BCard[c2].backCard[cc].card = 100;
						}

					}
				}
			}
		}
	}

	public void BC_BackCardLineup() {
		int c, ct = 0, ct2 = 0, ct3 = 0;
		for (c = 0; c < 12; c++) {
			// Only cards below 48 are grouped, four per group by card / 4. For example, cards 8 to
			// 11 share group 2. Up to three later piles of the same group are folded into this
			// pile's slots 1 to 3, and their slot 0 is set to 100. That makes them fail this test
			// when the loop reaches them.
			if (m_BCard[c].backCard[0].card < 48) {
				ct = ct2 = ct3 = 0;
				for (int i = c + 1; i < 12; i++) {
					if (m_BCard[c].backCard[0].card / 4 == m_BCard[i].backCard[0].card / 4) {
						if (ct == 0)
							ct = i;
						else if (ct2 == 0)
							ct2 = i;
						else
							ct3 = i;
					}
				}

				if (ct != 0) {
					m_BCard[c].backCard[1].card = m_BCard[ct].backCard[0].card;
					m_BCard[ct].backCard[0].card = 100;
				}

				if (ct2 != 0) {
					m_BCard[c].backCard[2].card = m_BCard[ct2].backCard[0].card;
					m_BCard[ct2].backCard[0].card = 100;
				}

				if (ct3 != 0) {
					m_BCard[c].backCard[3].card = m_BCard[ct3].backCard[0].card;
					m_BCard[ct3].backCard[0].card = 100;
				}
			}
		}
	}

	public void DrawPlayerCardView(int ct) {
		int kk;
		// Slide-in offset by frame: tick 0 gives -600, tick 1 gives -400, tick 2 gives -200, and
		// tick 3 or later gives 0. The highlight rectangle below is drawn at the unshifted x.
		int ct_x0 = -(200 * (3 - (tick > 3 ? 3 : tick)));
		PixelOp.set(Applet.gPixelOp, 1, 220, -16777216L);
		Graph.FillRect_Ex(0, BLANKET_RANGE_Y[0], BLANKET_RANGE_X, BLANKET_RANGE_Y[1], 0, 0, 0, Applet.gPixelOp);

		for (kk = 0; kk < clickCardCnt; kk++) {
			if (clickCards[kk].cardIdx == storeCards[0] || clickCards[kk].cardIdx == storeCards[1]) {
				Graph.SetColor(-1);
				Graph.FillRect(clickCards[kk].x, clickCards[kk].y, 102, 150, 1, 1);
			}

			DrawBackCard(ct_x0 + clickCards[kk].x, 0 + clickCards[kk].y, 0, clickCards[kk].cardIdx, 0, 0, 0, 0, false);
		}
	}

	public void SetPlayerCardView(int player) {
		int x, y, ct, j;
		GamePlayer ply = m_Player[player];

		// Rows start at 252 + 72 + 10 = 334.
		y = BLANKET_RANGE_Y[0] + (72);
		y += 10;
		clickCardCnt = 0;
		ct = 0;
		x = 96;
		while (ct < 4) {
			if (ct == 0) {
				for (j = 0; j < 5; j++) {
					if (ply.m_GetCard_gwang[j] == 100) {
						break;
					}
					// The wrap test runs before a card is placed. With x starting at 96 and a step
					// of 101, 96 + 6*101 = 702 is still placed, and the next card at 803 moves to
					// a new row 154 lower.
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 0;
					clickCards[clickCardCnt++].cardIdx = ply.m_GetCard_gwang[j];
					x += 101;
				}
			} else if (ct == 1) {
				for (j = 0; j < 9; j++) {
					if (ply.m_Sort_GetCard_10[j] == 100) {
						break;
					}
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 1;
					clickCards[clickCardCnt++].cardIdx = ply.m_Sort_GetCard_10[j];
					x += 101;
				}
			} else if (ct == 2) {
				for (j = 0; j < 10; j++) {
					if (ply.m_Sort_GetCard_tti[j] == 100) {
						break;
					}
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 2;
					clickCards[clickCardCnt++].cardIdx = ply.m_Sort_GetCard_tti[j];
					x += 101;
				}
			} else {
				for (j = 0; j < 28; j++) {
					if (ply.m_GetCard_pee[j] == 100) {
						break;
					}
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 3;
					clickCards[clickCardCnt++].cardIdx = ply.m_GetCard_pee[j];
					x += 101;
				}
			}

			ct++;
			// Each category ends with an extra 48-pixel gap.
			x += 48;
		}

		// Resetting tick restarts the slide-in in DrawPlayerCardView. Clearing storeCards leaves
		// no card highlighted.
		tick = 0;
		storeCardCnt = 0;
		ClbUtil.memset(storeCards, -1, 0, 3);
	}

	public void DrawPlayLoop(int x, int y) {
		if (m_GameFocus == 0)
			DrawPlay(x, y);
	}

	public void DrawMainLoop(int x, int y) {
		BC_DrawBack(x, y);
		BC_DrawUi(x, y);

		// In process 60 with the board view on, only the board and UI are drawn.
		if (!(m_CurrentPro == 60 && bViewBoard == true)) {
			PY_DrawComCard(x, y);

			PY_DrawMyCard(x, y);
			BC_DrawBackObject(x, y);
			DrawThrowCard();
		}
	}

	public void DrawPlay(int x, int y) {
		DrawMainLoop(x, y);

		switch (m_PlayState) {
		case 6:
		case 10:
		case 95:
		case 104:
		case 40:
		case 41:
			if (m_PickupCount >= 0) {
				DrawPickupCard();
			}
			break;

		case 51:
		case 50:
		case 53:
		case 52: {
			if (bViewBoard == false)
				DrawOneOfTwoMessage(x, y);
		}
			break;
		}

		if (powerItemApply != -1)
			PowerItemDraw(x, y);

		EVE_Draw();

		if (m_BigCard.throwHand_tick > 0) {
			// The hand advances six times its per-frame vector each frame. The last argument falls
			// by 8 per frame as throwHand_tick counts down.
			m_BigCard.throwHand_cur_x += cons.UNFIX(m_BigCard.throwHand_vec2.x * 6);
			m_BigCard.throwHand_cur_y += cons.UNFIX(m_BigCard.throwHand_vec2.y * 6);
			DrawPlayerHand(m_BigCard.throwHand_cur_x, m_BigCard.throwHand_cur_y, 5, m_CurPlayer, 100, 2,
					(((m_BigCard.throwHand_tick * 8))));
			m_BigCard.throwHand_tick--;
		}
	}

	public void DrawOneOfTwoMessage(int x, int y) {
		boolean blink_frame;
		int ct_x, ct_y, ct_x0, ct_y0, ct_x1, ct_dumy_x;
		// Once a choice is stored, keyStore 14 marks the left choice and 15 the right. That choice
		// is drawn only on even m_delay_state_out values, so it blinks.
		blink_frame = m_delay_state_out % 2 == 0;
		ct_x = x;
		ct_y = y + (Graph.lcd_h - 120);

		Graph.DrawImage(this.imgBtnViewBack, ct_x, ct_y - 90, 0, 0, 0, 1, 1, 0, null);

		if (m_delay_state_out <= 0) {
		}

		if (m_PlayState == 50) {
			int pee;
			if (m_Player[0].GetScore(1) > 1 && m_Player[1].GetCardCount(5) == 0) {
				Graph.DrawImage(Applet.imgMarkBook, EAT_CARD_OFF_X[0] - 3, QY[6] + (85) + EAT_CARD_GAP_Y, 0, 1, 0, 0, 0, 0,
						null);
				Applet.DrawOutlineString(EAT_CARD_OFF_X[0] + 50, QY[6] + (85) + EAT_CARD_GAP_Y + 33, 1, 1, -1L, -16777216L, "광박", 2,
						4);
			}

			if (m_Player[0].GetScore(8) > 0) {
				pee = m_Player[1].GetCardCount(8);
				if (pee > 0 && pee < 8) {
					Graph.DrawImage(Applet.imgMarkBook, EAT_CARD_OFF_X[3] - 3, QY[6] + 85, 0, 1, 0, 0, 0, 0, null);
					Applet.DrawOutlineString(EAT_CARD_OFF_X[3] + 50, QY[6] + (85) + 33, 1, 1, -1L, -16777216L, "피박", 2, 4);
				}
			}
			if (m_Player[0].m_MungFlag != 0) {
				Graph.DrawImage(Applet.imgMarkBook, EAT_CARD_OFF_X[1] - 2, QY[6] + 85, 0, 1, 0, 0, 0, 0, null);
				Applet.DrawOutlineString(EAT_CARD_OFF_X[1] + 50, QY[6] + (85) + 33, 1, 1, -1L, -16777216L, "멍박", 2, 4);
			}

			ct_y0 = Graph.lcd_ch - 120;
			// tick % 10 drives a 10-frame nudge. Frames 0 to 4 push the left choice out by 0 to 8
			// pixels, and frames 5 to 9 push the right one. For example, tick 13 gives 3, so the
			// left choice moves 6 pixels.
			ct_dumy_x = tick % 10;
			ct_x0 = Graph.lcd_cw - ((int) (Applet.ratio_lcd * 120.0F));
			ct_x1 = Graph.lcd_cw + ((int) (Applet.ratio_lcd * 120.0F));
			ct_x0 = ct_x0 - (ct_dumy_x < 5 ? ct_dumy_x << 1 : 0);
			ct_x1 = ct_x1 + (ct_dumy_x >= 5 ? (ct_dumy_x - 5) << 1 : 0);

			if (m_delay_state_out == 0) {
				Graph.DrawImage(Applet.img_display_line, Graph.lcd_cw, ct_y0 + 142, 0, 0, 0, 1, 1, 0, null);
				Applet.tempString = String.format("%d점 X %d배 X 점%s = %s", pPy.storeScore, pPy.storeMul, Applet.ConvertMoneyString(m_DefMoney, 1),
						Applet.ConvertMoneyString(pPy.storeMoney * m_DefMoney, 1));
				Applet.DrawOutlineString(Graph.lcd_cw, ct_y0 + 145, 1, 1, -1L, -16777216L, Applet.tempString, 5);
			}

			// left choice, blinking while it is the stored key
			if (m_delay_state_out == 0 || keyStore == 14 && blink_frame) {
				if (ct_dumy_x < 5)
					PixelOp.set(Applet.gPixelOp, 4, ct_dumy_x * 8, -1L);
				else
					Applet.gPixelOp.kind = 0;
				Graph.DrawImage(imgTemp_play[1], ct_x0, ct_y0, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				Graph.DrawImage(imgTemp_play[6], ct_x0 + 15, ct_y0 - 10, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
			}

			// right choice, blinking while it is the stored key
			if (m_delay_state_out == 0 || keyStore == 15 && blink_frame) {
				if (ct_dumy_x >= 5)
					PixelOp.set(Applet.gPixelOp, 4, (ct_dumy_x - 5) * 8, -1L);
				else
					Applet.gPixelOp.kind = 0;
				Graph.DrawImage(imgTemp_play[1], ct_x1, ct_y0, 0, 1, 0, 1, 1, 0, Applet.gPixelOp);
				Graph.DrawImage(imgTemp_play[6], ct_x1 - 10, ct_y0 - 10, 0, 1, 0, 1, 1, 0, Applet.gPixelOp);
			}
		} else {
			ct_dumy_x = tick % 10;
			ct_y0 = Graph.lcd_ch - 120;

			ct_x0 = dumy_x - 120 - (((ct_dumy_x < 5 ? ct_dumy_x : 0)) << 1);
			ct_x1 =
					(dumy_x + 120 + (((ct_dumy_x >= 5 ? ct_dumy_x - 5 : 0)) << 1));

			if (m_delay_state_out == 0 || keyStore == 14 && blink_frame) {
				Graph.DrawImage(imgTemp_play[1], ct_x0, ct_y0, 0, 0, 0, 1, 1, 0, null);
			}

			if (m_delay_state_out == 0 || keyStore == 15 && blink_frame) {
				Graph.DrawImage(imgTemp_play[1], ct_x1, ct_y0, 0, 1, 0, 1, 1, 0, null);
			}

			if (m_PlayState == 53) {
				if (m_delay_state_out == 0 || keyStore == 14 && blink_frame) {
					Graph.DrawImage(imgTemp_play[2], ct_x0 + 20, ct_y0 - 5, 0, 0, 0, 1, 1, 0, null);
				}

				if (m_delay_state_out == 0 || keyStore == 15 && blink_frame) {
					Graph.DrawImage(imgTemp_play[2], ct_x1 - 20, ct_y0 - 5, 1, 0, 0, 1, 1, 0, null);
				}

			} else {
				if (m_delay_state_out == 0) {
					DrawBackCard(ct_x0 + 20, ct_y0 - 5, 0, m_Player[m_CurPlayer].m_ChoCard[0], 0, 0, 0, 0, false);
					DrawBackCard(ct_x1 - 20, ct_y0 - 5, 0, m_Player[m_CurPlayer].m_ChoCard[1], 0, 0, 0, 0, true);
				} else {
					if (blink_frame) {
						if (keyStore == 14) {
							DrawBackCard(ct_x0 + 20, ct_y0 - 5, 0, selectCardStore, 0, 0, 0, 0, true);
						} else {
							DrawBackCard(ct_x1 - 20, ct_y0 - 5, 0, selectCardStore, 0, 0, 0, 0, true);
						}
					}
				}
			}
		}
	}

	public void DrawRectBackCard(int x, int y, int pos, int cCard, int eachEff, int tick, int cur_x, int cur_y, boolean bShadow, boolean bDogoridge,
			long rect_color) {
		DrawBackCard(x, y, pos, cCard, eachEff, tick, cur_x, cur_y, bShadow);
		// The 96x144 outline is drawn only for position 0 and only when bDogoridge is set.
		if (bDogoridge && pos == 0) {
			Graph.SetColor(rect_color);
			Graph.DrawRect(x, y, 96, 144, 1, 1);
		}
	}

}
