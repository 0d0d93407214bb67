/*
 * Holds the player's saved profile: counters kept in packed form, display and sound options,
 * win/loss records split into all-time and today, and challenge counters. Set folds each finished
 * game into the records and streaks, InitToday clears only the daily slice, and Init or Initialize
 * reset to defaults. SaveData and LoadData stream the saved fields through ClbRms in one fixed
 * order, which both must share field for field and width for width. Each Update call runs down the
 * change tick counters that AddCoinCnt and AddCoinSubCnt set.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;

/**
 * Player subclass of GameCharInfo; m_money, m_refillMoney, m_AllInCnt, m_win, m_loss, m_Level,
 * m_AddMoney and money_change_tick come from the parent.
 */
public class GameCharInfo_Hero extends GameCharInfo
{	
	/**
	 * These seven private fields never hold the plain number: each Set method stores
	 * ClbUtil.PackValueCipher(Applet.testValue, value) and each Get method unpacks it, so read and
	 * write them only through those accessors; SaveData writes and LoadData reads the packed form
	 * as it is.
	 */
	private long animalCnt;
	private int coinCnt;
	private int coinSubCnt;
	private int touchmeCoinCnt;
	private int curStageStory;
	private long autoPlayTime;
	private long mapRewardTime;

	public byte sceneVisual = 1;//0:끄기 1:켜기
	public byte pictureVisual = 0;//0:켜기 1:끄기
	public byte sceneSound = 0;//0:bgm,효과음 둘다켜기 1:배경음켜기 2:효과음켜기 3:둘다끄기

	/**
	 * Update counts touchmeAdsViewTick down; levelupViewTick is not touched in this class.
	 */
	public int levelupViewTick;
	public int touchmeAdsViewTick;

	/**
	 * Countdowns that Update lowers by one per call; gold and coin ticks reaching zero set
	 * resourceUpdate_tick to 5, which this class never lowers itself.
	 */
	public int gold_chagne_tick;
	public int ticket_change_tick;
	public int coin_change_tick;
	public int coinSub_change_tick;
	public int resourceUpdate_tick;

	//누적 데이터
	public short straightWinLose;
	/**
	 * straightWinLose_today follows the same sign rule as straightWinLose (see Set), but InitToday
	 * clears it.
	 */
	public short straightWinLose_today;
	
	/**
	 * Best streaks: m_swin keeps the highest positive streak value and m_slose the lowest negative
	 * one, so three losses in a row are stored as -3.
	 */
	public short m_swin;
	public short m_slose;

	public int  m_MaxMult;
	public long m_MaxScore;
	public long m_MaxMultScore;
	public long m_MaxMoney;

	//금일 데이터
	public int m_win_today;
	public int m_lose_today;

	public short m_swin_today;
	public short m_slose_today;

	public int  m_MaxMult_today;
	public long m_MaxScore_today;
	public long m_MaxMultScore_today;
	public long m_MaxMoney_today;

	/**
	 * Daily maxima on the loss side; Set raises these only on a loss, and no all-time counterpart
	 * exists for losses.
	 */
	public int  m_MaxMultLose_today;
	public long m_MaxScoreLose_today;
	public long m_MaxMultScoreLose_today;
	public long m_MaxMoneyLose_today;
	
	//도전 관련 데이터
	public int count_Chungdan;
	public int count_Hongdan;
	public int count_chodan;
	public int count_godory;
	public int count_gwang_5;
	public int count_eat_all;
	public int count_eat_bbak;
	public int count_bomb;
	public int count_eat_self;
	public int count_eat_two;
	public int count_go;
	public int count_shake;
	public int count_mission_main;
	public int count_mission_chance;

	public int count_go_3_over;
	public int count_gwang_pak;
	public int count_mung_pak;
	public int count_pee_pak;
	public int count_go_pak;
	public int count_day_mission;
	public int count_push;
	public int count_score_7_over;
	public short count_score_auk_over;
	public int count_bet_success;
	public short count_turn_2;
	public short count_all_10;
	public short count_all_tti;
	public short count_all_pak;
	public short count_go_7_over;
	public short count_5gwang_in_5turn;

	
	
	/**
	 * Full reset to a new player's state: currencies and records at zero, display and sound
	 * options at their defaults, level 200, and touchme coins at 1000, which is also the cap
	 * AddTouchmeCoinCnt enforces.
	 */
	@Override
	public void Initialize()
	{
		SetMoney(0);
		SetRefillMoney(0); 
		SetAllinCnt((short)0);
		SetAnimalCnt(0);
		SetCoinCnt(0);
		SetCoinSubCnt(0);
		SetTouchmeCoinCnt(1000);
		sceneVisual = 1;
		pictureVisual = 0;
		sceneSound = 0;
		SetAutoPlayTime(0);
		SetMapRewardTime(0);
		SetCurStageStory(0);
		coin_change_tick = 0;
		coinSub_change_tick = 0;
		resourceUpdate_tick = 0;
		m_win = 0;
		m_loss = 0;
		m_Level = 200;

		m_AddMoney = 0;

		straightWinLose = 0;
		straightWinLose_today = 0;	
		m_swin = 0;
		m_slose = 0;


		m_MaxMult = 0;					
		m_MaxScore = 0;					
		m_MaxMultScore = 0;
		m_MaxMoney = 0;

		m_win_today = 0;				
		m_lose_today = 0;
		
		m_swin_today = 0;
		m_slose_today = 0;
		
		m_MaxMult_today = 0;
		m_MaxScore_today = 0;
		m_MaxMultScore_today = 0;
		m_MaxMoney_today = 0;
		
		m_MaxMultLose_today = 0;
		m_MaxScoreLose_today = 0;
		m_MaxMultScoreLose_today = 0;
		m_MaxMoneyLose_today = 0;

	    count_Chungdan = 0;
	    count_Hongdan = 0;
	    count_chodan = 0;
	    count_godory = 0;
	    count_gwang_5 = 0;
	    count_eat_all = 0;
	    count_eat_bbak = 0;
	    count_bomb = 0; 
	    count_eat_self = 0;
	    count_eat_two = 0;
	    count_go = 0;
	    count_shake = 0;
	    count_mission_main = 0;
	    count_mission_chance = 0;

	    count_go_3_over = 0;
	    count_gwang_pak = 0;
	    count_mung_pak = 0;
	    count_pee_pak = 0;
	    count_go_pak = 0;
	    count_day_mission = 0;
	    count_push = 0;
	    count_score_7_over = 0;
	    count_score_auk_over = 0;
	    count_bet_success = 0;
	    count_turn_2 = 0;
	    count_all_10 = 0;
	    count_all_tti = 0;
	    count_all_pak = 0;	    
	    count_go_7_over = 0;

	}
	
	/**
	 * Always sets money to _money; when _bInfoInit is true it first clears the win/loss tallies,
	 * streaks and both all-time and daily maxima, but never the challenge counters or the packed
	 * counters.
	 */
	@Override
	public void Init(long _money, boolean _bInfoInit)
	{
		if(_bInfoInit)
		{
			m_win = 0;
			m_loss = 0;
			

			straightWinLose = 0;
			straightWinLose_today = 0;
			m_swin = 0;
			m_slose = 0;

			m_MaxScore = 0;
			m_MaxMoney = 0;
			m_MaxMultScore = 0;
			m_MaxMult = 0;			

			m_win_today = 0;
			m_lose_today = 0;

			m_swin_today = 0;
			m_slose_today = 0;
			
			m_MaxScore_today = 0;
			m_MaxMoney_today = 0;
			m_MaxMultScore_today = 0;
			m_MaxMult_today = 0;	
			
			m_MaxMultLose_today = 0;
			m_MaxScoreLose_today = 0;
			m_MaxMultScoreLose_today = 0;
			m_MaxMoneyLose_today = 0;
		}
		SetMoney(_money);
	}
	
	
	//승리치에 따른 정보값 변경
	@Override
	public void Set(int winloss, long MaxScore, int MaxMult, long MaxMoney)
	{
		// Only winloss == 1 counts as a win; any other value takes the loss branch.
		// MaxScore*MaxMult is computed in long because MaxScore is long, e.g. score 7 at
		// multiplier 4 records 28.
		if(winloss == 1)
		{
			m_win++;
			// m_AddMoney keeps only the latest game's change: +MaxMoney after a win, -MaxMoney
			// after a loss.
			m_AddMoney = MaxMoney;
			if(m_MaxMult < MaxMult)
				m_MaxMult = MaxMult;

			if(m_MaxScore < MaxScore)
				m_MaxScore = MaxScore;

			if(m_MaxMultScore < MaxScore*MaxMult)
				m_MaxMultScore = MaxScore*MaxMult;

			if(m_MaxMoney < MaxMoney)
				m_MaxMoney = MaxMoney;

			m_win_today++;
			if(m_MaxMult_today < MaxMult)
				m_MaxMult_today = MaxMult;

			if(m_MaxScore_today < MaxScore)
				m_MaxScore_today = MaxScore;

			if(m_MaxMultScore_today < MaxScore*MaxMult)
				m_MaxMultScore_today = MaxScore*MaxMult;

			if(m_MaxMoney_today < MaxMoney)
				m_MaxMoney_today = MaxMoney;


			// A positive value is the current winning streak and a negative value the current
			// losing streak. A win after a losing streak starts the value again at 1.
			if(straightWinLose >= 0)
			{
				straightWinLose++;
				
				if(straightWinLose > m_swin)
					m_swin = straightWinLose;
			}
			else
			{
				// The streak restarts at 1 rather than counting up from the negative value, so the
				// m_swin check here can only raise m_swin while it is still 0.
				straightWinLose = 1;
				if(straightWinLose > m_swin)
					m_swin = straightWinLose;
			}
			
			// The daily streak follows the same rules on its own, so after InitToday it restarts
			// from 0 while straightWinLose keeps its run.
			if(straightWinLose_today >= 0)
			{
				straightWinLose_today++;
				
				if(straightWinLose_today > m_swin_today)
					m_swin_today = straightWinLose_today;
			}
			else
			{				
				straightWinLose_today = 1;
				if(straightWinLose_today > m_swin_today)
					m_swin_today = straightWinLose_today;
			}
		}
		else
		{
			m_loss++;
			m_AddMoney = -MaxMoney;
			m_lose_today++;

			// A loss leaves the all-time maxima alone; only the daily loss maxima can grow.
			if(m_MaxMultLose_today < MaxMult)
				m_MaxMultLose_today = MaxMult;

			if(m_MaxScoreLose_today < MaxScore)
				m_MaxScoreLose_today = MaxScore;

			if(m_MaxMultScoreLose_today < MaxScore*MaxMult)
				m_MaxMultScoreLose_today = MaxScore*MaxMult;

			if(m_MaxMoneyLose_today < MaxMoney)
				m_MaxMoneyLose_today = MaxMoney;
			
			// Example: W, W, L, L, L moves straightWinLose through 1, 2, -1, -2, -3, leaving
			// m_swin at 2 and m_slose at -3.
			if(straightWinLose <= 0)
			{
				straightWinLose--;
				
				if(straightWinLose < m_slose)
					m_slose = straightWinLose;
			}
			else
			{
				straightWinLose = -1;
				if(straightWinLose < m_slose)
					m_slose = straightWinLose;
			}

			if(straightWinLose_today <= 0)
			{
				straightWinLose_today--;
				
				if(straightWinLose_today < m_slose_today)
					m_slose_today = straightWinLose_today;
			}
			else
			{
				straightWinLose_today = -1;
				if(straightWinLose_today < m_slose_today)
					m_slose_today = straightWinLose_today;
			}
		}
	}
	
	/**
	 * Writes the profile to ClbRms in the order and widths that LoadData reads back one for one;
	 * adding, removing or moving a field here without the same change in LoadData shifts every
	 * later value. Packed fields go out in packed form, curStageStory and the tick counters are
	 * not written, and the result is always 1.
	 */
	@Override
	public int SaveData()
	{
		ClbRms.writeLong(m_money);	
		ClbRms.writeLong(m_refillMoney);
		ClbRms.writeShort(m_AllInCnt);			
		ClbRms.writeLong(animalCnt);
		ClbRms.writeInt(coinCnt);
		ClbRms.writeInt(coinSubCnt);
		ClbRms.writeInt(touchmeCoinCnt);
		ClbRms.writeByte(sceneVisual);
		ClbRms.writeByte(pictureVisual);
		ClbRms.writeByte(sceneSound);
		ClbRms.writeLong(autoPlayTime);
		ClbRms.writeLong(mapRewardTime);
		ClbRms.writeInt(m_win);
		ClbRms.writeInt(m_loss);
		ClbRms.writeShort(m_Level);
		ClbRms.writeLong(m_AddMoney);
			
		ClbRms.writeShort(straightWinLose);
		ClbRms.writeShort(straightWinLose_today);
		ClbRms.writeShort(m_swin);
		ClbRms.writeShort(m_slose);

		ClbRms.writeInt(m_MaxMult);
		ClbRms.writeLong(m_MaxScore);
		ClbRms.writeLong(m_MaxMultScore);
		ClbRms.writeLong(m_MaxMoney);

		ClbRms.writeInt(m_win_today);
		ClbRms.writeInt(m_lose_today);
		
		ClbRms.writeShort(m_swin_today);
		ClbRms.writeShort(m_slose_today);
		
		ClbRms.writeInt(m_MaxMult_today);
		ClbRms.writeLong(m_MaxScore_today);
		ClbRms.writeLong(m_MaxMultScore_today);
		ClbRms.writeLong(m_MaxMoney_today);
	
		ClbRms.writeInt(m_MaxMultLose_today);
		ClbRms.writeLong(m_MaxScoreLose_today);
		ClbRms.writeLong(m_MaxMultScoreLose_today);
		ClbRms.writeLong(m_MaxMoneyLose_today);
		
		ClbRms.writeInt(count_Chungdan);
		ClbRms.writeInt(count_Hongdan);
		ClbRms.writeInt(count_chodan);
		ClbRms.writeInt(count_godory);
		ClbRms.writeInt(count_gwang_5);
		ClbRms.writeInt(count_eat_all);
		ClbRms.writeInt(count_eat_bbak);
		ClbRms.writeInt(count_bomb);
		ClbRms.writeInt(count_eat_self);
		
		ClbRms.writeInt(count_eat_two);
		ClbRms.writeInt(count_go);
		ClbRms.writeInt(count_shake);
		ClbRms.writeInt(count_mission_main);
		ClbRms.writeInt(count_mission_chance);
		
		ClbRms.writeInt(count_go_3_over);
		ClbRms.writeInt(count_gwang_pak);
		ClbRms.writeInt(count_mung_pak);
		ClbRms.writeInt(count_pee_pak);
		ClbRms.writeInt(count_go_pak);
		
		ClbRms.writeInt(count_day_mission);
		ClbRms.writeInt(count_push);
		ClbRms.writeInt(count_score_7_over);
		ClbRms.writeShort(count_score_auk_over);
		ClbRms.writeInt(count_bet_success);
		
		ClbRms.writeShort(count_turn_2);
		ClbRms.writeShort(count_all_10);
		ClbRms.writeShort(count_all_tti);
		ClbRms.writeShort(count_all_pak);
		ClbRms.writeShort(count_go_7_over);
		
		return 1;
	}
	
	/**
	 * Reads the fields in exactly SaveData's order and widths, casting the short and byte reads
	 * back to their field types; always returns 1.
	 */
	@Override
	public int LoadData()
	{
		m_money = ClbRms.readLong();
		m_refillMoney = ClbRms.readLong();

		m_AllInCnt = (short)ClbRms.readShort();
		animalCnt = ClbRms.readLong();		
		coinCnt = ClbRms.readInt();
		coinSubCnt = ClbRms.readInt();		
		touchmeCoinCnt = ClbRms.readInt();
		
		sceneVisual = (byte)ClbRms.readByte();
		pictureVisual = (byte)ClbRms.readByte();
		sceneSound = (byte)ClbRms.readByte();
		autoPlayTime = ClbRms.readLong();
		mapRewardTime = ClbRms.readLong();
		m_win = ClbRms.readInt();
		m_loss = ClbRms.readInt();
		m_Level = (short)ClbRms.readShort();
		m_AddMoney = ClbRms.readLong();
		
		straightWinLose = (short)ClbRms.readShort();
		straightWinLose_today = (short)ClbRms.readShort();
		m_swin = (short)ClbRms.readShort();
		m_slose = (short)ClbRms.readShort();

		m_MaxMult = ClbRms.readInt();
		m_MaxScore = ClbRms.readLong();
		m_MaxMultScore = ClbRms.readLong();
		m_MaxMoney = ClbRms.readLong();

		m_win_today = ClbRms.readInt();
		m_lose_today = ClbRms.readInt();
		
		m_swin_today = (short)ClbRms.readShort();
		m_slose_today = (short)ClbRms.readShort();
		
		m_MaxMult_today = ClbRms.readInt();
		m_MaxScore_today = ClbRms.readLong();
		m_MaxMultScore_today = ClbRms.readLong();
		m_MaxMoney_today = ClbRms.readLong();
		
		m_MaxMultLose_today = ClbRms.readInt();
		m_MaxScoreLose_today = ClbRms.readLong();
		m_MaxMultScoreLose_today = ClbRms.readLong();
		m_MaxMoneyLose_today = ClbRms.readLong();
		
		count_Chungdan = ClbRms.readInt();
		count_Hongdan = ClbRms.readInt();
		count_chodan = ClbRms.readInt();
		count_godory = ClbRms.readInt();
		count_gwang_5 = ClbRms.readInt();
		count_eat_all = ClbRms.readInt();
		count_eat_bbak = ClbRms.readInt();
		count_bomb = ClbRms.readInt();
		count_eat_self = ClbRms.readInt();
		
		count_eat_two = ClbRms.readInt();
		count_go = ClbRms.readInt();
		count_shake = ClbRms.readInt();
		count_mission_main = ClbRms.readInt();
		count_mission_chance = ClbRms.readInt();
		
		count_go_3_over = ClbRms.readInt();
		count_gwang_pak = ClbRms.readInt();
		count_mung_pak = ClbRms.readInt();
		count_pee_pak = ClbRms.readInt();
		count_go_pak = ClbRms.readInt();
		
		count_day_mission = ClbRms.readInt();
		count_push = ClbRms.readInt();
		count_score_7_over = ClbRms.readInt();
		count_score_auk_over = (short)ClbRms.readShort();
		count_bet_success = ClbRms.readInt();
		
		count_turn_2 = (short)ClbRms.readShort();
		count_all_10 = (short)ClbRms.readShort();
		count_all_tti = (short)ClbRms.readShort();
		count_all_pak = (short)ClbRms.readShort();	
		count_go_7_over = (short)ClbRms.readShort();	
			
		// If the raw money field is non-zero yet GetMoney() reports a negative amount, money is
		// reset to 0; a raw value of 0 skips the check.
		if(m_money != 0 && GetMoney() < 0)
		{
			SetMoney(0);
		}
		
		// curStageStory is not in the saved data, so every load sets it to -1.
		SetCurStageStory(-1);

		return 1;
	}
	

	
	/**
	 * Copies the persistent fields of another GameCharInfo_Hero, including curStageStory, which
	 * SaveData does not store; the tick counters are not copied. Packed fields are copied without
	 * unpacking, and the cast throws ClassCastException for any other GameCharInfo subclass.
	 */
	@Override
	public void copy(GameCharInfo _mem)
	{
		GameCharInfo_Hero mem = (GameCharInfo_Hero)_mem;
		m_money = mem.m_money ;	
		m_refillMoney = mem.m_refillMoney;
		m_AllInCnt = mem.m_AllInCnt;
		animalCnt = mem.animalCnt;
		coinCnt = mem.coinCnt;
		coinSubCnt = mem.coinSubCnt;
		touchmeCoinCnt = mem.touchmeCoinCnt;
		sceneVisual = mem.sceneVisual;
		pictureVisual = mem.pictureVisual;
		sceneSound = mem.sceneSound;
		autoPlayTime = mem.autoPlayTime;
		mapRewardTime = mem.mapRewardTime;
		curStageStory = mem.curStageStory;
		m_win = mem.m_win;
		m_loss = mem.m_loss;
		m_Level = mem.m_Level;
		m_AddMoney = mem.m_AddMoney;

		straightWinLose = mem.straightWinLose;
		straightWinLose_today = mem.straightWinLose_today;

		m_swin = mem.m_swin;
		m_slose = mem.m_slose;

		m_MaxMult = mem.m_MaxMult;
		m_MaxScore = mem.m_MaxScore;
		m_MaxMultScore = mem.m_MaxMultScore;
		m_MaxMoney = mem.m_MaxMoney;

		m_win_today = mem.m_win_today;
		m_lose_today = mem.m_lose_today;
		
		m_swin_today = mem.m_swin_today;
		m_slose_today = mem.m_slose_today;
		
		m_MaxMult_today = mem.m_MaxMult_today;
		m_MaxScore_today = mem.m_MaxScore_today;
		m_MaxMultScore_today = mem.m_MaxMultScore_today;
		m_MaxMoney_today = mem.m_MaxMoney_today;
		
		m_MaxMultLose_today = mem.m_MaxMultLose_today;
		m_MaxScoreLose_today = mem.m_MaxScoreLose_today;
		m_MaxMultScoreLose_today = mem.m_MaxMultScoreLose_today;
		m_MaxMoneyLose_today = mem.m_MaxMoneyLose_today;

	  count_Chungdan = mem.count_Chungdan;	
	  count_Hongdan = mem.count_Hongdan;	
	  count_chodan = mem.count_chodan;		
	  count_godory = mem.count_godory;		
	  count_gwang_5 = mem.count_gwang_5;	
	  count_eat_all = mem.count_eat_all;	
	  count_eat_bbak = mem.count_eat_bbak;	
	  count_bomb = mem.count_bomb;			
	  count_eat_self = mem.count_eat_self;	
	  count_eat_two = mem.count_eat_two;	
	  count_go = mem.count_go;			
	  count_shake = mem.count_shake;		
	  count_mission_main = mem.count_mission_main;	
	  count_mission_chance = mem.count_mission_chance;	

	  count_go_3_over = mem.count_go_3_over;	
	  count_gwang_pak = mem.count_gwang_pak;	
	  count_mung_pak = mem.count_mung_pak;	
	  count_pee_pak = mem.count_pee_pak;		
	  count_go_pak = mem.count_go_pak;		
	  count_day_mission = mem.count_day_mission;	
	  
	  count_push = mem.count_push;	        
	  count_score_7_over = mem.count_score_7_over;	
	  count_score_auk_over = mem.count_score_auk_over;	
	  count_bet_success = mem.count_bet_success;	
	  
	  count_turn_2 = mem.count_turn_2;		
	  count_all_10 = mem.count_all_10;		
	  count_all_tti = mem.count_all_tti;	
	  count_all_pak = mem.count_all_pak;	 
	  count_go_7_over = mem.count_go_7_over;	
		
	}
	
	/**
	 * Starts a new day: clears only the _today fields, leaving straightWinLose, m_swin, m_slose
	 * and the all-time maxima as they are.
	 */
	public void InitToday()
	{	

		straightWinLose_today = 0;
		m_win_today = 0;
		m_lose_today = 0;
		
		m_swin_today = 0;
		m_slose_today = 0;
		
		m_MaxMult_today = 0;
		m_MaxScore_today = 0;
		m_MaxMultScore_today = 0;
		m_MaxMoney_today = 0;
		
		m_MaxMultLose_today = 0;
		m_MaxScoreLose_today = 0;
		m_MaxMultScoreLose_today = 0;
		m_MaxMoneyLose_today = 0;

	}
	
	/**
	 * Every getter unpacks the stored field on each call; no plain copy is kept.
	 */
	public long GetAnimalCnt() 
	{ 
		return ClbUtil.GetUnpackValueCipher(Applet.testValue,animalCnt);
	}
	
	public void SetAnimalCnt(long cnt) 
	{ 
		animalCnt = ClbUtil.PackValueCipher(Applet.testValue,cnt);
	}

	/**
	 * Adds a signed delta to the unpacked count and floors the result at 0 (e.g. 5 plus -8 stores
	 * 0), stores it packed, then calls Applet.works.UpdateResult(1).
	 */
	public void AddAnimalCnt(long cnt) 
	{
		cnt = GetAnimalCnt() + cnt;
		if(cnt < 0) cnt = 0;
		SetAnimalCnt(cnt); 		
		Applet.works.UpdateResult(1);
	}
	
	public int GetCoinCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, coinCnt);
	}
	public void SetCoinCnt(int _cnt)
	{
		coinCnt = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}
	/**
	 * Same floor-at-zero add as AddAnimalCnt, then sets coin_change_tick to 10, so ten Update
	 * calls later resourceUpdate_tick becomes 5.
	 */
	public void AddCoinCnt(int _cnt)
	{
		_cnt = GetCoinCnt() + _cnt;
		if(_cnt < 0) _cnt = 0;
		SetCoinCnt(_cnt); 
	
		coin_change_tick = 10;
	}
	
	public int GetCoinSubCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, coinSubCnt);
	}
	public void SetCoinSubCnt(int _cnt)
	{
		coinSubCnt = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}
	/**
	 * Unlike AddCoinCnt, the sum is not floored at 0, and this tick running out leaves
	 * resourceUpdate_tick unchanged in Update.
	 */
	public void AddCoinSubCnt(int _cnt)
	{
		SetCoinSubCnt(GetCoinSubCnt() + _cnt); 
		coinSub_change_tick = 10;
	}

	public long GetAutoPlayTime()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, autoPlayTime);
	}
	public void SetAutoPlayTime(long _cnt)
	{
		autoPlayTime = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}
	/**
	 * Floors the new total at 0, like AddAnimalCnt and AddCoinCnt.
	 */
	public void AddAutoPlayTime(long cnt)
	{
		cnt = GetAutoPlayTime() + cnt;
		if(cnt < 0) cnt = 0;
		SetAutoPlayTime(cnt); 
	}
	
	public long GetMapRewardTime()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, mapRewardTime);
	}
	public void SetMapRewardTime(long _cnt)
	{
		mapRewardTime = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}
	
	public int GetTouchmeCoinCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, touchmeCoinCnt);
	}
	public void SetTouchmeCoinCnt(int _exp)
	{
		_exp = ClbUtil.PackValueCipher(Applet.testValue, _exp);
		touchmeCoinCnt = _exp;
	}
	/**
	 * Clamps the new total to the range 0 to 1000, e.g. 950 plus 200 stores 1000 and 30 plus -50
	 * stores 0.
	 */
	public void AddTouchmeCoinCnt(int value)
	{
		value += GetTouchmeCoinCnt();
		if(value < 0)
			value = 0;
		else if(value > 1000)
			value = 1000;
		SetTouchmeCoinCnt(value);
	}
	public int GetCurStageStory() 
	{ 
		return ClbUtil.GetUnpackValueCipher(Applet.testValue,curStageStory);
	}
	public void SetCurStageStory(int cnt) 
	{ 
		curStageStory = ClbUtil.PackValueCipher(Applet.testValue,cnt);
	}
	
	/**
	 * Runs one step of every countdown. gold_chagne_tick and coin_change_tick each set
	 * resourceUpdate_tick to 5 on the call where they reach 0; coinSub_change_tick and
	 * money_change_tick just stop at 0.
	 */
	public void Update()
	{
		if(gold_chagne_tick > 0)
		{
			gold_chagne_tick--;
			if(gold_chagne_tick == 0)
				resourceUpdate_tick = 5;
		}

		// ticket_change_tick may be negative and steps toward zero from either side, e.g. -3
		// becomes -2.
		if(ticket_change_tick != 0)
		{
		    if(ticket_change_tick > 0)
		        ticket_change_tick--;
		    else ticket_change_tick++;
		}

		if(coin_change_tick > 0)
		{
			coin_change_tick--;
			if(coin_change_tick == 0)
				resourceUpdate_tick = 5;
		}

		if(coinSub_change_tick > 0)
			coinSub_change_tick--;

		if(money_change_tick > 0) money_change_tick--;
		
		// Applet.TouchSetting(0, 0) is called on every Update while touchmeAdsViewTick is
		// positive, not just once.
		if(touchmeAdsViewTick > 0){
			touchmeAdsViewTick--;
			Applet.TouchSetting(0, 0);
		}
	}
}
