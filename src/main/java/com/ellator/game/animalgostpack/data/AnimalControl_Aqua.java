/*
 * Draws aquarium creatures from the shared Applet image arrays and owns no resources itself. Each
 * of six kind slots keeps its own motion and tick counter, which ChangeMotion resets and
 * DrawUpdate advances. The full Draw overload chooses between a rotated static image, an animated
 * strip and a static frame based on kind, state and motion.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;

public class AnimalControl_Aqua {

	public static final int MOTION_IDLE 		= 0;
	public static final int MOTION_SURPRISE 	= 1;
	public static final int MOTION_HAPPY 		= 2;
	public static final int MOTION_MOVE 		= 3;

	public static final int MOTION_MAXNUM 		= 4;

    public int[] motion = new int[6];
    public int[] motionTick = new int[6];

	public boolean LoadResource(){
		return true;
	}

	public boolean FreeResource(){
		return true;
	}

	public void Inititalize(){

	}

	public int Update(int proc){

		for(int i = 0; i < 6; i++){
	}
	return 0;
	}


	public  void ChangeMotion(int kind, int motion, int param){
		ChangeMotion(0,kind, motion,param);
	}
	/**
	 * Wraps kind into the six slots, so kind 7 resets slot 1, and restarts that slot's tick at 0.
	 */
	public  void ChangeMotion(int type, int kind, int motion, int param){
		int _kind = kind%6;

		this.motion[_kind] = motion;
    	motionTick[_kind] = 0;
	}

	public void DrawMotion(int kind,int pos_x, int pos_y,int tick, int flip, int motion, PixelOp pixelop){
		this.motion[kind] = motion;
		Draw(kind,pos_x,pos_y,tick, flip,pixelop);
	}
	/**
	 * Uses the stored motion with state 0, scale 100 and param 0, so the rotated branch is never
	 * chosen from here.
	 */
	public void Draw(int kind,int pos_x, int pos_y,int tick,int flip,PixelOp pixelop){
		Draw(kind,pos_x,pos_y,tick, flip, motion[kind],0,100,0,pixelop);
	}
	public void Draw(int kind, int pos_x, int pos_y, int tick, int flip,int _motion,int _state,int scale,int param,PixelOp pixelop){
		// Kind 4 in state 6 or 10 is drawn rotated. A positive param gives a negative angle; for
		// example, 400 becomes -40, while -30 stays -30.
		if(kind == 4 && (_state==6||_state==10)){
			Graph.DrawImageRotateZoom(Applet.imgSceneFish[kind],
					pos_x,pos_y,0,
					1,0,scale,scale,1,1,
					(param>0)?-param%360:param%360,
					flip,0,pixelop
					);
		} else if( kind == 4) {
			// For kind 4 only a motion of exactly 3 animates, while other kinds animate whenever
			// motion%4 is 3, for example motion 7.
			if(_motion == 3)
				Graph.DrawImageScale(Applet.imgMotionSceneFish[kind],pos_x,pos_y,0,(tick%16)>>1,0,
						scale,scale,1,1,flip,0,pixelop);
			else
			Graph.DrawImageScale(Applet.imgSceneFish[kind],pos_x,pos_y,0,(_motion%4),0,
					scale,scale,1,1,flip,0,pixelop);
		}else if(_motion%4 == MOTION_MOVE) {
			// (tick%16)>>1 steps through frames 0 to 7, holding each for two ticks; tick 13 shows
			// frame 6.
			Graph.DrawImageScale(Applet.imgMotionSceneFish[kind],pos_x,pos_y,0,(tick%16)>>1,0,
					scale,scale,1,1,flip,0,pixelop);
		} else {
			Graph.DrawImageScale(Applet.imgSceneFish[kind],pos_x,pos_y,0,(_motion%4),0,
					scale,scale,1,1,flip,0,pixelop);
		}

	}

    public void DrawMotionUpdate(int kind, int pos_x, int pos_y, int flip, int motion, PixelOp pixelop){
        this.motion[kind] = motion;
        DrawUpdate(kind, pos_x, pos_y, flip,pixelop);
    }

	public void DrawUpdate(int kind, int pos_x, int pos_y, int flip,PixelOp pixelop){
		DrawUpdate(kind, pos_x, pos_y,flip,100,pixelop);
	}
    /**
     * The slot's tick is incremented before drawing, so frames advance once per call.
     */
    public void DrawUpdate(int kind, int pos_x, int pos_y, int flip,int scale,PixelOp pixelop){

    	motionTick[kind]++;

    	Draw(kind,pos_x,pos_y,motionTick[kind],flip,motion[kind],0,scale,0,pixelop);
    }


}
