/*
 * Holds a money amount, stored encoded through ClbUtil, and pays it out over time as coins shot
 * into the scene. Each call to Update, after every fifth tick, releases one coin of the largest
 * affordable denomination and subtracts that amount.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

public class SceneMoneyControl {

    long m_money;

    int tick;
    int baseY;

    /**
     * Money is kept only in packed form keyed by Applet.testValue, and every read unpacks it.
     */
    public long GetMoney() { return ClbUtil.GetUnpackValueCipher( Applet.testValue, m_money ); }

    public void SetMoney( long value ) { m_money = ClbUtil.PackValueCipher( Applet.testValue, value ); }
    public void AddMoney( long value ) {
    	value = GetMoney() + value;
        // The balance is clamped so it never goes below zero.
        if( value < 0 ) value = 0;
        SetMoney( value );
    }

    public void Init( int y )
    {
        baseY = y;
        SetMoney(0);
    }

    public void Update()
    {
        if( GetMoney() <= 0 ) return;
        tick++;
        // Fires on ticks 1, 6, 11 and so on while money remains.
        if( tick % 5 == 1 )
        {
            MakeCoinsScene( GetMoney(), 1 );
            Sound.SetEf(45);
        }
	}

    // 큰 단위부터 cnt 개수만큼 동전을 발사하고 그만큼 금액을 차감한다.
    public void MakeCoinsScene( long value, int cnt )
    {
        for( int i = CharacterManager.COIN_SCENE_CNT.length - 1; i>=0; i-- )
        {
            if( value >= CharacterManager.COIN_SCENE_CNT[i] )
            {
            	int nx = Graph.lcd_w - 60 - ClbUtil.Rand(120);
				GameMain.sceneCoin.CoinGenerateByAttack( nx, 20, 1, CharacterManager.COIN_SCENE_CNT[i], 0, 3 );
                AddMoney( -CharacterManager.COIN_SCENE_CNT[i] );
                value -= CharacterManager.COIN_SCENE_CNT[i];
                
                GameMain.sceneChar.fastMoveY -= 30;

    	    	GameMain.geoRect.AddEff_MoneyShoot( nx );

    	        if ( --cnt <= 0 ) return;

                // This cancels the loop's i--, so the same denomination is tried again while value
                // still covers it.
                i++;
            }
        }
    }

}
