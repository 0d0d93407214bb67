package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.lib.ClbUtil;

public class Game_Gostop implements GameInterface{

	public int m_CardCur;
	public int m_CurPlayer;
	public int m_PickupCount;
	public int m_NogameCnt=0;//連続ナゴリゲーム総数
	public int	pushPerMulty;//重単価
	public int m_PushCnt=0;//推移数
	public int m_DefMoney;	//基本単価
	public int m_TakeCardKind;
	public int m_PlayState;

	public int dumy_x;
	public int dumy_y;
	public int hasCardPosX;
	public int hasCardPosY;
	public GamePlayer pPy;

	public byte throwCardCount;
	public byte[] throwCardBuf = new byte[10];
	public int[] m_Mission = new int[13];
	public int[] QY = new int[30];
	public GameEvtAction gameEvent = new GameEvtAction();
	private int thema = 0;

	public GamePlayer[] m_Player = new GamePlayer[2];
	public BACKCARD[] m_BCard = new BACKCARD[12];
	public BIG_CARD m_BigCard=new BIG_CARD();

	public int machine_y;
	
	public int ControlCardTake()
	{
		int		i;
		GamePlayer pCp = m_Player[m_CurPlayer];
		
		//	カード受け取り動作
		if ( m_PickupCount >= 0 )
		{
			// Slots are walked from the highest index down, and 100 marks an empty slot.
			// m_PickupCount is the last filled index, so -1 means nothing is pending.
			for ( i=m_PickupCount ; i >= 0 ; i-- )
			{
				if ( pCp.m_PicCard[i] != 100 )
				{
					pCp.m_PicCard_Count[i]++;
					// The tick threshold grows with the speed-down rate. For example, a rate of 1
					// gives a limit of 8, so the card is sent on its ninth tick.
					if ( pCp.m_PicCard_Count[i] > 6+cons.gameSpeedDownRate[Applet.refreshIndex]*2 )
					{
						pCp.TakeCard_Send_MyEatCard(pCp.m_PicCard[i]);

						pCp.m_PicCard[i] = 100;
						m_PickupCount--;
					}
				}
			}
			// Only slot 0 is checked. Since slots are cleared from the top index down, slot 0 is
			// the last one to turn 100.
			if(pCp.m_PicCard[0]==100)m_PickupCount=-1;//カードを全部取った場合
			else 
			{
				if(pCp.m_PickupCheckTick==0)
					Sound.SetEf(11, 1);
			}
			pCp.m_PickupCheckTick++;
		}
		
		//	取得枚数が０未満ならば初期化
		if ( m_PickupCount < 0 ) pCp.InitPicCards();
		
		return m_PickupCount;
	}
	public void SetTakeCardInitPosition(GamePlayer pCp,int pGetType)
	{
		int		i=0;
		GamePlayer	ET=pCp.OtherPlayer;
	if ( pGetType == 0 )
	{
		m_PickupCount = pCp.GetPickupCardCount();
		int cnt=0;
		for ( i=0 ; i<=m_PickupCount ; i++ )
		{
			// Picked cards start at the opponent's eaten pile, so their positions use the other
			// player's back indexes.
			int x=(EatedCardByIndex_x((m_CurPlayer+1)%2,3,ET.m_PicCard_back_index[i])+36);
			int y=(EatedCardByIndex_y((m_CurPlayer+1)%2,3,ET.m_PicCard_back_index[i])+54);
			// x in the low 16 bits, y in the high 16 bits
			pCp.m_PicCard_back_stack[i] = 	((x)&0xffff) | ((y&0xffff)<<16);
			pCp.m_PicCard_back_index[i] = -1;
			
			// Only cards below 52 are looked up, so CardValue is not indexed past its end.
			if(ET.m_PicCard[i]<52&&CardValue[ET.m_PicCard[i]]>1)
				cnt++;
		}
		// i is reused as the gauge count. An unknown pGetType leaves it at 0, so the gauge is not
		// pushed.
		i=cnt;
	}
	else if ( pGetType == 1 )
	{
		m_PickupCount = pCp.GetPickupCardCount();
		int index=0;
		int cnt=0;
		for ( int n=0 ; n<=m_PickupCount ; n++ )
		{
			switch(m_TakeCardKind)
			{
			case 0:
			case 6:
				index=1;
				break;
			case 1:
			case 2:
			case 3:
			case 7:
				index=2;
				break;
			case 4:
			case 8:
				index=3;
				break;
			case 5:
				index=0;
				break;
			}
			
			int x=(EatedCardByIndex_x((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[n])+84);
			int y=(EatedCardByIndex_y((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[n])+72);
			pCp.m_PicCard_back_stack[n] = 	((x)&0xffff) | ((y&0xffff)<<16);
			pCp.m_PicCard_back_index[n] = -1;

			// Every picked card counts toward the gauge only when the take kind is 4 or 5.
			if(m_TakeCardKind==5||m_TakeCardKind==4)
				cnt++;
		}
		i=cnt;
	}
	else if ( pGetType == 2 )
	{
		m_PickupCount = pCp.GetPickupCardCount();
		int cnt=0;
		for ( i=0 ; i<=m_PickupCount ; i++ )
		{
			int index=GetCardGroup(CardValue[pCp.m_PicCard[i]]);
			if(index==0||(index==3&&CardValue[pCp.m_PicCard[i]]>1))cnt++;

			int x=(EatedCardByIndex_x((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[i])+84);
			int y=(EatedCardByIndex_y((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[i])+72);
			pCp.m_PicCard_back_stack[i] = 	((x)&0xffff) | ((y&0xffff)<<16);
			pCp.m_PicCard_back_index[i] = -1;

		}
		i=cnt;
	}
		if(i>0)
			PushDrawGageIncrease(i);
	}
	
	
	//グループインデックス	->	card_group_index
	//グループインデックス内順番	->	eat_card_index
	//	return					->	x
	public static short BLANKET_RANGE_X			=720;

	private static short CARD_GAP_X = 1;
	public static short EAT_CARD_GAP_Y =85;
	public static short CARD_START_X  = 10;

	private static short EAT_CARD_OFF_X[] = { 10, 185, 185, 470};
	private static short EAT_CARD_OFF_WIDTH[] = {  150, 275, 275, 200 };
	private static short EAT_CARD_INIT_GAP_X[] = { 50,  50, 50,   50};
	// above this many cards the group is squeezed into EAT_CARD_OFF_WIDTH
	private static short EAT_CARD_SHRINK_CNT[] = {   2,   4,  4,    8};

	public int EatedCardByIndex_x(int user,int card_group_index, int eat_card_index)
	{
		int	CARD_ITEM_L=(72);
		int GROUP_INDEX=card_group_index;

		int x = EAT_CARD_OFF_X[GROUP_INDEX];			
		GamePlayer TP=m_Player[user];

		if ( GROUP_INDEX == 0 )
		{
			int OTHER_COUNT = TP.GetSpecialCardCount(GROUP_INDEX);
			if ( OTHER_COUNT <= 0 ) return x;
				
			// A group over its shrink count is fitted into its width as width/(count+1) per index.
			// Otherwise the step is 72-50=22 px. The division runs before the multiply.
			x += ( OTHER_COUNT > EAT_CARD_SHRINK_CNT[GROUP_INDEX] ) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/(OTHER_COUNT+1)*eat_card_index:( CARD_ITEM_L - EAT_CARD_INIT_GAP_X[GROUP_INDEX] )*(eat_card_index);
		}						

		else if ( GROUP_INDEX == 1 )
		{
			int PI_COUNT = TP.GetCardCount(6);
			if ( PI_COUNT     <= 0 ) return x;
		
			x += (PI_COUNT > EAT_CARD_SHRINK_CNT[GROUP_INDEX] ) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/(PI_COUNT+1)*eat_card_index:(CARD_ITEM_L-EAT_CARD_INIT_GAP_X[GROUP_INDEX])*(eat_card_index);
		}				
	
		else if ( GROUP_INDEX == 2 )		
		{
			int DN_COUNT = TP.GetCardCount(7);
			if ( DN_COUNT <= 0 ) return x;			
					
			x += (DN_COUNT > EAT_CARD_SHRINK_CNT[GROUP_INDEX]) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/(DN_COUNT+1)*eat_card_index : (CARD_ITEM_L-EAT_CARD_INIT_GAP_X[GROUP_INDEX])*(eat_card_index);
		}				
		
		else
		{						
			// pee cards are laid out in two rows
			int PO = TP.GetPeeCardCount();
			if ( PO <= 0 ) return x;			
						
			// Pee cards use two rows, so the column is eat_card_index/2 and the squeeze divides by
			// half the count plus one. For example, PO=10 gives 200/6=33 px per column.
			x += (PO                        > EAT_CARD_SHRINK_CNT[GROUP_INDEX] ) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/((PO>>1)+1)*(eat_card_index/2): (CARD_ITEM_L-EAT_CARD_INIT_GAP_X[GROUP_INDEX])*(eat_card_index/2);
		}
		
		return x;
	}

	public int EatedCardByIndex_y(int user,int card_group_index, int eat_card_index)
	{
		int eat_card_group_y = 5;						

		int group_index=card_group_index;
		if ( group_index == 0 )
			eat_card_group_y = 59;

		else if ( group_index == 2 )
			eat_card_group_y += EAT_CARD_GAP_Y;				
	
		else if ( group_index == 3 )
		{
			int PO = pPy.GetPeeCardCount();
			if ( PO <= EAT_CARD_SHRINK_CNT[group_index] )
			{											
				// The second pee row starts at half the shrink count, or at half the pee count
				// once it is exceeded.
				if ( eat_card_index >= EAT_CARD_SHRINK_CNT[group_index]>>1 )
					eat_card_group_y += EAT_CARD_GAP_Y;						
			}			
			else				
			{						
				if ( eat_card_index >= PO>>1 )
					eat_card_group_y += EAT_CARD_GAP_Y;						
			}						
		}
		
		// Player 0 is placed from QY[7] and player 1 from QY[6], each with its own fixed offset.
		if(user==0)
			return machine_y+QY[(user!=0?6:7)]+eat_card_group_y+(52);						
		else
			return machine_y+QY[(user!=0?6:7)]+eat_card_group_y+(92);						
	}
	
	
	public int CheckInThrowCard(int pHandCard)
	{
		// Indexes of 52 and up never match a thrown card.
		if(pHandCard>=52)return -1;
		for ( int i=0 ; i<throwCardCount ; i++ )
		{
			if ( throwCardBuf[i] == pHandCard )
				return i;
		}
		return -1;
	}
	public int CheckMissionCard(int pTarCard)
	{
		// m_Mission[8] holds how many mission cards are stored from index 0. A match returns 2.
		for(int i=0;i<m_Mission[8];i++)
			if(m_Mission[i]==pTarCard)return 2;
		return 0;
	}
	public long CheckScoreMoney(int user)
	{
		GamePlayer p=m_Player[m_CurPlayer];
		long exScore=p.m_VScore;
		// The multiplier is the no-game doubling times the push multiplier times the item
		// multiplier. The result is then scaled by the base unit price.
		storeScore=p.SetScore(m_Mission,
				ClbUtil.GetDoubleCnt(m_NogameCnt,1)*
				ClbUtil.GetDoubleXXCnt(m_PushCnt,pushPerMulty,1)
				*p.m_itemMulty,exScore,user);
		storeScore*=m_DefMoney;			
		
		if(thema==3)
			Applet.gosMission.CheckMissionModeState();
			
		return storeScore;
	}
	
	public long storeScore;
	public void SetAniEvent(int user,int kind,int level,int value,int delay)
	{
		// Kind -1 only stops the current event. No new event is set and no touch setting is made.
		if (kind == -1) 
		{
			gameEvent.ForceExit();  
			return;
		}
		gameEvent.Set(user,kind,level,value,delay,0,0,0,0);
		TouchSetting(1,0);
	}
	
	public boolean EVE_Control()
	{
		if(!gameEvent.Run())return true;
		
		// The follow-up state is checked in priority order: theme-3 quest, daily quest, step
		// quest, then 60.
		if(m_PlayState == 82
			|| m_PlayState == 81){
			
			if(thema==3&&Applet.gosQuest.CheckQuestScore(m_CurPlayer)>=2)
				ChangeProcessState(56);
			else if(Applet.dayQuest.UpdateResult()>0)
				ChangeProcessState(53);
			else if(Applet.stepQuest.CheckQuestScore()>0)
				ChangeProcessState(54);
			else ChangeProcessState(60);

		}
		return true;
	}
	
	public void  EVE_Draw()
	{
		if(!gameEvent.bAction)return;
		gameEvent.Draw();
	}
	
	//move_to_kind -> 어디로
	//move_from_kind -> 어디에서
	public void SetBigCard_Move(int pImageIdx,int move_to_kind,int move_from_kind,
			int move_to_value1, int move_from_value1)
	{
		int targetX,targetY;
		int sourceX,sourceY;
		
		targetY=sourceY=0;
		if (move_to_kind == 2 )
		{
			targetX = dumy_x-((60-m_CardCur)/2);
			targetY = machine_y+dumy_y-((60-m_CardCur)/2);
		}
		else if(move_to_kind== 3)
		{
			targetX=m_BCard[move_to_value1].x;
			targetY=machine_y+m_BCard[move_to_value1].y;
		}
		else if(move_to_kind == 1 )
		{
			targetX = CARD_START_X+58+
					((m_Player[move_to_kind].m_CardCount>7)?(BLANKET_RANGE_X-40)/pPy.m_CardCount:(CARD_GAP_X+116))*move_to_value1;
			if(move_to_kind==0)targetY=machine_y+QY[3]+87;
			else if(move_to_kind==1)targetY=machine_y+QY[0]-87;
		}
		else
		{
			targetY	=hasCardPosY+87;
			if(move_to_value1<6)
			{
				// The own hand uses one row of six slots 117 px apart. Slots 6 and up go on a row
				// 174 px higher, running right to left from slot 5. For example, slot 7 lands in
				// slot 4's column.
				targetX=hasCardPosX+58 + (CARD_GAP_X+116)*move_to_value1;
			}
			else
			{
				targetX =hasCardPosX+58 + (CARD_GAP_X+116)*5-
						(CARD_GAP_X+116)*(move_to_value1-6);
				targetY-=87*2;
			}
		}
		
		if ( move_from_kind == 2 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
		}
		else if(move_from_kind== 3)
		{
			sourceX=m_BCard[move_from_value1].x;
			sourceY=machine_y+m_BCard[move_from_value1].y;
		}
		else if(move_from_kind == 1 )
		{
				sourceX = CARD_START_X+58
					+((m_Player[move_from_kind].m_CardCount>7)?(BLANKET_RANGE_X-40)/pPy.m_CardCount:(CARD_GAP_X+116))*move_from_value1;
				if(move_from_kind==0)sourceY=machine_y+QY[3]+87;
				else if(move_from_kind==1)sourceY=machine_y+QY[0]-87;
		}
		else 
		{
			// the hand position here follows move_to_value1
			sourceY	=hasCardPosY+87;
			if(move_to_value1<6)
			{
				sourceX=hasCardPosX+58 + (CARD_GAP_X+116)*move_to_value1;
			}
			else
			{
				sourceX =hasCardPosX+58 + (CARD_GAP_X+116)*5-
						(CARD_GAP_X+116)*(move_to_value1-6);
				sourceY-=87*2;
			}
		}
		m_BigCard.SetCard(
				targetX,
				targetY,
				pImageIdx,
				(move_to_kind==0)?cardImgIdx[pImageIdx]:cardImgIdx[53],
				-1,
				sourceX,
				sourceY,
				512,
				m_CurPlayer,
				move_to_kind);

	}
	
	public void SetBigCard(int pImageIdx,int backCard_idx,int to_flag,int move_option)
	{
		// At most five big cards are in flight. Further requests are dropped.
		if (m_BigCard.mCnt >= 5) return;
		GamePlayer p=null;
		// p stays null for to_flag 2 and up. Every branch that reads p requires to_flag below 2.
		if(to_flag<2)p=m_Player[to_flag];
		
		
		int targetX=0,targetY=0,sourceX,sourceY;
		sourceY=0;
		if (move_option == 128 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
			if(to_flag==1)
			{
				targetX = CARD_START_X+58+
							((m_Player[to_flag].m_CardCount>7)?(BLANKET_RANGE_X-40)/p.m_CardCount:(CARD_GAP_X+116))*backCard_idx;
				if(to_flag==0)targetY=machine_y+QY[3]+87;
				else if(to_flag==1)targetY=machine_y+QY[0]-87;
			}
			else
			{
				targetY	=hasCardPosY+87;
				if(backCard_idx<6)
				{
					targetX=hasCardPosX+58+(CARD_GAP_X+116)*backCard_idx;
				}
				else
				{
					targetX=hasCardPosX+58+(CARD_GAP_X+116)*5-(CARD_GAP_X+116)*(backCard_idx-6);
					targetY-=87*2;
				}
			}
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,cardImgIdx[pImageIdx],
					backCard_idx,targetX,targetY,move_option,m_CurPlayer,2);
			return;
		}
		else if (move_option == 64 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,cardImgIdx[pImageIdx],backCard_idx,0,0,
					move_option,m_CurPlayer,2);
			return;
		}
		else if(move_option==256)
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
			
			if(to_flag==2)
			{
				targetX=m_BCard[backCard_idx].x;
				targetY=machine_y+m_BCard[backCard_idx].y;
			}
			else if(to_flag==1)
			{
				targetX = CARD_START_X+58+
							((m_Player[to_flag].m_CardCount>7)?(BLANKET_RANGE_X-40)/p.m_CardCount:(CARD_GAP_X+116))*backCard_idx;
				if(to_flag==0)targetY=machine_y+QY[3]+87;
				else if(to_flag==1)targetY=machine_y+QY[0]-87;
			}
			else
			{
				targetY	=hasCardPosY+87;
				targetX =hasCardPosX+58
					+((m_Player[to_flag].m_CardCount>7)?((BLANKET_RANGE_X-40)/p.m_CardCount) : (CARD_GAP_X+116))*backCard_idx;
			}
			
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,
					(to_flag!=1?cardImgIdx[pImageIdx]:cardImgIdx[53]),
					backCard_idx,
					targetX,
					targetY,
					move_option,
					to_flag,
					to_flag);
			return;
		}
		
		
		if (to_flag == 2 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
		}
		else
		{
			if(to_flag==1)
			{
				// The source slot comes from GetCardOrder, which is read before SetThrowCard is
				// called below.
				sourceX = CARD_START_X+58+
				((m_Player[to_flag].m_CardCount>7)?(BLANKET_RANGE_X-40)/p.m_CardCount:(CARD_GAP_X+116))*p.GetCardOrder(pImageIdx);
				
				if(to_flag==0)sourceY=machine_y+QY[3]+87;
				else if(to_flag==1)sourceY=machine_y+QY[0]+87-77;
			}
			else
			{
				int index=p.GetCardOrder(pImageIdx);
				sourceX =hasCardPosX+58+
						( (index<6)?(CARD_GAP_X+116)*index : (CARD_GAP_X+116)*5-(CARD_GAP_X+116)*(index-6));
				
				sourceY	=hasCardPosY+87-(index<6?0:87*2);
			}
			p.SetThrowCard(pImageIdx);
		}
		
		if (backCard_idx >= 0 )
		{
			// scatter slightly when landing on a pile that already holds a card
			if(to_flag!=2&&m_BCard[backCard_idx].backCard[0].card!=100)
			{
				targetX = m_BCard[backCard_idx].x+ClbUtil.Rand(10)-5;
				targetY = machine_y+m_BCard[backCard_idx].y+ClbUtil.Rand(10)-5;
			}
			else
			{
				targetX = m_BCard[backCard_idx].x;
				targetY = machine_y+m_BCard[backCard_idx].y;
			}
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,
					cardImgIdx[pImageIdx],
							backCard_idx,targetX,targetY,move_option,m_CurPlayer,to_flag);
		}
		else if(backCard_idx==-1)
		{
			int x;
			// A card index outside CardValue gets target 0,0.
			if(pImageIdx<CardValue.length)
			{
				int index=GetCardGroup(CardValue[pImageIdx]);
				x=EatedCardByIndex_x(m_CurPlayer,index,p.GetGroupCardCount(index));
				targetY=machine_y+((m_CurPlayer==0)?QY[7]:QY[1]);
			}
			else 
			{
				x=0;
				targetY=0;
			}
			
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,
					cardImgIdx[pImageIdx],
							-1,x,targetY,move_option,m_CurPlayer,to_flag);
		}
	}
	
	public void DrawThrowCard()
	{
		
		if(m_BigCard.mCnt<=0)return ;
		
		m_BigCard.Draw(m_CurPlayer);

	}
	
}
