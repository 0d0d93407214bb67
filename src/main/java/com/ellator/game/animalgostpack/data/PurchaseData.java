/*
 * Tracks a player's purchases: total count, total money and money for the current month, plus the
 * last month and day seen, so the monthly total can reset when the date moves. Each field holds
 * its value packed by ClbUtil.PackValueCipher with Applet.testValue, so arithmetic goes through
 * the Get/Set/Add methods. CheckLastDay and ApplyPurchase save through Applet.SaveFile after
 * changing state, while SaveData and LoadData stream the fields in a fixed order.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;

public class PurchaseData {

    public static final int MONTH_MONEY_LIMIT = 100000 * 5;
    public static final int FULL_ADS_NOT_MONEY = 10000;

    private byte last_month;
    private byte last_day;
    private int monthMoney;
    private int purchaseCnt;
    private int purchaseMoney;

    /**
     * Month and day start at 100 so that the first CheckLastDay with any other month resets the
     * monthly money and saves.
     */
    public void initialize(){
        SetLastMonth((byte)100);
        SetLastDay((byte)100);
        SetMonthMoney(0);
        SetPurchaseCnt(0);
        SetPurchaseMoney(0);
    }

    public void LoopInit(){
        SetMonthMoney(0);
    }

    /**
     * Writes the packed field values as stored, two bytes then three ints, and LoadData reads them
     * back in the same order; changing one side means changing the other. Always returns 1.
     */
    public int SaveData(){
        ClbRms.writeByte(last_month);
        ClbRms.writeByte(last_day);
        ClbRms.writeInt(monthMoney);
        ClbRms.writeInt(purchaseCnt);
        ClbRms.writeInt(purchaseMoney);
        return 1;
    }

    public int LoadData(){
        last_month = (byte) ClbRms.readByte();
        last_day = (byte) ClbRms.readByte();
        monthMoney = ClbRms.readInt();
        purchaseCnt = ClbRms.readInt();
        purchaseMoney = ClbRms.readInt();
        return 1;
    }

    /**
     * Returns false when the date equals the stored one; otherwise it records the new date and
     * saves. The monthly money resets when the month changes or the day is 0. Example: with 3/15
     * stored, a call with (3,15) returns false, and a call with (4,1) zeroes monthMoney, stores
     * 4/1 and returns true.
     */
    public boolean CheckLastDay(int _month, int _day){
        if(GetLastMonth()==_month && GetLastDay()==_day) return false;
        if(_day == 0 || GetLastMonth()!=_month) LoopInit();
        SetLastMonth((byte)_month);
        SetLastDay((byte)_day);
        Applet.SaveFile(10, 0, 0);
        return true;
    }

    public boolean CheckEnableFullAds(){
        // The result is true below 10000 or at 100000000 and above. For example, 5000 spent gives
        // true and 20000 gives false.
        if(GetPurchaseMoney()< FULL_ADS_NOT_MONEY || GetPurchaseMoney() >= 100000000 ) return true;
        return false;
    }

    public boolean CheckValidSaveMoney(){
        // Valid totals run from 0 to 100000000 inclusive.
        if(GetPurchaseMoney()<0 || GetPurchaseMoney() > 100000000) return false;
        return true;
    }
    
    public int CheckPurchase(int money){
        return 0;
    }
    
    /**
     * Count, total and monthly money all move together, then the state is saved at once.
     */
    public void ApplyPurchase(int money){
        AddPurchaseCnt(1);
        AddPurchaseMoney(money);
        AddMonthMoney(money);
        Applet.SaveFile(10, 0, 0);
    }

    public byte GetLastMonth(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, last_month);}
    public void SetLastMonth(byte cnt){last_month = ClbUtil.PackValueCipher(Applet.testValue, cnt);}
    public byte GetLastDay(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, last_day);}
    public void SetLastDay(byte cnt){last_day = ClbUtil.PackValueCipher(Applet.testValue, cnt);}

    public int GetMonthMoney(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, monthMoney);}
    public void SetMonthMoney(int cnt){monthMoney = ClbUtil.PackValueCipher(Applet.testValue, cnt);}
    /**
     * Each Add method unpacks, adds and repacks, so the field never holds a plain sum.
     */
    public void AddMonthMoney(int cnt){SetMonthMoney(GetMonthMoney()+cnt);}

    public int GetPurchaseCnt(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, purchaseCnt);}
    public void SetPurchaseCnt(int cnt){purchaseCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt);}
    public void AddPurchaseCnt(int cnt){SetPurchaseCnt(GetPurchaseCnt()+cnt);}

    public int GetPurchaseMoney(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, purchaseMoney);}
    public void SetPurchaseMoney(int cnt){purchaseMoney = ClbUtil.PackValueCipher(Applet.testValue, cnt);}
    public void AddPurchaseMoney(int cnt){SetPurchaseMoney(GetPurchaseMoney()+cnt);}
}
