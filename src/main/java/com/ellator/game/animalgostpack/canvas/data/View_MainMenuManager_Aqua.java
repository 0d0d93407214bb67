/*
 * Runs a vertically scrolling stage map: it streams background strips in and out as the drag
 * moves, draws stage buttons, animated map objects with speech balloons, a white fill and clouds,
 * and turns taps into stage launches or object reactions. The scroll is
 * TouchScreen.mTouchArea[0].touchDragMove.y unless store_list_pos_y holds a frozen value, and map
 * y counts upward from the bottom, so a tap maps to lcd_h minus screen y plus scroll. The frontier
 * stage comes from Applet.themaManager.GetData(2, 0) and bounds scrolling, tapping, speech lines
 * and the placement of fill and clouds. Initialize reads the saved time; init builds the MAP_OBJ
 * rows from mapObjInfo and calls Load; Update and Paint then run each frame, and Update calls Free
 * once runState 2 has lasted past 15 ticks. PrepareMapObj hands speech lines to up to three
 * objects near the frontier and saves the time record through ClbRms.
 */
package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbThreadSystem;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;
import com.ellator.game.animalgostpack.lib.stVector2;

/**
 * The map tables are static and shared by all instances, while images, objects, scroll and timing
 * are per instance; MAP_OBJ is a non-static inner class, so its instances are created here in
 * init.
 */
public class View_MainMenuManager_Aqua {
	/**
	 * Image ids handed to ClbLoader.CreateImage in Load; each image loaded from them is released
	 * and nulled again in Free.
	 */
	private static final int	ROCK_FINAME_BTN_STAGE			= 4411;
	private static final int	ROCK_FINAME_BTN_OCTOPUS			= 4413;
	private static final int	ROCK_FINAME_BTN_SUBMARINE		= 4412;
	private static final int	ROCK_FINAME_BTN_CRAB			= 4414;
	private static final int	ROCK_FINAME_STAGE_BETWEEN		= 4415;
	private static final int	ROCK_FINAME_STAR_STAGE			= 4416;
	private static final int	ROCK_FINAME_STAR_STAGE_FILL		= 4419;
	private static final int	ROCK_FINAME_TXT_BONUS			= 4417;
	private static final int	ROCK_FINAME_CLOUD				= 4427;
	
	/**
	 * Object type codes: a type picks its row in mapObjRangeInfo (type * 4), its container in
	 * aniMapObj and its row of motion_endKey, so all three must keep MAP_OBJ_MAXNUM rows in this
	 * order.
	 */
	public static final int	MAP_FISH_1				= 0;
	public static final int	MAP_FISH_2				= 1;
	public static final int	MAP_FISH_3				= 2;
	public static final int	MAP_FISH_4				= 3;
	public static final int	MAP_CHAR_1				= 4;
	public static final int	MAP_CHAR_2				= 5;
	public static final int	MAP_CHAR_3				= 6;
	public static final int	MAP_CHAR_4				= 7;
	public static final int	MAP_CHAR_5				= 8;
	public static final int	MAP_CHAR_6				= 9;
	public static final int	MAP_BOART				= 10;
	public static final int	MAP_FISHING				= 11;
	public static final int	MAP_FISHING_BACK		= 12;
	public static final int	MAP_PIRATE_1			= 13;
	public static final int	MAP_PIRATE_2			= 14;
	public static final int	MAP_WOOD_DOCK			= 15;
	public static final int	MAP_BOSS				= 16;
	public static final int	MAP_OBJ_MAXNUM			= 17;
	
	/**
	 * Stored in MAP_OBJ.dir; DrawMapObject passes 0 for OBJ_RIGHT and 1 otherwise to the animation
	 * paint, and a reappearing fish is pushed to negative x for OBJ_RIGHT and positive x
	 * otherwise.
	 */
	public static final int	OBJ_RIGHT					= 0;
	public static final int	OBJ_LEFT					= 1;
	
	/**
	 * Speech line categories in the order their strings follow one another in
	 * LanguageGlobal.STR_SRC_MAP_MENT; a line's index is GetCntMapMentTypeStack(type) plus a pick
	 * below mentTypeCnt[type].
	 */
	public static final int	MENT_TYPE_TIME_AM			= 0;
	public static final int	MENT_TYPE_TIME_PM			= 1;
	public static final int	MENT_TYPE_CON_12_OVER		= 2;
	public static final int	MENT_TYPE_CON_24_OVER		= 3;
	public static final int	MENT_TYPE_CON_48_OVER		= 4;
	public static final int	MENT_TYPE_PLAY_3STAR		= 5;
	public static final int	MENT_TYPE_PLAY_RANK_TOP		= 6;
	public static final int	MENT_TYPE_ETC				= 7;
	public static final int	MENT_TYPE_REWARD_BEFORE		= 8;
	public static final int	MENT_TYPE_REWARD_AFTER		= 9;
	public static final int	MENT_TYPE_MAX				= 10;

	/**
	 * Coin count passed to Applet.moveApplyEffect.AddMoveApplyEffect when a reward line is
	 * collected, with the end point at the position from GetUiPosX_Coin_Aqua and
	 * GetUiPosY_Coin_Aqua.
	 */
	public static final int	GIFT_COIN_CNT				= 100;
	/**
	 * Milliseconds a new reward offer must wait after the stored map reward time: 1000 * 60 * 10 =
	 * 600000, ten minutes.
	 */
	public static final int	GIFT_NEXT_TIME				= 1000 * 60 * 10;
	
	/**
	 * Height of one background strip in map units; strip i is placed at scroll minus i * 1000, and
	 * TouchSetting caps scrolling at 70 strips plus 330.
	 */
	public static final int	MAP_PART_HEIGHT			= 1000;
	/**
	 * Slot count of imgMap; every value in fieldMapIndex must stay below it, and the largest used
	 * is 38.
	 */
	public static final int	MAP_IMG_MAXNUM			= 39;
	
    /**
     * Counts PrepareMapObj runs that handed out at least one line; time-of-day and absence lines
     * are only offered while it is still 0.
     */
    public int prepareMapCnt							= 0;
    public View_MainMenuManager_Aqua(){
    }
    
    /**
     * Reads lastMapSaveTime, then starts the rotating MENT_TYPE_ETC index at a random point so
     * tap-triggered lines do not always begin with the same string.
     */
    public void Initialize(){
    	// rms 로드
    	{
    		LoadData();
    		mapObjMentEtcIndex = ClbUtil.Rand(mentTypeCnt[MENT_TYPE_ETC]);
    	}
    }

    /**
     * Re-initialises every map object from mapObjInfo, resets timers, picks the starting scroll
     * and loads images; restart additionally hands out fresh speech lines.
     */
    public void init( boolean restart ) { 	
    	{
	 		// Starts from the frontier stage, but a non-negative GetCurStageStory value replaces
	 		// it when choosing the starting scroll.
	 		int	stageMax	= Applet.themaManager.GetData( 2 , 0 ) ;

			int	themaStage	= CharacterManager.defaultHeroData.GetCurStageStory();
			if (themaStage >= 0) {
				stageMax	= themaStage;
			}
			
    		// Objects are allocated only on the first call and re-initialised on later ones; Init
    		// leaves speech fields alone, so lines persist unless PrepareMapObj clears them.
    		if( mapObj == null ){
    			mapObj	= new MAP_OBJ[mapObjCnt];
    			for( int i = 0 ; i < mapObjCnt ; i++ ){
    				mapObj[i] = new MAP_OBJ();
    			}
    		}

    		// Each mapObjInfo row holds four ints: type, x from the horizontal centre, map y and
    		// direction; only the first mapObjCnt rows are read.
    		for( int i = 0 ; i < mapObjCnt ; i++ ){
    			mapObj[i].Init( mapObjInfo[i * 4], mapObjInfo[i * 4 + 1], mapObjInfo[i * 4 + 2], mapObjInfo[i * 4 + 3]);
    		}

    		// PrepareMapObj reads the objects built above, so it has to stay after the Init loop.
    		if (restart == true) {
    			PrepareMapObj();
    		}
    		
    		// With runState 1, TouchClick ignores taps until Update has counted past 15 ticks and
    		// set runState to 0.
    		tick						= 0;
    		runState					= 1;
    		// A stage press left pending from before is cancelled so Update does not call
    		// Applet.postStoreScreenDirect after re-entry.
    		storeStageTick				= 0;
    		
    		// 맵 위치
			if (store_play_before_pos_y > 0) {
				// A position remembered when a stage was launched takes priority, so returning
				// from play shows the same part of the map.
				store_list_pos_y	= store_play_before_pos_y;
			}
			else {
				{
					// Otherwise the scroll is the frontier button's y minus lcd_ch, clamped at 0;
					// with stage index 3 (button y 864) and an lcd_ch of 400 it starts at 464.
					store_list_pos_y	= stageBtnPos[stageMax * 2 + 1] - Graph.lcd_ch;
					if (store_list_pos_y < 0) {
						store_list_pos_y = 0;
					}
				}
			}

			// Load does nothing while imgMap is allocated, so repeated init calls do not reload
			// images.
			Load();
    	}
    }

    /**
     * Loads button, star, number and cloud images and one animation container per object type;
     * background strips stay null for LoadFieldMap to stream in. The imgMap null check is the only
     * guard, so Free must null it to allow a reload.
     */
    public void	Load() {
    	if (imgMap == null) {
    		imgMap										= new myImage[MAP_IMG_MAXNUM] ;
    		
    		imgBtn_stage								= ClbLoader.CreateImage(ROCK_FINAME_BTN_STAGE, 0xff, 0);
    		imgBtn_octopus								= ClbLoader.CreateImage(ROCK_FINAME_BTN_OCTOPUS, 0xff, 0);
    		imgBtn_subMarine							= ClbLoader.CreateImage(ROCK_FINAME_BTN_SUBMARINE, 0xff, 0);
    		imgBtn_crab									= ClbLoader.CreateImage(ROCK_FINAME_BTN_CRAB, 0xff, 0);
    		imgStageBetween								= ClbLoader.CreateImage(ROCK_FINAME_STAGE_BETWEEN, 0xff, 0);
    		imgStarStage								= ClbLoader.CreateImage(ROCK_FINAME_STAR_STAGE, 0xff, 0);
    		imgStarStageFill							= ClbLoader.CreateImage(ROCK_FINAME_STAR_STAGE_FILL, 0xff, 0);
    		imgTxtBonus									= ClbLoader.CreateImage(ROCK_FINAME_TXT_BONUS, 0xff, 0);
    		
    		imgNumber_stage								= ClbLoader.CreateImage(28) ;
    		imgCloud									= ClbLoader.CreateImage(ROCK_FINAME_CLOUD, 0xff, 0);
    		
    		for(int i = 0; i < MAP_OBJ_MAXNUM; i++) {
    			// Container ids run consecutively from the base, one per type code, so
    			// aniMapObj[type] matches the type stored in each MAP_OBJ.
    			aniMapObj[i]	= ClbLoader.CreateAniContainer(12400 + i) ;
    		}
    		
    		ClbUtil.SystemGC() ;
    	}
    }

    /**
     * Releases everything Load and LoadFieldMap created; it indexes imgMap without a null check,
     * so it relies on Load having run since the last Free.
     */
    public void	Free() {
    	for (int i = 0 ; i < MAP_IMG_MAXNUM ; i++) {
    		cons.SAFE_DELETE_IMAGE(imgMap[i]) ;
    		imgMap[i]	= null ;
    	}
    	// Nulling the array re-arms the guard in Load.
    	imgMap	= null ;
    	
    	cons.SAFE_DELETE_IMAGE(imgBtn_stage);
    	imgBtn_stage			= null ;
    	cons.SAFE_DELETE_IMAGE(imgBtn_octopus);
    	imgBtn_octopus			= null ;
    	cons.SAFE_DELETE_IMAGE(imgBtn_subMarine);
    	imgBtn_subMarine		= null ;
    	cons.SAFE_DELETE_IMAGE(imgBtn_crab);
    	imgBtn_crab 			= null ;
    	cons.SAFE_DELETE_IMAGE(imgStageBetween);
    	imgStageBetween			= null ;
    	cons.SAFE_DELETE_IMAGE(imgStarStage);
    	imgStarStage			= null ;
    	cons.SAFE_DELETE_IMAGE(imgStarStageFill);
    	imgStarStageFill		= null ;
    	cons.SAFE_DELETE_IMAGE(imgTxtBonus);
    	imgTxtBonus				= null ;
    	
    	cons.SAFE_DELETE_IMAGE(imgNumber_stage) ;
    	imgNumber_stage			= null ;
		cons.SAFE_DELETE_IMAGE(imgCloud);
		imgCloud				= null ;
		
		for(int i = 0; i < MAP_OBJ_MAXNUM; i++) {
			cons.SAFE_DELETE_ANICONTAINER(aniMapObj[i]);
			aniMapObj[i]		= null ;
		}
		
		ClbUtil.SystemGC() ;
    }
    
    
    public static String	mapMent[];

    /**
     * static
     */
    public static int[] mentTypeCnt	= {
    6, // MENT_TYPE_TIME_AM
    5, // MENT_TYPE_TIME_PM
    5, // MENT_TYPE_CON_12_OVER
    4, // MENT_TYPE_CON_24_OVER
    5, // MENT_TYPE_CON_48_OVER
    6, // MENT_TYPE_PLAY_3STAR
    6, // MENT_TYPE_PLAY_RANK_TOP
    12, // MENT_TYPE_ETC
    2, // MENT_TYPE_REWARD_BEFORE
    3  // MENT_TYPE_REWARD_AFTER
    };
    
    /**
     * Turns a category into the index of its first string by summing the counts in mentTypeCnt of
     * all earlier categories. For MENT_TYPE_ETC that is 6+5+5+4+5+6+6 = 37, so its 12 lines are 37
     * to 48; MENT_TYPE_REWARD_BEFORE starts at 49 and MENT_TYPE_REWARD_AFTER at 51.
     */
    public int GetCntMapMentTypeStack(int _type) {
    	int cnt = 0;
    	
    	// Out-of-range categories give 0, the same as the first category, rather than failing.
    	if (_type < 0 || _type >= MENT_TYPE_MAX) {
    		return cnt;
    	}
    	
    	for (int i = 0 ; i < _type ; i++) {
    		cnt += mentTypeCnt[i];
    	}
    	
    	return cnt;
    }

    /**
     * One row of four per object type, read at type * 4; besides the hit test, DrawMapObject lifts
     * the balloon by the row's height plus 35, so fish 1 shows its balloon 115 above its anchor.
     */
    public static int[] mapObjRangeInfo = {
        //fish 1
        100, 80, -45, -80,
        80, 55, -42, -55,
        140, 130, -72, -130,
        120, 120, -54, -120,
        60, 85, -30, -85,
        58, 90, -29, -90,
        40, 40, -21, -40,
        78, 108, -39, -108,
        58, 65, -29, -68,
        86, 95, -47, -96,
        215, 150, -72, -115,
        140, 100, -86, -84,
        106, 92, -61, -81,
        217, 174, -107, -170,
        218, 288, -108, -336,
        200, 135, 46, -165,
        150, 205, -60, -275
    };
	public static	int stageSection[]		= { -1, -1, -1, -1,
								2, -1, -1, -1,
								-1, 1, -1, -1,
								-1, -1, 2, -1,
								-1, -1, -1, 0} ;
    /**
     * DrawMapObject walks these rows from the end and returns at the first one more than 400 below
     * the screen, so rows have to stay roughly ordered by map y; x is an offset from the
     * horizontal centre.
     */
    public static int[] mapObjInfo = {
    // type, x, y, dir
    MAP_CHAR_2, 170, 120, OBJ_LEFT,
    MAP_FISHING, 180, 365, OBJ_LEFT,
    MAP_FISH_3, 120, 1430, OBJ_LEFT,
    MAP_BOART, 210, 2220, OBJ_LEFT,
    MAP_PIRATE_2, -220, 2880, OBJ_RIGHT,
    MAP_FISH_4, 225, 3240, OBJ_LEFT,
    MAP_FISH_3, -185, 3680, OBJ_RIGHT,
    MAP_FISH_2, 200, 4385, OBJ_LEFT,
    MAP_CHAR_4, -140, 5500, OBJ_RIGHT,
    MAP_CHAR_3, -220, 5580, OBJ_RIGHT,
    MAP_CHAR_1, -270, 5595, OBJ_RIGHT,
    MAP_WOOD_DOCK, -310, 5430, OBJ_RIGHT,
    MAP_FISH_2, 160, 6050, OBJ_LEFT,
    MAP_FISH_2, -190, 6150, OBJ_RIGHT,
    MAP_FISHING, 220, 6440, OBJ_LEFT,
    MAP_FISH_1, -220, 6690, OBJ_RIGHT,
    MAP_FISH_3, 190, 7270, OBJ_LEFT,
    MAP_FISH_1, -300, 7390, OBJ_RIGHT,
    MAP_CHAR_4, 200, 7690, OBJ_LEFT,
    MAP_FISH_4, 280, 8090, OBJ_LEFT,
    MAP_FISH_2, 200, 8390, OBJ_LEFT,
    MAP_FISH_1, 270, 9020, OBJ_LEFT,
    MAP_FISH_3, -250, 9320, OBJ_RIGHT,
    MAP_FISH_2, -260, 9810, OBJ_RIGHT,
    MAP_FISHING, 260, 9820, OBJ_LEFT,
    MAP_PIRATE_2, 230, 10050, OBJ_LEFT,
    MAP_FISH_3, -200, 10520, OBJ_RIGHT,
    MAP_FISH_2, 240, 11310, OBJ_LEFT,
    MAP_FISH_1, 310, 11760, OBJ_LEFT,
    MAP_CHAR_3, -210, 11960, OBJ_RIGHT,
    MAP_CHAR_1, 220, 12560, OBJ_RIGHT,
    MAP_CHAR_2, 300, 12520, OBJ_LEFT,
    MAP_CHAR_4, -260, 12670, OBJ_LEFT,
    MAP_WOOD_DOCK, 140, 12670, OBJ_LEFT,
    MAP_FISH_3, -250, 13520, OBJ_RIGHT,
    MAP_FISH_2, -200, 14000, OBJ_RIGHT,
    MAP_FISHING, 250, 14620, OBJ_LEFT,
    MAP_CHAR_3, 310, 14990, OBJ_LEFT,
    MAP_WOOD_DOCK, -310, 15610, OBJ_RIGHT,
    MAP_FISH_2, -170, 15830, OBJ_RIGHT,
    MAP_FISH_2, 240, 16220, OBJ_LEFT,
    MAP_BOART, -250, 16890, OBJ_RIGHT,
    MAP_FISH_4, 200, 17460, OBJ_LEFT,
    MAP_FISH_3, 250, 18270, OBJ_LEFT,
    MAP_FISH_1, -290, 19520, OBJ_RIGHT,
    MAP_FISHING, 260, 20050, OBJ_LEFT,
    MAP_FISH_2, -260, 20700, OBJ_RIGHT,
    MAP_PIRATE_2, -230, 20910, OBJ_RIGHT,
    MAP_FISH_2, 280, 21940, OBJ_LEFT,
    MAP_CHAR_4, -140, 22170, OBJ_LEFT,
    MAP_CHAR_3, -190, 22830, OBJ_RIGHT,
    MAP_FISH_1, 230, 23480, OBJ_LEFT,
    MAP_FISH_2, -270, 23700, OBJ_RIGHT,
    MAP_CHAR_3, -320, 24140, OBJ_RIGHT,
    MAP_FISH_4, 300, 24830, OBJ_LEFT,
    MAP_PIRATE_2, -240, 26000, OBJ_RIGHT,
    MAP_FISH_3, -270, 26640, OBJ_RIGHT,
    MAP_FISH_2, -200, 27090, OBJ_RIGHT,
    MAP_CHAR_3, 320, 28090, OBJ_LEFT,
    MAP_CHAR_1, 310, 28160, OBJ_LEFT,
    MAP_FISH_2, -220, 29410, OBJ_RIGHT,
    MAP_FISHING, 280, 29830, OBJ_LEFT,
    MAP_CHAR_2, 280, 30170, OBJ_LEFT,
    MAP_CHAR_4, -250, 31030, OBJ_RIGHT,
    MAP_FISH_2, 260, 31400, OBJ_LEFT,
    MAP_CHAR_3, 280, 32110, OBJ_LEFT,
    MAP_CHAR_4, 290, 32950, OBJ_LEFT,
    MAP_FISH_1, -220, 33810, OBJ_RIGHT,
    MAP_PIRATE_2, -240, 34040, OBJ_RIGHT,
    MAP_FISH_3, -260, 34920, OBJ_RIGHT,
    MAP_BOART, 210, 35210, OBJ_LEFT,
    MAP_PIRATE_2, -220, 35870, OBJ_RIGHT,
    MAP_FISH_4, 225, 36230, OBJ_LEFT,
    MAP_FISH_3, -185, 36670, OBJ_RIGHT,
    MAP_FISH_2, 200, 37375, OBJ_LEFT,
    MAP_CHAR_4, -140, 38490, OBJ_RIGHT,
    MAP_CHAR_3, -220, 38570, OBJ_RIGHT,
    MAP_CHAR_1, -270, 38585, OBJ_RIGHT,
    MAP_WOOD_DOCK, -310, 38420, OBJ_RIGHT,
    MAP_FISH_2, 160, 39040, OBJ_LEFT,
    MAP_FISH_2, -190, 39140, OBJ_RIGHT,
    MAP_FISHING, 220, 39430, OBJ_LEFT,
    MAP_FISH_1, -220, 39680, OBJ_RIGHT,
    MAP_FISH_3, 190, 40260, OBJ_LEFT,
    MAP_FISH_1, -300, 40380, OBJ_RIGHT,
    MAP_CHAR_4, 200, 40680, OBJ_LEFT,
    MAP_FISH_4, 280, 41080, OBJ_LEFT,
    MAP_FISH_2, 200, 41380, OBJ_LEFT,
    MAP_FISH_1, 270, 42010, OBJ_LEFT,
    MAP_FISH_3, -250, 42310, OBJ_RIGHT,
    MAP_FISH_2, -260, 42800, OBJ_RIGHT,
    MAP_FISHING, 260, 42810, OBJ_LEFT,
    MAP_PIRATE_2, 230, 43040, OBJ_LEFT,
    MAP_FISH_3, -200, 43510, OBJ_RIGHT,
    MAP_FISH_2, 240, 44300, OBJ_LEFT,
    MAP_FISH_1, 310, 44750, OBJ_LEFT,
    MAP_CHAR_3, -210, 44950, OBJ_RIGHT,
    MAP_CHAR_1, 220, 45550, OBJ_RIGHT,
    MAP_CHAR_2, 300, 45510, OBJ_LEFT,
    MAP_CHAR_4, -260, 45660, OBJ_LEFT,
    MAP_WOOD_DOCK, 140, 45660, OBJ_LEFT,
    MAP_FISH_3, -250, 46510, OBJ_RIGHT,
    MAP_FISH_2, -200, 46990, OBJ_RIGHT,
    MAP_FISHING, 250, 47610, OBJ_LEFT,
    MAP_CHAR_3, 310, 47980, OBJ_LEFT,
    MAP_WOOD_DOCK, -310, 48600, OBJ_RIGHT,
    MAP_FISH_2, -170, 48820, OBJ_RIGHT,
    MAP_FISH_2, 240, 49210, OBJ_LEFT,
    MAP_BOART, -250, 49880, OBJ_RIGHT,
    MAP_FISH_4, 200, 50450, OBJ_LEFT,
    MAP_FISH_3, 250, 51260, OBJ_LEFT,
    MAP_FISH_1, -290, 52510, OBJ_RIGHT,
    MAP_FISHING, 260, 53040, OBJ_LEFT,
    MAP_FISH_2, -260, 53690, OBJ_RIGHT,
    MAP_PIRATE_2, -230, 53900, OBJ_RIGHT,
    MAP_FISH_2, 280, 54930, OBJ_LEFT,
    MAP_CHAR_4, -140, 55160, OBJ_LEFT,
    MAP_CHAR_3, -190, 55820, OBJ_RIGHT,
    MAP_FISH_1, 230, 56470, OBJ_LEFT,
    MAP_FISH_2, -270, 56690, OBJ_RIGHT,
    MAP_CHAR_3, -320, 57130, OBJ_RIGHT,
    MAP_FISH_4, 300, 57820, OBJ_LEFT,
    MAP_PIRATE_2, -240, 58990, OBJ_RIGHT,
    MAP_FISH_3, -270, 59630, OBJ_RIGHT,
    MAP_FISH_2, -200, 60080, OBJ_RIGHT,
    MAP_CHAR_3, 320, 61080, OBJ_LEFT,
    MAP_CHAR_1, 310, 61150, OBJ_LEFT,
    MAP_FISH_2, -220, 62400, OBJ_RIGHT,
    MAP_FISHING, 280, 62820, OBJ_LEFT,
    MAP_CHAR_2, 280, 63160, OBJ_LEFT,
    MAP_CHAR_4, -250, 64020, OBJ_RIGHT,
    MAP_FISH_2, 260, 64390, OBJ_LEFT,
    MAP_CHAR_3, 280, 65100, OBJ_LEFT,
    MAP_CHAR_4, 290, 65940, OBJ_LEFT,
    MAP_FISH_1, -220, 66800, OBJ_RIGHT,
    MAP_PIRATE_2, -240, 67030, OBJ_RIGHT,
    MAP_FISH_3, -260, 67910, OBJ_RIGHT,
    
    MAP_CHAR_3, -290, 68340, OBJ_RIGHT,
    MAP_FISH_2, 190, 68720, OBJ_LEFT,
    MAP_CHAR_4, 270, 68980, OBJ_LEFT,
    MAP_CHAR_1, -290, 69620, OBJ_RIGHT,
    MAP_CHAR_2, 300, 69590, OBJ_LEFT,
    MAP_PIRATE_1, -220, 69880, OBJ_RIGHT,
    
    MAP_BOSS, 130, 71050, OBJ_RIGHT,
    };

    /**
     * static
     */
    public static byte	fieldMapIndex[]	= {
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        12,
        13,
        14,
        15,
        16,
        17,
        18,
        19,
        20,
        21,
        22,
        23,
        24,
        25,
        26,
        27,
        28,
        29,
        30,
        31,
        32,
        33,
        34,
        
        2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,38
    };

    /**
     * static
     */
    public static int stageBtnPos[]	= { 16, 293,
    -34, 466,
    8, 673,
    -76, 864,
    -45, 1109,
    -135, 1317,
    -80, 1499,
    93, 1645,
    271, 1743,
    198, 1932,
    15, 2048,
    -83, 2246,
    22, 2440,
    -26, 2624,
    105, 2785,
    200, 2918,
    178, 3126,
    26, 3271,
    -34, 3460,
    -15, 3720,
    28, 3940,
    115, 4133,
    -15, 4302,
    -90, 4495,
    45, 4660,
    102, 4857,
    19, 5060,
    -20, 5303,
    97, 5518,
    65, 5770,
    -32, 6005,
    17, 6264,
    -20, 6516,
    80, 6730,
    165, 6954,
    22, 7163,
    -89, 7386,
    -243, 7560,
    -203, 7827,
    -50, 8018,
    33, 8308,
    -50, 8517,
    30, 8736,
    127, 8945,
    75, 9167,
    -10, 9370,
    -105, 9595,
    -50, 9812,
    40, 10000,
    -60, 10178,
    -17, 10398,
    96, 10611,
    65, 10863,
    -36, 11102,
    -12, 11320,
    -53, 11562,
    34, 11770,
    162, 11924,
    153, 12129,
    -5, 12274,
    18, 12472,
    77, 12648,
    -20, 12805,
    -120, 12984,
    -32, 13179,
    28, 13400,
    -56, 13610,
    30, 13826,
    123, 14030,
    70, 14260,
    -15, 14470,
    -110, 14680,
    -50, 14905,
    40, 15096,
    -70, 15284,
    -17, 15480,
    95, 15700,
    67, 15946,
    -37, 16192,
    5, 16444,
    -24, 16688,
    70, 16908,
    165, 17130,
    20, 17346,
    -100, 17567,
    -245, 17737,
    -205, 18000,
    -55, 18198,
    32, 18483,
    -80, 18720,
    25, 18917,
    123, 19121,
    70, 19344,
    -10, 19558,
    -105, 19774,
    -50, 19990,
    40, 20180,
    -62, 20360,
    -15, 20570,
    98, 20782,
    65, 21032,
    -38, 21274,
    -15, 21495,
    -50, 21736,
    30, 21947,
    160, 22095,
    130, 22298,
    -5, 22452,
    15, 22642,
    80, 22818,
    -20, 22990,
    -120, 23155,
    -28, 23355,
    34, 23572,
    -55, 23786,
    27, 24010,
    125, 24209,
    70, 24436,
    -10, 24650,
    -108, 24858,
    -58, 25077,
    40, 25268,
    -65, 25446,
    -30, 25637,
    110, 25789,
    0, 25964,
    -35, 26190,
    24, 26410,
    -20, 26669,
    60, 26893,
    120, 27100,
    100, 27323,
    15, 27527,
    65, 27758,
    -20, 27968,
    75, 28160,
    -35, 28366,
    35, 28597,
    -78, 28800,
    -45, 29052,
    55, 29292,
    0, 29550,
    35, 29809,
    -60, 30013,
    -145, 30240,
    0, 30455,
    110, 30674,
    145, 30888,
    185, 31122,
    72, 31308,
    -14, 31592,
    -82, 31827,
    -15, 32020,
    -30, 32242,
    -50, 32456,
    25, 32655,
    -70, 32882,
    -60, 33100,
    -20, 33290,
    65, 33463,
    -10, 33660,
    105, 33865,
    75, 34115,
    -20, 34364,
    25, 34610,
    -10, 34865,
    15, 35048,
    -83, 35246,
    22, 35440,
    -26, 35624,
    105, 35785,
    200, 35918,
    178, 36126,
    26, 36271,
    -34, 36460,
    -15, 36720,
    28, 36940,
    115, 37133,
    -15, 37302,
    -90, 37495,
    45, 37660,
    102, 37857,
    19, 38060,
    -20, 38303,
    97, 38518,
    65, 38770,
    -32, 39005,
    17, 39264,
    -20, 39516,
    80, 39730,
    165, 39954,
    22, 40163,
    -89, 40386,
    -243, 40560,
    -203, 40827,
    -50, 41018,
    33, 41308,
    -50, 41517,
    30, 41736,
    127, 41945,
    75, 42167,
    -10, 42370,
    -105, 42595,
    -50, 42812,
    40, 43000,
    -60, 43178,
    -17, 43398,
    96, 43611,
    65, 43863,
    -36, 44102,
    -12, 44320,
    -53, 44562,
    34, 44770,
    162, 44924,
    153, 45129,
    -5, 45274,
    18, 45472,
    77, 45648,
    -20, 45805,
    -120, 45984,
    -32, 46179,
    28, 46400,
    -56, 46610,
    30, 46826,
    123, 47030,
    70, 47260,
    -15, 47470,
    -110, 47680,
    -50, 47905,
    40, 48096,
    -70, 48284,
    -17, 48480,
    95, 48700,
    67, 48946,
    -37, 49192,
    5, 49444,
    -24, 49688,
    70, 49908,
    165, 50130,
    20, 50346,
    -100, 50567,
    -245, 50737,
    -205, 51000,
    -55, 51198,
    32, 51483,
    -80, 51720,
    25, 51917,
    123, 52121,
    70, 52344,
    -10, 52558,
    -105, 52774,
    -50, 52990,
    40, 53180,
    -62, 53360,
    -15, 53570,
    98, 53782,
    65, 54032,
    -38, 54274,
    -15, 54495,
    -50, 54736,
    30, 54947,
    160, 55095,
    130, 55298,
    -5, 55452,
    15, 55642,
    80, 55818,
    -20, 55990,
    -120, 56155,
    -28, 56355,
    34, 56572,
    -55, 56786,
    27, 57010,
    125, 57209,
    70, 57436,
    -10, 57650,
    -108, 57858,
    -58, 58077,
    40, 58268,
    -65, 58446,
    -30, 58637,
    110, 58789,
    0, 58964,
    -35, 59190,
    24, 59410,
    -20, 59669,
    60, 59893,
    120, 60100,
    100, 60323,
    15, 60527,
    65, 60758,
    -20, 60968,
    75, 61160,
    -35, 61366,
    35, 61597,
    -78, 61800,
    -45, 62052,
    55, 62292,
    0, 62550,
    35, 62809,
    -60, 63013,
    -145, 63240,
    0, 63455,
    110, 63674,
    145, 63888,
    185, 64122,
    72, 64308,
    -14, 64592,
    -82, 64827,
    -15, 65020,
    -30, 65242,
    -50, 65456,
    25, 65655,
    -70, 65882,
    -60, 66100,
    -20, 66290,
    65, 66463,
    -10, 66660,
    105, 66865,
    75, 67115,
    -20, 67364,
    25, 67610,
    -10, 67865,
    135, 68058,
    170, 68300,
    30, 68513,
    -80, 68730,
    -240, 68910,
    -195, 69170,
    -35, 69396,
    40, 69655,
    95, 69914,
    -20, 70110,
    -150, 70310,
    -160, 70570,
    40, 70788,
    200, 70974,
    135, 71210,
    };

	/**
	 * Triples of x offset from the centre, y and image frame. Rows run from high y to low y, which
	 * Paint relies on when it skips rows above the screen and stops at the first one below it; y
	 * is measured from the frontier button, not from the map bottom.
	 */
	public static int cloudPos[] = {
			-200, 2590, 1, 
			180, 2580, 0, 
			-360, 2500, 0, 
			360, 2500, 1, 
			0, 2480, 2,
			180, 2400, 1,
			-180, 2360, 0, 
			150, 2300, 2,
			-190, 2220, 1,
			100, 2180, 3,
			320, 2120, 1,
			-130, 2060, 0,
			210, 1980, 1,
			-120, 1920, 3,
			-270, 1840, 3,
			80, 1810, 1,
			290, 1700, 3,
			-220, 1650, 0,
			230, 1570, 2,
			-310, 1500, 3,
			-30, 1410, 1,
			280, 1310, 2,
			-250, 1220, 0, 
			-250, 1220, 0,
			180, 1120, 3,
			-130, 1000, 0,			

	};
	
	/**
	 * Background strip images by slot, filled and emptied by LoadFieldMap as the scroll moves.
	 */
	public myImage[]									imgMap ;
	public myImage										imgBtn_stage, imgBtn_octopus,
																								imgBtn_subMarine, imgBtn_crab,
																								imgStageBetween,
																								imgStarStage, imgStarStageFill,
																								imgTxtBonus;
	public myImage										imgNumber_stage,
																								imgCloud;
	// Class Obj
	public AniContainer[] 					aniMapObj = new AniContainer[MAP_OBJ_MAXNUM];
	/**
	 * One entry per mapObjInfo row, built on the first init and reused afterwards.
	 */
	public MAP_OBJ										mapObj[] ;

	/**
	 * Time value kept in the "mfd" record; PrepareMapObj compares the current time with it to
	 * choose 12, 24 or 48 hour absence lines.
	 */
	public long lastMapSaveTime;
	/**
	 * tick counts Update calls since init; runState is 1 while entering, 0 while interactive and 2
	 * while leaving; storeStageTick counts down a stage press; store_list_pos_y, when non-zero,
	 * replaces the live drag as the scroll; store_play_before_pos_y keeps the scroll of the last
	 * launched stage.
	 */
	public int mapObjMentEtcIndex, tick, runState, storeStageTick, store_list_pos_y, store_play_before_pos_y;
	/**
	 * Number of mapObjInfo rows turned into objects; every loop over mapObj uses this count, not
	 * the array length.
	 */
	int mapObjCnt = 144;
	
    /**
     * Advances one frame: limits the scroll to the frontier, streams strips, runs the entry and
     * exit phases, updates the objects and coin effect, and counts down a stage press. Returns 1
     * only on the frame it frees the screen, 0 otherwise.
     */
    public int Update(){
    	tick++;
    	
    	// 가장 앞에 있는 스테이지 까지만 스크롤
    	{
    		// The frontier is clamped to the last stage so the stageBtnPos lookup below stays
    		// inside the table.
    		int	stageMax	= Applet.themaManager.GetData( 2 , 0 ) ;
    		if (stageMax >= ThemaManager.ThemaStageMax[2]) {
    			stageMax	= ThemaManager.ThemaStageMax[2] - 1;
    		}
    		
    		int	masterPosY	= stageBtnPos[stageMax * 2 +1] ;
    		// The drag may go at most 1200 above the frontier button; the live offset and the drag
    		// vector are written together so they stay equal.
    		if (TouchScreen.mTouchArea[0].touchDragMove.y > masterPosY + 1200) {
    			TouchScreen.mTouchArea[0].touchDragVec.y	= TouchScreen.mTouchArea[0].touchDragMove.y	= masterPosY + 1200;
    		}

    		// After release, anything past 1000 above the frontier slides back 20 per frame: with
    		// the frontier at 864 the cap is 2064, and a release there settles at 1864 after 10
    		// frames.
    		if (TouchScreen.bTouch == false) {
    			if (TouchScreen.mTouchArea[0].touchDragMove.y > masterPosY + 1000) {
    				TouchScreen.mTouchArea[0].touchDragMove.y -= 20;
    				TouchScreen.mTouchArea[0].touchDragVec.y = TouchScreen.mTouchArea[0].touchDragMove.y;
    			}
    		}
    	}
    	
		// 위치 유지
		if (tick > 20 && store_list_pos_y != 0 && store_list_pos_y != TouchScreen.mTouchArea[0].touchDragMove.y && TouchScreen.mTouchArea[0].touchDragMove.y != 0) {
			// A frozen scroll is dropped once 20 frames have passed and the live drag has moved
			// off it, so from then on the player's dragging drives drawing.
			store_list_pos_y = 0;
		}

		// BackGround
		{
			// Runs every frame so strips near the view are loaded before Paint reaches them.
			LoadFieldMap();
		}

   		// Exit phase: once tick passes 15 the images are freed and 1 is returned, skipping the
   		// object updates on that frame.
   		if (runState == 2) {
    		if (tick > 15) {
    			Free();
    			return 1;
    		}
    	}
    	else if (runState == 1) {
    		// Entry phase ends after 15 frames, which re-enables TouchClick.
    		if (tick > 15) {
    			runState = 0;
    		}
    	}
    	
    	for (int i = 0 ; i < mapObjCnt ; i++) {
    		mapObj[i].Update();
    	}
    	
    	// TouchClick sets this to 5 on a stage press; Paint scales the pressed button by 2 per
    	// remaining tick, and when it reaches 0 Applet.postStoreScreenDirect is called once.
    	if (storeStageTick > 0) {
    		if (-- storeStageTick == 0) {
    			Applet.postStoreScreenDirect();
    		}
    	}
    	
    	
		// 이펙트
		{
			// Coin effects started by reward collection advance here and are drawn near the end of
			// Paint.
			Applet.moveApplyEffect.UpdateMoveApplyEffect();
		}
    	
    	return 0;
    }

    /**
     * 배경 로딩한다
     */
    public void LoadFieldMap() {
		// Scroll seen from the screen bottom, using the frozen position when one is set, and never
		// below lcd_h.
		int curDragPosY = (store_list_pos_y == 0 ? Graph.lcd_h + TouchScreen.mTouchArea[0].touchDragMove.y : Graph.lcd_h + store_list_pos_y);
		if (curDragPosY < Graph.lcd_h ) {
			curDragPosY	= Graph.lcd_h ;
		}
		
		// fieldMapIndex maps each strip, counted from the map bottom, to an imgMap slot whose
		// image id is 4428 plus the slot. The first 35 strips use slots 0 to 34 and the other 37
		// use slots 2 to 38; strips sharing a slot are 33 strips (33000 units) apart, so at most
		// one of them is ever inside the window below.
		for (int i = 0 ; i < fieldMapIndex.length ; i++) {
			int relativeY	= (curDragPosY - i * MAP_PART_HEIGHT);
			// Strips within 2000 beyond the screen edges are loaded, strips 2000 to 4000 away are
			// released, and strips further out are left as they are. With an lcd_h of 800 and
			// scroll 4200, curDragPosY is 5000: strip 4 at 1000 loads, strip 8 at -3000 is
			// released, strip 0 at 5000 is skipped.
			if (relativeY < Graph.lcd_h+ (4000) && relativeY > -(4000)) {		// 화면 근처 영역만 처리
				// 로드 2화면만큼
				if (relativeY <= Graph.lcd_h + (1000*2) && relativeY >= -(1000*2)) {
					if (imgMap[fieldMapIndex[i]] == null) {
						imgMap[fieldMapIndex[i]] = ClbLoader.CreateImage(4428 + fieldMapIndex[i]) ;
					}
				}
				// 제거 2화면만큼
				else {
					{
						if (imgMap[fieldMapIndex[i]] != null) {
							cons.SAFE_DELETE_IMAGE( imgMap[fieldMapIndex[i]]) ;
							imgMap[fieldMapIndex[i]] = null ;
						}
					}
				}
			}
		}
    }
    
    /**
     * 스테이지 버튼 클릭 체크	
     */
    public int CheckClickBtn(int x, int y) {
    	// stageBtnPos holds an x offset from the centre and a map y per stage (stage 0 at 16,
    	// 293), in rising y. Each hit rectangle is 120 by 120 from the button minus 60 in x and
    	// minus 30 in y; the lowest-numbered match wins and -1 means none.
    	for (int i = 0 ; i < ThemaManager.ThemaStageMax[2] ; i++) {
    		if (ClbUtil.CollisionRectPoint(stageBtnPos[i * 2] - 60, stageBtnPos[i * 2 + 1] - 30, 120, 120, x, y)) {
    			return i;
    		}
    	}
    	
    	return -1;
    }
    

    /**
     * 물고기 서식지 클릭 체크	
     * @return 클릭 물고기 인덱스
     */
    public int CheckClickMapObj(int x, int y) {
    	int obj_y;

    	// Returns the index of the first tapped object whether or not its speech state changed, or
    	// -1.
    	for (int i = 0 ; i < mapObjCnt ; i++) {
    		obj_y	= mapObj[i].PosY() ;
    		if (obj_y < y - 500 || obj_y > y + 500) {		// 빠른 계산을 위해 범위 밖에 있는 것을 먼저 제거한다
    			continue;
    		}
    		
    		// Docks never react to taps.
    		if (mapObj[i].type == MAP_WOOD_DOCK) {
    			continue;
    		}
    		
    		// Only objects in STATE_NORMAL respond, so an object mid-click, hidden or reappearing
    		// ignores taps.
    		if (mapObj[i].CheckClicked() == true) {
    
    			// mapObjRangeInfo holds, per type, the hit box width, height, x offset and y
    			// offset. Example for MAP_FISH_1: a box 100 by 80 from PosX - 45, anchored (2) at
    			// obj_y - (-80), so it spans obj_y to obj_y + 80.
    			if (ClbUtil.CollisionRectPoint(mapObj[i].PosX() + mapObjRangeInfo[mapObj[i].type * 4 + 2], 
    					obj_y - mapObjRangeInfo[mapObj[i].type * 4 + 3], 
    					mapObjRangeInfo[mapObj[i].type * 4]  , 
    					mapObjRangeInfo[mapObj[i].type * 4 + 1], 
    					x, y, 0, 2)) {

    				mapObj[i].ChangeState(MAP_OBJ.STATE_CLICKED);
    				
    				// No line, or a line fading in or out: the tap is counted, and on the third
    				// tap or with 20 percent chance the next MENT_TYPE_ETC line shows for 5 to 10
    				// seconds. ChangeMent resets touchCnt, so counting starts over after each
    				// line.
    				if (mapObj[i].ment_index < 0 || mapObj[i].ment_state != 0) {
    					// 터치 카운트 추가시키고, 말풍선이 나오지 않은 경우, 일정 확률로 말을 걸어준다
        				mapObj[i].touchCnt++;			
        				if (mapObj[i].touchCnt > 2 || ClbUtil.Rand(100) < 20) {
            				// Cycles through the etc lines; with 12 of them index 11 wraps to 0.
            				mapObjMentEtcIndex	= (mapObjMentEtcIndex + 1) % mentTypeCnt[MENT_TYPE_ETC] ;
           					mapObj[i].ChangeMent(MENT_TYPE_ETC, GetCntMapMentTypeStack(MENT_TYPE_ETC) + mapObjMentEtcIndex, ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(5, 10)));							
        				}
    				}
    				else {
    					// A fully shown reward offer still carrying a gift is collected: the gift
    					// is cleared first so a second tap cannot pay again, a
    					// MENT_TYPE_REWARD_AFTER line shows for 10 to 15 seconds, coins fly to the
    					// coin position, the reward time is stored and the save runs.
    					if (mapObj[i].ment_type == MENT_TYPE_REWARD_BEFORE && mapObj[i].gift >= 0) {
    						// 보상획득 트랜잭션 연산
    						{
    							mapObj[i].gift = -1 ;
    							mapObj[i].ChangeMent(MENT_TYPE_REWARD_AFTER, GetCntMapMentTypeStack(MENT_TYPE_REWARD_AFTER) + ClbUtil.Rand(mentTypeCnt[MENT_TYPE_REWARD_AFTER]), ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(10, 15)));
    							// Starting ment_tick at -10 keeps the balloon hidden for 10
    							// frames, because DrawMapObject only draws it once ment_tick is
    							// non-negative; the fade-in then runs from 0.
    							mapObj[i].ment_tick = -10;
    							
    							// Object position converted to screen space: x is lcd_cw plus the
    							// offset from the centre, y is lcd_h plus scroll minus map y, then
    							// 50 higher.
    							Applet.moveApplyEffect.AddMoveApplyEffect( 
    									Graph.lcd_cw + mapObj[i].PosX() ,
    									Graph.lcd_h + TouchScreen.mTouchArea[0].touchDragMove.y - obj_y - 50 ,
    									Applet.GetUiPosX_Coin_Aqua() , Applet.GetUiPosY_Coin_Aqua() , 0 ,
    									GIFT_COIN_CNT , 0 , 0 , 0 , 0);
    							// This time gates the next offer in PrepareMapObj through
    							// GIFT_NEXT_TIME.
    							CharacterManager.defaultHeroData.SetMapRewardTime(ClbUtil.CurrentTimeMs());
    							Applet.SaveFile( 4, 0, 0);
    						}
    					}
    					else if (mapObj[i].ment_state == 0 && mapObj[i].ment_tick > 60) {
    							// A normal line shown for more than 60 ticks, fade-in included, is
    							// dismissed by a tap, which starts its fade-out.
    							mapObj[i].ment_state = 2;
    							mapObj[i].ment_tick = 0;
    					}
    				}
    				
    				

    				return i;
    			}
    		}
    	}

    	return -1;
    }

    /**
     * Draws back to front: strips, stage buttons with connecting dots, map objects and balloons,
     * the coin effect, a white fill and clouds. curDragPosY first holds the absolute scroll and is
     * later reused relative to the frontier button.
     */
    public void Paint(int map_x, int map_y) {   	
    	int	stageMax	= Applet.themaManager.GetData( 2 , 0 ) ;
    
    	// Uses the frozen scroll when one is set, the same choice LoadFieldMap makes.
    	int curDragPosY = map_y + (store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : store_list_pos_y);
    	if (curDragPosY < Graph.lcd_h) {
    		curDragPosY = Graph.lcd_h;
    	}
    	
    	int drawPosY;

    	
    	// bg
    	{
    		for (int i = 0 ; i < fieldMapIndex.length ; i++) {
    			// Strips more than 1000 below the screen bottom are skipped, and the loop stops at
    			// the first strip placed below -100, since every later strip lies higher still.
    			drawPosY	= (curDragPosY - i * MAP_PART_HEIGHT);
    			
    			if (drawPosY <= Graph.lcd_h + 1000) {
    				
    				if (drawPosY < -(100)) {
    					break;
    				}
    				Graph.DrawImage(imgMap[fieldMapIndex[i]], map_x, drawPosY, 0, 0, 0, 1, 2, 0, null);
    			}
    		}
    	}
    	
		PixelOp.set( Applet.gPixelOp_2 , 6 , Graph.ALPHA_MAX , 0xff000000 ) ;

    	// Buttons rise with index, so the loop stops at the first one above the screen and merely
    	// skips those below it.
    	for (int i = 0 ; i < ThemaManager.ThemaStageMax[2] ; i++) {
    		int	initPosX	= map_x + stageBtnPos[i * 2] ;
    		int initPosY	= ( curDragPosY - stageBtnPos[i * 2 + 1] ) ;

    		// 스킵
    		if (initPosY < -(100)) {
    			break;
    		}
    		if (initPosY > Graph.lcd_h + 100) {
        		continue;
    		}
    		
    		// scaling
    		int add_scl	= 0 ;
    		// The pressed stage gets storeStageTick * 2 added to its 100 scale, 10 on the press
    		// frame and back to 0 after five frames; otherwise the frontier pulses with |tick % 24
    		// - 12| - 5, between -5 and 7.
    		if (storeStageTick > 0 && Applet.moveValue == 7 && Applet.moveParam == i) {
    			add_scl	= storeStageTick * 1 * 2 ;
    		}
    		else if (i == stageMax) {
    			add_scl = cons.ABS( (Applet.tick % 24 ) - 12) - 5;			// 선택 능력치 최대 스테이지 강조
    		}
    		
    		// 별 표시
    		if (i < ThemaManager.ThemaStageMax[2] - 1) {
    			// Two dots mark the way to the next stage, at 3/8 and 6/9 of the step. From stage
    			// 0 (16, 293) to stage 1 (-34, 466) the step is -50 in x and -173 on screen, so
    			// the first dot lands 18 left and 64 up.
    			Graph.DrawImage(imgStageBetween, initPosX + (stageBtnPos[(i + 1) * 2] + map_x - initPosX) * 3 / 8, initPosY + (curDragPosY - stageBtnPos[(i + 1) * 2 + 1] - initPosY) * 3 / 8, 0, 0, 0, 1, 1, 0, null);
    			Graph.DrawImage(imgStageBetween, initPosX + (stageBtnPos[(i + 1) * 2] + map_x - initPosX) * 6 / 9, initPosY + (curDragPosY - stageBtnPos[(i + 1) * 2 + 1] - initPosY) * 6 / 9, 0, 0, 0, 1, 1, 0, null);
    		}
    		
    		// Below index 320 buttons are numbered: stages past the frontier get a lock icon and
    		// no number, reached ones show i + 1, and the frontier is drawn through gPixelOp_2
    		// with |tick % 20 - 10| * 5, cycling between 0 and 50.
    		if (i < 320) {
    			if (i > stageMax) {
    				Graph.DrawImageScale( imgBtn_stage, initPosX + 1, initPosY + 8, 0, 1, 0, 100 + add_scl, 100 + add_scl, 1, 1, 0, 0, null);
    				Graph.DrawImage(imgBtn_stage, initPosX, initPosY + add_scl - 36, 0, 0, 0, 1, 1, 0, null);
    				Graph.DrawImage(Applet.imgKeyLockIcon, initPosX, initPosY + add_scl - 40, 0, 0, 0, 1, 1, 0, null);
    			}
    			else {
    				Graph.DrawImageScale( imgBtn_stage, initPosX + 1, initPosY + 8, 0, 1, 0, 100 + add_scl, 100 + add_scl, 1, 1, 0, 0, null);
    				
    				if (i != stageMax) {
    					Graph.DrawImage(imgBtn_stage, initPosX, initPosY + add_scl - 36, 0, 0, 0, 1, 1, 0, null);
    				}
    				else {
    					PixelOp.set( Applet.gPixelOp_2 , 4 , cons.ABS( Applet.tick % 20 - 10) * 5 , 0xffffffff) ;
    					Graph.DrawImage(imgBtn_stage, initPosX, initPosY + add_scl - 36, 0, 2, 0, 1, 1, 0, Applet.gPixelOp_2);
    				}
    				
    				Graph.DrawNum(imgNumber_stage, initPosX, initPosY + add_scl - 40, 0, i + 1, 1, 1, -2, false);
    			}
    		}
    		else {
    			// From index 320 on, the boss kind picks the icon: 2 draws imgBtn_subMarine, 1
    			// imgBtn_crab, 0 imgBtn_octopus; any other value falls back to a numbered button
    			// in frame 0 when locked and frame 2 otherwise.
    			int	bossKind	= CharacterManager.GetBossKindByStage(i);
				if (bossKind == 2) {
					Graph.DrawImageScale( imgBtn_stage, initPosX, initPosY + 10, 0, 1, 0, 100 + add_scl, 100 + add_scl, 1, 1, 0, 0, null);
					Graph.DrawImage(imgBtn_subMarine, initPosX, initPosY + add_scl - 25, 0, 0, 0, 1, 1, 0, null);
				}
				else if (bossKind == 1) {
					Graph.DrawImageScale( imgBtn_stage, initPosX, initPosY + 10, 0, 1, 0, 100 + add_scl, 100 + add_scl, 1, 1, 0, 0, null);
					Graph.DrawImage(imgBtn_crab, initPosX, initPosY + add_scl - 25, 0, 0, 0, 1, 1, 0, null);
				}
				else if (bossKind == 0) {
					Graph.DrawImageScale( imgBtn_stage, initPosX, initPosY + 10, 0, 1, 0, 100 + add_scl, 100 + add_scl, 1, 1, 0, 0, null);
					Graph.DrawImage(imgBtn_octopus, initPosX, initPosY + add_scl - 25, 0, 0, 0, 1, 1, 0, null);
				}
				else {
					Graph.DrawImageScale( imgBtn_stage, initPosX, initPosY + 8, 0, 1, 0, 100 + add_scl, 100 + add_scl, 1, 1, 0, 0, null);
					Graph.DrawImage(imgBtn_stage, initPosX, initPosY + add_scl, 0, i > stageMax ? 0 : 2, 0, 1, 1, 0, null);
					
					Graph.DrawNum(imgNumber_stage, initPosX, initPosY + add_scl - 5, 0, i + 1, 1, 1, 0, false);
				}
    		}

		}
    	
    	
    	// 맵 오브젝트
		DrawMapObject(map_x, curDragPosY);

		// 다음 능력 스테이지 까지 이펙트 표시
		{
			// 이펙트
			{
				// DrawMapObject has just been given the absolute scroll; everything after this
				// point uses the scroll relative to the frontier button.
				Applet.moveApplyEffect.DrawMoveApplyEffect();
			}
			
			// From here curDragPosY is the scroll measured from the frontier button, which is why
			// the fill and clouds travel with the frontier as it advances; this reassignment must
			// stay after DrawMapObject.
			curDragPosY	= (curDragPosY - stageBtnPos[stageMax * 2 + 1]) ;

			// The white fill starts once the view is more than 2200 past the frontier. Its height
			// is that distance minus 2500, plus a tenth of it while between 500 and 4000, capped
			// at lcd_h. At 3000: 500 + 300 = 800; at 2300: -200 + 230 = 30; at 4000 the tenth
			// drops out, giving 1500.
			if (curDragPosY	> 2200) {
				int fillHeight = curDragPosY - 2500;
				
				if (curDragPosY > 500 && curDragPosY < 4000) {
					fillHeight	+= (curDragPosY / 10);
				}
				
				if (fillHeight > 0) {
					fillHeight	= fillHeight < Graph.lcd_h ? fillHeight : Graph.lcd_h;
					
					Graph.SetColor(0xffffffff);
					Graph.FillRect(0, 0, Graph.lcd_w, fillHeight, 0, 0);
				}
			}
		}
    	
    	// 구름
    	{
    		int	img_pos_x, img_pos_y;
    		int pos_x, pos_y;
    		for (int i = 0 ; i < cloudPos.length / 3 ; i++) {
    			pos_x	= i * 3 + 0 ;
    			pos_y	= i * 3 + 1 ;
    			img_pos_x	= Graph.lcd_cw + cloudPos[pos_x] ;
    			img_pos_y	= curDragPosY - cloudPos[pos_y] ;
    			
    			// Clouds share the fill's parallax: between 500 and 4000 they move down by a tenth
    			// of the distance, 300 at 3000.
    			if (curDragPosY > 500 && curDragPosY < 4000) {
    				img_pos_y	+= (curDragPosY / 10);
    			}
    			
    			// skip
    			if (img_pos_y < -(100)) {
    				// Rows above the screen are skipped; since rows run from high to low y, the
    				// first one below the screen ends the loop.
    				continue;
    			}
    			else if (img_pos_y > Graph.lcd_h + 100) {
    				break;
    			}
    			
    			// clip
    			{
    				
    				// alpha효과
    				Applet.gPixelOp.kind = 0;
    				// kind is cleared for every cloud, and only the last four of the 26 (i 22 to
    				// 25) get PixelOp.set with 150 + (26 - i) * 30, from 270 down to 180.
    				if (i > (cloudPos.length / 3) - 5) {
        				PixelOp.set( Applet.gPixelOp , 1 , 150 + ((cloudPos.length / 3) - i) * 30 , 0xff000000 ) ;
    				}
    				
    				// The third value of the row selects the frame drawn.
    				Graph.DrawImage(imgCloud, img_pos_x, img_pos_y, 0, cloudPos[i * 3 + 2], 0, 1, 1, 0, Applet.gPixelOp);
   		}
    		}
    	}
    }
    
    /**
     * 맵 오브젝트와 말풍선 표시
     */
    public void DrawMapObject(int map_x, int map_y) {
    	int obj_y;
    
    	// Walks objects from the last row down, skipping those above the screen and returning at
    	// the first one more than 400 below it.
    	for (int i = mapObjCnt - 1 ; i >= 0 ; i--) {
    		// map_y here is the absolute scroll, so this is the screen y of the object's anchor.
    		obj_y = map_y - mapObj[i].PosY();
    		if (obj_y < -(100)) {
    			continue;
    		}
    		else if (obj_y > Graph.lcd_h + 400) {
    			return;
    		}
    		
    		// clip
    		{
				int	obj_pos_x	= map_x + mapObj[i].PosX();

				int	obj_index	= mapObj[i].type;
				
				// One container is shared per type, so its wrap index is set to this object's
				// motion before each paint, letting objects of one type play different motions in
				// the same frame.
				aniMapObj[obj_index].curWrapIndex	= (byte) mapObj[i].motion ;
				KeyAniManager.Paint_OP_Container_Ani( aniMapObj[obj_index] , mapObj[i].motionTick , obj_pos_x , obj_y , 0 , 100 , 100 , 0 , mapObj[i].dir == 0 ? 0 : 1 , 0 , 0 , 0xff000000) ;

				// A balloon is drawn only for a live line (index set, state not 3) on an object
				// that is normal or clicked and whose ment_tick has reached 0; hidden or
				// reappearing fish show none.
				if (mapObj[i].ment_index >= 0 && (mapObj[i].ment_state == 3) == false) {
					if ((mapObj[i].state == MAP_OBJ.STATE_NORMAL || mapObj[i].state == MAP_OBJ.STATE_CLICKED) && mapObj[i].ment_tick >= 0) {
					}
					else {
						continue;
					}
				}
				else {
					continue;
				}
				
				// Docks and the boss never show balloons; every other type does.
				switch (obj_index) {
				case MAP_FISH_1:
				case MAP_FISH_2:
				case MAP_FISH_3:
				case MAP_FISH_4:
				case MAP_CHAR_1:
				case MAP_CHAR_2:
				case MAP_CHAR_3:
				case MAP_CHAR_4:
				case MAP_CHAR_5:
				case MAP_CHAR_6:
				case MAP_BOART:
				case MAP_FISHING:
				case MAP_FISHING_BACK:
				case MAP_PIRATE_1:
				case MAP_PIRATE_2:
					{
						// balloon
						int balloon_pos_y	= -mapObjRangeInfo[obj_index * 4 + 1] - (35) ;
		        		{
		        			Applet.gPixelOp.kind = 0;
		        			// Fade-in uses ment_tick * 50, 0 to 250 over the fade frames, and
		        			// fade-out counts down from 250 the same way; while fully shown
		        			// nothing is set, as kind was just cleared.
		        			if (mapObj[i].ment_state == 1) {
			        			PixelOp.set( Applet.gPixelOp , 1 , mapObj[i].ment_tick * 50 , 0xff000000 ) ;
		        			}
		        			else if (mapObj[i].ment_state == 2) {
			        			PixelOp.set( Applet.gPixelOp , 1 , (5 - mapObj[i].ment_tick) * 50 , 0xff000000 ) ;
		        			}
		        			Graph.DrawImage( Applet.imgSpeechBalloonRect, obj_pos_x + 22, obj_y + balloon_pos_y, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
		        		}
		        		// text
		        		if (mapObj[i].ment_state == 0) {
		            		// Text appears only after the fade-in; strings shorter than 18
		            		// characters pass 24 and 3 to the wrapping call in place of 20 and 2.
		            		ClbTextData.BeginOutlineText(0xffffffff, 0xff000000, 1);
		           			int length	= LanguageGlobal.STR_SRC_MAP_MENT[mapObj[i].ment_index].length();
	           			
		           			if (length < 18) {
			            		ClbTextData.DrawDirectWraping(LanguageGlobal.STR_SRC_MAP_MENT[mapObj[i].ment_index], obj_pos_x + 20, obj_y - 8 + balloon_pos_y, 170, 80, 24, 1, 1, 0xffffffff,
			            				3, 1);
		           			}
		           			else {
			            		ClbTextData.DrawDirectWraping(LanguageGlobal.STR_SRC_MAP_MENT[mapObj[i].ment_index], obj_pos_x + 20, obj_y - 8 + balloon_pos_y, 170, 80, 20, 1, 1, 0xffffffff,
			            				2, 1);
		           			}
		            		ClbTextData.EndOutlineText();
		        		}
					}
					break;
				}
    		}
    	}
    }
    
    /**
     * 현재 스테이지 근처 오브젝트에 말풍선 설정
     */
    public int PrepareMapObj() {	
    	{
    		// Clears every line, finds up to three objects within 400 of the frontier button and
    		// gives each at most one line, by priority: a reward offer, then, only while
    		// prepareMapCnt is 0, time-of-day and absence lines, then an etc line. Each category
    		// is used at most once per call, except etc which may be used twice.
    		int	stageMax	= Applet.themaManager.GetData( 2 , 0 ) ;
    		// closetIndex receives up to three object indices, -1 where fewer qualify; types
    		// counts how many lines of each category this call has given.
    		int []	closetIndex	= { -1 , -1 , -1 } ;
    		int []	types	= { 0 , 0 , 0 , 0 , 0 , 0 , 0 , 0 , 0 , 0} ;
    		
    		if (stageMax >= ThemaManager.ThemaStageMax[2]) {
    			stageMax	= ThemaManager.ThemaStageMax[2] - 1;
    		}
    		
    		int	masterPosY	= stageBtnPos[stageMax * 2 + 1] ;

    		
    		// 정렬(3개만 필요)
    		InitMapMentAll();
    		
    		GetClosetMapObjIndex(masterPosY, closetIndex);
    		
    		int changeCnt	= 0;
    		// 빈 경우만 추출한다
    		{
        		for (int i = 0 ; i < 3 ; i++) {
        			if (closetIndex[i] >= 0) {
        				// Docks and the boss fall outside these cases and never get lines.
        				switch (mapObj[closetIndex[i]].type) {
        				case MAP_FISH_1:
        				case MAP_FISH_2:
        				case MAP_FISH_3:
        				case MAP_FISH_4:
        				case MAP_CHAR_1:
        				case MAP_CHAR_2:
        				case MAP_CHAR_3:
        				case MAP_CHAR_4:
        				case MAP_CHAR_5:
        				case MAP_CHAR_6:
        				case MAP_BOART:
        				case MAP_FISHING:
        				case MAP_FISHING_BACK:
        				case MAP_PIRATE_1:
        				case MAP_PIRATE_2:
        					{
								// One reward per call at most, only when GIFT_NEXT_TIME has passed
								// since the last collection and with 70 percent chance; the break
								// leaves the switch, so this object gets nothing else.
								if (types[MENT_TYPE_REWARD_BEFORE] == 0) {
	        							if ((ClbUtil.CurrentTimeMs() > CharacterManager.defaultHeroData.GetMapRewardTime() + GIFT_NEXT_TIME) && ClbUtil.Rand(100) < 70) {
											// A non-negative gift marks the offer as collectable
											// in CheckClickMapObj, which only tests its sign.
											mapObj[closetIndex[i]].gift	= 3 ;

		        							// The offer stays up for 30 to 60 seconds.
		        							mapObj[closetIndex[i]].ChangeMent(MENT_TYPE_REWARD_BEFORE, GetCntMapMentTypeStack(MENT_TYPE_REWARD_BEFORE) + ClbUtil.Rand(mentTypeCnt[MENT_TYPE_REWARD_BEFORE]), ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(30, 60)));
		        							changeCnt++;

		        							types[MENT_TYPE_REWARD_BEFORE]++;
											break;
	        							}
								}
        						
           						// prepareMapCnt only grows when a call gives out a line, so these
           						// lines belong to the first such call of this instance.
           						if (prepareMapCnt == 0) {
           							// 시간대별 첫날만 실행
           							if (ClbUtil.Rand(100) < 50) {
               							// After a 50 percent roll, the value of
               							// GetCurrentDayTime(3) decides: 6 to 9 picks
               							// MENT_TYPE_TIME_AM, 18 to 21 MENT_TYPE_TIME_PM, each once
               							// per call.
               							int time	= ClbUtil.GetCurrentDayTime(3);
               							
               							if (time > 5 && time < 10) {
               								if (types[MENT_TYPE_TIME_AM] == 0) {
                   								changeCnt++;
                   								mapObj[closetIndex[i]].ChangeMent(MENT_TYPE_TIME_AM, GetCntMapMentTypeStack(MENT_TYPE_TIME_AM) + ClbUtil.Rand(mentTypeCnt[MENT_TYPE_TIME_AM]), ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(15, 30)));
                   								types[MENT_TYPE_TIME_AM]++;
                   								break;
               								}
               							}
               							else if (time > 17 && time < 22) {
               								if (types[MENT_TYPE_TIME_PM] == 0) {
                   								changeCnt++;
                   								mapObj[closetIndex[i]].ChangeMent(MENT_TYPE_TIME_PM, GetCntMapMentTypeStack(MENT_TYPE_TIME_PM) + ClbUtil.Rand(mentTypeCnt[MENT_TYPE_TIME_PM]), ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(15, 30)));
                   								types[MENT_TYPE_TIME_PM]++;
                   								break;
               								}
               							}
           							}
           							
           							// Absence is checked longest first, so a 50-hour gap gets a
           							// 48-hour line rather than a 24-hour one; 1000 * 60 * 60 * 24
           							// * 2 is 172800000 ms, still within int range.
           							if (ClbUtil.Rand(100) < 50) {
           								// 접속 시간에 따른 출력
               							if (types[MENT_TYPE_CON_48_OVER] == 0 && ClbUtil.CurrentTimeMs() > lastMapSaveTime + 1000 * 60 * 60 * 24 * 2) {
               								changeCnt++;
                       						mapObj[closetIndex[i]].ChangeMent(MENT_TYPE_CON_48_OVER, GetCntMapMentTypeStack(MENT_TYPE_CON_48_OVER) + ClbUtil.Rand(mentTypeCnt[MENT_TYPE_CON_48_OVER]), ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(15, 30)));
                       						types[MENT_TYPE_CON_48_OVER]++;
											break;
               							}
               							if (types[MENT_TYPE_CON_24_OVER] == 0 && ClbUtil.CurrentTimeMs() > lastMapSaveTime + 1000 * 60 * 60 * 24) {
               								changeCnt++;
                       						mapObj[closetIndex[i]].ChangeMent(MENT_TYPE_CON_24_OVER, GetCntMapMentTypeStack(MENT_TYPE_CON_24_OVER) + ClbUtil.Rand(mentTypeCnt[MENT_TYPE_CON_24_OVER]), ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(15, 30)));
                       						types[MENT_TYPE_CON_24_OVER]++;
                       						break;
               							}
               							if (types[MENT_TYPE_CON_12_OVER] == 0 && ClbUtil.CurrentTimeMs() > lastMapSaveTime + 1000 * 60 * 60 * 12) {
               								changeCnt++;
                       						mapObj[closetIndex[i]].ChangeMent(MENT_TYPE_CON_12_OVER, GetCntMapMentTypeStack(MENT_TYPE_CON_12_OVER) + ClbUtil.Rand(mentTypeCnt[MENT_TYPE_CON_12_OVER]), ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(15, 30)));
                       						types[MENT_TYPE_CON_12_OVER]++;
                       						break;
               							}
           							}
           						}

        						// Etc lines run 10 to 20 seconds and share the rotating index with
        						// tap-triggered ones.
        						if (ClbUtil.Rand(100) < 50 && types[MENT_TYPE_ETC] < 2) {
        							mapObjMentEtcIndex	= (mapObjMentEtcIndex + 1) % mentTypeCnt[MENT_TYPE_ETC] ;
        							mapObj[closetIndex[i]].ChangeMent(MENT_TYPE_ETC, GetCntMapMentTypeStack(MENT_TYPE_ETC) + mapObjMentEtcIndex, ClbThreadSystem.GetTickBySecond(ClbUtil.Rand_2(10, 20))); 
        							changeCnt++;
        							types[MENT_TYPE_ETC]++;
        						}
        						
        						// Every branch leaves the switch, so one object gets at most one
        						// line.
        						break;
        					}
        				}
        			}
        		}
        		
        		// Only a call that gave out a line advances prepareMapCnt and writes the time
        		// record.
        		if (changeCnt > 0) {
        			prepareMapCnt++;
        			SaveData();
        		}
    		}
    	}
    	
    	return 0;
    }
    
    /**
     * ChangeMent(-1, ...) inside initMent puts each object in ment_state 3 with no gift.
     */
    public void InitMapMentAll() {
    	for(int i = 0 ; i < mapObjCnt ; i++) {
    		mapObj[i].initMent();
    	}
    }
    

    /**
     * 맵 접속 시간
     */
	public int SaveData() {
		// Writes lastMapSaveTime to the "mfd" record; close runs whether or not open succeeded,
		// and 1 is always returned.
		if(ClbRms.open("mfd", true, 20)) {
			ClbRms.writeLong(lastMapSaveTime);
		}
		ClbRms.close();	
		return 1;
	}
	
	public int LoadData() {
		// If the record cannot be opened the current time is used, so a first run never triggers
		// absence lines.
		if(ClbRms.open("mfd", false, 20)) {
			lastMapSaveTime = ClbRms.readLong();
		}
		else {
			lastMapSaveTime = ClbUtil.CurrentTimeMs();
		}
		ClbRms.close();
		return 1;
	}
    
    
    /**
     * Sets one drag area over the whole screen, lets it scroll from 0 to 70 * 1000 + 330 = 70330,
     * and starts the drag at the stored position so the map opens where it was left.
     */
    public void TouchSetting(int cx, int cy){
    	Applet.SetTouchMenuPay(0);
		TouchScreen.mTouchArea[0].SetTouchDragArea( 0, 0, 0, Graph.lcd_w, Graph.lcd_h , 0 , 0, 0, 0 );
		TouchScreen.touchArea_count	= 1 ;
		
		TouchScreen.mTouchArea[0].minmax_height.x	= 0 ;
		TouchScreen.mTouchArea[0].minmax_height.y	= View_MainMenuManager_Aqua.MAP_PART_HEIGHT * 70 + 330 ;

		TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].curDrag.y = store_list_pos_y ;
    }
    /**
     * Handles a tap at screen point (cx, cy), mapped to x = cx - lcd_cw and y = lcd_h - cy +
     * scroll; with an lcd_h of 800, a tap at cy 700 and scroll 0 hits map y 100. Returns true only
     * when a stage button was hit.
     */
    public boolean TouchClick(int cx, int cy){
    	// Taps are ignored during the entry and exit phases.
    	if (runState != 0) {
    		return false;
    	}
    	
		if (TouchScreen.touchArea_value == 0 && Applet.keyInput == 0) {
			int	stageMax	= Applet.themaManager.GetData( 2 , 0 ) ;
			if (stageMax >= ThemaManager.ThemaStageMax[2]) {
				stageMax	= ThemaManager.ThemaStageMax[2] - 1;
			}
			
			// 스테이지 범위 밖
			if (Graph.lcd_h - cy + TouchScreen.mTouchArea[0].touchDragMove.y > stageBtnPos[stageMax * 2 + 1] + (1000 * 1)) {
				// Taps more than 1000 above the frontier button are dropped, so neither buttons
				// nor objects up there respond.
				return false;
			}

			// 스테이지 버튼 클릭
			{
				int	touched_stage	= CheckClickBtn(cx - Graph.lcd_cw, Graph.lcd_h - cy + TouchScreen.mTouchArea[0].touchDragMove.y);
				if (touched_stage >= 0) {
					// Starts the press animation Paint and Update read: move value 7 with the
					// stage index, and five frames until postStoreScreenDirect.
					Applet.ChangeMoveTick(-5, 7, touched_stage);
					storeStageTick	= 5 ;
					
					// Only the frontier stage launches play; the scroll is saved in both fields so
					// init and Paint return to it.
					if (touched_stage == stageMax) {
						Applet.playMode = 0x0;
						
						CharacterManager.Prepare(2, Applet.themaManager.GetData( 2 , 0 ) ) ;
						CharacterManager.SetEnemy(2);
						
						Applet.changeNextScreenPush( 50, 0 , 0x1, GameMain.gameKind );
						store_play_before_pos_y = store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
					}
					else if (touched_stage < stageMax) {
						// A reached stage only gets a sound and a notice, queued only when no
						// notice is pending; stages past the frontier get only the press
						// animation.
						Sound.SetEf(3);
						if ( Applet.noticeStringCount == 0) {
							Applet.AddNoticeString("\uc774\ubbf8 \ud074\ub9ac\uc5b4\ud55c \uc2a4\ud14c\uc774\uc9c0\uc785\ub2c8\ub2e4.", 4);
						}
					}

					
					return true;
				}
				else {
					// Object taps use the same map coordinates; a hit plays a sound and the method
					// still returns false.
					touched_stage	= CheckClickMapObj(cx - Graph.lcd_cw, Graph.lcd_h - cy + TouchScreen.mTouchArea[0].touchDragMove.y);
					if (touched_stage >= 0) {
						Sound.SetEf(35);
					}
				}
			}	
		}
    	
    	return false;
    }
    /**
     * Dragging needs no handling here and always reports true.
     */
    public boolean TouchDrag(int cx, int cy){
    	return true;
    }
    public boolean TouchRelease(int cx, int cy){
    	return true;
    }
    /**
     * Ignores key 0 and the first five frames after init. When Applet.CheckTouchMenuPay is true
     * only the scroll is frozen; otherwise key 13 freezes the scroll and dispatches paramStore 1
     * to 5. Key state is reset on every path past the early returns, and 0 is always returned.
     */
    public int InputKey(int key){
    	if( key == 0 ){
    		return 0;
    	}
    	
    	if (tick < 5) {
    		return 0;
    	}

		if (Applet.CheckTouchMenuPay() == true) {
			store_list_pos_y	= TouchScreen.mTouchArea[0].touchDragMove.y ;
		}
		else {
			if( Applet.KeyPressCheck( 13 ) == true ){
				Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
				store_list_pos_y	= TouchScreen.mTouchArea[0].touchDragMove.y ;
				
				switch( TouchScreen.paramStore ){
				case 1 :
					Applet.RequestWorks();
					break;
				case 2 :
					Applet.changeNextScreenDirect( 13, 1 , 0 , 0 , false) ;
					break;
				case 3 :
					Applet.changeNextScreenDirect( 8, 1 , 0 , 0 , false) ;
					break;
				case 4 :
					Applet.changeNextScreenDirect( 12, 1 , 0 , 0 , false) ;
					break;
					// 광고
				case 5:	
    				Applet.netManager.adControl.ShowOfferwall();
					break;
				}
			}
		}
			
		
		Applet.KeyPressReset();
		return 0;
    }
    
    /**
     * Collects objects whose map y lies within 400 of the target, sorts the distances together
     * with their indices through SimpleSortFSAndIndex and writes the first three indices, padding
     * with -1. The buffers hold 20 entries, so at most 20 objects may fall inside that 800-unit
     * band.
     */
    public void GetClosetMapObjIndex(int _target, int[] _mapObjInfo) {
    	int [] iCnt 		= new int[20];
    	int [] iCntIndex	= new int[20];
    	int dif;
    	int cnt = 0;
    	
    	for (int i = 0 ; i < mapObjCnt ; i++) {	
    		dif = cons.ABS(mapObj[i].PosY() - _target);
    		if (dif <= 400) {
    			iCntIndex[cnt] = i;
    			iCnt[cnt++] = dif;
    		}
    	}

    	
    	ClbUtil.SimpleSortFSAndIndex(iCnt, iCntIndex, 0, cnt);	// sort
    	
    	for (int i = 0 ; i < 3 ; i++) {
    		if (i < cnt) {
    			_mapObjInfo[i] = iCntIndex[i];
    		}
    		else {
    			_mapObjInfo[i] = -1;
    		}
    	}
    }
    
    /**
     * Same search, returning only the entry at position _sector after sorting, or -1 when fewer
     * objects qualify.
     */
    public int GetClosetMapObjIndex(int _target, int _sector) {
    	int [] iCnt = new int[20];
    	int [] iCntIndex = new int[20];
    	int cnt = 0;
    	int dif;
    	
    	for (int i = 0 ; i < mapObjCnt ; i++) {	
    		dif = cons.ABS(mapObj[i].PosY() - _target);
    		if (dif <= 400) {
    			iCntIndex[cnt] = i;
    			iCnt[cnt++] = dif;
    		}
    	}

    	
    	ClbUtil.SimpleSortFSAndIndex(iCnt, iCntIndex, 0, cnt);	// sort
    	if (_sector >= cnt) {
    		return -1;
    	}
    	return iCntIndex[_sector];
    }

    /**
     * One map object: a base position from mapObjInfo, a small offset, and a drift where targetPos
     * moves toward targetVec at targetForce; PosX and PosY add all three. It also runs its
     * animation motion and a speech line lifecycle: state 1 fade-in, 0 shown, 2 fade-out, 3 none.
     */
    public class MAP_OBJ {
    	/**
    	 * state is a STATE_ constant, tick counts frames since the last state change, type is a
    	 * MAP_ code and dir OBJ_LEFT or OBJ_RIGHT.
    	 */
    	public int map_x, map_y, offset_x, offset_y, state, tick, type, dir;
    	public stVector2	targetPos	= new stVector2();
    	public stVector2	targetVec	= new stVector2();
    	public int targetForce;
    	
    	/**
    	 * motion selects the column of motion_endKey and the container's wrap index; motionTick is
    	 * the frame within it.
    	 */
    	public int motion, motionTick;

    	/**
    	 * ment_index is the string index or -1; ment_tickmax limits state 0; ment_tick counts
    	 * frames in the current line state.
    	 */
    	public int ment_type, ment_index, ment_tickmax;
    	public int ment_state, ment_tick;
    	/**
    	 * touchCnt counts taps while no line is shown; gift is -1 or a collectable marker.
    	 */
    	public int touchCnt;
    	public int	gift;
    	
    	/*
    	 * 애니메이션
    	 */
    	final public static int MOTION_NORMAL	= 0;
    	/**
    	 * motion_endKey gives, per type and motion, the frame count at which the motion ends; 0
    	 * means it never ends by count, as for MOTION_NORMAL and the dock's disappear and appear
    	 * motions.
    	 */
    	final public static int MOTION_CLICK	= 1;
    	final public static int MOTION_DISAPPEAR	= 2;
    	final public static int MOTION_APPEAR	= 3;
    	final public static int MOTION_EX_1		= 4;
    	final public static int MOTION_MAXNUM	= 5;
    	
    	// 키값
    	public int[][] motion_endKey = {
    		{0, 10, 4, 4, 18},		// map_obj_fish_1
    		{0, 10, 4, 4, 18},		// map_obj_fish_2
    		{0, 10, 4, 4, 18},		// map_obj_fish_3
    		{0, 10, 4, 4, 18},		// map_obj_fish_4
    		{0, 10, 4, 4, 18},		// map_obj_char_1
    		{0, 10, 4, 4, 18},		// map_obj_char_2
    		{0, 10, 4, 4, 18},		// map_obj_char_3
    		{0, 10, 4, 4, 18},		// map_obj_char_4
    		{0, 10, 4, 4, 18},		// map_obj_char_5
    		{0, 10, 4, 4, 18},		// map_obj_char_6
    		{0, 10, 4, 4, 30},		// map_obj_boart
    		{0, 10, 4, 4, 18},		// map_obj_fishing
    		{0, 10, 4, 4, 18},		// map_obj_fishing_back
    		{0, 10, 4, 4, 12},		// map_obj_pirate_1
    		{0, 10, 4, 4, 10},		// map_obj_pirate_2
    		{0, 10, 0, 0, 10},		// map_obj_wood_dock
    		{0, 10, 4, 4, 25},		// map_obj_boss
    	};
    	
    	/**
    	 * MAP OBJ 상태
    	 */
    	final public static int STATE_NORMAL		= 0;
    	/**
    	 * ChangeState maps each state to a starting motion; only STATE_NORMAL accepts taps and
    	 * drifts.
    	 */
    	final public static int STATE_CLICKED	= 1;
    	final public static int STATE_DISAPPEAR	= 2;
    	final public static int STATE_APPEAR	= 3;
    	
    	/**
    	 * Resets position, state and motion; targetVec is reset but targetPos is not, and the
    	 * speech fields are untouched.
    	 */
    	public void Init(int _type, int _x, int _y, int _dir) {
    		type	= _type;
    		map_x	= _x;
    		map_y	= _y;
    		dir		= _dir;
    		state	= STATE_NORMAL;
    		tick	= 0;
    		
    		ChangeMotion(0);

    		offset_y	= 0;
    		offset_x	= 0;
    		targetVec.init();
    	}
    	
    	public void Update() {    		
    		tick++;
    		motionTick++;
    		ControlState();
    		
    		// 키값 종료 체크를 통해 다음 모션으로 넘기거나 중지
    		if (motion_endKey[type][motion] != 0 && motionTick >= motion_endKey[type][motion]) {
    			// At the end of a click, appear or extra motion: a fish ending its click has 40
    			// percent chance to hide, but only with a line set; without one nothing changes
    			// and, as motionTick stays past the end, the roll repeats next frame. Otherwise
    			// characters have 40 percent chance to chain into MOTION_EX_1 and the rest return
    			// to STATE_NORMAL. The disappear motion never ends here; ControlState brings the
    			// fish back.
    			if (motion == MOTION_CLICK || motion == MOTION_EX_1 || motion == MOTION_APPEAR) {
        			
    				if (motion == MOTION_CLICK && type >= MAP_FISH_1 && type <= MAP_FISH_4 && ClbUtil.Rand(100) < 40) {
    					if (ment_index >= 0) {
    						ChangeState(STATE_DISAPPEAR);
    					}
    				}
    				else if (motion == MOTION_CLICK) {
    					if (type >= MAP_CHAR_1 && type <= MAP_CHAR_6 && ClbUtil.Rand(100) < 40) {
    						ChangeMotion(MOTION_EX_1);
    					}
    					else {
    						ChangeState(STATE_NORMAL);
    					}
    				}
    				else {
    					ChangeState(STATE_NORMAL);
    				}
    			}
    		}
    			
    		// Fade-in lasts until ment_tick passes 5; ment_tick is not reset, so the shown phase
    		// keeps counting from there until it exceeds ment_tickmax, then fade-out runs six more
    		// frames before ChangeMent(-1) ends the line.
    		if (ment_index >= 0) {
        		if (ment_state != 3) {
        			++ment_tick;
        			if (ment_state == 0) {
        				if (ment_tick > ment_tickmax) {
        					ment_state = 2;			
        					ment_tick = 0;
        				}
        			}
        			else if (ment_state == 1) {
        				if (ment_tick > 5) {
        					ment_state = 0;
        				}
        			}
        			else if (ment_state == 2) {
        				if (ment_tick > 5) {
        					ChangeMent(-1, -1, 0);
        				}
        			}
        		}
    		}
    	}
    	
    	public void initMent() {
			ChangeMent(-1, -1, 0);
			
			gift = -1;
    	}
    	
    	/**
    	 * A non-negative index starts the line at fade-in with tick 0; a negative one puts it in
    	 * state 3 and keeps the old ment_tickmax. Either way touchCnt restarts.
    	 */
    	public void ChangeMent(int _type, int _index, int _max) {
			ment_type	= _type;
    		ment_index	= _index;
    		if (ment_index >= 0) {
    			ment_state	= 1;		// 1: 시작
    			ment_tick	= 0;
    		
    			ment_tickmax = _max;
    		}
    		else {
    			ment_state	= 3;
    		}
    		touchCnt	= 0;
    	}
    	
    	public void ChangeMotion(int _motion) {
    		motion		= _motion;
    		motionTick	= 0;
    	}
    	
    	/**
    	 * Maps the state to its starting motion, with STATE_NORMAL giving MOTION_NORMAL, and
    	 * resets tick. A reappearing fish loses its drift and is pushed -10 to -20 in x for
    	 * OBJ_RIGHT or +10 to +20 otherwise, and +10 to +20 in y; ControlState then walks the
    	 * offset back.
    	 */
    	public void ChangeState(int _state) {
    		int motionStart	= 0;
    		
    		if (_state == STATE_CLICKED) {
    			motionStart = MOTION_CLICK;
    		}
    		else if (_state == STATE_DISAPPEAR) {
    			motionStart = MOTION_DISAPPEAR;
    		}
    		else if (_state == STATE_APPEAR) {
    			motionStart = MOTION_APPEAR;
    		}

    		ChangeMotion(motionStart);
    		
    		state	= _state;
    		tick	= 0;
    		if (type >= MAP_FISH_1 && type <= MAP_FISH_4) {
        		if (_state == STATE_APPEAR) {
        			targetVec.init();
        			targetPos.init();

        			if (dir == OBJ_RIGHT) {
	        			ChangeOffset( - ClbUtil.Rand_2(10, 20),  ClbUtil.Rand_2(10, 20));
        			}
        			else {
	        			ChangeOffset(   ClbUtil.Rand_2(10, 20),  ClbUtil.Rand_2(10, 20));
        			}
        		}
    		}
    	}
    	
    	/**
    	 * Moves drifting objects in STATE_NORMAL, then runs the per-type random behaviour.
    	 */
    	public void ControlState() {
    		if (state == STATE_NORMAL) {
    			// A zero targetVec.x means no drift. Otherwise, while more than one unit away,
    			// targetPos steps along the normalised direction scaled by targetForce, using the
    			// shared scratch vector Applet.calcVec2; within one unit it snaps, making
    			// targetVec.x equal targetPos.x and ending the move.
    			if (targetVec.x != 0 && targetVec.x != targetPos.x) {		// 목표 위치에 도달할 때까지 이동
    				if (ClbUtil.Distance2D( cons.UNFIX(targetPos.x), cons.UNFIX(targetPos.y), cons.UNFIX(targetVec.x), cons.UNFIX(targetVec.y)) > 1) {
    					Applet.calcVec2.x	= targetVec.x - targetPos.x;
    					Applet.calcVec2.y	= targetVec.y - targetPos.y;

    					ClbMath.NormalVector2D_fast(Applet.calcVec2);
    					targetPos.x	+= cons.FIXMULT(Applet.calcVec2.x, targetForce);
    					targetPos.y	+= cons.FIXMULT(Applet.calcVec2.y, targetForce);
    				}
    				else {
    					targetPos.copy(targetVec);
    				}
    			}
    		}
    		
    		{
    			switch(type) {
    			case MAP_FISH_1:
    			case MAP_FISH_2:
    			case MAP_FISH_3:
    			case MAP_FISH_4:
    				{
    					if (motion == MOTION_NORMAL) {
    						// After tick 20 each offset decays by 1 every second frame toward
    						// zero; an offset of 15 from ChangeState is gone by tick 50.
    						if (tick > 20 && tick % 2 == 0) {
    		    				if (offset_x != 0) {
    		    					if (offset_x > 0) {
    		    						offset_x--;
    		    					}
    		    					else {
    		    						offset_x++;
    		    					}
    		    				}
    		    				if (offset_y != 0) {
    		    					if (offset_y > 0) {
    		    						offset_y--;
    		    					}
    		    					else {
    		    						offset_y++;
    		    					}
    		    				}
    		    			}    						
    						
    						// Every 30th frame after tick 40 a 5 percent roll makes the fish hide
    						// or play MOTION_EX_1, half each; a drifting fish instead rolls 3
    						// percent every 5th frame.
    						if (tick > 40 && tick % 30 == 0 && ClbUtil.Rand(100) < 5) {
	    						if (ClbUtil.Rand(100) < 50) {
	    							ChangeState(STATE_DISAPPEAR);
    							}
    							else {
	    							ChangeMotion(MOTION_EX_1);
    							}
    	    				}
    						else if (targetVec.x != 0) {
    							if (tick % 5 == 0 && ClbUtil.Rand(100) < 3) {
    								if (ClbUtil.Rand(100) < 50) {
        								ChangeState(STATE_DISAPPEAR);
    								}
    								else {
    									ChangeMotion(MOTION_EX_1);
    								}
    							}
    						}
    						else {
    							// An idle fish starts drifting with 10 percent chance on ticks
    							// ending in 9 after tick 40: x is cons.FIX of 20 to 40, positive
    							// for OBJ_RIGHT and negative otherwise, and y lies between a
    							// quarter and all of that x in size. Both branches give a negative
    							// y, so PosY falls and the fish moves down the screen.
    							if (tick > 40 && tick % 10 == 9 && ClbUtil.Rand(100) < 10) {
    								if (dir == OBJ_RIGHT) {
        								targetVec.x	= cons.FIX(ClbUtil.Rand_2(20, 40));
        								targetVec.y	= -ClbUtil.Rand_2(targetVec.x >> 2, targetVec.x);
    								}
    								else {
        								targetVec.x	= -cons.FIX(ClbUtil.Rand_2(20, 40));
        								targetVec.y	= ClbUtil.Rand_2(targetVec.x, targetVec.x >> 2);
    								}
    								// Step size per frame, applied through cons.FIXMULT in the
    								// drift code above.
    								targetForce	= ClbUtil.Rand_2(20000, 50000);
    								targetPos.init();
    							}
    						}
    					}
    					else if (motion == MOTION_CLICK) {
    						// 클릭 모션 중에는 처리하지 않는다
    					}
    					else if (state == STATE_DISAPPEAR) {
    						// A hidden fish reappears with 10 percent chance on every 5th frame
    						// after tick 20.
    						if (tick > 20) {
    							if (tick % 5 == 0 && ClbUtil.Rand(100) < 10) {
    								ChangeState(STATE_APPEAR);
    							}
    						}
    					}
    				}
    				break;
    			case MAP_CHAR_1:
    			case MAP_CHAR_2:
    			case MAP_CHAR_3:
    			case MAP_CHAR_4:
    			case MAP_CHAR_5:
    			case MAP_CHAR_6:
    				{
    					// Characters play MOTION_EX_1 with 5 percent chance every 10th frame after
    					// tick 40; boats, the first pirate and the boss use 10 percent after tick
    					// 20.
    					if (motion == MOTION_NORMAL) {
    						if (tick > 40 && tick % 10 == 0 && ClbUtil.Rand(100) < 5) {
    							ChangeMotion(MOTION_EX_1);
    						}						
    					}
    				}
    				break;
    			case MAP_BOART:
    				{
        				if (motion == MOTION_NORMAL) {
        					if (tick > 20 && tick % 10 == 0 && ClbUtil.Rand(100) < 10) {
        						ChangeMotion(MOTION_EX_1);
        					}						
        				}
					}
					break;
    			case MAP_PIRATE_1:
					{
        				if (motion == MOTION_NORMAL) {
        					if (tick > 20 && tick % 10 == 0 && ClbUtil.Rand(100) < 10) {
        						ChangeMotion(MOTION_EX_1);
        					}						
        				}
					}
					break;
    			// The second pirate sails in a loop: its first target lies along entry 330 of
    			// ClbMath.Cos and Sin at distance lcd_w + lcd_cw, with x mirrored for objects
    			// right of centre. On arrival (targetVec.x equals targetPos.x after the snap) it
    			// restarts from the opposite side at distance lcd_cw, with a new speed and an
    			// offset of up to 20 in x and 50 in y.
    			case MAP_PIRATE_2:
    				{
    					if (motion == MOTION_NORMAL) {
        					if (targetVec.x == 0) {
        						if (map_x < 0) {
            						targetVec.x	= ClbMath.Cos[330] * (Graph.lcd_w + Graph.lcd_cw);
            						targetVec.y	= ClbMath.Sin[330] * (Graph.lcd_w + Graph.lcd_cw);
        						}
        						else {
            						targetVec.x	= -ClbMath.Cos[330] * (Graph.lcd_w + Graph.lcd_cw);
            						targetVec.y	= ClbMath.Sin[330] * (Graph.lcd_w + Graph.lcd_cw);
        						}
            					
        						targetForce	= ClbUtil.Rand_2(30000, 100000);
            					targetPos.init();
        					}
        					else if (targetVec.x == targetPos.x) {
        						if (map_x < 0) {
                					targetVec.x	= ClbMath.Cos[330] * (Graph.lcd_w + Graph.lcd_cw);
                					targetVec.y	= ClbMath.Sin[330] * (Graph.lcd_w + Graph.lcd_cw);
        						}
        						else {
                					targetVec.x	= -ClbMath.Cos[330] * (Graph.lcd_w + Graph.lcd_cw);
                					targetVec.y	= ClbMath.Sin[330] * (Graph.lcd_w + Graph.lcd_cw);
        						}

        						if (map_x < 0) {
                					targetPos.x	= -ClbMath.Cos[330] * Graph.lcd_cw;
                					targetPos.y	= -ClbMath.Sin[330] * Graph.lcd_cw;
        						}
        						else {
                					targetPos.x	= ClbMath.Cos[330] * Graph.lcd_cw;
                					targetPos.y	= -ClbMath.Sin[330] * Graph.lcd_cw;
        						}
            					
        						targetForce	= ClbUtil.Rand_2(30000, 100000);
            					
            					offset_x	= ClbUtil.Rand_2(-20, 20);
            					offset_y	= ClbUtil.Rand_2(-50, 50);
        					}
        				}
    				}
    				break;
    			case MAP_BOSS:
    				{
        				if (motion == MOTION_NORMAL) {
        					if (tick > 20 && tick % 10 == 0 && ClbUtil.Rand(100) < 10) {
        						ChangeMotion(MOTION_EX_1);
        					}						
        				}
    				}
    				break;
    			}
        	}
    	}
    	
    	/**
    	 * Taps count only in STATE_NORMAL.
    	 */
    	public boolean CheckClicked() {
    		if (state == STATE_NORMAL) {
    			return true;
    		}
    		return false;
    	}
    	
    	public void AddOffset(int _ox, int _oy) {
    		int minX, maxX, minY, maxY;
    		
    		offset_x += _ox;
    		offset_y += _oy;
    		
    		maxX	= 20;
    		minX	= -maxX;
    		maxY	= 20;
    		minY	= -maxY;
    		// Characters are clamped to ±5, boats and the first pirate to ±10 in y, and all other
    		// types to ±20.
    		if (type >= MAP_CHAR_1 && type <= MAP_CHAR_6) {
    			maxX	= 5;
        		minX	= -maxX;
    			maxY	= 5;
        		minY	= -maxY;
    		}
    		else if (type == MAP_BOART || type == MAP_PIRATE_1) {
    			maxY	= 10;
        		minY	= -maxY;
    		}
    		
    		if (offset_x < minX) {
    			offset_x = minX;
    		}
    		else if (offset_x > maxX) {
    			offset_x = maxX;
    		}
    		if (offset_y < minY) {
    			offset_y = minY;
    		}
    		else if (offset_y > maxY) {
    			offset_y = maxY;
    		}
    	}
    	
    	/**
    	 * Adds without clamping, unlike AddOffset; ChangeState uses it for reappearing fish.
    	 */
    	public void ChangeOffset(int _ox, int _oy) {
    		offset_x += _ox;
    		offset_y += _oy;
    	}
    	
    	/**
    	 * Base plus offset plus drift; hit tests, drawing and the nearest-object search all use
    	 * these, so hit boxes move with the object.
    	 */
    	public int PosX() {
    		return map_x + offset_x + cons.UNFIX(targetPos.x) ;
    	}
    	
    	public int PosY() {
    		return map_y + offset_y + cons.UNFIX(targetPos.y) ;
    	}
    }
}
