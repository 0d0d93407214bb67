/*
 * Keeps a fixed pool of PARTICLE_MAX preallocated GeoEffect objects; the live ones always occupy
 * slots 0..particleCount-1. AddEffect fills the next slot, and Update advances each live effect,
 * removing a finished one by copying the last live effect into its slot. Paint draws the live
 * effects in slot order.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.lib.Graph;

public class GeoRectEff {
	public int particleCount;
	final static public int PARTICLE_MAX = 10;
	public GeoEffect particles[] = new GeoEffect[PARTICLE_MAX];

	public GeoRectEff(){
		for( int i=0; i < PARTICLE_MAX; i++ )
			particles[i] = new GeoEffect();
		particleCount = 0;
	}			

	public void AddEffect( int _type, int _kind, int _dir, int _sx, int _sy, 
							int _width, int _height, int _ax, int _ay,
							int _startGap, int _gap, int _pixel_kind, int _pixel_value, long _pixel_color,
							int _maintain){

		// New effects are silently dropped once particleCount reaches PARTICLE_MAX-1, so at most 9
		// are live.
		if( particleCount >= PARTICLE_MAX-1 )return;

		int maintain_tick = _maintain;
		// A non-positive duration falls back to a kind default: 10 for money shoot, 100 for bottom
		// or top; other kinds keep the given value.
		if( maintain_tick <= 0 ){
			switch(_kind){
				default:break;
				case GeoEffect.EFF_KIND_MONEY_SHOOT: maintain_tick = 10; break;
				case GeoEffect.EFF_KIND_BOOTOM: case GeoEffect.EFF_KIND_TOP: maintain_tick = 100; break;
			}
		}
		particles[particleCount++].Set( _type, _kind, _dir, _sx, _sy, 
										_width, _height, _ax, _ay,
										_startGap, _gap, _pixel_kind, _pixel_value, _pixel_color,
										maintain_tick );

	}			

	public void AddEff_MoneyShoot( int _sx ){
		// Direction 1 with the two-side type draws sides 1 and 3, holding for 5 ticks.
		AddEffect( GeoEffect.EFF_TYPE_RECT_2SIDE, GeoEffect.EFF_KIND_MONEY_SHOOT, 1,
					_sx, Graph.lcd_h, 10, Graph.lcd_h, 1, 2, 
					6, 2, 4, 180, -1, 
					5 );
	}			

	public void AddEff_Bottom(){
		AddEffect( GeoEffect.EFF_TYPE_RECT_1SIDE, GeoEffect.EFF_KIND_BOOTOM, 0,
					Graph.lcd_cw, Graph.lcd_h, Graph.lcd_w, 12, 1, 2, 
					6, 2, 4, 220, -1, 
					30 );
	}			

	/**
	 * Effects already in the target state are skipped, so their state tick is not reset.
	 */
	public void ForceStateByKind( int _kind, int _state ){

		for( int i=0; i < particleCount; i++ ){
			if( particles[i].kind == _kind && particles[i].runState != _state )
				particles[i].ChangeRunState( _state );
		}						

	}			

	public void Update(){

		for( int i=0; i < particleCount; i++ ){
			particles[i].tick++;
			particles[i].runState_tick++;
			boolean removeCheck = false;
			
			// run state 1
			if( particles[i].runState == 1 && particles[i].runState_tick > 5 ){
				particles[i].ChangeRunState(0);
			}
			if( particles[i].runState == 0 ) {
				// 생성되고 일정 시간 뒤에 다음 workflow 실행
				if( particles[i].runState_tick > particles[i].maintain_tick  ){
					particles[i].ChangeRunState(2);
				}
			} else if( particles[i].runState == 2 && particles[i].runState_tick > 5 ) {
				removeCheck = true;
			}

			if( removeCheck ){
				// Swap-removal does not keep order, and i-- makes the moved effect get processed
				// in this same pass.
				particles[i].Copy( particles[--particleCount] );
				i--;
			}
		}

	}			

	public void Paint(){

		for( int i=0; i < particleCount; i++ ){
			particles[i].Paint();
		}

	}			
	
}
