/*
 * Owns one ThemaProc per theme (dog, cat, aqua, quest) and exposes their saved progress values
 * through accessors that check the theme index. Static tables map each theme's stages to animal
 * resource codes and image ids. Callers either name a theme or use the current one. The current
 * theme is kept packed with ClbUtil and falls back to the dog theme when out of range. Reads and
 * writes of the stage position are clamped to ThemaStageMax. Init must run before any accessor,
 * because it creates the ThemaProc objects and loads their saved data.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.ClbUtil;

public class ThemaManager {
    public static final byte THEMA_DOG = 0;
    public static final byte THEMA_CAT = 1;
    public static final byte THEMA_AQUA = 2;
    public static final byte THEMA_QUEST = 3;

    public static final byte THEMA_MAX = 4;

    public static final byte DATA_POS = 0; //해당 테마의 진행된 스테이지 위치
    public static final byte DATA_STEP = 4; //테마별 단계
    public static final byte DATA_PARAM = 8; //게임파라메터값

    public static String[][] animalName;

    /**
     * There is one entry per theme index, filled by Init; entries stay null until Init runs.
     */
    public ThemaProc[] themas = new ThemaProc[THEMA_MAX];
    /**
     * Stored packed; read and write it only through GetCurThema and SetCurThema.
     */
    private int curThema;

    /**
     * The objects are created before LoadDataAll because LoadData calls into each array entry.
     */
    public void Init(){
        for (int thema = 0;thema<THEMA_MAX;thema++){
            themas[thema] = new ThemaProc(thema);
        }
        LoadDataAll(); //저장된 테마데이타 로드
        SetCurThema(THEMA_DOG); //기본 강아지 테마 설정
    }

    public void LoadDataAll(){
        for (int thema = 0;thema<THEMA_MAX;thema++){
            LoadData(thema);
        }
    }
    public void LoadData(final int index){
        // An out-of-range index is ignored silently; SaveData below follows the same rule.
        if(index<0||index>=THEMA_MAX) return;
        themas[index].LoadData();
    }
    public void SaveData(final int index){
        if(index<0||index>=THEMA_MAX) return;
        themas[index].SaveData();
    }

    //스테이지 클리어 갯수 읽어가기
    public int GetStageClearCntAll(){
        // Sums the raw DATA_POS values, so unlike GetData(thema, DATA_POS) it does not clamp each
        // theme to ThemaStageMax.
        int sum = 0;
        for (int thema = 0; thema<THEMA_MAX;thema++){
            sum += themas[thema].GetData(DATA_POS);
        }
        return sum;
    }
    /**
     * Also returns the unclamped position; an invalid theme gives 0.
     */
    public int GetStageClearCnt(final int _thema){
        if(_thema<0||_thema>=THEMA_MAX) return 0;
        return themas[_thema].GetData(DATA_POS);
    }

    //현재 테마의 데이타 리턴
    public int GetData(final int _index){return GetData(GetCurThema(),_index);}
    //테마별 데이타 리턴
    public int GetData(final int _thema, final int _index){
        // An invalid theme gives 0 for every index.
        if(_thema<0||_thema>=THEMA_MAX) return 0;
        int value =  themas[_thema].GetData(_index);
        // Only the stage position is clamped on read. For example, a dog theme storing 400 reads
        // as 365.
        if(_index == DATA_POS){
            if(value>ThemaStageMax[_thema]) value = ThemaStageMax[_thema]; //스테이지 클리어한계치 넘지 않게 하기
        }
        return value;
    }

    //현재 테마의 데이타 설정
    public void SetData(final int _index, final int _cnt){SetData(GetCurThema(),_index,_cnt);}
    //테마별 데이타 설정
    public void SetData(final int _thema, final int _index, final int _cnt){
        if(_thema<0||_thema>=THEMA_MAX) return;
        int value = _cnt;
        // The position is clamped before it is stored: SetData(THEMA_AQUA, DATA_POS, 400) stores
        // 336. Other indexes are stored unchanged.
        if(_index == DATA_POS){
            if(value>ThemaStageMax[_thema]) value = ThemaStageMax[_thema]; //스테이지 클리어한계치 넘지 않게 하기
        }
        themas[_thema].SetData(_index,value);
    }

    //현재 테마의 데이타 가산
    public void AddData(final int _index, final int _cnt){AddData(GetCurThema(),_index,_cnt);}
    //테마별 데이타 가산
    public void AddData(final int _thema, final int _index, final int _cnt){
        // Nothing is clamped here, so adding to DATA_POS can store more than ThemaStageMax;
        // GetData still clamps it on read.
        if(_thema<0||_thema>=THEMA_MAX) return;
        themas[_thema].AddData(_index,_cnt);
    }

    //현재 테마 읽기/설정
    public int GetCurThema(){ int _thema = ClbUtil.GetUnpackValueCipher(Applet.testValue, curThema); return (_thema<0 || _thema >= ThemaManager.THEMA_MAX) ? ThemaManager.THEMA_DOG : _thema ;}
    /**
     * Out-of-range input is stored as THEMA_DOG, so SetCurThema(7) selects the dog theme.
     */
    public void SetCurThema(final int _cnt){int _thema = (_cnt<0 || _cnt >= ThemaManager.THEMA_MAX) ? ThemaManager.THEMA_DOG : _cnt; curThema = ClbUtil.PackValueCipher(Applet.testValue, _thema);}

    //동물테마별 스테이지 총 갯수
    public static int[] ThemaStageMax = {365, 365, 336, 10000};
    //테마별 보유동물 갯수
    public static int[] AnimalGroupCnt = {23,17,0,0};
    //동물그룹별 보유카운트
    public static int[][] AnimalGroupMax = {
            {8,8,18,9,40,16,30,4,13,5,16,13,9,9,9,10,31,21,4,55,11,10,16}, //dog
            {94,99,93,24,2,7,1,5,15,3,2,2,1,3,9,2,3}, //cat
            {0},{0}
    };
    //테마별 개방 조건
    public static int[] ThemaOpenLimit = {0,0,0,0};
    //기본 대표이미지 시작 idx
    public static int[] ThemaResourceStartIndex = {2000, 2400}; // 2000 is dog's first image, 2400 is cat's first image
    //테마별 제목 텍스트
    public static String[] ThemaTitleName = {"강아지", "고양이", "아쿠아", "퀘스트"};
    //테마별 동물이름 텍스트
    public static String[][] AnimalSubName = {
            {"아메리칸 스태퍼드셔 테리어","오스트레일리안 캐틀독","오스트레일리안 쉐퍼드","비글","보더 콜리","불독","치와와"
            ,"차이니스 크레스티드","닥스훈트","강아지-냥이","여우","허스키","잭 러셀 테리어","카발리에 킹 찰스 스패니얼","푸들","퍼그"
            ,"리트리버","쉐퍼드","그레이하운드","스피츠","펨브록 웰시 코기","늑대","요크셔 테리어"},
            {"고양이 테마1","고양이 테마2","고양이 테마3","고양이 테마4","버먼","브리티시 쇼트헤어","카라칼","샴","시라소니","메인쿤","오셀롯","마눌","페리스안고양이","래그돌","스코티시 폴드","서벌","스핑크스"},
            {""},{""}
    };
    //테마별 동물그룹   //리소스인트 = 종류*100000 + 그룹*1000 + 그림번호
    public static int[][] AnimalResInt = {
            {2001,2006,3002,3004,4003,4001,5003,5002,   6001,6002,8001,8004,   10005,10006,11002,11007,12003,12004,13001,13002,14005,14006,15009,15010,16006,16007,17010,17011,19009,19007,20001,20002,21005,21004,22003,22005,       6,1,1005,1001,2003,2002,3001,3003,
                    4008,4004,5007,5005,6004,6006,7002,8007,  8009,10004, 10015,11004,11003,12005,12006,13005,13003,14007,14008,  15001,15002,16005,16004,17007,17009,19001,19006,20003,20004,21006,21007,22006,22004,       4,3,1002,1003,2004,2005,3006,3007,
                    4010,4007,5006,5008,6009,6003,7003,8002, 8008,9003, 10007,10010,11008,11012,12001,13009,14002,15004,16014,16018,17001,17003,18002,19010,19020,20005,20007,21002,21003,22009,22002,     5,
                    1006,2010,2007,3008,4002,4012,5009,5011, 6015,6022,8010,10012,10011,11006,12002,13004,14003,15005,16002,16003,17017,17005,18003,19033,19032,20006,22001,22010,8,
                    1004,2008,2009,3005,4016,4015,5012,5013, 6016,6023,8005,9004,10001,11001,12009,13007,14004,15006,16009,16013,17006,17020,18001,19017,19013,20008,21001,22011,2,
                    1007,2013,4006,4005,5015,6011,8006,10002,11005,13008,15007,16001,17002,19011,19019,20009,22014,  2011,4009,4013,5016,6025,8011,10008,11009,16008,16010,17004,17008,19002,19003,22012,7,
                    1008,2012,3009,4014,4011,5014,6026,8013,9005,10009,11010,12008,13006,14009,15003,16011,16015,17019,19031,19036,20011,21010,22015,2014,4017,4018,5001,6017,7004,8003,10013,11011,14001,15008,16022,17014,19034,19050,22016,2017,4019,4021,5010,6019,7001,8012,10014,11013,12007,16012,16023,17018,18004,19039,19042,20010,21008,22008,2018,
                    4022,4030,6014,10016,16019,17021,19016,19025,22007,2016,4038,4028,6012,10003,16031,17016,19018,19015,21009,22013,4036,4026,6028,9002,16025,17012,19023,19026,2015,4037,6005,16027,19040,19049,4020,19053,19038,4032,19005,19027,16026,19012,19029,4023,19052,19041,16030,19051,19028,4039,19004,19008,17013,19014,19021,4029,19022,19024,17015,19030,19035,6007,4025,19043,19048,16028,4040,19044,19046,4033,19037,4027,19047,4031,19054,4034,4024,19055,4035,5004,6008,9001,16016,19045,6010,6013,16017,6018,6020,6021,6024,6027,6029,6030,16020,16021,16024,16029
            },
            {100001,100002,100003,100004,100005,100006,100010,100015,100019,100029,100043,101002,101003,101007,101013,101015,101027,101028,101031,101040,101044,102001,102004,102005,102006,102008,102009,102011,102019,102027,102035,103001,103003,103004,103005,103007,104001,105002,105004,106001,107002,107003,108002,108005,109002,110001,111002,112001,113001,114001,114003,115001,116001,
                    100048,100049,100051,100057,100063,100064,100065,100069,100078,100080,101046,101050,101053,101055,101058,101059,101074,101079,101083,101086,102040,102043,102044,102050,102051,102056,102059,102063,102066,102069,103006,103013,103016,103021,103023,105003,107004,108003,108009,114006,116003,
                    100085,100087,100088,100028,100011,100018,100024,100026,100036,100037,101088,101093,101099,101034,101038,101029,101035,101045,101047,101065,102076,102075,102073,102074,102068,102062,102047,102080,102082,102087,103015,103022,107005,108013,114007,
                    100007,100008,100009,100012,100013,100014,100016,100017,100020,100021,101001,101004,101005,101006,101008,101009,101010,101011,101012,101014,102002,102003,102007,102010,102012,102013,102014,102015,102016,102017,103002,103008,103009,103010,104002,105001,105005,107001,108001,109001,110002,111001,113002,114002,115002,116002,
                    100022,100023,100025,100027,100030,100031,100032,100033,100034,100035,101016,101017,101018,101019,101020,101021,101022,101023,101024,101025,102018,102020,102021,102022,102023,102024,102025,102026,102028,102029,103011,103012,105007,108004,108007,109003,113003,114004,
                    100038,100039,100040,100041,100042,100044,100045,100046,100047,100050,101026,101030,101032,101033,101036,101037,101039,101041,101042,101043,102030,102031,102032,102033,102034,102036,102037,102038,102039,102041,103014,103017,105006,108006,108008,114008,
                    100052,100053,100054,100055,100056,100058,100059,100060,100061,100062,101048,101049,101051,101052,101054,101056,101057,101060,101061,101062,102042,102045,102046,102048,102049,102052,102053,102054,102055,102057,103018,108010,114005,
                    100066,100067,100068,100070,100071,100072,100073,100074,100075,100076,101063,101064,101066,101067,101068,101069,101070,101071,101072,101073,102058,102060,102061,102064,102065,102067,102070,102071,102072,102077,103019,108011,114009,
                    100077,100079,100081,100082,100083,100084,100086,100089,100090,100091,101075,101076,101077,101078,101080,101081,101082,101084,101085,101087,102078,102079,102081,102083,102084,102085,102086,102088,102089,102090,103020,108012,
                    100092,100093,100094,101089,101090,101091,101092,101094,101095,101096,101097,101098,102091,102092,102093,103024,108014,108015
            },
            {0},{0}
    };

    //일단 리소스인트로 인덱스 번호 구하기
    public int GetAnimalKindByResInt(int resint){return (resint>=0 && resint<10000000) ? ((int) resint/100000) : 0;} //동물종류
    /**
     * The group is the thousands part left after removing the kind. 101027 gives kind 1, group 1,
     * picture 27, and 2001 gives group 2, picture 1. Input outside 0 to 9999999 gives 0.
     */
    public int GetAnimalGroupByResInt(int resint){return (resint>=0 && resint<10000000) ? (((int) (resint%100000))/1000) : 0;}  //동물그룹
    /**
     * The picture is the last three digits; an entry of 6 in the dog table decodes as group 0,
     * picture 6.
     */
    public int GetAnimalPictureByResInt(int resint){return (resint>=0 && resint<10000000) ? ((int) (resint%1000)) : 0;}  //이미지번호

    /**
     * Scans each theme's table in order and returns that theme's start index plus the position of
     * the first match, or -1 if none matches. For example, 2006 is dog entry 1, giving 2001, and
     * 100001 is cat entry 0, giving 2400.
     */
    public int GetRidByResint(int resint){ //이미지번호로 rid구하기
        int i,j;
        // The loop is also bounded by ThemaResourceStartIndex.length, so only themes with a start
        // index are scanned.
        for(i=0;i<THEMA_MAX && i<ThemaResourceStartIndex.length;i++){
            // Only the first ThemaStageMax[i] entries count, which matches the range of stage
            // positions.
            for(j=0;j<ThemaStageMax[i] && j<AnimalResInt[i].length;j++){
                if(resint == AnimalResInt[i][j]) return ThemaResourceStartIndex[i] + j;
            }
        }
        return -1;
    }
    /**
     * Maps a stage position to an image id and caps it at the theme's last stage: dog position 400
     * becomes 2000 + 364 = 2364. An invalid theme gives 0.
     */
    public int GetRidByPos(int _thema, int _pos){
        if(_thema<0 || _thema>=THEMA_MAX) return 0;
        return ThemaResourceStartIndex[_thema]+ (_pos>=ThemaStageMax[_thema] ? ThemaStageMax[_thema]-1 : _pos);
    }

    /**
     * Uses the same range test that the accessors apply to theme indexes.
     */
    public boolean CheckValidThemaByIndex(int index){
        if(index<0 || index >= ThemaManager.THEMA_MAX) return false;
        return true;
    }

}
