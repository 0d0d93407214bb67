package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

/**
 * Gostop game class. These members draw the board cards, the score and money panel,
 * the mission strip and the auto-play controls.
 */
public class Game_Gostop implements GameInterface
{
	public myImage imgBtnPicOnOff;
	public AniContainer	aniBtnItem;

	public int m_PlayState;
	public int m_Pro_runState;

	public int m_CurPlayer;

	public byte	m_GameCard[] = new byte[52];
	public int m_CardCur;

	public int[] m_Mission = new int[13];
	public int tick;

	public int[] QY=new int[30];

	public GamePlayer m_Player[] = new GamePlayer[2];

	public BACKCARD[] m_BCard = new BACKCARD[12];

	private int	thema=0;

	public myImage imgCardArrow;
	public myImage	imgIconGsb;
	public myImage imgAutoMovieGuide;

	public int dumy_x;
	public int dumy_y;

	public int m_pro_tick;
	public int m_CurrentPro;
	public int m_Winner;

	public boolean bViewBoard;

	public byte throwCardCount;
	public byte[]	throwCardBuf_index=new byte[10];	// 던진 카드의 인덱스
	public byte[]	throwCardBuf_depth=new byte[10];	// 던진 카드의 뎁스

	public byte[] throwCardBuf_tick=new byte[10];

	public int cardMaxCount=52;

	public int g_BackEqualCard;

	public int missionViewTick;
	public int missionSuccessTick;
	public myImage imgNumScore;
	public myImage	imgScoreFrame;
	public myImage	imgSignSuccess;
	public myImage imgIcon_mission;
	public myImage	imgNumMission;
	public myImage	imgMissionBoard;
	public myImage	imgNumGsb;

	public myImage	imgNumAutoMoiveGuide;

	/**
	 * Draws the item button, mission strip, auto-play buttons with the time bar, and the picture
	 * toggle for thema 0 and 1.
	 */
	public void BC_DrawBack(int pos_x,int pos_y){
		int curPro = this.m_CurrentPro;
		// The item button needs m_Mission[9] set and is skipped while m_CurrentPro is 60.
		if( curPro != 60 && m_Mission[9] != 0)
		{
			// 버튼이 눌린 동안에는 작게 그린다.
			int scale;
			if (Applet.move_tick < 0 && Applet.moveValue==12)
				scale=100-(Applet.move_tick<<1);
			else scale=100;

			AniContainer aniBtnItem = this.aniBtnItem;
			KeyAniManager.Paint_OP_Container_Ani(aniBtnItem,
												aniBtnItem.tick,
												dumy_x,dumy_y+pos_y+180,
												0,
												scale,scale,
												0,
												0,
												0,
												0,0L);
		}

		// Hidden only while m_CurrentPro is 60 and the board view is on.
		if(	(this.m_CurrentPro != 60)||
			(!bViewBoard)){
			DrawMissionUi(pos_x,pos_y,tick);
			if(Applet.autoPlayControl.GetAutoOn()!=1){
				Graph.DrawImage(Applet.imgBtnAutoPlay, Graph.lcd_w-60,QY[7]-8,0,0,0,1,2,0,null);
			}
			else	{
				int scale;
				if (Applet.move_tick < 0 && Applet.moveValue==24 && Applet.moveParam==0)
					scale=100-(Applet.move_tick<<1);
				else scale=100;
				Graph.DrawImageScale(Applet.imgBtnAutoPlay, Graph.lcd_w-60,QY[7]-8,0,1,0,scale,scale,1,2,0,0,null);

				if(Applet.autoPlayControl.CheckVisibleSpeedOn() ){
					int speedScale;
					if (Applet.move_tick < 0 && Applet.moveValue==24 && Applet.moveParam==1)
						speedScale=100-(Applet.move_tick<<1);
					else speedScale=100;

					if(!Applet.autoPlayControl.CheckAutoSpeedOn()){
						Graph.DrawImageScale(Applet.imgBtnAutoPlay, Graph.lcd_w-150,QY[7]-8,0,2,0,speedScale,speedScale,1,2,0,0,null);
						if(CharacterManager.defaultHeroData.GetAutoPlayTime() < 900000L){
							// 남은 자동 플레이 시간 막대
							Graph.SetColor(0xff00ccff);
							// Bar is 50 pixels wide per 900000 of play time; 450000 gives 25. The
							// long multiply keeps the product from overflowing int.
							int barWidth=(int )(CharacterManager.defaultHeroData.GetAutoPlayTime()*50L/900000L);
							Graph.FillRect(Graph.lcd_w-175,QY[7]-23,barWidth,2,0,0);
						}
					}
					else	{
						Graph.DrawImageScale(Applet.imgBtnAutoPlay, Graph.lcd_w-150,QY[7]-8,0,3,0,speedScale,speedScale,1,2,0,0,null);

						if(CharacterManager.defaultHeroData.GetAutoPlayTime() < 900000L){
							// 남은 자동 플레이 시간 막대
							Graph.SetColor(0xff00ccff);
							int barWidth=(int )(CharacterManager.defaultHeroData.GetAutoPlayTime()*50L/900000L);
							Graph.FillRect(Graph.lcd_w-175,QY[7]-20,barWidth,2,0,0);
						}
						// Guide appears only once play time is used up and GetEndMainTain exceeds
						// 500; it shows that value divided by 1000, so 2500 shows 2.
						if((CharacterManager.defaultHeroData.GetAutoPlayTime() <= 0L) &&
							(Applet.autoPlayControl.GetEndMainTain() > 500L)){
							Graph.DrawImage(imgAutoMovieGuide, Graph.lcd_w-5,
								QY[7]-38-((CharacterManager.defaultHeroData.sceneVisual == 1) ? 0:12),0,0,0,2,2,0,null);
							Graph.DrawNum( imgNumAutoMoiveGuide, Graph.lcd_w-177,
								QY[7]-63-((CharacterManager.defaultHeroData.sceneVisual == 1) ? 0:12),0,
								Applet.autoPlayControl.GetEndMainTain()/1000L,2,2,0, false);
						}
					}
				}
			}
		}

		int thema = this.thema;
		if( (thema==0||thema==1)&&
			((this.m_CurrentPro != 60)||
			(!bViewBoard))){
			int scale;
			// While move_tick is negative and moveValue targets this button, scale is 100 minus
			// twice move_tick; -5 gives 110.
			if (Applet.move_tick < 0 && Applet.moveValue==22)
				scale=100-(Applet.move_tick<<1);
			else scale=100;
			Graph.DrawImageScale(imgBtnPicOnOff, 60,QY[7]-8,0,
				((CharacterManager.defaultHeroData.pictureVisual==0) ? 0:1), 0,
				scale,scale,1,2,0,0,null);
		}
	}

	/**
	 * Money is always drawn; portrait, counts and scores hide while m_CurrentPro is 60 with the
	 * board view on.
	 */
	public void BC_DrawUi(int pos_x,int pos_y){
		// 돈
		int line=pos_y+QY[7]+18;
		Applet.tempString=Applet.ConvertMoneyString(CharacterManager.defaultHeroData.GetMoney(), 1);
		int xIndex=pos_x+330;
		// Money text moves left by money_change_tick pixels.
		Applet.DrawOutlineString(xIndex-m_Player[0].gameCha.charInfo.money_change_tick,line+4,2,1,-4853008L,-16777216L,Applet.tempString,2,4);

		int enemyLine=pos_y+QY[6]+20;
		Applet.tempString=Applet.ConvertMoneyString( m_Player[1].gameCha.charInfo.GetMoney(), 1);
		Applet.DrawOutlineString(xIndex-m_Player[1].gameCha.charInfo.money_change_tick,enemyLine+4,2,1,-4853008L,-16777216L,Applet.tempString,2,4);

		if( (m_CurrentPro != 60)||
			(!bViewBoard)){

			int thema = this.thema;
			if(thema==0||thema==1||thema==2){
				Applet.DrawPictureShrink(pos_x-275, pos_y+QY[7]+62, 10,
					CharacterManager.charControlHero.charX + CharacterManager.charControlHero.offsetX,
					CharacterManager.charControlHero.charY + CharacterManager.charControlHero.offsetY,
					(m_Winner==0) ? 0:1,
					(m_CurrentPro == 60&&m_Pro_runState!=2)? m_pro_tick : 0,
					this.thema );
			}

			// 흔들기, 피 개수
			int heroLine=pos_y+QY[7]+18;
			// Counts draw only when positive; hero on the QY[7] row, opponent on QY[6].
			if( m_Player[0].m_ShakeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-240+80,heroLine,1,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-207+80,heroLine,m_Player[0].m_ShakeCnt,0,0,1,1,0,null);
			}
			if( m_Player[0].m_PeeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-198+80,heroLine,2,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-162+80,heroLine,m_Player[0].m_PeeCnt,0,0,1,1,0,null);
			}

			int comLine=pos_y+QY[6]+20;
			if( m_Player[1].m_ShakeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-240+80,comLine,1,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-207+80,comLine,m_Player[1].m_ShakeCnt,0,0,1,1,0,null);
			}
			if( m_Player[1].m_PeeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-198+80,comLine,2,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-162+80,comLine,m_Player[1].m_PeeCnt,0,0,1,1,0,null);
			}

			// score.
			if( m_Player[0].m_VScore >0L ||m_Player[0].m_GoCnt>0){
				int scoreLine=pos_y+QY[7]-23;
				Graph.DrawImage(imgScoreFrame,pos_x,scoreLine,0,0,0,1,1,0,null);
				if(m_Player[0].m_GoCnt>0){
					Graph.DrawImage(imgIconGsb,pos_x+295-302,scoreLine,0,0,0,2,1,0,null);
					Graph.DrawImage(imgNumGsb,pos_x+261-302,scoreLine,m_Player[0].m_GoCnt,0,0,1,1,0,null);
				}
				Graph.DrawImage(imgNumScore,pos_x+332-302,scoreLine,10,0,0,0,1,0,null);
				// The number shifts up 8 pixels per uiNumberChange[0] step.
				Graph.DrawNum( imgNumScore,xIndex-302,scoreLine-(m_Player[0].uiNumberChange[0]<<3),0,m_Player[0].m_VScore,2,1,0, false);
			}

			if( m_Player[1].m_VScore >0L ||m_Player[1].m_GoCnt>0){
				int scoreLine=pos_y+QY[1]+18;
				Graph.DrawImage(imgScoreFrame,pos_x,scoreLine,0,1,0,1,1,0,null);
				if(m_Player[1].m_GoCnt>0){
					Graph.DrawImage(imgIconGsb,pos_x+295-302,scoreLine,0,0,0,2,1,0,null);
					Graph.DrawImage(imgNumGsb,pos_x+261-302,scoreLine,m_Player[1].m_GoCnt,0,0,1,1,0,null);
				}
				Graph.DrawImage(imgNumScore,pos_x+332-302,scoreLine,10,0,0,0,1,0,null);
				Graph.DrawNum( imgNumScore,xIndex-302,scoreLine-(m_Player[1].uiNumberChange[0]<<3),0,m_Player[1].m_VScore,2,1,0, false);
			}
		}
	}

	/**
	 * Draws board piles, then thrown cards on top, then the undealt deck.
	 */
	public void BC_DrawBackObject(int pos_x,int pos_y){
		BACKCARD  backcard[] = this.m_BCard;
		int card;

		if(throwCardCount == 0){
			// Depth is the outer loop, so every pile's lower card is drawn before any upper card
			// and upper cards overlap neighbouring piles.
			for(int i=0; i<8; i++)
			{
				for(int j=0; j< 12; j++)
				{
					if( backcard[j].backCard[i].card != 100)
					{
						card	= backcard[j].backCard[i].card;
						if(card==100) 	break;
						int x=backcard[j].x+backcard[j].backCard[i].off_x ;
						int y=backcard[j].y+backcard[j].backCard[i].off_y ;
						if(  backcard[j].backCard[i].angle==0 )
						{
							// Each deeper card shifts up 10, and left 30 when slot 2 is empty or
							// left 10 otherwise; depth 1 of a two-card pile sits 30 left and 10
							// up.
							x-=backcard[j].backCard[2].card==100?i*30:i*10;
							y-=i*10;
						}
						DrawBoardBackCard( x,y, backcard[j].backCard[i], 0, 0, -1L, 0L, true) ;
						int mfg = CheckMissionCard(card);
						// Icon only when CheckMissionCard returns a positive value with bit 2 set.
						if(mfg > 0 && (mfg&2) != 0){
							Graph.DrawImage(imgIcon_mission,x+48,y-72,0,0,0,2,0,0,null);
						}
					}
				}
			}
		} else {
			// 던지는 카드는 따로 그리므로 여기서는 건너뛴다.
			for(int i=0; i<8; i++)
			{
				for(int j=0; j< 12; j++)
				{
					if( backcard[j].backCard[i].card != 100)
					{
						card	= backcard[j].backCard[i].card;
						if(card==100) 	break;
						//	던지는 카드인지 체크한다.
						if (CheckInThrowCard(card) == -1) {
							int x=backcard[j].x+backcard[j].backCard[i].off_x ;
							int y=pos_y+backcard[j].y+backcard[j].backCard[i].off_y ;
							int effKind;
							// Only in play state 15 and only for cards below 48; card/4 groups
							// four cards to a month, so cards 8 to 11 all blink when
							// g_BackEqualCard is any of them.
							if( m_PlayState==15 && card < 48 && g_BackEqualCard/4==card/4)
							{
								// 같은 월의 카드를 깜빡이게 한다.
								int t = this.tick;
								// card now holds the blink strength, not a card id: tick%10 of 0
								// to 9 gives 0,2,4,6,8,10,8,6,4,2, then repeats.
								card	= (t % 10 >= 5 ? 10 - t % 10 : t % 10)<<1;
								effKind=2;
							}
							else
							{
								effKind=0;
							}
							if(  backcard[j].backCard[i].angle==0 )
							{
								int x1 = x-(backcard[j].backCard[2].card==100?i*30:i*10);
								int y1 = y-i*10;
								DrawBoardBackCard( x1,y1, backcard[j].backCard[i], effKind, card, -1L, 0L, true) ;
								int mfg = CheckMissionCard(card);
								if(mfg > 0 && (mfg&2) != 0){
									Graph.DrawImage(imgIcon_mission,x1+48,y1-72,0,0,0,2,0,0,null);
								}
							}
							else
							{
								DrawBoardBackCard( x,y, backcard[j].backCard[i], effKind, card, -16776961L, 0L, true) ;
							}
						}
					}
				}
			}

			// 날아가는 카드만 그린다.
			for(int i=0;i<throwCardCount;i++)
			{
				// Only the first throwCardCount buffer entries are live; each advances its own
				// tick once per draw.
				throwCardBuf_tick[i]++;
				byte index = throwCardBuf_index[i];
				byte depth	= throwCardBuf_depth[i];
				card	= backcard[index].backCard[depth].card;
				if (card != 100) {
					int x=backcard[index].x+backcard[index].backCard[depth].off_x;
					int y=pos_y+backcard[index].y+backcard[index].backCard[depth].off_y;
					int effKind;
					if( m_PlayState==15 && card < 48 && g_BackEqualCard/4==card/4)
					{
						int t = this.tick;
						int phase = t % 10;
						card	= phase >= 5 ? (10 - phase)<<1 : phase<<1;
						effKind=2;
					}
					else
					{
						effKind=0;
					}
					if( backcard[index].backCard[depth].angle==0 )
					{
						int x1 = x-(backcard[index].backCard[2].card==100?depth*30:depth*10);
						DrawBoardBackCard( x1,y-depth*10, backcard[index].backCard[depth], effKind, card, -1L, 0L, true) ;
					}
					else
					{
						DrawBoardBackCard( x,y, backcard[index].backCard[depth], effKind, card, -16776961L, 0L, true) ;
					}
				}
			}
		}

		// 남은 카드 더미
		int cardCur = this.m_CardCur;
		if(cardCur< cardMaxCount)
		{
			// One layer per two positions below 60; cardCur 20 gives 20 layers, with red rising 10
			// per layer from 60 and held at 130 from layer 7.
			int k=(60 - cardCur)/2;
			int i;
			for( i=0; i<k; i++)
			{
				int red=i*10+60;
				if(red>130)
					red=130;

				Graph.SetColor3( red, 10, 10);
				int dumy_x = this.dumy_x;
				int dumy_y = this.dumy_y;
				Graph.DrawLine( dumy_x-i+48, pos_y+dumy_y-i-72+2,dumy_x-i+48, pos_y+dumy_y-i+72);
				Graph.DrawLine( dumy_x-i-48+2, pos_y+dumy_y-i+72,dumy_x-i+48, pos_y+dumy_y-i+72);
			}

			// i equals k after the loop, so the back image sits on the innermost layer.
			DrawBackCard( this.dumy_x-i+2,pos_y+this.dumy_y-i+2, 0, 53, 0, 0, 0L, 0L, false);

			if (Applet.itemBox.stackCardTurnView > 0 && m_CurPlayer == 0 && m_PlayState == 15) {
				// Peeks at the next undealt card; cardCur is below cardMaxCount, which starts at
				// the 52-slot array length.
				byte nextCard = m_GameCard[this.m_CardCur];
				DrawBackCard( this.dumy_x-i+1,pos_y+this.dumy_y-i+1, 0, nextCard, 1, 15, 0L, 0L, false);
			}
		}
		else
		{
			this.m_CardCur=cardCur;
		}
	}

	/**
	 * Draws the mission board, its cards and which player took each.
	 */
	public void DrawMissionUi(int pos_x,int pos_y,int tick){
		// 미션 카드.
		int	count = this.m_Mission[8];
		// m_Mission[8] holds the card count and entries 0 to count-1 the card ids; counts outside
		// 1 to 4 draw nothing.
		if(count >0 && count <=4){
			int viewTick = this.missionViewTick;
			// Board slides in 15 pixels per view tick; tick 0 puts it 300 further left, tick 20
			// and later hold still.
			int boardX=pos_x-(20-(viewTick>20?20:viewTick))*15-270;
			int boardY=pos_y+QY[1]+80;

			Applet.gPixelOp.kind=0;
			if( this.missionSuccessTick > 0)
			{
				// kind is reset first so the board draws plain unless missionSuccessTick is
				// positive, which fades it by 25 per tick.
				PixelOp.set( Applet.gPixelOp, 4,this.missionSuccessTick*25,-1L);
			}
			Graph.DrawImage(imgMissionBoard,boardX,boardY-5,0,0,0,1,1,0,Applet.gPixelOp);

			// Cards spread over 120 pixels, at most 76 apart: counts 1 to 4 give 76, 60, 40, 30.
			int step=120/count;
			if(step>76)	step=76;

			int numY=boardY-60;
			Graph.DrawImage(this.imgNumMission,boardX+30,numY,10,0,0,0,1,0,null);
			Graph.DrawImage(this.imgNumMission,boardX+45,numY,this.m_Mission[4],0,0,0,1,0,null);

			int halfStep=step/2;
			// Shifts left by ceil(count/2) half steps to centre the row; count 3 with step 40
			// starts 40 left of boardX.
			int cardX=boardX-(count/2*halfStep+count%2*halfStep);
			if(count>3)	cardX-=15;

			for(int i=0;i<count;i++,cardX+=step)
			{
				int imgIdx=cardImgIdx[this.m_Mission[i]];
				// Sheet cells are 72 by 108 in rows of 8, so index 10 is column 2, row 1; drawn at
				// 70 percent.
				Graph.DrawImageScalePart(Applet.imgSmallCard,cardX,boardY,72,108,
					imgIdx%8*72,imgIdx/8*108,0,0,0,70,70,1,1,0,0,null);
				// 미션 카드를 먹은 쪽 표시
				if( m_Player[0].CheckCardEatedCard(this.m_Mission[i])  != -1)
				{
					Graph.DrawImage(imgCardArrow,cardX,boardY+35,2,0,0,1,1,0,null);
				}
				else if( m_Player[1].CheckCardEatedCard(this.m_Mission[i])  != -1)
				{
					Graph.DrawImage(imgCardArrow,cardX,boardY+35,3,0,0,1,1,0,null);
				}
			}

			// A non-negative m_Mission[7] shows the success sign, growing 10 percent per success
			// tick; 5 ticks draw it at 150.
			if( this.m_Mission[7] >= 0){
				Applet.gPixelOp.kind=0;
				int successTick = this.missionSuccessTick;
				int scale;
				if(successTick > 0)
				{
					PixelOp.set( Applet.gPixelOp, 4,this.missionSuccessTick*25,-1L);
					scale=100+successTick*10;
				}
				else
				{
					scale=100;
				}
				Graph.DrawImageScale(imgSignSuccess,boardX-65,boardY-55,0,0,0,scale,scale,1,1,0,0,Applet.gPixelOp);
			}
		}
	}
}
