/*
 * Runs a nine-cell, eight-line slot machine minigame, driven once per frame through Update and
 * Paint. Init resets state and loads images. Update walks gameState (start, run, end) and, while
 * running, the step machine (input, run, result) whose entries and exits are timed by runState and
 * tick. A spin charges eight times the bet, PlayControl and ControlSlotMachineRun roll each cell's
 * reel until all nine stop, then CheckSuccessMission and CheckSlotMachineScore add payouts to
 * pending counters on Applet.slotManager_anim. ControlPreObject drains those counters into the
 * scene over later frames. The nested classes animate the board's light strips and hold each
 * cell's reel, animation and face state.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

/**
 * Owns every cell, popup and light strip of the board; the nested classes are inner classes, so
 * they can reach these constants and images directly.
 */
public class SlotMachineManage_Aqua
{
	/**
	 * Event kinds passed to GameMain.SetEvent; PlayControl raises BIG_SCORE and MISSION_SUCESS
	 * based on the score per unit of bet.
	 */
	public static final int GAME_EFF_POWER_START = 1;
	public static final int GAME_EFF_NO_GAIN = 2;
	public static final int GAME_EFF_MISSION_SUCESS = 3;
	public static final int GAME_EFF_BIG_SCORE = 4;
	public static final int GAME_EFF_COIN_COMPENSATION = 5;
	
	/**
	 * Outer state: START and END each last 15 frames while PaintGame slides the board in or out,
	 * and only RUN accepts input or drives a spin.
	 */
	public static final int GAMESTATE_START				= 0;
	public static final int GAMESTATE_RUN 				= 1;
	public static final int GAMESTATE_END 				= 2;

	/**
	 * Values held in step; SetStepState runs entry logic only for INPUT and RUN, and TouchSetting
	 * builds a different button set for each step.
	 */
	public static final int SLOT_MAC_STEP_START = 0;
	public static final int SLOT_MAC_STEP_INPUT = 1;
	public static final int SLOT_MAC_STEP_RUN = 2;
	public static final int SLOT_MAC_STEP_RESULT = 3;
	
	/**
	 * Values taken by circle_state, which UpdateGame picks from the current step once circle_tick
	 * has expired.
	 */
	public static final int SLOT_CIRCLE_STATE_NORMAL = 0;
	public static final int SLOT_CIRCLE_STATE_RUN = 1;
	public static final int SLOT_CIRCLE_STATE_GOOD = 2;
	public static final int SLOT_CIRCLE_STATE_FIRE = 3;
	
	/**
	 * Icon kinds stored in Slots.slot and in slot_array; kinds below SLOT_ICON_ANIMAL_MAX are
	 * animals, whose image frame is the cell's face, while item, coin and seven use sprite frames.
	 */
	public static final int SLOT_ICON_CRAB = 0;
	public static final int SLOT_ICON_JELLYFISH = 1;
	public static final int SLOT_ICON_PENGUIN = 2;
	public static final int SLOT_ICON_DOLPHIN = 3;
	public static final int SLOT_ICON_STARFISH = 4;
	public static final int SLOT_ICON_BLOWFISH = 5;
	public static final int SLOT_ICON_ITEM = 6;
	public static final int SLOT_ICON_COIN = 7;
	public static final int SLOT_ICON_7 = 8;
	public static final int SLOT_ICON_MAXNUM = 9;
	public static final int SLOT_ICON_ANIMAL_MAX = 6;

	/**
	 * Face values double as the image frame index DrawSlot uses for animal icons; ChangeFace gives
	 * each face a different lifetime.
	 */
	public static final int SLOT_FACE_NORMAL = 0;
	public static final int SLOT_FACE_SURPRISE = 1;
	public static final int SLOT_FACE_SMILE = 2;
	public static final int SLOT_FACE_ANI = 3;
	public static final int SLOT_FACE_MAXNUM = 4;

	/**
	 * Length of slot_array; every cell's reel is that strip, so one full turn is 51 × 142 = 7242
	 * pixels of slotLength.
	 */
	public static final int SLOT_MACHINE_ARRAY_NUM = 51;
	/**
	 * Nine cells in a 3×3 grid, indexed row by row from top left, and eight paylines defined in
	 * slot_chk_order.
	 */
	public static final int SLOT_MACHINE_HOLL_MAX = 9;
	public static final int SLOT_MACHINE_LINE_MAX = 8;
	public static final int SLOT_MACHINE_ONE_WIDTH = 168;
	/**
	 * Pixel height of one reel entry; stops snap slotLength to multiples of it, and the reel clip
	 * is four pixels shorter.
	 */
	public static final int SLOT_MACHINE_ONE_HEIGHT = 142;

	/**
	 * Mission kinds, indexed into slot_mission_multy and mapped to an icon kind by
	 * CheckSuccessMission and DrawMissionIcon.
	 */
	public static final int SLOT_MISSION_KIND_COLLECT_7_3 = 0;
	public static final int SLOT_MISSION_KIND_COLLECT_7_2 = 1;
	public static final int SLOT_MISSION_KIND_COLLECT_ITEM = 2;
	public static final int SLOT_MISSION_KIND_COLLECT_BLOWFISH = 3;
	public static final int SLOT_MISSION_KIND_COLLECT_STARFISH = 4;
	public static final int SLOT_MISSION_KIND_COLLECT_DOLPHIN = 5;
	public static final int SLOT_MISSION_KIND_COLLECT_PENGUIN = 6;
	public static final int SLOT_MISSION_KIND_COLLECT_JELLYFISH = 7;
	public static final int SLOT_MISSION_KIND_MAXNUM = 8;
	
	/**
	 * Cell animation states; Slots.ChangeState gives each one its length in frames and Slots.Draw
	 * decides how it is drawn.
	 */
	public static final int SLOT_STATE_NORMAL = 0;
	public static final int SLOT_STATE_SHINE = 1;
	public static final int SLOT_STATE_EXPAND = 2;
	public static final int SLOT_STATE_SHRINK = 3;
	public static final int SLOT_STATE_BOMB = 4;
	public static final int SLOT_STATE_ROTATE = 5;

	/**
	 * Gauge capacity: ControlPreObject turns each full 200 points into one pending item and keeps
	 * the excess.
	 */
	public static final int POWER_GAGE_MAX = 200;
	
	/**
	 * Pixel offsets of the nine cells as x,y pairs, cell i at [2i] and [2i+1], relative to the
	 * board centre that sits 691 pixels above the screen bottom.
	 */
	static short[] slotDistOffset =
	{
		-190, -167,
		0, -167,
		190, -167,
		-190, 0,
		0, 0,
		190, 0,
		-190, 167,
		0, 167,
		190, 167,
	};
	/**
	 * Arrow and line-light positions for paylines 0 to 7, in the same order as slot_chk_order:
	 * rows on the left edge, the two diagonals at the left corners, columns along the top.
	 */
	static short[] slotBetDistOffset =
	{
		-299, 0,
		-299, -166,
		-299, 167,
		-299, -257,
		-299, 252,
		-190, -275,
		-1, -275,
		188, -275,
	};
	/**
	 * Reward multiplier for each mission kind, read by index through GetMissionKind; for example,
	 * COLLECT_7_2 gives 4 and each animal kind gives 2.
	 */
	static byte[] slot_mission_multy =
	{
		3,
		4,
		3,
		2,
		2,
		2,
		2,
		2,
		2,
	};
	
	/**
	 * The single reel strip all nine cells read from; a cell stopped at slotLength L shows
	 * slot_array[(L mod 7242) / 142], and SLOT_ICON_7 (8) appears at index 0 only.
	 */
	static byte[] slot_array =
	{
		8, 5, 3, 0, 6, 1, 4, 7, 2,
		0, 3, 5, 1, 2, 0, 4, 1, 3,
		6, 2, 1, 0, 4, 5, 3, 0, 2,
		1, 7, 4, 0, 3, 5, 2, 1, 0,
		6, 0, 4, 2, 1, 3, 5, 0, 2,
		1, 4, 3, 0, 1, 2,
	};
	
	/**
	 * Cell triples for each payline; entry 0 is the line head, which alone decides whether
	 * CheckSlotMachineScore and CheckSuccessMission look at the line.
	 */
	static byte[][] slot_chk_order = 
	{
		{ 3, 4, 5 },
		{ 0, 1, 2 },
		{ 6, 7, 8 },
		{ 0, 4, 8 },
		{ 6, 4, 2 },
		{ 0, 3, 6 },
		{ 1, 4, 7 },
		{ 2, 5, 8 },
	};

	/**
	 * Payout per unit of bet, indexed by how many sevens (or coins) are on the board; for example,
	 * 3 sevens at bet 2 give 100 × 2 = 200. Index 0 is never read for pay because a count of zero
	 * is skipped.
	 */
	static int[] slot_icon_chip_7 =
	{
		5, 20, 50, 100, 500, 1000, 5000, 10000, 100000,
	};
	/**
	 * Line payout per unit of bet, indexed by icon kind; the item entry is the number of items for
	 * a full item line.
	 */
	static int[] slot_icon_chip_line =
	{
		10, 15, 20, 30, 40, 60, 10, 1000, 5000,
	};
	static int SLOT_ICON_CHIP_ALL_ANIMAL = 100;
	static int SLOP_ICON_CHIP_ITEM_2 = 2;
	/**
	 * Per-line bet for each bet index; a spin bets all eight lines, so index 2 costs 3 × 8 = 24
	 * coins.
	 */
	public static long[] bettingChip = {1L, 2L, 3L, 4L, 5L, 6L};
	/**
	 * Minimum coin balance needed to select each bet index; index 0 needs nothing, index 3 needs
	 * 10000.
	 */
	public static long[] checkBetBaseMoney = {0L, 1000L, 5000L, 10000L, 50000L, 100000L};

	/**
	 * Running total of coins taken by spins, always zero or negative because ConsumeCoinBySlot
	 * only adds negative amounts.
	 */
	public long stageStackChip;
	
	/**
	 * These four mission fields hold values packed by ClbUtil.PackValueCipher with
	 * Applet.testValue, so they must be read and written only through the Get/Set pairs below.
	 */
	private byte mission_kind;
	private byte mission_multy;
	private short mission_bSuccess;
	private byte missionApplyMulty;
	/**
	 * Winning lines per icon kind for the current spin; SetStepState clears it when a spin starts.
	 */
	public byte[] iconCnt = new byte[SLOT_ICON_MAXNUM];
	/**
	 * Icon kind of each winning line this spin, or -2 for a line headed by two items; the first
	 * sameLineCnt entries are valid.
	 */
	public int[] sameLineKind = new int[SLOT_MACHINE_LINE_MAX];
	/**
	 * Payline index of each winning line, parallel to sameLineKind; DrawSlot uses it to light
	 * lines and position arrows.
	 */
	public byte[] sameLine = new byte[SLOT_MACHINE_LINE_MAX];
	/**
	 * Cell counts of sevens, animals and coins on the stopped board, not line counts.
	 */
	public byte iconCnt_7;
	public byte iconCnt_animal;
	public byte iconCnt_coin;
	public byte sameLineCnt;
	
	/**
	 * Cells that snapped to a stop during the current spin, reset at spin start.
	 */
	public int slotStopcnt;
	public int slotSpeedState;
	
	/**
	 * Bet on each of the eight lines; SlotBattingChange writes the same value to all of them, and
	 * a line can win only while its entry is above zero.
	 */
	public int[] slotLineBatCnt = new int[SLOT_MACHINE_LINE_MAX];

	/**
	 * Cells released into spinning this spin; the first release plays the spin sound.
	 */
	public int slotRunCount;

	public int gameState;
	public int gameRunState;
	public int menuSelect;
	
	/**
	 * Frames since the last runState change; it advances only while the event system allows
	 * automatic processing, so step timing and auto spin pause during events.
	 */
	public int tick;
	/**
	 * Total spins; SpinSlot saves on every fifth one.
	 */
	public int runCount;
	/**
	 * When nonzero, winning spins return straight to input instead of showing the result, and
	 * DrawSlotBoard shows the spin counter.
	 */
	public int testInfinityRun;
	/**
	 * Winning spins so far; from 3 on, DrawSlot animates arrows for winning lines instead of
	 * showing all eight dimmed arrows.
	 */
	public int successCount;

	/**
	 * Current step and the step queued by PushStepState, which UpdateGame applies once runState 2
	 * has lasted more than 5 ticks.
	 */
	public byte step;
	public byte stepNext;
	/**
	 * 1 while a step is entering (cleared to 0 after 5 ticks), 0 when settled, 2 while leaving; in
	 * the run step, 2 also means all reels have stopped.
	 */
	public int runState;
	/**
	 * Result popup timer: 0 when closed, counts up from 1 while open, set to -15 on close and
	 * counted up to 0, when touch buttons are rebuilt; viewRuleTick works the same way for the
	 * rule popup.
	 */
	public int resultDetail;
	public int viewRuleTick;
	
	public byte circle_state;
	public byte circle_before_step;
	public int circle_tick;
	
	/**
	 * Successful missions; CheckSuccessMission adds one for each success.
	 */
	public short mission_cycle_count;
	/**
	 * Entries into the input step since the mission last changed; a sixth entry forces a new
	 * mission even without success.
	 */
	public int mission_run_tick;
	/**
	 * Frames since the mission last changed; DrawMissionSlot plays its slide transition while this
	 * is below 10.
	 */
	public int mission_tick;
	public byte mission_before_kind;
	
	public int powerUiX;
	public int powerUiY;
	/**
	 * Animal, coin and item gains of the current spin, filled by CheckSlotMachineScore and shown
	 * in the result popup.
	 */
	public int curAddAmimalCnt;
	public int curAddCoinCnt;
	public int curAddItemCnt;
	
	public byte press_key;
	public byte press_tick;
	/**
	 * Frames spent in the current gameState, reset by ChangeGameState and driving the 15-frame
	 * start and end transitions.
	 */
	public int gameState_tick;
	public int luckCnt;

	/**
	 * Countdowns set when the bet changes: viewtick_bat shakes the bet number for 10 frames and
	 * viewtick_line holds back the line arrows for 60.
	 */
	public int viewtick_bat;
	public int viewtick_line;
	/**
	 * Frames since the spin started; cell i begins its wind-up i frames after cell 0.
	 */
	public int runStartTick;
	/**
	 * Countdown from 80 for the error banner; DrawErrorLine uses it for the grow-in, hold and
	 * shrink-out phases.
	 */
	public int tick_errorLineView;
	public String errorStr = null;

	/**
	 * Light strips around the board, positioned in Init.
	 */
	public BoardEffectControl effectControl = new BoardEffectControl();
	/**
	 * One reel per cell, created once in the constructor and reused by every Init.
	 */
	public Slots[] slots = new Slots[SLOT_MACHINE_HOLL_MAX];
	
	public myImage img_board;
	public myImage img_cell;
	public myImage img_cellEff_rotate;
	public myImage img_cellEff_shine;
	public myImage img_matchLineLight;
	public myImage img_lineArrow;
	public myImage img_lightArrowRight;
	public myImage img_lightArrowVirt[] = new myImage[3];
	public myImage[] img_icon = new myImage[SLOT_ICON_MAXNUM];
	public myImage[] img_icon_sm = new myImage[SLOT_ICON_MAXNUM];
	
	public myImage img_btnHelp;
	public myImage img_btnClr;
	public myImage img_iconMission;
	public myImage img_iconPower;
	public myImage img_btnItem;
	public myImage img_btnAuto;
	public myImage img_btnBat;
	public myImage img_btnSpin;
	public myImage img_btnDetail;
	public myImage img_gagePower;	
	public myImage img_lightBoard;
	public myImage imgNumSlotBat;
	public myImage imgNumMissionMul;
	public myImage imgNumDigit;
	public myImage imgExplain;
	/**
	 * Auto spin flag, toggled by key 0; PlayControl clears it when a spin cannot be paid.
	 */
	public boolean bAutoMode;
	
	/**
	 * Countdowns that drive short animations: gauge flash, pop of the animal and coin pending
	 * counters, and a 10-frame lift of the enemy money text after damage.
	 */
	public int powerGageChangeTick;
	public int animalPrepAniCnt;
	public int coinPreAniCnt;
	public int enemyMoneyChangeTick;
	
	/**
	 * Creates the nine reels up front, so every later method can assume slots[i] is non-null.
	 */
	public SlotMachineManage_Aqua()
	{
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
		{
			slots[i] = new Slots();
		}
	}
	
	/**
	 * Stores the kind packed with Applet.testValue; the raw field has no direct meaning, so any
	 * code reading it must go through GetMissionKind.
	 */
	public void SetMissionKind(byte missionKind)
	{
		mission_kind = ClbUtil.PackValueCipher(Applet.testValue, missionKind);
	}
	
	public byte GetMissionKind()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, mission_kind);
	}
	public void SetMissionMulty(byte missionMulty)
	{
		mission_multy = ClbUtil.PackValueCipher(Applet.testValue, missionMulty);
	}
	
	public byte GetMissionMulty()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, mission_multy);
	}
	
	public void SetMissionSuccess(short bSuccess)
	{
		mission_bSuccess = ClbUtil.PackValueCipher(Applet.testValue, bSuccess);
	}
	
	public short GetMissionSuccess()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, mission_bSuccess);
	}
	
	public void SetMissionApplyMulty(byte missionAplyMulty)
	{
		missionApplyMulty = ClbUtil.PackValueCipher(Applet.testValue, missionAplyMulty);
	}
	
	public byte GetMissionApplyMulty()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionApplyMulty);
	}

	/**
	 * Resets a session. Pending counters and mission come first, the bet index is clamped to what
	 * the balance allows before ApplyBettingUp and SlotBattingChange copy the bet to all lines,
	 * reels get random stops, and the input step is entered, which also counts mission_run_tick up
	 * to 1. Images load last. Always returns true.
	 */
	public boolean Init(int param)
	{
		Applet.slotManager_anim.SetPowerGagePreCnt(0);
		Applet.slotManager_anim.SetCoinPreCnt(0);
		Applet.slotManager_anim.SetItemPreCnt(0);
		ClbUtil.PackCipherIntArrayMemset(Applet.testValue, Applet.slotManager_anim.animalPreCnt, 0, 0,
				Applet.slotManager_anim.animalPreCnt.length);
		// Draws a mission kind 0 to 7 and takes its multiplier from slot_mission_multy; success is
		// cleared and the applied multiplier starts at 1.
		SetMissionKind((byte)ClbUtil.Rand(SLOT_MISSION_KIND_MAXNUM));
		SetMissionMulty(slot_mission_multy[GetMissionKind()]);
		SetMissionSuccess((short)0);
		SetMissionApplyMulty((byte)1);
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
		{
			slots[i].Init();
		}
		// Picks the strip colour: 70 percent LIGHT_KIND_YELLOW (1), otherwise green.
		int lightKind = ClbUtil.Rand(100) < 70 ? 1 : 0;
		// Left strip, right strip and top bar, each as centre x, centre y, width and height;
		// BoardEffectControl.Paint later offsets them by the board's slide.
		effectControl.SetPosition(Graph.lcd_cw - 331, Graph.lcd_h - 694, 32, 560,
				Graph.lcd_cw + 331, Graph.lcd_h - 694, 32, 560,
				Graph.lcd_cw, Graph.lcd_h - 1056, 702, 129);
		effectControl.init(lightKind);
		tick = 0;
		runCount = 0;
		successCount = 0;
		animalPrepAniCnt = 0;
		coinPreAniCnt = 0;
		press_tick = 0;
		luckCnt = 1;
		circle_state = SLOT_CIRCLE_STATE_FIRE;
		circle_tick = 40;
		circle_before_step = 0;
		mission_cycle_count = 0;
		mission_run_tick = 0;
		mission_tick = 10;
		mission_before_kind = 0;
		powerGageChangeTick = 0;
		enemyMoneyChangeTick = 0;
		viewtick_bat = 10;
		viewtick_line = 60;
		stageStackChip = 0L;
		bAutoMode = false;
		powerUiX = Graph.lcd_cw - 100;
		powerUiY = Graph.lcd_ch + 100;
		errorStr = "";
		tick_errorLineView = 0;
		testInfinityRun = 0;
		// Drops an unaffordable saved bet index to the highest one the coin balance covers, before
		// ApplyBettingUp clamps it again.
		if (CheckBatIndexEnable(Applet.slotManager_anim.GetBatIndex()) == false)
		{
			Applet.slotManager_anim.SetBatIndex((byte)BatMaxIndex());
		}
		ApplyBettingUp();
		SlotBattingChange();
		SlotInitNormal(true);
		SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
		ChangeGameState(GAMESTATE_START);
		LoadResource(0);
		return true;
	}
	
	/**
	 * Screen x of a cell's centre; for example, cell 5 is at lcd_cw + 190.
	 */
	public int GetSlotPosX(int idx)
	{
		return Graph.lcd_cw + slotDistOffset[(idx << 1)];
	}
	
	/**
	 * Screen y of a cell's centre, measured from 691 above the screen bottom; for example, cell 0
	 * is at lcd_h − 858.
	 */
	public int GetSlotPosY(int idx)
	{
		return Graph.lcd_h - 691 + slotDistOffset[(idx << 1) + 1];
	}
	
	public int GetPowerGageStartPosX() { return Graph.lcd_cw - 304; }
	/**
	 * Right end of the filled part of the power gauge, used as the target of seven flights; the
	 * count is capped at POWER_GAGE_MAX, so at 100 of 200 the point is half the gauge width past
	 * the start.
	 */
	public int GetPowerGagePosX() 
	{
		int gagex = Graph.lcd_cw - 304; 

		int cnt = Applet.slotManager_anim.GetPowerGageCnt();
		
		return gagex + myImage.getWidth_Image(img_gagePower, 0) * (cnt > POWER_GAGE_MAX ? POWER_GAGE_MAX : cnt) / POWER_GAGE_MAX;
	}
	
	public int GetPowerGagePosY()
	{
		return Graph.lcd_h - 343;
	}
	
	/**
	 * Targets for coin and animal flights, matching where DrawSlotBoard draws the pending coin and
	 * animal counters (±100 from centre, 1090 above the bottom).
	 */
	public int GetCoinPreX()
	{
		return Graph.lcd_cw + 100;
	}
	
	public int GetCoinPreY()
	{
		return Graph.lcd_h - 1090;
	}
	
	public int GetAnimalPreX()
	{
		return Graph.lcd_cw - 100;
	}
	
	public int GetAnimalPreY()
	{
		return Graph.lcd_h - 1090;
	}
	
	public int GetStepState()
	{
		return step;
	}
	
	/**
	 * Sets the step and restarts tick through ChangeRunState, then runs entry logic when _state is
	 * 1. Entering input resets cells and may rotate the mission. Entering run clears every
	 * per-spin counter. Touch buttons are always rebuilt last, because the button set depends on
	 * step.
	 */
	public void SetStepState(int _step, int _state, int param)
	{
		step = (byte)_step;
		ChangeRunState(_state);

		if (_step == SLOT_MAC_STEP_INPUT && _state == 1)
		{
			for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
			{
				slots[i].Init();
			}
			// Counts input entries; success or a sixth entry picks a fresh mission, remembers the
			// old one for the slide animation and restarts mission_tick at 0.
			mission_run_tick += 1;
			if (GetMissionSuccess() == 1
				|| mission_run_tick  > 5)
			{
				SetMissionSuccess((short)0);
				mission_run_tick = 0;
				mission_tick = 0;
				mission_before_kind = GetMissionKind();
				SetMissionKind((byte)ClbUtil.Rand(SLOT_MISSION_KIND_MAXNUM));
				SetMissionMulty(slot_mission_multy[GetMissionKind()]);
				Sound.SetEf(12);
			}
		} else if (_step == SLOT_MAC_STEP_RUN && _state == 1)
		{
			// Clears per-spin totals and line records so scoring starts from zero, and resets the
			// applied multiplier to 1 until CheckSuccessMission raises it.
			curAddAmimalCnt = curAddCoinCnt = curAddItemCnt = 0;
			iconCnt_7 = iconCnt_animal = iconCnt_coin = 0;
			sameLineCnt = 0;
			ClbUtil.memset(iconCnt, 0, 0, SLOT_ICON_MAXNUM);
			ClbUtil.memset(sameLine, 0, 0, SLOT_MACHINE_LINE_MAX);
			slotStopcnt = 0;
			SetMissionApplyMulty((byte)1);
			
			// A mission that succeeded on the previous spin is replaced before the new spin, so
			// one mission cannot pay twice.
			if (GetMissionSuccess() == 1)
			{
				SetMissionSuccess((short)0);
				mission_run_tick = 0;
				mission_tick = 0;
				mission_before_kind = GetMissionKind();
				SetMissionKind((byte)ClbUtil.Rand(SLOT_MISSION_KIND_MAXNUM));
				SetMissionMulty(slot_mission_multy[GetMissionKind()]);
				Sound.SetEf(12);
			}
			// Init sets every cell's slotRunTime to -10, the waiting value PlayControl's stagger
			// looks for; slotLength is kept, so each reel continues from its last stop.
			for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
			{
				slots[i].Init();
			}
			slotRunCount = 0;
			runStartTick = 0;
		}
		TouchSetting(0, 0);
	}
	
	/**
	 * Forces the saved bet index into 0..5, lowers it to the highest affordable index if needed
	 * and sets the bet from bettingChip; for example, index 4 with 20000 coins becomes index 3
	 * with bet 4.
	 */
	public void ApplyBettingUp()
	{
		if (Applet.slotManager_anim.GetBatIndex() < 0)
		{
			Applet.slotManager_anim.SetBatIndex((byte)0);
		} else if (Applet.slotManager_anim.GetBatIndex() >= bettingChip.length)
		{
			Applet.slotManager_anim.SetBatIndex((byte)(bettingChip.length - 1));
		}

		if (CheckBatIndexEnable(Applet.slotManager_anim.GetBatIndex()) == false)
		{
			int idx = BatMaxIndex();
			Applet.slotManager_anim.SetBatIndex((byte)idx);
		}
		Applet.slotManager_anim.SetBatCnt((int)bettingChip[Applet.slotManager_anim.GetBatIndex()]);
	}
	
	/**
	 * Restarts gameState_tick for the transition; entering END calls Applet.SaveFile for slots 3
	 * and 14 before the 15-frame slide-out.
	 */
	public void ChangeGameState(int _state)
	{
		gameState = _state;
		gameState_tick = 0;
		if (_state == GAMESTATE_END)
		{
			Applet.SaveFile(3, 0, 0);
			Applet.SaveFile(14, 0, 0);
		}
	}

	/**
	 * Queues a step change instead of applying it: runState 2 starts a 5-tick exit, after which
	 * UpdateGame calls SetStepState(stepNext, 1, 0).
	 */
	public void PushStepState(int _step)
	{
		stepNext = (byte)_step;
		ChangeRunState(2);
	}
	
	public void ChangeRunState(int _state)
	{
		runState = _state;
		tick = 0;
	}
	
	/**
	 * Gives every cell a random stop on the strip, aligned to a cell boundary, and marks it
	 * stopped with -100 (below the -50 that ControlSlotMachineRun and DrawSlot treat as stopped);
	 * the symbol is read from the same index so it matches what DrawSlot shows.
	 */
	public void SlotInitNormal(boolean bSound)
	{
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
		{
			slots[i].slotRunTime = -100;
			int r = ClbUtil.Rand(SLOT_MACHINE_ARRAY_NUM);
			slots[i].slotLength = r * SLOT_MACHINE_ONE_HEIGHT;
			slots[i].slot = slot_array[r];
		}
		
		if (bSound)	Sound.play(56, 0, true, 16);
	}
	
	public void Paint()
	{
		PaintGame();
	}
	
	/**
	 * Returns 1 once END has lasted more than 15 frames, after freeing the images and without
	 * running UpdateGame that frame; otherwise it advances the start transition, runs UpdateGame
	 * and returns 0.
	 */
	public int Update()
	{
		++gameState_tick;
		switch (gameState)
		{
		case GAMESTATE_START:
		{
			if (gameState_tick > 15)
			{
				ChangeGameState(GAMESTATE_RUN);
			}
		} break;
		case GAMESTATE_END:
		{
			if (gameState_tick > 15)
			{
				FreeResource(0);
				return 1;
			}
		} break;
		}
		UpdateGame();
		
		return 0;
	}
	
	/**
	 * Per-frame logic in a fixed order: runState exits, timers, popup counters, strip effects,
	 * pending drops, scene, flying effects, game events, cell animations, and finally PlayControl,
	 * whose return value is passed back.
	 */
	public int UpdateGame()
	{
		if (runState == 1)
		{
			// Exit handling here is one frame behind PlayControl: when tick reaches 6 in the run
			// step with runState 2, PlayControl scores and changes the step in that same frame,
			// before this check could call SetStepState(stepNext).
			if (tick > 5)
			{
				runState = 0;
			}
		} else if (runState == 2)
		{
			if (tick > 5)
			{
				SetStepState(stepNext, 1, 0);
			}
		}
		// tick advances only when the event system allows automatic processing, so spin stagger,
		// step exits and auto spin all pause during events.
		if (Applet.gameEvent.evtAction.CheckAutoProcess(Applet.gameEvent))
		{
			++tick;
		}
		++mission_tick;		
		if (press_tick > 0)
		{
			press_tick--;
		}
		if (animalPrepAniCnt > 0)
		{
			animalPrepAniCnt--;
		}
		if (coinPreAniCnt > 0)
		{
			coinPreAniCnt--;
		}
	
		if (powerGageChangeTick > 0)
		{
			powerGageChangeTick--;
		}
		if (enemyMoneyChangeTick > 0)
		{
			enemyMoneyChangeTick--;
		}
		if (viewtick_bat > 0)
		{
			viewtick_bat--;
		}
		if (viewtick_line > 0)
		{
			viewtick_line--;
		}
		// Positive popup counters keep counting up while open; a closing counter runs from -15 up
		// to 0, and touch buttons are rebuilt the frame it reaches 0.
		if (resultDetail != 0)
		{
			++resultDetail;
			if (resultDetail == 0)
			{
				TouchSetting(0, 0);
			}
		}
		if (viewRuleTick != 0)
		{
			++viewRuleTick;
			if (viewRuleTick == 0)
			{
				TouchSetting(0, 0);
			}
		}
		
		// circle_tick keeps going negative between changes, so a step change is picked up on the
		// first frame after the countdown expires.
		if (--circle_tick <= 0)
		{
			if (step != circle_before_step)
			{
				circle_before_step = step;
				if (step == SLOT_MAC_STEP_INPUT)
				{
					circle_state = SLOT_CIRCLE_STATE_NORMAL;
					circle_tick = 3;
				} else if (step == SLOT_MAC_STEP_RUN)
				{
					circle_state = SLOT_CIRCLE_STATE_RUN;
					circle_tick = 5;
				} else if (step == SLOT_MAC_STEP_RESULT)
				{
					circle_state = SLOT_CIRCLE_STATE_FIRE;
					circle_tick = 20;
				}
			}
		}
		// While the player waits or reels spin, an active light pattern is cancelled with
		// probability tick/200 each frame; once tick reaches 200 it is cancelled on the next
		// frame.
		if (effectControl.pattern != 0
			&& 
			(step == SLOT_MAC_STEP_INPUT || step == SLOT_MAC_STEP_RUN)
			)
		{
			if (ClbUtil.Rand(200) < tick)
			{
				effectControl.SetPattern(0, -1, 0, 0, 0);
			}
		}
		if (tick_errorLineView != 0)
		{
			--tick_errorLineView;
		}
		
		effectControl.Update();
		ControlPreObject();
		Applet.sceneControl_aqua.Update();
		Applet.moveApplyEffect.UpdateMoveApplyEffect();
		if (Applet.gameEvent.eventCnt > 0)
		{
			if (Applet.gameEvent.Run())
			{
				TouchSetting(0, 0);
			}
		}
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
		{
			slots[i].Update();
		}
		return PlayControl();
	}
	
	/**
	 * Clears and rebuilds all touch buttons for the current screen and adds none outside the run
	 * state. Button ids are the key codes InputKey checks: 17 close, 10 help, 21 sound, 0 auto, 14
	 * and 15 bet down and up, 16 spin, 13 details, 1 full-screen tap.
	 */
	public void TouchSetting(int wParam, int lParam)
	{
		TouchScreen.initTouch();
		if (gameState != GAMESTATE_RUN) return;
		
		int slot_board_pos_y = Graph.lcd_h;
		if (resultDetail > 0)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,  Graph.lcd_cw, (slot_board_pos_y -= 350) + 280,  300, 80,  1,  1,  0,  0);
			TouchScreen.mTouchArea[0].init();
			// The detail popup scrolls only beyond 4 rows, 70 pixels per extra row; for example, 6
			// rows allow a drag down to -140.
			if (CountResultDetailLine() > 4)
			{
				TouchScreen.mTouchArea[0].SetTouchDragArea(0,  Graph.lcd_cw,  720,  600,  300, 1,  0,  0,  0);
				TouchScreen.mTouchArea[0].minmax_height.x = -((CountResultDetailLine() - 4) * 70);
				TouchScreen.mTouchArea[0].minmax_height.y = 0;
				TouchScreen.touchArea_count = 1;
			}
		} else if (viewRuleTick > 0)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,  Graph.lcd_cw, (slot_board_pos_y -= 350) + 290,  300, 80,  1,  1,  0,  0);
			TouchScreen.mTouchArea[0].init();
			TouchScreen.mTouchArea[0].SetTouchDragArea(0,  Graph.lcd_cw,  Graph.lcd_h - 1030,  630,  904, 1,  0,  0,  0);
			TouchScreen.mTouchArea[0].minmax_height.x = -2500;
			TouchScreen.mTouchArea[0].minmax_height.y = 0;
			TouchScreen.touchArea_count = 1;
		} else
		{
			// While spinning only the auto and sound buttons exist, so a running spin cannot be
			// paid for again or have its bet changed.
			if (step == SLOT_MAC_STEP_INPUT)
			{
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(0,  Graph.lcd_cw - 273, slot_board_pos_y -25 ,  90, 100,  1,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,  Graph.lcd_cw + 250, slot_board_pos_y -20 ,  150, 150,  1,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(10,  Graph.lcd_cw - 322, slot_board_pos_y -1065 ,  55, 55,  1,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,  Graph.lcd_cw + 322, slot_board_pos_y -1065 ,  55, 55,  1,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(14,  Graph.lcd_cw - 110, slot_board_pos_y -25 ,  100, 110,  2,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(15,  Graph.lcd_cw + 135, slot_board_pos_y -25 ,  100, 110,  2,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(21,  Graph.lcd_cw - 275, slot_board_pos_y -1094 ,  55, 55, 1,  1,  0,  0);
				
			} else if (step == SLOT_MAC_STEP_RUN)
			{
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(0,  Graph.lcd_cw - 273, slot_board_pos_y -25 ,  90, 100,  1,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(21,  Graph.lcd_cw - 275, slot_board_pos_y -1094 ,  55, 55, 1,  1,  0,  0);
			} else if (step == SLOT_MAC_STEP_RESULT)
			{
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(0,  Graph.lcd_cw - 273, slot_board_pos_y -25 ,  90, 100,  1,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,  Graph.lcd_cw + 250, slot_board_pos_y -20 ,  150, 150,  1,  2,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13,  Graph.lcd_cw + 250, slot_board_pos_y -224 ,  150, 70,  1,  1,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(10,  Graph.lcd_cw- 322, slot_board_pos_y -1065 ,  55, 55,  1,  2,  0,  0);
				// A full-screen button lets any tap in the result step return to input; it is
				// added after the specific buttons, which InputKey checks first.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(1,  Graph.lcd_cw, Graph.lcd_ch,  Graph.lcd_w, Graph.lcd_h,  1,  1,  0,  0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(21,  Graph.lcd_cw - 275, slot_board_pos_y -1094 ,  55, 55, 1,  1,  0,  0);
			}
		}
	}
	
	/**
	 * Handles the pressed key in priority order: game events, then an open popup (which swallows
	 * every key), then the auto toggle, then step-specific keys. Returns false only when there is
	 * no key, the game is not running, or the step is leaving; otherwise it resets the key and
	 * returns true.
	 */
	public boolean InputKey(int wParam)
	{
		if (Applet.keyInput == 0) return false;
		
		if (gameState != GAMESTATE_RUN)
		{
			Applet.KeyPressReset();
			return false;
		}
		if (Applet.gameEvent.eventCnt > 0)
		{
			if (Applet.gameEvent.InputKey(Applet.keyInput))
			{
				Applet.KeyPressReset();
				return true;
			}
		}
		
		if (resultDetail != 0)
		{
			// A popup can be closed only after it has been open 15 frames, so the opening slide
			// finishes first; -15 starts the closing slide.
			if (resultDetail >= 15 && Applet.KeyPressCheck(17))
			{
				Applet.ChangeMoveTick(-5, 17);
				resultDetail = -15;
			}
			Applet.KeyPressReset();
			
			return true;
		} else if (viewRuleTick != 0)
		{
			if (viewRuleTick >= 15 && Applet.KeyPressCheck(17))
			{
				Applet.ChangeMoveTick(-5, 17);
				viewRuleTick = -15;
			}
			Applet.KeyPressReset();
			
			return true;
		}
		if (Applet.KeyPressCheck(0))
		{
			Applet.ChangeMoveTick(-5, 0, false);
			bAutoMode = bAutoMode == true ? false : true;
			Sound.SetEf(bAutoMode == true ? 35 : 1);
			Applet.KeyPressReset();
			return true;
		}

		// Keys other than auto are ignored while the step is leaving, so a spin cannot start
		// during the 5-tick exit.
		if (runState == 2)
		{
			return false;
		}
		switch (step)
			{
			case SLOT_MAC_STEP_INPUT:
			case SLOT_MAC_STEP_RESULT:
				{	
					if (InputBaseBtn())
					{
						Applet.KeyPressReset();
						return true;		
					}
					if (step == SLOT_MAC_STEP_RESULT)
					{
						// In the result step, keys wait 10 ticks so the result is seen before a
						// new spin, the detail popup or a return to input.
						if (tick > 10)
						{
							if (Applet.KeyPressCheck(16))
							{
								SpinSlot();
							} else if (Applet.KeyPressCheck(13))
							{
								resultDetail = 1;
								Applet.ChangeMoveTick(-5, 13);
								TouchSetting(0, 0);
							} else if (Applet.KeyPressCheck(1))
							{
								SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
							}
						}
					} else
					{
						if (PressInput() > 0)
						{
							return true;
						}
					}
				}
				break;
			}
		Applet.KeyPressReset();
		return true;
	}

	/**
	 * Loads every image only while img_board is null; FreeResource nulls all of them, so a later
	 * Init reloads cleanly. Always returns true.
	 */
	public boolean LoadResource(int _state)
	{
		if (img_board == null)
		{
			img_board = ClbLoader.CreateImage(600);
			img_cell = ClbLoader.CreateImage(601,  15,  0);
			img_cellEff_rotate = ClbLoader.CreateImage(636);
			img_cellEff_shine = ClbLoader.CreateImage(637);
			img_matchLineLight = ClbLoader.CreateImage(622,  255,  0);
			img_btnHelp = ClbLoader.CreateImage(634);
			img_btnClr= ClbLoader.CreateImage(635);
			img_iconPower = ClbLoader.CreateImage(631);
			img_iconMission = ClbLoader.CreateImage(630);
			img_btnItem = ClbLoader.CreateImage(633);
			img_btnAuto = ClbLoader.CreateImage(625,  15,  0);
			img_btnBat = ClbLoader.CreateImage(626,  15,  0);
			img_btnSpin = ClbLoader.CreateImage(628,  15,  0);
			img_lightBoard = ClbLoader.CreateImage(629,  255,  0);	
			img_gagePower = ClbLoader.CreateImage(632);
			img_btnDetail = ClbLoader.CreateImage(623,  15,  0);
			imgNumSlotBat = ClbLoader.CreateImage(627);
			imgNumMissionMul = ClbLoader.CreateImage( 803);
			imgNumDigit = ClbLoader.CreateImage( 808);	
			imgExplain = ClbLoader.CreateImage(659);	
			img_lineArrow = ClbLoader.CreateImage(624,  255,  0);
			img_lightArrowRight = ClbLoader.CreateImage(642,  255,  0);
			img_lightArrowVirt[BoardEffectControl.LIGHT_KIND_GREEN] = ClbLoader.CreateImage(640,  255,  0);
			img_lightArrowVirt[BoardEffectControl.LIGHT_KIND_YELLOW] = ClbLoader.CreateImage(641,  255,  0);

			// Animal icons come from a separate image id range (647 + kind) from item, coin and
			// seven (609 + kind − 6); small icons follow the same split with 653 and 619.
			for (int i = 0; i < SLOT_ICON_MAXNUM; ++i)
			{
				if (i < SLOT_ICON_ANIMAL_MAX)
				{
					img_icon[i] = ClbLoader.CreateImage( 647 + i,  65535,  0);
				} else
				{
					img_icon[i] = ClbLoader.CreateImage( 609 + i - SLOT_ICON_ANIMAL_MAX,  65535,  0);
				}
			}
			for (int i = 0; i < SLOT_ICON_MAXNUM; ++i)
			{
				if (i < SLOT_ICON_ANIMAL_MAX)
				{
					img_icon_sm[i] = ClbLoader.CreateImage( 653 + i, 15,  0);
				} else
				{
					img_icon_sm[i] = ClbLoader.CreateImage( 619 + i - SLOT_ICON_ANIMAL_MAX, 15,  0);
				}
			}
			
			ClbUtil.SystemGC();
		}
		return true;
	}
	
	/**
	 * Releases and nulls every image loaded by LoadResource, including the three light-arrow
	 * entries, two of which are ever loaded.
	 */
	public boolean FreeResource(int _state)
	{
		cons.SAFE_DELETE_IMAGE(img_board);	img_board = null;
		cons.SAFE_DELETE_IMAGE(img_cell);	img_cell = null;
		cons.SAFE_DELETE_IMAGE(img_cellEff_rotate);	img_cellEff_rotate = null;
		cons.SAFE_DELETE_IMAGE(img_cellEff_shine);	img_cellEff_shine = null;
		cons.SAFE_DELETE_IMAGE(img_matchLineLight);	img_matchLineLight = null;
		cons.SAFE_DELETE_IMAGE(img_btnHelp);	img_btnHelp = null;
		cons.SAFE_DELETE_IMAGE(img_btnClr);	img_btnClr = null;
		cons.SAFE_DELETE_IMAGE(img_iconPower);	img_iconPower = null;
		cons.SAFE_DELETE_IMAGE(img_iconMission);	img_iconMission = null;
		cons.SAFE_DELETE_IMAGE(img_btnItem);	img_btnItem = null;
		cons.SAFE_DELETE_IMAGE(img_btnAuto);	img_btnAuto = null;
		cons.SAFE_DELETE_IMAGE(img_btnBat);	img_btnBat = null;
		cons.SAFE_DELETE_IMAGE(img_btnSpin);	img_btnSpin = null;
		cons.SAFE_DELETE_IMAGE(img_lightBoard);	img_lightBoard = null;	
		cons.SAFE_DELETE_IMAGE(img_gagePower);	img_gagePower = null;
		cons.SAFE_DELETE_IMAGE(img_btnDetail);	img_btnDetail = null;
		cons.SAFE_DELETE_IMAGE(imgNumSlotBat);	imgNumSlotBat = null;
		cons.SAFE_DELETE_IMAGE(imgNumMissionMul);	imgNumMissionMul = null;
		cons.SAFE_DELETE_IMAGE(imgNumDigit);	imgNumDigit = null;
		cons.SAFE_DELETE_IMAGE(imgExplain);	imgExplain = null;
		cons.SAFE_DELETE_IMAGE(img_lineArrow);	img_lineArrow = null;
		cons.SAFE_DELETE_IMAGE(img_lightArrowRight);	img_lightArrowRight = null;
		for (int i = 0; i < 3; ++i)
		{
			cons.SAFE_DELETE_IMAGE(img_lightArrowVirt[i]);	img_lightArrowVirt[i] = null;
		}
		
		for (int i = 0; i < SLOT_ICON_MAXNUM; ++i)   { cons.SAFE_DELETE_IMAGE(img_icon[i]); img_icon[i] = null; }
		for (int i = 0; i < SLOT_ICON_MAXNUM; ++i)   { cons.SAFE_DELETE_IMAGE(img_icon_sm[i]); img_icon_sm[i] = null; }
		
		ClbUtil.SystemGC();
		return true;
	}
	
	/**
	 * Writes the current bet to all eight lines; a line only scores while its entry is above zero.
	 */
	private void SlotBattingChange()
	{
		for (int i = 0; i < SLOT_MACHINE_LINE_MAX; ++i)
		{
			slotLineBatCnt[i] = Applet.slotManager_anim.GetBatCnt();
		}
	}

	/**
	 * Scans down from the top bet index to the highest one whose threshold the balance meets,
	 * stopping at 0; for example, 7000 coins give index 2 (5000 ≤ 7000 < 10000).
	 */
	private int BatMaxIndex()
	{
		long coin = CharacterManager.defaultHeroData.GetCoinCnt();
		int idx;
		for (idx = bettingChip.length - 1; idx > 0 && checkBetBaseMoney[idx] > coin; --idx)
		{
		}
		return idx;
	}

	/**
	 * Clamps the index into range first, so an out-of-range index is judged by the nearest end of
	 * the table.
	 */
	private boolean CheckBatIndexEnable(int index)
	{
		if (index < 0)
		{
			index = 0;
		} else if (index >= bettingChip.length)
		{
			index = bettingChip.length - 1;
		}
		return checkBetBaseMoney[index] <= CharacterManager.defaultHeroData.GetCoinCnt();
	}

	/**
	 * Close ends the game and help opens the rule popup, both returning true. Sound toggles
	 * sceneSound between 0 and 1 but returns false, so the caller keeps checking other keys.
	 */
	public boolean InputBaseBtn()
	{
		if (Applet.KeyPressCheck(17))
		{
			Applet.ChangeMoveTick(-5, 17);
			ChangeGameState(GAMESTATE_END);
			return true;
		} else if (Applet.KeyPressCheck(10))
		{
			viewRuleTick = 1;
			Applet.ChangeMoveTick(-5, 10);
			TouchSetting(0, 0);
			return true;
		}  else if (Applet.KeyPressCheck(21))
		{
			Applet.ChangeMoveTick(-5, 21);
			CharacterManager.defaultHeroData.sceneSound = (byte) ((CharacterManager.defaultHeroData.sceneSound + 1) % 2);
		}
		
		return false;
	}
	/**
	 * Handles the input-step keys: spin, bet down and bet up. Raising the bet needs the balance to
	 * meet the next threshold; otherwise an error banner names that threshold and the next bet,
	 * and at the top index a different message is shown. Always returns -1.
	 */
	public int PressInput()
	{
		if (Applet.KeyPressCheck_Ctrl(16))
		{
			SpinSlot();
		} else if (Applet.KeyPressCheck(14) )
		{
			Applet.ChangeMoveTick(-5, 14);
			viewtick_bat = 10;
			viewtick_line = 60;
			if (Applet.slotManager_anim.GetBatIndex() > 0)
			{
				Applet.slotManager_anim.AddBatIndex(-1);
				ApplyBettingUp();
				SlotBattingChange();
			}
		} else if (Applet.KeyPressCheck_Ctrl(15) )
		{
			Applet.ChangeMoveTick(-5, 15);
			viewtick_bat = 10;
			viewtick_line = 60;
			if (Applet.slotManager_anim.GetBatIndex() < checkBetBaseMoney.length - 1)
			{
				long m = checkBetBaseMoney[Applet.slotManager_anim.GetBatIndex() + 1];
				if (CharacterManager.defaultHeroData.GetCoinCnt() >= m)
				{
					Applet.slotManager_anim.AddBatIndex(1);
					ApplyBettingUp();
					SlotBattingChange();
				} else
				{ 
					Sound.SetEf(3);
					// The threshold message is not re-shown while a banner is still on screen, so
					// repeated presses do not restart it.
					if (tick_errorLineView <= 0)
					{
						Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[40],
								m, bettingChip[Applet.slotManager_anim.GetBatIndex() + 1]);
						SetErrorLineString(Applet.tempString);
					}
				}
			} else
			{
				Sound.SetEf(3);
				SetErrorLineString(LanguageGlobal.STR_SRC_ETC_2[41]);
			}
		} 
		
		return -1;
	}
	
	/**
	 * Accepts only negative amounts, charging both the hero's balance and stageStackChip; for
	 * example, bet 3 passes -24. Zero or positive input does nothing.
	 */
	public void ConsumeCoinBySlot(int consumeValue)
	{
		if (consumeValue >= 0) return;
		
		CharacterManager.defaultHeroData.AddCoinCnt(consumeValue);
		stageStackChip += consumeValue;
	}
	
	/**
	 * Scores a stopped board in order: count sevens, coins and animals anywhere; pay coins and
	 * sevens by count; pay each bet line whose head is neither seven nor coin; animate winning
	 * animal lines; then damage the enemy from the spin's gains. Payouts go into curAdd* and the
	 * pending counters, not straight into balances.
	 */
	private void CheckSlotMachineScore()
	{
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
		{
			if (slots[i].slot == SLOT_ICON_7)
			{
				iconCnt_7 += 1;
				slots[i].ChangeState(SLOT_STATE_SHINE);
				slots[i].ChangeSprite(1);
			} else if (slots[i].slot == SLOT_ICON_COIN)
			{
				iconCnt_coin += 1;
				slots[i].ChangeState(SLOT_STATE_SHINE);
				slots[i].ChangeSprite(1);
			} else if (slots[i].slot < SLOT_ICON_ANIMAL_MAX)
			{
				iconCnt_animal += 1;
			}
		}
		
		// Coin pay is slot_icon_chip_7[count] × bet × mission multiplier, split across the coin
		// cells only for the flights; for example, 3 coins at bet 2 give 100 to curAddCoinCnt and
		// each flight carries 100/3 = 33. The range check keeps count inside the nine-entry table.
		if (iconCnt_coin > 0 && iconCnt_coin < slot_icon_chip_7.length)
		{
			int applyChip = slot_icon_chip_7[iconCnt_coin] * Applet.slotManager_anim.GetBatCnt();
			applyChip *= GetMissionApplyMulty();
			curAddCoinCnt += applyChip;
			applyChip = applyChip / iconCnt_coin;
			Sound.SetEf(53);
			for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
			{
				if (slots[i].slot == SLOT_ICON_COIN)
				{
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(i), GetSlotPosY(i), 
							GetCoinPreX(), GetCoinPreY(),
							4, applyChip, 0, 0, 0, 0);

					// Cells burst only when more than one coin appears, matching the highlight
					// rule in DrawSlot.
					if (iconCnt_coin > 1)
					{
						slots[i].ChangeState(SLOT_STATE_BOMB);
					}
				}
			}
			if (iconCnt_coin > 1)
			{
				Sound.SetEf(36);
			}
		}

		// Seven pay uses the same table but goes to the animal total; each seven sends one flight
		// toward the power gauge and one, with a random animal, toward the animal counter.
		if (iconCnt_7 > 0 && iconCnt_7 < slot_icon_chip_7.length)
		{
			int applyChip = slot_icon_chip_7[iconCnt_7] * Applet.slotManager_anim.GetBatCnt();
			applyChip *= GetMissionApplyMulty();
			curAddAmimalCnt += applyChip;
			applyChip = applyChip / iconCnt_7;
			Sound.SetEf(53);
			for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
			{
				if (slots[i].slot == SLOT_ICON_7)
				{
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(i), GetSlotPosY(i), 
							GetPowerGagePosX(), GetPowerGagePosY(),
							3, applyChip, 0, 0, 0, 0);
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(i), GetSlotPosY(i), 
							GetAnimalPreX(), GetAnimalPreY(),
							5, ClbUtil.Rand(3), applyChip, 0, 0, 0);
					
					if (iconCnt_7 > 1)
					{
						slots[i].ChangeState(SLOT_STATE_BOMB);
					}
				}
			}
			if (iconCnt_7 > 1)
			{
				Sound.SetEf(36);
			}
			
			// The light burst strength uses the entry one below the pay index; for example, 3
			// sevens pass 50 while paying 100 per unit of bet.
			Applet.sceneControl_aqua.BlocksLightBomb(slot_icon_chip_7[iconCnt_7 - 1]);
		}
		int i = 0;
		while (i < SLOT_MACHINE_LINE_MAX)
		{
			// Lines headed by a seven or coin, or not bet, are skipped, because those symbols are
			// already paid by count above.
			if (!(slots[slot_chk_order[i][0]].slot != SLOT_ICON_7 && slots[slot_chk_order[i][0]].slot != SLOT_ICON_COIN
				&& slotLineBatCnt[i] > 0))
			{
				++i;
				continue;
			}
			
			if (slots[slot_chk_order[i][0]].slot == slots[slot_chk_order[i][1]].slot
				&& slots[slot_chk_order[i][0]].slot == slots[slot_chk_order[i][2]].slot)
			{
				sameLine[sameLineCnt] = (byte)i;
				sameLineKind[sameLineCnt] = slots[slot_chk_order[i][0]].slot;
				++sameLineCnt;
				// iconCnt counts winning lines per kind, not cells. CheckSuccessMission counts
				// the lines the same way.
				++iconCnt[slots[slot_chk_order[i][0]].slot];

				// A full item line adds slot_icon_chip_line[SLOT_ICON_ITEM] × bet × multiplier
				// pending items; for example, bet 2 gives 20.
				if (slots[slot_chk_order[i][0]].slot == SLOT_ICON_ITEM)
				{
					int applyChip = slot_icon_chip_line[SLOT_ICON_ITEM] * Applet.slotManager_anim.GetBatCnt();
					applyChip *= GetMissionApplyMulty();

					Applet.slotManager_anim.AddItemPreCnt(applyChip);
					curAddItemCnt += applyChip;
					
					slots[slot_chk_order[i][0]].ChangeSprite(1);
					slots[slot_chk_order[i][1]].ChangeSprite(1);
					slots[slot_chk_order[i][2]].ChangeSprite(1);
				} else
				{
					// A full animal line pays slot_icon_chip_line[kind] × bet × multiplier from
					// the middle cell; for example, three dolphins at bet 2 give 30 × 2 = 60.
					int applyChip = slot_icon_chip_line[slots[slot_chk_order[i][0]].slot] * Applet.slotManager_anim.GetBatCnt();
					applyChip *= GetMissionApplyMulty();
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(slot_chk_order[i][1]), GetSlotPosY(slot_chk_order[i][1]), 
						GetAnimalPreX(), GetAnimalPreY(),
						5, slots[slot_chk_order[i][0]].slot, applyChip, 0, 0, 0);
					
					curAddAmimalCnt += applyChip;
				} 
			} else if (slots[slot_chk_order[i][0]].slot == SLOT_ICON_ITEM
				&& slots[slot_chk_order[i][1]].slot == SLOT_ICON_ITEM)
			{
				// two items at the line head count as a partial item line
				sameLine[sameLineCnt] = (byte)i;
				sameLineKind[sameLineCnt] = -2;
				++sameLineCnt;
				++iconCnt[slots[slot_chk_order[i][0]].slot];
				int applyChip = Applet.slotManager_anim.GetBatCnt();
				applyChip *= GetMissionApplyMulty();

				Applet.slotManager_anim.AddItemPreCnt(applyChip);
				curAddItemCnt += applyChip;
				slots[slot_chk_order[i][0]].ChangeSprite(1);
				slots[slot_chk_order[i][1]].ChangeSprite(1);
			}
			++i;
		}
		for (i = 0; i < sameLineCnt; ++i)
		{
			// Animal lines get a motion by kind: kinds above 3 (starfish, blowfish) rotate, kinds
			// above 1 (penguin, dolphin) expand, crab and jellyfish shrink; faces turn smiling 60
			// percent of the time, otherwise surprised.
			if (sameLineKind[i] >= 0 && sameLineKind[i] < SLOT_ICON_ANIMAL_MAX)
			{
				int state = sameLineKind[i] > (SLOT_ICON_ANIMAL_MAX >> 1) ? SLOT_STATE_ROTATE
					: sameLineKind[i] > (SLOT_ICON_ANIMAL_MAX >> 2) ? SLOT_STATE_EXPAND : SLOT_STATE_SHRINK;
				ChangeSlotStateLine(sameLine[i], state);
				ChangeSlotFaceLine(sameLine[i], ClbUtil.Rand(100) < 60 ? SLOT_FACE_SMILE : SLOT_FACE_SURPRISE);
			}
		}
		
		// Damage is (animal + coin gain) × GetCurGostopDefMoney() / 10, applied only when it
		// reaches 10; for example, a gain of 60 with 5 gives 30.
		if (Applet.bPlaying == true && curAddAmimalCnt + curAddCoinCnt > 0 && CharacterManager.enemyData.GetMoney() > 0L)
		{
			int damage = (curAddAmimalCnt + curAddCoinCnt) * CharacterManager.GetCurGostopDefMoney() / 10;
			
			if (damage >= 10)
			{
				CharacterManager.enemyData.AddMoney(-damage);
				enemyMoneyChangeTick = 10;
			}
		}
	}
	
	/**
	 * Sets the success flag, bumps the counters and returns true when this spin meets the current
	 * mission. It runs before CheckSlotMachineScore fills iconCnt_7 and iconCnt, so it counts the
	 * stopped board itself: sevens anywhere, or the bet lines that the score pass would count.
	 */
	public boolean CheckSuccessMission()
	{
		int maxArrayNum = 0;
		int kind = 0;
		int cnt7 = 0;
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i) if (slots[i].slot == SLOT_ICON_7) ++cnt7;
		// Seven missions count sevens anywhere on the board; the other kinds count bet lines of
		// the mission icon.
		switch (GetMissionKind())
		{
		case SLOT_MISSION_KIND_COLLECT_7_2:
		{
			if (cnt7 > 1) maxArrayNum = cnt7;
		} break;
		case SLOT_MISSION_KIND_COLLECT_7_3:
		{
			if (cnt7 > 2) maxArrayNum = cnt7;
		} break;
		case SLOT_MISSION_KIND_COLLECT_ITEM:
		case SLOT_MISSION_KIND_COLLECT_BLOWFISH:
		case SLOT_MISSION_KIND_COLLECT_STARFISH:
		case SLOT_MISSION_KIND_COLLECT_DOLPHIN:
		case SLOT_MISSION_KIND_COLLECT_PENGUIN:
		case SLOT_MISSION_KIND_COLLECT_JELLYFISH:
		{
			switch (GetMissionKind())
			{
			 case SLOT_MISSION_KIND_COLLECT_ITEM:
				 kind = SLOT_ICON_ITEM;
				 break;
				 
			 case SLOT_MISSION_KIND_COLLECT_BLOWFISH:
				 kind = SLOT_ICON_BLOWFISH;
				 break;
				 
			 case SLOT_MISSION_KIND_COLLECT_STARFISH:
				 kind = SLOT_ICON_STARFISH;
				 break;
				 
			 case SLOT_MISSION_KIND_COLLECT_DOLPHIN:
				 kind = SLOT_ICON_DOLPHIN;
				 break;
				 
			 case SLOT_MISSION_KIND_COLLECT_PENGUIN:
				 kind = SLOT_ICON_PENGUIN;
				 break;

			 case SLOT_MISSION_KIND_COLLECT_JELLYFISH:
				 kind = SLOT_ICON_JELLYFISH;
				 break;
			}
			for (int k = 0; k < SLOT_MACHINE_LINE_MAX; ++k)
			{
				// Item missions accept two items at the line head whatever the third cell holds,
				// matching the partial item line the score pass pays.
				if (slotLineBatCnt[k] > 0 && slots[slot_chk_order[k][0]].slot == kind && slots[slot_chk_order[k][1]].slot == kind
					&& (slots[slot_chk_order[k][2]].slot == kind || kind == SLOT_ICON_ITEM)) ++maxArrayNum;
			}
		} break;
		}
		
		// Only a success touches shared state: the saved success counter, the success flag that
		// rotates the mission on the next spin, and mission_cycle_count.
		if (maxArrayNum <= 0) return false;
		
		Applet.slotManager_anim.AddMissionSuccessCnt(1);
		SetMissionSuccess((short)1);
		mission_cycle_count += 1;
		return true;
	}
	
	/**
	 * Applies the state to the three cells of one payline, found through slot_chk_order.
	 */
	public void ChangeSlotStateLine(int line, int state)
	{
		for (int i = 0; i < 3; ++i)
		{
			slots[slot_chk_order[line][i]].ChangeState(state);
		}
	}
	
	public void ChangeSlotFaceLine(int line, int face)
	{
		for (int i = 0; i < 3; ++i)
		{
			slots[slot_chk_order[line][i]].ChangeFace(face);
		}
	}

	/**
	 * Changes faces on animal lines only; item lines and out-of-range faces are left alone.
	 */
	public void ChangeAnimalSlotFaceAll(int face)
	{
		if (face < 0 || face >= SLOT_FACE_MAXNUM) return;
		
		for (int i = 0; i < sameLineCnt; ++i)
		{
			if (sameLineKind[i] >= 0 && sameLineKind[i] < SLOT_ICON_ANIMAL_MAX)
			{
				ChangeSlotFaceLine(sameLine[i], face);
			}
		}
	}
	
	/**
	 * Counts rows for the detail popup's scroll range and arrows: one row for a multi-seven result
	 * plus each line below SLOT_ICON_7 or marked -2.
	 */
	public int CountResultDetailLine()
	{
		int cnt = iconCnt_7 > 1 ? 1 : 0;
		for (int i = 0; i < sameLineCnt; ++i)
		{
			if (sameLineKind[i] >= SLOT_ICON_7) continue;
			if (sameLineKind[i] < 0
				&& sameLineKind[i] != -2) continue;
			
			++cnt;
		}
		return cnt;
	}
	
	/**
	 * Draws the result popup: a clipped list of coin, seven and line rows 70 pixels apart, shifted
	 * by the drag offset, then a totals bar with the spin's animal, coin and item gains.
	 */
	public void DrawResultDetailPopup(int pos_x, int pos_y)
	{
		Applet.DrawWoodCommonPopup(pos_x,  pos_y,  680,  1,  1,  0);
		Applet.DrawTitleBandString(pos_x,  pos_y - 285,  LanguageGlobal.STR_SRC_ETC_2[42]);
		
		Graph.SetClip(pos_x, pos_y - 210,  600, 300, 1,  0);
		
		int y = pos_y - 170;
		y += TouchScreen.mTouchArea[0].curDrag.y;
		int icon_pos_x = pos_x - 170;
		int num_pos_x = pos_x + 160; 

		if (iconCnt_coin > 0)
		{
			for (int i = 0; i < iconCnt_coin; ++i)
			{
				Graph.DrawImage(img_icon_sm[SLOT_ICON_COIN],  icon_pos_x + 30 * i, y,  0,  0,  0,  0,  1,  0,  null);
			}
			Graph.DrawImage(Applet.imgIconShopMiddle,  num_pos_x, y,  0,  1,  0,  2,  1,  0,  null);
			Applet.DrawNumberDotSplit(curAddCoinCnt,  num_pos_x,  y,  0,  1,  65535,  -4,  Applet.imgNumber_Aura,  14,  100,  100,  null, true);
			y += 70;
		}
		if (iconCnt_7 > 0)
		{
			for (int i = 0; i < iconCnt_7; ++i)
			{
				Graph.DrawImage(img_icon_sm[SLOT_ICON_7],  icon_pos_x + 30 * i, y,  0,  0,  0,  0,  1,  0,  null);
			}
			Graph.DrawImage(Applet.imgAquaFaceSmIcon,  num_pos_x, y,  0,  2,  0,  2,  1,  0,  null);
			// Recomputes the seven payout with the same formula CheckSlotMachineScore used, so the
			// row matches the amount credited.
			Applet.DrawNumberDotSplit(
					slot_icon_chip_7[iconCnt_7] * Applet.slotManager_anim.GetBatCnt() * GetMissionApplyMulty(),  
					num_pos_x,  y,  0,  1,  65535,  -4,  Applet.imgNumber_Aura, 14,  100,  100,  null, true);
			y += 70;
		}
		for (int j = 0; j < sameLineCnt; ++j)
		{
			// Lines of coin or seven kind are skipped here because those symbols are shown in the
			// rows above.
			if (sameLineKind[j] > SLOT_ICON_7) continue;
			
			if (sameLineKind[j] >= 0)
			{
				for (int i = 0; i < 3; ++i)
				{
					Graph.DrawImage(img_icon_sm[sameLineKind[j]],  icon_pos_x + 30 * i, y,  0,  0,  0,  0,  1,  0,  null);
				}
				
				if (sameLineKind[j] < SLOT_ICON_ANIMAL_MAX)
				{
					Graph.DrawImage(Applet.imgAquaFaceSmIcon,  num_pos_x, y,  0,  2,  0,  2,  1,  0,  null);
					Applet.DrawNumberDotSplit(
							slot_icon_chip_line[sameLineKind[j]] * Applet.slotManager_anim.GetBatCnt() * GetMissionApplyMulty(),  
							num_pos_x,  y,  0,  1,  65535,  -4,  Applet.imgNumber_Aura, 14,  100,  100,  null, true);
				} else if (sameLineKind[j] == SLOT_ICON_ITEM)
				{
					Graph.DrawImageScale(Applet.imgRewardItemPack, num_pos_x, y, 0, 0, 0, 75, 75, 2, 1, 0, 0, null);
					Graph.DrawNum(Applet.imgNumber_Aura, num_pos_x, y,  0,  slot_icon_chip_line[sameLineKind[j]] * Applet.slotManager_anim.GetBatCnt() * GetMissionApplyMulty(),  0,  1,  -4, true);
				}
			} else if (sameLineKind[j] == -2)
			{
				for (int i = 0; i < 2; ++i)
				{
					Graph.DrawImage(img_icon_sm[SLOT_ICON_ITEM],  icon_pos_x + 30 * i, y,  0,  0,  0,  0,  1,  0,  null);
				}
				
				Graph.DrawImageScale(Applet.imgRewardItemPack, num_pos_x, y, 0, 0, 0, 75, 75, 2, 1, 0, 0, null);
				Graph.DrawNum(Applet.imgNumber_Aura, num_pos_x, y,  0,  Applet.slotManager_anim.GetBatCnt() *  GetMissionApplyMulty(),  0,  1,  -4, true);
			}
			y += 70;
		}
		TouchScreen.mTouchArea[0].DrawScrollBar(0,0,1, true, true);

		Graph.ResetClip();

		// Scroll arrows appear on the same more-than-4-rows condition that TouchSetting uses for
		// the drag area.
		if (CountResultDetailLine() > 4)
		{
			Graph.DrawImage(Applet.imgArrowHorz, pos_x, pos_y - 220, 0, 0, 0, 1, 1, 3, null);
			Graph.DrawImage(Applet.imgArrowHorz, pos_x, pos_y + 100, 0, 0, 0, 1, 1, 5, null);
		}
		
		int bar_y = pos_y + 160;
		Applet.DrawWoodCommonListBar(pos_x, bar_y, 100, 1, 1);
		Applet.DrawOutlineString(pos_x - 260, pos_y + 115, 1, 1, -13798212L, -16177330L, "\ud68d\ub4dd", 2, 2);
		
		if (curAddAmimalCnt > 0)
		{
			Graph.DrawImage(Applet.imgAquaFaceSmIcon,  pos_x - 240, bar_y,  0,  2,  0,  2,  1,  0,  null);
			Applet.DrawNumberDotSplit(curAddAmimalCnt,  pos_x - 240,  bar_y,  0,  1,  65535,  -4, Applet.imgNumber_Aura, 14,  100,  100,  null, true);
		}
		if (curAddCoinCnt > 0)
		{
			Graph.DrawImage(Applet.imgIconShopMiddle,  pos_x, bar_y,  0,  1,  0,  2,  1,  0,  null);
			Applet.DrawNumberDotSplit(curAddCoinCnt,  pos_x,  bar_y,  0,  1,  65535,  -4, Applet.imgNumber_Aura, 14,  100,  100,  null, true);
		}
		if (curAddItemCnt > 0)
		{
			Graph.DrawImageScale(Applet.imgRewardItemPack, pos_x + 200, bar_y, 0, 0, 0, 75, 75, 2, 1, 0, 0, null);
			Graph.DrawNum(Applet.imgNumber_Aura, pos_x + 200, bar_y,  0,  curAddItemCnt,  0,  1,  -4, true);
		}
		Applet.DrawBtnCommString(pos_x,  pos_y + 280,  0, LanguageGlobal.STR_SRC_WORD[25],  17,  0,  0);
	}
	
	/**
	 * Draws the scrolling rule popup. Payout tables are read from slot_icon_chip_line and
	 * slot_icon_chip_7, so changing the scoring tables also changes the help. Entries alternate
	 * between a left column and one shifted by lcd_cw − 50, and a row advances after each odd
	 * entry.
	 */
	public void DrawRulePopup(int pos_x, int pos_y)
	{
		Applet.DrawWoodCommonPopup(pos_x,  pos_y,  1140,  1,  2,  0);
		Applet.DrawTitleBandString(pos_x,  pos_y - 1085,  LanguageGlobal.STR_SRC_WORD[22]);
		
		int left_x = pos_x - 315;
		Graph.SetClip(left_x,  pos_y - 1030,  left_x + 630,   904,  0,  0);
		int icon_pos_x = pos_x - 250;
		int y = pos_y - 990;
		y += TouchScreen.mTouchArea[0].curDrag.y;
		int num_pos_x = pos_x - 140; 
		
		DrawRulePopupTitleString(pos_x, y,  "\ub2f9\ucca8 \ub77c\uc778\ub2f9 \ub3d9\ubb3c\ud68d\ub4dd\uc218");
		
		y += 70;
		for (int j = 0; j < SLOT_ICON_ANIMAL_MAX; ++j)
		{
			for (int i = 0; i < 3; ++i)
			{
				Graph.DrawImage(img_icon_sm[j],  icon_pos_x + 30 * i + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)), y,  0,  0,  0,  1,  1,  0,  null);
			}
				
			Applet.DrawNumberDotSplit(
					slot_icon_chip_line[j],  
					num_pos_x + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)),  y,  0,  1,  65535,  -3,  Applet.imgNumber_Aura, 14,  100,  100,  null, true);
			
			if (j % 2 == 1)
			{
				y += 60;
			}
		}

		y += 80;
		DrawRulePopupTitleString(pos_x, y,  "\ub2f9\ucca8 \ub77c\uc778\ub2f9 \uc544\uc774\ud15c\ud68d\ub4dd\uc218");
		y += 90;
		for (int i = 0; i < 2; ++i)
		{
			Graph.DrawImageScale(img_icon[SLOT_ICON_ITEM],  icon_pos_x + 10 + 60*i,  y,  0,  0,  0,  75,  75,  1,  1,  0,  0,  null);
		}
		Graph.DrawImageScale(Applet.imgRewardItemPack, icon_pos_x + 280, y, 0, 0, 0, 80, 80, 2, 1, 0, 0, null);
		Graph.DrawNum(Applet.imgNumber_Aura, icon_pos_x + 290,  y,  0,  1,  0,  1,  0, true);

		y += 100;
		for (int i = 0; i < 3; ++i)
		{
			Graph.DrawImageScale(img_icon[SLOT_ICON_ITEM],  icon_pos_x + 10 + 60*i,  y,  0,  0,  0,  75,  75,  1,  1,  0,  0,  null);
		}
		Graph.DrawImageScale(Applet.imgRewardItemPack, icon_pos_x + 280, y, 0, 0, 0, 80, 80, 2, 1, 0, 0, null);
		Graph.DrawNum(Applet.imgNumber_Aura, icon_pos_x +  290,  y,  0,  slot_icon_chip_line[SLOT_ICON_ITEM],  0,  1,  0, true);
		
		y += 100;
		DrawRulePopupTitleString(pos_x, y,  "\uc138\ube10 \uac1c\uc218\uc5d0 \ub530\ub978 \ub3d9\ubb3c\ud68d\ub4dd\uc218");

		y += 80;
		// Lists counts 1 to 9 of sevens with slot_icon_chip_7[j]; each number shifts left by 3
		// pixels per entry as the values get wider.
		for (int j = 0; j < 9; ++j)
		{
			Graph.DrawImageScale(img_icon[SLOT_ICON_7],  
					icon_pos_x + 10 + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)), y,  0,  0,  0,  75,  75,  1,  1,  0,  0,  null);
			Graph.DrawImage(Applet.imgNumber_Money, icon_pos_x + 32 + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)), y + 20, 11, 0, 0, 0, 1, 0, null);
			Graph.DrawNum(Applet.imgNumber_Money, icon_pos_x + 60 + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)), y + 20, 
					0,  
					j + 1,  0,  1,  0, false);
				
			Applet.DrawNumberDotSplit(slot_icon_chip_7[j],  num_pos_x - 3 * j + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)),  y + 10,  0,  1,  65535,  -3,  Applet.imgNumber_Aura, 14, 100,  100,  null, true);

			if (j % 2 == 1)
			{
				y += 100; 
			}
		}

		y = y + 100;
		DrawRulePopupTitleString(pos_x, y,  "\ucf54\uc778 \uac1c\uc218\uc5d0 \ub530\ub978 \ucf54\uc778\ud68d\ub4dd\uc218");

		y += 90;
		// Coins are listed from slot_icon_chip_7, the same table CheckSlotMachineScore uses for
		// coin counts.
		for (int j = 0; j < 9; ++j)
		{
			Graph.DrawImageScale(img_icon[SLOT_ICON_COIN],  
					icon_pos_x + 10 + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)), y,  0,  0,  0,  75,  75,  1,  1,  0,  0,  null);
			Graph.DrawImage(Applet.imgNumber_Money, icon_pos_x + 32 + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)), y + 15, 11, 0, 0, 0, 1, 0, null);
			Graph.DrawNum(Applet.imgNumber_Money, icon_pos_x + 60 + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)), y + 15, 
					0,  
					j + 1,  0,  1,  0, false);

			Applet.DrawNumberDotSplit(slot_icon_chip_7[j],  num_pos_x - 3 * j + (j % 2 == 0 ? 0 : (Graph.lcd_cw - 50)),  y + 10,  0,  1,  65535,  -3,  Applet.imgNumber_Aura, 14, 100,  100,  null, true);

			if (j % 2 == 1)
			{
				y += 95; 
			}
		}
		
		y = y + 200;
		Graph.DrawImage(imgExplain,  pos_x,  y,  0,  0,  0,  1,  1,  0,  null);
		int left_margin = pos_x - 290;
		y += 110;
		Applet.DrawOutlineString(left_margin, y, 0, 1, -16711936L, -16777216L, "\uc544\ucfe0\uc544 \uc2ac\ub86f\uba38\uc2e0", 2, 5);
		Applet.tempString = "\uac8c\uc784\uc911 \ud68d\ub4dd\ud55c \ucf54\uc778\uc744 \uc0ac\uc6a9\ud574 \uc2ac\ub86f\uc744 \ub3cc\ub824\uc11c \ucf54\uc778\uc678 \ucd94\uac00\uc801\uc73c\ub85c \ub3d9\ubb3c,\uac8c\uc784\uc544\uc774\ud15c\uc744 \ud68d\ub4dd\ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4.";
		ClbTextData.BeginOutlineText(-1L, -16777216L, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, left_margin, y + 60, 620, 3, 0, -1, -1, -1);
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();

		y += 190;
		Applet.DrawOutlineString(left_margin, y, 0, 1, -16711936L, -16777216L, "\uc120\ubb3c\uac8c\uc774\uc9c0", 2, 5);
		Applet.tempString = "9\uac1c\uc758 \uc2ac\ub86f\uc911 '7'\uc2ac\ub86f\uc774 \ub098\uc62c\ub54c\ub9c8\ub2e4 \uac8c\uc774\uc9c0\uac00 \uc99d\uac00\ud569\ub2c8\ub2e4. \n\uac8c\uc774\uc9c0\ub97c \ubaa8\ub450 \ucc44\uc6b0\uba74 \ub79c\ub364\uc73c\ub85c \uc544\uc774\ud15c 1\uac1c\ub97c \ud68d\ub4dd\ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4. \n'7'\uc2ac\ub86f\uc774 \ub9ce\uc744\uc218\ub85d \ub3d9\ubb3c\ud68d\ub4dd\uc218\uc640 \ub3d9\uc77c\ud558\uac8c \ub354\ub9ce\uc774 \uac8c\uc774\uc9c0\uac00 \uc99d\uac00\ud569\ub2c8\ub2e4";
		ClbTextData.BeginOutlineText(-1L, -16777216L, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, left_margin, y + 60, 620, 7, 0, -1, -1, -1);
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();

		y += 300;
		Applet.DrawOutlineString(left_margin, y, 0, 1, -16711936L, -16777216L, "\ubbf8\uc158", 2, 5);
		Applet.tempString = "5\ud310\ub9c8\ub2e4 \ubbf8\uc158\uc774 \ubc14\ub01d\ub2c8\ub2e4. \n\ubbf8\uc158\uc758 \ub0b4\uc6a9\uacfc \ub3d9\uc77c\ud55c \uadf8\ub9bc\uc744 \ub9de\ucd94\uba74 \ud574\ub2f9 \ubc30\uc728\ub9cc\ud07c \ub3d9\ubb3c,\ucf54\uc778,\uc544\uc774\ud15c\ub4f1 \ud68d\ub4dd\ubb3c \uc218\ub7c9\uc774 \uc99d\uac00\ub429\ub2c8\ub2e4";
		ClbTextData.BeginOutlineText(-1L, -16777216L, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, left_margin, y + 60, 620, 4, 0, -1, -1, -1);
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();

		y += 220;
		Applet.DrawOutlineString(left_margin, y, 0, 1, -16711936L, -16777216L, "\ubc30\ud305", 2, 5);
		Applet.tempString = "8\ub77c\uc778 \ud480\ubc30\ud305\uc744 \ud558\uae30 \ub54c\ubb38\uc5d0 1\uc2a4\ud540\uc2dc\ub9c8\ub2e4 (8X\ubc30\ud305\ubc30\uc728)\ub9cc\ud07c \ucf54\uc778\uc744 \uc18c\ubaa8\ud569\ub2c8\ub2e4. \n\ud68d\ub4dd\ud55c \ub3d9\ubb3c,\ucf54\uc778,\uc544\uc774\ud15c \uc218\ub7c9\uc740 \ubc30\ud305\ubc30\uc728\ub9cc\ud07c \ub354\ub9ce\uc774 \ud68d\ub4dd\ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4. \n\ubc30\ud305\ubc30\uc728\uc744 \ub192\uc774\uae30 \uc704\ud574\uc11c\ub294 \uc77c\uc815\uc218 \uc774\uc0c1\uc758 \ubcf4\uc720 \ucf54\uc778\uc774 \uc788\uc5b4\uc57c\ud569\ub2c8\ub2e4";
		ClbTextData.BeginOutlineText(-1L, -16777216L, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, left_margin, y + 60, 620, 7, 0, -1, -1, -1);
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();
		
		Graph.ResetClip();
		Applet.DrawBtnCommString(pos_x,  pos_y - 60,  0, LanguageGlobal.STR_SRC_WORD[25],  17,  0,  0);
	}
	
	/**
	 * Draws a filled 630 × 56 title band with light lines above and below and the title centred.
	 */
	public void DrawRulePopupTitleString(int pos_x, int pos_y, String title)
	{
		Graph.SetColor(-16183251);
		Graph.FillRect(pos_x, 
				pos_y, 630, 56, 1, 1);
		Graph.DrawImage(Applet.imgLightLineHorz,  pos_x,  pos_y - 27,  0,  1,  0,  1,  1,  0, null);
		Graph.DrawImage(Applet.imgLightLineHorz,  pos_x,  pos_y + 25,  0,  1,  0,  1,  1,  0, null);
		Applet.DrawOutlineString(pos_x, pos_y + 2, 1, 1, -1L, -16777216L, title, 2, 4);
	}

	/**
	 * Draws the error banner from the tick_errorLineView countdown: from 80 to 76 it grows and
	 * fades in, from 75 to 5 it is full size, below 5 it shrinks. Strings shorter than 2
	 * characters are not drawn.
	 */
	public void DrawErrorLine(int pos_x, int pos_y)
	{
		if (errorStr != null && errorStr.length() >= 2)
		{
			Applet.gPixelOp.kind = 0;
			int scale;
			if (tick_errorLineView < 5)
			{
				PixelOp.set(Applet.gPixelOp, 1, tick_errorLineView * 50, -16777216L);
				scale = tick_errorLineView * 20;
			} else if (tick_errorLineView <= 75)
			{
				scale = 100;
			} else
			{
				PixelOp.set(Applet.gPixelOp, 1, (80 - tick_errorLineView) * 50, -16777216L);
				scale = (80 - tick_errorLineView) * 20;
			}
			Graph.DrawImageScale(Applet.img_display_line, pos_x, pos_y, 0, 0, 0, 100, scale, 1, 1, 0, 0, Applet.gPixelOp);
			// kind is reset to 0 before the branch, so the text is drawn only in frames where no
			// fade operation was set above.
			if (Applet.gPixelOp.kind == 0)
			{
				Applet.DrawShadowString(pos_x, pos_y, 1, 1, -256L, 0L, errorStr);
			}
		}
	}

	/**
	 * Replaces the text and restarts the 80-frame banner animation.
	 */
	public void SetErrorLineString(String str)
	{
		errorStr = str;
		tick_errorLineView = 80;
	}

	/**
	 * Draws the whole board from its bottom-centre anchor: cells 691 pixels above, light strips,
	 * the mission row 343 above, the coin balance 224 above, the buttons 20 above, and the pending
	 * coin and animal counters near the top. Popups go last so they cover the board.
	 */
	public void DrawSlotBoard(int pos_x, int pos_y)
	{
		if (img_board != null)
		{
			Graph.DrawImage(img_board, pos_x, pos_y, 0, 0, 0, 1, 2, 0, null);
			DrawSlot(pos_x, pos_y - 691);
			effectControl.Paint(pos_x - Graph.lcd_cw, pos_y - Graph.lcd_h);
			DrawMission(pos_x, pos_y - 343);
			int chip_y = pos_y - 224;
			DrawChipInfo(pos_x, chip_y);
			DrawBoardBtns(pos_x, pos_y - 20);
			Graph.DrawImageScale(Applet.imgIconShopMiddle, pos_x + 100, pos_y - 1090 - coinPreAniCnt, 0, 1, 0,
					(coinPreAniCnt << 1) + 100, (coinPreAniCnt << 1) + 100, 1, 1, 0, 0, null);
			if (Applet.slotManager_anim.GetCoinPreCnt() > 0)
			{
				Graph.DrawNum(Applet.imgNumber_Level, pos_x + 105, pos_y - 1085 - coinPreAniCnt, 0,
						Applet.slotManager_anim.GetCoinPreCnt(), 0, 1, -2, true);
			}
			Graph.DrawImageScale(Applet.imgAquaFaceSmIcon, pos_x - 100, pos_y - 1090 - animalPrepAniCnt, 0, 2, 0,
					(animalPrepAniCnt << 1) + 100, (animalPrepAniCnt << 1) + 100, 1, 1, 0, 0, null);
			if (Applet.slotManager_anim.GetAnimalPreTotalCnt() > 0)
			{
				Graph.DrawNum(Applet.imgNumber_Level, pos_x - 95, pos_y - 1085 - animalPrepAniCnt, 0,
						Applet.slotManager_anim.GetAnimalPreTotalCnt(), 0, 1, -2, true);
			}
			if (step == SLOT_MAC_STEP_RESULT)
			{
				int btn_x = pos_x + 250;
				// The detail button slides with runState: entering, it starts 150 pixels right at
				// tick 0 and reaches place at tick 5; leaving, it slides back out.
				if (runState == 1)
				{
					btn_x += (5 - tick) * 30;
				} else if (runState == 2)
				{
					btn_x += (tick - 5) * 30;
				}
				Applet.DrawImageScaleByMoveTick(img_btnDetail, btn_x, chip_y, 0, 0, 0, 1, 1, 0, null, 13, 0, 0, 0);
			}
			if (tick_errorLineView > 0)
			{
				DrawErrorLine(Graph.lcd_cw, Graph.lcd_h - 290);
			}
			if (resultDetail != 0)
			{
				if (resultDetail > 0)
				{
					// Closing popups pass counter + 15, so the close slide runs over the same
					// 0..15 range as the open slide.
					pos_x += Applet.PopupMoveTick(75, 15, resultDetail, 1);
				} else if (resultDetail < 0)
				{
					pos_x += Applet.PopupMoveTick(75, 15, resultDetail + 15, 2);
				}
				DrawResultDetailPopup(pos_x, pos_y - 350);
			} else if (viewRuleTick != 0)
			{
				if (viewRuleTick > 0)
				{
					pos_x += Applet.PopupMoveTick(75, 15, viewRuleTick, 1);
				} else if (viewRuleTick < 0)
				{
					pos_x += Applet.PopupMoveTick(75, 15, viewRuleTick + 15, 2);
				}
				DrawRulePopup(pos_x, pos_y);
			}
			if (testInfinityRun > 0)
			{
				Applet.tempString = "run:" + runCount;
				Applet.DrawOutlineString(Graph.lcd_cw + 100, pos_y - 700, 2, 1, -1L, -16777216L, Applet.tempString, 2);
			}
		}
	}

	public void DrawSlot(int pos_x, int pos_y)
	{
		// number of winning lines passing through each cell
		int[] mask = new int[SLOT_MACHINE_HOLL_MAX];
		if (step == SLOT_MAC_STEP_RESULT)
		{
			if (sameLineCnt > 0)
			{
				for (int i = 0; i < sameLineCnt; ++i)
				{
					int bitor = sameLine[i];
					if (bitor < 3)
					{
						int from = bitor == 0 ? 3 : ((bitor == 1) ? 0 : 6);
						mask[from]++;
						mask[from + 1] ++;
						mask[from + 2] ++;
					} else if (bitor > 4)
					{
						bitor -= 5;
						mask[bitor]++;
						mask[bitor + 3] ++;
						mask[bitor + 6] ++;
					} else if (bitor == 3)
					{
						mask[0]++;
						mask[4] ++;
						mask[8] ++;
					} else if (bitor == 4)
					{
						mask[6]++;
						mask[4] ++;
						mask[2] ++;
					}
				}
			}
		}
		
		//--cell draw
		{
			PixelOp.set(Applet.gPixelOp, 4, 160,  -65536L);
			PixelOp.set(Applet.gPixelOp_2, 4, 160,  -16776961L);
			for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
			{
				int state = 0;
				if (step == SLOT_MAC_STEP_RESULT)
				{
					// Multiple coins get the shine frame, multiple sevens the rotating frame, and
					// other cells on a winning line a tinted cell; every cell then gets its plain
					// frame on top.
					state = iconCnt_coin > 1 && slots[i].slot == SLOT_ICON_COIN ? 3 :
						iconCnt_7 > 1 && slots[i].slot == SLOT_ICON_7 ? 2 : 
							(mask[i] > 0 ? 1 : 	0);
				}
				if (state == 4)
				{
					Graph.DrawImage(img_cellEff_rotate,pos_x + slotDistOffset[(i << 1)], 
							pos_y + slotDistOffset[(i << 1) + 1], (((tick % 16) >> 1) + i) % 8, 0, 0, 1, 1, 0, Applet.gPixelOp);
				} else if (state == 3)
				{
					Graph.DrawImage(img_cellEff_shine,pos_x + slotDistOffset[(i << 1)], 
							pos_y + slotDistOffset[(i << 1) + 1], (tick + i) % 16 >> 1, 0, 0, 1, 1, 0, Applet.gPixelOp);
				} else if (state == 2)
				{
					Graph.DrawImage(img_cellEff_rotate,pos_x + slotDistOffset[(i << 1)], 
							pos_y + slotDistOffset[(i << 1) + 1], (((tick % 16) >> 1) + i) % 8, 0, 0, 1, 1, 0, Applet.gPixelOp);
				} else if (state == 1)
				{
					Graph.DrawImage(img_cell,pos_x + slotDistOffset[(i << 1)], 
							pos_y + slotDistOffset[(i << 1) + 1], 0, 2, 0, 1, 1, 0, Applet.gPixelOp_2);
				}
				Graph.DrawImage(img_cell,pos_x + slotDistOffset[(i << 1)], 
						pos_y + slotDistOffset[(i << 1) + 1], 0, 0, 0, 1, 1, 0, null);
			}
		}
		
		//--result line
		if (step == SLOT_MAC_STEP_RESULT)
		{
			if (sameLineCnt > 0)
			{
				Graph.SetClip(pos_x, pos_y - 4,  Graph.lcd_w - 60,  568,  1,  1);
				Applet.gPixelOp.kind = 0;
				for (int i = 0; i < sameLineCnt; ++i)
				{
					int bitor = sameLine[i];
					if (bitor < 3)
					{
						DrawResultLine_Right(
								pos_x - Graph.lcd_cw + 30, slotBetDistOffset[(bitor << 1) + 1] + pos_y, 
								tick, Applet.gPixelOp);
					} else if (bitor > 4)
					{
						DrawResultLine_Down(
								pos_x + slotBetDistOffset[bitor << 1], pos_y-288, 
								tick, Applet.gPixelOp);
					} else if (bitor == 3)
					{
						DrawResultLine_RightDown(
								pos_x + slotBetDistOffset[6]-50, slotBetDistOffset[7] + pos_y-44,
								tick, Applet.gPixelOp);
					} else if (bitor == 4)
					{
						DrawResultLine_RightUp(
								pos_x + slotBetDistOffset[8]-50, slotBetDistOffset[9] + pos_y+44,
								tick, Applet.gPixelOp);
					}
				}
				Graph.ResetClip();
			}
		}
		
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
		{
			if (slots[i].slotRunTime < -50)
			{
				Graph.SetClip(0,  pos_y + slotDistOffset[(i << 1) + 1], Graph.lcd_w,  SLOT_MACHINE_ONE_HEIGHT - 4,  0,  1);
				
				// Finds the strip entry under the cell: adding one cell height and taking the
				// remainder over 7242 gives the upper entry idx and a scroll remainder plus. For
				// example, slotLength 284 with offset 0 gives 426, idx 3, plus 0, so the lower
				// draw (j = 1) shows slot_array[2], the entry the stop logic chose.
				int offset = (int)(slots[i].slotLength + slots[i].offset + SLOT_MACHINE_ONE_HEIGHT) % (SLOT_MACHINE_ONE_HEIGHT * SLOT_MACHINE_ARRAY_NUM);
				int idx = offset / SLOT_MACHINE_ONE_HEIGHT;
				int plus = offset % SLOT_MACHINE_ONE_HEIGHT;
				// Two entries are drawn stacked so a reel between boundaries shows both parts,
				// clipped to one cell height.
				for (int j = 0; j < 2; ++j)
				{
					byte slot = slot_array[((idx - j + SLOT_MACHINE_ARRAY_NUM) % SLOT_MACHINE_ARRAY_NUM)];
					slots[i].Draw(slot,
							pos_x + slotDistOffset[(i << 1)], 
							pos_y + slotDistOffset[(i << 1) + 1] + (j * SLOT_MACHINE_ONE_HEIGHT) + plus - SLOT_MACHINE_ONE_HEIGHT,
							img_icon[slot]
								);
				}
				
				Graph.ResetClip();
			} else
			{
				Graph.SetClip(0,  pos_y + slotDistOffset[(i << 1) + 1], Graph.lcd_w,  SLOT_MACHINE_ONE_HEIGHT - 4,  0,  1);
				
				int offset = (int)(slots[i].slotLength + slots[i].offset + SLOT_MACHINE_ONE_HEIGHT) % (SLOT_MACHINE_ONE_HEIGHT * SLOT_MACHINE_ARRAY_NUM);
				int idx = offset / SLOT_MACHINE_ONE_HEIGHT;
				int plus = offset % SLOT_MACHINE_ONE_HEIGHT;
				for (int j = 0; j < 2; ++j)
				{
					byte slot = slot_array[((idx - j + SLOT_MACHINE_ARRAY_NUM) % SLOT_MACHINE_ARRAY_NUM)];
					slots[i].Draw(slot,
							pos_x + slotDistOffset[(i << 1)], 
							pos_y + slotDistOffset[(i << 1) + 1] + (j * SLOT_MACHINE_ONE_HEIGHT) + plus - SLOT_MACHINE_ONE_HEIGHT,
							img_icon[slot]
								);
				}
				
				Graph.ResetClip();
			}
		}
		
		//--line arrow
		if (successCount >= 3 
			&& viewtick_line <= 0)
		{
			if (step == SLOT_MAC_STEP_RESULT)
			{
				if (sameLineCnt > 0)
				{
					for (int i = 0; i < sameLineCnt; ++i)
					{
						int st = 0, ty = 0, fr = 0;
						if (sameLine[i] < 3)
						{
							st = ((tick % 6) >> 1) + 0;
							ty = 0;
							fr = 0;
						} else if (sameLine[i] == 3)
						{
							st = ((tick % 6) >> 1) + 0;
							ty = ((tick % 6) >> 1) + 0;
							fr = 2;
						} else if (sameLine[i] == 4)
						{
							st = ((tick % 6) >> 1) + 0;
							ty = 0 - ((tick % 6) >> 1);
							fr = 3;
						} else
						{
							st = 0;
							ty = ((tick % 6) >> 1) + 0;
							fr = 1;
						}
						Graph.DrawImage(img_lineArrow, pos_x + slotBetDistOffset[sameLine[i] << 1] - 1 + st, 
								 slotBetDistOffset[(sameLine[i] << 1) + 1] + pos_y + ty, 
								 0, fr, 0, 1, 1, 0, null);
					}
				}
			}
		} else
		{
			PixelOp.set(Applet.gPixelOp, 1, 200, -16777216L);
			for (int i = 0; i < SLOT_MACHINE_LINE_MAX; ++i)
			{
				int st = i < 3 ? 0 : (i == 3 ? 2 : (i == 4 ? 3 : 1));
						 
				Graph.DrawImage(img_lineArrow, pos_x + slotBetDistOffset[i << 1] - 1, 
						 pos_y + slotBetDistOffset[(i << 1) + 1], 
						 0, st, 0, 1, 1, 0, Applet.gPixelOp);
			}
		}
	}

	/**
	 * Grows a horizontal light 160 pixels per tick from line_sx, tiled every 260 pixels and
	 * clipped 30 pixels short of the right edge; the frame is tick/2 capped at 3 and flips every 2
	 * ticks. For example, at tick 3 the end is 480 pixels out, with tiles at 0 and 260.
	 */
	public void DrawResultLine_Right(int line_sx, int line_sy, int _tick, PixelOp pixelop)
	{
		int end_x = _tick * 160 + line_sx;
		Graph.SetClip(line_sx, 0, (end_x > Graph.lcd_w - 30 ? Graph.lcd_w - 30 : end_x) - line_sx, Graph.lcd_h);
		for (; line_sx < end_x; line_sx += 260)
		{
			int frame = _tick / 2;
			if ((_tick % 4 >> 1) == 0)
			{
				Graph.DrawImage(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 0, 1, 0, pixelop);
			} else
			{
				Graph.DrawImage(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 0, 1, 2, pixelop);
			}
		}
		Graph.ResetClip();
	}

	/**
	 * Grows a vertical light 160 pixels per tick, capped at 570 pixels from the start, with the
	 * same frame and flip rules as the horizontal version.
	 */
	public void DrawResultLine_Down(int line_sx, int line_sy, int _tick, PixelOp pixelop)
	{
		int end_y = _tick * 160 + line_sy;
		int limit_y = line_sy + 570;
		int clip_end_y = end_y <= limit_y ? end_y : limit_y;
		Graph.SetClip(0, line_sy, Graph.lcd_w, clip_end_y - line_sy);
		if ((_tick % 4 >> 1) == 0)
		{
			for (; line_sy < end_y; line_sy += 260)
			{
				int frame = _tick / 2;
				Graph.DrawImage(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 0, 1, 3, pixelop);
			}
		} else
		{
			for (; line_sy < end_y; line_sy += 259)
			{
				int frame = _tick / 2;
				Graph.DrawImage(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 2, 1, 5, pixelop);
			}
		}
		Graph.ResetClip();
	}

	/**
	 * Grows a down-right diagonal light 100 pixels per tick in each axis, clipped to the cell
	 * area, with tiles every 195 × 170 pixels rotated by 41 or 319 degrees as the flip alternates.
	 */
	public void DrawResultLine_RightDown(int line_sx, int line_sy, int _tick, PixelOp pixelop)
	{
		int top = Graph.lcd_h - 981;
		int len = _tick * 100;
		int end_x = line_sx + len;
		int end_y = line_sy + len;
		if (end_x > Graph.lcd_w - 18)
		{
			end_x = Graph.lcd_w - 18;
		}
		if (end_y > Graph.lcd_h - 408)
		{
			end_y = Graph.lcd_h - 408;
		}
		Graph.SetClip(9, top, end_x - 9, end_y - top, 0, 0);
		int lcd_w = Graph.lcd_w;
		end_y += 60;
		for (; line_sx < lcd_w && line_sy < end_y; line_sx += 195, line_sy += 170)
		{
			int frame = _tick / 2;
			if ((_tick % 4 >> 1) == 0)
			{
				Graph.DrawImageRotate(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 0, 1, 41, 0, 0,
						pixelop);
			} else
			{
				Graph.DrawImageRotate(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 0, 1, 319, 2, 0,
						pixelop);
			}
		}
		Graph.ResetClip();
	}

	/**
	 * Mirror of DrawResultLine_RightDown for the up-right diagonal, clipped from the current end
	 * up to the bottom limit.
	 */
	public void DrawResultLine_RightUp(int line_sx, int line_sy, int _tick, PixelOp pixelop)
	{
		int bottom = Graph.lcd_h - 408;
		int len = _tick * 100;
		int end_x = line_sx + len;
		int end_y = line_sy - len;
		if (end_x > Graph.lcd_w - 18)
		{
			end_x = Graph.lcd_w - 18;
		}
		if (end_y < Graph.lcd_h - 981)
		{
			end_y = Graph.lcd_h - 981;
		}
		Graph.SetClip(9, end_y, end_x - 9, bottom - end_y, 0, 0);
		for (; line_sx < end_x && line_sy > end_y; line_sx += 195, line_sy -= 170)
		{
			int frame = _tick / 2;
			if ((_tick % 4 >> 1) == 0)
			{
				Graph.DrawImageRotate(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 0, 1, 319, 0, 0,
						pixelop);
			} else
			{
				Graph.DrawImageRotate(img_matchLineLight, line_sx, line_sy, 0, frame < 3 ? frame : 3, 0, 0, 1, 41, 2, 0,
						pixelop);
			}
		}
		Graph.ResetClip();
	}
	
	/**
	 * Draws the bottom and top buttons; a button looks pressed while Applet.move_tick is negative
	 * and moveValue names its key code on screen 12, and the bet number shakes right by up to 10
	 * pixels while viewtick_bat counts down.
	 */
	public void DrawBoardBtns(int pos_x, int pos_y)
	{
		int sizePercent = Applet.move_tick < 0 && Applet.moveValue == 0 ? 100 + Applet.move_tick : 100;
		Graph.DrawImageScale(img_btnAuto, pos_x - 273, pos_y - 8 -(bAutoMode ? 3 : 0), 0, bAutoMode ? 1 : 0, 0, sizePercent, sizePercent, 1, 2, 0, 0, null);
		Graph.DrawImage(img_btnBat, pos_x - 110, pos_y - 5, 0, Applet.move_tick < 0 && Applet.moveValue == 14 && Applet.moveScreen == 12 ? 1 : 0, 0, 2, 2, 0, null);
		Graph.DrawImage(img_btnBat, pos_x + 135, pos_y - 5, 0, Applet.move_tick < 0 && Applet.moveValue == 15 && Applet.moveScreen == 12 ? 1 : 0, 0, 0, 2, 1, null);
		Graph.DrawImage(img_btnBat, pos_x - 33, pos_y - 5, 0, 2, 0, 1, 2, 0, null);
		int shakeX = (viewtick_bat > 10 ? 10 : viewtick_bat);
		Graph.DrawImage(imgNumSlotBat, pos_x + shakeX - 20, pos_y-67, 10, 0, 0, 2, 2, 0, null);
		Graph.DrawImage(imgNumSlotBat, pos_x + shakeX - 20, pos_y-67, Applet.slotManager_anim.GetBatCnt(), 0, 0, 0, 2, 0, null);
		Graph.DrawImage(img_btnSpin,  pos_x + 248, pos_y - 38  + (Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveScreen == 12 ? 6 : 0), 0, 1, 0, 1, 2, 0, null);
		Graph.DrawImage(img_btnSpin,  pos_x + 250, pos_y, 0, 0, 0, 1, 2, 0, null);
		Applet.DrawImageScaleByMoveTick(img_btnHelp, pos_x - 322, pos_y - 1050,
				0, 0, 0, 1, 2, 0, null, 10,  0,  0,  12,  5);
		Applet.DrawImageScaleByMoveTick(img_btnClr, pos_x + 322, pos_y - 1050,
				0, 0, 0, 1, 2, 0, null, 17,  0,  0,  12,  5);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnSceneSnd, pos_x - 275, pos_y - 1050,
				0, CharacterManager.defaultHeroData.sceneSound, 0, 1, 2, 0, null, 21,  0,  0,  12,  0);
	}
	
	public void DrawChipInfo(int pos_x, int pos_y)
	{
		Applet.DrawNumberDotSplit(CharacterManager.defaultHeroData.GetCoinCnt(), pos_x - 50,  pos_y,  2,  1,  16777215,  -5,  imgNumDigit, 11, 100,  100, Applet.gPixelOp);
	}
	
	public void DrawEnemyInfo(int pos_x, int pos_y)
	{
		PixelOp.set(Applet.gPixelOp, 1,  200, -16777216L);	
		Applet.DrawRoundTextRectHorz(pos_x + 50,  pos_y - 18,  300,  0, 0, Applet.gPixelOp);
		
		Applet.tempString = Applet.ConvertMoneyString(CharacterManager.enemyData.GetMoney(), 1);
		Applet.DrawOutlineString(pos_x + 90, pos_y
				+ 16 - enemyMoneyChangeTick, 0, 
				1, -1L, -16777216L, Applet.tempString, 2, 2);
	}
	
	public void DrawMission(int pos_x, int pos_y)
	{
		// Draws only the filled part of the gauge: width × count / 200, capped at full width; for
		// example, 150 of 200 on a 400-pixel gauge shows 300 pixels, flashing for 5 frames after a
		// change.
		int _w = myImage.getWidth_Image(img_gagePower, 0);
		int _h = myImage.getHeight_Image(img_gagePower, 0);
		int rw = Applet.slotManager_anim.GetPowerGageCnt() * _w / POWER_GAGE_MAX;
		rw = rw > _w ? _w : rw;
		PixelOp.set(Applet.gPixelOp, 4,  powerGageChangeTick * 40,  -1L);
		Graph.DrawImagePart(img_gagePower, GetPowerGageStartPosX() + pos_x - Graph.lcd_cw, pos_y, rw, _h, 
				0, 0, 0, 0, 0, 0, 
				1, 0, Applet.gPixelOp);

		DrawMissionSlot(pos_x + 50, pos_y);

		Graph.DrawImage(img_iconPower, pos_x - 315, pos_y, 0, 0, 0, 1, 1, 0, null);
		Graph.DrawImage(img_iconMission, pos_x + 18, pos_y, 0, 0, 0, 1, 1, 0, null);
	}
	
	/**
	 * Draws the current mission, with its multiplier when above 1 (every table entry for the 8
	 * kinds is); during the first 10 frames after a change it plays a slide instead.
	 */
	private void DrawMissionSlot(int _pos_x, int _pos_y)
	{
		if (mission_tick >= 10)
		{
			DrawMissionIcon(GetMissionKind(), _pos_x, _pos_y);
			if (GetMissionMulty() > 1)
			{
				Graph.DrawImage(imgNumMissionMul, _pos_x + 210, _pos_y + 3, 10, 0, 0, 2, 1, 0, null);
				Graph.DrawNum(imgNumMissionMul, _pos_x + 205, _pos_y + 3, 
						0,  
						GetMissionMulty(),  0,  1,  0, false);
			}
		} else
		{
			// slide the previous mission out and the new one in
			Graph.SetClip(_pos_x - 22,  _pos_y - 28,  295,  54);
			// The old icon moves down 6 pixels per frame while the new one comes down from 60
			// pixels above, and the overlay fades as mission_tick reaches 10.
			DrawMissionIcon(mission_before_kind, _pos_x, _pos_y + 6 * mission_tick);
			DrawMissionIcon(GetMissionKind(), _pos_x, _pos_y - 6 * (10 - mission_tick));
			
			PixelOp.set(Applet.gPixelOp, 4,  (10 - mission_tick) * 10,  -1L);
			Graph.FillRect_Ex(_pos_x - 22, _pos_y - 28, 295, 54, 0, 0, 0, Applet.gPixelOp);
			Graph.ResetClip();
		}
	}
	
	/**
	 * Draws the icons a mission asks for, 40 pixels apart: two or three sevens, otherwise three of
	 * the mission's icon; kinds outside 0..7 draw nothing.
	 */
	private void DrawMissionIcon(int mission_kind, int pos_x, int pos_y)
	{
		if (mission_kind < 0 || mission_kind >= SLOT_MISSION_KIND_MAXNUM) return;
		final int band = 40;
		
		switch (mission_kind)
		{
		case SLOT_MISSION_KIND_COLLECT_7_3:
		case SLOT_MISSION_KIND_COLLECT_7_2:
		{
			int iconKind = SLOT_ICON_7;
			int plusX = band;
			int imgKind = 0;
			int cnt = mission_kind == SLOT_MISSION_KIND_COLLECT_7_3 ? 3 : 2;
			for (int i = 0; i < cnt; ++i)
			{
				Graph.DrawImage(img_icon_sm[iconKind],  pos_x + plusX * i, pos_y, imgKind,  0,  0,  0,  1,  0,  null);
			}
		} 
			break;
		 case SLOT_MISSION_KIND_COLLECT_ITEM:
			{
				int iconKind = SLOT_ICON_ITEM;
				int plusX = band;
				int imgKind = 0;
				
				int cnt = 3;
				for (int i = 0; i < cnt; ++i)
				{
					Graph.DrawImage(img_icon_sm[iconKind],  pos_x + plusX * i, pos_y, imgKind,  0,  0,  0,  1,  0,  null);
				}
			}
			break;
		 case SLOT_MISSION_KIND_COLLECT_BLOWFISH:
			{
				int iconKind = SLOT_ICON_BLOWFISH;
				int plusX = band;
				int imgKind = 0;
				
				int cnt = 3;
				for (int i = 0; i < cnt; ++i)
				{
					Graph.DrawImage(img_icon_sm[iconKind],  pos_x + plusX * i, pos_y, imgKind,  0,  0,  0,  1,  0,  null);
				}
			}
			break;
		 case SLOT_MISSION_KIND_COLLECT_STARFISH:
			{
				int iconKind = SLOT_ICON_STARFISH;
				int plusX = band;
				int imgKind = 0;
				
				int cnt = 3;
				for (int i = 0; i < cnt; ++i)
				{
					Graph.DrawImage(img_icon_sm[iconKind],  pos_x + plusX * i, pos_y, imgKind,  0,  0,  0,  1,  0,  null);
				}
			}
			break;
		 case SLOT_MISSION_KIND_COLLECT_DOLPHIN:
			{
				int iconKind = SLOT_ICON_DOLPHIN;
				int plusX = band;
				int imgKind = 0;
				
				int cnt = 3;
				for (int i = 0; i < cnt; ++i)
				{
					Graph.DrawImage(img_icon_sm[iconKind],  pos_x + plusX * i, pos_y, imgKind,  0,  0,  0,  1,  0,  null);
				}
			}
			break;
		 case SLOT_MISSION_KIND_COLLECT_PENGUIN:
			{
				int iconKind = SLOT_ICON_PENGUIN;
				int plusX = band;
				int imgKind = 0;
				
				int cnt = 3;
				for (int i = 0; i < cnt; ++i)
				{
					Graph.DrawImage(img_icon_sm[iconKind],  pos_x + plusX * i, pos_y, imgKind,  0,  0,  0,  1,  0,  null);
				}
			}
			break;
		 case SLOT_MISSION_KIND_COLLECT_JELLYFISH:
			{
				int iconKind = SLOT_ICON_JELLYFISH;
				int plusX = band;
				int imgKind = 0;
				
				int cnt = 3;
				for (int i = 0; i < cnt; ++i)
				{
					Graph.DrawImage(img_icon_sm[iconKind],  pos_x + plusX * i, pos_y, imgKind,  0,  0,  0,  1,  0,  null);
				}
			}
			break;
		}
	}
	
	/**
	 * Draws the frame. While Applet.bPlaying it shows enemy money and the scene; otherwise a hill
	 * top slides vertically with the start and end transitions. The board then slides horizontally
	 * over the same 15 frames, and game events and flying effects are drawn on top.
	 */
	public void PaintGame()
	{
		int slot_board_pos_x = Graph.lcd_cw;
		int slot_board_pos_y = Graph.lcd_h;
		
		if (Applet.bPlaying)
		{
			int dst = 0;
			if (gameState == GAMESTATE_START)
			{
				int v = Applet.PopupMoveTick(8, 15, gameState_tick, 1);	
				dst -= v;
			} else if (gameState == GAMESTATE_END)
			{
				int v = Applet.PopupMoveTick(8, 15, gameState_tick, 2);				
				dst -= v;
			}
			
			DrawEnemyInfo(0, dst);
			Applet.sceneControl_aqua.Paint(0);

			Graph.DrawImage(Applet.imgIconShopMiddle, GameMain.GetCoinPosX(), 
					GameMain.GetCoinPosY() -
					(CharacterManager.defaultHeroData.coin_change_tick << 1), 0, 1, 0, 1, 1, 0, null);
			if (CharacterManager.defaultHeroData.GetCoinCnt() > 0)
			{
				Graph.DrawNum(Applet.imgNumber_Level, GameMain.GetCoinPosX() + 15,
						GameMain.GetCoinPosY() + 8 - (CharacterManager.defaultHeroData.coin_change_tick << 1), 0,  
						CharacterManager.defaultHeroData.GetCoinCnt(),  1,  1,  -3, true);
			}
		} else
		{
			int dst_y = 0;
			if (gameState == GAMESTATE_START)
			{
				// Outside play the header drops in during the first 5 frames from 150 pixels
				// above, and rises out after frame 10 of the end state.
				dst_y = gameState_tick < 5 ? -(5 - gameState_tick) * 30 : 0;
			} else if (gameState == GAMESTATE_END)
			{
				dst_y = gameState_tick > 10 ? -(gameState_tick - 10) * 30 : 0;
			}
			
			Graph.DrawImage(Applet.imgHillTop, Graph.lcd_cw, dst_y, 0, 0, 0, 1, 0, 0, null);
	
			Applet.sceneControl_aqua.Paint(dst_y);
			Graph.DrawImage(Applet.imgIconShopMiddle, GameMain.GetCoinPosX(), 
					GameMain.GetCoinPosY() - 
					(CharacterManager.defaultHeroData.coin_change_tick << 1) + dst_y, 0, 1, 0, 1, 1, 0, null);
			if (CharacterManager.defaultHeroData.GetCoinCnt() > 0)
			{
				Graph.DrawNum(Applet.imgNumber_Level, GameMain.GetCoinPosX() + 15,
						GameMain.GetCoinPosY() + 8 - (CharacterManager.defaultHeroData.coin_change_tick << 1) + dst_y, 0,  
						CharacterManager.defaultHeroData.GetCoinCnt(),  1,  1,  -3, true);
			}
		}
		
		int slot_board_dx = 0;
		if (gameState == GAMESTATE_START)
		{
			int v = Applet.PopupMoveTick(75, 15, gameState_tick, 1);			
			slot_board_dx += v;
		} else if (gameState == GAMESTATE_END)
		{
			int v = Applet.PopupMoveTick(75, 15, gameState_tick, 2);			
			slot_board_dx += v;
		}
		DrawSlotBoard(slot_board_pos_x + slot_board_dx, slot_board_pos_y);
		GameMain.EVE_Draw();
		Applet.moveApplyEffect.DrawMoveApplyEffect();
	}
	
	/**
	 * Starts a spin if the balance covers all eight lines (bet × 8; for example, bet 5 needs 40).
	 * The press animation runs either way; a short balance shows a notice only when no other
	 * notice is queued and returns false.
	 */
	public boolean SpinSlot()
	{
		Applet.ChangeMoveTick(-5, 16, false);
		if (CharacterManager.defaultHeroData.GetCoinCnt() < Applet.slotManager_anim.GetBatCnt() * 8)
		{
			if (Applet.noticeStringCount == 0)
			{
				Applet.AddNoticeString("\uc2ac\ub86f\uc744 \ub3cc\ub9b4 \uce69\uc774 \ubd80\uc871\ud569\ub2c8\ub2e4.", 4, 150);
			}
			return false;
		} else
		{
			++runCount;
			ConsumeCoinBySlot(-(Applet.slotManager_anim.GetBatCnt() * 8));
			SetStepState(SLOT_MAC_STEP_RUN, 1, 0);
			Sound.SetEf(24);
			// Saves on the 4th, 9th, 14th and every later fifth spin, so progress is stored
			// without a save on every spin.
			if (runCount % 5 == 4)
			{
				Applet.SaveFile(3, 0, 0);
			}
		}
		return true;
	}
	
	public boolean InputKey_Cheat(int param)
	{
		return false;
	}
	
	public void UpdateGame_Cheat()
	{
	}
	
	public void PaintGame_Cheat()
	{
	}
	
	/**
	 * Drives the current step each frame and always returns 0. In input and result it handles auto
	 * spin after 30 and 60 ticks; in run it staggers reel starts, rolls reels until all nine stop,
	 * then scores once runState 2 has lasted more than 5 ticks.
	 */
	public int PlayControl()
	{
		if (gameState != GAMESTATE_RUN) return 0;
		switch (step)
		{
			case SLOT_MAC_STEP_INPUT:
			{
				if (bAutoMode)
				{
					if ((runState == 1 || runState == 0)
						&& tick > 30	
						&& resultDetail == 0
						&& viewRuleTick == 0
						&& Applet.gameEvent.evtAction.CheckAutoProcess(Applet.gameEvent)
						)
					{
						// A spin that cannot be paid turns auto mode off, so it does not retry
						// every frame.
						if (SpinSlot() == false)
						{
							bAutoMode = false;
						}
					}
				}
			} break;
			case SLOT_MAC_STEP_RESULT:
			{
				if (bAutoMode)
				{
					if ((runState == 1 || runState == 0)
						&& tick > 60	
						&& resultDetail == 0
						&& viewRuleTick == 0
						&& Applet.gameEvent.evtAction.CheckAutoProcess(Applet.gameEvent)
						)
					{
						if (SpinSlot() == false)
						{
							bAutoMode = false;
						}
					}
				}
			} break;
			
			case SLOT_MAC_STEP_RUN:
			{
				// Halves each bounce offset every frame once a cell has left the waiting state;
				// for example, a stop offset of 40 decays 20, 10, 5, 2, 1, 0.
				for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
				{
					if (slots[i].slotRunTime == -10)
					{
						continue;
					}
					if (slots[i].offset == 0) continue;
					
					slots[i].offset = slots[i].offset / 2;
				}
				if (runState == 2)
				{
					if (tick > 5)
					{
						// This runs before CheckSlotMachineScore and counts the board itself. A
						// success sets the mission multiplier that the score pass then applies to
						// every payout of this spin.
						if (CheckSuccessMission())
						{
							SetMissionApplyMulty(slot_mission_multy[GetMissionKind()]);
							GameMain.SetEvent(2, GetMissionApplyMulty(), 0, 0, 0, 0, 0, 0);
							Applet.sceneControl_aqua.treasure.Put();
						}
						
						CheckSlotMachineScore();
						// A spin with no gain goes straight back to input with no result screen or
						// sound.
						if (curAddAmimalCnt + curAddCoinCnt + curAddItemCnt == 0)
						{
							SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
						} else
						{
							if (testInfinityRun == 0)
							{
								SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
								if (sameLineCnt == 1)
								{
									Sound.SetEf(46);
								} else if (sameLineCnt > 1)
								{
									Sound.SetEf(45);
								}
							} else
							{
								SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
							}
							
							luckCnt = 1;
							++successCount;
							// Items weigh 100 each in gain; score is gain per unit of bet. For
							// example, 60 animals plus one item at bet 2 give 160 and score 80,
							// which picks one of the mid-range light patterns.
							int gain = curAddAmimalCnt + curAddCoinCnt + (curAddItemCnt * 100);
							int score = gain / Applet.slotManager_anim.GetBatCnt();
							if (score > 500)
							{
								// Scores above 500 raise the big-score event and above 100 the
								// mission-success event, both setting every winning animal to the
								// animated face.
								GameMain.SetEvent(GAME_EFF_BIG_SCORE, 1, gain, 0, 0, 0, 0, 0);		
								ChangeAnimalSlotFaceAll(SLOT_FACE_ANI);
							} else if (score > 100)
							{
								GameMain.SetEvent(GAME_EFF_MISSION_SUCESS, 1, gain, 0, 0, 0, 0, 0);		
								ChangeAnimalSlotFaceAll(SLOT_FACE_ANI);
							}
							Sound.SetEf(26);
							if (score < 20)
							{
								effectControl.SetPattern(BoardEffectControl.PATTERN_BLINK, -1, score, 0, 0);
							} else if (score < 50)
							{
								effectControl.SetPattern(ClbUtil.Rand_2(2, 6), 
										49, score, 0, 0);
							} else if (score < 100)
							{
								effectControl.SetPattern(ClbUtil.Rand_2(6, 11), 
										50, score, 0, 0);
							} else
							{
								effectControl.SetPattern(BoardEffectControl.PATTERN_BLINK_LEFT, 
										46, score, 0, 0);
							}
						}
					}
				} else 
				{
					++runStartTick;
					for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
					{
						if (slots[i].slotRunTime == -10)
						{
							// Cell i starts i frames after cell 0: it lifts 5 pixels a frame for 4
							// frames, pulls back while looking surprised, then after frame 12
							// spins for a random 30 to 50 frames.
							int A = runStartTick - i;
							if (A > 0 && A < 5)
							{
								slots[i].offset -= 5;
							} else if (A > 0 && A < 9)
							{
								slots[i].offset -= (9 - runStartTick);
								slots[i].ChangeFace(SLOT_FACE_SURPRISE);
							} else if (A > 12)
							{
								slots[i].slotRunTime = (short)ClbUtil.Rand_2(30, 50);
								slotSpeedState = 0;
								++slotRunCount;
								if (slotRunCount == 1)
								{
									Sound.SetEf(23);
								}
							}
						}
					} 
					
					// Once all nine have stopped, runState 2 keeps the run step but restarts tick,
					// giving the 5-tick pause before scoring.
					if (ControlSlotMachineRun() >= SLOT_MACHINE_HOLL_MAX)
					{
						SetStepState(step, 2, 0);
					}
				}
			} break;
		}
		
		return 0;
	}

	/**
	 * Advances each spinning cell: slotRunTime counts down and slotLength grows 50, 40, 30 or 20
	 * pixels a frame as it falls. Waiting cells (-10) are neither moved nor counted. Returns how
	 * many cells were already stopped when the frame began, so a cell that stops now is counted
	 * next frame.
	 */
	private int ControlSlotMachineRun()
	{
		int stopCnt = 0;
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i)
		{
			Slots s = slots[i];
			if (s.slotRunTime < -50)
			{
				++stopCnt;
			} else if (s.slotRunTime != -10)
			{
				s.slotRunTime--;
				if (s.slotRunTime > 20)
				{
					s.slotLength += 50L;
				} else if (s.slotRunTime > 10)
				{
					s.slotLength += 40L;
				} else if (s.slotRunTime > 4)
				{
					s.slotLength += 30L;
				} else
				{
					s.slotLength += 20L;
				}
				// stop on a cell boundary once slowed down
				if (s.slotRunTime <= 4 && s.slotLength % SLOT_MACHINE_ONE_HEIGHT < 20L)
				{
					s.slotRunTime = -100;
					s.offset = 40;
					// The symbol index is taken before slotLength is floored to a cell boundary;
					// for example, 7250 gives 8 mod 7242, index 0, then floors to 7242, which
					// DrawSlot also shows as slot_array[0].
					int idx = (int)s.slotLength % (SLOT_MACHINE_ONE_HEIGHT * SLOT_MACHINE_ARRAY_NUM) / SLOT_MACHINE_ONE_HEIGHT;
					s.slot = slot_array[idx];
					s.slotLength = s.slotLength / SLOT_MACHINE_ONE_HEIGHT * SLOT_MACHINE_ONE_HEIGHT;
					slotStopcnt++;
					s.ChangeFace(SLOT_FACE_NORMAL);
				}
			}
		}
		if (stopCnt > 7 && slotSpeedState == 0)
		{
			slotSpeedState = 1;
		}
		return stopCnt;
	}
	
	/**
	 * Drains the pending counters into the scene over time: animals on frames where Applet.tick
	 * mod 5 is 1, coins where it is 3, the power gauge and items every frame.
	 */
	public void ControlPreObject()
	{
		if (Applet.tick % 5 == 1)
		{
			int totalCnt = Applet.slotManager_anim.GetAnimalPreTotalCnt();
			int dropCnt = 0;
			if (totalCnt > 0)
			{
				// Drop size scales with the backlog; for example, 200 pending animals give
				// Rand_2(4, 20), then CheckMakeAnimal may lower it to what the scene can take.
				if (totalCnt > 50) dropCnt = ClbUtil.Rand_2(totalCnt / 50, totalCnt  / 10);
				else if (totalCnt > 10)  dropCnt = ClbUtil.Rand_2(totalCnt / 10, totalCnt  / 5);
				else dropCnt = ClbUtil.Rand_2(0, 3);
			}
			dropCnt = Applet.sceneControl_aqua.CheckMakeAnimal(dropCnt);
			for (int i = 0; i < dropCnt; ++i)
			{
				if (Applet.sceneControl_aqua.CheckMakeAnimal() == false) break;
				
				// Starts at a random animal kind and takes the first with a pending count, so
				// kinds are released roughly evenly; the pending index maps one to one onto the
				// scene kind.
				int k = ClbUtil.Rand(6);
				for (int j = 0; j < 6; ++j)
				{
					int idx = (k + j) % 6;
					if (Applet.slotManager_anim.GetAnimalPreCnt(idx) <= 0) continue;
					
					int kind = 0;
					switch (idx)
					{
					case 1:
						kind = 1;
						break;
					case 2:
						kind = 2;
						break;
					case 3:
						kind = 3;
						break;
					case 4:
						kind = 4;
						break;
					case 5:
						kind = 5;
						break;
					default:
						break;
					}
					Applet.sceneControl_aqua.MakeAnimal(kind);
					Applet.slotManager_anim.AddAnimalPreCnt(idx, -1);
					break;
				}
			}
		}
		if (Applet.tick % 5 == 3)
		{
			int totalCnt = Applet.slotManager_anim.GetCoinPreCnt();
			if (totalCnt > 0)
			{
				int dropCnt;
				if (totalCnt > 50) dropCnt = ClbUtil.Rand_2(totalCnt / 50, totalCnt  / 10);
				else if (totalCnt > 10)  dropCnt = ClbUtil.Rand_2(totalCnt / 10, totalCnt  / 5);
				else dropCnt = ClbUtil.Rand_2(0, 3);
				dropCnt = Applet.sceneControl_aqua.coin.CheckMakeCoin(dropCnt);
				if (dropCnt  > 0)
				{
					Applet.sceneControl_aqua.coin.CoinDropGenerate(dropCnt);
					Applet.slotManager_anim.AddCoinPreCnt(-dropCnt);
				}
			}
		}
		
		{
			if (Applet.slotManager_anim.GetPowerGagePreCnt() > 0)
			{
				int gagePre = Applet.slotManager_anim.GetPowerGagePreCnt();
				// Moves 10 points a frame while more than 10 are pending, 2 for 2 to 10, 1 for the
				// last; a full gauge adds one pending item and keeps the excess (for example, 195
				// + 10 gives an item and 5).
				int decCnt = 2;
				if (gagePre > 10) {decCnt = 10;} else if (gagePre <= 1){ decCnt = 1;}
				Applet.slotManager_anim.AddPowerGagePreCnt(-decCnt);
				Applet.slotManager_anim.AddPowerGageCnt(decCnt);
				
				if (Applet.slotManager_anim.GetPowerGageCnt() >= POWER_GAGE_MAX)
				{
					Applet.slotManager_anim.AddItemPreCnt(1);
					Applet.slotManager_anim.SetPowerGageCnt(Applet.slotManager_anim.GetPowerGageCnt() - POWER_GAGE_MAX);
				}
				powerGageChangeTick = 5;
			}
		}
		
		{
			// Releases one pending item at a time, waiting until no kind-1 flying effect remains.
			if (Applet.slotManager_anim.GetItemPreCnt() > 0) 
				if (Applet.moveApplyEffect.GetEffectCnt_byKind(1, false) == 0)
			{
				Sound.SetEf(33);
				Applet.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw, Graph.lcd_h - 1050, Graph.lcd_cw, Graph.lcd_h - 1250, 
						1, 1, ClbUtil.Rand(10), 1, 0, 0);
				Applet.slotManager_anim.AddItemPreCnt(-1);
			}
		}
	}

	/**
	 * Animates light blocks on three strips around the board (left, right, top). ChangePattern
	 * sets a pattern, Update spawns blocks through Update_AddEffect each frame and moves, fades,
	 * deletes or hands them between strips in Update_Effect, and Paint draws them; the blink
	 * patterns light whole strips instead of blocks.
	 */
	public class BoardEffectControl
	{
		final static public int BOARD_LEFT = 0;
		final static public int BOARD_RIGHT = 1;
		final static public int BOARD_TOP = 2;
		final static public int BOARD_MAXNUM = 3;
		
		final static public int PATTERN_NONE = 0;
		final static public int PATTERN_BLINK = 1;
		final static public int PATTERN_ROT_IN = 2;
		final static public int PATTERN_ROT_OUT = 3;
		final static public int PATTERN_ROT_RIGHT = 4;
		final static public int PATTERN_ROT_LEFT = 5;
		final static public int PATTERN_RIGHT = 6;
		final static public int PATTERN_LEFT = 7;
		final static public int PATTERN_EXPAND = 8;
		final static public int PATTERN_SHRINK = 9;
		final static public int PATTERN_BLINK_LEFT = 10;
		final static public int PATTERN_MAXNUM = 11;
		final static public int PATTERN_SMALL_MAXNUM = 6;

		final static public int LIGHT_KIND_GREEN = 0;
		final static public int LIGHT_KIND_YELLOW = 1;
		final static public int LIGHT_KIND_MAXNUM = 2;

		final static public int MOVE_UP = 0;
		final static public int MOVE_DOWN = 1;
		final static public int MOVE_RIGHT = 2;
		final static public int MOVE_LEFT = 3;

		final static public int SIZE_LARGY = 0;
		final static public int SIZE_MIDDLE = 1;
		final static public int SIZE_SMALL = 2;

		/**
		 * Block length along a strip for each SIZE_* index; side strips use size_left and the top
		 * bar size_top, both for movement limits and drawing.
		 */
		public int[] size_left = {150, 100, 80};
		public int[] size_top = {190, 150, 100};
		
		final static public int EFFECT_MAXNUM = 50;
		
		public BoardEffGroup[] board = new BoardEffGroup[BOARD_MAXNUM];
		
		public int pattern;
		public int tick;
		public int maxTick;
		public int gapTick;
		public int param;
		public int param2;
		public int param3;
		public int speed;
		public int strength;
		public int size;
		public int runState;
		public int runState_tick;
		public int patternNext;
		public int step_tick;
		public int step;
		
		public BoardEffectControl()
		{
			for (int i = 0; i < BOARD_MAXNUM; ++i)
			{
				board[i] = new BoardEffGroup(i);
			}
		}

		public void SetPosition(int _x, int _y, int _w, int _h, 
				int _x2, int _y2, int _w2, int _h2,
				int _x3, int _y3, int _w3, int _h3)
		{
			board[0].SetPosition(_x, _y, _w, _h);
			board[1].SetPosition(_x2, _y2, _w2, _h2);
			board[2].SetPosition(_x3, _y3, _w3, _h3);
		}
		/**
		 * Sets every strip's colour, empties them and starts with no pattern.
		 */
		public void init(int _lightKind)
		{
			for (int i = 0; i < BOARD_MAXNUM; ++i)
			{
				board[i].init(_lightKind);
			}
			SetPattern(PATTERN_NONE, -1, 0, 0, 0);
		}
		
		/**
		 * Plays sound se when it is zero or more, so -1 switches patterns silently.
		 */
		public void SetPattern(int _pattern, int se, int _param, int _param2, int _param3)
		{
			if (se >= 0)
			{
				Sound.SetEf(se);
			}
			ChangePattern(_pattern, _param, _param2, _param3);
		}
		
		public void ChangeEffRunStateAll(int _state)
		{
			for (int i = 0; i < BOARD_MAXNUM; ++i)
			{
				board[i].ChangeStateAll(_state);
			}
		}
		
		public void ChangeRunState(int _state)
		{
			runState = _state;
			runState_tick = 0;
		}
		
		/**
		 * Starts a pattern: picks size (50 percent middle, 30 percent large, 20 percent small),
		 * then speed and spawn gap per pattern. Rotating side patterns and moving patterns pre-run
		 * 50 or 60 frames so the strips start already filled; other patterns fade out existing
		 * blocks.
		 */
		public void ChangePattern(int _pattern, int _param, int _param2, int _param3)
		{
			ChangeRunState(1);
			pattern = _pattern;
			param = _param;
			param2 = _param2;
			param3 = _param3;
			maxTick = 120;
			tick = step = step_tick = 0;
			size = SIZE_MIDDLE;
			if (ClbUtil.Rand(100) < 50)
			{
				if (ClbUtil.Rand(100) < 60)
				{
					size = SIZE_LARGY;
				} else
				{
					size = SIZE_SMALL;
				}
			}
			
			switch (pattern)
			{
			case PATTERN_ROT_IN:
			case PATTERN_ROT_OUT:
			case PATTERN_ROT_LEFT:
			case PATTERN_ROT_RIGHT:
			{
				// Speed is 4 to 7 and gap 8, 8, 7 or 7; ROT_RIGHT and ROT_LEFT stretch the gap by
				// 3/2, giving 12 or 10.
				int r = ClbUtil.Rand(4);
				speed = 4 + r;
				gapTick = 8 - (r >> 1);
				if (pattern == PATTERN_ROT_RIGHT || pattern == PATTERN_ROT_LEFT)
				{
					gapTick = gapTick * 3/2;
					for (int i = 0; i < 50; ++i)
					{
						Update_AddEffect(pattern, i, gapTick);
						Update_Effect();
					}
				}
			}
				break;
			case PATTERN_BLINK:
			{
				int r = ClbUtil.Rand(4);
				gapTick = 6 + (r << 1);
			}
				break;
			case PATTERN_BLINK_LEFT:
			{
				int r = ClbUtil.Rand(4);
				gapTick = 9 + r * 3;
			}
				break;
			case PATTERN_LEFT:
			case PATTERN_RIGHT:
			case PATTERN_EXPAND:
			case PATTERN_SHRINK:
			{
				int r = ClbUtil.Rand(8);
				
				if (size == SIZE_MIDDLE)
				{
					speed = 16 + r;
					gapTick = 14 - (r >> 1);
				} else if (size == SIZE_LARGY)
				{
					speed = 16 + r;
					gapTick = 12 - (r >> 1);
				} else
				{
					speed = 16 + r;
					gapTick = 10 - (r >> 1);
				}
				for (int i = 0; i < 60; ++i)
				{
					Update_AddEffect(pattern, i, gapTick);
					Update_Effect();
				}
			}
				break;
			default:
				ChangeEffRunStateAll(2);
				break;
			}
		}
		
		public void PushPatternState(int _state)
		{
			patternNext = _state;
			ChangeRunState(2);
		}
		
		/**
		 * Spawns blocks once every gapTick frames, when tick mod gapTick is gapTick − 1; blink
		 * patterns spawn nothing and instead set param3 to the current phase.
		 */
		public void Update_AddEffect(int pattern, int tick, int gapTick)
		{
			switch (pattern)
			{
			case PATTERN_ROT_IN:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_LEFT].AddEffect(-board[BOARD_LEFT].range_x,  0, size, MOVE_RIGHT, speed, strength, pattern, 0, 0);
					board[BOARD_RIGHT].AddEffect(board[BOARD_RIGHT].range_x,  0, size, MOVE_LEFT, speed, strength, pattern, 0, 0);
					board[BOARD_TOP].AddEffect(0,  -board[BOARD_TOP].range_y,  size, MOVE_DOWN, speed*3/2, strength, pattern, 0, 0);
				}				
			}
				break;
			case PATTERN_ROT_OUT:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_LEFT].AddEffect(board[BOARD_LEFT].range_x,  0, size, MOVE_LEFT, speed, strength, pattern, 0, 0);
					board[BOARD_RIGHT].AddEffect(-board[BOARD_RIGHT].range_x,  0, size, MOVE_RIGHT, speed, strength, pattern, 0, 0);
					board[BOARD_TOP].AddEffect(0,  board[BOARD_TOP].range_y,  size, MOVE_UP, speed*3/2, strength, pattern, 0, 0);
				}
			}
				break;
			case PATTERN_ROT_RIGHT:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_LEFT].AddEffect(-board[BOARD_LEFT].range_x,  0, size, MOVE_RIGHT, speed, strength, pattern, 0, 0);
				}
				// The top bar spawns more often for larger blocks: every gapTick − 3 × size
				// frames; with gapTick at least 10 here, the interval stays at least 4.
				if (tick % (gapTick - (size * 3)) == gapTick - (size * 3) - 1)
				{
					board[BOARD_TOP].AddEffect(-(board[BOARD_TOP].range_x >> 1) - (size_top[size] >> 1),  0, size, MOVE_RIGHT, speed * 2, strength, pattern, 0, 0);
				}
			}
				break;
			case PATTERN_ROT_LEFT:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_RIGHT].AddEffect(board[BOARD_LEFT].range_x,  0, size, MOVE_LEFT, speed, strength, pattern, 0, 0);
				}
				if (tick % (gapTick - (size * 3)) == gapTick - (size * 3) - 1)
				{
					board[BOARD_TOP].AddEffect((board[BOARD_TOP].range_x >> 1) + (size_top[size] >> 1),  0, size, MOVE_LEFT, speed * 2, strength, pattern, 0, 0);
				}
			}
				break;
			case PATTERN_LEFT:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_RIGHT].AddEffect(0,  (board[BOARD_LEFT].range_y >> 1) + (size_left[size] >> 1), size, MOVE_UP, speed, strength, pattern, 0, 0);
				}
			}
				break;
			case PATTERN_RIGHT:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_LEFT].AddEffect(0,  (board[BOARD_LEFT].range_y >> 1) + (size_left[size] >> 1), size, MOVE_UP, speed, strength, pattern, 0, 0);
				}
			}
				break;
			case PATTERN_EXPAND:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_TOP].AddEffect((size_top[size] >> 2),  0, size, MOVE_RIGHT, speed, strength, pattern, 0, 0);
					board[BOARD_TOP].AddEffect(-(size_top[size] >> 2),  0, size, MOVE_LEFT, speed, strength, pattern, 0, 0);
				}
			}
				break;
			case PATTERN_SHRINK:
			{
				if (tick % gapTick == gapTick - 1)
				{
					board[BOARD_LEFT].AddEffect(0,  (board[BOARD_LEFT].range_y >> 1) + (size_left[size] >> 1), size, MOVE_UP, speed, strength, pattern, 0, 0);
					board[BOARD_RIGHT].AddEffect(0,  (board[BOARD_LEFT].range_y >> 1) + (size_left[size] >> 1), size, MOVE_UP, speed, strength, pattern, 0, 0);
				}
			}
				break;
			case PATTERN_BLINK:
			{
				// BLINK gaps are even (6 to 12), so the phase alternates 0 and 1 each half gap;
				// BLINK_LEFT gaps are multiples of 3, so its phase runs 0 to 2.
				param3 = (tick % gapTick) / (gapTick / 2);
			}
				break;
			case PATTERN_BLINK_LEFT:
			{
				param3 = (tick % gapTick) / (gapTick / 3);
			}
				break;
			}
		}
		
		/**
		 * Ages and moves every block. Fade-in (state 1) turns steady after 5 ticks, fade-out
		 * (state 2) is removed after 5, and state 3 is removed at once. Blocks leaving a strip's
		 * end are deleted or handed to the neighbouring strip, so some patterns circle the board.
		 */
		public void Update_Effect()
		{
			BoardEffect eff;
			for (int i = 0; i < BOARD_MAXNUM; ++i)
			{
				board[i].Update();	
				for (int j = 0; j < board[i].effectCnt; ++j)
				{
					eff = board[i].effect[j];
					if (eff.state == 1)
					{
						if (eff.tick > 5)
						{
							eff.state = 0;
						}
					} else if (eff.state == 3
							|| (eff.state == 2 && eff.tick > 5))
					{
						// DeleteEffect moves the last block into slot j, so j is decremented to
						// process the moved block this same frame.
						board[i].DeleteEffect(j);
						j--;
						continue;
					}
					
					if (eff.dir == MOVE_LEFT)
					{
						eff.pos_x -= eff.speed;
					} else if (eff.dir == MOVE_RIGHT)
					{
						eff.pos_x += eff.speed;
					} else if (eff.dir == MOVE_UP)
					{
						eff.pos_y -= eff.speed;
					} else
					{
						eff.pos_y += eff.speed;
					}
					
					if (i == BOARD_TOP)
					{
						if (eff.dir == MOVE_LEFT)
						{
							if (eff.pattern == PATTERN_SHRINK)
							{
								if (eff.pos_x < size_top[eff.kind]
									&& eff.state < 2)
								{
									eff.ChangeState(2);
								}
							} else if (eff.pos_x < -(board[i].range_x >> 1) - (size_top[eff.kind] >> 1))
							{
								// Patterns from PATTERN_RIGHT onward carry a block off the top
								// bar's end down the matching side strip.
								if (eff.pattern >= PATTERN_RIGHT)
								{
									board[BOARD_LEFT].AddEffect(0,  -(board[BOARD_LEFT].range_y >> 1) - (size_left[eff.kind] >> 1), eff.kind, MOVE_DOWN,
											eff.speed, eff.strength, eff.pattern, eff.param, eff.param2);
								}
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						} else if (eff.dir == MOVE_RIGHT)
						{
							if (eff.pattern == PATTERN_SHRINK)
							{
								if (eff.pos_x > -size_top[eff.kind]
									&& eff.state < 2)
								{
									eff.ChangeState(2);
								}
							} else if (eff.pos_x > (board[i].range_x >> 1) + (size_top[eff.kind] >> 1))
							{
								if (eff.pattern >= PATTERN_RIGHT)
								{
									board[BOARD_RIGHT].AddEffect(0,  -(board[BOARD_RIGHT].range_y >> 1) - (size_left[eff.kind] >> 1), eff.kind, MOVE_DOWN,
											eff.speed, eff.strength, eff.pattern, eff.param, eff.param2);
								}
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						} else if (eff.dir == MOVE_UP)
						{
							if (eff.pos_y < -board[i].range_y)
							{
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						} else if (eff.dir == MOVE_DOWN)
						{
							if (eff.pos_y > board[i].range_y)
							{
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						}
					} else
					{
						if (eff.dir == MOVE_UP)
						{
							if (eff.pos_y < -(board[i].range_y >> 1) - (size_left[eff.kind] >> 1))
							{
								// A side block leaving the top continues along the top bar inward,
								// left strip moving right and right strip moving left.
								if (i == BOARD_LEFT)
								{
									board[BOARD_TOP].AddEffect(-(board[BOARD_TOP].range_x >> 1) - (size_top[eff.kind] >> 1), 0, eff.kind, MOVE_RIGHT,
											eff.speed, eff.strength, eff.pattern, eff.param, eff.param2);
								} else
								{
									board[BOARD_TOP].AddEffect((board[BOARD_TOP].range_x >> 1) + (size_top[eff.kind] >> 1), 0, eff.kind, MOVE_LEFT,
											eff.speed, eff.strength, eff.pattern, eff.param, eff.param2);
								}
								
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						} else if (eff.dir == MOVE_DOWN)
						{
							if (eff.pos_y > (board[i].range_y >> 1) + (size_left[eff.kind] >> 1))
							{
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						} else if (eff.dir == MOVE_RIGHT)
						{
							if (eff.pos_x > (board[i].range_x >> 1))
							{
								if (i == BOARD_LEFT)
								{
									if (pattern == PATTERN_ROT_RIGHT)
									{
										board[BOARD_RIGHT].AddEffect(-board[BOARD_RIGHT].range_x,  0, eff.kind ,eff.dir,
												eff.speed, eff.strength, eff.pattern, eff.param, eff.param2);
									}									
								}
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						} else
						{
							if (eff.pos_x < -board[i].range_x)
							{
								if (i == BOARD_RIGHT)
								{
									if (pattern == PATTERN_ROT_LEFT)
									{
										board[BOARD_LEFT].AddEffect(board[BOARD_LEFT].range_x,  0, eff.kind, eff.dir,
												eff.speed, eff.strength, eff.pattern, eff.param, eff.param2);
									}									
								}
								board[i].DeleteEffect(j);
								j--;
								continue;
							}
						}
					}
				}
			}
		}
		
		/**
		 * Spawns and moves blocks, advances the timers and settles runState: 1 clears after 5
		 * ticks, 2 switches to patternNext after 5 ticks with the current params. Always returns
		 * 0.
		 */
		public int Update()
		{
			Update_AddEffect(pattern, tick, gapTick);
			Update_Effect();
			
			++tick;
			++step_tick;
			
			if (runState == 1)
			{
				if (runState_tick > 5)
				{
					runState = 0;
				}
			} else if (runState == 2)
			{
				if (runState_tick > 5)
				{
					ChangePattern(patternNext, param, param2, param3);
				}
			}
			return 0;
		}
		
		/**
		 * Draws the strip backgrounds, with a 60-frame cyan pulse when no pattern is active. Blink
		 * patterns draw whole strips and return; other patterns draw each block clipped to its
		 * strip.
		 */
		public void Paint(int pos_x, int pos_y)
		{		
			BoardEffect eff;
			for (int i = 0; i < BOARD_MAXNUM; ++i)
			{
				if (i != BOARD_TOP)
				{
					Applet.gPixelOp.kind = 0;
					if (pattern == PATTERN_NONE)
					{
						PixelOp.set(Applet.gPixelOp, 4, cons.ABS(30 - (Applet.tick % 60)) << 1, -16711681L);
					}
					Graph.DrawImage(Applet.slotManager_aqua.img_lightBoard, board[i].pos_x + pos_x, board[i].pos_y + pos_y, 0, board[i].lightKind == LIGHT_KIND_GREEN ? 0 : 2, 0, 1, 1, 0, Applet.gPixelOp);
				} else if (pattern == PATTERN_NONE)
				{
					PixelOp.set(Applet.gPixelOp, 4, cons.ABS(30 - (Applet.tick % 60)), -16711681L);
					Graph.FillRect_Ex(board[i].pos_x + pos_x, board[i].pos_y + pos_y, board[i].range_x, board[i].range_y, 1, 1, 0, Applet.gPixelOp);
				}
			}
			
			if (pattern == PATTERN_BLINK)
			{
				int alphaPer = 60;
				if (gapTick > 2)
				{
					// Brightness per step is scaled so the triangle wave over one gap spans the
					// alpha range, with 60 as the fallback for gaps of 2 or less.
					alphaPer = Graph.ALPHA_MAX / (gapTick * 9 / 10);
				}
				
				for (int i = 0; i < 2; ++i)
				{
					int tileIdx = (param3 + i) % 2;
					int _tick = tick + (gapTick / 2) * tileIdx;
					PixelOp.set(Applet.gPixelOp, 1,  (gapTick - cons.ABS(gapTick / 2 - (_tick % gapTick))) * alphaPer, -16777216L);
					Graph.DrawImage(Applet.slotManager_aqua.img_lightArrowVirt[board[tileIdx].lightKind], board[tileIdx].pos_x + pos_x, board[tileIdx].pos_y + pos_y, 0, 
							4, 0, 1, 1, 0, Applet.gPixelOp);
				}
				return;
			} else if (pattern == PATTERN_BLINK_LEFT)
			{
				for (int i = 0; i < 3; ++i)
				{
					int tileIdx = (param3 + i) % 3;
					int _tick = tick + (gapTick / 3) * tileIdx;
					// Each strip's brightness is a triangle wave with a period of half the gap,
					// offset by a third of the gap per strip so the light runs around the board.
					int a = (gapTick / 4 - cons.ABS(gapTick / 4 - (_tick % (gapTick / 2)))) * (Graph.ALPHA_MAX / (gapTick / 4));
					if (tileIdx == BOARD_TOP)
					{
						PixelOp.set(Applet.gPixelOp, 4,  a / 2, -16711681L);
						Graph.FillRect_Ex(board[tileIdx].pos_x + pos_x, board[tileIdx].pos_y + pos_y, board[tileIdx].range_x, board[tileIdx].range_y, 1, 1, 0, Applet.gPixelOp);
					} else
					{
						PixelOp.set(Applet.gPixelOp, 1, a, -16777216L);
						Graph.DrawImage(Applet.slotManager_aqua.img_lightArrowVirt[board[tileIdx].lightKind], board[tileIdx].pos_x + pos_x, board[tileIdx].pos_y + pos_y, 0, 
								4, 0, 1, 1, 
								0, Applet.gPixelOp);
					}
				}
				return;
			}
			for (int i = 0; i < BOARD_MAXNUM; ++i)
			{
				Graph.SetClip(board[i].pos_x + pos_x, board[i].pos_y + pos_y, board[i].range_x, board[i].range_y, 1, 1);
				for (int j = 0; j < board[i].effectCnt;++j)
				{
					eff = board[i].effect[j];
					if (i == BOARD_TOP)
					{
						if (eff.dir != MOVE_LEFT
							&& eff.dir != MOVE_RIGHT)
						{
							if (eff.state == 1)
							{
								PixelOp.set(Applet.gPixelOp, 4, eff.tick * 20, -16711681L);
							} else if (eff.state == 2)
							{
								PixelOp.set(Applet.gPixelOp, 1, (5 - eff.tick) * 20, -16777216L);
							} else
							{
								PixelOp.set(Applet.gPixelOp, 4, 100, -16711681L);
							}
							Graph.FillRect_Ex(board[i].pos_x + eff.pos_x + pos_x, board[i].pos_y + eff.pos_y + pos_y, board[i].range_x, size_left[eff.kind] / 2, 1, 1, 0, Applet.gPixelOp);
						} else
						{
							Applet.gPixelOp.kind = 0;
							if (eff.state == 1)
							{
								PixelOp.set(Applet.gPixelOp, 4, eff.tick * 10, -16711681L);
							} else if (eff.state == 2)
							{
								PixelOp.set(Applet.gPixelOp, 1, (5 - eff.tick) * 10, -16777216L);
							} else
							{
								PixelOp.set(Applet.gPixelOp, 4, 50, -16711681L);
							}
							Graph.DrawImage(Applet.slotManager_aqua.img_lightArrowRight, board[i].pos_x + eff.pos_x + pos_x, board[i].pos_y + eff.pos_y + pos_y, 0, 
									eff.kind, 0, 1, 1, eff.dir == MOVE_RIGHT ? 0 : 1, Applet.gPixelOp);
						}
					} else
					{
						if (pattern != PATTERN_BLINK)
						{
							if (pattern == PATTERN_ROT_IN
								|| pattern == PATTERN_ROT_OUT
								|| pattern == PATTERN_ROT_RIGHT
								|| pattern == PATTERN_ROT_LEFT)
							{
								long color = board[i].lightKind == 1 ? -13312L : -16711681L;
								if (eff.state == 1)
								{
									PixelOp.set(Applet.gPixelOp, 2, eff.tick * 25, color);
								} else if (eff.state == 2)
								{
									PixelOp.set(Applet.gPixelOp, 2, (5 - eff.tick) * 25, color);
								} else
								{
									PixelOp.set(Applet.gPixelOp, 2, 125, color);
								}
								Graph.FillRect_Ex(board[i].pos_x + eff.pos_x + pos_x, board[i].pos_y + eff.pos_y + pos_y, size_left[eff.kind] / 4, board[i].range_y - 2, 
										1, 1, 0, Applet.gPixelOp);
							} else if (pattern != PATTERN_BLINK_LEFT)
							{
								Applet.gPixelOp.kind = 0;
								if (eff.state == 1)
								{
									PixelOp.set(Applet.gPixelOp, 1, eff.tick * 50, -16777216L);
								} else if (eff.state == 2)
								{
									PixelOp.set(Applet.gPixelOp, 1, (5 - eff.tick) * 50, -16777216L);
								} 
								Graph.DrawImage(Applet.slotManager_aqua.img_lightArrowVirt[board[i].lightKind], board[i].pos_x + eff.pos_x + pos_x, board[i].pos_y + eff.pos_y + pos_y, 0, 
										eff.kind, 0, 1, 1, eff.dir == MOVE_DOWN ? 0 : 2, Applet.gPixelOp);
							}
						}
					}
				}
				
				Graph.ResetClip();	
			}
		}
	}
		
	/**
	 * Fixed pool of 20 blocks for one strip; the first effectCnt entries are live, AddEffect
	 * ignores new blocks when full, and removal does not keep order.
	 */
	public class BoardEffGroup
	{
		public static final int EFFECT_MAXNUM = 20;
		
		public int effectCnt;
		public int lightKind;
		public int param;
		public int param2;
		public int pos_x;
		public int pos_y;
		public int range_x;
		public int range_y;
		public int boardKind;
		public BoardEffect[] effect;

		public BoardEffGroup(int _boardKind)
		{
			boardKind = _boardKind;
			effect = new BoardEffect[EFFECT_MAXNUM];
			for (int i = 0; i < EFFECT_MAXNUM; ++i)
			{
				effect[i] = new BoardEffect();
			}
		}
		
		public void init(int _lightKind)
		{
			lightKind = _lightKind;
			effectCnt = 0;
			param = 0;
		}
		
		public void SetPosition(int _x, int _y, int _w, int _h)
		{ pos_x = _x; pos_y = _y; range_x = _w; range_y = _h; }
		
		public void ChangeStateAll(int _state)
		{
			for (int i = 0; i < effectCnt; ++i)
			{
				if (effect[i].state == 1 || effect[i].state == 0) 
					effect[i].ChangeState(_state);
			}
		}

		public void AddEffect(int _x, int _y, int _kind, int _dir, int _speed, int _strength, int _pattern, int _param, int _param2)
		{
			// Reuses pooled objects instead of allocating, so a full strip silently drops new
			// blocks.
			if (effectCnt >= EFFECT_MAXNUM) return;
			
			effect[effectCnt++].Set(_x, _y, _kind, _dir, _speed, _strength, _pattern, _param, _param2);
		}
		/**
		 * Copies the last live block over the removed one and shrinks the count; out-of-range
		 * indexes are ignored.
		 */
		public void DeleteEffect(int _idx)
		{
			if (_idx < 0 || _idx >= effectCnt) return;
			
			effectCnt -= 1;
			effect[_idx].Copy(effect[effectCnt]);
		}
		
		public void Update()
		{
			for (int i = 0; i < effectCnt; ++i)
			{
				effect[i].tick += 1;
			}
		}
	}
		
	/**
	 * One light block: offset inside its strip, direction, speed, size index (kind), and a state
	 * with tick since its last change (1 fading in, 0 steady, 2 fading out, 3 removed).
	 */
	public class BoardEffect
	{
		public int dir;
		public int kind;
		public int param;
		public int param2;
		public int pattern;
		public int pos_x;
		public int pos_y;
		public int speed;
		public int state;
		public int strength;
		public int tick;

		public void init()
		{ pos_x = pos_y = -100; }
		/**
		 * Every new block starts fading in, through ChangeState(1).
		 */
		public void Set(int _x, int _y, int _kind, int _dir, int _speed, int _strength, int _pattern, int _param, int _param2)
		{ pos_x = _x; pos_y = _y; kind = _kind; dir = _dir; speed = _speed; strength = _strength; pattern = _pattern; param = _param; param2 = _param2;
			ChangeState(1); }
		public void ChangeState(int _state)
		{ state = _state; tick = 0; }
		public void Copy(BoardEffect obj)
		{
			pos_x = obj.pos_x;
			pos_y = obj.pos_y;
			kind = obj.kind;
			dir = obj.dir;
			speed = obj.speed;
			strength = obj.strength;
			state = obj.state;
			tick = obj.tick;
			pattern = obj.pattern;
			param = obj.param;
			param2 = obj.param2;
		}
	}
	
	/**
	 * One reel cell. slotLength is the pixel position along slot_array, slotRunTime is -10 while
	 * waiting to start, counts down while spinning and is -100 once stopped, and offset is the
	 * bounce added when drawing.
	 */
	public class Slots
	{
		public long slotLength;
		public short slotRunTime;
		public short slotParam;

		public byte slot;
		public byte state;
		public int state_tick;
		
		public byte face;
		public int face_tick;
		public byte sprite;
		public int sprite_tick;
		
		public int offset;
		
		/**
		 * Returns the cell to the waiting state with no animation or face but keeps slotLength, so
		 * the next spin starts from the last stop.
		 */
		public void Init()
		{
			offset = 0;
			slotRunTime = -10;
			ChangeState(0);
			
			ChangeFace(0);
			ChangeSprite(0);
		}
		
		/**
		 * Sets the state with its length in frames: shine and bomb 20, expand and shrink 10,
		 * rotate 30; unknown values become normal.
		 */
		public void ChangeState(int _state)
		{
			state = (byte)_state;
			switch (state)
			{
			case SLOT_STATE_NORMAL:
				state_tick = 0;
				break;
			case SLOT_STATE_SHINE:
				state_tick = 20;
				break;
			case SLOT_STATE_EXPAND:
			case SLOT_STATE_SHRINK:
				state_tick = 10;
				break;
			case SLOT_STATE_BOMB:
				state_tick = 20;
				break;
			case SLOT_STATE_ROTATE:
				state_tick = 30;
				break;
			default:
				state = SLOT_STATE_NORMAL;
				state_tick = 0;
				break;
			}
		}
		/**
		 * Sets the state and length directly, without the range check of the one-argument form.
		 */
		public void ChangeState(int _state, int t)
		{
			state = (byte)_state;
			state_tick = t;
		}
		
		/**
		 * Surprise and smile last 120 frames, the animated face 300; unknown faces fall back to
		 * normal.
		 */
		public void ChangeFace(int _face)
		{
			face = (byte)_face;
			switch (face)
			{
			case SLOT_FACE_NORMAL:
				face_tick = 0;
				break;
			case SLOT_FACE_SURPRISE:
			case SLOT_FACE_SMILE:
				face_tick = 120;
				break;
			case SLOT_FACE_ANI:
				face_tick = 300;
				break;
			default:
				face = SLOT_FACE_NORMAL;
				face_tick = 0;
				break;
			}
		}
		
		public void ChangeFace(int _face, int t)
		{
			face = (byte)_face;
			face_tick = t;
		}
		
		public void ChangeSprite(int _sprite)
		{
			sprite = (byte)_sprite;
			sprite_tick = 0;
		}
		
		/**
		 * Counts down state and face. An expired state returns to normal; an expired face picks a
		 * random next face (smile to animated or normal, surprise to smile or animated, animated
		 * to smile or normal), so faces keep cycling until one lands on normal.
		 */
		public void Update()
		{
			if (state_tick > 0)
			{
				--state_tick;
				if (state_tick <= 0)
				{
					ChangeState(0);
				}
			}
			if (face_tick > 0)
			{
				--face_tick;
				if (face_tick <= 0)
				{
					if (face == SLOT_FACE_SMILE)
					{
						ChangeFace(ClbUtil.Rand(100) >= 50 ? SLOT_FACE_ANI : SLOT_FACE_NORMAL);
					} else if (face == SLOT_FACE_SURPRISE)
					{
						ChangeFace(ClbUtil.Rand(100) >= 50 ? SLOT_FACE_SMILE : SLOT_FACE_ANI);
					} else if (face == SLOT_FACE_ANI)
					{
						ChangeFace(ClbUtil.Rand(100) >= 50 ? SLOT_FACE_SMILE : SLOT_FACE_NORMAL);
					} else
					{
						ChangeFace(SLOT_FACE_NORMAL);
					}
				}
			}
			++sprite_tick;
		}
		
		public void Draw(int _kind, int _pos_x, int _pos_y, myImage _img)
		{
			switch (state)
			{
			case SLOT_STATE_NORMAL:
				DrawSlot(_kind, _pos_x, _pos_y, 100, 0, _img, null);
				break;
			case SLOT_STATE_SHINE:
			{
				// Brightness rises and falls over the 20-frame shine, peaking at 250 at state_tick
				// 10; for example, 15 gives 125.
				if (state_tick < 10)
				{
					PixelOp.set(Applet.gPixelOp, 4, 25 * state_tick, -1L);
				} else
				{
					PixelOp.set(Applet.gPixelOp, 4, 25 * (20 - state_tick), -1L);
				}

				DrawSlot(_kind, _pos_x, _pos_y, 100, 0, _img, Applet.gPixelOp);
			}
				break;
			case SLOT_STATE_EXPAND:
			{
				// state_tick counts down from 10, so expand goes 104, 108 ... 120 at 5, then back
				// to 100; shrink mirrors it down to 80.
				int v = state_tick < 5 ? state_tick * 4 + 100 : 
					(state_tick < 10 ? (10 - state_tick) * 4 + 100: 100);
				DrawSlot(_kind, _pos_x, _pos_y, v, 0, _img, null);
			}
				break;
			case SLOT_STATE_SHRINK:
			{
				int v = state_tick < 5 ? 100 - state_tick * 4 : 
					(state_tick < 10 ? 100 - (10 - state_tick) * 4 : 100);
				DrawSlot(_kind, _pos_x, _pos_y, v, 0, _img, null);
			}
				break;
			case SLOT_STATE_BOMB:
			{
				// A bomb draws the icon plus a growing, fading copy; at state_tick 10 the copy is
				// at 140 percent scale with fade value 150.
				DrawSlot(_kind, _pos_x, _pos_y, 100, 0, _img, null);
				if (state_tick < 20)
				{
					PixelOp.set(Applet.gPixelOp, 1, 15 * state_tick, -16777216L);
					DrawSlot(_kind, _pos_x, _pos_y, 100 + (20 - state_tick) * 4, 0, _img, Applet.gPixelOp);
				}
			}
				break;
			case SLOT_STATE_ROTATE:
			{
				// Rotation swings between −12 and 12 degrees on a 12-frame cycle.
				int v = (cons.ABS(6 - (state_tick % 12)) - 3) * 4 % 360;
				DrawSlot(_kind, _pos_x, _pos_y, 100, v, _img, null);
			}
				break;
			}
		}
		
		/**
		 * Animals use the face as their image frame; other icons show frame 0, or alternate frames
		 * 0 and 1 every 10 frames once their sprite is set to 1.
		 */
		public void DrawSlot(int _kind, int _pos_x, int _pos_y, int scale, int rotate, myImage _img, PixelOp pixelop)
		{
			if (_kind < SLOT_ICON_ANIMAL_MAX)
			{
				Graph.DrawImageRotateZoom(_img, _pos_x, _pos_y,
						0,  face < SLOT_FACE_MAXNUM ? face : 0,  0,  scale, scale,  1,  1,  rotate,  0, 0, pixelop);
			} else if (sprite == 0)
			{
				Graph.DrawImageRotateZoom(_img, _pos_x, _pos_y,
						0,  0,  0,  scale, scale,  1,  1,  rotate,  0, 0, pixelop);
			} else
			{
				int sprite_idx = (sprite_tick % 20) / 10;
				
				Graph.DrawImageRotateZoom(_img, _pos_x, _pos_y,
						0,  sprite_idx,  0,  scale, scale,  1,  1,  rotate,  0, 0, pixelop);
			}
		}
	}
}
