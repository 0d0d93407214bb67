package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.fbrconfig;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class Game_Gostop implements GameInterface
{

	public int m_CurrentPro;	

	// matgo
	public int m_Mission[] = new int[13];
	public AniContainer aniBtnItem;


	public int	m_step, m_pro_tick;

		public int cardSendMoveState;
		
		
		public int m_CardCur;
		
		public int playCnt=0;
		public int m_Pro_runState;

		public GamePlayer[] m_Player = new GamePlayer[2];
		
		public int m_Winner;
		
		//애니메이션
		public int pictureOffsetX;
		
		public int keyStore;
		public int tick;		

		public int g_StartCnt;

		public BIG_CARD m_BigCard = new BIG_CARD();	
		public int g_startFlg;	
		public int g_startIndex;	
		public int g_startCardCnt;
		public int g_startGiveCnt;

	/**
	 * 큰 카드 표시
	 * @param x, y		좌표
	 * @param angle		각도(curve)
	 * @param card		카드 번호
	 * @param eff_kind	이펙트 종류
	 * @param param_1	이펙트 변수
	 * @param param_2	이펙트 변수
	 * @param param_3	이펙트 변수 
	 * @param bShadow	그림자 유무
	 */
	public void DrawBigCard(int x, int y, int angle, int card, int eff_kind, int param_1, long param_2, long param_3, boolean bShadow) {

		if (angle == 0) {
			Applet.gPixelOp.kind = 0;
			if (eff_kind == 1) {
				PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
			} else if (eff_kind == 2) {
				PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
			} else if (eff_kind == 6) {
				PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
			}
			// The sheet has 8 cells per row, each 116x174. For example, cardImgIdx 10 reads column
			// 2, row 1, which is source (232, 174).
			Graph.DrawImagePart(Applet.imgMyCard, x, y, 116, 174, 
					(cardImgIdx[card]% 8) * 116 , (cardImgIdx[card] / 8) * 174, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);

		} else{ // 기울어진 카드
			Applet.gPixelOp.kind = 0;
			if( eff_kind == 1 ){
				PixelOp.set( Applet.gPixelOp, 3, 64, 0xff000000 );
			}else if( eff_kind == 2 ){
				PixelOp.set( Applet.gPixelOp, 4, param_1, param_2 );
			}else if( eff_kind == 6 ){
				PixelOp.set( Applet.gPixelOp, 5, 1, 0xff000000 );
			}	
			// 이미지 확대 축소 회전 전용 함수 사용
			Graph.DrawImageRotatePart(Applet.imgMyCard, x, y, 116, 174, 
					(cardImgIdx[card] % 8) * 116, (cardImgIdx[card] / 8) * 174, 0, 0, 0, 1, 1,
					angle, 0, 1, Applet.gPixelOp); 
		}
	}
	public void DrawBackCard(int x, int y, int angle, int card, int eff_kind, int param_1, long param_2, long param_3, boolean bShadow) {
		if (angle == 0) {
			Applet.gPixelOp.kind = 0;
			
			// In process 60 the effect is never set, so back cards draw plain there.
			if (m_CurrentPro != 60) {
				if (eff_kind == 1) {
					PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
				} else if (eff_kind == 2) {
					PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
				} else if (eff_kind == 6) {
					PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
				}
			}
			// Cells are spaced 96x144 but only 95x143 is drawn, leaving a one-pixel gap between
			// neighbours.
			Graph.DrawImagePart(Applet.imgBoardCard, x, y, 95, 143, 
					(cardImgIdx[card]% 8) * 96 , (cardImgIdx[card] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
		}else{ // 기울어진 카드
			Applet.gPixelOp.kind = 0;
			if (m_CurrentPro != 60) {
				if (eff_kind == 1) {
					PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
				} else if (eff_kind == 2) {
					PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
				} else if (eff_kind == 6) {
					PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
				}
			}
			Graph.DrawImageRotatePart(Applet.imgBoardCard, x, y, 95, 143, 
					(cardImgIdx[card] % 8) * 96, (cardImgIdx[card] / 8) * 144, 0, 0, 0, 1, 1, angle, 0, 1, Applet.gPixelOp); 
		}
	}
	
	public void DrawBoardBackCard(int x, int y, BACKCARD_PART pBackCard, int eff_kind, int param_1, long param_2, long param_3, boolean bShadow) {
		// An unrotated card falls through to DrawBackCard, which applies the same process-60 rule.
		if (pBackCard.angle == 0) {
			DrawBackCard(x, y, 0, pBackCard.card, eff_kind, param_1, param_2, param_3, bShadow);
		} else { // 기울어진 카드
			Applet.gPixelOp.kind = 0;
			if (m_CurrentPro != 60) {
				if (eff_kind == 1) {
					PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
				} else if (eff_kind == 2) {
					PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
				} else if (eff_kind == 6) {
					PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
				}
			}
			Graph.DrawImageRotatePart(Applet.imgBoardCard, x, y, 95, 143, 
					(cardImgIdx[pBackCard.card] % 8) * 96, (cardImgIdx[pBackCard.card] / 8) * 144, 0, 0, 0, 1, 1, pBackCard.angle, 0, 1, Applet.gPixelOp); 
		}
	}

	/**
	 * 먹은카드 표시 1.1) 먹은카드표시
	 * @param user			사람 번호 
	 * @param x, y			좌표
	 * @param card			카드 번호
	 * @param eff_kind		이펙트 종류
	 * @param param_1		이펙트 변수
	 * @param param_2		이펙트 변수
	 * @param param_3		이펙트 변수 
	 */
	public void DrawEatedCard( int user, int x, int y, int card, int eff_kind, int param_1, long param_2, long param_3 ){
		// 여기서는 세워서 그리기만 하면 된다.		
		Applet.gPixelOp.kind = 0;
		if (m_CurrentPro != 60) {
			if (eff_kind == 1) {
				PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
			} else if (eff_kind == 2) {
				PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
			} else if (eff_kind == 6) {
				PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
			}
		}
		Graph.DrawImagePart(Applet.imgSmallCard, x, y, 72, 108, 
				(cardImgIdx[card]% 8) * 72 , (cardImgIdx[card] / 8) * 108, 0, 0, 0, 0, 0, 0, Applet.gPixelOp);
	}
	/**
	 * 1.2) 사각형과 숫자 표시
	 * @param pImg			숫자 이미지 
	 * @param x, y			사각형 표시 위치
	 * @param pal_idx		팔레트 인덱스
	 * @param num			표시할 숫자
	 * @param flag			채우기 컬러 (음수면 채우지 않음)
	 */  

	public void DrawRectNum( myImage pImg, int x, int y, int pal_idx, int num, long flag ){
		if( flag >=0 ){
			Graph.SetColor( flag );
			Graph.FillRect( x, y, 9,9, 0, 0 );											
		}
		// Digits sit 7 pixels apart in one strip, so num picks its glyph at 7*num.
		Graph.DrawImagePart( pImg, x, y, 7, 7, 7*num, 0, 0, pal_idx, 0, 0, 0, 0, null );
	}
	/**
	 * 사각형 하나와 숫자 표시 (두 자리 숫자면 사각형을 넓힌다)
	 * @param x, y			사각형 표시 위치
	 * @param num			표시할 숫자
	 * @param count			사용하지 않음
	 */ 
	public void DrawEatCardRectNum(int x, int y, int num, int count)
	{
		Graph.SetColor(0xff000000);
		// Width is 20, or 33 when num has two digits (num > 9).
		Graph.FillRect(x, y, (num>9? 13 : 0) + 20, 23, 2, 0);				
		Graph.DrawNum(Applet.imgNumber_Level, x-4, y + 3, 0, num, 2, 0,-1, false);
	}	


	public void DrawCardPopup( int cx, int  cy, int w, int card_1, int card_2, int card_3, int card_4, int card_count, int anc_card, int tick, myImage popup_img, myImage title_img, String title_str ){
		// There are only four slots, so card_count above 4 overruns this array.
		int card[] = new int[4];
		card[0] = card_1;
		card[1] = card_2;
		card[2] = card_3;
		card[3] = card_4;

		// 카드 좌표		
		int x;
		int	y = cy;


		if( anc_card == 1 ){// 가운데 
			// Centered start: with card_count 2 and cx 360, x = 360 - 121 + 58 = 297.
			x = cx - ( card_count * 121 >> 1 ) + 58;
		}else if( anc_card == 2 ){// 우측 정렬 
			x = cx + ( w >> 1 ) - 58 -12;
		}else{// 좌측 정렬
			x = cx - ( w >> 1 ) + 58 + 12;
		}
		
		// 제목 창 그리기
		Applet.DrawTitleWindow(cx, y-30, w, 280, 1, 1, 0, -1, 1, null, title_str);

		for( int i = 0; i < card_count; i++ ){
			// 100 이상이면 빈 카드 자리로 테두리만 그린다
			if( card[i] < 100 ){
				Graph.DrawImagePart(Applet.imgMyCard, x, y, 116, 174, 
						(cardImgIdx[card[i]] % 8) * 116, (cardImgIdx[card[i]] / 8) * 174,0,0, 0, 1, 1, 0, null);
			  } else {
				  Graph.SetColor(0xffffffff);
				  Graph.DrawRect(x,y,116,174,1,1);
			  }
			x+=(116+10);
		}
	}
	
	public void UpdateSelctFirst() {
		
		switch (m_step) {
		case 1:
			if (m_pro_tick > 80) {
				m_step++;
				m_pro_tick = 0;
				break;
			} else if (m_pro_tick == 15) {
				// This test must match the one in step 2, or the voice line would disagree with
				// the chosen winner. Equal card values count as a loss.
				if (((keyStore == 14) && (CardValue[m_Player[0].m_ChoCard[0]] > CardValue[m_Player[0].m_ChoCard[1]]))
						|| ((keyStore == 15) && (CardValue[m_Player[0].m_ChoCard[0]] < CardValue[m_Player[0].m_ChoCard[1]]))) {
					GameMain.SetVoiceSound(CharacterManager.pChar_hero.m_style, 2, 3, 0, 0);
				} else {
					GameMain.SetVoiceSound(CharacterManager.pChar_hero.m_style, 1, 3, 0, 0);
				}
			}
			break;
		case 2:
			// Step 1 runs until tick 80 passes; the winner is then fixed 10 ticks later.
			if (m_pro_tick > 10) {
				if (((keyStore == 14) && (CardValue[m_Player[0].m_ChoCard[0]] > CardValue[m_Player[0].m_ChoCard[1]]))
						|| ((keyStore == 15) && (CardValue[m_Player[0].m_ChoCard[0]] < CardValue[m_Player[0].m_ChoCard[1]]))) {
					m_Winner = 0;
				} else {
					m_Winner = 1;
				}
				
				
				ChangeProcessState(1);
				break;
			}
			
			break;
		}
		
		
	}

	public void UpdateStageInfo() {
		switch(m_Pro_runState)
		{
			case 0:
			if(m_pro_tick > 90)
			{
				m_Mission[9] = 1;
				ChangeNextProPush(50);
				// A negative tick delays any re-trigger in this state by about 100 ticks.
				m_pro_tick = -10;
			}
			break;
		case 2:
			if(m_pro_tick == 4){
				// The button animation depends on the result: 1 on the first play, 3 after a win,
				// and 2 or 4 by ClbUtil.Rand(100) against 50 after a loss.
				if( playCnt == 0 ){
					aniBtnItem.curWrapIndex = 1;
					aniBtnItem.tick = 0;	
				}else {
					if(m_Winner == 0){
						aniBtnItem.curWrapIndex = 3;
						aniBtnItem.tick = 0;
					}else{					
						aniBtnItem.curWrapIndex = (byte)(ClbUtil.Rand(100) >= 50 ? 4 : 2);
						aniBtnItem.tick = 0;
					}
				}
			}
			break;
		}
		// Counts down only to zero, never below.
		if( Applet.itemBox.tick_clickCat > 0 ){
			Applet.itemBox.tick_clickCat--;
		}
	}
	
	public void InitCardGive() {

		// Dealing starts with a 4-card batch; see the g_startFlg cycle in UpdateCardGive.
		g_startFlg = 2;
		g_startIndex = 0;
		g_startGiveCnt = 0;
		g_StartCnt = 0;
		g_startCardCnt = 4;

	}
	
	public void UpdateCardGive() {
		// Both branches give 2, so one card is dealt every second update.
		if ((g_StartCnt % (g_startFlg == 2 ? 2 : 2)) == 0) {
			if (g_startGiveCnt < g_startCardCnt) {
				// The target slot is the batch index times the batch size plus the position within
				// the batch.
				SetBigCard(PY_GetTurnupCard(), g_startIndex * g_startCardCnt + g_startGiveCnt, g_startFlg, 256);
				m_BigCard.StartAni(m_BigCard.mCnt - 1);
				g_startGiveCnt++;
			}
		}

		g_StartCnt++;

		// Update returns the last finished card index, or -1; cards 0..moveEnd have all landed.
		int moveEnd = m_BigCard.Update(0);
		 if(moveEnd !=-1){			
			for(int i=0;i<=moveEnd;i++){
				// User 2 is the board. The others store the card in their hand slot.
				if(m_BigCard.bigCard[i].mUser ==2){
					PY_SendBack_BigCard(m_BigCard.bigCard[i]);
				}else{
					m_Player[m_BigCard.bigCard[i].mUser].m_MyCard[m_BigCard.bigCard[i].mBackLay_index] = (byte)m_BigCard.bigCard[i].mCard_index;					
				}
			}
		}

		if (g_startGiveCnt >= 2) {
			if (m_BigCard.mCnt <= 0) {
				cardSendMoveState = 0;
				// Dealing ends only when m_CardCur is exactly 28.
				if (m_CardCur == 28 ){
					ChangeProcessState(50);
					this.m_BigCard.mCnt = 0;		
 				}else{
					g_startGiveCnt = 0;
					g_StartCnt = 0;
					// The flag cycles 2→0→1→2. Flag 2 deals 4 cards and advances g_startIndex;
					// flags 0 and 1 deal 5.
					if ((g_startFlg = (g_startFlg + 1) % 3) == 2) {
						g_startIndex++;
						g_startCardCnt = 4;
					} else {
						g_startCardCnt = 5;
					}
				}
 			}
		}
	}
	
	
	public void UpdatePlayResult() {
		
		// Slides back to 0 in steps of 20 and clamps; for example 50→30→10→0. m_pro_tick restarts
		// so the timed steps follow the slide.
		if( pictureOffsetX != 0 ){
			if( pictureOffsetX > 0 ){
				pictureOffsetX-=20;
				if( pictureOffsetX <= 0 ){
					pictureOffsetX = 0;
					m_pro_tick = 0;					
				}
			}else{
				pictureOffsetX+=20;
				if( pictureOffsetX >= 0 ){
					pictureOffsetX = 0;
					m_pro_tick = 0;					
				}					
			}
		}
		if( Applet.itemBox.tick_clickCat > 0 ){
			Applet.itemBox.tick_clickCat--;
		}		
		if (m_step == 1 && tick == -1) {
			m_step = 0;
			TouchSetting(0, 0);
		}
		if (m_Pro_runState == 1) {
			if (m_pro_tick == 5) {
				playCnt += 1;
				int fullADS_RATE_CNT = fbrconfig.getFULL_ADS_RATE_CNT();
				// The rate is clamped to 5..7.
				if (fullADS_RATE_CNT < 5) {
					fullADS_RATE_CNT = 5;
				} else if (fullADS_RATE_CNT > 7) {
					fullADS_RATE_CNT = 7;
				}
				// An ad shows on the first result and then every rate plays; with rate 5 that is
				// plays 1, 6, 11.
				if (playCnt % fullADS_RATE_CNT == 1) {
					int allClearStageCnt = Applet.themaManager.GetStageClearCntAll();
					// gameData[21] counts ads shown with the second argument 1. The cap shrinks as
					// more stages are cleared: 10 below 20, 5 below 40, then 2. Each increment is
					// saved at once.
					if (allClearStageCnt < 20) {
						if (Applet.gameData[21] < 10) {							
							Applet.gameData[21] += 1;
							Applet.SaveFile(1, 0, 0);
							Applet.netManager.adControl.ShowFullAd(1, 1, 0);
						}else {
							Applet.netManager.adControl.ShowFullAd(1, 0, 0);
						}
					} else if (allClearStageCnt < 40) {
						if( Applet.gameData[21] < 5 ){
							Applet.gameData[21] += 1;
							Applet.SaveFile(1, 0, 0);
							Applet.netManager.adControl.ShowFullAd(1, 1, 0);
						}else{
							Applet.netManager.adControl.ShowFullAd(1, 0, 0);
						}
					} else {
						if( Applet.gameData[21] < 2 ){
							Applet.gameData[21] += 1;
							Applet.SaveFile(1, 0, 0);
							Applet.netManager.adControl.ShowFullAd(1, 1, 0);
						}else {
							Applet.netManager.adControl.ShowFullAd(1, 0, 0);
						}
					}
				}
			}
		}
	}

	
	public void PaintDayQuestSuccess() {
		
		int x = Graph.lcd_cw;
		int y = Graph.lcd_ch + 180;

		if( m_Pro_runState == 2 ){
			x += Applet.PopupMoveTick( 120, 10, m_pro_tick, 2 );
		}else if(m_pro_tick < 15){
			x += Applet.PopupMoveTick( 75, 15, m_pro_tick, 1 );
		}

		// Quest Rect
		Applet.DrawWoodCommonPopup( x, y, 520, 1, 2, 0 );
		Graph.DrawImage( Applet.imgTitleBand, x, y-470, 0, 0, 0, 1, 1, 0, null );

		Applet.DrawOutlineString( x, y-468, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "일일퀘스트 성공", 1, 5 );


		// 미션 그리기
		int missionCount = 0;
		for(int i =0; i<3; i++){
			if(Applet.dayQuest.quest[i].GetSuccess() == 1){
				missionCount++;
			}
		}

		// One row starts higher (270) than two or three (330); rows are 130 apart.
		int offsetY = y - (missionCount==1?270:330);

		for(int i=0; i<3; i++){
			if(Applet.dayQuest.quest[i].GetSuccess() == 1){
				byte mission = Applet.dayQuest.quest[i].GetKind();
				byte level = Applet.dayQuest.quest[i].GetLevel();
				// A quest outside these ranges is skipped and does not advance offsetY, though it
				// still counted toward missionCount.
				if(mission >= 0 && mission < 8 && level >=0 && level < 3 ){
					// 보상 
					int comp_index = mission + level*8;
					Applet.DrawCompensationRect(x-220, offsetY, 
							DayQuest.dayQuest_comp[comp_index*3],
							DayQuest.dayQuest_comp[comp_index*3+1],
							DayQuest.dayQuest_comp[comp_index*3+2], true,null );

					Applet.dayQuest.DrawMissionHorz(i, x+50, offsetY-30, false );
					offsetY += 130;
				}
			}
		}

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x, y-65, 0, 0, 0, 1,1, 0, null,16, 0, 0, 50, 0);
		Applet.DrawOutlineString( x, y-63, 1, 1, 0xffffffff, 0xff000000, "\ud655\uc778", 2, 5 );							

	}




}
