/*
 * Tracks nine achievement kinds of three steps each, comparing live counters from other game
 * systems against workSuccessCount and granting a gift from compensationWorks when a step is
 * reached. Per-kind step and clear-date arrays stay packed through ClbUtil's cipher keyed by
 * Applet.testValue and are persisted by SaveData and LoadData in matching order. init loads file
 * 6, refreshes workCurCnt through UpdateResult() and then formats labels from those counts, so
 * UpdateString depends on UpdateResult() running first. UpdateResult(int) advances one kind by one
 * step, posts the reward and notices, and saves.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

public class GameWorks {

	public	static			final		int			WORKS_TOTAL_MAXNUM				= 27;//	9개 퀘스트 x 3단계 -> 토탈 퀘스트 단계 27단계

	public	static			final		int			WORKS_KIND_DONATE				= 0;
	public	static			final		int			WORKS_KIND_ANIMAL				= 1;		//	동물 구조
	public	static			final		int			WORKS_KIND_STAGE				= 2;		//	총 클리어 스테이지
	public	static			final		int			WORKS_KIND_DAY_QUEST			= 3;		//	일일 미션 성공
	public	static			final		int			WORKS_KIND_STEP_QUEST			= 4;		//	스태프 레벨
	public	static			final		int			WORKS_KIND_QUEST_QUEST			= 5;		//	성장 콰스트 달성
	public	static			final		int			WORKS_KIND_QUEST_MISSION		= 6;		//	성장 미션 달성
	public	static			final		int			WORKS_KIND_ITEM_USE				= 7;		//	아이템 사용
	public	static			final		int			WORKS_KIND_AD					= 8;		//	광고 시청
	public	static			final		int			WORKS_KIND_MAXNUM				= 9;

	/**
	 * Indexed by kind and stored packed, so it must be accessed through GetWorksStep and
	 * SetWorksStep; the value counts completed steps from 0 to 3, and 3 means the kind is
	 * finished, since UpdateResult(int) rejects steps of 3 or more.
	 */
	public	byte			worksStep[];
	/**
	 * Packed per-kind values, saved and loaded together with worksStep.
	 */
	private long[] 			clearDate;

	/**
	 * Latest raw counter for each kind, filled by UpdateResult() and formatted by UpdateString;
	 * unlike worksStep, these are not packed.
	 */
	public	long			workCurCnt[];
	public	String			workString[];
	/**
	 * Thresholds are laid out as kind * CHK_STEP_MAXNUM + step, with three ascending values per
	 * kind; kind 2 (stages) at step 1 is index 7, which is 150 clears. The type is long because
	 * the donation thresholds exceed the int range.
	 */
	public	static	long	workSuccessCount[] =
		{
				1000000000L,
				20000000000L,
				100000000000L,

				2000L,
				20000L,
				100000L,

				30L,
				150L,
				500L,

				3L,
				20L,
				50L,

				1L,
				5L,
				9L,

				5L,
				30L,
				100L,

				10L,
				50L,
				150L,

				10L,
				50L,
				200L,

				10L,
				100L,
				300L
		};

	public	int				list_start_y;
	/**
	 * Scroll offset that TouchSetting applies once to the drag area and then clears.
	 */
	public	int				store_list_pos_y;
	public	int				list_contents_height;
	/**
	 * Reward triples (value, count, number) are passed to AddGift in that order, and each kind
	 * takes nine shorts (3 steps x 3 fields). That is why UpdateResult(int) can stride by
	 * WORKS_KIND_MAXNUM: kind 1 at step 2 reads indices 9 + 3 = 12 to 14, giving 2, 0, 2.
	 */
	public	static	short[]	compensationWorks	= {
			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5	,

			2, 0, 1	,
			2, 0, 2	,
			2, 0, 5
	};

	public static 	final int CHK_STEP_MAXNUM		= 3;
	/**
	 * Both arrays must be assigned, with at least nine entries, before init or UpdateResult(int)
	 * runs, because both methods index them by kind.
	 */
	public	static	String[]	worksQuestName;
	public	static	String[]	worksQuestNumberName;

	public	static			final		int			STATE_START						= 0;
	public	static			final		int			STATE_RUN						= 1;
	public	static			final		int			STATE_END						= 7;

	/**
	 * Sizes every per-kind array to WORKS_KIND_MAXNUM; Initialize then fills the two packed arrays
	 * with packed zeros.
	 */
	public	GameWorks()
	{
		worksStep			= new byte[WORKS_KIND_MAXNUM];
		clearDate			= new long[WORKS_KIND_MAXNUM];

		workCurCnt			= new long[WORKS_KIND_MAXNUM];
		workString			= new String[WORKS_KIND_MAXNUM];
	}

	/**
	 * _kind selects an array slot and should be within 0 to 8; the element is unpacked with
	 * Applet.testValue.
	 */
	public	byte	GetWorksStep( int _kind )		{		return( ClbUtil.GetUnpackCipherByArrayIndex( Applet.testValue, worksStep, _kind ) );		}
	public	void	SetWorksStep( int _kind, byte _cnt )		{		ClbUtil.SetPackCipherByArrayIndex( Applet.testValue, worksStep, _kind, _cnt );		}
	/**
	 * Unpacks, adds and repacks; a sum over 127 wraps when cast to byte.
	 */
	public	void	AddWorksStep( int _kind, byte _cnt )		{		SetWorksStep( _kind, (byte)( GetWorksStep( _kind ) + _cnt ) );		}

	public	long	GetWorksClearDate( int _kind )		{		return( ClbUtil.GetUnpackCipherByLongArrayIndex( Applet.testValue, clearDate, _kind ) );		}
	public	void	SetWorksClearDate( int _kind, byte _cnt )		{		ClbUtil.SetPackCipherByLongArrayIndex( Applet.testValue, clearDate, _kind, _cnt );		}

	/**
	 * Writes zero through the cipher, so GetWorksStep and GetWorksClearDate return 0 afterwards
	 * for every kind.
	 */
	public	void	Initialize()
	{
		ClbUtil.PackCipherArrayMemset( Applet.testValue, worksStep, (byte)0, 0, worksStep.length );
		ClbUtil.PackCipherLongArrayMemset( Applet.testValue, clearDate, (long)0, 0, clearDate.length );
	}

	public 	void		init()
	{
		// Loads file 6, the same file number that UpdateResult(int) saves after a success.
		Applet.LoadFile( 6, 0, 0 );
		// Must run before UpdateString, which formats the workCurCnt values this call fills.
		UpdateResult();
		UpdateString();
		store_list_pos_y	= 0;
	}

	public 	void		Load()
	{
	}

	/**
	 * Writes the packed arrays as stored; LoadData reads them back into the existing arrays in the
	 * same order, so both lengths must stay WORKS_KIND_MAXNUM across saves.
	 */
	public	int	SaveData()
	{
		ClbRms.writeByteArray( worksStep, 0, worksStep.length );
		ClbRms.writeLongArray( clearDate, 0, clearDate.length );

		return( 1 );
	}

	public	int	LoadData()
	{
		ClbRms.readByteArray( worksStep, 0, worksStep.length );
		ClbRms.readLongArray( clearDate, 0, clearDate.length );

		return( 1 );
	}

	/**
	 * Sets up touch area 1 as a vertical drag list whose y is limited to -2300..0. A non-zero
	 * store_list_pos_y is copied into both touchDragMove.y and curDrag.y and then cleared, so a
	 * saved scroll position is restored only once.
	 */
	public	void	TouchSetting( int start_move_y, int move_screen_mode )
	{
		TouchScreen.mTouchArea[ 1 ].SetTouchDragArea( 1, Graph.lcd_cw, Graph.lcd_ch - 530 + 152, 640, 760, 1, 0, 0, 0 );
		TouchScreen.dragTime			= 50;
		TouchScreen.touchArea_count		= 2;
		list_contents_height			= 250;
		list_start_y					= Graph.lcd_ch - 250;
		TouchScreen.mTouchArea[ 1 ].minmax_height.x	= -2300;
		TouchScreen.mTouchArea[ 1 ].minmax_height.y	= 0;
		if( store_list_pos_y != 0 )
		{
			TouchScreen.mTouchArea[ 1 ].touchDragMove.y	= TouchScreen.mTouchArea[ 1 ].curDrag.y = store_list_pos_y;
			store_list_pos_y	= 0;
		}
	}

	/**
	 * Returns false when the kind's step is negative or already 3, or when its live counter is
	 * below the threshold for that step. Otherwise it stores step + 1, gifts the reward for the
	 * step just reached, posts two notices and saves. For example, kind 2 at step 0 with 40 clears
	 * meets threshold index 6 (30), becomes step 1 and gets reward indices 18 to 20 (2, 0, 1).
	 */
	public	boolean	UpdateResult( int _knd )
	{
		byte	curStep;
		curStep				= GetWorksStep( _knd );
		if( curStep < 0 || curStep >= GameWorks.CHK_STEP_MAXNUM )
			return( false );

		switch( _knd )
		{
			case	WORKS_KIND_DONATE	:	if( Applet.donate.GetDonateMoneyTotal() < workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_ANIMAL	:	if( CharacterManager.defaultHeroData.GetAnimalCnt()	< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_STAGE	:	if( Applet.themaManager.GetStageClearCntAll()		< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_DAY_QUEST:	if( Applet.dayQuest.GetSuccessCnt()					< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_STEP_QUEST	:	if( Applet.stepQuest.GetStepLevel()				< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_QUEST_QUEST	:	if( Applet.gosQuest.GetStepLevel()				< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_QUEST_MISSION:	if( Applet.gosMission.GetSuccessTotal()			< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_ITEM_USE		:	if( Applet.itemBox.GetGameItemUseCnt()			< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
			case	WORKS_KIND_AD			:	if( Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt()	< workSuccessCount[ _knd * GameWorks.CHK_STEP_MAXNUM + curStep ] )		{	return( false );	}	break;
		}

		curStep++;
		SetWorksStep( _knd, (byte)curStep );
		// curStep now holds the new step, so curStep - 1 selects the triple for the step just
		// completed.
		short addValue	= compensationWorks[ _knd * GameWorks.WORKS_KIND_MAXNUM + ( curStep - 1 ) * GameWorks.CHK_STEP_MAXNUM + 0 ];
		short addCnt	= compensationWorks[ _knd * GameWorks.WORKS_KIND_MAXNUM + ( curStep - 1 ) * GameWorks.CHK_STEP_MAXNUM + 1 ];
		short addNum	= compensationWorks[ _knd * GameWorks.WORKS_KIND_MAXNUM + ( curStep - 1 ) * GameWorks.CHK_STEP_MAXNUM + 2 ];

		// Passing GetListCnt as the index appends the gift after the existing entries;
		// RefreshOrder re-sorts the list before file 8 is saved.
		Applet.messageBox.gift.AddGift( Applet.messageBox.gift.GetListCnt(), (short)addValue, (short)addCnt, (short)addNum, 5, "" );
		Applet.messageBox.gift.RefreshOrder();
		Applet.SaveFile( 8, 0, 0 );

		// First notice: the kind's name plus the reached step through format 9. Second notice: the
		// reward description through format 11.
		Applet.infoString	= worksQuestName[ _knd ];
		Applet.infoString	+= String.format( LanguageGlobal.STR_SRC_ETC_2[ 9 ], ( curStep ) );
		Applet.tempCompensation.Set( (short)addValue, 0, (short)addNum );
		Applet.tempString		= String.format( LanguageGlobal.STR_SRC_ETC_2[ 11 ], Applet.tempCompensation.ToString( 0 ) );
		Applet.AddNoticeString( Applet.infoString, 4 );
		Applet.AddNoticeString( Applet.tempString, 4 );

		//	성공하면 바로 저장해야 한다.
		Applet.SaveFile( 6, 0, 0 );

		return( true );
	}


	/**
	 * Refreshes workCurCnt for every kind from its source counter. It never writes worksStep or
	 * grants rewards, which only UpdateResult(int) does, and it returns true in all cases.
	 */
	public	boolean	UpdateResult()
	{
		byte	curStep;
		int		nextStep[]	= new int[ GameWorks.WORKS_KIND_MAXNUM ];
		for( int i = 0; i < GameWorks.WORKS_KIND_MAXNUM; i++ )
		{
			curStep	= GetWorksStep( i );
			switch( i )
			{
				case	WORKS_KIND_DONATE	:
					workCurCnt[ i ]	= Applet.donate.GetDonateMoneyTotal();
					// Finished kinds still get their counter refreshed, because the assignment
					// comes before this check.
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_ANIMAL	:
					workCurCnt[ i ]	= CharacterManager.defaultHeroData.GetAnimalCnt();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_STAGE	:
					workCurCnt[ i ]	= Applet.themaManager.GetStageClearCntAll();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_DAY_QUEST:
					workCurCnt[ i ]	= Applet.dayQuest.GetSuccessCnt();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_STEP_QUEST	:
					workCurCnt[ i ]	= Applet.stepQuest.GetStepLevel();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_QUEST_QUEST	:
					workCurCnt[ i ]	= Applet.gosQuest.GetStepLevel();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_QUEST_MISSION:
					workCurCnt[ i ]	= Applet.gosMission.GetSuccessTotal();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_ITEM_USE		:
					workCurCnt[ i ]	= Applet.itemBox.GetGameItemUseCnt();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
				case	WORKS_KIND_AD			:
					workCurCnt[ i ]	= Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt();
					if( curStep >= GameWorks.CHK_STEP_MAXNUM )	break;
					if( workCurCnt[ i ] < workSuccessCount[ i * GameWorks.CHK_STEP_MAXNUM + curStep ] )		break;
					curStep++;
					nextStep[ i ]	= curStep;
					break;
			}
		}
		return( true );
	}

	/**
	 * Builds each label as the kind's name, " : ", and the count formatted by
	 * worksQuestNumberName. Kind 0 (donations) passes the count through Applet.ConvertMoneyString,
	 * while the others pass the raw long, so their format strings must accept a long.
	 */
	public	void	UpdateString()
	{
		byte	curStep;
		for( int i = 0; i < GameWorks.WORKS_KIND_MAXNUM; i++ )
		{
			curStep				= GetWorksStep( i );
			workString[ i ]		= worksQuestName[ i ];
			if( i    == 0 )
			{
				workString[ i ]	+= ( " : " + String.format( worksQuestNumberName[ i ], Applet.ConvertMoneyString( workCurCnt[ i ], 1 ) ) );
			}
			else
			{
				workString[ i ]	+= ( " : " + String.format( worksQuestNumberName[ i ], workCurCnt[ i ] ) );
			}
		}
	}


	public void Free()
	{
	}
}
