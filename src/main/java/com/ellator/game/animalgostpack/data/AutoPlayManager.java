/*
 * Runs the automatic play mode. PrepareNextInput stores a key and starts a countdown, and Update,
 * called each frame, reduces it by ClbThreadSystem.GetGapTime(0) and then injects the key through
 * Applet.KeyForceApply. In speed mode Update also consumes the hero's auto-play time, then a grace
 * period, and finally shows a reward video or leaves speed mode. Every field except skip_tick is
 * stored through ClbUtil.PackValueCipher with Applet.testValue, so it must be read and written
 * only through the matching getter and setter.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.lib.ClbThreadSystem;
import com.ellator.game.animalgostpack.lib.ClbUtil;

public class AutoPlayManager {

	public static final int ADS_CHECK_VALUE	= 100;					// 광고 보여야 한다는 신호

	public static final int AUTO_PLAY_AD_MINITE = 15;				// 광고 타입이나 결제때 준비할 시간(분)
	public static final int AUTO_PLAY_AD_SEC = AUTO_PLAY_AD_MINITE*60;				// 광고 타입이나 결제때 준비할 시간(초)
	public static final int END_MAINTAIN_TIME = 30;					// 시간 다 된 다음 유지되는 시간(초)

	private int	autoOn;									// 자동모드 사용중 플래그
	private int	speedOn;									// 자동모드 빠른 진행 사용중 플래그
	private int	nextKey;								// 다음 자동으로 눌릴 키
	private int	nextKeyParam;							// 다음 자동으로 눌릴 param
	private long	nextKeyTime;							// 다음 자동입력 발생까지 남은 시간(ms)

	private int	nextWork;								// 다음 자동으로 눌릴 key에 따른 동작 태그
	private int	nextWorkParam;							// 진행상태 태그 param

	private long	endMainTain;							// 시간종료후 유지 시간(ms)
	private int		 adsCheck;							// 메인루프에서 광고 보여주는 플래그

	public int GetAutoOn() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, autoOn);}
	public void SetAutoOn(int _cnt) { autoOn = ClbUtil.PackValueCipher(Applet.testValue, _cnt);};
	public int GetSpeedOn() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, speedOn);}
	public void SetSpeedOn(int _cnt) { speedOn = ClbUtil.PackValueCipher(Applet.testValue, _cnt);}

	public int GetNextKey() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, nextKey);}
	public void SetNextKey(int _cnt) { nextKey = ClbUtil.PackValueCipher(Applet.testValue, _cnt);};
	public int GetNextKeyParam() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, nextKeyParam);}
	public void SetNextKeyParam(int _cnt) { nextKeyParam = ClbUtil.PackValueCipher(Applet.testValue, _cnt);}
	public long GetNextKeyTime() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, nextKeyTime);}
	public void SetNextKeyTime(long _cnt) { nextKeyTime = ClbUtil.PackValueCipher(Applet.testValue, _cnt);}
	public void AddNextKeyTime(long _cnt) { SetNextKeyTime(GetNextKeyTime()+_cnt);}

	public int GetNextWork() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, nextWork);}
	public void SetNextWork(int _cnt) { nextWork = ClbUtil.PackValueCipher(Applet.testValue, _cnt);}
	public int GetNextWorkParam() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, nextWorkParam);}
	public void SetNextWorkParam(int _cnt) { nextWorkParam = ClbUtil.PackValueCipher(Applet.testValue, _cnt);}
	public long GetEndMainTain() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, endMainTain);}
	public void SetEndMainTain(long _cnt) { endMainTain = ClbUtil.PackValueCipher(Applet.testValue, _cnt);}
	public void AddEndMainTain(long _cnt) { SetEndMainTain(GetEndMainTain()+_cnt);}
	public int GetAdsCheck() {return ClbUtil.GetUnpackValueCipher(Applet.testValue, adsCheck);}
	public void SetAdsCheck(int _cnt) { adsCheck = ClbUtil.PackValueCipher(Applet.testValue, _cnt);}


	public void Initialize(){

		Init();
	}

	/**
	 * The huge key delay keeps anything from firing until PrepareNextInput runs, and the grace
	 * period starts at 30000 ms.
	 */
	public void Init(){
		SetAutoOn(0);
		SetSpeedOn(0);
		SetNextKey(-1);
		SetNextKeyParam(0);
		SetNextKeyTime(100000000L);
		SetEndMainTain(END_MAINTAIN_TIME*1000L);
		SetAdsCheck(0);
		skip_tick = 0;
	}



	/**
	 * Toggles auto mode; turning it off also stops speed mode and postpones the pending key.
	 */
	public  boolean ChangeAutoMode(){
		if(GetAutoOn()!=1){
			SetAutoOn(1);
		} else{
			EndAutoMode();
		}
	return true;
	}

	public void EndAutoMode(){
		SetAutoOn(0);
		SetSpeedOn(0);
		CancelNextInput();
	}

	public boolean CheckAutoSpeedOn(){
		if(GetAutoOn()!=1)
			return false;
		return GetSpeedOn()==1;
	}
	/**
	 * The speed control is shown while auto-play time remains or while a reward button is
	 * available from the ad control.
	 */
	public boolean CheckVisibleSpeedOn(){
		if(CharacterManager.defaultHeroData.GetAutoPlayTime()>0L){
			return true;
		} else {
			if(Applet.netManager.adControl.CheckAvailRvBtn(3, 0, 0)){
				return true;
			}
		}
		return false;

	}


	/**
	 * Works only in auto mode. Turning speed on needs remaining auto-play time; without it the
	 * call switches screens instead.
	 */
	public  boolean ChangeAutoSpeed(){
		if(GetAutoOn()!=1)
			return false;
		if(GetSpeedOn()==1){
			SetSpeedOn(0);
		} else{
		if( CharacterManager.defaultHeroData.GetAutoPlayTime()>0L){
			SetSpeedOn(1);
		} else {
			Applet.changeNextScreenDirect(40,1,0,5,false);
		}
		}
	return true;
	}
	/**
	 * Turns both modes on and schedules the first key after 500.
	 */
	public  boolean StartAutoSpeed(){
		if( CharacterManager.defaultHeroData.GetAutoPlayTime()<=0L)
			return false;
		SetAutoOn(1);
		SetSpeedOn(1);
		SetNextKeyTime(500L);
	return true;
	}
	public void EndAutoSpeed(){
		SetSpeedOn(0);
	}


	public  boolean PrepareNextInput(int _key, int _keyParam,int _work,int _workParam){
		SetNextKey(_key);
		SetNextKeyParam(_keyParam);
		SetNextWork(_work);
		SetNextWorkParam(_workParam);
		ResetNextKeyTime();
	return true;
	}

	/**
	 * Postpones the key instead of clearing it, so the same key fires if the countdown ever runs
	 * out.
	 */
	public void CancelNextInput(){
		SetNextKeyTime(1000000L);
	}

	/**
	 * The delay is 1500, or 300 in speed mode, plus 1000 unless the next work is 50. For example,
	 * speed mode with work 50 gives 300, and normal mode with other work gives 2500. Auto-play
	 * time is then capped at 900000, which equals AUTO_PLAY_AD_SEC*1000.
	 */
	public void ResetNextKeyTime(){

		int nextMs = 1500;

		if(CheckAutoSpeedOn()){
			nextMs = 300;
		}

		if(GetNextWork()!=50)
			nextMs += 1000;

		SetNextKeyTime(nextMs);
		if(CharacterManager.defaultHeroData.GetAutoPlayTime()>900000L)
			CharacterManager.defaultHeroData.SetAutoPlayTime(900000L);

	}

	/**
	 * Adds 15 minutes of auto-play time and restores the full grace period.
	 */
	public void UpgradeTime(){
		CharacterManager.defaultHeroData.AddAutoPlayTime(AUTO_PLAY_AD_SEC*1000L);
		SetEndMainTain(END_MAINTAIN_TIME*1000L);
	}

	/**
	 * Kept as a plain int; after a reward video it blocks repeating the expiry handling for the
	 * next 10 updates.
	 */
	int skip_tick=0;
	public void Update(){
		if(skip_tick>0)
			skip_tick--;
		// ADS_CHECK_VALUE shows one reward video and is cleared right away.
		if(GetAdsCheck()==ADS_CHECK_VALUE){
			SetAdsCheck(0);
			Applet.netManager.adControl.ShowRewardVideo();
		}
		if(GetAutoOn()!=1)		// stop mode
			return;

		if(GetSpeedOn()==1){
			if(CharacterManager.defaultHeroData.GetAutoPlayTime()>0L)
				CharacterManager.defaultHeroData.AddAutoPlayTime(-(long)ClbThreadSystem.GetGapTime(0));
			if(CharacterManager.defaultHeroData.GetAutoPlayTime()<=0L){
				if(GetEndMainTain()>0L)
					AddEndMainTain(-(long)ClbThreadSystem.GetGapTime(0));
				else {
					// Once both the play time and the grace period are used up, the time is zeroed
					// and saved. Then a reward video is offered if one is available, or speed mode
					// ends. The grace period is not refilled here, so only UpgradeTime restores
					// it.
					if(skip_tick<=0) {
						CharacterManager.defaultHeroData.SetAutoPlayTime(0L);
						Applet.SaveFile(3, 0, 0);

						if(Applet.netManager.adControl.CheckAvailRvBtn(3, 0, 0)){
							Applet.netManager.adControl.ShowRewardVideo();
							skip_tick=10;
						}
						else{
						EndAutoSpeed();
						}
					}
				}
			}
		}


		if(GetNextKeyTime()>0L)
			AddNextKeyTime(-(long)ClbThreadSystem.GetGapTime(0));

		if(GetNextKeyTime()<=0L){
			int _nextKey = GetNextKey();
			int _nextParam = GetNextKeyParam();
			// Only keys 0 to 24 fire. The large new delay stops a repeat until PrepareNextInput
			// runs again, while an out-of-range key such as the initial -1 is checked again every
			// update.
			if(_nextKey>=0 && _nextKey<25 ){
				Applet.KeyForceApply(_nextKey);
				TouchScreen.paramStore = _nextParam;
				SetNextKeyTime(5000000L);
			}
		}



	}




}
