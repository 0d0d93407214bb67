package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

public class Game_Gostop implements GameInterface
{
	public byte[] m_GameCard = new byte[52]; 
	public byte[] store_GameCard = new byte[52]; 
	
	public int m_GameFocus; 
	public int m_Winner; 
	public int m_BeforeWinner; 
	public int m_CardCur; 
	public long m_TurnMoney; 
	public long m_TurnScore; 
	public int m_DefMoney; 
	public int m_PlayState; 
	public int m_NextState; 
	public int m_delay_state_out; 
	public int m_NogameCnt; 
	public int m_GameForceStop; 

	public int m_CurPlayer; 
	public int m_tick_state; 
	public int m_CardFlashTick; 

	public static short CARD_START_X = 10; 
	public int hasCardPosX; 
	public int hasCardPosY; 
	public int ST_BNx; 
	public int ST_BNy; 

	public static short[] BLANKET_RANGE_Y = {
			252, 630, 218, 180}; 

	public static short[] BLANKET_POS_Y = {
			-1280, -1028, -398, -180}; 

	public int dumy_x, dumy_y; 
	public int EQX, EQY; 
	public int cardStrikeState = -1; 

	public int cardMaxCount = 52; 
	public int playTurnMaxCount = 18; 

	public int pushPerMulty; 
	public int pushMaxNum; 

	public int m_PlayCount; 
	public int m_PushCnt; 

	public int m_calcStraightWin; 
	public int m_StraightWin; 
	public int straightLose; 
	public int[] m_Mission = new int[13]; 

	public int m_CurrentPro; // now process

	public GamePlayer pPy; 
	public GamePlayer[] m_Player = new GamePlayer[2]; 
	public BACKCARD[] m_BCard = new BACKCARD[12]; 
	public BIG_CARD m_BigCard = new BIG_CARD(); 
	
	public int powerItemApply; 

	public int userSleepTick; 
	public int itemUse_tick; 
	public int itemUse_Step; 

	public boolean bCardSelectPrepareOk; 

	public int specialClothTakePeeKind; 

	public boolean bServiceCardTakePee; 
	public int bServiceTurnupTakeCard; 

	public GameEvtAction gameEvent = new GameEvtAction(); 

	public int cardSendMoveState; 
	public int[] QY = new int[30]; 
	
	public int[] touchArea_pos_x = new int[2]; 
	public int[] touchArea_pos_y = new int[2]; 

	private int thema = 0; 

	public void SetAutoPlayInterface()
	{
		switch( m_CurrentPro )
		{
			case 50:
				{
					// Auto play answers only for player 0's turn.
					if(m_CurPlayer != 0 )
						break;
					switch(m_PlayState)
					{
						case 15:
							{
								m_Player[ 0 ].MyCardStateSet( m_GameCard , cardMaxCount , (byte)m_CardCur );
								int sel = m_Player[ 0 ].GetComPlayCard( m_Player[ 1 ] , m_BCard , 12 );
								// With exactly 10 cards in hand, the tenth card (sel 9) is sent as
								// input 0 instead of 10. Otherwise sel maps to sel + 1, e.g. sel 0
								// gives 1 and sel 8 gives 9.
								if( pPy.m_CardCount == 10 && sel == 9){
									Applet.autoPlayControl.PrepareNextInput( 0 , 0, m_CurrentPro, m_PlayState); 
								}else{
									Applet.autoPlayControl.PrepareNextInput( sel + 1 , 0, m_CurrentPro, m_PlayState); 
								}
							}
							break;
							
						case 53:
							{
								Applet.autoPlayControl.PrepareNextInput( 15 , 0, m_CurrentPro, m_PlayState); 
							}
							break;
							
						case 51:
						case 52:
							{
								// Input 14 picks the first of the two offered cards, and 15 picks
								// the second.
								if( pPy.ComSelectCardByTwo( m_Player[ ( m_CurPlayer + 1 ) % 2 ] , pPy.m_ChoCard[ 0 ] , pPy.m_ChoCard[ 1 ] ) == pPy.m_ChoCard[ 0 ] )
								{
									Applet.autoPlayControl.PrepareNextInput( 14 , 0, m_CurrentPro, m_PlayState); 
								}else{
									Applet.autoPlayControl.PrepareNextInput( 15 , 0, m_CurrentPro, m_PlayState); 
								}	
							}
							break;
							
						case 50:
							// Input 14 is sent when PY_GetComGoStop(1) returns 0, and 15
							// otherwise.
							if( PY_GetComGoStop( 1 ) == 0 )
							{
								Applet.autoPlayControl.PrepareNextInput( 14 , 0, m_CurrentPro, m_PlayState); 
							}else{
								Applet.autoPlayControl.PrepareNextInput( 15 , 0, m_CurrentPro, m_PlayState); 
							}
							
							break;
					}

				}
				break;
				
			case 45:
				Applet.autoPlayControl.PrepareNextInput(17, 0, m_CurrentPro, 0);
				break;
			
			case 41:
			case 53:
			case 54:
			case 55:
			case 56:
			case 60:
				Applet.autoPlayControl.PrepareNextInput(16, 0, m_CurrentPro, 0);
				break;
		}
	}

	public void GOSTOP_PlayControl()
	{
		GamePlayer pGamePlayy = m_Player[ m_CurPlayer ];

		m_tick_state++;
		m_CardFlashTick++;

		// While a delay runs, nothing else advances except the tick counters above. m_NextState is
		// applied on the frame the delay reaches 0.
		if( m_delay_state_out > 0 )
		{
			m_delay_state_out--;
			if( m_delay_state_out == 0 )
			{
				ChangePlayState_Check( m_NextState );
			}
			return;
		}

		// After itemUse_Step is reset to 0, play is held for 8 frames before the state machine
		// runs.
		if( itemUse_Step == 0)
		{
			itemUse_tick++;
			if( itemUse_tick > 7 )
			{
				itemUse_Step = 1;
				itemUse_tick = 0;
			}
			return;
		}

		if( cardSendMoveState == 1 )Update_CardSendMove();

		// A pending service turnup takes the whole frame and blocks the play states.
		if( bServiceTurnupTakeCard > 0 )
		{
			ServiceTurnupTakeCard();
			return;
		}

		if( cardStrikeState == 1 )
		{
			// The strike state returns to -1 idle as soon as the touch is released.
			if( TouchScreen.bTouch == false ) cardStrikeState = -1;
		}

		switch( m_PlayState )
		{
		case 0:
		case 1:
		case 2:
			ChangePlayState_Check( GOSTOP_ControlStart() );
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 94:
		case 95:
		case 96:
		case 103:
		case 104:
		case 105:
			ChangePlayState_Check( GOSTOP_ControlTakePee() );
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			ChangePlayState_Check( GOSTOP_ControlTakeCard() );
			break;
		case 13:
			if( SetPlayerFocus() )
			{
				// Only the first turn branches on m_Mission[9]; later turns go straight to card
				// selection.
				if( m_PlayCount == 0 )
				{
					if( m_Mission[ 9 ] == 0 )
					{
						ChangeProcessState( 41 );
					}else{
						ChangeNextProPush( 50 );
						ChangePlayState( 0 );
					}
				}else{
					ChangePlayState( 15 );
				}
			}
			userSleepTick = 0;
			bCardSelectPrepareOk = false;
			break;
		case 14:
			// With playTurnMaxCount 18, the round goes to state 83 once 19 turns have been
			// counted.
			if( m_PlayCount >= playTurnMaxCount + 1 )
			{
				ChangePlayState( 83 );
				break;
			}

			// This runs only for player 1 and only once per game, guarded by bAsk_10_pee. It
			// applies when card 32 is held under kind 6.
			if( m_CurPlayer == 1 
					&& !m_Player[m_CurPlayer].bAsk_10_pee 
					                           && m_Player[m_CurPlayer].GetCardRelativeIndex( 6, 32 ) > -1 )
			{
				m_Player[m_CurPlayer].bAsk_10_pee = true;
				m_Player[m_CurPlayer].SetGetCard( 32, 1 );
				m_Player[m_CurPlayer].CardDelete_Kind( 6, 32 );
				m_Player[m_CurPlayer].GetScore( 255 );
			}
			m_PlayCount++;
			m_Player[m_CurPlayer].m_MyOrder = 0;
			// Turns alternate between the two players, and m_MyOrder marks which one is active.
			m_CurPlayer = ( m_CurPlayer + 1 ) % 2;
			m_Player[m_CurPlayer].m_MyOrder = 1;
			ChangePlayState( 13 );
			BC_UiCardMoveSort();
			break;

		case 15:
			{
				// While a power item is being applied, card selection waits.
				if( powerItemApply != -1 )
				{
					PowerItemApply();
					break;
				}
				int pitem = PowerItemUseCheck();
				if( pitem != -1 )
				{
					powerItemApply = pitem;
					
				}else{

					ChangePlayState_Check( GOSTOP_ControlCardSelect() );
					userSleepTick++;
					// Kept bounded so the counter never overflows.
					if( userSleepTick > 1000 )userSleepTick = 0;				
					bCardSelectPrepareOk = true;
				}
			}break;
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
			// The choice state is stored on the player before the handler reads it.
			pGamePlayy.m_PlayState_Choice = m_PlayState;
			ChangePlayState_Check( GOSTOP_ControlChoice() );
			break;
		case 26:
			ChangePlayState_Check( GOSTOP_ControlThrow() );
			break;
		case 27:
			ChangePlayState_Check( GOSTOP_CheckTurnup() );
			break;
		case 28:
			ChangePlayState_Check( GOSTOP_ControlTurnup_End() );
			break;
		case 29:
			ChangePlayState_Check( GOSTOP_ControlTurnUpThrow() );
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 48:
			pGamePlayy.m_PlayState_Turnup = m_PlayState;
			ChangePlayState_Check( GOSTOP_ControlTurnup() );
			break;
		case 40:
		case 41:
		case 42:
			ChangePlayState_Check( GOSTOP_ControlPickup() );
			break;
		case 43:
			ChangePlayState( 44 );
			break;
		case 44:
			ChangePlayState_Check( GOSTOP_ControlCalculation( 0 ) );
			break;
		case 50:
		case 51:
		case 52:
		case 53:
			ChangePlayState_Check( GOSTOP_ControlMessage() );
			break;			
		case 54:
			ChangeProcessState( 1 );
			break;
		case 55:
		case 56:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 80:
		case 81:
		case 82:
		case 83:
		case 87:
		case 88:
		case 89:
		case 90:
		case 93:
			ChangePlayState_Check( GOSTOP_ControlEvent() );
			break;

		case 57:
		case 79:
			ChangePlayState_Check( GOSTOP_ControlGoOrStop() );
			break;
		}
	}


	/**
	 * The board layout depends on sceneVisual, so positions are recomputed before the background
	 * is rebuilt.
	 */
	public void ChangeSceneVisual( int _visual )
	{
		CharacterManager.defaultHeroData.sceneVisual = (byte)_visual;
		GOSTOP_SetBoardStyle();
		Applet.m_BackImage_kind = -1;
		Applet.MakeBackImage( 1, 0, 0 );
		Applet.TouchSetting( 0, 0 );
	}

	public void ChangePictureVisual( int _visual )
	{
		CharacterManager.defaultHeroData.pictureVisual = (byte)_visual;
		GOSTOP_SetBoardStyle();
		Applet.m_BackImage_kind = -1;
		Applet.MakeBackImage( 1, 0, 0 );
		Applet.TouchSetting( 0, 0 );
	}

	public void initData()
	{
		int i = 0;
		thema = Applet.themaManager.GetCurThema();

		// Each player keeps a link to the other, which both need set before play.
		m_Player[ 0 ].init( this, CardValue, CharacterManager.pChar_hero, 0 );
		m_Player[ 1 ].init( this, CardValue, CharacterManager.pChar_enemy, 1 );

		m_Player[ 0 ].OtherPlayer = m_Player[ 1 ];
		m_Player[ 1 ].OtherPlayer = m_Player[ 0 ];

		for( i = 0; i < 12; i++ )
		{
			m_BCard[ i ].init();
		}

		m_BigCard.init();

		gameEvent.init();

		InitAiData();

		m_GameFocus = 0;
		m_Winner = 0;
		InitCardGive();

		m_TurnMoney = 0;
		m_TurnScore = 0;
		m_DefMoney = 1;
		m_NogameCnt = 0;
		m_PushCnt = 0;
		m_GameForceStop = 0;

		m_calcStraightWin = 1;
		m_StraightWin = 0;
		m_BeforeWinner = 0;
		straightLose = 0;
		bServiceCardTakePee = true;
		specialClothTakePeeKind = -1;

		pushPerMulty = 2;
		pushMaxNum = 3;

		for( i = 0; i < 2; i++ )
		{
			touchArea_pos_x[ i ] = touchArea_pos_y[ i ] = 0;
		}


		m_DefMoney = CharacterManager.GetCurGostopDefMoney();
	}

	public void SetBoardPosition()
	{
		// BLANKET_POS_Y holds offsets from the screen bottom. With lcd_h 1280, QY[1] = 252 and
		// QY[5] = 252 + 630/2 = 567.
		QY[ 1 ] = Graph.lcd_h + BLANKET_POS_Y[ 1 ];
		QY[ 2 ] = Graph.lcd_h + BLANKET_POS_Y[ 2 ] + 3;
		QY[ 3 ] = Graph.lcd_h + BLANKET_POS_Y[ 3 ];
		QY[ 0 ] = Graph.lcd_h + BLANKET_POS_Y[ 0 ] + 3;

		QY[ 5 ] = Graph.lcd_h + BLANKET_POS_Y[ 1 ] + ( BLANKET_RANGE_Y[ 1 ] >> 1 );
		QY[ 6 ] = QY[ 0 ];
		QY[ 7 ] = QY[ 2 ];
		QY[ 8 ] = QY[ 3 ];
		QY[ 9 ] = QY[ 5 ];

		QY[ 10 ] = QY[ 0 ] + ( BLANKET_RANGE_Y[ 0 ] / 2 );
		QY[ 11 ] = QY[ 2 ] + ( BLANKET_RANGE_Y[ 2 ] / 2 );

		QY[ 15 ] = QY[ 1 ];

		// Only rows 0 and 1 move down 150. QY[6], QY[9] and QY[15] were copied before the shift,
		// so they are copied again here. With lcd_h 1280, QY[1] = 402 and QY[5] = 402 + (630 -
		// 150)/2 = 642.
		if( CharacterManager.defaultHeroData.sceneVisual != 0 || thema == 3 )
		{
			QY[ 1 ] += 150;
			QY[ 0 ] += 150;

			QY[ 5 ] = QY[ 1 ] + ( BLANKET_RANGE_Y[ 1 ] - 150 ) / 2;
			QY[ 6 ] = QY[ 0 ];
			QY[ 9 ] = QY[ 5 ];
			QY[ 10 ] = QY[ 0 ] + ( BLANKET_RANGE_Y[ 0 ] ) / 2;
			QY[ 15 ] = QY[ 1 ];
		}
	}

	public void GOSTOP_SetBoardStyle()
	{
		SetBoardPosition();

		ST_BNx = Graph.lcd_cw ; 
		hasCardPosX = CARD_START_X;
		hasCardPosY = QY[ 3 ];

		ST_BNy = QY[ 5 ] + 5;

		// This condition is the reverse of the shifted-layout test in SetBoardPosition, so both
		// must change together. Here the 12 piles form a grid at x offsets 0, ±140 and ±280 and y
		// offsets ±90 and ±180 around the board centre.
		if (CharacterManager.defaultHeroData.sceneVisual == 0 && thema != 3)
		{
			ST_BNy = QY[ 5 ] + 8;
			m_BCard[ 0 ].x = ST_BNx + 140 ;
			m_BCard[ 1 ].x = ST_BNx + 140 ;
			m_BCard[ 2 ].x = ST_BNx - 140 + 10 ;
			m_BCard[ 3 ].x = ST_BNx - 140 + 10 ;

			m_BCard[ 0 ].y = ST_BNy - 90;
			m_BCard[ 1 ].y = ST_BNy + 90 ;
			m_BCard[ 2 ].y = ST_BNy - 90;
			m_BCard[ 3 ].y = ST_BNy + 90 ;

			m_BCard[ 4 ].x = ST_BNx + 280 ;
			m_BCard[ 5 ].x = ST_BNx - 280 + 20 ;

			m_BCard[ 4 ].y = ST_BNy ;
			m_BCard[ 5 ].y = ST_BNy ;

			m_BCard[ 6 ].x = ST_BNx + 280 ;
			m_BCard[ 7 ].x = ST_BNx - 280 + 20 ;

			m_BCard[ 6 ].y = ST_BNy + 180 ;
			m_BCard[ 7 ].y =  ST_BNy + 180 ;

			m_BCard[ 8 ].x = ST_BNx + 280 ;
			m_BCard[ 9 ].x = ST_BNx - 280 + 15 ;

			m_BCard[ 8 ].y = ST_BNy - 180 ;
			m_BCard[ 9 ].y =  ST_BNy - 180 ;

			m_BCard[ 10 ].x = ST_BNx ;
			m_BCard[ 11 ].x = ST_BNx ;

			m_BCard[ 10 ].y = ST_BNy - 190 ;
			m_BCard[ 11 ].y = ST_BNy + 195 ;
		}
		else
		{
			ST_BNy = QY[ 5 ] + 8;

			m_BCard[ 0 ].x = ST_BNx + 140 ;
			m_BCard[ 1 ].x = ST_BNx + 140 ;
			m_BCard[ 2 ].x = ST_BNx - 140 + 10 ;
			m_BCard[ 3 ].x = ST_BNx - 140 + 10 ;

			m_BCard[ 0 ].y = ST_BNy - 90;
			m_BCard[ 1 ].y = ST_BNy + 90 ;
			m_BCard[ 2 ].y = ST_BNy - 90;
			m_BCard[ 3 ].y = ST_BNy + 90 ;

			m_BCard[ 4 ].x = ST_BNx + 280 ;
			m_BCard[ 5 ].x = ST_BNx + 280 ;

			m_BCard[ 6 ].x = ST_BNx - 280 + 20 ;
			m_BCard[ 7 ].x = ST_BNx - 280 + 20 ;

			m_BCard[ 4 ].y = ST_BNy - 90 ;
			m_BCard[ 5 ].y = ST_BNy + 90 ;

			m_BCard[ 6 ].y = ST_BNy + 90 ;
			m_BCard[ 7 ].y = ST_BNy - 90 ;

			m_BCard[ 8 ].x = ST_BNx + 140 + 70;
			m_BCard[ 9 ].x = ST_BNx - 140 - 70 + 15 ;

			m_BCard[ 8 ].y = ST_BNy ;
			m_BCard[ 9 ].y =  ST_BNy ;

			m_BCard[ 10 ].x = ST_BNx + 280 + 70;
			m_BCard[ 11 ].x = ST_BNx - 280 - 70 + 15 ;

			m_BCard[ 10 ].y = ST_BNy ;
			m_BCard[ 11 ].y = ST_BNy ;
			

		}
		
		dumy_x = EQX = ST_BNx;
		dumy_y = EQY = ST_BNy - 20;
		
		// Each pile's back_index matches its slot in m_BCard.
		for( int i = 0; i < 12 ; i++ )m_BCard[ i ].back_index = i;

	}

	public void GOSTOP_InitCard()
	{
		int count, i;
		int card_idx;
		byte temp;

		ClbUtil.MixArray_Byte( m_GameCard, 0, cardMaxCount );
		ClbUtil.MixArray_Byte_NoInit( m_GameCard, 0, cardMaxCount, 2 );

		// The copy is taken right after shuffling, so store_GameCard keeps the order from before
		// PY_LuckyStageInit and the end-of-deck swap.
		ClbUtil.memcpy( m_GameCard, 0, store_GameCard, 0, m_GameCard.length );

		PY_LuckyStageInit(-1);

		m_CardCur = 0;

		for( count = 0; count < 12; count++ )
		{
			for ( i=0; i<8; i++ )
			{
				// All 8 slots of all 12 piles are reset before dealing.
				m_BCard[ count ].backCard[ i ].card = 100;
				m_BCard[ count ].backCard[ i ].scale = 100;
				m_BCard[ count ].backCard[ i ].angle = 0;
				m_BCard[ count ].backCard[ i ].forceAngle = 0;
				m_BCard[ count ].backCard[ i ].forceVec.y = m_BCard[ count ].backCard[ i ].forceVec.x = 0;
				m_BCard[ count ].backCard[ i ].off_x = 0;
				m_BCard[ count ].backCard[ i ].off_y = 0;
			}
		}

		// swap a special card at the end of the deck with a random one until a normal card lies there
		for( count = cardMaxCount - 1; count >= cardMaxCount - 2 && m_GameCard[ count ] >= 48; count-- )
		{
			card_idx = ClbUtil.Rand_2( 30, cardMaxCount - 2 );
			temp = m_GameCard[ card_idx ];
			m_GameCard[ card_idx ] = m_GameCard[ count ];
			m_GameCard[ count ] = temp;
			// count++ cancels the loop's count-- so the same slot is checked again, because the
			// card swapped in may also be 48 or above. The loop stops only once both of the last
			// two slots hold values below 48.
			count++;
		}

	}

}
