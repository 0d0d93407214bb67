/*
 * Shows a coin-priced purchase popup for one game item and runs its life cycle: SetCanvas focuses
 * it and enters STATE_START, update slides it in over 15 ticks into STATE_SKILL, and inputProcess
 * turns touches into closing, buying or opening a reward ad. BuyLink checks the coin balance,
 * sends the purchase and calls SetError to show a result popup. The popup then closes through
 * PushState back to STATE_SKILL. The fields state, tick, runState and runState_tick are shared by
 * update, paint and DrawPopupMessage. Images exist only between Load (on STATE_START) and Free
 * (after STATE_DISAPPEAR or on STATE_END).
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.gostop.ItemBox;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class SkillBox
{
    /**
     * Current STATE_* value; changed through changeState, which also restarts tick and the open
     * animation.
     */
    int state;
    int tick;

    public static final int TIME_EXPLAIN_POPUP      = 100;
    public static final int ERROR_MAXNUM            = 1;
    public static final int CASH_GAMEITEM_MAXNUM    = 2;
    public static final int CASH_TAP_GAMEITEM	    = 0;
    public static final int CASH_TAP_MAXNUM 	    = 1;
    
    public static final int ERROR_BUY_CHIP_THANKS   = 0;
    


    /**
     * State to enter once the closing animation (runState 2) has run for more than 5 ticks.
     */
    public int pushState;
    /**
     * Popup animation phase: 0 settled, 1 opening, 2 closing toward pushState.
     */
    public int runState;
    public int runState_tick;
    public int tick_clickCash;


    public void init() { StageInit(); }

    public int mError;


    public void StageInit()
    {
        mError = 0;
        bFocus = false;
    }

    /**
     * In STATE_MESSAGE, a press of key 16 copies that button's param_2 into mSelect and plays a
     * sound; the key is always returned unchanged.
     */
    public int CheckButton( int btn_idx, int key)
    {
        if ( state == STATE_MESSAGE && key == 16 )
        {
            mSelect = TouchScreen.mButton[btn_idx].param_2;
            Sound.SetEf(1, 0);
        }

        return key;
    }


    /**
     * Rebuilds every touch button for the current state; ePopupBottom and secondButtonY only
     * matter for the error and message popups.
     */
    public void TouchSetting( int ePopupBottom, int secondButtonY)
    {
        TouchScreen.initTouch();

        int pX = Graph.lcd_cw;
        int pY = Graph.lcd_ch - 520;
        
        if ( state == STATE_SKILL )
        {
            if( clickedCashTab == CASH_TAP_GAMEITEM )
            {
                // Two buy rows with key 16; the last argument j (0 or 1) is the row index that
                // later reaches ClickBtnIcon as TouchScreen.paramStore and selects the count and
                // price column.
                for (int j=0; j<2; j++) {
                    TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, pX+180,  pY+480+j*140, 230, 80, 1, 1, 0, j );
                }
            }
            
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, pX+310, pY+30, 80, 80, 1, 1, 0, 0 );  // 종료버튼
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, pX, pY+950, 180, 80, 1, 1, 0, 0 );		 // 광고버튼 

        }
        else if ( state == STATE_ERROR )
        {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, ePopupBottom, 280, Graph.lcd_ch, 1, 1, 0, 0 );
        }
        else if ( state == STATE_MESSAGE )
        {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,	Graph.lcd_cw - 150, ePopupBottom, 280, Graph.lcd_ch, 1, 1, 0, 0 );
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 150, secondButtonY, 280, Graph.lcd_ch, 1, 1, 0, 0 );
        }
    }


    /**
     * A key of 0 means no input and is ignored. Any touch during the slide-in skips straight to
     * STATE_SKILL.
     */
    public boolean inputProcess( int key)
    {
        if (key == 0 )
            return false;

        switch (state)
        {
            case STATE_START:
            case STATE_ENTER:
                changeState(STATE_SKILL);
                break;

            case STATE_SKILL:
                {
                    if ( Applet.KeyPressCheck( 17 ) )
                    {
                        // Starts the pressed-button animation for the close key before the buttons
                        // are cleared, so nothing else can be hit while the popup slides out.
                        Applet.ChangeMoveTick(-5, 17);
                        TouchScreen.DeleteClrBtn();
                        changeState(STATE_DISAPPEAR);                    }
                    else if ( Applet.KeyPressCheck( 16 ) )
                    {
                        ClickBtnIcon(clickedCashTab, TouchScreen.paramStore );
                    }
                    else if ( Applet.KeyPressCheck( 10) )
                    {
                        Applet.ChangeMoveTick(-5, 10, 0, false);
                       
                        // The ad button does anything only when a reward video is available, the
                        // same check paint uses before drawing it.
                        if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
                        {
                            Sound.SetEf(1);
                            Applet.changeNextScreenDirect(18, 1, 0, 0);
                        }
                    }
                }
               break;

            case STATE_ERROR:
                // Closing the result popup does not switch state at once; PushState lets the
                // closing animation run first.
                if ( Applet.KeyPressCheck_Ctrl(16)  || Applet.KeyPressCheck( 17 ))  {
                    Applet.ChangeMoveTick(-5, 17);

                    PushState(STATE_SKILL);
                }
                break;
        }
        return true;
    }


    /**
     * Called once per frame. It returns true only on the frame the popup finishes (after
     * STATE_DISAPPEAR or at STATE_END), which tells the caller to drop it.
     */
    public boolean update()
    {
        tick++;
        runState_tick ++;
                
        if ( tick_clickCash > 0 )
            tick_clickCash --;
                    
        if ( runState == 1)
        {
            // The opening animation lasts 5 ticks after changeState; after that DrawPopupMessage
            // draws at full size.
            if ( runState_tick > 5 )
                runState = 0;
        }
        else if ( runState == 2)
        {
            if ( runState_tick > 5 )
            {
                // changeState sets runState back to 1, so the next state starts with its own
                // opening animation.
                changeState(pushState);
            }
        }

        switch (state) {
            case STATE_DISAPPEAR:
                if ( tick > 15 ) {
                    Free();

                    bFocus = false;
                    return true;
                }
                break;


            case STATE_START:
            case STATE_ENTER:
                if ( tick > 15 ) {
                    changeState(STATE_SKILL);
                }
            break;

            case STATE_SKILL:
                // Restores the buttons if something else cleared them, for example after the ad
                // button or another screen reset touch; fewer than 2 buttons means they are gone.
                if ( tick > 2 && TouchScreen.button_count < 2 )
                   TouchSetting( 0, 0 );                
                break;
            case STATE_END:
                bFocus = false;
                return true;
        }

        return false;
    }

    public static final int STATE_START		= 0;
    public static final int STATE_SKILL	    = 1;
    public static final int STATE_ERROR		= 2;
    public static final int STATE_MESSAGE		= 3;
    public static final int STATE_DISAPPEAR	= 4;
    public static final int STATE_ENTER	        = 5;
    public static final int STATE_END		        = 6;


    public boolean bFocus = false;

    public byte cashItemKind;
    public int tabSub;

    public int mSelect;

    public int touchParam;
    public int clickedCashTab;


    /**
     * Nothing is drawn while bFocus is false, so calling paint after the popup has closed is
     * harmless.
     */
    public void paint( int offX, int offY) {
        int tmpTheme = Applet.themaManager.GetCurThema();
        int screen = Applet.getActiveCanvasId();

        if( !bFocus )
        	return;

    	int	pX = Graph.lcd_cw;
    	int pY = Graph.lcd_ch - 520;
    	int	rect_y	=0,  rect_offset_y=0;
    	int iTmpMoveValue =0;
    		
        switch( state )
        {
        case STATE_START:
        case STATE_ENTER:
        	 // During slide-in and slide-out the whole popup is shifted horizontally by
        	 // PopupMoveTick over the same 15 ticks update waits for.
        	 iTmpMoveValue = Applet.PopupMoveTick(75, 15, tick, 1) ;
        	pX += iTmpMoveValue;
                break;
        case STATE_DISAPPEAR:
                iTmpMoveValue = Applet.PopupMoveTick(75, 15, tick, 2) ;
                pX += iTmpMoveValue;
                break;
        }

        // 외부 배경		
        Graph.DrawImage(imgBoard, pX, pY, 0, 0, 0, 1, 0, 0, null );
        Graph.DrawImage(Applet.imgTitleBand, pX, pY + 18, 0, 0, 0, 1, 1, 0, null);
	if( clickedCashTab == 0 )		// 게임 아이템 구매.
	{
		// The item kind comes from Applet.GetChiper(5) and indexes the name, explanation, icon
		// frame and row of CASH_GAMEITEM_MONEY, so it must stay within the 10 price rows.
		byte itemKind = Applet.GetChiper(5); 
                
                Applet.tempString = ItemBox.ITEM_NAME_STR[itemKind];
                Applet.tempString += " "+LanguageGlobal.STR_SRC_WORD[10];
                Applet.DrawOutlineString(pX, pY + 20, 1, 1, -2951L, Applet.color_titleBand_outline, Applet.tempString, 3, 5);

                Graph.DrawImage( imgInner, pX, pY+250, 3, 0, 0, 1, 1, 0, null);
                Graph.DrawImage( imgInner, pX-7, pY+210, 5, 0, 0, 1, 1, 0, null );

                Applet.tempString = ItemBox.ITEM_EXPLAIN_STR[itemKind];
                Graph.DrawImage( Applet.imgItemSkill, pX-7, pY+210, 0, itemKind, 0, 1, 1, 0, null);

                Graph.SetColor(-12107979);
                
                // Short explanations are drawn on one line; anything 600 pixels or wider is
                // word-wrapped through text slot 2, and slot 0 is restored afterwards.
                if( ClbTextData.GetStringWidth( Applet.tempString ) < 600 )
                    Graph.DRAWSTRING( pX, pY+300, 1, 1, Applet.tempString );
                else
                {
                    ClbTextData.SetTextIndex(2);
                    ClbTextData.WordWrapingPage( Applet.tempString, 600, 100, cons.TEXT_GAP_NORMAL, 2);
                    ClbTextData.DrawCurPageText(pX, pY+290, 1,1,  cons.TEXT_GAP_NORMAL,  -1);

                    ClbTextData.SetTextIndex(0);
                }

                // One row per pack size: row i shows CASH_GAMITEM_CNT[i] items and costs
                // CASH_GAMEITEM_MONEY[itemKind][i] coins, with rows 140 pixels apart to match the
                // buttons in TouchSetting.
                for( int i=0; i<CASH_GAMEITEM_MAXNUM; i++ )
                {
                    rect_y = pY+480 + i*140;
                    Graph.DrawImage( imgInner, pX, rect_y, 0, 0, 0, 1, 1, 0, null);
                    
                    Graph.DrawImage( imgInner, pX-240, rect_y, 5, 0, 0, 1, 1, 0, null);
                    Graph.DrawImage( Applet.imgItemSkill, pX-240, rect_y, 0, itemKind, 0, 1, 1, 0, null);

                    Graph.DrawImage( imgNumberCnt, pX-140, rect_y, 10, 0, 0, 2, 1, 0, null);
                    Applet.DrawNumberDotSplit(CASH_GAMITEM_CNT[i], pX-145, rect_y, 0, 1, 0xFFFF, -2, imgNumberCnt, 13);

                    rect_offset_y = 0;
                    
                    // The pressed buy button sinks while move_tick is negative: with move_tick -5
                    // from ChangeMoveTick, row i whose index equals moveParam shifts by -10
                    // pixels.
                    if ( Applet.move_tick < 0 && Applet.moveValue == 16  )
                    {
                        if ( Applet.moveParam == i )
                            rect_offset_y = Applet.move_tick * 2;
                    }

                    Graph.DrawImage( imgInner, pX+180, rect_y + rect_offset_y, 2, 0, 0, 1, 1, 0, null);

                    // Theme 3 uses frame 2 of the shop icon, every other theme frame 1; the coin
                    // icon below follows the same rule.
                    if ( tmpTheme == 3 )
                        Graph.DrawImage(Applet.imgIconPlusShop, pX+120, rect_y + rect_offset_y, 0, 2, 0, 1, 1, 0, null);
                    else
                        Graph.DrawImage(Applet.imgIconPlusShop, pX+120, rect_y + rect_offset_y, 0, 1, 0, 1, 1, 0, null);

                    Applet.DrawNumberDotSplit( CASH_GAMEITEM_MONEY[itemKind][i], pX+210, rect_y + rect_offset_y, 1, 1, 0xFFFF, -1, Applet.imgNumber_Money, 13);
                }

        }

         {
                Applet.DrawRoundTextRectHorz(pX-200, pY+150, 160, 1, 1, null );
               Graph.DrawImage(Applet.imgIconShopMiddle, pX-256, pY+149, 0, tmpTheme==3?2:1, 0, 1, 1, 0, null);
                // The current coin balance is shown so the player can compare it with the row
                // prices before buying.
                Graph.DrawNum(Applet.imgNumber_level_yellow, pX-230, pY+150,  0, CharacterManager.defaultHeroData.GetCoinCnt(), 0, 1, -1, true);

                if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
                    Applet.netManager.adControl.DrawRvBtn(pX, pY+950, (screen == 7) ? 10: -1, 0, 0, 0, null);
           
        }


	// With a result popup open its box is drawn over the board; otherwise the close button scales
	// with its own press animation (key 17).
	if( state == STATE_ERROR || state == STATE_MESSAGE )
	{
		DrawPopupMessage();		
	}
	else
	{		
            Applet.DrawImageScaleByMoveTick(imgInner, pX+310, pY+30, 6, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
        }
    }

        /**
         * Draws the result popup from the text already wrapped into slot 1 by SetError and scales
         * its height by the animation phase.
         */
        public void DrawPopupMessage()
        {
        ClbTextData.SetTextIndex(1);
        int boxH = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_LARGY;
        // height divisor while the popup opens or closes; 1 once settled
        int ptTick = runState == 1 ? ( 5 - ( runState_tick > 5 ? 5 : tick) ) : ( runState== 2 ? runState_tick:0);
            
            // Clamped to 1 so the height division below never divides by zero; for example, a
            // closing tick of 0 would give 0.
            if( ptTick <= 0 )
		ptTick = 1;
            
            // Dims the whole screen with a black overlay at alpha 60 behind the popup.
            int alpha = 60;
            PixelOp.set(Applet.gPixelOp, 1, alpha, -16777216L);

            Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
          
		// 배경
            Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, (boxH + 30)/ptTick, 1, 1, state==STATE_ERROR?0:10, 8, 220, null);
                
            // Text appears only when the box is at full size, so it never spills out of a box that
            // is still growing or shrinking.
            if ( ptTick <= 1 )
            {
                Graph.SetColor(0xFF000000);
                ClbTextData.DrawCurPageText(Graph.lcd_cw, Graph.lcd_ch - (boxH >>1) + 25, 1,1,  cons.TEXT_GAP_LARGY,  -1);
            }
            ClbTextData.SetTextIndex(0);

        }
        
        String messageStr;

        
        /**
         * Images load only when imgBoard is null, so calling this again while they are loaded does
         * nothing.
         */
        public void Load()
        {
            if( imgBoard == null )
            {
                imgBoard = ClbLoader.CreateImage(1207, 0, 0 );
                imgInner =  ClbLoader.CreateImage(1208, 0, 0);
                imgNumberCnt =  ClbLoader.CreateImage(803, 0, 0 );

                ClbUtil.SystemGC();
            }
        }

        /**
         * Besides releasing the images, it resets tick and mError so the next SetCanvas starts
         * clean.
         */
        public void Free()
        {
            mError = 0;
            tick = 0;

            cons.SAFE_DELETE_IMAGE(imgBoard);   imgBoard = null;
            cons.SAFE_DELETE_IMAGE(imgInner);   imgInner = null;
            cons.SAFE_DELETE_IMAGE(imgNumberCnt);   imgNumberCnt  = null;

            ClbUtil.SystemGC();

        }


        /**
         * Shows the popup after a purchase attempt. errorType 0 is ERROR_BUY_CHIP_THANKS, a
         * success text formatted with the item name and pack count; any other type shows
         * SKILL_ERROR_STR[errorType] as is.
         */
        public void SetError(int errorType , int tabIdx, int countIdx, int itemKind) {
                Sound.SetEf(12, 0);
            changeState(STATE_ERROR);
        
            mError = errorType;
            
            if ( errorType != 0 )
            {
                messageStr = SKILL_ERROR_STR[errorType];
                
                Sound.SetEf(3, 0);
            }
            else
            {
                if ( tabIdx == CASH_TAP_GAMEITEM )
                {
                    // For example, item kind k with countIdx 1 builds the name of k, a space, 30
                    // and STR_SRC_WORD[8], which fills the format slot of the success text.
                    Applet.tempString = ItemBox.ITEM_NAME_STR[itemKind] + " " + CASH_GAMITEM_CNT[countIdx] + LanguageGlobal.STR_SRC_WORD[8] ;

                    messageStr = String.format(SKILL_ERROR_STR[errorType], Applet.tempString);
                }

                Sound.SetEf(26);
            }



            ClbTextData.SetTextIndex(1);
            // Wrapping 400 pixels wide into text slot 1 here fixes the line count that
            // DrawPopupMessage later reads for the box height.
            ClbTextData.WordWrapingPage(messageStr, 400, 200, cons.TEXT_GAP_LARGY, 1);
            int boxH = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_LARGY + 60;

            // The single close button sits half a box height below screen centre, and it replaces
            // every other touch button so the board underneath cannot be touched.
            int PopupMoveYPos = Graph.lcd_ch + (boxH >> 1);
            TouchScreen.initTouch();
            TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, Graph.lcd_cw, PopupMoveYPos  , 280, 240, 1, 1, 0, 0 );
            
            ClbTextData.SetTextIndex(0);
        }



    public void ChangeRunState(int state)
    {
        runState = state;
        runState_tick = 0;
    }

    /**
     * Defers a state change: update calls changeState(state) once the closing animation has run
     * for more than 5 ticks.
     */
    public void PushState(int state)
    {
        pushState = state;
        ChangeRunState(2);
    }

    /**
     * Every state change restarts tick and the opening animation; STATE_START also loads images,
     * STATE_END frees them, and STATE_SKILL rebuilds the buttons.
     */
    public void changeState(int st)
    {
        tick = 0;
        state = st;
        ChangeRunState(1);

        switch (state)
        {
            case STATE_START:
                tick = 0;
                Load();
                break;
            case STATE_ENTER:
                tick = 0;
                break;

            case STATE_END:
                Free();
                break;

            case STATE_SKILL:
                TouchSetting(0, 0);
                break;
        }
    }

    /**
     * Entry point that opens the popup: screen becomes the tab, focus is taken and the slide-in
     * starts from STATE_START.
     */
    public void SetCanvas(int screen)
    {
        curSelectCash = 0;
        clickedCashTab = screen;
        tick_clickCash = 0;
        bFocus = true;

        ChangeTab(clickedCashTab);

        changeState( STATE_START );
    }

    public void ChangeTab(int tabidx)
    {
        // 초기화.

        clickedCashTab = tabidx;
        tick_clickCash = 0;
	TouchSetting( 0, 0);
    }



    public boolean CheckItemIndex(int kind, int index)
    {
        return true;
    }



    /**
     * clickIndex is the buy row (0 or 1); it is stored in curSelectCash before BuyLink reads it.
     */
    public boolean ClickBtnIcon(int clickTab , int clickIndex)
    {
        if (!CheckItemIndex(clickTab, clickIndex))
            return false;

        Applet.ChangeMoveTick(-5, 16, clickIndex);
  
        curSelectCash = clickIndex;

        BuyLink();
    
        return true;
    }

    public int curSelectCash;


    /**
     * Only the game-item tab buys anything; the price is read from the same table cell paint shows
     * for the chosen row.
     */
    public boolean BuyLink()
    {
        int tapidx = clickedCashTab;
        byte itemidx = Applet.GetChiper(5);

        if( tapidx == CASH_TAP_GAMEITEM )
	{
            // 코인이 부족한지만 체크 하고 값을 버퍼링 - 
            if( CharacterManager.defaultHeroData.GetCoinCnt() < CASH_GAMEITEM_MONEY[itemidx][curSelectCash] )
            {
                // The warning is added only when no notice is already queued, so repeated taps do
                // not stack messages.
                if( Applet.noticeStringCount == 0 )
                {
                    Applet.AddNoticeString("구매할수 있는 코인이 부족합니다.", 4);
                    Sound.SetEf(3);
                }
            }
            else  {
                
                // The pay count is reset before the purchase request, and the success popup
                // follows right after.
                Applet.gameNet.payCount = 0;
                Applet.gameNet.CashBuyApply(0, curSelectCash, itemidx );	
                SetError(0, tapidx, curSelectCash, itemidx);
            }
        }

        return true;
    }

    public boolean FreeChargingApply()
    {
        return true;
    }

    public void ItemInitialize()
    {
    }

    /**
     * The next free charge time is one minute (60000 ms) from now.
     */
    public long FreeChargingTime()
    {
        return ClbUtil.CurrentTimeMs() + (60000);
    }

 


    /**
     * Popup texts indexed by error type; entry 0 must contain a format slot for the bought item
     * text.
     */
    public static String[] SKILL_ERROR_STR;



    public int FreeChargingCnt() {
            return 1;
    }

    public boolean SaveData()
    {
        return true;
    }

    public boolean LoadData()
    {


        return true;
    }

    public boolean TouchClick(int point_x, int point_y)
    {
        return true;
    }

    /**
     * Pack sizes per buy row; index 0 is 5 items and index 1 is 30.
     */
    public static int CASH_GAMITEM_CNT[] = { 5, 30};
    /**
     * Coin prices as [item kind][buy row], ten kinds by two rows; for example kind 6 costs 450
     * coins for 5 items and 1100 for 30.
     */
    public static int CASH_GAMEITEM_MONEY[][] = {	{ 220,500}, {220,500}, {220,500}, {220,500}, {220,500},		// 아이템 
                                        { 220,500}, {450,1100},{450,1100},{300,700},{220,500}};
    
    /**
     * The board, inner parts and count digits images are non-null only between Load and Free.
     */
    public myImage imgBoard;
    public myImage imgInner;
    public myImage imgNumberCnt;

}
