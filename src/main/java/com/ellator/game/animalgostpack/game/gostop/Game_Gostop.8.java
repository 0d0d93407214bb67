package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.game.GameMain;

public class Game_Gostop implements GameInterface {
	//고스탑 관련 처리 특화 부분.

	//상태 관련.
	public int m_BeforeState;
	public int m_PlayState;	//현재 이 게임의 상태는 무었인가..

	public int m_tick_state;

	/**
	 * 0 is the player and 1 the computer. This index picks m_Player and controls which branch
	 * GOSTOP_ControlCardSelect takes.
	 */
	public int m_CurPlayer;		//현재 누구의 차례인가?	0:Player   1:Com
	public int	g_BackEqualCard;
	public byte	throwCardCount;	//카드를 낸 횟수..

	////////////////////////////////////////////////////////////////
	// 모든 게임에서 공통으로 사용할 변수들............
	public int m_PlayCount;		//게임이 진행중인 카드턴
	public int m_CardFlashTick;

	////////////////////////////////////////////////////////////////

	public GamePlayer		pPy;
	public byte []m_GameCard=new byte[52];		//게임패.

	public int	m_CardCur;
	public int	m_TurnupCard;	//마지막에 뒤집은 패.
	public int cardStrikeState=-1;//카드끼리 부딪히는 모션.
	public int cardSendMoveState;	//카드 먹을때 움직임 처리.

	public int cardMaxCount = 52;//전체 패의 수.
	public int playTurnMaxCount = 18;			//최대 턴 수.

	public boolean bServiceCardTakePee;

	public BACKCARD []m_BCard=new BACKCARD[12];	//12바닥 카드 
	public BIG_CARD	m_BigCard=new BIG_CARD();	//큰 패를 관련..

	public GamePlayer[]	m_Player=new GamePlayer[2];


	public int GOSTOP_ControlCardSelect(){
		GamePlayer player=pPy=m_Player[m_CurPlayer];

		//////////PLAYER인경우..//////////
		if(m_CurPlayer==0){
			if(player.m_SelC<pPy.m_CardCount&&pPy.m_SelC>=0){		//선택한 패가 있으면.
				for(int i=0;i<12;i++){
					// This fires once every 40 ticks and swaps the two cards on any floor slot
					// holding exactly two.
					if(GetBackCount(i)==2&&m_CardFlashTick%40==29){			//바닥 두 장의 순서를 번갈아 보여준다.
						int tmp=m_BCard[i].backCard[0].card;
						m_BCard[i].backCard[0].card=m_BCard[i].backCard[1].card;
						m_BCard[i].backCard[1].card=tmp;
					}
				}
			}else{
				// With no valid selection, a card is auto-selected so that g_BackEqualCard reads a
				// valid index.
				PY_AutoSelectCur();
				g_BackEqualCard=pPy.m_MyCard[pPy.m_SelC];
			}

			/////////카드를 위로 끌어 올렸는지 체크...//////////
			if(TouchScreen.clk_value>=0&&TouchScreen.clk_value<=9&&TouchScreen.bTouch
			&&TouchScreen.dragLength>15&&TouchScreen.dragAngle>30&&TouchScreen.dragAngle<150){
				cardStrikeState=1;
				Applet.postSendEvent(100,16,0,0,0,null);
			}

		}else if(m_CurPlayer==1){		//컴퓨터 판정.
			// The computer's hand state is refreshed from the deck before it chooses a card.
			m_Player[1].MyCardStateSet(m_GameCard,cardMaxCount,(byte)m_CardCur);
			pPy.m_SelC=PY_GetComPlayCard();
			GOSTOP_CheckBeforeSelect(pPy.m_SelC);
		}

		throwCardCount=0;

		return m_PlayState;
	}

	public int GOSTOP_ControlChoice(){
		GamePlayer player=m_Player[m_CurPlayer];

		switch(m_PlayState){
			case 17:
				PushDrawGageIncrease(1);
				SetBigCard(player.m_SelCard,-1,player.m_PlayerNum,2);
				return 26;
			case 18:
				SetBigCard(player.m_SelCard,-1,player.m_PlayerNum,16);
				return 26;
			case 19:
				player.IncreaseShakeCnt(1);
				PushDrawGageIncrease(3);
				return 26;
			case 20:
				player.IncreaseShakeCnt(1);
				PushDrawGageIncrease(3);
				return 26;
			case 21:
				player.IncreaseShakeCnt(1);
				player.m_SelBackIndex=GetBackFirstEmptyIndex();
				PushDrawGageIncrease(2);
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,1);
				return 26;
			case 22:
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,5);
				return 26;
			case 23:
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,1);
				return 26;
			case 24:
			{
				//특정 패를 모으는 중이면 효과 5, 아니면 1.
				byte b=CardValue[player.m_ChoCard[0]];
				// This is the logical negation of the test in GOSTOP_ControlTurnup case 33, so
				// both places agree on when to use the stronger effect. Here && binds tighter than
				// ||.
				int effect=b<=5||(b<=100||player.GetCardCount(5)<2)
					&&(b!=11||player.GetCardCount(0)!=2)&&(b!=8||player.GetCardCount(1)!=2)
					&&(b!=7||player.GetCardCount(2)!=2)&&(b!=6||player.GetCardCount(3)!=2)?1:5;
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,effect);
				return 26;
			}
			case 25:
				player.m_SelBackIndex=GetBackFirstEmptyIndex();
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,1);
				return 26;
			default:
				return m_PlayState;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int GOSTOP_ControlThrow(){		//카드를 내는것..
		GamePlayer player;

		player=m_Player[m_CurPlayer];
		switch(m_BeforeState){
			case 17:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}

				if(m_BigCard.Update(m_CurPlayer)==0){
					PY_SendBack_BigCard(m_BigCard.bigCard[0]);
					PY_SetGetCardX(player.m_SelCard,0);
				}

				if(cardSendMoveState==2){
					cardSendMoveState=0;

					// If the service card took a pee card, state 103 is returned and the turnup
					// step is skipped.
					if(bServiceCardTakePee){
						return 103;
					}
					ServiceTurnupTakeCard_Start();
					player.GetScore(255);		//player점수 업데이트.
					return 15;
				}
				break;

			case 18:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}
				if(m_BigCard.Update(m_CurPlayer)==0){
					player.ChoiceCardDelete();
					return 27;
				}
				break;

			case 19:
			{
				int p;

				// Holding m_tick_state at 3 keeps the throw from starting while the bend animation
				// runs. Returning m_PlayState stays in this state.
				if(cardStrikeState==1&&m_tick_state>3){		//카드가 휘는 ani가 모두 끝난다음에 작업 수행..
					m_tick_state--;
					m_BigCard.Update(m_CurPlayer);
					return m_PlayState;
				}

				if(m_tick_state==1){
					SetBigCard(player.m_ChoCard[1],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(0);
					player.SetThrowCard(player.m_ChoCard[1]);
				}else if(m_tick_state==cons.gameSpeedDownRate[Applet.refreshIndex]*2+8){
					SetBigCard(player.m_ChoCard[2],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(1);
					player.SetThrowCard(player.m_ChoCard[2]);
				}else if(m_tick_state==cons.gameSpeedDownRate[Applet.refreshIndex]*2+15){
					SetBigCard(player.m_ChoCard[3],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(2);
					player.SetThrowCard(player.m_ChoCard[3]);
				}

				p=m_BigCard.Update(m_CurPlayer);
				if(p!=-1){
					player.CardDelete_Index(player.GetCardOrder(m_BigCard.bigCard[p].mCard_index));
					PY_SendBack_BigCard(m_BigCard.bigCard[p]);
					// The shake and character reaction fire only once, on the last card to land.
					if(m_BigCard.mCnt==1){
						Applet.screenShake_Virt=5;
						GameMain.sceneChar.ChangeState(7,0L);
					}
				}

				if(m_BigCard.mCnt==0&&cardSendMoveState==2){
					cardSendMoveState=0;
					player.BombCardDelete(3);
					SetAniEvent(m_CurPlayer,82,m_BCard[player.m_SelBackIndex].GetAveragePosX(),
						m_BCard[player.m_SelBackIndex].GetAveragePosY(),0);
					return 27;
				}
			}
			break;

			case 20:
			{
				int p;

				if(cardStrikeState==1&&m_tick_state>3){		//카드가 휘는 ani가 모두 끝난다음에 작업 수행..
					m_tick_state--;
					m_BigCard.Update(m_CurPlayer);
					return m_PlayState;
				}
				if(m_tick_state==1){
					SetBigCard(player.m_ChoCard[2],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(0);
					player.SetThrowCard(player.m_ChoCard[2]);
				}else if(m_tick_state==cons.gameSpeedDownRate[Applet.refreshIndex]*2+8){
					SetBigCard(player.m_ChoCard[3],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(1);
					player.SetThrowCard(player.m_ChoCard[3]);
				}

				p=m_BigCard.Update(m_CurPlayer);
				if(p!=-1){
					player.CardDelete_Index(player.GetCardOrder(m_BigCard.bigCard[p].mCard_index));
					PY_SendBack_BigCard(m_BigCard.bigCard[p]);
					if(m_BigCard.mCnt==1){
						Applet.screenShake_Virt=5;
						GameMain.sceneChar.ChangeState(7,0L);
					}
				}
				if(m_BigCard.mCnt==0&&cardSendMoveState==2){
					cardSendMoveState=0;
					player.BombCardDelete(2);
					SetAniEvent(m_CurPlayer,82,m_BCard[player.m_SelBackIndex].GetAveragePosX(),
						m_BCard[player.m_SelBackIndex].GetAveragePosY(),0);
					return 27;
				}
			}
			break;

			case 21:
			case 23:
			case 24:
			case 25:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}
				if(m_BigCard.Update(m_CurPlayer)==0){
					player.ChoiceCardDelete();
					PY_SendBack_BigCard(m_BigCard.bigCard[0]);
				}
				if(cardSendMoveState==2){
					cardSendMoveState=0;
					// Only state 23 continues to 51. Cases 21, 24 and 25 continue to 27.
					return m_BeforeState!=23?27:51;
				}
				break;

			case 22:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}
				if(m_BigCard.Update(m_CurPlayer)==0){
					player.ChoiceCardDelete();
					PY_SendBack_BigCard(m_BigCard.bigCard[0]);
					Applet.screenShake_Virt=5;
					GameMain.sceneChar.ChangeState(7,0L);
					SetAniEvent(m_CurPlayer,83,m_BCard[player.m_SelBackIndex].GetAveragePosX(),
						m_BCard[player.m_SelBackIndex].GetAveragePosY(),0);
				}
				if(cardSendMoveState==2){
					cardSendMoveState=0;
					return 27;
				}
				break;

			default:
				break;
		}
		return m_PlayState;
	}

	/**
	 * Card numbers hold the month in the bits above the low two (card>>2), so 0..47 make twelve
	 * months of four cards each and 48..51 are special cards. The returned state tells
	 * GOSTOP_ControlTurnup how to place the turned card.
	 */
	public int GOSTOP_CheckTurnup(){			//두번째 카드 체크
		GamePlayer player=m_Player[m_CurPlayer];
		pPy=player;

		for(int I=0;I<4;I++){
			// 100 marks an empty slot. Later code compares m_ChoCard[0] against 100, so all four
			// slots must be cleared first.
			player.m_ChoCard[I]=100;
		}

		player.m_TurCard=m_GameCard[m_CardCur];
		m_TurnupCard=player.m_TurCard;

		if(player.m_TurCard>=48&&player.m_TurCard<52){		//48~51번 특수 카드.
			return 30;
		}

		//뒤집은 카드와 같은 월의 바닥 카드를 찾는다.
		for(int i=0;i<12;i++){
			//카드가 같다면..
			if(m_BCard[i].backCard[0].card>>2==player.m_TurCard>>2){
				player.m_SelBackIndex=i;
				int nCards=GetBackCount(i);		//현재 몇장인가?
				if(nCards==3){				//세장?
					SetEGXY(i);
					player.m_ChoCard[0]=m_BCard[i].backCard[0].card;
					if(m_BCard[i].backCard[0].card>>2==player.m_SelCard>>2){
						return 31;
					}

					for(int I=0;I<3;I++){
						if(player.m_PeeBuf[I]>>2!=player.m_TurCard>>2){
							continue;
						}
						player.m_PeeBuf[I]=100;
						player.m_PeeBuf[3]=1;
						player.m_ThreeFlag++;
						player.m_SelfThreeFlag=1;
						break;
					}

					player.CheckMyPeeCard(player.m_TurCard);
					return 32;
				}
				if(nCards==2){
					if(m_BCard[i].backCard[0].card>>2==player.m_SelCard>>2){
						player.m_ChoCard[0]=m_BCard[i].backCard[0].card;

						// Taking the stack is recorded only before the last turn. The first free
						// (100) m_PeeBuf slot keeps the selected card.
						if(m_PlayCount<playTurnMaxCount){
							player.IncreaseBBakCnt(1,m_PlayCount);	//현재 턴수..
							for(int I=0;I<3;I++){
								if(player.m_PeeBuf[I]==100){
									player.m_PeeBuf[I]=player.m_SelCard;
									break;
								}
							}
						}

						if(player.m_PeeCnt>=3){
							return 39;
						}
						if(m_PlayCount<=1){
							return 37;
						}
						// Taking it again two turns after the previous take gives its own state.
						if(m_PlayCount==player.m_Bbak_LastTurn+2){
							return 38;
						}
						if(m_PlayCount<playTurnMaxCount){
							return 36;
						}
						// On the last turn nothing is chosen and the card is just laid down, as in
						// the no-match case.
						player.m_ChoCard[0]=100;
						return 34;
					}
					// If both floor cards have the same CardValue, the choice makes no difference,
					// so the second card is taken without asking.
					if(CardValue[m_BCard[i].backCard[0].card]==CardValue[m_BCard[i].backCard[1].card]){
						player.m_ChoCard[0]=m_BCard[i].backCard[1].card;
						return 33;
					}

					//컴퓨터는 두 장 중 하나를 직접 고른다.
					if(player.m_ComOrPeople==0){
						player.m_ChoCard[0]=player.ComSelectCardByTwo(m_Player[0],
							m_BCard[i].backCard[0].card,
							m_BCard[i].backCard[1].card);
						player.m_NotChoBack2=(player.m_ChoCard[0]==m_BCard[i].backCard[0].card
							?m_BCard[i].backCard[1]
							:m_BCard[i].backCard[0]).card;
						return 33;
					}
					player.m_ChoCard[0]=m_BCard[i].backCard[0].card;
					player.m_ChoCard[1]=m_BCard[i].backCard[1].card;
					return 48;								//사용자가 선택하도록..
				}

				if(nCards==1){
					player.m_ChoCard[0]=m_BCard[i].backCard[0].card;
					// The turned card matched the same month as the card just played, which left
					// one card on the floor, so it gets its own state except on the last turn.
					if(player.m_SelCard>>2==player.m_TurCard>>2&&m_PlayCount<playTurnMaxCount){
						return 35;
					}
					return 33;
				}
			}
		}

		// No floor month matched, so the turned card goes to an empty slot (state 34).
		return 34;
	}

	public int GOSTOP_ControlTurnup(){		//////뒤집은거 무조건 선택해줌.///////
		GamePlayer player=m_Player[m_CurPlayer];
		pPy=player;
		player.m_TurCard=PY_GetTurnupCard();
		m_TurnupCard=player.m_TurCard;
		//////////////////////////////////////////////////////////////////////////////////////
		if(m_PlayState==48){
			SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
			return 29;
		}
		switch(m_PlayState){
			case 30:
				// If no floor slot has m_SelCard as its bottom card, the special card is laid next
				// to the played card; otherwise it goes to the first empty slot.
				if(player.m_SelCard!=100){
					int iD;
					for(iD=0;iD<12;iD++){
						if(m_BCard[iD].backCard[0].card==player.m_SelCard)
							break;
					}
					if(iD==12){
						player.m_SelBackIndex=GetBackCardLayIndexByCard(player.m_SelCard);
						SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
					}else{
						player.m_SelBackIndex=GetBackFirstEmptyIndex();
						SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
					}
				}else{
					player.m_SelBackIndex=GetBackFirstEmptyIndex();
					SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
				}
				return 29;
			case 31:
			case 32:
			case 35:
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,40);
				return 29;
			case 33:
			{
				//특정 패를 모으는 중이면 효과 36, 아니면 32.
				byte b=CardValue[player.m_ChoCard[0]];
				int effect=b>5&&(b>100&&player.GetCardCount(5)>=2
					||b==11&&player.GetCardCount(0)==2||b==8&&player.GetCardCount(1)==2
					||b==7&&player.GetCardCount(2)==2||b==6&&player.GetCardCount(3)==2)?36:32;
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,effect);
				return 29;
			}
			case 34:
				player.m_SelBackIndex=GetBackFirstEmptyIndex();
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
				return 29;
			case 36:
			case 37:
			case 38:
			case 39:
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
				return 29;
			default:
				return m_PlayState;
		}
	}
}
