/*
 * Holds one character's money, refill money, all-in count, win/loss tally, level, last money
 * change and an all-in date, and persists them through ClbRms. SaveData and LoadData must handle
 * the fields in the same order and widths, because the stream carries no field tags. Set records
 * each game outcome, and Update counts money_change_tick down once per call.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.lib.ClbRms;

public	class	GameCharInfo_Woman		extends	GameCharInfo
{
	public		short	allin_year;
	public		byte	allin_month;
	public		byte	allin_day;

	@Override
	public	void Initialize()
	{
		SetMoney( 0 );
		SetRefillMoney( 0 );
		SetAllinCnt( (short)0 );
		m_win				= 0;
		m_loss				= 0;
		m_Level				= 1;
		m_AddMoney			= 0;
		allin_year			= 0;
		allin_month			= 0;
		allin_day			= 0;
	}

	@Override
	public	void Init( long _money, boolean _bInfoInit )
	{
		if( _bInfoInit )
		{
			m_win			= 0;
			m_loss			= 0;
		}
		SetMoney( _money );
	}

	/**
	 * A winloss of exactly 1 counts as a win and any other value as a loss; m_AddMoney keeps only
	 * this game's signed change, so MaxMoney 500 gives +500 or -500.
	 */
	@Override
	public	void Set( int winloss, long MaxScore, int MaxMult, long MaxMoney )
	{
		if( winloss == 1 )
		{
			m_win++;
			m_AddMoney	= MaxMoney;
		}
		else
		{
			m_loss++;
			m_AddMoney	=  -MaxMoney;
		}
	}

	@Override
	public	int	SaveData()
	{
		ClbRms.writeLong( m_money );
		ClbRms.writeLong( m_refillMoney );
		ClbRms.writeShort( m_AllInCnt );
		ClbRms.writeInt( m_win );
		ClbRms.writeInt( m_loss );
		ClbRms.writeShort( m_Level );
		ClbRms.writeLong( m_AddMoney );
		ClbRms.writeShort( allin_year );
		ClbRms.writeByte( allin_month );
		ClbRms.writeByte( allin_day );
		return( 1 );
	}

	@Override
	public	int	LoadData()
	{
		m_money				= ClbRms.readLong();
		m_refillMoney		= ClbRms.readLong();
		m_AllInCnt			= (short)ClbRms.readShort();
		m_win				= ClbRms.readInt();
		m_loss				= ClbRms.readInt();
		m_Level				= (short)ClbRms.readShort();
		m_AddMoney			= ClbRms.readLong();
		allin_year			= (short)ClbRms.readShort();
		allin_month			= (byte)ClbRms.readByte();
		allin_day			= (byte)ClbRms.readByte();
		// Only a non-zero stored balance is checked, and one that GetMoney reports as negative is
		// clamped to 0.
		if( m_money != 0 )
		{
			if( GetMoney() < 0 )
				SetMoney( 0 );
		}
		return( 1 );
	}

	@Override
	public	void copy( GameCharInfo _data )
	{
		GameCharInfo_Woman data;
		// Throws ClassCastException if _data is a different GameCharInfo subclass.
		data		= (GameCharInfo_Woman)_data;

		m_money				= data.m_money;
		m_refillMoney		= data.m_refillMoney;
		m_AllInCnt			= data.m_AllInCnt;
		m_win				= data.m_win;
		m_loss				= data.m_loss;
		m_Level				= data.m_Level;
		m_AddMoney			= data.m_AddMoney;
		allin_year			= data.allin_year;
		allin_month			= data.allin_month;
		allin_day			= data.allin_day;
	}

	public	void	Update()
	{
		if( money_change_tick > 0 )  money_change_tick--;
	}
}
