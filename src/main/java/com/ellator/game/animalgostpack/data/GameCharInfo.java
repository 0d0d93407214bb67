/*
 * Abstract base for a player's game record: win and loss counts, level, money, all-in count and
 * refill money. Money, all-in count and refill money are held only in a packed form made by
 * ClbUtil with Applet.testValue, so they must always pass through their Get and Set pairs.
 * Subclasses supply loading, saving and setup.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.ClbUtil;

public abstract class GameCharInfo {
	protected long m_money;
	public int m_win;
	public int m_loss;
	public long m_AddMoney;
	protected short m_AllInCnt;
	public short	m_Level;
	protected long m_refillMoney;
	
	public int money_change_tick;

	public abstract int LoadData();

	public abstract int SaveData();

	public abstract void Set(int a_style, long a_money, int a_AllInCnt, long a_refillMoney);

	public abstract void Initialize();
	
	public abstract void copy(GameCharInfo src);
	
	public abstract void Init(long baseMoney, boolean bRandStyle);

	public boolean HasMoney() {
		long money = GetMoney();
		return money > 0;
	}
	public long GetMoney() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, m_money);
	}

	/**
	 * Packs the value before storing it and sets money_change_tick to 10 as a countdown for the
	 * change.
	 */
	public void SetMoney(long a_money) {
		m_money = ClbUtil.PackValueCipher(Applet.testValue, a_money);
		money_change_tick= 10;
	}

	/**
	 * If a non-negative amount makes the sum wrap below zero, nothing is stored and true is
	 * returned. Otherwise the result is clamped between 0 and 7999999999999999999 and stored. The
	 * return value reports whether any money remains.
	 */
	public boolean AddMoney(long a_money) {
		long money = GetMoney();
		money += a_money;
		
		if(a_money >= 0 && money < 0)
			return true;
		
		if (money > 7999999999999999999L) {
			money = 7999999999999999999L;
		} else if (money <= 0) {
			money = 0;
		}
		SetMoney(money);
		
		return money > 0;
	}
	
	public short GetAllinCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, m_AllInCnt);
	}
	
	public void SetAllinCnt(short a_money) {
		m_AllInCnt = ClbUtil.PackValueCipher(Applet.testValue, a_money);
	}
	
	public void AddAllinCnt(int a_money) {
		// The sum is cast to short, so values beyond the short range wrap around.
		short AllinCnt = (short)(GetAllinCnt() + a_money);
		SetAllinCnt(AllinCnt);
	}
	
	public long GetRefillMoney() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, m_refillMoney);
	}

	public void SetRefillMoney(long a_money) {
		m_refillMoney = ClbUtil.PackValueCipher(Applet.testValue, a_money);
	}
}
