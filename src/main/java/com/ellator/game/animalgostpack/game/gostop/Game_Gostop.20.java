package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class Game_Gostop implements GameInterface {
	// Game Card
	public byte[] m_GameCard = new byte[52];		// values 48~51 are service cards
	public int cardMaxCount = 52;
	public int m_CurPlayer = 0;
	public int m_Winner;
	public int m_CardCur;
	/** 0: My, 1: Computer  */
	public GamePlayer[] m_Player = new GamePlayer[2];
	public BACKCARD[] m_BCard = new BACKCARD[12];
	public GamePlayer pPy;
	
	private int aiLevel;
	private int aiSection;
	
	public void DrawMissionPopup(myImage[] imgMission, int ssubStep, int mainStep_mt) {
		int vw, vh;
		vw = 500;
		vh = 680;
		if( ssubStep == 2) {
			// With ssubStep 2 the height shrinks with the step, otherwise it grows; the step is
			// capped at 5. Step 3 gives 380 or 480.
			vh -= (mainStep_mt>5 ? 5 : mainStep_mt) * 100;
		} else {
			vh -= (5 - (mainStep_mt>5 ? 5 : mainStep_mt)) * 100;
		}
		Applet.DrawTitleWindow(Graph.lcd_cw, Graph.lcd_ch, vw, vh, 1, 1, 0xFFFFFFFF, 0, 2, null, null);
	}
	public void DrawPlayerHand(int vx, int vy, int stat, int color, int scale, int alphaStep, int pixelValue) {
		// alphaStep 4 is drawn like 0, fully opaque.
		if( alphaStep > 0 && alphaStep != 4) {
			PixelOp.set(Applet.gPixelOp_2, alphaStep, pixelValue, 0xFF000000L);
			PixelOp.set(Applet.gPixelOp, alphaStep, pixelValue, 0xFF000000L);
		} else {
			Applet.gPixelOp_2.kind = 0;
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX, 0xFF000000L);
		}
		// Offsets are percentages of the enlarged scale. Scale 75 becomes 100, so the finger
		// offset is 16,13.
		scale += 25;
		if( color == 0) {
			switch( stat) {
			case 0:
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 1:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 2:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 3:
				Graph.DrawImageScale( Applet.imgHand_hang, vx - (scale*16/100), vy - (scale*32/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 4:
				Graph.DrawImageScale( Applet.imgHand_take, vx - (scale*29/100), vy - (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 5:
				Graph.DrawImageScale( Applet.imgHand_hit, vx - (scale*24/100), vy - (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp);
				break;
			}
		} else {
			// A nonzero color mirrors the hand: the y offsets are added and the flip argument is
			// 2.
			switch( stat) {
			case 0:
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 1:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 2:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 3:
				Graph.DrawImageScale( Applet.imgHand_hang, vx - (scale*16/100), vy + (scale*32/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 4:
				Graph.DrawImageScale( Applet.imgHand_take, vx - (scale*29/100), vy + (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 5:
				Graph.DrawImageScale( Applet.imgHand_hit, vx - (scale*24/100), vy + (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			}			
		}
	}
	public int GetAiLevel() {
		// aiLevel and aiSection hold packed values, so read and write them only through these
		// accessors.
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, aiLevel);
	}
	public void SetAiLevel(int aiLevel) {
		this.aiLevel = ClbUtil.PackValueCipher( Applet.testValue, aiLevel);
	}
	public int GetAiSection() {
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, aiSection);
	}
	public void SetAiSection(int aiSection) {
		this.aiSection = ClbUtil.PackValueCipher( Applet.testValue, aiSection);
	}
	
	public int straightLose;
	public int  uluck_max;
	public int  ai_userBakSkipStage;
	public int  ai_comKissCnt;
	public int  ai_comServiceChangeCnt;
	public int  ai_comBeforeTurnCard;
	public void InitAiData() {
		uluck_max			 = 0;
		ai_userBakSkipStage  = 0;
		ai_comKissCnt  		 = 0;
		ai_comServiceChangeCnt = 0;
	}
	public void InitAiStage() {
		if( straightLose > 0) {
			// Each straight loss adds 4 plus a random amount scaled by the computer's go count.
			// Without a loss the value drops by 5, floored at -5.
			uluck_max += straightLose*4;
			uluck_max += ClbUtil.Rand_2( m_Player[1].m_GoCnt, m_Player[1].m_GoCnt*3); 
		} else {
			uluck_max -= 5;
			if( uluck_max < -5)
				uluck_max = -5;
		}
		ai_comServiceChangeCnt = 0;
		// -1 is outside 48..51, so the first turn never counts as a repeated service card.
		ai_comBeforeTurnCard	= -1;
		if( ai_userBakSkipStage > 0)
			 ai_userBakSkipStage--;
		if( ai_comKissCnt > 0)
			 ai_comKissCnt--;
	}
	public int PY_LuckyStageInit(int ailv)
	{
		int i, j, x1, x2;
		int LuckyValue, LuckyService, LuckyFamily, CurStage;
		LuckyService = 0;
		LuckyFamily  = 0;
		LuckyValue   = 0;
		
		if( ailv < 0) {
			ailv = Applet.themaManager.GetData( 0);
		}
		CurStage = ailv;
		// Level buckets: 0-9 gives 0, 10-19 gives 1, 20-29 gives 2, and above that 3. For example,
		// 25 gives section 2.
		if( CurStage < 10)
			 CurStage = 0;
		else if( CurStage < 20)
			 CurStage = 1;
		else if( CurStage < 30)
			 CurStage = 2;
		else CurStage = 3;
		

		// Stored before the switch so section 3 still records its level even though it returns
		// early.
		SetAiLevel( ailv);
		SetAiSection( CurStage);
		InitAiStage();
		
		switch( CurStage) {
		case 0: LuckyService += ClbUtil.Rand_2( 1, 4); LuckyService += LuckyValue;	break;
		case 1: LuckyService += ClbUtil.Rand( 3); LuckyValue +=  0;	break;
		case 2: LuckyService += ClbUtil.Rand( 3);  LuckyValue +=  0;	break;
		case 3:	return 0;
		}

		if( CurStage == 0)
			 LuckyFamily = 1;

		// Extra family swaps are drawn below min(straightLose-1, 3-section)+1. With straightLose 3
		// in section 1 that is Rand(3).
		if( straightLose > 1) {
			LuckyValue = straightLose-1;
			j = 3 - CurStage;
			i = ClbUtil.Rand(  (LuckyValue>j ? j : LuckyValue)+1);
			LuckyFamily += i; 
		}
		
		// Swap service cards in the dealt ranges with cards from the stack
		if( LuckyService > 0) {
			int big_idx;
			// Only slots 9-13 and 23-27 are scanned. When no stack card of the chosen kind exists,
			// big_idx is -1 and nothing is swapped.
			for( i=9; i<=27; i++) {
				if( (i>=9 && i<=13) || (i>=23 && i<=27)) {
				 	
					if( m_GameCard[i] < 48 || m_GameCard[i] >= 52)
						 continue;
					
					if( ClbUtil.Rand( 100) < 80) {
						x1 = CountSpecialCardStackCard( 8, 29, cardMaxCount-2);
						big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 8, ClbUtil.Rand( x1));
					} else {
						x1 = CountSpecialCardStackCard( 6, 29, cardMaxCount-2);
						big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 6, ClbUtil.Rand( x1));
					}
					if( big_idx != -1) { 
						j=m_GameCard[big_idx];
						m_GameCard[big_idx]=m_GameCard[i];
						m_GameCard[i]=(byte)j;
						LuckyService--;
					}
					if( LuckyService <= 0)
						 break;
				}
			}
		}
		
		if( LuckyFamily > 0) {
			int big_idx;
			for( i=4; i<=27; i++) {
					if((i>=4 && i<= 8) || (i>=18 && i<=22)) {
						
					// Cards of value 1 in slots 4-8 and 18-22 are swapped for kind 4 (60%) or kind
					// 5 from the stack.
					j = CardValue[ m_GameCard[i]];
					if( j == 1) {
						if( ClbUtil.Rand( 100) < 60) {
							x1 = CountSpecialCardStackCard( 4, 29, cardMaxCount-2);
							big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 4, 
											ClbUtil.Rand( x1));
						} else {
							x1 = CountSpecialCardStackCard( 5, 29, cardMaxCount-2);
							big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 5, 
											ClbUtil.Rand( x1));
						}
						if( big_idx != -1) { 
							j=m_GameCard[big_idx]; 
							m_GameCard[big_idx]=m_GameCard[i]; 
							m_GameCard[i]=(byte)j; 
							LuckyFamily--;
						}
						if( LuckyFamily <= 0)
							 break;
					}
				}
			}
		}
		
		if( m_Winner == 1) {
			i = 0;
			for( j=0; j<18; j++) {
				if( (j>=0 && j<=3) || (j>=14 && j<=17)) {
					if( m_GameCard[j] >= 48 && m_GameCard[j] < 52)  i++;
				}
			}
			x1 = LuckyFamily + LuckyService;
			// Caps how many service cards leave slots 0-3 and 14-17. With 3 found and x1 0, x1
			// becomes 2 and 2 are moved.
			if( i > 1) {
				x1 += i - 1;
				if( x1 <= i)
					i = x1;
			} else {
				i = x1;
			}
			if( i>0) {
				for( j=0; j<18; j++) {
					if( (j>=0 && j<=3) || (j>=14 && j<=17)) {
						if( m_GameCard[j] >= 48 && m_GameCard[j] < 52) {
							x1 = IndexSpecialGameCardRange( 29, cardMaxCount-2, 8, 
											ClbUtil.Rand( CountSpecialCardStackCard( 8, 29, cardMaxCount-2)));
							if( x1 != -1) { 
								x2 = m_GameCard[x1]; 
								m_GameCard[x1]=m_GameCard[j]; 
								m_GameCard[j]=(byte)x2; 
								i--;
							}
							if( i <= 0)
								 break;
						}
					}
				}
			}
		}
		
		// If the current player holds four of a month, that month's cards in slots 0-3 and 14-17
		// are sent back to the stack.
		if( PY_Check4Card( m_CurPlayer, 0)) {
			i = m_Player[m_CurPlayer].m_ChoCard[0]/4;
			for( j=0; j<18; j++) {
				if( (j>=0 && j<=3) || (j>=14 && j<=17)) {
					if( (m_GameCard[j]/4) == i) {
						x1 = IndexSpecialGameCardRange( 29, cardMaxCount-2, 8, 
										ClbUtil.Rand( CountSpecialCardStackCard( 8, 29, cardMaxCount-2)));
						if( x1 != -1) { 
							x2 = m_GameCard[x1]; 
							m_GameCard[x1]=m_GameCard[j]; 
							m_GameCard[j]=(byte)x2; 
						}
					}
				}
			}
		}

		return 1;
	}
	
	public int PY_GetComGoStop() {
		return PY_GetComGoStop( 0);
	}
	
	public int PY_DifficultyTurnMix()
	{
		// Returns 1 when the stack order was changed and -1 when it was left as is.
		if( Applet.itemBox.stackCardTurnView > 0)	
			return -1;

		// The last four stack cards are never moved, so every swap target stays at or below
		// cardMaxCount-2.
		if( m_CardCur > cardMaxCount-4)
			return -1;
		
		int  i, k;
		boolean ret = false;
		int step = GetAiSection();

		GamePlayer pCom = this.m_Player[1];

		// 컴퓨터 교체카드
		if( m_CurPlayer != 0) {
			if( m_GameCard[m_CardCur] >= 48 && m_GameCard[m_CardCur] < 52) {
				// Two service cards in a row for the computer: the current card goes to a random
				// later stack position.
				if( ai_comBeforeTurnCard >= 48 && ai_comBeforeTurnCard < 52) {
					i = ClbUtil.Rand_2(m_CardCur+1, cardMaxCount-2);
					ChangeStackCardIndex( m_CardCur, i);
					ai_comBeforeTurnCard = m_GameCard[m_CardCur];
					return 1;
				}
				if( ai_comServiceChangeCnt == 0) {
					i = pCom.GetServiceCardCount_MyCard( 0) + pCom.GetServiceCardCount( 0);
					if( i > step) {
						// Lower levels change more often. At level 10 the swap needs Rand(200) >
						// 60, so about 139 of 200 draws pass.
						if( ClbUtil.Rand( 200) > GetAiLevel()+50) {
							ChangeStackCardIndex( m_CardCur, m_CardCur+1);
							ai_comServiceChangeCnt++;
							ai_comBeforeTurnCard = m_GameCard[m_CardCur];
							return 1;
						}
					}
				}
				ai_comBeforeTurnCard = m_GameCard[m_CardCur];
				return -1;
			}
		}
		int play_back = -1;
		i = IndexFamilyCard_BackCard( m_GameCard[m_CardCur]);
		if( i != -1) {
			if( ai_userBakSkipStage <= 0) {
				if( GetBackCount(i) == 3) {
					// Shifting right by 2 gives the month, since each month has four cards in a
					// row.
					if( (m_BCard[i].backCard[0].card>>2) != (pPy.m_SelCard>>2)) {
						for( k=0; k<3; k++) {
							if( (pCom.m_PeeBuf[k]>>2) == (pCom.m_TurCard>>2))
								 break;
						}
						// k reaches 3 only when none of the first three pee cards shares the
						// turned card's month.
						if( k == 3)  ret = true;
					}
				}
				if( ret) {
					play_back = 1;
					ChangeStackCardIndex( m_CardCur, m_CardCur+1);
					// This is a cooldown in stages. InitAiStage lowers it by one each stage, as it
					// does ai_comKissCnt.
					ai_userBakSkipStage = step+1;
				}
			}
			if( ai_comKissCnt <= 0 && m_CardCur < cardMaxCount-4) {
				if( !ret) {
					if( GetBackCount(i) == 1) {
						if( m_BCard[i].backCard[0].card>>2 == pPy.m_SelCard>>2) {
							if( pCom.m_SelCard>>2 == m_GameCard[m_CardCur]>>2) {
								i = ClbUtil.Rand_2( m_CardCur+1, cardMaxCount-2);
								play_back = 1;
								ChangeStackCardIndex( m_CardCur, i);
								ai_comKissCnt = step+1;
							}
						}
					}
				}
			}

		}
		// Stored for the next call, so back-to-back service cards can be detected.
		ai_comBeforeTurnCard = m_GameCard[m_CardCur];
		if( play_back != -1)  return 1;
		else		    		 return -1;
	}


}
