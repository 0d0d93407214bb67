/*
 * Holds the state of one script scene, with many public fields that are set and read by outside
 * code. Each Run call adds one to tick, and KeyProcess uses tick to delay key acceptance. Set
 * returns true whatever its arguments are.
 */
package com.ellator.game.animalgostpack.data;

public class GameScript {

	public	static	final	int		STORYMODE_SCRIPT		= 0;
	public	static	final	int		STORYMODE_ENDING		= 1;

	public static final int STORYMODE_STEP_1		= 0;
	public static final int STORYMODE_STEP_END		= 1;

	public	static	final		int		TUT_INIT_START			= 10;
	public	int			scriptMode;

	public	int			scene_id;
	public	int			scene_kind;
	public	int			scene_clip_x;
	public	int			scene_clip_y;
	public	int			scene_clip_width;
	public	int			scene_clip_height;
	public	int			script_kind;
	public	int			script_param;
	public	int			script_param2;
	public	int			script_param3;
	public	int			tick;
	public	int			char_kind;
	public	int			char_draw_kind;
	public	int			char_face;
	public	int			char_dir;
	public	int			char_motion;

	public	int			line_start;
	public	int			line_end;

	public	String			str_data;
	public	String			speechStr;

	public	boolean		Set( int _kind, int _param, int _param2, int _param3 )
	{
		return( true );
	}

	public	void		init()
	{
		scriptMode					= 0;
	}

	/**
	 * Resets only scriptMode and str_data; tick and the scene fields keep their values.
	 */
	public boolean		Free()
	{
		scriptMode			= 0;
		str_data			= "";
		return( true );
	}

	/**
	 * Key 0 counts as no input; any other key is accepted from the fifth tick on, so tick 4
	 * returns false and tick 5 returns true.
	 */
	public	boolean KeyProcess( int _key )
	{
		if( _key == 0 )
			return( false );
		return( tick >= 5 );
	}

	public int			Run()
	{
		tick++;
		return 0;
	}

	public	void		SetTouchSetScene()
	{
	}

	public	void Draw()
	{
	}
}
