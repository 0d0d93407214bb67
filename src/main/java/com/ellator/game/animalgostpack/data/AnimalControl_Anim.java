/*
 * Holds seven animation containers, one per motion constant, loaded from consecutive resource ids
 * starting at 10800, plus one extra image. Drawing passes the selected container to KeyAniManager.
 * Kind selects the container, and motion sets that container's wrap index before painting.
 * DrawUpdate advances the container's own tick, while Draw takes the tick from the caller.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class AnimalControl_Anim {

	public static final int MOTION_IDLE 		= 0;
	public static final int MOTION_SLEEP 		= 1;
	public static final int MOTION_SURPRISE 	= 2;
	public static final int MOTION_ANGRY 		= 3;
	public static final int MOTION_HAPPY 		= 4;
	public static final int MOTION_LANDING 		= 5;
	public static final int MOTION_JUMP 		= 6;

	public static final int MOTION_MAXNUM 		= 7;

	public myImage imgZZZ;
	public AniContainer[] aniAnimal;

	public AnimalControl_Anim (){

	}
    public int[] motion = new int[MOTION_MAXNUM];
    public int[] motionTick = new int[MOTION_MAXNUM];


	/**
	 * Loads only while aniAnimal is null, so repeated calls reuse the containers already loaded.
	 */
	public boolean LoadResource(){
		if(aniAnimal==null){
			aniAnimal = new AniContainer[MOTION_MAXNUM];
			for(int i = 0; i < MOTION_MAXNUM; i++){
				aniAnimal[i] = ClbLoader.CreateAniContainer(10800+i);
			}

			imgZZZ = ClbLoader.CreateImage(4878, 0, 0);
		}
		return true;
	}

	/**
	 * Indexes aniAnimal directly, so it expects LoadResource to have run.
	 */
	public boolean FreeResource(){
		for(int i = 0; i < MOTION_MAXNUM; i++){
			cons.SAFE_DELETE_ANICONTAINER(aniAnimal[i]);
			aniAnimal[i] = null;
		}
		aniAnimal = null;
		cons.SAFE_DELETE_IMAGE(imgZZZ);
		imgZZZ = null;

		return true;
	}

	public void Inititalize(){

	}

	public int Update(int proc){

		for(int i = 0; i < MOTION_MAXNUM; i++){
	}
	return 0;
	}


	/**
	 * Wraps kind into the seven containers, so kind 9 selects container 2. It then rewinds that
	 * container's tick, and DrawUpdate restarts from frame tick 1.
	 */
	public  void ChangeMotion(int kind, int motion, int param){
		int _kind = kind%MOTION_MAXNUM;

		aniAnimal[_kind].curWrapIndex = (byte)motion;
		aniAnimal[_kind].tick = 0;

	}

	/**
	 * Unlike ChangeMotion, kind is not wrapped here and must already be from 0 to 6.
	 */
	public void DrawMotion(int kind, int pos_x, int pos_y, int tick, int flip, int motion, PixelOp pixelop){
		aniAnimal[kind].curWrapIndex = (byte)motion;
		Draw(kind, pos_x, pos_y, tick, flip, pixelop);
	}
	public void Draw(int kind, int pos_x, int pos_y, int tick, int flip,PixelOp pixelop){
		KeyAniManager.Paint_OP_Container_Ani(aniAnimal[kind], tick, pos_x, pos_y,
				0,100,100,0,flip,pixelop);
	}

	public void DrawMotionUpdate(int kind, int pos_x, int pos_y,  int flip, int motion, PixelOp pixelop){
	    aniAnimal[kind].curWrapIndex = (byte)motion;
        DrawUpdate(kind, pos_x, pos_y,  flip, pixelop);
	}

	/**
	 * The tick is incremented before painting, so the tick is kept on the container and shared by
	 * every caller that draws this kind.
	 */
	public void DrawUpdate(int kind, int pos_x, int pos_y,  int flip,PixelOp pixelop){
			aniAnimal[kind].tick++;

			KeyAniManager.Paint_OP_Container_Ani(aniAnimal[kind], aniAnimal[kind].tick, pos_x, pos_y,
					0,100,100,0,flip,pixelop);


	}
}
