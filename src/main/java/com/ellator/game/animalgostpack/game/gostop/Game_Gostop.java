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
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.Rid;
import com.ellator.game.animalgostpack.data.GameChar;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.fbrconfig;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.stCoordinate;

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
    /**
     * Hands of more than 7 cards spread over this width less 40, e.g. 10 cards step (720 - 40) /
     * 10 = 68 px.
     */
    public static short BLANKET_RANGE_X = 720;
    
    /*
     * Each EAT_CARD_* table is indexed by group: 0 for 광, 1 for 열끗, 2 for 띠, 3 for 피.
     */
    /**
     * The four EAT_CARD tables are parallel with four entries each. A change to one table's length
     * needs the same change in the others.
     */
    private static short[] EAT_CARD_OFF_X = {10, 185, 185, 470};
    private static short[] EAT_CARD_OFF_WIDTH = {150, 275, 275, 200};
    private static short[] EAT_CARD_INIT_GAP_X = {50, 50, 50, 50};
    // above this many cards the group is squeezed into EAT_CARD_OFF_WIDTH
    /**
     * Above this many cards a group drops the fixed 50 px gap and squeezes into its width, e.g. 3
     * 광 give 150 / 4 = 37 px.
     */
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
    /*
     * Case 2 also uses each entry + 3 as the second card.
     */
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
    // 基本単価
    public int m_DefMoney;
    // 턴 합계 점수
    public long m_TurnMoney;
    public long m_TurnRealMoney;
    public long m_TurnScore;
    public int m_StrikePower;
    public int m_CardStrikePower;
    public int m_StraightWin;
    // 連続ナゴリゲーム総数
    public int m_NogameCnt;
    public boolean m_bForceNextState;
    // 게임결과 팝업
    // 0 : common , 1: ex
    public int gameResult_ex;
    // 推移数
    //** 밀기 ********************************************************************************************
    // 밀기횟수
    /**
     * 푸시(교체 및 복구)횟수
     */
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
    
    // 스테이지가 시작될때 설정
    // 현재 누구의 차례인가?	0:Player   1:Com
    /**
     * 0 is the player and 1 the computer. This index picks m_Player and controls which branch
     * GOSTOP_ControlCardSelect takes.
     */
    public int m_CurPlayer;
    public int m_GameFocus;
    public int m_NextGameFocus;
    public int storeVal;
    public int storeVal_2;
    public int storeVal_3;
    public long storeScore;
    
    public int m_BeforePro;
    //고스탑 관련 처리 특화 부분.
    //상태 관련.
    public int m_BeforeState;

    public int viewEatCard;
    // now process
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
    
    // 카드를 낸 횟수..
    public byte throwCardCount;
    /**
     * The four throwCardBuf arrays are parallel and each holds 10 entries. throwCardCount must not
     * exceed 10.
     */
    public byte[] throwCardBuf = new byte[10];
    // 던진 카드의 인덱스
    public byte[] throwCardBuf_index = new byte[10];
    // 던진 카드의 뎁스
    public byte[] throwCardBuf_depth = new byte[10];
    public byte[] throwCardBuf_tick = new byte[10];
    
    public int straightLose;
    
    public int gameProStep;
    
    public int serviceTurnupTakeCardStep;
    public boolean bServiceCardTakePee;
	public int bServiceTurnupTakeCard;
	
	public int gwangSpecialCheck;
	
	// 카드끼리 부딪히는 모션.
	/**
	 * 카드 충돌시 애니메이션 단계
	 */
	public int cardStrikeState = -1;
    // play 순서
    public int m_step;
    public int g_startCardCnt;
    public int g_startIndex;
    public int g_startGiveCnt;
    public int g_StartCnt;
    
    // 카드 먹을때 움직임 처리.
    // state of the card send animation
    public int cardSendMoveState;
    public int cardSendMoveState_tick;
    
    /**
     * 미션표시 애니
     */
    public int missionViewTick;
    /**
     * 미션 성공표시 애니
     */
    public int missionSuccessTick;
    
	// 게임이 강제로 중지되였을때 확인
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
    // 판결과 (나, 상대)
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
    // matgo
    public int[] m_Mission = new int[13];
    /**
     * QY is sized 30, which leaves room above the highest QY_ constant, QY_INTERFACE_Y = 15.
     */
    public int[] QY = new int[30];
    
    // 게임패.
    // Game Card
    // values 48~51 are service cards
    /*
     * Card codes used below: 0..47 are four per kind (code >> 2), 48..51 and 52 are handled
     * specially, and 100 marks an empty slot.
     */
    /**
     * Card ids here run 0..51. Family helpers use id >> 2, so ids 0..3 are family 0 and ids 44..47
     * are family 11.
     */
    public byte[] m_GameCard = new byte[52];
    public byte[] store_GameCard = new byte[52];
    // 전체 패의 수.
    public int cardMaxCount = 52;
	public int myCardBottomOffset;
	public boolean viewResultQuest;
    /**
     * Undrawn stack cards sit at m_CardCur through cardMaxCount - 1. Every stack search starts
     * here, so positions below it are never seen.
     */
    public int m_CardCur;
    // 마지막에 뒤집은 패.
    public int m_TurnupCard;
    // 최대 턴 수.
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
    // 게임 플레이와 관련된 정보
    // 모든 게임에서 공통으로 사용할 변수들............
    // 게임이 진행중인 카드턴
    public int m_PlayCount;
    public int m_TurnupState;
    // 게임 진행과정
    // 플레이 상태 정의
    // 현재 이 게임의 상태는 무었인가..
    public int m_PlayState;
    
    public int m_calcStraightWin;
    
    public boolean bTakeCardMode;
    
    public boolean bForceResult_quest = false;
    public boolean bForceResult_mission = false;
    
    public int play_mode_kind;
    
    public boolean bViewBoard;
    
    public GameEvtAction gameEvent = new GameEvtAction();
    // 플레이어 2인까지 플레이
    // 게임 종류와 상태에 관한 정보 - 실제로 게임이 플레이된다
    //**** play
    /*
     * Two players. Index 0 takes key input for card choice, and (m_CurPlayer + 1) % 2 gives the
     * other player.
     */
    /** 0: My, 1: Computer  */
    public GamePlayer[] m_Player = new GamePlayer[2];
    // 바닥의 카드를 최대 12장까지 깔수 있다고 가정한다
    // 12바닥 카드
    /*
     * Twelve stacks of eight slots each. A slot 0 value of 100 marks the whole stack empty.
     */
    /**
     * Each slot holds up to 8 cards packed from position 0. The value 100 marks the first empty
     * position and every scan stops there, so a gap would hide the cards after it.
     */
    public BACKCARD[] m_BCard = new BACKCARD[12];
    public int clickCardCnt = 0;
    public CLICKCARD[] clickCards = new CLICKCARD[52];
    
    // 큰 패를 관련..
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
    
    // 重単価
    //game var
    /**
     * 푸시 배수
     */
    public int pushPerMulty;
    public int pushMaxNum;
    
    public int m_StoreState;
    public int m_StoreState_2;
    
    public int powerItemApply;
    
    //애니메이션
    public int pictureOffsetX;
    
    public int specialClothTakePeeKind;
    
    /**
     * 스테이지 배수
     */
    public int stageMulty;

    //** 카드 위치 ***
    public int [] cardRowY = new int[30];			//movePosition
    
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

	@Override
	public int CheckButton(int button_id, int keycode)
	{
		switch (m_GameFocus)
		{
		case 0:
		{
			switch (m_PlayState)
			{
			case 15:
			{
				// only the current player's card keys are handled; anything else passes through unchanged
				if (m_CurPlayer == 0 && bCardSelectPrepareOk && keycode >= 0 && keycode <= 9)
				{
					// Key 0 stands for the tenth card, so it is accepted only when the hand holds
					// exactly ten cards; otherwise -1 marks the key as rejected.
					if (keycode == 0)
					{
						if (pPy.m_CardCount == 10)
						{
							// The slot index comes from the pressed button's param_2, not from the
							// keycode. TouchSetting stores slots 0..8 under ids 1..9 and slot 9
							// under id 0.
							pPy.m_SelC = TouchScreen.mButton[button_id].param_2;
							UserChangeCard();
							// Keep the previous value before overwriting, so both the last and the
							// one-before-last chosen card stay available.
							g_BackEqualCardOld = g_BackEqualCard;
							g_BackEqualCard = pPy.m_MyCard[pPy.m_SelC];
						}
						else
							keycode = -1;
					}
					else if (keycode - 1 < pPy.m_CardCount)
					{
						pPy.m_SelC = TouchScreen.mButton[button_id].param_2;
						UserChangeCard();
						g_BackEqualCardOld = g_BackEqualCard;
						g_BackEqualCard = pPy.m_MyCard[pPy.m_SelC];
					}
					else
						keycode = -1;
				}
			}
				break;
			}
		}
			break;
		}

		return keycode;
	}

	@Override
	public void TouchSetting(int focus, int state)
	{
		int btn_num = 0;

		TouchScreen.initTouch();

		switch (focus)
		{
		case 0:
		{
			int i, s;
			int offset_x, offset_y, tmp;

			// The quest overlay fills its own buttons first, so this screen's buttons start at
			// slot 3.
			if (thema == 3)
			{
				Applet.gosQuest.TouchSetting(0, 0);
				btn_num = 3;
			}

			switch (m_CurrentPro)
			{
			case 2:
			{
				if (m_step != 0)
				{
					TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
				}
				else
				{
					TouchScreen.mButton[btn_num++].SetButton(14, Graph.lcd_cw - 20, Graph.lcd_ch - 60, 200, 200, 2, 1, 0, 0);
					TouchScreen.mButton[btn_num++].SetButton(15, Graph.lcd_cw + 20, Graph.lcd_ch - 60, 200, 200, 0, 1, 0, 0);
				}
			}
				break;
			case 41:
			{
				TouchScreen.mButton[btn_num++].SetButton(17, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			}
				break;
			case 45:
			{
				// The payout screen sets its own buttons and button count, so this returns before
				// button_count is overwritten below.
				GameMain.SetTouchPayout();
			}
				return;
			case 50:
			{
				if (m_GameFocus == 0)
				{
					TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 60, QY[7], 100, 55, 1, 2, 0, 0);
					TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 150, QY[7], 80, 55, 1, 2, 0, 1);

					if (thema != 3)
					{
						TouchScreen.mButton[btn_num++].SetButton(23, Graph.lcd_cw, 0, 50, 40, 1, 0, 0, 0);
					}

					if ((thema == 0) || (thema == 1))
					{
						TouchScreen.mButton[btn_num++].SetButton(22, 60, QY[7], 100, 55, 1, 2, 0, 0);
					}

					if ((CharacterManager.defaultHeroData.sceneVisual == 1) && (thema != 3))
					{
						TouchScreen.mButton[btn_num++].SetButton(21, 30, 55, 50, 50, 1, 2, 0, 0);
					}

					switch (m_PlayState)
					{
					case 50:
					case 51:
					case 52:
					case 53:
					{
						int cw = Graph.lcd_ch - 120;

						if (!bViewBoard)
						{
							if (m_PlayState == 50)
							{
								TouchScreen.mButton[btn_num++].SetButton(14, Graph.lcd_cw - 10, cw, 240, 240, 2, 1, 0, 0);
								TouchScreen.mButton[btn_num++].SetButton(15, Graph.lcd_cw + 10, cw, 240, 240, 0, 1, 0, 0);
							}
							else
							{
								TouchScreen.mButton[btn_num++].SetButton(14, Graph.lcd_cw - 120, cw, 200, 200, 1, 1, 0, 0);
								TouchScreen.mButton[btn_num++].SetButton(15, Graph.lcd_cw + 120, cw, 200, 200, 1, 1, 0, 0);
							}
							TouchScreen.mButton[btn_num++].SetButton(10, Graph.lcd_cw, Graph.lcd_h - 120 - 90, 140, 80, 1, 1, 0, 0);
						}
						else
						{
							TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
						}
					}
						break;
					case 54:
					{
						TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
					}
						break;
					default:
					{
						// hand cards: six in the first row, the rest in a second row laid out backwards
						int x = hasCardPosX + 58;
						int y = hasCardPosY + 87;
						// The step is 1 + 116 = 117. With x0 as the first centre, cards 0..5 sit
						// at x0 .. x0+585. At i == 6, x steps back to x0+585 and runs leftwards
						// one card height (174) higher: card 6 at x0+585, card 7 at x0+468, card 8
						// at x0+351.
						int w = CARD_GAP_X + 58 * 2;
						// The loop places at most nine cards. A tenth card goes in the separate
						// id-0 button below.
						for (i = 0; i < ((pPy.m_CardCount < 9) ? pPy.m_CardCount : 9); i++)
						{
							if (i == 6)
							{
								x -= w;
								w = -w;
								y -= 174;
							}
							TouchScreen.mButton[btn_num++].SetButton((i + 1), x, y, 116, 174, 1, 1, 0, i);
							x += w;
						}

						// After card 8 the loop leaves x at x0+234, which continues the backward
						// second row. This position holds only when the loop ran all nine times,
						// which m_CardCount >= 10 guarantees.
						if (pPy.m_CardCount >= 10)
						{
							TouchScreen.mButton[btn_num++].SetButton(0, x, y, 116, 174, 1, 1, 0, 9);
						}

						TouchScreen.mButton[btn_num++].SetButton(12, dumy_x, dumy_y + 150, 100, 80, 1, 1, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(10, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
					}
						break;
					}
				}
			}
				break;
			case 60:
			{
				if (m_step == 0)
				{
					offset_x = Graph.lcd_cw;
					offset_y = Graph.lcd_ch - 60 - 120;

					if (!bViewBoard)
					{
						TouchScreen.mButton[btn_num++].SetButton(10, offset_x + 150 + 110, offset_y + 240, 180, 80, 1, 1, 0, 0);

						s = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt() + Applet.messageBox.friendGift.GetListCnt();
						if (s > 0)
						{
							TouchScreen.mButton[btn_num++].SetButton(9, Graph.lcd_cw + 90, Graph.lcd_ch - 65 - 120 + 240, 80, 80, 1, 1, 0, 0);
						}

						s = Applet.netManager.adControl.CheckOfferwallEnableCnt();
						if (s > 0)
						{
							TouchScreen.mButton[btn_num++].SetButton(10, offset_x + 150 + 110, offset_y + 320, 180, 80, 1, 1, 0, 1);
						}

						TouchScreen.mButton[btn_num++].SetButton(13, offset_x + 150 + 70, offset_y - 70, 135, 60, 1, 1, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(12, offset_x + 75, offset_y - 70, 135, 60, 1, 1, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(1, offset_x + 150 + 150, offset_y - 238, 60, 60, 1, 1, 0, 0);
						
						if (thema != 3)
						{
							TouchScreen.mButton[btn_num++].SetButton(3, offset_x - 290, offset_y + 300, 100, 100, 1, 2, 0, 0);
						}

						TouchScreen.mButton[btn_num++].SetButton(11, offset_x - 270, Graph.lcd_ch - 90 - 120 + 640, 150, 80, 1, 1, 0, 0);
						tmp = Graph.lcd_h - 90 - 120;

						// Both players still have money: three choices. Only the opponent is
						// broke: two. Only the hero is broke: a single centred button.
						if (((CharacterManager.pChar_enemy.charInfo.GetMoney() > 0) && (CharacterManager.defaultHeroData
								.GetMoney() > 0)))
						{
							TouchScreen.mButton[btn_num++].SetButton(17, offset_x + 265, tmp, 180, 100, 1, 1, 0, 0);
							TouchScreen.mButton[btn_num++].SetButton(16, offset_x + 90, tmp, 180, 100, 1, 1, 0, 0);
							TouchScreen.mButton[btn_num++].SetButton(14, offset_x - 85, tmp, 180, 100, 1, 1, 0, 0);
						}

						else if ((CharacterManager.pChar_enemy.charInfo.GetMoney() <= 0))
						{
							TouchScreen.mButton[btn_num++].SetButton(16, offset_x + 160, tmp - 90, 280, 80, 1, 1, 0, 0);
							TouchScreen.mButton[btn_num++].SetButton(17, offset_x - 160, tmp - 90, 280, 80, 1, 1, 0, 0);
						}

						else
						{
							TouchScreen.mButton[btn_num++].SetButton(17, offset_x, tmp - 90, 280, 80, 1, 1, 0, 0);
						}

						TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 60, QY[7], 100, 55, 1, 2, 0, 0);
						TouchScreen.mButton[btn_num++].SetButton(24, Graph.lcd_w - 150, QY[7], 80, 55, 1, 2, 0, 1);
						
						if (thema != 3)
						{
							TouchScreen.mButton[btn_num++].SetButton(23, Graph.lcd_cw, 0, 50, 40, 1, 0, 0, 0);
						}

						if ((thema == 0) || (thema == 1))
						{
							TouchScreen.mButton[btn_num++].SetButton(22, 60, QY[7], 100, 55, 1, 2, 0, 0);
						}

						if ((CharacterManager.defaultHeroData.sceneVisual == 1)
								&& (thema != 3))
						{
							TouchScreen.mButton[btn_num++].SetButton(21, 30, 55, 50, 50, 1, 2, 0, 0);
						}
					}
					else
						TouchScreen.mButton[btn_num++].SetButton(11, offset_x - 270, Graph.lcd_ch - 90 - 120 + 640, 150, 80, 1, 1, 0, 0);

					if (CharacterManager.defaultHeroData.touchmeAdsViewTick > 0)
						TouchScreen.mButton[btn_num++].SetButton(20, Graph.lcd_cw - 200, 150, 190, 90, 1, 1, 0, 2);

					TouchScreen.mButton[btn_num++].SetButton(20, 0, 0, Graph.lcd_w, QY[2], 0, 0, 0, 1);
				}
				else if (m_step == 1)
				{
					offset_x = Graph.lcd_cw - 150;
					offset_y = Graph.lcd_ch;

					offset_y += 90;
					TouchScreen.mButton[btn_num++].SetButton(16, offset_x, offset_y, 280, 120, 1, 1, 0, 0);
					offset_x += 300;
					TouchScreen.mButton[btn_num++].SetButton(17, offset_x, offset_y, 280, 120, 1, 1, 0, 0);
				}
				else
				{
					TouchScreen.mButton[btn_num++].SetButton(16, Graph.lcd_cw, Graph.lcd_ch + 90, 400, 400, 1, 1, 0, 0);
				}
			}
				break;
			default:
			{
				TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			}
				break;
			}
		}
			break;
		default:
		{
			// A negative focus adds nothing and leaves button_count as it was.
			if (focus > 0)
			{
				TouchScreen.mButton[btn_num++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
				TouchScreen.button_count = btn_num;
			}
		}
			return;
		}

		TouchScreen.button_count = btn_num;
	}

	@Override
	public boolean InputProcess(int keycore)
	{
		// The keycode is ignored. Input is handled by the overload without arguments.
		return InputProcess();
	}

	@Override
	public int GetProcState()
	{
		return m_CurrentPro;
	}

/*
 * Holds the state of one match between two players and routes key input by m_CurrentPro, then by
 * m_PlayState during play.
 */
    /**
     * Returns false only when no key is pressed. Every other path clears the pressed keys and
     * returns true, so one press is acted on once.
     */
    public boolean InputProcess() {
        if (Applet.keyInput == 0) {
            return false;
        }

        // A running script takes every key before any game state sees it.
        if (Applet.gameScript.scriptMode > 0) {
            Applet.gameScript.KeyProcess(Applet.keyInput);
            Applet.KeyPressReset();
            return true;
        }

        // In thema 3 the gos quest gets the key first and keeps it when it handles it.
        if (thema == 3) {
            if (Applet.gosQuest.InputProcess()) {
                Applet.KeyPressReset();
                return true;
            }
        }

        switch (m_CurrentPro) {
            case 2: {
                int step = m_step;
                if (step == 0) {
                    m_step = 1;
                    m_pro_tick = 0;

                    if (Applet.KeyPressCheck(14)) {
                        keyStore = 14;
                        Sound.SetEf(1, 0);
                    } else if (Applet.KeyPressCheck(15)) {
                        keyStore = 15;
                        Sound.SetEf(1, 0);
                    }
                } else if (step == 1) {
                    // Step 1 turns into step 2 only when a key arrives after m_pro_tick passes 30,
                    // because this method returns early when there is no input.
                    if (m_pro_tick > 30) {
                        m_step = 2;
                        m_pro_tick = 0;
                    }
                }
            }
            break;

            case 45: {
                if (Applet.KeyPressCheck(17)) {
                    GameMain.SetPayoutTable(2);
                    ChangeProState_RunState(2);
                }
            }
            break;

            case 41: {
                int runState = m_Pro_runState;
                if (runState == 0) {
                    // Any key in run state 0 moves m_pro_tick forward to 90. It never moves it
                    // back.
                    if (m_pro_tick < 90) {
                        m_pro_tick = 90;
                    }
                }
            }
            break;

            // quest result screens
            case 53:
                // Quest screens chain 56 to 53 to 54 to 55. Each one accepts a key only after 5
                // ticks and falls through to the round result, process 60, when nothing further is
                // due.
                if (m_pro_tick > 5) {
                    Applet.dayQuest.ApplyQuestSuccess();
                    if (Applet.stepQuest.CheckQuestScore() > 0) {
                        ChangeProcessState(54);
                        return true;
                    }
                    ChangeProcessState(60);
                }
                break;

            case 54:
                if (m_pro_tick > 5) {
                    Applet.stepQuest.ApplyQuestSuccess();
                    // Three or more step quest successes raise the step quest and show screen 55.
                    if (Applet.stepQuest.CountStepQuestSuccess() >= 3) {
                        Applet.stepQuest.UpgradeNextStep();
                        ChangeProcessState(55);
                        return true;
                    }
                    ChangeProcessState(60);
                }
                break;

            case 55:
                if (m_pro_tick > 5) {
                    Applet.ChangeMoveTick(-5, 17);
                    // The first accepted key on screen 55 only restarts the tick in step 1. A
                    // second key after another 5 ticks leaves for the round result.
                    if (m_step == 0) {
                        m_step = 1;
                        m_pro_tick = 0;
                        break;
                    }
                    ChangeProcessState(60);
                }
                break;

            case 56:
                if (m_pro_tick > 5) {
                    Applet.gosQuest.ApplyQuestSuccess();
                    // Two or more gos quest successes raise that quest. The day and step quest
                    // checks still follow.
                    if (Applet.gosQuest.CountStepQuestSuccess() >= 2) {
                        Applet.gosQuest.UpgradeNextStep();
                    }
                    if (Applet.dayQuest.UpdateResult() > 0) {
                        ChangeProcessState(53);
                        return true;
                    }
                    if (Applet.stepQuest.CheckQuestScore() > 0) {
                        ChangeProcessState(54);
                        return true;
                    }
                    ChangeProcessState(60);
                }
                break;

            // play turn
            case 50: {
                // Play input is ignored while m_GameFocus is not 0.
                if (m_GameFocus != 0) {
                    break;
                }

                if (Applet.KeyPressCheck(24)) {
                    // paramStore tells apart the two buttons on key 24. The speed button works
                    // only while CheckVisibleSpeedOn is true.
                    if (TouchScreen.paramStore == 0) {
                        Applet.ChangeMoveTick(-5, 24, 0);
                        Applet.autoPlayControl.ChangeAutoMode();
                    } else if (TouchScreen.paramStore == 1 && Applet.autoPlayControl.CheckVisibleSpeedOn()) {
                        Applet.ChangeMoveTick(-5, 24, 1);
                        Applet.autoPlayControl.ChangeAutoSpeed();
                    }
                    Applet.autoPlayControl.ResetNextKeyTime();
                } else if (Applet.KeyPressCheck(23)) {
                    Applet.ChangeMoveTick(-5, 23);
                    // Adding 1 modulo 2 flips each setting between 0 and 1.
                    ChangeSceneVisual((CharacterManager.defaultHeroData.sceneVisual + 1) % 2);
                } else if (Applet.KeyPressCheck(21)) {
                    Applet.ChangeMoveTick(-5, 21);
                    CharacterManager.defaultHeroData.sceneSound = ((byte) ((CharacterManager.defaultHeroData.sceneSound + 1) % 2));
                } else if (Applet.KeyPressCheck(22)) {
                    Applet.ChangeMoveTick(-5, 22);
                    ChangePictureVisual((CharacterManager.defaultHeroData.pictureVisual + 1) % 2);
                }

                // While an event is running it takes the key. The option toggles above still apply
                // to that same press.
                if (gameEvent.bAction) {
                    gameEvent.InputKey(Applet.keyInput);
                    break;
                }

                switch (m_PlayState) {
                    // card selection by the hero
                    case 15: {
                        int curPlayer = m_CurPlayer;
                        // Player 0 is the one taking key input for card choice. Power item 8 turns
                        // a card key into an item target instead of a play.
                        if (curPlayer == 0 && powerItemApply == 8) {
                            int selIndex = -1;
                            // Every bit from 0 to 9 is tested and a later match overwrites
                            // selIndex, so with several keys down the highest valid one wins. Bit
                            // 0 stands for the tenth card (index 9) only when ten cards are held.
                            // Bits 1 to 9 map to indexes 0 to 8.
                            for (int bit = 0; bit <= 9; bit++) {
                                if ((Applet.keyInput & 1 << bit) != 0) {
                                    if (bit == 0 && pPy.m_CardCount == 10) {
                                        selIndex = 9;
                                    } else {
                                        int cardIndex = bit - 1;
                                        if (cardIndex < pPy.m_CardCount) {
                                            selIndex = cardIndex;
                                        }
                                    }
                                }
                            }
                            // The item step starts only for an index that is in range and whose
                            // card value is below 52.
                            if (selIndex >= 0 && selIndex < 10 && m_Player[0].m_MyCard[selIndex] < 52) {
                                itemUse_Step = 2;
                                itemUse_tick = 0;
                                pPy.m_SelC = selIndex;
                            }
                        } else if (curPlayer == 0 && bCardSelectPrepareOk) {
                            int selected = 0;
                            int handled = 0;
                            // Bits are scanned from 25 down to 0, so card keys are handled after
                            // keys 12, 16 and 17. selected and handled are set once per call and
                            // never cleared inside the loop, so the block at the end of the loop
                            // sees every flag set by a higher bit.
                            for (int bit = 25; bit >= 0; bit--) {
                                if ((Applet.keyInput & 1 << bit) == 0) {
                                    continue;
                                }
                                if (bit == 12) {
                                    Applet.changeNextScreenDirect(16, 1, 0, 0);
                                    Applet.ChangeMoveTick(-5, 12, 0, false);
                                    Applet.autoPlayControl.ResetNextKeyTime();
                                    handled = 1;
                                } else if (bit == 16) {
                                    // Key 16 confirms whatever m_SelC already holds and does not
                                    // change it.
                                    selected = 1;
                                } else if (bit == 17) {
                                    Applet.changeNextScreenDirect(6, 1, 0, 0);
                                    Applet.ChangeMoveTick(-5, 17, 0, false);
                                    Applet.autoPlayControl.ResetNextKeyTime();
                                    handled = 1;
                                } else {
                                    switch (bit) {
                                        case 0:
                                            if (pPy.m_CardCount == 10) {
                                                pPy.m_SelC = 9;
                                                Applet.autoPlayControl.CancelNextInput();
                                                selected = 1;
                                            }
                                            break;
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9: {
                                            int cardIndex = bit - 1;
                                            if (cardIndex < pPy.m_CardCount) {
                                                pPy.m_SelC = cardIndex;
                                                selected = 1;
                                            }
                                            Applet.autoPlayControl.CancelNextInput();
                                        }
                                        break;
                                        case 10:
                                            Sound.SetEf(11);
                                            Applet.autoPlayControl.ResetNextKeyTime();
                                            // In thema 2 the aqua scene controller gets the event
                                            // trigger. Every other thema uses the anim controller.
                                            if (thema == 2) {
                                                if (Applet.sceneControl_aqua.GetAnimalSameState(1) > 0) {
                                                    Applet.sceneControl_aqua.MakeEventTrigger(0, 0, 1);
                                                }
                                                break;
                                            }
                                            if (Applet.sceneControl_anim.GetAnimalSameState(1) > 0) {
                                                Applet.sceneControl_anim.MakeEventTrigger(0, 0, 1, 0);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                if (handled == 0) {
                                    // g_BackEqualCardOld keeps the previous value. While only
                                    // browsing, g_BackEqualCard holds the card at m_SelC. After a
                                    // confirmed pick it becomes 100 and GOSTOP_CheckBeforeSelect
                                    // runs for that index.
                                    g_BackEqualCardOld = g_BackEqualCard;
                                    g_BackEqualCard = pPy.m_MyCard[pPy.m_SelC];
                                    if (selected == 1) {
                                        g_BackEqualCard = 100;
                                        if (Applet.itemBox.stackCardTurnView > 0) {
                                            Applet.itemBox.stackCardTurnView--;
                                        }
                                        GOSTOP_CheckBeforeSelect(pPy.m_SelC);
                                    }
                                }

                                // Any key pressed while the enemy cards are shown ends that view
                                // and clears the power item, even when no card was chosen.
                                if (Applet.itemBox.enemyCardView > 0) {
                                    Applet.itemBox.enemyCardView = -1;
                                    Applet.itemBox.powerItemUseArr = 0;
                                    powerItemApply = -1;
                                }
                            }
                        }
                    }
                    break;

                    // go or stop
                    case 50: {
                        if (!bTwoSelect) {
                            if (Applet.KeyPressCheck(14)
                                    && !bViewBoard
                            ) {
                                // A go stores the current play count in m_GoPoint and adds one go
                                // before leaving for state 80. A stop leaves for state 81. Both
                                // are ignored while the board view is open.
                                m_Player[m_CurPlayer].m_GoPoint = m_PlayCount;
                                m_Player[m_CurPlayer].m_GoCnt++;

                                DelayState_Out(80, 6);
                                keyStore = 14;
                                // bTwoSelect blocks a second go, stop or card choice while it
                                // stays set.
                                bTwoSelect = true;
                                Sound.SetEf(1, 0);
                            } else if (Applet.KeyPressCheck(15)
                                    && !bViewBoard
                            ) {
                                DelayState_Out(81, 6);
                                keyStore = 15;
                                bTwoSelect = true;
                                Sound.SetEf(1, 0);
                            } else if (Applet.KeyPressCheck(10)) {
                                bViewBoard = !bViewBoard;
                                Sound.SetEf(2, 0);
                                TouchSetting(0, 0);
                                // Opening or closing the board also hides the banner ad when one
                                // is visible.
                                if (Applet.netManager.adControl.CheckBannerVisible())
                                    Applet.netManager.adControl.HideBannerAd();
                            } else if (Applet.KeyPressCheck(16)) {
                                bViewBoard = false;
                                Sound.SetEf(2, 0);
                                TouchSetting(0, 0);
                            }
                            Applet.autoPlayControl.CancelNextInput();
                        }
                    }
                    break;

                    // choice between two cards
                    case 51:
                    case 52:
                    case 53: {
                        if (!bTwoSelect) {
                            int choice;
                            if (Applet.KeyPressCheck_Ctrl(14)
                                    && !bViewBoard
                            ) {
                                keyStore = 14;
                                choice = 0;
                            } else if (Applet.KeyPressCheck_Ctrl(15)
                                    && !bViewBoard
                            ) {
                                keyStore = 15;
                                choice = 1;
                            } else {
                                choice = -1;
                            }

                            // When neither choice key was taken, only the board keys are handled
                            // and the state is left unchanged.
                            if (choice != 0 && choice != 1) {
                                if (Applet.KeyPressCheck(10)) {
                                    bViewBoard = !bViewBoard;
                                    Sound.SetEf(2, 0);
                                    TouchSetting(0, 0);
                                    // Opening or closing the board here also sets the next
                                    // automatic key time to 100000.
                                    Applet.autoPlayControl.SetNextKeyTime(100000L);
                                    break;
                                }
                                if (Applet.KeyPressCheck(16)) {
                                    bViewBoard = false;
                                    TouchSetting(0, 0);
                                }
                                break;
                            }

                            bTwoSelect = true;

                            // In state 53, choice 1 calls SetGetCard(32, 1) and CardDelete_Kind(6,
                            // 32). Choice 0 changes no cards, and both choices go on to state 43.
                            if (m_PlayState == 53) {
                                if (choice == 1) {
                                    m_Player[m_CurPlayer].SetGetCard(32, 1);
                                    m_Player[m_CurPlayer].CardDelete_Kind(6, 32);
                                }
                                DelayState_Out(43, 6);
                            } else {
                                if (m_PlayState == 51) {
                                    m_Player[m_CurPlayer].m_NotChoBack1 = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 1 : 0];
                                    DelayState_Out(27, 6);
                                } else if (m_PlayState == 52) {
                                    m_Player[m_CurPlayer].m_NotChoBack2 = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 1 : 0];
                                    DelayState_Out(28, 6);
                                }
                                selectCardStore = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 0 : 1];
                                m_Player[m_CurPlayer].m_ChoCard[0] = m_Player[m_CurPlayer].m_ChoCard[choice == 0 ? 0 : 1];
                            }
                            Sound.SetEf(1, 0);
                            Applet.autoPlayControl.CancelNextInput();
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
            break;

            // round result
            case 60: {
                // Input is ignored for the first 10 ticks of the result screen.
                if (m_pro_tick < 10) {
                    break;
                }
                int step = m_step;
                if (step == 0) {
                    // While the picture is offset, every key is swallowed.
                    if (pictureOffsetX != 0) {
                        Applet.KeyPressReset();
                        return true;
                    }

                    // When the enemy has no money left, keys 11 and 16 open and close the board
                    // and return at once. The rest of the result keys are then skipped for this
                    // press.
                    if (CharacterManager.pChar_enemy.charInfo.GetMoney() <= 0L) {
                        if (bViewBoard) {
                            if (Applet.KeyPressCheck(16)) {
                                bViewBoard = false;
                                Sound.SetEf(2, 0);
                                TouchSetting(0, 0);
                                Applet.KeyPressReset();
                                return true;
                            }
                        } else {
                            if (Applet.KeyPressCheck(11)) {
                                Applet.ChangeMoveTick(-5, 11);
                                bViewBoard = true;
                                TouchSetting(0, 0);
                                Applet.KeyPressReset();
                                return true;
                            }
                        }
                    }

                    if (Applet.KeyPressCheck(24)) {
                        if (TouchScreen.paramStore == 0) {
                            Applet.ChangeMoveTick(-5, 24, 0);
                            Applet.autoPlayControl.ChangeAutoMode();
                        } else if (TouchScreen.paramStore == 1 && Applet.autoPlayControl.CheckVisibleSpeedOn()) {
                            Applet.ChangeMoveTick(-5, 24, 1);
                            Applet.autoPlayControl.ChangeAutoSpeed();
                        }
                        Applet.autoPlayControl.ResetNextKeyTime();
                    } else if (Applet.KeyPressCheck(23)) {
                        Applet.ChangeMoveTick(-5, 23);
                        ChangeSceneVisual((CharacterManager.defaultHeroData.sceneVisual + 1) % 2);
                    } else if (Applet.KeyPressCheck(21)) {
                        Applet.ChangeMoveTick(-5, 21);
                        CharacterManager.defaultHeroData.sceneSound = ((byte) ((CharacterManager.defaultHeroData.sceneSound + 1) % 2));
                    } else if (Applet.KeyPressCheck(22)) {
                        Applet.ChangeMoveTick(-5, 22);
                        ChangePictureVisual((CharacterManager.defaultHeroData.pictureVisual + 1) % 2);
                    }

                    if (Applet.KeyPressCheck(10)) {
                        // paramStore picks which of two buttons sharing key 10 was touched. Button
                        // 0 opens screen 18 only when CheckAvailRvBtn allows it. Button 1 opens
                        // the offerwall.
                        if (TouchScreen.paramStore == 0) {
                            if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
                                Applet.ChangeMoveTick(-5, 10, 0);
                                Applet.changeNextScreenDirect(18, 1, 0, 0, false);
                                Applet.KeyPressReset();
                                Applet.autoPlayControl.ResetNextKeyTime();
                                return true;
                            }
                        } else if (TouchScreen.paramStore == 1) {
                            Applet.ChangeMoveTick(-5, 10, 1);
                            Applet.netManager.adControl.ShowOfferwall();
                            Applet.KeyPressReset();
                            Applet.autoPlayControl.ResetNextKeyTime();
                            return true;
                        }
                    } else if (Applet.KeyPressCheck(17)) {
                        // Key 17 moves on to the next stage only while both sides still have
                        // money. Otherwise play finishes. A broken hero gets screen 4 in thema 3
                        // and screen 5 in other themas. A broken enemy means the stage is cleared.
                        if (CharacterManager.pChar_enemy.charInfo.GetMoney() > 0L
                                && CharacterManager.defaultHeroData.GetMoney() > 0L) {
                            // next stage
                            Applet.ChangeMoveTick(-5, 17, 0, false);
                            Applet.changeNextScreenDirect(40, 1, 0, 1);
                            Applet.autoPlayControl.ResetNextKeyTime();
                        } else {
                            Applet.GamePlayFinish();
                            Applet.ChangeMoveTick(-5, 17, 0, false);
                            if (CharacterManager.defaultHeroData.GetMoney() <= 0L) {
                                if (thema == 3) {
                                    Applet.postScreenPush(4, 0, 1, 0);
                                } else {
                                    Applet.postScreenPush(5, 0, 1, 0);
                                }
                                m_pro_tick = -5;
                                Sound.SetEf(2, 0);
                                GameMain.SetVoiceSound(CharacterManager.pChar_hero.m_style, 3, 0, 0L, 0L);
                            } else {
                                GameMain.StageClear();
                            }
                        }
                    } else if (Applet.KeyPressCheck(16)) {
                        // play again
                        Applet.ChangeMoveTick(-5, 16);
                        m_NogameCnt = 0;

                        // Play again continues with the same enemy while both sides have money.
                        // Reaching the push limit also sets tick to -30, and the push count always
                        // starts again at 0. If the enemy is broke, the characters are prepared
                        // again for the current thema and the game restarts at process 1. If only
                        // the hero is broke, this key does nothing beyond clearing m_NogameCnt.
                        if (CharacterManager.pChar_enemy.charInfo.GetMoney() > 0L
                                && CharacterManager.defaultHeroData.GetMoney() > 0L) {
                            if (m_PushCnt >= pushMaxNum) {
                                tick = -30;
                            }
                            m_PushCnt = 0;

                            ChangeNextProPush(1);
                            m_pro_tick = -5;
                            Sound.SetEf(2, 0);
                        } else if (CharacterManager.pChar_enemy.charInfo.GetMoney() <= 0L) {
                            CharacterManager.Prepare(Applet.themaManager.GetCurThema(), Applet.themaManager.GetData(0));
                            CharacterManager.SetEnemy(Applet.themaManager.GetCurThema());
                            initData();
                            GOSTOP_SetBoardStyle();

                            ChangeProcessState(1);
                            Applet.m_BackImage_kind = -1;
                            Applet.MakeBackImage(1, 0, 0);
                            Sound.SetEf(2, 0);
                        }
                    } else if (Applet.KeyPressCheck(14)
                            && m_Winner == 0
                            && m_PushCnt < pushMaxNum
                    ) {
                        // ask whether to push the next round
                        Applet.ChangeMoveTick(-5, 14);
                        m_NogameCnt = 0;
                        m_step = 1;
                        tick = 0;
                        TouchSetting(0, 0);
                        // Text index 1 is selected only while the prompt is wrapped and is set
                        // back to 0 afterwards.
                        ClbTextData.SetTextIndex(1);
                        int pushCnt = GameMain.gameGostop.m_PushCnt;
                        // The multiplier shown is for the next push number, pushCnt + 1, taken
                        // from GetDoubleXXCnt with pushPerMulty.
                        int nTempDoubleXCnt = ClbUtil.GetDoubleXXCnt(pushCnt + 1, GameMain.gameGostop.pushPerMulty, 1);
                        Applet.tempString = String.format("이번판에 획득한 금액을 무효로하고, 다음판은 밀기로 %d배 적용하시겠습니까? \n(%d번까지 밀기 가능 - 지금밀면%d번)", nTempDoubleXCnt, 3, pushCnt + 1);
                        ClbTextData.WordWrapingPage(Applet.tempString, 600, 200, cons.TEXT_GAP_LARGY, 1);
                        ClbTextData.SetTextIndex(0);
                        // The opponent's voice plays only from the third offered push on.
                        // (m_CurPlayer + 1) % 2 is always the other of the two players.
                        if (m_PushCnt > 1)
                            GameMain.SetVoiceSound(m_Player[(m_CurPlayer + 1) % 2].gameCha.m_style, 5, 0, 0L, 0L);
                        Applet.autoPlayControl.CancelNextInput();
                    }

                    if (!bViewBoard) {
                        if (Applet.KeyPressCheck(11)) {
                            Applet.ChangeMoveTick(-5, 11);
                            bViewBoard = !bViewBoard;
                            Sound.SetEf(2);
                            // m_BackImage_kind is set to -1 before MakeBackImage, the same order
                            // the restart path uses.
                            Applet.m_BackImage_kind = -1;
                            Applet.MakeBackImage(1, 0, 0);
                            TouchSetting(0, 0);
                        }
                    } else {
                        if (Applet.KeyPressCheck(11)) {
                            Applet.ChangeMoveTick(-5, 11);
                            bViewBoard = !bViewBoard;
                            Sound.SetEf(2);
                            Applet.m_BackImage_kind = -1;
                            Applet.MakeBackImage(1, 0, 0);
                            TouchSetting(0, 0);
                        }
                    }

                    if (Applet.KeyPressCheck(13)) {
                        Applet.ChangeMoveTick(-5, 13);
                        // gameResult_ex flips between 0 and 1.
                        gameResult_ex = (gameResult_ex + 1) % 2;
                        Applet.autoPlayControl.ResetNextKeyTime();
                    } else if (Applet.KeyPressCheck(12)) {
                        Applet.ChangeMoveTick(-5, 12);
                        viewResultQuest = !viewResultQuest;
                        Applet.autoPlayControl.ResetNextKeyTime();
                    } else {
                        if (Applet.KeyPressCheck(9)) {
                            Applet.ChangeMoveTick(-5, 9);
                            Applet.changeNextScreenDirect(13, 1, 0, 0);
                            Applet.KeyPressReset();
                            return true;
                        }
                        if (Applet.KeyPressCheck(1)) {
                            // Key 1 acts only while the quest result view is shown.
                            if (viewResultQuest) {
                                Applet.ChangeMoveTick(-5, 1);
                                Applet.changeNextScreenDirect(10, 1, 0, 0, false);
                                Applet.autoPlayControl.ResetNextKeyTime();
                            }
                        } else if (Applet.KeyPressCheck(3)) {
                            Applet.ChangeMoveTick(-5, 3);
                            Applet.changeNextScreenDirect(12, 1, 0, 0, false);
                        }
                    }
                } else if (step == 1) {
                    if (Applet.KeyPressCheck(17)) {
                        // Declining the push sets tick to -15 and passes key 16 to
                        // PrepareNextInput while staying in step 1.
                        tick = -15;
                        Applet.autoPlayControl.PrepareNextInput(16, 0, m_CurrentPro, 0);
                    } else if (Applet.KeyPressCheck(16)) {
                        // pay and push the next round
                        PY_PushSubtractMoney(m_TurnMoney);
                        m_PushCnt++;
                        m_step = 2;
                        TouchSetting(0, 0);
                        GameMain.SaveCharacterGameResult();
                        Sound.SetEf(29, 0);
                        if (m_PushCnt > 2) {
                            GameMain.SetVoiceSound(m_Player[(m_CurPlayer + 1) % 2].gameCha.m_style, 3, 0, 0L, 0L);
                        }
                        Applet.autoPlayControl.PrepareNextInput(16, 0, m_CurrentPro, 0);
                    }
                } else if (step == 2) {
                    // Step 2 moves to the next round, with the push applied, on the next key
                    // press.
                    ChangeNextProPush(1);
                    m_pro_tick = -10;
                    Sound.SetEf(2, 0);
                }
            }
            break;

            default:
                break;
        }

        // Keys are cleared here so the same press is not handled again on the next call.
        Applet.KeyPressReset();
        return true;
    }

    public int UpdateGame() {
        this.tick++;
        this.m_Player[0].Update();
        this.m_Player[1].Update();
        if (this.thema == 3) {
            Applet.gosQuest.Update();
            Applet.gosMission.Update();
        }
        // When no event action runs and the script consumes the frame, the rest of the update is
        // skipped, but both players and the quest objects have already updated.
        if (!this.gameEvent.bAction && UpdateScript()) return 0;
        if (this.aniBtnItem != null) {
            this.aniBtnItem.tick++;
            if (this.aniBtnItem.curWrapIndex > 0 && this.aniBtnItem.tick > 50) {
                this.aniBtnItem.curWrapIndex = 0;
                this.aniBtnItem.tick = 0;
            }
        }
        if (this.missionSuccessTick > 0) this.missionSuccessTick--;
        this.m_pro_tick++;
        // Reset every frame; it stays 1 only while a touch with clk_value 10 is held during play
        // focus 0.
        this.viewEatCard = 0;
        // Run state 2 is a pending switch to m_NextPro that fires once more than 5 ticks have
        // passed. The switch resets the tick to 0, and it is set to 1 here, so the new state sees
        // tick 1 this frame.
        if (this.m_Pro_runState == 2 &&
                this.m_pro_tick > 5) {
            ChangeProcessState(this.m_NextPro);
            this.m_pro_tick = 1;
        }
        // Run state 1 marks the entry phase, which ends after more than 5 ticks.
        if (this.m_Pro_runState == 1 &&
                this.m_pro_tick > 5) {
            this.m_Pro_runState = 0;
        }
        switch (this.m_CurrentPro) {
            case 1:
                if (this.m_pro_tick > 10) {
                    ChangeProcessState(40);
                    Applet.MakeBackImage(1, 0, 0);
                }
                break;
            case 2:
                UpdateSelctFirst();
                break;
            case 40:
                UpdateCardGive();
                break;
            case 41:
                UpdateStageInfo();
                break;
            case 45:
                if (this.m_Pro_runState == 2 &&
                        this.m_pro_tick > 5) {
                    GameMain.TempImageDeleteAll();
                    ChangeProcessState(50);
                }
                break;
            case 50:
                this.m_GameFocus_tick++;
                this.missionViewTick++;
                // Focus changes only when a positive delay counts down to exactly 0, so a delay of
                // 0 never switches focus through this path.
                if (this.m_GameFocus_delay > 0) {
                    this.m_GameFocus_delay--;
                    if (this.m_GameFocus_delay == 0) ChangeGameFocus(this.m_NextGameFocus);
                }
                if (this.m_GameFocus == 0) {
                    // A pause stops play control but still lets a running event advance.
                    if (!this.gameEvent.bGamePause) GOSTOP_PlayControl();
                    if (this.gameEvent.bAction) EVE_Control();
                    if (TouchScreen.bTouch && TouchScreen.clk_value == 10) this.viewEatCard = 1;
                }
                break;
            case 60:
                UpdatePlayResult();
                break;
        }
        // -1 means no effect is queued. Any strike power replaces the queued effect with 9, and
        // both are consumed, so at most one effect plays per frame.
        if (this.m_SoundIndex >= 0) {
            if (this.m_StrikePower > 0) this.m_SoundIndex = 9;
            Sound.SetEf(this.m_SoundIndex, 1);
            this.m_SoundIndex = -1;
            this.m_StrikePower = 0;
        }
        // Auto play re-arms its input only when it is on, GetNextKeyTime is above 10000, and no
        // power item is pending (negative powerItemApply).
        if (Applet.autoPlayControl.GetAutoOn() == 1)
            if (Applet.autoPlayControl.GetNextKeyTime() > 10000L)
                if (this.powerItemApply < 0) SetAutoPlayInterface();
        return 0;
    }

    public void PaintGame() {
        int l = Graph.lcd_cw;
        int t = 0;
        switch (this.m_CurrentPro) {
            case 1:
                BC_DrawBack(l, t);
                BC_DrawUi(l, t);
                break;
            case 2:
                BC_DrawBack(l, t);
                BC_DrawUi(l, t);
                PaintSelectFirst(l, Graph.lcd_ch - 60);
                break;
            case 40:
                PaintCardGive(l, t);
                break;
            case 41:
                DrawMainLoop(l, t);
                PaintStageInfo(l, t + Graph.lcd_ch - 100, this.imgTemp_play, this.m_Pro_runState, this.m_pro_tick);
                break;
            case 45:
                BC_DrawBack(l, t);
                BC_DrawUi(l, t);
                GameMain.DrawPayoutTable(l, Graph.lcd_h + t, this.m_Pro_runState, this.m_pro_tick);
                break;
            case 50:
                DrawPlayLoop(l, t);
                break;
            case 53:
                DrawPlayLoop(l, t);
                PaintDayQuestSuccess();
                break;
            case 54:
                DrawPlayLoop(l, t);
                PaintStepQuestSuccess();
                break;
            case 55:
                DrawPlayLoop(l, t);
                PaintStepQuestAllClear();
                break;
            case 56:
                DrawPlayLoop(l, t);
                PaintGosQuestSuccess();
                break;
            case 60:
                DrawPlayLoop(l, t);
                PaintPlayResult(l, t);
                break;
        }
        if (Applet.gameScript.scriptMode > 0) Applet.gameScript.Draw();
        // The scene-close button is hidden in thema 3 and on the result screen while the board is
        // shown. sceneVisual 1 selects the other value of the fifth argument.
        if (this.thema != 3)
            if (this.m_CurrentPro != 60 || !this.bViewBoard)
                if (CharacterManager.defaultHeroData.sceneVisual == 1) {
                    Applet.DrawImageScaleByMoveTick(Applet.imgBtnSceneClose, Graph.lcd_cw, -2, 0, 0, 0, 1, 0, 0, null, 23, 0, 0, 50, 2);
                } else {
                    Applet.DrawImageScaleByMoveTick(Applet.imgBtnSceneClose, Graph.lcd_cw, -2, 0, 1, 0, 1, 0, 0, null, 23, 0, 0, 50, 2);
                }
    }

    public void StartGamePlay() {
        ChangeProcessState(1);
    }

    /**
     * The bounds 25 and 3 match the array sizes. Slots are nulled so later loads start empty.
     */
    public void TempImageDeleteAll() {
        int i;
        for (i = 0; i < 25; i++) {
            cons.SAFE_DELETE_IMAGE(this.imgTemp_play[i]);
            this.imgTemp_play[i] = null;
        }
        for (i = 0; i < 3; i++) {
            cons.SAFE_DELETE_ANICONTAINER(this.aniTemp_play[i]);
            this.aniTemp_play[i] = null;
        }
    }

    public void TempImageDelete(int index) {
        cons.SAFE_DELETE_IMAGE(this.imgTemp_play[index]);
        this.imgTemp_play[index] = null;
    }

    public void UserChangeCard() {
        this.m_CardFlashTick = -1;
    }

    public void SetEGXY(int index) {
        this.EQX = this.m_BCard[index].x;
        this.EQY = this.m_BCard[index].y;
    }

    public void DelayState_Out(int nextstate, int delay) {
        this.m_delay_state_out = delay;
        this.m_NextState = nextstate;
    }

    public void DelayState_In(int nextstate, int delay) {
        this.m_delay_state_in = delay;
        this.m_NextState = nextstate;
    }

    /**
     * Run state 2 with the delay; focus switches when the delay runs out in state 50.
     */
    public void DelayGameFocus_Out(int nextFocus, int delay) {
        this.m_GameFocus_delay = delay;
        this.m_NextGameFocus = nextFocus;
        this.m_GameFocus_tick = 0;
        this.m_GameFocus_runState = 2;
        TempImageDeleteAll();
    }

    /**
     * The same as DelayGameFocus_Out but with run state 1.
     */
    public void DelayGameFocus_In(int nextFocus, int delay) {
        this.m_GameFocus_delay = delay;
        this.m_NextGameFocus = nextFocus;
        this.m_GameFocus_tick = 0;
        this.m_GameFocus_runState = 1;
        TempImageDeleteAll();
    }

    public void ChangeGameFocus(int next) {
        this.m_GameFocus = next;
        this.m_GameFocus_tick = 0;
        TouchSetting(0, 0);
    }

    public void ChangeProState_RunState(int runState) {
        this.m_Pro_runState = runState;
        this.m_pro_tick = 0;
    }

    /**
     * The state change happens in UpdateGame after more than 5 ticks, not here.
     */
    public void ChangeNextProPush(int next) {
        this.m_NextPro = next;
        ChangeProState_RunState(2);
    }

    public void ChangeProcessState(int state) {
        // The banner is hidden only when leaving the result state, where it may have been shown.
        if (this.m_CurrentPro == 60) Applet.netManager.adControl.HideBannerAd();
        this.m_BeforePro = this.m_CurrentPro;
        this.m_CurrentPro = state;
        this.m_step = 0;
        // The state timer restarts at run state 1, so UpdateGame's entry phase lasts about 5
        // ticks.
        ChangeProState_RunState(1);
        // Slots are cleared before the switch below loads images for the new state, so those loads
        // survive.
        TempImageDeleteAll();
        Applet.autoPlayControl.CancelNextInput();
        switch (this.m_CurrentPro) {
            case 1:
                GOSTOP_StageInit();
                break;
            case 2:
                GOSTOP_StageInit();
                // One of the five gwang indices is picked, paired with the index 3 above it, and
                // the pair's order is a coin flip. For example, gwangIndex 2 gives 28 and 31.
                int gwangIndex = ClbUtil.Rand(5);
                if (ClbUtil.Rand(100) < 50) {
                    this.m_Player[0].m_ChoCard[0] = GwangCardIndex[gwangIndex];
                    this.m_Player[0].m_ChoCard[1] = GwangCardIndex[gwangIndex] + 3;
                } else {
                    this.m_Player[0].m_ChoCard[1] = GwangCardIndex[gwangIndex];
                    this.m_Player[0].m_ChoCard[0] = GwangCardIndex[gwangIndex] + 3;
                }
                this.imgTemp_play[0] = ClbLoader.CreateImage(5004, 15, 0);
                this.imgTemp_play[1] = ClbLoader.CreateImage(5404, 15, 0);
                this.imgTemp_play[2] = ClbLoader.CreateImage(5028, 15, 0);
                break;
            case 40:
                GameMain.SetVoiceSound(this.m_Player[this.m_CurPlayer].gameCha.m_style, 64, this.stageMulty, 0L, 0L);
                break;
            case 41:
                this.bViewBoard = false;
                this.gameProStep = 1;
                this.imgTemp_play[0] = ClbLoader.CreateImage(5415, 0, 0);
                this.imgTemp_play[1] = ClbLoader.CreateImage(5407, 0, 0);
                Sound.SetEf(4, 0);
                break;
            case 45:
                GameMain.SetPayoutTable(1);
                break;
            case 53:
            case 54:
            case 55:
            case 56:
                Sound.SetEf(19, 0);
                CharacterManager.ChangeCharFaceControl(this.m_Player[0].gameCha.cha_kind, 1, 50, false, 0);
                if (this.m_CurrentPro == 56) GameMain.questEff.AddEffect(2, Applet.gosQuest.GetCurRewardPoint(), Graph.lcd_w - 70, 130);
                break;
            case 60:
                // This applies only when m_CurPlayer is 1, so (m_CurPlayer + 1) % 2 is always
                // player 0 here. Card 32 moves before CalcGameResult, so the result counts the
                // move.
                if (this.m_CurPlayer == 1)
                    if (this.m_Player[this.m_CurPlayer].GetCardCount(8) >= 10)
                        if (this.m_Player[(this.m_CurPlayer + 1) % 2].GetCardRelativeIndex(6, 32) > -1) {
                            int get_curEnemyClearCount = this.m_Player[(this.m_CurPlayer + 1) % 2].GetCardCount(8);
                            // Only an opponent kind-8 count of 1 to 7 triggers the move; 0 or 8
                            // and above leave the cards alone.
                            if (get_curEnemyClearCount > 0 && get_curEnemyClearCount < 8) {
                                this.m_Player[(this.m_CurPlayer + 1) % 2].SetGetCard(32, 1);
                                this.m_Player[(this.m_CurPlayer + 1) % 2].CardDelete_Kind(6, 32);
                            }
                        }
                Applet.itemBox.StageEnd();
                this.bViewBoard = false;
                this.viewResultQuest = false;
                this.gameResult_ex = 0;
                this.result_step = 0;
                CalcGameResult();
                EnemyEndApply();
                // The banner needs money left on both sides.
                if (CharacterManager.pChar_enemy.charInfo.GetMoney() > 0L && CharacterManager.defaultHeroData.GetMoney() > 0L)
                    Applet.netManager.adControl.ShowBannerAll();
                break;
        }
        SetAutoPlayInterface();
        TouchSetting(0, 0);
    }

    public void EnemyEndApply() {
        GameChar heroCha = this.m_Player[0].gameCha;
        GameChar enemyCha = this.m_Player[1].gameCha;
        // Slots are cleared so the result images below land in empty slots.
        TempImageDeleteAll();
        // && binds tighter than ||, so bForceResult_mission forces the mission reward in any
        // thema, while a real mission clear counts only in thema 3.
        if (this.thema == 3 && Applet.gosMission.CheckMissionClear() > 0 || this.bForceResult_mission) {
            Applet.gosMission.SetSuccess((short) 1);
            Applet.tempCompensation.Set(4, 0, Applet.gosMission.GetReward());
            Applet.tempCompensation.Apply(false, true);
            Applet.tempString = "\ub2e8\ud310\ubbf8\uc158 \uc131\uacf5 - " + Applet.tempCompensation.ToString(1);
            Applet.AddNoticeString(Applet.tempString, 4);
            Applet.SaveFile(19, 0, 0);
        }
        // A broke enemy always levels the hero up. The stage advances, saves and resets the CData
        // indices only while below that thema's ThemaStageMax; at the max, only the level changes.
        if (enemyCha.charInfo.GetMoney() <= 0L) {
            CharacterManager.defaultHeroData.m_Level++;
            int cur_stg_thema = Applet.themaManager.GetCurThema();
            int stage = Applet.themaManager.GetData(cur_stg_thema, 0);
            if (stage < ThemaManager.ThemaStageMax[cur_stg_thema]) {
                stage++;
                Applet.themaManager.SetData(cur_stg_thema, 0, stage);
                Applet.SaveFile(20, cur_stg_thema, 0);
                switch (cur_stg_thema) {
                    case 0:
                    case 1:
                        // stage was already advanced, so this compares the previous stage
                        if (stage < ThemaManager.ThemaStageMax[cur_stg_thema]) this.pictureOffsetX = Graph.lcd_w;
                        break;
                    case 3:
                        // The message embeds stage and stage + 1, after the advance; for example,
                        // an advanced stage 4 gives 4 and 5.
                        Applet.tempString = "\uc0c1\ub300\ub97c \uc62c\uc778\uc2dc\ucf1c " + stage + "\ub808\ubca8\uc5d0\uc11c " + (stage + 1) + "\ub808\ubca8\ub85c \ub808\ubca8\uc5c5\ud588\uc2b5\ub2c8\ub2e4.";
                        Applet.AddLineString(Applet.tempString, Graph.lcd_cw, 250, 4, 180);
                        break;
                }
                Applet.SetCDataIndex(21, 0);
                Applet.SetCDataIndex(22, 0);
                Applet.SetCDataIndex(23, 0);
            }
        } else {
            // Only a winning hero against a solvent enemy gets coins, 2 per go; for example, 3
            // goes gives 6. Thema 2 uses the aqua scene, the rest use anim.
            if (this.m_Winner == 0)
                if (this.thema == 2) {
                    Applet.sceneControl_aqua.CoinGenerate(0, -30, this.m_Player[0].m_GoCnt * 2);
                } else {
                    Applet.sceneControl_anim.CoinGenerate(0, -30, this.m_Player[0].m_GoCnt * 2);
                }
        }
        Applet.SaveFile(2, 0, 0);
        Applet.SaveFile(15, 0, 0);
        Applet.SaveFile(4, 0, 0);
        Applet.SaveFile(4, enemyCha.cha_kind, 0);
        Applet.SaveFile(14, 0, 0);
        Applet.SaveFile(20, Applet.themaManager.GetCurThema(), CharacterManager.curEnemyIndex);
        int hero_face;
        int enemy_face;
        // && binds tighter than ||: the hero gets face 1 and the enemy face 2 when the enemy is
        // broke, or when the hero still has money and won; every other outcome gives the hero 3
        // and the enemy 1.
        if (enemyCha.charInfo.GetMoney() <= 0L || heroCha.charInfo.GetMoney() > 0L && this.m_Winner == 0) {
            hero_face = 1;
            enemy_face = 2;
        } else {
            hero_face = 3;
            enemy_face = 1;
        }
        this.m_Player[0].m_Face = hero_face;
        this.m_Player[1].m_Face = enemy_face;
        CharacterManager.ChangeCharFaceControl(this.m_Player[0].gameCha.cha_kind, this.m_Player[0].m_Face, 5000, false, 0);
        CharacterManager.ChangeCharFaceControl(this.m_Player[1].gameCha.cha_kind, this.m_Player[1].m_Face, 5000, false, 1);
        this.imgTemp_play[1] = ClbLoader.CreateImage(5028, 15, 0);
        this.imgTemp_play[2] = ClbLoader.CreateImage(5401, 15, 0);
        this.imgTemp_play[3] = ClbLoader.CreateImage(5400, 15, 0);
        this.imgTemp_play[4] = ClbLoader.CreateImage(5414, 15, 0);
        // pictureOffsetX is set nonzero only in the thema 0/1 stage-advance branch. Slot 11 gets
        // the current stage picture and slot 10 the previous one.
        if (this.pictureOffsetX != 0) {
            int cur_stg = Applet.themaManager.GetCurThema();
            int stage = Applet.themaManager.GetData(cur_stg, 0);
            int rid = Applet.themaManager.GetRidByPos(cur_stg, stage);
            this.imgTemp_play[11] = ClbLoader.CreateImage(rid, 0, 0);
            // Clamping keeps stage - 1 at 0 or above; stage 0 loads position 0 into both slots.
            if (stage < 1) stage = 1;
            rid = Applet.themaManager.GetRidByPos(cur_stg, stage - 1);
            this.imgTemp_play[10] = ClbLoader.CreateImage(rid, 0, 0);
            this.imgTemp_play[12] = ClbLoader.CreateImage(5417, 0, 0);
            GameMain.SetVoiceSound(this.m_Player[1].gameCha.m_style, 9, 0, 0L, 0L);
        }
        Sound.SetEf(2, 0);
    }

    public void ChangePlayState_Check(int newState) {
        // A negative state is ignored, and repeating the current state does not restart it.
        if (newState < 0) return;
        if (newState == this.m_PlayState) return;
        ChangePlayState(newState);
    }

	public boolean ChangePlayState( int flag) {
	    GamePlayer user = m_Player[m_CurPlayer];

		// This switch runs on the state being left, before it is overwritten. Leaving 27 resets
		// the turn-up card to 100, and leaving 50 hides the banner that entering 50 may have
		// shown.
		switch (m_PlayState) {
			case 27:
				m_TurnupCard = 100;
				m_TurnupState = flag;
				break;
			case 50:
				Applet.netManager.adControl.HideBannerAd();
				break;
		}

		// The previous state must be saved before m_PlayState is replaced.
		m_BeforeState = m_PlayState;
		m_PlayState = flag;
		m_tick_state = 0;
		m_bForceNextState = false;
		// Temporary images are released here, before the cases below load new ones into
		// imgTemp_play.
		TempImageDeleteAll();
		Applet.autoPlayControl.CancelNextInput();
		switch ( flag )
		{
			case 0:
				gameProStep = 1;
				break;

			case 3:
				SetAniEvent(m_CurPlayer, 62, (int)( user.m_BombFlag+user.m_ThreeFlag+user.m_KissFlag+user.m_EqualFlag+user.m_AllFlag+user.m_BonusFlag+user.m_SpecialPeeTakeFlag), 0, 0 );
				break;

			case 4:
				SetAniEvent(m_CurPlayer, 66, 0, 0, 0);
				break;
			case 5:
				SetAniEvent(m_CurPlayer, 64, 0, 0, 0);
				break;

			case 6:
				// The flag total is consumed once here and then cleared. m_SelfThreeFlag is
				// cleared even though it is not part of the sum.
				PY_GetBloodCard ( user.m_BombFlag + user.m_ThreeFlag + user.m_KissFlag + user.m_EqualFlag + user.m_AllFlag + user.m_BonusFlag + user.m_SpecialPeeTakeFlag);
				SetTakeCardInitPosition(user, 0);

				user.m_BombFlag    = 0;
				user.m_ThreeFlag   = 0;
				user.m_KissFlag    = 0;
				user.m_EqualFlag = 0;
				user.m_AllFlag     = 0;
				user.m_BonusFlag  = 0;
				user.m_SelfThreeFlag = 0;
				user.m_SpecialPeeTakeFlag = 0;
				break;

			case 8:
				SetAniEvent(m_CurPlayer, 65, m_TakeCardKind, 0, 0);
				break;
			case 9:
				SetAniEvent(m_CurPlayer, 66, 0, 0, 0);
				break;
			case 10:
				int makecnt = 0;
				// Kind 4 takes m_TakeCardCount cards and every other kind takes one. Kinds 4 and 8
				// go through PY_GetBloodCard, the rest through PY_TakeCard.
				if(m_TakeCardKind == 4){
					makecnt = m_TakeCardCount;
				}else{
					makecnt = 1;
				}
				if(m_TakeCardKind == 4 || m_TakeCardKind == 8){
					PY_GetBloodCard(makecnt);
					SetTakeCardInitPosition(user, 0);
				}else{
					for (int i=0; i<makecnt; i++) {
						PY_TakeCard(m_TakeCardKind);
					}
					SetTakeCardInitPosition(user, 1);
				}
				break;

			case 15:
				if ( m_CurPlayer == 0 )
				{
					TouchSetting( 0, 0 );
					UserChangeCard();
				}
				if ( thema == 3 )
					Applet.gosMission.CheckMissionModeState();
				break;

			case 21:
				SetAniEvent(m_CurPlayer, 54, 0, 0, 0);
				break;
			case 22:
				CharacterManager.ChangeCharFaceControl(m_Player[m_CurPlayer].gameCha.cha_kind, 1, 30, false, m_CurPlayer);
				if(m_CurPlayer==0) {
					if(thema==2) {
						Applet.sceneControl_aqua.CoinGenerate(0,-30,1);
					}else{
						Applet.sceneControl_anim.CoinGenerate(0,-30,1);
					}
				}
				break;

			case 27:
				if ( PY_DifficultyTurnMix() < 0 && m_CurPlayer == 0 )
				{
					PY_UserHelpAfter ( );
				}
				break;

			case 40:
				GOSTOP_CheckPickup ();
				if ( bServiceCardTakePee )
				{
					// m_PickupCount is used as the last filled index and counts down to 0
					// inclusive. A negative value means nothing was picked up, which is also the
					// test in state 41.
					for ( int i = m_PickupCount; i >= 0; i-- ) {
						if ( user.m_PicCard[i]>=48 &&  user.m_PicCard[i]<=51) {
							user.m_BonusFlag++;
						}
					}
				}
				// The gauge rises by one for each held card among the five GwangCardIndex entries
				// and cards 32, 41, 47 and 48 to 51.
				int kwang = 0;
				for ( int i = 0 ; i < 5; i++ )
				{
					if ( user.CheckPickupCard(GwangCardIndex[i]) )
						kwang++;
				}

				//안쪽에서 계산후 한번에 애니메이션 처리한다.
				if ( user.CheckPickupCard(32) )kwang++;
				if ( user.CheckPickupCard(41) )kwang++;
				if ( user.CheckPickupCard(47) )kwang++;
				if ( user.CheckPickupCard(48) )kwang++;
				if ( user.CheckPickupCard(49) )kwang++;
				if ( user.CheckPickupCard(50) )kwang++;
				if ( user.CheckPickupCard(51) )kwang++;

				if(kwang>0){
					PushDrawGageIncrease(kwang);
				}
				break;
			case 41:
				if ( m_PickupCount < 0 && user.m_MkCk[6] == 0 )
				{
					SetAniEvent(m_CurPlayer, 50, 0, 0, 0);
				}
				user.m_MkCk[6] = 0;

				break;
			case 42:
				user.m_AllFlag = 1;
				user.clearAllCnt ++;
				SetAniEvent(m_CurPlayer, 81, 0, 0, 0);
				if(m_CurPlayer==0) {
					if(thema==2) {
						Applet.sceneControl_aqua.CoinGenerate(0,-30,1);
					}else{
						Applet.sceneControl_anim.CoinGenerate(0,-30,1);
					}
				}
				break;

			case 45:
				bTwoSelect = false;
				//퀘스트 성공인가 확인
				if ( thema == 3 && ( Applet.gosQuest.CheckQuestScore(m_CurPlayer) >= 2 || bForceResult_quest ) )
				{
					ChangeProcessState(56);
					return true;
				}

				if ( Applet.dayQuest.UpdateResult() > 0 )
				{
					ChangeProcessState(53);
					return true;
				}

				if ( Applet.stepQuest.CheckQuestScore() > 0 )
				{
					ChangeProcessState(54);
					return true;
				}

				ChangeProcessState(60);
				break;

			case 50:
			case 51:
			case 52:
			case 53:
				bTwoSelect = false;
				if ( flag == 50 )
				{
					CheckScoreMoney ( 1 );
					if ( m_PlayCount >= playTurnMaxCount )
					{
						// The nested call has already done the full transition to 82, including
						// CheckScoreMoney(0) and SetAutoPlayInterface, so this pass returns at
						// once.
						ChangePlayState( 82 );
						return true;
					}
					if ( user.m_GoCnt > 2
							&& m_Player[1].m_VScore < 3
							&& ( (m_TurnScore > 100 && ClbUtil.Rand(200) < m_TurnScore )
									|| ( m_TurnMoney > (m_Player[1].gameCha.charInfo.GetMoney()/4) ) ) )
					{
						GameMain.SetVoiceSound ( m_Player[1].gameCha.m_style, 5, 0, 0L, 0L );
					}
					//배너 출력 조건
					int bannerCnt = fbrconfig.getGOSTOP_BANNER_CNT();
					// The banner shows only when the go count is below the configured count and
					// cleared stages exceed the configured minimum.
					if ( user.m_GoCnt < bannerCnt )
					{
						int bannerNotPos = fbrconfig.getBANNER_NOT_POS();
						if ( Applet.themaManager.GetStageClearCntAll() > bannerNotPos )
						{
							Applet.netManager.adControl.ShowBannerAll();
						}
					}
				}
				bViewBoard = false;
				if ( flag == 50 )
				{
					imgTemp_play[1] = ClbLoader.CreateImage(5004, 15, 0);
					imgTemp_play[6] = ClbLoader.CreateImage(5026, 15, 0);
				}
				else
				{
					imgTemp_play[1] = ClbLoader.CreateImage(5004, 15, 0);
					if ( flag == 53 )
					{
						imgTemp_play[2] = ClbLoader.CreateImage(5005, 0, 0);
					}
				}
				TouchSetting( 0, 0 );
				Sound.SetEf(12, 0);
				break;

			case 57:
				CheckScoreMoney ( 1 );
				if ( m_PlayCount >= playTurnMaxCount )
				{
					ChangePlayState( 82 );
					return true;
				}
				break;

			case 55:
			case 56:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 65:
			case 66:
			case 67:
			case 68:
			case 80:
			case 81:
			case 82:
			case 93:
			{
				int curPlayer = m_CurPlayer;
				if ( flag == 81 || flag == 82 )
				{
					CheckScoreMoney ( 0 );
				}

				// 상태별 애니메이션 이벤트와 표정 변화값
				int aniEvent = 53;
				int faceKind = 1;
				int faceValue = -60;
				// By this point m_PlayState already equals flag, so this switch picks the
				// animation and face change for the state being entered. 81 and 82 keep the
				// defaults 53 and -60, while 61 and 93 fall to default and get neither.
				switch(m_PlayState){
					case 55:
						aniEvent = 51;
						faceValue = -40;
						break;
					case 56:
						aniEvent = 56;
						faceKind = 0;
						faceValue = 0;
						break;
					case 58:
						aniEvent = 68;
						faceValue = -40;
						break;
					case 59:
						aniEvent = 69;
						faceValue = -50;
						break;
					case 60:
						aniEvent = 70;
						break;
					case 62:
						aniEvent = 84;
						faceValue = -40;
						break;
					case 65:
						aniEvent = 71;
						faceValue = -40;
						break;
					case 66:
						aniEvent = 72;
						faceValue = -40;
						break;
					case 67:
						aniEvent = 73;
						faceValue = -40;
						break;
					case 68:
						aniEvent = 74;
						faceValue = -40;
						break;
					case 80:
						aniEvent = 52;
						break;
					case 81:
					case 82:
						break;
					default:
						aniEvent = 0;
						faceKind = 0;
						faceValue = 0;
						break;
				}
				if ( aniEvent > 0 )
				{
					SetAniEvent(curPlayer, aniEvent, 0, 0, 0);
					if ( faceKind > 0 && faceValue != 0 )
					{
						CharacterManager.ChangeCharFaceControl(m_Player[m_CurPlayer].gameCha.cha_kind, faceKind, cons.ABS(faceValue), false, m_CurPlayer);
					}
				}

				if(m_CurPlayer == 0) {
					int coin = 0;
					switch(m_PlayState){
						case 58:
							coin = 3;
							break;
						case 59:
							coin = 4;
							break;
						case 60:
							coin = 15;
							break;
						case 62:
							coin = 10;
							break;
						case 65:
							coin = 5;
							break;
						case 66:
						case 67:
						case 68:
							coin = 3;
							break;
						case 80:
							// With zero go calls, no coins are generated.
							coin = m_Player[0].m_GoCnt;
							break;
						default:
							break;
					}
					if(coin>0){
						if(thema==2) {
							Applet.sceneControl_aqua.CoinGenerate(0,-30,coin);
						}else{
							Applet.sceneControl_anim.CoinGenerate(0,-30,coin);
						}
					}
				}

				int coin_face_change_num = 0;
				switch(m_PlayState){
					case 58:
					case 59:
					case 60:
					case 62:
					case 65:
					case 66:
					case 67:
					case 68:
					case 80:
						coin_face_change_num = 2;
						break;
					default:
						break;
				}
				if(coin_face_change_num > 0){
					GameMain.sceneChar.ChangeState(curPlayer!=0?7:2, 0L);
				}
				break;
			}

			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
				// States 69 to 73 map to m_Emergency index 0 to 4.
				user.m_Emergency[flag - 69] = 1;
				CharacterManager.charControlEne.ChangeCharFace(m_Player[1].gameCha.cha_kind, m_CurPlayer != 0 ? 1 : 2, 30, false);
				// m_PlayState equals flag here, so states 69 to 73 play animations 57 to 61.
				SetAniEvent(m_CurPlayer, m_PlayState + 57 - 69, 0, 0, 0);
				break;
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
				// States 74 to 78 map to index 0 to 4 of the other player's m_Emergency. The
				// nested call then moves to 44, so m_BeforeState ends up as the 74 to 78 state and
				// SetAutoPlayInterface runs twice.
				user.OtherPlayer.m_Emergency[flag - 74] = -8;
				CharacterManager.charControlEne.ChangeCharFace(m_Player[1].gameCha.cha_kind, m_CurPlayer != 0 ? 1 : 2, 30, false);
				ChangePlayState(44);
				break;

			case 83:
				m_NogameCnt++;
				// The count is capped at 3.
				if ( m_NogameCnt > 3 )
					m_NogameCnt = 3;
				m_GameForceStop = 0;
				Applet.SaveFile(1, 0, 0 ) ;
				Applet.SaveFile(2, 0, 0);
				Applet.SaveFile(15, 0, 0);
	            Applet.SaveFile(4, CharacterManager.defaultHeroIndex, 0 ) ;
	            SetAniEvent(m_CurPlayer, 86, 0, 0, 0);
				break;

			case 90:
				CharacterManager.ChangeCharFaceControl(m_Player[m_CurPlayer].gameCha.cha_kind, 1, 40, false, m_CurPlayer);
				SetAniEvent(m_CurPlayer, 55, 0, 0, 0);
				break;

			case 94:
			case 103:
				SetAniEvent(m_CurPlayer, 62, 1, 0, 0);
				break;
			case 95:
			case 104:
				PY_GetBloodCard(1);
				SetTakeCardInitPosition(user, 0);
				break;
			default:
				break;
		}	

		SetAutoPlayInterface( );

		return true;
	}

	public boolean SetPlayerFocus() {
		m_Player[m_CurPlayer].MyOrderInit();
	    // Both hands are sorted, not only the focused player's.
	    m_Player[0].MyCardSort();
	    m_Player[1].MyCardSort();
	    
	    return true;
	}

	public void SetAutoPlayInterface()
	{
		switch( m_CurrentPro )
		{
			case 50:
				{
					// Auto play answers only for player 0's turn.
					if(m_CurPlayer != 0 )
						break;
					switch(m_PlayState)
					{
						case 15:
							{
								m_Player[ 0 ].MyCardStateSet( m_GameCard , cardMaxCount , (byte)m_CardCur );
								int sel = m_Player[ 0 ].GetComPlayCard( m_Player[ 1 ] , m_BCard , 12 );
								// With exactly 10 cards in hand, the tenth card (sel 9) is sent as
								// input 0 instead of 10. Otherwise sel maps to sel + 1, e.g. sel 0
								// gives 1 and sel 8 gives 9.
								if( pPy.m_CardCount == 10 && sel == 9){
									Applet.autoPlayControl.PrepareNextInput( 0 , 0, m_CurrentPro, m_PlayState); 
								}else{
									Applet.autoPlayControl.PrepareNextInput( sel + 1 , 0, m_CurrentPro, m_PlayState); 
								}
							}
							break;
							
						case 53:
							{
								Applet.autoPlayControl.PrepareNextInput( 15 , 0, m_CurrentPro, m_PlayState); 
							}
							break;
							
						case 51:
						case 52:
							{
								// Input 14 picks the first of the two offered cards, and 15 picks
								// the second.
								if( pPy.ComSelectCardByTwo( m_Player[ ( m_CurPlayer + 1 ) % 2 ] , pPy.m_ChoCard[ 0 ] , pPy.m_ChoCard[ 1 ] ) == pPy.m_ChoCard[ 0 ] )
								{
									Applet.autoPlayControl.PrepareNextInput( 14 , 0, m_CurrentPro, m_PlayState); 
								}else{
									Applet.autoPlayControl.PrepareNextInput( 15 , 0, m_CurrentPro, m_PlayState); 
								}	
							}
							break;
							
						case 50:
							// Input 14 is sent when PY_GetComGoStop(1) returns 0, and 15
							// otherwise.
							if( PY_GetComGoStop( 1 ) == 0 )
							{
								Applet.autoPlayControl.PrepareNextInput( 14 , 0, m_CurrentPro, m_PlayState); 
							}else{
								Applet.autoPlayControl.PrepareNextInput( 15 , 0, m_CurrentPro, m_PlayState); 
							}
							
							break;
					}

				}
				break;
				
			case 45:
				Applet.autoPlayControl.PrepareNextInput(17, 0, m_CurrentPro, 0);
				break;
			
			case 41:
			case 53:
			case 54:
			case 55:
			case 56:
			case 60:
				Applet.autoPlayControl.PrepareNextInput(16, 0, m_CurrentPro, 0);
				break;
		}
	}

	public void GOSTOP_PlayControl()
	{
		GamePlayer pGamePlayy = m_Player[ m_CurPlayer ];

		m_tick_state++;
		m_CardFlashTick++;

		// While a delay runs, nothing else advances except the tick counters above. m_NextState is
		// applied on the frame the delay reaches 0.
		if( m_delay_state_out > 0 )
		{
			m_delay_state_out--;
			if( m_delay_state_out == 0 )
			{
				ChangePlayState_Check( m_NextState );
			}
			return;
		}

		// After itemUse_Step is reset to 0, play is held for 8 frames before the state machine
		// runs.
		if( itemUse_Step == 0)
		{
			itemUse_tick++;
			if( itemUse_tick > 7 )
			{
				itemUse_Step = 1;
				itemUse_tick = 0;
			}
			return;
		}

		if( cardSendMoveState == 1 )Update_CardSendMove();

		// A pending service turnup takes the whole frame and blocks the play states.
		if( bServiceTurnupTakeCard > 0 )
		{
			ServiceTurnupTakeCard();
			return;
		}

		if( cardStrikeState == 1 )
		{
			// The strike state returns to -1 idle as soon as the touch is released.
			if( TouchScreen.bTouch == false ) cardStrikeState = -1;
		}

		switch( m_PlayState )
		{
		case 0:
		case 1:
		case 2:
			ChangePlayState_Check( GOSTOP_ControlStart() );
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 94:
		case 95:
		case 96:
		case 103:
		case 104:
		case 105:
			ChangePlayState_Check( GOSTOP_ControlTakePee() );
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			ChangePlayState_Check( GOSTOP_ControlTakeCard() );
			break;
		case 13:
			if( SetPlayerFocus() )
			{
				// Only the first turn branches on m_Mission[9]; later turns go straight to card
				// selection.
				if( m_PlayCount == 0 )
				{
					if( m_Mission[ 9 ] == 0 )
					{
						ChangeProcessState( 41 );
					}else{
						ChangeNextProPush( 50 );
						ChangePlayState( 0 );
					}
				}else{
					ChangePlayState( 15 );
				}
			}
			userSleepTick = 0;
			bCardSelectPrepareOk = false;
			break;
		case 14:
			// With playTurnMaxCount 18, the round goes to state 83 once 19 turns have been
			// counted.
			if( m_PlayCount >= playTurnMaxCount + 1 )
			{
				ChangePlayState( 83 );
				break;
			}

			// This runs only for player 1 and only once per game, guarded by bAsk_10_pee. It
			// applies when card 32 is held under kind 6.
			if( m_CurPlayer == 1 
					&& !m_Player[m_CurPlayer].bAsk_10_pee 
					                           && m_Player[m_CurPlayer].GetCardRelativeIndex( 6, 32 ) > -1 )
			{
				m_Player[m_CurPlayer].bAsk_10_pee = true;
				m_Player[m_CurPlayer].SetGetCard( 32, 1 );
				m_Player[m_CurPlayer].CardDelete_Kind( 6, 32 );
				m_Player[m_CurPlayer].GetScore( 255 );
			}
			m_PlayCount++;
			m_Player[m_CurPlayer].m_MyOrder = 0;
			// Turns alternate between the two players, and m_MyOrder marks which one is active.
			m_CurPlayer = ( m_CurPlayer + 1 ) % 2;
			m_Player[m_CurPlayer].m_MyOrder = 1;
			ChangePlayState( 13 );
			BC_UiCardMoveSort();
			break;

		case 15:
			{
				// While a power item is being applied, card selection waits.
				if( powerItemApply != -1 )
				{
					PowerItemApply();
					break;
				}
				int pitem = PowerItemUseCheck();
				if( pitem != -1 )
				{
					powerItemApply = pitem;
					
				}else{

					ChangePlayState_Check( GOSTOP_ControlCardSelect() );
					userSleepTick++;
					// Kept bounded so the counter never overflows.
					if( userSleepTick > 1000 )userSleepTick = 0;				
					bCardSelectPrepareOk = true;
				}
			}break;
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
			// The choice state is stored on the player before the handler reads it.
			pGamePlayy.m_PlayState_Choice = m_PlayState;
			ChangePlayState_Check( GOSTOP_ControlChoice() );
			break;
		case 26:
			ChangePlayState_Check( GOSTOP_ControlThrow() );
			break;
		case 27:
			ChangePlayState_Check( GOSTOP_CheckTurnup() );
			break;
		case 28:
			ChangePlayState_Check( GOSTOP_ControlTurnup_End() );
			break;
		case 29:
			ChangePlayState_Check( GOSTOP_ControlTurnUpThrow() );
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 48:
			pGamePlayy.m_PlayState_Turnup = m_PlayState;
			ChangePlayState_Check( GOSTOP_ControlTurnup() );
			break;
		case 40:
		case 41:
		case 42:
			ChangePlayState_Check( GOSTOP_ControlPickup() );
			break;
		case 43:
			ChangePlayState( 44 );
			break;
		case 44:
			ChangePlayState_Check( GOSTOP_ControlCalculation( 0 ) );
			break;
		case 50:
		case 51:
		case 52:
		case 53:
			ChangePlayState_Check( GOSTOP_ControlMessage() );
			break;			
		case 54:
			ChangeProcessState( 1 );
			break;
		case 55:
		case 56:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 80:
		case 81:
		case 82:
		case 83:
		case 87:
		case 88:
		case 89:
		case 90:
		case 93:
			ChangePlayState_Check( GOSTOP_ControlEvent() );
			break;

		case 57:
		case 79:
			ChangePlayState_Check( GOSTOP_ControlGoOrStop() );
			break;
		}
	}

	/**
	 * The board layout depends on sceneVisual, so positions are recomputed before the background
	 * is rebuilt.
	 */
	public void ChangeSceneVisual( int _visual )
	{
		CharacterManager.defaultHeroData.sceneVisual = (byte)_visual;
		GOSTOP_SetBoardStyle();
		Applet.m_BackImage_kind = -1;
		Applet.MakeBackImage( 1, 0, 0 );
		Applet.TouchSetting( 0, 0 );
	}

	public void ChangePictureVisual( int _visual )
	{
		CharacterManager.defaultHeroData.pictureVisual = (byte)_visual;
		GOSTOP_SetBoardStyle();
		Applet.m_BackImage_kind = -1;
		Applet.MakeBackImage( 1, 0, 0 );
		Applet.TouchSetting( 0, 0 );
	}

	public void initData()
	{
		int i = 0;
		thema = Applet.themaManager.GetCurThema();

		// Each player keeps a link to the other, which both need set before play.
		m_Player[ 0 ].init( this, CardValue, CharacterManager.pChar_hero, 0 );
		m_Player[ 1 ].init( this, CardValue, CharacterManager.pChar_enemy, 1 );

		m_Player[ 0 ].OtherPlayer = m_Player[ 1 ];
		m_Player[ 1 ].OtherPlayer = m_Player[ 0 ];

		for( i = 0; i < 12; i++ )
		{
			m_BCard[ i ].init();
		}

		m_BigCard.init();

		gameEvent.init();

		InitAiData();

		m_GameFocus = 0;
		m_Winner = 0;
		InitCardGive();

		m_TurnMoney = 0;
		m_TurnScore = 0;
		m_DefMoney = 1;
		m_NogameCnt = 0;
		m_PushCnt = 0;
		m_GameForceStop = 0;

		m_calcStraightWin = 1;
		m_StraightWin = 0;
		m_BeforeWinner = 0;
		straightLose = 0;
		bServiceCardTakePee = true;
		specialClothTakePeeKind = -1;

		pushPerMulty = 2;
		pushMaxNum = 3;

		for( i = 0; i < 2; i++ )
		{
			touchArea_pos_x[ i ] = touchArea_pos_y[ i ] = 0;
		}

		m_DefMoney = CharacterManager.GetCurGostopDefMoney();
	}

	public void SetBoardPosition()
	{
		// BLANKET_POS_Y holds offsets from the screen bottom. With lcd_h 1280, QY[1] = 252 and
		// QY[5] = 252 + 630/2 = 567.
		QY[ 1 ] = Graph.lcd_h + BLANKET_POS_Y[ 1 ];
		QY[ 2 ] = Graph.lcd_h + BLANKET_POS_Y[ 2 ] + 3;
		QY[ 3 ] = Graph.lcd_h + BLANKET_POS_Y[ 3 ];
		QY[ 0 ] = Graph.lcd_h + BLANKET_POS_Y[ 0 ] + 3;

		QY[ 5 ] = Graph.lcd_h + BLANKET_POS_Y[ 1 ] + ( BLANKET_RANGE_Y[ 1 ] >> 1 );
		QY[ 6 ] = QY[ 0 ];
		QY[ 7 ] = QY[ 2 ];
		QY[ 8 ] = QY[ 3 ];
		QY[ 9 ] = QY[ 5 ];

		QY[ 10 ] = QY[ 0 ] + ( BLANKET_RANGE_Y[ 0 ] / 2 );
		QY[ 11 ] = QY[ 2 ] + ( BLANKET_RANGE_Y[ 2 ] / 2 );

		QY[ 15 ] = QY[ 1 ];

		// Only rows 0 and 1 move down 150. QY[6], QY[9] and QY[15] were copied before the shift,
		// so they are copied again here. With lcd_h 1280, QY[1] = 402 and QY[5] = 402 + (630 -
		// 150)/2 = 642.
		if( CharacterManager.defaultHeroData.sceneVisual != 0 || thema == 3 )
		{
			QY[ 1 ] += 150;
			QY[ 0 ] += 150;

			QY[ 5 ] = QY[ 1 ] + ( BLANKET_RANGE_Y[ 1 ] - 150 ) / 2;
			QY[ 6 ] = QY[ 0 ];
			QY[ 9 ] = QY[ 5 ];
			QY[ 10 ] = QY[ 0 ] + ( BLANKET_RANGE_Y[ 0 ] ) / 2;
			QY[ 15 ] = QY[ 1 ];
		}
	}

	public void GOSTOP_SetBoardStyle()
	{
		SetBoardPosition();

		ST_BNx = Graph.lcd_cw ; 
		hasCardPosX = CARD_START_X;
		hasCardPosY = QY[ 3 ];

		ST_BNy = QY[ 5 ] + 5;

		// This condition is the reverse of the shifted-layout test in SetBoardPosition, so both
		// must change together. Here the 12 piles form a grid at x offsets 0, ±140 and ±280 and y
		// offsets ±90 and ±180 around the board centre.
		if (CharacterManager.defaultHeroData.sceneVisual == 0 && thema != 3)
		{
			ST_BNy = QY[ 5 ] + 8;
			m_BCard[ 0 ].x = ST_BNx + 140 ;
			m_BCard[ 1 ].x = ST_BNx + 140 ;
			m_BCard[ 2 ].x = ST_BNx - 140 + 10 ;
			m_BCard[ 3 ].x = ST_BNx - 140 + 10 ;

			m_BCard[ 0 ].y = ST_BNy - 90;
			m_BCard[ 1 ].y = ST_BNy + 90 ;
			m_BCard[ 2 ].y = ST_BNy - 90;
			m_BCard[ 3 ].y = ST_BNy + 90 ;

			m_BCard[ 4 ].x = ST_BNx + 280 ;
			m_BCard[ 5 ].x = ST_BNx - 280 + 20 ;

			m_BCard[ 4 ].y = ST_BNy ;
			m_BCard[ 5 ].y = ST_BNy ;

			m_BCard[ 6 ].x = ST_BNx + 280 ;
			m_BCard[ 7 ].x = ST_BNx - 280 + 20 ;

			m_BCard[ 6 ].y = ST_BNy + 180 ;
			m_BCard[ 7 ].y =  ST_BNy + 180 ;

			m_BCard[ 8 ].x = ST_BNx + 280 ;
			m_BCard[ 9 ].x = ST_BNx - 280 + 15 ;

			m_BCard[ 8 ].y = ST_BNy - 180 ;
			m_BCard[ 9 ].y =  ST_BNy - 180 ;

			m_BCard[ 10 ].x = ST_BNx ;
			m_BCard[ 11 ].x = ST_BNx ;

			m_BCard[ 10 ].y = ST_BNy - 190 ;
			m_BCard[ 11 ].y = ST_BNy + 195 ;
		}
		else
		{
			ST_BNy = QY[ 5 ] + 8;

			m_BCard[ 0 ].x = ST_BNx + 140 ;
			m_BCard[ 1 ].x = ST_BNx + 140 ;
			m_BCard[ 2 ].x = ST_BNx - 140 + 10 ;
			m_BCard[ 3 ].x = ST_BNx - 140 + 10 ;

			m_BCard[ 0 ].y = ST_BNy - 90;
			m_BCard[ 1 ].y = ST_BNy + 90 ;
			m_BCard[ 2 ].y = ST_BNy - 90;
			m_BCard[ 3 ].y = ST_BNy + 90 ;

			m_BCard[ 4 ].x = ST_BNx + 280 ;
			m_BCard[ 5 ].x = ST_BNx + 280 ;

			m_BCard[ 6 ].x = ST_BNx - 280 + 20 ;
			m_BCard[ 7 ].x = ST_BNx - 280 + 20 ;

			m_BCard[ 4 ].y = ST_BNy - 90 ;
			m_BCard[ 5 ].y = ST_BNy + 90 ;

			m_BCard[ 6 ].y = ST_BNy + 90 ;
			m_BCard[ 7 ].y = ST_BNy - 90 ;

			m_BCard[ 8 ].x = ST_BNx + 140 + 70;
			m_BCard[ 9 ].x = ST_BNx - 140 - 70 + 15 ;

			m_BCard[ 8 ].y = ST_BNy ;
			m_BCard[ 9 ].y =  ST_BNy ;

			m_BCard[ 10 ].x = ST_BNx + 280 + 70;
			m_BCard[ 11 ].x = ST_BNx - 280 - 70 + 15 ;

			m_BCard[ 10 ].y = ST_BNy ;
			m_BCard[ 11 ].y = ST_BNy ;
			
		}
		
		dumy_x = EQX = ST_BNx;
		dumy_y = EQY = ST_BNy - 20;
		
		// Each pile's back_index matches its slot in m_BCard.
		for( int i = 0; i < 12 ; i++ )m_BCard[ i ].back_index = i;

	}

	public void GOSTOP_InitCard()
	{
		int count, i;
		int card_idx;
		byte temp;

		ClbUtil.MixArray_Byte( m_GameCard, 0, cardMaxCount );
		ClbUtil.MixArray_Byte_NoInit( m_GameCard, 0, cardMaxCount, 2 );

		// The copy is taken right after shuffling, so store_GameCard keeps the order from before
		// PY_LuckyStageInit and the end-of-deck swap.
		ClbUtil.memcpy( m_GameCard, 0, store_GameCard, 0, m_GameCard.length );

		PY_LuckyStageInit(-1);

		m_CardCur = 0;

		for( count = 0; count < 12; count++ )
		{
			for ( i=0; i<8; i++ )
			{
				// All 8 slots of all 12 piles are reset before dealing.
				m_BCard[ count ].backCard[ i ].card = 100;
				m_BCard[ count ].backCard[ i ].scale = 100;
				m_BCard[ count ].backCard[ i ].angle = 0;
				m_BCard[ count ].backCard[ i ].forceAngle = 0;
				m_BCard[ count ].backCard[ i ].forceVec.y = m_BCard[ count ].backCard[ i ].forceVec.x = 0;
				m_BCard[ count ].backCard[ i ].off_x = 0;
				m_BCard[ count ].backCard[ i ].off_y = 0;
			}
		}

		// swap a special card at the end of the deck with a random one until a normal card lies there
		for( count = cardMaxCount - 1; count >= cardMaxCount - 2 && m_GameCard[ count ] >= 48; count-- )
		{
			card_idx = ClbUtil.Rand_2( 30, cardMaxCount - 2 );
			temp = m_GameCard[ card_idx ];
			m_GameCard[ card_idx ] = m_GameCard[ count ];
			m_GameCard[ count ] = temp;
			// count++ cancels the loop's count-- so the same slot is checked again, because the
			// card swapped in may also be 48 or above. The loop stops only once both of the last
			// two slots hold values below 48.
			count++;
		}

	}

/*
 * Runs one two-player round as a state machine: each Control method takes m_PlayState and returns
 * the next state, and keeps returning m_PlayState while an animation or card transfer is still
 * running.
 */
	public void GOSTOP_InitMission()
	{
		int i, r, m = 0, s = 0;

		// Clear all 13 slots before filling them, so a slot that no case below sets is left at 0.
		for (i = 0; i < 13; i++)
			m_Mission[i] = 0;
		m_Mission[7] = -1;

		s = ClbUtil.Rand(6);

		r = ClbUtil.Rand(200) + ClbUtil.Rand(100);
		// The order of tests matters: the rare bands (>270, <40) are checked before the wider >220
		// and <100, which would otherwise include them. What is left, 100..220, is split between 3
		// and 2.
		if (r > 270)
			m = 7;
		else if (r < 40)
			m = 6;
		else if (r > 220)
			m = 5;
		else if (r < 100)
			m = 4;
		else
		{
			if (ClbUtil.Rand(100) < 40)
				m = 3;
			else
				m = 2;
		}

		// Only for m of 5..7 is s replaced, by the first item slot with a count of 0 or less,
		// starting the scan at a random slot. j = 5 ends the scan. If every slot holds items, s
		// keeps its random value.
		if (m > 4) {
			i = ClbUtil.Rand(5);
			// 임의의 시작점부터 아이템이 없는 칸을 찾아 그에 맞는 미션 종류를 정한다
			for (int j = 0; j < 5; j++) {

				switch ((j + i) % 5)
				{
				case 0:
					if (Applet.itemBox.GetItemContents(0) <= 0) {
						s = 4;
						j = 5;
					}
					break;
				case 1:
					if (Applet.itemBox.GetItemContents(1) <= 0) {
						s = 3;
						j = 5;
					}
					break;
				case 2:
					if (Applet.itemBox.GetItemContents(2) <= 0) {
						s = 0;
						j = 5;
					}
					break;
				case 3:
					if (Applet.itemBox.GetItemContents(3) <= 0) {
						s = 1;
						j = 5;
					}
					break;
				case 4:
					if (Applet.itemBox.GetItemContents(4) <= 0) {
						s = 2;
						j = 5;
					}
					break;

				}
			}
		}

		m_Mission[6] = s;
		m_Mission[4] = m;

		m_Mission[8] = 3;

		// If s is outside 0..5, slots 0..2 stay 0 from the reset above.
		switch (s)
		{
		case 0:
			m_Mission[0] = 21;
			m_Mission[1] = 33;
			m_Mission[2] = 37;
			break;

		case 1:
			m_Mission[0] = 1;
			m_Mission[1] = 5;
			m_Mission[2] = 9;
			break;

		case 2:
			m_Mission[0] = 13;
			m_Mission[1] = 17;
			m_Mission[2] = 25;
			break;
			
		case 3: 
			m_Mission[0] = 4;
			m_Mission[1] = 12;
			m_Mission[2] = 29;
			break;

		case 4:
			m_Mission[0] = 0;
			m_Mission[1] = 8;
			m_Mission[2] = 28;
			break;

		case 5:
			m_Mission[0] = 32;
			m_Mission[1] = 41;
			m_Mission[2] = 47;
			break;
		}

		m_Mission[3] = 100;
	}

	/**
	 * Must run after GOSTOP_InitCard. Each StageInit deals from m_GameCard at m_CardCur and
	 * returns the advanced cursor. Only player 0 is sorted and marked as the person; 0 means
	 * computer, as tested in GOSTOP_CheckBeforeSelect. m_Winner must be 0 or 1.
	 */
	public void GOSTOP_InitPlayer()
	{
		int i;

		for (i = 0; i < 2; i++)
			m_CardCur = m_Player[i].StageInit(2, m_GameCard, m_CardCur);

		m_Player[0].MyCardSort();
		m_Player[0].m_ComOrPeople = 1;
		m_Player[m_Winner].m_MyOrder = 1;

	}

	public void GOSTOP_StageInit()
	{
		Applet.bGostopPlayStarted = true;

		GOSTOP_InitCard();

		GOSTOP_InitMission();

		GOSTOP_InitPlayer();

		m_GameFocus = 0;

		m_PlayCount = 0;

		// The previous winner leads the new round.
		m_CurPlayer = m_Winner;

		m_tick_state = 0;
		m_PlayState = 13;
		m_TurnupCard = 100;

		m_SoundIndex = -1;

		//넣기동작의 초기화
		InitCardGive();

		m_StrikePower = 0;
		m_CardStrikePower = 0;

		cardSendMoveState = 0;

		gameEvent.bAction = false;

		g_EndFlag = 0;

		m_TurnMoney = 0;
		m_TurnScore = 0;

		bTakeCardMode = false;

		m_GameForceStop = 0;

		gameProStep = 0;

		myCardBottomOffset = 0;

		gameResult_ex = 0;

		viewResultQuest = false;

		// 카드 충돌시 애니메이션 단계
		cardStrikeState = -1;

		userSleepTick = 0;

		STAGEGAGE_DEGREE_CNT = 10;

		bServiceTurnupTakeCard = 0;
		serviceTurnupTakeCardStep = 0;

		// 푸시 플래그..
		if (m_PushCnt < 0)
			m_PushCnt = 0; // 어떤 이유에서든 플래그 초기화 안할경우..

		Applet.itemBox.StageInit(); // 아이템 초기화.
		powerItemApply = -1;

		itemUse_Step = 1;
		itemUse_tick = 0;

		stageMulty = 0;

		missionViewTick = 0;
		missionSuccessTick = 0;

		// Missions and quests are reset only for theme 3.
		if (thema == 3)
		{
			Applet.gosMission.StageInit(); // 미션 초기화.
			Applet.gosQuest.StageInit(); // 퀘스트 초기화.

		}

		m_GameForceStop = 0;

		m_GameForceStop = 1;

		CharacterManager.charControlHero.ChangeCharFace(m_Player[0].gameCha.cha_kind, 0, 1, false);
		CharacterManager.charControlEne.ChangeCharFace(m_Player[1].gameCha.cha_kind, 0, 1, false);

		gameEvent.FreeAll();

		//여기서 bgm 켜준다.
		if (Sound.getCurPlayingIndex(16) != 56)
			Sound.play(56, 0, true, 16);

		// 배너 광고 감추기
		if (Applet.netManager.adControl.CheckBannerVisible())
			Applet.netManager.adControl.HideBannerAd();

		bForceResult_quest = false;
		bForceResult_mission = false;
	}

	/*********************************************************************************************
	 * 초입 설정
	 *********************************************************************************************/
	public int GOSTOP_ControlStart()
	{
		GamePlayer py = m_Player[m_CurPlayer];
		pPy = py;

		int i;

		switch (m_PlayState)
		{
		case 0:
			// Bonus cards dealt face up to the floor go to the leading player. Their slots are set
			// to 100, and their number is kept in m_Temp for state 2 to refill.
			if (PY_Check4Card(m_CurPlayer, 0))
				return 90;

			py.m_Temp = 0;
			for (i = 0; i < 12; i++)
			{
				if ((m_BCard[i].backCard[0].card >= 48)
								&& (m_BCard[i].backCard[0].card < 52))
				{
					py.SetGetCard(m_BCard[i].backCard[0].card,
									0);

					if (m_CurPlayer == 0)
					{
						if (thema == 2)
							Applet.sceneControl_aqua
											.MakeAnimal(m_BCard[i].backCard[0].card / 8);
						else
							Applet.sceneControl_anim
											.MakeAnimal(m_BCard[i].backCard[0].card / 8);
					}

					m_BCard[i].backCard[0].card = 100;
					py.m_Temp++;

					Sound.SetEf(11, 1);
				}
			}

			// After refilling, state 2 returns to state 0, so a refill that turns up another bonus
			// card is caught on the next pass.
			if (py.m_Temp != 0)
			{
				return 2;
			}
			else
			{
				Applet.noticeStringCount = 0;
				BC_BackCardLineup();
				BC_UiCardMoveSort();

				stageMulty = 1; // 초기화.
				// The multiplier is a product, so any factor of 0 makes the whole stage multiplier
				// 0.
				stageMulty *= ClbUtil.GetDoubleXXCnt(m_PushCnt, pushPerMulty, 1); // 푸쉬(교체 및 복구)횟수 중첩.
				stageMulty *= ClbUtil.GetDoubleCnt(m_NogameCnt, 1); // 멈춤 횟수 중첩 계산.
				stageMulty *= m_Player[0].m_itemMulty * m_Player[0].itemMulty_act;
				return 15;
			}

		case 1:
			py.RecordScore(7);
			CheckScoreMoney(1);
			g_EndFlag = 1;
			ChangePlayState(82);
			return m_PlayState;

		case 2:

			for (i = 0; i < 12; i++)
			{
				if (m_BCard[i].backCard[0].card == 100)
				{
					m_BCard[i].backCard[0].card = PY_GetTurnupCard();
					py.m_Temp--;
					if (py.m_Temp <= 0)
						break;
				}
			}

			return 0;
		}

		return m_PlayState;
	}
	//단계제어
	public void ServiceTurnupTakeCard_Start() {

		bServiceTurnupTakeCard = 1;
		serviceTurnupTakeCardStep = 0;
	}

	/**
	 * Called every tick while bServiceTurnupTakeCard is 1. Step 0 draws a card and starts the
	 * big-card animation. Step 1 waits until the animation reports 0, then puts the card into hand
	 * slot m_SelC. Setting m_SelC to 10 points it past hand slots 0..9.
	 */
	public void ServiceTurnupTakeCard() {

		GamePlayer py = m_Player[m_CurPlayer];

		if (serviceTurnupTakeCardStep == 0) {

			py.m_TurCard = PY_GetTurnupCard();
			m_TurnupCard = py.m_TurCard;

			SetBigCard(py.m_TurCard, py.m_SelC, py.m_PlayerNum, 128);
			serviceTurnupTakeCardStep = 1;

			m_BigCard.StartAni(0);

		} else if (serviceTurnupTakeCardStep == 1) {

			if (m_BigCard.Update(m_CurPlayer) == 0) {

				py.m_MyCard[py.m_SelC] = (byte) py.m_TurCard;
				py.m_SelC = 10;
				py.MyCardSort();

				bServiceTurnupTakeCard = 0;
				SetAutoPlayInterface();
			}
		}
	}
	/*********************************************************************************************
	 * 피빼앗기 제어 state 3 ~ 7 근처
	 *********************************************************************************************/
	public int GOSTOP_ControlTakePee()
	{
		GamePlayer py = m_Player[m_CurPlayer];

		int backPeeCount, minus;

		switch (m_PlayState)
		{
		case 3:
			// The number of cards owed by the opponent is the sum of the event flags. State 5 (too
			// few to pay) still goes on to take whatever there is.
			minus = py.m_BombFlag + py.m_ThreeFlag + py.m_KissFlag
							+ py.m_EqualFlag + py.m_AllFlag + py.m_BonusFlag
							+ py.m_SpecialPeeTakeFlag;
			backPeeCount = py.OtherPlayer.GetCardCount(8);

			if (backPeeCount == 0)	// 1. no have pee card
				return 4;

			if (backPeeCount < minus)
			{					// 2. less
				return 5;
			}

			// 3. enough
			return 6;

		case 4:
			// Also clears m_SelfThreeFlag, which is not part of the sum above.
			py.m_BombFlag = 0;
			py.m_ThreeFlag = 0;
			py.m_KissFlag = 0;
			py.m_EqualFlag = 0;
			py.m_AllFlag = 0;
			py.m_BonusFlag = 0;
			py.m_SelfThreeFlag = 0;
			py.m_SpecialPeeTakeFlag = 0;
			return m_NextState;

		case 5:
			return 6;

		case 6:
			// 피 카드 정리
			if (ControlCardTake() < 0)
				return 7;

			return m_PlayState;

		case 7:
			m_Player[0].GetScore(255);
			m_Player[1].GetScore(255);
			return m_NextState;

		// States 94..96 and 103..105 repeat the take-then-score steps of 5..7 but leave for 44, or
		// for 15 with a service turn-up card.
		case 94:
			return 95;

		case 95:
			// 피 카드 정리
			if (ControlCardTake() < 0)
				return 96;

			return m_PlayState;

		case 96:
			m_Player[0].GetScore(255);
			m_Player[1].GetScore(255);
			return 44;

		case 103:
			return 104;

		case 104:
			// 피 카드 정리
			if (ControlCardTake() < 0)
			{
				return 105;
			}

			return m_PlayState;

		case 105:
			m_Player[0].GetScore(255);
			m_Player[1].GetScore(255);

			ServiceTurnupTakeCard_Start(); // 서비스로 카드를 가져간다. 따로 처리!
			return 15;
		}

		return m_PlayState;
	}
	/*********************************************************************************************
	 * '먹을'카드가 있을경우 제어 8 ~ 12
	 *********************************************************************************************/
	public int GOSTOP_ControlTakeCard()
	{
		GamePlayer py = m_Player[m_CurPlayer];

		switch (m_PlayState) // 버린 카드에 따라 먹을 카드 정함
		{
		case 8:
			if (py.OtherPlayer.GetCardCount(m_TakeCardKind) > 0)
				return 10;

			if (m_TakeCardKind == 4)
			{
				if (py.OtherPlayer.GetCardCount(8) > 0)
					return 10;
			}
			else if (m_TakeCardKind == 8)
				if (py.OtherPlayer.GetCardCount(4) > 0)
				{
					m_TakeCardCount = 2;
					m_TakeCardKind = 4;
					return 10;
				}
			return 9;

		case 9:
			// Stored state 13 becomes 15. State 27 is returned unchanged without a service card.
			if (m_StoreState == 13)
				m_StoreState = 15;

			else if (m_StoreState != 27) {

				ServiceTurnupTakeCard_Start(); // 서비스로 카드를 가져간다. 따로 처리!
			}

			return m_StoreState;

		case 10: // 카드 먹는 조건 제어
			if (ControlCardTake() < 0)
			{
				bTakeCardMode = true;
				return 11;
			}
			break;

		case 11:
			int calcState = GOSTOP_ControlCalculation(1);

			// Any result other than 12 (a go/stop decision) is returned directly and leaves
			// bTakeCardMode as set.
			if (calcState != 12)
				return calcState; // go/stop, pee's check

			bTakeCardMode = true;

			return 12;

		case 12:
			// 점수 계산.
			m_Player[0].GetScore(255);
			m_Player[1].GetScore(255);

			if (m_StoreState == 13)
				m_StoreState = 15;
			else if (m_StoreState != 27) {

				ServiceTurnupTakeCard_Start(); // 서비스로 카드를 가져간다. 따로 처리!
			}

			bTakeCardMode = false;

			return m_StoreState;
		}

		return m_PlayState;
	}
	/*********************************************************************************************
	 * 이동할 카드 선택(손으로 친다) 17 ~ 25
	 *********************************************************************************************/
	public void GOSTOP_CheckBeforeSelect(int index)
	{
		GamePlayer py = m_Player[m_CurPlayer];

		int i, kind, cardKind, backCard;
		
		bCardSelectPrepareOk = false;

		// 0: 먹을 수 있는 카드 없음, 1: 먹을 수 있는 카드 있음
		selectCardEat = 1;

		py.m_SelCard = py.m_MyCard[index];

		if ((py.m_SelCard >= 48) && (py.m_SelCard < 52))
		{
			ChangePlayState(17);
			return;
		}
		
		if (py.m_SelCard == 52)
		{
			ChangePlayState(18);
			return;
		}

		// Same kind means the same code >> 2. For example, 21 >> 2 = 5, the same as 20, 22 and 23.
		// An empty slot, 100 >> 2 = 25, never matches a real kind.
		cardKind = py.m_SelCard >> 2;

		// 손에서 선택된 카드와 같은 종류의 카드 체크한다.

		for (i = kind = 0; i < 10; i++)
		{
			if ((py.m_MyCard[i] >> 2) == cardKind)
			{
				kind++;
			}
		}

		if (kind >= 3)	// 폭탄 치는 경우 및 판정
		{
			for (i = 0, kind = 1; i < 10; i++)
			{
				if ((py.m_MyCard[i] >> 2) == cardKind)
				{
					// Hand cards go into m_ChoCard[1..3], and the matching floor card into [0].
					py.m_ChoCard[kind] = py.m_MyCard[i];
					kind++;
					if (kind == 4)
						break;
				}
			}

			for (i = 0; i < 12; i++)
			{
				if ((m_BCard[i].backCard[0].card >> 2) == cardKind)
				{
					py.m_ChoCard[0] = m_BCard[i].backCard[0].card;
					py.m_SelBackIndex = i;

					py.m_BombFlag = 1;
					py.m_BombCnt++;

					SetEGXY(py.m_SelBackIndex);

					ChangePlayState(19); // 3장 폭탄 치기
					return;
				}
			}

			ChangePlayState(21); // 3장 폭탄 흔들기
			return;
		}
		else if (kind == 2)	// 따닥 치는 경우 및 판정
		{
			// With two in hand, both go into m_ChoCard[2..3], and the floor must hold the other
			// two stacked in slots 0 and 1. Otherwise this falls through to the single-card check.
			for (i = 0, kind = 2; i < 10; i++)
			{
				if ((py.m_MyCard[i] >> 2) == cardKind)
				{
					py.m_ChoCard[kind] = py.m_MyCard[i];
					kind++;
					if (kind == 4)
						break;
				}
			}

			for (i = 0; i < 12; i++)
			{
				if (((m_BCard[i].backCard[0].card >> 2) == cardKind)
								&& (((m_BCard[i].backCard[1].card >> 2) == cardKind)))
				{
					py.m_ChoCard[0] = m_BCard[i].backCard[0].card;
					py.m_ChoCard[1] = m_BCard[i].backCard[1].card;
					py.m_SelBackIndex = i;

					py.m_BombFlag = 1;
					py.m_BombCnt++;

					SetEGXY(py.m_SelBackIndex);

					ChangePlayState(20); // 2장 따닥 치기
					return;
				}
			}
		}

		// 한장 먹는 경우 판정
		backCard = 100;
		
		for (i = 0; i < 12; i++)
		{
			if ((m_BCard[i].backCard[0].card >> 2) == cardKind)
			{
				// A single-card match is only remembered and the scan continues, so a later
				// stacked match returns first. When several single matches exist, the last one
				// wins.
				py.m_SelBackIndex = i;
				// 3 card abandon
				if (m_BCard[i].backCard[2].card != 100)
				{
					SetEGXY(py.m_SelBackIndex);
					py.m_ChoCard[0] = m_BCard[i].backCard[0].card;
					py.m_ChoCard[1] = m_BCard[i].backCard[1].card;
					py.m_ChoCard[2] = m_BCard[i].backCard[2].card;
					py.m_ChoCard[3] = py.m_SelCard;

					// 타겟중에 피카드가 있는지 조사
					for (kind = 0; kind < 3; kind++)
					{
						if ((py.m_PeeBuf[kind] >> 2) == (py.m_SelCard >> 2))
						{
							py.m_PeeBuf[kind] = 100;
							py.m_PeeBuf[3] = 1;
							py.m_ThreeFlag++;
							break;
						}
					}

					ChangePlayState(22);
					return;
				}

				// 2 card abandon
				else if (m_BCard[i].backCard[1].card != 100)	// 2장 인 경우
				{
					// 2장 모두 먹을 수 있는 경우인지 제어한다
					if (CardValue[m_BCard[i].backCard[0].card] != CardValue[m_BCard[i].backCard[1].card])
					{
						// Differing CardValue means the choice matters. The computer picks one and
						// records the other in m_NotChoBack1, while a person is sent to state 23
						// to choose.
						if (py.m_ComOrPeople == 0) // Com
						{
							py.m_ChoCard[0] = py.ComSelectCardByTwo(
											m_Player[0],
											m_BCard[i].backCard[0].card,
											m_BCard[i].backCard[1].card);
							
							//선택하지 못한 카드를 알려준다.
							py.m_NotChoBack1 = (py.m_ChoCard[0] == m_BCard[i].backCard[0].card ? m_BCard[i].backCard[1] : m_BCard[i].backCard[0]).card;
							
							ChangePlayState(24); // 1장 선택 하기
						}
						else
						{ // People
							py.m_ChoCard[0] = m_BCard[i].backCard[0].card;
							py.m_ChoCard[1] = m_BCard[i].backCard[1].card;
							kind = m_BCard[i].backCard[0].card;
							py.m_SelBackIndex = i;

							ChangePlayState(23); // 2장 중 넣을 것 1장 선택 하기
						}
					}
					else
					{
						// Equal values need no choice, so the second card is taken.
						py.m_ChoCard[0] = m_BCard[i].backCard[1].card;
						ChangePlayState(24); // 1장 선택 하기
					}

					return;
				}
				else
				{
					//두장 겹친게 없다.. 먹을 수 있는 카드 있다.
					backCard = m_BCard[i].backCard[0].card;
					py.m_SelBackIndex = i;
				}
			}
		}

		if (backCard != 100)
		{
			py.m_ChoCard[0] = backCard;
			ChangePlayState(24);
		}
		else
		{
			//먹을 수 있는 카드 없다.
			selectCardEat = 0;
			// No floor match: the card is simply played, and selectCardEat reports 0.
			ChangePlayState(25);
		}
	}

	public int GOSTOP_ControlCardSelect(){
		GamePlayer player=pPy=m_Player[m_CurPlayer];

		//////////PLAYER인경우..//////////
		if(m_CurPlayer==0){
			if(player.m_SelC<pPy.m_CardCount&&pPy.m_SelC>=0){		//선택한 패가 있으면.
				for(int i=0;i<12;i++){
					// This fires once every 40 ticks and swaps the two cards on any floor slot
					// holding exactly two.
					if(GetBackCount(i)==2&&m_CardFlashTick%40==29){			//바닥 두 장의 순서를 번갈아 보여준다.
						int tmp=m_BCard[i].backCard[0].card;
						m_BCard[i].backCard[0].card=m_BCard[i].backCard[1].card;
						m_BCard[i].backCard[1].card=tmp;
					}
				}
			}else{
				// With no valid selection, a card is auto-selected so that g_BackEqualCard reads a
				// valid index.
				PY_AutoSelectCur();
				g_BackEqualCard=pPy.m_MyCard[pPy.m_SelC];
			}

			/////////카드를 위로 끌어 올렸는지 체크...//////////
			if(TouchScreen.clk_value>=0&&TouchScreen.clk_value<=9&&TouchScreen.bTouch
			&&TouchScreen.dragLength>15&&TouchScreen.dragAngle>30&&TouchScreen.dragAngle<150){
				cardStrikeState=1;
				Applet.postSendEvent(100,16,0,0,0,null);
			}

		}else if(m_CurPlayer==1){		//컴퓨터 판정.
			// The computer's hand state is refreshed from the deck before it chooses a card.
			m_Player[1].MyCardStateSet(m_GameCard,cardMaxCount,(byte)m_CardCur);
			pPy.m_SelC=PY_GetComPlayCard();
			GOSTOP_CheckBeforeSelect(pPy.m_SelC);
		}

		throwCardCount=0;

		return m_PlayState;
	}

	public int GOSTOP_ControlChoice(){
		GamePlayer player=m_Player[m_CurPlayer];

		switch(m_PlayState){
			case 17:
				PushDrawGageIncrease(1);
				SetBigCard(player.m_SelCard,-1,player.m_PlayerNum,2);
				return 26;
			case 18:
				SetBigCard(player.m_SelCard,-1,player.m_PlayerNum,16);
				return 26;
			case 19:
				player.IncreaseShakeCnt(1);
				PushDrawGageIncrease(3);
				return 26;
			case 20:
				player.IncreaseShakeCnt(1);
				PushDrawGageIncrease(3);
				return 26;
			case 21:
				player.IncreaseShakeCnt(1);
				player.m_SelBackIndex=GetBackFirstEmptyIndex();
				PushDrawGageIncrease(2);
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,1);
				return 26;
			case 22:
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,5);
				return 26;
			case 23:
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,1);
				return 26;
			case 24:
			{
				//특정 패를 모으는 중이면 효과 5, 아니면 1.
				byte b=CardValue[player.m_ChoCard[0]];
				// This is the logical negation of the test in GOSTOP_ControlTurnup case 33, so
				// both places agree on when to use the stronger effect. Here && binds tighter than
				// ||.
				int effect=b<=5||(b<=100||player.GetCardCount(5)<2)
					&&(b!=11||player.GetCardCount(0)!=2)&&(b!=8||player.GetCardCount(1)!=2)
					&&(b!=7||player.GetCardCount(2)!=2)&&(b!=6||player.GetCardCount(3)!=2)?1:5;
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,effect);
				return 26;
			}
			case 25:
				player.m_SelBackIndex=GetBackFirstEmptyIndex();
				SetBigCard(player.m_SelCard,player.m_SelBackIndex,player.m_PlayerNum,1);
				return 26;
			default:
				return m_PlayState;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int GOSTOP_ControlThrow(){		//카드를 내는것..
		GamePlayer player;

		player=m_Player[m_CurPlayer];
		switch(m_BeforeState){
			case 17:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}

				if(m_BigCard.Update(m_CurPlayer)==0){
					PY_SendBack_BigCard(m_BigCard.bigCard[0]);
					PY_SetGetCardX(player.m_SelCard,0);
				}

				if(cardSendMoveState==2){
					cardSendMoveState=0;

					// If the service card took a pee card, state 103 is returned and the turnup
					// step is skipped.
					if(bServiceCardTakePee){
						return 103;
					}
					ServiceTurnupTakeCard_Start();
					player.GetScore(255);		//player점수 업데이트.
					return 15;
				}
				break;

			case 18:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}
				if(m_BigCard.Update(m_CurPlayer)==0){
					player.ChoiceCardDelete();
					return 27;
				}
				break;

			case 19:
			{
				int p;

				// Holding m_tick_state at 3 keeps the throw from starting while the bend animation
				// runs. Returning m_PlayState stays in this state.
				if(cardStrikeState==1&&m_tick_state>3){		//카드가 휘는 ani가 모두 끝난다음에 작업 수행..
					m_tick_state--;
					m_BigCard.Update(m_CurPlayer);
					return m_PlayState;
				}

				if(m_tick_state==1){
					SetBigCard(player.m_ChoCard[1],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(0);
					player.SetThrowCard(player.m_ChoCard[1]);
				}else if(m_tick_state==cons.gameSpeedDownRate[Applet.refreshIndex]*2+8){
					SetBigCard(player.m_ChoCard[2],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(1);
					player.SetThrowCard(player.m_ChoCard[2]);
				}else if(m_tick_state==cons.gameSpeedDownRate[Applet.refreshIndex]*2+15){
					SetBigCard(player.m_ChoCard[3],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(2);
					player.SetThrowCard(player.m_ChoCard[3]);
				}

				p=m_BigCard.Update(m_CurPlayer);
				if(p!=-1){
					player.CardDelete_Index(player.GetCardOrder(m_BigCard.bigCard[p].mCard_index));
					PY_SendBack_BigCard(m_BigCard.bigCard[p]);
					// The shake and character reaction fire only once, on the last card to land.
					if(m_BigCard.mCnt==1){
						Applet.screenShake_Virt=5;
						GameMain.sceneChar.ChangeState(7,0L);
					}
				}

				if(m_BigCard.mCnt==0&&cardSendMoveState==2){
					cardSendMoveState=0;
					player.BombCardDelete(3);
					SetAniEvent(m_CurPlayer,82,m_BCard[player.m_SelBackIndex].GetAveragePosX(),
						m_BCard[player.m_SelBackIndex].GetAveragePosY(),0);
					return 27;
				}
			}
			break;

			case 20:
			{
				int p;

				if(cardStrikeState==1&&m_tick_state>3){		//카드가 휘는 ani가 모두 끝난다음에 작업 수행..
					m_tick_state--;
					m_BigCard.Update(m_CurPlayer);
					return m_PlayState;
				}
				if(m_tick_state==1){
					SetBigCard(player.m_ChoCard[2],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(0);
					player.SetThrowCard(player.m_ChoCard[2]);
				}else if(m_tick_state==cons.gameSpeedDownRate[Applet.refreshIndex]*2+8){
					SetBigCard(player.m_ChoCard[3],player.m_SelBackIndex,player.m_PlayerNum,9);
					m_BigCard.StartAni(1);
					player.SetThrowCard(player.m_ChoCard[3]);
				}

				p=m_BigCard.Update(m_CurPlayer);
				if(p!=-1){
					player.CardDelete_Index(player.GetCardOrder(m_BigCard.bigCard[p].mCard_index));
					PY_SendBack_BigCard(m_BigCard.bigCard[p]);
					if(m_BigCard.mCnt==1){
						Applet.screenShake_Virt=5;
						GameMain.sceneChar.ChangeState(7,0L);
					}
				}
				if(m_BigCard.mCnt==0&&cardSendMoveState==2){
					cardSendMoveState=0;
					player.BombCardDelete(2);
					SetAniEvent(m_CurPlayer,82,m_BCard[player.m_SelBackIndex].GetAveragePosX(),
						m_BCard[player.m_SelBackIndex].GetAveragePosY(),0);
					return 27;
				}
			}
			break;

			case 21:
			case 23:
			case 24:
			case 25:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}
				if(m_BigCard.Update(m_CurPlayer)==0){
					player.ChoiceCardDelete();
					PY_SendBack_BigCard(m_BigCard.bigCard[0]);
				}
				if(cardSendMoveState==2){
					cardSendMoveState=0;
					// Only state 23 continues to 51. Cases 21, 24 and 25 continue to 27.
					return m_BeforeState!=23?27:51;
				}
				break;

			case 22:
				if(m_tick_state==1){
					m_BigCard.StartAni(0);
				}
				if(m_BigCard.Update(m_CurPlayer)==0){
					player.ChoiceCardDelete();
					PY_SendBack_BigCard(m_BigCard.bigCard[0]);
					Applet.screenShake_Virt=5;
					GameMain.sceneChar.ChangeState(7,0L);
					SetAniEvent(m_CurPlayer,83,m_BCard[player.m_SelBackIndex].GetAveragePosX(),
						m_BCard[player.m_SelBackIndex].GetAveragePosY(),0);
				}
				if(cardSendMoveState==2){
					cardSendMoveState=0;
					return 27;
				}
				break;

			default:
				break;
		}
		return m_PlayState;
	}

	/**
	 * Card numbers hold the month in the bits above the low two (card>>2), so 0..47 make twelve
	 * months of four cards each and 48..51 are special cards. The returned state tells
	 * GOSTOP_ControlTurnup how to place the turned card.
	 */
	public int GOSTOP_CheckTurnup(){			//두번째 카드 체크
		GamePlayer player=m_Player[m_CurPlayer];
		pPy=player;

		for(int I=0;I<4;I++){
			// 100 marks an empty slot. Later code compares m_ChoCard[0] against 100, so all four
			// slots must be cleared first.
			player.m_ChoCard[I]=100;
		}

		player.m_TurCard=m_GameCard[m_CardCur];
		m_TurnupCard=player.m_TurCard;

		if(player.m_TurCard>=48&&player.m_TurCard<52){		//48~51번 특수 카드.
			return 30;
		}

		//뒤집은 카드와 같은 월의 바닥 카드를 찾는다.
		for(int i=0;i<12;i++){
			//카드가 같다면..
			if(m_BCard[i].backCard[0].card>>2==player.m_TurCard>>2){
				player.m_SelBackIndex=i;
				int nCards=GetBackCount(i);		//현재 몇장인가?
				if(nCards==3){				//세장?
					SetEGXY(i);
					player.m_ChoCard[0]=m_BCard[i].backCard[0].card;
					if(m_BCard[i].backCard[0].card>>2==player.m_SelCard>>2){
						return 31;
					}

					for(int I=0;I<3;I++){
						if(player.m_PeeBuf[I]>>2!=player.m_TurCard>>2){
							continue;
						}
						player.m_PeeBuf[I]=100;
						player.m_PeeBuf[3]=1;
						player.m_ThreeFlag++;
						player.m_SelfThreeFlag=1;
						break;
					}

					player.CheckMyPeeCard(player.m_TurCard);
					return 32;
				}
				if(nCards==2){
					if(m_BCard[i].backCard[0].card>>2==player.m_SelCard>>2){
						player.m_ChoCard[0]=m_BCard[i].backCard[0].card;

						// Taking the stack is recorded only before the last turn. The first free
						// (100) m_PeeBuf slot keeps the selected card.
						if(m_PlayCount<playTurnMaxCount){
							player.IncreaseBBakCnt(1,m_PlayCount);	//현재 턴수..
							for(int I=0;I<3;I++){
								if(player.m_PeeBuf[I]==100){
									player.m_PeeBuf[I]=player.m_SelCard;
									break;
								}
							}
						}

						if(player.m_PeeCnt>=3){
							return 39;
						}
						if(m_PlayCount<=1){
							return 37;
						}
						// Taking it again two turns after the previous take gives its own state.
						if(m_PlayCount==player.m_Bbak_LastTurn+2){
							return 38;
						}
						if(m_PlayCount<playTurnMaxCount){
							return 36;
						}
						// On the last turn nothing is chosen and the card is just laid down, as in
						// the no-match case.
						player.m_ChoCard[0]=100;
						return 34;
					}
					// If both floor cards have the same CardValue, the choice makes no difference,
					// so the second card is taken without asking.
					if(CardValue[m_BCard[i].backCard[0].card]==CardValue[m_BCard[i].backCard[1].card]){
						player.m_ChoCard[0]=m_BCard[i].backCard[1].card;
						return 33;
					}

					//컴퓨터는 두 장 중 하나를 직접 고른다.
					if(player.m_ComOrPeople==0){
						player.m_ChoCard[0]=player.ComSelectCardByTwo(m_Player[0],
							m_BCard[i].backCard[0].card,
							m_BCard[i].backCard[1].card);
						player.m_NotChoBack2=(player.m_ChoCard[0]==m_BCard[i].backCard[0].card
							?m_BCard[i].backCard[1]
							:m_BCard[i].backCard[0]).card;
						return 33;
					}
					player.m_ChoCard[0]=m_BCard[i].backCard[0].card;
					player.m_ChoCard[1]=m_BCard[i].backCard[1].card;
					return 48;								//사용자가 선택하도록..
				}

				if(nCards==1){
					player.m_ChoCard[0]=m_BCard[i].backCard[0].card;
					// The turned card matched the same month as the card just played, which left
					// one card on the floor, so it gets its own state except on the last turn.
					if(player.m_SelCard>>2==player.m_TurCard>>2&&m_PlayCount<playTurnMaxCount){
						return 35;
					}
					return 33;
				}
			}
		}

		// No floor month matched, so the turned card goes to an empty slot (state 34).
		return 34;
	}

	public int GOSTOP_ControlTurnup(){		//////뒤집은거 무조건 선택해줌.///////
		GamePlayer player=m_Player[m_CurPlayer];
		pPy=player;
		player.m_TurCard=PY_GetTurnupCard();
		m_TurnupCard=player.m_TurCard;
		//////////////////////////////////////////////////////////////////////////////////////
		if(m_PlayState==48){
			SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
			return 29;
		}
		switch(m_PlayState){
			case 30:
				// If no floor slot has m_SelCard as its bottom card, the special card is laid next
				// to the played card; otherwise it goes to the first empty slot.
				if(player.m_SelCard!=100){
					int iD;
					for(iD=0;iD<12;iD++){
						if(m_BCard[iD].backCard[0].card==player.m_SelCard)
							break;
					}
					if(iD==12){
						player.m_SelBackIndex=GetBackCardLayIndexByCard(player.m_SelCard);
						SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
					}else{
						player.m_SelBackIndex=GetBackFirstEmptyIndex();
						SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
					}
				}else{
					player.m_SelBackIndex=GetBackFirstEmptyIndex();
					SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
				}
				return 29;
			case 31:
			case 32:
			case 35:
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,40);
				return 29;
			case 33:
			{
				//특정 패를 모으는 중이면 효과 36, 아니면 32.
				byte b=CardValue[player.m_ChoCard[0]];
				int effect=b>5&&(b>100&&player.GetCardCount(5)>=2
					||b==11&&player.GetCardCount(0)==2||b==8&&player.GetCardCount(1)==2
					||b==7&&player.GetCardCount(2)==2||b==6&&player.GetCardCount(3)==2)?36:32;
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,effect);
				return 29;
			}
			case 34:
				player.m_SelBackIndex=GetBackFirstEmptyIndex();
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
				return 29;
			case 36:
			case 37:
			case 38:
			case 39:
				SetBigCard(player.m_TurCard,player.m_SelBackIndex,2,32);
				return 29;
			default:
				return m_PlayState;
		}
	}

    public int GOSTOP_ControlTurnUpThrow()
    {
        int ret_state;
        pPy = m_Player[m_CurPlayer];

        ret_state = m_PlayState;

        switch( m_BeforeState )
        {
            // Each case starts the big card animation on tick 1 and waits for cardSendMoveState 2
            // to move on. Until then the current state is returned.
            case 30:
                if (m_tick_state == 1)
                    m_BigCard.StartAni(0);
                if (m_BigCard.Update(m_CurPlayer) == 0) {
                    PY_SendBack_BigCard( m_BigCard.bigCard[0] );
                    GameMain.SetVoiceSound(pPy.gameCha.m_style,2,2,0L,0L);
                }
                if(cardSendMoveState==2){
                    cardSendMoveState=0;
                    ret_state=27;
                }
                break;
            case 31:
            case 32:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                if (m_tick_state == 1)
                    m_BigCard.StartAni(0);
                if (m_BigCard.Update(m_CurPlayer) == 0)	{
                    PY_SendBack_BigCard( m_BigCard.bigCard[0] );
                    if(m_BeforeState>=36&&m_BeforeState<=39)
                        Sound.VibrationSet(40, 600);
                    else if(m_BeforeState==32){
                        Applet.screenShake_Virt=5;
                        GameMain.sceneChar.ChangeState(7,0L);
                    }
                    if(m_BeforeState==31 || m_BeforeState==32 || m_BeforeState==35) {
                        CharacterManager.ChangeCharFaceControl(m_Player[m_CurPlayer].gameCha.cha_kind, 1, 30, false, m_CurPlayer);
                        Applet.AddEffectList(13, m_BCard[pPy.m_SelBackIndex].GetAveragePosX(), m_BCard[pPy.m_SelBackIndex].GetAveragePosY(), 0, 0, 0);

                        if(m_CurPlayer==0){
                            int k=0;
                            if(m_BeforeState==31 || m_BeforeState==32 || m_BeforeState==35)
                                k=1;
                            if(k > 0) {
                                if (thema == 2)
                                    Applet.sceneControl_aqua.CoinGenerate(0, -30, k);
                                else
                                    Applet.sceneControl_anim.CoinGenerate(0, -30, k);
                            }
                        }

                    }
                }
                // The move flag is reset here, so the follow-up event and state change happen once
                // per throw.
                if(cardSendMoveState==2)
                {
                    int spEvent=0;
                    switch(m_BeforeState){
                        case 31:
                            spEvent=75;
                            break;
                        case 32:
                            spEvent=83;
                            break;
                        case 35:
                            spEvent=76;
                            break;
                        case 36:
                            spEvent=77;
                            break;
                        case 37:
                            spEvent=78;
                            break;
                        case 38:
                            spEvent=79;
                            break;
                        case 39:
                            spEvent=80;
                            break;
                        default:
                            spEvent= 0;
                            break;
                    }
                    SetAniEvent(m_CurPlayer,spEvent,m_BCard[pPy.m_SelBackIndex].GetAveragePosX(),m_BCard[pPy.m_SelBackIndex].GetAveragePosY(),0);
                    cardSendMoveState=0;
                    if(m_BeforeState==37)
                        ret_state = 87;
                    else if(m_BeforeState==38)
                        ret_state = 88;
                    else if(m_BeforeState==39)
                        ret_state = 89;
                    else
                        ret_state=28;
                }
                break;

            case 33:
            case 34:
            case 48:
                if (m_tick_state == 1)
                    m_BigCard.StartAni(0);
                if (m_BigCard.Update(m_CurPlayer) == 0)
                    PY_SendBack_BigCard( m_BigCard.bigCard[0] );
                if(cardSendMoveState==2){
                    cardSendMoveState=0;
                    if(m_BeforeState!=48)
                        ret_state=28;
                    else
                        ret_state=52;
                }
                break;
            default:
                break;
        }

        return ret_state;
    }

    public int GOSTOP_ControlTurnup_End()
    {
        int ret_state;
        ret_state = 40;

        switch(m_TurnupState)
        {
            case 31:
            case 32:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                GamePlayer py = m_Player[ m_CurPlayer ];
                if( m_TurnupState == 32 )
                    PushDrawGageIncrease( 3 );
                else
                    PushDrawGageIncrease( 2 );

                if( m_TurnupState == 37 ) {
                    // The charge scales with the base stake, e.g. m_DefMoney 100 takes 500 here
                    // and 1000 for state 38.
                    PY_SubtractMoney( m_DefMoney * 5 );
                } else if( m_TurnupState == 38 ) {
                    PY_SubtractMoney( m_DefMoney * 10 );
                } else if( m_TurnupState == 39) {
                    // State 39 ends the round at once: the score is booked, g_EndFlag is set and
                    // 82 replaces the default 40.
                    py.RecordScore(20);
                    CheckScoreMoney( 1 );
                    g_EndFlag =2;
                    ret_state = 82;
                }
                break;
            default:
                break;
        }

        return ret_state;
    }

    public void GOSTOP_CheckPickup()
    {
        GamePlayer py = m_Player[ m_CurPlayer ];
        pPy = m_Player[ m_CurPlayer ];
        int i, j;

        int cnt=0;

        if(m_TurnupState == 36 || m_TurnupState == 37 || m_TurnupState == 38 ) {
            py.m_MkCk[6] =1;
            for(i=0;i<12;i++) {
                if(m_BCard[i].backCard[2].card == 100) continue;
                for(j=0;j < 8;j++) {
                    m_BCard[i].backCard[j].off_y = 0;
                    m_BCard[i].backCard[j].off_x = 0;
                    m_BCard[i].backCard[j].angle = 0;
                }
            }
        }
        else {
            // Cards 48 to 51 lying in slot 0 of a stack go to the player first, and slot 0 becomes
            // 100, so the other helpers treat that stack as empty from then on.
            for(i=0;i<12;i++) {
                if(m_BCard[i].backCard[0].card >= 48 && m_BCard[i].backCard[0].card<52) {
                    py.SetPickupCard(m_BCard[i].backCard[0].card,i,0,m_BCard[i].backCard[0].off_x,m_BCard[i].backCard[0].off_y,m_BCard[i].backCard[0].angle);
                    m_BCard[i].backCard[0].card = 100;
                }
            }
            if( py.m_SelCard != 100 ) {
                for(i=0;i < 12;i++) {
                    // Cards of one group share the same value divided by 4, e.g. 13 and 14 both
                    // give 3.
                    if((m_BCard[i].backCard[0].card/4) != py.m_SelCard/4) continue;
                    cnt = GetBackCount(i);
                    // With two or four cards in the group the whole stack is taken. With three the
                    // player takes only one, the remembered choice or else the card in slot 0.
                    if(cnt == 4 || cnt == 2) {
                        // m_ThreeFlag is counted only when the thrown card is not the one in slot
                        // 2 and no bomb was played.
                        if(cnt == 4 && m_BCard[i].backCard[2].card != py.m_SelCard) {
                            if(py.m_BombFlag == 0)
                                py.m_ThreeFlag++;
                        }
                        for(j=0;j < 8;j++) {
                            py.SetPickupCard(m_BCard[i].backCard[j].card,i,j,m_BCard[i].backCard[j].off_x,m_BCard[i].backCard[j].off_y,m_BCard[i].backCard[j].angle);
                            m_BCard[i].backCard[j].card = 100;
                        }
                    }
                    else if(cnt == 3){
                        if( py.m_NotChoBack1 != 100)
                            py.PickupBackCard(m_BCard[i],py.m_NotChoBack1);
                        else
                            py.PickupBackCard(m_BCard[i],m_BCard[i].backCard[0].card);
                    }
                }
            }
            // State 34 stops after the thrown card, so the turned card is not matched and the
            // flags below are not set.
            if( m_TurnupState == 34 ) {
                m_PickupCount = py.GetPickupCardCount();
                py.SortPickupCard( throwCardBuf, throwCardCount );
                return;
            }

            if(py.m_TurCard != 100) {
                for(i=0;i < 12;i++) {
                    if(m_BCard[i].backCard[0].card/4 != py.m_TurCard/4) continue;
                    cnt = GetBackCount(i);
                    if(cnt == 4 || cnt == 2 ) {
                        if(cnt== 4) {
                            py.m_ThreeFlag++;
                        }
                        for(j=0;j < 8;j++) {
                            py.SetPickupCard(m_BCard[i].backCard[j].card,i,j,m_BCard[i].backCard[j].off_x,m_BCard[i].backCard[j].off_y,m_BCard[i].backCard[j].angle);
                            m_BCard[i].backCard[j].card = 100;
                        }
                    }
                    else if(cnt==3){
                        if( py.m_NotChoBack2 != 100)
                            py.PickupBackCard(m_BCard[i],py.m_NotChoBack2);
                        else
                            py.PickupBackCard(m_BCard[i],m_BCard[i].backCard[0].card);
                    }
                }
            }

            // The equal and kiss flags count only when the player holds at least one kind 9 card.
            i =py.GetCardCount_MyCard( 9 );
            if( i > 0 ) {
                if( m_TurnupState == 31 ) {
                    py.m_EqualFlag = 1;
                    py.equalCnt++;
                }
                if( m_TurnupState == 35 ) {
                    py.m_KissFlag = 1;
                    py.kissCnt++;
                    if(m_CurPlayer==1) {
                        ai_comKissCnt++;
                    }
                }
            }
            m_PickupCount = py.GetPickupCardCount();
            py.SortPickupCard( throwCardBuf, throwCardCount );
        }

    }

    public int GOSTOP_ControlPickup()
    {
        int ret_state;

        if(m_PlayState == 40)
        {
            return 41;
        }

        if((ControlCardPicup())<0)
        {
            // A player holding kind 9 cards while the table is empty gets one more pass through
            // state 42 before the pickup ends.
            if( m_PlayState != 42 ) {
                if( m_Player[m_CurPlayer].GetCardCount_MyCard( 9 ) > 0 && GetBackCardLayCount() == 0 )
                    return 42;
            }
            else if(m_PlayCount < playTurnMaxCount)
            {
                PushDrawGageIncrease( 2 );
            }
            m_Player[0].RecordEatCard();
            m_Player[1].RecordEatCard();
            throwCardCount = 0;
            ret_state = 43;
        }
        else
            ret_state = m_PlayState;
        return ret_state;
    }

    public int GOSTOP_ControlCalculation( int flag )
    {
        GamePlayer py = m_Player[ m_CurPlayer ];
        pPy = m_Player[ m_CurPlayer ];

        int i, j, k;
        // Checks run in a fixed order and the first hit returns, so a later combination is
        // reported only on a following call.
        k = py.CheckGwang();
        if(k == 3)return 58;
        if(k == 4)return 59;
        if(k == 5)return 60;

        k = py.CheckGodolee();
        if(k == 3)return 65;
        if(k == 2)return 69;

        k = py.CheckDan(5);
        if(k == 3)return 66;
        if(k == 2)return 70;

        k = py.CheckDan(4);
        if(k == 3)return 67;
        if(k == 2)return 71;

        k =py.CheckDan(3);
        if(k == 3)return  68;
        if(k == 2)return  72;

        for(j=0;j < 4;j++) {
            for(i=0;i < 2;i++) {

                // A flag below -3 is reset to minus the opponent's count of kind j, and storeVal
                // keeps which player hit it. The result is 74 to 77.
                if( m_Player[i].m_MkCkFlg[j+2] < -3) {
                    m_Player[i].m_MkCkFlg[j+2]=-m_Player[(i+1)%2].GetCardCount(j+0);
                    storeVal = i;
                    return  j + 74;
                }
            }
        }

        boolean exsit_yako=false;

        // These flags matter only when flag is 0. Any one of them sends play to state 44 through
        // return value 3.
        if(flag == 0 &&
                (py.m_BombFlag != 0 || py.m_ThreeFlag != 0 || py.m_KissFlag != 0 ||	py.m_EqualFlag != 0 || py.m_AllFlag != 0||
                        py.m_BonusFlag != 0 || py.m_SpecialPeeTakeFlag != 0) ) exsit_yako=true;

        if(exsit_yako) {
            if(py.m_SelfThreeFlag==1)
                py.m_SelfThreeFlag=0;
            m_NextState=44;
            return 3;
        }
        if(py.CheckMissionSuccess(m_Mission)==1)
            return 62;

        if(bTakeCardMode||flag==1)
            return  12;
        else {
            if(py.m_GoCnt == 0) {
                i=PY_GetScore(m_CurPlayer,255);
                // Holding card 32 of kind 6 only brings a one-time question, guarded by
                // bAsk_10_pee. Player 0 gets 53 and the other player 56.
                if(i >= 7) {
                    if(py.GetCardRelativeIndex(6,32) == -1)
                        return 55;
                    if(py.bAsk_10_pee != true) {
                        py.bAsk_10_pee =true;
                        if(m_CurPlayer == 0) return  53;
                        return  56;
                    }
                }
                else {
                    // Without the card the score may still reach 7 once it is counted. Score 5
                    // with four kind 6 cards becomes 7.
                    if( py.GetCardRelativeIndex( 6, 32) != -1 ) {
                        // one point is added with five or more of kind 6, otherwise two
                        if( py.GetCardCount( 6 ) >= 5 )
                            i += 1;
                        else
                            i += 2;
                        if(i >= 7) {
                            if(py.bAsk_10_pee != true) {
                                py.bAsk_10_pee =true;
                                if(m_CurPlayer == 0) return  53;
                                return  56;
                            }
                        }
                    }
                }
            }
            else {
                // After a go, holding the card is enough to ask, with no score check.
                if(py.GetCardRelativeIndex(6,32) >= 0) {
                    if(py.bAsk_10_pee != true) {
                        py.bAsk_10_pee =true;
                        if(m_CurPlayer == 0) return  53;
                        return  56;
                    }
                }
            }
        }

        if(thema==3)
            Applet.gosMission.CheckMissionModeState();

        // 79 is returned when no event or question applies.
        return 79;
    }

    public int GOSTOP_ControlGoOrStop()
    {
        int ret_state;
        int i;

        GamePlayer py[] = m_Player;
        int p = m_CurPlayer;

        pPy = py [ p ];
        ret_state = m_PlayState;

        switch(m_PlayState)
        {
            case 57:
                // Once the turn limit is reached the computer always stops.
                if(m_PlayCount < playTurnMaxCount)
                    i = PY_GetComGoStop();
                else
                    i= 1;

                if(i == 0) {
                    // A go records the turn it was called on and counts up m_GoCnt.
                    pPy.m_GoPoint = m_PlayCount;
                    pPy.m_GoCnt++;
                    ret_state = 80;
                }
                else {
                    ret_state = 81;
                }
                break;

            case 79:
                // The opponent's score is refreshed first. The index flips 0 and 1.
                PY_GetScore(p != 0 ? 0 : 1, 255);
                if(pPy.m_GoCnt == 0) {
                    PY_GetScore(m_CurPlayer, 255);
                    pPy.m_ScoreOld = pPy.m_VScore;
                    // Before any go the player needs 7 points. After a go the score must rise
                    // above the last one asked at.
                    if(pPy.m_VScore >= 7) {
                        // Player 0 decides in state 50. The other player goes to 57, where
                        // PY_GetComGoStop decides.
                        if(pPy.m_PlayerNum == 0)
                            ret_state = 50;
                        else
                            ret_state = 57;
                    }
                    else
                        ret_state = 14;
                }
                else {
                    PY_GetScore( m_CurPlayer, 255 );
                    if( pPy.m_VScore > pPy.m_ScoreOld ) {
                        pPy.m_ScoreOld = pPy.m_VScore;
                        if( pPy.m_PlayerNum == 0 )
                            ret_state = 50;
                        else
                            ret_state = 57;
                    }
                    else
                        ret_state = 14;
                }	break;

            default:
                break;
        }
        return ret_state;
    }

    public boolean GOSTOP_ControlNagary()
    {
        // The state also ends without being forced once more than 50 ticks have passed.
        return m_bForceNextState || m_tick_state > 50;
    }

    public int GOSTOP_ControlEvent()
    {
        int ret_state;

        GamePlayer py = m_Player[ m_CurPlayer ];
        ret_state = m_PlayState;

        switch(m_PlayState)
        {
            case 55:
                // The event plays only when the current player has not gone and the opponent has.
                if(	(m_Player[m_CurPlayer].m_GoCnt== 0 ) && m_Player[(m_CurPlayer+1)%2].m_GoCnt>0 ) {
                    SetAniEvent(m_CurPlayer,67,0,0,0);
                    GameMain.sceneChar.ChangeState(m_CurPlayer == 0 ? 2:7,0L);
                    GameMain.SetVoiceSound(m_Player[(m_CurPlayer+1)%2].gameCha.m_style, 1, 0, 0L, 0L);
                }
                return 79;
            case 56:
                // Card 32 is handed over to the player and removed from kind 6.
                py.SetGetCard(32, 1);
                py.CardDelete_Kind(6, 32);
                return 44;
            case 58:
            case 59:
            case 60:
                // States 58 to 60 add 2, 3 and 4 gauge steps.
                PushDrawGageIncrease(m_PlayState - 58 + 2);
                return 44;
            case 61:
                m_Mission[9] = 1;
                gameProStep=1;
                return 0;
            case 62:
                return 44;
            case 65:
            case 66:
            case 67:
            case 68:
                PushDrawGageIncrease(3);
                return 44;
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
                return 44;
            case 80:
                return 14;
            case 81:
            case 82:
                return 45;
            case 83:
                TouchSetting(0, 0);
                return 54;
            case 86:
            case 87:
            case 88:
            case 89:
            case 91:
                return 28;
            case 90:
                return 1;
            default:
                break;
        }

        return ret_state;
    }

    public int GOSTOP_ControlMessage()
    {
        int ret_state;

        ret_state = m_PlayState;

        return ret_state;
    }

    public int GetBackIndexByOrder( int stackIndex )
    {
        int i;
        for( i = 0 ; i < 12 ; i ++ ) {
            if(m_BCard[i].backCard[0].card == 100) continue;
            // stackIndex counts only non-empty stacks from 0. A value of 0 or less returns the
            // first one, and -1 means there are too few stacks.
            if(stackIndex <= 0) return i;
            stackIndex--;
        }
        return -1;
    }

    public int GetBackCount( int m )
    {
        int i, c;
        c = 0;
        for(i=0; i < 8;i++) {
            // Empty slots (100) and cards 48 and up are not counted.
            if(m_BCard[ m ].backCard[i].card < 48)
                c++;
        }
        return c;
    }

    public int GetBackCardLayCount()
    {
        int i,c;
        c=0;
        for(i=0;i < 12;i++) {
            if(m_BCard[i].backCard[0].card == 100) continue;
            c++;
        }
        return c;
    }

    public int GetBackFirstEmptyIndex()
    {
        int i;
        i=0;
        while(i < 12) {
            if(m_BCard[i].backCard[0].card == 100)
                break;//empty index
            i++;
        }
        // Returns 12 when no stack is empty, which is past the end of m_BCard, so callers must
        // check the range.
        return i;
    }

    public int GetBackCardLayIndexByCard( int card )
    {
        int i, j;
        for( i = 0 ; i < 12 ; i ++ ) {
            for( j = 0 ; j < 8 ; j ++ ) {
                if( m_BCard[ i ].backCard[ j ].card != card ) continue;
                return i;
            }
        }

        // A card found on no stack maps to the first empty stack, which can be 12.
        return GetBackFirstEmptyIndex();
    }

    public int ControlCardPicup()
    {
        int i;

        GamePlayer py = m_Player[ m_CurPlayer ];

        // Each pending card counts ticks on its own and goes to the player once its count passes
        // the speed limit. A rate of 3 lets it go on the 9th tick.
        if( m_PickupCount >= 0 ) {
            for( i = m_PickupCount ; i >= 0 ; i -- ) {
                if( py.m_PicCard[ i ] == 100 ) continue;
                py.m_PicCard_Count[ i ] ++;
                if( py.m_PicCard_Count[ i ] > cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 2 ) {
                    PY_SetGetCardX( py.m_PicCard[ i ], 0 );
                    py.m_PicCard[ i ] = 100;
                    m_PickupCount --;
                }
            }

            // Slot 0 is cleared last, so an empty slot 0 means every card has been delivered.
            if( py.m_PicCard[ 0 ] == 100 )
                m_PickupCount = -1;
            else if(py.m_PickupCheckTick==0)
                Sound.SetEf(11,1);
            py.m_PickupCheckTick++;
        }
        // While the count is negative the cards are reset on every call and -1 is returned.
        if( m_PickupCount < 0 ) {
            py.InitPicCards();
        }
        return m_PickupCount;

    }

	public int ControlCardTake()
	{
		int		i;
		GamePlayer pCp = m_Player[m_CurPlayer];
		
		//	カード受け取り動作
		if ( m_PickupCount >= 0 )
		{
			// Slots are walked from the highest index down, and 100 marks an empty slot.
			// m_PickupCount is the last filled index, so -1 means nothing is pending.
			for ( i=m_PickupCount ; i >= 0 ; i-- )
			{
				if ( pCp.m_PicCard[i] != 100 )
				{
					pCp.m_PicCard_Count[i]++;
					// The tick threshold grows with the speed-down rate. For example, a rate of 1
					// gives a limit of 8, so the card is sent on its ninth tick.
					if ( pCp.m_PicCard_Count[i] > 6+cons.gameSpeedDownRate[Applet.refreshIndex]*2 )
					{
						pCp.TakeCard_Send_MyEatCard(pCp.m_PicCard[i]);

						pCp.m_PicCard[i] = 100;
						m_PickupCount--;
					}
				}
			}
			// Only slot 0 is checked. Since slots are cleared from the top index down, slot 0 is
			// the last one to turn 100.
			if(pCp.m_PicCard[0]==100)m_PickupCount=-1;//カードを全部取った場合
			else 
			{
				if(pCp.m_PickupCheckTick==0)
					Sound.SetEf(11, 1);
			}
			pCp.m_PickupCheckTick++;
		}
		
		//	取得枚数が０未満ならば初期化
		if ( m_PickupCount < 0 ) pCp.InitPicCards();
		
		return m_PickupCount;
	}
	public void SetTakeCardInitPosition(GamePlayer pCp,int pGetType)
	{
		int		i=0;
		GamePlayer	ET=pCp.OtherPlayer;
	if ( pGetType == 0 )
	{
		m_PickupCount = pCp.GetPickupCardCount();
		int cnt=0;
		for ( i=0 ; i<=m_PickupCount ; i++ )
		{
			// Picked cards start at the opponent's eaten pile, so their positions use the other
			// player's back indexes.
			int x=(EatedCardByIndex_x((m_CurPlayer+1)%2,3,ET.m_PicCard_back_index[i])+36);
			int y=(EatedCardByIndex_y((m_CurPlayer+1)%2,3,ET.m_PicCard_back_index[i])+54);
			// x in the low 16 bits, y in the high 16 bits
			pCp.m_PicCard_back_stack[i] = 	((x)&0xffff) | ((y&0xffff)<<16);
			pCp.m_PicCard_back_index[i] = -1;
			
			// Only cards below 52 are looked up, so CardValue is not indexed past its end.
			if(ET.m_PicCard[i]<52&&CardValue[ET.m_PicCard[i]]>1)
				cnt++;
		}
		// i is reused as the gauge count. An unknown pGetType leaves it at 0, so the gauge is not
		// pushed.
		i=cnt;
	}
	else if ( pGetType == 1 )
	{
		m_PickupCount = pCp.GetPickupCardCount();
		int index=0;
		int cnt=0;
		for ( int n=0 ; n<=m_PickupCount ; n++ )
		{
			switch(m_TakeCardKind)
			{
			case 0:
			case 6:
				index=1;
				break;
			case 1:
			case 2:
			case 3:
			case 7:
				index=2;
				break;
			case 4:
			case 8:
				index=3;
				break;
			case 5:
				index=0;
				break;
			}
			
			int x=(EatedCardByIndex_x((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[n])+84);
			int y=(EatedCardByIndex_y((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[n])+72);
			pCp.m_PicCard_back_stack[n] = 	((x)&0xffff) | ((y&0xffff)<<16);
			pCp.m_PicCard_back_index[n] = -1;

			// Every picked card counts toward the gauge only when the take kind is 4 or 5.
			if(m_TakeCardKind==5||m_TakeCardKind==4)
				cnt++;
		}
		i=cnt;
	}
	else if ( pGetType == 2 )
	{
		m_PickupCount = pCp.GetPickupCardCount();
		int cnt=0;
		for ( i=0 ; i<=m_PickupCount ; i++ )
		{
			int index=GetCardGroup(CardValue[pCp.m_PicCard[i]]);
			if(index==0||(index==3&&CardValue[pCp.m_PicCard[i]]>1))cnt++;

			int x=(EatedCardByIndex_x((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[i])+84);
			int y=(EatedCardByIndex_y((m_CurPlayer+1)%2,index,ET.m_PicCard_back_index[i])+72);
			pCp.m_PicCard_back_stack[i] = 	((x)&0xffff) | ((y&0xffff)<<16);
			pCp.m_PicCard_back_index[i] = -1;

		}
		i=cnt;
	}
		if(i>0)
			PushDrawGageIncrease(i);
	}
	
	//グループインデックス	->	card_group_index
	//グループインデックス内順番	->	eat_card_index
	//	return					->	x

	public int EatedCardByIndex_x(int user,int card_group_index, int eat_card_index)
	{
		int	CARD_ITEM_L=(72);
		int GROUP_INDEX=card_group_index;

		int x = EAT_CARD_OFF_X[GROUP_INDEX];			
		GamePlayer TP=m_Player[user];

		if ( GROUP_INDEX == 0 )
		{
			int OTHER_COUNT = TP.GetSpecialCardCount(GROUP_INDEX);
			if ( OTHER_COUNT <= 0 ) return x;
				
			// A group over its shrink count is fitted into its width as width/(count+1) per index.
			// Otherwise the step is 72-50=22 px. The division runs before the multiply.
			x += ( OTHER_COUNT > EAT_CARD_SHRINK_CNT[GROUP_INDEX] ) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/(OTHER_COUNT+1)*eat_card_index:( CARD_ITEM_L - EAT_CARD_INIT_GAP_X[GROUP_INDEX] )*(eat_card_index);
		}						

		else if ( GROUP_INDEX == 1 )
		{
			int PI_COUNT = TP.GetCardCount(6);
			if ( PI_COUNT     <= 0 ) return x;
		
			x += (PI_COUNT > EAT_CARD_SHRINK_CNT[GROUP_INDEX] ) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/(PI_COUNT+1)*eat_card_index:(CARD_ITEM_L-EAT_CARD_INIT_GAP_X[GROUP_INDEX])*(eat_card_index);
		}				
	
		else if ( GROUP_INDEX == 2 )		
		{
			int DN_COUNT = TP.GetCardCount(7);
			if ( DN_COUNT <= 0 ) return x;			
					
			x += (DN_COUNT > EAT_CARD_SHRINK_CNT[GROUP_INDEX]) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/(DN_COUNT+1)*eat_card_index : (CARD_ITEM_L-EAT_CARD_INIT_GAP_X[GROUP_INDEX])*(eat_card_index);
		}				
		
		else
		{						
			// pee cards are laid out in two rows
			int PO = TP.GetPeeCardCount();
			if ( PO <= 0 ) return x;			
						
			// Pee cards use two rows, so the column is eat_card_index/2 and the squeeze divides by
			// half the count plus one. For example, PO=10 gives 200/6=33 px per column.
			x += (PO                        > EAT_CARD_SHRINK_CNT[GROUP_INDEX] ) ? EAT_CARD_OFF_WIDTH[GROUP_INDEX]/((PO>>1)+1)*(eat_card_index/2): (CARD_ITEM_L-EAT_CARD_INIT_GAP_X[GROUP_INDEX])*(eat_card_index/2);
		}
		
		return x;
	}

	public int EatedCardByIndex_y(int user,int card_group_index, int eat_card_index)
	{
		int eat_card_group_y = 5;						

		int group_index=card_group_index;
		if ( group_index == 0 )
			eat_card_group_y = 59;

		else if ( group_index == 2 )
			eat_card_group_y += EAT_CARD_GAP_Y;				
	
		else if ( group_index == 3 )
		{
			int PO = m_Player[user].GetPeeCardCount();
			if ( PO <= EAT_CARD_SHRINK_CNT[group_index] )
			{											
				// The second pee row starts at half the shrink count, or at half the pee count
				// once it is exceeded.
				if ( eat_card_index >= EAT_CARD_SHRINK_CNT[group_index]>>1 )
					eat_card_group_y += EAT_CARD_GAP_Y;						
			}			
			else				
			{						
				if ( eat_card_index >= PO>>1 )
					eat_card_group_y += EAT_CARD_GAP_Y;						
			}						
		}
		
		// Player 0 is placed from QY[7] and player 1 from QY[6], each with its own fixed offset.
		if(user==0)
			return machine_y+QY[(user!=0?6:7)]+eat_card_group_y+(52);						
		else
			return machine_y+QY[(user!=0?6:7)]+eat_card_group_y+(92);						
	}
	
	public int CheckInThrowCard(int pHandCard)
	{
		// Indexes of 52 and up never match a thrown card.
		if(pHandCard>=52)return -1;
		for ( int i=0 ; i<throwCardCount ; i++ )
		{
			if ( throwCardBuf[i] == pHandCard )
				return i;
		}
		return -1;
	}
	public int CheckMissionCard(int pTarCard)
	{
		// m_Mission[8] holds how many mission cards are stored from index 0. A match returns 2.
		for(int i=0;i<m_Mission[8];i++)
			if(m_Mission[i]==pTarCard)return 2;
		return 0;
	}
	public long CheckScoreMoney(int user)
	{
		GamePlayer p=m_Player[m_CurPlayer];
		long exScore=p.m_VScore;
		// The multiplier is the no-game doubling times the push multiplier times the item
		// multiplier. The result is then scaled by the base unit price.
		storeScore=p.SetScore(m_Mission,
				ClbUtil.GetDoubleCnt(m_NogameCnt,1)*
				ClbUtil.GetDoubleXXCnt(m_PushCnt,pushPerMulty,1)
				*p.m_itemMulty,exScore,user);
		storeScore*=m_DefMoney;			
		
		if(thema==3)
			Applet.gosMission.CheckMissionModeState();
			
		return storeScore;
	}
	
	public void SetAniEvent(int user,int kind,int level,int value,int delay)
	{
		// Kind -1 only stops the current event. No new event is set and no touch setting is made.
		if (kind == -1) 
		{
			gameEvent.ForceExit();  
			return;
		}
		gameEvent.Set(user,kind,level,value,delay,0,0,0,0);
		TouchSetting(1,0);
	}
	
	public boolean EVE_Control()
	{
		if(!gameEvent.Run())return true;
		
		// The follow-up state is checked in priority order: theme-3 quest, daily quest, step
		// quest, then 60.
		if(m_PlayState == 82
			|| m_PlayState == 81){
			
			if(thema==3&&Applet.gosQuest.CheckQuestScore(m_CurPlayer)>=2)
				ChangeProcessState(56);
			else if(Applet.dayQuest.UpdateResult()>0)
				ChangeProcessState(53);
			else if(Applet.stepQuest.CheckQuestScore()>0)
				ChangeProcessState(54);
			else ChangeProcessState(60);

		}
		return true;
	}
	
	public void  EVE_Draw()
	{
		if(!gameEvent.bAction)return;
		gameEvent.Draw();
	}
	
	//move_to_kind -> 어디로
	//move_from_kind -> 어디에서
	public void SetBigCard_Move(int pImageIdx,int move_to_kind,int move_from_kind,
			int move_to_value1, int move_from_value1)
	{
		int targetX,targetY;
		int sourceX,sourceY;
		
		targetY=sourceY=0;
		if (move_to_kind == 2 )
		{
			targetX = dumy_x-((60-m_CardCur)/2);
			targetY = machine_y+dumy_y-((60-m_CardCur)/2);
		}
		else if(move_to_kind== 3)
		{
			targetX=m_BCard[move_to_value1].x;
			targetY=machine_y+m_BCard[move_to_value1].y;
		}
		else if(move_to_kind == 1 )
		{
			targetX = CARD_START_X+58+
					((m_Player[move_to_kind].m_CardCount>7)?(BLANKET_RANGE_X-40)/pPy.m_CardCount:(CARD_GAP_X+116))*move_to_value1;
			if(move_to_kind==0)targetY=machine_y+QY[3]+87;
			else if(move_to_kind==1)targetY=machine_y+QY[0]-87;
		}
		else
		{
			targetY	=hasCardPosY+87;
			if(move_to_value1<6)
			{
				// The own hand uses one row of six slots 117 px apart. Slots 6 and up go on a row
				// 174 px higher, running right to left from slot 5. For example, slot 7 lands in
				// slot 4's column.
				targetX=hasCardPosX+58 + (CARD_GAP_X+116)*move_to_value1;
			}
			else
			{
				targetX =hasCardPosX+58 + (CARD_GAP_X+116)*5-
						(CARD_GAP_X+116)*(move_to_value1-6);
				targetY-=87*2;
			}
		}
		
		if ( move_from_kind == 2 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
		}
		else if(move_from_kind== 3)
		{
			sourceX=m_BCard[move_from_value1].x;
			sourceY=machine_y+m_BCard[move_from_value1].y;
		}
		else if(move_from_kind == 1 )
		{
				sourceX = CARD_START_X+58
					+((m_Player[move_from_kind].m_CardCount>7)?(BLANKET_RANGE_X-40)/pPy.m_CardCount:(CARD_GAP_X+116))*move_from_value1;
				if(move_from_kind==0)sourceY=machine_y+QY[3]+87;
				else if(move_from_kind==1)sourceY=machine_y+QY[0]-87;
		}
		else 
		{
			// the hand position here follows move_to_value1
			sourceY	=hasCardPosY+87;
			if(move_to_value1<6)
			{
				sourceX=hasCardPosX+58 + (CARD_GAP_X+116)*move_to_value1;
			}
			else
			{
				sourceX =hasCardPosX+58 + (CARD_GAP_X+116)*5-
						(CARD_GAP_X+116)*(move_to_value1-6);
				sourceY-=87*2;
			}
		}
		m_BigCard.SetCard(
				targetX,
				targetY,
				pImageIdx,
				(move_to_kind==0)?cardImgIdx[pImageIdx]:cardImgIdx[53],
				-1,
				sourceX,
				sourceY,
				512,
				m_CurPlayer,
				move_to_kind);

	}
	
	public void SetBigCard(int pImageIdx,int backCard_idx,int to_flag,int move_option)
	{
		// At most five big cards are in flight. Further requests are dropped.
		if (m_BigCard.mCnt >= 5) return;
		GamePlayer p=null;
		// p stays null for to_flag 2 and up. Every branch that reads p requires to_flag below 2.
		if(to_flag<2)p=m_Player[to_flag];
		
		int targetX=0,targetY=0,sourceX,sourceY;
		sourceY=0;
		if (move_option == 128 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
			if(to_flag==1)
			{
				targetX = CARD_START_X+58+
							((m_Player[to_flag].m_CardCount>7)?(BLANKET_RANGE_X-40)/p.m_CardCount:(CARD_GAP_X+116))*backCard_idx;
				if(to_flag==0)targetY=machine_y+QY[3]+87;
				else if(to_flag==1)targetY=machine_y+QY[0]-87;
			}
			else
			{
				targetY	=hasCardPosY+87;
				if(backCard_idx<6)
				{
					targetX=hasCardPosX+58+(CARD_GAP_X+116)*backCard_idx;
				}
				else
				{
					targetX=hasCardPosX+58+(CARD_GAP_X+116)*5-(CARD_GAP_X+116)*(backCard_idx-6);
					targetY-=87*2;
				}
			}
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,cardImgIdx[pImageIdx],
					backCard_idx,targetX,targetY,move_option,m_CurPlayer,2);
			return;
		}
		else if (move_option == 64 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,cardImgIdx[pImageIdx],backCard_idx,0,0,
					move_option,m_CurPlayer,2);
			return;
		}
		else if(move_option==256)
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
			
			if(to_flag==2)
			{
				targetX=m_BCard[backCard_idx].x;
				targetY=machine_y+m_BCard[backCard_idx].y;
			}
			else if(to_flag==1)
			{
				targetX = CARD_START_X+58+
							((m_Player[to_flag].m_CardCount>7)?(BLANKET_RANGE_X-40)/p.m_CardCount:(CARD_GAP_X+116))*backCard_idx;
				if(to_flag==0)targetY=machine_y+QY[3]+87;
				else if(to_flag==1)targetY=machine_y+QY[0]-87;
			}
			else
			{
				targetY	=hasCardPosY+87;
				targetX =hasCardPosX+58
					+((m_Player[to_flag].m_CardCount>7)?((BLANKET_RANGE_X-40)/p.m_CardCount) : (CARD_GAP_X+116))*backCard_idx;
			}
			
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,
					(to_flag!=1?cardImgIdx[pImageIdx]:cardImgIdx[53]),
					backCard_idx,
					targetX,
					targetY,
					move_option,
					to_flag,
					to_flag);
			return;
		}
		
		if (to_flag == 2 )
		{
			sourceX = dumy_x-((60-m_CardCur)/2);
			sourceY = machine_y+dumy_y-((60-m_CardCur)/2);
		}
		else
		{
			if(to_flag==1)
			{
				// The source slot comes from GetCardOrder, which is read before SetThrowCard is
				// called below.
				sourceX = CARD_START_X+58+
				((m_Player[to_flag].m_CardCount>7)?(BLANKET_RANGE_X-40)/p.m_CardCount:(CARD_GAP_X+116))*p.GetCardOrder(pImageIdx);
				
				if(to_flag==0)sourceY=machine_y+QY[3]+87;
				else if(to_flag==1)sourceY=machine_y+QY[0]+87-77;
			}
			else
			{
				int index=p.GetCardOrder(pImageIdx);
				sourceX =hasCardPosX+58+
						( (index<6)?(CARD_GAP_X+116)*index : (CARD_GAP_X+116)*5-(CARD_GAP_X+116)*(index-6));
				
				sourceY	=hasCardPosY+87-(index<6?0:87*2);
			}
			p.SetThrowCard(pImageIdx);
		}
		
		if (backCard_idx >= 0 )
		{
			// scatter slightly when landing on a pile that already holds a card
			if(to_flag!=2&&m_BCard[backCard_idx].backCard[0].card!=100)
			{
				targetX = m_BCard[backCard_idx].x+ClbUtil.Rand(10)-5;
				targetY = machine_y+m_BCard[backCard_idx].y+ClbUtil.Rand(10)-5;
			}
			else
			{
				targetX = m_BCard[backCard_idx].x;
				targetY = machine_y+m_BCard[backCard_idx].y;
			}
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,
					cardImgIdx[pImageIdx],
							backCard_idx,targetX,targetY,move_option,m_CurPlayer,to_flag);
		}
		else if(backCard_idx==-1)
		{
			int x;
			// A card index outside CardValue gets target 0,0.
			if(pImageIdx<CardValue.length)
			{
				int index=GetCardGroup(CardValue[pImageIdx]);
				x=EatedCardByIndex_x(m_CurPlayer,index,p.GetGroupCardCount(index));
				targetY=machine_y+((m_CurPlayer==0)?QY[7]:QY[1]);
			}
			else 
			{
				x=0;
				targetY=0;
			}
			
			m_BigCard.SetCard(sourceX,sourceY,pImageIdx,
					cardImgIdx[pImageIdx],
							-1,x,targetY,move_option,m_CurPlayer,to_flag);
		}
	}
	
	public void DrawThrowCard()
	{
		
		if(m_BigCard.mCnt<=0)return ;
		
		m_BigCard.Draw(m_CurPlayer);

	}

	public void DrawPickupCard()
	{
		int xx;
		int yy;

		int sx;
		int sy;

		int tx;
		int ty;

		int ax;
		int ay;

		int b;
		int a;

		int iCardIdx;

		int CardHei_Div6 = QY[6] + 48;

		GamePlayer player = m_Player[m_CurPlayer];

		if (m_CurPlayer == 0){
			CardHei_Div6 = QY[7] - 48;
		}

		for (int i = 0; i <= m_PickupCount; i++){

			if (player.m_PicCard[i] != 100){

				if (player.m_PicCard_back_index[i] >= 0){ // card taken from the board: moves to the eaten-card slot
					int backcard_idx = player.m_PicCard_back_index[i];
					int stack_idx = player.m_PicCard_back_stack[i];

					BACKCARD_PART pic_backpart = m_BCard[backcard_idx].backCard[stack_idx];

					sx = m_BCard[backcard_idx].x + pic_backpart.off_x;
					sy = m_BCard[backcard_idx].y + pic_backpart.off_y;

					b = (int) CardValue[player.m_PicCard[i]];
					b = GetCardGroup(b);

					tx = EatedCardByIndex_x(m_CurPlayer, b, player.GetGroupCardCount(b));
					ty = EatedCardByIndex_y(m_CurPlayer, b, player.GetGroupCardCount(b));

					// Linear move from the pile to the eaten-card slot. Each frame moves
					// count/(rate*2+3) of the way. With rate 1 the divisor is 5, so at count 2 the
					// card is 2/5 of the way there and at count 5 it arrives.
					tx = sx + (tx - sx) * player.m_PicCard_Count[i] / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 3);
					ty = sy + (ty - sy) * player.m_PicCard_Count[i] / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 3);

					if (player.m_PicCard_Count[i] < 2) {
						// The lying angle halves on each of the first two frames and is 0 after
						// that. An angle of 40 draws as 40, then 20, then 0.
						a = pic_backpart.angle >> player.m_PicCard_Count[i];
					}
					else {
						a = 0;
					}

					if (a == 0) {
						// An upright card is shifted 3 pixels up-left for each stack depth, so a
						// lifted pile still reads as a staircase.
						DrawBackCard(tx-player.m_PicCard_back_stack[i] * 3, ty-player.m_PicCard_back_stack[i] * 3, 0, player.m_PicCard[i], 0, 0, 0, 0, true);
					} else {
						DrawBackCard(tx, ty, a, player.m_PicCard[i], 0, 0, 0, 0, true);
					}

				} else { // card position packed as (y << 16) | x: scaled image moving toward the player
					iCardIdx = cardImgIdx[player.m_PicCard[i]];

					// Low 16 bits hold x and high 16 bits hold y.
					xx = player.m_PicCard_back_stack[i] & 0xffff;
					yy = (player.m_PicCard_back_stack[i] >> 16) & 0xffff;

					if (player.m_PicCard_Count[i] < 4){
						// The division runs before the multiply, so the remainder is lost on every
						// step. With a gap of 100 and rate 1 the step is 100/14 = 7, and count 3
						// gives 21. From count 4 the divisor drops by 4, so the card speeds up.
						b = (CardHei_Div6-yy) / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 12);
						a = player.m_PicCard_Count[i];
						b = b * a;
						yy += b;
					} else{
						b = (CardHei_Div6-yy) / (cons.gameSpeedDownRate[Applet.refreshIndex] * 2 + 8);
						a = player.m_PicCard_Count[i];
						b = b * a;
						yy += b;
					}

					// The scale shrinks by 5 percent per frame and reaches 100 at count rate*3+6.
					// With rate 1, count 0 draws at 145 and count 9 at 100.
					b = cons.gameSpeedDownRate[Applet.refreshIndex] * 3 + 6 - player.m_PicCard_Count[i];
					b = b * 5 + 100;

					ax = b;
					ay = b;

					// Card faces are cut from an atlas 8 cells wide, each cell 96x144.
					Graph.DrawImageScalePart(
						Applet.imgBoardCard,
						xx,yy,
						96-1,96*3/2-1,
						(iCardIdx%8)*96,(iCardIdx/8)*144,
						0,0,
						0,
						ax,ay,
						1,1,
						0,0,null);
				}
			} // if
		} // for
	}
	
	/**
	 * Deals from the front of m_GameCard. The slot it leaves becomes 100, the same marker the
	 * board piles use for an empty place.
	 */
	public byte PY_GetTurnupCard(){
		byte temp = m_GameCard[m_CardCur];
		m_CardCur ++;
		m_GameCard[m_CardCur-1] = 100;
		return temp;
    }
	
	public void PY_ChoiceSendBack(int backIdx, int cardIdx){
		cardSendMoveState = 1;

		int if_none_dup = 0;
		
		// backIdx 100 means the card has no match, so it goes to the first pile with an empty
		// bottom slot and sounds 10. Stacking onto a matching card sounds 8.
		if (backIdx == 100){
			for (int i = 0; i < 12; i++){
				if (m_BCard[i].backCard[0].card == 100){
					m_BCard[i].backCard[0].card = cardIdx;
					m_SoundIndex = 10;

					SetEGXY(i);
					if_none_dup = 1;
					break;
				}
			}
		}
		
		if (if_none_dup == 0)
		{
			for (int i = 0; i < 12; i++){
				for (int j = 0; j < 8; j++){
					if (m_BCard[i].backCard[j].card == backIdx){
						if (backIdx == 100){
							m_BCard[i].backCard[j].card = cardIdx;
							m_SoundIndex = 10;
							return;
						}else{
							// Slot 0 always holds the matched card, so the search for a free place
							// starts at 1.
							for (int k = 1; k < 8; k++)
							{
								if (m_BCard[i].backCard[k].card == 100)
								{
									m_BCard[i].backCard[k].card = cardIdx;
									break;
								}
							}
						}

						m_SoundIndex = 8;

						SetEGXY(i);
						return;
					}
				}
			}
		}
	}

	public void PY_SendBack_BigCard(BIG_CARD_PART pBigCard){
		cardSendMoveState = 1;
		cardSendMoveState_tick = 0;

		if (pBigCard.mBackLay_index == -1){
			return;
		}

		BACKCARD pCard = m_BCard[pBigCard.mBackLay_index];
		
		// A card landing on an empty pile starts at scale 90. Update_CardSendMove raises it to 100
		// on the next pass as the landing pop.
		if (pCard.backCard[0].card == 100){
			pCard.backCard[0].Reset();
			pCard.backCard[0].card = pBigCard.mCard_index;
			pCard.backCard[0].scale = 90;
			SetEGXY(pBigCard.mBackLay_index);

			if (m_CurrentPro == 50){
				if (m_GameFocus == 0){
					Applet.AddEffectList(6, EQX, EQY, 0, 0, 0);
					m_SoundIndex = 10;
				}
			}

			return;
		}

		for (int i = 0; i < 8; i++){
			if (pCard.backCard[i].card == 100){
				pCard.backCard[i].card = pBigCard.mCard_index;
				
				// The base velocity is 1/15 of the throw distance. A 300-pixel throw gives 20.
				int vx = (pBigCard.mDest_x - pBigCard.mStart_x) / 15;
				int vy = (pBigCard.mDest_y - pBigCard.mStart_y) / 15;
				int dist;
				
				// a strong strike pushes the card harder
				if (m_CardStrikePower > 0){
					m_CardStrikePower = 0;

					// Jitter pushes the speed further in its own sign. A zero component gets
					// jitter in either direction instead.
					if (vx > 0){
						vx = vx + ClbUtil.Rand(36);
					}else{
						if (vx < 0){
							vx = vx - ClbUtil.Rand(36);
						}else{
							vx = vx + (ClbUtil.Rand(36) - 18);
						}
					}

					if (vy > 0){
						vy = vy + ClbUtil.Rand(36);
					}else{
						if (vy < 0){
							vy = vy - ClbUtil.Rand(36);
						}else{
							vy = vy + (ClbUtil.Rand(36) - 18);
						}
					}

					// The strong throw is clamped to ±48 on each axis before it is converted to
					// fixed point.
					if (vx > 48){
						vx = 48;
					}else{
						if (vx < -48){
							vx = -48;
						}
					}

					if (vy > 48){
						vy = 48;
					}else{
						if (vy < -48){
							vy = -48;
						}
					}

					pCard.backCard[i].forceVec.x = cons.FIX(vx);
					pCard.backCard[i].forceVec.y = cons.FIX(vy);

					// Half the speed limits the random spin, so faster throws can spin more.
					dist = ClbMath.Distance2D(0, 0, vx, vy) >> 1;

					// spin direction follows the horizontal direction
					if (vx > 0){
						pCard.backCard[i].forceAngle = -(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,10));
					}else{
						pCard.backCard[i].forceAngle = +(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,10));
					}
				}else{
					if (vx > 0){
						vx = vx + ClbUtil.Rand(18);
					}else{
						if (vx < 0){
							vx = vx - ClbUtil.Rand(18);
						}else{
							vx = vx + (ClbUtil.Rand(18) - 9);
						}
					}

					if (vy > 0){
						vy = vy + ClbUtil.Rand(18);
					}else{
						if (vy < 0){
							vy = vy - ClbUtil.Rand(18);
						}else{
							vy = vy + (ClbUtil.Rand(18) - 9);
						}
					}
					
					// A normal throw keeps 3/4 of its speed: 20 becomes 10+5 = 15. Arithmetic
					// shifts round negatives down, so -7 becomes -6.
					vx = (vx >> 1) + (vx >> 2);
					vy = (vy >> 1) + (vy >> 2);
					
					pCard.backCard[i].forceVec.x = cons.FIX(vx);
					pCard.backCard[i].forceVec.y = cons.FIX(vy);
					
					dist = ClbMath.Distance2D(0, 0, vx, vy) >> 1;
					
					// spin direction follows the horizontal direction
					if (vx > 0){
						pCard.backCard[i].forceAngle = -(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,5));
					}else{
						pCard.backCard[i].forceAngle = +(ClbUtil.Rand_2(0,dist+1) + ClbUtil.Rand_2(0,5));
					}
				}

				pCard.backCard[i].off_x = 0;
				pCard.backCard[i].off_y = 0;

				for (int k = 0; k < 4; k++){

					stCoordinate.copy(pCard.backCard[i].coord[k], pBigCard.quadObj.coord[k]);
                }
				
				// the cards already lying underneath get pushed by the new one
				if (i == 1){
					pCard.backCard[0].forceVec.x = pCard.backCard[1].forceVec.x >> 1;
					pCard.backCard[0].forceVec.y = pCard.backCard[1].forceVec.y >> 1;
				}else{
					if (i == 2){
						pCard.backCard[1].forceVec.x += (pCard.backCard[2].forceVec.x >> 1);
						pCard.backCard[1].forceVec.y += (pCard.backCard[2].forceVec.y >> 1);
						
						if ( (pCard.backCard[0].angle != 0) || (pCard.backCard[1].angle != 0) ){
							vx = ClbMath.Distance2D(0, 0, pCard.backCard[i].forceVec.x, pCard.backCard[i].forceVec.y);
							pCard.backCard[1].forceVec.x += ClbUtil.Rand(vx)-(vx>>1);
							pCard.backCard[1].forceVec.y += ClbUtil.Rand(vx)-(vx>>1);
							
							pCard.backCard[1].forceAngle = ClbUtil.Rand(20)-10;
						}
					}else{
						if (i >= 3){
							vx = ClbMath.Distance2D(0, 0, pCard.backCard[i].forceVec.x, pCard.backCard[i].forceVec.y);
							
							if ( (pCard.backCard[1].angle == 0) && (pCard.backCard[2].angle == 0) ){
								// The share of the push falls with distance in the stack. The card
								// directly below gets force/1 and the next gets force/2, each
								// randomised between half and full.
								for (int k = i-1; k > 0; k--){
									int old_vx = pCard.backCard[i].forceVec.x / (i-k);
									int old_vy = pCard.backCard[i].forceVec.y / (i-k);

									pCard.backCard[k].forceVec.x += ClbUtil.Rand_2(old_vx>>1,old_vx);
									pCard.backCard[k].forceVec.y += ClbUtil.Rand_2(old_vy>>1,old_vy);

									pCard.backCard[k].forceVec.x += ClbUtil.Rand(vx)-(vx>>1);
									pCard.backCard[k].forceVec.y += ClbUtil.Rand(vx)-(vx>>1);

									pCard.backCard[k].forceAngle = ClbUtil.Rand(90)-45;
								}
							}else{
								// If one of the lower cards is already tilted, only slots 1..4 are
								// shoved, and their spin is added to rather than replaced.
								for (int k = i-1; k > 0; k--){
									if (k <= 4){
										int old_vx = pCard.backCard[i].forceVec.x / (i-k);
										int old_vy = pCard.backCard[i].forceVec.y / (i-k);

										pCard.backCard[k].forceVec.x += ClbUtil.Rand_2(old_vx>>1,old_vx);
										pCard.backCard[k].forceVec.y += ClbUtil.Rand_2(old_vy>>1,old_vy);

										pCard.backCard[k].forceVec.x += ClbUtil.Rand(vx>>1)-(vx>>2);
										pCard.backCard[k].forceVec.y += ClbUtil.Rand(vx>>1)-(vx>>2);

										pCard.backCard[k].forceAngle += ClbUtil.Rand(k*10)-((k*10)>>1);
									}
								}
							}
						}
					}
				}

				// One update runs right away so the motion starts on the throw frame.
				Update_CardSendMove();
				m_SoundIndex = 8;
				SetEGXY(pBigCard.mBackLay_index);

				if (m_CurrentPro == 50){
					if (m_GameFocus == 0){
						Applet.AddEffectList(7, EQX, EQY, 0, 0, 0);
					}
				}

				// remember the thrown card and where it landed
				throwCardBuf_index[throwCardCount] = (byte) pBigCard.mBackLay_index;
				throwCardBuf_depth[throwCardCount] = (byte) i;
				throwCardBuf_tick[throwCardCount] = 0;
				throwCardBuf[throwCardCount++] = (byte) pBigCard.mCard_index;
				break;
			}
		}
	}

	public int Update_CardSendMove(){
		BACKCARD	pbCard;
		BACKCARD_PART	 	pCard;

		int rmsc = 0;
		for (int i = 0; i < 12; i++){
			pbCard = m_BCard[i];
			for (int k = 0; k < 8; k++){
				pCard = pbCard.backCard[k];
				// Piles fill from slot 0 without gaps, so the first 100 ends the pile.
				if (pCard.card == 100){
					break;
				}

				//---------- rotation ----------//
				if (pCard.forceAngle != 0){
					pCard.angle = cons.ROTATE_RESULT(pCard.angle,pCard.forceAngle);
					// Spin decays to a third each pass and stops once it reaches ±1. For example
					// 27 goes to 9, 3, 1 and then 0.
					pCard.forceAngle = pCard.forceAngle / 3;
					
					if (pCard.forceAngle == -1 || pCard.forceAngle == 1){
						pCard.forceAngle = 0;
					}
					
					rmsc ++;
				}

				//---------- x movement ----------//
				if (pCard.forceVec.x < -30000 || pCard.forceVec.x > 30000){
					pCard.off_x += cons.UNFIX(pCard.forceVec.x);
					pCard.forceVec.x = pCard.forceVec.x / 2;
					
					rmsc ++;
				}
				
				//---------- y movement ----------//
				if (pCard.forceVec.y < -30000 || pCard.forceVec.y > 30000){
					pCard.off_y += cons.UNFIX(pCard.forceVec.y);
					pCard.forceVec.y = pCard.forceVec.y / 2;
					
					rmsc ++;
				}
				
				//---------- landing scale ----------//
				if (pCard.scale == 90){
					pCard.scale = 100;
					rmsc ++;
				}
			}
		}

		// The return value is the number of changes still in progress. 0 marks the throw as
		// settled with state 2.
		if (rmsc == 0){
			cardSendMoveState = 2;
		}

		return rmsc;
	}
	
	public int PY_SetGetCardX(int card,int grp){
		m_Player[m_CurPlayer].SetGetCard(card,grp);

		// Only player 0's captures spawn an animal. thema 2 selects the aqua scene.
		if(m_CurPlayer==0){
			if(thema==2){
				Applet.sceneControl_aqua.MakeAnimal(card/8);
			}else{
				Applet.sceneControl_anim.MakeAnimal(card/8);
			}
		}

		return 0;
	}
	
	public boolean PY_Check4Card(int idx,int grp){
		return m_Player[idx].Check4Card(m_BCard,12,grp);
    }

	public int PY_GetCardCount(int idx,int grp){
		return m_Player[idx].GetCardCount(grp);
    }

	public int PY_GetScore(int idx,int type){
		return m_Player[idx].GetScore(type);
    }

	public void PY_AutoSelectCur(){
		m_Player[m_CurPlayer].MyCardStateSet(m_GameCard,cardMaxCount,(byte) m_CardCur);
		m_Player[m_CurPlayer].AutoSelectCur(m_BCard,12);
    }

	public int PY_GetComPush(){
		// Past the push limit the computer never pushes. Below 30 total points it always does.
		if (m_PushCnt >= pushMaxNum) {return 0;}
		
		if (m_Player[1].m_TotalScore < 30){return 1;}
		
		// random threshold from push count and danger trend
		int base_score = 3 - m_PushCnt;
		// The threshold is 30 + 20*(3-pushes) + 20*danger + Rand(100). With 1 push, danger 0 and a
		// roll of 50 it is 120, and the computer pushes if its score is below a random value
		// between 60 and 120.
		int bet_score = 30 + (base_score * 20);
		bet_score += (m_Player[1].trend_danger * 20);
		
		bet_score += ClbUtil.Rand(100);
		
		if (m_Player[1].m_TotalScore < ClbUtil.Rand_2(bet_score>>1,bet_score)) return 1;

		return 0;
	}
	
	public int PY_GetComPlayCard(){
		return m_Player[1].GetComPlayCard(m_Player[0],m_BCard,12);
	}
	
	public int CardFamilyCount_HasGroup(int grp,int cardidx)
	{
		int result = 0;

		// grp picks the source: 0 stack, 1 board piles, 2/3 hand of player 0/1, 4/5 eaten by
		// player 0/1. Any other value returns 0.
		switch(grp)
		{
			case 0: result = CountFamilyCardStackCard(cardidx);     break;
			case 1: result = CountFamilyCardBackCard(cardidx);      break;
			case 2: result = m_Player[0].CountFamilyCardMyCard(cardidx);   break;
			case 3: result = m_Player[1].CountFamilyCardMyCard(cardidx);   break;
			case 4: result = m_Player[0].CountFamilyCardEatedCard(cardidx); break;
			case 5: result = m_Player[1].CountFamilyCardEatedCard(cardidx); break;
		}
		
		return result;
	}

	public int SpecialCardCount_HasGroup(int grp,int grpidx)
	{
		int result = 0;

		switch(grp){
			case 0: result = CountSpecialCardStackCard(grpidx); break;
			case 1: result = CountSpecialCardBackCard(grpidx);  break;
			case 2: result = m_Player[0].GetCardCount_MyCard(grpidx); break;
			case 3: result = m_Player[1].GetCardCount_MyCard(grpidx); break;
			case 4: result = m_Player[0].GetCardCount(grpidx); break;
			case 5: result = m_Player[1].GetCardCount(grpidx); break;
		}
		
		return result;
	}
	
	public int MissionCardCount_HasGroup(int grp,int grpidx)
	{
		int result = 0;

		switch(grp)
		{
			case 0: result = CountMissionCardStackCard(grpidx); break;
			case 1: result = CountMissionCardBackCard(grpidx);  break;
			case 2: result = m_Player[0].GetMissionCardCount_MyCard(grpidx); break;
			case 3: result = m_Player[1].GetMissionCardCount_MyCard(grpidx); break;
			// For eaten cards only grpidx 0 is answered, from m_MkCk[1]. Other indices return 0.
			case 4:
				if (grpidx == 0){result = m_Player[0].m_MkCk[1];}
				break;
			case 5:
				if (grpidx == 0){result = m_Player[1].m_MkCk[1];}
				break;
		}
		
		return result;
	}

/*
 * Gostop game: card lookup, indexing and counting methods over the stack, the player piles
 * and the back-card slots.
 */
    /**
     * Returns the group code that IndexSpecialCard takes: 0 stack, 2/3 hand of player 0/1, 4/5
     * eaten pile of player 0/1. The stack is checked first, then player 1, then player 0. A card
     * found nowhere else gets 1 (back cards) without any slot being searched.
     */
    public int WhatHasGroupCard(int _Card) {

        if (CheckCardStackCard(_Card) != -1)
            return 0;
        if (m_Player[1].CheckCardMyCard(_Card) != -1)
            return 3;
        if (m_Player[1].CheckCardEatedCard(_Card) != -1)
            return 5;
        if (m_Player[0].CheckCardMyCard(_Card) != -1)
            return 2;
        if (m_Player[0].CheckCardEatedCard(_Card) != -1)
            return 4;

        return 1;

    }

    /**
     * _Group uses the codes from WhatHasGroupCard. _dat1 is the category and _dat2 the zero-based
     * match number. For group 1 the index result is a slot number, not a position in m_GameCard.
     * Any nonzero flg returns the card id. An unknown group gives -1.
     */
    public int IndexSpecialCard(int _Group, int _dat1, int _dat2, int flg) {
        //flg 0:index 1:카드리턴
        int ret = -1;
        
        switch (_Group) {
            case 0: //stack card
                ret = IndexSpecialCardStackCard(_dat1, _dat2, flg);
                break;
            case 1: //backcard
                ret = IndexSpecialCard_BackCard(_dat1, _dat2, flg);
                break;
            case 2: // my 0
                ret = m_Player[0].IndexSpecialCardMyCard(_dat1, _dat2, flg);
                break;
            case 3:

                ret = m_Player[1].IndexSpecialCardMyCard(_dat1, _dat2, flg);
                break;
            case 4: //eat 0
                ret = m_Player[0].IndexSpecialCardByEated(_dat1, _dat2, flg);
                break;
            case 5: //eat1
                ret = m_Player[1].IndexSpecialCardByEated(_dat1, _dat2, flg);
                break;

        }

        return ret;
    }

    /**
     * Searches only the undrawn part of the stack and returns the array position, or -1. Ids 52
     * and up return -1 before any scan.
     */
    public int CheckCardStackCard(int _Card) {
        if (_Card >= 52)
            return -1;
        for (int i = m_CardCur; i < cardMaxCount; i++) {
            if (m_GameCard[i] == _Card)
                return i;
        }

        return -1;
    }

    /**
     * Returns the number of the slot holding the card, not its position inside the slot.
     */
    public int CheckCardBackCard(int _Card) {
        if (_Card >= 52)
            return -1;
        for (int i = 0; i < 12; i++) {
            for (int k = 0; k < 8; k++) {
                if (m_BCard[i].backCard[k].card == 100)
                    break;
                if (m_BCard[i].backCard[k].card == _Card)
                    return i;
            }
        }

        return -1;
    }

    /**
     * Both bounds are inclusive and not clamped, so edIdx must stay below 52.
     */
    public int IndexGameCardRange(int stIdx, int edIdx, int _Card) {
        for (int i = stIdx; i <= edIdx; i++) {
            if (m_GameCard[i] == _Card)
                return i;
        }
        return -1;
    }

    /**
     * Returns the position of the _count-th card (zero-based) sharing _Card's family within
     * stIdx..edIdx inclusive. For example, _Card 9 is family 2 and matches ids 8..11.
     */
    public int IndexFamilyGameCardRange(int stIdx, int edIdx, int _Card, int _count) {
        int Family = _Card >> 2;
        int count = 0;
        // The shift above cannot fail, so ids 52 and up still return -1 here before any array
        // access.
        if (_Card >= 52)
            return -1;
        for (int i = stIdx; i <= edIdx; i++) {
            if ((m_GameCard[i] >> 2) == Family) {
                if (_count == count)
                    return i;
                count++;
            }
        }
        return -1;
    }

    /**
     * Uses the same category codes as IndexSpecialCardStackCard, but over an explicit inclusive
     * range, and always returns a position.
     */
    public int IndexSpecialGameCardRange(int stIdx, int edIdx, int _Group, int count) {
        int yaku = 0;
        int cnt = 0;

        switch (_Group) {
            case 4: //쌍피
                for (int i = stIdx; i <= edIdx; i++) {
                    if (m_GameCard[i] == 32 || m_GameCard[i] == 41 || m_GameCard[i] >= 47 && m_GameCard[i] < 52) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 5://보너스
                for (int i = stIdx; i <= edIdx; i++) {
                    // CardValue is indexed by the stored id, so every id in m_GameCard must be a
                    // valid index into it.
                    if (CardValue[m_GameCard[i]] > 100) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 7: //띠
                for (int i = stIdx; i <= edIdx; i++) {
                    if (CardValue[m_GameCard[i]] >= 5 && CardValue[m_GameCard[i]] < 10) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 6: //비,똥
                for (int i = stIdx; i <= edIdx; i++) {
                    if (CardValue[m_GameCard[i]] == 10 || CardValue[m_GameCard[i]] == 11) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 8://피
                for (int i = stIdx; i <= edIdx; i++) {
                    if (CardValue[m_GameCard[i]] < 5) {
                        if (count == cnt)
                            return i;
                        cnt++;
                    }
                }
                break;
            case 9://All
                for (int i = stIdx; i <= edIdx; i++) {
                    if (count == cnt)
                        return i;
                    cnt++;
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                // Group 0 matches CardValue 11, which group 6 also accepts, so one card can count
                // in both.
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            for (int i = stIdx; i <= edIdx; i++) {
                if (CardValue[m_GameCard[i]] == yaku) {
                    if (count == cnt)
                        return i;
                    cnt++;
                }
            }
        }
        return -1;
    }

    public int IndexFamilyCardStackCard(int _Card, int count) {
        int ret = -1;
        int Family = _Card >> 2;
        int cnt = 0;
        // Ids 48 and up are rejected here although CheckCardStackCard accepts them. Family lookups
        // therefore cover only ids below 48.
        if (_Card >= 48)
            return -1;
        for (int i = m_CardCur; i < cardMaxCount; i++) {
            if ((m_GameCard[i] >> 2) == Family) {
                if (count == cnt)
                    return i;
                cnt++;

            }
        }

        return ret;
    }

    /**
     * _Group picks a category: 4 = ids 32, 41 and 47..51; 5 = CardValue above 100; 7 = CardValue
     * 5..9; 6 = CardValue 10 or 11; 8 = CardValue below 5; 9 = every card; 0..3 = CardValue 11, 8,
     * 7 or 6. count is zero-based, so count 0 yields the first match from m_CardCur onward.
     */
    public int IndexSpecialCardStackCard(int _Group, int count, int flg) {
        int ret = -1;
        int cnt = 0;
        int yaku = 0;

        switch (_Group) {
            case 4: //쌍피
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (m_GameCard[i] == 32 || m_GameCard[i] == 41 || m_GameCard[i] >= 47 && m_GameCard[i] < 52) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 5://보너스
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] > 100) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 7: //띠
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] >= 5 && CardValue[m_GameCard[i]] < 10) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 6: //비,똥
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] == 10 || CardValue[m_GameCard[i]] == 11) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 8://피
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (CardValue[m_GameCard[i]] < 5) {
                        if (count == cnt)
                            return flg != 0 ? m_GameCard[i] : i;
                        cnt++;
                    }
                }
                break;
            case 9://All
                for (int i = m_CardCur; i < cardMaxCount; i++) {
                    if (count == cnt)
                        return flg != 0 ? m_GameCard[i] : i;
                    cnt++;
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        // Only groups 0..3 set yaku. The other groups either returned inside the switch or found
        // no match and left yaku at 0, so this scan is skipped and -1 results.
        if (yaku > 0) {
            for (int i = m_CardCur; i < cardMaxCount; i++) {
                if (CardValue[m_GameCard[i]] == yaku) {
                    if (count == cnt)
                        return flg != 0 ? m_GameCard[i] : i;
                    cnt++;
                }
            }
        }

        return ret;
    }

    /**
     * Compares only the first card in each slot, so a slot is matched by the family of its first
     * card. Empty slots are skipped.
     */
    public int IndexFamilyCard_BackCard(int _Card) {
        int ret = -1;
        int Family = _Card >> 2;
        if (_Card >= 48)
            return -1;

        for (int i = 0; i < 12; i++) {

            if (m_BCard[i].backCard[0].card == 100)
                continue;
            if (m_BCard[i].backCard[0].card >> 2 == Family)
                return i;
        }

        return ret;
    }

    /**
     * Matches are counted across slots in slot order and, within a slot, up to the first 100. With
     * flg 0 the slot number is returned, so two matches in one slot yield the same value.
     */
    public int IndexSpecialCard_BackCard(int _Group, int count, int flg) {
        BACKCARD[] _backCard = m_BCard;
        int cnt = 0;
        int yaku = 0;

        switch (_Group) {
            case 4: //쌍피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (_backCard[i].backCard[k].card == 32 || _backCard[i].backCard[k].card == 41 ||
                                _backCard[i].backCard[k].card >= 47 && _backCard[i].backCard[k].card < 52) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 5://보너스
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] > 100) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 7: //띠
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] >= 5 && CardValue[_backCard[i].backCard[k].card] < 10) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 6: //비,똥
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] == 10 || CardValue[_backCard[i].backCard[k].card] == 11) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 8://피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] < 5) {
                            if (count == cnt)
                                return flg != 0 ? _backCard[i].backCard[k].card : i;
                            cnt++;
                        }
                    }
                }
                break;
            case 9://All
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (count == cnt)
                            return flg != 0 ? _backCard[i].backCard[k].card : i;
                        cnt++;
                    }
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            cnt = 0;
            for (int i = 0; i < 12; i++) {
                for (int k = 0; k < 8; k++) {
                    if (_backCard[i].backCard[k].card == 100)
                        break;
                    if (CardValue[_backCard[i].backCard[k].card] == yaku) {
                        if (count == cnt)
                            return flg != 0 ? _backCard[i].backCard[k].card : i;
                        cnt++;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 for ids 48 and up, which a caller must not read as a count.
     */
    public int CountFamilyCardStackCard(int _Card) {
        int Family = _Card >> 2;
        int cnt = 0;
        if (_Card >= 48)
            return -1;
        for (int i = m_CardCur; i < cardMaxCount; i++) {
            if ((m_GameCard[i] >> 2) == Family) {
                cnt++;

            }
        }

        return cnt;
    }

    /**
     * Counts individual cards, not slots, whose family equals _Card's.
     */
    public int CountFamilyCardBackCard(int _Card) {
        int cnt = 0;
        int Family = _Card >> 2;
        if (_Card >= 48)
            return -1;
        for (int i = 0; i < 12; i++) {

            for (int k = 0; k < 8; k++) {
                if (m_BCard[i].backCard[k].card == 100)
                    break;

                if (m_BCard[i].backCard[k].card >> 2 == Family)
                    cnt++;
            }
        }

        return cnt;
    }

    /**
     * Counts over the undrawn stack only.
     */
    public int CountSpecialCardStackCard(int _Group) {

        return CountSpecialCardStackCard(_Group, m_CardCur, cardMaxCount);

    }

    /**
     * _card_max is exclusive here, unlike the inclusive edIdx of the Range methods.
     */
    public int CountSpecialCardStackCard(int _Group, int _card_cur, int _card_max) {
        int yaku = 0;
        int cnt = 0;

        switch (_Group) {
            case 4: //쌍피
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (m_GameCard[i] == 32 || m_GameCard[i] == 41 || m_GameCard[i] >= 47 && m_GameCard[i] < 52) {
                        cnt++;
                    }
                }
                break;
            case 5://보너스
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] > 100) {
                        cnt++;
                    }
                }
                break;
            case 7: //띠
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] >= 5 && CardValue[m_GameCard[i]] < 10) {
                        cnt++;
                    }
                }
                break;
            case 6: //비,똥
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] == 10 || CardValue[m_GameCard[i]] == 11) {
                        cnt++;
                    }
                }
                break;
            case 8://피
                cnt = 0;
                for (int i = _card_cur; i < _card_max; i++) {
                    if (CardValue[m_GameCard[i]] < 5) {
                        cnt++;
                    }
                }
                break;
            case 9://All
                cnt = _card_max - _card_cur;
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            for (int i = _card_cur; i < _card_max; i++) {
                if (CardValue[m_GameCard[i]] == yaku) {
                    cnt++;
                }
            }
        }

        return cnt;
    }

    /**
     * Counts individual cards across all slots, using the same category codes as the stack
     * version.
     */
    public int CountSpecialCardBackCard(int _Group) {
        BACKCARD[] _backCard = m_BCard;
        int cnt = 0;
        int yaku = 0;

        switch (_Group) {
            case 4: //쌍피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (_backCard[i].backCard[k].card == 32 || _backCard[i].backCard[k].card == 41 ||
                                _backCard[i].backCard[k].card >= 47 && _backCard[i].backCard[k].card < 52) {
                            cnt++;
                        }
                    }
                }
                break;
            case 5://보너스
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] > 100) {
                            cnt++;
                        }
                    }
                }
                break;
            case 7: //띠
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] >= 5 && CardValue[_backCard[i].backCard[k].card] < 10) {
                            cnt++;
                        }
                    }
                }
                break;
            case 6: //비,똥
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] == 10 || CardValue[_backCard[i].backCard[k].card] == 11) {
                            cnt++;
                        }
                    }
                }
                break;
            case 8://피
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;
                        if (CardValue[_backCard[i].backCard[k].card] < 5) {
                            cnt++;
                        }
                    }
                }
                break;
            case 9://All
                cnt = 0;
                for (int i = 0; i < 12; i++) {
                    for (int k = 0; k < 8; k++) {
                        if (_backCard[i].backCard[k].card == 100)
                            break;

                        cnt++;

                    }
                }
                break;
            case 3:
                yaku = 6;
                break;
            case 2:
                yaku = 7;
                break;
            case 1:
                yaku = 8;
                break;
            case 0:
                yaku = 11;
                break;
        }
        if (yaku > 0) {
            for (int i = 0; i < 12; i++) {
                for (int k = 0; k < 8; k++) {
                    if (_backCard[i].backCard[k].card == 100)
                        break;
                    if (CardValue[_backCard[i].backCard[k].card] == yaku) {
                        cnt++;
                    }
                }
            }
        }

        return cnt;
    }

    /**
     * Counts the slots whose third position holds a card. Since slots fill from position 0, that
     * is each slot holding at least three cards.
     */
    public int CountBBak() {
        int cnt = 0;

        for (int i = 0; i < 12; i++) {
            if (m_BCard[i].backCard[2].card == 100)
                continue;
            cnt++;
        }
        return cnt;
    }

	public int CountMissionCardBackCard(int ct) {
		int r;
		r = 0;
		if (ct == 0) {
			for (int j = 0; j < 12; j++) {
				for (int h = 0; h < 8; h++) {
					// m_Mission[8] is the number of mission entries to compare against. The break
					// makes a slot count once even if it matches several entries. Any ct other
					// than 0 returns 0.
					for (int i = 0; i < m_Mission[8]; i++) {
						if (m_BCard[j].backCard[h].card == m_Mission[i]) {
							r++;
							break;
						}
					}
				}
			}
		}
		return r;
	}

	public int CountMissionCardStackCard(int ct) {
		int r;
		r = 0;
		if (ct == 0) {
			// Cards from m_CardCur up to cardMaxCount are the ones still in the stack.
			for (int j = m_CardCur; j < cardMaxCount; j++) {
				for (int i = 0; i < m_Mission[8]; i++) {
					if (m_GameCard[j] == m_Mission[i]) {
						r++;
						break;
					}
				}
			}
		}
		return r;
	}

	public int IndexBBak_BackCard(int ct) {
		int c, found;
		found = 0;
		for (c = 0; c < 12; c++) {
			// Returns the index of the ct-th pile (0-based) whose third slot is occupied, or -1 if
			// there are fewer such piles.
			if (m_BCard[c].backCard[2].card != 100) {
				if (ct == found)
					return c;
				found++;
			}
		}
		return -1;
	}

	public int ChangeStackCardIndex(int ct, int ct2) {
		byte tempt;
		// Both indices must lie in the undrawn range [m_CardCur, cardMaxCount). Otherwise it
		// returns 0 and swaps nothing.
		if ((ct >= m_CardCur && ct < cardMaxCount) == false)
			return 0;
		if ((ct2 >= m_CardCur && ct2 < cardMaxCount) == false)
			return 0;

		tempt = m_GameCard[ct];
		m_GameCard[ct] = m_GameCard[ct2];
		m_GameCard[ct2] = (byte) tempt;
		return 1;
	}

	public int PY_GetBloodCard(int ct) {
		int ct_tick;
		m_TakePeeCnt = ct;
		ct_tick = 0;
		// Transfers happen in chunks of at most 4. For example, ct = 10 gives calls of 4, 4 and 2,
		// and the method returns 2. When ct <= 0 nothing moves and it returns 0. Each call is made
		// on the non-current player, with the current player as the argument.
		while (ct > 0) {
			ct_tick = 4;
			if (ct < 4)
				ct_tick = ct;
			if (m_CurPlayer != 0) {
				m_Player[0].GetBloodCard(ct_tick, m_Player[1]);
			} else {
				m_Player[1].GetBloodCard(ct_tick, m_Player[0]);
			}
			ct -= ct_tick;
		}
		return ct_tick;
	}

	public int PY_TakeCard(int Kind) {
		return m_Player[m_CurPlayer].TakeCard(Kind);
	}

	public void PY_AddMoney(int ct2, long ct) {
		if (ct2 == 0)
			CharacterManager.defaultHeroData.AddMoney(ct);
		else
			m_Player[ct2].gameCha.charInfo.AddMoney(ct);
	}

	public boolean PY_SubMoney(int ct2, long ct) {
		if (ct2 == 0)
			return CharacterManager.defaultHeroData.AddMoney(-ct);
		else
			return m_Player[ct2].gameCha.charInfo.AddMoney(-ct);
	}

	// 잃는 돈
	public void PY_SubtractMoney(long ct) {
		long player_money;

		if (m_CurPlayer == 0)
			player_money = m_Player[1].gameCha.charInfo.GetMoney();
		else
			player_money = CharacterManager.defaultHeroData.GetMoney();

		// The non-current player pays. Index 0 is the hero, whose money is held in
		// CharacterManager.defaultHeroData, not in m_Player[0]. player_money is read before the
		// debit, so the fallback credit below uses the balance the payer had on entry.
		if (PY_SubMoney(m_CurPlayer != 0 ? 0 : 1, ct) == true) {
			PY_AddMoney(m_CurPlayer, ct);

			m_TurnMoney = ct;
			m_TurnRealMoney = ct;
		} else {
			// When the debit is refused, the winner gets only what the payer held, but
			// m_TurnRealMoney still records the full amount owed.
			PY_AddMoney(m_CurPlayer, player_money);

			m_TurnMoney = player_money;
			m_TurnRealMoney = ct;
		}

		m_TurnScore = m_Player[m_CurPlayer].m_TotalScore;
	}

	// 잃는 돈
	public void PY_PushSubtractMoney(long lost) {
		// This is the opposite direction to PY_SubtractMoney: the current player pays and the
		// other side receives lost.
		PY_SubMoney(m_CurPlayer, lost);
		PY_AddMoney(m_CurPlayer == 0 ? 1 : 0, lost);
	}

	public void BC_UiCardMoveSort() {
		int c, c2, cc;
		for (c2 = 11; c2 >= 7; c2--) {
			if (m_BCard[c2].backCard[0].card != 100) {
				for (c = 0; c < 7; c++) {
					if (m_BCard[c].backCard[0].card == 100) {
						for (cc = 0; cc < 8; cc++) {
							m_BCard[c].backCard[cc].copy(m_BCard[c2].backCard[cc]);
							m_BCard[c2].backCard[cc].card = 100;
						}

					}
				}
			}
		}
	}

	public void BC_BackCardLineup() {
		int c, ct = 0, ct2 = 0, ct3 = 0;
		for (c = 0; c < 12; c++) {
			// Only cards below 48 are grouped, four per group by card / 4. For example, cards 8 to
			// 11 share group 2. Up to three later piles of the same group are folded into this
			// pile's slots 1 to 3, and their slot 0 is set to 100. That makes them fail this test
			// when the loop reaches them.
			if (m_BCard[c].backCard[0].card < 48) {
				ct = ct2 = ct3 = 0;
				for (int i = c + 1; i < 12; i++) {
					if (m_BCard[c].backCard[0].card / 4 == m_BCard[i].backCard[0].card / 4) {
						if (ct == 0)
							ct = i;
						else if (ct2 == 0)
							ct2 = i;
						else
							ct3 = i;
					}
				}

				if (ct != 0) {
					m_BCard[c].backCard[1].card = m_BCard[ct].backCard[0].card;
					m_BCard[ct].backCard[0].card = 100;
				}

				if (ct2 != 0) {
					m_BCard[c].backCard[2].card = m_BCard[ct2].backCard[0].card;
					m_BCard[ct2].backCard[0].card = 100;
				}

				if (ct3 != 0) {
					m_BCard[c].backCard[3].card = m_BCard[ct3].backCard[0].card;
					m_BCard[ct3].backCard[0].card = 100;
				}
			}
		}
	}

	public void DrawPlayerCardView(int ct) {
		int kk;
		// Slide-in offset by frame: tick 0 gives -600, tick 1 gives -400, tick 2 gives -200, and
		// tick 3 or later gives 0. The highlight rectangle below is drawn at the unshifted x.
		int ct_x0 = -(200 * (3 - (tick > 3 ? 3 : tick)));
		PixelOp.set(Applet.gPixelOp, 1, 220, -16777216L);
		Graph.FillRect_Ex(0, BLANKET_RANGE_Y[0], BLANKET_RANGE_X, BLANKET_RANGE_Y[1], 0, 0, 0, Applet.gPixelOp);

		for (kk = 0; kk < clickCardCnt; kk++) {
			if (clickCards[kk].cardIdx == storeCards[0] || clickCards[kk].cardIdx == storeCards[1]) {
				Graph.SetColor(-1);
				Graph.FillRect(clickCards[kk].x, clickCards[kk].y, 102, 150, 1, 1);
			}

			DrawBackCard(ct_x0 + clickCards[kk].x, 0 + clickCards[kk].y, 0, clickCards[kk].cardIdx, 0, 0, 0, 0, false);
		}
	}

	public void SetPlayerCardView(int player) {
		int x, y, ct, j;
		GamePlayer ply = m_Player[player];

		// Rows start at 252 + 72 + 10 = 334.
		y = BLANKET_RANGE_Y[0] + (72);
		y += 10;
		clickCardCnt = 0;
		ct = 0;
		x = 96;
		while (ct < 4) {
			if (ct == 0) {
				for (j = 0; j < 5; j++) {
					if (ply.m_GetCard_gwang[j] == 100) {
						break;
					}
					// The wrap test runs before a card is placed. With x starting at 96 and a step
					// of 101, 96 + 6*101 = 702 is still placed, and the next card at 803 moves to
					// a new row 154 lower.
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 0;
					clickCards[clickCardCnt++].cardIdx = ply.m_GetCard_gwang[j];
					x += 101;
				}
			} else if (ct == 1) {
				for (j = 0; j < 9; j++) {
					if (ply.m_Sort_GetCard_10[j] == 100) {
						break;
					}
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 1;
					clickCards[clickCardCnt++].cardIdx = ply.m_Sort_GetCard_10[j];
					x += 101;
				}
			} else if (ct == 2) {
				for (j = 0; j < 10; j++) {
					if (ply.m_Sort_GetCard_tti[j] == 100) {
						break;
					}
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 2;
					clickCards[clickCardCnt++].cardIdx = ply.m_Sort_GetCard_tti[j];
					x += 101;
				}
			} else {
				for (j = 0; j < 28; j++) {
					if (ply.m_GetCard_pee[j] == 100) {
						break;
					}
					if (x > BLANKET_RANGE_X) {
						x = 96;
						y += 154;
					}
					clickCards[clickCardCnt].x = x;
					clickCards[clickCardCnt].y = y;
					clickCards[clickCardCnt].cardCat = 3;
					clickCards[clickCardCnt++].cardIdx = ply.m_GetCard_pee[j];
					x += 101;
				}
			}

			ct++;
			// Each category ends with an extra 48-pixel gap.
			x += 48;
		}

		// Resetting tick restarts the slide-in in DrawPlayerCardView. Clearing storeCards leaves
		// no card highlighted.
		tick = 0;
		storeCardCnt = 0;
		ClbUtil.memset(storeCards, -1, 0, 3);
	}

	public void DrawPlayLoop(int x, int y) {
		if (m_GameFocus == 0)
			DrawPlay(x, y);
	}

	public void DrawMainLoop(int x, int y) {
		BC_DrawBack(x, y);
		BC_DrawUi(x, y);

		// In process 60 with the board view on, only the board and UI are drawn.
		if (!(m_CurrentPro == 60 && bViewBoard == true)) {
			PY_DrawComCard(x, y);

			PY_DrawMyCard(x, y);
			BC_DrawBackObject(x, y);
			DrawThrowCard();
		}
	}

	public void DrawPlay(int x, int y) {
		DrawMainLoop(x, y);

		switch (m_PlayState) {
		case 6:
		case 10:
		case 95:
		case 104:
		case 40:
		case 41:
			if (m_PickupCount >= 0) {
				DrawPickupCard();
			}
			break;

		case 51:
		case 50:
		case 53:
		case 52: {
			if (bViewBoard == false)
				DrawOneOfTwoMessage(x, y);
		}
			break;
		}

		if (powerItemApply != -1)
			PowerItemDraw(x, y);

		EVE_Draw();

		if (m_BigCard.throwHand_tick > 0) {
			// The hand advances six times its per-frame vector each frame. The last argument falls
			// by 8 per frame as throwHand_tick counts down.
			m_BigCard.throwHand_cur_x += cons.UNFIX(m_BigCard.throwHand_vec2.x * 6);
			m_BigCard.throwHand_cur_y += cons.UNFIX(m_BigCard.throwHand_vec2.y * 6);
			DrawPlayerHand(m_BigCard.throwHand_cur_x, m_BigCard.throwHand_cur_y, 5, m_CurPlayer, 100, 2,
					(((m_BigCard.throwHand_tick * 8))));
			m_BigCard.throwHand_tick--;
		}
	}

	public void DrawOneOfTwoMessage(int x, int y) {
		boolean blink_frame;
		int ct_x, ct_y, ct_x0, ct_y0, ct_x1, ct_dumy_x;
		// Once a choice is stored, keyStore 14 marks the left choice and 15 the right. That choice
		// is drawn only on even m_delay_state_out values, so it blinks.
		blink_frame = m_delay_state_out % 2 == 0;
		ct_x = x;
		ct_y = y + (Graph.lcd_h - 120);

		Graph.DrawImage(this.imgBtnViewBack, ct_x, ct_y - 90, 0, 0, 0, 1, 1, 0, null);

		if (m_delay_state_out <= 0) {
		}

		if (m_PlayState == 50) {
			int pee;
			if (m_Player[0].GetScore(1) > 1 && m_Player[1].GetCardCount(5) == 0) {
				Graph.DrawImage(Applet.imgMarkBook, EAT_CARD_OFF_X[0] - 3, QY[6] + (85) + EAT_CARD_GAP_Y, 0, 1, 0, 0, 0, 0,
						null);
				Applet.DrawOutlineString(EAT_CARD_OFF_X[0] + 50, QY[6] + (85) + EAT_CARD_GAP_Y + 33, 1, 1, -1L, -16777216L, "광박", 2,
						4);
			}

			if (m_Player[0].GetScore(8) > 0) {
				pee = m_Player[1].GetCardCount(8);
				if (pee > 0 && pee < 8) {
					Graph.DrawImage(Applet.imgMarkBook, EAT_CARD_OFF_X[3] - 3, QY[6] + 85, 0, 1, 0, 0, 0, 0, null);
					Applet.DrawOutlineString(EAT_CARD_OFF_X[3] + 50, QY[6] + (85) + 33, 1, 1, -1L, -16777216L, "피박", 2, 4);
				}
			}
			if (m_Player[0].m_MungFlag != 0) {
				Graph.DrawImage(Applet.imgMarkBook, EAT_CARD_OFF_X[1] - 2, QY[6] + 85, 0, 1, 0, 0, 0, 0, null);
				Applet.DrawOutlineString(EAT_CARD_OFF_X[1] + 50, QY[6] + (85) + 33, 1, 1, -1L, -16777216L, "멍박", 2, 4);
			}

			ct_y0 = Graph.lcd_ch - 120;
			// tick % 10 drives a 10-frame nudge. Frames 0 to 4 push the left choice out by 0 to 8
			// pixels, and frames 5 to 9 push the right one. For example, tick 13 gives 3, so the
			// left choice moves 6 pixels.
			ct_dumy_x = tick % 10;
			ct_x0 = Graph.lcd_cw - ((int) (Applet.ratio_lcd * 120.0F));
			ct_x1 = Graph.lcd_cw + ((int) (Applet.ratio_lcd * 120.0F));
			ct_x0 = ct_x0 - (ct_dumy_x < 5 ? ct_dumy_x << 1 : 0);
			ct_x1 = ct_x1 + (ct_dumy_x >= 5 ? (ct_dumy_x - 5) << 1 : 0);

			if (m_delay_state_out == 0) {
				Graph.DrawImage(Applet.img_display_line, Graph.lcd_cw, ct_y0 + 142, 0, 0, 0, 1, 1, 0, null);
				Applet.tempString = String.format("%d점 X %d배 X 점%s = %s", pPy.storeScore, pPy.storeMul, Applet.ConvertMoneyString(m_DefMoney, 1),
						Applet.ConvertMoneyString(pPy.storeMoney * m_DefMoney, 1));
				Applet.DrawOutlineString(Graph.lcd_cw, ct_y0 + 145, 1, 1, -1L, -16777216L, Applet.tempString, 5);
			}

			// left choice, blinking while it is the stored key
			if (m_delay_state_out == 0 || keyStore == 14 && blink_frame) {
				if (ct_dumy_x < 5)
					PixelOp.set(Applet.gPixelOp, 4, ct_dumy_x * 8, -1L);
				else
					Applet.gPixelOp.kind = 0;
				Graph.DrawImage(imgTemp_play[1], ct_x0, ct_y0, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				Graph.DrawImage(imgTemp_play[6], ct_x0 + 15, ct_y0 - 10, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
			}

			// right choice, blinking while it is the stored key
			if (m_delay_state_out == 0 || keyStore == 15 && blink_frame) {
				if (ct_dumy_x >= 5)
					PixelOp.set(Applet.gPixelOp, 4, (ct_dumy_x - 5) * 8, -1L);
				else
					Applet.gPixelOp.kind = 0;
				Graph.DrawImage(imgTemp_play[1], ct_x1, ct_y0, 0, 1, 0, 1, 1, 0, Applet.gPixelOp);
				Graph.DrawImage(imgTemp_play[6], ct_x1 - 10, ct_y0 - 10, 0, 1, 0, 1, 1, 0, Applet.gPixelOp);
			}
		} else {
			ct_dumy_x = tick % 10;
			ct_y0 = Graph.lcd_ch - 120;

			ct_x0 = dumy_x - 120 - (((ct_dumy_x < 5 ? ct_dumy_x : 0)) << 1);
			ct_x1 =
					(dumy_x + 120 + (((ct_dumy_x >= 5 ? ct_dumy_x - 5 : 0)) << 1));

			if (m_delay_state_out == 0 || keyStore == 14 && blink_frame) {
				Graph.DrawImage(imgTemp_play[1], ct_x0, ct_y0, 0, 0, 0, 1, 1, 0, null);
			}

			if (m_delay_state_out == 0 || keyStore == 15 && blink_frame) {
				Graph.DrawImage(imgTemp_play[1], ct_x1, ct_y0, 0, 1, 0, 1, 1, 0, null);
			}

			if (m_PlayState == 53) {
				if (m_delay_state_out == 0 || keyStore == 14 && blink_frame) {
					Graph.DrawImage(imgTemp_play[2], ct_x0 + 20, ct_y0 - 5, 0, 0, 0, 1, 1, 0, null);
				}

				if (m_delay_state_out == 0 || keyStore == 15 && blink_frame) {
					Graph.DrawImage(imgTemp_play[2], ct_x1 - 20, ct_y0 - 5, 1, 0, 0, 1, 1, 0, null);
				}

			} else {
				if (m_delay_state_out == 0) {
					DrawBackCard(ct_x0 + 20, ct_y0 - 5, 0, m_Player[m_CurPlayer].m_ChoCard[0], 0, 0, 0, 0, false);
					DrawBackCard(ct_x1 - 20, ct_y0 - 5, 0, m_Player[m_CurPlayer].m_ChoCard[1], 0, 0, 0, 0, true);
				} else {
					if (blink_frame) {
						if (keyStore == 14) {
							DrawBackCard(ct_x0 + 20, ct_y0 - 5, 0, selectCardStore, 0, 0, 0, 0, true);
						} else {
							DrawBackCard(ct_x1 - 20, ct_y0 - 5, 0, selectCardStore, 0, 0, 0, 0, true);
						}
					}
				}
			}
		}
	}

	public void DrawRectBackCard(int x, int y, int pos, int cCard, int eachEff, int tick, int cur_x, int cur_y, boolean bShadow, boolean bDogoridge,
			long rect_color) {
		DrawBackCard(x, y, pos, cCard, eachEff, tick, cur_x, cur_y, bShadow);
		// The 96x144 outline is drawn only for position 0 and only when bDogoridge is set.
		if (bDogoridge && pos == 0) {
			Graph.SetColor(rect_color);
			Graph.DrawRect(x, y, 96, 144, 1, 1);
		}
	}

	/**
	 * 큰 카드 표시
	 * @param x, y		좌표
	 * @param angle		각도(curve)
	 * @param card		카드 번호
	 * @param eff_kind	이펙트 종류
	 * @param param_1	이펙트 변수
	 * @param param_2	이펙트 변수
	 * @param param_3	이펙트 변수 
	 * @param bShadow	그림자 유무
	 */
	public void DrawBigCard(int x, int y, int angle, int card, int eff_kind, int param_1, long param_2, long param_3, boolean bShadow) {

		if (angle == 0) {
			Applet.gPixelOp.kind = 0;
			if (eff_kind == 1) {
				PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
			} else if (eff_kind == 2) {
				PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
			} else if (eff_kind == 6) {
				PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
			}
			// The sheet has 8 cells per row, each 116x174. For example, cardImgIdx 10 reads column
			// 2, row 1, which is source (232, 174).
			Graph.DrawImagePart(Applet.imgMyCard, x, y, 116, 174, 
					(cardImgIdx[card]% 8) * 116 , (cardImgIdx[card] / 8) * 174, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);

		} else{ // 기울어진 카드
			Applet.gPixelOp.kind = 0;
			if( eff_kind == 1 ){
				PixelOp.set( Applet.gPixelOp, 3, 64, 0xff000000 );
			}else if( eff_kind == 2 ){
				PixelOp.set( Applet.gPixelOp, 4, param_1, param_2 );
			}else if( eff_kind == 6 ){
				PixelOp.set( Applet.gPixelOp, 5, 1, 0xff000000 );
			}	
			// 이미지 확대 축소 회전 전용 함수 사용
			Graph.DrawImageRotatePart(Applet.imgMyCard, x, y, 116, 174, 
					(cardImgIdx[card] % 8) * 116, (cardImgIdx[card] / 8) * 174, 0, 0, 0, 1, 1,
					angle, 0, 1, Applet.gPixelOp); 
		}
	}
	public void DrawBackCard(int x, int y, int angle, int card, int eff_kind, int param_1, long param_2, long param_3, boolean bShadow) {
		if (angle == 0) {
			Applet.gPixelOp.kind = 0;
			
			// In process 60 the effect is never set, so back cards draw plain there.
			if (m_CurrentPro != 60) {
				if (eff_kind == 1) {
					PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
				} else if (eff_kind == 2) {
					PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
				} else if (eff_kind == 6) {
					PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
				}
			}
			// Cells are spaced 96x144 but only 95x143 is drawn, leaving a one-pixel gap between
			// neighbours.
			Graph.DrawImagePart(Applet.imgBoardCard, x, y, 95, 143, 
					(cardImgIdx[card]% 8) * 96 , (cardImgIdx[card] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
		}else{ // 기울어진 카드
			Applet.gPixelOp.kind = 0;
			if (m_CurrentPro != 60) {
				if (eff_kind == 1) {
					PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
				} else if (eff_kind == 2) {
					PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
				} else if (eff_kind == 6) {
					PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
				}
			}
			Graph.DrawImageRotatePart(Applet.imgBoardCard, x, y, 95, 143, 
					(cardImgIdx[card] % 8) * 96, (cardImgIdx[card] / 8) * 144, 0, 0, 0, 1, 1, angle, 0, 1, Applet.gPixelOp); 
		}
	}
	
	public void DrawBoardBackCard(int x, int y, BACKCARD_PART pBackCard, int eff_kind, int param_1, long param_2, long param_3, boolean bShadow) {
		// An unrotated card falls through to DrawBackCard, which applies the same process-60 rule.
		if (pBackCard.angle == 0) {
			DrawBackCard(x, y, 0, pBackCard.card, eff_kind, param_1, param_2, param_3, bShadow);
		} else { // 기울어진 카드
			Applet.gPixelOp.kind = 0;
			if (m_CurrentPro != 60) {
				if (eff_kind == 1) {
					PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
				} else if (eff_kind == 2) {
					PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
				} else if (eff_kind == 6) {
					PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
				}
			}
			Graph.DrawImageRotatePart(Applet.imgBoardCard, x, y, 95, 143, 
					(cardImgIdx[pBackCard.card] % 8) * 96, (cardImgIdx[pBackCard.card] / 8) * 144, 0, 0, 0, 1, 1, pBackCard.angle, 0, 1, Applet.gPixelOp); 
		}
	}

	/**
	 * 먹은카드 표시 1.1) 먹은카드표시
	 * @param user			사람 번호 
	 * @param x, y			좌표
	 * @param card			카드 번호
	 * @param eff_kind		이펙트 종류
	 * @param param_1		이펙트 변수
	 * @param param_2		이펙트 변수
	 * @param param_3		이펙트 변수 
	 */
	public void DrawEatedCard( int user, int x, int y, int card, int eff_kind, int param_1, long param_2, long param_3 ){
		// 여기서는 세워서 그리기만 하면 된다.		
		Applet.gPixelOp.kind = 0;
		if (m_CurrentPro != 60) {
			if (eff_kind == 1) {
				PixelOp.set(Applet.gPixelOp, 3, 64, 0xff000000);
			} else if (eff_kind == 2) {
				PixelOp.set(Applet.gPixelOp, 4, param_1, param_2);
			} else if (eff_kind == 6) {
				PixelOp.set(Applet.gPixelOp, 5, 1, 0xff000000);
			}
		}
		Graph.DrawImagePart(Applet.imgSmallCard, x, y, 72, 108, 
				(cardImgIdx[card]% 8) * 72 , (cardImgIdx[card] / 8) * 108, 0, 0, 0, 0, 0, 0, Applet.gPixelOp);
	}
	/**
	 * 1.2) 사각형과 숫자 표시
	 * @param pImg			숫자 이미지 
	 * @param x, y			사각형 표시 위치
	 * @param pal_idx		팔레트 인덱스
	 * @param num			표시할 숫자
	 * @param flag			채우기 컬러 (음수면 채우지 않음)
	 */  

	public void DrawRectNum( myImage pImg, int x, int y, int pal_idx, int num, long flag ){
		if( flag >=0 ){
			Graph.SetColor( flag );
			Graph.FillRect( x, y, 9,9, 0, 0 );											
		}
		// Digits sit 7 pixels apart in one strip, so num picks its glyph at 7*num.
		Graph.DrawImagePart( pImg, x, y, 7, 7, 7*num, 0, 0, pal_idx, 0, 0, 0, 0, null );
	}
	/**
	 * 사각형 하나와 숫자 표시 (두 자리 숫자면 사각형을 넓힌다)
	 * @param x, y			사각형 표시 위치
	 * @param num			표시할 숫자
	 * @param count			사용하지 않음
	 */ 
	public void DrawEatCardRectNum(int x, int y, int num, int count)
	{
		Graph.SetColor(0xff000000);
		// Width is 20, or 33 when num has two digits (num > 9).
		Graph.FillRect(x, y, (num>9? 13 : 0) + 20, 23, 2, 0);				
		Graph.DrawNum(Applet.imgNumber_Level, x-4, y + 3, 0, num, 2, 0,-1, false);
	}	

	public void DrawCardPopup( int cx, int  cy, int w, int card_1, int card_2, int card_3, int card_4, int card_count, int anc_card, int tick, myImage popup_img, myImage title_img, String title_str ){
		// There are only four slots, so card_count above 4 overruns this array.
		int card[] = new int[4];
		card[0] = card_1;
		card[1] = card_2;
		card[2] = card_3;
		card[3] = card_4;

		// 카드 좌표		
		int x;
		int	y = cy;

		if( anc_card == 1 ){// 가운데 
			// Centered start: with card_count 2 and cx 360, x = 360 - 121 + 58 = 297.
			x = cx - ( card_count * 121 >> 1 ) + 58;
		}else if( anc_card == 2 ){// 우측 정렬 
			x = cx + ( w >> 1 ) - 58 -12;
		}else{// 좌측 정렬
			x = cx - ( w >> 1 ) + 58 + 12;
		}
		
		// 제목 창 그리기
		Applet.DrawTitleWindow(cx, y-30, w, 280, 1, 1, 0, -1, 1, null, title_str);

		for( int i = 0; i < card_count; i++ ){
			// 100 이상이면 빈 카드 자리로 테두리만 그린다
			if( card[i] < 100 ){
				Graph.DrawImagePart(Applet.imgMyCard, x, y, 116, 174, 
						(cardImgIdx[card[i]] % 8) * 116, (cardImgIdx[card[i]] / 8) * 174,0,0, 0, 1, 1, 0, null);
			  } else {
				  Graph.SetColor(0xffffffff);
				  Graph.DrawRect(x,y,116,174,1,1);
			  }
			x+=(116+10);
		}
	}
	
	public void UpdateSelctFirst() {
		
		switch (m_step) {
		case 1:
			if (m_pro_tick > 80) {
				m_step++;
				m_pro_tick = 0;
				break;
			} else if (m_pro_tick == 15) {
				// This test must match the one in step 2, or the voice line would disagree with
				// the chosen winner. Equal card values count as a loss.
				if (((keyStore == 14) && (CardValue[m_Player[0].m_ChoCard[0]] > CardValue[m_Player[0].m_ChoCard[1]]))
						|| ((keyStore == 15) && (CardValue[m_Player[0].m_ChoCard[0]] < CardValue[m_Player[0].m_ChoCard[1]]))) {
					GameMain.SetVoiceSound(CharacterManager.pChar_hero.m_style, 2, 3, 0, 0);
				} else {
					GameMain.SetVoiceSound(CharacterManager.pChar_hero.m_style, 1, 3, 0, 0);
				}
			}
			break;
		case 2:
			// Step 1 runs until tick 80 passes; the winner is then fixed 10 ticks later.
			if (m_pro_tick > 10) {
				if (((keyStore == 14) && (CardValue[m_Player[0].m_ChoCard[0]] > CardValue[m_Player[0].m_ChoCard[1]]))
						|| ((keyStore == 15) && (CardValue[m_Player[0].m_ChoCard[0]] < CardValue[m_Player[0].m_ChoCard[1]]))) {
					m_Winner = 0;
				} else {
					m_Winner = 1;
				}
				
				ChangeProcessState(1);
				break;
			}
			
			break;
		}
		
	}

	public void UpdateStageInfo() {
		switch(m_Pro_runState)
		{
			case 0:
			if(m_pro_tick > 90)
			{
				m_Mission[9] = 1;
				ChangeNextProPush(50);
				// A negative tick delays any re-trigger in this state by about 100 ticks.
				m_pro_tick = -10;
			}
			break;
		case 2:
			if(m_pro_tick == 4){
				// The button animation depends on the result: 1 on the first play, 3 after a win,
				// and 2 or 4 by ClbUtil.Rand(100) against 50 after a loss.
				if( playCnt == 0 ){
					aniBtnItem.curWrapIndex = 1;
					aniBtnItem.tick = 0;	
				}else {
					if(m_Winner == 0){
						aniBtnItem.curWrapIndex = 3;
						aniBtnItem.tick = 0;
					}else{					
						aniBtnItem.curWrapIndex = (byte)(ClbUtil.Rand(100) >= 50 ? 4 : 2);
						aniBtnItem.tick = 0;
					}
				}
			}
			break;
		}
		// Counts down only to zero, never below.
		if( Applet.itemBox.tick_clickCat > 0 ){
			Applet.itemBox.tick_clickCat--;
		}
	}
	
	public void InitCardGive() {

		// Dealing starts with a 4-card batch; see the g_startFlg cycle in UpdateCardGive.
		g_startFlg = 2;
		g_startIndex = 0;
		g_startGiveCnt = 0;
		g_StartCnt = 0;
		g_startCardCnt = 4;

	}
	
	public void UpdateCardGive() {
		// Both branches give 2, so one card is dealt every second update.
		if ((g_StartCnt % (g_startFlg == 2 ? 2 : 2)) == 0) {
			if (g_startGiveCnt < g_startCardCnt) {
				// The target slot is the batch index times the batch size plus the position within
				// the batch.
				SetBigCard(PY_GetTurnupCard(), g_startIndex * g_startCardCnt + g_startGiveCnt, g_startFlg, 256);
				m_BigCard.StartAni(m_BigCard.mCnt - 1);
				g_startGiveCnt++;
			}
		}

		g_StartCnt++;

		// Update returns the last finished card index, or -1; cards 0..moveEnd have all landed.
		int moveEnd = m_BigCard.Update(0);
		 if(moveEnd !=-1){			
			for(int i=0;i<=moveEnd;i++){
				// User 2 is the board. The others store the card in their hand slot.
				if(m_BigCard.bigCard[i].mUser ==2){
					PY_SendBack_BigCard(m_BigCard.bigCard[i]);
				}else{
					m_Player[m_BigCard.bigCard[i].mUser].m_MyCard[m_BigCard.bigCard[i].mBackLay_index] = (byte)m_BigCard.bigCard[i].mCard_index;					
				}
			}
		}

		if (g_startGiveCnt >= 2) {
			if (m_BigCard.mCnt <= 0) {
				cardSendMoveState = 0;
				// Dealing ends only when m_CardCur is exactly 28.
				if (m_CardCur == 28 ){
					ChangeProcessState(50);
					this.m_BigCard.mCnt = 0;		
 				}else{
					g_startGiveCnt = 0;
					g_StartCnt = 0;
					// The flag cycles 2→0→1→2. Flag 2 deals 4 cards and advances g_startIndex;
					// flags 0 and 1 deal 5.
					if ((g_startFlg = (g_startFlg + 1) % 3) == 2) {
						g_startIndex++;
						g_startCardCnt = 4;
					} else {
						g_startCardCnt = 5;
					}
				}
 			}
		}
	}
	
	public void UpdatePlayResult() {
		
		// Slides back to 0 in steps of 20 and clamps; for example 50→30→10→0. m_pro_tick restarts
		// so the timed steps follow the slide.
		if( pictureOffsetX != 0 ){
			if( pictureOffsetX > 0 ){
				pictureOffsetX-=20;
				if( pictureOffsetX <= 0 ){
					pictureOffsetX = 0;
					m_pro_tick = 0;					
				}
			}else{
				pictureOffsetX+=20;
				if( pictureOffsetX >= 0 ){
					pictureOffsetX = 0;
					m_pro_tick = 0;					
				}					
			}
		}
		if( Applet.itemBox.tick_clickCat > 0 ){
			Applet.itemBox.tick_clickCat--;
		}		
		if (m_step == 1 && tick == -1) {
			m_step = 0;
			TouchSetting(0, 0);
		}
		if (m_Pro_runState == 1) {
			if (m_pro_tick == 5) {
				playCnt += 1;
				int fullADS_RATE_CNT = fbrconfig.getFULL_ADS_RATE_CNT();
				// The rate is clamped to 5..7.
				if (fullADS_RATE_CNT < 5) {
					fullADS_RATE_CNT = 5;
				} else if (fullADS_RATE_CNT > 7) {
					fullADS_RATE_CNT = 7;
				}
				// An ad shows on the first result and then every rate plays; with rate 5 that is
				// plays 1, 6, 11.
				if (playCnt % fullADS_RATE_CNT == 1) {
					int allClearStageCnt = Applet.themaManager.GetStageClearCntAll();
					// gameData[21] counts ads shown with the second argument 1. The cap shrinks as
					// more stages are cleared: 10 below 20, 5 below 40, then 2. Each increment is
					// saved at once.
					if (allClearStageCnt < 20) {
						if (Applet.gameData[21] < 10) {							
							Applet.gameData[21] += 1;
							Applet.SaveFile(1, 0, 0);
							Applet.netManager.adControl.ShowFullAd(1, 1, 0);
						}else {
							Applet.netManager.adControl.ShowFullAd(1, 0, 0);
						}
					} else if (allClearStageCnt < 40) {
						if( Applet.gameData[21] < 5 ){
							Applet.gameData[21] += 1;
							Applet.SaveFile(1, 0, 0);
							Applet.netManager.adControl.ShowFullAd(1, 1, 0);
						}else{
							Applet.netManager.adControl.ShowFullAd(1, 0, 0);
						}
					} else {
						if( Applet.gameData[21] < 2 ){
							Applet.gameData[21] += 1;
							Applet.SaveFile(1, 0, 0);
							Applet.netManager.adControl.ShowFullAd(1, 1, 0);
						}else {
							Applet.netManager.adControl.ShowFullAd(1, 0, 0);
						}
					}
				}
			}
		}
	}

	public void PaintDayQuestSuccess() {
		
		int x = Graph.lcd_cw;
		int y = Graph.lcd_ch + 180;

		if( m_Pro_runState == 2 ){
			x += Applet.PopupMoveTick( 120, 10, m_pro_tick, 2 );
		}else if(m_pro_tick < 15){
			x += Applet.PopupMoveTick( 75, 15, m_pro_tick, 1 );
		}

		// Quest Rect
		Applet.DrawWoodCommonPopup( x, y, 520, 1, 2, 0 );
		Graph.DrawImage( Applet.imgTitleBand, x, y-470, 0, 0, 0, 1, 1, 0, null );

		Applet.DrawOutlineString( x, y-468, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "일일퀘스트 성공", 1, 5 );

		// 미션 그리기
		int missionCount = 0;
		for(int i =0; i<3; i++){
			if(Applet.dayQuest.quest[i].GetSuccess() == 1){
				missionCount++;
			}
		}

		// One row starts higher (270) than two or three (330); rows are 130 apart.
		int offsetY = y - (missionCount==1?270:330);

		for(int i=0; i<3; i++){
			if(Applet.dayQuest.quest[i].GetSuccess() == 1){
				byte mission = Applet.dayQuest.quest[i].GetKind();
				byte level = Applet.dayQuest.quest[i].GetLevel();
				// A quest outside these ranges is skipped and does not advance offsetY, though it
				// still counted toward missionCount.
				if(mission >= 0 && mission < 8 && level >=0 && level < 3 ){
					// 보상 
					int comp_index = mission + level*8;
					Applet.DrawCompensationRect(x-220, offsetY, 
							DayQuest.dayQuest_comp[comp_index*3],
							DayQuest.dayQuest_comp[comp_index*3+1],
							DayQuest.dayQuest_comp[comp_index*3+2], true,null );

					Applet.dayQuest.DrawMissionHorz(i, x+50, offsetY-30, false );
					offsetY += 130;
				}
			}
		}

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x, y-65, 0, 0, 0, 1,1, 0, null,16, 0, 0, 50, 0);
		Applet.DrawOutlineString( x, y-63, 1, 1, 0xffffffff, 0xff000000, "\ud655\uc778", 2, 5 );							

	}

// The drawing routines for the
// step and gos quest popups, the first-card selection view, the stage info panel and the card give view.
    public void PaintStepQuestSuccess() {
        int pos_x = Graph.lcd_cw;
        int pos_y = Graph.lcd_ch + 180;
        int stepLv = Applet.stepQuest.GetStepLevel();
        int quest;
        int kind;

        if (m_Pro_runState == 2)
            pos_x += Applet.PopupMoveTick(120, 10, m_pro_tick, 2);
        else if (m_pro_tick < 15)
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);

        // Slide offset: while m_Pro_runState is 2 the popup moves out over 10 ticks, otherwise it
        // moves in over the first 15 ticks, and from tick 15 on it rests at the centre.
        Applet.DrawWoodCommonPopup(pos_x, pos_y, 520, 1, 2, 0);

        Graph.DrawImage(Applet.imgTitleBand, pos_x, pos_y - 470, 0, 0, 0, 1, 1, 0, null);
        Applet.DrawOutlineString(pos_x, pos_y - 468, 1, 1, Applet.color_titleBand_txt,
                Applet.color_titleBand_outline, "단계퀘스트 성공", 1, 5);

        // Count the cleared quests first, because the count picks where the list starts.
        int clear_quest = 0;
        for (quest = 0; quest < 3; quest++)
            if (Applet.stepQuest.quest[quest].GetSuccess() == 1)
                clear_quest++;

        // Clamp so the row index into stepQuest_kind and stepQuest_comp is never above 9.
        if (stepLv >= 10)
            stepLv = 9;

        // 퀘스트 목록
        int _y = pos_y - ((clear_quest == 1) ? 270 : 330);

        // 목록 띄우기
        for (quest = 0; quest < 3; quest++) {
            if (Applet.stepQuest.quest[quest].GetSuccess() == 1) {
                kind = StepQuest.stepQuest_kind[stepLv][quest];
                // stepQuest_comp keeps three values per quest in one row, so quest 2 reads entries
                // 6, 7 and 8.
                Applet.DrawCompensationRect(pos_x - 220, _y,
                        StepQuest.stepQuest_comp[stepLv][quest * 3],
                        StepQuest.stepQuest_comp[stepLv][quest * 3 + 1],
                        StepQuest.stepQuest_comp[stepLv][quest * 3 + 2], true, null);
                Applet.stepQuest.DrawMissionHorz(quest, pos_x + 50, _y - 30, false);
                // Only cleared quests take a row. With two rows, starting at pos_y - 330, they sit
                // at -330 and -200.
                _y += 130;
            }
        }

        Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, pos_x, pos_y - 65, 0, 0, 0, 1, 1, 0, null, 16, 0, 0, 50, 0);
        Applet.DrawOutlineString(pos_x, pos_y - 63, 1, 1, -1L, -16777216L, "확인", 2, 5);
    }

    public void PaintStepQuestAllClear() {
        int pos_x = Graph.lcd_cw;
        int pos_y = Graph.lcd_ch;
        int quest;
        int kind;
        int _y;
        int stepLV = Applet.stepQuest.GetStepLevel();

        if (m_Pro_runState == 2)// 내려가기
        {
            pos_x += Applet.PopupMoveTick(120, 10, m_pro_tick, 2);
        } else if (m_pro_tick < 15)// 올라오기
        {
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);
        }

        Applet.DrawWoodCommonPopup(pos_x, pos_y, 800, 1, 1, 0);
        _y = pos_y - 345;
        if (m_step == 0) {
            // The title is built before the clamp below, so it shows the raw level even when it is
            // above 9.
            Applet.DrawTitleBandString(pos_x, _y, 2, stepLV + " 단계퀘스트 모두달성!");
            _y = pos_y - 160;

            // This branch reads row stepLV - 1, so the level is held to 1..9 and the row stays
            // within 0..8.
            if (stepLV >= 10)
                stepLV = 9;
            else if (stepLV < 1)
                stepLV = 1;

            for (quest = 0; quest < 3; quest++) {
                kind = StepQuest.stepQuest_kind[stepLV - 1][quest];

                Graph.DrawImage(Applet.imgLightLineHorz, pos_x, _y + 56, 0, 1, 0, 1, 1, 0, null);

                Applet.DrawCompensationRect(pos_x - 220, _y,
                        StepQuest.stepQuest_comp[stepLV - 1][quest * 3],
                        StepQuest.stepQuest_comp[stepLV - 1][quest * 3 + 1],
                        StepQuest.stepQuest_comp[stepLV - 1][quest * 3 + 2], true, null);

                Applet.stepQuest.DrawMissionHorz(stepLV - 1, quest, pos_x + 60, _y - 30, false, 4, false);
                _y += 150;
            }
        } else {
            // The next level is shown from the unclamped value, then the row for stepLV is read,
            // clamped to 9.
            Applet.DrawTitleBandString(pos_x, _y, 2, (stepLV + 1) + " 단계퀘스트 오픈!");
            _y = pos_y - 160;

            if (stepLV >= 10)
                stepLV = 9;

            for (quest = 0; quest < 3; quest++) {
                kind = StepQuest.stepQuest_kind[stepLV][quest];

                Graph.DrawImage(Applet.imgLightLineHorz, pos_x, _y + 56, 0, 1, 0, 1, 1, 0, null);

                Applet.DrawCompensationRect(pos_x - 220, _y,
                        StepQuest.stepQuest_comp[stepLV][quest * 3],
                        StepQuest.stepQuest_comp[stepLV][quest * 3 + 1],
                        StepQuest.stepQuest_comp[stepLV][quest * 3 + 2], true, null);

                Applet.stepQuest.DrawMissionHorz(quest, pos_x + 60, _y - 40, false, 4);
                _y += 150;
            }
        }

        Applet.DrawBtnCommString(pos_x, pos_y + 340, 0, 3, 16, 0, 0);
    }

    public void PaintGosQuestSuccess() {
        int pos_x = Graph.lcd_cw;
        int pos_y = Graph.lcd_ch + 180;
        int gosLevel = Applet.gosQuest.GetStepLevel();
        int gosPoint = Applet.gosQuest.GetRewardPoint(gosLevel);
        int quest = 0;
        int _y = 0;
        int lastX, _x;

        if (m_Pro_runState == 2)
            pos_x += Applet.PopupMoveTick(120, 10, m_pro_tick, 2);
        else if (m_pro_tick < 15)
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);

        Applet.DrawWoodCommonPopup(pos_x, pos_y, 520, 1, 2, 0);

        Graph.DrawImage(Applet.imgTitleBand, pos_x, pos_y - 470, 0, 0, 0, 1, 1, 0, null);
        Applet.DrawOutlineString(pos_x, pos_y - 468, 1, 1, Applet.color_titleBand_txt,
                Applet.color_titleBand_outline, "퀘스트 성공", 1, 5);

        // 클리어한 퀘스트 수
        int clear_quest = 0;
        // Gos quests have two entries, not three as in the step quest popup.
        for (quest = 0; quest < 2; quest++) {
            if (Applet.gosQuest.quest[quest].GetSuccess() == 1)
                clear_quest++;
        }

        // 퀘스트 목록
        _y = pos_y - ((clear_quest == 1) ? 270 : 330);

        // 목록 띄우기
        for (quest = 0; quest < 2; quest++) {
            if (Applet.gosQuest.quest[quest].GetSuccess() == 1) {
                _x = pos_x + 50;
                Applet.gosQuest.DrawMissionHorz(quest, _x, _y - 30, false);
                _y += 130;
            }
        }

        lastX = pos_x - 220;

        // The reward box sits at a fixed spot whatever the number of listed quests, and its point
        // value is drawn 30 px below it.
        Applet.DrawCompensationRect(lastX, pos_y - 270, 4, 0, -1, true, null);

        Graph.DrawNum(Applet.imgNumber_level_yellow, lastX, pos_y - 240, 0, gosPoint, 1, 1, -2, true);

        Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, pos_x, pos_y - 65, 0, 0, 0, 1, 1, 0, null, 16, 0, 0, 0);
        Applet.DrawOutlineString(pos_x, pos_y - 63, 1, 1, -1L, -16777216L, "확인", 2, 5);
    }

    public void PaintSelectFirst(int pos_x, int pos_y) {
        // Reset every frame so a fade from an earlier frame does not carry over.
        Applet.gPixelOp.kind = 0;
        if (m_step == 0) {
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);
        }// 올라오기
        else if (m_step == 2) {// 내려가기
            // The value drops by 25 per tick, from 250 at tick 0 to 0 at tick 10.
            PixelOp.set(Applet.gPixelOp, 1, (10 - m_pro_tick) * 25, 0xff000000L);
        }

        int _x1 = pos_x - 10;
        int _x2 = pos_x + 10;
        int _cardx1 = _x1 - 75;
        int _cardx2 = _x2 + 75;

        Applet.DrawCommonPopup(pos_x, pos_y, 600, 500, 1, 1, 1, -1, -1,
                1, imgTemp_play[1], null);
        Applet.DrawOutlineString(pos_x, pos_y + 190, 1, 1, -1L, -16777216L,
                "점당머니:" + Applet.ConvertMoneyString(m_DefMoney, 1), 2, 4);

        // 표시 등
        Graph.DrawImage(imgTemp_play[0], _x1, pos_y + 5, 0, 0, 0, 2, 1, 0, Applet.gPixelOp);
        Graph.DrawImage(imgTemp_play[0], _x2, pos_y + 5, 0, 1, 0, 0, 1, 0, Applet.gPixelOp);

        if (m_step == 0) {// 첫번째 카드 픽 기다리는 중
            Graph.SetColor(-1);// 사각 카드부터 그린다 테두리 용..

            // The border is 6 px wider and taller than the 96x144 card and is drawn first, so it
            // shows as an edge around it.
            Graph.FillRect(_cardx1, pos_y, 102, 150, 1, 1);// 테두리
            Graph.FillRect(_cardx2, pos_y, 102, 150, 1, 1);// 테두리

            // The card sheet has 8 cells per row of 96x144. Entry 53 is the back, so index 19
            // would give source (288, 288).
            Graph.DrawImagePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                    _cardx1, pos_y, 96, 144, // x,y, w, h
                    (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, // back그림
                    // 위치
                    0, 0, 0, 1, 1, 0, Applet.gPixelOp);

            Graph.DrawImagePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                    _cardx2, pos_y, 96, 144, // x,y, w, h
                    // back그림 위치
                    (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, 0, 0, 0, 1, 1, 0,
                            Applet.gPixelOp);

        } else if (m_step == 1) {// 카드 픽이 완료된 상태
            Graph.SetColor(-1);// 사각 카드부터 그린다 테두리 용..
            // keyStore 14 marks the left card and 15 the right one, so only the picked card gets
            // the border.
            Graph.FillRect(((keyStore == 14) ? _cardx1 : _cardx2), pos_y, 102, 150, 1, 1);// 테두리
            // Flip: for ticks 0-4 the back narrows to 100, 80, 60, 40, 20 percent, for ticks 5-9
            // the face widens from 0 to 80 percent, and from tick 10 it is drawn whole.
            if (m_pro_tick < 5) {
                Graph.DrawImageScalePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                        _cardx1, pos_y, 96, 144,// x,y,w,h
                        (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, // 위치
                        0, 0, 0,// flip 등
                        100 - m_pro_tick * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산
                Graph.DrawImageScalePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                        _cardx2, pos_y, 96, 144,// x,y,w,h
                        (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, // 위치
                        0, 0, 0,// flip 등
                        100 - m_pro_tick * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산
            }
            else if (m_pro_tick < 10) {
                // The left card is always m_ChoCard[0] and the right card m_ChoCard[1].
                Graph.DrawImageScalePart(Applet.imgBoardCard, // 카드 펼쳐지는 상태
                        _cardx1, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] % 8) * 96, // 위치
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] / 8) * 144,//
                        0, 0, 0, (m_pro_tick - 5) * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산

                Graph.DrawImageScalePart(Applet.imgBoardCard,// 카드 펼쳐지는 상태

                        _cardx2, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[1]] % 8) * 96, (cardImgIdx[m_Player[0].m_ChoCard[1]] / 8) * 144, 0, 0,
                        0, (m_pro_tick - 5) * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산
            }
            else {
                Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                        _cardx1, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] % 8) * 96, // 위치
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
                Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                        _cardx2, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[1]] % 8) * 96, // 위치
                        (cardImgIdx[m_Player[0].m_ChoCard[1]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
            }

            // From tick 11 the result image fades in with values 25..225. From tick 20 the op
            // keeps kind 0.
            if (m_pro_tick > 10)// 카드가 펼쳐진 뒤 결과 이미지 표시
            {
                Applet.gPixelOp_2.kind = 0;
                if (m_pro_tick < 20) {
                    PixelOp.set(Applet.gPixelOp_2, 1, (m_pro_tick - 10) * 25, 0xff000000L);
                }

                // Image 0 when the picked card has the higher CardValue, otherwise image 1, which
                // covers a tie. Drawn as frame 0 (win) or 1 (lose) of imgTemp_play[2].
                int _imgidx = 1;
                if (keyStore == 14 && CardValue[m_Player[0].m_ChoCard[0]] > CardValue[m_Player[0].m_ChoCard[1]])// 플레이어1이
                {
                    _imgidx = 0;
                } else if (keyStore == 15 && CardValue[m_Player[0].m_ChoCard[0]] < CardValue[m_Player[0].m_ChoCard[1]])// 플레이어2가
                {
                    _imgidx = 0;
                }

                Graph.DrawImage(imgTemp_play[2], pos_x, pos_y + 130, 0, _imgidx, 0, 1, 1, 0, Applet.gPixelOp_2);
            }
        } else {// 벌써 선을 결정한 상태로 쓰나오면
            Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                    _cardx1, pos_y, 96, 144, // x,y, w, h
                    (cardImgIdx[m_Player[0].m_ChoCard[0]] % 8) * 96, // 위치
                    (cardImgIdx[m_Player[0].m_ChoCard[0]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
            Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                    _cardx2, pos_y, 96, 144, // x,y, w, h
                    (cardImgIdx[m_Player[0].m_ChoCard[1]] % 8) * 96, // 위치
                    (cardImgIdx[m_Player[0].m_ChoCard[1]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
        }
    }

    // 스테이지 정보 그리기
    public void PaintStageInfo(int x, int y, myImage[] imgTemp, int runState, int tick) {
        int pos_x = x;
        int pos_y = y;

        // 올라와 사라지고
        if (runState == 2)
            pos_x -= Applet.PopupMoveTick(75, 15, tick + 10, 2);
        else if (tick < 15)
            pos_x += Applet.PopupMoveTick(75, 15, tick, 1);

        Graph.DrawImage(imgTemp[0], pos_x, pos_y, 0, 0, 0, 1, 1, 0, null);// 배경
        // Frame 10 is drawn as the backing, then frame m_Mission[4] over it at the same spot.
        Graph.DrawImage(imgTemp[1], pos_x + 120, pos_y - 116, 10, 0, 0, 2, 1, 0, null);// 단개이미지
        Graph.DrawImage(imgTemp[1], pos_x + 120, pos_y - 116, m_Mission[4], 0, 0, 0, 1, 0, null);// 단개이미지

        // The three mission cards from m_Mission[0..2] land at x - 130, x and x + 130.
        pos_x -= 130;
        // 세장의 미션 카드
        for (int i = 0; i < 3; i++) {
            // Cells here are 116x174, still 8 per row.
            Graph.DrawImagePart(Applet.imgMyCard,// 미션카드는 myCard 이미지랑 같이쓴다
                    pos_x, pos_y + 25, 116, 174,// x,y, w, h
                    (cardImgIdx[m_Mission[i]] % 8) * 116, (cardImgIdx[m_Mission[i]] / 8) * 174,// 위치
                    0, 0, 0,// filp 등
                    1, 1, 0, null);
            pos_x += 130;
        }
    }

    // 카드 나눠주기 화면 그리기
    public void PaintCardGive(int x, int y) {
        // Clip from 5 px above QY[0] + y down to the screen bottom. The calls below draw in
        // back-to-front order, so reordering them changes what covers what.
        Graph.SetClip(0, QY[0] + y - 5, Graph.lcd_w, Graph.lcd_h, 0, 0);

        BC_DrawBack(x, y);// 배경 먼저
        // The UI is placed at machine_y, not at y.
        BC_DrawUi(x, machine_y);// UI
        PY_DrawComCard(x, y);// 플레이어 카드들
        PY_DrawMyCard(x, y);// 플레이어 카드들
        BC_DrawBackObject(x, y);// 배경 오브젝트를 위에 그리기

        DrawThrowCard();
        // Restore the clip so later drawing is not cut off.
        Graph.ResetClip();
    }

    public void PaintPlayResult( int pos_x, int pos_y ) {

    	// m_Winner indexes m_Player, so it must be 0 or 1. Index 0 gets the push button and frame
    	// 0 of the result title.
    	GamePlayer fightPlayer = m_Player[m_Winner];

    	int gabX,gabY;

    	//x이동
    	if( m_Pro_runState != 2 )
    	{
    		// The panel slides in while m_Pro_runState is not 2 and slides out in state 2.
    		gabX =  pos_x - Applet.PopupMoveTick( 75, 15, m_pro_tick, 1 );
    	}
    	else
    	{
    		// Ticks below -5 are clamped, so the exit move never gets a negative tick. For
    		// example, tick -8 becomes 0.
    		gabX = pos_x + Applet.PopupMoveTick( 150, 15, (m_pro_tick < -5 ? -5 : m_pro_tick) + 5, 2 );
    	}

    	int extra_y = 120;
		gabY = pos_y + (Graph.lcd_ch-60-extra_y);

    	/******************************* 전체 배경 *******************************************/

    	//전환장면이면.

		if( pictureOffsetX !=0){

			for ( int i = 0 ; i < 2 ; i ++ ){
			//animal
				Applet.DrawPictureFull(imgTemp_play[10+i], -Graph.lcd_cw + Graph.lcd_w*i+pictureOffsetX, Graph.lcd_h, 1, 2,null);
			}

			//bg배경 + 검은 밴드
			int bar_color = 0xFF000000;

			PixelOp.set( Applet.gPixelOp, 1, 160, bar_color );
			Graph.FillRect(pictureOffsetX, 0, 2, Graph.lcd_h, 1, 0 );

			Graph.DrawImage( imgTemp_play[12], pictureOffsetX, -1, 0, 0, 0, 0, 0, 0,null);
			return;
		}

		if( CharacterManager.enemyData.GetMoney() <= 0)
		{
			Applet.DrawPictureFull(imgTemp_play[11], Graph.lcd_cw, Graph.lcd_h, 1, 2, null );

		}
		else
		{
        	if( bViewBoard == false){
        		//** 패
         	   int card_offset_y = 0;
        		int basic_angle = 0;
        		// Ten angles are indexed by i + basic_angle, so with basic_angle 0 the enemy may
        		// hold at most 10 cards.
        		final int [] angle_data = {355, 0, 355, 5, 350, 20, 355, 15, 0, 10};

        		//적
        		if( m_Pro_runState != 2 && m_pro_tick < 5 ) {
        			// Enemy cards drop in from above over the first 5 ticks. Tick 0 gives -350,
        			// tick 4 gives -70, and tick 5 or later gives 0.
        			card_offset_y = -70*(5-m_pro_tick);
        		}

        		//적
        		for( int i = 0 ; i< m_Player[1].m_CardCount ;i++ ) {
        			// A card value of 100 marks an empty slot and is not drawn.
        			if( m_Player[1].m_MyCard[i] != 100) {
            			// Each later card sits 80 px further left and 10 px lower.
            			DrawBigCard(Graph.lcd_w - 60-(80*i),
            						cardRowY[1] + 70+(10*i) + card_offset_y,
            						angle_data[i + basic_angle], m_Player[1].m_MyCard[i]
            							, 0, 0, 0L, 0L, false );
        			}
            	}
        	}

    	}

		if( bViewBoard == false ){

        //배경 판때기
        int tempY, ty;

        if( viewResultQuest )
        {
        	tempY = gabY - 242;
        	Applet.DrawCommonPopup(gabX+40, tempY-15,560, 172, 1, 0, 1, -1, -1, 240, null, null );
        	ClbTextData.SetFont(4);

        	//플레이
        	ty = tempY + 50;
        	Applet.DrawOutlineString( gabX-200, ty, 0, 1, -1, 0,"\uc77c\uc77c",1 );

        	//단계
        	int stepY = tempY + 100;

        	Applet.DrawOutlineString( gabX-200, stepY, 0, 1, -1, 0, Applet.stepQuest.GetStepLevel()+1+"\ub2e8\uacc4",1 );

        	for(int i = 0 ;i<3;i++)
        	{
        		//종류
        		int quest_kind = Applet.dayQuest.quest[i].GetKind();
        		Graph.DrawImage(Applet.imgQuestIcon, gabX-80+i*130, tempY+47, quest_kind, 0, 0, 1, 1, 0, null);
        		Applet.tempString = Applet.dayQuest.quest[i].GetCurCnt()+"/"+Applet.dayQuest.quest[i].GetGoalCnt();
        		// Counts whose GetSuccess() is above 1 are drawn in the highlight colour. All
        		// others are drawn in white.
        		Applet.DrawOutlineString( gabX+i*130-60, ty, 0, 1, (Applet.dayQuest.quest[i].GetSuccess() > 1 )? 0xFF3DFDFF : -1, 0, Applet.tempString, 1 );

        		// This local shadows the field m_step only inside the loop. It holds the quest
        		// step level and indexes the step quest tables as [level][slot 0..2].
        		int m_step = Applet.stepQuest.GetStepLevel();
        		int step_quest_kind = StepQuest.stepQuest_kind[m_step][i];
        		int step_quest_goal = StepQuest.stepQuest_goal[m_step][i];

        		Graph.DrawImage(Applet.imgQuestIcon, gabX-80+i*130, tempY+97, step_quest_kind, 0, 0, 1, 1, 0, null );
        		Applet.tempString = Applet.stepQuest.quest[i].GetCurCnt()+"/"+step_quest_goal;
        		Applet.DrawOutlineString( gabX+i*130 - 60, stepY, 0, 1, (Applet.stepQuest.quest[i].GetSuccess() > 1 )?0xFF3DFDFF:-1, 0, Applet.tempString, 1 );
        	}
        	ClbTextData.SetFont(3);

			Applet.DrawImageScaleByMoveTick( imgTemp_play[2],  gabX+300,  tempY+5,
						0, 2, 0, 1, 1,
						0,null,
						1,  0, 0, 50,0 );
        }

            int basic_y = Graph.lcd_h - 90-extra_y;

            // The push, next and exit buttons appear only while both sides still have money above
            // 0. Otherwise one of the single buttons below is drawn.
            if( CharacterManager.defaultHeroData.GetMoney() > 0 &&
        		CharacterManager.pChar_enemy.charInfo.GetMoney() > 0)
        	{
        		int gapY;

            	if( m_Pro_runState != 2 )
            	{
            		gapY =  Applet.PopupMoveTick( 25, 15, m_pro_tick, 1 );
            	}
            	else
            	{
            		gapY = Applet.PopupMoveTick( 50, 15, (m_pro_tick < -5 ? -5 : m_pro_tick) + 5, 2 );
            	}

	           	 int by = basic_y + gapY;

            	int tx = Graph.lcd_cw;
            	int bounce = 0;

            	//************** 밀기 ************
            	if(m_Winner == 0 && this.m_PushCnt < this.pushMaxNum && this.tick >-20 ){

            		tx -= 85;
            		ty = by;

					if( Applet.CheckChangeMove( 14, 0, 50) )
					{
						// The button bobs by twice move_tick only while CheckChangeMove holds for
						// this button's index. Each button checks its own index (14, 16, 17).
						bounce = Applet.move_tick << 1;
					}

					Graph.DrawImage( Applet.imgBtnComm,  tx, ty + bounce,  0, 1, 0, 1, 1, 0,null);
            		Applet.tempString = "\ubc00\uae30";

    				// Before step 2 the label shows the multiplier the next push would give
    				// (m_PushCnt+1). From step 2 on, m_PushCnt already includes that push.
    				if( this.m_step < 2){
    					Applet.tempString += "x" + ClbUtil.GetDoubleXXCnt( this.m_PushCnt+1, this.pushPerMulty, 1 );
    				}
    				else {
    					Applet.tempString += "x" + ClbUtil.GetDoubleXXCnt( this.m_PushCnt, this.pushPerMulty, 1 );
    				}

    				Applet.DrawOutlineString ( tx, ty +3+bounce,  1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, Applet.tempString, 2, 4 );

            	}

            	 tx = Graph.lcd_cw + 90;
        		 ty = by;

        		bounce = 0;
				if( Applet.CheckChangeMove( 16, 0, 50) )
				{
					bounce = Applet.move_tick << 1;
				}
        		Graph.DrawImage( Applet.imgBtnComm,  tx, ty + bounce,  0, 1, 0, 1, 1, 0,null);

				Applet.DrawOutlineString ( tx, ty +3+bounce,  1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "\ub2e4\uc74c\ud310", 2, 4 );

				 tx = Graph.lcd_cw + 90 + 175;
       			ty = by;
       			bounce = 0;

				if( Applet.CheckChangeMove( 17, 0, 50) )
				{
					bounce = Applet.move_tick << 1;
				}

        		Graph.DrawImage( Applet.imgBtnComm,  tx, ty + bounce,  0, 1, 0, 1, 1, 0,null);
				Applet.DrawOutlineString ( tx, ty +3+bounce,  1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "\ub098\uac00\uae30", 2, 4 );

        	} else {
        		if( CharacterManager.enemyData.GetMoney() <= 0) {

        			if( bViewBoard == false ){
            			Graph.DrawImage(imgTemp_play[12], 0, -1, 0, 0, 0, 0, 0, 0,null);
						Applet.DrawBtnCommString(gabX + 160, basic_y - 90, 0, "\ub2e4\uc74c \ub808\ubca8", 16, 0, 0 );
						Applet.DrawBtnCommString(gabX-160, basic_y - 90, 3, "\ub098\uac00\uae30", 16, 0, 0 );

            		} else {

            			PixelOp.set( Applet.gPixelOp, 1, 120, 0xFF000000 );

            			final int key_w = 280;
            			final int key_h = 30;

            			Applet.DrawRoundTextRectHorz( Graph.lcd_w-150, Graph.lcd_h-key_h, key_w, 1, 1, Applet.gPixelOp );
            			ClbTextData.DrawString("$w"+"\ud654\uba74\uc744 "+"$s\ud130\uce58"+"$w\ud558\uba74 \ub3cc\uc544\uac11\ub2c8\ub2e4",
            		   Graph.lcd_w-165, Graph.lcd_h-key_h,
            		   1, 1, 0, -1, 0 );
            			return;

            		}

        		} else {
        			Applet.DrawBtnCommString(gabX , basic_y - 90, 0, "\uc8fc\uc778\uacf5 \uc62c\uc778", 17, 0, 0 );

        		}
        	}

            //결과 판
            int panelY = gabY - 70;
            // The detailed view adds 240 px to every panel height. For example, the outer fill
            // grows from 260 to 500 and the popup frame from 285 to 525.
            int exH = 0;
            if( gameResult_ex == 1 ){
            	exH = 240;
            }

            PixelOp.set( Applet.gPixelOp, 1, 180, 0xFF0042FF );
            Graph.FillRect_Ex( gabX, panelY, 640, exH + 260, 1, 0, 0, Applet.gPixelOp );
            PixelOp.set( Applet.gPixelOp, 1, 180, 0xFF000000 );
            int bandY = panelY + 60;
            Graph.FillRect_Ex( gabX, bandY, 650, exH + 140, 1, 0, 0, Applet.gPixelOp );
            Graph.DrawImage( Applet.imgLightLineHorz, gabX, bandY, 0, 1, 0, 1, 1, 0, null );
            Graph.DrawImage( Applet.imgLightLineHorz, gabX, panelY + 200 + exH, 0, 1, 0, 1, 1, 0, null );
            Applet.DrawCommonPopup( gabX, panelY - 15, 670, exH + 285, 1, 0, 0, -1, -1, -1, null, null );
            Graph.DrawImage( imgTemp_play[1], gabX - 220, panelY + 5, 0, m_Winner == 0 ? 0 : 1, 0, 1, 1, 0, null );

            //상세보기 / 접기
            Applet.DrawImageScaleByMoveTick( imgTemp_play[2], gabX + 220, panelY, 0, 0, 0, 1, 1, 0, null, 13, 0, 0, 50, 0 );
            Applet.DrawOutlineString( gabX + 220, panelY, 1, 1, -1, 0xFF3C0D07,
            		gameResult_ex == 0 ? "\uc0c1\uc138\ubcf4\uae30" : "\uc811\uae30", 2, 4 );

            //퀘스트 / 퀘스트 접기
            Applet.DrawImageScaleByMoveTick( imgTemp_play[2], gabX + 75, panelY, 0, 1, 0, 1, 1, 0, null, 12, 0, 0, 50, 0 );
            Applet.DrawOutlineString( gabX + 75, panelY, 1, 1, -1, 0xFF3C0D07,
            		!viewResultQuest ? "\ud018\uc2a4\ud2b8" : "\ud018\uc2a4\ud2b8\uc811\uae30", 2, 4 );

            panelY += 110;
            DrawResultSimple( gabX, panelY );

            //옆에서 밀려 들어오는 버튼의 이동량
            int slideTick;
            // slideTick is 0 when the buttons are in place, and each unit moves them 50 px
            // outward. Entering at tick 2 gives 3, so the buttons sit 150 px off. Exiting at tick
            // 4 gives 4.
            if( m_Pro_runState != 2 ){
            	slideTick = 5 - (m_pro_tick > 5 ? 5 : m_pro_tick);
            } else {
            	slideTick = m_pro_tick < 0 ? 0 : m_pro_tick;
            }

            //광고 보상 버튼
            if( Applet.netManager.adControl.CheckAvailRvBtn( 1, 0, 0 ) ){
            	Applet.netManager.adControl.DrawRvBtn( Graph.lcd_cw + 260 + slideTick*50, gabY + 240, 10, Applet.moveParam, 0, 0, null );
            }

            if( Applet.netManager.adControl.CheckOfferwallEnableCnt() > 0 ){
            	Applet.DrawImageScaleByMoveTick( Applet.imgBtnReward, Graph.lcd_cw + 260 + slideTick*50, gabY + 320, 0, 2, 0, 1, 1, 0, null, 10,
            			Applet.moveParam, 1, 0 );
            }

            //선물함
            if( TouchScreen.CheckBtnIndexByKey( 9, 0, 0 ) >= 0 ){
            	int giftCnt = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt()
            			+ Applet.messageBox.friendGift.GetListCnt();
            	if( giftCnt > 0 ){
            		int giftX = Graph.lcd_cw + 90;
            		if( m_Pro_runState != 2 ){
            			giftX += Applet.PopupMoveTick( 15, 15, m_pro_tick, 1 );
            		} else {
            			giftX += Applet.PopupMoveTick( 40, 15, (m_pro_tick < -5 ? -5 : m_pro_tick) + 5, 2 );
            		}
            		int giftY = gabY + 235;
            		int bounce = 0;
            		if( Applet.CheckChangeMove( 9, 0, 50 ) ){
            			bounce = Applet.move_tick << 1;
            		}
            		Graph.DrawImage( Applet.imgBtnFlower, giftX, giftY + bounce, 0, 0, 0, 1, 1, 0, null );
            		Graph.DrawImage( Applet.imgIconMainmenu, giftX + 1, giftY + bounce - 3, 0, 2, 0, 1, 1, 0, null );
            		Graph.DrawImage( Applet.imgIconRedBall, giftX + 30, giftY - 45 + bounce, 0, 0, 0, 1, 1, 0, null );
            		Graph.DrawNum( Applet.imgNumber_Micro, giftX + 30, giftY - 49 + bounce, 0, giftCnt, 1, 1, -1, false );
            	}
            }

            // thema 3 omits this image.
            if( thema != 3 ){
            	Graph.DrawImage( imgTemp_play[4], Graph.lcd_cw - 290 - slideTick*50, gabY + 300, 0,
            			Applet.move_tick < 0 && Applet.moveValue == 3 ? 1 : 0, 0, 1, 2, 0, null );
            }

            //판 보기 버튼
            int viewBounce = Applet.CheckChangeMove( 11, 0, 50 ) ? Applet.move_tick << 1 : 0;
            Graph.DrawImage( imgBtnViewBack, Graph.lcd_cw - 270 - slideTick*50, gabY + 614 + viewBounce, 0, 0, 0, 1, 1, 0, null );

        }
		//bViewBoard;
		else{

			// In board view, only the back button is drawn over the board, without the slide
			// offset used in the result view.
			int dy = gabY;

   			//x[x]뒤로가기
			int bounceY = 0;

			if(  Applet.CheckChangeMove( 11, 0, 50 ) ){
				bounceY = Applet.move_tick << 1;
			}

            Graph.DrawImage(imgBtnViewBack, gabX-270, dy + 614 + bounceY, 0, 1, 0, 1, 1, 0, null );

		}

	// The field m_step selects an overlay drawn on top of the result. Step 1 asks about the push,
	// and step 2 reports the push that was applied.
	if( m_step == 1 ) {

		// Positive ticks slide the popup in. Non-positive ticks use tick + 15 for the exit move,
		// so tick can fall to -15 before the argument reaches 0.
		int dx = Graph.lcd_cw + (tick > 0 ? Applet.PopupMoveTick( 75, 15, tick, 1 ) : Applet.PopupMoveTick( 75, 15, tick + 15, 2 ));
		int dy = Graph.lcd_ch-60;

		// Text index 1 holds the prompt text for DrawCurPageText. It is set back to 0 afterwards
		// so later text calls use the default index.
		ClbTextData.SetTextIndex(1);
		Applet.DrawPopupWarn( dx, dy, 600, 160, 1, 1, 10, 8,220,
				"\uc774\ubc88\ud310 \ubc00\uae30" );

		Graph.SetColor( 0xFF000000 );

		ClbTextData.DrawCurPageText( dx, dy-30, 1, 1, cons.TEXT_GAP_LARGY, -1 );

		ClbTextData.SetTextIndex(0);

	} else if( m_step == 2 ) {

		int dx = Graph.lcd_cw + (m_Pro_runState != 2 ?
				Applet.PopupMoveTick( 75, 15, m_pro_tick, 1 ):
					 Applet.PopupMoveTick( 75, 15, m_pro_tick + 10, 2 ));
		int dy = Graph.lcd_ch-60;

		Applet.DrawPopupWarn( dx, dy, 600, 160, 1, 1, 1, 8,220,
				"\ubc00\uae30\uc801\uc6a9" );

		Graph.SetColor( -1 );

		if( m_Winner==0 ) {

			// Both branches show the same multiplier, taken from m_PushCnt. Only the enemy branch
			// adds a line above it, so the pair is shifted up and down by 20 px.
			Applet.infoString = String.format( "\ub2e4\uc74c\ud310 \ubc00\uae30 %d \ubc30", ClbUtil.GetDoubleCnt( m_PushCnt, 1 ) );

			Applet.DrawOutlineString( dx, dy, 1, 1, 0xFF000000, 0, Applet.infoString, 1, 4 );

		} else{
				Applet.DrawOutlineString( dx, dy-20, 1, 1, 0xFF000000, 0,"\uc0c1\ub300\ubc29\uc774 \ubc00\uae30\ub97c \ud588\uc2b5\ub2c8\ub2e4", 1, 4 );
				Applet.infoString = String.format( "\ub2e4\uc74c\ud310 \ubc00\uae30 %d \ubc30", ClbUtil.GetDoubleCnt( m_PushCnt, 1 ) );
				Applet.DrawOutlineString( dx, dy+20, 1, 1, 0xFF000000, 0, Applet.infoString, 1, 4 );

		}

	}

	// The item notice is drawn last so it sits above everything. The early returns skip it.
	Applet.itemBox.DrawNoticeItemExplain();

	}

  /**
   * Draws the winner's total, then up to four score parts per 50-pixel row, then multipliers in
   * the same rows.
   */
  public void DrawResultSimple(int pos_x,int pos_y)
  {
    int i,j;
    GamePlayer gpy = m_Player[m_Winner];

    Applet.tempString = String.format("총 %d점 (%d점X%d배) X 점%d만원 ="
        ,m_TurnScore,gpy.m_Score,gpy.m_Mul,m_DefMoney); 
    Applet.DrawOutlineString(pos_x,pos_y,1,1,-256L,-16777216L,Applet.tempString,2,4);
    Applet.tempString = Applet.ConvertMoneyString(m_TurnRealMoney,1);
    Applet.DrawOutlineString(pos_x,pos_y+50,1,1,-256L,-16777216L,Applet.tempString,2,5);

    if(gameResult_ex == 1)
    {
      Applet.tempString = "";
      j = 0;
      int pos_y_ = pos_y+130;
      if(gpy.m_PeeCnt >= 3)
      {
        Applet.tempString = "3뻑 20점";;
        Applet.DrawOutlineString(pos_x,pos_y_,1,1,-1,-16777216L,
            Applet.tempString,2,4);
      }
      else
      {
        // i indexes DRAWRESULT_SCORE_STR, so the case order must match that array.
        for(i=0;i<10;++i)
        {
          int score = 0;
          switch(i)
          {
          case 0 :
            score = gpy.GetScore(1);
            if(score < 2)
              continue;
            break;
          case 1 :
            score = gpy.GetScore(8);
            if(score == 0)
              continue;
            break;
          case 2 :
            // Five cards of kind 6 give 1 point and each extra card adds 1, so 7 cards give 3.
            if(gpy.GetCardCount(6) >= 5)
              score = gpy.GetCardCount(6) - 4;
            else
              continue;
            break;
          case 3 :
            if(gpy.GetCardCount(7) >= 5)
              score = gpy.GetCardCount(7) - 4;
            else
              continue;
            break;
          case 4 :
            if(gpy.m_MkCk[2] >= 3)
              score = 5;
            else
              continue;
            break;
          case 5 :
            if(gpy.m_MkCk[5] >= 3)
              score = 3;
            else
              continue;
            break;
          case 6 :
            if(gpy.m_MkCk[4] >= 3)
              score = 3;
            else
              continue;
            break;
          case 7 :
            if(gpy.m_MkCk[3] >= 3)
              score = 3;
            else
              continue;
            break;
          case 8 :
            if(gpy.m_GoCnt > 0)
            {
              score = gpy.m_GoCnt;
            }
            else
              continue;
            break;
          case 9 :
            if(gpy.m_itemScore > 0)
              score = gpy.m_itemScore;
            else
              continue;
            break;
          }
          if(score > 0)
          {
            // Go entries are prefixed with the count, and kind-1 scores with a count word.
            if(i == 8)
            {
              Applet.tempString = Applet.tempString + score;
            }
            else if(i == 0)
            {
              if(score == 2)
                Applet.tempString = Applet.tempString + "비삼";
              if(score == 3)
                Applet.tempString = Applet.tempString + "삼";
              else if(score == 4)
                Applet.tempString = Applet.tempString + "사";
              else if(score == 5)
                Applet.tempString = Applet.tempString + "오";
            }
            Applet.tempString = Applet.tempString + 
            String.format("%s%d점, ",DRAWRESULT_SCORE_STR[i],score);
            
            ++j;
            // j counts the entries on the current row. After the fourth it is drawn, and the row
            // moves down 50.
            if(j > 3)
            {
              Applet.DrawOutlineString(pos_x,pos_y_,1,1,-1,-16777216L,
                  Applet.tempString,2,4);
              pos_y_ += 50;
              Applet.tempString = "";
              j = 0;
            }
          }
        }
      }
      // This draws the last partial score row and resets j, so multipliers start a fresh row.
      if(j > 0)
      {
        Applet.DrawOutlineString(pos_x,pos_y_,1,1,-1,-16777216L,
            Applet.tempString,2,4);
        pos_y_ += 50;
        j = 0;
      }
      Applet.tempString = "";
      // i indexes DRAWRESULT_MULT_STR. Bits 0x10, 0x01 and 0x100 of m_PEndFlag1 are drawn as its
      // entries 0, 2 and 3.
      for(i=0;i<9;++i)
      {
        int mult = 0;
        switch(i)
        {
        case 0 :
          if((gpy.m_PEndFlag1 & 0x10) != 0)
            mult = 2;
          else
            continue;
          break;
        case 1 : 
          if(gpy.m_MungFlag != 0)
            mult = 2;
          else
            continue;
          break;
        case 2 :
          if((gpy.m_PEndFlag1 & 0x01) != 0)
            mult = 2;
          else
            continue;
          break;
        case 3 :
          if((gpy.m_PEndFlag1 & 0x100) != 0)
            mult = 2;
          else
            continue;
          break;
        case 4 :
          if(gpy.m_GoCnt >= 3)
            mult = ClbUtil.GetDoubleCnt(gpy.m_GoCnt-2,1);
          else
            continue;
          break;
        case 5 :
          if(gpy.m_ShakeCnt > 0)
            mult = ClbUtil.GetDoubleCnt(gpy.m_ShakeCnt,1);
          else
            continue;
          break;
        case 6 :
          // The mission multiplier m_Mission[4] counts only when m_Mission[7] names the winner.
          if(m_Mission[7] == m_Winner)
            mult = m_Mission[4];
          else
            continue;
          break;
        case 7 :
          if(m_PushCnt > 0)
            mult = ClbUtil.GetDoubleXXCnt(m_PushCnt,pushPerMulty,1);
          else
            mult = 1;
          break;
        case 8 :
          if(gpy.m_itemMulty > 1)
            mult = gpy.m_itemMulty;
          else
            continue;
          break;
        default :
          mult = 1;
          break;
        }
        if(mult > 1)
        {
          if(i == 4)
            Applet.tempString = Applet.tempString + gpy.m_GoCnt;
          Applet.tempString = Applet.tempString + 
            String.format("%sx%d, ",DRAWRESULT_MULT_STR[i],mult);
          
          ++j;
          if(j > 3)
          {
            Applet.DrawOutlineString(pos_x,pos_y_,1,1,-16711936L,-16777216L,
                Applet.tempString,2,4);
            pos_y_ += 50;
            Applet.tempString = "";
            j = 0;
          }
        }
      }
      if(j > 0)
        Applet.DrawOutlineString(pos_x,pos_y_,1,1,-16711936L,-16777216L,
                Applet.tempString,2,4);
    }
  }
  
  public long GetPenaltyMoney()
  {
    int m_AllScore = m_GameResultMoneyArr[0];
    m_AllScore += m_GameResultMoneyArr[1];
    m_AllScore += m_GameResultMoneyArr[2];

    // A total of zero or less is raised to 1, so the base fee below still scales by at least one
    // point.
    m_AllScore = (m_AllScore <= 0)?1:m_AllScore;
    // A push count outside 0..pushMaxNum counts as no pushes, and a nogame count outside 0..7
    // counts as zero.
    int m_PushCnt_ = (m_PushCnt < 0 || m_PushCnt > pushMaxNum)?0:m_PushCnt;
    int m_NogameCnt_ = ClbUtil.GetDoubleCnt((m_NogameCnt>=0 && m_NogameCnt<8)?m_NogameCnt:0,1);
    int mult = m_NogameCnt_ * ClbUtil.GetDoubleXXCnt(m_PushCnt_,pushPerMulty,1);

    // Example: total 10, mult 1, m_DefMoney 6 gives 10*6 + 500*6 = 3060.
    long result = (long)(m_AllScore * (mult*m_DefMoney)) + 500*m_DefMoney;
    // The division is integer, so m_DefMoney 4 or 5 leaves the result as is, and 6 doubles it
    // (3060 becomes 6120).
    if(m_DefMoney > 3)
    	result = result * (m_DefMoney/3);
    // capped at 30% of the hero's money
    long maxMoy = CharacterManager.defaultHeroData.GetMoney()*30L/100L;
    return result > maxMoy ? maxMoy : result;
  }
  
  /**
   * Scores again for the existing m_Winner without changing winners or streaks, then charges and
   * saves like CalcGameResult.
   */
  public void ReCalcGameResult()
  {
    GamePlayer gpy = m_Player[m_Winner];
    if(g_EndFlag == 0)
    {
      int mult = ClbUtil.GetDoubleCnt(m_NogameCnt,1) * 
      ClbUtil.GetDoubleXXCnt(m_PushCnt,pushPerMulty,1);
      gpy.SetScore(m_Mission,mult*gpy.m_itemMulty,gpy.m_VScore,0);
    }
    else
    {
      int mult = ClbUtil.GetDoubleCnt(m_NogameCnt,1) * 
      ClbUtil.GetDoubleXXCnt(m_PushCnt,pushPerMulty,1);
      gpy.SetScore(m_Mission,mult*gpy.m_itemMulty,gpy.m_VScore,0);
    }
    PY_SubtractMoney(gpy.m_TotalScore * m_DefMoney);
    CharacterManager.defaultHeroData.Set(m_Winner == 0?1:0,m_TurnScore,m_Player[0].m_Mul,m_TurnRealMoney);

    m_Player[1].gameCha.charInfo.Set(m_Winner == 1?1:0,m_TurnScore,m_Player[1].m_Mul,m_TurnRealMoney);
    GameMain.SaveCharacterGameResult();
  }
  
  /**
   * The current player is taken as the winner. This updates streaks, score and money, then saves
   * the result.
   */
  public void CalcGameResult()
  {
    GamePlayer gpy = m_Player[m_CurPlayer];
    // The previous winner must be saved before m_Winner is overwritten.
    m_BeforeWinner = m_Winner;
    m_Winner = m_CurPlayer;
    if(m_CurPlayer == 0)
    {
        ++m_StraightWin;
        straightLose = 0;
    }
    else
    {
        ++straightLose;
        m_StraightWin = 0;
    }
    // SetScore must run before PY_SubtractMoney, which charges m_TotalScore * m_DefMoney.
    if(g_EndFlag == 0)
    {
      int mult = ClbUtil.GetDoubleCnt(m_NogameCnt,1) * 
      ClbUtil.GetDoubleXXCnt(m_PushCnt,pushPerMulty,1);
      gpy.SetScore(m_Mission,mult*gpy.m_itemMulty,gpy.m_VScore,0);
    }
    else
    {
      int mult = ClbUtil.GetDoubleCnt(m_NogameCnt,1) * 
      ClbUtil.GetDoubleXXCnt(m_PushCnt,pushPerMulty,1);
      gpy.SetScore(m_Mission,mult*gpy.m_itemMulty,gpy.m_VScore,0);
    }

    PY_SubtractMoney(gpy.m_TotalScore * m_DefMoney);
    // Each side's record gets 1 only for the winner. Both share the same turn score and money.
    CharacterManager.defaultHeroData.Set(m_Winner == 0?1:0,m_TurnScore,m_Player[0].m_Mul,m_TurnRealMoney);
    m_Player[1].gameCha.charInfo.Set(m_Winner == 1?1:0,m_TurnScore,m_Player[1].m_Mul,m_TurnRealMoney);
    if(m_CurPlayer == 0) // now my win
    {
      if(g_MaxScore < gpy.m_TotalScore)
        g_MaxScore = gpy.m_TotalScore;
      if(g_MaxMoney < this.m_Player[0].gameCha.charInfo.GetMoney())
        g_MaxMoney = this.m_Player[0].gameCha.charInfo.GetMoney();
      {
        // Coins for the 0x10, 0x01 and mung flags are 2 each, and 10 for 0x100. They are only
        // shown when player 0 wins.
        if((gpy.m_PEndFlag1 & 0x10) != 0)
        {
        	if(thema == 2)
        		Applet.sceneControl_aqua.CoinGenerate(2);
        	else
        		Applet.sceneControl_anim.CoinGenerate(2);
        }
        if((gpy.m_PEndFlag1 & 0x01) != 0)
        {
        	if(thema == 2)
        		Applet.sceneControl_aqua.CoinGenerate(2);
        	else
        		Applet.sceneControl_anim.CoinGenerate(2);
        } 
        if((gpy.m_PEndFlag1 & 0x100) != 0)
        {
        	if(thema == 2)
        		Applet.sceneControl_aqua.CoinGenerate(10);
        	else
        		Applet.sceneControl_anim.CoinGenerate(10);
        } 
        if(gpy.m_MungFlag != 0)
        {
        	if(thema == 2)
        		Applet.sceneControl_aqua.CoinGenerate(2);
        	else
        		Applet.sceneControl_anim.CoinGenerate(2);
        }
      }
    }
    GameMain.SaveCharacterGameResult();
  }

  /**
   * Returns true while a script runs, so the caller can skip its own update for that frame.
   */
  public boolean UpdateScript()
  {
    if(Applet.gameScript.scriptMode > 0)
    {
      Applet.gameScript.Run();
      return true;
    }
    return false;
  }

  /**
   * Returns the lowest set bit among bits 0..9 of powerItemUseArr, or -1 if none are set.
   */
  public int PowerItemUseCheck()
  {
    int i;
    int use_arr;

    use_arr = Applet.itemBox.powerItemUseArr;
    if(use_arr == 0)
      return -1;

    for(i=0;i<10;++i)
    {
      if(cons.BIT_CHECK(use_arr,i) == 1)
        return i;
    }
    return -1;
  }

  /**
   * This runs once per frame. Setting powerItemApply to -1 and clearing powerItemUseArr ends the
   * item.
   */
  public void PowerItemApply()
  {
    int i;
    byte card;

    // The tick is advanced before any step reads it, so a step that resets it sees 1 on its next
    // call.
    ++itemUse_tick;

    switch(powerItemApply)
    {
      case 9 : // 손패 선택 보기
      {
        if(itemUse_Step == 0)
        {
          itemUse_Step = 1;
          itemUse_tick = 0;
        }
        else if(itemUse_tick > 100)
        {
          powerItemApply = -1;
          Applet.itemBox.powerItemUseArr = 0;
          Applet.itemBox.enemyCardView = -1;
        }
      } break;
	  case 6 :
	  {
	    if(itemUse_Step == 1)
	    {
		      // This takes cards 5, 6 and 7 plus one blood card for player 0, then sets the stored
		      // and play states to 13 and 10.
		      PY_TakeCard(5);
			  PY_TakeCard(6);
			  PY_TakeCard(7);
			  PY_GetBloodCard(1);
			  SetTakeCardInitPosition(m_Player[0], 2);
			  m_StoreState = 13;
			  m_PlayState = 10;
			  itemUse_Step = 0;
		      itemUse_tick = 0;
		      powerItemApply = -1;
		      Applet.itemBox.powerItemUseArr = 0;
	          CharacterManager.ChangeCharFaceControl(m_Player[1].gameCha.cha_kind,2,20,true,1);
	          GameMain.SetVoiceSound(m_Player[1].gameCha.m_style,1,0,0,0);
	    }
	  } break;
	  case 7 :
	  {
		  if(itemUse_Step == 1)
		    {
			      // 카드 넘겨 주기
				  m_Player[0].SetTakeCardsAtEated(m_Player[1].m_BeforePicCard,
						  m_Player[1].m_BeforePicCardCount);
				  m_Player[1].InitBeforePicCards();
				  SetTakeCardInitPosition(m_Player[0], 2);
				  m_StoreState = 13;
				  m_PlayState = 10;
				  itemUse_Step = 0;
			      itemUse_tick = 0;
			      powerItemApply = -1;
			      Applet.itemBox.powerItemUseArr = 0;
		          CharacterManager.ChangeCharFaceControl(m_Player[1].gameCha.cha_kind,2,20,true,1);
		          GameMain.SetVoiceSound(m_Player[1].gameCha.m_style,1,0,0,0);
		    }
	  } break;
	  case 8 : // 교체
	  {
	    // Swap steps run 2, 3, 4 and back to 0. Each later step waits until m_BigCard.Update
	    // returns 0.
	    if(itemUse_Step == 2)
	    {
	      GamePlayer gpy = m_Player[0];
	      // restore_value_2 of 0 swaps with the opponent's hand. Any other value swaps with the
	      // floor.
	      if(Applet.itemBox.restore_value_2 == 0)
	        SetBigCard_Move(gpy.m_MyCard[gpy.m_SelC],0,1,gpy.m_SelC,gpy.m_SelC);
	      else
	        SetBigCard_Move(gpy.m_MyCard[gpy.m_SelC],0,2,gpy.m_SelC,gpy.m_SelC);
	      // The hand slot holds 100 while its card is in flight.
	      gpy.m_MyCard[gpy.m_SelC] = 100;
	      itemUse_Step = 3;
	      itemUse_tick = 0;
	    }
	    else if(itemUse_Step == 3)
	    {
	      if(m_BigCard.Update(m_CurPlayer) == 0)
	      {
	        GamePlayer gpy = m_Player[0];
	        GamePlayer ogpy = m_Player[1];
	        if(Applet.itemBox.restore_value_2 == 0)
	        {
	          // myCard
	          i = ogpy.IndexFamilyCardMyCard(Applet.itemBox.restore_value,0);
	          card = ogpy.m_MyCard[i];
	          // The card already in flight replaces the found card, and the found card flies back
	          // to the selected slot.
	          ogpy.m_MyCard[i] = (byte)m_BigCard.bigCard[0].mCard_index;
	          SetBigCard_Move(card,1,0,gpy.m_SelC,gpy.m_SelC);
	        }
	        else
	        {
	          // floorCard
	          i = IndexFamilyCardStackCard(Applet.itemBox.restore_value,0);
	          card = m_GameCard[i];
	          m_GameCard[i] = (byte)m_BigCard.bigCard[0].mCard_index;
	          SetBigCard_Move(card,2,0,gpy.m_SelC,gpy.m_SelC);
	        }
	        itemUse_Step = 4;
	        itemUse_tick = 0;
	        CharacterManager.ChangeCharFaceControl(m_Player[1].gameCha.cha_kind,2,20,true,1);
	        GameMain.SetVoiceSound(m_Player[1].gameCha.m_style,1,0,0,0);
	      }
	    }
	    else if(itemUse_Step == 4)
	    {
	      if(m_BigCard.Update(m_CurPlayer) == 0)
	      {
	        GamePlayer gpy = m_Player[0];
	        // The card that arrived fills the slot emptied in step 2.
	        gpy.m_MyCard[gpy.m_SelC] = (byte)m_BigCard.bigCard[0].mCard_index;
	        PY_AutoSelectCur();
	        itemUse_Step = 0;
	        itemUse_tick = 0;
	        powerItemApply = -1;
	        Applet.itemBox.powerItemUseArr = 0;
	      }
	    }
    } break;
    }
  }

  public void PowerItemDraw(int pos_x,int pos_y)
  {
    switch(powerItemApply)
    {
      case 9 :
        this.PY_DrawComHasCard(pos_x,pos_y,1,itemUse_tick);
        break;
      case 8 :
      {
        if(itemUse_Step == 1)
        {
          Graph.DrawImage(Applet.img_display_line,pos_x,pos_y+QY[3]-30,
              0,0,0,1,1,0,null);
          Applet.DrawShadowString(pos_x,pos_y+QY[3]-30,1,1,-1L,0L,
              "자신의 패중 교환할 패를 선택해주세요");
        }
      } break;
    }
  }

/*
 * Draws both players' captured piles and hands. Hand positions are card centres: the corner and
 * mission icons sit 58 px left or right and 87 px above them.
 */
    public void PY_DrawEatCard(int user, int y) {
        GamePlayer player = m_Player[user];
        long effectColor;
        int effectFactor;
        int effectParam;
        int emergency;

        int cnt = player.GetCardCount(5); //광
        if (cnt > 0) {
            int card_gap = EAT_CARD_INIT_GAP_X[0];
            if (cnt > EAT_CARD_SHRINK_CNT[0]) {
                card_gap = EAT_CARD_OFF_WIDTH[0] / (cnt + 1);
            }
            int card_y = y + EAT_CARD_GAP_Y;
            int effectType;
            // The labelled block lets each emergency case skip the shared defaults below. Those
            // defaults are reached only when the 광 pair test fails, because a nonzero emergency
            // always matches one of the three cases.
            emergencyCheck: {
                if (cnt == 2 && player.m_Emergency[4] != 0) {
                    emergency = player.m_Emergency[4];
                    if (emergency > 11) {
                        // Pulses between 64 and 0 every 16 ticks: tick % 16 of 0 gives 64, and of
                        // 8 gives 0.
                        effectFactor = cons.ABS(8 - tick % 16) << 3;
                        effectColor = -65536L;
                        effectParam = 0;
                        effectType = 2;
                        break emergencyCheck;
                    }
                    if (emergency > 0) {
                        effectParam = emergency;
                        effectColor = -65536L;
                        effectFactor = 0;
                        effectType = 4;
                        break emergencyCheck;
                    }
                    if (emergency < 0) {
                        // A negative emergency becomes 8 - emergency, e.g. -2 gives 10. The
                        // overlay below scales by (emergency + 8) >> 1, which is 3 for -2.
                        effectParam = 8 - emergency;
                        effectColor = -65536L;
                        effectFactor = 0;
                        effectType = 5;
                        break emergencyCheck;
                    }
                } else {
                    emergency = 0;
                }
                effectParam = 0;
                effectFactor = 0;
                effectColor = 0L;
                effectType = 0;
            }
            int card_pos = EAT_CARD_OFF_X[0];
            // 100 ends a captured-card list; the counter bound stops the loop if no 100 appears.
            for (int c = 0; c < 5 && player.m_GetCard_gwang[c] != 100; c++) {
                DrawEatedCard(user, card_pos, card_y, player.m_GetCard_gwang[c], effectType, effectFactor, effectColor, effectParam);
                // The rectangle or overlay image is drawn after the card so it lies on top of it.
                if (effectType == 4) {
                    PixelOp.set(Applet.gPixelOp, 2, 80, -1L);
                    Graph.FillRect_Ex(card_pos, card_y, 72, 108, 0, 0, 0, Applet.gPixelOp);
                } else if (effectType == 5) {
                    PixelOp.set(Applet.gPixelOp, 2, -emergency * 30, -1L);
                    Graph.DrawImageScale(imgEff_spc_emergency_free, card_pos + 36, card_y + 54, emergency + 8 >> 1, 0, 0, 134, 142, 1, 1,
                            0, 0, Applet.gPixelOp);
                }
                card_pos += card_gap;
            }
        } else {
            emergency = 0;
            effectFactor = 0;
            effectParam = 0;
            effectColor = 0L;
        }

        // 열끗.
        cnt = player.GetCardCount(6);
        // The 열끗 row starts at y itself, one EAT_CARD_GAP_Y above the 광 and 띠 rows.
        if (cnt > 0) {
            int card_gap = cnt > EAT_CARD_SHRINK_CNT[1] ? EAT_CARD_OFF_WIDTH[1] / (cnt + 1) : EAT_CARD_INIT_GAP_X[1];
            int card_y;
            int effectType;
            // This section assigns only the effect values its own case needs. The rest keep what
            // the 광 section left in effectFactor, effectColor and effectParam.
            if (player.GetCardCount(0) == 2 && player.m_Emergency[0] != 0) {
                emergency = player.m_Emergency[0];
                if (emergency > 11) {
                    effectFactor = cons.ABS(8 - tick % 16) << 3;
                    card_y = y;
                    effectType = 2;
                    effectColor = 0xFF0000L;
                } else if (emergency > 0) {
                    // Overlay cases move the row 144 px up for user 0 and 144 px down for user 1.
                    card_y = user == 0 ? y - 144 : y + 144;
                    effectType = 4;
                    effectColor = 0xFF0000L;
                    effectParam = emergency;
                } else if (emergency >= 0) {
                    card_y = y;
                    effectType = 0;
                } else {
                    effectParam = 8 - emergency;
                    card_y = user == 0 ? y - 144 : y + 144;
                    effectType = 5;
                    effectColor = 0xFF0000L;
                }
            } else {
                card_y = y;
                effectType = 0;
            }
            int card_pos = EAT_CARD_OFF_X[1];
            for (int c = 0; c < 9 && player.m_Sort_GetCard_10[c] != 100; c++) {
                byte card = player.m_Sort_GetCard_10[c];
                // Only cards whose CardValue is 11 get the emergency effect; the rest of the row
                // is drawn plain.
                if (CardValue[card] != 11) {
                    DrawEatedCard(user, card_pos, card_y, card, 0, 0, 0L, 0L);
                } else {
                    DrawEatedCard(user, card_pos, card_y, card, effectType, effectFactor, effectColor, effectParam);
                    if (effectType == 4) {
                        PixelOp.set(Applet.gPixelOp, 2, 80, -1L);
                        Graph.FillRect_Ex(card_pos, card_y, 72, 108, 0, 0, 0, Applet.gPixelOp);
                    } else if (effectType == 5) {
                        PixelOp.set(Applet.gPixelOp, 2, -emergency * 30, 0L);
                        Graph.DrawImageScale(imgEff_spc_emergency_free, card_pos + 36, card_y + 54, emergency + 8 >> 1, 0, 0, 134, 142,
                                1, 1, 0, 0, Applet.gPixelOp);
                    }
                }
                card_pos += card_gap;
            }
        }

        //피카드.
        cnt = player.GetPeeCardCount();
        if (cnt > 0) {
            // Past 8 cards the gap divides the width by half the count plus one, e.g. 10 cards
            // give 200 / 6 = 33 px.
            int card_gap = cnt > EAT_CARD_SHRINK_CNT[3] ? EAT_CARD_OFF_WIDTH[3] / ((cnt >> 1) + 1) : EAT_CARD_INIT_GAP_X[3];
            int card_pos = EAT_CARD_OFF_X[3];
            int card_y = y;
            for (int c = 0; c < 28 && player.m_GetCard_pee[c] != 100; c++) {
                // Up to 8 cards the second row always begins at card 4. Beyond that it begins at
                // cnt / 2, e.g. card 5 of 10.
                if (cnt <= EAT_CARD_SHRINK_CNT[3]) {
                    if (c == EAT_CARD_SHRINK_CNT[3] >> 1) {
                        card_pos = EAT_CARD_OFF_X[3];
                        card_y += EAT_CARD_GAP_Y;
                    }
                } else if (c == cnt >> 1) {
                    card_pos = EAT_CARD_OFF_X[3];
                    card_y += EAT_CARD_GAP_Y;
                }
                DrawEatedCard(user, card_pos, card_y, player.m_GetCard_pee[c], 0, 0, 0L, 0L);
                // After the last card this leaves card_pos one gap too far. The count label after
                // the loop therefore goes at card_pos - card_gap + 72, just right of a 72 px card.
                // Its number comes from GetCardCount(8), not from cnt.
                card_pos += card_gap;
            }

            // 피 갯수.
            DrawEatCardRectNum(card_pos - card_gap + 72, card_y, player.GetCardCount(8), player.uiNumberChange[6]);
        }

        // 띠.
        cnt = player.GetCardCount(7);
        if (cnt > 0) {
            int card_gap = cnt > EAT_CARD_SHRINK_CNT[2] ? EAT_CARD_OFF_WIDTH[2] / (cnt + 1) : EAT_CARD_INIT_GAP_X[2];
            int card_y = EAT_CARD_GAP_Y + y;
            int card_pos = EAT_CARD_OFF_X[2];

            // The last matching set decides the shared effect parameter.
            int ttiParam = effectParam;

            // With no matching set, ttiParam keeps whatever effectParam the 광 and 열끗 sections left
            // behind.
            int firstState;
            int firstEmergency;
            // Each 띠 set counts only when both of its cards are held and its emergency is nonzero.
            // States -1, 1 and 2 mean negative, 1 to 11, and above 11.
            if (player.GetCardCount(1) == 2 && player.m_Emergency[1] != 0) {
                firstEmergency = player.m_Emergency[1];
                if (firstEmergency < 0) {
                    ttiParam = 8 - firstEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    firstState = -1;
                } else if (firstEmergency > 0 && firstEmergency <= 11) {
                    ttiParam = firstEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    firstState = 1;
                } else {
                    // Above 11 the cards only blink. State 2 draws no overlay and leaves card_y
                    // and ttiParam unchanged.
                    firstState = 2;
                }
            } else {
                firstState = 0;
                firstEmergency = 0;
            }

            int secondState;
            int secondEmergency;
            if (player.GetCardCount(2) == 2 && player.m_Emergency[2] != 0) {
                secondEmergency = player.m_Emergency[2];
                if (secondEmergency < 0) {
                    ttiParam = 8 - secondEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    secondState = -1;
                } else if (secondEmergency > 0 && secondEmergency <= 11) {
                    ttiParam = secondEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    secondState = 1;
                } else {
                    secondState = 2;
                }
            } else {
                secondState = 0;
                secondEmergency = 0;
            }

            int thirdState;
            int thirdEmergency;
            if (player.GetCardCount(3) == 2 && player.m_Emergency[3] != 0) {
                thirdEmergency = player.m_Emergency[3];
                if (thirdEmergency < 0) {
                    ttiParam = 8 - thirdEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    thirdState = -1;
                } else if (thirdEmergency > 0 && thirdEmergency <= 11) {
                    ttiParam = thirdEmergency;
                    card_y = (user == 0) ? card_y - 144 : card_y + 144;
                    thirdState = 1;
                } else {
                    thirdState = 2;
                }
            } else {
                thirdState = 0;
                thirdEmergency = 0;
            }

            // Computed once so every highlighted 띠 card blinks in step.
            int emergency_effect_factor_lev = cons.ABS(8 - tick % 16) << 3;
            for (int c = 0; c < 10 && player.m_Sort_GetCard_tti[c] != 100; c++) {
                byte card = player.m_Sort_GetCard_tti[c];
                boolean overlay;
                // CardValue 8, 7 and 6 tie a card to the first, second and third set. All
                // highlighted cards share ttiParam and the color -256L.
                if (CardValue[card] == 8 && firstState != 0) {
                    DrawEatedCard(user, card_pos, card_y, card, 2, emergency_effect_factor_lev, -256L, ttiParam);
                    if (firstState == 2) {
                        overlay = false;
                    } else {
                        emergency = firstEmergency;
                        overlay = true;
                    }
                } else if (CardValue[card] == 7 && secondState != 0) {
                    DrawEatedCard(user, card_pos, card_y, card, 2, emergency_effect_factor_lev, -256L, ttiParam);
                    if (secondState == 2) {
                        overlay = false;
                    } else {
                        emergency = secondEmergency;
                        overlay = true;
                    }
                } else if (CardValue[card] == 6 && thirdState != 0) {
                    DrawEatedCard(user, card_pos, card_y, card, 2, emergency_effect_factor_lev, -256L, ttiParam);
                    if (thirdState != 2) {
                        emergency = thirdEmergency;
                        overlay = true;
                    } else {
                        overlay = false;
                    }
                } else {
                    DrawEatedCard(user, card_pos, card_y, card, 0, 0, 0L, 0L);
                    overlay = false;
                }
                if (overlay) {
                    // emergency holds the value of the set this card belongs to, stored just
                    // above. Positive values get the dark rectangle; negative ones get the scaled
                    // overlay, with -emergency * 30 as its second PixelOp argument, e.g. 90 for
                    // -3.
                    if (emergency > 0) {
                        PixelOp.set(Applet.gPixelOp, 2, 80, -1L);
                        Graph.FillRect_Ex(card_pos, card_y, 72, 108, 0, 0, 0, Applet.gPixelOp);
                    } else {
                        PixelOp.set(Applet.gPixelOp, 2, -emergency * 30, 0L);
                        Graph.DrawImageScale(imgEff_spc_emergency_free, card_pos + 36, card_y + 54, emergency + 8 >> 1, 0, 0, 134, 142,
                                1, 1, 0, 0, Applet.gPixelOp);
                    }
                }
                card_pos += card_gap;
            }
        }
    }

    public void PY_DrawMyCard(int pos_x, int pos_y) {
        GamePlayer py = m_Player[0];
        // pPy is pointed at player 0 on every call.
        pPy = py;
        PY_DrawEatCard(0, QY[7] + 48);

        if (viewEatCard == 1) {
            int bPos_x = hasCardPosX + 48;
            int bPos_y = pos_y + hasCardPosY + 87 + 15;
            int req = py.m_CardCount > 7 ? (BLANKET_RANGE_X - 40) / py.m_CardCount : CARD_GAP_X + 96;
            for (int i = 0; i < 10; ++i) {
                byte card = py.m_MyCard[i];
                if (card != 100 && py.m_TFCard[i] == 0) {
                    byte tmpCard = py.NumCard[i];

                    // 상대 뒷면.
                    DrawBackCard(bPos_x, bPos_y, 0, card, 0, 0, 0L, 0L, false);

                    // 미션카드.
                    int info = CheckMissionCard(card);
                    if (info > 0 && (info & 2) != 0) {
                        Graph.DrawImage(imgIcon_mission, bPos_x + 48, bPos_y - 72, 0, 0, 0, 2, 0, 0, null);
                    }
                }
                // x advances for empty slots too, so cards keep their slot positions.
                bPos_x += req;
            }
            return;
        }

        // 카드 그리기.
        int bPos_x = hasCardPosX + 58;
        int bPos_y = pos_y + hasCardPosY + 87;
        // Face-up slots step 117 px, six to a row.
        int req = CARD_GAP_X + 116;
        // Face-up cards are drawn only on player 0's turn in these states; otherwise the card-back
        // row below is drawn.
        if (m_CurPlayer == 0) {
            switch (m_PlayState) {
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 24:
                case 25:
                case 26:
                case 51:
                case 103:
                case 104:
                case 105:
                    for (int i = 0; i < 10; ++i) {
                        // The second row runs back from right to left.
                        if (i == 6) {
                            bPos_y -= 174;
                            // Stepping back one slot and negating req puts slot 6 straight above
                            // slot 5, and slot 9 above slot 2.
                            bPos_x -= req;
                            req = -req;
                        }

                        if (py.m_TFCard[i] == 0) {
                            byte card = py.m_MyCard[i];
                            if (card != 100) {
                                boolean CornerShow = false;
                                // Only ids below 48 are checked. The mark shows when card / 4
                                // equals that of the first card of any of the 12 m_BCard piles, so
                                // every entry must be non-null.
                                if (card < 48) {
                                    for (int it = 0; it < 12; ++it) {
                                        if (m_BCard[it].backCard[0].card / 4 == card / 4) {
                                            CornerShow = true;
                                            break;
                                        }
                                    }
                                }
                                byte tmpCard = py.NumCard[i];
                                // NumCard 4 selects mode 1 in DrawBigCard, except when
                                // CountFamilyCardMyCard reports 3 or more.
                                if (tmpCard == 4 && py.CountFamilyCardMyCard(card) >= 3) {
                                    tmpCard = 0;
                                }

                                int card_y = bPos_y + myCardBottomOffset;
                                DrawBigCard(bPos_x, card_y, 0, card, (tmpCard != 4) ? 0 : 1, 0, 0L, 0L, false);

                                // 모서리.
                                if (CornerShow) {
                                    Graph.DrawImage(imgIcon_cornerMark, bPos_x - 58 - 1, card_y - 87, 0, 0, 0, 0, 0, 0, null);
                                }

                                // 미션카드.
                                int info = CheckMissionCard(card);
                                // The info > 0 test keeps negative values out even when bit 2 is
                                // set.
                                if (info > 0 && (info & 2) != 0) {
                                    Graph.DrawImage(imgIcon_mission, bPos_x + 58, card_y - 87, 0, 0, 0, 2, 0, 0, null);
                                }
                            }
                        }
                        bPos_x += req;
                    }
                    return;
                default:
                    break;
            }
        }

        // 가진 카드.
        bPos_x = hasCardPosX + 48;
        bPos_y = pos_y + hasCardPosY + 87 + 15;
        int req2 = py.m_CardCount > 7 ? (BLANKET_RANGE_X - 40) / py.m_CardCount : CARD_GAP_X + 96;
        for (int i = 0; i < 10; ++i) {
            byte card = py.m_MyCard[i];
            if (card != 100 && py.m_TFCard[i] == 0) {
                byte tmpCard = py.NumCard[i];

                DrawBackCard(bPos_x, bPos_y, 0, card, 0, 0, 0L, 0L, false);

                // 미션카드.
                int info = CheckMissionCard(card);
                if (info > 0 && (info & 2) != 0) {
                    Graph.DrawImage(imgIcon_mission, bPos_x + 48, bPos_y - 72, 0, 0, 0, 2, 0, 0, null);
                }
            }
            bPos_x += req2;
        }
    }

    public void PY_DrawComHasCard(int pos_x, int pos_y, int _draw_state, int _tick) {
        // cardImgIdx[53] picks a cell in a sheet 8 cells wide of 116x174 cells. % 8 gives the
        // column and / 8 gives the row.
        int offs_x = cardImgIdx[53] % 8 * 116;
        GamePlayer py = m_Player[1];
        int bPos_x = CARD_START_X + 58;
        int bPos_y = QY[0];
        int req = CARD_GAP_X + 116;
        if (py.m_CardCount > 7) {
            req = (BLANKET_RANGE_X - 40) / py.m_CardCount;
        }

        // Unless it is the computer's turn, only the card in motion may be drawn, and only with
        // _draw_state above 0. factor2 shrinks as m_CardCur grows, e.g. 20 gives 20.
        if (m_CurPlayer != 1 && gameProStep != 0) {
            if (_draw_state > 0) {
                int factor2 = (60 - m_CardCur) / 2;
                DrawBackCard(dumy_x - factor2 + 1, 1 + (pos_y + dumy_y - factor2), 0, m_GameCard[m_CardCur], 0, 0, 0L, 0L, false);
            }
            return;
        }

        // Visible height of the card back strip.
        int final_h;
        if (gameProStep == 0) {
            final_h = 10;
        } else if (m_PlayState == 14) {
            final_h = 6;
        } else if (m_PlayState == 13) {
            final_h = 3;
        } else {
            final_h = 9;
        }
        // Starts final_h rows above the cell's bottom edge, so only the lowest strip of the card
        // back shows, e.g. 10 px before play starts.
        int view_y_offset = cardImgIdx[53] / 8 * 174 + 174 - final_h;

        if (gameProStep == 0) {
            for (int i = 0; i < 10; ++i) {
                // Here x moves only past occupied slots, so the strips close up over gaps.
                if (py.m_MyCard[i] != 100) {
                    if (py.m_TFCard[i] == 0) {
                        Graph.DrawImagePart(Applet.imgMyCard, bPos_x, pos_y + QY[0] - 18 + final_h, 116, final_h, offs_x, view_y_offset, 0, 0, 0,
                                1, 0, 0, null);
                    }
                    bPos_x += req;
                }
            }
        } else if (CharacterManager.defaultHeroData.sceneVisual == 0 && thema != 3) {
            switch (m_PlayState) {
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 24:
                case 25: {
                    // The 12 px band across the full width is filled before the strips so they sit
                    // on it.
                    PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
                    Graph.FillRect_Ex(0, pos_y + QY[0] - 3, Graph.lcd_w, 12, 0, 0, 0, Applet.gPixelOp);

                    for (int i = 0; i < 10; ++i) {
                        // The selected card is skipped here and drawn after the loop so it lies
                        // over its neighbours, 4 px taller and lowered by final_h. m_SelC 10 means
                        // none and is tested before any array read.
                        if (i != py.m_SelC && py.m_TFCard[i] == 0 && py.m_MyCard[i] != 100) {
                            Graph.DrawImagePart(Applet.imgMyCard, bPos_x, pos_y + QY[0] - 3, 116, final_h, offs_x, view_y_offset, 0, 0,
                                    0, 1, 0, 0, null);
                        }
                        bPos_x += req;
                    }

                    // 선택 카드 그리기.
                    if (py.m_SelC != 10 && py.m_MyCard[py.m_SelC] != 100
                            && py.m_TFCard[py.m_SelC] == 0) {
                        Graph.DrawImagePart(Applet.imgMyCard, CARD_START_X + 58 + py.m_SelC * req,
                                pos_y + QY[0] - 3 + final_h, 116, final_h + 4, offs_x, view_y_offset - 3, 0, 0, 0, 1, 0, 0, null);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Passing _draw_state 0 means no card in motion is drawn from here.
     */
    public void PY_DrawComCard(int pos_x, int pos_y) {
        // 플레이어 카드 놓여있는 곳.
        PY_DrawEatCard(1, QY[6] + 50);

        // 가진 카드.
        PY_DrawComHasCard(pos_x, pos_y, 0, 0);
    }

/*
 * Gostop game class. These members draw the board cards, the score and money panel,
 * the mission strip and the auto-play controls.
 */
	/**
	 * Draws the item button, mission strip, auto-play buttons with the time bar, and the picture
	 * toggle for thema 0 and 1.
	 */
	public void BC_DrawBack(int pos_x,int pos_y){
		int curPro = this.m_CurrentPro;
		// The item button needs m_Mission[9] set and is skipped while m_CurrentPro is 60.
		if( curPro != 60 && m_Mission[9] != 0)
		{
			// 버튼이 눌린 동안에는 작게 그린다.
			int scale;
			if (Applet.move_tick < 0 && Applet.moveValue==12)
				scale=100-(Applet.move_tick<<1);
			else scale=100;

			AniContainer aniBtnItem = this.aniBtnItem;
			KeyAniManager.Paint_OP_Container_Ani(aniBtnItem,
												aniBtnItem.tick,
												dumy_x,dumy_y+pos_y+180,
												0,
												scale,scale,
												0,
												0,
												0,
												0,0L);
		}

		// Hidden only while m_CurrentPro is 60 and the board view is on.
		if(	(this.m_CurrentPro != 60)||
			(!bViewBoard)){
			DrawMissionUi(pos_x,pos_y,tick);
			if(Applet.autoPlayControl.GetAutoOn()!=1){
				Graph.DrawImage(Applet.imgBtnAutoPlay, Graph.lcd_w-60,QY[7]-8,0,0,0,1,2,0,null);
			}
			else	{
				int scale;
				if (Applet.move_tick < 0 && Applet.moveValue==24 && Applet.moveParam==0)
					scale=100-(Applet.move_tick<<1);
				else scale=100;
				Graph.DrawImageScale(Applet.imgBtnAutoPlay, Graph.lcd_w-60,QY[7]-8,0,1,0,scale,scale,1,2,0,0,null);

				if(Applet.autoPlayControl.CheckVisibleSpeedOn() ){
					int speedScale;
					if (Applet.move_tick < 0 && Applet.moveValue==24 && Applet.moveParam==1)
						speedScale=100-(Applet.move_tick<<1);
					else speedScale=100;

					if(!Applet.autoPlayControl.CheckAutoSpeedOn()){
						Graph.DrawImageScale(Applet.imgBtnAutoPlay, Graph.lcd_w-150,QY[7]-8,0,2,0,speedScale,speedScale,1,2,0,0,null);
						if(CharacterManager.defaultHeroData.GetAutoPlayTime() < 900000L){
							// 남은 자동 플레이 시간 막대
							Graph.SetColor(0xff00ccff);
							// Bar is 50 pixels wide per 900000 of play time; 450000 gives 25. The
							// long multiply keeps the product from overflowing int.
							int barWidth=(int )(CharacterManager.defaultHeroData.GetAutoPlayTime()*50L/900000L);
							Graph.FillRect(Graph.lcd_w-175,QY[7]-23,barWidth,2,0,0);
						}
					}
					else	{
						Graph.DrawImageScale(Applet.imgBtnAutoPlay, Graph.lcd_w-150,QY[7]-8,0,3,0,speedScale,speedScale,1,2,0,0,null);

						if(CharacterManager.defaultHeroData.GetAutoPlayTime() < 900000L){
							// 남은 자동 플레이 시간 막대
							Graph.SetColor(0xff00ccff);
							int barWidth=(int )(CharacterManager.defaultHeroData.GetAutoPlayTime()*50L/900000L);
							Graph.FillRect(Graph.lcd_w-175,QY[7]-20,barWidth,2,0,0);
						}
						// Guide appears only once play time is used up and GetEndMainTain exceeds
						// 500; it shows that value divided by 1000, so 2500 shows 2.
						if((CharacterManager.defaultHeroData.GetAutoPlayTime() <= 0L) &&
							(Applet.autoPlayControl.GetEndMainTain() > 500L)){
							Graph.DrawImage(imgAutoMovieGuide, Graph.lcd_w-5,
								QY[7]-38-((CharacterManager.defaultHeroData.sceneVisual == 1) ? 0:12),0,0,0,2,2,0,null);
							Graph.DrawNum( imgNumAutoMoiveGuide, Graph.lcd_w-177,
								QY[7]-63-((CharacterManager.defaultHeroData.sceneVisual == 1) ? 0:12),0,
								Applet.autoPlayControl.GetEndMainTain()/1000L,2,2,0, false);
						}
					}
				}
			}
		}

		int thema = this.thema;
		if( (thema==0||thema==1)&&
			((this.m_CurrentPro != 60)||
			(!bViewBoard))){
			int scale;
			// While move_tick is negative and moveValue targets this button, scale is 100 minus
			// twice move_tick; -5 gives 110.
			if (Applet.move_tick < 0 && Applet.moveValue==22)
				scale=100-(Applet.move_tick<<1);
			else scale=100;
			Graph.DrawImageScale(imgBtnPicOnOff, 60,QY[7]-8,0,
				((CharacterManager.defaultHeroData.pictureVisual==0) ? 0:1), 0,
				scale,scale,1,2,0,0,null);
		}
	}

	/**
	 * Money is always drawn; portrait, counts and scores hide while m_CurrentPro is 60 with the
	 * board view on.
	 */
	public void BC_DrawUi(int pos_x,int pos_y){
		// 돈
		int line=pos_y+QY[7]+18;
		Applet.tempString=Applet.ConvertMoneyString(CharacterManager.defaultHeroData.GetMoney(), 1);
		int xIndex=pos_x+330;
		// Money text moves left by money_change_tick pixels.
		Applet.DrawOutlineString(xIndex-m_Player[0].gameCha.charInfo.money_change_tick,line+4,2,1,-4853008L,-16777216L,Applet.tempString,2,4);

		int enemyLine=pos_y+QY[6]+20;
		Applet.tempString=Applet.ConvertMoneyString( m_Player[1].gameCha.charInfo.GetMoney(), 1);
		Applet.DrawOutlineString(xIndex-m_Player[1].gameCha.charInfo.money_change_tick,enemyLine+4,2,1,-4853008L,-16777216L,Applet.tempString,2,4);

		if( (m_CurrentPro != 60)||
			(!bViewBoard)){

			int thema = this.thema;
			if(thema==0||thema==1||thema==2){
				Applet.DrawPictureShrink(pos_x-275, pos_y+QY[7]+62, 10,
					CharacterManager.charControlHero.charX + CharacterManager.charControlHero.offsetX,
					CharacterManager.charControlHero.charY + CharacterManager.charControlHero.offsetY,
					(m_Winner==0) ? 0:1,
					(m_CurrentPro == 60&&m_Pro_runState!=2)? m_pro_tick : 0,
					this.thema );
			}

			// 흔들기, 피 개수
			int heroLine=pos_y+QY[7]+18;
			// Counts draw only when positive; hero on the QY[7] row, opponent on QY[6].
			if( m_Player[0].m_ShakeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-240+80,heroLine,1,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-207+80,heroLine,m_Player[0].m_ShakeCnt,0,0,1,1,0,null);
			}
			if( m_Player[0].m_PeeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-198+80,heroLine,2,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-162+80,heroLine,m_Player[0].m_PeeCnt,0,0,1,1,0,null);
			}

			int comLine=pos_y+QY[6]+20;
			if( m_Player[1].m_ShakeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-240+80,comLine,1,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-207+80,comLine,m_Player[1].m_ShakeCnt,0,0,1,1,0,null);
			}
			if( m_Player[1].m_PeeCnt > 0){
				Graph.DrawImage(imgIconGsb,pos_x-198+80,comLine,2,0,0,0,1,0,null);
				Graph.DrawImage(imgNumGsb,pos_x-162+80,comLine,m_Player[1].m_PeeCnt,0,0,1,1,0,null);
			}

			// score.
			if( m_Player[0].m_VScore >0L ||m_Player[0].m_GoCnt>0){
				int scoreLine=pos_y+QY[7]-23;
				Graph.DrawImage(imgScoreFrame,pos_x,scoreLine,0,0,0,1,1,0,null);
				if(m_Player[0].m_GoCnt>0){
					Graph.DrawImage(imgIconGsb,pos_x+295-302,scoreLine,0,0,0,2,1,0,null);
					Graph.DrawImage(imgNumGsb,pos_x+261-302,scoreLine,m_Player[0].m_GoCnt,0,0,1,1,0,null);
				}
				Graph.DrawImage(imgNumScore,pos_x+332-302,scoreLine,10,0,0,0,1,0,null);
				// The number shifts up 8 pixels per uiNumberChange[0] step.
				Graph.DrawNum( imgNumScore,xIndex-302,scoreLine-(m_Player[0].uiNumberChange[0]<<3),0,m_Player[0].m_VScore,2,1,0, false);
			}

			if( m_Player[1].m_VScore >0L ||m_Player[1].m_GoCnt>0){
				int scoreLine=pos_y+QY[1]+18;
				Graph.DrawImage(imgScoreFrame,pos_x,scoreLine,0,1,0,1,1,0,null);
				if(m_Player[1].m_GoCnt>0){
					Graph.DrawImage(imgIconGsb,pos_x+295-302,scoreLine,0,0,0,2,1,0,null);
					Graph.DrawImage(imgNumGsb,pos_x+261-302,scoreLine,m_Player[1].m_GoCnt,0,0,1,1,0,null);
				}
				Graph.DrawImage(imgNumScore,pos_x+332-302,scoreLine,10,0,0,0,1,0,null);
				Graph.DrawNum( imgNumScore,xIndex-302,scoreLine-(m_Player[1].uiNumberChange[0]<<3),0,m_Player[1].m_VScore,2,1,0, false);
			}
		}
	}

	/**
	 * Draws board piles, then thrown cards on top, then the undealt deck.
	 */
	public void BC_DrawBackObject(int pos_x,int pos_y){
		BACKCARD  backcard[] = this.m_BCard;
		int card;

		if(throwCardCount == 0){
			// Depth is the outer loop, so every pile's lower card is drawn before any upper card
			// and upper cards overlap neighbouring piles.
			for(int i=0; i<8; i++)
			{
				for(int j=0; j< 12; j++)
				{
					if( backcard[j].backCard[i].card != 100)
					{
						card	= backcard[j].backCard[i].card;
						if(card==100) 	break;
						int x=backcard[j].x+backcard[j].backCard[i].off_x ;
						int y=backcard[j].y+backcard[j].backCard[i].off_y ;
						if(  backcard[j].backCard[i].angle==0 )
						{
							// Each deeper card shifts up 10, and left 30 when slot 2 is empty or
							// left 10 otherwise; depth 1 of a two-card pile sits 30 left and 10
							// up.
							x-=backcard[j].backCard[2].card==100?i*30:i*10;
							y-=i*10;
						}
						DrawBoardBackCard( x,y, backcard[j].backCard[i], 0, 0, -1L, 0L, true) ;
						int mfg = CheckMissionCard(card);
						// Icon only when CheckMissionCard returns a positive value with bit 2 set.
						if(mfg > 0 && (mfg&2) != 0){
							Graph.DrawImage(imgIcon_mission,x+48,y-72,0,0,0,2,0,0,null);
						}
					}
				}
			}
		} else {
			// 던지는 카드는 따로 그리므로 여기서는 건너뛴다.
			for(int i=0; i<8; i++)
			{
				for(int j=0; j< 12; j++)
				{
					if( backcard[j].backCard[i].card != 100)
					{
						card	= backcard[j].backCard[i].card;
						if(card==100) 	break;
						//	던지는 카드인지 체크한다.
						if (CheckInThrowCard(card) == -1) {
							int x=backcard[j].x+backcard[j].backCard[i].off_x ;
							int y=pos_y+backcard[j].y+backcard[j].backCard[i].off_y ;
							int effKind;
							// Only in play state 15 and only for cards below 48; card/4 groups
							// four cards to a month, so cards 8 to 11 all blink when
							// g_BackEqualCard is any of them.
							if( m_PlayState==15 && card < 48 && g_BackEqualCard/4==card/4)
							{
								// 같은 월의 카드를 깜빡이게 한다.
								int t = this.tick;
								// card now holds the blink strength, not a card id: tick%10 of 0
								// to 9 gives 0,2,4,6,8,10,8,6,4,2, then repeats.
								card	= (t % 10 >= 5 ? 10 - t % 10 : t % 10)<<1;
								effKind=2;
							}
							else
							{
								effKind=0;
							}
							if(  backcard[j].backCard[i].angle==0 )
							{
								int x1 = x-(backcard[j].backCard[2].card==100?i*30:i*10);
								int y1 = y-i*10;
								DrawBoardBackCard( x1,y1, backcard[j].backCard[i], effKind, card, -1L, 0L, true) ;
								int mfg = CheckMissionCard(card);
								if(mfg > 0 && (mfg&2) != 0){
									Graph.DrawImage(imgIcon_mission,x1+48,y1-72,0,0,0,2,0,0,null);
								}
							}
							else
							{
								DrawBoardBackCard( x,y, backcard[j].backCard[i], effKind, card, -16776961L, 0L, true) ;
							}
						}
					}
				}
			}

			// 날아가는 카드만 그린다.
			for(int i=0;i<throwCardCount;i++)
			{
				// Only the first throwCardCount buffer entries are live; each advances its own
				// tick once per draw.
				throwCardBuf_tick[i]++;
				byte index = throwCardBuf_index[i];
				byte depth	= throwCardBuf_depth[i];
				card	= backcard[index].backCard[depth].card;
				if (card != 100) {
					int x=backcard[index].x+backcard[index].backCard[depth].off_x;
					int y=pos_y+backcard[index].y+backcard[index].backCard[depth].off_y;
					int effKind;
					if( m_PlayState==15 && card < 48 && g_BackEqualCard/4==card/4)
					{
						int t = this.tick;
						int phase = t % 10;
						card	= phase >= 5 ? (10 - phase)<<1 : phase<<1;
						effKind=2;
					}
					else
					{
						effKind=0;
					}
					if( backcard[index].backCard[depth].angle==0 )
					{
						int x1 = x-(backcard[index].backCard[2].card==100?depth*30:depth*10);
						DrawBoardBackCard( x1,y-depth*10, backcard[index].backCard[depth], effKind, card, -1L, 0L, true) ;
					}
					else
					{
						DrawBoardBackCard( x,y, backcard[index].backCard[depth], effKind, card, -16776961L, 0L, true) ;
					}
				}
			}
		}

		// 남은 카드 더미
		int cardCur = this.m_CardCur;
		if(cardCur< cardMaxCount)
		{
			// One layer per two positions below 60; cardCur 20 gives 20 layers, with red rising 10
			// per layer from 60 and held at 130 from layer 7.
			int k=(60 - cardCur)/2;
			int i;
			for( i=0; i<k; i++)
			{
				int red=i*10+60;
				if(red>130)
					red=130;

				Graph.SetColor3( red, 10, 10);
				int dumy_x = this.dumy_x;
				int dumy_y = this.dumy_y;
				Graph.DrawLine( dumy_x-i+48, pos_y+dumy_y-i-72+2,dumy_x-i+48, pos_y+dumy_y-i+72);
				Graph.DrawLine( dumy_x-i-48+2, pos_y+dumy_y-i+72,dumy_x-i+48, pos_y+dumy_y-i+72);
			}

			// i equals k after the loop, so the back image sits on the innermost layer.
			DrawBackCard( this.dumy_x-i+2,pos_y+this.dumy_y-i+2, 0, 53, 0, 0, 0L, 0L, false);

			if (Applet.itemBox.stackCardTurnView > 0 && m_CurPlayer == 0 && m_PlayState == 15) {
				// Peeks at the next undealt card; cardCur is below cardMaxCount, which starts at
				// the 52-slot array length.
				byte nextCard = m_GameCard[this.m_CardCur];
				DrawBackCard( this.dumy_x-i+1,pos_y+this.dumy_y-i+1, 0, nextCard, 1, 15, 0L, 0L, false);
			}
		}
		else
		{
			this.m_CardCur=cardCur;
		}
	}

	/**
	 * Draws the mission board, its cards and which player took each.
	 */
	public void DrawMissionUi(int pos_x,int pos_y,int tick){
		// 미션 카드.
		int	count = this.m_Mission[8];
		// m_Mission[8] holds the card count and entries 0 to count-1 the card ids; counts outside
		// 1 to 4 draw nothing.
		if(count >0 && count <=4){
			int viewTick = this.missionViewTick;
			// Board slides in 15 pixels per view tick; tick 0 puts it 300 further left, tick 20
			// and later hold still.
			int boardX=pos_x-(20-(viewTick>20?20:viewTick))*15-270;
			int boardY=pos_y+QY[1]+80;

			Applet.gPixelOp.kind=0;
			if( this.missionSuccessTick > 0)
			{
				// kind is reset first so the board draws plain unless missionSuccessTick is
				// positive, which fades it by 25 per tick.
				PixelOp.set( Applet.gPixelOp, 4,this.missionSuccessTick*25,-1L);
			}
			Graph.DrawImage(imgMissionBoard,boardX,boardY-5,0,0,0,1,1,0,Applet.gPixelOp);

			// Cards spread over 120 pixels, at most 76 apart: counts 1 to 4 give 76, 60, 40, 30.
			int step=120/count;
			if(step>76)	step=76;

			int numY=boardY-60;
			Graph.DrawImage(this.imgNumMission,boardX+30,numY,10,0,0,0,1,0,null);
			Graph.DrawImage(this.imgNumMission,boardX+45,numY,this.m_Mission[4],0,0,0,1,0,null);

			int halfStep=step/2;
			// Shifts left by ceil(count/2) half steps to centre the row; count 3 with step 40
			// starts 40 left of boardX.
			int cardX=boardX-(count/2*halfStep+count%2*halfStep);
			if(count>3)	cardX-=15;

			for(int i=0;i<count;i++,cardX+=step)
			{
				int imgIdx=cardImgIdx[this.m_Mission[i]];
				// Sheet cells are 72 by 108 in rows of 8, so index 10 is column 2, row 1; drawn at
				// 70 percent.
				Graph.DrawImageScalePart(Applet.imgSmallCard,cardX,boardY,72,108,
					imgIdx%8*72,imgIdx/8*108,0,0,0,70,70,1,1,0,0,null);
				// 미션 카드를 먹은 쪽 표시
				if( m_Player[0].CheckCardEatedCard(this.m_Mission[i])  != -1)
				{
					Graph.DrawImage(imgCardArrow,cardX,boardY+35,2,0,0,1,1,0,null);
				}
				else if( m_Player[1].CheckCardEatedCard(this.m_Mission[i])  != -1)
				{
					Graph.DrawImage(imgCardArrow,cardX,boardY+35,3,0,0,1,1,0,null);
				}
			}

			// A non-negative m_Mission[7] shows the success sign, growing 10 percent per success
			// tick; 5 ticks draw it at 150.
			if( this.m_Mission[7] >= 0){
				Applet.gPixelOp.kind=0;
				int successTick = this.missionSuccessTick;
				int scale;
				if(successTick > 0)
				{
					PixelOp.set( Applet.gPixelOp, 4,this.missionSuccessTick*25,-1L);
					scale=100+successTick*10;
				}
				else
				{
					scale=100;
				}
				Graph.DrawImageScale(imgSignSuccess,boardX-65,boardY-55,0,0,0,scale,scale,1,1,0,0,Applet.gPixelOp);
			}
		}
	}

	public void DrawMissionPopup(myImage[] imgMission, int ssubStep, int mainStep_mt) {
		int vw, vh;
		vw = 500;
		vh = 680;
		if( ssubStep == 2) {
			// With ssubStep 2 the height shrinks with the step, otherwise it grows; the step is
			// capped at 5. Step 3 gives 380 or 480.
			vh -= (mainStep_mt>5 ? 5 : mainStep_mt) * 100;
		} else {
			vh -= (5 - (mainStep_mt>5 ? 5 : mainStep_mt)) * 100;
		}
		Applet.DrawTitleWindow(Graph.lcd_cw, Graph.lcd_ch, vw, vh, 1, 1, 0xFFFFFFFF, 0, 2, null, null);
	}
	public void DrawPlayerHand(int vx, int vy, int stat, int color, int scale, int alphaStep, int pixelValue) {
		// alphaStep 4 is drawn like 0, fully opaque.
		if( alphaStep > 0 && alphaStep != 4) {
			PixelOp.set(Applet.gPixelOp_2, alphaStep, pixelValue, 0xFF000000L);
			PixelOp.set(Applet.gPixelOp, alphaStep, pixelValue, 0xFF000000L);
		} else {
			Applet.gPixelOp_2.kind = 0;
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX, 0xFF000000L);
		}
		// Offsets are percentages of the enlarged scale. Scale 75 becomes 100, so the finger
		// offset is 16,13.
		scale += 25;
		if( color == 0) {
			switch( stat) {
			case 0:
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 1:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 2:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy - (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 3:
				Graph.DrawImageScale( Applet.imgHand_hang, vx - (scale*16/100), vy - (scale*32/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 4:
				Graph.DrawImageScale( Applet.imgHand_take, vx - (scale*29/100), vy - (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp_2);
				break;
			case 5:
				Graph.DrawImageScale( Applet.imgHand_hit, vx - (scale*24/100), vy - (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp);
				break;
			}
		} else {
			// A nonzero color mirrors the hand: the y offsets are added and the flip argument is
			// 2.
			switch( stat) {
			case 0:
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 1:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 2:
				Graph.DrawImageScale( Applet.imgHand_normal, vx - (scale*34/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				Graph.DrawImageScale( Applet.imgHand_normal_finger, vx - (scale*16/100), vy + (scale*13/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 3:
				Graph.DrawImageScale( Applet.imgHand_hang, vx - (scale*16/100), vy + (scale*32/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 4:
				Graph.DrawImageScale( Applet.imgHand_take, vx - (scale*29/100), vy + (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			case 5:
				Graph.DrawImageScale( Applet.imgHand_hit, vx - (scale*24/100), vy + (scale*11/100), 0, 0, 0, scale, scale, 0, 0, 2, 0, Applet.gPixelOp_2);
				break;
			}			
		}
	}
	public int GetAiLevel() {
		// aiLevel and aiSection hold packed values, so read and write them only through these
		// accessors.
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, aiLevel);
	}
	public void SetAiLevel(int aiLevel) {
		this.aiLevel = ClbUtil.PackValueCipher( Applet.testValue, aiLevel);
	}
	public int GetAiSection() {
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, aiSection);
	}
	public void SetAiSection(int aiSection) {
		this.aiSection = ClbUtil.PackValueCipher( Applet.testValue, aiSection);
	}
	
	public void InitAiData() {
		uluck_max			 = 0;
		ai_userBakSkipStage  = 0;
		ai_comKissCnt  		 = 0;
		ai_comServiceChangeCnt = 0;
	}
	public void InitAiStage() {
		if( straightLose > 0) {
			// Each straight loss adds 4 plus a random amount scaled by the computer's go count.
			// Without a loss the value drops by 5, floored at -5.
			uluck_max += straightLose*4;
			uluck_max += ClbUtil.Rand_2( m_Player[1].m_GoCnt, m_Player[1].m_GoCnt*3); 
		} else {
			uluck_max -= 5;
			if( uluck_max < -5)
				uluck_max = -5;
		}
		ai_comServiceChangeCnt = 0;
		// -1 is outside 48..51, so the first turn never counts as a repeated service card.
		ai_comBeforeTurnCard	= -1;
		if( ai_userBakSkipStage > 0)
			 ai_userBakSkipStage--;
		if( ai_comKissCnt > 0)
			 ai_comKissCnt--;
	}
	public int PY_LuckyStageInit(int ailv)
	{
		int i, j, x1, x2;
		int LuckyValue, LuckyService, LuckyFamily, CurStage;
		LuckyService = 0;
		LuckyFamily  = 0;
		LuckyValue   = 0;
		
		if( ailv < 0) {
			ailv = Applet.themaManager.GetData( 0);
		}
		CurStage = ailv;
		// Level buckets: 0-9 gives 0, 10-19 gives 1, 20-29 gives 2, and above that 3. For example,
		// 25 gives section 2.
		if( CurStage < 10)
			 CurStage = 0;
		else if( CurStage < 20)
			 CurStage = 1;
		else if( CurStage < 30)
			 CurStage = 2;
		else CurStage = 3;
		
		// Stored before the switch so section 3 still records its level even though it returns
		// early.
		SetAiLevel( ailv);
		SetAiSection( CurStage);
		InitAiStage();
		
		switch( CurStage) {
		case 0: LuckyService += ClbUtil.Rand_2( 1, 4); LuckyService += LuckyValue;	break;
		case 1: LuckyService += ClbUtil.Rand( 3); LuckyValue +=  0;	break;
		case 2: LuckyService += ClbUtil.Rand( 3);  LuckyValue +=  0;	break;
		case 3:	return 0;
		}

		if( CurStage == 0)
			 LuckyFamily = 1;

		// Extra family swaps are drawn below min(straightLose-1, 3-section)+1. With straightLose 3
		// in section 1 that is Rand(3).
		if( straightLose > 1) {
			LuckyValue = straightLose-1;
			j = 3 - CurStage;
			i = ClbUtil.Rand(  (LuckyValue>j ? j : LuckyValue)+1);
			LuckyFamily += i; 
		}
		
		// Swap service cards in the dealt ranges with cards from the stack
		if( LuckyService > 0) {
			int big_idx;
			// Only slots 9-13 and 23-27 are scanned. When no stack card of the chosen kind exists,
			// big_idx is -1 and nothing is swapped.
			for( i=9; i<=27; i++) {
				if( (i>=9 && i<=13) || (i>=23 && i<=27)) {
				 	
					if( m_GameCard[i] < 48 || m_GameCard[i] >= 52)
						 continue;
					
					if( ClbUtil.Rand( 100) < 80) {
						x1 = CountSpecialCardStackCard( 8, 29, cardMaxCount-2);
						big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 8, ClbUtil.Rand( x1));
					} else {
						x1 = CountSpecialCardStackCard( 6, 29, cardMaxCount-2);
						big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 6, ClbUtil.Rand( x1));
					}
					if( big_idx != -1) { 
						j=m_GameCard[big_idx];
						m_GameCard[big_idx]=m_GameCard[i];
						m_GameCard[i]=(byte)j;
						LuckyService--;
					}
					if( LuckyService <= 0)
						 break;
				}
			}
		}
		
		if( LuckyFamily > 0) {
			int big_idx;
			for( i=4; i<=27; i++) {
					if((i>=4 && i<= 8) || (i>=18 && i<=22)) {
						
					// Cards of value 1 in slots 4-8 and 18-22 are swapped for kind 4 (60%) or kind
					// 5 from the stack.
					j = CardValue[ m_GameCard[i]];
					if( j == 1) {
						if( ClbUtil.Rand( 100) < 60) {
							x1 = CountSpecialCardStackCard( 4, 29, cardMaxCount-2);
							big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 4, 
											ClbUtil.Rand( x1));
						} else {
							x1 = CountSpecialCardStackCard( 5, 29, cardMaxCount-2);
							big_idx = IndexSpecialGameCardRange( 29, cardMaxCount-2, 5, 
											ClbUtil.Rand( x1));
						}
						if( big_idx != -1) { 
							j=m_GameCard[big_idx]; 
							m_GameCard[big_idx]=m_GameCard[i]; 
							m_GameCard[i]=(byte)j; 
							LuckyFamily--;
						}
						if( LuckyFamily <= 0)
							 break;
					}
				}
			}
		}
		
		if( m_Winner == 1) {
			i = 0;
			for( j=0; j<18; j++) {
				if( (j>=0 && j<=3) || (j>=14 && j<=17)) {
					if( m_GameCard[j] >= 48 && m_GameCard[j] < 52)  i++;
				}
			}
			x1 = LuckyFamily + LuckyService;
			// Caps how many service cards leave slots 0-3 and 14-17. With 3 found and x1 0, x1
			// becomes 2 and 2 are moved.
			if( i > 1) {
				x1 += i - 1;
				if( x1 <= i)
					i = x1;
			} else {
				i = x1;
			}
			if( i>0) {
				for( j=0; j<18; j++) {
					if( (j>=0 && j<=3) || (j>=14 && j<=17)) {
						if( m_GameCard[j] >= 48 && m_GameCard[j] < 52) {
							x1 = IndexSpecialGameCardRange( 29, cardMaxCount-2, 8, 
											ClbUtil.Rand( CountSpecialCardStackCard( 8, 29, cardMaxCount-2)));
							if( x1 != -1) { 
								x2 = m_GameCard[x1]; 
								m_GameCard[x1]=m_GameCard[j]; 
								m_GameCard[j]=(byte)x2; 
								i--;
							}
							if( i <= 0)
								 break;
						}
					}
				}
			}
		}
		
		// If the current player holds four of a month, that month's cards in slots 0-3 and 14-17
		// are sent back to the stack.
		if( PY_Check4Card( m_CurPlayer, 0)) {
			i = m_Player[m_CurPlayer].m_ChoCard[0]/4;
			for( j=0; j<18; j++) {
				if( (j>=0 && j<=3) || (j>=14 && j<=17)) {
					if( (m_GameCard[j]/4) == i) {
						x1 = IndexSpecialGameCardRange( 29, cardMaxCount-2, 8, 
										ClbUtil.Rand( CountSpecialCardStackCard( 8, 29, cardMaxCount-2)));
						if( x1 != -1) { 
							x2 = m_GameCard[x1]; 
							m_GameCard[x1]=m_GameCard[j]; 
							m_GameCard[j]=(byte)x2; 
						}
					}
				}
			}
		}

		return 1;
	}
	
	public int PY_GetComGoStop() {
		return PY_GetComGoStop( 0);
	}
	
	public int PY_DifficultyTurnMix()
	{
		// Returns 1 when the stack order was changed and -1 when it was left as is.
		if( Applet.itemBox.stackCardTurnView > 0)	
			return -1;

		// The last four stack cards are never moved, so every swap target stays at or below
		// cardMaxCount-2.
		if( m_CardCur > cardMaxCount-4)
			return -1;
		
		int  i, k;
		boolean ret = false;
		int step = GetAiSection();

		GamePlayer pCom = this.m_Player[1];

		// 컴퓨터 교체카드
		if( m_CurPlayer != 0) {
			if( m_GameCard[m_CardCur] >= 48 && m_GameCard[m_CardCur] < 52) {
				// Two service cards in a row for the computer: the current card goes to a random
				// later stack position.
				if( ai_comBeforeTurnCard >= 48 && ai_comBeforeTurnCard < 52) {
					i = ClbUtil.Rand_2(m_CardCur+1, cardMaxCount-2);
					ChangeStackCardIndex( m_CardCur, i);
					ai_comBeforeTurnCard = m_GameCard[m_CardCur];
					return 1;
				}
				if( ai_comServiceChangeCnt == 0) {
					i = pCom.GetServiceCardCount_MyCard( 0) + pCom.GetServiceCardCount( 0);
					if( i > step) {
						// Lower levels change more often. At level 10 the swap needs Rand(200) >
						// 60, so about 139 of 200 draws pass.
						if( ClbUtil.Rand( 200) > GetAiLevel()+50) {
							ChangeStackCardIndex( m_CardCur, m_CardCur+1);
							ai_comServiceChangeCnt++;
							ai_comBeforeTurnCard = m_GameCard[m_CardCur];
							return 1;
						}
					}
				}
				ai_comBeforeTurnCard = m_GameCard[m_CardCur];
				return -1;
			}
		}
		int play_back = -1;
		i = IndexFamilyCard_BackCard( m_GameCard[m_CardCur]);
		if( i != -1) {
			if( ai_userBakSkipStage <= 0) {
				if( GetBackCount(i) == 3) {
					// Shifting right by 2 gives the month, since each month has four cards in a
					// row.
					if( (m_BCard[i].backCard[0].card>>2) != (pPy.m_SelCard>>2)) {
						for( k=0; k<3; k++) {
							if( (pCom.m_PeeBuf[k]>>2) == (pCom.m_TurCard>>2))
								 break;
						}
						// k reaches 3 only when none of the first three pee cards shares the
						// turned card's month.
						if( k == 3)  ret = true;
					}
				}
				if( ret) {
					play_back = 1;
					ChangeStackCardIndex( m_CardCur, m_CardCur+1);
					// This is a cooldown in stages. InitAiStage lowers it by one each stage, as it
					// does ai_comKissCnt.
					ai_userBakSkipStage = step+1;
				}
			}
			if( ai_comKissCnt <= 0 && m_CardCur < cardMaxCount-4) {
				if( !ret) {
					if( GetBackCount(i) == 1) {
						if( m_BCard[i].backCard[0].card>>2 == pPy.m_SelCard>>2) {
							if( pCom.m_SelCard>>2 == m_GameCard[m_CardCur]>>2) {
								i = ClbUtil.Rand_2( m_CardCur+1, cardMaxCount-2);
								play_back = 1;
								ChangeStackCardIndex( m_CardCur, i);
								ai_comKissCnt = step+1;
							}
						}
					}
				}
			}

		}
		// Stored for the next call, so back-to-back service cards can be detected.
		ai_comBeforeTurnCard = m_GameCard[m_CardCur];
		if( play_back != -1)  return 1;
		else		    		 return -1;
	}

/*
 * Holds both players and the computer's go/stop estimate; most GameInterface methods here are
 * empty and only satisfy the interface.
 */
    /**
     * Buckets card ids: below 5 gives 3, 5 to 9 gives 2, 10 to 99 gives 1, and 100 or more gives
     * 0. For example, 7 gives 2, and any negative id also gives 3.
     */
    public int GetCardGroup(int cardid) {
        int res;
        if(cardid < 5) res = 3;
        else if(cardid < 10) res = 2;
        else if(cardid < 100) res = 1;
        else res = 0;
        return res;
    }

    /**
     * Returns 1 or 0 from an additive estimate. player must be 0 or 1, because the opponent is
     * taken as (player + 1) % 2.
     */
    public int PY_GetComGoStop(int player) {
        final int another = (player + 1) % 2;
        GamePlayer p0 = m_Player[player],
                p1 = m_Player[another];
        int goscore1 = PY_GetScore(player, 31);
        int goscore2 = PY_GetScore(another, 31);
        int mycardcount = p0.GetCardCount(8);
        int mycardcount1 = p1.GetCardCount(8);
        // Player 0 is always treated as level 100, so it skips both the opponent-go reaction below
        // and the uluck_max branch at the end.
        int ai_level = (player == 0) ? 100 : GetAiLevel();

        // weaker AI levels react to the opponent's go count
        if (ai_level < 80) {
            // For ai_level 40 the limit is 40/20 + 2 = 4, so an opponent go count of 5 or more
            // returns 1 thirty percent of the time and otherwise adds 3 - 2 = 1 to goscore1.
            if (p1.m_GoCnt > ((ai_level / 20) + 2)) {
                if (ClbUtil.Rand(100) < 30) {
                    return 1;
                } else {
                    goscore1 += (3 - (ai_level / 20));
                }
            } else if (p1.m_GoCnt > ((ai_level / 20) + 4)) {
                return 1;
            }
        }

        if (goscore1 >= 6) {
            return 1;
        }

        int cancheck1 = 0,
                cancheck2 = 0,
                eatpee1 = 0,
                eatpee2 = 0;
        // Groups 0 to 3 read m_MkCk and m_MkCkFlg at i + 2, so those arrays need at least six
        // entries. Group 0 weighs 5 and the others weigh 3.
        for (int i = 0; i < 4; i++) {
            if (p0.m_MkCkFlg[i + 2] >= 0) {
                if (p0.m_MkCk[i + 2] == 3 || p1.m_MkCk[i + 2] == 3) {
                    continue;
                }

                int sp_count = SpecialCardCount_HasGroup(1, i + 0);
                int my_count = p1.GetCardCount_MyCard(i + 0);
                if ((p1.m_MkCk[i + 2] + my_count + sp_count) > 2) {
                    if (p1.m_MkCk[i + 2] > 0) {
                        if (sp_count == 0 || sp_count == 1) {
                            if (sp_count == 1) {
                                // With exactly one special card, the opponent's matching family
                                // must hold NumCard 4. Otherwise the continue also skips this
                                // group's own-side check below.
                                int nIdx = IndexSpecialCard(1, i + 0, 0, 1);
                                if (nIdx >= 0) {
                                    nIdx = p1.IndexFamilyCardMyCard(nIdx, 0);
                                    if (nIdx < 0 || p1.NumCard[nIdx] != 4) {
                                        continue;
                                    }
                                }
                            }
                            int pp = (i == 0) ? 5 : 3;
                            if (pp > 0) {
                                eatpee2 += pp;
                                cancheck2++;
                            }
                        }
                    }
                }

                if (p0.m_MkCk[i + 2] == 2) {
                    if (my_count == 0) {
                        if (sp_count == 1) {
                            int nIdx = IndexSpecialCard(1, i + 0, 0, 1);
                            if (nIdx >= 0) {
                                nIdx = p1.IndexFamilyCardMyCard(nIdx, 0);
                                if (nIdx < 0 || p1.NumCard[nIdx] != 4) {
                                    continue;
                                }
                            }
                        }
                        int pp = (i == 0) ? 5 : 3;
                        if (pp > 0) {
                            eatpee1 += pp;
                            cancheck1++;
                        }
                    }
                }
            }
        }

        {
            // Group 5 is scored only while both sides together hold fewer than 5 of these special
            // cards. Sp_i is the opponent's count and Sp_j is this player's.
            int sp_janggu = SpecialCardCount_HasGroup(1, 5);
            int my_cd_janggu = p1.GetCardCount_MyCard(5);
            int Sp_i = p1.GetSpecialCardCount(0),
                    Sp_j = p0.GetSpecialCardCount(0);
            if ((Sp_i + Sp_j) < 5) {
                if (Sp_i + my_cd_janggu + sp_janggu > 2) {
                    if (Sp_i == 2) {
                        int g;
                        if (my_cd_janggu == 0) {
                            int nIdx = IndexSpecialCard(1, 5, 0, 1);
                            g = 0;
                            if (nIdx >= 0) {
                                nIdx = p1.IndexFamilyCardMyCard(nIdx, 0);
                                if (nIdx >= 0 && p1.NumCard[nIdx] == 4) {
                                    g = 3;
                                }
                            }
                        } else {
                            g = 3;
                        }

                        if (g > 0) {
                            eatpee2 += g;
                            cancheck2++;
                        }
                    } else if (Sp_j == 0) {
                        if ((Sp_i + my_cd_janggu + sp_janggu) == 5) {
                            if (Sp_i > 2) {
                                if ((sp_janggu == 0 || sp_janggu == 1)) {
                                    int g = ClbUtil.Rand_2(5, 11);
                                    if (sp_janggu == 1) {
                                        int nIdx = IndexSpecialCard(1, 5, 0, 1);
                                        nIdx = (nIdx >= 0) ? p1.IndexFamilyCardMyCard(nIdx, 0) : -1;
                                        if (nIdx < 0 || p1.NumCard[nIdx] != 4) {
                                            g = 0;
                                        }
                                    }

                                    if (g > 0) {
                                        eatpee2 += g;
                                        cancheck2++;
                                    }
                                }
                            }
                        }
                    }
                }

                if (sp_janggu + Sp_j >= 2) {
                    if (Sp_j == 2) {
                        eatpee1 += 3;
                        cancheck1++;
                    } else if (Sp_i + my_cd_janggu == 0) {
                        if (Sp_j >= 3) {
                            // Holding all four gives a fixed 15. Three gives a random amount from
                            // Rand_2(1, 6).
                            int eat = (Sp_j == 4) ? 15 : ClbUtil.Rand_2(1, 6);
                            eatpee1 += eat;
                            cancheck1++;
                        }
                    }
                }
            }
        }

        int nCard = CountBBak();
        if (nCard > 0) {
            int pIdx;
            int jinpee, ssng;

            // Every one of the 12 m_BCard entries must be non-null. Entries whose third card is
            // 100 are skipped, and card ids of 52 or more end an entry's card list.
            for (int i = 0; i < 12; i++) {
                if (m_BCard[i].backCard[2].card == 100) {
                    continue;
                }

                if ((player == 0 && CardFamilyCount_HasGroup(3, m_BCard[i].backCard[0].card) > 0)
                        || (player == 1 && CardFamilyCount_HasGroup(2, m_BCard[i].backCard[0].card) > 0)) {
                    // The test buffer is copied before the cards are added, so each entry is
                    // scored separately rather than stacking onto the previous one.
                    p1.Copy_TestEatCard();
                    for (int j = 0; j < 8; j++) {
                        if (m_BCard[i].backCard[j].card < 52) {
                            p1.SetGetCard_TestEatCard(m_BCard[i].backCard[j].card, 1);
                        }
                        else break;
                    }

                    // a matching month in the pee buffer counts double
                    jinpee = 1;
                    for (pIdx = 0; pIdx < 3; pIdx++) {
                        // Shifting right by 2 groups ids four at a time, so 8 and 11 both give 2.
                        if ((p1.m_PeeBuf[pIdx] >> 2) == (m_BCard[i].backCard[0].card >> 2)) {
                            jinpee = 2;
                            break;
                        }
                    }

                    ssng = p1.GetScore_TestEatCard(255);
                    // Only the part of the count above 9 adds score. For example, 8 held plus
                    // jinpee 2 gives 10 and adds 1, while 7 plus 2 adds nothing.
                    if (mycardcount1 < 10) {
                        jinpee += mycardcount1;
                        if (jinpee >= 10) {
                            jinpee -= 9;
                            ssng += jinpee;
                        }
                    } else ssng += (jinpee);

                    // Only the gain over the current score counts.
                    eatpee2 += (ssng - goscore2);
                    cancheck2++;
                } else {
                    p0.Copy_TestEatCard();
                    for (int j = 0; j < 8; j++) {
                        if (m_BCard[i].backCard[j].card < 52) {
                            p0.SetGetCard_TestEatCard(m_BCard[i].backCard[j].card, 1);
                        }
                        else break;
                    }

                    jinpee = 1;
                    for (pIdx = 0; pIdx < 3; pIdx++) {
                        if ((p0.m_PeeBuf[pIdx] >> 2) == (m_BCard[i].backCard[0].card >> 2)) {
                            jinpee = 2;
                            break;
                        }
                    }

                    ssng = p0.GetScore_TestEatCard(255);
                    if (mycardcount < 10) {
                        jinpee += mycardcount;
                        if (jinpee >= 10) {
                            jinpee -= 9;
                            ssng += jinpee;
                        }
                    } else ssng += jinpee;

                    eatpee1 += (ssng - goscore1);
                    cancheck1++;
                }
            }
        }

        int ss;
        if ((nCard = p0.CheckCardEatedCard(32)) >= 0) {
            // nCard is reused here as a bonus: it is 0 if the eaten slot holds 32, and otherwise 1
            // for a count of 9, 2 for above 9, and 0 for 8 or less.
            nCard = (p0.m_GetCard_pee[nCard] == 32) ? 0 : ((mycardcount > 8) ? ((mycardcount == 9) ? 1 : 2) : 0);
        } else { nCard = 0; }

        if ((ss = p1.GetServiceCardCount_MyCard(0) + p1.GetServiceCardCount(0) + p0.GetServiceCardCount(0)) < 4) {
            int gage = 10 - (p1.GetServiceCardCount_MyCard(1) + p1.GetServiceCardCount(1)
                    + p0.GetServiceCardCount(1));

            // For example, gage 7 and ss 1 give Rand_2(3, 5 + 3 + 1) = Rand_2(3, 9).
            int rd = ClbUtil.Rand_2(3, ((gage > 5) ? 5 : gage) + (4 - ss) + 1);

            if ((mycardcount + nCard) > 8) { nCard += rd; }
            else {
                // For example, count 6, nCard 0 and rd 5 reach 11, so only 2 is added.
                if ((mycardcount + nCard + rd) > 9) {
                    nCard += (mycardcount + nCard + rd) - 9;
                }
            }
        }
        int spg4, spg8;
        SpecialCardCount_HasGroup(1, 9);
        spg4 = SpecialCardCount_HasGroup(1, 4);
        spg8 = SpecialCardCount_HasGroup(1, 8);
        // The total is averaged per check. For example, 9 over 3 checks gives 3.
        if (eatpee1 > 2 && cancheck1 > 1) {
            eatpee1 /= cancheck1;
        }

        if ((spg4 + spg8) > 0) {
            int g = ClbUtil.Rand_2(2, 4);
            if (mycardcount > 9) {
                eatpee1 += (g);
            } else if ((mycardcount + g) > 9) {
                eatpee1 += (mycardcount + g) - 9;
            }
        }

        if (eatpee1 < 4) {
            if (p0.GetCardCount(7) >= 4 && SpecialCardCount_HasGroup(1, 7) > 0) eatpee1++;
            if (p0.GetCardCount(6) >= 4 && SpecialCardCount_HasGroup(1, 6) > 0) eatpee1++;
        }

        // The opponent's averaged gain is halved. For example, 10 over 2 checks gives 5, and 5 >>
        // 1 gives 2.
        int kodori = (((eatpee2 > 2 && cancheck2 > 1) ? (eatpee2 / cancheck2) : eatpee2)) >> 1;
        int danger = 1 - p1.trend_danger;

        // Example: goscore1 3, nCard 1, eatpee1 4, kodori 2 and danger 1 sum to 7, which returns
        // 1.
        if (goscore1 > 1 && (goscore1 + nCard + eatpee1 - kodori + danger) >= 7) {
            return 1;
        }

        // ai_level is below 100 only for player 1, so m_Player[1] here is p0.
        if (ai_level < 100 && m_Player[1].m_GoCnt > 1) {
            if (uluck_max > 10) {
                int result = eatpee1 + ClbUtil.Rand(uluck_max / 5);
                if (goscore1 > 1 && (goscore1 + nCard + result - kodori) >= 6) {
                    // Each success costs 10, which limits how often this random path can fire. For
                    // example, uluck_max 30 draws Rand(6).
                    uluck_max -= 10;
                    return 1;
                }
            }
        }
        return 0;
    }

    // GameInterface methods; those the match does not reach are stubs.
    @Override public void GameStart() {}
    @Override public void UpdateProcState() {}
    @Override public boolean CheckResultState() { return false; }
    @Override public void DrawEffect() {}
    /**
     * A tap during play presses the key of the TouchSetting button under it, so InputProcess takes
     * it like that key: a hand card in state 15 (keys 1..9 for slots 0..8, 0 for the tenth) or go and
     * stop in states 50..53 (keys 14 and 15). Returns true when the tap became a key.
     */
    @Override public boolean TouchClick(int point_x, int point_y) {
        if (m_CurrentPro != 50 || m_GameFocus != 0) return false;
        int key = -1, param = 0;
        if (m_PlayState == 15 && m_CurPlayer == 0) {
            // The same walk as TouchSetting: six 116x174 cards rightwards, then back leftwards one
            // row higher.
            int x = hasCardPosX + 58, y = hasCardPosY + 87, w = CARD_GAP_X + 58 * 2;
            for (int i = 0; i < m_Player[0].m_CardCount && i < 10; i++) {
                if (i == 6) { x -= w; w = -w; y -= 174; }
                if (Math.abs(point_x - x) < 58 && Math.abs(point_y - y) < 87) { key = (i == 9) ? 0 : i + 1; param = i; }
                x += w;
            }
        } else if (m_PlayState >= 50 && m_PlayState <= 53 && !bViewBoard) {
            // Go left and stop right of the centre: 240 px squares 10 px off it in state 50, 200 px
            // squares centred 120 px off it in states 51..53.
            int half = (m_PlayState == 50) ? 120 : 100, off = (m_PlayState == 50) ? 130 : 120;
            int dx = point_x - Graph.lcd_cw;
            if (Math.abs(point_y - (Graph.lcd_ch - 120)) < half) {
                if (Math.abs(dx + off) < half) key = 14;
                else if (Math.abs(dx - off) < half) key = 15;
            }
        }
        if (key < 0) return false;
        Applet.KeyForceApply(key);
        TouchScreen.paramStore = param;
        return true;
    }
    @Override public boolean TouchDrag(int point_x, int point_y) { return true; }
    @Override public boolean TouchRelease(int point_x, int point_y) { return true; }
    @Override public boolean InitSetting(int param) { return true; }
    @Override public void AddMissionGageCnt_Game(int value) {}
    @Override public void ApplyAddChipCount() {}
    @Override public void AddCurChip_Game(long value) {}
    @Override public void ApplyBettingUp() {}
    @Override public void AddChipCount_Game(long value) {}
    @Override public int GetMissionGageCnt_Game() { return 0; }
    @Override public int GetMissionGageMaxCnt_Game() { return 0; }
    @Override public long GetCurChip_Game() { return 0; }
    @Override public long GetChipCount_Game() { return 0; }
    @Override public void ChangeProcState(int _state) {}
    @Override public int GetStepState() { return 0; }
    @Override public void SetStepState(int _step, int _state, int _param) {}
    @Override public void SetMissionGageCnt_Game(short value) {}
    @Override public void SetCurChip_Game(long value) {}
    @Override public void SetChipCount_Game(long value) {}

    // Game-specific hooks.
    /**
     * Loads the five hand images DrawPlayerHand draws. Rid holds one hand set, so skin (always 0)
     * selects nothing yet.
     */
    public boolean LoadPlayerHand(int skin) {
        Applet.imgHand_normal_finger = ClbLoader.CreateImage(Rid.i_hand_normal_finger, 0, 0);
        Applet.imgHand_normal = ClbLoader.CreateImage(Rid.i_hand_normal, 0, 0);
        Applet.imgHand_take = ClbLoader.CreateImage(Rid.i_hand_take, 0, 0);
        Applet.imgHand_hang = ClbLoader.CreateImage(Rid.i_hand_hang, 0, 0);
        Applet.imgHand_hit = ClbLoader.CreateImage(Rid.i_hand_hit, 0, 0);
        return true;
    }
    public boolean FreePlayerHand() {
        cons.SAFE_DELETE_IMAGE(Applet.imgHand_normal_finger);
        Applet.imgHand_normal_finger = null;
        cons.SAFE_DELETE_IMAGE(Applet.imgHand_normal);
        Applet.imgHand_normal = null;
        cons.SAFE_DELETE_IMAGE(Applet.imgHand_take);
        Applet.imgHand_take = null;
        cons.SAFE_DELETE_IMAGE(Applet.imgHand_hang);
        Applet.imgHand_hang = null;
        cons.SAFE_DELETE_IMAGE(Applet.imgHand_hit);
        Applet.imgHand_hit = null;
        return true;
    }
    /**
     * The hero's special plays charge the item power gauge: value is queued as pending power, which
     * SlotMachineManage_Anim.ControlPreObject feeds into the gauge a little every frame of the match.
     */
    private void PushDrawGageIncrease(int value) {
        if (m_CurPlayer == 0) Applet.slotManager_anim.AddPowerGagePreCnt(value);
    }
    /**
     * The hero's side of PY_DifficultyTurnMix, used when that left the stack alone: after a losing
     * run (uluck_max above 10, the budget PY_GetComGoStop also spends) a turn-up that would take
     * nothing is swapped for a later stack card whose month lies on the floor, away from the card just
     * thrown. Each help costs 10. Returns 1 when the stack changed and -1 when it did not.
     */
    public int PY_UserHelpAfter() {
        if (Applet.itemBox.stackCardTurnView > 0 || m_CardCur > cardMaxCount - 4 || uluck_max <= 10)
            return -1;
        // A bonus card or a turn-up that already takes a card is left in place.
        if (m_GameCard[m_CardCur] >= 48 || IndexFamilyCard_BackCard(m_GameCard[m_CardCur]) != -1)
            return -1;
        for (int i = m_CardCur + 1; i <= cardMaxCount - 2; i++) {
            if (IndexFamilyCard_BackCard(m_GameCard[i]) != -1 && (m_GameCard[i] >> 2) != (m_Player[0].m_SelCard >> 2)) {
                ChangeStackCardIndex(m_CardCur, i);
                uluck_max -= 10;
                return 1;
            }
        }
        return -1;
    }

    @Override
    public void DrawTutorial(int index, int param, int tick) {}
}// end of class Game_Gostop
