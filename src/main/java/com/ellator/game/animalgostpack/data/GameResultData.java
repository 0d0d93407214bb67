/*
 * Holds one game's result (mode, stage, score, stars, coin change, experience change), with every
 * field kept in the form returned by ClbUtil's pack cipher keyed by Applet.testValue. Setters pack
 * and getters unpack, so code must read these values through the getters. SaveData writes the
 * packed forms as they are, in the order mode, stage, score, stars, coin, experience, and any
 * reader must use that order and those widths.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;

public class GameResultData {

	private	int				score;
	private	short			coinInc;			// +값이면 증가, -값이면 감소
	private	short			stage;
	private	short			experienceInc;
	private	byte			starCnt;
	private	byte			gameMode;

	/**
	 * The written bytes are packed values, so whatever reads them back must unpack with the same
	 * Applet.testValue to get real numbers.
	 */
	public	int	SaveData()
	{
		ClbRms.writeByte( gameMode );
		ClbRms.writeShort( stage );
		ClbRms.writeInt( score );
		ClbRms.writeByte( starCnt );
		ClbRms.writeShort( coinInc );
		ClbRms.writeShort( experienceInc );
		return( 1 );
	}

	/**
	 * Reading gameMode directly gives the packed form; only this getter yields the value passed to
	 * SetGameMode.
	 */
	public	byte	GetGameMode()		{		return( ClbUtil.GetUnpackValueCipher( Applet.testValue, gameMode ) );		}
	public	void	SetGameMode( byte _cnt )		{		gameMode = ClbUtil.PackValueCipher( Applet.testValue, _cnt );		}

	public	short	GetStage()		{		return( ClbUtil.GetUnpackValueCipher( Applet.testValue, stage ) );		}
	public	void	SetStage( short _cnt )		{		stage = ClbUtil.PackValueCipher( Applet.testValue, _cnt );		}

	public	int		GetScore()	{		return( ClbUtil.GetUnpackValueCipher( Applet.testValue, score ) );		}
	public	void	SetScore( int _cnt )		{		score = ClbUtil.PackValueCipher( Applet.testValue, _cnt );		}

	public	byte	GetStarCnt()		{		return( ClbUtil.GetUnpackValueCipher( Applet.testValue, starCnt ) );		}
	public	void	SetStarCnt( byte _cnt )		{		starCnt = ClbUtil.PackValueCipher( Applet.testValue, _cnt );		}

	public	short	GetCoinInc()		{		return( ClbUtil.GetUnpackValueCipher( Applet.testValue, coinInc ) );		}
	public	void	SetCoinInc( short _cnt )		{		coinInc = ClbUtil.PackValueCipher( Applet.testValue, _cnt );		}

	public	short	GetExperienceInc()		{		return( ClbUtil.GetUnpackValueCipher( Applet.testValue, experienceInc ) );		}
	public	void	SetExperienceInc( short _cnt )		{		experienceInc = ClbUtil.PackValueCipher( Applet.testValue, _cnt );		}
}
