package com.ellator.game.animalgostpack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ellator.game.animalgostpack.canvas.Canvas_Game;
import com.ellator.game.animalgostpack.canvas.Canvas_Menu;
import com.ellator.game.animalgostpack.canvas.Canvas_Popup;
import com.ellator.game.animalgostpack.canvas.data.View_AlbumAnimal;
import com.ellator.game.animalgostpack.canvas.data.View_AlbumCalendar;
import com.ellator.game.animalgostpack.canvas.data.View_CompBox;
import com.ellator.game.animalgostpack.canvas.data.View_Donate;
import com.ellator.game.animalgostpack.canvas.data.View_EnterBonus;
import com.ellator.game.animalgostpack.canvas.data.View_GameNet;
import com.ellator.game.animalgostpack.canvas.data.View_MainMenuManager_Aqua;
import com.ellator.game.animalgostpack.canvas.data.View_MessageBox;
import com.ellator.game.animalgostpack.canvas.data.View_Quest;
import com.ellator.game.animalgostpack.canvas.data.View_Rank;
import com.ellator.game.animalgostpack.canvas.data.View_RewardBox;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.data.AnimalControl_Anim;
import com.ellator.game.animalgostpack.data.AnimalControl_Aqua;
import com.ellator.game.animalgostpack.data.AutoPlayManager;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameScript;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.data.NetManager;
import com.ellator.game.animalgostpack.data.PurchaseData;
import com.ellator.game.animalgostpack.data.TempCompensation;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.game.MoveApplyEffect;
import com.ellator.game.animalgostpack.game.SkillBox;
import com.ellator.game.animalgostpack.game.gostop.DayQuest;
import com.ellator.game.animalgostpack.game.gostop.GameSceneManager_Anim;
import com.ellator.game.animalgostpack.game.gostop.GameSceneManager_Aqua;
import com.ellator.game.animalgostpack.game.gostop.GosMissionManager;
import com.ellator.game.animalgostpack.game.gostop.GosQuest;
import com.ellator.game.animalgostpack.game.gostop.ItemBox;
import com.ellator.game.animalgostpack.game.gostop.SlotMachineManage_Anim;
import com.ellator.game.animalgostpack.game.gostop.SlotMachineManage_Aqua;
import com.ellator.game.animalgostpack.game.gostop.StepQuest;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.CanvasData;
import com.ellator.game.animalgostpack.lib.ClbCanvas;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbSound;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbThreadSystem;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;
import com.ellator.game.animalgostpack.lib.stVector2;
import com.ellator.game.animalgostpack.savegame.SavedGameManager;

/**
 * The hub: every manager, the shared images, the canvas stack and screen changes, key and touch
 * state, saves, the drawing helpers, and the frame loop. The loop runs on the main thread: each
 * frame is posted on a Handler (Frame(): input, update of the active canvas, paint of the stack
 * into Graph.backBuffer, the buffer shown on the surface, Sound.SoundControl()).
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	//----- platform
	public static mainActivity mainApp;
	public static Context context;
	public static SurfaceHolder surHolder;
	public static Applet app;
	static Handler handler;
	static boolean bRunning, bSurface;
	static int viewW, viewH;
	static final Paint presentPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	static final Rect presentRect = new Rect();

	/** Key of the value packing (ClbUtil); saves only read back under the same key. */
	public static final int testValue = 0x3C5A1E27;

	//----- managers
	public static NetManager netManager;
	public static SavedGameManager savedGame;
	public static ThemaManager themaManager;
	public static GameWorks works;
	public static PurchaseData purchaseData;
	public static AutoPlayManager autoPlayControl;
	public static GameScript gameScript;
	public static GameEvtAction gameEvent;
	public static MoveApplyEffect moveApplyEffect;
	public static TempCompensation tempCompensation;
	public static ItemBox itemBox;
	public static SkillBox skillBox;
	public static GosQuest gosQuest;
	public static GosMissionManager gosMission;
	public static DayQuest dayQuest;
	public static StepQuest stepQuest;
	public static GameSceneManager_Anim sceneControl_anim;
	public static GameSceneManager_Aqua sceneControl_aqua;
	public static AnimalControl_Anim animalControl_anim;
	public static AnimalControl_Aqua animalControl_aqua;
	public static SlotMachineManage_Anim slotManager_anim;
	public static SlotMachineManage_Aqua slotManager_aqua;
	public static View_MainMenuManager_Aqua mainmenuAqua;
	public static View_Quest questView;
	public static View_MessageBox messageBox;
	public static View_Donate donate;
	public static View_AlbumCalendar albumCalendar;
	public static View_AlbumAnimal albumAnimal;
	public static View_CompBox compBox;
	public static View_RewardBox rewardBox;
	public static View_EnterBonus enterBonus;
	public static View_Rank gameRank;
	public static View_GameNet gameNet;
	public static PixelOp gPixelOp, gPixelOp_2;
	public static stVector2 calcVec2;

	//----- canvases and the canvas stack
	static Canvas_Menu canvasMenu;
	static Canvas_Popup canvasPopup;
	static Canvas_Game canvasGame;
	static final CanvasData[] canvasStack = new CanvasData[8];
	static int stackCnt;
	public static int curScreenId, changeScreen_Id;
	// pending change: 0 none, 1 change to reqScreen, 2 back; direct = without the fade-out
	static int reqKind, reqScreen, reqKeep, reqLoad, reqParm;
	static boolean reqDirect;

	//----- game state shared by the screens
	public static int tick, keyInput;
	public static int move_tick, moveValue, moveParam, moveScreen;
	static int touchMenuPay;
	public static byte[] gameData = new byte[50];
	public static byte[] cData = new byte[50];
	public static int soundVolume = 4, bgmVolume = 4, voiceVolume = 4, refreshIndex;
	public static boolean bPlaying, bGostopPlayStarted;
	public static String tempString, infoString, largyString;
	public static int storeValue, playMode, themaSelectSelectStore, themaSelectStoreY;
	public static int lcd_value, lcd_value2;
	public static float ratio_lcd = 1f, screen_ratio_y = 1f;
	public static int m_BackImage_kind = -1;
	static int backImageParam = -1;
	public static int screenShake_Virt;
	public static long color_titleBand_txt = 0xFFFFF3C8L, color_titleBand_outline = 0xFF4A2A0CL;

	//----- notices, effects, floating lines
	public static int noticeStringCount;
	static final String[] noticeStr = new String[8];
	static final int[] noticeFont = new int[8], noticeLife = new int[8];
	static int noticeTick;
	static final int[][] effList = new int[16][7];
	static int effCnt;
	static final String[] lineStr = new String[8];
	static final int[][] lineData = new int[8][5];
	static int lineCnt;

	//----- shared images and animations
	public static myImage[] imgTemp = new myImage[20];
	public static myImage imgUiTopBoard, imgWoodCommonListBar, imgTitleBand, imgBtnComm, imgTxtBtnComm, imgSceneCoin,
			imgCoinGage, imgCoinRotate, imgHillObj, imgHillTop, imgBtnSceneClose, imgHouseSign, imgWaterDrop,
			imgNumber_chip_middle, imgNumber_Money, imgNumber_Aura, imgNumber_itemPack, imgNumberMoneyBlack,
			imgNumber_Level, imgNumber_itemCheck, imgNumber_Micro, imgNumber_level_yellow, imgArrowHorz,
			imgLightLineHorz, img_display_line, imgSpeechBalloon, imgSpeechBalloonRect, imgMarkBook, imgItemRectFrame,
			imgBtnReward, imgBtnAutoPlay, imgBtnSceneSnd, imgEffSpot, imgAttackMon, imgItemSelect, imgItemSkill,
			imgHand_normal_finger, imgHand_normal, imgHand_take, imgHand_hang, imgHand_hit, imgIconShopMiddle,
			imgIconShopSm, imgIconPlusShop, imgBtnFlower, imgIconMainmenu, imgIconRedBall, imgFinishIcon, imgCommGage,
			imgBtnClose, imgBtnHome, imgBtnClr_small, imgKeyLockIcon, imgQuestIcon, imgAqua, imgAquaFaceSmIcon,
			imgHeroFaceSmIcon, imgRewardItemPack, imgMissionHole, imgMissionCheckIcon, imgTreasureGage,
			imgMyCard, imgBoardCard, imgSmallCard;
	public static myImage[] imgSceneFish = new myImage[6], imgMotionSceneFish = new myImage[6];
	public static AniContainer aniGather, aniLighting, aniLightBomb, aniWinLight, aniWinLightEndless;
	public static AniContainer[] aniHit = new AniContainer[2], aniExplosion = new AniContainer[4],
			aniObjTemp = new AniContainer[1];

	public Applet(mainActivity act)
	{
		super(act);
		app = this;
		mainApp = act;
		context = act;
		surHolder = getHolder();
		surHolder.addCallback(this);
		handler = new Handler(Looper.getMainLooper());
		Graph.ApplyScreenSizeRatio();
		LanguageGlobal.InitSetting();
		Sound.init(58);
		CreateManagers();
		LoadAll();
		LoadCommonResource();
		canvasMenu = new Canvas_Menu();
		canvasPopup = new Canvas_Popup();
		canvasGame = new Canvas_Game();
		// boot: age notice, then (terms until agreed) logo, thema select; a new start has no screens and no match
		stackCnt = reqKind = 0;
		GamePlayFinish();
		changeNextScreenDirect(1, 0, 1, 0);
		updateChangeScreen();
	}

	static void CreateManagers()
	{
		gPixelOp = new PixelOp();
		gPixelOp_2 = new PixelOp();
		calcVec2 = new stVector2();
		netManager = new NetManager();
		savedGame = new SavedGameManager();
		themaManager = new ThemaManager();
		works = new GameWorks();
		purchaseData = new PurchaseData();
		autoPlayControl = new AutoPlayManager();
		gameScript = new GameScript();
		gameEvent = new GameEvtAction();
		moveApplyEffect = new MoveApplyEffect();
		tempCompensation = new TempCompensation();
		itemBox = new ItemBox();
		skillBox = new SkillBox();
		gosQuest = new GosQuest();
		gosMission = new GosMissionManager();
		dayQuest = new DayQuest();
		stepQuest = new StepQuest();
		sceneControl_anim = new GameSceneManager_Anim();
		sceneControl_aqua = new GameSceneManager_Aqua();
		animalControl_anim = new AnimalControl_Anim();
		animalControl_aqua = new AnimalControl_Aqua();
		slotManager_anim = new SlotMachineManage_Anim();
		slotManager_aqua = new SlotMachineManage_Aqua();
		mainmenuAqua = new View_MainMenuManager_Aqua();
		questView = new View_Quest();
		messageBox = new View_MessageBox();
		donate = new View_Donate();
		albumCalendar = new View_AlbumCalendar();
		albumAnimal = new View_AlbumAnimal();
		compBox = new View_CompBox();
		rewardBox = new View_RewardBox();
		enterBonus = new View_EnterBonus();
		gameRank = new View_Rank();
		gameNet = new View_GameNet();
		// the match object exists from the start: file 15 (items + match counters) is its save
		GameMain.LoadClass(0);
	}

	/** Fresh values first (packed zeros), then whatever the saves hold. */
	static void LoadAll()
	{
		works.Initialize();
		autoPlayControl.Initialize();
		dayQuest.Initialize();
		stepQuest.Initialize();
		slotManager_anim.Initialize();
		itemBox.ItemInitialize();
		purchaseData.initialize();
		gameScript.init();
		themaManager.Init();
		mainmenuAqua.Initialize();
		for(int id = 0; id <= 19; id++)
		{
			if(id == 4)
			{
				for(int i = 0; i < CharacterManager.character.length; i++)
					LoadFile(4, i, 0);
			}
			else
			if(!LoadFile(id, 0, 0))
			{
				if(id == 3)
					CharacterManager.defaultHeroData.Initialize();
				// these Initialize save their file at once (SetLevel, CheckUpdate): only without a record
				if(id == 18)
					gosQuest.Initialize();
				if(id == 19)
					gosMission.Initialize();
			}
		}
		ClbSound.setVolume(soundVolume);
		ClbSound.setVolumeBgm(bgmVolume);
		ClbSound.setVolumeVoice(voiceVolume);
	}

	static void LoadCommonResource()
	{
		imgUiTopBoard = ClbLoader.CreateImage(25);
		imgWoodCommonListBar = ClbLoader.CreateImage(8);
		imgTitleBand = ClbLoader.CreateImage(7);
		imgBtnComm = ClbLoader.CreateImage(1402);
		imgTxtBtnComm = ClbLoader.CreateImage(5);
		imgSceneCoin = ClbLoader.CreateImage(17);
		imgCoinGage = ClbLoader.CreateImage(23);
		imgCoinRotate = ClbLoader.CreateImage(29);
		imgHillObj = ClbLoader.CreateImage(20);
		imgHillTop = ClbLoader.CreateImage(19);
		imgBtnSceneClose = ClbLoader.CreateImage(22);
		imgHouseSign = ClbLoader.CreateImage(203);
		imgWaterDrop = ClbLoader.CreateImage(208);
		imgTreasureGage = ClbLoader.CreateImage(209);
		imgNumber_Micro = ClbLoader.CreateImage(800);
		imgNumber_chip_middle = ClbLoader.CreateImage(801);
		imgNumber_Money = ClbLoader.CreateImage(802);
		imgNumber_Aura = ClbLoader.CreateImage(805);
		imgNumber_level_yellow = ClbLoader.CreateImage(807);
		imgNumber_itemPack = ClbLoader.CreateImage(812);
		imgNumberMoneyBlack = ClbLoader.CreateImage(813);
		imgNumber_Level = ClbLoader.CreateImage(814);
		imgArrowHorz = ClbLoader.CreateImage(1002);
		imgKeyLockIcon = ClbLoader.CreateImage(4);
		imgLightLineHorz = ClbLoader.CreateImage(1008);
		img_display_line = ClbLoader.CreateImage(1011);
		imgSpeechBalloon = ClbLoader.CreateImage(1015);
		imgIconRedBall = ClbLoader.CreateImage(1020);
		imgMarkBook = ClbLoader.CreateImage(1023);
		imgItemRectFrame = ClbLoader.CreateImage(1024);
		imgNumber_itemCheck = ClbLoader.CreateImage(1025);
		imgMissionCheckIcon = ClbLoader.CreateImage(1027);
		imgSpeechBalloonRect = ClbLoader.CreateImage(1030);
		imgIconMainmenu = ClbLoader.CreateImage(1200);
		imgFinishIcon = ClbLoader.CreateImage(1201);
		imgMissionHole = ClbLoader.CreateImage(1222);
		imgBtnHome = ClbLoader.CreateImage(1400);
		imgIconPlusShop = ClbLoader.CreateImage(1401);
		imgBtnClr_small = ClbLoader.CreateImage(1403);
		imgBtnReward = ClbLoader.CreateImage(1405);
		imgBtnAutoPlay = ClbLoader.CreateImage(1406);
		imgBtnSceneSnd = ClbLoader.CreateImage(1407);
		imgBtnFlower = ClbLoader.CreateImage(1408);
		imgBtnClose = ClbLoader.CreateImage(1411);
		imgEffSpot = ClbLoader.CreateImage(1603);
		imgCommGage = ClbLoader.CreateImage(13);
		imgQuestIcon = ClbLoader.CreateImage(32, 0xFFFFFF, 0);
		imgIconShopMiddle = ClbLoader.CreateImage(1);
		imgIconShopSm = ClbLoader.CreateImage(2);
		imgAqua = ClbLoader.CreateImage(4613);
		imgAttackMon = ClbLoader.CreateImage(4612);
		imgItemSkill = ClbLoader.CreateImage(5406);
		imgRewardItemPack = ClbLoader.CreateImage(5411);
		imgItemSelect = ClbLoader.CreateImage(5418);
		imgHeroFaceSmIcon = ClbLoader.CreateImage(5800);
		imgAquaFaceSmIcon = ClbLoader.CreateImage(5801);
		for(int i = 0; i < 6; i++)
		{
			imgSceneFish[i] = ClbLoader.CreateImage(4600 + i);
			imgMotionSceneFish[i] = ClbLoader.CreateImage(4606 + i);
		}
		aniExplosion[0] = ClbLoader.CreateAniContainer(11000);
		aniExplosion[1] = ClbLoader.CreateAniContainer(11001);
		aniExplosion[2] = ClbLoader.CreateAniContainer(11002);
		aniExplosion[3] = ClbLoader.CreateAniContainer(11009);
		aniGather = ClbLoader.CreateAniContainer(11005);
		aniHit[0] = ClbLoader.CreateAniContainer(11007);
		aniHit[1] = ClbLoader.CreateAniContainer(11008);
		aniLighting = ClbLoader.CreateAniContainer(10400);
		aniLightBomb = ClbLoader.CreateAniContainer(11010);
		aniWinLight = ClbLoader.CreateAniContainer(10406);
		aniWinLightEndless = ClbLoader.CreateAniContainer(10410);
		aniObjTemp[0] = ClbLoader.CreateAniContainer(10402);

		// views and scenes that keep their images for the whole run
		itemBox.Load();
		skillBox.Load();
		questView.Load();
		mainmenuAqua.Load();
		animalControl_anim.LoadResource();
		animalControl_aqua.LoadResource();
		sceneControl_anim.LoadInitialize();
		sceneControl_anim.Init(0, SCENE_Y);
		sceneControl_aqua.LoadResource();
		sceneControl_aqua.Init(0, SCENE_Y);
	}

	/** Ground line of the animal/sea scene above the board. */
	static final int SCENE_Y = 240;

	//===================================================================== frame loop

	@Override
	public void run()
	{
		if(!bRunning)
			return;
		long start = SystemClock.uptimeMillis();
		Frame();
		if(bRunning)
			handler.postDelayed(this, Math.max(1, ClbThreadSystem.FRAME_MS - (SystemClock.uptimeMillis() - start)));
	}

	/** One frame: input, update, paint into Graph.backBuffer, show it, sound, the ads' frame count. */
	public static void Frame()
	{
		ClbThreadSystem.FrameStart();
		tick++;
		if(move_tick < 0)
			move_tick++;
		ClbCanvas c = ActiveCanvas();
		if(c != null && keyInput != 0)
			c.inputProcess();
		ApplyPending();
		c = ActiveCanvas();
		if(c != null)
			c.update();
		ApplyPending();
		UpdateNotice();
		Paint();
		Present();
		Sound.SoundControl();
		netManager.adControl.Update();
	}

	static void Paint()
	{
		Graph.ResetClip();
		Graph.SetColor(0xFF000000);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		for(int i = 0; i < stackCnt; i++)
			canvasStack[i].canvas.paint(canvasStack[i]);
		Graph.ResetClip();
		if(TouchScreen.bClr)
			DrawImageScaleByMoveTick(imgBtnClose, TouchScreen.clrX, TouchScreen.clrY, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		DrawEffectList();
		DrawLineString();
		DrawNotice();
	}

	/** The back buffer onto the surface (scaled to it); a vertical shake moves it while screenShake_Virt runs down. */
	static void Present()
	{
		if(!bSurface || surHolder == null || Graph.backBuffer == null)
			return;
		Canvas sc = surHolder.lockCanvas();
		if(sc == null)
			return;
		int shake = 0;
		if(screenShake_Virt > 0)
			shake = ((screenShake_Virt--) & 1) == 0 ? 6 : -6;
		sc.drawColor(0xFF000000);
		presentRect.set(0, shake, sc.getWidth(), sc.getHeight() + shake);
		sc.drawBitmap(Graph.backBuffer, null, presentRect, presentPaint);
		surHolder.unlockCanvasAndPost(sc);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) { bSurface = true; }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { bSurface = true; }

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) { bSurface = false; }

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		viewW = w;
		viewH = h;
		if(h > 0)
			screen_ratio_y = Graph.lcd_h / (float)h;
	}

	//===================================================================== life cycle

	public static void resumeApp()
	{
		if(handler == null)
			return;
		handler.removeCallbacks(app);
		bRunning = true;
		handler.post(app);
	}

	public static void pauseApp()
	{
		bRunning = false;
		if(handler != null)
			handler.removeCallbacks(app);
		TouchScreen.bTouch = false;
		KeyPressReset();
	}

	public static void destroyApp()
	{
		pauseApp();
		Sound.delete();
	}

	/** Closes the game: the activity finishes (its onDestroy ends the process). */
	public static void postCloseApplet()
	{
		handler.post(new Runnable() {
			public void run() { mainApp.finish(); }
		});
	}

	//===================================================================== input

	static int ToLogicalX(int x) { return viewW > 0 ? x * Graph.lcd_w / viewW : x; }
	static int ToLogicalY(int y) { return viewH > 0 ? y * Graph.lcd_h / viewH : y; }

	public static void pointerPressed(int x, int y)
	{
		TouchScreen.Press(ActiveCanvas(), ToLogicalX(x), ToLogicalY(y));
	}

	public static void pointerDraged(int x, int y)
	{
		TouchScreen.Drag(ActiveCanvas(), ToLogicalX(x), ToLogicalY(y));
	}

	public static void pointerReleased()
	{
		TouchScreen.Release(ActiveCanvas());
	}

	public static void keyPressed(int key, int p)
	{
		KeyForceApply(key);
	}

	/** A press stays pending until the screen consumes it, so a release has nothing to undo. */
	public static void keyReleased(int key, int p)
	{
	}

	/** Event 100 is a key: back arrives as 17, a card pulled up as 16. */
	public static void postSendEvent(int evt, int key, int p2, int p3, int p4, Object obj)
	{
		if(evt == 100)
			KeyForceApply(key);
	}

	/** Back leaves the game from the start screens and the thema screen; elsewhere it is the screen's key 17. */
	public static boolean GetBackKeyExit()
	{
		int id = getActiveCanvasId();
		return id <= 4 || id == 25;
	}

	public static boolean KeyPressCheck(int key) { return (keyInput & (1 << key)) != 0; }

	public static boolean KeyPressCheck_Ctrl(int key) { return KeyPressCheck(key); }

	public static void KeyPressReset() { keyInput = 0; }

	public static void KeyForceApply(int key) { keyInput |= 1 << key; }

	/** Rebuilds the touch layout of the active screen. */
	public static void TouchSetting(int p1, int p2)
	{
		ClbCanvas c = ActiveCanvas();
		if(c != null)
			c.TouchSetting(p1, p2);
	}

	public static boolean CheckTouchMenuPay() { return touchMenuPay != 0; }

	public static void SetTouchMenuPay(int v) { touchMenuPay = v; }

	/** Starts the press animation of button key (param) on the active screen; b plays the button sound. */
	public static void ChangeMoveTick(int t, int key, int param, boolean b)
	{
		move_tick = t;
		moveValue = key;
		moveParam = param;
		moveScreen = getActiveCanvasId();
		if(b)
			Sound.SetEf(1);
	}

	public static void ChangeMoveTick(int t, int key) { ChangeMoveTick(t, key, 0, true); }

	public static void ChangeMoveTick(int t, int key, int param) { ChangeMoveTick(t, key, param, true); }

	public static void ChangeMoveTick(int t, int key, boolean b) { ChangeMoveTick(t, key, 0, b); }

	/** True while the press animation of this button runs (screen 0 = any screen). */
	public static boolean CheckChangeMove(int key, int param, int screen)
	{
		return move_tick < 0 && moveValue == key && moveParam == param && (screen == 0 || moveScreen == screen);
	}

	/** Slide offset of a popup: dist per tick still to go while opening (state 1), gone while closing (2). */
	public static int PopupMoveTick(int dist, int fadeTick, int t, int state)
	{
		if(t < 0)
			t = 0;
		if(t > fadeTick)
			t = fadeTick;
		if(state == 1)
			return dist * (fadeTick - t);
		if(state == 2)
			return dist * t;
		return 0;
	}

	//===================================================================== screens

	static ClbCanvas CanvasFor(int id)
	{
		if(id == 40 || id == 41)
			return canvasPopup;
		if(id == 50)
			return canvasGame;
		return canvasMenu;
	}

	static ClbCanvas ActiveCanvas() { return stackCnt > 0 ? canvasStack[stackCnt - 1].canvas : null; }

	public static int getActiveCanvasId() { return stackCnt > 0 ? canvasStack[stackCnt - 1].id : -1; }

	/**
	 * keep 1 puts the screen over the current one, 0 replaces the current one; resLoad > 0 lets
	 * the screen load its resources; parm goes to its screenChange. Without direct the current
	 * screen fades out first and its update ends in updateChangeScreen.
	 */
	static void Request(int kind, int id, int keep, int resLoad, int parm, boolean direct)
	{
		// a direct change already asked for this frame happens first (arrival on 4 asks for 19, then 41)
		if(reqKind != 0 && reqDirect)
			updateChangeScreen();
		reqKind = kind;
		reqScreen = id;
		reqKeep = keep;
		reqLoad = resLoad;
		reqParm = parm;
		reqDirect = direct;
		if(kind == 1)
			changeScreen_Id = id;
		ClbCanvas c = ActiveCanvas();
		if(!direct && c != null)
			c.changeRunState(2);
	}

	public static void changeNextScreenPush(int id, int keep, int resLoad, int parm) { Request(1, id, keep, resLoad, parm, false); }

	public static void changeNextScreenPush(int id, int keep, int resLoad, int parm, boolean b) { Request(1, id, keep, resLoad, parm, false); }

	public static void changeNextScreenDirect(int id, int keep, int resLoad, int parm) { Request(1, id, keep, resLoad, parm, true); }

	public static void changeNextScreenDirect(int id, int keep, int resLoad, int parm, boolean b) { Request(1, id, keep, resLoad, parm, true); }

	public static void postScreenChange(int id, int keep, int resLoad, int parm) { Request(1, id, keep, resLoad, parm, true); }

	public static void postScreenPush(int id, int keep, int resLoad, int parm) { Request(1, id, keep, resLoad, parm, false); }

	public static void postScreenBack() { Request(2, -1, 0, 0, 0, false); }

	public static void postScreenBackDirect() { Request(2, -1, 0, 0, 0, true); }

	/** The stored (pending) change happens now, without waiting for the fade-out. */
	public static void postStoreScreenDirect()
	{
		if(reqKind != 0)
			reqDirect = true;
	}

	/** Drops every screen beneath the active one (the next change replaces the active one). */
	public static void popCanvasStackAll()
	{
		if(stackCnt <= 1)
			return;
		CanvasData top = canvasStack[stackCnt - 1];
		for(int i = stackCnt - 2; i >= 0; i--)
			if(canvasStack[i].canvas != top.canvas)
				canvasStack[i].canvas.freeResource(canvasStack[i].id, 0);
		canvasStack[0] = top;
		stackCnt = 1;
	}

	static void ApplyPending()
	{
		if(reqKind == 0)
			return;
		ClbCanvas c = ActiveCanvas();
		if(reqDirect || c == null || (c.runState == 2 && c.runState_tick > c.pageFadeTick))
			updateChangeScreen();
	}

	/** Carries out the pending screen change. */
	public static void updateChangeScreen()
	{
		int kind = reqKind;
		reqKind = 0;
		if(kind == 2 && stackCnt > 0)
		{
			if(stackCnt > 1)
			{
				CanvasData top = canvasStack[--stackCnt];
				top.canvas.freeResource(top.id, 0);
			}
			CanvasData e = canvasStack[stackCnt - 1];
			e.canvas.screenId = e.id;
			e.canvas.changeRunState(0);
			curScreenId = changeScreen_Id = e.id;
			TouchScreen.initTouch();
			e.canvas.TouchSetting(0, 0);
			return;
		}
		if(kind != 1)
			return;
		int id = reqScreen;
		// the terms come before the logo until they are agreed
		if(id == 2 && cData[48] != 2)
			id = 25;
		if(stackCnt > 0 && reqKeep == 0)
		{
			CanvasData top = canvasStack[--stackCnt];
			top.canvas.freeResource(top.id, 0);
		}
		if(stackCnt >= canvasStack.length)
			stackCnt = canvasStack.length - 1;
		ClbCanvas c = CanvasFor(id);
		canvasStack[stackCnt++] = new CanvasData(id, c);
		KeyPressReset();
		TouchScreen.initTouch();
		changeScreen_Id = id;
		// the screen's own tick counts from its arrival (one canvas serves many screens)
		c.tick = 0;
		c.screenChange(id, reqLoad, reqParm);
		curScreenId = id;
	}

	/** Leaving a match: it is no longer a running match to resume. */
	public static void GamePlayFinish()
	{
		bGostopPlayStarted = false;
		bPlaying = false;
	}

	//===================================================================== saves

	/** The hero's character record (4, defaultHeroIndex) is the hero record (3): the same data under one name. */
	static String RecordName(int id, int p1)
	{
		if(id == 4 && p1 == CharacterManager.defaultHeroIndex)
			return cons.saveFileName[3];
		return id == 4 ? cons.saveFileName[id] + p1 : cons.saveFileName[id];
	}

	/**
	 * File ids (SavedGameData's sections): 0 options, 1 gameData, 2 cData, 3 hero, 4 character p1,
	 * 6 works, 8 gifts, 10 purchase, 11 step quest, 12 day quest, 13 ad rewards, 14 animal slot,
	 * 15 item box + match counters, 16 enter bonus, 17 donate, 18 quest mode, 19 mission mode, 20 thema p1.
	 */
	public static boolean SaveFile(int id, int p1, int p2)
	{
		if(id == 20)
		{
			themaManager.SaveData(p1);
			return true;
		}
		if(id < 0 || id >= cons.saveFileName.length || !HasRecord(id))
			return false;
		if(!ClbRms.open(RecordName(id, p1), true, 4096))
		{
			ClbRms.close();
			return false;
		}
		switch(id)
		{
		case 0:
			ClbRms.writeByte(soundVolume);
			ClbRms.writeByte(bgmVolume);
			ClbRms.writeByte(ClbSound.getVibration());
			ClbRms.writeByte(refreshIndex);
			break;
		case 1: ClbRms.writeByteArray(gameData, 0, gameData.length); break;
		case 2: ClbRms.writeByteArray(cData, 0, cData.length); break;
		case 3: CharacterManager.defaultHeroData.SaveData(); break;
		case 4: CharacterManager.character[p1].charInfo.SaveData(); break;
		case 6: works.SaveData(); break;
		case 8: messageBox.SaveData(); break;
		case 10: purchaseData.SaveData(); break;
		case 11: stepQuest.SaveData(); break;
		case 12: dayQuest.SaveData(); break;
		case 13:
			ClbRms.writeLong(netManager.adControl.adGame.GetVideoRewardTotalCnt());
			ClbRms.writeLong(netManager.adControl.adGame.GetVideoDayRewardCnt());
			break;
		case 14: slotManager_anim.SaveData(); break;
		case 15: GameMain.SaveFile(id, p1, p2); break;
		case 16: enterBonus.SaveData(); break;
		case 17: donate.SaveData(); break;
		case 18: gosQuest.SaveData(); break;
		case 19: gosMission.SaveData(); break;
		}
		ClbRms.close();
		return true;
	}

	/** False when the record is absent (the values stay as they are). */
	public static boolean LoadFile(int id, int p1, int p2)
	{
		if(id == 20)
		{
			themaManager.LoadData(p1);
			return true;
		}
		if(id < 0 || id >= cons.saveFileName.length || !HasRecord(id))
			return false;
		boolean ok = ClbRms.open(RecordName(id, p1), false, 4096);
		if(ok)
			ReadRecord(id, p1, p2);
		ClbRms.close();
		return ok;
	}

	/** Ids that have a record (5, 7 and 9 hold nothing). */
	static boolean HasRecord(int id)
	{
		return id != 5 && id != 7 && id != 9;
	}

	static void ReadRecord(int id, int p1, int p2)
	{
		switch(id)
		{
		case 0:
			soundVolume = ClbRms.readByte();
			bgmVolume = ClbRms.readByte();
			ClbSound.setVibration(ClbRms.readByte());
			refreshIndex = ClbRms.readByte();
			voiceVolume = soundVolume;
			break;
		case 1: ClbRms.readByteArray(gameData, 0, gameData.length); break;
		case 2: ClbRms.readByteArray(cData, 0, cData.length); break;
		case 3: CharacterManager.defaultHeroData.LoadData(); break;
		case 4: CharacterManager.character[p1].charInfo.LoadData(); break;
		case 6: works.LoadData(); break;
		case 8: messageBox.LoadData(); break;
		case 10: purchaseData.LoadData(); break;
		case 11: stepQuest.LoadData(); break;
		case 12: dayQuest.LoadData(); break;
		case 13:
			netManager.adControl.adGame.SetVideoRewardTotalCnt((int)ClbRms.readLong());
			netManager.adControl.adGame.SetVideoDayRewardCnt((int)ClbRms.readLong());
			break;
		case 14: slotManager_anim.LoadData(); break;
		case 15: GameMain.LoadFile(id, p1, p2); break;
		case 16: enterBonus.LoadData(); break;
		case 17: donate.LoadData(); break;
		case 18: gosQuest.LoadData(); break;
		case 19: gosMission.LoadData(); break;
		}
	}

	public static void SetCDataIndex(int index, int value) { cData[index] = (byte)value; }

	public static byte GetChiper(int idx) { return cData[idx]; }

	public static void SetChiper(int idx, int value) { cData[idx] = (byte)value; }

	//===================================================================== text of numbers

	/** Money in Korean units (조, 억, 만); mode 0 gives the number with thousands separators. */
	public static String ConvertMoneyString(long money, int mode)
	{
		if(mode == 0)
			return ConvertNumberDotString(money);
		String sign = money < 0 ? "-" : "";
		long m = Math.abs(money);
		if(m == 0)
			return "0";
		final long[] unit = { 1000000000000L, 100000000L, 10000L, 1L };
		final String[] name = { "\uc870", "\uc5b5", "\ub9cc", "" };
		StringBuilder b = new StringBuilder(sign);
		for(int i = 0; i < unit.length; i++)
		{
			long v = m / unit[i];
			m %= unit[i];
			if(v > 0)
				b.append(v).append(name[i]);
		}
		return b.toString();
	}

	public static String ConvertMoneyString(long money) { return ConvertMoneyString(money, 1); }

	public static String ConvertNumberDotString(long n) { return String.format("%,d", n); }

	//===================================================================== notices, effects, lines

	public static void AddNoticeString(String msg, int font) { AddNoticeString(msg, font, 90); }

	/** Queues a notice shown for life ticks in a band at the top of the screen. */
	public static void AddNoticeString(String msg, int font, int life)
	{
		if(noticeStringCount >= noticeStr.length)
			return;
		if(noticeStringCount == 0)
			noticeTick = 0;
		noticeStr[noticeStringCount] = msg;
		noticeFont[noticeStringCount] = font;
		noticeLife[noticeStringCount] = life;
		noticeStringCount++;
	}

	static void UpdateNotice()
	{
		if(noticeStringCount > 0 && ++noticeTick > noticeLife[0])
		{
			noticeStringCount--;
			for(int i = 0; i < noticeStringCount; i++)
			{
				noticeStr[i] = noticeStr[i + 1];
				noticeFont[i] = noticeFont[i + 1];
				noticeLife[i] = noticeLife[i + 1];
			}
			noticeTick = 0;
		}
		for(int i = 0; i < effCnt; i++)
			effList[i][6]++;
		for(int i = 0; i < lineCnt; i++)
			lineData[i][4]++;
	}

	static void DrawNotice()
	{
		if(noticeStringCount <= 0)
			return;
		int y = 200 - PopupMoveTick(14, 5, noticeTick, 1);
		PixelOp.set(gPixelOp, 1, 180, 0xff000000);
		Graph.FillRect_Ex(0, y, Graph.lcd_w, 70, 0, 1, 0, gPixelOp);
		gPixelOp.kind = 0;
		Graph.DrawImageScale(img_display_line, Graph.lcd_cw, y - 35, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
		Graph.DrawImageScale(img_display_line, Graph.lcd_cw, y + 35, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
		DrawOutlineString(Graph.lcd_cw, y, 1, 1, 0xFFFFFFFFL, 0xFF000000L, noticeStr[0], 2, noticeFont[0]);
	}

	/** An effect at x,y (kinds 6, 7 card hits, 12 touch, 13 gather, 15 critical touch) played once. */
	public static void AddEffectList(int kind, int x, int y, int p3, int p4, int p5)
	{
		if(effCnt >= effList.length)
			return;
		int[] e = effList[effCnt++];
		e[0] = kind; e[1] = x; e[2] = y; e[3] = p3; e[4] = p4; e[5] = p5; e[6] = 0;
	}

	static AniContainer EffectAni(int kind)
	{
		switch(kind)
		{
		case 6: return aniExplosion[0];
		case 7: return aniExplosion[1];
		case 12: return aniHit[0];
		case 13: return aniGather;
		case 15: return aniHit[1];
		}
		return null;
	}

	static void DrawEffectList()
	{
		for(int i = 0; i < effCnt; i++)
		{
			int[] e = effList[i];
			AniContainer a = EffectAni(e[0]);
			boolean end;
			if(a != null)
				end = KeyAniManager.Paint_OP_Container_Ani(a, e[6], e[1], e[2], 0, 100, 100, 0, 0, 0, 0, 0xff000000) > 0 || e[6] > 90;
			else
			{
				PixelOp.set(gPixelOp, 1, Graph.ALPHA_MAX - e[6] * 20, 0xff000000);
				Graph.DrawImageScale(imgEffSpot, e[1], e[2], 0, 0, 0, 60 + e[6] * 10, 60 + e[6] * 10, 1, 1, 0, 0, gPixelOp);
				gPixelOp.kind = 0;
				end = e[6] >= 12;
			}
			if(end)
			{
				effList[i] = effList[--effCnt];
				effList[effCnt] = e;
				i--;
			}
		}
	}

	/** A line of text at x,y in font, rising slowly for life ticks. */
	public static void AddLineString(String s, int x, int y, int font, int life)
	{
		if(lineCnt >= lineStr.length)
			return;
		lineStr[lineCnt] = s;
		int[] d = lineData[lineCnt++];
		d[0] = x; d[1] = y; d[2] = font; d[3] = life; d[4] = 0;
	}

	static void DrawLineString()
	{
		for(int i = 0; i < lineCnt; i++)
		{
			int[] d = lineData[i];
			if(d[4] > d[3])
			{
				lineCnt--;
				lineStr[i] = lineStr[lineCnt];
				lineData[i] = lineData[lineCnt];
				lineData[lineCnt] = d;
				i--;
				continue;
			}
			DrawOutlineString(d[0], d[1] - d[4] / 4, 1, 1, 0xFFFFFFFFL, 0xFF000000L, lineStr[i], 2, d[2]);
		}
	}

	public static void MakeCoinSplatterSnd()
	{
		Sound.SetEf(ClbUtil.Rand(2) == 0 ? 51 : 52);
	}

	public static void RequestWorks() { mainApp.RequestAchivements(); }

	public static void RequestFriendRank() { mainApp.RequestReaderboard(); }

	/** The coin counter on the main menu's top board (target of the coins flying there). */
	public static int GetUiPosX_Coin_Aqua() { return Graph.lcd_cw + 120; }

	public static int GetUiPosY_Coin_Aqua() { return 38; }

	//===================================================================== images

	/** The card sheets of the thema: big (hand), middle (board), small. */
	public static void LoadCard(int thema)
	{
		int base = thema == 2 ? 5035 : thema == 3 ? 5039 : 5000;
		cons.SAFE_DELETE_IMAGE(imgMyCard);
		cons.SAFE_DELETE_IMAGE(imgBoardCard);
		cons.SAFE_DELETE_IMAGE(imgSmallCard);
		imgMyCard = ClbLoader.CreateImage(base);
		imgBoardCard = ClbLoader.CreateImage(base + 1);
		imgSmallCard = ClbLoader.CreateImage(base + 2);
	}

	public static void TempImageFree(int idx)
	{
		cons.SAFE_DELETE_IMAGE(imgTemp[idx]);
		imgTemp[idx] = null;
	}

	public static void TempImageFreeAll()
	{
		for(int i = 0; i < imgTemp.length; i++)
			TempImageFree(i);
	}

	static final int[] THEMA_BACK_COLOR = { 0xFF7DB55A, 0xFF8DA9D6, 0xFF2C6FA8, 0xFF6B4A32 };

	/**
	 * Prepares the background that screens copy with Graph.CopyImageFrameBuffer: kind 1 the match
	 * (the stage picture of the thema), 2 the main menu, 5 the thema select. Built again only
	 * when kind or p1 change, or after m_BackImage_kind = -1.
	 */
	public static void MakeBackImage(int kind, int p1, int p2)
	{
		if(m_BackImage_kind == kind && backImageParam == p1)
			return;
		m_BackImage_kind = kind;
		backImageParam = p1;
		int thema = themaManager.GetCurThema();
		Graph.SetDrawFrameBuffer(true);
		Graph.SetColor(kind == 5 ? 0xFF203048 : THEMA_BACK_COLOR[thema & 3]);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		// only the dog and cat themas have stage pictures; in a match only while the hero's picture setting is on (0)
		if((kind == 1 && CharacterManager.defaultHeroData.pictureVisual == 0 || kind == 2) && thema < 2)
		{
			myImage pic = ClbLoader.CreateImage(themaManager.GetRidByPos(thema, themaManager.GetData(thema, 0)));
			if(pic != null)
			{
				int w = myImage.getWidth_Image(pic, 0), h = myImage.getHeight_Image(pic, 0);
				int s = Math.max(Graph.lcd_w * 100 / Math.max(1, w), Graph.lcd_h * 100 / Math.max(1, h));
				Graph.DrawImageScale(pic, Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, s, s, 1, 1, 0, 0, null);
				cons.SAFE_DELETE_IMAGE(pic);
			}
		}
		Graph.SetDrawFrameBuffer(false);
	}

	//===================================================================== drawing helpers

	public static void DrawOutlineString(int x, int y, int ax, int ay, long color, long outline, String s, int thick)
	{
		DrawOutlineString(x, y, ax, ay, color, outline, s, thick, 3);
	}

	/** s in font (default 3), with an outline thick pixels wide (0 = none). */
	public static void DrawOutlineString(int x, int y, int ax, int ay, long color, long outline, String s, int thick, int font)
	{
		if(s == null)
			return;
		ClbTextData.SetFont(font);
		Graph.SetColor(color);
		if(thick > 0 && (outline >>> 24 & 0xFF) != 0)
		{
			ClbTextData.BeginOutlineText(color, outline, thick);
			Graph.DRAWSTRING(x, y, ax, ay, s);
			ClbTextData.EndOutlineText();
		}
		else
			Graph.DRAWSTRING(x, y, ax, ay, s);
		ClbTextData.SetFont(3);
	}

	public static void DrawShadowString(int x, int y, int ax, int ay, long color, long shadow, String s)
	{
		if(s == null)
			return;
		Graph.SetColor(shadow);
		Graph.DRAWSTRING(x + 2, y + 2, ax, ay, s);
		Graph.SetColor(color);
		Graph.DRAWSTRING(x, y, ax, ay, s);
	}

	public static void DrawNumberDotSplit(int value, int x, int y, int ax, int ay, int flag, int gap, myImage digits, int sepGlyph)
	{
		DrawNumberDotSplit(value, x, y, ax, ay, flag, gap, digits, sepGlyph, 100, 100, null, true);
	}

	public static void DrawNumberDotSplit(int value, int x, int y, int ax, int ay, int flag, int gap, myImage digits, int sepGlyph,
			int sx, int sy, PixelOp op)
	{
		DrawNumberDotSplit(value, x, y, ax, ay, flag, gap, digits, sepGlyph, sx, sy, op, true);
	}

	/** A number from the digit strip (sub-images 0-9), thousands parted by glyph sepGlyph when split. */
	public static void DrawNumberDotSplit(int value, int x, int y, int ax, int ay, int flag, int gap, myImage digits, int sepGlyph,
			int sx, int sy, PixelOp op, boolean split)
	{
		Graph.DrawNumSep(digits, x, y, 0, value, ax, ay, sx, sy, gap, split ? sepGlyph : -1, op);
	}

	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int sub, int var, int a6, int ax, int ay, int trans,
			PixelOp op, int key, int param, int curParam, int screen)
	{
		DrawImageScaleByMoveTick(img, x, y, sub, var, a6, ax, ay, trans, op, key, param, curParam, screen, 0);
	}

	/**
	 * An image that grows while the press animation of its button runs (key, param == curParam,
	 * on screen, 0 = any): step percent per tick (default 2).
	 */
	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int sub, int var, int a6, int ax, int ay, int trans,
			PixelOp op, int key, int param, int curParam, int screen, int step)
	{
		int scale = 100;
		if(move_tick < 0 && moveValue == key && param == curParam && (screen == 0 || moveScreen == screen))
			scale += -move_tick * (step > 0 ? step : 2);
		Graph.DrawImageScale(img, x, y, sub, var, a6, scale, scale, ax, ay, trans, 0, op);
	}

	/** A panel of w x h with the pixel alpha alpha (<= 0 opaque), a border and an optional title. */
	static void Panel(int x, int y, int w, int h, int ax, int ay, int fill, int border, int alpha, String title)
	{
		x -= w * ax / 2;
		y -= h * ay / 2;
		if(alpha > 0 && alpha < Graph.ALPHA_MAX)
		{
			PixelOp.set(gPixelOp, 1, alpha, fill);
			Graph.FillRect_Ex(x, y, w, h, 0, 0, 0, gPixelOp);
			gPixelOp.kind = 0;
		}
		else
		{
			Graph.SetColor(fill);
			Graph.FillRect(x, y, w, h, 0, 0);
		}
		Graph.SetColor(border);
		Graph.DrawRect(x, y, w, h, 0, 0);
		Graph.DrawRect(x + 3, y + 3, w - 6, h - 6, 0, 0);
		if(title != null)
			DrawOutlineString(x + w / 2, y + 30, 1, 1, 0xFFFFFFFFL, 0xFF000000L, title, 2, 4);
	}

	/** The popup box (alpha in p8) with its buttons: 10 yes/no, 1 one button, 0 none. */
	public static void DrawPopupWarn(int x, int y, int w, int h, int ax, int ay, int buttons, int titleKind, int alpha, String title)
	{
		Panel(x, y, w, h, ax, ay, 0xFFF2E3C2, 0xFF6B4A2A, alpha, title);
		// the buttons sit on the lower edge, where the callers' TouchSetting puts them (10 yes/no, 1 one button)
		if(buttons != 0 && h > 60)
		{
			int bottom = y - h * ay / 2 + h;
			if(buttons == 10)
			{
				DrawBtnCommString(x - 150, bottom, 0, "예", 16, 0, 0);
				DrawBtnCommString(x + 150, bottom, 0, "아니오", 16, 0, 1);
			}
			else
				DrawBtnCommString(x, bottom, 0, "확인", 16, 0, 0);
		}
	}

	public static void DrawTitleWindow(int x, int y, int w, int h, int ax, int ay, int p6, int p7, int p8, myImage img, String title)
	{
		Panel(x, y, w, h, ax, ay, 0xFF2A3A55, 0xFFD8C48A, 0, title);
		if(img != null)
			Graph.DrawImage(img, x - w * ax / 2 + w / 2, y - h * ay / 2, 0, 0, 0, 1, 1, 0, null);
	}

	public static void DrawCommonPopup(int x, int y, int w, int h, int ax, int ay, int p6, int p7, int p8, int alpha, myImage img,
			Object p11)
	{
		Panel(x, y, w, h, ax, ay, 0xFF1E2A3C, 0xFF9FB6D0, alpha, null);
		if(img != null)
			Graph.DrawImage(img, x - w * ax / 2 + w / 2, y - h * ay / 2 + h / 2, 0, 0, 0, 1, 1, 0, null);
	}

	static final int[] WOOD_COLOR = { 0xFF8A5A2E, 0xFF7A4E28, 0xFF9A6A3A };

	/** The wooden popup board, 660 wide and h high; style picks its shade. */
	public static void DrawWoodCommonPopup(int x, int y, int h, int ax, int ay, int style)
	{
		Panel(x, y, 660, h, ax, ay, WOOD_COLOR[style < 0 || style > 2 ? 0 : style], 0xFF3E2410, 0, null);
	}

	public static void DrawWoodCommonListBar(int x, int y, int h, int ax, int ay)
	{
		DrawWoodCommonListBar(x, y, h, ax, ay, 0, null, null);
	}

	public static void DrawWoodCommonListBar(int x, int y, int h, int ax, int ay, myImage img)
	{
		DrawWoodCommonListBar(x, y, h, ax, ay, 0, img, null);
	}

	/** A list bar 600 wide and h high; the bar image, when given, is stretched over it. */
	public static void DrawWoodCommonListBar(int x, int y, int h, int ax, int ay, int sub, myImage img, Object p7)
	{
		Panel(x, y, 600, h, ax, ay, 0xFFB98A55, 0xFF5A3A1A, 0, null);
		if(img != null)
		{
			int iw = Math.max(1, myImage.getWidth_Image(img, sub)), ih = Math.max(1, myImage.getHeight_Image(img, sub));
			Graph.DrawImageScale(img, x, y, sub, 0, 0, 600 * 100 / iw, h * 100 / ih, ax, ay, 0, 0, null);
		}
	}

	public static void DrawTitleBandString(int x, int y, String s) { DrawTitleBandString(x, y, 1, s); }

	/** The title band image with s on it (font 4 + size). */
	public static void DrawTitleBandString(int x, int y, int size, String s)
	{
		Graph.DrawImage(imgTitleBand, x, y, 0, 0, 0, 1, 1, 0, null);
		DrawOutlineString(x, y, 1, 1, color_titleBand_txt, color_titleBand_outline, s, 2, 3 + size);
	}

	/** A dark bar w wide behind a line of text (through op when given). */
	public static void DrawRoundTextRectHorz(int x, int y, int w, int ax, int ay, PixelOp op)
	{
		if(op == null || op.kind == 0)
		{
			PixelOp.set(gPixelOp_2, 1, 120, 0xff000000);
			op = gPixelOp_2;
		}
		Graph.FillRect_Ex(x, y, w, 44, ax, ay, 0, op);
		if(op == gPixelOp_2)
			gPixelOp_2.kind = 0;
	}

	/** The common button (variant var) with its text; grows while its press animation runs. */
	public static void DrawBtnCommString(int x, int y, int var, String text, int key, int screen, int param)
	{
		DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, var, 0, 1, 1, 0, null, key, param, moveParam, screen);
		DrawOutlineString(x, y, 1, 1, 0xFFFFFFFFL, 0xFF3A2410L, text, 2, CheckChangeMove(key, param, 0) ? 4 : 3);
	}

	/** The common button with text image textId of imgTxtBtnComm. */
	public static void DrawBtnCommString(int x, int y, int var, int textId, int key, int screen, int param)
	{
		DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, var, 0, 1, 1, 0, null, key, param, moveParam, screen);
		DrawImageScaleByMoveTick(imgTxtBtnComm, x, y, textId, 0, 0, 1, 1, 0, null, key, param, moveParam, screen);
	}

	public static void DrawBtnString(int x, int y, myImage img, Object p3, int var, int sub, String text, int key, int param,
			int p9, int p10)
	{
		DrawBtnString(x, y, img, p3, var, sub, text, key, param, p9, p10, 0xFFFFFFFF, 0xFF000000);
	}

	/** Button image (sub, variant) with text in colour / outline colour; grows while pressed. */
	public static void DrawBtnString(int x, int y, myImage img, Object p3, int var, int sub, String text, int key, int param,
			int p9, int p10, int color, int outline)
	{
		DrawImageScaleByMoveTick(img, x, y, sub, var, 0, 1, 1, 0, null, key, param, moveParam, 0);
		DrawOutlineString(x, y, 1, 1, color, outline, text, 2, 4);
	}

	public static void DrawCompensationIcon(int x, int y, int kind, int param, int cnt)
	{
		DrawCompensationIcon(x, y, kind, param, cnt, 0, 0, 0, 0, 0, imgNumber_itemPack, null);
	}

	public static void DrawCompensationIcon(int x, int y, int kind, int param, int cnt, int p5, int p6, int p7, int p8, int p9,
			myImage digits)
	{
		DrawCompensationIcon(x, y, kind, param, cnt, p5, p6, p7, p8, p9, digits, null);
	}

	/** The icon of a reward (kind 2 item: the item's picture, others the reward pack in variant kind) and its count. */
	public static void DrawCompensationIcon(int x, int y, int kind, int param, int cnt, int p5, int p6, int p7, int p8, int p9,
			myImage digits, PixelOp op)
	{
		if(kind == 2)
			Graph.DrawImage(imgItemSkill, x, y, 0, param, 0, 1, 1, 0, op);
		else
			Graph.DrawImageScale(imgRewardItemPack, x, y, 0, kind, 0, 75, 75, 1, 1, 0, 0, op);
		if(cnt > 0)
			Graph.DrawNum(digits != null ? digits : imgNumber_itemPack, x + 30, y + 25, 0, cnt, 2, 1, -2, false);
	}

	/** The reward in the item frame; b draws its count. */
	public static void DrawCompensationRect(int x, int y, int kind, int param, int cnt, boolean b, Object p6)
	{
		Graph.DrawImage(imgItemRectFrame, x, y, 0, 0, 0, 1, 1, 0, null);
		DrawCompensationIcon(x, y, kind, param, b ? cnt : 0);
	}

	/** Frame image, then the gage image cut to cur/max of its width at (dx,dy) inside it. */
	public static void DrawGageAndFrame(int x, int y, myImage frame, int frameIdx, myImage gage, int gageIdx, int dx, int dy, int max,
			int cur, PixelOp op)
	{
		Graph.DrawImage(frame, x, y, frameIdx, 0, 0, 0, 1, 0, op);
		int w = myImage.getWidth_Image(gage, gageIdx), h = myImage.getHeight_Image(gage, gageIdx);
		int fw = max > 0 ? w * Math.min(Math.max(cur, 0), max) / max : 0;
		int fx = x + (myImage.getWidth_Image(frame, frameIdx) - w) / 2 + dx;
		if(fw > 0)
			Graph.DrawImagePart(gage, fx, y + dy, fw, h, 0, 0, gageIdx, 0, 0, 0, 1, 0, op);
	}

	/** As DrawGageAndFrame, the gage filling from the bottom up. */
	public static void DrawGageAndFrameVirt(int x, int y, myImage frame, int frameIdx, myImage gage, int gageIdx, int dx, int dy,
			int max, int cur, PixelOp op)
	{
		Graph.DrawImage(frame, x, y, frameIdx, 0, 0, 1, 2, 0, op);
		int w = myImage.getWidth_Image(gage, gageIdx), h = myImage.getHeight_Image(gage, gageIdx);
		int fh = max > 0 ? h * Math.min(Math.max(cur, 0), max) / max : 0;
		if(fh > 0)
			Graph.DrawImagePart(gage, x + dx, y - dy, w, fh, 0, h - fh, gageIdx, 0, 0, 1, 2, 0, op);
	}

	/**
	 * A bar width wide filled to cur/max with sub-image sub cut in three: left cap capL pixels,
	 * the stretched middle, right cap capR pixels.
	 */
	public static void Draw3DivGageBar(int x, int y, myImage img, int sub, int cur, int max, int width, int capL, int pad, int capR)
	{
		if(img == null || max <= 0)
			return;
		int fill = width * Math.min(Math.max(cur, 0), max) / max;
		if(fill < capL + capR)
			return;
		int w = myImage.getWidth_Image(img, sub), h = myImage.getHeight_Image(img, sub);
		Graph.DrawImagePart(img, x, y, capL, h, 0, 0, sub, 0, 0, 0, 1, 0, null);
		int mid = Math.max(1, w - capL - capR);
		Graph.DrawImageScalePart(img, x + capL, y, mid, h, capL, 0, sub, 0, 0, (fill - capL - capR) * 100 / mid, 100, 0, 1, 0, 0, null);
		Graph.DrawImagePart(img, x + fill - capR, y, capR, h, w - capR, 0, sub, 0, 0, 0, 1, 0, null);
	}

	public static void DrawDivideLine_Horz(int x, int y, int w, long color1, long color2)
	{
		Graph.SetColor(color1);
		Graph.DrawLine(x, y, x + w, y);
		Graph.SetColor(color2);
		Graph.DrawLine(x, y + 1, x + w, y + 1);
	}

	/** A picture scaled to the screen width. */
	public static void DrawPictureFull(myImage img, int x, int y, int ax, int ay, PixelOp op)
	{
		int w = myImage.getWidth_Image(img, 0);
		if(w <= 0)
			return;
		int s = Graph.lcd_w * 100 / w;
		Graph.DrawImageScale(img, x, y, 0, 0, 0, s, s, ax, ay, 0, 0, op);
	}

	/** A picture drawn w x h, turned by angle. */
	public static void DrawPictureFull(myImage img, int x, int y, int ax, int ay, int sub, int w, int h, int angle, int p9, PixelOp op)
	{
		int iw = myImage.getWidth_Image(img, sub), ih = myImage.getHeight_Image(img, sub);
		if(iw <= 0 || ih <= 0)
			return;
		Graph.DrawImageRotateZoom(img, x, y, sub, 0, 0, w * 100 / iw, h * 100 / ih, ax, ay, angle, 0, 0, op);
	}

	/**
	 * The background picture shrunk to scale percent at x,y with the hero's place on it (charX,
	 * charY): yellow while winning (win 0), grey otherwise; it pulses with t.
	 */
	public static void DrawPictureShrink(int x, int y, int scale, int charX, int charY, int win, int t, int thema)
	{
		Graph.CopyImageFrameBufferScale(x, y, 1, 1, scale, scale, 0);
		int w = Graph.lcd_w * scale / 100, h = Graph.lcd_h * scale / 100;
		Graph.SetColor(0xFFFFFFFF);
		Graph.DrawRect(x, y, w, h, 1, 1);
		int r = 4 + (t & 4) / 2;
		Graph.SetColor(win == 0 ? 0xFFFFE040 : 0xFF909090);
		Graph.FillRect(x + (charX - Graph.lcd_cw) * scale / 100, y + (charY - Graph.lcd_ch) * scale / 100, r * 2, r * 2, 1, 1);
	}

	/** A horizontal arrow (dir 3 right, 4 left), moving to and fro when anim != 0. */
	public static void DrawMoveArrow(int dir, int x, int y, int anim)
	{
		int d = anim != 0 ? ((tick >> 1) % 6) : 0;
		if(dir == 4)
			Graph.DrawImage(imgArrowHorz, x - d, y, 0, 0, 0, 1, 1, 1, null);
		else
			Graph.DrawImage(imgArrowHorz, x + d, y, 0, 0, 0, 1, 1, 0, null);
	}

	/** The count of an item in a small badge. */
	public static void DrawItemCheckNum(int x, int y, int n)
	{
		Graph.DrawNum(imgNumber_itemCheck, x, y, 0, n, 1, 1, -1, false);
	}
}
