/*
 * Holds the game's text as static string arrays, one per text file, along with byte constants
 * whose names tie them to those texts. InitSetting reads each file from the speech directory into
 * its array, one element per line. Several of those arrays are also handed to static fields of
 * other classes, so that the two fields share one array instance. Every array field stays null
 * until InitSetting has run, so the call must come before any code reads these arrays. The byte
 * constants have no behaviour here; they are plain numbers grouped by screen or topic, and
 * different groups reuse the same values.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.canvas.data.View_MainMenuManager_Aqua;
import com.ellator.game.animalgostpack.canvas.data.View_MessageBox;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.game.gostop.GosMission;
import com.ellator.game.animalgostpack.game.gostop.GosQuest;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbUtil;

/**
 * All members are static, so the class is used without instances; most texts are described by a
 * pair of fields, a file name and the array InitSetting fills from it.
 */
public class LanguageGlobal {

    //= === 언어 연결 ===================

    // 넷 데이터 
    public static String fName_net        = "file_game_network.txt";
    // 넷 통신 메세지   
    public static String[] STR_SRC_NET;
    
    // 단어 데이터  
    public static String fName_word       = "src/file_src_word.txt";
    // 단어 텍스트
    public static String[] STR_SRC_WORD;
    
    // 팝업 데이터    
    public static String fName_popup      = "src/file_src_popup.txt";
    // 팝업 텍스트   
    public static String[] STR_SRC_POPUP;
    
    // 기타 데이터
    public static String fName_etc        = "src/file_src_etc.txt";
    // 기타 텍스트
    public static String[] STR_SRC_ETC;
    
    // 기타 2번째 데이터
    public static String fName_etc2       = "src/file_src_etc2.txt";
    // 기타 2번째 텍스트
    public static String[] STR_SRC_ETC_2;    


    // 기타 3번째 데이터 
    public static String fNmae_etc3       = "src/file_src_etc3.txt";
    // 기타 3번째 텍스트
    public static String[] STR_SRC_ETC_3;
    
    // 선물 from  데이터 
    public static String fName_giftFrom   = "src/file_src_gift_from.txt";
    // 선물 from 텍스트
    public static String[] STR_SRC_GIFT_FROM;
    
    // 업적 이름 데이터    
    public static String fName_worksName  = "src/file_src_works_name.txt";
    // 업적 이름 텍스트
    public static String[] STR_SRC_WORKS_NAME;

    // 업적 횟수 데이터    
    public static String fName_worksCnt  = "src/file_src_works_cnt.txt";
    // 업적 횟수 텍스트
    public static String[] STR_SRC_WORKS_CNT;
    
    // 메인메뉴
    public static String fName_mainmenu   = "src/file_src_mainmenu.txt";
    // 메인메뉴 텍스트
    public static String[] STR_SRC_MAINMENU;    
    
    // 옵션
    public static String fName_option   = "src/file_src_option.txt";
    // 옵션 텍스트
    public static String[] STR_SRC_OPTION;
    
    // 퀘스트
    public static String fName_quest   = "src/file_src_quest.txt";
    // 퀘스트 텍스트
    public static String[] STR_SRC_QUEST;    
    
    // 미션 데이터
    public static String fName_mission    = "src/file_src_mission.txt";
    // 미션 텍스트
    public static String[] STR_SRC_MISSION;
    
    // 슬롯 데이터
    public static String fName_slot    = "src/file_src_slot.txt";
    /**
     * Filled from fName_slot by InitSetting; like every array field here it holds null until that
     * call.
     */
    public static String[] STR_SRC_SLOT;
    
    // 맵 코멘트
    public static String fName_mapMent    = "src/file_src_map_ment.txt";
    /**
     * After InitSetting this is the same array object as View_MainMenuManager_Aqua.mapMent,
     * because one chained assignment stores a single reference in both fields.
     */
    public static String[] STR_SRC_MAP_MENT;
    
    // 세이브 게임
    public static String fName_savegame    = "src/file_src_savegame.txt";
    /**
     * Read from fName_savegame; this array is kept only in this class and is not handed to any
     * other class.
     */
    public static String[] STR_SRC_SAVE_GAME;
    

    // 퀘스트 네임
    public static String fName_quest_name    = "game/file_quest_name.txt";
    /**
     * These quest files sit under game/ rather than src/, but InitSetting still joins them with
     * the speech directory, exactly as it does for the src files.
     */
    public static String fName_quest_mission    = "game/file_quest_misssion.txt";
    /**
     * After InitSetting these share their arrays with CharacterManager.QUEST_NAME and
     * QUEST_MISSION; a change to an element shows in both, while assigning a new array to one
     * field leaves the other on the old one.
     */
    public static String[] STR_QUEST_NAME;
    public static String[] STR_QUEST_MISSION;

    // 퀘스트 미션
    public static String fName_qmission_name    = "game/file_questmission_name.txt";
    public static String fName_qmission_mission    = "game/file_questmission_misssion.txt";
    /**
     * Shared with GosQuest.QUEST_NAME and GosQuest.QUEST_MISSION in the same way, through chained
     * assignments in InitSetting.
     */
    public static String[] STR_QMISSION_NAME;
    public static String[] STR_QMISSION_MISSION;
    
    // 인게임 
    public static String fName_inGame    = "game/file_ingame.txt";
    /**
     * Read from fName_inGame; among the game/ arrays this is the only one that InitSetting does
     * not also store in another class.
     */
    public static String[] STR_INGAME;
    
    // 영웅 스킬 이름
    public static String[] STR_HERO_SKILL;
    
    
    // 미션모드 
    public static String fName_missionMode    = "src/file_src_missionmode.txt";
    /**
     * Shared with GosMission.MISSION_STR after InitSetting.
     */
    public static String[] STR_SRC_MISSION_MODE;
    
    
    // 게임 아이템     
    public static String[] STR_GAME_ITEM;    
    
// ======== 화면 STR ======    

// -- 게임
public static final byte STR_GAME_DAY_QUEST_SUCCESS = 0;
/**
 * The STR_GAME_ names take the consecutive values 0 through 19, one per message in this group.
 */
public static final byte STR_GAME_STEP_QUEST_SUCCESS = 1;
public static final byte STR_GAME_STEP_QUEST_ALL_COMPLETE = 2;
public static final byte STR_GAME_STEP_QUEST_OPEN = 3;
public static final byte STR_GAME_SELECT_FLOOR_CARD = 4;
public static final byte STR_GAME_USER_FIRST = 5;                                             // 유저 선 처리
public static final byte STR_GAME_COM_FIRST = 6;                                             // com 선 처리
public static final byte STR_GAME_A_USER_START = 7;                                             // 다른 사람부터 게임 시작
public static final byte STR_GAME_EARNED_CHIPS_USER = 8;                                             // 유저 획득 칩
public static final byte STR_GAME_EARNED_CHIPS_COM = 9;                                             // 컴 획득 칩
public static final byte STR_GAME_MAX_EARNED_CHIPS = 10;                                             // 최대 획득 칩
public static final byte STR_GAME_WIN_CNT = 11;
public static final byte STR_GAME_RESULT_MISSION = 12;
public static final byte STR_GAME_RESULT_ITEM = 13;
public static final byte STR_GAME_RESULT_SKILL = 14;
public static final byte STR_GAME_RAND_ITEM = 15;
public static final byte STR_GAME_NOT_OPEN = 16;
public static final byte STR_GAME_OPEN_CASH = 17;
public static final byte STR_GAME_DAY_QUEST_SUCCESS_CNT = 18;
public static final byte STR_GAME_STAR_REWARD = 19;

/**
 * Holds 19, the same value as STR_GAME_STAR_REWARD; only the number is stored, so code that
 * receives the value cannot tell the two names apart.
 */
public static final byte STR_ETC_MISSION_CHALLENGE_FAIL = 19;


// -- 선물
public static final byte STR_ETC_ENTER_GIFT = 0;                       // 선물을 도착했습니다
/**
 * These gift values run from 0 to 6, and the following line gives a second name to 6.
 */
public static final byte STR_ETC_FRIEND_INVITE = 1;                       // 친구 초대 가능합니다
public static final byte STR_ETC_PEOPLE_CNT = 2;                       // 3/5 명 초대 완료 했습니다
public static final byte STR_ETC_HERO = 3;                       // 영웅 획득 보상입니다
public static final byte STR_ETC_DO_GIFT = 4;                       // 친구에게 선물을 하였습니다
public static final byte STR_ETC_NOT_ACQUIRE = 5;                       // 보유 불가 
public static final byte STR_ETC_FROM_PEOPLE = 6;
/**
 * Equal to STR_ETC_FROM_PEOPLE, which is 6.
 */
public static final byte STR_MESSAGE_NOTHING = 6;                       // 선물이 없어요 슬퍼요            
   
/**
 * The STR_NET_ names use each value from 0 to 12 once, continuing below with the program exit and
 * cheat entries.
 */
public static final byte STR_NET_NONE = 0;                       // 넷 연결 없음
public static final byte STR_NET_PURCHASE_ING = 1;                       // 구매중
public static final byte STR_NET_PURCHASE_SUCCESS = 2;                       // 구매 성공
public static final byte STR_NET_PURCHASE_FAIL = 3;                       // 구매 실패
public static final byte STR_NET_PURCHASE_CANCEL = 4;                       // 구매 취소
public static final byte STR_NET_BILLING_REQUEST_FAIL = 5;                       // 결재 요청 실패
public static final byte STR_NET_NO_LICENSE = 6;                       // 라이센스 없음
public static final byte STR_NET_CONNECTING = 7;                       // 인터넷 연결중입니다
public static final byte STR_NET_NOT_CONNECT = 8;                       // 인터넷 연결이 안됩니다
public static final byte STR_NET_CANCEL_CONNECT = 9;                       // 인터넷 연결을 취소하시겠습니까

public static final byte STR_NET_PROGRAM_EXIT = 10;                       // 프로그램 종료
public static final byte STR_NET_WOULD_PROGRAM_EXIT = 11;
public static final byte STR_NET_CHEAT_DISCOVERY = 12;



/**
 * STR_WORD_ values run from 0 to 11 and then from 13 to 18. STR_WORD_OPEN, declared further down,
 * takes 12, and STR_WORD_RESULT takes 19.
 */
public static final byte STR_WORD_CASH_MONEY_SIGN = 0;                       // \
public static final byte STR_WORD_GAME_MONEY_SIGN = 1;                       // g   
public static final byte STR_WORD_CHIP = 2;                       // 칩    
public static final byte STR_WORD_COIN = 3;                       // 코인
public static final byte STR_WORD_GOLD = 4;                       // 골드    
public static final byte STR_WORD_PACKAGE = 5;                       // 패키지 
public static final byte STR_WORD_NOTING = 6;                       // 없음    
public static final byte STR_WORD_GAIN = 7;                       // 획득

public static final byte STR_WORD_UNIT = 8;                       // 개 
public static final byte STR_WORD_TH = 9;                       // 차,  


public static final byte STR_WORD_CHARGING = 10;
public static final byte STR_WORD_DISCOUNT = 11;

/**
 * The time units, from year to second, take the consecutive values 13 to 18.
 */
public static final byte STR_WORD_TIME_YEAR = 13;
public static final byte STR_WORD_TIME_MONTH = 14;
public static final byte STR_WORD_TIME_DAY = 15;
public static final byte STR_WORD_TIME_HOUR = 16;
public static final byte STR_WORD_TIME_MINITE = 17;
public static final byte STR_WORD_TIME_SECOND = 18;

/**
 * The STR_QUEST_ names are spread across the file and are not in numeric order, but taken together
 * they cover each value from 0 to 20 exactly once.
 */
public static final byte STR_QUEST_CUR_2 = 4;
public static final byte STR_QUEST_REMAIN_TIME = 3;
public static final byte STR_QUEST_CUR_STEP = 6;
public static final byte STR_QUEST_CUR_TIMES = 7;

public static final byte STR_QUEST_ODDS_PERCENT = 17;
public static final byte STR_QUEST_ODDS_ZERO = 18;
public static final byte STR_QUEST_STAR_MISSION = 20;
public static final byte STR_QUEST_STEP_STEP_QUEST = 5;

 //-- 일퀘스트, 스텝퀘스트
 public static final byte STR_QUEST_DAY_QUEST = 0;                       // 데일리 퀘스트
 public static final byte STR_QUEST_STEP_QUEST = 1;                   // 스텝퀘스트
 public static final byte STR_QUEST_ACHIEVEMENT = 2;                       // 업적
 public static final byte STR_QUEST_MISSION_1_FAST = 8;                   // 빠름
public static final byte STR_QUEST_MISSION_2_ODDS = 9;                       //확률

public static final byte STR_QUEST_TXT_CUR = 10;
public static final byte STR_QUEST_TXT_TOTAL = 11;
public static final byte STR_QUEST_TXT_WIN = 12;
public static final byte STR_QUEST_TXT_LOSE = 13;
public static final byte STR_QUEST_TXT_STEP = 14;
public static final byte STR_QUEST_TXT_QUEST = 15;
public static final byte STR_QUEST_2_PROCESS = 16;

public static final byte STR_QUEST_WIN_LOSE = 19;

/**
 * The titles take 20 to 24, which is the range the STR_WORD_ names skip between STR_WORD_RESULT
 * (19) and STR_WORD_OK (25).
 */
public static final byte STR_TITLE_NAME_NOTICE = 20;
public static final byte STR_TITLE_NAME_WARNING = 21;

public static final byte STR_TITLE_NAME_SLOT_TABLE = 22;
public static final byte STR_TITLE_NAME_RANK = 23;
public static final byte STR_TITLE_NAME_FINISH = 24;

public static final byte STR_WORD_RESULT = 19; 

//-- 버튼 텍스트 
public static final byte STR_WORD_OK = 25;
public static final byte STR_WORD_CANCEL = 26;                       // '취소'
public static final byte STR_WORD_EXIT = 27;
public static final byte STR_WORD_OPEN = 12; 

/**
 * Holds 7, a value also used by several STR_ETC_ and STR_GAME_ names.
 */
public static final byte STR_EXIT_REALY = 7;

 //-- 보상
 public static final byte STR_OFFERWALL_AND_REWARD = 11;                       // 오퍼월에 참여하면 * ~ 을
 public static final byte STR_OFFERWALL_REWARD = 10;
 public static final byte STR_VIDEO_AND_REWARD = 9;
 public static final byte STR_VIDEO_REWARD = 8;
 
 /**
  * The STR_SLOT_ names are declared out of order, but each value from 0 to 9 appears exactly once.
  */
 public static final byte STR_SLOT_BATTING_ROLE = 9;
 public static final byte STR_SLOT_LINE_PER_COIN = 0;
 public static final byte STR_SLOT_LINE_PER_ITEM = 1;
 public static final byte STR_SLOT_COIN_PER_COIN = 3;
 public static final byte STR_SLOT_MISSION_EXPLAIN = 8;
 public static final byte STR_SLOT_SEVEN_PER_COIN = 2;
 public static final byte STR_SLOT_COIN_USE = 5;
 public static final byte STR_SLOT_TITLE_SLOT = 4;
 public static final byte STR_SLOT_GIFT_GAGE = 6;
 public static final byte STR_SLOT_SEVEN_ROLE = 7;
 


//-- 아이템 
public static final byte STR_ITEM_TITLE = 0;
public static final byte STR_ITEM_NAME = 1;
public static final byte STR_ITEM_EXPLAIN = 6;
public static final byte STR_ITEM_ERROR = 11;

 // -- 선물 얻는 방법 
 public static final byte STR_GIFT_COUNT_CHARGING = 1;
 public static final byte STR_GIFT_COUNT_OPEN = 2;
 public static final byte STR_GIFT_MONEY_CHARGING = 3;
 public static final byte STR_GIFT_THANKS_USE = 4;                       // 정들었슈 사용해줘서 고마워 
 public static final byte STR_GIFT_NOTHING = 5;                       // 선물하구시퍼 
 
 // 오퍼 월
 public static final byte STR_OW_KIND_1 = 14;
 public static final byte STR_OW_KIND_2 = 15;
 public static final byte STR_OW_KIND_3 = 16;
 public static final byte STR_OW_INSTALL_AND_REWARD = 12;
 public static final byte STR_OW_NOT_LIST = 13; 
// 저장 , 이어하기
public static final byte STR_SG_SAVE = 0;
public static final byte STR_SG_GAME_SAVE = 1;
public static final byte STR_SG_LOAD_CLOUD = 2;
public static final byte STR_SG_LOAD_SHARED = 3;
public static final byte STR_SG_GAME_SAVE_CONTENT = 4;
public static final byte STR_SG_LOAD_FINISH = 5;
public static final byte STR_SG_SAVE_FINISH_CLOUD = 6;
public static final byte STR_SG_SAVE_FINISH_SHARED = 7;

public static final byte STR_CASH_MONEY = 0;
public static final byte STR_ETC_REWARD_GIFT_SEND = 11;
public static final byte STR_ETC_ACHIEVING_COMPENSATION = 7;
public static final byte STR_ETC_BY = 8;

public static final byte STR_ETC_QUEST_1 = 0;
public static final byte STR_ETC_QUEST_2 = 1;
public static final byte STR_ETC_QUEST_3 = 2;
public static final byte STR_ETC_QUEST_4 = 3;
public static final byte STR_ETC_STAR_MISSION = 4;
public static final byte STR_ETC_WORKS_STEP_SUCCESS = 9;
public static final byte STR_ETC_WORKS_CUR_STEP_SUCCESS = 10;

public static final byte STR_ETC_SEND_BULLET = 7;
public static final byte STR_ETC_RE_CHALLENGE = 6;
public static final byte STR_ETC_CHALLENGE_SLOT = 5;
/**
 * These STR_ETC_ names are declared without final, so unlike the final ones around them they can
 * be reassigned at run time. A switch case label needs a constant, so only the final names can
 * appear there.
 */
public static byte STR_ETC_ITEM_TH = 7;
public static byte STR_ETC_ITEM_RAND_TH = 8;
public static byte STR_ETC_BUY_THING = 9;
public static byte STR_ETC_TOUCH_RETURN = 10;

public static byte STR_ETC_SCORE_MONEY = 1;
public static byte STR_ETC_ID = 5;

public static byte STR_ETC_NEXT_STAGE = 14;
public static final byte STR_ETC_SUCCESS = 15;
public static final byte STR_ETC_FAIL = 16;
public static byte STR_ETC_VIEW_DETAIL = 15;
public static final byte STR_ETC_ENTER_BONUS = 12;

public static final byte STR_ETC_CHALLENGE = 14;
public static final byte STR_ETC_RECEIVE_ENTER_BONUS = 13;
public static byte STR_ETC_COUPON = 17;

public static final byte STR_ETC_GAIN = 18;
public static byte STR_ETC_TOUCH_ME = 19;
public static byte STR_ETC_CONTINUE_TOUCH_ME = 20;
public static final byte STR_ETC_MESSAGE = 20;
public static final byte STR_ETC_MESSAGE_BOX = 21;
public static byte STR_ETC_NOT_CLEAR_GALLERY = 21;
public static byte STR_ETC_REPLAY_PALY = 13;
public static byte STR_ETC_VERSION = 18;

public static final byte STR_ETC_GIFT = 22;
public static final byte STR_ETC_GIFT_BOX = 23;
public static byte STR_ETC_VIEW_ARCHIEVEMENT = 22;
public static byte STR_ETC_VIEW_RANKING = 23;
public static byte STR_ETC_SELECT = 24;
public static final byte STR_ETC_MISSION = 27;

public static byte STR_ETC_ALL_ATTAINMENT = 28;
public static final byte STR_ETC_REMAIN_TIME = 28;
public static final byte STR_ETC_REGIST_TIME = 29;
/**
 * Has no initializer, so as a static byte field it holds 0 until some code assigns it.
 */
public static byte STR_ETC_HAS_MONEY;

public static byte STR_ETC_SKILL = 29;
public static final byte STR_ETC_REWARD = 30;
public static byte STR_ETC_TXT_BATTING = 27;

public static byte STR_ETC_CHANGE_CHAR = 30;
public static final byte STR_ETC_ALLIN = 31;
public static byte STR_ETC_ONE_DAY = 31;

public static byte STR_ETC_OTHER_ALLIN = 12;
public static final byte STR_ETC_START = 32;

public static byte STR_ETC_HERO_ALLIN = 11;
public static byte STR_ETC_ALLIN_OTHER = 32;
public static byte STR_ETC_ALLIN_HERO = 33;


public static final byte STR_ETC_TARGET = 33;
public static final byte STR_ETC_SEND = 34;
public static final byte STR_ETC_RECEIVE = 35;
public static final byte STR_ETC_MAX = 36;
public static final byte STR_ETC_SCORE = 17;

public static final byte STR_ETC_ACHIEVEMENT = 24;
public static final byte STR_ETC_NOTICE = 26;
public static byte STR_ETC_RESET_MIDNIGHT = 26;
public static final byte STR_ETC_INQUIRY = 25;

/**
 * The auto-speed and coin entries continue the final STR_ETC_ values at 37, 38 and 39.
 */
public final static byte STR_ETC_AUTO_SPEED = 37;
public final static byte STR_ETC_AUTO_SPEED_EXPLAIN = 38;

public final static byte STR_ETC_COIN_EXPLAIN = 39;

/**
 * The speed values fall as the speed falls: fast is 4, mid is 3 and slow is 2.
 */
public static byte STR_ETC_SPEED_FAST = 4;
public static byte STR_ETC_SPEED_MID = 3;
public static byte STR_ETC_SPEED_SLOW = 2;

public static byte STR_ETC_FOLD = 16;
public static byte STR_ETC_CANCEL = 25;

public static byte STR_ETC_SKIP = 6;

// 결과
public final static byte  STR_ETC_RESULT_DETAIL = 42;

// 게임 플레이 방법 
public final static byte  STR_ETC_GAME_HELP = 43;

// 배팅 코드 
public static final byte STR_CODE_BAT_MAX = 41;
/**
 * The betting codes continue after STR_ETC_COIN_EXPLAIN (39) with 40 and 41, and the result detail
 * and game help entries follow with 42 and 43.
 */
public static final byte STR_CODE_BAT_ENABLE = 40;

//////////////////////////////////////////////////////////////////////////////////////
    
    
    
    
    
    
    
    
    
public static boolean InitSetting()
{


    // Each load here follows the same steps. The file name is joined under the speech directory by
    // DirectoryCombine, made into a full path by DirectoryCombine_FullPath, and read by
    // getFileStringsByLine into one array holding its lines. Because the fName_ fields are not
    // final, assigning a different name to one of them before this call changes which file is
    // read.
    STR_SRC_NET       = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_net)));
    STR_SRC_WORD    = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_word)));
    // Chained assignment works from right to left: the loaded array goes into STR_SRC_POPUP first,
    // and then the same reference goes into Game_Popup.warnString, so both fields see the same
    // elements.
    Game_Popup.warnString = STR_SRC_POPUP  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_popup)));
    STR_SRC_ETC     = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_etc)));
    STR_SRC_ETC_2 = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_etc2)));
    STR_SRC_ETC_3 = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fNmae_etc3)));
    // View_MessageBox.giftFromString receives the same array reference as STR_SRC_GIFT_FROM.
    View_MessageBox.giftFromString = STR_SRC_GIFT_FROM = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_giftFrom)));
    
    // The achievement names and achievement counts are given to GameWorks here. After this call,
    // GameWorks and this class read the same two arrays.
    GameWorks.worksQuestName     = STR_SRC_WORKS_NAME  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_worksName)));
    GameWorks.worksQuestNumberName     = STR_SRC_WORKS_CNT  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_worksCnt)));
    
    STR_SRC_MAINMENU  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_mainmenu)));
    STR_SRC_OPTION  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_option)));
    
    STR_SRC_QUEST  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_quest)));
    STR_SRC_MISSION  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_mission)));
    
    STR_SRC_SLOT  = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_slot)));

    // The map comments loaded here become the array that View_MainMenuManager_Aqua.mapMent points
    // to.
    View_MainMenuManager_Aqua.mapMent  = STR_SRC_MAP_MENT = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_mapMent)));
    STR_SRC_SAVE_GAME    = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_savegame)));
    
    // The quest names and quest missions are read from the game/ files and stored in both this
    // class and CharacterManager.
    CharacterManager.QUEST_NAME = STR_QUEST_NAME = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_quest_name)));
    CharacterManager.QUEST_MISSION = STR_QUEST_MISSION = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_quest_mission)));


    // Same pattern as the CharacterManager pair above, but these arrays go to GosQuest instead.
    GosQuest.QUEST_NAME = STR_QMISSION_NAME = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_qmission_name)));
    GosQuest.QUEST_MISSION = STR_QMISSION_MISSION = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_qmission_mission)));
    STR_INGAME    = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_inGame)));
    // The mission mode text is stored in both STR_SRC_MISSION_MODE and GosMission.MISSION_STR.
    GosMission.MISSION_STR = STR_SRC_MISSION_MODE    = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine( "speech", fName_missionMode)));

    // 스킬 오류 문구는 팝업 텍스트의 마지막 줄
    SkillBox.SKILL_ERROR_STR = new String[1];

    // The loop runs exactly once, with i equal to 0, so the index is length - 1. For a popup file
    // of 40 lines it copies element 39. This step depends on STR_SRC_POPUP, which is loaded
    // earlier in this method, so it must stay after that load. If the popup array were empty, the
    // index would be -1 and the read would throw ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 1; i++)
        SkillBox.SKILL_ERROR_STR[i] = STR_SRC_POPUP[STR_SRC_POPUP.length - 1 + i];

    // Every path that reaches this line returns true. A failed load can only show up as an
    // exception or as whatever the loader returns into the array; it never shows up as a false
    // result.
    return true;
}

}
