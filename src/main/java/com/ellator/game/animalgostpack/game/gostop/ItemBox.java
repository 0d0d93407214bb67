/*
 * Runs the in-game item box for the Go-Stop game: a board of ten item slots where the player picks
 * one item per tap, which is checked against the current Game_Gostop state and then either
 * rejected with an error popup or applied by setting up the game's take-card state and spending
 * one item. runState drives everything: SetCanvas opens the box in STATE_START (slide-in, image
 * load), which moves to STATE_SKILL (buttons live), from which STATE_ERROR/STATE_MESSAGE popups
 * return to SKILL, and STATE_DISAPPEAR or STATE_END free the box. Each frame the caller runs
 * update, paint and inputProcess; update returns true once the box has closed. Owned item counts
 * and the game-wide use count are stored cipher-packed and reached only through their getters and
 * setters, while per-stage bitmasks, reset by StageInit, block reusing an item in the same stage.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class ItemBox
{
	/**
	 * Frame counter that changeRunState and Free reset to 0; update compares it against per-state
	 * limits (15 frames to leave START or finish DISAPPEAR, 5 frames for END).
	 */
	int tick;

	/**
	 * Number of update frames the explanation banner stays up; tick_clickCat counts down from this
	 * value.
	 */
	public final static int TIME_EXPLAIN_POPUP = 100;
	
	/**
	 * Item kinds index ITEM_NAME_STR, ITEM_EXPLAIN_STR, itemContents and itemUseCounts, give the
	 * bit position in useSkillCheck and powerItemUseArr, and are the param of each slot button;
	 * ITEM_KIND_MAXNUM is the length of those tables.
	 */
	public final static int ITEM_KIND_STEAL_GWANG		 = 0;
	public final static int ITEM_KIND_STEAL_GODORY		 = 1;
	public final static int ITEM_KIND_STEAL_CHUNG		 = 2;
	public final static int ITEM_KIND_STEAL_HONG		 = 3;
	public final static int ITEM_KIND_STEAL_CHO		 = 4;
	public final static int ITEM_KIND_STEAL_3_PEE		 = 5;
	public final static int ITEM_KIND_STEAL_CARD_ALL 	 = 6;
	public final static int ITEM_KIND_STEAL_EAT_BEFORE = 7;
	public final static int ITEM_KIND_EAT_BBAK  = 8;
	public final static int ITEM_KIND_VIEW_SECRET		 = 9;
	public final static int ITEM_KIND_MAXNUM	= 10;
	
	/**
	 * Slot labels drawn under each icon in paint, one per item kind in kind order.
	 */
	public static String[] ITEM_NAME_STR = 
	{
			"\uad11\ube8f\uae30",
			"\uace0\ub3cc\ube8f\uae30",
			"\uccad\ub2e8\ube8f\uae30", 
			"\ud64d\ub2e8\ube8f\uae30", 
			"\ucd08\ub2e8\ube8f\uae30",
			"3\ud53c\ube8f\uae30",
			"\ubabd\ub545\ube8f\uae30", 
			"\ud55c\ud134\ube8f\uae30", 
			"\ubed1\uba39\uae30",
			"\ub4b7\ud328\ubcf4\uae30"
	};
	/**
	 * Explanation text shown by DrawNoticeItemExplain when curSelectCat is CAT_KIND_ITEM, indexed
	 * by curSelectCatIndex.
	 */
	public static String[] ITEM_EXPLAIN_STR = 
	{
			"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \uad11\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
			"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \uace0\ub3c4\ub9ac\ub97c \ube8f\uc5b4\uc635\ub2c8\ub2e4",
			"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \uccad\ub2e8\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
			"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \ud64d\ub2e8\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
			"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \ucd08\ub2e8\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
			"\uc0c1\ub300\uc758 \ud53c3\uc7a5\uc744 \ube7c\uc557\uc544 \uc635\ub2c8\ub2e4",
			"\uc0c1\ub300\ubc29 \uba39\uc740\ud328\uc911 \uad11,10\ub057,\ub760,\ud53c \ubaa8\ub450 \ud55c\uc7a5\uc529 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
			"\ubc14\ub85c\uc804 \uc0c1\ub300\ud134\uc5d0\uc11c \uac00\uc838\uac04\ud328 \ubaa8\ub450\ub97c \ube8f\uc5b4\uc635\ub2c8\ub2e4",
			"\uc120\ud0dd\ud55c \ud328\ub97c \ubed1\uc744 \uba39\uc744\uc218 \uc788\ub294 \ud328\uc640 \uad50\uccb4(\ud3ed\ud0c4\ud328\ub294 \uc81c\uc678)",
			"\ub4b7\uc7a5\ud328\ub97c 5\ucd08\uac04 \ubcfc\uc218 \uc788\uc2b5\ub2c8\ub2e4"
	};
	
	public int canvasType;
	public byte cashItemKind;
	public int endAfterState;
	
	public final static int STATE_START = 0;
	public final static int STATE_SKILL = 1;
	public final static int STATE_ERROR = 2;
	public final static int STATE_MESSAGE = 3;
	public final static int STATE_DISAPPEAR = 4;
	public final static int STATE_END = 5;
	public int runState;
	
	public int popup_kind;
	public int list_start_y;
	public int list_contents_height = 90;
	public int list_maxnum;
	public boolean bFocus;
	public int mError;
	public int mSelect;
	String messageStr;
	
	/**
	 * Bit i is set once item i has been applied this stage; ClickBtnItem refuses such an item with
	 * ERROR_ALREADY_USE and paint draws its slot through Applet.gPixelOp.
	 */
	public int useSkillCheck;
	/**
	 * Both set to 1 when the view-secret item is applied and reset to 0 by StageInit.
	 */
	public int stackCardTurnView;
	public int enemyCardView;
	/**
	 * Counts items applied this stage; being a byte it wraps after 127.
	 */
	public byte stageUseCount;
	/**
	 * Bitmask of applied kinds from ITEM_KIND_STEAL_CARD_ALL upward.
	 */
	public int powerItemUseArr;
	
	/**
	 * Banner selection: -1 means none, otherwise a CAT_KIND_* value choosing between
	 * ITEM_EXPLAIN_STR and SKILL_ERROR_STR, with curSelectCatIndex as the row.
	 */
	public int curSelectCat;
	public int curSelectCatIndex;
	public int tick_clickCat;
	
	public myImage imgBoard;
	
	// item counts are kept cipher-packed with Applet.testValue
	private short[] itemContents = new short[ITEM_KIND_MAXNUM];
	/**
	 * Plain per-kind counters of applied items; unlike itemContents they are not ciphered and
	 * SaveData does not write them.
	 */
	public short[] itemUseCounts = new short[ITEM_KIND_MAXNUM];
	/**
	 * Game-wide use count, held in packed form; read and write it only through GetGameItemUseCnt
	 * and SetGameItemUseCnt.
	 */
	private int gameItemUseCnt;

	
	/**
	 * Error codes index SKILL_ERROR_STR; ERROR_MAXNUM equals that table's length of 13.
	 */
	public final static int ERROR_NO_USE_GWANG			= 0;
	public final static int ERROR_NO_USE_GODORY		= 1;
	public final static int ERROR_NO_USE_CHUNG		= 2;
	public final static int ERROR_NO_USE_HONG			= 3;
	public final static int ERROR_NO_USE_CHO			= 4;
	public final static int ERROR_NO_USE_3_PEE		= 5;
	public final static int ERROR_NO_USE_ALLCARD		= 6;
	public final static int ERROR_NO_USE_EAT_BEFORE 	= 7;
	public final static int ERROR_NO_USE_BBAK_TAKE   = 8;
	public final static int ERROR_ALREADY_HAS_BBAK_CARD = 9;
	public final static int ERROR_ALREADY_USE 				 = 10;
	public final static int ERROR_NOT_CONTINUE_GAMEREPLAY = 11;


	public final static int ERROR_LIMIT_PUSH_MAX = 12; 


	public final static int ERROR_MAXNUM = 13;
	
	public final static int CAT_KIND_ITEM		= 0;
	public final static int CAT_KIND_ERROR		= 1;
	public final static int CAT_KIND_MAXNUM		= 2;
		
	public int itemChangeTime;
	public static String ITEM_TITLE_NAME = "플레이 아이템";
	public int touchParam;
	
	/**
	 * Output of the EAT_BBAK check in ApplySkill: restore_value holds the first card of the
	 * matching board stack and restore_value_2 is 0 for a group-3 match or 1 for a group-0 match.
	 */
	public int restore_value_2;
	public int restore_value;
	public int restore_value_3;
	
	/**
	 * Popup text for each error code, used by SetError and SetMessageString and by the banner when
	 * curSelectCat is CAT_KIND_ERROR.
	 */
	public static String SKILL_ERROR_STR[] = 
	{
		"\ube8f\uc5b4\uc62c \uad11\ud328\uc774 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \uace0\ub3cc\uc774\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \uccad\ub2e8\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \ud64d\ub2e8\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \ucd08\ub2e8\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \ud53c\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\uac00\uc838\uc62c \uc0c1\ub300\ubc29\uc758 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\uc774\uc804\ud134\uc5d0 \uba39\uc740 \uc0c1\ub300\ubc29\uc758 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ubc14\ub2e5\uc5d0 3\uc7a5\uc774\uc0c1 \uc313\uc5ec\uc788\ub294 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\uc313\uc5ec\uc788\ub294 \ud328\uc758 \uba39\uc744 \uce74\ub4dc\ub97c \uac00\uc9c0\uace0 \uc788\uc2b5\ub2c8\ub2e4",
		"\uc0ac\uc6a9\ud55c \uc544\uc774\ud15c\uc740 \uac19\uc740 \ud310\uc5d0\uc11c \ub2e4\uc2dc \uc0ac\uc6a9\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ub2e4\uc2dc\uce58\uae30 \uc544\uc774\ud15c\uc740 \uc5f0\uc18d\ud574\uc11c \uc0ac\uc6a9\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",
		"\ubc00\uae30\ub294 \ucd5c\ub3003\ubc88(X8\ubc30)\uae4c\uc9c0 \ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4"
	};
	
	public void init()
	{
		StageInit();
	}

	/**
	 * Per-stage reset of focus, error, view flags and usage masks; owned item counts and
	 * itemUseCounts are left untouched.
	 */
	public void StageInit()
	{
		bFocus = false;
		mError = 0;		
		stackCardTurnView = 0;
		enemyCardView = 0;
		stageUseCount = 0;
		useSkillCheck = 0;
		powerItemUseArr = 0;
		curSelectCat = -1;
		tick_clickCat = 0;

	}
	
	
	public void StageEnd()
	{
		DisappearClickItem();
	}
	
	/**
	 * In STATE_SKILL, only a press (key 16) on a button whose param_2 lies in 50..99 is copied to
	 * TouchScreen.keyStore; in STATE_MESSAGE the pressed button's param_2 becomes mSelect. The key
	 * is returned unchanged either way.
	 */
	public int CheckButton(int btn_idx, int key)
	{
		if(runState == STATE_SKILL && key == 16
				&& TouchScreen.mButton[btn_idx].param_2 >= 50 && TouchScreen.mButton[btn_idx].param_2 < 100)
		{
			TouchScreen.keyStore = TouchScreen.mButton[btn_idx].param_2;
		}
		if(runState == STATE_MESSAGE && key == 16)
		{
			mSelect = TouchScreen.mButton[btn_idx].param_2;
			Sound.SetEf(1, 0);
		}
		return key;
	}
	
	/**
	 * Rebuilds the whole touch table through initTouch, so each call replaces any buttons
	 * registered before.
	 */
	public void TouchSetting(int param_1, int param_2)
	{
		TouchScreen.initTouch();
		
		if(runState == STATE_SKILL){
			int ox = Graph.lcd_cw;
			int oy = (Graph.lcd_ch - 75);	
			int n = 0;
			// Ten slot buttons in two rows of five, 120 px apart horizontally and 130 px
			// vertically, matching paint: slot 7 sits at x = ox-240+2*120 = ox and y = oy+40+130.
			// Each has code 1 and the item kind as its param.
			for(int i=0;i<ITEM_KIND_MAXNUM;++i)
			{
				n = TouchScreen.button_count++;
				TouchScreen.mButton[n].SetButton(	1,
										ox-240+i%5*120, oy+40+i/5*130,
										100, 100,
										1, 1, 0, i);
			}
			
			n = TouchScreen.button_count++;
			// Raises the row above the board; the close button at oy-150 then lands at
			// lcd_ch-75-270, the same spot where paint draws imgBtnClr_small.
			oy-=120;
			TouchScreen.mButton[n].SetButton(10, ox-130, oy, 180, 80, 1, 1, 0, 0);

			// Registered under the same offerwall condition that paint uses to draw the reward
			// button, so a button is never live without its image.
			if(Applet.netManager.adControl.CheckOfferwallEnableCnt() > 0)
			{
				n = TouchScreen.button_count++;
				TouchScreen.mButton[n].SetButton(12, ox+130, oy, 180, 80, 1, 1, 0, 0);
			}

			n = TouchScreen.button_count++;
			TouchScreen.mButton[n].SetButton(	17,
									ox+325, oy-150, 50, 50,
									1, 1, 0, 0);
		}
		else if(runState == STATE_ERROR){
			// In STATE_ERROR and STATE_MESSAGE the buttons carry param_1 as their sixth argument
			// instead of 0.
			TouchScreen.mButton[TouchScreen.button_count++]
			      .SetButton(	17, 
			    		  		Graph.lcd_cw, Graph.lcd_ch, 
			    		  		40, Graph.lcd_ch, 
			    		  		1, 1, param_1, 0);
		}
		else if(runState == STATE_MESSAGE)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(	16, 
													Graph.lcd_cw-40, Graph.lcd_ch, 
													40, Graph.lcd_ch, 
													1, 1, param_1, 0);			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(	17, 
													Graph.lcd_cw+40, Graph.lcd_ch, 
													40, Graph.lcd_ch, 
													1, 1, param_1, 0);
		}
	}

	/**
	 * Validates item curCursor against the game state and applies it. A failed check calls
	 * SetError and returns early, before any item is spent. Every path returns true, so
	 * ClickBtnItem's false branch is never taken from here.
	 */
	public boolean ApplySkill(int curCursor)
	{
		Game_Gostop game = (Game_Gostop)GameMain.curGame;
		
		switch( curCursor )
		{
		case ITEM_KIND_STEAL_GWANG:
		case ITEM_KIND_STEAL_GODORY:
		case ITEM_KIND_STEAL_CHUNG:
		case ITEM_KIND_STEAL_HONG:
		case ITEM_KIND_STEAL_CHO:
			// Each single-card steal checks that m_Player[1] holds at least one card of one group
			// and uses that same group number as m_TakeCardKind: CHO 3, HONG 2, CHUNG 1, GODORY 0,
			// GWANG 5.
			if(  ITEM_KIND_STEAL_CHO == curCursor )
			{
				if( game.m_Player[1].GetCardCount(3) < 1 )	{
					SetError( ERROR_NO_USE_CHO );
					return true;	
				}
				game.m_TakeCardKind = 3;
			}
			else if( ITEM_KIND_STEAL_HONG == curCursor )
			{
				if( game.m_Player[1].GetCardCount(2) < 1 )	{
					SetError( ERROR_NO_USE_HONG );
					return true;
				}
				game.m_TakeCardKind = 2;
			}
			else if( ITEM_KIND_STEAL_CHUNG == curCursor )
			{
				if( game.m_Player[1].GetCardCount(1) < 1 )	{
					SetError( ERROR_NO_USE_CHUNG );
					return true;
				}
				game.m_TakeCardKind = 1;
			}
			else if( ITEM_KIND_STEAL_GODORY == curCursor )
			{
				if( game.m_Player[1].GetCardCount(0) < 1 )	{	//고도리
					SetError( ERROR_NO_USE_GODORY );
					return true;	
				}
				game.m_TakeCardKind = 0;
			}
			else if( ITEM_KIND_STEAL_GWANG == curCursor )
			{
				if( game.m_Player[1].GetCardCount( 5 ) < 1 )	{	//광  없다
					SetError( ERROR_NO_USE_GWANG );
					return true;	
				}
				game.m_TakeCardKind = 5;	//광
			}
			game.m_TakeCardRoot = 1;	//상대패
			game.m_TakeCardCount = 1;	//1장만
			
			// Shared hand-off for steals: after play state 8 the game resumes in state 13, held in
			// both m_NextState and m_StoreState.
			game.m_NextState = 13;
			game.m_StoreState = 13;
			game.ChangePlayState(8);
			break;
		case ITEM_KIND_STEAL_3_PEE:
			// Availability is checked on group 8 while the take kind is 4 with a count of 3.
			if( game.m_Player[1].GetCardCount( 8 ) < 1 ) {
				SetError( ERROR_NO_USE_3_PEE );
				return true;
			}
			game.m_TakeCardRoot = 1;	//상대패
			game.m_TakeCardKind = 4;	//피
			game.m_TakeCardCount = 3;	//3장
			game.m_NextState = 13;
			game.m_StoreState = 13;
			game.ChangePlayState(8);
			break;
		// STEAL_CARD_ALL and STEAL_EAT_BEFORE only check availability here; they set no take-card
		// fields before the shared bookkeeping below.
		case ITEM_KIND_STEAL_CARD_ALL:
			if( game.m_Player[1].GetCardCount( 9 ) == 0 )	{
				SetError( ERROR_NO_USE_ALLCARD );
				return true;	
			}
			break;
		case ITEM_KIND_STEAL_EAT_BEFORE:
			if( game.m_Player[1].m_BeforePicCardCount <= 0 )	{	//이전 있던 상대 카드가 없다
				SetError( ERROR_NO_USE_EAT_BEFORE );
				return true;
			}
			break;
			
		case ITEM_KIND_EAT_BBAK:
			// Requires m_Player[0].GetMyCardCount(1) > 0, then scans the 12 board stacks in order
			// and stops at the first stack whose front card matches group 3 (checked first) or
			// group 0.
			if( game.m_Player[0].GetMyCardCount( 1 ) > 0 )
			{
				boolean h1 = false;
				for( int i=0;i<12;i++)
				{
					// Stacks whose third slot holds card value 100 are skipped, so they can
					// neither match nor trigger the group-2 error.
					if( game.m_BCard[i].backCard[2].card == 100 )	continue;	//없는패면 걍 갖다 버려라
					
					restore_value = game.m_BCard[i].backCard[0].card;
					
					if( game.CardFamilyCount_HasGroup(3, restore_value) != 0 ) 
					{ 
						h1 = true;
						restore_value_2 = 0;
						break;											
					}					
					else if( game.CardFamilyCount_HasGroup(0, restore_value) != 0 )
					{ 
						h1 = true;
						restore_value_2 = 1;
						break;
					}
					// Checked only when that stack matched neither group 3 nor group 0, and it
					// stops the whole scan, so a group-2 stack ahead of a matching one aborts with
					// ERROR_ALREADY_HAS_BBAK_CARD.
					if( game.CardFamilyCount_HasGroup(2, restore_value) != 0 )	{
						SetError(ERROR_ALREADY_HAS_BBAK_CARD);
						return true;
					}	
				}
				if( h1 == false )	
				{
					SetError(ERROR_NO_USE_BBAK_TAKE);
					return true;	
				}
			}
			else	{
				SetError(ERROR_NO_USE_BBAK_TAKE);	
				return true;
			}
			break;

		case ITEM_KIND_VIEW_SECRET:
			stackCardTurnView = 1;	//쌓인패
			enemyCardView = 1; //상대패								
			// Restarts the game's tick when both views are switched on.
			game.tick = 0;
			break;
			
		default:
			// unknown item: just close the box
			changeRunState(STATE_END);
			return true;
		}
		
		// only the items from "steal all" on are tracked as power items
		if( curCursor >= ITEM_KIND_STEAL_CARD_ALL) {
			powerItemUseArr |= (1<<curCursor);
			Applet.autoPlayControl.CancelNextInput();
		}

		// Spends one item only here, after validation passed; the short cast in AddItemContents
		// keeps the packed count in 16 bits.
		AddItemContents(curCursor, (short)-1);

		++stageUseCount;
		useSkillCheck |= (1<<curCursor);

		// The game's item-use step and tick are reset so its item-use sequence starts from step 0.
		game.itemUse_Step = game.itemUse_tick = 0;		//쓰일때 스텝 초기화
		++itemUseCounts[curCursor];
		AddGameItemUseCnt(1);
		// The counts just changed are written out through Applet.SaveFile right away.
		Applet.SaveFile(15, 0, 0);
		
		changeRunState(STATE_END);
		Sound.SetEf(26, 0);
		return true;
	}
		
	
	public boolean TouchClick(int point_x, int point_y)
	{
		int it = TouchScreen.touchArea_value;
		return true;
	}

	/**
	 * Returns false only for p == 0; any other value is treated as handled.
	 */
	public boolean inputProcess(int p)
	{
		if(p == 0)	return false;
		switch( runState )
		{
			case STATE_START :
			{
				// Any input during the slide-in skips straight to STATE_SKILL.
				Sound.SetEf(4, 1);
				changeRunState(STATE_SKILL);
				break;
			}
			case STATE_SKILL:
			{
				if(Applet.KeyPressCheck(17)){
					Applet.ChangeMoveTick(-5, 17);
					changeRunState(STATE_DISAPPEAR);
					return true;
				}
				// Captured before the key checks so ClickBtnItem receives the param of the touched
				// slot button, which TouchSetting set to the item kind.
				touchParam = TouchScreen.paramStore;
				// None of the slot, reward or offerwall actions run while
				// Applet.CheckTouchMenuPay() is true.
				if(Applet.CheckTouchMenuPay() == false)
				{
					if(Applet.KeyPressCheck(1)){
						Applet.ChangeMoveTick(-5, 1, TouchScreen.paramStore, false);
						ClickBtnItem(touchParam);
					}
					else if(Applet.KeyPressCheck(10))
					{
						Applet.ChangeMoveTick( -5, 10 );
						Applet.changeNextScreenDirect(18, 1, 0, 0, false);	
					}
					else if(Applet.KeyPressCheck(12))
					{
						Applet.ChangeMoveTick( -5, 12 );
						Applet.netManager.adControl.ShowOfferwall();
					}
				}
				break;
			}
			case STATE_ERROR :
			{
				// Going back to STATE_SKILL also rebuilds the slot buttons that SetError replaced.
				if(Applet.KeyPressCheck_Ctrl(16) || Applet.KeyPressCheck(17)){
					Sound.SetEf(1);
					changeRunState(STATE_SKILL);
				}
				break;
			}
			case STATE_MESSAGE :
			{
				if(Applet.KeyPressCheck_Ctrl(14) || Applet.KeyPressCheck_Ctrl(15)){
					// Toggles between 0 and 1: from 1, ++mSelect gives 2 and 2 % 2 gives 0.
					mSelect = ++mSelect%2;
				}
				else if(Applet.KeyPressCheck_Ctrl(16)){
					Sound.SetEf(1);
					changeRunState(STATE_SKILL);
				}
				else if(Applet.KeyPressCheck(17)){
					Sound.SetEf(1);
					changeRunState(STATE_SKILL);
				}
				break;
			}

		}	
		
		return true;
	}

	/**
	 * Advances timers and runs timed transitions; returns true when the box has finished closing
	 * (15 frames into DISAPPEAR or 5 into END) after freeing it, and false otherwise.
	 */
	public boolean update()
	{
		tick ++;
		// Counts the explanation banner down from TIME_EXPLAIN_POPUP, so it shows for 100 frames.
		if( tick_clickCat > 0 ) tick_clickCat--;
		
		switch(runState)
		{
			case STATE_START :
			{
				if( tick > 15 ) {
					changeRunState(STATE_SKILL);
				}
				break;
			}
			
			case STATE_DISAPPEAR :
			{
				if(tick > 15) {	Free();	bFocus = false;	return true;	}
				break;
			}
			case STATE_END :
			{
				if( tick > 5 )
				{
					bFocus = false;
					Free();
					
					// Touch control goes back to the game only while Applet.bPlaying is true and a
					// current game exists.
					if(Applet.bPlaying && (GameMain.curGame != null)) {
						((Game_Gostop)GameMain.curGame).TouchSetting(1, 0);
					}
					
					return true;
				}
				break;
			}
			
			case STATE_SKILL :
			{
				// STATE_SKILL always registers at least 12 buttons, so a table with fewer than 2
				// means it was reset elsewhere and is rebuilt.
				if(tick > 2 && TouchScreen.button_count < 2){
					TouchSetting(0, 0);
				}
				break;
			}

		}
		return false;
	}	
	
	/**
	 * Slides the board horizontally during START and DISAPPEAR using Applet.PopupMoveTick, then
	 * draws the slots with the same grid formula as TouchSetting, the ad buttons, the close
	 * button, the banner and, in ERROR or MESSAGE, the popup on top.
	 */
	public void paint(int _tick, int param)
	{
		int px = Graph.lcd_cw;
		int py = (Graph.lcd_ch - 75);
		int item_x, item_y;
		switch( runState )
		{
			case STATE_START:
				final int move = Applet.PopupMoveTick(75, 15, tick, 1);
				px += move;
				break;
		
			case STATE_DISAPPEAR:
				final int move2 = Applet.PopupMoveTick(75, 15, tick, 2);
				px += move2;
				break;
		}
		
		Graph.DrawImage(imgBoard, px, py, 0, 0, 0, 1, 1, 0, null);
		
		int dx = px-240;
		int dy = py+40;
		int n;

		PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000L);
		PixelOp.set(Applet.gPixelOp_2, 4, 80, 0xFF00FFFFL);
		for( int i=0;i<ITEM_KIND_MAXNUM;++i)
		{
			n = 0;
			// A slot whose press animation is running (move_tick negative, moveValue 1, moveParam
			// equal to the slot) is offset by move_tick*2 pixels.
			if((Applet.move_tick < 0) && (Applet.moveValue == 1) && (Applet.moveParam == i))
				n = Applet.move_tick*2; 
		
			item_x = dx+i%5*120;
			item_y = dy+i/5*130+n;
			if( cons.BIT_CHECK(useSkillCheck, i) != 0 ) 		
			{
				Graph.DrawImage(Applet.imgItemSelect, item_x, item_y, 
					0, 0, 0, 1, 1, 0, Applet.gPixelOp );			
				Graph.DrawImage(Applet.imgItemSkill, item_x, item_y, 
					0, i, 0, 1, 1, 0, Applet.gPixelOp );
			}				
			else{
				Graph.DrawImage(Applet.imgItemSelect, item_x, item_y, 
					0, 0, 0, 1, 1, 0, null );			
				Graph.DrawImage(Applet.imgItemSkill, item_x, item_y, 
					0, i, 0, 1, 1, 0, null );
			}
			Applet.DrawOutlineString(item_x, item_y+30, 1, 
					1, 0xFFFFFFFF, 0xFF000000, ITEM_NAME_STR[i], 2, 1);
			// The count badge is drawn only for items the player owns.
			if( GetItemContents(i) <= 0 ) continue;
			
			Applet.DrawItemCheckNum(item_x+40, item_y-35, GetItemContents(i));
		}

		if(Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
		{
			Applet.netManager.adControl.DrawRvBtn(px-130, py-120, 10, 0, 0, 0, null);  
		}

		if(Applet.netManager.adControl.CheckOfferwallEnableCnt() > 0)
		{
			int nx = px+130, ny = py-120;
			if((Applet.move_tick < 0) && (Applet.moveValue == 12))
			{		
				ny += Applet.move_tick * 2;
			}
			Graph.DrawImage(Applet.imgBtnReward, nx, ny, 0, 2, 0, 1, 1, 0, null);
		}
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnClr_small, px+325, py-270, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		
		DrawNoticeItemExplain();
		
		switch(runState)
		{
			case STATE_ERROR :
				DrawPopupMessage();
				break;
			case STATE_MESSAGE: 
			{
				DrawPopupMessage();
				break;
			}
		}
	}	
	
	/**
	 * Draws the explanation banner while tick_clickCat > 0, at y 110 when the game's process state
	 * is 41 and at lcd_ch-390 otherwise.
	 */
	public void DrawNoticeItemExplain()
	{
		if(curSelectCat >= 0)
		{
			if( tick_clickCat > 0 )
			{
				int posY = 110;
				if(GameMain.gameGostop.GetProcState() != 41 ) posY = Graph.lcd_ch - 390;
				// Because tick_clickCat counts down, this branch covers the banner's last four
				// frames: at 4 the line is scaled to 80% height with alpha 200, at 1 to 20% with
				// alpha 50.
				if( tick_clickCat < 5 )
				{
					PixelOp.set(Applet.gPixelOp, 1, tick_clickCat*50, 0xFF000000L);
					Graph.DrawImageScale(Applet.img_display_line, Graph.lcd_cw, posY, 0, 
								0, 0, 
								100, tick_clickCat*20, 1, 1, 0, 0, Applet.gPixelOp);
				}
				else
				{
					Graph.DrawImage(Applet.img_display_line, Graph.lcd_cw, posY, 0, 
							0, 0, 
							1, 1, 0, null);
				}
				
				// The text disappears three frames before the line, leaving only the shrinking
				// line at the end.
				if( tick_clickCat > 3 )
				{
					switch(curSelectCat) {
						case CAT_KIND_ITEM:
							Applet.tempString = ITEM_EXPLAIN_STR[curSelectCatIndex];
							break;
						case CAT_KIND_ERROR:
							Applet.tempString = SKILL_ERROR_STR[curSelectCatIndex];
							break;
					}
					
					Applet.DrawShadowString(Graph.lcd_cw, posY, 1, 
							1, 0xFFFFFFFF, 0L, Applet.tempString);
				}			
			}
		}
	}
	
	
	/**
	 * Draws the popup whose text SetError or SetMessageString wrapped into text slot 1, waiting 5
	 * frames and then growing its height over the next 5.
	 */
	public void DrawPopupMessage()
	{
		if( tick < 5 ) return;
		
		int sx = 600;
		
		ClbTextData.SetTextIndex(1);
		int h = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		
		int px = Graph.lcd_cw;
		int py = Graph.lcd_ch-(h>>1);
		// di = 5 - min(tick-5, 5), floored at 1: tick 6 gives di 4 (a quarter of full height),
		// tick 9 or later gives 1, the full (h+30).
		int di = tick - 5 > 5? 5 : tick - 5;
		di = 5-di;
		if( di <= 0 ) di = 1;
		
		PixelOp.set(Applet.gPixelOp, 1, 60, 0xFF000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);			

		Applet.DrawPopupWarn(px, Graph.lcd_ch, sx, (h+30)/di, 1, 1, runState == STATE_ERROR? 0 : 10, 8, 220, null);
		
		// Text is drawn only once the box is at full height.
		if( di <= 1 )
		{	
			Graph.SetColor(0xFF000000);
			ClbTextData.DrawCurPageText(px, py+25, 1, 1, cons.TEXT_GAP_NORMAL, -1);
		}
		
		// Text slot 0 is restored so later text calls use the default slot.
		ClbTextData.SetTextIndex(0);
	}
		
	public void Load()
	{
		// Loads the board only when it is absent, so reopening the box does not reload it; Free
		// clears it so the next SetCanvas loads it again.
		if(imgBoard == null) imgBoard = ClbLoader.CreateImage(5405);
	}

	public void Free()
	{
		mError = 0;
		tick = 0;
		DisappearClickItem();		
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;
	}
		
	/**
	 * Switches to STATE_ERROR, wraps the message for code error (0..12) into text slot 1 at width
	 * 400, and replaces all buttons with a single close button below the text.
	 */
	public void SetError(int error)
	{
		Sound.SetEf(3, 0);
		changeRunState(STATE_ERROR);
		mError = error;
		messageStr = SKILL_ERROR_STR[error];
		Sound.SetEf(3, 0);
		ClbTextData.SetTextIndex(1);
		ClbTextData.WordWrapingPage(messageStr, 400, 200, cons.TEXT_GAP_NORMAL,1);
		int h = 40 + ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		// The button sits 60 px below the text's bottom edge: with h = 40 + lines*TEXT_GAP_NORMAL,
		// py is lcd_ch + h/2.
		int py = Graph.lcd_ch + (h >> 1);
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++]
               .SetButton(17, Graph.lcd_cw, py+60, 280, 80, 1, 1, 0, 0);
		ClbTextData.SetTextIndex(0);

	}
	
	/**
	 * Opens a two-button STATE_MESSAGE popup; kind indexes SKILL_ERROR_STR through
	 * SetMessageString, and mSelect starts at 1.
	 */
	public void SetMessage(int kind)
	{
		Sound.SetEf(4, 0);
		changeRunState(STATE_MESSAGE);
		mError = kind;
		mSelect = 1;
		
		SetMessageString( mError, 1, true );
		int h = 40 + ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		int py = Graph.lcd_ch + (h >> 1);
		// Button offset (80) and size (120) are scaled by Applet.ratio_lcd.
		Applet.lcd_value = (int)(80*Applet.ratio_lcd);
		Applet.lcd_value2 = (int)(120*Applet.ratio_lcd);
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++]
               .SetButton(16, Graph.lcd_cw-Applet.lcd_value, py, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++]
       			  .SetButton(17, Graph.lcd_cw+Applet.lcd_value, py, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0);
		ClbTextData.SetTextIndex(0);
	}
	
	/**
	 * Leaves ClbTextData on slot type; callers restore slot 0 afterwards, as SetMessage does.
	 */
	public void SetMessageString(int str_idx, int type, boolean canvas_status)
	{
		messageStr = SKILL_ERROR_STR[str_idx];
		ClbTextData.SetTextIndex(type);
		ClbTextData.WordWrapingPage(messageStr, 400, 200, cons.TEXT_GAP_NORMAL,type);
	}
		
	/**
	 * Resets tick on every change; STATE_START also loads the board image, and STATE_SKILL
	 * rebuilds the slot buttons, while other states register their own buttons.
	 */
	public void changeRunState(int next)
	{
		tick = 0;
		runState = next; 
		switch (next) 
		{
			case STATE_START :
			{
				endAfterState = -1;
				tick = 0;
				Load();
				break;
			}
			case STATE_SKILL :
			{
				TouchSetting(0,0);					
				break;
			}
		}
	}
	
	
	public void changeMenuItem(int itemIndex)
	{
		itemChangeTime = 0;
		Sound.SetEf(0, 0);
	}
	
	/**
	 * Entry point that opens the box: gives it focus, clears the banner and starts the slide-in.
	 */
	public void SetCanvas(int _canvasType)
	{
		canvasType = _canvasType;
		bFocus = true;
		popup_kind = 0;
		DisappearClickItem();
		changeRunState( STATE_START );
	}

	/**
	 * Zeroes every packed item count and the game-wide use count.
	 */
	public void ItemInitialize()
	{
		ClbUtil.PackCipherShortArrayMemset(Applet.testValue, itemContents, 0, 0, itemContents.length);
		SetGameItemUseCnt(0);
	}
	
	/**
	 * Sets every item kind's count to 1.
	 */
	public void ItemInitReward()
	{
		short value = 1;
		ClbUtil.PackCipherShortArrayMemset(Applet.testValue, itemContents, value, 0, itemContents.length);
	}
	
	/**
	 * Writes the counts in their packed form, item array first and then the use count; LoadData
	 * reads them back in that same order, so the two must change together.
	 */
	public boolean SaveData()
	{
		ClbRms.writeShortArray(itemContents, 0, itemContents.length);
		ClbRms.writeInt(gameItemUseCnt);
		return true;
	}
	
	public boolean LoadData()
	{
		ClbRms.readShortArray(itemContents, 0, itemContents.length);
		gameItemUseCnt = ClbRms.readInt();
		return true;
	}
	
	/**
	 * Returns the decoded count, or 0 for a kind outside 0..9.
	 */
	public int GetItemContents(int kind)
	{
		if( kind>=0 && kind<ITEM_KIND_MAXNUM )
		{ 
			return ClbUtil.GetUnpackCipherByShortArrayIndex(Applet.testValue, itemContents, kind);
		}
		else return 0;
	}

	/**
	 * Kinds outside 0..9 are ignored without any error.
	 */
	public void SetItemContents(int kind, short v)
	{
		if( kind<0 || kind>=ITEM_KIND_MAXNUM ) return;
		ClbUtil.SetPackCipherByShortArrayIndex(Applet.testValue, itemContents, kind, v);
	}
	
	public void AddItemContents(int kind, short v)
	{
		int cur_value = GetItemContents(kind);
		SetItemContents(kind, (short)(cur_value + v));
	}
	
	public int GetGameItemUseCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, gameItemUseCnt);
	}
		
	public void SetGameItemUseCnt(int v)
	{
		gameItemUseCnt = ClbUtil.PackValueCipher(Applet.testValue, v);
	}
	
	/**
	 * Unpacks, adds, repacks, then calls Applet.works.UpdateResult(7) with the new total.
	 */
	public void AddGameItemUseCnt(int v)
	{
		int itemCnt = GetGameItemUseCnt() + v;
		SetGameItemUseCnt(itemCnt);
		Applet.works.UpdateResult(7);
	}
	
	/**
	 * Sum of decoded owned counts over all ten kinds.
	 */
	public int GetHasPlayItemAllCnt()
	{
		int all_cnt = 0;
		int cur_cnt = 0;
		
		for( int i = 0 ; i<ITEM_KIND_MAXNUM ; ++i )
		{
			cur_cnt = GetItemContents(i);
			all_cnt += cur_cnt;
		}
		
		return all_cnt;
	}
	
	public int GetHasAllItemCnt()
	{
		return GetHasPlayItemAllCnt();
	}
	
	public int GetSkillUseCntAll()
	{
		int cnt = 0;
		for(int i=0;i<ITEM_KIND_MAXNUM;++i) cnt += itemUseCounts[i];
		return cnt;
	}
	
	/**
	 * kind must lie in 0..9; unlike GetItemContents there is no range check, so any other value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public int GetItemUseCnt(int kind)
	{
		return itemUseCounts[kind];
	}
	
	public void DisappearClickItem()
	{
		curSelectCat = -1;
		tick_clickCat = 0; 
	}
	
	/**
	 * Handles a tap on slot item. The banner is restarted unless the same item's explanation is
	 * still showing, so repeated taps do not reset its timer or replay the sound. An item already
	 * used this stage raises ERROR_ALREADY_USE; with zero owned the purchase screen opens;
	 * otherwise ApplySkill runs. Returns false only for item >= ITEM_KIND_MAXNUM.
	 */
	public boolean ClickBtnItem(int item)
	{
		if(item >= ITEM_KIND_MAXNUM)	return false;
		
		if(curSelectCat != CAT_KIND_ITEM || curSelectCatIndex != item || tick_clickCat <= 0) {
			curSelectCat = CAT_KIND_ITEM;
			curSelectCatIndex = item;
			tick_clickCat = TIME_EXPLAIN_POPUP;
			Sound.SetEf(0, 0);
		}

		if(cons.BIT_CHECK(useSkillCheck, item) != 0)
		{
			SetError(ERROR_ALREADY_USE);
			return true;
		}	
		int itemCnt = GetItemContents(item);
		if(itemCnt == 0)
		{
			// no item left: go to the purchase screen
			Applet.SetChiper(5, item);
			Applet.changeNextScreenDirect(7, 1, 0, 0);
		}
		else
		{
			if(!ApplySkill(item))	return false;
		}
		return true;
	}


	public boolean CheckItemIndex(int value, int temp) {
		return true;
	}
	
}
