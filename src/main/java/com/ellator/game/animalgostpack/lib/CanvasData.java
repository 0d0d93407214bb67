package com.ellator.game.animalgostpack.lib;

/** One entry of Applet's canvas stack: the screen id and the canvas that serves it. */
public class CanvasData
{
	public int id;
	public ClbCanvas canvas;

	public CanvasData(int id, ClbCanvas canvas)
	{
		this.id = id;
		this.canvas = canvas;
	}
}
