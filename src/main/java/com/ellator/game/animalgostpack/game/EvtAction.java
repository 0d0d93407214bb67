/*
 * Runs a small queue of up to three timed on-screen event effects for a Go-Stop card game, each
 * held in an EvtActionPart slot of a GameEvtAction. Set fills the next free slot with the event
 * kind, its parameters, its tick limits, its images and animation, and plays its sound or voice
 * line. Run advances every slot once per frame and frees finished ones. Draw paints each slot from
 * the same tick and run state, and InputKey and _ForceExit cut slots short. A slot passes through
 * run state 1, then 0, then ends through 2 or 3. Every method reads and writes that shared state,
 * so a maintainer must keep the tick and state rules consistent across all of them.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.EvtActionPart;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.gostop.GamePlayer;
import com.ellator.game.animalgostpack.game.gostop.Game_Gostop;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.stVector2;

/**
 * The class keeps no fields of its own. All queue state lives in the GameEvtAction passed to each
 * method, so one instance can serve any number of queues.
 */
public class EvtAction {

	public static final int EVEACT_NONE = 0;
	
	public static final int EVEACT_MISSION_GAIN = 1;
	public static final int EVEACT_MISSION_SUCCESS = 2;

	public static final int EVEACT_BIG_WIN = 3;
	public static final int EVEACT_MEGA_WIN = 4;
	public static final int EVEACT_SLOT_MISSION = 5;
	
	
	/**
	 * Any kind at or above this value makes Set read the current player from GameMain.gameGostop.
	 * Kinds below it never touch the player, which may stay null for them.
	 */
	public static final int EVEACT_HEADING = 50;

	public static final int EVEACT_FIRST_GO = 51;
	public static final int EVEACT_GO = 52;
	
	public static final int EVEACT_STOP = 53;
	
	public static final int EVEACT_SHAKE = 54;	

	public static final int EVEACT_CARD_4 = 55;	
	public static final int EVEACT_NINECARD_COM = 56;
	public static final int EVEACT_WARN_GODORY = 57;
	
	
	public static final int EVEACT_WARNING_CHUNG = 58;
	public static final int EVEACT_WARNING_HONG = 59;
	public static final int EVEACT_WARNING_CHO = 60;
	public static final int EVEACT_WARNING_GWANG = 61;

	
	public static final int EVEACT_TAKE_PEE = 62;
	public static final int EVEACT_TAKE_PEE_NOT = 63;
	public static final int EVEACT_TAKE_PEE_LACK = 64;

	public static final int EVEACT_TAKE_CARD = 65;
	public static final int EVEACT_TAKE_CARD_NOT = 66;
	
	public static final int EVEACT_FORCE_GOPAK = 67;
	
	public static final int EVEACT_GWANG_3 = 68;
	public static final int EVEACT_GWANG_4 = 69;
	public static final int EVEACT_GWANG_5 = 70;
	
	public static final int EVEACT_GODORY = 71;
	public static final int EVEACT_CHUNGDAN = 72;
	public static final int EVEACT_HONGDAN = 73;
	public static final int EVEACT_CHODAN = 74;
	
	public static final int EVEACT_EQUALHIT = 75;
	public static final int EVEACT_KISS = 76;

	public static final int EVEACT_BBAK    = 77;
	public static final int EVEACT_BBAK_FIRST    = 78;
	public static final int EVEACT_BBAK_STRITE    = 79;
	public static final int EVEACT_BBAK_3    = 80;
	
	public static final int EVEACT_ALL_THREE    = 81;
	
	public static final int EVEACT_BOMB    = 82;
	public static final int EVEACT_EAT_BBAK    = 83;
	
	public static final int EVEACT_MISSION_CLEAR    = 84;
	
	public static final int EVEACT_NAGARY    = 86;
	
	public static final int EVEACT_MAXNUM  = 89; 
	
	
	public static final int GAME_EVENT_MAXNUM = 10;
	
	public EvtAction() {
	}
	
	/**
	 * Lets a key or tap act on the first queued part that is in none of run states 1, 2 or 3. A
	 * true result means the input was consumed, even when the part keeps running. A keycode of 0
	 * and a queue with no such part both return false. A skip works only once mTick passes the
	 * part's skipOutTick. For example, STOP has skipOutTick 15, so a tap at tick 10 is swallowed
	 * and a tap at tick 16 ends it.
	 */
	public boolean InputKey( GameEvtAction _evtAction, int keycode )
	{
		if( keycode == 0 ) return false;
		for( int i=0;i<_evtAction.eventCnt;i++ ) {
			if( _evtAction.eventPart[i].runState == 2 ||
					_evtAction.eventPart[i].runState == 3 ||
					_evtAction.eventPart[i].runState == 1 ) continue;
			// Only the first eligible part is examined, because every path below returns.
			switch( _evtAction.eventPart[i].mEventKind ) 
			{
			// A mission success swallows input but cannot be skipped by it. Run ends it when its
			// tick limit runs out.
			case EVEACT_MISSION_SUCCESS :
				return true;

			case EVEACT_BIG_WIN :
			case EVEACT_MEGA_WIN :
			case EVEACT_SLOT_MISSION :		
				// The tick at the moment of the skip goes into mEventParam_7 before the move to
				// state 2. Run does the same when these kinds time out.
				if( _evtAction.eventPart[i].mTick > _evtAction.eventPart[i].skipOutTick )
				{
					_evtAction.eventPart[i].mEventParam_7 = _evtAction.eventPart[i].mTick;
					_evtAction.ChangeRunState( i, 2 );
					
				}
				return true;
			case EVEACT_GO:
			case EVEACT_STOP:
			case EVEACT_MISSION_CLEAR:
			case EVEACT_NAGARY:
			
			case EVEACT_CHUNGDAN:
			case EVEACT_HONGDAN:
			case EVEACT_CHODAN:
			case EVEACT_GWANG_3:
			case EVEACT_GWANG_4:
			case EVEACT_GWANG_5:		
			case EVEACT_GODORY:
			case EVEACT_EQUALHIT:
			case EVEACT_KISS:
			case EVEACT_BBAK:
			case EVEACT_BBAK_FIRST:
			case EVEACT_BBAK_STRITE:
			case EVEACT_BBAK_3:
			case EVEACT_ALL_THREE:
			case EVEACT_BOMB:
				// click to skip
				
				if( _evtAction.eventPart[i].mTick > _evtAction.eventPart[i].skipOutTick )
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				return true;
			// These kinds never reach the queue, because Set returns early for them. Their cases
			// here only make sure such a part would swallow input without being skipped.
			case EVEACT_TAKE_CARD:
			case EVEACT_TAKE_CARD_NOT:
				
			case EVEACT_TAKE_PEE:
			case EVEACT_TAKE_PEE_NOT:
			case EVEACT_TAKE_PEE_LACK:
				return true;	// no skip
			}
			
			// Any other kind, such as the warnings, SHAKE, CARD_4 or FIRST_GO, ends through state
			// 2 once past skipOutTick.
			if( _evtAction.eventPart[i].mTick > _evtAction.eventPart[i].skipOutTick )
			{
				_evtAction.ChangeRunState( i, 2 );
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns false when any queued part is a mission success, big win, mega win or slot mission.
	 * In every other case it returns true, including when the queue is empty.
	 */
	public boolean CheckAutoProcess( GameEvtAction _evtAction )
	{
		boolean b=true;
		for( int i=0;i<_evtAction.eventCnt;i++ ) {
			if( _evtAction.eventPart[i].mEventKind == EvtAction.EVEACT_MISSION_SUCCESS ||

					_evtAction.eventPart[i].mEventKind == EvtAction.EVEACT_BIG_WIN ||
					_evtAction.eventPart[i].mEventKind == EvtAction.EVEACT_MEGA_WIN ||
					_evtAction.eventPart[i].mEventKind == EvtAction.EVEACT_SLOT_MISSION )
			{
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Queues one event, or for some kinds only reacts to it. HEADING plays a sound and returns.
	 * The TAKE kinds may trigger a voice line and a face change for the other player, then return.
	 * None of these three reach the queue. The other kinds are written into slot eventCnt and
	 * started in state 1. The seven params are stored as given, and their meaning depends on the
	 * kind. For example, BBAK and BOMB read mEventParam and mEventParam_2 as a screen position.
	 */
	public void Set( GameEvtAction _evtAction, int eventUser, int eventKind, int param_1, int param_2, int param_3, int param_4, int param_5, int param_6, int param_7 )
	{
		GamePlayer player=null;
		Game_Gostop gameGostop=null;
		if( eventKind >= EVEACT_HEADING )
		{
			gameGostop = GameMain.gameGostop;
			// This is the player whose turn it is now. The voice lines below, and the OtherPlayer
			// card checks, are all taken from this player's point of view.
			player = gameGostop.m_Player[gameGostop.m_CurPlayer];
			
			if( eventKind == EVEACT_HEADING) 
			{
				Sound.SetEf( 27, 0 );
				return;
			}
			else
			{
				switch( eventKind )
				{
					case EVEACT_TAKE_PEE:
					case EVEACT_TAKE_PEE_NOT:
					case EVEACT_TAKE_PEE_LACK:
						if( eventKind == EVEACT_TAKE_PEE ) {
							if( player.OtherPlayer.GetCardCount( 8 ) > 0 )
							{
								 GameMain.SetVoiceSound( player.gameCha.m_style, 54, param_1 , 0, 0 );
							}
							
							// (eventUser+1)%2 picks the other seat of the two: user 0 gives seat
							// 1, and user 1 gives seat 0.
							CharacterManager.ChangeCharFaceControl( gameGostop.m_Player[(eventUser+1)%2].gameCha.cha_kind, 2,  30, false, (eventUser+1)%2 );
						}
						return;
						
					case EVEACT_TAKE_CARD:
					case EVEACT_TAKE_CARD_NOT:
						if( eventKind == EVEACT_TAKE_CARD ) {
							
							if( player.OtherPlayer.GetCardCount( param_1) > 0 )
								GameMain.SetVoiceSound( player.gameCha.m_style, 55, 1, param_1 , 0 );
							
							CharacterManager.ChangeCharFaceControl( gameGostop.m_Player[(eventUser+1)%2].gameCha.cha_kind, 2,  30, false, (eventUser+1)%2 );
						}
						return;
				}
			}
		}
		
		// The queue holds at most three parts. Any further event is dropped without a sound or
		// voice line.
		if( _evtAction.eventCnt >= 3 ) {
			return;
		}
		
		int i;
		i = _evtAction.eventCnt;
		
		// The slot is about to be reused, so its previous images go through the queue's ImgRelease
		// before new ones are loaded.
		_evtAction.ImgRelease( i );
		EvtActionPart part = _evtAction.eventPart[i];
		part.mEventKind = eventKind;
		
		part.mEventUser = eventUser;
		
		part.mEventParam = param_1;
		part.mEventParam_2 = param_2;
		part.mEventParam_3 = param_3;
		part.mEventParam_4 = param_4;
		part.mEventParam_5 = param_5;
		part.mEventParam_6 = param_6;
		part.mEventParam_7 = param_7;
		
		// mTick is the clock for every timing rule in Run, InputKey and Draw. It must start at 0
		// for the limits below to mean the same thing each time.
		part.mTick = 0;
		part.mStackTick = 0;
		
		
		_evtAction.ChangeRunState( i, 1 );
		
		_evtAction.bAction = true;
		
		// Every queued kind except HEADING sets the queue's pause flag. HEADING never reaches this
		// point, because Set returned for it earlier.
		if( eventKind != EvtAction.EVEACT_HEADING )	
		{
			_evtAction.bGamePause = true;
			part.bGamePause = true;
		}
		else
		{
			part.bGamePause = false;
		}
		// This is the default lifetime in ticks. Kinds that set no maxTick of their own, such as
		// EQUALHIT, KISS, BBAK and BOMB, time out in Run after tick 60.
		part.maxTick = 60;
		
		switch( eventKind )
		{
		
			case EVEACT_MISSION_GAIN:
				part.skipOutTick = 40;
				part.maxTick = 60;
				break;
			case EVEACT_MISSION_SUCCESS :
				part.skipOutTick = 70;
				part.maxTick = 70;
				Sound.SetEf( 19, 1 );
				break;
			case EVEACT_BIG_WIN:
				part.ppImg[0] = ClbLoader.CreateImage( 638, 0 ,0 );
				part.skipOutTick = 30;
				part.maxTick = 69;
				Sound.SetEf( 33 );
				break;
			case EVEACT_MEGA_WIN :
				part.ppImg[0] = ClbLoader.CreateImage( 639, 0 ,0 );
				part.skipOutTick = 30;
				part.maxTick = 69;
				Sound.SetEf( 33 );
				break;	
			case EVEACT_SLOT_MISSION :
				part.ppImg[0] = ClbLoader.CreateImage( 643, 0 ,0 );
				part.skipOutTick = 30;
				part.maxTick = 69;
				Sound.SetEf( 33 );
				
				break;		
			case EVEACT_FIRST_GO:
				part.maxTick = 10;
				
				Sound.SetEf( 20, 0 );
				break;
			case EVEACT_STOP:
				part.skipOutTick = 15;
				part.maxTick = 50;
				
				GameMain.SetVoiceSound( player.gameCha.m_style, 50, player.m_GoCnt, gameGostop.m_TurnMoney, 0 );
				
				part.aniContainer[0] = ClbLoader.CreateAniContainer(  
						(part.mEventUser==0) ? 11400 : 11401 );
				break;
			case EVEACT_GO:
				part.skipOutTick = 15;
				part.maxTick = 50;
				
				GameMain.SetVoiceSound( player.gameCha.m_style, 51, player.m_GoCnt, (int)gameGostop.m_TurnScore, gameGostop.m_Player[(gameGostop.m_CurPlayer+1)%2].m_VScore );
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 
						(part.mEventUser==0) ? 11402 : 11403 );
				// The GO animation resource is shifted by the go count. A third go, with m_GoCnt
				// 3, plays resource base+2, while the first and second go both use the base.
				if( player.m_GoCnt > 1 )
				{
					part.aniContainer[0].res_id_List[0] += player.m_GoCnt-1;
				}						
			
				break;	
			case EVEACT_SHAKE :
				part.maxTick = 40;
				part.skipOutTick = 10;
				part.ppImg[1] = ClbLoader.CreateImage( 5402, 0 ,0 );
				Sound.SetEf( 14, 0 );
				GameMain.SetVoiceSound( player.gameCha.m_style, 63, 0, 0, 0 );
						
				break;
			case EVEACT_CARD_4 :
				part.maxTick = 60;
				part.skipOutTick = 10;
				GameMain.SetVoiceSound( player.gameCha.m_style, 62, 0, 0, 0 );
				break;
			
			case EVEACT_WARN_GODORY:
			case EVEACT_WARNING_CHUNG:
			case EVEACT_WARNING_HONG :
			case EVEACT_WARNING_CHO :
			case EVEACT_WARNING_GWANG :
				part.maxTick = 11;
				part.skipOutTick = 5;
				part.ppImg[0] = ClbLoader.CreateImage( 5007, 0xff ,0 );
				Sound.SetEf( 21, 0 );
				break;
			case EVEACT_FORCE_GOPAK:
				part.skipOutTick = 20;
				part.maxTick = 20;
				
				GameMain.SetVoiceSound( player.gameCha.m_style, 66, gameGostop.m_Player[(gameGostop.m_CurPlayer+1)%2].gameCha.m_style, 0, gameGostop.m_Player[(gameGostop.m_CurPlayer+1)%2].m_VScore );
				
				break;
			case EVEACT_GWANG_3:
			case EVEACT_GWANG_4:
			case EVEACT_GWANG_5:
				
				part.skipOutTick = 10;
				part.maxTick = 50;
				// The three GWANG kinds map in order onto three consecutive resources. GWANG_4
				// gives 11206+1 = 11207, and its voice argument is 3+1 = 4.
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11206 + (eventKind-EVEACT_GWANG_3)  );
				
				GameMain.SetVoiceSound( player.gameCha.m_style, 60, 3+(eventKind-EVEACT_GWANG_3), player.m_VScore, gameGostop.m_Player[(gameGostop.m_CurPlayer+1)%2].m_VScore );
				break;
		
			case EVEACT_GODORY:
			case EVEACT_CHUNGDAN:
			case EVEACT_HONGDAN:
			case EVEACT_CHODAN:
				
				part.skipOutTick = 10;
				part.maxTick = 50;
				// GODORY, CHUNGDAN, HONGDAN and CHODAN are consecutive kinds (71 to 74). They map
				// onto resources 11201 to 11204 and voice ids 56 to 59.
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11201 + (eventKind-EVEACT_GODORY) );
				GameMain.SetVoiceSound( player.gameCha.m_style, 56 + (eventKind-EVEACT_GODORY), 0, 0, 0 );
				break;
				
			case EVEACT_EQUALHIT:
				part.skipOutTick = 10;
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11210 );
				Sound.SetEf( 17, 10 );
				GameMain.SetVoiceSound( player.gameCha.m_style, 2, 2, 0, 0 );
				break;
				
			case EVEACT_KISS:
				part.skipOutTick = 10;
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11212 );
				Sound.SetEf( 16, 10 );
				GameMain.SetVoiceSound( player.gameCha.m_style, 2, 2, 0, 0 );
				
				break;
			
			case EVEACT_NAGARY:
				part.skipOutTick = 10;
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11205 );
				
				GameMain.SetVoiceSound( player.gameCha.m_style, 61, 0, player.m_VScore, gameGostop.m_Player[(gameGostop.m_CurPlayer+1)%2].m_VScore );
				
				break;
				
			case EVEACT_BBAK:	
			case EVEACT_BBAK_FIRST:
				
			case EVEACT_BBAK_STRITE:
			case EVEACT_BBAK_3:	
				
				part.skipOutTick = 10;
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11200 );
				
				// The BBAK variants follow BBAK in kind order, so the resource id moves by the
				// distance from BBAK. For example, BBAK_3 (80) gives 11200+3.
				if( eventKind > EVEACT_BBAK )
				{					
					part.aniContainer[0].res_id_List[0] += eventKind - EVEACT_BBAK;
				}
				GameMain.SetVoiceSound( player.gameCha.m_style, 52, eventKind, player.m_PeeCnt, player.m_VScore );
				CharacterManager.ChangeCharFaceControl( gameGostop.m_Player[part.mEventUser==0 ? 0 : 1].gameCha.cha_kind, 2, 30, false, part.mEventUser==0 ? 0 : 1 );
				break;
				
			case EVEACT_BOMB:
				part.skipOutTick = 10;
				Sound.SetEf( 15, 0 );
				CharacterManager.ChangeCharFaceControl( gameGostop.m_Player[part.mEventUser==0 ? 0 : 1].gameCha.cha_kind, 1, 30, false, part.mEventUser==0 ? 0 : 1 );
				break;
				
			case EVEACT_EAT_BBAK:
				GameMain.SetVoiceSound( player.gameCha.m_style, 53, player.m_ThreeFlag>1 ? 1 : 0, player.m_PeeCnt, player.m_VScore );
				break;
			case EVEACT_ALL_THREE:
				part.skipOutTick = 10;
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11209 );
				Sound.SetEf( 13, 10 );
				GameMain.SetVoiceSound( player.gameCha.m_style, 2, 2, 0, 0 );
				break;
				
			case EVEACT_MISSION_CLEAR:
				part.skipOutTick = 10;
				part.aniContainer[0] = ClbLoader.CreateAniContainer( 11211 );
				Sound.SetEf( 19, 0 );
				GameMain.SetVoiceSound( player.gameCha.m_style, 2, 2, 0, 0 );
				break;
		
		}
		// Raising the count only at the end keeps a half-filled slot outside the range that Run
		// and Draw walk over.
		_evtAction.eventCnt++;
	}

	
	/**
	 * Plays effect sound 2 when a mission success, slot mission, SHAKE or CARD_4 part moves to
	 * state 2 or 3. Other kinds and other states make no sound.
	 */
	public void _ChangeRunState( GameEvtAction _evtAction, int i, int state )
	{
		
		if (state == 2
				|| state == 3) {
			if (_evtAction.eventPart[i].mEventKind == EVEACT_MISSION_SUCCESS
					|| _evtAction.eventPart[i].mEventKind == EVEACT_SLOT_MISSION) {
				Sound.SetEf(2, 0);
			}
			else
			if( _evtAction.eventPart[i].mEventKind == EVEACT_SHAKE
					|| _evtAction.eventPart[i].mEventKind == EVEACT_CARD_4 )
			{
				Sound.SetEf( 2, 0 );
			}
				
		}
	}

	
	/**
	 * Ends every queued part that is not already in state 2 by moving it to state 3. Every branch
	 * of the switch does the same thing, so the outcome does not depend on the kind. Run then
	 * frees those parts on its next pass.
	 */
	public void _ForceExit( GameEvtAction _evtAction )
	{
		for( int i=0;i<_evtAction.eventCnt;i++ )
		{
			if( _evtAction.eventPart[i].runState == 2 ) continue;
			
			switch( _evtAction.eventPart[i].mEventKind )
			{
			
			case EVEACT_CHUNGDAN:
			case EVEACT_HONGDAN:
			case EVEACT_CHODAN:
			case EVEACT_CARD_4:
			case EVEACT_GWANG_3:
			case EVEACT_GWANG_4:
			case EVEACT_GWANG_5:
			case EVEACT_GODORY:
			case EVEACT_EQUALHIT:
			case EVEACT_KISS:
				_evtAction.ChangeRunState( i, 3 );
				break;
			case EVEACT_HEADING:
			case EVEACT_STOP:
			case EVEACT_NAGARY:
			case EVEACT_GO :
			
			case EVEACT_EAT_BBAK:
			case EVEACT_BBAK:
			case EVEACT_BBAK_FIRST:
			case EVEACT_BBAK_STRITE:
			case EVEACT_BBAK_3:
			case EVEACT_MISSION_CLEAR:
			
			case EVEACT_ALL_THREE:
			case EVEACT_BOMB:
				_evtAction.ChangeRunState( i, 3 );
				break;
			case EVEACT_MISSION_SUCCESS:
				_evtAction.ChangeRunState( i, 3 );
				break;	
			case EVEACT_MEGA_WIN:
			case EVEACT_SLOT_MISSION:
				_evtAction.ChangeRunState( i, 3 );
				break;
			default:
				_evtAction.ChangeRunState( i, 3 );
				break;	
			}
		}
	}
	
	

	/**
	 * Advances each queued part by one tick. It applies the kind's timeout or movement, then acts
	 * on the run state. A part in state 3 is freed at once. A part in state 2 is freed only once
	 * its mTick passes 3. A part in state 1 becomes state 0 after mTick passes 3. Returns true
	 * when a part was freed on this call.
	 */
	public boolean Run( GameEvtAction _evtAction ) 
	{
		boolean re = false;
		for( int i=0;i<_evtAction.eventCnt;i++ )
		{
			EvtActionPart part = _evtAction.eventPart[i];
			
			part.mTick++;
			
			switch( part.mEventKind )
			{
			// Moves a point from (param_2, param_3) toward the target (param_4, param_5) by 30
			// units per tick. When it gets within 30, it snaps onto the target and ends. Reaching
			// the tick limit also ends it, even if the point has not arrived.
			case EVEACT_MISSION_GAIN:
				if( part.mTick > part.maxTick )
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				else
				if( part.runState != 2 
						&& part.runState != 3 )
				{
					if( ClbMath.Distance2D( part.mEventParam_2, part.mEventParam_3, part.mEventParam_4, part.mEventParam_5 ) < 30 )
					{
						part.mEventParam_2 = part.mEventParam_4;
						part.mEventParam_3 = part.mEventParam_5;

						_evtAction.ChangeRunState( i, 3 );
					}
					else
					{
						// step 30 units toward the target
						stVector2 vec = new stVector2();
						vec.x = part.mEventParam_4 - part.mEventParam_2;
						vec.y = part.mEventParam_5 - part.mEventParam_3;
						ClbMath.NormalVector2D_fast( vec );
						// The direction vector comes back from NormalVector2D_fast in fixed point.
						// Multiplying by 30 and passing the result through cons.UNFIX gives a
						// whole-unit step of about 30.
						part.mEventParam_2 += cons.UNFIX( vec.x* 30 );
						part.mEventParam_3 += cons.UNFIX( vec.y* 30 );
					}
				}
				break;
			case EVEACT_MISSION_SUCCESS:
				if( part.mTick > part.maxTick ) 
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				break;

			case EVEACT_BIG_WIN:
			case EVEACT_MEGA_WIN:
			case EVEACT_SLOT_MISSION:
				if( part.mTick > part.maxTick ) 
				{
					// The tick at the timeout is kept in mEventParam_7, just as InputKey does when
					// it skips these kinds.
					part.mEventParam_7 = part.mTick;
					_evtAction.ChangeRunState( i, 2 );
				}
				break;	
			case EVEACT_STOP :
			case EVEACT_FIRST_GO:
			case EVEACT_GO: 
				if( part.mTick > part.maxTick ) 
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				break;
			case EVEACT_EAT_BBAK :
			case EVEACT_BBAK:
			case EVEACT_ALL_THREE:
			case EVEACT_BOMB:
				
				if( part.mTick > part.maxTick ) 
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				break;
			case EVEACT_NAGARY:
			case EVEACT_BBAK_FIRST:
			case EVEACT_BBAK_STRITE:
			case EVEACT_BBAK_3:
			case EVEACT_MISSION_CLEAR:
				
				if( part.mTick > part.maxTick ) 
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				break;

			// These kinds end through state 2 and not state 3, so Run below keeps them alive for a
			// few more ticks while Draw plays their exit.
			case EVEACT_CARD_4 :
			case EVEACT_SHAKE:			
			case EVEACT_WARN_GODORY:
			case EVEACT_WARNING_CHUNG:
			case EVEACT_WARNING_HONG:
			case EVEACT_WARNING_CHO:
			case EVEACT_WARNING_GWANG:
				{
					if( part.mTick > part.maxTick ) 
					{
						_evtAction.ChangeRunState( i, 2 );
					}
				}
				break;
				
			case EVEACT_FORCE_GOPAK:
				
			case EVEACT_GWANG_3:	
			case EVEACT_GWANG_4:
			case EVEACT_GWANG_5:
				
			case EVEACT_GODORY:
			case EVEACT_HONGDAN:
			case EVEACT_CHUNGDAN:
			case EVEACT_CHODAN:
				
			case EVEACT_EQUALHIT:
			case EVEACT_KISS:
				
				if( part.mTick > part.maxTick ) 
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				break;

			default:
				// Kinds without a case here, for example EVEACT_NONE, live for only three ticks.
				if( part.mTick > 3 )
				{
					_evtAction.Free( i );
					re = true;
				}
				break;
			
			}
			
			// State 3 drops the part at once. TouchSetting(0, 0) is then called so that the tap
			// state of the ended effect is not carried into the game.
			if( part.runState == 3 )
			{
				_evtAction.Free( i );
				Applet.TouchSetting( 0, 0 );
			}
			else if( part.runState == 2)
			{
				// A part in state 2 stays for three more ticks before it is freed, which gives
				// Draw frames for its exit animation.
				if( part.mTick <= 3) continue;
				
				_evtAction.Free( i );
				Applet.TouchSetting( 0, 0 );
			}
			else if( part.runState == 1 )
			{
				if( part.mTick <= 3) continue;
				
				// This is set directly, without going through ChangeRunState, so no state-change
				// sound or hook runs when a part turns active.
				part.runState = 0;
				continue;
			}
			else
			{
				// One tick after a part turns active, a single full-screen button with code 16 is
				// installed, which is how taps reach InputKey. Tracing from Set: the part becomes
				// state 0 at mTick 4, and the button appears at mTick 5.
				if( part.mTick == 5 )
				{
					TouchScreen.init();
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(
							16, 
							0, 0, Graph.lcd_w, Graph.lcd_h, 0,0,0,0);
				}
				continue;
			}
			re = true;
			
		}
		return re;
	}
	
	
	/**
	 * Paints every queued part in queue order. x and y start at the screen centre, shifted up 80,
	 * and are not reset between parts, so a later part that sets no position of its own draws
	 * where an earlier one left them. The same goes for img_offset_y. Some painting calls also
	 * report that an animation has finished, and that moves the part to state 3.
	 */
	public void Draw( GameEvtAction _evtAction ) 
	{
		int x = Graph.lcd_cw;
		int y = Graph.lcd_ch-80;
		int img_offset_y;
		int img_offset;
		int op_value, op_value_1;
		EvtActionPart part;
		
		// This value is overwritten before every read below. The real offsets are worked out per
		// case.
		img_offset = _evtAction.eventPart[0].mEventKind;
		img_offset_y = 100;
	
		for( int i=0;i<_evtAction.eventCnt;i++ )
		{
			part = _evtAction.eventPart[i];
			
			switch( part.mEventKind )
			{
			case EVEACT_GO:
			case EVEACT_STOP:
				if( part.aniContainer[0] == null ) break;
				if( part.aniContainer[0].wrapList_mid2 == null ) break;
				// With sceneVisual 1, the GO and STOP animation moves down 80 pixels. Because y
				// persists, this shift also carries into any later part in the same frame.
				if( CharacterManager.defaultHeroData.sceneVisual == 1 )
					y += 80;
				AniContainer.Update( part.aniContainer[0] );
				
				if( KeyAniManager.Paint_OP_Container_Ani( part.aniContainer[0], part.aniContainer[0].tick, x-15, y-100, 0, 100, 100, 0, 0, 0, 0, 0 ) > 0 )
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				break;
			case EVEACT_MISSION_GAIN:
			    // The spot turns 20 degrees per tick around the moving point that Run updates. At
			    // tick 20 it shows 400%360 = 40 degrees.
			    Graph.DrawImageRotate( Applet.imgEffSpot, part.mEventParam_2, part.mEventParam_3, 0,2,0, 1,1, part.mTick*20%360, 0,0,null );
			    
			    break;
			    
			case EVEACT_EAT_BBAK:
				if( Applet.aniHit== null ) break;
	
				
				AniContainer aniBbak = Applet.aniHit[0];
				if( aniBbak.wrapList_mid2 == null ) break;

				// The shared hit animation is drawn at the position passed to Set as param_1 and
				// param_2, with mTick as its frame.
				if( KeyAniManager.Paint_OP_Container_Ani( aniBbak, part.mTick, part.mEventParam, part.mEventParam_2, 0, 100, 100, 0, 0, 0, 0, 0 ) > 0 )
				{
					_evtAction.ChangeRunState( i, 3 );
				}
				
				break;

			case EVEACT_EQUALHIT:
			case EVEACT_KISS:			

			case EVEACT_NAGARY:
			case EVEACT_MISSION_CLEAR:

			case EVEACT_GODORY:
			case EVEACT_CHUNGDAN:
			case EVEACT_HONGDAN:
			case EVEACT_CHODAN:
			case EVEACT_GWANG_3:
			case EVEACT_GWANG_4:
			case EVEACT_GWANG_5:
			case EVEACT_BBAK:
			case EVEACT_BBAK_FIRST:
			case EVEACT_BBAK_STRITE:
			case EVEACT_BBAK_3:
			case EVEACT_ALL_THREE:
			case EVEACT_BOMB:
				
				switch( part.mEventKind )
				{
				case EVEACT_GWANG_3:
				case EVEACT_GWANG_4:
				case EVEACT_GWANG_5:
					x = GameMain.gameGostop.dumy_x;
					y = GameMain.gameGostop.dumy_y-30;
					
					
					break;
				case EVEACT_GODORY:
				case EVEACT_CHUNGDAN:
				case EVEACT_HONGDAN:
				case EVEACT_CHODAN:
					x = GameMain.gameGostop.dumy_x;
					y = GameMain.gameGostop.dumy_y;
					
					
					break;
				case EVEACT_BBAK:
				case EVEACT_EQUALHIT:
				case EVEACT_KISS:
					x = part.mEventParam;
					y = part.mEventParam_2;
					break;
				case EVEACT_BBAK_FIRST:
				case EVEACT_BBAK_STRITE:
				case EVEACT_BBAK_3:
					x = part.mEventParam;
					y = part.mEventParam_2;
					break;
				case EVEACT_ALL_THREE:
					x = Graph.lcd_cw;
					y = Graph.lcd_ch;
					break;
				case EVEACT_BOMB:
					x = part.mEventParam;
					y = part.mEventParam_2;
					// Bomb effects use scale 200 instead of the default 100.
					img_offset_y = 200;	// 크게
					break;
				}
				
				
				if( part.mEventKind >= EVEACT_BBAK_FIRST && part.mEventKind <= EVEACT_BBAK_3 )
				{
					if( part.aniContainer != null && part.aniContainer[0].wrapList_mid2 != null )
					{
						// The animation frame stops at 35, so the last frame stays on screen while
						// the banner below is shown.
						img_offset = (part.mTick > 35) ? 35 : part.mTick;
						KeyAniManager.Paint_OP_Container_Ani( part.aniContainer[0], img_offset, x, y, 0, img_offset_y, img_offset_y, 0, 0, 0, 0, 0xff000000 );
					}
				
					
					// The money banner appears only while the part is entering or active, and only
					// after tick 10. The amount is the base stake times 5, 10 or 20, depending on
					// the BBAK variant.
					if( (part.runState == 1 || part.runState == 0) && part.mTick > 10 )
					{
						int gain=0;
						if( part.mEventKind == EvtAction.EVEACT_BBAK_FIRST )
						{
							Applet.tempString = "$y첫뻑 ";
							gain = 5;
						}
						else
						if( part.mEventKind == EvtAction.EVEACT_BBAK_STRITE )
						{
							Applet.tempString = "$y연뻑 ";
							gain = 10;
						}
						else
						if( part.mEventKind == EvtAction.EVEACT_BBAK_3 )
						{
							Applet.tempString = "$y3뻑 ";
							gain = 20;
						}
						long money = GameMain.gameGostop.m_DefMoney * gain;
			
						PixelOp.set( Applet.gPixelOp, 1, 160, 0xff000000 );
						// The dark band grows as it opens. At tick 11, delta is (15-11)*8 = 32, so
						// the band is 18 high. From tick 15 it is the full 50, and the text is
						// drawn only from that point.
						int delta = (part.mTick<15) ? (15-part.mTick)*8 : 0;
						Graph.FillRect_Ex( 0, Graph.lcd_h+Game_Gostop.BLANKET_POS_Y[0], Graph.lcd_w, 50-delta, 0,0,0, Applet.gPixelOp);
						if( part.mTick > 14 )
						{
							Applet.tempString += Applet.ConvertMoneyString( money, 1 )+"$w"+"을 상대방으로부터 가져갑니다";
							ClbTextData.SetFont( 4 );
							ClbTextData.DrawString(  Applet.tempString, Graph.lcd_cw, Graph.lcd_h+Game_Gostop.BLANKET_POS_Y[0]+25, 1,1, 0,-1,0 );
							// The font is changed to 4 for this text and then set back to 3
							// afterwards.
							ClbTextData.SetFont( 3 );
						}
					}
				}
				else
				{
					AniContainer container;
					if( part.mEventKind == EVEACT_BOMB )
					{
						// BOMB has no animation of its own in its slot, which Set never gives it.
						// It borrows the shared explosion animation instead.
						container = Applet.aniExplosion[2];
					}
					else
					{
						container = part.aniContainer[0];
					}
					
					if( container != null && container.wrapList_mid2 != null )
					{
						if( KeyAniManager.Paint_OP_Container_Ani( container, part.mTick, x, y, 0, img_offset_y, img_offset_y, 0, 0, 0, 0, 0xff000000 ) > 0 )
						{
							_evtAction.ChangeRunState( i, 3 );
						}
					}
				}
				break;
				
			case EVEACT_SHAKE:
				
				x = GameMain.gameGostop.dumy_x;
				y = GameMain.gameGostop.dumy_y+100;
				
				Applet.lcd_value2 = 450;
				if( part.runState != 0 )
				{
					// The card popup slides in and out by 100 pixels per tick. In state 1 it
					// starts at (4-tick)*100: 300 pixels below at tick 1, and in place at tick 4.
					// In the other non-active states it moves down by tick*100.
					img_offset = (part.runState == 1) ? 4-part.mTick : part.mTick;
					y += img_offset*100;
				}
				Graph.SetClip( 0, GameMain.gameGostop.QY[1], Graph.lcd_w, Game_Gostop.BLANKET_RANGE_Y[1] );
				GameMain.gameGostop.DrawCardPopup( x,y, Applet.lcd_value2, 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[1], GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[2], GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[3], -1, 3, 1, 
						part.mTick,
						part.ppImg[0], null, cons.titleNameStr[1] );
				
				img_offset = 0;
				// After tick 4, the stamp image wobbles through -30, 0 and +30 degrees as mTick%3
				// cycles.
				if(  part.mTick > 4 )
					img_offset =( (part.mTick%3) -1 )*30;
				
				Graph.DrawImageRotate( part.ppImg[1], x-150,y-150, 0,0,0, 1,0, img_offset, 0,0,null );
				
				Graph.ResetClip();
				break;
				
			case EVEACT_CARD_4:

				x = GameMain.gameGostop.dumy_x;
				y = GameMain.gameGostop.dumy_y+100;
				
				Applet.lcd_value2 = 500;
				// This uses the same slide as SHAKE, but the popup is 500 wide and shows all four
				// cards in m_ChoCard.
				if( part.runState != 0 )
					y += (part.runState == 1) ? (4-(part.mTick))*100 : part.mTick*100;
				Graph.SetClip( 0, GameMain.gameGostop.QY[1], Graph.lcd_w, Game_Gostop.BLANKET_RANGE_Y[1] );
				GameMain.gameGostop.DrawCardPopup( x,y, Applet.lcd_value2, 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[0], GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[1], GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[2], GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[3], 4, 1, 
						part.mTick, 
						part.ppImg[0], null, cons.titleNameStr[0] );
				
				Graph.ResetClip();
				break;

			case EVEACT_WARN_GODORY:
			case EVEACT_WARNING_CHUNG:
			case EVEACT_WARNING_HONG:
			case EVEACT_WARNING_CHO:			
			case EVEACT_WARNING_GWANG:
				

				x = Graph.lcd_w-40;
				// The warning icon sits at the right edge, in the row of QY[2] for user 0 and
				// QY[1] for the other user. The frame index is the kind's distance from
				// WARN_GODORY, which runs from 0 to 4.
				if( part.mEventUser == 0 )
					y = (GameMain.gameGostop.QY[2]);
				else
					y = (GameMain.gameGostop.QY[1]);
				
				
				if( part.runState == 0 )
				{
					// blinking highlight
					op_value = part.mTick-3;
					// This makes a triangle wave over 8 ticks: op_value 0, 4 and 8 give 0, 4 and
					// 0. The blend value is that result times 40, so at tick 5 (op_value 2) it is
					// 80.
					op_value_1 = 4 - cons.ABS( 4-(op_value%8) );
					PixelOp.set( Applet.gPixelOp, 4, op_value_1*40, 0xffffffff );
					Graph.DrawImage( part.ppImg[0], x, y, 0, part.mEventKind-EVEACT_WARN_GODORY, 0, 1, 2, 0, Applet.gPixelOp );
				}
				else
				{
					// When not active, the icon is revealed from the top by rows of 24 scaled
					// pixels. In state 1 the visible height grows with the tick. In the other
					// states it shrinks as 3-tick.
					op_value = (part.runState == 1) ? part.mTick : 3-part.mTick;
					PixelOp.set( Applet.gPixelOp, 1, 0, 0xff000000 );
					Graph.DrawImagePart( part.ppImg[0], x,y,  (int)(74*Applet.ratio_lcd), (int)(op_value*24*Applet.ratio_lcd), 0, 0, 0, part.mEventKind-EVEACT_WARN_GODORY, 0, 1, 2, 0, Applet.gPixelOp);
					
					
				}
				break;
			case EVEACT_BIG_WIN :
			case EVEACT_MEGA_WIN :
			case EVEACT_SLOT_MISSION :
				y = Graph.lcd_ch-105;
				Applet.gPixelOp.kind = 0;
				if( part.runState == 1 )
					PixelOp.set( Applet.gPixelOp, 4, (5-part.mTick)*40, 0xffffffff );
				else if( part.runState == 2 )
					PixelOp.set( Applet.gPixelOp, 1, (5-part.mTick)*40, 0xff000000 );
				
				Graph.SetClip( x, y-5, Graph.lcd_w, 166, 1, 1 );
				// In state 2 the light beam runs backwards from frame 6, so the exit replays the
				// entry in reverse.
				KeyAniManager.Paint_OP_Container_Ani( GameMain.aniLightBeam, (part.runState == 2) ? 6-part.mTick : part.mTick, x, y, 0, 100, 100, 0, 0, Applet.gPixelOp.kind, Applet.gPixelOp.value, Applet.gPixelOp.color );
				Graph.ResetClip();
				if( part.runState != 2 )
				{
					KeyAniManager.Paint_OP_Container_Ani( Applet.aniWinLight, (part.runState == 2) ? part.mTick+10 : part.mTick-10, x, y, 0, 100, 100, 0, 0, Applet.gPixelOp.kind, Applet.gPixelOp.value, Applet.gPixelOp.color );
				}
				// The title image pops in between ticks 6 and 9. At tick 6 it is stretched to 180
				// by 40, at tick 9 it is 120 by 85, and from tick 10 it is at 100 by 100. In state
				// 2 it widens and flattens again while fading out.
				if( part.mTick > 5 || part.runState == 2 )
				{
					Applet.gPixelOp.kind = 0;
					int scaleX, scaleY;
					if( part.runState == 2 )
					{
						scaleX = part.mTick*12+100;
						scaleY = 100-part.mTick*8;
						PixelOp.set( Applet.gPixelOp, 1, (5-part.mTick)*50, 0xff000000 );
					}
					else if( part.mTick > 5 && part.mTick < 10 )
					{
						scaleX = (10-part.mTick)*20+100;
						scaleY = 100-(10-part.mTick)*15;
						PixelOp.set( Applet.gPixelOp, 4, (10-part.mTick)*40, 0xffffffff );
					}
					else
					{
						scaleX = 100;
						scaleY = 100;
					}
					Graph.DrawImageScale( part.ppImg[0], x, y-20, 0, 0,0, scaleX, scaleY, 1, 1, 0,0, Applet.gPixelOp );
				}
				break;
			case EVEACT_MISSION_SUCCESS : 
				Applet.gPixelOp.kind = 0;
				
				
				// The x position starts at param_2 and drifts left one pixel per tick after tick
				// 10. The blend fades in over ticks 0 to 9 and fades out after tick 60. Between
				// them, up to tick 29, it flashes with a peak at tick 20, where (10-0)*30 gives
				// 300.
				x = part.mEventParam_2;
				if( part.mTick > 10 ) x += -(part.mTick-10);
				if( part.mTick < 10 ) PixelOp.set( Applet.gPixelOp, 1, part.mTick*25, 0xff000000 );
				else
					if( part.mTick > 60 )
					{
						PixelOp.set( Applet.gPixelOp, 1, (70-part.mTick)*25, 0xff000000 );
					}
					else if( part.mTick < 30 )
					{
						PixelOp.set( Applet.gPixelOp, 4, (10-cons.ABS(20-part.mTick))*30, 0xffffffff );
					}
				break;
			}
			
			
		}
	}
	

	public void _ImgRelease( EvtActionPart part) 
	{
	}

	
}
