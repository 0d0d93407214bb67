package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.myImage;
import com.ellator.game.animalgostpack.lib.stScreenVertex;

/**
 * Gostop game screen. It owns the card tables, per-round state and the images it loads and frees
 * through the GameInterface life cycle.
 */
public class Game_Gostop implements GameInterface
{
    public static final int AI_EASY_BIG = 0;
    public static final int AI_EASY_MID = 1;
    public static final int AI_EASY_LOW = 2;
    public static final int AI_EASY_NONE = 3;

    static final int DRAWRESULT_SCORE_GWANG = 0;
    static final int DRAWRESULT_SCORE_PEE = 1;
    static final int DRAWRESULT_SCORE_10 = 2;
    static final int DRAWRESULT_SCORE_TTI = 3;
    static final int DRAWRESULT_SCORE_GODORY = 4;
    static final int DRAWRESULT_SCORE_CHUNG = 5;
    static final int DRAWRESULT_SCORE_HONG = 6;
    static final int DRAWRESULT_SCORE_CHO = 7;
    static final int DRAWRESULT_SCORE_GO = 8;
    static final int DRAWRESULT_SCORE_ITEM = 9;
    static final int DRAWRESULT_SCORE_MAXNUM = 10;

    static final int DRAWRESULT_MULT_GWANG_PAK = 0;
    static final int DRAWRESULT_MULT_MUNG_PAK = 1;
    static final int DRAWRESULT_MULT_PEE_PAK = 2;
    static final int DRAWRESULT_MULT_GO_PAK = 3;
    static final int DRAWRESULT_MULT_GO = 4;
    static final int DRAWRESULT_MULT_SHAKE = 5;
    static final int DRAWRESULT_MULT_MAIN_MISSION = 6;
    static final int DRAWRESULT_MULT_IDX_PUSH = 7;
    static final int DRAWRESULT_MULT_ITEM_MULTY = 8;
    static final int DRAWRESULT_MULT_MAXNUM = 9;

    public static final int QY_POS_EAT_COM = 0;
    public static final int QY_POS_BACK = 1;
    public static final int QY_POS_EAT_USER = 2;
    public static final int QY_POS_HAS_USER = 3;
    
    public static final int QY_BACKCARD_CENTER = 5;
    public static final int QY_EATCARD_COM = 6;
    public static final int QY_EATCARD_USER = 7;
    public static final int QY_CARD_USER = 8;
    public static final int QY_EVENT_CENTER = 9;
    public static final int QY_EVENT_COM = 10;
    public static final int QY_EVENT_USER = 11;
    public static final int QY_INTERFACE_Y = 15;
    public static final int PLAY_TEMP_IMG_MAXNUM = 25;
    public static final int IMAGE_PLAYSTATE_MAXNUM = 5;
    public static final int PLAY_TEMP_ANI_MAXNUM = 3;
    public static final int GSB_GO = 0;
    public static final int GSB_SHAKE = 1;
    public static final int GSB_BBAK = 2;
    public static final int CARD_VALUE_CHO = 6;
    public static final int CARD_VALUE_HONG = 7;
    public static final int CARD_VALUE_CHANG = 8;
    public static final int CARD_VALUE_GODORY = 11;
    public static final int CARD_SEND_MOVE_NONE = 0;
    public static final int CARD_SEND_MOVE_ING = 1;
    public static final int CARD_SEND_MOVE_FINISH = 2;
    private static final int START_CARD_GIVE_COUNT = 20;
    private static final int CARD_BETWEEN_GAP = 2;
    private static final int CARD_EFF_NONE = 0;
    private static final int CARD_EFF_DARK = 1;
    private static final int CARD_EFF_LIGHT = 2;
    private static final int CARD_EFF_DIAGONAL_LINE = 3;
    private static final int CARD_EFF_EMERGENCY = 4;
    private static final int CARD_EFF_FREE_EMERGENCY = 5;
    private static final int CARD_EFF_SHADOW = 6;
    /**
     * Bit flags with distinct powers of two, so several can be combined with | and tested with &.
     * For example, BOMB | KISS is 0x0005.
     */
    public static final int TAKE_PEE_FLG_BOMB = 0x0001;
    public static final int TAKE_PEE_FLG_EAT_BBAK = 0x0002;
    public static final int TAKE_PEE_FLG_KISS = 0x0004;
    public static final int TAKE_PEE_FLG_EQUAL = 0x0008;
    public static final int TAKE_PEE_FLG_ALL = 0x0010;
    public static final int TAKE_PEE_FLG_BONUS = 0x0020;

    public static short[] BLANKET_RANGE_Y = {252, 630, 218, 180};
    public static short[] BLANKET_POS_Y = {-1280, -1028, -398, -180};
    public static short BLANKET_RANGE_X = 720;
    
    /**
     * The four EAT_CARD tables are parallel with four entries each. A change to one table's length
     * needs the same change in the others.
     */
    private static short[] EAT_CARD_OFF_X = {10, 185, 185, 470};
    private static short[] EAT_CARD_OFF_WIDTH = {150, 275, 275, 200};
    private static short[] EAT_CARD_INIT_GAP_X = {50, 50, 50, 50};
    private static short[] EAT_CARD_SHRINK_CNT = {2, 4, 4, 8};
    private static short CARD_GAP_X = 1;
    public static short CARD_START_X = 10;
    public static short EAT_CARD_GAP_Y = 85;
    
    /**
     * This table has 54 entries, two more than the 52 cards, and indexes 48 and 49 each appear
     * twice as values.
     */
    public static byte[] cardImgIdx = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 48, 49, 49, 51, 52 };
    /**
     * CardValue holds 52 entries, one per card index 0..51, the same range as m_GameCard. The
     * layout of the entries is what GwangCardIndex and SpecialCardIndex rely on.
     */
    private static byte[] CardValue = { 110, 7, 1, 1, 11, 7, 1, 1, 110, 7, 1, 1, 11, 6, 1, 1, 10, 6, 1, 1, 10, 8, 1, 1, 10, 6, 1, 1, 110, 11, 1, 1, 10, 8, 1, 1, 10, 8, 1, 1, 110, 2, 1, 1, 105, 10, 5, 2, 2, 2, 3, 3 };
    
    /**
     * Each row lists three card indexes that share one CardValue, and each row matches a
     * CARD_VALUE constant. Row 0 {4, 12, 29} all have value 11 (GODORY), row 1 {21, 33, 37} have 8
     * (CHANG), row 2 {1, 5, 9} have 7 (HONG) and row 3 {13, 17, 25} have 6 (CHO). Reordering
     * CardValue breaks these rows.
     */
    public static byte[][] SpecialCardIndex = { {4, 12, 29}, {21, 33, 37}, {1, 5, 9}, {13, 17, 25} };
    /**
     * Every index listed here has a CardValue of 100 or more: 110 at 0, 8, 28 and 40, and 105 at
     * 44. No other entry in CardValue reaches 100.
     */
    public static byte[] GwangCardIndex = {0, 8, 28, 40, 44};
    
    private static short[] gameDifficultyLevel = {30, 55, 80, 100, 120};
    
    /**
     * screenVert is static, so every construction of Game_Gostop replaces the vertices shared by
     * all instances.
     */
    static stScreenVertex[] screenVert = new stScreenVertex[4];

    /**
     * The string arrays are indexed by the DRAWRESULT constants. There are 9 multiplier strings
     * for DRAWRESULT_MULT_MAXNUM = 9 and 10 score strings for DRAWRESULT_SCORE_MAXNUM = 10. Adding
     * a constant needs a matching string.
     */
    static String[] DRAWRESULT_MULT_STR = {"광박","멍박","피박","고박","고","흔듦","미션","밀기","아이템"};
    static String[] DRAWRESULT_SCORE_STR = {"광","피","10끗","띠","고도리","청단","홍단","초단","고","아이템"};
    
    public int EQX;
    public int EQY;

    public GamePlayer pPy;
    public int keyStore;

    private int aiLevel;
    private int aiSection;
    public int m_DefMoney;
    public long m_TurnMoney;
    public long m_TurnRealMoney;
    public long m_TurnScore;
    public int m_StrikePower;
    public int m_CardStrikePower;
    public int m_StraightWin;
    public int m_NogameCnt;
    public boolean m_bForceNextState;
    public int gameResult_ex;
    public int m_PushCnt;

    public boolean bTwoSelect;
    public int m_Pro_runState;
    public int m_GameFocus_runState;
    public int m_GameFocus_delay;
    
    public int dumy_x;
    public int dumy_y;
    
    public int uluck_max;
    public int ST_BNx;
    public int ST_BNy;
    
    public int m_CurPlayer;
    public int m_GameFocus;
    public int m_NextGameFocus;
    public int storeVal;
    public int storeVal_2;
    public int storeVal_3;
    public long storeScore;
    
    public int m_BeforePro;
    public int m_BeforeState;

    public int viewEatCard;
    public int m_CurrentPro;
    public int m_NextPro;
    public int m_GameFocus_tick;
    public int m_pro_tick;
    public int m_tick_state;
    public int m_delay_state_in;
    public int m_delay_state_out;
    public long g_MaxMoney;
    public int ai_userBakSkipStage;
    public int ai_comBeforeTurnCard;
    public int ai_comKissCnt;
    public int ai_comServiceChangeCnt;
    
    public int m_NextState;
    public int tick;
    public int m_CardFlashTick;
    public int itemUse_tick;
    public int itemUse_Step;
    public int[] tempArr = new int[100];
    
    public byte throwCardCount;
    /**
     * The four throwCardBuf arrays are parallel and each holds 10 entries. throwCardCount must not
     * exceed 10.
     */
    public byte[] throwCardBuf = new byte[10];
    public byte[] throwCardBuf_index = new byte[10];
    public byte[] throwCardBuf_depth = new byte[10];
    public byte[] throwCardBuf_tick = new byte[10];
    
    public int straightLose;
    
    public int gameProStep;
    
    public int serviceTurnupTakeCardStep;
    public boolean bServiceCardTakePee;
	public int bServiceTurnupTakeCard;
	
	public int gwangSpecialCheck;
	
	public int cardStrikeState = -1;
    public int m_step;
    public int g_startCardCnt;
    public int g_startIndex;
    public int g_startGiveCnt;
    public int g_StartCnt;
    
    public int cardSendMoveState;
    public int cardSendMoveState_tick;
    
    public int missionViewTick;
    public int missionSuccessTick;
    
	public int m_GameForceStop;
	
	public int userSleepTick;
	public int hasCardPosX;
	public int hasCardPosY;
	public int m_PickupCount;
	public int m_TakeCardRoot;
    public int m_TakeCardKind;
    public boolean bCardSelectPrepareOk;
    public int m_TakePeeCnt;
    public int result_step;
    
    public long g_MaxScore;
    public int m_BeforeWinner;
    public int m_Winner;
    public int g_BackEqualCard;
    public int g_BackEqualCardOld;
    public int m_SoundIndex;
    public int m_EndingFlag;
    public int g_EndFlag;
    /**
     * There are three result slots, and all three are saved and loaded as ints.
     */
    public int m_GameResultMoneyArr[] = new int[3];
    public int[] m_Mission = new int[13];
    /**
     * QY is sized 30, which leaves room above the highest QY_ constant, QY_INTERFACE_Y = 15.
     */
    public int[] QY = new int[30];
    
    public byte[] m_GameCard = new byte[52];
    public byte[] store_GameCard = new byte[52];
    public int cardMaxCount = 52;
	public int myCardBottomOffset;
	public boolean viewResultQuest;
    public int m_CardCur;
    public int m_TurnupCard;
    public int playTurnMaxCount = 18;

    public int[] touchArea_pos_x = new int[2];
    public int[] touchArea_pos_y = new int[2];
    public int playCnt = 0;
	public int storeCardCnt = 0;
    public int[] storeCards = new int[52];
    
    public int selectCardStore;
    public int selectCardEat;
    
    public int g_startFlg;
    
    public int m_TakeCardCount;
    public int m_PlayCount;
    public int m_TurnupState;
    public int m_PlayState;
    
    public int m_calcStraightWin;
    
    public boolean bTakeCardMode;
    
    public boolean bForceResult_quest = false;
    public boolean bForceResult_mission = false;
    
    public int play_mode_kind;
    
    public boolean bViewBoard;
    
    public GameEvtAction gameEvent = new GameEvtAction();
    public GamePlayer[] m_Player = new GamePlayer[2];
    public BACKCARD[] m_BCard = new BACKCARD[12];
    public int clickCardCnt = 0;
    public CLICKCARD[] clickCards = new CLICKCARD[52];
    
    public BIG_CARD m_BigCard = new BIG_CARD();
    
	private int thema = 0;
    
    public int STAGEGAGE_DEGREE_CNT = 10;
    
    public myImage imgTemp_play[] = new myImage[PLAY_TEMP_IMG_MAXNUM];
    public AniContainer aniTemp_play[] = new AniContainer[PLAY_TEMP_ANI_MAXNUM];

    public myImage imgIcon_mission;
    public myImage imgCardArrow;
    public myImage imgEff_card_dirty;
    public myImage imgIcon_cornerMark;
    public myImage imgBtnViewBack;
    public myImage imgBtnPicOnOff;
    public myImage imgEff_card_strike;
    public myImage imgSignSuccess;
    public myImage imgIconGsb;
    public myImage imgIconGsbGray;
    public myImage imgNumGsb;
    public myImage imgNumScore;
    public myImage imgScoreFrame;
    
    public myImage imgEff_spc_emergency_free;
    public myImage imgEff_card_flash;
    
    public myImage imgAutoMovieGuide;
    public myImage imgNumAutoMoiveGuide;
    
    public myImage imgMissionBoard;
    public myImage imgNumMission;
    public myImage imgNumUerMulty;
    
    public AniContainer aniBtnItem;
    
    public int machine_x;
    public int machine_y;
    
    public int pushPerMulty;
    public int pushMaxNum;
    
    public int m_StoreState;
    public int m_StoreState_2;
    
    public int powerItemApply;
    
    public int pictureOffsetX;
    
    public int specialClothTakePeeKind;
    
    public int stageMulty;
    
    /**
     * The loop bounds 2, 12, 52 and 4 equal the lengths of m_Player, m_BCard, clickCards and
     * screenVert. Every slot is filled, so later code can use them without null checks.
     */
    public Game_Gostop()
    {
        for (int i = 0; i < 2; ++i) m_Player[i] = new GamePlayer();
        for (int i = 0; i < 12; ++i) m_BCard[i] = new BACKCARD();
        for (int i = 0; i < 52; ++i) clickCards[i] = new CLICKCARD();
        for(int i=0; i<4; i++) screenVert[i] = new stScreenVertex();
        
        m_GameForceStop = 0;
        for(int i = 0; i < 3; i++)
			m_GameResultMoneyArr[i] = 0;
    }

    /**
     * The write order here is the file format. LoadFile must read the same fields, with the same
     * widths, in the same order. Item box data always comes first.
     */
    public boolean SaveFile(int file_id, int param2, int param3)
    {
        // The item box is written before this class's own fields, so LoadFile must call LoadData
        // before its first readByte.
        Applet.itemBox.SaveData();
        ClbRms.writeByte(m_GameForceStop);
        // The money, streak and count fields are written with writeByte, so LoadFile gets back
        // only what writeByte stored, not the full int.
        ClbRms.writeByte(m_DefMoney);
        ClbRms.writeByte(m_StraightWin);
        ClbRms.writeByte(m_NogameCnt);
        ClbRms.writeByte(m_PushCnt);
        // All three result slots are always saved, matching the fixed length of
        // m_GameResultMoneyArr.
        ClbRms.writeInt(m_GameResultMoneyArr[0]);
        ClbRms.writeInt(m_GameResultMoneyArr[1]);
        ClbRms.writeInt(m_GameResultMoneyArr[2]);
        return true;
    } // end of SaveFile()

    /**
     * This mirrors SaveFile field for field. Adding, removing or reordering a field here without
     * the same change there shifts every later read.
     */
    public boolean LoadFile(int file_id, int param2, int param3) 
    {
        Applet.itemBox.LoadData();
		m_GameForceStop = ClbRms.readByte();
		m_DefMoney = ClbRms.readByte();
		m_StraightWin = ClbRms.readByte();
		m_NogameCnt = ClbRms.readByte();
		m_PushCnt = ClbRms.readByte();
    	m_GameResultMoneyArr[0] = ClbRms.readInt();
        m_GameResultMoneyArr[1] = ClbRms.readInt();
        m_GameResultMoneyArr[2] = ClbRms.readInt();
    	return true;
    } // end of LoadFile()
    
    /**
     * file_id must be a valid index into cons.saveFileName.
     */
    public boolean DeleteFile(int file_id, int param2, int param3)
    {
        return ClbRms.Delete(cons.saveFileName[file_id]);
    } // end of DeleteFile()

    /**
     * param is not used. Only the item box is reset here.
     */
    public boolean Initialize(int param)
    {
        Applet.itemBox.ItemInitialize();
        return true;
    } // end of Initialize()

    public boolean LoadResource(int param)
    {
        // The background image is rebuilt on every call, even when the guarded resources below are
        // already loaded.
        Applet.MakeBackImage(1, 0, 0);
        
        // resources are loaded only once until FreeResource clears them
        if (imgIcon_mission == null)
        {
        	// The card set is taken from the theme current at first load. A theme change takes
        	// effect only after FreeResource and a new LoadResource.
        	Applet.LoadCard(Applet.themaManager.GetCurThema());
            
            imgIcon_mission = ClbLoader.CreateImage(5023, 0, 0);
            imgCardArrow = ClbLoader.CreateImage(5006, 0, 0);
            imgIcon_cornerMark = ClbLoader.CreateImage(5027, 0, 0);
            imgBtnViewBack = ClbLoader.CreateImage(5024, 15, 0);
            imgBtnPicOnOff = ClbLoader.CreateImage(5416, 15, 0);
            imgSignSuccess = ClbLoader.CreateImage(5408, 0, 0);
            imgIconGsb = ClbLoader.CreateImage(5030, 0, 0);
            imgIconGsbGray = ClbLoader.CreateImage(5029, 0, 0);
            imgNumGsb = ClbLoader.CreateImage(5031, 0, 0);
            imgNumScore = ClbLoader.CreateImage(5032, 0, 0);
            imgScoreFrame = ClbLoader.CreateImage(5033, 15, 0);
            imgAutoMovieGuide = ClbLoader.CreateImage(5409, 0, 0);
            imgNumAutoMoiveGuide = ClbLoader.CreateImage(5410, 0, 0);
            imgMissionBoard = ClbLoader.CreateImage(5419, 0, 0);
            imgNumMission = ClbLoader.CreateImage(5420);
            
	        // These effect images keep their own null checks, so one already present is not
	        // created a second time inside the guarded block.
	        if(imgEff_card_dirty == null) imgEff_card_dirty = ClbLoader.CreateImage(5010, 0, 0);
	        if(imgEff_spc_emergency_free == null) imgEff_spc_emergency_free = ClbLoader.CreateImage(5009, 0, 0);
	        if(imgEff_card_strike == null) imgEff_card_strike = ClbLoader.CreateImage(5011, 15, 0);
	        if(imgEff_card_flash == null) imgEff_card_flash = ClbLoader.CreateImage(5008, 0, 0);
            
            imgNumUerMulty = ClbLoader.CreateImage(5412);
            
            // ani
            aniBtnItem = ClbLoader.CreateAniContainer(10201);
            
        	LoadPlayerHand(0);
            ClbUtil.SystemGC();
        }

        return true;
    } // end of LoadResource()

    /**
     * Each image is deleted and then set to null. The null is what lets LoadResource's guard
     * reload it, so a delete without the matching null assignment leaves the resource
     * unreloadable.
     */
    public boolean FreeResource(int param)
    {
        cons.SAFE_DELETE_IMAGE(imgIcon_mission);
        imgIcon_mission = null;
        cons.SAFE_DELETE_IMAGE(imgCardArrow);
        imgCardArrow = null;
        cons.SAFE_DELETE_IMAGE(imgIcon_cornerMark);
        imgIcon_cornerMark = null;
        cons.SAFE_DELETE_IMAGE(imgBtnViewBack);
        imgBtnViewBack = null;
        cons.SAFE_DELETE_IMAGE(imgBtnPicOnOff);
        imgBtnPicOnOff = null;
        cons.SAFE_DELETE_IMAGE(imgSignSuccess);
        imgSignSuccess = null;
        cons.SAFE_DELETE_IMAGE(imgIconGsb);
        imgIconGsb = null;
        cons.SAFE_DELETE_IMAGE(imgIconGsbGray);
        imgIconGsbGray = null;
        cons.SAFE_DELETE_IMAGE(imgNumGsb);
        imgNumGsb = null;
        cons.SAFE_DELETE_IMAGE(imgNumScore);
        imgNumScore = null;
        cons.SAFE_DELETE_IMAGE(imgScoreFrame);
        imgScoreFrame = null;
        cons.SAFE_DELETE_IMAGE(imgAutoMovieGuide);
        imgAutoMovieGuide = null;
        cons.SAFE_DELETE_IMAGE(imgNumAutoMoiveGuide);
        imgNumAutoMoiveGuide = null;
        cons.SAFE_DELETE_IMAGE(imgMissionBoard);
        imgMissionBoard = null;
        cons.SAFE_DELETE_IMAGE(imgNumMission);
        imgNumMission = null;
        cons.SAFE_DELETE_IMAGE(imgEff_card_dirty);
        imgEff_card_dirty = null;
        cons.SAFE_DELETE_IMAGE(imgEff_spc_emergency_free);
        imgEff_spc_emergency_free = null;
        cons.SAFE_DELETE_IMAGE(imgEff_card_strike);
        imgEff_card_strike = null;
        cons.SAFE_DELETE_IMAGE(imgEff_card_flash);
        imgEff_card_flash = null;
        cons.SAFE_DELETE_IMAGE(imgNumUerMulty);
        imgNumUerMulty = null;
        
        cons.SAFE_DELETE_ANICONTAINER(aniBtnItem);
        aniBtnItem = null;
        
        // The player hand loaded by LoadPlayerHand in LoadResource is released here, so the two
        // stay paired.
        FreePlayerHand();
        
        Applet.TempImageFreeAll();
        TempImageDeleteAll();
        CharacterManager.FreeDataAllCharacter();
        
        // restore the background music on channel 16
        if(Sound.getCurPlayingIndex(16) != 57)
        	Sound.play(57, 0, true, 16);
        
        CharacterManager.pChar_hero.m_style = (byte)CharacterManager.GetCharacterStyle(10);
        
        // The collector runs only after every reference above has been cleared. Running it earlier
        // would leave the freed images still reachable.
        ClbUtil.SystemGC();
        return true;
    } // end of FreeResource()
    
    public void Update()
    {
        UpdateGame();
    }
    
    public void Paint()
    {
        PaintGame();
    }
}// end of class Game_Gostop
