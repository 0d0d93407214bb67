package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.lib.stCoordinate;
import com.ellator.game.animalgostpack.lib.stVector2;

/**
 * One card lying in a floor slot. card 100 marks an empty place; offsets, angle and the fixed
 * point force vector carry the scatter after a throw, scale 100 is normal size.
 */
public class BACKCARD_PART {
	public int card = 100;
	public int off_x, off_y;
	public int angle;
	public int forceAngle;
	public stVector2 forceVec = new stVector2();
	public int scale = 100;
	public stCoordinate[] coord = new stCoordinate[4];

	public BACKCARD_PART() {
		for (int i = 0; i < 4; i++) coord[i] = new stCoordinate();
	}

	/** Empties the place and stops its motion. */
	public void Reset() {
		card = 100;
		off_x = off_y = 0;
		angle = forceAngle = 0;
		forceVec.init();
		scale = 100;
	}

	public void copy(BACKCARD_PART src) {
		card = src.card;
		off_x = src.off_x;
		off_y = src.off_y;
		angle = src.angle;
		forceAngle = src.forceAngle;
		forceVec.copy(src.forceVec);
		scale = src.scale;
		for (int i = 0; i < 4; i++) stCoordinate.copy(coord[i], src.coord[i]);
	}
}
