/*
 * Runs up to five short point-gain effects at once from a fixed pool of Effect objects. The active
 * ones are kept packed at the front of effects, with effectCnt as their count. Init allocates the
 * pool, so it must run before AddEffect, Update or DrawEffect. AddEffect fills the next free slot,
 * Update advances each active effect and removes any whose own Update returns 1, and DrawEffect
 * paints the ones still in the ready state.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;

public class QuestEffect{

	public static final int GAIN_EFF_MAXNUM = 5;
	
	public static final int TYPE_NONE = 0;
	public static final int TYPE_LVUP_POINT = 1;
	public static final int TYPE_QUEST_POINT = 2;
	public static final int TYPE_MISSION_POINT = 3;
	public static final int TYPE_MISSION_MULTY = 4;
	public static final int TYPE_ETC_POINT = 5;
	public static final int TYPE_MAXNUM = TYPE_ETC_POINT+1;
	
	public static final int STATE_READY = 0; // 생성되면 바로 ready임
	public static final int STATE_ACTION = 1;
	public static final int STATE_END = 2;
	
	public class Effect{
		
		/**
		 * type and point are held only in packed form through ClbUtil with Applet.testValue, so
		 * read and write them through these accessors.
		 */
		public int GetType() {	return ClbUtil.GetUnpackValueCipher(Applet.testValue, type); }
		private int type;
		public void SetType(int _cnt) { type = ClbUtil.PackValueCipher(Applet.testValue, _cnt); }
		
		public int GetPoint() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, point); }
		private int point;
		public void SetPoint(int _cnt) { point = ClbUtil.PackValueCipher(Applet.testValue, _cnt); }
		
		public int state;
		public int tick;
		
		public int curX;
		public int curY;
		
		/** 연출을 시작한다. */
		public void Set(int _type, int _point
				, int _x, int _y){
			
			SetType(_type);
			SetPoint(_point);
			
			ChangeState(STATE_READY);
			
			curX = _x;
			curY = _y;
		}
		
		public void ChangeState(int _state){ state = _state; tick = 0; }
		
		/** return : 1인경우 삭제 */
		public int Update(){
			++tick;
			int type;
			switch(state){
			case STATE_READY:{
				type = GetType();
				switch(type){
				case TYPE_LVUP_POINT:
				case TYPE_QUEST_POINT:
				case TYPE_MISSION_POINT:
				case TYPE_ETC_POINT:{
					if(tick == 3){
						Sound.SetEf(33);
					}
					else if(tick == 75){
						Applet.moveApplyEffect.AddMoveApplyEffect(
							curX, curY, Applet.gosQuest.GetPointPosX(), Applet.gosQuest.GetPointPosY(),
							7,
							GetPoint(), 0 , 0 , 0 , 0);
					}
					else if(tick > 80){
						return 1;
					}
				}
				break;
				
				case TYPE_MISSION_MULTY:{
					if(tick == 3){
						Sound.SetEf(33);
					}
					else if(tick > 70){
						// 애니메이션 완료되면 바로 종료한다.
						return 1;
					}
				}
				break;
				}
			}
			break;
			}
			return 0;
		}
		
		/**
		 * Copies the packed fields as stored, so no unpacking or repacking is needed when entries
		 * shift.
		 */
		public void Copy(Effect obj){
			
			type = obj.type;
			point = obj.point;
			state = obj.state;
			tick = obj.tick;
			curX = obj.curX;
			curY = obj.curY;
		}
	}
	
	public Effect effects[];
	public int effectCnt;
	
	public void Init(){
		if(effects == null){
			effects = new Effect[GAIN_EFF_MAXNUM];
			for(int i = 0;i < GAIN_EFF_MAXNUM;++i){
				effects[i] = new Effect();
				
			}
		}
		effectCnt = 0;
	}
	
	public void AddEffect(int _type, int _point, int _x, int _y){
		// When all five slots are in use, the new effect is dropped.
		if(effectCnt >= GAIN_EFF_MAXNUM){
			return;
		}
		effects[effectCnt++].Set(_type, _point, _x, _y);
	}
	
	public void Update(){
		for(int i = 0;i < effectCnt;++i){
			if(effects[i].Update() > 0){
				Delete(i);
				// Delete shifted the next effect into slot i, so i is revisited to update that
				// effect this frame.
				--i;
			}
			
		}
	}
	
	public void Delete(int _sel){
		if(_sel < 0 || _sel >= effectCnt){
			return;
		}
		// Shifts later entries down one slot by value, keeping their order; the Effect objects
		// themselves stay in place.
		for(int i = _sel;i < effectCnt-1;++i){
			effects[i].Copy(effects[i+1]);
		}
		--effectCnt;
	}
	
	public void DrawEffect(){
		for(int i = 0;i < effectCnt;++i){
			if(effects[i].state == STATE_READY){
				int tick = 0;
				Applet.gPixelOp.kind = 0;
				// Fades in over the first 5 ticks at 50 per tick and fades out over the last 5
				// before removal, e.g. tick 78 of a point effect gives 50*(80-78) = 100.
				if(effects[i].tick < 5){
					PixelOp.set(Applet.gPixelOp, 1, 50*effects[i].tick, 0xff000000);
					tick = 50;
				}
				else if(effects[i].GetType() == TYPE_MISSION_MULTY){
					if(effects[i].tick > 65){
						PixelOp.set(Applet.gPixelOp, 1, 50*(70-effects[i].tick), 0xff000000);
					}
					// 40 for mission-multiply effects and 50 for the others, passed as two
					// arguments to the animation painter.
					tick = 40;
				}
				else if(effects[i].GetType() != TYPE_MISSION_MULTY
						&& effects[i].tick > 75){
					PixelOp.set(Applet.gPixelOp, 1, 50*(80-effects[i].tick), 0xff000000);
					tick = 50;
				}
				else{
					tick = 50;
				}
				KeyAniManager.Paint_OP_Container_Ani(
						Applet.aniWinLightEndless,
						effects[i].tick, effects[i].curX, effects[i].curY,
						0, tick, tick, 0, 0, Applet.gPixelOp);
			}
		}
	}
	
}
