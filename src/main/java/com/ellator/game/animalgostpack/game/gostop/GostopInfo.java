/*
 * Cycles a one-line ticker through the default hero's record: streaks, best and worst scores and
 * money, and win-loss tallies. Each line slides in and out of view. init shows the first entry.
 * Update is called once per frame and runs a small run-state machine (appear, wait, disappear).
 * After an entry has waited long enough, it calls ChangeState() to find the next entry with
 * nonzero data, and ChangeState(cat, state) builds that entry's text into infoStr. Paint draws
 * infoStr with the offset and gray level of the current run state.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.Graph;

public class GostopInfo {

    public final static byte CAT_NORMAL = 0 ;
     
    
    public final static byte INFO_STRAIGHT_WIN_TODAY  = 0 ;
    public final static byte INFO_STRAIGHT_LOSE_TODAY  = 1 ;
    public final static byte INFO_STRAIGHT_WIN_TOTAL    = 2 ;
    public final static byte INFO_STRAIGHT_LOSE_TOTAL    = 3 ;
    public final static byte INFO_BEST_SCORE_TODAY		= 4 ;
    public final static byte INFO_BEST_SCORE_TOTAL		= 5 ;
    public final static byte INFO_BEST_MONEY_TODAY	= 6	 ;
    public final static byte INFO_BEST_MONEY_TOTAL 	= 7 ;
    public final static byte INFO_WORST_SCORE_TODAY	= 8 ;
    public final static byte INFO_WORST_MONEY_TODAY	= 9 ;
    public final static byte INFO_WINLOSE_TODAY     	= 10 ;
    public final static byte INFO_WINLOSE_TOTAL      	= 11 ;

    /**
     * Number of entries, also the modulus that wraps the index in ChangeState() and the upper
     * bound checked in Update.
     */
    public final static byte INFO_MAXNUM   = 12  ;

    
    /**
     * Titles indexed by the INFO_ constants, so the order must match them, since ChangeState(cat,
     * state) uses state directly as the index.
     */
    public final static String  info_title[] = {
    	"오늘최고연승",  
    	"오늘최고연패", 
    	"역대최고연승", 
    	"역대최고연패", 
    	"오늘최고점수",     
    	"역대최고점수",     
    	"오늘최고머니",     
    	"역대최고머니",     
    	"오늘대패한점수",     
    	"오늘대패한머니",     
    	"오늘전적",     
    	"역대전적"     
    } ;
    
    public int     cat ;
    /**
     * Index of the entry currently shown; the next search in ChangeState() starts just after it.
     */
    public int     state ;
    /**
     * Counts updates since the current entry was set and is reset only by ChangeState(cat, state),
     * so it also counts the appear frames before the 150-update wait ends.
     */
    public int     tick ;
    
    public String    infoStr ;
    
    
    /**
     * Entry to show after the disappear animation; a value outside 0..INFO_MAXNUM-1, such as the
     * -1 pushed after waiting, makes Update search for the next entry instead.
     */
    public int     nextState ;
    public int     runState ; // 0:	 wait,1 : appear, 2: disappear
    /**
     * Updates since the last run-state change; it sets the 5-step animation length in Update and
     * the offset and gray level in Paint.
     */
    public int     runState_tick ;
    public short     cycle_count ;
    
    
    

    
    public	void	init() 
    {
    	// With state at its default 0, the search begins at entry 1.
    	ChangeState() ;
     
    }
    
     
    public	void	ChangeRunState( int _state ) 
     {
    	 runState = _state  ;
    	 runState_tick  = 0 ;
     
     }

     public	void	PushState( int _next ) 
     { 
    	 
    	// Stored for Update, which applies it once the disappear animation started below has run.
    	nextState  = _next ;
    	
    	ChangeRunState(2) ;
    	
      	
     }
     
      
    public	void	ChangeState(  ) 
    {
    	// 다음 스테이트로 추출 
    	
 
    	int    sign ; //양수:	승  , 음수: 패배 
    	
    	// Zero in m_BeforeWinner selects win-streak entries and hides lose-streak ones; any other
    	// value does the reverse. Only the sign of 10 or -10 is ever tested.
    	if ( GameMain.gameGostop.m_BeforeWinner == 0 ) 
    	{
	    	
	    	sign  =  10 ; 
	    	
    	}
    	else
    	{
        	sign  =  -10 ;
        	
    	}

    	// This local shadows the field nextState, so the search leaves the field untouched.
    	int     nextState ; 
    	nextState  = state  ;
    	
    	// At most one full lap: each pass advances one entry and either skips it with continue or
    	// shows it and returns. Entry 6 has no skip test, so a lap always ends in a return.
    	for ( int i  = 0  ; i <INFO_MAXNUM ; i ++ ) 
    	{
    		nextState  ++ ;
    		// Wraps 11 back to 0, e.g. from state 10 the lap visits 11, 0, 1 and so on.
    		nextState   %= INFO_MAXNUM  ;

    		//여기서 값이 없다면 다음 정보를 검색 
    		
    		
    		switch ( nextState ) 
    	    {
    	    
    		//연승연패 기록 
    		case 0:	//INFO_STRAIGHT_WIN_TODAY
    			
    			{
	    			// Skipped after a loss (negative sign) or when the streak is zero.
	    			if ( sign < 0 || CharacterManager.defaultHeroData.m_swin_today == 0 ) 
	    			{
	    				continue ;
	        	    	
	    			}
	    			
    			}
    			break ;
    			
    		case 1:	//INFO_STRAIGHT_LOSE_TODAY
    			
    			{
	    			if ( sign >0 || CharacterManager.defaultHeroData.m_slose_today  == 0 ) 
	    			{
	    				continue ;
	    	    		
	    			}    			
    			}
    			break ;
    			
    		case 2:	//INFO_STRAIGHT_WIN_TOTAL
    			

    			{
	    			if ( sign < 0 || CharacterManager.defaultHeroData.m_swin  == 0 ) 
	    			{
	    				
	    				continue ;
	        	    	
	    			}
    			}
    			break ;
    			
    		case 3:	//INFO_STRAIGHT_LOSE_TOTAL
    			{
	    			if ( sign  > 0 || CharacterManager.defaultHeroData.m_slose  == 0 ) 
	    			{
	    				continue ;
	    	    		
	    			}
    			}
    			break ;
    			
    		case 4:	//INFO_BEST_SCORE_TODAY
    			
	    		{		
	    			if ( CharacterManager.defaultHeroData.m_MaxMultScore_today  == 0 ) 
	    			{
	    				continue ;	    	    		
	    			}
	    		}
	    		break ;
    		
    		case 5:	//INFO_BEST_SCORE_TOTAL
    	
	    		{		
	    			if ( CharacterManager.defaultHeroData.m_MaxMultScore  == 0 ) 
	    			{
	    				continue ;
	    	    		
	    			}
	    		}
	    		break ;

    		// Always shown, with no zero check.
    		case 6:	//INFO_BEST_MONEY_TODAY    			
    			break ;
    			
    			
    		case 7:	//INFO_BEST_MONEY_TOTAL     		
    			
    			{
	    			if ( CharacterManager.defaultHeroData.m_MaxMoney  == 0 ) 
	    			{
	    				continue ;	    	    		
	    			}
    			}
    			break ;
    			
    		case 8:	//INFO_WORST_SCORE_TODAY  
    			
	    		{		
	    			if ( CharacterManager.defaultHeroData.m_MaxScoreLose_today  == 0 ) 
	    			{
	    				continue ;
	    	    		
	    			}
	    		}
    			break ;
    			
    		case 9:	//INFO_WORST_MONEY_TODAY
    			

    			{
	    			if ( CharacterManager.defaultHeroData.m_MaxMoneyLose_today  == 0 ) 
	    			{
	    				continue ;
	    	    		
	    			}
	    		}
    			break ;
    			
    		case 10:	//INFO_WINLOSE_TODAY   			

    			{
	    			// Skipped only when both tallies are zero; either one being nonzero is enough
	    			// to show it.
	    			if ( CharacterManager.defaultHeroData.m_win_today  == 0 && 
	    					CharacterManager.defaultHeroData.m_lose_today == 0				
					 ) 
	    			{
	    				continue ;
	    	    		
	    			}
	    		}
    			break ;
    			
    		case 11:	//INFO_WINLOSE_TOTAL
    			

    			{
	    			if ( CharacterManager.defaultHeroData.m_win  == 0 && 
	    					CharacterManager.defaultHeroData.m_loss == 0 
	    					) 
	    			{
	    				continue ;	    	    		
	    			}
    			}
    			break ;
    	    }
    	    
    		// Shows the found entry and starts its appear animation.
    		ChangeState(  CAT_NORMAL ,  nextState  ) ;
    		
    		return  ;
    		
    	}
    	
    	
    	
    
    }

    
    
    /**
     * Makes _state the shown entry: resets tick, builds infoStr as its title, a colon and the
     * formatted value, and starts the appear animation. _state must lie in 0..INFO_MAXNUM-1, since
     * it indexes info_title outside the try block.
     */
    public	void	ChangeState( int _cat , int _state  ) 
    {
    	// 현재 상태에서 출력의 내용을 추출 
    	cat  = _cat ;
    	state = _state ;
    	tick   = 0 ;
     
    	infoStr  = info_title[state] + ": ";
    	
    	ChangeRunState(1) ;
    	
   		// Any exception while formatting is swallowed, leaving infoStr with whatever had been
   		// appended before it.
   		try {
    	
   	    	switch ( state ) 
   	    	{
   	    	case 0:	//INFO_STRAIGHT_WIN_TODAY
   	
   	    		{
   	    			infoStr  += (int)CharacterManager.defaultHeroData.m_swin_today + "승" ;
   	    		}
   	    		break ;
   	    		
   	    	case 1:	//INFO_STRAIGHT_LOSE_TODAY
   	    		{
   	    			// Prints the negated field followed by 패, so a stored -3 reads as 3패.
   	    			infoStr  += -CharacterManager.defaultHeroData.m_slose_today + "패" ;
   	    		}
   	    		break ;
   	    		
   	    	case 2:	//INFO_STRAIGHT_WIN_TOTAL
   	    		{
   	    			infoStr  +=  (int)CharacterManager.defaultHeroData.m_swin + "승" ;
   	    		}
   	    		break ;
   	    		
   	    	case 3:	//INFO_STRAIGHT_LOSE_TOTAL 
   	    		{
   	    			infoStr  +=  -CharacterManager.defaultHeroData.m_slose + "패" ;
   	    		}
   	    		break ;
   	    		
   	    	case 4:	//INFO_BEST_SCORE_TODAY 
   	    		{
   	    			// Scores are formatted by Applet.ConvertNumberDotString; money entries use
   	    			// ConvertMoneyString with 1 as the second argument.
   	    			infoStr  +=  Applet.ConvertNumberDotString(CharacterManager.defaultHeroData.m_MaxMultScore_today) + "점" ;
   	    		}
   	    		break ;
   	    		
   	    	case 5:	//INFO_BEST_SCORE_TOTAL
   	    		{
   	    			infoStr  +=  Applet.ConvertNumberDotString(CharacterManager.defaultHeroData.m_MaxMultScore) + "점" ;
   	    		}
   	    		break ;
   	    		
   	    		
   	    	case 6:	//INFO_BEST_MONEY_TODAY
   	    		{
   	    			infoStr  +=  Applet.ConvertMoneyString(CharacterManager.defaultHeroData.m_MaxMoney_today ,1);
   	    		}
   	    		break ;
   	    		
   	    	case 7:	//INFO_BEST_MONEY_TOTAL
   	    		{
   	    			infoStr  +=  Applet.ConvertMoneyString(CharacterManager.defaultHeroData.m_MaxMoney ,1);
   	    		}
   	    		break ;
   	    		
   	    	case 8:	//INFO_WORST_SCORE_TODAY 
   	    		{
   	    			infoStr  +=   Applet.ConvertNumberDotString(CharacterManager.defaultHeroData.m_MaxScoreLose_today ) + "점";
   	    		}
   	    		break ;
   	    		
   	    	case 9:	//INFO_WORST_MONEY_TODAY
   	    		{
   	    			infoStr  +=  Applet.ConvertMoneyString(CharacterManager.defaultHeroData.m_MaxMoneyLose_today ,1);
   	    		}
   	    		break ;
   	    		
   	    		
   	    	case 10:	//INFO_WINLOSE_TODAY
   	    		{
   	    			int sum = CharacterManager.defaultHeroData.m_win_today + CharacterManager.defaultHeroData.m_lose_today ;
   	    		
   	    			// Guards the division for the rate: 7 wins and 3 losses give 7*100/10, shown
   	    			// as 승률70%; with no games the rate part is left off.
   	    			if ( sum > 0 )  
   	    			{
   	    				// %% writes a literal percent sign.
   	    				String str = String.format("%d승%d패(승률%d%%)", 
   	    						CharacterManager.defaultHeroData.m_win_today, 	 
   	    						CharacterManager.defaultHeroData.m_lose_today,
							(CharacterManager.defaultHeroData.m_win_today*100/(sum))) ;	
   	    				infoStr  += str ; 
   	    			
   	    			}
   	    			else 
   	    			{
   	    				String str = String.format("%d승%d패", CharacterManager.defaultHeroData.m_win_today, 	 
   	    						CharacterManager.defaultHeroData.m_lose_today) ;	
   	    				infoStr  +=  str  ;
   	    			}
   	    		}
   	    		break ;
   	    		
   	    		
   	    	case 11:	//INFO_WINLOSE_TOTAL
   	    		{
   	    			// Same logic as the daily tally but with lifetime counters; the rate is
   	    			// truncated, e.g. 2 wins of 3 gives 66.
   	    			int sum = CharacterManager.defaultHeroData.m_win + CharacterManager.defaultHeroData.m_loss ;
   	    			if ( sum > 0 ) 
   	    			{
   	    				String str = String.format("%d승%d패(승률%d%%)", 
   	    						CharacterManager.defaultHeroData.m_win, 	 
   	    						CharacterManager.defaultHeroData.m_loss,
   	    						( CharacterManager.defaultHeroData.m_win*100/(sum))) ;	
   	    				infoStr  += str  ;
   	    			}
   	    			else 
   	    			{
   	    				String str = String.format("%d승%d패", CharacterManager.defaultHeroData.m_win, 	 
   	    						CharacterManager.defaultHeroData.m_loss) ;	
   	    				infoStr  += str  ;
   	    			}
   	    		}
   	    		
   	    		break ;
   	    	}
   		}catch (Exception e ) {}



    }

    /**
     * Advances the ticker one frame. Appear lasts until runState_tick passes 5, and then the entry
     * waits. Once tick passes 150 it pushes -1 to start disappearing. After another 6 updates it
     * shows nextState if that is in range, or else searches with ChangeState().
     */
    public	void	Update(     ) 
    {
    	// Tick 업데이트 진행      
    	tick  ++ ;
    	runState_tick  ++ ; 
    	
    	
    	switch ( runState  ) 
    	{
    	case 1:///	  appear
    		
    			// runState_tick is not reset here, but the wait branch reads only tick.
    			if ( runState_tick  >5 ) runState = 0 ; 
    		
    		break ;
    		
    	case 2://	disappear
    		
    		{
    			if ( runState_tick  >5 ) 
    			{ //다음 정보로 진출 

	    	    	if ( nextState >= 0 && nextState < INFO_MAXNUM ) 
	    	    		ChangeState( CAT_NORMAL ,  nextState  ) ; 
	    	    	else 
	    	    		ChangeState(   ) ;
	    	    	
    			}
    		}
    		
    		break ;    	
    		
    	default: //0 WAIT
    		{
    			if ( tick   >150 ) 
    			{
    				// PushState switches runState to 2, so this fires once per entry; -1 makes the
    				// disappear step search for the next entry.
    				PushState(-1) ; //무조건 변경시키자 
    			}

    		}
    		break ;    		    		
    	}


    }


     /**
      * 
      * 해당 위치에 출력 
      * 
      */
    public	void	Paint( int x , int y  ) 
    {

    	
        int  cry = 0 ;
        // Color kept while waiting, with all bits set.
        long cc = 0xffffffff ;
    	
    	switch ( runState ) 
    	{
    	case 1:
    		{//	  appear

    		 // Appear slides the text down into place: runState_tick 0 gives cry -25, and 5 gives
    		 // 0.
    		 cry =    - (5 - runState_tick) * 5;     
    		// Gray level (equal R, G and B) rises 40 per step, from 0 at step 0 to 200 at step 5.
    		// Disappear below runs the same ramp in reverse while moving the text down 5 px per
    		// step.
    		int color = 40*runState_tick ;
    		
    		cc = 0xff000000|(color<<16)|(color<<8)|color;
    		
    		}
    
    		break ;
    		
    	case 2://	disappear
    		{
    			cry = runState_tick*5 ;     
    			int color = (5 - runState_tick)*40 ;
    		
    			cc = 0xff000000|(color<<16)|(color<<8)|color;		
    		}
    	    
    		break ;

    	default:
    		break ;
    		
    	}

    	// Limits drawing to a 30-pixel band across the screen width, starting 2 px above y, so
    	// text offset by cry is cut off at the band edges.
    	Graph.SetClip( 0, y-2 , Graph.lcd_w  , 30   , 0 , 1 );

    	Graph.SetColor(  cc ) ;

    	Graph.DRAWSTRING( x, y+cry , 0 , 1 , infoStr  ) ; 
    	
    	// Restores the clip so later drawing is not confined to the band.
    	Graph.ResetClip( ) ;
    	
    	
    }



}
