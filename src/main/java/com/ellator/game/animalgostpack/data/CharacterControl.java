/*
 * Keeps the per-frame display state of one game character: screen position and home position, a
 * move pattern, a timed state, face expression, shake offsets and an idle bobbing timer. The
 * setters store parameters, and CharControl, called once per frame with the character's index,
 * advances every countdown and then runs the matching entry in CharacterManager.character.
 * Completing a move can trigger a state change, and ending a face resets the idle timer, so the
 * timers feed one another. Init must run before CharControl, and the CharacterManager entry for
 * the index must exist because several methods reach into it.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.stVector2;

public class CharacterControl {
	public int charX, charY, charBaseX, charBaseY;
	public int motion;
	public int cloth;
	public boolean bAni;
	public int aniTick;
	public int face;
	public int faceTick;
	
	public int state, stateTick;
	public int offsetX,offsetY;
	public int shake_x, shake_y, shake_cur_gap;
	public int shake_gap, shake_inc_x, shake_inc_y, shake_time;
	public int stateParam, stateParam2, stateParam3, stateParam4;
	
	public int movePattern, moveStep, moveTick;
	public int moveParam, moveParam2, moveParam3, moveParam4, moveParam5; 
	
	public int actionValue; //적극성 지수.
	public int idleTick;
	public int magnify;
	
	public static final byte CHAR_STATE_NORMAL = 0;
	public static final byte CHAR_STATE_SHAKE_VIRT = 1;
	public static final byte CHAR_STATE_SHAKE_HORZ = 2;
	public static final byte CHAR_STATE_BREAST_ANI = 3;
	public static final byte CHAR_STATE_MAXNUM = 4;
	
	public static final byte MOVE_PATTERN_NONE = 0;
	public static final byte MOVE_PATTERN_RETURN_BASE = 1;
	public static final byte MOVE_PATTERN_TARGET = 2;
	public static final byte MOVE_PATTERN_BETWEEN = 3;
	public static final byte MOVE_PATTERN_MAXNUM = 4;

	public PixelOp char_pixel = new PixelOp();
	
	/**
	 * Resets motion and cloth to -1 and stops the animation; position and timers are left as they
	 * are.
	 */
	public void Initialize() {
		motion = cloth = -1;
		bAni = false;
		aniTick = 0;
	}

	public void Init(int char_idx, int _x, int _y) {
		Init(char_idx, _x, _y, 0);
	}	
	/**
	 * Order matters: ChangeCharFace starts a hop pattern for any nonzero face, and the
	 * SetMovePattern call after it clears that pattern again so a fresh character stands still.
	 */
	public void Init(int char_idx, int _x, int _y, int _face) {
		magnify = 100;
		offsetX = offsetY = 0;
		shake_x = shake_y = shake_time = 0;
		charBaseX = _x;
		charBaseY = _y;
		ChangeCharXY(char_idx, _x, _y);
		ChangeCharState(char_idx, CHAR_STATE_NORMAL, 0, 0, 0, 0, 0);
		ChangeCharFace(char_idx, _face, 0,true);
		SetActionValue(char_idx, 0);
		
		SetMovePattern(char_idx, MOVE_PATTERN_NONE, 0, 0, 0, 0, 0);
		idleTick = 0;
	}

	/**
	 * Per-frame update. It moves toward the pattern's target, runs the shake wave, counts down the
	 * state, face, animation and idle timers, and finally advances and runs the managed character.
	 */
	public void CharControl(int char_idx) {
		int tarx=0, tary=0; //움직임에 타겟이 되는 위치..
		if(movePattern!=MOVE_PATTERN_NONE) {
			moveTick++;
			switch(movePattern) {
				case MOVE_PATTERN_RETURN_BASE : //받은 수치 인자값으로 원래 자리로.
					tarx = charBaseX;
					tary = charBaseY;
					break;
				case MOVE_PATTERN_TARGET : //타겟 위치까지만 움직임.
					tarx = moveParam3;
					tary = moveParam4;
					break;
				case MOVE_PATTERN_BETWEEN : //스텝별로 좌표가 변하는 패턴.
					// Step 1 targets the current position, so the distance test below always
					// succeeds and the wait is governed only by moveTick.
					switch(moveStep) {
						case 0: //타겟으로 설정
							tarx = moveParam3;
							tary = moveParam4;
							break;
						case 1: //지정된 시간(moveParam5)이 지날때까지 대기 
							tarx = charX;
							tary = charY;
							break;
						case 2: //원래위치로 (MOVE_PATTERN_RETURN_BASE)와 동일.
							tarx = charBaseX;
							tary = charBaseY;
							break;
					}
					break;
			}
			// Within 10 units the character snaps onto the target, so the position never
			// overshoots. When a pattern ends, moveParam is passed on as the next state and
			// moveParam2 as its tick.
			if(ClbMath.Distance2D(charX, charY, tarx, tary) < 10) {
				charX = tarx;
				charY = tary;
				switch(movePattern) {
					case MOVE_PATTERN_RETURN_BASE :
					case MOVE_PATTERN_TARGET :
						ChangeMovePattern(MOVE_PATTERN_NONE, 0, 0);
						if(moveParam>0) ChangeCharState(char_idx, moveParam, moveParam2, 0,0,0,0);
						break;
					case MOVE_PATTERN_BETWEEN:
						switch(moveStep) {
							case 0:
								ChangeMovePattern(MOVE_PATTERN_BETWEEN, 1, 0);
								break;
							case 1:
								// ChangeMovePattern reset moveTick to 0, so with moveParam5 = 1
								// the wait lasts two frames: moveTick goes to 1, which is not
								// greater than 1, then to 2.
								if(moveTick> moveParam5) ChangeMovePattern(MOVE_PATTERN_BETWEEN, 2, 0);
								break;
							case 2:
								ChangeMovePattern(MOVE_PATTERN_NONE, 0, 0);
								if(moveParam>0) ChangeCharState(char_idx, moveParam, moveParam2, 0,0,0,0);
								break;
						}
						break;
				}
			}
			else {
				// Steps a fixed length of 10 along the normalized direction. cons.UNFIX converts
				// the scaled vector back into pixel units.
				stVector2 vec = new stVector2();
				vec.x = tarx - charX;
				vec.y = tary - charY;
				ClbMath.NormalVector2D_fast(vec);
				charX += cons.UNFIX(vec.x*10);
				charY += cons.UNFIX(vec.y*10);
			}
		}
		
		if(shake_time>0) {
			// Triangle wave between -gap and +gap with period 4*gap. For gap 2 the values are
			// 2,1,0,-1,-2,-1,0,1. shake_gap must be nonzero while shake_time is positive, because
			// it is used as a modulus.
			shake_cur_gap = cons.ABS(shake_gap*2 - shake_time%(shake_gap*4)) - shake_gap; 
			shake_x = shake_cur_gap*shake_inc_x;
			shake_y = shake_cur_gap*shake_inc_y;
			shake_time--;
			if(shake_time==0) shake_x = shake_y = 0;
			else if(shake_time<5) {
				shake_x = shake_x / (5-shake_time);
				shake_y = shake_y / (5-shake_time);
			}
		}
		if(stateTick>0) {
			stateTick--;
			if(stateTick==0) ChangeCharState(char_idx, CHAR_STATE_NORMAL, 0, 0,0,0,0);
		}
		switch(state) {
			case CHAR_STATE_SHAKE_HORZ :
				if(stateParam !=0 ) {
					// Damped bounce: each frame the offset takes stateParam, which then halves and
					// flips sign. Starting at 20 the offset goes 20, -10, 5, -2, 1, and it is no
					// longer updated once stateParam reaches 0.
					offsetX = stateParam; 
					stateParam = -(stateParam/2);
				}
				break;
			case CHAR_STATE_SHAKE_VIRT : 
				if(stateParam !=0 ) {
					offsetY = stateParam;
					stateParam = -(stateParam/2);
				}
				break;
		}
		if(faceTick!=0) {
			// faceTick counts toward zero from either sign.
			if(faceTick>0) faceTick--;
			else faceTick++;
			if(faceTick==0) {
				ChangeCharFace(char_idx, 0,0,true);
				// This must follow ChangeCharFace, which clears idleTick, so the neutral face
				// starts one 32-frame bob.
				idleTick=32;
			}
		}
		if(aniTick>0) {
			aniTick--;
			if(aniTick==0) ChangeCharAni(char_idx, false, 0);
		}
		if(idleTick>0) {
			idleTick--;
			// When a bob ends, there is a 10 percent chance of another. A neutral face that is not
			// bobbing starts one with a chance of 2 in 1000 per frame.
			if(idleTick==0 && ClbUtil.Rand(100)<10) {
				idleTick = 32;
			}
		} else if(face == 0 && ClbUtil.Rand(1000)<2) {
			idleTick=32;
		}
		if(CharacterManager.character[char_idx].charData!=null)
			CharacterManager.character[char_idx].charData.tick++;
		CharacterManager.character[char_idx].Run();
	}
	
	public void SetMovePattern(int char_idx, int _pattern, int _param, int _param2, int _param3, int _param4, int _param5) {
		movePattern = _pattern;
		moveParam = _param;
		moveParam2 = _param2;
		moveParam3 = _param3;
		moveParam4 = _param4;
		moveParam5 = _param5;
		moveTick = 0;
		moveStep = 0;
	}
	public void ChangeMovePattern(int _pattern, int _step, int _tick) {
		movePattern = _pattern;
		moveStep = _step;
		moveTick = _tick;
	}
	
	/**
	 * The sign of gap is dropped. The actual offset is the wave value times inc_x or inc_y.
	 */
	public void SetShake(int inc_x, int inc_y, int gap, int time) { // 좌표 증분량, 영역, 시간.  
		shake_inc_x = inc_x;
		shake_inc_y = inc_y;
		shake_time = time;
		shake_gap = cons.ABS(gap);
		shake_cur_gap = 0;
		shake_x = shake_y = 0;
	}
	
	public void SetActionValue(int char_idx, int _value) {
		actionValue = _value;
	}
	
	public void AddActionValue(int char_idx, int _value) {
		actionValue += _value;
	}
	
	/**
	 * Score tiers pick the reaction. The face is set first, and its own hop pattern stays in place
	 * for scores below 500. Higher tiers replace it with a hop up or down from base that ends in
	 * the given state for 40, 60 or 100 ticks. For example, a score of 300 gives BREAST_ANI for
	 * 300/4 = 75 ticks.
	 */
	public void SetActionByScore(int char_idx, int _score) {
		if(_score<100) {
			ChangeCharFace(char_idx, 1, 20,true);
		} else if(_score<500) {
			ChangeCharFace(char_idx, 1, 30,true);
			ChangeCharState(char_idx, CHAR_STATE_BREAST_ANI, _score/(16/4), 0, 0,0,0);
		} else if(_score<1000) {
			ChangeCharFace(char_idx, 2, 30,true);
			SetMovePattern(char_idx,MOVE_PATTERN_BETWEEN,CHAR_STATE_BREAST_ANI,40,charBaseX,charBaseY+30+ClbUtil.Rand(20),1);
		} else if(_score<5000) {
			ChangeCharFace(char_idx, 2, (50),true);
			SetMovePattern(char_idx,MOVE_PATTERN_BETWEEN,CHAR_STATE_SHAKE_VIRT,60,charBaseX,charBaseY-50-ClbUtil.Rand(30),1);
		} else {
			ChangeCharFace(char_idx, 2, (80),true);
			SetMovePattern(char_idx,MOVE_PATTERN_BETWEEN,CHAR_STATE_SHAKE_VIRT,100,charBaseX,charBaseY-80-ClbUtil.Rand(30),1);
		}
	}
	
	public void ChangeCharState(int char_idx, int _state, int _tick, int param, int param2, int param3, int param4) {
		// Out-of-range states are ignored, leaving the current state untouched. NORMAL stops the
		// animation; the other states animate for _tick frames.
		if(_state>=0&&_state<CHAR_STATE_MAXNUM) {
			state = _state;
			stateTick = _tick;
			stateParam = param;
			stateParam2 = param2;
			stateParam3 = param3;
			stateParam4 = param4;
			switch(_state) {
				case CHAR_STATE_NORMAL:
					ChangeCharAni(char_idx, false, 0);
					break;
				case CHAR_STATE_SHAKE_HORZ:
				case CHAR_STATE_SHAKE_VIRT:
					ChangeCharAni(char_idx, true, _tick);
					break;
				case CHAR_STATE_BREAST_ANI:
					ChangeCharAni(char_idx, true,_tick);
					break;
			}
		}
	}
	
	public void ChangeCharFace(int char_idx, int _face, int _tick , boolean bSound) {
		int nFace = -1;
		// Any face of 3 or more falls back to 0. A nonzero face with no positive duration lasts 30
		// frames.
		if(_face>=3) _face=0;
		if(char_idx==10) if(_face>=4) _face = 3;
		face = _face;
		faceTick = _tick;
		if(_face!=0 && _tick<=0) faceTick = 30;
		// The default hero changes its face directly. Other characters map face 1 to emotion 0 and
		// face 2 to emotion 3, and other faces send nothing.
		if(char_idx == CharacterManager.defaultHeroIndex) {
			CharacterManager.character[char_idx].ChangeFace(_face);
		}
		else  {
			switch(_face) {
				case 1 : nFace = 0; break;
				case 2 : nFace = 3; break;
			}
			if(nFace>=0) CharacterManager.character[char_idx].ChangeImotion(nFace, 40, 0);
			
		}
		if(bSound) {
			switch(_face) {
				case 1 :
					GameMain.SetVoiceSound(CharacterManager.character[char_idx].m_style, 0, 0, 0, 0);
					break;
				case 2 :
					GameMain.SetVoiceSound(CharacterManager.character[char_idx].m_style, 1, 0, 0, 0);
					break;
			}
		}
		if(face != 0) {
			// Any nonzero face starts a short hop 10 units above base and back. The constant
			// passed as the first parameter becomes the state value handed to ChangeCharState when
			// the hop completes, with 40 as its tick.
			SetMovePattern(char_idx, MOVE_PATTERN_BETWEEN, MOVE_PATTERN_RETURN_BASE,40,charBaseX, charBaseY-10, 1);
		}
		idleTick = 0;
	}
	
	/**
	 * Resetting charData.tick restarts the character's frame counter whenever the animation mode
	 * changes.
	 */
	public void ChangeCharAni(int char_idx, boolean _ani, int _tick) {
		bAni = _ani;
		aniTick = _tick;
		if(CharacterManager.character[char_idx].charData!=null)
			CharacterManager.character[char_idx].charData.tick = 0;
	}
	
	public void ChangeCharMotionCloth(int char_idx, int _motion, int _cloth, boolean _ani, int _tick) {
		CharacterManager.ChangeMotion(char_idx, _motion, 0);
		motion = _motion;
		cloth = _cloth;
		bAni = _ani;
		aniTick = _tick;
		if(CharacterManager.character[char_idx].charData!=null)
			CharacterManager.character[char_idx].charData.tick = 0;
	}
	
	
	public void ChangeCharXY(int char_idx, int _x, int _y) {
		charX = _x;
		charY = _y;
	}
	
	
	/**
	 * Only indexes 0 to 10 are accepted; for those, the character goes back to its home position.
	 */
	public void SetCharXY(int char_idx) {
		if(char_idx<0||char_idx>=11) return;
		charX = charBaseX;
		charY = charBaseY;
	}
	
	public void AddCharXY(int _x, int _y) {
		charX += _x;
		charY += _y;
	}
	
	
	
	public void DrawFace_Animal(int pos_x, int pos_y) {
		switch(face) {
			case 0 : 
				// Idle bob: with phase p = (32 - idleTick) % 32, the y offset is (|16 - p| -
				// 16)*2/3, so it moves from 0 to -10 at p = 16 and back. The frame argument steps
				// from 3 to 10, advancing every four frames.
				if(idleTick>0) Graph.DrawImage(Applet.imgAqua, pos_x, pos_y +
						(cons.ABS(32/2-(32-idleTick)%32)-32/2)*2/3, 0, 3+((32-idleTick)%32>>2), 0, 1, 1, 0, null);
				else Graph.DrawImage(Applet.imgAqua, pos_x, pos_y, 0, 0, 0, 1, 1, 0, null);
				break;
			case 1 :
				Graph.DrawImage(Applet.imgAqua, pos_x, pos_y, 0, 2, 0, 1, 1, 0, null);
				break;
			case 2 :
			case 3 :
				Graph.DrawImage(Applet.imgAqua, pos_x, pos_y, 0, 1, 0, 1, 1, 0, null);
				break;
			default :
				Graph.DrawImage(Applet.imgAqua, pos_x, pos_y, 0, 1, 0, 1, 1, 0, null);
				break;
		}

	}
	
}
