package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.Graph;

public class Game_Gostop implements GameInterface
{
	@Override
	public int CheckButton(int button_id, int keycode)
	{
		switch (m_GameFocus)
		{
		case 0:
		{
			switch (m_PlayState)
			{
			case 15:
			{
				// only the current player's card keys are handled; anything else passes through unchanged
				if (m_CurPlayer == 0 && bCardSelectPrepareOk && keycode >= 0 && keycode <= 9)
				{
					// Key 0 stands for the tenth card, so it is accepted only when the hand holds
					// exactly ten cards; otherwise -1 marks the key as rejected.
					if (keycode == 0)
					{
						if (pPy.m_CardCount == 10)
						{
							// The slot index comes from the pressed button's param_2, not from the
							// keycode. TouchSetting stores slots 0..8 under ids 1..9 and slot 9
							// under id 0.
							pPy.m_SelC = TouchScreen.mButton[button_id].param_2;
							UserChangeCard();
							// Keep the previous value before overwriting, so both the last and the
							// one-before-last chosen card stay available.
							g_BackEqualCardOld = g_BackEqualCard;
							g_BackEqualCard = pPy.m_MyCard[pPy.m_SelC];
						}
						else
							keycode = -1;
					}
					else if (keycode - 1 < pPy.m_CardCount)
					{
						pPy.m_SelC = TouchScreen.mButton[button_id].param_2;
						UserChangeCard();
						g_BackEqualCardOld = g_BackEqualCard;
						g_BackEqualCard = pPy.m_MyCard[pPy.m_SelC];
					}
					else
						keycode = -1;
				}
			}
				break;
			}
		}
			break;
		}

		return keycode;
	}

	@Override
	public void TouchSetting(int focus, int state)
	{
		int btn_num = 0;

		TouchScreen.initTouch();

		switch (focus)
		{
		case 0:
		{
			int i, s;
			int offset_x, offset_y, tmp;

			// The quest overlay fills its own buttons first, so this screen's buttons start at
			// slot 3.
			if (thema == 3)
			{
				Applet.gosQuest.TouchSetting(0, 0);
				btn_num = 3;
			}

			switch (m_CurrentPro)
			{
			case 2:
			{
				if (m_step != 0)
				{
					TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
				}
				else
				{
					TouchScreen.mButton[btn_num++].SetButton(14, Graph.lcd_cw - 20, Graph.lcd_ch - 60, 200, 200, 2, 1, 0, 0);
					TouchScreen.mButton[btn_num++].SetButton(15, Graph.lcd_cw + 20, Graph.lcd_ch - 60, 200, 200, 0, 1, 0, 0);
				}
			}
				break;
			case 41:
			{
				TouchScreen.mButton[btn_num++].SetButton(17, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			}
				break;
			case 45:
			{
				// The payout screen sets its own buttons and button count, so this returns before
				// button_count is overwritten below.
				GameMain.SetTouchPayout();
			}
				return;
			case 50:
			{
				if (m_GameFocus == 0)
				{
					TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 60, QY[7], 100, 55, 1, 2, 0, 0);
					TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 150, QY[7], 80, 55, 1, 2, 0, 1);

					if (thema != 3)
					{
						TouchScreen.mButton[btn_num++].SetButton(23, Graph.lcd_cw, 0, 50, 40, 1, 0, 0, 0);
					}

					if ((thema == 0) || (thema == 1))
					{
						TouchScreen.mButton[btn_num++].SetButton(22, 60, QY[7], 100, 55, 1, 2, 0, 0);
					}

					if ((CharacterManager.defaultHeroData.sceneVisual == 1) && (thema != 3))
					{
						TouchScreen.mButton[btn_num++].SetButton(21, 30, 55, 50, 50, 1, 2, 0, 0);
					}

					switch (m_PlayState)
					{
					case 50:
					case 51:
					case 52:
					case 53:
					{
						int cw = Graph.lcd_ch - 120;

						if (!bViewBoard)
						{
							if (m_PlayState == 50)
							{
								TouchScreen.mButton[btn_num++].SetButton(14, Graph.lcd_cw - 10, cw, 240, 240, 2, 1, 0, 0);
								TouchScreen.mButton[btn_num++].SetButton(15, Graph.lcd_cw + 10, cw, 240, 240, 0, 1, 0, 0);
							}
							else
							{
								TouchScreen.mButton[btn_num++].SetButton(14, Graph.lcd_cw - 120, cw, 200, 200, 1, 1, 0, 0);
								TouchScreen.mButton[btn_num++].SetButton(15, Graph.lcd_cw + 120, cw, 200, 200, 1, 1, 0, 0);
							}
							TouchScreen.mButton[btn_num++].SetButton(10, Graph.lcd_cw, Graph.lcd_h - 120 - 90, 140, 80, 1, 1, 0, 0);
						}
						else
						{
							TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
						}
					}
						break;
					case 54:
					{
						TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
					}
						break;
					default:
					{
						// hand cards: six in the first row, the rest in a second row laid out backwards
						int x = hasCardPosX + 58;
						int y = hasCardPosY + 87;
						// The step is 1 + 116 = 117. With x0 as the first centre, cards 0..5 sit
						// at x0 .. x0+585. At i == 6, x steps back to x0+585 and runs leftwards
						// one card height (174) higher: card 6 at x0+585, card 7 at x0+468, card 8
						// at x0+351.
						int w = CARD_GAP_X + 58 * 2;
						// The loop places at most nine cards. A tenth card goes in the separate
						// id-0 button below.
						for (i = 0; i < ((pPy.m_CardCount < 9) ? pPy.m_CardCount : 9); i++)
						{
							if (i == 6)
							{
								x -= w;
								w = -w;
								y -= 174;
							}
							TouchScreen.mButton[btn_num++].SetButton((i + 1), x, y, 116, 174, 1, 1, 0, i);
							x += w;
						}

						// After card 8 the loop leaves x at x0+234, which continues the backward
						// second row. This position holds only when the loop ran all nine times,
						// which m_CardCount >= 10 guarantees.
						if (pPy.m_CardCount >= 10)
						{
							TouchScreen.mButton[btn_num++].SetButton(0, x, y, 116, 174, 1, 1, 0, 9);
						}

						TouchScreen.mButton[btn_num++].SetButton(12, dumy_x, dumy_y + 150, 100, 80, 1, 1, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(10, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
					}
						break;
					}
				}
			}
				break;
			case 60:
			{
				if (m_step == 0)
				{
					offset_x = Graph.lcd_cw;
					offset_y = Graph.lcd_ch - 60 - 120;

					if (!bViewBoard)
					{
						TouchScreen.mButton[btn_num++].SetButton(10, offset_x + 150 + 110, offset_y + 240, 180, 80, 1, 1, 0, 0);

						s = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt() + Applet.messageBox.friendGift.GetListCnt();
						if (s > 0)
						{
							TouchScreen.mButton[btn_num++].SetButton(9, Graph.lcd_cw + 90, Graph.lcd_ch - 65 - 120 + 240, 80, 80, 1, 1, 0, 0);
						}

						s = Applet.netManager.adControl.CheckOfferwallEnableCnt();
						if (s > 0)
						{
							TouchScreen.mButton[btn_num++].SetButton(10, offset_x + 150 + 110, offset_y + 320, 180, 80, 1, 1, 0, 1);
						}

						TouchScreen.mButton[btn_num++].SetButton(13, offset_x + 150 + 70, offset_y - 70, 135, 60, 1, 1, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(12, offset_x + 75, offset_y - 70, 135, 60, 1, 1, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(1, offset_x + 150 + 150, offset_y - 238, 60, 60, 1, 1, 0, 0);
						
						if (thema != 3)
						{
							TouchScreen.mButton[btn_num++].SetButton(3, offset_x - 290, offset_y + 300, 100, 100, 1, 2, 0, 0);
						}

						TouchScreen.mButton[btn_num++].SetButton(11, offset_x - 270, Graph.lcd_ch - 90 - 120 + 640, 150, 80, 1, 1, 0, 0);
						tmp = Graph.lcd_h - 90 - 120;

						// Both players still have money: three choices. Only the opponent is
						// broke: two. Only the hero is broke: a single centred button.
						if (((CharacterManager.pChar_enemy.charInfo.GetMoney() > 0) && (CharacterManager.defaultHeroData
								.GetMoney() > 0)))
						{
							TouchScreen.mButton[btn_num++].SetButton(17, offset_x + 265, tmp, 180, 100, 1, 1, 0, 0);
							TouchScreen.mButton[btn_num++].SetButton(16, offset_x + 90, tmp, 180, 100, 1, 1, 0, 0);
							TouchScreen.mButton[btn_num++].SetButton(14, offset_x - 85, tmp, 180, 100, 1, 1, 0, 0);
						}

						else if ((CharacterManager.pChar_enemy.charInfo.GetMoney() <= 0))
						{
							TouchScreen.mButton[btn_num++].SetButton(16, offset_x + 160, tmp - 90, 280, 80, 1, 1, 0, 0);
							TouchScreen.mButton[btn_num++].SetButton(17, offset_x - 160, tmp - 90, 280, 80, 1, 1, 0, 0);
						}

						else
						{
							TouchScreen.mButton[btn_num++].SetButton(17, offset_x, tmp - 90, 280, 80, 1, 1, 0, 0);
						}

						TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 60, QY[7], 100, 55, 1, 2, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 150, QY[7], 80, 55, 1, 2, 0, 1);
						
						if (thema != 3)
						{
							TouchScreen.mButton[btn_num++].SetButton(23, Graph.lcd_cw, 0, 50, 40, 1, 0, 0, 0);
						}

						if ((thema == 0) || (thema == 1))
						{
							TouchScreen.mButton[btn_num++].SetButton(22, 60, QY[7], 100, 55, 1, 2, 0, 0);
						}

						if ((CharacterManager.defaultHeroData.sceneVisual == 1)
								&& (thema != 3))
						{
							TouchScreen.mButton[btn_num++].SetButton(21, 30, 55, 50, 50, 1, 2, 0, 0);
						}
					}
					else
						TouchScreen.mButton[btn_num++].SetButton(11, offset_x - 270, Graph.lcd_ch - 90 - 120 + 640, 150, 80, 1, 1, 0, 0);

					if (CharacterManager.defaultHeroData.touchmeAdsViewTick > 0)
						TouchScreen.mButton[btn_num++].SetButton(20, Graph.lcd_cw - 200, 150, 190, 90, 1, 1, 0, 2);

					TouchScreen.mButton[btn_num++].SetButton(20, 0, 0, Graph.lcd_w, QY[2], 0, 0, 0, 1);
				}
				else if (m_step == 1)
				{
					offset_x = Graph.lcd_cw - 150;
					offset_y = Graph.lcd_ch;

					offset_y += 90;
					TouchScreen.mButton[btn_num++].SetButton(16, offset_x, offset_y, 280, 120, 1, 1, 0, 0);
					offset_x += 300;
					TouchScreen.mButton[btn_num++].SetButton(17, offset_x, offset_y, 280, 120, 1, 1, 0, 0);
				}
				else
				{
					TouchScreen.mButton[btn_num++].SetButton(16, Graph.lcd_cw, Graph.lcd_ch + 90, 400, 400, 1, 1, 0, 0);
				}
			}
				break;
			default:
			{
				TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			}
				break;
			}
		}
			break;
		default:
		{
			// A negative focus adds nothing and leaves button_count as it was.
			if (focus > 0)
			{
				TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
				TouchScreen.button_count = btn_num;
			}
		}
			return;
		}

		TouchScreen.button_count = btn_num;
	}

	@Override
	public boolean InputProcess(int keycore)
	{
		// The keycode is ignored. Input is handled by the overload without arguments.
		return InputProcess();
	}

	@Override
	public int GetProcState()
	{
		return m_CurrentPro;
	}
	
	private static short CARD_GAP_X = 1;

	// Data Members
	// Integer

	public int dumy_x;
	public int dumy_y;
	public int hasCardPosX;
	public int hasCardPosY;

	public int m_GameFocus;

	public int m_PlayState, m_CurrentPro;
	public int m_CurPlayer;
	public int m_step;

	public int[] QY = new int[30];

	public boolean bViewBoard;
	public boolean bCardSelectPrepareOk;


	public int g_BackEqualCard;
	public int g_BackEqualCardOld;

	public GamePlayer pPy;

	private int thema = 0;
}
