/*
 * Tracks the current single-round mission (difficulty tier, index within tier, up to two target
 * values and a reward), picks the next one from a running count of cleared missions, and draws its
 * progress. Every stored field is kept in packed form through ClbUtil with Applet.testValue and is
 * read and written only through the Get and Set pairs, so callers always see plain values.
 * StageInit clears the per-mission animation counters and may roll a new mission.
 * CheckMissionModeState then starts or stops the counters from GosMission results, Update advances
 * them each tick, and the two Draw methods turn them into scaled hole images.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;

public class GosMissionManager {
	/**
	 * Number of missions generated so far; it drives the tier choice in CheckUpdate and the title
	 * number drawn on screen.
	 */
	private int      successTotal    ;
	private byte     curDifficult    ;
	private byte     curDiffIndex    ;
	/**
	 * Target value for each mission slot; only slot 0 is filled for difficulties 0 and 1.
	 */
	private int[] diffValues       = new int[2]    ;
	private short    reward          ;
	private short    success         ;
	public int   bCheckMissionSuccess ;
	/**
	 * One animation counter per mission slot: 0 idle, positive counts up after a clear, negative
	 * counts up toward -1 after a failure.
	 */
	public int[] checkMissionModeSuccess = new int[10] ;

	/**
	 * Reward bounds: difficulty d draws between entries d and d+1, so the largest difficulty, 3,
	 * reads index 4.
	 */
	public static final int[]  REWARD_CNT = {5,10,15,20,25,30} ;

	public void Initialize(){
		init() ;
		SetSuccessTotal(0) ;
		CheckUpdate(true) ;
	}

	private void init(){
		SetCurDifficult((byte)0) ;
		SetCurDiffIndex((byte)0) ;
		ClbUtil.PackCipherIntArrayMemset(Applet.testValue, diffValues, 0, 0, diffValues.length) ;
		SetReward ((short)0)   ;
		SetSuccess((short)0) ;
	}

	public void SetMission(int _difficult, int _diffIndex, int _v1, int _v2, int _reward){
		// Resetting first means a value not passed below, such as slot 1 for a one-value mission,
		// and the success flag both return to 0.
		init() ;

		SetCurDifficult((byte)_difficult) ;
		SetCurDiffIndex((byte)_diffIndex) ;

		SetDiffValues(0,_v1) ;
		SetDiffValues(1,_v2) ;

		SetReward((short)_reward) ;
	}

	/**
	 * Writes the packed forms as stored, so LoadData must read the same fields in the same order
	 * without repacking.
	 */
	public boolean SaveData(){
		ClbRms.writeInt(successTotal);
		ClbRms.writeByte(curDifficult);
		ClbRms.writeByte(curDiffIndex);
		ClbRms.writeIntArray(diffValues, 0, diffValues.length);
		ClbRms.writeShort(reward);
		ClbRms.writeShort(success);
		return true;
	}

	public boolean LoadData(){
		successTotal = ClbRms.readInt() ;
		curDifficult = (byte)ClbRms.readByte() ;
		curDiffIndex = (byte)ClbRms.readByte() ;
		ClbRms.readIntArray(diffValues, 0, diffValues.length) ;
		reward  = (short)ClbRms.readShort() ;
		success = (short)ClbRms.readShort();
		return true ;
	}

	public void Update(){
		// Counters at -1 or at 100 and above are held still. A clear started at 1 climbs to 100,
		// and a failure set to -10 climbs to -1 and stays there.
		for(int i=0; i<10; i++){
			if(checkMissionModeSuccess[i] == 0 || checkMissionModeSuccess[i] == -1 || checkMissionModeSuccess[i] >= 100)
				continue ;

			checkMissionModeSuccess[i]++ ;
		}
	}

	public int  CheckSuccess(){
		return ((GetSuccess()==1)?1:0) ;
	}

	public void StageInit(){
		ClbUtil.memset(checkMissionModeSuccess, 0, 0, checkMissionModeSuccess.length) ;

		CheckUpdate(false) ;
	}

	public void CheckMissionModeState(){
		int missionCnt = GetMissionCnt() ;
		int res = 0 ;

		for(int i=0; i<missionCnt; i++){
			res = CheckSuccess(i, false) ;

			if(res > 0){
				// Only starts a clear animation if one is not already running, so a repeated
				// positive result does not restart it.
				if(checkMissionModeSuccess[i] <= 0)
					checkMissionModeSuccess[i] = res ;
			}else if(res < 0){
				// A failure is entered as -10, the start of the shrinking failure animation, and
				// only when the slot is not already failing.
				if(checkMissionModeSuccess[i] >= 0)
					checkMissionModeSuccess[i] = -10 ;
			}else{
				checkMissionModeSuccess[i] = 0 ;
			}
		}
	}

	public boolean CheckUpdate(boolean bForece){
		// Without force, a new mission is rolled only once the current one has its success flag
		// set to 1.
		if(!bForece && CheckSuccess() != 1)
			return false;

		int newDifficult    = 0;
		int newDiffIndex    = 0 ;
		int[] newDiffValues = {0,0} ;
		int success_total   = GetSuccessTotal() ;

		// the next mission follows the number of missions cleared so far; past 72 it is random
		if(success_total < 12){
			newDifficult = 0 ;
			newDiffIndex = success_total ;
		}else if(success_total < 24){
			newDifficult = 1 ;
			newDiffIndex = success_total - 12 ;
		}else if(success_total < 48){
			// Between 24 and 47 the tiers alternate: for example 25 gives (25-24)%2 = 1, so
			// difficulty 2 with index (25-24)/2 = 0.
			newDifficult = (((success_total-24)%2) == 0)? 0 : 2 ;
			newDiffIndex = (success_total-24)/2 ;
		}else if(success_total < 72){
			newDifficult = (((success_total-48)%2) == 0)? 1 : 3 ;
			newDiffIndex = (success_total-48)/2 ;
		}else {
			// Each branch is picked by a Rand(100) < 40 test: the first test chooses between the
			// {0,1} pair and the {2,3} pair, and the second picks within the pair.
			newDifficult = (ClbUtil.Rand(100) < 40) ? (ClbUtil.Rand(100) < 40) ? 0 : 1 : (ClbUtil.Rand(100) < 40) ? 2 : 3 ;
			newDiffIndex = ClbUtil.Rand(12);
		}

		if( newDifficult==0 || newDifficult==1 )
		{
			newDiffValues[0] = GetMissionValue(newDifficult, newDiffIndex, 0) ;
		}else{
			newDiffValues[0] = GetMissionValue(newDifficult, newDiffIndex, 0) ;
			newDiffValues[1] = GetMissionValue(newDifficult, newDiffIndex, 1) ;
		}

		// For example difficulty 2 draws a reward from Rand_2(15, 20).
		int newReward = ClbUtil.Rand_2(REWARD_CNT[newDifficult], REWARD_CNT[newDifficult+1]) ;

		SetMission(newDifficult, newDiffIndex, newDiffValues[0], newDiffValues[1], newReward) ;

		// The tier for this roll is taken from the total before it is incremented, and the new
		// state is saved right away.
		AddSuccessTotal(1);
		Applet.SaveFile(19, 0, 0);
		return true ;
	}

	public int CheckMissionClear(){
		return ((CheckSuccessCount() == GetMissionCnt())? 1 : 0);
	}

	public int CheckSuccessCount(){
		byte difficult = GetCurDifficult();
		byte diffIndex = GetCurDiffIndex();

		if( difficult < 0 || difficult >= 4 || diffIndex < 0 || diffIndex >= 12 )
			return 0;

		int missionCnt = GosMission.GetMissionCnt(difficult, diffIndex) ;
		int count = 0 ;

		for(int i=0; i<missionCnt; i++){
			// Counts only strictly positive results from GosMission as cleared.
			if(GosMission.CheckSuccess(GosMission.GetMissionKind(difficult, diffIndex, i), GetDiffValues(i)) > 0)
			{
				count++ ;
			}
		}

		return count;
	}

	public int CheckSuccess(int order, boolean bEnd){
		byte difficult = GetCurDifficult();
		byte diffIndex = GetCurDiffIndex();

		if( difficult < 0 || difficult >= 4 || diffIndex < 0 || diffIndex >= 12 )
			return 0;

		int missionCnt = GosMission.GetMissionCnt(difficult, diffIndex) ;

		if(order >= missionCnt){
			return 0 ;
		}

		int a =	GosMission.CheckSuccess(GosMission.GetMissionKind(difficult, diffIndex, order), GetDiffValues(order));
		if(a == 0){
			// At the end of play an unmet mission is reported as -1, a failure. During play 0 is
			// returned so it stays pending.
			return (bEnd) ? -1 : a ;
		}else{
			return a ;
		}
	}

	public int GetMissionCnt(){
		byte difficult = GetCurDifficult();
		byte diffIndex = GetCurDiffIndex();

		if( difficult < 0 || difficult >= 4 || diffIndex < 0 || diffIndex >= 12 )
			return 0;

		return GosMission.GetMissionCnt(difficult, diffIndex) ;
	}

	public int GetMissionValue(int difficult, int diffIndex, int order){
		if( difficult < 0 || difficult >= 4 || diffIndex < 0 || diffIndex >= 12 )
			return 0;

		int missionCnt = GosMission.GetMissionCnt(difficult, diffIndex) ;
		// An order outside the valid range falls back to the last mission of the set.
		if(order < 0 || order >=  missionCnt){
			order =  missionCnt-1 ;
		}

		// Each mission has three entries in its missionCondition row, and entries 1 and 2 are the
		// bounds for its target value.
		return GetMissionValueByDiff(GosMission.missionCondition[difficult][diffIndex][order*3+1], GosMission.missionCondition[difficult][diffIndex][order*3+2]);
	}

	public String GetMissionStringByOrder(int order, boolean bPlay){
		byte difficult = GetCurDifficult();
		byte diffIndex = GetCurDiffIndex();

		if( difficult < 0 || difficult >= 4 || diffIndex < 0 || diffIndex >= 12 )
			return "" ;

		int missionCnt = GosMission.GetMissionCnt(difficult, diffIndex) ;
		if(order < 0 || order >=  missionCnt){
			order =  missionCnt-1 ;
		}

		return GosMission.GetMissionStringByOrder(GosMission.GetMissionKind(difficult, diffIndex, order), GetDiffValues(order), bPlay) ;
	}

	public int  GetMissionValueByDiff(int cnt1, int cnt2){
		if(cnt1 == cnt2) return cnt1 ;

		int a               = 0 ;
		int b               = 0 ;
		int value           = 0 ;

		// The value is drawn from the smaller bound up to the larger one. For example 3 and 7 give
		// 3 + Rand(5).
		if(cnt1 < cnt2){
			a = cnt2 - cnt1 ;
			b = cnt1 ;
		}else{
			a = cnt1 - cnt2 ;
			b = cnt2 ;
		}

		if(a >= 1) {
			value = b + ClbUtil.Rand(a+1) ;
		}

		// The result is then held to cnt2 at most when cnt1 < cnt2, and to cnt1 at least
		// otherwise.
		if(cnt1 < cnt2){
			if(value > cnt2) value = cnt2 ;
		}else{
			if(value < cnt1) value = cnt1 ;
		}
		return value ;
	}

	public int GetSuccessTotal(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, successTotal);
	}
	public void SetSuccessTotal(int _cnt){
		successTotal = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}
	public void AddSuccessTotal(int _cnt){
		SetSuccessTotal(GetSuccessTotal() + _cnt);
	}

	public byte GetCurDifficult(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curDifficult);
	}
	public void SetCurDifficult(byte _cnt){
		curDifficult = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}

	public byte GetCurDiffIndex(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curDiffIndex);
	}
	public void SetCurDiffIndex(byte _cnt){
		curDiffIndex = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}

	public int GetDiffValues(int index){
		return ClbUtil.GetUnpackCipherByIntArrayIndex(Applet.testValue, diffValues, index);
	}
	public void SetDiffValues(int _index, int _value){
		ClbUtil.SetPackCipherByIntArrayIndex(Applet.testValue, diffValues, _index, _value);
	}

	public short GetSuccess(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, success);
	}
	public void SetSuccess(short _cnt){
		success = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}
	public short GetReward(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, reward);
	}
	public void SetReward(short _cnt){
		reward = ClbUtil.PackValueCipher(Applet.testValue, _cnt);
	}

	public void DrawGameMisionMode(){
		GetCurDifficult();
		int  missionCnt = GetMissionCnt() ;
		int  offsetY=0 ;
		int  scale ;
		int m_pro_tick = 0 ;
		// The mission-result animation runs only in state 60. Run state 2 forces tick 100, so the
		// finished frame is drawn with no sound or effect.
		if(GameMain.gameGostop.m_CurrentPro==60){
			m_pro_tick = (GameMain.gameGostop.m_Pro_runState != 2)? GameMain.gameGostop.m_pro_tick : 100 ;
		}

		ClbTextData.SetFont(2);
		// The title shows the mission number as total + 1 next to the reward.
		Applet.tempString = "단판미션-" + (Applet.gosMission.GetSuccessTotal() + 1);
		Graph.SetColor(0xFF4095C3);
		Graph.DRAWSTRING(180, offsetY+77, 2, 1, Applet.tempString);

		Graph.SetColor(0xFFF4C544);
		Graph.DRAWSTRING(185, offsetY+77, 0, 1, "(P+"+GetReward()+")");

		offsetY = 115 ;
		// A single mission row sits lower, at 115. With several missions they start at 105 and are
		// 30 apart.
		if(missionCnt > 1) {
			offsetY = 105 ;
		}

		ClbTextData.SetFont(2);
		for(int i=0; i<missionCnt; i++) {
			if(i>0)
				Applet.DrawDivideLine_Horz(60, offsetY-19, 260, -16636871L, -16429445L) ;

			Graph.SetColor(0xFF03A0D8);

			ClbTextData.DrawString(GetMissionStringByOrder(i, true), 60,offsetY, 0, 1, 0, -1, 0);

			Graph.DrawImage(Applet.imgMissionHole, 40, offsetY-1, 0, 0, 0, 1, 1, 0, null);
			// positive counters animate a cleared mission, negative ones a failed mission
			if(checkMissionModeSuccess[i] > 0){
				Applet.gPixelOp.kind = 0;
				// The clear pop starts large and settles, for example counter 1 gives scale 280
				// with value 225, and from counter 10 on it is drawn at 100.
				scale = (checkMissionModeSuccess[i] < 10)? 100 + (10-checkMissionModeSuccess[i])*20 : 100  ;
				if(checkMissionModeSuccess[i] < 10) PixelOp.set(Applet.gPixelOp, 4, (10-checkMissionModeSuccess[i])*25, -1L) ;

				Graph.DrawImageScale(Applet.imgMissionHole, 41, offsetY-1, 0, 1, 0, scale,scale, 1,1, 0, 0, Applet.gPixelOp);
			}else if(checkMissionModeSuccess[i] < 0){
				Applet.gPixelOp.kind = 0;
				// The failure mark shrinks the same way, for example -10 gives scale 300 with
				// value 250, down to plain scale 100 at -1.
				scale = (checkMissionModeSuccess[i] < -1)? 100 + -checkMissionModeSuccess[i]*20 : 100  ;
				if(checkMissionModeSuccess[i] < -1) PixelOp.set(Applet.gPixelOp, 4, -checkMissionModeSuccess[i]*25, -1L) ;

				Graph.DrawImageScale(Applet.imgMissionHole, 41, offsetY-1, 0, 2, 0, scale,scale, 1,1, 0, 0, Applet.gPixelOp);
			}

			offsetY+=30 ;
		}

		ClbTextData.SetFont(3);
		scale = 100 ;
		// From tick 11 to 19 the check icon shrinks from scale 235 to 115 while the PixelOp value
		// rises from 25 to 225, and from tick 20 on it is drawn at 100.
		if(m_pro_tick>10){
			Applet.gPixelOp.kind = 0;
			if(m_pro_tick<20) {
				PixelOp.set(Applet.gPixelOp, 1, (m_pro_tick-10)*25, -16777216L);
				scale=  (20-m_pro_tick)*15 + 100 ;
			}
			if(CheckMissionClear() > 0){
				Graph.DrawImageScale(Applet.imgMissionCheckIcon, 325, 85, 0, 4, 0, scale,scale, 1,1, 0, 0, Applet.gPixelOp);
				// The sounds and effect are tied to exact ticks, so each plays once per animation.
				if(m_pro_tick==19){
					Sound.SetEf(10);
				}else if(m_pro_tick==20){
					Sound.SetEf(39);
					Applet.AddEffectList(15, 325, 85, 0, 100,3);
				}
			}

		}
	}

	public void DrawMissionHole(){
		int missionCnt = GetMissionCnt();
		// The row of holes is centred on lcd_w-45, shifting left 7 pixels per extra hole. For
		// example three holes start at lcd_w-59, then -45 and -31.
		int  scale, holeX = Graph.lcd_w-45 - ((((missionCnt-1)/2)*14) + ((missionCnt-1)%2)*7) ;

		for(int i=0; i<missionCnt; i++){
			Graph.DrawImage(Applet.imgMissionHole, holeX, 110, 0, 0, 0, 1, 1, 0, null);
			if(checkMissionModeSuccess[i] > 0){
				Applet.gPixelOp.kind = 0;
				scale = (checkMissionModeSuccess[i] < 10)? 100 + (10-checkMissionModeSuccess[i])*20 : 100  ;
				if(checkMissionModeSuccess[i] < 10) PixelOp.set(Applet.gPixelOp, 4, (10-checkMissionModeSuccess[i])*25, -1L) ;

				Graph.DrawImageScale(Applet.imgMissionHole, holeX+1, 110, 0, 1, 0, scale,scale, 1,1, 0, 0, Applet.gPixelOp);
			}else if(checkMissionModeSuccess[i] < 0){
				Applet.gPixelOp.kind = 0;
				scale = (checkMissionModeSuccess[i] < -1)? 100 + -checkMissionModeSuccess[i]*20 : 100  ;
				if(checkMissionModeSuccess[i] < -1) PixelOp.set(Applet.gPixelOp, 4, -checkMissionModeSuccess[i]*25, -1L) ;

				Graph.DrawImageScale(Applet.imgMissionHole, holeX+1, 110, 0, 2, 0, scale,scale, 1,1, 0, 0, Applet.gPixelOp);
			}

			holeX += 14 ;
		}
	}
}
