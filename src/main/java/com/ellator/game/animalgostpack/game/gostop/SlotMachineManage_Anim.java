/*
 * Runs a 3×3 animal slot machine that is paid for with the hero's coins. Each spin sets nine reels
 * moving along one shared 55-icon strip. When they stop, the board is scored for sevens and coins
 * anywhere and for matches on eight fixed lines. Rewards are not applied at once: they go into
 * pending coin, animal, item and power-gauge counters, and ControlPreObject drains those into the
 * scene a few per frame. Init picks a mission and a bet, then Update drives the START→RUN→END
 * screen states. UpdateGame advances timers and PlayControl, which moves the machine through
 * INPUT→RUN→RESULT; InputKey reacts to the buttons that TouchSetting registers for the current
 * step. The persistent counters are kept in packed form and written by SaveData in a fixed order.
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
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class SlotMachineManage_Anim
{
	/**
	 * Set to 10 whenever enemy money is reduced by a win, then counted down each frame;
	 * DrawEnemyInfo lifts the money text by this many pixels.
	 */
	public int enemyMoneyChangeTick;
	
	public int gameState; //0:start 1:run 2:end
	/**
	 * Reset to 0 by ChangeGameState; once it passes 15, Update moves START to RUN and finishes
	 * END, and PaintGame uses it for the slide in and out.
	 */
	public int gameState_tick;
	public static final int GAMESTATE_START=0;
	public static final int GAMESTATE_RUN=1;
	public static final int GAMESTATE_END=2;

	/**
	 * Per-line bet in chips, kept in packed form; ApplyBettingUp fills it from bettingChip, so
	 * read it only through GetBatCnt.
	 */
	private int batCnt;
	/**
	 * Index into bettingChip and checkBetBaseMoney. It is unpacked on every read and must be
	 * written through SetBatIndex so the stored form stays consistent.
	 */
	public byte GetBatIndex(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex); }
	public void SetBatIndex(byte value){ batIndex = ClbUtil.PackValueCipher(Applet.testValue, value); }
	/**
	 * The sum is cast to byte and not range-checked here; the callers in PressInput run
	 * ApplyBettingUp right after to clamp it.
	 */
	public void AddBatIndex(int value){ SetBatIndex((byte)(GetBatIndex()+value)); }
	public int GetBatCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt); }
	public void SetBatCnt(int value){ batCnt = ClbUtil.PackValueCipher(Applet.testValue, value); }
	
	private byte batIndex;
	/**
	 * Spins started this session; SpinSlot saves file 3 whenever it leaves a remainder of 4 after
	 * dividing by 5, that is on spins 4, 9, 14 and so on.
	 */
	public int runCount;
	/**
	 * Spins that paid anything; while it is below 3, DrawSlot keeps all eight line arrows on
	 * screen.
	 */
	public int successCount;
	
	/**
	 * Per-spin reward totals. They are zeroed on entering the RUN step, filled by
	 * CheckSlotMachineScore, and a zero sum sends the machine straight back to INPUT with no
	 * result screen.
	 */
	public int curAddAmimalCnt;
	public int curAddCoinCnt;
	public int curAddItemCnt;
	
	/**
	 * Pending animals, one entry per animal icon 0..6, each element stored packed; raw reads give
	 * packed values, so use Get/SetAnimalPreCnt.
	 */
	public int animalPreCnt[]=new int[7];
	
	/**
	 * Set to 5 whenever the gauge moves; DrawMission uses it times 40 as a flash strength, so the
	 * flash fades over five frames.
	 */
	public int powerGageChangeTick;
	/**
	 * Gauge fill from 0 to POWER_GAGE_MAX; ControlPreObject wraps it when it fills.
	 */
	public int GetPowerGageCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, powerGageCnt); }
	public void SetPowerGageCnt(int value){ powerGageCnt = ClbUtil.PackValueCipher(Applet.testValue, value); }
	public void AddPowerGageCnt(int value){ SetPowerGageCnt(GetPowerGageCnt()+value); }
	private int powerGageCnt;
	/**
	 * Power still to be moved into the gauge; ControlPreObject transfers at most 10 of it per
	 * frame so the bar visibly fills.
	 */
	public int GetPowerGagePreCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, powerGagePreCnt); }
	public void SetPowerGagePreCnt(int value){ powerGagePreCnt = ClbUtil.PackValueCipher(Applet.testValue, value); }
	public void AddPowerGagePreCnt(int value){ SetPowerGagePreCnt(GetPowerGagePreCnt()+value); }
	private int powerGagePreCnt;
	/**
	 * Coins still to be spawned into the scene by ControlPreObject.
	 */
	public int GetCoinPreCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, coinPreCnt); }
	public void SetCoinPreCnt(int value){ coinPreCnt = ClbUtil.PackValueCipher(Applet.testValue, value); }
	/**
	 * Only positive additions start the 10-frame bounce of the coin counter icon; the draining
	 * subtractions do not.
	 */
	public void AddCoinPreCnt(int value){ SetCoinPreCnt(GetCoinPreCnt()+value); if (value>0) coinPreAniCnt=10; }
	private int coinPreCnt;
	public int GetAnimalPreCnt(int index){ return ClbUtil.GetUnpackCipherByIntArrayIndex(Applet.testValue, animalPreCnt, index); }
	public void SetAnimalPreCnt(int index, int value){ ClbUtil.SetPackCipherByIntArrayIndex(Applet.testValue, animalPreCnt, index, value); }
	/**
	 * As with coins, only positive additions start the counter bounce.
	 */
	public void AddAnimalPreCnt(int index, int value){ SetAnimalPreCnt(index, GetAnimalPreCnt(index)+value); if (value>0) animalPrepAniCnt=10; }
	/**
	 * Sums the unpacked entries. The array must not be summed directly, because its elements are
	 * stored packed.
	 */
	public int GetAnimalPreTotalCnt()
	{
		int total=0;
		for (int i=0; i<animalPreCnt.length; ++i)
			total += GetAnimalPreCnt(i);
		return total;
	}
	/**
	 * A stored value outside 0..500 is reset to 0 and 0 is returned, so callers never see a count
	 * outside that range.
	 */
	public int GetItemPreCnt()
	{ 
		int retVal = ClbUtil.GetUnpackValueCipher(Applet.testValue, itemPreCnt);
		if (retVal<0||retVal>500)
			{ SetItemPreCnt(0); return 0; }
		return retVal;
	}
	/**
	 * A value above 500 is ignored and the previous count is kept; negative values are stored, but
	 * GetItemPreCnt turns them back into 0.
	 */
	public void SetItemPreCnt(int value)
	{ 
		if (value>500) return;
		itemPreCnt=ClbUtil.PackValueCipher(Applet.testValue, value); 
	}
	/**
	 * Only the increment is checked against 500. If the resulting sum exceeds 500, SetItemPreCnt
	 * drops it and the count stays unchanged. The bounce counter is set even for negative values,
	 * unlike the coin and animal adders.
	 */
	public void AddItemPreCnt(int value){ if (value>500) return; SetItemPreCnt(GetItemPreCnt()+value); itemPreAniCnt=10; }
	private int itemPreCnt;
	
	/**
	 * Missions completed over the whole profile, saved by SaveData; CheckSuccessMission adds one
	 * per successful spin.
	 */
	private int missionSuccessCnt;
	public void SetMissionSuccessCnt(int value){ missionSuccessCnt = ClbUtil.PackValueCipher(Applet.testValue, value); }
	public int GetMissionSuccessCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionSuccessCnt); }
	public void AddMissionSuccessCnt(int value){ SetMissionSuccessCnt(GetMissionSuccessCnt()+value); }

	/**
	 * When set, PlayControl spins by itself after 30 idle frames in INPUT or 60 in RESULT; it is
	 * cleared as soon as a spin cannot be paid for.
	 */
	public boolean bAutoMode;
	/**
	 * Frame counter of the current runState, reset by ChangeRunState; it times the enter and leave
	 * phases, the result input lockout and the chance of stopping the light pattern.
	 */
	public int tick;
	/**
	 * Set to 80 by SetErrorLineString and counted down each frame; DrawErrorLine fades the message
	 * in and out from it.
	 */
	public int tick_errorLineView;
	public int powerUiX;
	public int powerUiY;
	/**
	 * Bet on each of the eight lines; SlotBattingChange gives all of them the same value, and
	 * lines at zero or below are skipped by scoring and the mission check.
	 */
	public int[] slotLineBatCnt = new int[8];
	/**
	 * Set to 10 after a bet change; DrawBoardBtns shifts the bet digits by up to 10 px while it
	 * counts down.
	 */
	public int viewtick_bat;
	/**
	 * Set to 60 after a bet change or in Init; while it is positive, all line arrows are drawn.
	 */
	public int viewtick_line;
	/**
	 * Detail popup phase. 0 is closed; positive values count up while it is open, and the first 15
	 * frames are the slide-in. Closing sets -15, which counts up to 0, and then the step buttons
	 * are rebuilt.
	 */
	public int resultDetail;
	/**
	 * Help popup phase, with the same counting scheme as resultDetail.
	 */
	public int viewRuleTick;
	/**
	 * Sum of the negative coin amounts passed to ConsumeCoinBySlot this session, so it only ever
	 * goes down from 0.
	 */
	public long stageStackChip;
	/**
	 * When nonzero, paying spins go straight back to INPUT instead of RESULT, and DrawSlotBoard
	 * shows the run count.
	 */
	public int testInfinityRun;
	
	/**
	 * Counter icon bounce timers, started at 10 by the Add*PreCnt methods and counted down in
	 * UpdateGame.
	 */
	public int coinPreAniCnt;
	public int itemPreAniCnt;
	public int animalPrepAniCnt;
	public int menuSelect;
	public byte press_tick;
	/**
	 * Incremented once per mission success.
	 */
	public short mission_cycle_count;
	/**
	 * Reset to 0 when the mission changes; for the first 10 frames DrawMissionSlot animates the
	 * old icon out and the new one in.
	 */
	public int mission_tick;
	/**
	 * Counts entries into the INPUT step since the last mission change; once it exceeds 5,
	 * SetStepState picks a new mission.
	 */
	public int mission_run_tick;
	public int gameRunState;
	
	/**
	 * Current mission kind, one of SLOT_MISSION_KIND_*, kept in packed form.
	 */
	private byte mission_kind;
	/**
	 * Icons 0..6 are animals. These values are what slot_array holds, and they index img_icon,
	 * img_icon_sm and slot_icon_chip_line.
	 */
	public static final int SLOT_ICON_ANIMAL_MAX=7;
	public static final int SLOT_ICON_DOG=0;
	public static final int SLOT_ICON_CAT=1;
	public static final int SLOT_ICON_RABBIT=2;
	public static final int SLOT_ICON_HAMSTER=3;
	public static final int SLOT_ICON_PIG=4;
	public static final int SLOT_ICON_MONKY=5;
	public static final int SLOT_ICON_COALA=6;
	public static final int SLOT_ICON_ITEM=7;
	public static final int SLOT_ICON_COIN=8;
	public static final int SLOT_ICON_7=9;
	public static final int SLOT_ICON_MAXNUM=10;
	
	
	/**
	 * Multiplier shown next to the mission icon, taken from slot_mission_multy for the current
	 * kind.
	 */
	private byte mission_multy;
	public static final int SLOT_MISSION_KIND_COLLECT_7_3=0;
	public static final int SLOT_MISSION_KIND_COLLECT_7_2=1;
	public static final int SLOT_MISSION_KIND_COLLECT_ITEM=2;
	public static final int SLOT_MISSION_KIND_COLLECT_COALA=3;
	public static final int SLOT_MISSION_KIND_COLLECT_MONKY=4;
	public static final int SLOT_MISSION_KIND_COLLECT_PIG=5;
	public static final int SLOT_MISSION_KIND_COLLECT_HAMSTER=6;
	public static final int SLOT_MISSION_KIND_COLLECT_RABBIT=7;
	public static final int SLOT_MISSION_KIND_COLLECT_CAT=8;
	public static final int SLOT_MISSION_KIND_MAXNUM=9;
	/**
	 * Reward multiplier indexed by mission kind; every entry is at least 2, so DrawMissionSlot
	 * always draws the multiplier digits.
	 */
	static byte[] slot_mission_multy={3,4,3,3,2,2,2,2,2,2};
	/**
	 * 1 once the current mission has been met; the next INPUT or RUN entry clears it and rolls a
	 * new mission.
	 */
	private short mission_bSuccess;
	public byte GetMissionKind(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, mission_kind); }
	public void SetMissionKind(byte value){ mission_kind = ClbUtil.PackValueCipher(Applet.testValue, value); }
	public void SetMissionMulty(byte value){ mission_multy = ClbUtil.PackValueCipher(Applet.testValue, value); }
	public byte GetMissionMulty(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, mission_multy); }
	public void SetMissionSuccess(short value){ mission_bSuccess = ClbUtil.PackValueCipher(Applet.testValue, value); }
	public short GetMissionSuccess(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, mission_bSuccess); }
	
	/**
	 * Multiplier actually applied to this spin's rewards. RUN entry resets it to 1, and it is
	 * raised to the mission's value only when CheckSuccessMission succeeds, before scoring.
	 */
	private byte missionApplyMulty;
	public void SetMissionApplyMulty(byte value){ missionApplyMulty = ClbUtil.PackValueCipher(Applet.testValue, value); }
	public byte GetMissionApplyMulty(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionApplyMulty); }
	
	
	/**
	 * Reel strip step in pixels: a slotLength of n×142 means strip entry n is showing.
	 */
	public static int SLOT_MACHINE_ONE_WIDTH=168;
	public static int SLOT_MACHINE_ONE_HEIGHT=142;
	/**
	 * Must equal slot_array.length; reel positions wrap modulo 142×55 = 7810 px.
	 */
	public static final int SLOT_MACHINE_ARRAY_NUM=55;
	public static final int SLOT_MACHINE_LINE_MAX=8;
	public static final int SLOT_MACHINE_HOLL_MAX=9;
	
	/**
	 * For animal icons the face value is used as the image frame in Slots.DrawSlot.
	 */
	public static final int SLOT_FACE_NORMAL=0;
	public static final int SLOT_FACE_SMILE=1;
	public static final int SLOT_FACE_SURPRISE=2;
	public static final int SLOT_FACE_SLEEP=3;
	public static final int SLOT_FACE_ANGRY=4;
	public static final int SLOT_FACE_MAXNUM=5;
	
	/**
	 * Durations for each state are set in Slots.ChangeState; Slots.Update returns to NORMAL when
	 * they run out.
	 */
	public static final int SLOT_STATE_NORMAL=0;
	public static final int SLOT_STATE_SHINE=1;
	public static final int SLOT_STATE_EXPAND=2;
	public static final int SLOT_STATE_SHRINK=3;
	public static final int SLOT_STATE_BOMB=4;
	public static final int SLOT_STATE_ROTATE=5;
	
	/**
	 * UpdateGame sets circle_state to one of these when the step changes.
	 */
	public static final int SLOT_CIRCLE_STATE_NORMAL=0;
	public static final int SLOT_CIRCLE_STATE_RUN=1;
	public static final int SLOT_CIRCLE_STATE_GOOD=2;
	public static final int SLOT_CIRCLE_STATE_FIRE=3;
	
	/**
	 * x,y offsets of the nine cells from the reel centre, in row-major order: cell i sits in
	 * column i%3 and row i/3, 190 px apart horizontally and 167 px vertically.
	 */
	static short slotDistOffset[]={-190,-167, 0,-167, 190,-167,
									-190,0, 0,0, 190,0,
									-190,167, 0,167, 190,167};
	
	/**
	 * x,y position of each line's arrow, in slot_chk_order line order: rows 0..2 on the left edge,
	 * the two diagonals at the left corners, and columns 5..7 along the top.
	 */
	static short slotBetDistOffset[]={-299,0,
									  -299,-166,
									  -299,167,
									  -299,-257,
									  -299,252,
									  -190,-275,
									  -1,-275,
									  188,-275};
	
	/**
	 * Items per bet chip for a line whose first two cells are items and whose third cell differs.
	 */
	static int SLOP_ICON_CHIP_ITEM_2=1;
	
	/**
	 * The single reel strip that all nine reels share. The seven icon (9) appears once, coins (8)
	 * twice and items (7) three times among the 55 entries, which sets how rare those results are.
	 */
	static byte slot_array[]={9,5,3,0,7,1,4,8,2,6,0,3,5,1,2,0,4,1,6,3,7,2,1,0,4,5,3,0,2,6,1,8,4,0,3,5,2,1,0,7,0,4,2,1,3,6,5,0,2,1,4,3,0,1,2};
	/**
	 * Cells of each of the eight lines: the middle, top and bottom rows, the two diagonals, then
	 * the three columns. The first two cells are the ones the two-item rule checks.
	 */
	static byte slot_chk_order[][]={
		{3,4,5},
		{0,1,2},
		{6,7,8},
		{0,4,8},
		{6,4,2},
		{0,3,6},
		{1,4,7},
		{2,5,8}
	};
	/**
	 * Scatter pay per chip, indexed by how many sevens or coins show anywhere; scoring only uses
	 * counts from 1 to 8, which stay below the table length.
	 */
	static int slot_icon_chip_7[]={5,20,50,100,500,1000,5000,10000,100000};		
	
	/**
	 * Line pay per chip, indexed by icon; index 7 is the item count for three items in a line.
	 */
	static int slot_icon_chip_line[]={10,15,20,30,40,60,100,10,1000,5000};
	
	static int SLOT_ICON_CHIP_ALL_ANIMAL=100;
	
	/**
	 * Per-line bet for each bet index; a spin covers all eight lines, so it costs 8 times this.
	 * For example, index 3 bets 10 and each spin costs 80.
	 */
	public static long[] bettingChip = {1, 2, 5, 10, 50, 100};
	/**
	 * Minimum coin balance needed to select each bet index; for example, index 3 needs 10000
	 * coins.
	 */
	public static long[] checkBetBaseMoney = {0, 1000, 5000, 10000, 50000, 100000};
	
	public static final int GAME_EFF_POWER_START=1;
	public static final int GAME_EFF_NO_GAIN=2;
	public static final int GAME_EFF_MISSION_SUCESS=3;
	public static final int GAME_EFF_BIG_SCORE=4;
	public static final int GAME_EFF_COIN_COMPENSATION=5;
	
	/**
	 * Frames since the reels were told to start; it staggers each reel's wind-up by its cell
	 * index.
	 */
	public int runStartTick;
	/**
	 * Reels that have begun spinning this spin; the first one to start plays the spin sound.
	 */
	public int slotRunCount;
	public int slotSpeedState;
	/**
	 * Reels that have come to rest this spin; reset on RUN entry.
	 */
	public int slotStopcnt;
	public int luckCnt;	
	/**
	 * Machine step, one of SLOT_MAC_STEP_*; it decides which buttons exist and what PlayControl
	 * does each frame.
	 */
	public byte step;
	public static final int SLOT_MAC_STEP_START=0;
	public static final int SLOT_MAC_STEP_INPUT=1;
	public static final int SLOT_MAC_STEP_RUN=2;
	public static final int SLOT_MAC_STEP_RESULT=3;
	
	public int runState; //0:normal 1:enter 2:leave
	/**
	 * Step to enter once the leave phase started by PushStepState finishes.
	 */
	public byte stepNext;
	/**
	 * Gauge capacity; each time it is reached, one pending item is added and 200 is taken off the
	 * gauge.
	 */
	public static final int POWER_GAGE_MAX=200;
	
	/**
	 * Results of the last scoring pass; the RUN step clears them before the reels start.
	 */
	public byte iconCnt_7;
	public byte iconCnt_animal;
	public byte iconCnt_coin;
	public byte sameLineCnt;
	/**
	 * Per icon, the number of winning lines of that icon.
	 */
	public byte iconCnt[] = new byte[SLOT_ICON_MAXNUM];
	/**
	 * Icon of each winning line, or -2 for a two-item line; it is parallel to sameLine, and
	 * sameLineCnt entries are valid.
	 */
	public int sameLineKind[] = new int[SLOT_MACHINE_LINE_MAX];
	/**
	 * Line indices of the winning lines; there are at most eight, so SLOT_MACHINE_LINE_MAX is
	 * enough.
	 */
	public byte sameLine[] = new byte[SLOT_MACHINE_LINE_MAX];
	
	public byte circle_state;	
	public int circle_tick;
	public byte circle_before_step;
	
	/**
	 * Kind shown sliding out while the mission-change animation plays.
	 */
	public byte mission_before_kind;
	
	/**
	 * Board images are loaded together by LoadResource and released by FreeResource, which sets
	 * each field back to null.
	 */
	public myImage img_lightBoard;
	public myImage img_gagePower;
	public myImage imgNumMissionMul; 
	public myImage img_cell;
	public myImage img_iconPower;
	public myImage img_iconMission;
	public myImage img_btnSpin;
	public myImage imgNumSlotBat;
	public myImage img_btnAuto;
	public myImage img_btnBat;
	public myImage img_btnItem;
	public myImage img_btnHelp;
	public myImage img_btnClr;
	public myImage img_lineArrow;
	public myImage img_cellEff_rotate;
	public myImage img_cellEff_shine;
	public myImage img_lightArrowRight;
	public myImage img_lightArrowVirt[]=new myImage[3]; 
	public myImage[] img_icon = new myImage[SLOT_ICON_MAXNUM];
	public myImage[] img_icon_sm = new myImage[SLOT_ICON_MAXNUM];
	public myImage img_matchLineLight;
	public myImage imgExplain;
	public myImage imgNumDigit;
	public myImage img_board;
	public myImage img_btnDetail;

	/**
	 * Message shown by DrawErrorLine; anything shorter than two characters is not drawn.
	 */
	public String errorStr = null;

	/**
	 * Light patterns on the three boards around the reels; it is positioned and started in Init
	 * and updated every frame.
	 */
	public BoardEffectControl effectControl = new BoardEffectControl();
	
	public byte press_key;
	
	/**
	 * Writes the raw packed field values, so LoadData restores them exactly as they were. The
	 * write order (a byte, five ints, then seven ints) must match LoadData read for read. Calling
	 * CheckWrongDataCnt first keeps oversized pending counts from being persisted.
	 */
	public boolean SaveData()
	{
		CheckWrongDataCnt();
		ClbRms.writeByte(batIndex);
		ClbRms.writeInt(powerGageCnt);
		ClbRms.writeInt(missionSuccessCnt);
		ClbRms.writeInt(powerGagePreCnt);
		ClbRms.writeInt(coinPreCnt);
		ClbRms.writeInt(itemPreCnt);
		ClbRms.writeIntArray(animalPreCnt, 0, animalPreCnt.length);
		return true;
	}

	/**
	 * Reads in SaveData's order straight into the packed fields, then zeroes any pending count
	 * that is over its limit.
	 */
	public boolean LoadData()
	{
		batIndex = (byte)ClbRms.readByte();
		powerGageCnt = ClbRms.readInt();
		missionSuccessCnt = ClbRms.readInt();
		powerGagePreCnt = ClbRms.readInt();
		coinPreCnt = ClbRms.readInt();
		itemPreCnt = ClbRms.readInt();
		ClbRms.readIntArray(animalPreCnt, 0, animalPreCnt.length);
		CheckWrongDataCnt();
		return true;
	}
	
	/**
	 * Defaults for a new profile. Going through the setters and the packed memset keeps every
	 * stored value in packed form.
	 */
	public boolean Initialize()
	{
		SetBatIndex((byte)0);
		SetPowerGageCnt(0);
		SetMissionSuccessCnt(0);
		SetPowerGagePreCnt(0);
		SetCoinPreCnt(0);
		SetItemPreCnt(0);
		ClbUtil.PackCipherIntArrayMemset(Applet.testValue, animalPreCnt, 0, 0, animalPreCnt.length);
		return true;
	}
	/**
	 * The nine Slots objects are created once and reused; Init only resets their state.
	 */
	public SlotMachineManage_Anim()
	{
		for	(int slot_n=0;slot_n<SLOT_MACHINE_HOLL_MAX;++slot_n)
		{
			slots[slot_n] = new Slots();
		}
	}
	
	/**
	 * Sets up a session in a fixed order: a new mission, the gauge clamp, reel resets, the board
	 * lights, counters, the bet, randomized reels, the INPUT step, the START state, and finally
	 * images.
	 */
	public boolean Init(int param)
	{
		CheckWrongDataCnt();
		// A random kind from 0..8; the multiplier is then looked up for that kind.
		SetMissionKind( (byte)ClbUtil.Rand(SlotMachineManage_Anim.SLOT_MISSION_KIND_MAXNUM) );
		SetMissionMulty( slot_mission_multy[GetMissionKind()] );
		SetMissionSuccess((short)0);
		SetMissionApplyMulty((byte)1);
		if ( GetPowerGageCnt() > POWER_GAGE_MAX ) SetPowerGageCnt(POWER_GAGE_MAX);
		
		for	(int slot_n=0;slot_n<SLOT_MACHINE_HOLL_MAX;++slot_n)
			slots[slot_n].Init();
		
		// 1 with a 70% chance. It becomes each light board's lightKind, which picks the board
		// frame and arrow image used by BoardEffectControl.
		int item_play=ClbUtil.Rand(100)<70?1:0;
		
		// Left and right boards are 32×560 strips 331 px either side of centre; the top board is
		// 702×129 higher up.
		effectControl.SetPosition(Graph.lcd_cw-331, Graph.lcd_h-694, 32, 560, 
				 Graph.lcd_cw+331, Graph.lcd_h-694, 32, 560, 
				 Graph.lcd_cw, Graph.lcd_h-1056, 702, 129);
		effectControl.init(item_play);		
		
		tick=0;
		runCount=0;
		successCount=0;
		
		animalPrepAniCnt=0;
		coinPreAniCnt=0;
		itemPreAniCnt=0;
		press_tick=0;
		luckCnt=1;
		
		circle_state=SLOT_CIRCLE_STATE_FIRE;
		circle_tick=40;
		circle_before_step=0;
		
		mission_cycle_count=0;
		mission_run_tick=0;
		mission_tick=10;
		mission_before_kind=0;
		
		powerGageChangeTick=0;
		enemyMoneyChangeTick=0;
		
		viewtick_bat=10;
		viewtick_line=60;
		
		stageStackChip = 0;
		bAutoMode = false;
		
		powerUiX = Graph.lcd_cw - 100;
		powerUiY = Graph.lcd_ch + 100;
		
		errorStr = "";
		tick_errorLineView = 0;
		testInfinityRun=0;
		
		// If the coin balance no longer meets the saved bet's requirement, the bet drops to the
		// highest affordable index before being applied to all lines.
		if(!CheckBatIndexEnable(GetBatIndex())) SetBatIndex((byte) BatMaxIndex());
		ApplyBettingUp();
		SlotBattingChange();

		// true plays the reel sound as well as randomizing the reels.
		SlotInitNormal(true);
		// Entering INPUT here also counts toward mission_run_tick.
		SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
		
		ChangeGameState(GAMESTATE_START);
		
		// Images are only created when img_board is null, so calling Init again does not reload
		// them.
		LoadResource(0);
		
		if (Applet.netManager.adControl.CheckBannerVisible())
			Applet.netManager.adControl.HideBannerAd();
		
		return true;
	}
	
	/**
	 * Resets any pending count above its limit to 0: coins 20000, items 500, power 2000, each
	 * animal 20000. Called on load, on save and in Init.
	 */
	public boolean CheckWrongDataCnt()
	{
		if (GetCoinPreCnt()>20000) SetCoinPreCnt(0);
		if (GetItemPreCnt()>500) SetItemPreCnt(0);
		if (GetPowerGagePreCnt()>2000) SetPowerGagePreCnt(0);
		
		for (int i=0; i<animalPreCnt.length; ++i)
		{
			if (GetAnimalPreCnt(i)>20000)
				SetAnimalPreCnt(i, 0);
		}
		return true;
	}
	
	public boolean LoadResource(int param)
	{
		// img_board stands for the whole set: every image is created together inside this check.
		if (img_board==null) {
			img_board = ClbLoader.CreateImage(600);
			img_cell = ClbLoader.CreateImage(601, 15, 0);
			img_cellEff_rotate = ClbLoader.CreateImage(636);
			img_cellEff_shine = ClbLoader.CreateImage(637);
			img_matchLineLight = ClbLoader.CreateImage(622, 255, 0);
			img_btnHelp = ClbLoader.CreateImage(634);
			img_btnClr = ClbLoader.CreateImage(635);
			img_iconPower = ClbLoader.CreateImage(631);
			img_iconMission= ClbLoader.CreateImage(630);
			img_btnItem = ClbLoader.CreateImage(633);
			img_btnAuto= ClbLoader.CreateImage(625, 15, 0);
			img_btnBat = ClbLoader.CreateImage(626, 15, 0);
			img_btnSpin = ClbLoader.CreateImage(628, 15, 0);
			img_lightBoard = ClbLoader.CreateImage(629, 255, 0);
			img_gagePower = ClbLoader.CreateImage(632);
			img_btnDetail = ClbLoader.CreateImage(623, 15, 0);
			imgNumSlotBat = ClbLoader.CreateImage(627);
			imgNumMissionMul = ClbLoader.CreateImage(803);
			imgNumDigit = ClbLoader.CreateImage(808);
			imgExplain = ClbLoader.CreateImage(644);
			img_lineArrow = ClbLoader.CreateImage(624, 255, 0);
			img_lightArrowRight= ClbLoader.CreateImage(642, 255, 0);
			img_lightArrowVirt[0] = ClbLoader.CreateImage(640, 255, 0);
			img_lightArrowVirt[1] = ClbLoader.CreateImage(641, 255, 0);
			// Icons are loaded from consecutive resource ids, so image index i must match the
			// SLOT_ICON_* value i.
			for (int i=0; i<img_icon.length; ++i) img_icon[i] = ClbLoader.CreateImage(602+i, 255, 0);
			for (int i=0; i<img_icon_sm.length; ++i) img_icon_sm[i] = ClbLoader.CreateImage(612+i, 15, 0);
			
			ClbUtil.SystemGC();
		}
		return true;
	}
	
	/**
	 * Nulling every field lets the next LoadResource reload the set.
	 */
	public boolean FreeResource(int param)
	{
		cons.SAFE_DELETE_IMAGE(img_board); img_board=null;
		cons.SAFE_DELETE_IMAGE(img_cell); img_cell=null;
		cons.SAFE_DELETE_IMAGE(img_cellEff_rotate); img_cellEff_rotate=null;
		cons.SAFE_DELETE_IMAGE(img_cellEff_shine); img_cellEff_shine=null;
		cons.SAFE_DELETE_IMAGE(img_matchLineLight); img_matchLineLight=null;
		cons.SAFE_DELETE_IMAGE(img_btnHelp); img_btnHelp=null;
		cons.SAFE_DELETE_IMAGE(img_btnClr); img_btnClr=null;
		cons.SAFE_DELETE_IMAGE(img_iconPower); img_iconPower=null;
		cons.SAFE_DELETE_IMAGE(img_iconMission); img_iconMission=null;
		cons.SAFE_DELETE_IMAGE(img_btnItem); img_btnItem=null;
		cons.SAFE_DELETE_IMAGE(img_btnAuto); img_btnAuto=null;
		cons.SAFE_DELETE_IMAGE(img_btnBat); img_btnBat=null;
		cons.SAFE_DELETE_IMAGE(img_btnSpin); img_btnSpin=null;
		cons.SAFE_DELETE_IMAGE(img_lightBoard); img_lightBoard=null;
		cons.SAFE_DELETE_IMAGE(img_gagePower); img_gagePower=null;
		cons.SAFE_DELETE_IMAGE(img_btnDetail); img_btnDetail=null;
		cons.SAFE_DELETE_IMAGE(imgNumSlotBat); imgNumSlotBat=null;
		cons.SAFE_DELETE_IMAGE(imgNumMissionMul); imgNumMissionMul=null;
		cons.SAFE_DELETE_IMAGE(imgNumDigit); imgNumDigit=null;
		cons.SAFE_DELETE_IMAGE(imgExplain); imgExplain=null;
		cons.SAFE_DELETE_IMAGE(img_lineArrow); img_lineArrow=null;
		cons.SAFE_DELETE_IMAGE(img_lightArrowRight); img_lightArrowRight=null;
		for (int i=0; i<3; ++i) { cons.SAFE_DELETE_IMAGE(img_lightArrowVirt[i]); img_lightArrowVirt[i]=null; } 
		for (int i=0; i<img_icon.length; ++i) {cons.SAFE_DELETE_IMAGE(img_icon[i]); img_icon[i]=null; }
		for (int i=0; i<img_icon_sm.length; ++i) {cons.SAFE_DELETE_IMAGE(img_icon_sm[i]); img_icon_sm[i]=null; }
		
		ClbUtil.SystemGC();
		return true;
	}
	
	public Slots slots[] = new Slots[SLOT_MACHINE_HOLL_MAX]; 
	
	public int Update() //returns 1 when the slot screen is finished
	{
		// Counts every frame, including the frames of the START and END slides.
		++gameState_tick;
		
		if (gameState==GAMESTATE_START)
		{
			// After 16 frames of slide-in, input and play are enabled.
			if (gameState_tick>15)
				ChangeGameState(GAMESTATE_RUN);
		}
		else if (gameState==GAMESTATE_END)
		{
			if(gameState_tick>15)
			{
				// Leaving the screen: images are freed, and the scene's struck-animal total is
				// added to the hero before the scene count is cleared. That order matters, because
				// clearing first would lose the count. Files 3 and 14 are then saved.
				FreeResource(0);
				
				CharacterManager.defaultHeroData.AddAnimalCnt(Applet.sceneControl_anim.GetCntStrikeAnimalTotal());
				Applet.sceneControl_anim.InitAnimalCnt();
				Applet.SaveFile(3, 0, 0);
				Applet.SaveFile(14, 0, 0);
				return 1;
			}
		}
		
		UpdateGame();
		return 0;
	}
	
	public void Paint()
	{
		PaintGame();
	}
	
	// button codes: 0:auto 1:screen 10:help 13:detail 14:bet down 15:bet up 16:spin 17:close 21:scene sound
	public void TouchSetting(int param, int param2)
	{
		// Buttons are rebuilt from nothing on each call, so any step or popup change must call
		// this again or old buttons stay active.
		TouchScreen.initTouch();
		
		if(gameState!=GAMESTATE_RUN) return;
		
		int widthY=Graph.lcd_h;
		// An open popup replaces all buttons with its close button (code 17) and a drag area. The
		// detail popup only becomes scrollable (range -2000..0) when it has more than four lines,
		// while the help popup always scrolls (range -2500..0).
		if(resultDetail>0) {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, (widthY)-350+280, 300, 80, 1,1,0,0);
			TouchScreen.mTouchArea[0].init();
			if(CountResultDetailLine()>4) {
				TouchScreen.mTouchArea[0].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_h-1030, 630, 904, 1, 0, 0, 0);
				TouchScreen.mTouchArea[0].minmax_height.x = -2000;
				TouchScreen.mTouchArea[0].minmax_height.y = 0;
				TouchScreen.touchArea_count = 1;
			}
			return;
		}
		else if(viewRuleTick>0) {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, (widthY)-350+290, 300, 80, 1,1,0,0);
			TouchScreen.mTouchArea[0].init();
			TouchScreen.mTouchArea[0].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_h-1030, 630, 904, 1, 0, 0, 0);
			TouchScreen.mTouchArea[0].minmax_height.x = -2500;
			TouchScreen.mTouchArea[0].minmax_height.y = 0;
			TouchScreen.touchArea_count = 1;
			return;
		}
		
		// INPUT offers auto, spin, help, close, bet down, bet up and sound.
		if(step==SLOT_MAC_STEP_INPUT)	{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(0, Graph.lcd_cw-273, widthY-25, 90, 100, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+250, widthY-20, 150, 150, 1,2,0,0);	
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw-325, widthY-1094, 55, 55, 1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+325, widthY-1094, 55, 55, 1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw-110, widthY-25, 100, 110, 2,2,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw+135, widthY-25, 100, 110, 2,2,0,0);
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(21, Graph.lcd_cw-275, widthY-1094, 55, 55, 1,1,0,0);
			
		}
		else if(step==SLOT_MAC_STEP_RUN) {
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(0, Graph.lcd_cw-273, widthY-25, 90, 100, 1, 2, 0, 0);
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(21, Graph.lcd_cw-275, widthY-1094, 55, 55, 1,1,0,0);
		}
		else if(step==SLOT_MAC_STEP_RESULT) {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(0, Graph.lcd_cw-273, widthY-25, 90, 100, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+250, widthY-20, 150, 150, 1,2,0,0);	
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw+250, widthY-224, 150, 70, 1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw-325, widthY-1094, 55, 55, 1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_cw, Graph.lcd_ch, Graph.lcd_w, Graph.lcd_h, 1,1,0,0);
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(21, Graph.lcd_cw-275, widthY-1094, 55, 55, 1,1,0,0);
		}		
	}
	
	public int GetStepState()
	{
		return step;
	}
	/**
	 * Sets the step and state and resets tick, then applies the step's entry setup when _state is
	 * 1; it always rebuilds the buttons. With _state 2 it only starts the leave phase.
	 */
	public void SetStepState(int _step, int _state, int _param)
	{
		step=(byte)_step;
		ChangeRunState(_state);
		
		if(_step==SLOT_MAC_STEP_INPUT && _state==1)
		{
			// Reels return to waiting (-10) but keep their slotLength, so the board still shows
			// the last result.
			for	(int slot_n=0;slot_n<SLOT_MACHINE_HOLL_MAX;++slot_n)
				slots[slot_n].Init();
			
			//미션 처리
			++mission_run_tick;
			// The mission changes after a success or once this is the sixth entry without one. For
			// example, with no success, entries 1 to 5 keep the mission and the sixth rolls a new
			// one. The roll may return the same kind.
			if(GetMissionSuccess()==1||mission_run_tick>5){
				SetMissionSuccess((short) 0);
				mission_run_tick=0;
				mission_tick=0;
				this.mission_before_kind=GetMissionKind();
				SetMissionKind((byte) ClbUtil.Rand(SLOT_MISSION_KIND_MAXNUM));
				SetMissionMulty(slot_mission_multy[GetMissionKind()]);
				
				//mission change sound
				Sound.SetEf(12);
			}	
		}
		else if(_step==SLOT_MAC_STEP_RUN && _state==1)
		{
			// Clears the per-spin totals and scoring tables before the reels start.
			curAddAmimalCnt=0;
			curAddCoinCnt=0;
			curAddItemCnt=0;
			
			iconCnt_7=0;
			iconCnt_animal=0;
			iconCnt_coin=0;
			sameLineCnt=0;
			ClbUtil.memset(iconCnt, 0, 0, iconCnt.length);
			ClbUtil.memset(sameLine, 0, 0, sameLine.length);			
			slotStopcnt=0;
			
			// The default multiplier is 1; only a mission met on this spin raises it.
			SetMissionApplyMulty((byte) 1);
			
			//미션 처리			
			if(GetMissionSuccess()==1){
				SetMissionSuccess((short)0);
				mission_run_tick=0;
				mission_tick=0;
				this.mission_before_kind=GetMissionKind();
				SetMissionKind((byte) ClbUtil.Rand(SLOT_MISSION_KIND_MAXNUM));
				SetMissionMulty(slot_mission_multy[GetMissionKind()]);
				
				//mission change sound
				Sound.SetEf(12);
			}	
			
			
			for	(int slot_n=0;slot_n<SLOT_MACHINE_HOLL_MAX;++slot_n)
				slots[slot_n].Init();
			// runStartTick restarts from 0 so the staggered reel start in PlayControl begins
			// fresh.
			slotRunCount=0;
			runStartTick=0;			
		}
		TouchSetting(0,0);
	}

	/**
	 * Clamps the index into 0..5, lowers it to the highest affordable index if the balance is too
	 * small, and then loads the chip value. For example, with 7000 coins and index 4 (needs
	 * 50000), BatMaxIndex gives 2 and the bet becomes 5.
	 */
	public void ApplyBettingUp()
	{	
		if (GetBatIndex()<0)
			SetBatIndex((byte) 0); 
		else if (GetBatIndex()>=bettingChip.length)
			SetBatIndex((byte) (bettingChip.length-1));
		if(!CheckBatIndexEnable(GetBatIndex())) 
			SetBatIndex((byte) BatMaxIndex());
		SetBatCnt(((int) bettingChip[GetBatIndex()]));
	}
	
	public void ChangeGameState(int _state)
	{
		gameState=_state;
		gameState_tick=0;
	}
	
	/**
	 * Starts the leave phase; UpdateGame enters stepNext once tick passes 5.
	 */
	public void PushStepState(int _state)
	{
		stepNext=(byte)_state;
		ChangeRunState(2);
	}
	public void ChangeRunState(int _state)	{ runState=_state; tick=0; }
	
	/**
	 * Each reel gets a random strip entry. slotLength is set to exactly index×142, so the reel
	 * sits on a cell boundary, and slotRunTime -100 marks it as stopped. For example, entry 7
	 * gives length 994 and the coin icon.
	 */
	public void SlotInitNormal(boolean bSound)
	{
		for (int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i) {
			slots[i].slotRunTime=-100;
			int stockNum = ClbUtil.Rand(SLOT_MACHINE_ARRAY_NUM);
			slots[i].slotLength = SLOT_MACHINE_ONE_HEIGHT*stockNum;
			slots[i].slot = slot_array[stockNum];
		}	
		
		if(bSound) Sound.play(56, 0, true, 16);
	}
	
	/**
	 * Handles close, help and sound. Close and help report that they handled the input; the sound
	 * toggle flips sceneSound between 0 and 1 but still returns false, so the caller carries on.
	 */
	public boolean InputBaseBtn() {
		if(Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, 17);
			ChangeGameState(GAMESTATE_END);
			return true;
		}
		if(Applet.KeyPressCheck(10)) {
			// Starting at 1 opens the help popup's slide-in; rebuilding the touch buttons leaves
			// only close and scroll.
			viewRuleTick=1;
			Applet.ChangeMoveTick(-5, 10);
			TouchSetting(0, 0);
			return true;
		}
		if(Applet.KeyPressCheck(21)) {
			Applet.ChangeMoveTick(-5, 21);
			CharacterManager.defaultHeroData.sceneSound=(byte) ((CharacterManager.defaultHeroData.sceneSound+1)%2);
		}
		return false;
	}
	
	/**
	 * Checks run in priority order: no key, screen not running, game event, open popup, auto
	 * toggle, leaving phase, then step buttons.
	 */
	public boolean InputKey(int keyCode) {
		if(Applet.keyInput==0) return false;
		if(gameState!=GAMESTATE_RUN) { Applet.KeyPressReset(); return false; }
		if(Applet.gameEvent.eventCnt>0 && Applet.gameEvent.InputKey(Applet.keyInput))	{ Applet.KeyPressReset(); return true; }
		if(resultDetail!=0) {
			// A popup swallows all input, and close is accepted only after its 15-frame slide-in.
			// Setting -15 plays the slide-out.
			if(resultDetail>=15) {
				if(Applet.KeyPressCheck(17)) {
					Applet.ChangeMoveTick(-5, 17);
					resultDetail=-15;
				}
			}
			Applet.KeyPressReset(); return true;
		}
		if(viewRuleTick!=0) {
			if(viewRuleTick>=15) {
				if(Applet.KeyPressCheck(17)) {
					Applet.ChangeMoveTick(-5, 17);
					viewRuleTick=-15;
				}
			}
			Applet.KeyPressReset(); return true;
		}
		
		// auto mode toggle
		if(Applet.KeyPressCheck(0))
		{
			Applet.ChangeMoveTick(-5, 0, false);
			bAutoMode=!bAutoMode;
			Sound.SetEf(bAutoMode?35:1);
			Applet.KeyPressReset(); return true;
		}
		// While a step is being left, input is ignored and KeyPressReset is not called.
		if(runState==2) return false;
		
		if(step==SLOT_MAC_STEP_INPUT || step==SLOT_MAC_STEP_RESULT) {
			if(InputBaseBtn())	{
				Applet.KeyPressReset(); return true;
			}
			if(step==SLOT_MAC_STEP_RESULT) {
				// Input in the first 10 frames of RESULT is ignored.
				if(tick>10) {
					if(Applet.KeyPressCheck(16)) {
						SpinSlot();
					}
					else if(Applet.KeyPressCheck(13)) {
						resultDetail=1;
						Applet.ChangeMoveTick(-5, 13);
						TouchSetting(0, 0);
					}
					else if(Applet.KeyPressCheck(1)) {
						SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
					}
				}
			}
			else {
				if(PressInput()>0) return true;
			}							
		}
		
		Applet.KeyPressReset();
		return true;
	}
	
	public int UpdateGame() {
		// Enter and leave phases last 6 frames, counted by tick; a finished leave applies the
		// queued step.
		if(runState==1) {
			if (tick>5) runState=0;
		}
		else if(runState==2) {
			if (tick>5) SetStepState(stepNext, 1, 0);
		}
		
		// tick only advances while the game event allows automatic processing, so a pending event
		// freezes the step timers and auto spin.
		if(Applet.gameEvent.evtAction.CheckAutoProcess(Applet.gameEvent)) ++tick;
		
		GameMain.coinChangeTick-=GameMain.coinChangeTick>0?1:0;
		++mission_tick;
		press_tick-=press_tick>0?1:0;
		animalPrepAniCnt-=animalPrepAniCnt>0?1:0;
		coinPreAniCnt-=coinPreAniCnt>0?1:0;
		itemPreAniCnt-=itemPreAniCnt>0?1:0;
		powerGageChangeTick-=powerGageChangeTick>0?1:0;
		enemyMoneyChangeTick-=enemyMoneyChangeTick>0?1:0;
		viewtick_bat-=viewtick_bat>0?1:0;
		viewtick_line-=viewtick_line>0?1:0;
		// Popup phases count up every frame. When a closing popup reaches 0, the normal step
		// buttons are restored.
		if(resultDetail!=0)	if(++resultDetail==0) TouchSetting(0,0);  
		if(viewRuleTick!=0) if(++viewRuleTick==0) TouchSetting(0,0);
		// The circle state follows step changes only when its timer has run out.
		if(--circle_tick<=0) {
			if(step != circle_before_step) {
				circle_before_step=step;
				if(step==SLOT_MAC_STEP_INPUT) {
					circle_state=SLOT_CIRCLE_STATE_NORMAL;
					circle_tick=3;
				}
				else if (step==SLOT_MAC_STEP_RUN) {
					circle_state=SLOT_CIRCLE_STATE_RUN;
					circle_tick=5;
				}
				else if (step==SLOT_MAC_STEP_RESULT) {
					circle_state=SLOT_CIRCLE_STATE_FIRE;
					circle_tick=20;
				}
			}
		}
		// While a light pattern plays in INPUT or RUN, each frame it stops with probability
		// tick/200, so it ends for certain once tick reaches 200.
		if(effectControl.pattern!=0) {
			if(step==SLOT_MAC_STEP_INPUT || step==SLOT_MAC_STEP_RUN) {
				if(ClbUtil.Rand(200)<tick) effectControl.SetPattern(BoardEffectControl.PATTERN_NONE, -1, 0, 0, 0);
			}
		}
		if(tick_errorLineView!=0) --tick_errorLineView;
			
		effectControl.Update();
		
		// Pending rewards are drained every frame, whichever step is active.
		ControlPreObject();
		
		Applet.sceneControl_anim.Update();
		Applet.moveApplyEffect.UpdateMoveApplyEffect();
		
		if(Applet.gameEvent.eventCnt>0 && Applet.gameEvent.Run()) TouchSetting(0, 0);
		for(int i=0; i<9; ++i) {
			slots[i].Update();
		}
		
		// PlayControl returns 0 on every path, so this does too.
		return PlayControl();
	}	
	
	public void PaintGame() {
		
		int lcd_h = Graph.lcd_h;
		int lcd_cw = Graph.lcd_cw;
		int dist_y = 0;
		// The backdrop slides during transitions: the first three START frames are 30, 20 and 10
		// px high, and END rises 10 px per frame after frame 12.
		if(gameState==GAMESTATE_START) {
			if(gameState_tick<3) { dist_y-=(3-gameState_tick)*10; }
		}
		else if(gameState==GAMESTATE_END) {
			if(gameState_tick>12) { dist_y-=(gameState_tick-12)*10; }
		}
		
		Graph.DrawImage(Applet.imgHillTop, Graph.lcd_cw, dist_y, 0, 0, 0, 1, 0, 0, null);
		
		if(Applet.bPlaying)
		{
			if(gameState==GAMESTATE_START) {	dist_y -= Applet.PopupMoveTick(8, 15, gameState_tick, 1); }
			else if(gameState==GAMESTATE_END) { dist_y -= Applet.PopupMoveTick(8, 15, gameState_tick, 2); }
			DrawEnemyInfo(0, dist_y);
		}
		Graph.DrawImageRotate(Applet.imgHillObj, Graph.lcd_cw+210, dist_y-5, 0, 0, 0, 1, 1, ((Applet.tick%180)*2), 0, 0, null);
		
		Applet.sceneControl_anim.Paint(dist_y);
		
		// The coin icon and its number rise 2 px per frame of GameMain.coinChangeTick.
		Graph.DrawImage(Applet.imgIconPlusShop, GameMain.GetCoinPosX(), GameMain.GetCoinPosY()-(GameMain.coinChangeTick<<1)+dist_y, 0, 1, 0, 1, 1, 0, null);
		if(CharacterManager.defaultHeroData.GetCoinCnt()>0) 
			Applet.DrawNumberDotSplit(CharacterManager.defaultHeroData.GetCoinCnt(), GameMain.GetCoinPosX()+15, GameMain.GetCoinPosY()+8-(GameMain.coinChangeTick<<1),
				1, 1, 0xffff, -4, Applet.imgNumber_chip_middle, 14, 100, 100, null, true);
		Applet.DrawGageAndFrame(GameMain.GetCoinPosX()-35, GameMain.GetCoinPosY()+30, Applet.imgCoinGage, 1, Applet.imgCoinGage, 0, -4, 1, 10, CharacterManager.defaultHeroData.GetCoinSubCnt(), null);
		
		// The slot board slides horizontally with the same START/END timing, through PopupMoveTick
		// mode 1 for entering and 2 for leaving.
		int popup_dist_x = 0;
		if(gameState==GAMESTATE_START) {	popup_dist_x += Applet.PopupMoveTick(75, 15, gameState_tick, 1); }
		else if(gameState==GAMESTATE_END) { popup_dist_x += Applet.PopupMoveTick(75, 15, gameState_tick, 2); }
		
		DrawSlotBoard(lcd_cw+popup_dist_x, lcd_h);
		
		GameMain.EVE_Draw();
		
		Applet.moveApplyEffect.DrawMoveApplyEffect();
	}
	
	
	/**
	 * A spin bets on all eight lines, so it costs 8 × GetBatCnt. If the balance is short, it warns
	 * (only when no other notice is showing) and returns false, which also switches auto mode off.
	 * For example, with a bet of 10, 80 coins are taken.
	 */
	public boolean SpinSlot()
	{
		Applet.ChangeMoveTick(-5, 16, false);
		int chip_money = GetBatCnt();
		if (CharacterManager.defaultHeroData.GetCoinCnt()<chip_money*8)
		{
			if ( Applet.noticeStringCount==0 )
			{
				Sound.SetEf(3);
				Applet.AddNoticeString("코인이 부족해서 슬롯을 돌릴수가 없습니다.", 4, 150);
			}
			return false;
		}
		++runCount;
		ConsumeCoinBySlot(-(chip_money*8));
		// Entering RUN resets the reels and per-spin counters; the reels then start in
		// PlayControl.
		SetStepState(SLOT_MAC_STEP_RUN, 1, 0);
		
		Sound.SetEf(24);
		if(runCount%5==4) Applet.SaveFile(3, 0, 0);
		return true;
	}
	
	/**
	 * Handles spin and the two bet buttons. Every path returns -1, so InputKey never takes its
	 * early return.
	 */
	public int PressInput()
	{
		if(Applet.KeyPressCheck_Ctrl(16)){ 
			SpinSlot();
		}
		else if (Applet.KeyPressCheck(14))
		{
			Applet.ChangeMoveTick(-5, 14);
			viewtick_bat=10;
			viewtick_line=60;
			
			// At index 0, bet down does nothing. Otherwise ApplyBettingUp may lower the new index
			// further if the balance does not cover it.
			if(GetBatIndex()>0) AddBatIndex(-1);
			else return -1;
			ApplyBettingUp();
			SlotBattingChange();
		}
		
		else if (Applet.KeyPressCheck_Ctrl(15))
		{
			Applet.ChangeMoveTick(-5, 15);
			viewtick_bat=10;
			viewtick_line=60;
			// Bet up needs the balance to reach the next index's requirement. For example, at
			// index 2 with 8000 coins, the next index needs 10000, so the message is built from
			// 10000 and bet 10. A new message only replaces the current one after the current one
			// has faded.
			if (GetBatIndex()<checkBetBaseMoney.length-1) {
				long batTemp = checkBetBaseMoney[GetBatIndex()+1];
				boolean check = (CharacterManager.defaultHeroData.GetCoinCnt()>=batTemp);
				if(!check)
				{
					Sound.SetEf(3);
					if(tick_errorLineView<=0) {
						Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[40], batTemp, bettingChip[GetBatIndex()+1]);
						SetErrorLineString(Applet.tempString);
					}
					return -1;
				}
				AddBatIndex(1);
				ApplyBettingUp();
				SlotBattingChange();
			}
			else{
				Sound.SetEf(3);
				SetErrorLineString(LanguageGlobal.STR_SRC_ETC_2[41]);
				return -1;
			}
		}
		return -1;
	}
	
	/**
	 * Moves pending rewards into the scene a little at a time. Animals go on frames where
	 * Applet.tick%5 is 1 and coins where it is 3, so the two alternate; the power gauge and items
	 * are handled every frame.
	 */
	public void ControlPreObject()
	{
		if(Applet.tick%5==1)
		{	
			int totalcnt=GetAnimalPreTotalCnt();
			if(totalcnt>0) {
				int rand;
				// Batch size grows with the backlog. Over 50 pending draws between total/50 and
				// total/10, 11..50 draws between total/10 and total/5, and 10 or fewer draws
				// between 0 and 3. For example, 300 pending gives Rand_2(6, 30).
				if(totalcnt>50)	rand=ClbUtil.Rand_2(totalcnt/50, totalcnt/10);
				else if(totalcnt>10) rand=ClbUtil.Rand_2(totalcnt/10, totalcnt/5);
				else rand=ClbUtil.Rand_2(0, 3);
				
				// The scene caps the batch, and each animal is checked again before it is made.
				int canMakeAnimalCnt=Applet.sceneControl_anim.CheckMakeAnimal(rand);
				for(int i=0; i<canMakeAnimalCnt; ++i ) {
					if(Applet.sceneControl_anim.CheckMakeAnimal()==false) break;
					// The scan starts at a random kind and wraps around, so each animal comes from
					// a random non-empty counter.
					int randIndex=ClbUtil.Rand(animalPreCnt.length);
					for(int j=0 ; j<animalPreCnt.length; ++j) {
						int index=(randIndex+j)%animalPreCnt.length;
						if(GetAnimalPreCnt(index)<=0) continue;
						int temp;
						// Converts the pending-counter index to the scene's animal number: 0→5,
						// 1→1, 2→4, 3→6, 4→0, 5→2, 6→3.
						switch(index){
							case 1:temp = 1;break;
							case 2:temp = 4;break;
							case 3:temp = 6;break;
							case 4:temp = 0;break;
							case 5:temp = 2;break;
							case 6:temp = 3;break;
							default:temp = 5;break;
						}
						Applet.sceneControl_anim.MakeAnimal(temp);						
						AddAnimalPreCnt(index, -1);
						break;
					}
				}								
			}
		}
		if(Applet.tick%5==3)
		{	
			int totalcnt=GetCoinPreCnt();
			if(totalcnt>0) {
				int rand;
				if(totalcnt>50)	rand=ClbUtil.Rand_2(totalcnt/50, totalcnt/10);
				else if(totalcnt>10) rand=ClbUtil.Rand_2(totalcnt/10, totalcnt/5);
				else rand=ClbUtil.Rand_2(0, 3);
				
				int canMakeCoinCnt=Applet.sceneControl_anim.CheckMakeCoin(rand);
				// The capped batch is cut further: a quarter if above 50, a third if above 30, a
				// half if above 10. For example, 40 allowed gives 13 coins, and the backlog drops
				// by 13.
				if(canMakeCoinCnt>0) {
					int coinMaxCnt=canMakeCoinCnt;
					if(coinMaxCnt>50) coinMaxCnt/=4;
					else if(coinMaxCnt>30) coinMaxCnt/=3;
					else if(coinMaxCnt>10) coinMaxCnt/=2;
					Applet.sceneControl_anim.CoinGenerateRange(coinMaxCnt);
					AddCoinPreCnt(-(coinMaxCnt));
				}
			}
		}
		// The gauge fills in steps: 10 per frame while more than 10 is pending, then 2, then 1.
		// For example, 25 pending moves as 10, 10, 2, 2, 1 over five frames.
		if(GetPowerGagePreCnt()>0){
			int decrementCnt=GetPowerGagePreCnt();
			if(GetPowerGagePreCnt()>10)  decrementCnt=10;
			else if(GetPowerGagePreCnt()>1)  decrementCnt=2;
			else if(GetPowerGagePreCnt()>0)  decrementCnt=1;
			
			AddPowerGagePreCnt(-(decrementCnt));
			AddPowerGageCnt(decrementCnt);
			// A full gauge turns into one pending item and keeps the overflow; for example, 195 +
			// 10 = 205 gives one item and leaves the gauge at 5.
			if(GetPowerGageCnt()>=POWER_GAGE_MAX) {
				AddItemPreCnt(1);
				SetPowerGageCnt(GetPowerGageCnt()-POWER_GAGE_MAX);
			}
			powerGageChangeTick=5;
		}
		if(GetItemPreCnt()>0) {
			
			// At most one item leaves per frame, and only when no effect of kind 1 or 2 is already
			// moving. The target and look depend on whether canvas 12 is active and on whether 10
			// or more items are pending.
			if(Applet.moveApplyEffect.GetEffectCnt_byKind(1,false)==0 
				&& Applet.moveApplyEffect.GetEffectCnt_byKind(2,false)==0 ) {
				
				if(Applet.getActiveCanvasId()==12) 
						Applet.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw, Graph.lcd_h-1050, Graph.lcd_cw+410, Graph.lcd_h-1500, 
							1, 1, ClbUtil.Rand(10), 1, 
							GetItemPreCnt()<10?0:1, 0);
				else
					Applet.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw+200, 20, Graph.lcd_cw+200, 20, 2, 1, ClbUtil.Rand(10), 1, 0, 0);
			
				AddItemPreCnt(-1);
				
				// Saved after each item so the pending count on disk follows every decrement.
				Applet.SaveFile(14, 0, 0);
				// Because && binds tighter than ||, the sound plays when sceneSound is 1 and
				// either play is not running or sceneVisual is 1.
				if(!Applet.bPlaying && CharacterManager.defaultHeroData.sceneSound==1 || 
						(CharacterManager.defaultHeroData.sceneVisual==1 && CharacterManager.defaultHeroData.sceneSound==1))
				Sound.SetEf(33);
			}
		}	
	}

	public int PlayControl()
	{
		if(gameState!=GAMESTATE_RUN)	return 0;
		
		if(step==SLOT_MAC_STEP_INPUT) {
			
			// Auto spin waits 30 idle frames with no popup open and only fires while the game
			// event allows automatic processing.
			if(bAutoMode) {
				if((runState==1||runState==0) && tick>30 && resultDetail==0 && viewRuleTick==0) {
					if(Applet.gameEvent.evtAction.CheckAutoProcess(Applet.gameEvent)) {
						if(!SpinSlot()) bAutoMode=false;
					}
				}
			}
		}
		else if(step==SLOT_MAC_STEP_RUN) {
			// Reels that have started halve their bounce offset every frame. For example, the 40
			// set at a stop goes 20, 10, 5, 2, 1, 0. Reels still waiting keep their wind-up
			// offset.
			for(int i=0; i<9; ++i) {
				if(slots[i].slotRunTime!=-10) {
					if(slots[i].offset!=0) slots[i].offset/=2;
				}
			}
			// runState 2 means all nine reels have stopped. After 5 more frames the mission is
			// checked first, so its multiplier applies to the scoring that follows.
			if(runState==2) {
				if(tick>5) {
					
					if ( CheckSuccessMission() ) {
						SetMissionApplyMulty(slot_mission_multy[GetMissionKind()]);
						GameMain.SetEvent(2, GetMissionApplyMulty(), 0, 0,	0, 0, 0, 0);
					}

					CheckSlotMachineScore();
					
					// A spin that won nothing returns straight to INPUT; any win goes to RESULT
					// unless testInfinityRun is set.
					if(curAddAmimalCnt+curAddCoinCnt+curAddItemCnt==0)
					{
						SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
					}
					else
					{
						if (testInfinityRun==0)
						{
							SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
							
							if(sameLineCnt==1)
								Sound.SetEf(46);
							else if(sameLineCnt>1)
								Sound.SetEf(45);
						}
						else
							SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
						
						luckCnt=1;
						
						++successCount;
						// Items are weighted 100 each, and dividing by the bet gives the win
						// multiple. bettingChip has no zero entry, so the divisor is at least 1.
						// For example, a bet of 10 with three coins earns 100×10 = 1000 coins: the
						// multiple is 100, so there is no big-win event but the BLINK_LEFT lights
						// play.
						int adMulty=curAddAmimalCnt+curAddCoinCnt+curAddItemCnt*100;
						int mulsu=adMulty/GetBatCnt();
						if(mulsu>500){
							GameMain.SetEvent(4, 1, adMulty, 0,	0, 0, 0, 0);
							ChangeAnimalSlotFaceAll(SLOT_FACE_ANGRY);
						}
						else if(mulsu>100){
							GameMain.SetEvent(3, 1, adMulty, 0,	0, 0, 0, 0);
							ChangeAnimalSlotFaceAll(SLOT_FACE_ANGRY);
						}
						
						Sound.SetEf(26);
						// Light pattern by multiple: below 20 blink, below 50 a random pattern
						// from 2 to 6, below 100 a random pattern from 6 to 11, otherwise
						// BLINK_LEFT.
						if(mulsu<20) effectControl.SetPattern(BoardEffectControl.PATTERN_BLINK, -1, mulsu, 0, 0);
						else if(mulsu<50)	effectControl.SetPattern(ClbUtil.Rand_2(BoardEffectControl.PATTERN_ROT_IN,BoardEffectControl.PATTERN_SMALL_MAXNUM), 49, mulsu, 0, 0);
						else if(mulsu<100)	effectControl.SetPattern(ClbUtil.Rand_2(BoardEffectControl.PATTERN_RIGHT, BoardEffectControl.PATTERN_MAXNUM), 50, mulsu, 0, 0);
						else effectControl.SetPattern(BoardEffectControl.PATTERN_BLINK_LEFT, 46, mulsu, 0, 0);
					}
				}
			}
			else {
				// Staggered start, where gap = runStartTick − cell index. Gaps 1..4 pull the reel
				// back 5 px per frame; gaps 5..8 pull back 9 − runStartTick px and show a
				// surprised face; gaps 9..12 pause; past 12 the reel spins for 30..50 frames. For
				// reel 0 that is −20, then −4, −3, −2, −1, ending at −30.
				++runStartTick;
				for(int i=0; i<9; ++i) {
					if(slots[i].slotRunTime==-10) {
						int gap=(runStartTick)-(i);
						if(gap>0&&gap<5)	{
							slots[i].offset-=5;
						}
						else if(gap>0&&gap<9) {
							slots[i].offset-=(9-runStartTick);
							slots[i].ChangeFace(SLOT_FACE_SURPRISE);
						}
						else if(gap>12)	{
							slots[i].slotRunTime=(short) ClbUtil.Rand_2(30,50);
							slotSpeedState=0;
							++slotRunCount;
							
							if(slotRunCount==1) Sound.SetEf(23);							
						}
					}
				}
				// Once all nine reels report stopped, the leave phase starts while step stays RUN.
				if(ControlSlotMachineRun()>=9) {
					SetStepState(step, 2, 0);
				}
			}
		}
		else if(step==SLOT_MAC_STEP_RESULT) {
			// Auto spin from the result screen waits 60 frames, twice as long as in INPUT.
			if(bAutoMode) {
				if((runState==1||runState==0) && tick>60 && resultDetail==0 && viewRuleTick==0) {
					if(Applet.gameEvent.evtAction.CheckAutoProcess(Applet.gameEvent)) {
						if(!SpinSlot()) bAutoMode=false;
					}
				}
			}
		}

		return 0;
	}

	
	
	/**
	 * Advances every spinning reel one frame and returns how many have stopped (slotRunTime below
	 * −50). Reels still at −10 have not started and are skipped.
	 */
	private int ControlSlotMachineRun()
	{
		int finish_cnt=0;
		for (int i=0; i<9; ++i) {
			Slots slot=slots[i];
			
			if (slot.slotRunTime<-50) { finish_cnt++; }
			else if (slot.slotRunTime==-10) { }
			else {
				slot.slotRunTime--;
				// Speed falls as the run time runs down: 50 px per frame while above 20, 40 above
				// 10, 30 above 4, then 20.
				if (slot.slotRunTime>20) slot.slotLength += 50;
				else if (slot.slotRunTime>10) slot.slotLength += 40;
				else if (slot.slotRunTime>4) slot.slotLength += 30;
				else slot.slotLength += 20;
				// stop near a cell boundary and snap to it
				if (slot.slotRunTime<=4 && slot.slotLength%SLOT_MACHINE_ONE_HEIGHT<20) {
					slot.slotRunTime=-100;
					// Starts a downward bounce that PlayControl halves back to 0.
					slot.offset = 40;
					// Picks the icon under the stop point and snaps the length back to the
					// boundary. For example, length 2850 leaves 10 after dividing by 142, so it
					// stops on entry 20 (an item) and snaps to 2840. At 20 px per frame the reel
					// cannot skip the 20 px window, so it stops within 8 frames, long before
					// slotRunTime could reach −10.
					int tempSlot = (int)slot.slotLength % (SLOT_MACHINE_ONE_HEIGHT*SLOT_MACHINE_ARRAY_NUM) / SLOT_MACHINE_ONE_HEIGHT; 
					slot.slot = slot_array[tempSlot]; 
					slot.slotLength=slot.slotLength/SLOT_MACHINE_ONE_HEIGHT*SLOT_MACHINE_ONE_HEIGHT;					
					
					++slotStopcnt;
					slot.ChangeFace(SLOT_FACE_NORMAL);
				}
			}
		}

		// More than seven stopped reels marks the slow-down phase.
		if(finish_cnt>7){
			if(slotSpeedState==0) {
				slotSpeedState=1;
			}
		}
		return finish_cnt;
	}		

	private void SlotBattingChange() { for (int i=0; i<8; ++i) slotLineBatCnt[i]=GetBatCnt(); }
	
	/**
	 * Scans down from the top index to the first requirement the balance meets; for example, 7000
	 * coins gives index 2. Index 0 needs no coins and is the floor.
	 */
	private int BatMaxIndex() {
		long coinCnt=CharacterManager.defaultHeroData.GetCoinCnt();
		int index = bettingChip.length-1;
		while(index>0) {
			if(checkBetBaseMoney[index]<=coinCnt) break;
			--index;
		}
		return index;
	}
	/**
	 * Clamps a copy of the index into range, then compares its requirement with the current
	 * balance.
	 */
	private boolean CheckBatIndexEnable(int index) {
		if(index<0) index=0;
		else if(index>=bettingChip.length) index=bettingChip.length-1;
		if(checkBetBaseMoney[index]<=CharacterManager.defaultHeroData.GetCoinCnt()) return true; 
		return false;
	}
	
	/**
	 * Scores the stopped board in three passes: scatter counts of sevens and coins anywhere, then
	 * the eight lines, then animations and the enemy-money penalty. The results go into this
	 * spin's counters and reward effects.
	 */
	private void CheckSlotMachineScore()
	{
		for(int i=0; i<9; ++i) {
			if(slots[i].slot==SLOT_ICON_7) {
				++iconCnt_7;
				slots[i].ChangeState(SLOT_STATE_SHINE);
				slots[i].ChangeSprite(1);
			}
			else if(slots[i].slot==SLOT_ICON_COIN) {
				++iconCnt_coin;
				slots[i].ChangeState(SLOT_STATE_SHINE);
				slots[i].ChangeSprite(1);
			}
			else if(slots[i].slot==SLOT_ICON_DOG || slots[i].slot==SLOT_ICON_CAT
					|| slots[i].slot==SLOT_ICON_RABBIT || slots[i].slot==SLOT_ICON_PIG) {
				++iconCnt_animal;
			}
		}		
		
		// Coin pay = table[count] × bet × mission multiplier, split evenly across the coin cells
		// with integer division. For example, 2 coins at bet 5 with multiplier 1 gives 100, or 50
		// per cell. Two or more coins also burst.
		if(iconCnt_coin>0&&iconCnt_coin<slot_icon_chip_7.length) {
			int coinsuCnt=slot_icon_chip_7[iconCnt_coin]*GetBatCnt()*GetMissionApplyMulty();
			curAddCoinCnt+=(coinsuCnt);
			int addCnt=coinsuCnt/iconCnt_coin;
			
			Sound.SetEf(53);
			for(int i=0; i<9;++i) {
				if(slots[i].slot==SLOT_ICON_COIN) {
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(i), GetSlotPosY(i), GetCoinPreX(), GetCoinPreY(),
							4, addCnt, 0, 0, 0, 0);
					if(iconCnt_coin>1) {
						slots[i].ChangeState(SLOT_STATE_BOMB);
					}
				}			
			}
			if(iconCnt_coin>1)
				Sound.SetEf(36);
		}
		// Sevens pay animals by the same formula. Each seven sends one effect to the gauge's
		// current fill point and one to the animal counter with a random animal 0..2.
		if(iconCnt_7>0&&iconCnt_7<slot_icon_chip_7.length) {
			int diaCnt=slot_icon_chip_7[iconCnt_7]*GetBatCnt()*GetMissionApplyMulty();
			curAddAmimalCnt+=(diaCnt);
			
			int addCnt=diaCnt/iconCnt_7;
			
			Sound.SetEf(53);
			for(int i=0; i<9;++i) {
				if(slots[i].slot==SLOT_ICON_7) {
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(i), GetSlotPosY(i), GetPowerGagePosX(), GetPowerGagePosY(),
								3, addCnt, 0, 0, 0, 0);
					
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(i), GetSlotPosY(i), GetAnimalPreX(), GetAnimalPreY(), 
							5, ClbUtil.Rand(3), addCnt, 0, 0, 0);
					if(iconCnt_7>1) {
						slots[i].ChangeState(SLOT_STATE_BOMB);
					}
				}			
			}
			
			if(iconCnt_7>1)
				Sound.SetEf(36);
		}
		
		for(int k=0; k<SLOT_MACHINE_LINE_MAX; ++k) { //3개 같은 줄 검사
			// Lines whose first cell is a seven or a coin are skipped, since those icons already
			// pay as scatters.
			if(slots[slot_chk_order[k][0]].slot==SLOT_ICON_7 || slots[slot_chk_order[k][0]].slot==SLOT_ICON_COIN) continue;
			if(slotLineBatCnt[k]<=0) continue;
			
			if(slots[slot_chk_order[k][0]].slot==slots[slot_chk_order[k][1]].slot 
				&& slots[slot_chk_order[k][0]].slot==slots[slot_chk_order[k][2]].slot)	{
				sameLine[sameLineCnt]=(byte) k;
				sameLineKind[sameLineCnt]=slots[slot_chk_order[k][0]].slot;
				++sameLineCnt;
				++iconCnt[slots[slot_chk_order[k][0]].slot];				
				
				// Three items add chip_line[7] × bet items straight to the pending count, without
				// the mission multiplier.
				if ( slots[slot_chk_order[k][0]].slot==SLOT_ICON_ITEM ) {
					int addItemCnt=slot_icon_chip_line[SlotMachineManage_Anim.SLOT_ICON_ITEM]*GetBatCnt();
					AddItemPreCnt(addItemCnt);
					curAddItemCnt+=addItemCnt;
						
					slots[slot_chk_order[k][0]].ChangeSprite(1);
					slots[slot_chk_order[k][1]].ChangeSprite(1);
					slots[slot_chk_order[k][2]].ChangeSprite(1);
				}
				else {
					// Three of one animal pay chip_line[icon] × bet × multiplier, sent from the
					// middle cell to the animal counter. For example, three rabbits at bet 5 with
					// multiplier 2 give 20×5×2 = 200.
					int preAnimalCntMulty=slot_icon_chip_line[slots[slot_chk_order[k][0]].slot]*GetBatCnt()*GetMissionApplyMulty();
					Applet.moveApplyEffect.AddMoveApplyEffect(GetSlotPosX(slot_chk_order[k][1]), GetSlotPosY(slot_chk_order[k][1]),	GetAnimalPreX(), GetAnimalPreY(),
							5, slots[slot_chk_order[k][0]].slot, preAnimalCntMulty, 0, 0, 0);
					curAddAmimalCnt+=preAnimalCntMulty;
				}
				
			}
			else if ( slots[slot_chk_order[k][0]].slot==SLOT_ICON_ITEM && slots[slot_chk_order[k][1]].slot==SLOT_ICON_ITEM ) {
				sameLine[sameLineCnt]=(byte) k;
				sameLineKind[sameLineCnt]=-2; //아이템이 두개 연속
				++sameLineCnt;
				++iconCnt[slots[slot_chk_order[k][0]].slot];
				
				int addItemCnt=GetBatCnt()*SLOP_ICON_CHIP_ITEM_2;
				AddItemPreCnt(addItemCnt);
				curAddItemCnt+=addItemCnt;
				
				slots[slot_chk_order[k][0]].ChangeSprite(1);
				slots[slot_chk_order[k][1]].ChangeSprite(1);
			
			}
			
		}
		
		// Winning animal lines animate by icon: 4..6 rotate, 2..3 expand, 0..1 shrink. Faces are a
		// smile with 60% chance, otherwise surprised.
		for(int i=0; i<sameLineCnt; ++i) {
			if(sameLineKind[i]>=0 && sameLineKind[i]<SLOT_ICON_ANIMAL_MAX) {
				int state=(sameLineKind[i]>3)?SLOT_STATE_ROTATE: ((sameLineKind[i]>1)?SLOT_STATE_EXPAND: SLOT_STATE_SHRINK);
				ChangeSlotStateLine(sameLine[i], state);
				ChangeSlotFaceLine(sameLine[i], (ClbUtil.Rand(100)<60)?SLOT_FACE_SMILE:SLOT_FACE_SURPRISE);
			}
					
		}
		// During play, animal and coin winnings cut the enemy's money by winnings ×
		// GetCurGostopDefMoney / 10, but only when that comes to 10 or more.
		if(Applet.bPlaying && curAddAmimalCnt+curAddCoinCnt>0) {
			if(CharacterManager.enemyData.GetMoney()>0) {
				int reduceMoney = (curAddAmimalCnt+curAddCoinCnt)*CharacterManager.GetCurGostopDefMoney()/10;
				if(reduceMoney>=10) {
					CharacterManager.enemyData.AddMoney(-(reduceMoney));
					enemyMoneyChangeTick=10;
				}
			}
		}
	}
	
	/**
	 * Runs before CheckSlotMachineScore fills the counters, so it counts the stopped board itself:
	 * sevens anywhere, or the bet lines that the score pass would count for the mission's icon.
	 */
	public boolean CheckSuccessMission() {
		int missionCount=0;
		byte animalKindByMission=0;
		int cnt7=0;
		for(int i=0; i<9; ++i) if(slots[i].slot==SLOT_ICON_7) ++cnt7;
		switch(GetMissionKind()) {
			// The seven missions need at least three or at least two sevens anywhere; either way
			// the count of sevens becomes missionCount.
			case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_7_3: missionCount=(cnt7>2)?cnt7:0; break;
			case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_7_2: missionCount=(cnt7>1)?cnt7:0; break;
			case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_ITEM: case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_COALA: case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_MONKY
			: case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_PIG: case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_HAMSTER: case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_RABBIT: case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_CAT:
				switch(GetMissionKind()) { // mission kind -> slot icon
					case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_CAT: animalKindByMission=SlotMachineManage_Anim.SLOT_ICON_CAT; break;
					case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_RABBIT: animalKindByMission=SlotMachineManage_Anim.SLOT_ICON_RABBIT; break;
					case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_HAMSTER: animalKindByMission=SlotMachineManage_Anim.SLOT_ICON_HAMSTER; break;
					case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_PIG: animalKindByMission=SlotMachineManage_Anim.SLOT_ICON_PIG; break;
					case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_MONKY: animalKindByMission=SlotMachineManage_Anim.SLOT_ICON_MONKY; break;
					case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_COALA: animalKindByMission=SlotMachineManage_Anim.SLOT_ICON_COALA; break;
					case SlotMachineManage_Anim.SLOT_MISSION_KIND_COLLECT_ITEM: animalKindByMission=SlotMachineManage_Anim.SLOT_ICON_ITEM; break;
				}
				// Counts bet lines starting with two of the mission icon. Animals need the third
				// cell to match as well; items accept any third cell, so three-item lines also
				// count.
				for(int k=0; k<SLOT_MACHINE_LINE_MAX; ++k)
					if(slotLineBatCnt[k]>0 && slots[slot_chk_order[k][0]].slot==animalKindByMission && slots[slot_chk_order[k][1]].slot==animalKindByMission
						&& (slots[slot_chk_order[k][2]].slot==animalKindByMission || animalKindByMission==SLOT_ICON_ITEM)) ++missionCount;
				break;
		}
		
		if(missionCount<=0) return false;
		
		// The flag set here is cleared on the next INPUT or RUN entry, which also rolls a new
		// mission.
		AddMissionSuccessCnt(1);
		SetMissionSuccess((short)1);
		++mission_cycle_count;
		
		return true;
	}
	
	public void ChangeSlotStateLine(int line, int state) {
		for(int i=0; i<3; ++i) {
			slots[slot_chk_order[line][i]].ChangeState(state);
		}
	}
	public void ChangeSlotFaceLine(int line, int face) {
		for(int i=0; i<3; ++i) {
			slots[slot_chk_order[line][i]].ChangeFace(face);
		}	
	}
	public void ChangeAnimalSlotFaceAll(int face) {
		// Faces outside 0..4 are ignored, and only animal lines (icon 0..6) change face.
		if(face<0||face>=5) return;
		
		for(int i=0; i<sameLineCnt; ++i) {
			if(sameLineKind[i]>=0 && sameLineKind[i]<SLOT_ICON_ANIMAL_MAX) {
				ChangeSlotFaceLine(sameLine[i], face);
			}					
		}	
	}
	
	/**
	 * Counts one row when two or more sevens showed, plus each recorded line with icon 0..8 or the
	 * two-item marker. TouchSetting only makes the detail popup scrollable when this exceeds 4.
	 */
	public int CountResultDetailLine() {
		int totalCnt=(iconCnt_7>1)?1:0;
		
		for(int i=0; i<sameLineCnt; ++i) {
			if(sameLineKind[i]>=9) continue;
			else if(sameLineKind[i]>=0||sameLineKind[i]==-2) ++totalCnt;		
		}
		
		return totalCnt;
	}
	
	public void ConsumeCoinBySlot(int coin)
	{
		// Only negative amounts are applied: the coins go to the hero and the spend is tracked in
		// stageStackChip.
		if ( coin>=0 ) return;
		CharacterManager.defaultHeroData.AddCoinCnt(coin);
		stageStackChip+=(coin);
	}

	/**
	 * The reel centre is (lcd_cw, lcd_h−691), matching DrawSlotBoard's DrawSlot call; for example,
	 * cell 5 is at (lcd_cw+190, lcd_h−691).
	 */
	public int GetSlotPosX(int index) {
		return Graph.lcd_cw+slotDistOffset[(index<<1)];
	}
	
	public int GetSlotPosY(int index) {
		return Graph.lcd_h-691+slotDistOffset[(index<<1)+1];
	}
	
	public int GetPowerGageStartPosX() {
		return (Graph.lcd_cw-304);
	}
	
	/**
	 * The x at the end of the filled gauge, with the fill clamped to the maximum; for example, 100
	 * of 200 lands halfway across the gauge image.
	 */
	public int GetPowerGagePosX() {
		int pos=(Graph.lcd_cw-304)+(myImage.getWidth_Image(img_gagePower, 0)*(GetPowerGageCnt()>POWER_GAGE_MAX?POWER_GAGE_MAX:GetPowerGageCnt())/POWER_GAGE_MAX);
		
		return pos;
	}
	
	public int GetPowerGagePosY() {
		return Graph.lcd_h-343;
	}
	
	/**
	 * These targets match where DrawSlotBoard draws the pending coin and animal counters, so
	 * reward effects fly onto their icons.
	 */
	public int GetCoinPreX() {
		return Graph.lcd_cw+150;
	}
	public int GetCoinPreY() {
		return Graph.lcd_h-1090; 
	}
	public int GetAnimalPreX()
	{
		return Graph.lcd_cw;
	}

	public int GetAnimalPreY()
	{
		return Graph.lcd_h-1090;
	}
	
	/**
	 * Everything is placed relative to pos_x, which follows the horizontal slide, and pos_y, the
	 * screen bottom. Nothing is drawn until the images are loaded. Popups are drawn last so they
	 * cover the board.
	 */
	public void DrawSlotBoard(int pos_x, int pos_y) {
		
		if(img_board!=null) {
			Graph.DrawImage(img_board, pos_x, pos_y, 0, 0, 0, 1, 2, 0, null);
			DrawSlot(pos_x, pos_y-691);
					
			effectControl.Paint(pos_x-Graph.lcd_cw, pos_y-Graph.lcd_h);
					
			DrawMission(pos_x, pos_y-343);
			DrawChipInfo(pos_x, pos_y-224);
			DrawBoardBtns(pos_x, pos_y-20);  
			
			// pending coin / animal / item counters
			Graph.DrawImageScale(Applet.imgIconShopMiddle, pos_x+150, pos_y-1090-coinPreAniCnt, 0, 1, 0, 100+(coinPreAniCnt<<1), 100+(coinPreAniCnt<<1), 1, 1, 0, 0, null); 
			if(GetCoinPreCnt()>0)
			{
				Graph.DrawNum(Applet.imgNumber_Level, pos_x+155, pos_y-1085-coinPreAniCnt, 0, GetCoinPreCnt(), 0, 1, -2, true);
			}

			Graph.DrawImageScale(img_icon_sm[SLOT_ICON_CAT], pos_x, pos_y-1090-animalPrepAniCnt, 0, 0, 0, 100+(animalPrepAniCnt<<1), 100+(animalPrepAniCnt<<1), 1, 1, 0, 0, null);
			if(GetAnimalPreTotalCnt()>0) 
			{
				Graph.DrawNum(Applet.imgNumber_Level, pos_x+5, pos_y-1085-animalPrepAniCnt, 0, GetAnimalPreTotalCnt(), 0, 1, -2, true);
			}
			
			Graph.DrawImageScale(img_iconPower, pos_x-150, pos_y-1090-itemPreAniCnt, 0, 0, 0, 100+(itemPreAniCnt<<1), 100+(itemPreAniCnt<<1), 1, 1, 0, 0, null);
			
			if(GetItemPreCnt()>0)
			{
				Graph.DrawNum(Applet.imgNumber_Level, pos_x-145, pos_y-1085-itemPreAniCnt, 0, GetItemPreCnt(), 0, 1, -2, true);
			}
			
			if(step==SLOT_MAC_STEP_RESULT) {
				int tempx=pos_x+250;
				// The detail button slides in from 150 px right over the entry phase and back out
				// over the leave phase.
				if(runState==1) tempx+=(5-tick)*30;
				else if(runState==2) tempx+=(tick-5)*30;
				Applet.DrawImageScaleByMoveTick(img_btnDetail, tempx, pos_y-224, 0, 0, 0, 1, 1, 0, null,
						13, 0, 0, 12, 0);
			}
			if(tick_errorLineView>0)	{
				DrawErrorLine(Graph.lcd_cw, Graph.lcd_h-290);
			}
			// Opening uses resultDetail directly; closing adds 15, so −15..0 maps to 0..15 for the
			// slide-out.
			if(resultDetail!=0) {
				if(resultDetail>0) 
					pos_x+=Applet.PopupMoveTick(75, 15, resultDetail, 1);
				else if(resultDetail<0) 
					pos_x+=Applet.PopupMoveTick(75, 15, resultDetail+15, 2);									
				
				DrawResultDetailPopup(pos_x, pos_y-350);
			}
			else if(viewRuleTick!=0) {
				if(viewRuleTick>0) 	
					pos_x+=Applet.PopupMoveTick(75, 15, viewRuleTick, 1);				
				else if(viewRuleTick<0) 
					pos_x+=Applet.PopupMoveTick(75, 15, viewRuleTick+15, 2);									
				
				DrawRulePopup(pos_x, pos_y);
			}
			
			if(testInfinityRun>0) {
				Applet.tempString = "run:"+runCount;
				Applet.DrawOutlineString(Graph.lcd_cw+100, pos_y-700, 2, 1, 0xffffffff, 0xff000000, Applet.tempString, 2);
			}
		}
	}
	
	public void DrawBoardBtns(int pos_x, int pos_y) {
		int btnPress=100;
		// The auto button shrinks by the press depth while move_tick is negative for button 0.
		if(Applet.move_tick<0 && Applet.moveValue==0) btnPress+=Applet.move_tick;
		
		Graph.DrawImageScale(img_btnAuto, pos_x-273, pos_y-8-(bAutoMode?3:0), 0, bAutoMode?1:0, 0, btnPress, btnPress, 1, 2, 0, 0, null);
		
		Graph.DrawImage(img_btnBat, pos_x-110, pos_y-5, 0, (Applet.move_tick<0 && Applet.moveValue==14 && Applet.moveScreen==12)?1:0, 0, 2, 2, 0, null);
		Graph.DrawImage(img_btnBat, pos_x+135, pos_y-5, 0, (Applet.move_tick<0 && Applet.moveValue==15 && Applet.moveScreen==12)?1:0, 0, 0, 2, 1, null);
		
		Graph.DrawImage(img_btnBat, pos_x-33, pos_y-5, 0, 2, 0, 1, 2, 0, null);
		// viewtick_bat is clamped to 10 so the bet digits shift at most 10 px after a change.
		int bat_tx = viewtick_bat>10?10:viewtick_bat;
		
		Graph.DrawImage(imgNumSlotBat, pos_x-40+bat_tx, pos_y-67, 10, 0, 0, 2, 2, 0, null);
		Graph.DrawNum(imgNumSlotBat, pos_x-40+bat_tx, pos_y-67, 0, GetBatCnt(), 0, 2, -3, false);
		
		// The spin top drops 6 px while button 16 is held on screen 12.
		Graph.DrawImage(img_btnSpin, pos_x+248, pos_y-38+(Applet.move_tick<0 && Applet.moveValue==16 && Applet.moveScreen==12?6:0), 0, 1, 0, 1, 2, 0, null);
		Graph.DrawImage(img_btnSpin, pos_x+250, pos_y, 0, 0, 0, 1, 2, 0, null);
		
		Applet.DrawImageScaleByMoveTick(img_btnHelp, pos_x-325, pos_y-1050, 0, 0, 0, 1, 2, 0, null, 
				10, 0, 0, 12, 5);
		Applet.DrawImageScaleByMoveTick(img_btnClr, pos_x+325, pos_y-1050, 0, 0, 0, 1, 2, 0, null, 
				17, 0, 0, 12, 5);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnSceneSnd, pos_x-275, pos_y- 1050, 0, CharacterManager.defaultHeroData.sceneSound, 0, 1, 2, 0, null, 
				21, 0, 0, 12, 0);
	}	
	
	public void DrawChipInfo(int pos_x, int pos_y) {
		Applet.DrawNumberDotSplit(CharacterManager.defaultHeroData.GetCoinCnt(), pos_x-50, pos_y, 2, 1, 0xffffff,
				-5, imgNumDigit, 11, 100, 100, Applet.gPixelOp);
	}
	
	public void DrawEnemyInfo(int dist_x, int dist_y)
	{
		int s_width = 300;
		PixelOp.set(Applet.gPixelOp, 1, 200, 0xff000000);
		Applet.DrawRoundTextRectHorz(dist_x+50, dist_y-18, s_width, 0, 0, Applet.gPixelOp);
		
		Applet.tempString = Applet.ConvertMoneyString(CharacterManager.enemyData.GetMoney(), 1);
		Applet.DrawOutlineString(dist_x+90, dist_y+9+7-enemyMoneyChangeTick, 0, 1, 0xffffffff, 0xff000000, Applet.tempString, 2, 2);
	}
	
	public void DrawMission(int pos_x, int pos_y) {
		int imgWidth_Power=myImage.getWidth_Image(img_gagePower, 0);
		int height=myImage.getHeight_Image(img_gagePower, 0);
		// Fill width is proportional to the gauge and never wider than the image.
		int width=GetPowerGageCnt()*imgWidth_Power/POWER_GAGE_MAX;
		if(width>imgWidth_Power) width=imgWidth_Power;
	
		PixelOp.set(Applet.gPixelOp, 4, powerGageChangeTick*40, 0xffffffff);
		Graph.DrawImagePart(img_gagePower, GetPowerGageStartPosX()+pos_x-Graph.lcd_cw, pos_y, width, height, 0, 0, 0, 0, 0, 0, 1, 0, Applet.gPixelOp);
	    
		DrawMissionSlot(pos_x+50, pos_y);
		
		Graph.DrawImage(img_iconPower, pos_x-315, pos_y, 0, 0, 0, 1, 1, 0, null);		
		Graph.DrawImage(img_iconMission, pos_x+18, pos_y, 0, 0, 0, 1, 1, 0, null);
	
	}
	
	private void DrawMissionSlot(int pos_x, int pos_y) {
		if(mission_tick>=10) {
			DrawMissionIcon(GetMissionKind(), pos_x, pos_y);
			// Every table multiplier is at least 2, so the multiplier digits always appear once
			// the change animation ends.
			if ( GetMissionMulty()>1 ) {
				Graph.DrawImage(imgNumMissionMul, pos_x+210, pos_y+3, 10, 0, 0, 2, 1, 0, null);
				Graph.DrawNum(imgNumMissionMul, pos_x+210-5, pos_y+3, 0, GetMissionMulty(), 0, 1, 0, false);
			}
		}
		else { // mission change: old icon slides down, new icon slides in
			Graph.SetClip(pos_x-22, pos_y-28, 295, 54);
			// During the 10-frame change, the old icon slides down 6 px per frame and the new one
			// drops in from 60 px above, under a white wash that fades by 10 per frame.
			DrawMissionIcon(mission_before_kind, pos_x, pos_y+((mission_tick)*6));
			DrawMissionIcon(GetMissionKind(), pos_x, pos_y-((10-mission_tick)*6));
					
			PixelOp.set(Applet.gPixelOp, 4, (10-mission_tick)*10, 0xffffffff);
			Graph.FillRect_Ex(pos_x-22, pos_y-28, 295, 54, 0,0,0, Applet.gPixelOp);
			Graph.ResetClip();
		}		
	}
	
	/**
	 * Both seven missions draw the seven icon (9): COLLECT_7_2 sets two copies and falls through;
	 * COLLECT_7_3 keeps three. Other kinds draw three of their icon.
	 */
	private void DrawMissionIcon(int kind, int pos_x, int pos_y) {
		if(kind<0||kind>=SLOT_MISSION_KIND_MAXNUM) return;

		int drawCnt=3;
		int icon_num=9;
		switch(kind) {
			case SLOT_MISSION_KIND_COLLECT_7_2: drawCnt=2;
			case SLOT_MISSION_KIND_COLLECT_7_3: break;
			case SLOT_MISSION_KIND_COLLECT_ITEM: icon_num=SLOT_ICON_ITEM; break;
			case SLOT_MISSION_KIND_COLLECT_COALA: icon_num=SLOT_ICON_COALA; break;
			case SLOT_MISSION_KIND_COLLECT_MONKY: icon_num=SLOT_ICON_MONKY; break; 
			case SLOT_MISSION_KIND_COLLECT_PIG: icon_num=SLOT_ICON_PIG; break;
			case SLOT_MISSION_KIND_COLLECT_HAMSTER: icon_num=SLOT_ICON_HAMSTER; break;
			case SLOT_MISSION_KIND_COLLECT_RABBIT : icon_num=SLOT_ICON_RABBIT; break;
			case SLOT_MISSION_KIND_COLLECT_CAT: icon_num=SLOT_ICON_CAT; break;
			
			default: return;
		}
		
		for(int i=0;i< drawCnt; ++i) {
			Graph.DrawImage(img_icon_sm[icon_num], pos_x+(i*40), pos_y, 0, 0, 0, 0, 1, 0, null);
		}
	}

	
	public void DrawSlot(int pos_x, int pos_y) {
		// In RESULT, counts how many winning lines pass through each cell, using the same
		// line-to-cell layout as slot_chk_order.
		int lineIcon[] = new int[9];
		if(step==SLOT_MAC_STEP_RESULT && sameLineCnt>0) {		
			for(int i=0; i<sameLineCnt; ++i) {
				int kind=sameLine[i];
				if(kind<3) {
					int tmpIndex=0;
					if(kind==0) tmpIndex=3;
					else if(kind==1) tmpIndex=0;
					else tmpIndex=6;
					lineIcon[tmpIndex]+=1;
					lineIcon[tmpIndex+1]+=1;
					lineIcon[tmpIndex+2]+=1;
				}
				else if(kind>4) { kind-=5; 
					lineIcon[kind]+=1;
					lineIcon[kind+3]+=1;
					lineIcon[kind+6]+=1;
				}
				else if(kind==3) { lineIcon[0]+=1; lineIcon[4]+=1; lineIcon[8]+=1; }
				else if(kind==4) { lineIcon[6]+=1; lineIcon[4]+=1; lineIcon[2]+=1; }
			}
		}
		
		PixelOp.set(Applet.gPixelOp, 4, 160, 0xffff0000);
		int newWidth=Graph.lcd_w-60;		
		for(int i=0; i<9; ++i) { 
			int tmpKind=0;
			// Highlight priority per cell: coins when two or more showed, then sevens when two or
			// more showed, then cells on a winning line.
			if(step==SLOT_MAC_STEP_RESULT) {
				if(iconCnt_coin>1 && slots[i].slot==SLOT_ICON_COIN) tmpKind=3;
				else if(iconCnt_7>1 && slots[i].slot==SLOT_ICON_7) tmpKind=2;
				else if(lineIcon[i]>0) tmpKind=1;
			}
			
			if(tmpKind==4) Graph.DrawImage(img_cellEff_rotate, pos_x+slotDistOffset[(i<<1)], pos_y+slotDistOffset[(i<<1)+1], (((tick%16)>>1)+i)%8, 0, 0, 1, 1, 0, Applet.gPixelOp);
			else if(tmpKind==3) Graph.DrawImage(img_cellEff_shine, pos_x+slotDistOffset[(i<<1)], pos_y+slotDistOffset[(i<<1)+1], ((tick+i)%16)>>1, 0, 0, 1, 1, 0, Applet.gPixelOp);
			else if(tmpKind==2) Graph.DrawImage(img_cellEff_rotate, pos_x+slotDistOffset[(i<<1)], pos_y+slotDistOffset[(i<<1)+1], (((tick%16)>>1)+i)%8, 0, 0, 1, 1, 0, Applet.gPixelOp);
			else if(tmpKind==1) Graph.DrawImage(img_cellEff_shine, pos_x+slotDistOffset[(i<<1)], pos_y+slotDistOffset[(i<<1)+1], ((tick+i)%16)>>1, 0, 0, 1, 1, 0, Applet.gPixelOp);
			Graph.DrawImage(img_cell, pos_x+slotDistOffset[(i<<1)], pos_y+slotDistOffset[(i<<1)+1], 0, 0, 0, 1, 1, 0, null);
		}
		
		if(step==SLOT_MAC_STEP_RESULT && sameLineCnt>0	)
		{
			// The growing line lights are clipped to the reel area so they do not spill over the
			// frame.
			Graph.SetClip(pos_x, pos_y-4, newWidth, 568, 1, 1);
			Applet.gPixelOp.kind=0;
			for(int i=0; i<sameLineCnt; ++i) {
				int bonusi=sameLine[i];
				if(bonusi<3)	DrawResultLine_Right(pos_x-Graph.lcd_cw+30, pos_y+slotBetDistOffset[(bonusi<<1)+1], tick, Applet.gPixelOp);
				else if(bonusi>4) DrawResultLine_Down(pos_x+slotBetDistOffset[(bonusi<<1)], pos_y-288, tick, Applet.gPixelOp);
				else if(bonusi==3)	DrawResultLine_RightDown(pos_x+slotBetDistOffset[(6)]-50, pos_y+slotBetDistOffset[(7)]-44, tick, Applet.gPixelOp);
				else if(bonusi==4) DrawResultLine_RightUp(pos_x+slotBetDistOffset[(8)]-50, pos_y+slotBetDistOffset[(9)]+44, tick, Applet.gPixelOp);

			}
			Graph.ResetClip();
		}

		for(int i=0; i<9; ++i) {
			if(slots[i].slotRunTime<-50) {
				Graph.SetClip(0, pos_y+slotDistOffset[(i<<1)+1], Graph.lcd_w, SLOT_MACHINE_ONE_HEIGHT-4, 0, 1);
				// Each reel shows two adjacent strip entries. For example, a reel stopped at 2840
				// with offset 0 gives index 21 and 0 px, so entry 20 is drawn in the cell and
				// entry 21 one cell above. That is the same icon ControlSlotMachineRun recorded.
				// As slotLength grows, the icons move downward.
				long slotLengthTemp = slots[i].slotLength+slots[i].offset;
				int tempslot=(int)(slotLengthTemp+SLOT_MACHINE_ONE_HEIGHT)%(SLOT_MACHINE_ONE_HEIGHT*SLOT_MACHINE_ARRAY_NUM);
				int tempNum = tempslot/SLOT_MACHINE_ONE_HEIGHT;
				int offsets = (tempslot)%SLOT_MACHINE_ONE_HEIGHT;
				
				for(int k=0; k<2; ++k) {
					int slotTemp=(tempNum-k+SLOT_MACHINE_ARRAY_NUM)%SLOT_MACHINE_ARRAY_NUM; 
					int tempoffset=(SLOT_MACHINE_ONE_HEIGHT*k-SLOT_MACHINE_ONE_HEIGHT)+offsets;
					slots[i].Draw(slot_array[slotTemp], pos_x+slotDistOffset[(i<<1)], pos_y+slotDistOffset[(i<<1)+1]+tempoffset, img_icon[slot_array[slotTemp]]);
				}
				
				Graph.ResetClip();
			}
			else {
				Graph.SetClip(0, pos_y+slotDistOffset[(i<<1)+1], Graph.lcd_w, SLOT_MACHINE_ONE_HEIGHT-4, 0, 1);
				long slotLengthTemp = slots[i].slotLength+slots[i].offset;
				int tempslot=(int)(slotLengthTemp+SLOT_MACHINE_ONE_HEIGHT)%(SLOT_MACHINE_ONE_HEIGHT*SLOT_MACHINE_ARRAY_NUM);
				int tempNum = tempslot/SLOT_MACHINE_ONE_HEIGHT;
				int offsets = (tempslot)%SLOT_MACHINE_ONE_HEIGHT;
				
				for(int k=0; k<2; ++k) {
					int tempoffset=(SLOT_MACHINE_ONE_HEIGHT*k-SLOT_MACHINE_ONE_HEIGHT)+offsets;
					int slotTemp=(tempNum-k+SLOT_MACHINE_ARRAY_NUM)%SLOT_MACHINE_ARRAY_NUM; 
					slots[i].Draw(slot_array[slotTemp], pos_x+slotDistOffset[(i<<1)], slotDistOffset[(i<<1)+1]+pos_y+tempoffset, img_icon[slot_array[slotTemp]]);
				}
				Graph.ResetClip();
			}			
		}		
		
		// line arrows
		if(successCount<3 || viewtick_line>0) {
			PixelOp.set(Applet.gPixelOp, 1, 200, 0xff000000);
			for(int i=0; i<8; ++i) {
				int temp=0;
				if(i<3) temp=0;
				else if(i==3) temp=2;
				else if(i==4) temp=3;
				else temp=1;
				Graph.DrawImage(img_lineArrow, pos_x+(slotBetDistOffset[i<<1])-1, pos_y+slotBetDistOffset[(i<<1)+1], 0, temp, 0, 1, 1, 0, Applet.gPixelOp);
			}
		}
		else if(step==SLOT_MAC_STEP_RESULT) {				
			if(sameLineCnt>0) {
				for(int i=0; i<sameLineCnt; ++i) {
					int temp=sameLine[i];
					int arrowposx=0;
					int arrowposy=0;
					int arrowKind=0;
					
					if(temp<3) {
						arrowposx=(tick%6)>>1; arrowposy=0;	arrowKind=0;
					}
					else if(temp==3) {
						arrowposx=(tick%6)>>1; arrowposy=(tick%6)>>1; arrowKind=2;
					}
					else if(temp==4) {
						arrowposx=(tick%6)>>1; arrowposy=-((tick%6)>>1); arrowKind=3;
					}
					else {
						arrowposx=0; arrowposy=(tick%6)>>1; arrowKind=1;
					}
					Graph.DrawImage(img_lineArrow, pos_x+(slotBetDistOffset[(temp<<1)])-1+arrowposx, pos_y+slotBetDistOffset[(temp<<1)+1]+arrowposy, 0, arrowKind, 0, 1, 1, 0, null);
				}
			}
		}
	}
	
	/**
	 * The light grows 160 px per frame from line_sx, clipped 30 px short of the right edge, with
	 * tiles every 260 px. Frames step up with tick/2 up to 3, and the flip alternates every 2
	 * frames. For example, at tick 3 the end is 480 px out, with tiles at 0 and 260.
	 */
	public void DrawResultLine_Right(int line_sx, int line_sy, int _tick, PixelOp pixelop) {
		int last_x=line_sx+_tick*160;
		
		Graph.SetClip(line_sx, 0, (last_x>Graph.lcd_w-30?Graph.lcd_w-30:last_x)-line_sx, Graph.lcd_h);
		
		for(int i=line_sx; i<last_x; i+=260) {
			if((_tick%4)>>1 == 0) Graph.DrawImage(img_matchLineLight, i, line_sy, 0, (_tick/2<3)?_tick/2:3, 0, 0, 1, 0, pixelop);
			else			Graph.DrawImage(img_matchLineLight, i, line_sy, 0, (_tick/2<3)?_tick/2:3, 0, 0, 1, 2, pixelop);
		}
		Graph.ResetClip();	
	}
	
	/**
	 * Grows downward 160 px per frame, clipped to at most 570 px.
	 */
	public void DrawResultLine_Down(int line_sx, int line_sy, int _tick, PixelOp pixelop) {
		int last_y=line_sy+_tick*160;
		int clip_y=line_sy+570;
		
		if(clip_y>last_y) clip_y=last_y;
		
		Graph.SetClip(0,line_sy, Graph.lcd_w, clip_y-line_sy);
		
		if((_tick%4)>>1 == 0)
			for(int i=line_sy; i<last_y; i+=260)	Graph.DrawImage(img_matchLineLight, line_sx, i, 0, (_tick/2<3)?_tick/2:3, 0, 0, 1, 3, pixelop);
		else 
			for(int i=line_sy; i<last_y; i+=259)	Graph.DrawImage(img_matchLineLight, line_sx, i, 0, (_tick/2<3)?_tick/2:3, 0,2, 1, 5, pixelop);
		
		Graph.ResetClip();	
	}
	
	/**
	 * Grows 100 px per frame on both axes toward the clamped lower-right corner. Tiles step 195 px
	 * right and 170 px down, rotated to follow the diagonal.
	 */
	public void DrawResultLine_RightDown(int line_sx, int line_sy, int _tick, PixelOp pixelop) {
		int dx=_tick*100;
		int dy=_tick*100;
		
		int line_x=9;
		int line_y=Graph.lcd_h-981;
				
		int last_x=line_sx+dx;
		int last_y=line_sy+dy;
		if(last_x>Graph.lcd_w-18) last_x=Graph.lcd_w-18;
		if(last_y>Graph.lcd_h-408) last_y=Graph.lcd_h-408;
		
		Graph.SetClip(line_x,line_y, last_x-line_x, last_y-line_y, 0, 0);
		
		int lcd_w=Graph.lcd_w;
		last_y+=60;
		int temp_base_y=line_sy;
		for(int i=line_sx; i<lcd_w && temp_base_y<last_y; i+=195, temp_base_y+=170) {
			if((_tick%4)>>1 == 0) 	Graph.DrawImageRotate(img_matchLineLight, i, temp_base_y, 0,  (_tick/2<3)?_tick/2:3, 0, 0, 1, 41, 0, 0, pixelop);
			else 			Graph.DrawImageRotate(img_matchLineLight, i, temp_base_y, 0,  (_tick/2<3)?_tick/2:3, 0, 0, 1, 319, 2, 0, pixelop);
		}
		
		Graph.ResetClip();	
	}
	
	/**
	 * Mirror of the down-right line: it rises from line_sy, clamped at the top limit, with the
	 * rotations swapped.
	 */
	public void DrawResultLine_RightUp(int line_sx, int line_sy, int _tick, PixelOp pixelop) {
		int dx=_tick*100;
		int dy=_tick*100;

		int line_x=9;
		int bottom_y=Graph.lcd_h-408;
		
		int last_y=line_sy-dy;
		int last_x=line_sx+dx;
		if(last_x>Graph.lcd_w-18) last_x=Graph.lcd_w-18;
		if(last_y<Graph.lcd_h-981) last_y=Graph.lcd_h-981;
		
		Graph.SetClip(line_x,last_y, last_x-line_x, bottom_y-last_y, 0, 0);
		
		int temp_base_y=line_sy;
		for(int i=line_sx; i<last_x && temp_base_y>last_y; i+=195, temp_base_y-=170) {
			
			if((_tick%4)>>1 == 0) 	Graph.DrawImageRotate(img_matchLineLight, i, temp_base_y, 0,  (_tick/2<3)?_tick/2:3, 0, 0, 1, 319, 0, 0, pixelop);
			else 			Graph.DrawImageRotate(img_matchLineLight, i, temp_base_y, 0,  (_tick/2<3)?_tick/2:3, 0, 0, 1, 41, 2, 0, pixelop);
			
		}
		Graph.ResetClip();	
	}
	
	
	
	/**
	 * Rows are 70 px apart and scroll with the drag offset. Coin and seven scatters come first,
	 * then each winning line with its icons and amount. The totals bar below shows animals, coins
	 * and items separately.
	 */
	public void DrawResultDetailPopup(int dist_x, int dist_y)
	{		
		Applet.DrawWoodCommonPopup(dist_x, dist_y, 680, 1, 1, 0);
		
		Applet.DrawTitleBandString(dist_x, dist_y-285, LanguageGlobal.STR_SRC_ETC_2[42]);
		
		Graph.SetClip(dist_x, dist_y-210, 600, 300, 1,0);
		int y_offset=dist_y-170+TouchScreen.mTouchArea[0].curDrag.y;
		int x_offset=dist_x-170;
		if(iconCnt_coin>0 ) {
			for(int i=0; i<iconCnt_coin; ++i) Graph.DrawImage(img_icon_sm[SLOT_ICON_COIN], x_offset+i*30, y_offset, 0, 0, 0, 0, 1, 0, null);
			Graph.DrawImage(Applet.imgIconShopMiddle, x_offset+330, y_offset, 0, 1, 0, 2,1, 0, null);
			Applet.DrawNumberDotSplit(curAddCoinCnt, x_offset+330, y_offset, 0, 1, 0xffff, -4, Applet.imgNumber_Aura, 14, 100, 100, null, true);
			y_offset+=70;
		}
		if(iconCnt_7>0) {
			for(int i=0; i<iconCnt_7; ++i) Graph.DrawImage(img_icon_sm[SLOT_ICON_7], x_offset+i*30, y_offset, 0, 0, 0, 0, 1, 0, null);
			Graph.DrawImage(Applet.imgHeroFaceSmIcon, x_offset+330, y_offset, 0, 2, 0, 2,1, 0, null);
			Applet.DrawNumberDotSplit(slot_icon_chip_7[iconCnt_7]*GetBatCnt()*GetMissionApplyMulty(), x_offset+330, y_offset, 0, 1, 0xffff, -4, Applet.imgNumber_Aura, 14, 100, 100, null, true);
			y_offset+=70;
		}		
		for(int k=0; k<sameLineCnt; ++k) {
			// Only icons up to 9 and the −2 two-item marker get a row, but y still advances for
			// every recorded line.
			if(sameLineKind[k]>9) continue;
			else if(sameLineKind[k]>=0) {
				for(int i=0; i<3; ++i) Graph.DrawImage(img_icon_sm[sameLineKind[k]], x_offset+i*30, y_offset, 0, 0, 0, 0, 1, 0, null);
				if(sameLineKind[k]<SLOT_ICON_ANIMAL_MAX) {
					Graph.DrawImage(Applet.imgHeroFaceSmIcon, x_offset+330, y_offset, 0, 2, 0, 2,1, 0, null);
					Applet.DrawNumberDotSplit(slot_icon_chip_line[sameLineKind[k]]*GetBatCnt()*GetMissionApplyMulty(), x_offset+330, y_offset, 0, 1, 0xffff, -4, Applet.imgNumber_Aura, 14, 100, 100, null, true);
				}
				else if(sameLineKind[k]==SLOT_ICON_ITEM) {
					Graph.DrawImageScale(Applet.imgRewardItemPack, x_offset+330, y_offset, 0, 0, 0, 75, 75, 2, 1, 0, 0, null);
					Graph.DrawNum(Applet.imgNumber_Aura, x_offset+330, y_offset, 0, slot_icon_chip_line[sameLineKind[k]]*GetBatCnt()*GetMissionApplyMulty(), 0, 1, -4, true);
				}
			}
			else if(sameLineKind[k]==-2) {
				for(int i=0; i<2; ++i) Graph.DrawImage(img_icon_sm[SLOT_ICON_ITEM], x_offset+i*30, y_offset, 0, 0, 0, 0, 1, 0, null);
				Graph.DrawImageScale(Applet.imgRewardItemPack, x_offset+330, y_offset, 0, 0, 0, 75, 75, 2, 1, 0, 0, null);
				Graph.DrawNum(Applet.imgNumber_Aura, x_offset+330, y_offset, 0, GetBatCnt()*GetMissionApplyMulty(), 0, 1, -4, true);
			}
			y_offset+=70;
		}
		
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
		Graph.ResetClip();	
		
		if(CountResultDetailLine()>4) {
			Graph.DrawImage(Applet.imgArrowHorz, dist_x, dist_y-220, 0, 0, 0, 1,1, 3, null);
			Graph.DrawImage(Applet.imgArrowHorz, dist_x, dist_y+100, 0, 0, 0, 1,1, 5, null);
		}
		
		y_offset=dist_y+160;
		
		Applet.DrawWoodCommonListBar(dist_x, y_offset, 100, 1, 1);
		Applet.DrawOutlineString(dist_x-260, y_offset-45, 1, 1, 0xff2d74bc, 0xff09274e, "\ud68d\ub4dd", 2,2);
		
		if(curAddAmimalCnt>0) {
			Graph.DrawImage(Applet.imgHeroFaceSmIcon, dist_x-240, y_offset, 0, 2, 0, 2,1, 0, null);
			Applet.DrawNumberDotSplit(curAddAmimalCnt, dist_x-240, y_offset, 0, 1, 0xffff, -4, Applet.imgNumber_Aura, 14, 100, 100, null, true);
		}
		if(curAddCoinCnt>0) {
			Graph.DrawImage(Applet.imgIconShopMiddle, dist_x, y_offset, 0, 1, 0, 2,1, 0, null);
			Applet.DrawNumberDotSplit(curAddCoinCnt, dist_x, y_offset, 0, 1, 0xffff, -4, Applet.imgNumber_Aura, 14, 100, 100, null, true);
		}
		if(curAddItemCnt>0) {
			Graph.DrawImageScale(Applet.imgRewardItemPack, dist_x+200, y_offset, 0, 0, 0, 75, 75, 2, 1, 0, 0, null);
			Graph.DrawNum(Applet.imgNumber_Aura, dist_x+200, y_offset, 0, curAddItemCnt, 0, 1, -4, true);
		}				
		
		Applet.DrawBtnCommString(dist_x, dist_y+280, 0, LanguageGlobal.STR_SRC_WORD[25], 17, 0, 0); 
	}
	
	
	/**
	 * A tall clipped column that scrolls with the drag offset. Entries sit two per row, with the
	 * odd entry shifted by line2_move_x. The pay tables are drawn straight from
	 * slot_icon_chip_line and slot_icon_chip_7, followed by explanation text blocks.
	 */
	public void DrawRulePopup(int dist_x, int dist_y)
	{		
		Applet.DrawWoodCommonPopup(dist_x, dist_y, 1140, 1, 2, 0);
		
		Applet.DrawTitleBandString(dist_x, dist_y-1085, LanguageGlobal.STR_SRC_WORD[22]);		
		
		int clip_x=dist_x-315;
		Graph.SetClip(clip_x, dist_y-1030, clip_x+630, 904, 0,0);
		int y_offset=dist_y-990+TouchScreen.mTouchArea[0].curDrag.y;
		int x_offset=dist_x-250;
		int val_x=dist_x-140;
		
		// two entries per row; the second column is shifted right
		int line2_move_x=Graph.lcd_cw-50;
		
		DrawRulePopupTitleString(dist_x, y_offset, "\ub2f9\ucca8 \ub77c\uc778\ub2f9 \ub3d9\ubb3c\ud68d\ub4dd\uc218");
		
		y_offset+=70;
		for(int i=0; i<7; ++i) {
			int move_x=(i%2==0)?0:line2_move_x;
			for(int k=0; k<3; ++k) Graph.DrawImage(img_icon_sm[i], x_offset+k*30+move_x, y_offset, 0, 0, 0, 1,1, 0, null);
			Applet.DrawNumberDotSplit(slot_icon_chip_line[i], val_x+move_x, y_offset, 0, 1, 0xffff, -3, Applet.imgNumber_Aura, 14, 100, 100, null, true);			
			if(i%2==1) y_offset+=60;
		}
		
		y_offset+=80;
		DrawRulePopupTitleString(dist_x, y_offset, "\ub2f9\ucca8 \ub77c\uc778\ub2f9 \uc544\uc774\ud15c\ud68d\ub4dd\uc218");
		
		y_offset+=90;
		for(int k=0; k<2; ++k) Graph.DrawImageScale(img_icon[SLOT_ICON_ITEM], x_offset+10+k*60, y_offset, 0, 0, 0, 75, 75, 1,1, 0, 0, null);
		Graph.DrawImageScale(Applet.imgRewardItemPack, x_offset+280, y_offset, 0, 0, 0, 80, 80, 2, 1, 0, 0, null);
		Graph.DrawNum(Applet.imgNumber_Aura, x_offset+290, y_offset, 0, 1, 0, 1, 0, true);
		
		y_offset+=100;
		for(int k=0; k<3; ++k) Graph.DrawImageScale(img_icon[SLOT_ICON_ITEM], x_offset+10+k*60, y_offset, 0, 0, 0, 75, 75, 1,1, 0, 0, null);
		Graph.DrawImageScale(Applet.imgRewardItemPack, x_offset+280, y_offset, 0, 0, 0, 80, 80, 2, 1, 0, 0, null);
		Graph.DrawNum(Applet.imgNumber_Aura, x_offset+290, y_offset, 0, slot_icon_chip_line[SLOT_ICON_ITEM], 0, 1, 0, true);
		
		y_offset+=100;
		DrawRulePopupTitleString(dist_x, y_offset, "\uc138\ube10 \uac1c\uc218\uc5d0 \ub530\ub978 \ub3d9\ubb3c\ud68d\ub4dd\uc218");
		
		y_offset+=80;
		for(int i=0; i<9; ++i) {
			int move_x=(i%2==0)?0:line2_move_x;
			Graph.DrawImageScale(img_icon[SLOT_ICON_7], x_offset+10+move_x, y_offset, 0, 0, 0, 75, 75, 1, 1, 0, 0, null);
			Graph.DrawImage(Applet.imgNumber_Money, x_offset+32+move_x, y_offset+20, 11, 0, 0, 0, 1, 0, null);
			Graph.DrawNum(Applet.imgNumber_Money, x_offset+60+move_x, y_offset+20, 0, i+1, 0, 1,0, false);
			// Each value moves 3 px further left per entry.
			Applet.DrawNumberDotSplit(slot_icon_chip_7[i], val_x-i*3+move_x, y_offset+10, 0, 1, 0xffff, -3, Applet.imgNumber_Aura, 14, 100, 100, null, true);			
			if(i%2==1) y_offset+=100;
		}
			
		y_offset+=100;
		DrawRulePopupTitleString(dist_x, y_offset, "\ucf54\uc778 \uac1c\uc218\uc5d0 \ub530\ub978 \ucf54\uc778\ud68d\ub4dd\uc218");
		
		y_offset+=90;
		for(int i=0; i<9; ++i) {
			int move_x=(i%2==0)?0:line2_move_x;
			Graph.DrawImageScale(img_icon[SLOT_ICON_COIN], x_offset+10+move_x, y_offset, 0, 0, 0, 75, 75, 1, 1, 0, 0, null);
			Graph.DrawImage(Applet.imgNumber_Money, x_offset+32+move_x, y_offset+15, 11, 0, 0, 0, 1, 0, null);
			Graph.DrawNum(Applet.imgNumber_Money, x_offset+60+move_x, y_offset+15, 0, i+1, 0, 1,0, false);
			Applet.DrawNumberDotSplit(slot_icon_chip_7[i], val_x-i*3+move_x, y_offset+10, 0, 1, 0xffff, -3, Applet.imgNumber_Aura, 14, 100, 100, null, true);
			if(i%2==1) y_offset+=95;
		}		
		
		y_offset+=200;
		Graph.DrawImage(imgExplain, dist_x, y_offset, 0, 0, 0, 1,1, 0, null);		
		
		int text_x=dist_x-290;
		y_offset+=110;
		Applet.DrawOutlineString(text_x, y_offset, 0, 1, 0xff00ff00, 0xff000000, "\ub3d9\ubb3c \uc2ac\ub86f\uba38\uc2e0", 2, 4);
		Applet.tempString = "\uac8c\uc784\uc911 \ud68d\ub4dd\ud55c \ucf54\uc778\uc744 \uc0ac\uc6a9\ud574 \uc2ac\ub86f\uc744 \ub3cc\ub824\uc11c \ucf54\uc778\uc678 \ucd94\uac00\uc801\uc73c\ub85c \ub3d9\ubb3c,\uac8c\uc784\uc544\uc774\ud15c\uc744 \ud68d\ub4dd\ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4.";				
		ClbTextData.BeginOutlineText(0xffffffff, 0xff000000, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, text_x, y_offset+60, 620, 3, 0, -1,-1,-1);		
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();
		
		y_offset+=190;
		Applet.DrawOutlineString(text_x, y_offset, 0, 1, 0xff00ff00, 0xff000000, "\uc120\ubb3c\uac8c\uc774\uc9c0", 2, 4);
		Applet.tempString = "9\uac1c\uc758 \uc2ac\ub86f\uc911 '7'\uc2ac\ub86f\uc774 \ub098\uc62c\ub54c\ub9c8\ub2e4 \uac8c\uc774\uc9c0\uac00 \uc99d\uac00\ud569\ub2c8\ub2e4. \n\uac8c\uc774\uc9c0\ub97c \ubaa8\ub450 \ucc44\uc6b0\uba74 \ub79c\ub364\uc73c\ub85c \uc544\uc774\ud15c 1\uac1c\ub97c \ud68d\ub4dd\ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4. \n'7'\uc2ac\ub86f\uc774 \ub9ce\uc744\uc218\ub85d \ub3d9\ubb3c\ud68d\ub4dd\uc218\uc640 \ub3d9\uc77c\ud558\uac8c \ub354\ub9ce\uc774 \uac8c\uc774\uc9c0\uac00 \uc99d\uac00\ud569\ub2c8\ub2e4";			
		ClbTextData.BeginOutlineText(0xffffffff, 0xff000000, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, text_x, y_offset+60, 620, 7, 0, -1,-1,-1);
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();
		
		y_offset+=300;
		Applet.DrawOutlineString(text_x, y_offset, 0, 1, 0xff00ff00, 0xff000000, "\ubbf8\uc158", 2, 4);
		Applet.tempString = "5\ud310\ub9c8\ub2e4 \ubbf8\uc158\uc774 \ubc14\ub01d\ub2c8\ub2e4. \n\ubbf8\uc158\uc758 \ub0b4\uc6a9\uacfc \ub3d9\uc77c\ud55c \uadf8\ub9bc\uc744 \ub9de\ucd94\uba74 \ud574\ub2f9 \ubc30\uc728\ub9cc\ud07c \ub3d9\ubb3c,\ucf54\uc778,\uc544\uc774\ud15c\ub4f1 \ud68d\ub4dd\ubb3c \uc218\ub7c9\uc774 \uc99d\uac00\ub429\ub2c8\ub2e4";			
		ClbTextData.BeginOutlineText(0xffffffff, 0xff000000, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, text_x, y_offset+60, 620, 4, 0, -1,-1,-1);
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();
		
		y_offset+=220;
		Applet.DrawOutlineString(text_x, y_offset, 0, 1, 0xff00ff00, 0xff000000, "\ubc30\ud305", 2, 4);		
		Applet.tempString = "8\ub77c\uc778 \ud480\ubc30\ud305\uc744 \ud558\uae30 \ub54c\ubb38\uc5d0 1\uc2a4\ud540\uc2dc\ub9c8\ub2e4 (8X\ubc30\ud305\ubc30\uc728)\ub9cc\ud07c \ucf54\uc778\uc744 \uc18c\ubaa8\ud569\ub2c8\ub2e4. \n\ud68d\ub4dd\ud55c \ub3d9\ubb3c,\ucf54\uc778,\uc544\uc774\ud15c \uc218\ub7c9\uc740 \ubc30\ud305\ubc30\uc728\ub9cc\ud07c \ub354\ub9ce\uc774 \ud68d\ub4dd\ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4. \n\ubc30\ud305\ubc30\uc728\uc744 \ub192\uc774\uae30 \uc704\ud574\uc11c\ub294 \uc77c\uc815\uc218 \uc774\uc0c1\uc758 \ubcf4\uc720 \ucf54\uc778\uc774 \uc788\uc5b4\uc57c\ud569\ub2c8\ub2e4";			
		ClbTextData.BeginOutlineText(0xffffffff, 0xff000000, 1);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(Applet.tempString, text_x, y_offset+60, 620, 7, 0, -1,-1,-1);
		ClbTextData.SetFont(3);
		ClbTextData.EndOutlineText();
		Graph.ResetClip();
		
		Applet.DrawBtnCommString(dist_x, dist_y-60, 0, LanguageGlobal.STR_SRC_WORD[25], 17, 0, 0);
		
	}
	
	/**
	 * A 630×56 dark band with a light line above and below, and the title outlined in the middle.
	 */
	public void DrawRulePopupTitleString(int dist_x, int dist_y, String string) {
		Graph.SetColor(0xff09102d);
		Graph.FillRect(dist_x, dist_y, 630, 56, 1, 1);
		Graph.DrawImage(Applet.imgLightLineHorz, dist_x, dist_y-27, 0, 1, 0, 1, 1, 0, null);
		Graph.DrawImage(Applet.imgLightLineHorz, dist_x, dist_y+25, 0, 1, 0, 1, 1, 0, null);
		
		Applet.DrawOutlineString(dist_x, dist_y+2, 1, 1, 0xffffffff, 0xff000000, string, 2, 4);
	}
	
	/**
	 * tick_errorLineView counts down from 80, so the first branch is actually the end of the
	 * message: 4 down to 1 fades out. Above 75 it fades in at 20 alpha per frame; for example, 78
	 * gives (80−78)×20 = 40.
	 */
	public void DrawErrorLine(int dist_x, int dist_y) {
		if(errorStr==null || errorStr.length()<2) return;

		Applet.gPixelOp.kind=0;
		int alpha;
		int scale=100;
		
		// fade in for 5 ticks, hold, fade out over the last 5 ticks
		if(tick_errorLineView<5) {
			PixelOp.set(Applet.gPixelOp, 1, tick_errorLineView*50, 0xff000000);
			alpha=tick_errorLineView*20;
		}
		else if(tick_errorLineView<=75) {
			alpha=100;
		}
		else {
			PixelOp.set(Applet.gPixelOp, 1, (80-tick_errorLineView)*50, 0xff000000);
			alpha=(80-tick_errorLineView)*20;
		}
		Graph.DrawImageScale(Applet.img_display_line, dist_x, dist_y, 0, 0, 0, scale,alpha, 1,1, 0, 0, Applet.gPixelOp);
		if(Applet.gPixelOp.kind == 0) Applet.DrawShadowString(dist_x, dist_y, 1,1, 0xffffff00, 0, errorStr);
	}
	
	/**
	 * The message stays for 80 frames of UpdateGame.
	 */
	public void SetErrorLineString(String str) { 
		errorStr=str;
		tick_errorLineView=80;
	}
	
	public boolean InputKey_Cheat(int keyCode) {
		return false;
	}
	
	public void PaintGame_Cheat() {}
	
	public void UpdateGame_Cheat() {}

	/**
	 * Animates the light boards around the reels. A pattern spawns light effects every gapTick
	 * frames; effects move each frame, and when they run off one board they can continue on a
	 * neighbouring board. Paint draws either a whole-board blink or the individual moving effects.
	 */
	public class BoardEffectControl
	{
		public static final int PATTERN_LEFT=7;
		public static final int PATTERN_RIGHT=6;
		public static final int PATTERN_EXPAND=8;
		public static final int PATTERN_SHRINK=9;
		public static final int PATTERN_ROT_RIGHT=4;
		public static final int PATTERN_ROT_LEFT=5;		
		public static final int PATTERN_NONE=0;
		public static final int PATTERN_BLINK=1;		
		public static final int PATTERN_BLINK_LEFT=10;		
		public static final int PATTERN_MAXNUM=11;
		
		public static final int PATTERN_SMALL_MAXNUM=6;
		public static final int PATTERN_ROT_IN=2;
		public static final int PATTERN_ROT_OUT=3;
		
		public static final int BOARD_LEFT=0;
		public static final int BOARD_RIGHT=1;
		public static final int BOARD_TOP=2;
		public static final int BOARD_MAXNUM=3;
		
		public static final int LIGHT_KIND_GREEN=0; 
		public static final int LIGHT_KIND_YELLOW=1;
		public static final int LIGHT_KIND_MAXNUM=2;
		
		public static final int MOVE_UP=0;
		public static final int MOVE_DOWN=1;
		public static final int MOVE_RIGHT=2;
		public static final int MOVE_LEFT=3;
		
		public static final int SIZE_LARGY=0;
		public static final int SIZE_MIDDLE=1;
		public static final int SIZE_SMALL=2;
		
		public static final int EFFECT_MAXNUM=50;
		
		/**
		 * Effect lengths on the side and top boards, indexed by SIZE_*.
		 */
		public int[] size_left={150,100,80};
		public int[] size_top={190,150,100};
		
		public int param;
		public int param2;
		public int param3;
		
		public int pattern;
		public int patternNext;
		/**
		 * Frames between spawns, and also the period of the blink patterns.
		 */
		public int gapTick;
		public int runState;
		public int runState_tick;
		
		public int size;		
		public int tick;
		public int step;
		public int step_tick;
		public int maxTick;
		
		public int speed;
		public int strength;
		
		public BoardEffGroup[] board = new BoardEffGroup[BOARD_MAXNUM];
		
		/**
		 * Board centres and sizes in screen coordinates; Paint adds the board's slide offset.
		 */
		public void SetPosition(int left_x, int left_y, int left_w, int left_h, int right_x, int right_y, int right_w, int right_h, int top_x, int top_y, int top_w, int top_h) {
			 board[BOARD_LEFT].SetPosition(left_x,left_y,left_w,left_h);
			 board[BOARD_RIGHT].SetPosition(right_x,right_y,right_w,right_h);
			 board[BOARD_TOP].SetPosition(top_x,top_y,top_w,top_h);
		}
		
		public BoardEffectControl() {
			 for(int i=0; i<3; ++i) board[i] = new BoardEffGroup(i);
		}
		
		public void init(int _kind) {
			for(int i=0; i<3; ++i) board[i].init(_kind);
			SetPattern(PATTERN_NONE, -1, 0, 0, 0);
		}
		
		/**
		 * A negative sound id plays nothing.
		 */
		public void SetPattern(int _pat, int _snd, int _param, int _param2, int _param3) {
			if(_snd>=0) Sound.SetEf(_snd);
			
			ChangePattern(_pat, _param, _param2, _param3);
		}		
		public void ChangeEffRunStateAll(int _state) {
			for(int i=0; i<3; ++i) board[i].ChangeStateAll(_state);
		}
		public void ChangeRunState(int _state) { runState=_state; runState_tick = 0; }
		/**
		 * Resets the timers and picks a size: middle half the time, otherwise large 60% and small
		 * 40%, so 30% large and 20% small overall. It then sets speed and gapTick for the pattern.
		 */
		public void ChangePattern(int _pat, int _param, int _param2, int _param3) {
			ChangeRunState(1);
			pattern=_pat;
			param=_param;
			param2=_param2;
			param3=_param3;
			
			maxTick=120;
			tick=0; 
			step=0;
			step_tick=0;
			size=SIZE_MIDDLE;
			 
			int rand;
			if(ClbUtil.Rand(100)<50) {
				if(ClbUtil.Rand(100)<60) size=SIZE_LARGY;
				else size=SIZE_SMALL;
			}
			switch(pattern) {
				// Blink period of 6, 8, 10 or 12 frames.
				case PATTERN_BLINK: gapTick=ClbUtil.Rand(4)*2+6; break;
				case PATTERN_ROT_IN: case PATTERN_ROT_OUT:
				case PATTERN_ROT_RIGHT: case PATTERN_ROT_LEFT:
					rand = ClbUtil.Rand(4);
					// Speed 4..7 and gapTick 8 or 7. The sideways rotations stretch the gap by 3/2
					// to 12 or 10 and pre-run 50 frames so the lights already fill the boards.
					speed = rand+4;
					gapTick=8-(rand>>1);
					if(pattern!=PATTERN_ROT_RIGHT && pattern!=PATTERN_ROT_LEFT) break;
					gapTick=gapTick*3/2;
					// pre-run so the board is already filled
					for(int i=0; i<50; ++i) {
						Update_AddEffect(pattern, i, gapTick);
						Update_Effect();
					}
					break;
				case PATTERN_RIGHT: case PATTERN_LEFT: 
				case PATTERN_EXPAND: case PATTERN_SHRINK:
					// Speed 16..23. The gap depends on size, with middle 14, large 12 and small
					// 10, each minus rand/2; for example, small with rand 7 gives 7. 60 frames are
					// pre-run.
					rand = ClbUtil.Rand(8);
					speed = rand+16;
					if(size==SIZE_MIDDLE) gapTick=14-(rand>>1);
					else if(size==SIZE_LARGY) gapTick=12-(rand>>1);
					else gapTick=10-(rand>>1);
					for(int i=0; i<60; ++i) {
						Update_AddEffect(pattern, i, gapTick);
						Update_Effect();
					}
					break;
				case PATTERN_BLINK_LEFT:
					// Three-board cycle period of 9, 12, 15 or 18 frames.
					gapTick = ClbUtil.Rand(4)*3+9;
					break;					
				default: //PATTERN_NONE
				// Any other pattern, PATTERN_NONE included, fades out the effects already on the
				// boards.
				ChangeEffRunStateAll(2);
				break;
			}
		}
		public void PushPatternState(int _state) {
			patternNext=_state;
			ChangeRunState(2);}

		/**
		 * Spawning happens when tick%gapTick equals gapTick−1, so once per period. The blink
		 * patterns spawn nothing and only advance the phase in param3.
		 */
		public void Update_AddEffect(int pattern, int tick, int gapTick) {
			switch(pattern) {
				case PATTERN_BLINK: 
					// Phase 0 for the first half of each period and 1 for the second; for example,
					// with gap 8, ticks 0–3 give 0 and 4–7 give 1.
					param3=(tick%gapTick)/(gapTick/2);
					break;
				case PATTERN_ROT_IN:
					if((tick%gapTick)==(gapTick-1)) {	
						board[BOARD_LEFT].AddEffect(-board[BOARD_LEFT].range_x, 0, size, MOVE_RIGHT, this.speed, strength, pattern, 0, 0);
						board[BOARD_RIGHT].AddEffect(board[BOARD_RIGHT].range_x, 0, size, MOVE_LEFT, this.speed, strength, pattern, 0, 0);
						board[BOARD_TOP].AddEffect(0, -board[BOARD_TOP].range_y, size, MOVE_DOWN, this.speed*3/2, strength, pattern, 0, 0);
					}
					break;
				case PATTERN_ROT_OUT:
					if((tick%gapTick)==(gapTick-1)) 
					{
						board[BOARD_LEFT].AddEffect(board[BOARD_LEFT].range_x, 0, size, MOVE_LEFT, this.speed, strength, pattern, 0, 0);
						board[BOARD_RIGHT].AddEffect(-board[BOARD_RIGHT].range_x, 0, size, MOVE_RIGHT, this.speed, strength, pattern, 0, 0);
						board[BOARD_TOP].AddEffect(0, board[BOARD_TOP].range_y, size, MOVE_UP, this.speed*3/2, strength, pattern, 0, 0);
					}						
					break;
				case PATTERN_RIGHT:
						if((tick%gapTick)==(gapTick-1)) board[BOARD_LEFT].AddEffect(0, (board[BOARD_LEFT].range_y>>1)+(size_left[size]>>1), size, MOVE_UP, this.speed, strength, pattern, 0, 0);
						break;
				case PATTERN_LEFT:
						if((tick%gapTick)==(gapTick-1)) board[BOARD_RIGHT].AddEffect(0, (board[BOARD_LEFT].range_y>>1)+(size_left[size]>>1), size, MOVE_UP, this.speed, strength, pattern, 0, 0);
						break;
				
				case PATTERN_EXPAND: 
					if((tick%gapTick)==(gapTick-1)) {
						board[BOARD_TOP].AddEffect(size_top[size]>>2, 0, size, MOVE_RIGHT, this.speed, strength, pattern, 0, 0);
						board[BOARD_TOP].AddEffect(-(size_top[size]>>2), 0, size, MOVE_LEFT, this.speed, strength, pattern, 0, 0);
					}
					break;
				case PATTERN_SHRINK:
					if((tick%gapTick)==(gapTick-1)) {
						board[BOARD_LEFT].AddEffect(0, (size_left[size]>>1)+(board[BOARD_LEFT].range_y>>1), size, MOVE_UP, this.speed, strength, pattern, 0, 0);
						board[BOARD_RIGHT].AddEffect(0, (board[BOARD_LEFT].range_y>>1)+(size_left[size]>>1), size, MOVE_UP, this.speed, strength, pattern, 0, 0);
					}
					break;
				case PATTERN_ROT_RIGHT:						
					if((tick%gapTick)==(gapTick-1)) board[BOARD_LEFT].AddEffect(-board[BOARD_LEFT].range_x, 0, size, MOVE_RIGHT, this.speed, strength, pattern, 0, 0);
					// The top board spawns on a shorter period of gapTick − 3×size: equal for
					// large, 3 less for middle, 6 less for small. For example, gap 12 small gives
					// 6.
					if((tick%(gapTick-(size*3)))==(gapTick-(size*3))-1) board[BOARD_TOP].AddEffect(-(board[BOARD_TOP].range_x>>1)-(size_top[size]>>1), 0, size, MOVE_RIGHT, this.speed*2, strength, pattern, 0, 0);
					break;
				case PATTERN_ROT_LEFT:						
					if((tick%gapTick)==(gapTick-1)) board[BOARD_RIGHT].AddEffect(board[BOARD_LEFT].range_x, 0, size, MOVE_LEFT, this.speed, strength, pattern, 0, 0);
					if((tick%(gapTick-(size*3)))==(gapTick-(size*3)-1)) board[BOARD_TOP].AddEffect((board[BOARD_TOP].range_x>>1)+(size_top[size]>>1), 0, size, MOVE_LEFT, this.speed*2, strength, pattern, 0, 0);
					break;
				
				case PATTERN_BLINK_LEFT:
					// Phase 0, 1 or 2 for each third of the period; for example, with gap 9: ticks
					// 0–2, 3–5 and 6–8.
					param3=(tick%gapTick)/(gapTick/3);
					break;
			}			
		}
		
		/**
		 * Ages every effect and then moves it. Appearing lasts 5 frames, fading removes the effect
		 * after 5 frames, and state 3 removes it at once. DeleteEffect moves the last effect into
		 * slot k, so k-- makes the loop look at that moved effect too.
		 */
		public void Update_Effect() {				
			for(int i=0; i<BOARD_MAXNUM; ++i) {
				board[i].Update();
				for(int k=0; k<board[i].effectCnt; ++k) {
					BoardEffect effect=board[i].effect[k];
					// state 1: appearing, 2: disappearing
					if(effect.state==1) {
						if(effect.tick>5) effect.state=0;
					}
					else if(effect.state==3 || (effect.state==2 && effect.tick>5)){
						board[i].DeleteEffect(k--);
						continue;
					}
					
					if(effect.dir==MOVE_LEFT) effect.pos_x-=effect.speed;
					else if(effect.dir==MOVE_RIGHT) effect.pos_x+=effect.speed;
					else if(effect.dir==MOVE_UP) effect.pos_y-=effect.speed;
					else effect.pos_y+=effect.speed;
					
					if(i==BOARD_TOP) {
						if(effect.dir==MOVE_LEFT) {
							if(effect.pattern==PATTERN_SHRINK) {
								// Shrink effects on the top board fade once they cross into the
								// middle, rather than running off the edge.
								if(effect.pos_x<size_top[effect.kind] && effect.state<2) {
									effect.ChangeState(2);
								}
							}
							else {
								// An effect leaving the top board sideways continues down the
								// matching side board for patterns 6 and up, and is removed
								// otherwise.
								if(effect.pos_x<-(board[i].range_x>>1)-(size_top[effect.kind]>>1)) {
									// leaving the top board: continue down the left board
									if(effect.pattern>=PATTERN_RIGHT) board[BOARD_LEFT].AddEffect(0, -(board[BOARD_LEFT].range_y>>1)-(size_left[effect.kind]>>1), effect.kind, MOVE_DOWN, effect.speed, effect.strength, effect.pattern, effect.param, effect.param2);
									board[i].DeleteEffect(k--);
								}
							}
						}
						else if(effect.dir==MOVE_RIGHT) {
							if(effect.pattern==PATTERN_SHRINK) {
								if(effect.pos_x>-size_top[effect.kind] && effect.state<2) {
									effect.ChangeState(2);
								}
							}
							else {
								if(effect.pos_x>(board[i].range_x>>1)+(size_top[effect.kind]>>1)) {
									// leaving the top board: continue down the right board
									if(effect.pattern>=PATTERN_RIGHT) board[BOARD_RIGHT].AddEffect(0, -(board[BOARD_RIGHT].range_y>>1)-(size_left[effect.kind]>>1), effect.kind, MOVE_DOWN, effect.speed, effect.strength, effect.pattern, effect.param, effect.param2);
									board[i].DeleteEffect(k--);
								}
							}
						}
						else if(effect.dir==MOVE_UP) {
							if(effect.pos_y<-board[i].range_y) {
								board[i].DeleteEffect(k--);
							}
						}
						else if(effect.dir==MOVE_DOWN) {
							if(effect.pos_y>board[i].range_y) {
								board[i].DeleteEffect(k--);
							}
						}
					}
					else {
						if(effect.dir==MOVE_UP) {
							// An effect leaving a side board at the top continues on the top
							// board, moving inward from that side's end.
							if(effect.pos_y<-(board[i].range_y>>1)-(size_left[effect.kind]>>1)) {
								// leaving a side board upward: continue on the top board
								if(i==BOARD_LEFT) board[BOARD_TOP].AddEffect(-(board[BOARD_TOP].range_x>>1)-(size_top[effect.kind]>>1), 0, effect.kind, MOVE_RIGHT, effect.speed, effect.strength, effect.pattern, effect.param, effect.param2);
								else board[BOARD_TOP].AddEffect((board[BOARD_TOP].range_x>>1)+(size_top[effect.kind]>>1), 0, effect.kind, MOVE_LEFT, effect.speed, effect.strength, effect.pattern, effect.param, effect.param2);
								board[i].DeleteEffect(k--);
							}
						}
						
						else if(effect.dir==MOVE_DOWN) {
							if(effect.pos_y>(board[i].range_y>>1)+(size_left[effect.kind]>>1)) {
								board[i].DeleteEffect(k--);
							}
						}
						else if(effect.dir==MOVE_RIGHT) {
							if(effect.pos_x>board[i].range_x>>1) {
								// Sideways effects cross to the opposite side board only while the
								// controller's current pattern is the matching rotation.
								if(i==BOARD_LEFT&&pattern==PATTERN_ROT_RIGHT) board[BOARD_RIGHT].AddEffect(-(board[BOARD_RIGHT].range_x), 0, effect.kind, effect.dir, effect.speed, effect.strength, effect.pattern, effect.param, effect.param2);
								board[i].DeleteEffect(k--);
							}
						}
						else if(effect.dir==MOVE_LEFT) {
							if(effect.pos_x<-board[i].range_x) {
								if(i==BOARD_RIGHT&&pattern==PATTERN_ROT_LEFT) board[BOARD_LEFT].AddEffect(board[BOARD_LEFT].range_x, 0, effect.kind, effect.dir, effect.speed, effect.strength, effect.pattern, effect.param, effect.param2);
								board[i].DeleteEffect(k--);
							}
						}
					}
				}
			}
			
		}
		
		/**
		 * One frame: spawn, move, then advance the counters.
		 */
		public int Update() {
			Update_AddEffect(pattern, tick, gapTick);
			Update_Effect();
			
			++tick;
			++step_tick;
			if(runState == 1) {
				if(runState_tick>5) runState=0;
			}
			else if(runState == 2) {
				if(runState_tick>5) ChangePattern(patternNext, param, param2, param3);
			}
			return 0;
		}
		
		public void Paint(int offset_x, int offset_y) {
			for(int i=0; i<BOARD_MAXNUM; ++i) {
				if(i != BOARD_TOP) {
					Applet.gPixelOp.kind=0;
					// With no pattern, the side boards pulse with a 60-frame triangle wave, |30 −
					// tick%60| × 2, and the top board pulses at half that strength.
					if(pattern==PATTERN_NONE) PixelOp.set(Applet.gPixelOp, 4, cons.ABS(30-Applet.tick%60)<<1, 0xff00ffff);
					Graph.DrawImage(Applet.slotManager_anim.img_lightBoard, board[i].pos_x+offset_x, board[i].pos_y+offset_y, 0, (board[i].lightKind==0)?0:2, 0, 1,1, 0, Applet.gPixelOp);
				}
				else if(pattern==PATTERN_NONE) {
					PixelOp.set(Applet.gPixelOp, 4, cons.ABS(30-Applet.tick%60), 0xff00ffff);
					Graph.FillRect_Ex(board[i].pos_x+offset_x, board[i].pos_y+offset_y, board[i].range_x, board[i].range_y, 1, 1, 0, Applet.gPixelOp);
				}
			}
			
			if(pattern==PATTERN_BLINK) { // side boards blink alternately
				int alphaStep=60;
				// The two side boards blink half a period apart, with the strength scaled so the
				// peak stays near ALPHA_MAX.
				if(gapTick>2) alphaStep=Graph.ALPHA_MAX/(gapTick*9/10);
				for(int i=0; i<2; ++i) {
					int dir=(param3+i)%2;
					int effectTick=tick+gapTick/2*dir;
					PixelOp.set(Applet.gPixelOp, 1, (gapTick-cons.ABS(gapTick/2-effectTick%gapTick))*alphaStep, 0xff000000);
					Graph.DrawImage(Applet.slotManager_anim.img_lightArrowVirt[board[dir].lightKind], board[dir].pos_x+offset_x, board[dir].pos_y+offset_y, 0, 4, 0, 1,1, 0, Applet.gPixelOp);
				}
				return;
			}
			if(pattern==PATTERN_BLINK_LEFT) { // all three boards blink in turn
				// Each of the three boards is offset by a third of the period, so the blink
				// travels around the boards.
				for(int i=0; i<BOARD_MAXNUM; ++i) {
					int dir=(param3+i)%BOARD_MAXNUM;
					int effectTick=tick+gapTick/3*dir;
					int min_view_tick=gapTick/4;
					int alpha=(min_view_tick-cons.ABS(min_view_tick-effectTick%(gapTick/2)))*(Graph.ALPHA_MAX/(gapTick/4));
					if(dir==BOARD_TOP) {
						PixelOp.set(Applet.gPixelOp, 4, alpha/2, 0xff00ffff);
						Graph.FillRect_Ex(board[dir].pos_x+offset_x, board[dir].pos_y+offset_y, board[dir].range_x, board[dir].range_y, 1, 1, 0, Applet.gPixelOp);
					}
					else {
						PixelOp.set(Applet.gPixelOp, 1, alpha, 0xff000000);
						Graph.DrawImage(Applet.slotManager_anim.img_lightArrowVirt[board[dir].lightKind], board[dir].pos_x+offset_x, board[dir].pos_y+offset_y, 0, 4, 0, 1,1, 0, Applet.gPixelOp);
					}
				}
				return;
			}
			
			// Moving effects are clipped to their own board. The top board draws vertical effects
			// as fills and horizontal ones as arrows; side boards draw bars for the rotation
			// patterns and arrows otherwise.
			for(int i=0; i<BOARD_MAXNUM; ++i) {
				Graph.SetClip(board[i].pos_x+offset_x, board[i].pos_y+offset_y, board[i].range_x, board[i].range_y,1,1); 
				for(int k=0; k<board[i].effectCnt; ++k) {
					BoardEffect effect=board[i].effect[k];							
					if(i==BOARD_TOP) {
						if(effect.dir!=MOVE_LEFT && effect.dir!=MOVE_RIGHT) {
							if(effect.state==1) PixelOp.set(Applet.gPixelOp, 4, effect.tick*20, 0xff00ffff);
							else if(effect.state==2) PixelOp.set(Applet.gPixelOp, 1, (5-effect.tick)*20, 0xff000000);
							else PixelOp.set(Applet.gPixelOp, 4, 100, 0xff00ffff);
							Graph.FillRect_Ex(board[i].pos_x+effect.pos_x+offset_x, board[i].pos_y+effect.pos_y+offset_y, board[i].range_x, size_left[effect.kind]/2,
									1, 1, 0, Applet.gPixelOp);
						}
						else {
							Applet.gPixelOp.kind=0;
							if(effect.state==1) PixelOp.set(Applet.gPixelOp, 4, effect.tick*10, 0xff00ffff);
							else if(effect.state==2) PixelOp.set(Applet.gPixelOp, 1, (5-effect.tick)*10, 0xff000000);
							else PixelOp.set(Applet.gPixelOp, 4, 50, 0xff00ffff);
							Graph.DrawImage(Applet.slotManager_anim.img_lightArrowRight,
								board[i].pos_x+effect.pos_x+offset_x, board[i].pos_y+effect.pos_y+offset_y, 0, effect.kind, 0, 1,1, (effect.dir==MOVE_RIGHT)?0:1, Applet.gPixelOp);
						}
					}
					else {
						switch(pattern) {
							case PATTERN_BLINK: case PATTERN_BLINK_LEFT: break;
							case PATTERN_ROT_IN: case PATTERN_ROT_OUT: case PATTERN_ROT_RIGHT: 
							case PATTERN_ROT_LEFT:
								{
									long color=board[i].lightKind==1?0xffffcc00:0xff00ffff;
									if(effect.state==1) PixelOp.set(Applet.gPixelOp, 2, effect.tick*25, color);
									else if(effect.state==2) PixelOp.set(Applet.gPixelOp, 2, (5-effect.tick)*25, color);
									else PixelOp.set(Applet.gPixelOp, 2, 125, color);
									Graph.FillRect_Ex(board[i].pos_x+effect.pos_x+offset_x, board[i].pos_y+effect.pos_y+offset_y, size_left[effect.kind]/4, board[i].range_y-2,
										1, 1, 0, Applet.gPixelOp);
								}
							break;
							default:
								Applet.gPixelOp.kind=0;
								if(effect.state==1) PixelOp.set(Applet.gPixelOp, 1, effect.tick*50, 0xff000000);
								else if(effect.state==2) PixelOp.set(Applet.gPixelOp, 1, (5-effect.tick)*50, 0xff000000);
								Graph.DrawImage(Applet.slotManager_anim.img_lightArrowVirt[board[i].lightKind],
										board[i].pos_x+effect.pos_x+offset_x, board[i].pos_y+effect.pos_y+offset_y, 0, effect.kind, 0, 1,1, effect.dir==MOVE_DOWN?0:2, Applet.gPixelOp);
								break;
						}
					}
				}
				Graph.ResetClip();
			}
		}
	}
	
	/**
	 * One board's fixed pool of 20 effects; entries 0 to effectCnt−1 are live.
	 */
	public class BoardEffGroup {
		
		public static final int EFFECT_MAXNUM=20;
		public int boardKind;
		public int lightKind;
		
		public int param;
		public int param2;
		public int pos_x;
		public int pos_y;
		public int range_x;
		public int range_y;
			
		public BoardEffect[] effect; 
		public int effectCnt;
		
		public BoardEffGroup(int kind) {
			boardKind=kind;
			effect = new BoardEffect[EFFECT_MAXNUM];
			for(int k=0; k< EFFECT_MAXNUM; ++k) effect[k] = new BoardEffect();
		}

		public void init(int kind) {
			lightKind=kind;
			effectCnt=0;
			param=0;
		}
		
		public void SetPosition(int _x, int _y, int _w, int _h)	{
			pos_x=_x;
			pos_y=_y;
			range_x=_w;
			range_y=_h;
		}
		
		public void ChangeStateAll(int _state) {
			for(int k=0; k<effectCnt; ++k) {
				if(effect[k].state==1 || effect[k].state==0)
					effect[k].ChangeState(_state);
			}
		}			
		
		/**
		 * New effects are dropped while the pool is full.
		 */
		public void AddEffect(int _x, int _y, int _kind, int _dir, int _speed, int _strength, int _pattern, int _param, int _param2) {
			if(effectCnt >= EFFECT_MAXNUM) return;
			effect[effectCnt++].Set(_x, _y, _kind, _dir, _speed, _strength, _pattern, _param, _param2);		
		}
		
		// removes by moving the last effect into the freed slot
		public void DeleteEffect(int _idx) {
			// The order of effects is not kept; the last live entry takes the freed slot.
			if(_idx<0||_idx>=effectCnt) return;
			effect[_idx].Copy(effect[--effectCnt]);
		}
		
		public void Update() {
			for(int k = 0; k<effectCnt; ++k) {
				++effect[k].tick;					
			}
		}
	}
		
	/**
	 * Position relative to its board's centre. State 0 is steady, 1 appearing, 2 fading and 3
	 * remove; tick counts frames in the current state.
	 */
	public class BoardEffect
	{
		public int pos_x;
		public int pos_y;
		public int kind;
		public int dir;
		public int speed;
		public int strength;
		public int state;
		public int tick;
		
		public int pattern;
		public int param;
		public int param2;

		public void init()	{
			pos_x=-100;
			pos_y=-100;
		}

		/**
		 * A newly set effect always starts in the appearing state.
		 */
		public void Set(int _x, int _y, int _kind, int _dir, int _speed, int _strength, int _pattern, int _param, int _param2) {
			pos_x=_x;
			pos_y=_y;
			kind=_kind;
			dir=_dir;
			speed=_speed;
			strength=_strength;
			pattern = _pattern;
			param = _param;
			param2 = _param2;
			ChangeState(1);
		}
			
		public void ChangeState(int _state) { 
			state=_state; 
			tick=0; 
		}

		public void Copy(BoardEffect obj) {
			pos_x=obj.pos_x;
			pos_y=obj.pos_y;
			kind=obj.kind;
			dir=obj.dir;
			speed=obj.speed;			
			strength=obj.strength;
			state = obj.state;
			tick=obj.tick;
			pattern=obj.pattern;
			param=obj.param;
			param2=obj.param2;
		}
	}
	
	/**
	 * One reel cell. slotLength is the position along the strip in pixels (142 per icon), offset
	 * is an extra visual shift used for the wind-up and the bounce, and slot is the icon it
	 * stopped on.
	 */
	public class Slots
	{
		public byte face;
		public int face_tick;
		public int offset;
		public byte slot;
		public long slotLength;
		public short slotParam;
		public short slotRunTime; // -10:waiting to start, <-50:stopped
		public byte sprite;
		public int sprite_tick;
		public byte state;
		public int state_tick;
		
		/**
		 * Makes the reel wait (−10) for the staggered start, keeping its current strip position.
		 */
		public void Init() {
			offset=0;
			slotRunTime=-10;
			ChangeState(SLOT_STATE_NORMAL);
			ChangeFace(SLOT_FACE_NORMAL);
			ChangeSprite(0);
		}
		
		/**
		 * Durations in frames: shine 20, expand 10, shrink 10, bomb 20, rotate 30. Unknown states
		 * fall back to normal.
		 */
		public void ChangeState(int _state) {
			state=(byte)_state;
			switch(state) {
				case SLOT_STATE_NORMAL: state_tick=0; break;
				case SLOT_STATE_SHINE: state_tick=20; break;
				case SLOT_STATE_EXPAND: state_tick=10; break;
				case SLOT_STATE_SHRINK: state_tick=10; break;
				case SLOT_STATE_BOMB: state_tick=20; break;
				case SLOT_STATE_ROTATE: state_tick=30; break;
				default: state=0; state_tick=0; break;
			}
		}
		
		public void ChangeState(int _state, int _tick) {
			state=(byte)_state;
			state_tick=_tick;
		}
		
		/**
		 * Faces last 120 frames, except sleep at 300; normal and unknown faces have no timer.
		 */
		public void ChangeFace(int _face) {
			face=(byte)_face;
			switch(face) {
				case SLOT_FACE_NORMAL: face_tick=0; break;
				case SLOT_FACE_SMILE: face_tick=120; break;
				case SLOT_FACE_SURPRISE: face_tick=120; break;
				case SLOT_FACE_SLEEP: face_tick=300; break;
				case SLOT_FACE_ANGRY: face_tick=120; break;
				default: face=0; face_tick=0; break;
			}
		}
		
		public void ChangeFace(int _face, int _tick) {
			face=(byte)_face;
			face_tick=_tick;
		}
		
		public void ChangeSprite(int _sprite) {
			sprite=(byte)_sprite;
			sprite_tick=0;
		}
		
		/**
		 * When a face runs out it moves on: a smile becomes sleep or surprise, surprise or angry
		 * becomes sleep or normal (each 50/50), and anything else becomes normal.
		 */
		public void Update() {
			if(state_tick>0 && --state_tick<=0) ChangeState(SLOT_STATE_NORMAL);
			if(face_tick>0 && --face_tick<=0) {
				if(face==SLOT_FACE_SMILE) ChangeFace(ClbUtil.Rand(100)>=50?SLOT_FACE_SLEEP:SLOT_FACE_SURPRISE);
				else if(face==SLOT_FACE_SURPRISE) ChangeFace(ClbUtil.Rand(100)>=50?SLOT_FACE_SLEEP:SLOT_FACE_NORMAL);
				else if(face==SLOT_FACE_ANGRY) ChangeFace(ClbUtil.Rand(100)>=50?SLOT_FACE_SLEEP:SLOT_FACE_NORMAL);
				else ChangeFace(SLOT_FACE_NORMAL);
			}
			++sprite_tick;
		}
		
		public void Draw(int kind, int x, int y, myImage img_icon) {
			switch(state) {
				case SLOT_STATE_NORMAL:
					DrawSlot(kind, x, y, 100, 0, img_icon, null);
					break;
				// state_tick counts down from 20, so brightness rises by 25 per frame to a peak at
				// 10 and falls back.
				case SLOT_STATE_SHINE:
					if(state_tick<10) PixelOp.set(Applet.gPixelOp, 4, state_tick*25, 0xffffffff);
					else PixelOp.set(Applet.gPixelOp, 4, (20-state_tick)*25, 0xffffffff);
					DrawSlot(kind, x, y, 100, 0, img_icon, Applet.gPixelOp);
					break;
				case SLOT_STATE_EXPAND:
					// Scale peaks at 120%; for example, state_tick 7 gives (10−7)×4+100 = 112.
					// Shrink mirrors this down to 80%.
					DrawSlot(kind, x, y, state_tick<5?state_tick*4+100:(state_tick<10?(10-state_tick)*4+100:100), 0, img_icon, null);
					break;
				case SLOT_STATE_SHRINK:
					DrawSlot(kind, x, y, state_tick<5?100-state_tick*4:(state_tick<10?100-(10-state_tick)*4:100), 0, img_icon, null);
					break;
				case SLOT_STATE_BOMB:
					DrawSlot(kind, x, y, 100, 0, img_icon, null);
					// A larger copy fades over the icon, shrinking from 180% toward 100%; for
					// example, state_tick 10 gives 140%.
					if(state_tick<20) {
						PixelOp.set(Applet.gPixelOp, 1, state_tick*15, 0xff000000);
						DrawSlot(kind, x, y, (20-state_tick)*4+100, 0, img_icon, Applet.gPixelOp);
					}
					break;
				case SLOT_STATE_ROTATE:
					// Rocks between −12 and +12 degrees over a 12-frame cycle.
					DrawSlot(kind, x, y, 100, (cons.ABS(6-state_tick%12)-3)*4%360, img_icon, null);
					break;
			}
		}
		
		/**
		 * Animals use the face as the image frame. Other icons use frame 0 until ChangeSprite(1),
		 * then swap frames every 10 frames.
		 */
		public void DrawSlot(int kind, int x, int y, int scale, int rotate, myImage img, PixelOp pixelop) {
			if(kind<SLOT_ICON_ANIMAL_MAX) {
				// animals use the face as frame
				Graph.DrawImageRotateZoom(img, x, y, 0, face<5?(int)face:0, 0, scale, scale, 1, 1, rotate, 0, 0, pixelop);
			}
			else if(sprite==0) {
				Graph.DrawImageRotateZoom(img, x, y, 0, 0, 0, scale, scale, 1, 1, rotate, 0, 0, pixelop);
			}
			else {
				Graph.DrawImageRotateZoom(img, x, y, 0, sprite_tick%20/10, 0, scale, scale, 1, 1, rotate, 0, 0, pixelop);
			}
		}
	}

}
