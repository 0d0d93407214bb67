/*
 * Animates a character picture with effects that can run at the same time. state is a bit mask
 * where bit i marks effect i (1 to 7) as active, state_tick[i] counts its remaining updates and
 * state_param[i] holds its parameter. ChangeState or ChangeStateByParam start effects, and Update
 * counts them down and clears each bit at zero. Draw or Draw2 read the remaining ticks every frame
 * to get size, offset, rotation and tint before drawing. fastMoveY and idleMoveY add extra
 * vertical offsets.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class SceneCharacter {

	//캐릭터 관련 효과  
    public int 	state ; 

    /**
     * Indexed by effect number; slot 0 (normal) is only ever cleared, never counted down.
     */
    public int     state_tick[] ;
    public long    state_param[]; 
    
    public int fastMoveY;
    
    public static  final  int STATE_NORMAL  = 0 ;        // 기본 상태 
    public static  final  int STATE_SHINE  = 1 ;
    public static  final  int STATE_EXPAND  = 2 ;
    public static  final  int STATE_SHRINK  = 3 ;
    public static  final  int STATE_ROT_SHAKE  = 4  ;         
    public static  final  int STATE_DOWN_MOVE  = 5 ;         
    public static  final  int STATE_SHAKE_X  = 6 ;      
    public static  final  int STATE_SHAKE_Y  = 7 ;         
    public static  final  int STATE_MAXNUM  = 8 ;
    
    
    public int     idleState ;
    public int     idleSub ;
    public int     idleMoveY ;
    
    
    public int     actionStackCnt ; 

	
    /**
     * Allocates the per-effect arrays; state starts at 0, so no effect is active until one is
     * started.
     */
    public SceneCharacter()
	{
    	{
    		state_tick  = new int [ STATE_MAXNUM  ]  ;
    		state_param = new long [ STATE_MAXNUM  ]  ;
    		
    	}
    	
    	fastMoveY  = 0 ;
    	idleState  = 0 ;
    	idleSub = 0 ; 
    	idleMoveY = 0 ;
	}

    /**
     * Clears every effect, the action counter and the idle offsets.
     */
    public	void	Initialize() 
    {
    	ChangeState( STATE_NORMAL  , 0  ) ;

    	actionStackCnt = 0  ;

    	IdleZero() ;
    
    }
    
    public	void	ChangeState( int _state  , long _param   ) 
    {
    	// Zero or a negative value clears every effect with its tick and parameter. Values 1 to 7
    	// add one effect without touching the others, and larger values are ignored. Restarting an
    	// active effect resets its countdown to the full limit.
    	if( _state <= STATE_NORMAL  ) 
    	{
    		state = STATE_NORMAL  ;
    		
    		ClbUtil.memset(state_tick, 0, 0 , STATE_MAXNUM  ) ;
    		ClbUtil.memset(state_param, 0L, 0 , STATE_MAXNUM  ) ;
    	}
    	else 
    	if ( _state <STATE_MAXNUM   ) 
    	{    		//여기서 몇번까지 진행할지 결정한다/ 
    		state  |= (1 << _state )  ;
    		state_tick[_state] = GetStateLimitTick( _state ) ;
    		state_param[_state] = _param ;
    	}
    
    }
    
    public	void	ChangeStateByParam( long returnGold , long entry ) 
    {
    	// A positive returnGold picks expand or down-move at 50% each, plus the bottom geometry
    	// effect. Otherwise a shake is picked (40% vertical, 40% horizontal, 20% rotating)
    	// together with a shine whose parameter 0xffff0000 is later passed to PixelOp.set.
    	if( returnGold > 0 ) 	
    	{
    		if( ClbUtil.Rand(100)< 50 )
    			ChangeState(STATE_EXPAND , 0 ) ;
    		else 
    			ChangeState(STATE_DOWN_MOVE  , 0 ) ;
    		
    		GameMain.geoRect.AddEff_Bottom() ;
    	}
    	else{
    		int t = ClbUtil.Rand(100)  ;
    		
    		if ( t < 40 ) 
    			ChangeState(STATE_SHAKE_Y , 0  ) ;
    		else 
    		if ( t < 80 ) 
    			ChangeState(STATE_SHAKE_X , 0  ) ;
    		else 
    			ChangeState(STATE_ROT_SHAKE , 0  ) ; 

    		ChangeState(STATE_SHINE  , 0xffff0000  ) ;
    			
    		
    	}
    	
    	// Counts every call, whichever branch ran.
    	actionStackCnt   ++ ;
    	
    }

    
    public	int		CheckState( int _state ) 
    { 
    	
    	// Returns the masked bit itself, e.g. 4 for effect 2 rather than 1, so test the result
    	// against zero.
    	return ( state & (1 << _state )  ); 
    	
    }

    
    public	void	Update(   ) 
    {
    	
    	// 모든 이펙트 업데이트
    	
    	for ( int i = 1 ; i <STATE_MAXNUM  ; i  ++ ) 
    	{
    		if(( state& (1<<i) ) !=0 )
    		{
    			state_tick[ i]  -- ; 
    			// Ticks count down from the limit; clearing the bit at zero stops the effect from
    			// being drawn or counted further.
    			if ( state_tick [i] <=0) 
    			{
    				//TICK 초과시 출력 종료
    				state ^= (1<<i) ; 
    			}
    		}
    	}
    	
    	if(fastMoveY != 0){
    		// Decays by 8/9 per update with integer truncation, e.g. 90, 80, 71, 63; 1 or -1
    		// becomes 0 in one step.
    		fastMoveY *= 8;
    		fastMoveY /= 9;
    	}
    	
      }


    
    public	void	IdleZero() 
    {

    	idleState  = 0 ;
    	idleSub = 0 ;
    	idleMoveY = 0 ;

    }



    
    public	void	Draw( myImage img , int x , int y ) 
    {
    	Applet.gPixelOp.kind = 0 ;
    	
    	//state 
    	int w = 105  ;
    	int h = 105  ;
    	int sx = 0 ;
    	int sy = 0 ;
    	int degree = 0 ; 
    	
    	// Effects are applied in bit order and add up: offsets from several shakes sum, and shrink
    	// reduces a width that expand has already grown.
    	for ( int i = 1 ; i <STATE_MAXNUM  ; i  ++ ) 
    	{
    		if(( state& (1<<i) ) ==0 )continue ; 
    		
    		switch ( i ) 
    		{
    		case SceneCharacter.STATE_SHINE:    		
    			{
    				// Shine counts down from 20. While t runs from 20 to 10, the strength
    				// 25*(20-t) rises from 0 to 250; below 10, 25*t falls back to 25 at t 1.
    				if ( state_tick[i]<10 ) PixelOp.set( Applet.gPixelOp ,4 , 25*state_tick[i] ,state_param[i] ) ;
    				else 
    					PixelOp.set( Applet.gPixelOp ,4 , 25* (20-state_tick[i]) ,state_param[i] ) ;
    			}
    			break ;
    			
    		// Expand lasts 10 ticks: width grows 2 px per tick to a peak of 115 at t 5, then
    		// shrinks back, e.g. t 8 gives 105+4 = 109. h follows w, so the image stays square.
    		case SceneCharacter.STATE_EXPAND	:	
	    		{
	    			//확대축소 
	    			if ( state_tick[i] <5 ) w += state_tick[i]*2 ;
	    			else if ( state_tick[i] <10 ) w += (10-state_tick[i])*2 ;
	    			h = w ;
	    		}
    			break ;
    			
    		// Shrink lasts 10 ticks. For t 9 to 5, width drops by 10-t with a fixed 40 px lift;
    		// below 5, width drops by t and the lift is 7t.
    		case SceneCharacter.STATE_SHRINK    	:
	    		{
	    			if ( state_tick[i] <5 ) {w -= state_tick[i]  ; sy -= state_tick[i] * 7  ;}
	    			else if ( state_tick[i] <10 ) {w -= (10-state_tick[i])  ; sy -= 5*8  ;}        	
	    			h = w ;
	    		}
    			break ;
    			
    		case SceneCharacter.STATE_ROT_SHAKE :    	
	    		{
	    			// Angle swings between -6 and 6 with a 12-tick period: t%12 of 0 gives |6|-3 =
	    			// 3, doubled to 6, and t%12 of 6 gives -6. The lift of 30 holds throughout.
	    			degree = cons.ABS( ( 6-state_tick[i] %12) ) -3 ; degree *= 2 ; degree %= 360 ;	    			
	    			sy  -= 3 * 10;	    			
	    		}
	    		break ;
    		
    		
    		case SceneCharacter.STATE_DOWN_MOVE  :  
	    		{
	    			// Offset ramps 8 px per tick, from 0 at t 160 to -640 at t 80, then back
	    			// toward 0.
	    			sy -= 8 * ( state_tick[i]<80 ? state_tick[i]  : (160- state_tick[i]) ) ;
	    		}   
            break ;
            

            case SceneCharacter.STATE_SHAKE_X    :    	            
				{	    			
					// Alternates sign every tick with shrinking amplitude: t 15 gives +30 and t 14
					// gives -28.
					sx +=  ( state_tick[i]%2 ==1 ) ? state_tick[i]*2  : -state_tick[i]*2 ;	
				}
            	break ;
            	
            case SceneCharacter.STATE_SHAKE_Y    :    	            
				{    			
					if ( state_tick[i]%2 ==1 ) 
						sy += state_tick[i]*2 ;
					else
						sy -= state_tick[i]*2 ;	
					// Fixed 20 px raise on top of the vertical shake.
					sy -= 20;	    			
				}
            	break ;
            	
    		}
    	}

    	
     	// Adds every offset plus the fixed -10, then draws at width w and height h with the
     	// rotation.
     	Applet.DrawPictureFull(img,x+sx, y+sy + fastMoveY + idleMoveY - 10  ,1,1,0 , w , h ,  degree , 0 ,  Applet.gPixelOp) ;

    }

    
    
    /**
     * Computes the same offsets, size and angle as Draw but paints through
     * Graph.DrawImageRotateZoom, forwarding viewOfs.
     */
    public	void	Draw2( myImage img , int x , int y  , int viewOfs) 
    {
    	Applet.gPixelOp.kind = 0 ;
    	
    	//state 
    	int w = 105  ;
    	int h = 105  ;
    	int sx = 0 ;
    	int sy = 0 ;
    	int degree = 0 ; 
    	
    	
    	for ( int i = 1 ; i <STATE_MAXNUM  ; i  ++ ) 
    	{
    		if(( state& (1<<i) ) ==0 )continue ; 
    		
    		switch ( i ) 
    		{
    		case SceneCharacter.STATE_SHINE:    		
    			{
    				if ( state_tick[i]<10 ) PixelOp.set( Applet.gPixelOp ,4 , 25*state_tick[i] ,state_param[i] ) ;
    				else 
    					PixelOp.set( Applet.gPixelOp ,4 , 25* (20-state_tick[i]) ,state_param[i] ) ;
    			}
    			break ;
    			
    		case SceneCharacter.STATE_EXPAND	:	
	    		{
	    			//확대축소 
	    			if ( state_tick[i] <5 ) w += state_tick[i]*2 ;
	    			else if ( state_tick[i] <10 ) w += (10-state_tick[i])*2 ;
	    			h = w ;
	    		}
    			break ;
    			
    		case SceneCharacter.STATE_SHRINK    	:
	    		{
	    			if ( state_tick[i] <5 ) {w -= state_tick[i]  ; sy -= state_tick[i] * 7  ;}
	    			else if ( state_tick[i] <10 ) {w -= (10-state_tick[i])  ; sy -= 5*8  ;}        	
	    			h = w ;
	    		}
    			break ;
    			
    		case SceneCharacter.STATE_ROT_SHAKE :    	
	    		{
	    			degree = cons.ABS( ( 6-state_tick[i] %12) ) -3 ; degree *= 2 ; degree %= 360 ;	    			
	    			sy  -= 3 * 10;	    			
	    		}
	    		break ;
    		
    		
    		case SceneCharacter.STATE_DOWN_MOVE  :  
	    		{
	    			sy -= 8 * ( state_tick[i]<80 ? state_tick[i]  : (160- state_tick[i]) ) ;
	    		}   
            break ;
            

            case SceneCharacter.STATE_SHAKE_X    :    	            
				{	    			
					sx +=  ( state_tick[i]%2 ==1 ) ? state_tick[i]*2  : -state_tick[i]*2 ;	
				}
            	break ;
            	
            case SceneCharacter.STATE_SHAKE_Y    :    	            
				{    			
					if ( state_tick[i]%2 ==1 ) 
						sy += state_tick[i]*2 ;
					else
						sy -= state_tick[i]*2 ;	
					sy -= 20;	    			
				}
            	break ;
            	
    		}
    	}
    	
     	Graph.DrawImageRotateZoom( img ,  x+sx, y+sy + fastMoveY + idleMoveY- 10  ,  0, viewOfs ,  0 ,  w , h ,  1, 1  ,degree, 0 , 0  , Applet.gPixelOp);
     	
    }

    
    
    /**
     * Countdown length per effect: 20 for shine, 10 for expand and shrink (they fall through to
     * the initial value), 30 for the rotating shake, 160 for down-move, 15 for either shake, and 0
     * for anything else.
     */
    public int     GetStateLimitTick( int _state  ) 
    {
    	int tick = 10  ;
    	
    	switch ( _state ) 
    	{
    	
    	case STATE_SHINE  :
    		tick  = 20 ;
    		break ; 
    	case STATE_EXPAND    :
    	
    	case STATE_SHRINK    :
    		break ;

    	case STATE_ROT_SHAKE    :
    		tick  =30 ;
    		break ;
    	
    	case STATE_DOWN_MOVE      :
    		tick = 160 ;
    		break ;
    		
    	case STATE_SHAKE_X  :        
    	case STATE_SHAKE_Y     :
    		tick = 15 ; 
    		break ;
    		
    	default :
    		tick = 0 ;
    		break ;
    		
    	}
    
    	return tick  ;
    }


}
