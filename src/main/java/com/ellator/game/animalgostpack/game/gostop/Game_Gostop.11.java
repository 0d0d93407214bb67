package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.stCoordinate;

public class Game_Gostop implements GameInterface
{
	public byte[]				m_GameCard = new byte[52];
	
	public int 					m_CardCur;
	public int					cardMaxCount = 52;
	
	private int					thema = 0;
	public int					pushMaxNum;

	public GamePlayer []		m_Player = new GamePlayer[2];
	public BACKCARD []			m_BCard = new BACKCARD[12];

	public int					m_CurPlayer;
	public int					m_CurrentPro;
	public int					m_GameFocus;
	
	public int					m_SoundIndex;
	public  int					m_CardStrikePower;

	public	int					cardSendMoveState;
	public	int					cardSendMoveState_tick;
	
	public	int[]				QY = new int[30];
	public int					EQX;
	public int					EQY;
	
	public byte[]				throwCardBuf = new byte[10];
	public byte[]				throwCardBuf_index = new byte[10];
	public byte[]				throwCardBuf_depth = new byte[10];
	public byte[]				throwCardBuf_tick = new byte[10];
	public byte					throwCardCount;
	
	
	public	int					m_PickupCount;
	public	int					m_PushCnt;
	
	
	public void DrawPickupCard()
	{
		int xx;
		int yy;

		int sx;
		int sy;

		int tx;
		int ty;

		int ax;
		int ay;

		int b;
		int a;

		int iCardIdx;

		int CardHei_Div6 = QY[6] + 48;

		GamePlayer player = m_Player[m_CurPlayer];

		if (m_CurPlayer == 0){
			CardHei_Div6 = QY[7] - 48;
		}

		for (int i = 0; i <= m_PickupCount; i++){

			if (player.m_PicCard[i] != 100){

				if (player.m_PicCard_back_index[i] >= 0){ // card taken from the board: moves to the eaten-card slot
					int backcard_idx = player.m_PicCard_back_index[i];
					int stack_idx = player.m_PicCard_back_stack[i];

					BACKCARD_PART pic_backpart = m_BCard[backcard_idx].backCard[stack_idx];

					sx = m_BCard[backcard_idx].x + pic_backpart.off_x;
					sy = m_BCard[backcard_idx].y + pic_backpart.off_y;

					b = (int) CardValue[player.m_PicCard[i]];
					b = GetCardGroup(b);

					tx = EatedCardByIndex_x(m_CurPlayer, b, player.GetGroupCardCount(b));
					ty = EatedCardByIndex_y(m_CurPlayer, b, player.GetGroupCardCount(b));

					// Linear move from the pile to the eaten-card slot. Each frame moves
					// count/(rate*2+3) of the way. With rate 1 the divisor is 5, so at count 2 the
					// card is 2/5 of the way there and at count 5 it arrives.
					tx = sx + (tx - sx) * player.m_PicCard_Count[i] / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 3);
					ty = sy + (ty - sy) * player.m_PicCard_Count[i] / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 3);

					if (player.m_PicCard_Count[i] < 2) {
						// The lying angle halves on each of the first two frames and is 0 after
						// that. An angle of 40 draws as 40, then 20, then 0.
						a = pic_backpart.angle >> player.m_PicCard_Count[i];
					}
					else {
						a = 0;
					}

					if (a == 0) {
						// An upright card is shifted 3 pixels up-left for each stack depth, so a
						// lifted pile still reads as a staircase.
						DrawBackCard(tx-player.m_PicCard_back_stack[i] * 3, ty-player.m_PicCard_back_stack[i] * 3, 0, player.m_PicCard[i], 0, 0, 0, 0, true);
					} else {
						DrawBackCard(tx, ty, a, player.m_PicCard[i], 0, 0, 0, 0, true);
					}

				} else { // card position packed as (y << 16) | x: scaled image moving toward the player
					iCardIdx = cardImgIdx[player.m_PicCard[i]];

					// Low 16 bits hold x and high 16 bits hold y.
					xx = player.m_PicCard_back_stack[i] & 0xffff;
					yy = (player.m_PicCard_back_stack[i] >> 16) & 0xffff;

					if (player.m_PicCard_Count[i] < 4){
						// The division runs before the multiply, so the remainder is lost on every
						// step. With a gap of 100 and rate 1 the step is 100/14 = 7, and count 3
						// gives 21. From count 4 the divisor drops by 4, so the card speeds up.
						b = (CardHei_Div6-yy) / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 12);
						a = player.m_PicCard_Count[i];
						b = b * a;
						yy += b;
					} else{
						b = (CardHei_Div6-yy) / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 8);
						a = player.m_PicCard_Count[i];
						b = b * a;
						yy += b;
					}

					// The scale shrinks by 5 percent per frame and reaches 100 at count rate*3+6.
					// With rate 1, count 0 draws at 145 and count 9 at 100.
					b = cons.gameSpeedDownRate[Applet.refreshIndex] * 3 + 6 - player.m_PicCard_Count[i];
					b = b * 5 + 100;

					ax = b;
					ay = b;

					// Card faces are cut from an atlas 8 cells wide, each cell 96x144.
					Graph.DrawImageScalePart(
						Applet.imgBoardCard,
						xx,yy,
						96-1,96*3/2-1,
						(iCardIdx%8)*96,(iCardIdx/8)*144,
						0,0,
						0,
						ax,ay,
						1,1,
						0,0,null);
				}
			} // if
		} // for
	}
	
	/**
	 * Deals from the front of m_GameCard. The slot it leaves becomes 100, the same marker the
	 * board piles use for an empty place.
	 */
	public byte PY_GetTurnupCard(){
		byte temp = m_GameCard[m_CardCur];
		m_CardCur ++;
		m_GameCard[m_CardCur-1] = 100;
		return temp;
    }
	
	public void PY_ChoiceSendBack(int backIdx, int cardIdx){
		cardSendMoveState = 1;

		int if_none_dup = 0;
		
		// backIdx 100 means the card has no match, so it goes to the first pile with an empty
		// bottom slot and sounds 10. Stacking onto a matching card sounds 8.
		if (backIdx == 100){
			for (int i = 0; i < 12; i++){
				if (m_BCard[i].backCard[0].card == 100){
					m_BCard[i].backCard[0].card = cardIdx;
					m_SoundIndex = 10;

					SetEGXY(i);
					if_none_dup = 1;
					break;
				}
			}
		}
		
		if (if_none_dup == 0)
		{
			for (int i = 0; i < 12; i++){
				for (int j = 0; j < 8; j++){
					if (m_BCard[i].backCard[j].card == backIdx){
						if (backIdx == 100){
							m_BCard[i].backCard[j].card = cardIdx;
							m_SoundIndex = 10;
							return;
						}else{
							// Slot 0 always holds the matched card, so the search for a free place
							// starts at 1.
							for (int k = 1; k < 8; k++)
							{
								if (m_BCard[i].backCard[k].card == 100)
								{
									m_BCard[i].backCard[k].card = cardIdx;
									break;
								}
							}
						}

						m_SoundIndex = 8;

						SetEGXY(i);
						return;
					}
				}
			}
		}
	}

	public void PY_SendBack_BigCard(BIG_CARD_PART pBigCard){
		cardSendMoveState = 1;
		cardSendMoveState_tick = 0;

		if (pBigCard.mBackLay_index == -1){
			return;
		}

		BACKCARD pCard = m_BCard[pBigCard.mBackLay_index];
		
		// A card landing on an empty pile starts at scale 90. Update_CardSendMove raises it to 100
		// on the next pass as the landing pop.
		if (pCard.backCard[0].card == 100){
			pCard.backCard[0].Reset();
			pCard.backCard[0].card = pBigCard.mCard_index;
			pCard.backCard[0].scale = 90;
			SetEGXY(pBigCard.mBackLay_index);

			if (m_CurrentPro == 50){
				if (m_GameFocus == 0){
					Applet.AddEffectList(6, EQX, EQY, 0, 0, 0);
					m_SoundIndex = 10;
				}
			}

			return;
		}

		for (int i = 0; i < 8; i++){
			if (pCard.backCard[i].card == 100){
				pCard.backCard[i].card = pBigCard.mCard_index;
				
				// The base velocity is 1/15 of the throw distance. A 300-pixel throw gives 20.
				int vx = (pBigCard.mDest_x - pBigCard.mStart_x) / 15;
				int vy = (pBigCard.mDest_y - pBigCard.mStart_y) / 15;
				int dist;
				
				// a strong strike pushes the card harder
				if (m_CardStrikePower > 0){
					m_CardStrikePower = 0;

					// Jitter pushes the speed further in its own sign. A zero component gets
					// jitter in either direction instead.
					if (vx > 0){
						vx = vx + ClbUtil.Rand(36);
					}else{
						if (vx < 0){
							vx = vx - ClbUtil.Rand(36);
						}else{
							vx = vx + (ClbUtil.Rand(36) - 18);
						}
					}

					if (vy > 0){
						vy = vy + ClbUtil.Rand(36);
					}else{
						if (vy < 0){
							vy = vy - ClbUtil.Rand(36);
						}else{
							vy = vy + (ClbUtil.Rand(36) - 18);
						}
					}

					// The strong throw is clamped to ±48 on each axis before it is converted to
					// fixed point.
					if (vx > 48){
						vx = 48;
					}else{
						if (vx < -48){
							vx = -48;
						}
					}

					if (vy > 48){
						vy = 48;
					}else{
						if (vy < -48){
							vy = -48;
						}
					}

					pCard.backCard[i].forceVec.x = cons.FIX(vx);
					pCard.backCard[i].forceVec.y = cons.FIX(vy);

					// Half the speed limits the random spin, so faster throws can spin more.
					dist = ClbMath.Distance2D(0, 0, vx, vy) >> 1;

					// spin direction follows the horizontal direction
					if (vx > 0){
						pCard.backCard[i].forceAngle = -(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,10));
					}else{
						pCard.backCard[i].forceAngle = +(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,10));
					}
				}else{
					if (vx > 0){
						vx = vx + ClbUtil.Rand(18);
					}else{
						if (vx < 0){
							vx = vx - ClbUtil.Rand(18);
						}else{
							vx = vx + (ClbUtil.Rand(18) - 9);
						}
					}

					if (vy > 0){
						vy = vy + ClbUtil.Rand(18);
					}else{
						if (vy < 0){
							vy = vy - ClbUtil.Rand(18);
						}else{
							vy = vy + (ClbUtil.Rand(18) - 9);
						}
					}
					
					// A normal throw keeps 3/4 of its speed: 20 becomes 10+5 = 15. Arithmetic
					// shifts round negatives down, so -7 becomes -6.
					vx = (vx >> 1) + (vx >> 2);
					vy = (vy >> 1) + (vy >> 2);
					
					pCard.backCard[i].forceVec.x = cons.FIX(vx);
					pCard.backCard[i].forceVec.y = cons.FIX(vy);
					
					dist = ClbMath.Distance2D(0, 0, vx, vy) >> 1;
					
					// spin direction follows the horizontal direction
					if (vx > 0){
						pCard.backCard[i].forceAngle = -(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,5));
					}else{
						pCard.backCard[i].forceAngle = +(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,5));
					}
				}

				pCard.backCard[i].off_x = 0;
				pCard.backCard[i].off_y = 0;

				for (int k = 0; k < 4; k++){

					stCoordinate.copy(pCard.backCard[i].coord[k], pBigCard.quadObj.coord[k]);
                }
				
				// the cards already lying underneath get pushed by the new one
				if (i == 1){
					pCard.backCard[0].forceVec.x = pCard.backCard[1].forceVec.x >> 1;
					pCard.backCard[0].forceVec.y = pCard.backCard[1].forceVec.y >> 1;
				}else{
					if (i == 2){
						pCard.backCard[1].forceVec.x += (pCard.backCard[2].forceVec.x >> 1);
						pCard.backCard[1].forceVec.y += (pCard.backCard[2].forceVec.y >> 1);
						
						if ( (pCard.backCard[0].angle != 0) || (pCard.backCard[1].angle != 0) ){
							vx = ClbMath.Distance2D(0, 0, pCard.backCard[i].forceVec.x, pCard.backCard[i].forceVec.y);
							pCard.backCard[1].forceVec.x += ClbUtil.Rand(vx)-(vx>>1);
							pCard.backCard[1].forceVec.y += ClbUtil.Rand(vx)-(vx>>1);
							
							pCard.backCard[1].forceAngle = ClbUtil.Rand(20)-10;
						}
					}else{
						if (i >= 3){
							vx = ClbMath.Distance2D(0, 0, pCard.backCard[i].forceVec.x, pCard.backCard[i].forceVec.y);
							
							if ( (pCard.backCard[1].angle == 0) && (pCard.backCard[2].angle == 0) ){
								// The share of the push falls with distance in the stack. The card
								// directly below gets force/1 and the next gets force/2, each
								// randomised between half and full.
								for (int k = i-1; k > 0; k--){
									int old_vx = pCard.backCard[i].forceVec.x / (i-k);
									int old_vy = pCard.backCard[i].forceVec.y / (i-k);

									pCard.backCard[k].forceVec.x += ClbUtil.Rand_2(old_vx>>1,old_vx);
									pCard.backCard[k].forceVec.y += ClbUtil.Rand_2(old_vy>>1,old_vy);

									pCard.backCard[k].forceVec.x += ClbUtil.Rand(vx)-(vx>>1);
									pCard.backCard[k].forceVec.y += ClbUtil.Rand(vx)-(vx>>1);

									pCard.backCard[k].forceAngle = ClbUtil.Rand(90)-45;
								}
							}else{
								// If one of the lower cards is already tilted, only slots 1..4 are
								// shoved, and their spin is added to rather than replaced.
								for (int k = i-1; k > 0; k--){
									if (k <= 4){
										int old_vx = pCard.backCard[i].forceVec.x / (i-k);
										int old_vy = pCard.backCard[i].forceVec.y / (i-k);

										pCard.backCard[k].forceVec.x += ClbUtil.Rand_2(old_vx>>1,old_vx);
										pCard.backCard[k].forceVec.y += ClbUtil.Rand_2(old_vy>>1,old_vy);

										pCard.backCard[k].forceVec.x += ClbUtil.Rand(vx>>1)-(vx>>2);
										pCard.backCard[k].forceVec.y += ClbUtil.Rand(vx>>1)-(vx>>2);

										pCard.backCard[k].forceAngle += ClbUtil.Rand(k*10)-((k*10)>>1);
									}
								}
							}
						}
					}
				}

				// One update runs right away so the motion starts on the throw frame.
				Update_CardSendMove();
				m_SoundIndex = 8;
				SetEGXY(pBigCard.mBackLay_index);

				if (m_CurrentPro == 50){
					if (m_GameFocus == 0){
						Applet.AddEffectList(7, EQX, EQY, 0, 0, 0);
					}
				}

				// remember the thrown card and where it landed
				throwCardBuf_index[throwCardCount] = (byte) pBigCard.mBackLay_index;
				throwCardBuf_depth[throwCardCount] = (byte) i;
				throwCardBuf_tick[throwCardCount] = 0;
				throwCardBuf[throwCardCount++] = (byte) pBigCard.mCard_index;
				break;
			}
		}
	}

	public int Update_CardSendMove(){
		BACKCARD	pbCard;
		BACKCARD_PART	 	pCard;

		int rmsc = 0;
		for (int i = 0; i < 12; i++){
			pbCard = m_BCard[i];
			for (int k = 0; k < 8; k++){
				pCard = pbCard.backCard[k];
				// Piles fill from slot 0 without gaps, so the first 100 ends the pile.
				if (pCard.card == 100){
					break;
				}

				//---------- rotation ----------//
				if (pCard.forceAngle != 0){
					pCard.angle = cons.ROTATE_RESULT(pCard.angle,pCard.forceAngle);
					// Spin decays to a third each pass and stops once it reaches ±1. For example
					// 27 goes to 9, 3, 1 and then 0.
					pCard.forceAngle = pCard.forceAngle / 3;
					
					if (pCard.forceAngle == -1 || pCard.forceAngle == 1){
						pCard.forceAngle = 0;
					}
					
					rmsc ++;
				}

				//---------- x movement ----------//
				if (pCard.forceVec.x < -30000 || pCard.forceVec.x > 30000){
					pCard.off_x += cons.UNFIX(pCard.forceVec.x);
					pCard.forceVec.x = pCard.forceVec.x / 2;
					
					rmsc ++;
				}
				
				//---------- y movement ----------//
				if (pCard.forceVec.y < -30000 || pCard.forceVec.y > 30000){
					pCard.off_y += cons.UNFIX(pCard.forceVec.y);
					pCard.forceVec.y = pCard.forceVec.y / 2;
					
					rmsc ++;
				}
				
				//---------- landing scale ----------//
				if (pCard.scale == 90){
					pCard.scale = 100;
					rmsc ++;
				}
			}
		}

		// The return value is the number of changes still in progress. 0 marks the throw as
		// settled with state 2.
		if (rmsc == 0){
			cardSendMoveState = 2;
		}

		return rmsc;
	}
	
	public int PY_SetGetCardX(int card,int grp){
		m_Player[m_CurPlayer].SetGetCard(card,grp);

		// Only player 0's captures spawn an animal. thema 2 selects the aqua scene.
		if(m_CurPlayer==0){
			if(thema==2){
				Applet.sceneControl_aqua.MakeAnimal(card/8);
			}else{
				Applet.sceneControl_anim.MakeAnimal(card/8);
			}
		}

		return 0;
	}
	
	public boolean PY_Check4Card(int idx,int grp){
		return m_Player[idx].Check4Card(m_BCard,12,grp);
    }

	public int PY_GetCardCount(int idx,int grp){
		return m_Player[idx].GetCardCount(grp);
    }

	public int PY_GetScore(int idx,int type){
		return m_Player[idx].GetScore(type);
    }

	public void PY_AutoSelectCur(){
		m_Player[m_CurPlayer].MyCardStateSet(m_GameCard,cardMaxCount,(byte) m_CardCur);
		m_Player[m_CurPlayer].AutoSelectCur(m_BCard,12);
    }

	public int PY_GetComPush(){
		// Past the push limit the computer never pushes. Below 30 total points it always does.
		if (m_PushCnt >= pushMaxNum) {return 0;}
		
		
		if (m_Player[1].m_TotalScore < 30){return 1;}
		
		// random threshold from push count and danger trend
		int base_score = 3 - m_PushCnt;
		// The threshold is 30 + 20*(3-pushes) + 20*danger + Rand(100). With 1 push, danger 0 and a
		// roll of 50 it is 120, and the computer pushes if its score is below a random value
		// between 60 and 120.
		int bet_score = 30 + (base_score * 20);
		bet_score += (m_Player[1].trend_danger * 20);
		
		bet_score += ClbUtil.Rand(100);
		
		if (m_Player[1].m_TotalScore < ClbUtil.Rand_2(bet_score>>1,bet_score)) return 1;

		return 0;
	}
	
	public int PY_GetComPlayCard(){
		return m_Player[1].GetComPlayCard(m_Player[0],m_BCard,12);
	}
	
	public int CardFamilyCount_HasGroup(int grp,int cardidx)
	{
		int result = 0;

		// grp picks the source: 0 stack, 1 board piles, 2/3 hand of player 0/1, 4/5 eaten by
		// player 0/1. Any other value returns 0.
		switch(grp)
		{
			case 0: result = CountFamilyCardStackCard(cardidx);     break;
			case 1: result = CountFamilyCardBackCard(cardidx);      break;
			case 2: result = m_Player[0].CountFamilyCardMyCard(cardidx);   break;
			case 3: result = m_Player[1].CountFamilyCardMyCard(cardidx);   break;
			case 4: result = m_Player[0].CountFamilyCardEatedCard(cardidx); break;
			case 5: result = m_Player[1].CountFamilyCardEatedCard(cardidx); break;
		}
		
		return result;
	}

	public int SpecialCardCount_HasGroup(int grp,int grpidx)
	{
		int result = 0;

		switch(grp){
			case 0: result = CountSpecialCardStackCard(grpidx); break;
			case 1: result = CountSpecialCardBackCard(grpidx);  break;
			case 2: result = m_Player[0].GetCardCount_MyCard(grpidx); break;
			case 3: result = m_Player[1].GetCardCount_MyCard(grpidx); break;
			case 4: result = m_Player[0].GetCardCount(grpidx); break;
			case 5: result = m_Player[1].GetCardCount(grpidx); break;
		}
		
		return result;
	}
	
	public int MissionCardCount_HasGroup(int grp,int grpidx)
	{
		int result = 0;

		switch(grp)
		{
			case 0: result = CountMissionCardStackCard(grpidx); break;
			case 1: result = CountMissionCardBackCard(grpidx);  break;
			case 2: result = m_Player[0].GetMissionCardCount_MyCard(grpidx); break;
			case 3: result = m_Player[1].GetMissionCardCount_MyCard(grpidx); break;
			// For eaten cards only grpidx 0 is answered, from m_MkCk[1]. Other indices return 0.
			case 4:
				if (grpidx == 0){result = m_Player[0].m_MkCk[1];}
				break;
			case 5:
				if (grpidx == 0){result = m_Player[1].m_MkCk[1];}
				break;
		}
		
		return result;
	}
}
