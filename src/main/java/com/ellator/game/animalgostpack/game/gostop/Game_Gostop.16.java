package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class Game_Gostop implements GameInterface{

	//game var
	public int pushPerMulty;

	public int pushMaxNum;

    //** 밀기 ********************************************************************************************
	public int m_PushCnt;                // 밀기횟수
	public int m_step;            // play 순서
	public int m_pro_tick;
	public int m_Pro_runState;
	public int m_Winner;             // 판결과 (나, 상대)
	public int gameResult_ex;		//	0 : common , 1: ex

	public int tick;
	public boolean bViewBoard;
	public boolean viewResultQuest;
	public int pictureOffsetX;
	public myImage imgBtnViewBack;

    public myImage [] imgTemp_play = new myImage[25];

    //** 카드 위치 ***
    public int [] cardRowY = new int[30];			//movePosition

    //**** play
    public GamePlayer [] m_Player = new GamePlayer[2];
    private int thema = 0;

    public void PaintPlayResult( int pos_x, int pos_y ) {

    	// m_Winner indexes m_Player, so it must be 0 or 1. Index 0 gets the push button and frame
    	// 0 of the result title.
    	GamePlayer fightPlayer = m_Player[m_Winner];

    	int gabX,gabY;

    	//x이동
    	if( m_Pro_runState != 2 )
    	{
    		// The panel slides in while m_Pro_runState is not 2 and slides out in state 2.
    		gabX =  pos_x - Applet.PopupMoveTick( 75, 15, m_pro_tick, 1 );
    	}
    	else
    	{
    		// Ticks below -5 are clamped, so the exit move never gets a negative tick. For
    		// example, tick -8 becomes 0.
    		gabX = pos_x + Applet.PopupMoveTick( 150, 15, (m_pro_tick < -5 ? -5 : m_pro_tick) + 5, 2 );
    	}

    	int extra_y = 120;
		gabY = pos_y + (Graph.lcd_ch-60-extra_y);

    	/******************************* 전체 배경 *******************************************/

    	//전환장면이면.

		if( pictureOffsetX !=0){

			for ( int i = 0 ; i < 2 ; i ++ ){
			//animal
				Applet.DrawPictureFull(imgTemp_play[10+i], -Graph.lcd_cw + Graph.lcd_w*i+pictureOffsetX, Graph.lcd_h, 1, 2,null);
			}

			//bg배경 + 검은 밴드
			int bar_color = 0xFF000000;

			PixelOp.set( Applet.gPixelOp, 1, 160, bar_color );
			Graph.FillRect(pictureOffsetX, 0, 2, Graph.lcd_h, 1, 0 );

			Graph.DrawImage( imgTemp_play[12], pictureOffsetX, -1, 0, 0, 0, 0, 0, 0,null);
			return;
		}

		if( CharacterManager.enemyData.GetMoney() <= 0)
		{
			Applet.DrawPictureFull(imgTemp_play[11], Graph.lcd_cw, Graph.lcd_h, 1, 2, null );

		}
		else
		{
        	if( bViewBoard == false){
        		//** 패
         	   int card_offset_y = 0;
        		int basic_angle = 0;
        		// Ten angles are indexed by i + basic_angle, so with basic_angle 0 the enemy may
        		// hold at most 10 cards.
        		final int [] angle_data = {355, 0, 355, 5, 350, 20, 355, 15, 0, 10};


        		//적
        		if( m_Pro_runState != 2 && m_pro_tick < 5 ) {
        			// Enemy cards drop in from above over the first 5 ticks. Tick 0 gives -350,
        			// tick 4 gives -70, and tick 5 or later gives 0.
        			card_offset_y = -70*(5-m_pro_tick);
        		}

        		//적
        		for( int i = 0 ; i< m_Player[1].m_CardCount ;i++ ) {
        			// A card value of 100 marks an empty slot and is not drawn.
        			if( m_Player[1].m_MyCard[i] != 100) {
            			// Each later card sits 80 px further left and 10 px lower.
            			DrawBigCard(Graph.lcd_w - 60-(80*i),
            						cardRowY[1] + 70+(10*i) + card_offset_y,
            						angle_data[i + basic_angle], m_Player[1].m_MyCard[i]
            							, 0, 0, 0L, 0L, false );
        			}
            	}
        	}

    	}

		if( bViewBoard == false ){

        //배경 판때기
        int tempY, ty;

        if( viewResultQuest )
        {
        	tempY = gabY - 242;
        	Applet.DrawCommonPopup(gabX+40, tempY-15,560, 172, 1, 0, 1, -1, -1, 240, null, null );
        	ClbTextData.SetFont(4);

        	//플레이
        	ty = tempY + 50;
        	Applet.DrawOutlineString( gabX-200, ty, 0, 1, -1, 0,"\uc77c\uc77c",1 );

        	//단계
        	int stepY = tempY + 100;

        	Applet.DrawOutlineString( gabX-200, stepY, 0, 1, -1, 0, Applet.stepQuest.GetStepLevel()+1+"\ub2e8\uacc4",1 );

        	for(int i = 0 ;i<3;i++)
        	{
        		//종류
        		int quest_kind = Applet.dayQuest.quest[i].GetKind();
        		Graph.DrawImage(Applet.imgQuestIcon, gabX-80+i*130, tempY+47, quest_kind, 0, 0, 1, 1, 0, null);
        		Applet.tempString = Applet.dayQuest.quest[i].GetCurCnt()+"/"+Applet.dayQuest.quest[i].GetGoalCnt();
        		// Counts whose GetSuccess() is above 1 are drawn in the highlight colour. All
        		// others are drawn in white.
        		Applet.DrawOutlineString( gabX+i*130-60, ty, 0, 1, (Applet.dayQuest.quest[i].GetSuccess() > 1 )? 0xFF3DFDFF : -1, 0, Applet.tempString, 1 );

        		// This local shadows the field m_step only inside the loop. It holds the quest
        		// step level and indexes the step quest tables as [level][slot 0..2].
        		int m_step = Applet.stepQuest.GetStepLevel();
        		int step_quest_kind = StepQuest.stepQuest_kind[m_step][i];
        		int step_quest_goal = StepQuest.stepQuest_goal[m_step][i];

        		Graph.DrawImage(Applet.imgQuestIcon, gabX-80+i*130, tempY+97, step_quest_kind, 0, 0, 1, 1, 0, null );
        		Applet.tempString = Applet.stepQuest.quest[i].GetCurCnt()+"/"+step_quest_goal;
        		Applet.DrawOutlineString( gabX+i*130 - 60, stepY, 0, 1, (Applet.stepQuest.quest[i].GetSuccess() > 1 )?0xFF3DFDFF:-1, 0, Applet.tempString, 1 );
        	}
        	ClbTextData.SetFont(3);

			Applet.DrawImageScaleByMoveTick( imgTemp_play[2],  gabX+300,  tempY+5,
						0, 2, 0, 1, 1,
						0,null,
						1,  0, 0, 50,0 );
        }

            int basic_y = Graph.lcd_h - 90-extra_y;

            // The push, next and exit buttons appear only while both sides still have money above
            // 0. Otherwise one of the single buttons below is drawn.
            if( CharacterManager.defaultHeroData.GetMoney() > 0 &&
        		CharacterManager.pChar_enemy.charInfo.GetMoney() > 0)
        	{
        		int gapY;

            	if( m_Pro_runState != 2 )
            	{
            		gapY =  Applet.PopupMoveTick( 25, 15, m_pro_tick, 1 );
            	}
            	else
            	{
            		gapY = Applet.PopupMoveTick( 50, 15, (m_pro_tick < -5 ? -5 : m_pro_tick) + 5, 2 );
            	}

	           	 int by = basic_y + gapY;

            	int tx = Graph.lcd_cw;
            	int bounce = 0;

            	//************** 밀기 ************
            	if(m_Winner == 0 && this.m_PushCnt < this.pushMaxNum && this.tick >-20 ){

            		tx -= 85;
            		ty = by;

					if( Applet.CheckChangeMove( 14, 0, 50) )
					{
						// The button bobs by twice move_tick only while CheckChangeMove holds for
						// this button's index. Each button checks its own index (14, 16, 17).
						bounce = Applet.move_tick << 1;
					}

					Graph.DrawImage( Applet.imgBtnComm,  tx, ty + bounce,  0, 1, 0, 1, 1, 0,null);
            		Applet.tempString = "\ubc00\uae30";

    				// Before step 2 the label shows the multiplier the next push would give
    				// (m_PushCnt+1). From step 2 on, m_PushCnt already includes that push.
    				if( this.m_step < 2){
    					Applet.tempString += "x" + ClbUtil.GetDoubleXXCnt( this.m_PushCnt+1, this.pushPerMulty, 1 );
    				}
    				else {
    					Applet.tempString += "x" + ClbUtil.GetDoubleXXCnt( this.m_PushCnt, this.pushPerMulty, 1 );
    				}

    				Applet.DrawOutlineString ( tx, ty +3+bounce,  1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, Applet.tempString, 2, 4 );

            	}

            	 tx = Graph.lcd_cw + 90;
        		 ty = by;

        		bounce = 0;
				if( Applet.CheckChangeMove( 16, 0, 50) )
				{
					bounce = Applet.move_tick << 1;
				}
        		Graph.DrawImage( Applet.imgBtnComm,  tx, ty + bounce,  0, 1, 0, 1, 1, 0,null);

				Applet.DrawOutlineString ( tx, ty +3+bounce,  1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "\ub2e4\uc74c\ud310", 2, 4 );

				 tx = Graph.lcd_cw + 90 + 175;
       			ty = by;
       			bounce = 0;

				if( Applet.CheckChangeMove( 17, 0, 50) )
				{
					bounce = Applet.move_tick << 1;
				}

        		Graph.DrawImage( Applet.imgBtnComm,  tx, ty + bounce,  0, 1, 0, 1, 1, 0,null);
				Applet.DrawOutlineString ( tx, ty +3+bounce,  1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "\ub098\uac00\uae30", 2, 4 );


        	} else {
        		if( CharacterManager.enemyData.GetMoney() <= 0) {

        			if( bViewBoard == false ){
            			Graph.DrawImage(imgTemp_play[12], 0, -1, 0, 0, 0, 0, 0, 0,null);
						Applet.DrawBtnCommString(gabX + 160, basic_y - 90, 0, "\ub2e4\uc74c \ub808\ubca8", 16, 0, 0 );
						Applet.DrawBtnCommString(gabX-160, basic_y - 90, 3, "\ub098\uac00\uae30", 16, 0, 0 );

            		} else {

            			PixelOp.set( Applet.gPixelOp, 1, 120, 0xFF000000 );

            			final int key_w = 280;
            			final int key_h = 30;

            			Applet.DrawRoundTextRectHorz( Graph.lcd_w-150, Graph.lcd_h-key_h, key_w, 1, 1, Applet.gPixelOp );
            			ClbTextData.DrawString("$w"+"\ud654\uba74\uc744 "+"$s\ud130\uce58"+"$w\ud558\uba74 \ub3cc\uc544\uac11\ub2c8\ub2e4",
            		   Graph.lcd_w-165, Graph.lcd_h-key_h,
            		   1, 1, 0, -1, 0 );
            			return;

            		}

        		} else {
        			Applet.DrawBtnCommString(gabX , basic_y - 90, 0, "\uc8fc\uc778\uacf5 \uc62c\uc778", 17, 0, 0 );


        		}
        	}

            //결과 판
            int panelY = gabY - 70;
            // The detailed view adds 240 px to every panel height. For example, the outer fill
            // grows from 260 to 500 and the popup frame from 285 to 525.
            int exH = 0;
            if( gameResult_ex == 1 ){
            	exH = 240;
            }

            PixelOp.set( Applet.gPixelOp, 1, 180, 0xFF0042FF );
            Graph.FillRect_Ex( gabX, panelY, 640, exH + 260, 1, 0, 0, Applet.gPixelOp );
            PixelOp.set( Applet.gPixelOp, 1, 180, 0xFF000000 );
            int bandY = panelY + 60;
            Graph.FillRect_Ex( gabX, bandY, 650, exH + 140, 1, 0, 0, Applet.gPixelOp );
            Graph.DrawImage( Applet.imgLightLineHorz, gabX, bandY, 0, 1, 0, 1, 1, 0, null );
            Graph.DrawImage( Applet.imgLightLineHorz, gabX, panelY + 200 + exH, 0, 1, 0, 1, 1, 0, null );
            Applet.DrawCommonPopup( gabX, panelY - 15, 670, exH + 285, 1, 0, 0, -1, -1, -1, null, null );
            Graph.DrawImage( imgTemp_play[1], gabX - 220, panelY + 5, 0, m_Winner == 0 ? 0 : 1, 0, 1, 1, 0, null );

            //상세보기 / 접기
            Applet.DrawImageScaleByMoveTick( imgTemp_play[2], gabX + 220, panelY, 0, 0, 0, 1, 1, 0, null, 13, 0, 0, 50, 0 );
            Applet.DrawOutlineString( gabX + 220, panelY, 1, 1, -1, 0xFF3C0D07,
            		gameResult_ex == 0 ? "\uc0c1\uc138\ubcf4\uae30" : "\uc811\uae30", 2, 4 );

            //퀘스트 / 퀘스트 접기
            Applet.DrawImageScaleByMoveTick( imgTemp_play[2], gabX + 75, panelY, 0, 1, 0, 1, 1, 0, null, 12, 0, 0, 50, 0 );
            Applet.DrawOutlineString( gabX + 75, panelY, 1, 1, -1, 0xFF3C0D07,
            		!viewResultQuest ? "\ud018\uc2a4\ud2b8" : "\ud018\uc2a4\ud2b8\uc811\uae30", 2, 4 );

            panelY += 110;
            DrawResultSimple( gabX, panelY );

            //옆에서 밀려 들어오는 버튼의 이동량
            int slideTick;
            // slideTick is 0 when the buttons are in place, and each unit moves them 50 px
            // outward. Entering at tick 2 gives 3, so the buttons sit 150 px off. Exiting at tick
            // 4 gives 4.
            if( m_Pro_runState != 2 ){
            	slideTick = 5 - (m_pro_tick > 5 ? 5 : m_pro_tick);
            } else {
            	slideTick = m_pro_tick < 0 ? 0 : m_pro_tick;
            }

            //광고 보상 버튼
            if( Applet.netManager.adControl.CheckAvailRvBtn( 1, 0, 0 ) ){
            	Applet.netManager.adControl.DrawRvBtn( Graph.lcd_cw + 260 + slideTick*50, gabY + 240, 10, Applet.moveParam, 0, 0, null );
            }

            if( Applet.netManager.adControl.CheckOfferwallEnableCnt() > 0 ){
            	Applet.DrawImageScaleByMoveTick( Applet.imgBtnReward, Graph.lcd_cw + 260 + slideTick*50, gabY + 320, 0, 2, 0, 1, 1, 0, null, 10,
            			Applet.moveParam, 1, 0 );
            }

            //선물함
            if( TouchScreen.CheckBtnIndexByKey( 9, 0, 0 ) >= 0 ){
            	int giftCnt = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt()
            			+ Applet.messageBox.friendGift.GetListCnt();
            	if( giftCnt > 0 ){
            		int giftX = Graph.lcd_cw + 90;
            		if( m_Pro_runState != 2 ){
            			giftX += Applet.PopupMoveTick( 15, 15, m_pro_tick, 1 );
            		} else {
            			giftX += Applet.PopupMoveTick( 40, 15, (m_pro_tick < -5 ? -5 : m_pro_tick) + 5, 2 );
            		}
            		int giftY = gabY + 235;
            		int bounce = 0;
            		if( Applet.CheckChangeMove( 9, 0, 50 ) ){
            			bounce = Applet.move_tick << 1;
            		}
            		Graph.DrawImage( Applet.imgBtnFlower, giftX, giftY + bounce, 0, 0, 0, 1, 1, 0, null );
            		Graph.DrawImage( Applet.imgIconMainmenu, giftX + 1, giftY + bounce - 3, 0, 2, 0, 1, 1, 0, null );
            		Graph.DrawImage( Applet.imgIconRedBall, giftX + 30, giftY - 45 + bounce, 0, 0, 0, 1, 1, 0, null );
            		Graph.DrawNum( Applet.imgNumber_Micro, giftX + 30, giftY - 49 + bounce, 0, giftCnt, 1, 1, -1, false );
            	}
            }

            // thema 3 omits this image.
            if( thema != 3 ){
            	Graph.DrawImage( imgTemp_play[4], Graph.lcd_cw - 290 - slideTick*50, gabY + 300, 0,
            			Applet.move_tick < 0 && Applet.moveValue == 3 ? 1 : 0, 0, 1, 2, 0, null );
            }

            //판 보기 버튼
            int viewBounce = Applet.CheckChangeMove( 11, 0, 50 ) ? Applet.move_tick << 1 : 0;
            Graph.DrawImage( imgBtnViewBack, Graph.lcd_cw - 270 - slideTick*50, gabY + 614 + viewBounce, 0, 0, 0, 1, 1, 0, null );

        }
		//bViewBoard;
		else{

			// In board view, only the back button is drawn over the board, without the slide
			// offset used in the result view.
			int dy = gabY;

   			//x[x]뒤로가기
			int bounceY = 0;

			if(  Applet.CheckChangeMove( 11, 0, 50 ) ){
				bounceY = Applet.move_tick << 1;
			}

            Graph.DrawImage(imgBtnViewBack, gabX-270, dy + 614 + bounceY, 0, 1, 0, 1, 1, 0, null );

		}


	// The field m_step selects an overlay drawn on top of the result. Step 1 asks about the push,
	// and step 2 reports the push that was applied.
	if( m_step == 1 ) {

		// Positive ticks slide the popup in. Non-positive ticks use tick + 15 for the exit move,
		// so tick can fall to -15 before the argument reaches 0.
		int dx = Graph.lcd_cw + (tick > 0 ? Applet.PopupMoveTick( 75, 15, tick, 1 ) : Applet.PopupMoveTick( 75, 15, tick + 15, 2 ));
		int dy = Graph.lcd_ch-60;

		// Text index 1 holds the prompt text for DrawCurPageText. It is set back to 0 afterwards
		// so later text calls use the default index.
		ClbTextData.SetTextIndex(1);
		Applet.DrawPopupWarn( dx, dy, 600, 160, 1, 1, 10, 8,220,
				"\uc774\ubc88\ud310 \ubc00\uae30" );


		Graph.SetColor( 0xFF000000 );

		ClbTextData.DrawCurPageText( dx, dy-30, 1, 1, cons.TEXT_GAP_LARGY, -1 );

		ClbTextData.SetTextIndex(0);



	} else if( m_step == 2 ) {

		int dx = Graph.lcd_cw + (m_Pro_runState != 2 ?
				Applet.PopupMoveTick( 75, 15, m_pro_tick, 1 ):
					 Applet.PopupMoveTick( 75, 15, m_pro_tick + 10, 2 ));
		int dy = Graph.lcd_ch-60;

		Applet.DrawPopupWarn( dx, dy, 600, 160, 1, 1, 1, 8,220,
				"\ubc00\uae30\uc801\uc6a9" );


		Graph.SetColor( -1 );

		if( m_Winner==0 ) {

			// Both branches show the same multiplier, taken from m_PushCnt. Only the enemy branch
			// adds a line above it, so the pair is shifted up and down by 20 px.
			Applet.infoString = String.format( "\ub2e4\uc74c\ud310 \ubc00\uae30 %d \ubc30", ClbUtil.GetDoubleCnt( m_PushCnt, 1 ) );

			Applet.DrawOutlineString( dx, dy, 1, 1, 0xFF000000, 0, Applet.infoString, 1, 4 );

		} else{
				Applet.DrawOutlineString( dx, dy-20, 1, 1, 0xFF000000, 0,"\uc0c1\ub300\ubc29\uc774 \ubc00\uae30\ub97c \ud588\uc2b5\ub2c8\ub2e4", 1, 4 );
				Applet.infoString = String.format( "\ub2e4\uc74c\ud310 \ubc00\uae30 %d \ubc30", ClbUtil.GetDoubleCnt( m_PushCnt, 1 ) );
				Applet.DrawOutlineString( dx, dy+20, 1, 1, 0xFF000000, 0, Applet.infoString, 1, 4 );

		}

	}

	// The item notice is drawn last so it sits above everything. The early returns skip it.
	Applet.itemBox.DrawNoticeItemExplain();

	}
}
