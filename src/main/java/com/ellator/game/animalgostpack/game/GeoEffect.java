/*
 * Draws one animated gradient-bar effect. Set loads its geometry, enters runState 1 and resets the
 * tick. GeoRectEff.Update then advances the ticks through runState 1 (opening), 0 (holding) and 2
 * (closing). Paint draws one side, or two opposite sides. Each side is a solid band of startGap
 * thickness followed by stripes gapSize wide whose pixel value steps down to 0 away from the band.
 * Drawing shares the scratch Applet.gPixelOp_2 and reads the anchored coordinate back from
 * cons.wrapInt_x or wrapInt_y.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;

public class GeoEffect {
	public int diretion;
	public int tick;
	public long pixel_color;
	/**
	 * maintain_tick is how many ticks the effect holds in runState 0 before GeoRectEff.Update
	 * starts closing it.
	 */
	public int kind, maintain_tick;
	public int type;
	public int sx,sy,width,height;
	public int anc_x, anc_y;
	public int startGap, gapSize;
	public int pixel_kind, pixel_value;
	public int runState;
	public int runState_tick;

	final static public int EFF_TYPE_NONE = 0;
	final static public int EFF_TYPE_RECT_2SIDE = 1;
	final static public int EFF_TYPE_RECT_1SIDE = 2;
	final static public int EFF_TYPE_MAX = 3;

	final static public int EFF_KIND_MONEY_SHOOT = 0;
	final static public int EFF_KIND_BOOTOM = 1;
	final static public int EFF_KIND_TOP = 2;
	final static public int EFF_KIND_MAX = 3;

	public void Set( int _type, int _kind, int _dir, int _sx, int _sy, int _width, int _height, int _ax, int _ay,
							int _startGap, int _gap, int _pk, int _pv, long _pc, int _maintain ){

		tick = 0;
		maintain_tick = _maintain;
		kind = _kind;
		type = _type;
		diretion = _dir;
		sx = _sx;
		sy = _sy;
		width = _width;
		height = _height;
		anc_x = _ax;
		anc_y = _ay;
		startGap = _startGap;
		gapSize = _gap;
		pixel_kind = _pk;
		pixel_value = _pv;
		pixel_color = _pc;
		ChangeRunState(1);

	}			

	/**
	 * Copies every field; GeoRectEff uses this to move the last live effect into a freed slot.
	 */
	public void Copy( GeoEffect obj ){

		tick            =    obj.tick;
		maintain_tick   =    obj.maintain_tick;
		kind            =    obj.kind;
		type            =    obj.type;
		diretion        =    obj.diretion;
		pixel_color     = obj.pixel_color;
		pixel_kind      =  obj.pixel_kind;
		pixel_value     = obj.pixel_value;
		sx = obj.sx;
		sy = obj.sy;
		width = obj.width;
		height = obj.height;
		anc_x = obj.anc_x;
		anc_y = obj.anc_y;
		startGap = obj.startGap;
		gapSize = obj.gapSize;
		runState = obj.runState;
		runState_tick = obj.runState_tick;

	}			

	public void ChangeRunState( int state ){

		runState = state;
		runState_tick = 0;

	}			

	public void Paint(){

		if( type == EFF_TYPE_RECT_1SIDE )
			PaintOneSideRect(diretion);
		else if( type == EFF_TYPE_RECT_2SIDE ){
			// Directions 0/2 draw sides 0 and 2, and 1/3 draw sides 1 and 3; any other direction,
			// or type NONE, draws nothing.
			switch( diretion ){
				case 0:
				case 2:
					PaintOneSideRect(0);
					PaintOneSideRect(2);
					break;

				case 1:
				case 3:
					PaintOneSideRect(1);
					PaintOneSideRect(3);
					break;
			}
		}
	}			

	public void PaintOneSideRect(int dir){

		int pixelValueByAlpha = pixel_value;
		int gap = startGap;
		int tempWidth = width;
		int tempHeight = height;
		if( runState == 1 ){
			// Opening divisor is 6 - tick, with tick 6 mapped to 6. Tick 0 divides by 6, tick 3 by
			// 3 and tick 5 by 1 (full size).
			final int tDiv = 6-(runState_tick == 6?0:runState_tick);
			gap /= tDiv; if( gap < 1 ) gap = 1;
			if( dir == 1 || dir == 3 ){
				tempWidth /= tDiv; if( tempWidth < 1 )tempWidth = 1; 
			}else{
				tempHeight /= tDiv; if( tempHeight < 1 )tempHeight = 1; 
			}
		}else if( runState == 2 ){
			// Closing divisor is tick + 1, so tick 1 halves the sizes and tick 5 divides by 6;
			// every size stays at least 1.
			final int tDiv = runState_tick+1;
			gap /= tDiv; if( gap < 1 )gap = 1;
			if( dir == 1 || dir == 3 ){
				tempWidth /= tDiv; if( tempWidth < 1 )tempWidth = 1; 
			}else{
				tempHeight /= tDiv; if( tempHeight < 1 )tempHeight = 1; 
			}
		}

		// The final locals shadow the fields sx and sy so drawing uses the anchored x from
		// cons.wrapInt_x; stripes stack upward from sy - gap.
		if( dir == 0 ){
			final int _sx = sx, _sy = sy;
			Graph.MoveAnchor_x( _sx, tempWidth, anc_x );
			final int sx = cons.wrapInt_x, sy = _sy;
			PixelOp.set(Applet.gPixelOp_2,pixel_kind,pixelValueByAlpha,pixel_color);
			Graph.FillRect_Ex( sx, sy, tempWidth, gap, 0, 2, 0, Applet.gPixelOp_2 );
			int remainSize = tempHeight - gap;
			// Stripes need room past the solid band, and a gapSize of 0 would divide by zero.
			if( remainSize > 0 && gapSize != 0 ){
				// gcnt is at least 2, and the loop runs i from gcnt-1 down to 0, so the stripe
				// next to the band gets the largest value and the last stripe gets 0. Height 12,
				// gap 6, gapSize 2 and value 220 give gcnt 3, unit 73 and stripes of 146, 73 and
				// 0.
				int gcnt = remainSize/gapSize; if( gcnt < 2 ) gcnt = 2;
				final int colorUnit = pixelValueByAlpha / gcnt;
				int _dy = sy - gap;
				for( int i=gcnt-1; i >= 0; i-- ){
					PixelOp.set(Applet.gPixelOp_2,pixel_kind,colorUnit*i,pixel_color);
					Graph.FillRect_Ex( sx, _dy, tempWidth, gapSize, 0, 2, 0, Applet.gPixelOp_2 );
					_dy -= gapSize;
				}
			}
		}else if( dir == 2 ){
			// Mirror of side 0: the band is drawn at sy and the stripes extend downward.
			final int _sx = sx, _sy = sy;
			Graph.MoveAnchor_x( _sx, tempWidth, anc_x );
			final int sx = cons.wrapInt_x, sy = _sy;
			PixelOp.set(Applet.gPixelOp_2,pixel_kind,pixelValueByAlpha,pixel_color);
			Graph.FillRect_Ex( sx, sy, tempWidth, gap, 0, 0, 0, Applet.gPixelOp_2 );
			int remainSize = tempHeight - gap;
			if( remainSize > 0 && gapSize != 0 ){
				int gcnt = remainSize/gapSize; if( gcnt < 2 ) gcnt = 2;
				final int colorUnit = pixelValueByAlpha / gcnt;
				int _dy = sy + gap;
				for( int i=gcnt-1; i >= 0; i-- ){
					PixelOp.set(Applet.gPixelOp_2,pixel_kind,colorUnit*i,pixel_color);
					Graph.FillRect_Ex( sx, _dy, tempWidth, gapSize, 0, 0, 0, Applet.gPixelOp_2 );
					_dy += gapSize;
				}
			}
		}else if( dir == 3 ){
			// Anchored vertically through cons.wrapInt_y; stripes extend rightward from sx + gap.
			final int _sx = sx, _sy = sy;
			Graph.MoveAnchor_y( _sy, tempHeight, anc_y );
			final int sx = _sx, sy = cons.wrapInt_y;
			PixelOp.set(Applet.gPixelOp_2,pixel_kind,pixelValueByAlpha,pixel_color);
			Graph.FillRect_Ex( sx, sy, gap, tempHeight, 0, 0, 0, Applet.gPixelOp_2 );

			int remainSize = tempWidth - gap;
			if( remainSize > 0 && gapSize != 0 ){
				int gcnt = remainSize/gapSize; if( gcnt < 2 ) gcnt = 2;
				final int colorUnit = pixelValueByAlpha / gcnt;
				int _dx = sx + gap;
				for( int i=gcnt-1; i >= 0; i-- ){
					PixelOp.set(Applet.gPixelOp_2,pixel_kind,colorUnit*i,pixel_color);
					Graph.FillRect_Ex( _dx, sy, gapSize, tempHeight, 0, 0, 0, Applet.gPixelOp_2 );
					_dx += gapSize;
				}
			}
		}else if( dir == 1 ){
			// Mirror of side 3: stripes extend leftward from sx - gap.
			final int _sx = sx, _sy = sy;
			Graph.MoveAnchor_y( _sy, tempHeight, anc_y );
			final int sx = _sx, sy = cons.wrapInt_y;
			PixelOp.set(Applet.gPixelOp_2,pixel_kind,pixelValueByAlpha,pixel_color);
			Graph.FillRect_Ex( sx, sy, gap, tempHeight, 2, 0, 0, Applet.gPixelOp_2 );

			int remainSize = tempWidth - gap;
			if( remainSize > 0 && gapSize != 0 ){
				int gcnt = remainSize/gapSize; if( gcnt < 2 ) gcnt = 2;
				final int colorUnit = pixelValueByAlpha / gcnt;
				int _dx = sx - gap;
				for( int i=gcnt-1; i >= 0; i-- ){
					PixelOp.set(Applet.gPixelOp_2,pixel_kind,colorUnit*i,pixel_color);
					Graph.FillRect_Ex( _dx, sy, gapSize, tempHeight, 2, 0, 0, Applet.gPixelOp_2 );
					_dx -= gapSize;
				}
			}
		}
	}			

}
