/*
 * Runs a two-quest "step" progression for the go-stop game. SetLevel takes one row of
 * stepQuest_kind, sets a goal for each of the row's two quest types and saves. CheckQuestScore
 * adds counts after each round, and UpgradeNextStep moves to the next row once both quests have
 * succeeded. Every stored counter goes through ClbUtil's pack/unpack with Applet.testValue, and
 * SaveData/LoadData copy those packed values raw in a fixed order. newTick, levelUpTick and
 * successTick are counted down once per Update call and drive sounds and the entry and success
 * effects in DrawQuest. LoadResource must run before any Draw method.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class GosQuest
{
 /**
  * These codes are the values stored in stepQuest_kind, and they index QUEST_NAME, QUEST_MISSION
  * and the imgQuestIcon frames; code 4 is declared last but lies between 3 and 5.
  */
 public static final byte QUEST_TYPE_CHUNG 	= 0;
 public static final byte QUEST_TYPE_HONG 	= 1;
 public static final byte QUEST_TYPE_CHO 		= 2;
 public static final byte QUEST_TYPE_GODORY 	= 3;
 public static final byte QUEST_TYPE_MISSION 		= 5;
 public static final byte QUEST_TYPE_STRAIGHT_WIN  = 6;
 public static final byte QUEST_TYPE_WIN  = 7;
 public static final byte QUEST_TYPE_GWANG_5  = 4;
 // two quest types per step, one row per step of a loop
 public static byte [][] 		stepQuest_kind=
 {
     {0, 1},
     {5, 2},     
     {3, 7},    
     {4, 5},    
     {6, 2},    
     {0, 7},    
     {1, 4},      
     {6, 3},      
     {5, 7},    
     {4, 1},    
     {6, 0},    
     {2, 5},    
     {3, 7},    
     {6, 5},    
     {6, 7},    
 };   
 /**
  * Sizes the quest array; SetLevel, DrawQuest and DrawMissionHorz use a literal 2 instead, so
  * every row of stepQuest_kind must have exactly this many columns.
  */
 public static final byte	STEP_QUEST_CNT		 = 2;                     
 /**
  * The table has 15 rows, so step levels 0–14 form the first pass, 15–29 the second, and so on;
  * each full pass raises lvQuestGroup in SetLevel by one.
  */
 public static final byte QUEST_LOOP_MAX		=(byte)stepQuest_kind.length;	      
 public 	QuestElemet	 	[]quest;
 
 public		myImage     	imgPlayBtn;
 public		myImage     	imgNumMission;
 public		myImage     	imgNumQuest;    
 public		myImage     	imgQuestIcon; 
 public		myImage       	imgSignSuccess ;  
 
	/**
	 * One past the highest quest type code (7).
	 */
	public static final byte QUEST_TYPE_MAX	=8;    	
		
	public static final byte QUEST_MARK_ADD = 1;	
	public static final byte QUEST_MARK_SUCCESS = 2;
	/**
	 * Holds one quest of the current step; every field except successTick is kept packed with
	 * Applet.testValue, so reading a field directly yields the packed form rather than the number.
	 */
	public class QuestElemet
	{		
		private		byte			type;
		private		int			bSuccess;
		private		int			curCnt;
		private		int			goalCnt;
		
		public void SetType(byte cnt){    type	=  ClbUtil.PackValueCipher(Applet.testValue, cnt);	}
		public byte GetType(){    return ClbUtil.GetUnpackValueCipher( Applet.testValue, this.type);	}    	
		public void SetSuccess(int cnt){   bSuccess	=  ClbUtil.PackValueCipher(Applet.testValue, cnt);	}
		public int GetSuccess(){    return (int)ClbUtil.GetUnpackValueCipher( Applet.testValue, this.bSuccess);	}
		public void SetCurCnt(int cnt){   curCnt	=  ClbUtil.PackValueCipher(Applet.testValue, cnt);	}
		public int GetCurCnt(){    return (int)ClbUtil.GetUnpackValueCipher( Applet.testValue, this.curCnt);	}   
		/**
		 * Clamps at 0, so a negative cnt larger than the current count leaves 0 instead of a
		 * negative count.
		 */
		public void AddCurCnt(int cnt){   
			int tempSum=GetCurCnt()+cnt;
			if(tempSum<0) tempSum=0;
			curCnt	=  ClbUtil.PackValueCipher(Applet.testValue, tempSum);	
			}   
		public void SetGoalCnt(int cnt){  goalCnt	=  ClbUtil.PackValueCipher(Applet.testValue, cnt);	}
		public int GetGoalCnt(){    return (int)ClbUtil.GetUnpackValueCipher( Applet.testValue,this.goalCnt);	}
		
		/**
		 * Success -1 marks the quest as unfinished; the code treats only values above 0 as
		 * reached.
		 */
		public void Init(int _type,int _goal)
		{
			SetType((byte)_type);
			SetGoalCnt(_goal);
			SetCurCnt(0);
			SetSuccess(-1);
			successTick=0;
		}
		/**
		 * Plain, unpacked and not saved: set to 10 when the goal is reached, then Update plays
		 * sounds at 8 and 1 and DrawQuest uses (10 - tick) * 25 for the success sign.
		 */
		public int successTick;
		/**
		 * Writes the still-packed fields as byte, int, int, int; LoadData reads them in the same
		 * order, so both must change together and be loaded under the same Applet.testValue.
		 */
		public boolean SaveData()
		{
			ClbRms.writeByte(type);
			ClbRms.writeInt(bSuccess);
			ClbRms.writeInt(curCnt);
			ClbRms.writeInt(goalCnt);  
			return true;
		}
		public boolean LoadData()
		{
			type	= (byte)ClbRms.readByte();
			bSuccess= ClbRms.readInt();
			curCnt	= ClbRms.readInt();
			goalCnt	= ClbRms.readInt();
			return true;
		}
	}	
	
	public int GetCurRewardPoint()
	{
		int cur_Step_AndLevel =  GetStepLevel();
		
		return  GetRewardPoint(cur_Step_AndLevel);
	}
	/**
	 * One extra point for every 5 levels above a base of 50; for example level 0 gives 50, 1249
	 * gives 299, and from 1250 on the result stays capped at 300.
	 */
	public int GetRewardPoint( int level)
	{
		int return_Point=(level/ 5)+ 50;
		if(return_Point>300) return_Point=300;
		return return_Point;
	}
	
	public int  GetStepLevel()     {  return ClbUtil.GetUnpackValueCipher(Applet.testValue,  stepLevel );}
	public void SetStepLevel(int cnt){ this.stepLevel =  ClbUtil.PackValueCipher(   Applet.testValue,  cnt );  }
	/**
	 * Clamps at 0, like AddCurCnt, so a large negative cnt cannot produce a negative step level.
	 */
	public void AddStepLevel(int cnt){
		int start_Level=GetStepLevel();
		start_Level+=cnt; 
		if(start_Level<0) start_Level=0;
		SetStepLevel ( start_Level);  
		}
	/**
	 * Packed index of the current step; SetLevel derives the table row and the goal sizes from it,
	 * and DrawQuest shows it plus one.
	 */
	private 	int 		stepLevel;
	
	public byte GetLastMonth(){     return ClbUtil.GetUnpackValueCipher(Applet.testValue,  last_month );}
	public void SetLastMonth(byte cnt){    this.last_month =  ClbUtil.PackValueCipher(   Applet.testValue,  cnt );   }

	public byte GetLastDay(){     return ClbUtil.GetUnpackValueCipher(Applet.testValue,  last_day );}
	public void SetLastDay(byte cnt){    this.last_day =  ClbUtil.PackValueCipher(   Applet.testValue,  cnt );   }
	
	private 	byte 		last_month;
	private 	byte 		last_day;
	
	public static String QUEST_NAME[];
	public static String QUEST_MISSION[];
    public GosQuest()
    {
    	Init();
    }
    /**
     * The month and day sentinels of 100 make the next CheckLastDay call report a new date unless
     * it is passed 100 and 100.
     */
    public void Initialize() {
    	SetStepLevel(0);
		SetLevel(0); 	
    	SetLastMonth((byte)100);
    	SetLastDay((byte)100);
	}
	/**
	 * Allocates the quest array only on the first call, so later calls keep quest progress and
	 * only restart the animation ticks.
	 */
	public void Init()
	{		
		if(this.quest	 == null)
		{  
			this.quest  = new QuestElemet[STEP_QUEST_CNT];
			for ( int i = 0; i < this.quest.length; i++) {
 				this.quest[i] = new QuestElemet();			
			}  
		}
		newTick=0;
		levelUpTick=0;
	}
	
     /**
      * Save layout is stepLevel, the quests in index order, then month and day; LoadData mirrors
      * it and needs the array allocated by the constructor's Init.
      */
     public boolean SaveData() 
     {         
    	 ClbRms.writeInt(stepLevel);
    	 for ( int i = 0; i < this.quest.length; i++) {
			this.quest[i].SaveData();		
		}
    	 
    	 ClbRms.writeByte(last_month);
    	 ClbRms.writeByte(last_day);
         return true;
     }
     
     public boolean LoadData() 
     {        
    	 this.stepLevel=ClbRms.readInt();
    	 for ( int i = 0; i < this.quest.length; i++) {
			this.quest[i].LoadData();		
		}
    	 
    	last_month = (byte)ClbRms.readByte();
     	last_day= (byte)ClbRms.readByte();      
         return true;
     } 
     
     /**
      * imgPlayBtn serves as the flag for all five images, so FreeResource must null every one of
      * them, or a later reload would be skipped.
      */
     public boolean LoadResource() 
     {
    	 if ( this.imgPlayBtn == null )
    	 {
    		 this.imgPlayBtn	= ClbLoader.CreateImage(   30,  0xFF, 0 );
    		 this.imgNumMission	= ClbLoader.CreateImage(   33, 0, 0 ); 
    		 this.imgNumQuest 	= ClbLoader.CreateImage(   34, 0, 0 );
    		 this.imgQuestIcon 	= ClbLoader.CreateImage(   32,  0x00FFFFFF, 0 );
    		 this.imgSignSuccess= ClbLoader.CreateImage(   31,  0x0F, 0 );	 
    	 } 	
    	 ClbUtil.SystemGC();
    	 
         return true;
     }

     public boolean FreeResource()
     {
     	cons.SAFE_DELETE_IMAGE( imgPlayBtn );
     	this.imgPlayBtn = null;
     	cons.SAFE_DELETE_IMAGE( imgNumMission );
     	this.imgNumMission = null;
     	cons.SAFE_DELETE_IMAGE( imgNumQuest ); 
     	this.imgNumQuest = null;
     	cons.SAFE_DELETE_IMAGE( imgQuestIcon ); 
     	this.imgQuestIcon = null;

     	cons.SAFE_DELETE_IMAGE( imgSignSuccess ); 
     	this.imgSignSuccess = null;
     	ClbUtil.SystemGC();    	
     	
        return true;
    }

    /**
     * Registers three buttons, all with id 18, at the same x positions DrawPlayBtn uses;
     * InputProcess tells them apart through TouchScreen.paramStore values 0–2.
     */
    public void TouchSetting(int current_step, int total_screen_hight )
	{ 	
    	for (int i = 0;  i<3;   i++)
		{   					   
					TouchScreen.mButton[TouchScreen.button_count++].SetButton( 18, Graph.lcd_w  -45 -55*i , 28, 50, 50, 1, 1 ,0,i);  
	    }  			
	} 
    
    
    /**
     * Returns true whenever button 18 was pressed, even when paramStore matches none of the three
     * branches.
     */
    public boolean 		InputProcess()
	{ 	
    	if(Applet.KeyPressCheck(18))
    	{ 
    		Applet.ChangeMoveTick( -5 , 18, TouchScreen.paramStore);  
    		if(TouchScreen.paramStore==0)
    		{
    			Applet.changeNextScreenDirect( 8, 1, 0, 0, false);
    			Applet.netManager.adControl.HideBannerAd();
    		}
    		else  if(TouchScreen.paramStore==1)
    		{
    			Applet.RequestFriendRank();
    		}
    		else if(TouchScreen.paramStore==2)
    		{
    			Applet.RequestWorks(); 
    		}
    		return true;
    	} 

    	return false;
	} 
    /**
     * Returns true once for each new month and day pair and saves at once; for example, a first
     * call with 3, 7 returns true, a second call with 3, 7 returns false, and a call with 3, 8
     * returns true again.
     */
    public boolean CheckLastDay(int _month, int _day)
    {
        	if(GetLastMonth()==_month  &&
        	  GetLastDay()==_day)
        	{
        		return false;
        	}
        	else
        	{
        		SetLastMonth((byte)_month);
        		SetLastDay((byte)_day);   
	           	Applet.SaveFile( 18  , 0, 0); 
        		return true;
        	}	
    }
	/**
	 * Runs once per frame; newTick counts down from the 20 set by SetLevel, and levelUpTick plays
	 * sounds at 10 and 1.
	 */
	public void Update()
	{ 	
		if(newTick>0){	newTick--; }
		if(levelUpTick>0)	
		{ 
			levelUpTick--;
			if(levelUpTick==10)		Sound.SetEf(50);
			else if(levelUpTick==1) 		Sound.SetEf(39);
		}
		for (int i = 0; i < quest.length; i++) 
		{ 
	    	if( quest[i].successTick>0)
	    	{
	    		quest[i].successTick--;
	    		 if(quest[i].successTick==8)		Sound.SetEf(50);
	    		else if(quest[i].successTick==1) 	Sound.SetEf(39);
	    	} 
	    }  			
	}   	
	
	
	/**
	 * Builds the quests for the next step, which also saves the game.
	 */
	public void IncreaseLevel()
	{
		int lvPlus_QuestType=GetStepLevel()+1;
		SetLevel(lvPlus_QuestType);		
	}
	// picks the quest types of the step and derives each goal from the loop count
	public void SetLevel(int lvPlus_QuestType)
	{
        // Example: lvPlus_QuestType 17 gives group 1 and row 2 ({3, 7}) with level 3; type 3 gets
        // a goal of 1 + 1 = 2 and type 7 gets 3 + 5 = 8.
        int lvQuestGroup = lvPlus_QuestType/QUEST_LOOP_MAX;
	    int questIdx = lvPlus_QuestType%QUEST_LOOP_MAX;
	    // Level rises by 3 for each pass through the table plus 1 for every five rows within a
	    // pass, so it grows faster than lvQuestGroup alone.
	    int level=(lvQuestGroup*3)+(questIdx/5);
	    for (int i = 0; i < 2; i++)
			{
	    		byte questType =stepQuest_kind[questIdx][i];
	    	    int questGoal=20;
	    	    switch(questType)
	    	    {
	    	    // Groups 0–5 give goals 2–7 and group 6 gives 7 + 1/3 = 7. Past a raw value of 10
	    	    // the excess is divided by 5; for example, group 35 gives 17, then 10 + 7/5 = 11.
	    	    // The Rand branch needs a raw value above 40, and the result is capped at 20.
	    	    case QUEST_TYPE_STRAIGHT_WIN:
	    	    	//연승
	    	    	if(lvQuestGroup<6)	{ 
	    	    		questGoal=2+lvQuestGroup;
    		    	}
	    	    	else
		    	  	{ 
	    	    		questGoal=7+((lvQuestGroup-5)/3); 
	    	    		
	    	    		if(questGoal> 10){
	    					questGoal-=10;
	    					 questGoal=10+(questGoal/5);
	    					 
	    					 if(questGoal> 15){
	    						 questGoal-=15;
	    						 questGoal=15+ClbUtil.Rand( questGoal);
	    					 } 
	    					 
	    					if(questGoal> 20){
	    						questGoal=20;
	    					} 
		    	   		}
	    	    		
		        	}	    	    	 
	    	    	break;
	    	    // In groups 0–5 the goal is level + 5, up to 22 at group 5, row 14. Group 6, row 0
	    	    // has level 18, so the goal is 25 + 3/3 = 26. Past 40 the excess is divided by 10,
	    	    // then randomised past 60 and capped at 80.
	    	    case QUEST_TYPE_WIN:   	      
	    	    	if(lvQuestGroup<6)	{ 
	    	    		questGoal=level+5;
    		    	}
	    	    	else
		    	  	{ 
	    	    		questGoal=25+((level-15)/3); 
	    	    		if(questGoal> 40)
		    	   		{	
	    	    			questGoal-=40;
	    	    			questGoal=40+(questGoal/10);
		    	   			if(questGoal> 60)
		    				{
		    	   				questGoal-=60;
		    	   			 	questGoal=60+ClbUtil.Rand( questGoal);
		    	   			} 
		    	   			if(questGoal> 80)
		    				{
		    	   				questGoal=80;
		    				} 
		    	   		}	    	    		
		        	}    	   
	    	    	break;  
	    	    // Groups 0–7 give 1, 1, 2, 2, 3, 3, 4, 4. Group 8 gives 5, group 9 gives 6, which
	    	    // compresses back to 5 + 1/5 = 5, so the goal grows by one only for every five
	    	    // more of the raw value.
	    	    case QUEST_TYPE_GWANG_5:    	    	
	    	    	if(lvQuestGroup<8)	{
	    		    		questGoal=1+(lvQuestGroup/2);
	    				}
	    			else{
	    				questGoal=5+((lvQuestGroup-7)/2);
	    	    		if(questGoal> 5)
		    	   		{	
	    	    			questGoal-=5;
	    	    			questGoal=5+(questGoal/5);
		    	   		}
	    				}
	    	    	
	    	    	break; 
	    	    // Groups 0–5 give goals 1–6, and group 6 gives 6 + 1/2 = 6. Past a raw value of 10
	    	    // the excess is divided by 4.
	    	    case QUEST_TYPE_CHO:  
	    	    case QUEST_TYPE_HONG:  	
	    	    case QUEST_TYPE_CHUNG: 	
	    	    case QUEST_TYPE_GODORY:	    	    	
	    	    case QUEST_TYPE_MISSION:	 
	    	    	 
	    	    	if(lvQuestGroup<6)	
	    	    	{ 
	    	    		questGoal=1+lvQuestGroup;
	    	    	}
	    	    	else
	    	  		{
	    	    		questGoal=6+((lvQuestGroup-5)/2); 
	    	    		if(questGoal> 10)
	    	   			{	
	    	    			questGoal-=10;
	    	    			questGoal=10+(questGoal/4);  
	    	   			} 
	    	    		 
	    	    	} 	    	    	 
	    	    	break;	    	  
	    	    // Every code in stepQuest_kind has a case above, so this default only matters if
	    	    // the table gains a code outside 0–7.
	    	    default:
	    	    	questGoal=1;
	    	    	break;
	    	    }
	    	    
	    		// Init clears the count and the success mark, so any progress on the previous
	    		// step's quests is discarded here.
	    		quest[i].Init( questType, questGoal ); 
        } 
	    SetStepLevel(lvPlus_QuestType); 
		// Starts the 20-frame entry effect in DrawQuest, during which the counters and the success
		// sign are hidden.
		newTick=20;
		Applet.SaveFile( 18  , 0, 0);  
	}
		/**
		 * Success codes are -1 for unfinished (set by Init), 1 for reached in play, and
		 * QUEST_MARK_SUCCESS (2) for applied. All quests are marked 2 only when every one holds 1.
		 */
		public boolean ApplyQuestSuccess()
		{ 
			boolean APPLIED_SUCCESS=false;
			int cant_success_cnt=0;
			for (int i = 0; i < quest.length; i++) 
		 	{
				if(quest[i].GetSuccess() !=1)
				{
					cant_success_cnt++;
				}
			}
			
			// A quest already marked 2 counts as not 1, so calling this again after success
			// returns false and does not save again.
			if(cant_success_cnt==0)
			{
				for (int i = 0; i < quest.length; i++) 
			 	{
					quest[i].SetSuccess((short)QUEST_MARK_SUCCESS);
				} 
				APPLIED_SUCCESS=true;
				Applet.SaveFile( 18  , 0, 0);  
			}
			return  APPLIED_SUCCESS;
		}
		
		
		/**
		 * Counts both 1 (reached) and 2 (applied), since it tests for any value above 0.
		 */
		public int CountStepQuestSuccess()
		{
			int success_count=0;
			for (int i = 0; i < quest.length; i++) 
		 	{
				if( quest[i].GetSuccess() >  0)
				{
					success_count++;
				}
			}
			return success_count;
		}	 
	public boolean UpgradeNextStep()
	{
		// Needs only success values above 0, so a step can advance whether or not
		// ApplyQuestSuccess ran first.
		if( CountStepQuestSuccess() <2)
		{
			return false;
		}
		else
		{
			IncreaseLevel();	
			return true;
 		}
	}
	
	/**
	 * Evaluates one finished round: counts come from player 0's state and from goGame. The result
	 * is the number of quests of this step that now have a success value above 0, including any
	 * reached in this call.
	 */
	public int CheckQuestScore( int _turnPlayerId )
	{	
		int currentStepLevel = GetStepLevel();

		Game_Gostop	goGame	= GameMain.gameGostop;
		GamePlayer 			player	= goGame.m_Player[0];
		// Used here as a change counter: any reset or added count makes the method save the game.
		int enemyLoop=0;
		byte questCondition=0;
		// A round for any turn player other than 0 breaks the winning run, so unfinished
		// STRAIGHT_WIN counters restart from 0.
		if(_turnPlayerId!=0)
		{ 
			for (int i = 0; i < quest.length; i++) 
			{ 
				if( quest[i].GetSuccess() <=  0)
				{ 
					if(quest[i].GetType()==QUEST_TYPE_STRAIGHT_WIN)
					{
						quest[i].SetCurCnt(0);
						enemyLoop++;
					}
				}
			}
			if(enemyLoop>0)	Applet.SaveFile( 18  , 0, 0); 
		}

		int	bSuccess_count = 0;
		          			
		for ( int i = 0; i < quest.length; i++) 
		{ 
			// Quests that have already succeeded are counted and not evaluated again, so their
			// counters stop at the goal.
			if( quest[i].GetSuccess() >  0)
			{
				bSuccess_count++;
				continue;
			} 
			
			questCondition=quest[i].GetType();
			switch( questCondition )
			{
			case QUEST_TYPE_HONG:     
				if(player.m_MkCk[4]>=3)
					questCondition=QUEST_MARK_ADD;  
				else questCondition=0;
				break;			
			case QUEST_TYPE_CHO:  
				if(player.m_MkCk[3]>=3)
					questCondition=QUEST_MARK_ADD;  
				else questCondition=0;
				break;
			case QUEST_TYPE_CHUNG: 
				if(player.m_MkCk[5]>=3)
					questCondition=QUEST_MARK_ADD;  
				else questCondition=0;
				break;
			case QUEST_TYPE_GODORY:	
				if(player.m_MkCk[2]>=3)
					questCondition=QUEST_MARK_ADD;   
				else questCondition=0;
				break;
			case QUEST_TYPE_GWANG_5: 
				if(player.GetCardCount(5)>=5)
					questCondition=QUEST_MARK_ADD;  
				else questCondition=0;
				break;
			case QUEST_TYPE_MISSION:	
				if(goGame.m_Mission[7]==0)
					questCondition=QUEST_MARK_ADD; 
				else questCondition=0;
				break;
			case QUEST_TYPE_STRAIGHT_WIN: 
				if(goGame.m_CurPlayer ==0)
				{
					questCondition=QUEST_MARK_ADD;
				}
				else
				{
					questCondition=0;
				}					
				break;
			case QUEST_TYPE_WIN:	
				if(goGame.m_CurPlayer ==0)  questCondition=QUEST_MARK_ADD;
				else questCondition=0;  
				break;
			// A type outside the handled codes rebuilds the current step's quests from the same
			// step level and abandons this evaluation with 0.
			default:			
				SetLevel(currentStepLevel);
				return 0;
			}			
			
			 // Only a met condition adds a count, and each adds exactly QUEST_MARK_ADD (1) per
			 // round.
			 if(questCondition>0||quest[i].GetSuccess() >=1)
			 {
					quest[i].AddCurCnt(questCondition);	
					Applet.infoString="퀘스트 획득:";
					
					// For example, with a goal of 3, the first count shows just the quest name;
					// counts 2 and 3 show the goal text followed by the current count.
					if( quest[i].GetCurCnt()>1)
					{
						Applet.infoString+=String.format(QUEST_MISSION[quest[i].GetType()],  quest[i].GetGoalCnt());    
						Applet.infoString+=String.format(" (현재:%d회)", quest[i].GetCurCnt());   
					}
					else
					 {
						 Applet.infoString+= QUEST_NAME[quest[i].GetType()];
					 } 
					 Applet.AddNoticeString(Applet.infoString, 3);
					 // Reaching the goal marks the quest 1 and starts its 10-frame success tick,
					 // and the quest joins this call's returned count.
					 if(quest[i].GetCurCnt()>= quest[i].GetGoalCnt())
					{
						quest[i].SetSuccess((short)1);
						quest[i].successTick=10;
						bSuccess_count++;
					}  
					enemyLoop++;
				}
			}	 	 				
		if(enemyLoop>0)	 Applet.SaveFile( 18  , 0, 0);  
		return  bSuccess_count;
	}	
    public void 		DrawMissionHorz(  int  target_idx, int	startX, int y , boolean no_cnt)
	{	DrawMissionHorz(  target_idx, startX , y, no_cnt, 3); } 
	public void 		DrawMissionHorz(  int  target_idx, int	startX, int y , boolean no_cnt, int size)
	{	
		DrawMissionHorz( GetStepLevel() ,target_idx, startX, y, no_cnt,size , true);	
	}  
	public void 		DrawMissionHorz(  int stepLevel ,int  target_idx, int	startX, int yPos , boolean no_cnt, int size , boolean show_mission)
	{	 
		if(target_idx<0||target_idx>=2) return;
 
		byte	questCondition=quest[target_idx].GetType(); 
		ClbTextData.SetFont(size);
		
		Applet.tempString="퀘스트: "+GosQuest.QUEST_NAME[questCondition];
		Applet.DrawOutlineString(startX, yPos, 1,1, -16711936L, -16777216L ,   Applet.tempString, 1 ); 

		if(no_cnt)
		{ 
			Applet.tempString="목표: "+String.format(QUEST_MISSION[questCondition],   quest[target_idx].GetGoalCnt());   
			if(show_mission)
				Applet.tempString+=	String.format(" (현재: %d회)" , quest[target_idx].GetCurCnt());
			 Applet.DrawOutlineString(startX, yPos+35, 1,1, -1L, -16777216L ,   Applet.tempString, 1 );   
		} 
		else
		{
			Applet.tempString="목표: "+String.format(QUEST_MISSION[questCondition],   quest[target_idx].GetGoalCnt());   
			 Applet.DrawOutlineString(startX, yPos+35, 1,1, -1L, -16777216L ,   Applet.tempString, 1 );   
				
		    if(show_mission)
			{
		    	Applet.tempString=	String.format("(현재: %d회)" , quest[target_idx].GetCurCnt());
				Applet.DrawOutlineString(startX,yPos+70, 1,1, -256L, -16777216L ,   Applet.tempString, 1 );  
			}  
		}  
		ClbTextData.SetFont(3); 
	}
	/**
	 * Draw order matters where items overlap: the play buttons are drawn last, on top.
	 */
	public void DrawGameUi() 
	{ 
		 DrawPlayLevel();
		 DrawQuest(); 
		 DrawPoint();
		 DrawPlayBtn();
	}
	public void DrawPoint()
	{		
		// The coin icon and the count both rise by twice coin_change_tick, so they move together
		// while that tick runs.
		Graph.DrawImage(    Applet.imgIconShopMiddle,  GetPointPosX(), GetPointPosY() -(CharacterManager.defaultHeroData.coin_change_tick<<1)   , 0, 2, 0, 1, 1, 0, null );		      

 		Graph.DrawNum	( Applet.imgNumber_level_yellow,  GetPointPosX()+30, GetPointPosY()+2 - (CharacterManager.defaultHeroData.coin_change_tick<<1),
 				 0,     CharacterManager.defaultHeroData.GetCoinCnt(),  0    ,1    ,-1 ,true);  
	}
	public int GetPointPosX()
	{
		return  51;  
	}
	public int GetPointPosY()
	{
		return   28; 
	}
	/**
	 * The level shown comes from themaManager data plus one, not from stepLevel; while levelUpTick
	 * runs, PopupMoveTick lifts the text over a 15-frame span.
	 */
	public void DrawPlayLevel()
	{   
		int y=22;	
		
		if(levelUpTick>0) y-= Applet.PopupMoveTick( 4, 15,(15 - levelUpTick), 1)	;
		
		Applet.tempString="레벨 "+(Applet.themaManager.GetData(3, 0)+1);
		Applet.DrawOutlineString(Graph.lcd_cw +5 ,y, 1,1, -9974032L,-16439485L , Applet.tempString, 2,4); 
	}
	public int  levelUpTick;
	public int  newTick;
 	public void DrawPlayBtn()
    { 
      	for (int i = 0;  i<3;   i++)
		{
      		Applet.DrawImageScaleByMoveTick( this.imgPlayBtn, Graph.lcd_w  -45 -55*i  , 28, 0, i, 0, 1, 1, 0, null ,  18, Applet.moveParam , i, 0);
		}
    }	
	/**
	 * While newTick is above 0, each icon is clipped and drawn 4 pixels higher per tick (80 at
	 * tick 20, 108 at 0), and the reward icon is scaled to 100 + newTick * 5 (200 at tick 20).
	 */
	public void DrawQuest()
    { 
      	byte								questCondition;
      	for (int i = 0;  i<2;   i++)
		{
      		int realX = Graph.lcd_cw +77 + 110*i;
      		
      		questCondition=Applet.gosQuest.quest[i].GetType();
      		 
      		if(Applet.gosQuest.newTick<=0)
      		{
          		Graph.DrawImage(   this.imgQuestIcon, realX,  108, 0, questCondition, 0, 1, 1, 0, null );	 
          		Graph.DrawImage(   this.imgNumQuest,realX, 138, 13,  0, 0, 1, 1, 0, null );		
          		// The goal is drawn from realX + 5 and the current count, with alignment argument
          		// 2, ends at realX - 5, on either side of frame 13 drawn at realX.
          		Graph.DrawNum	(  this.imgNumQuest, realX +5 , 138, 0,   Applet.gosQuest.quest[i].GetGoalCnt(),  0    ,1    ,-1 ,false);  
          		Graph.DrawNum	(  this.imgNumQuest, realX -5 , 138, 0,   Applet.gosQuest.quest[i].GetCurCnt(),  2    ,1    ,-1 ,false); 
          		
          		if(Applet.gosQuest.quest[i].GetSuccess() > 0 )
        		{ 
        			Applet.gPixelOp.kind = 0; 
        			// PixelOp is applied only while successTick runs; after that the sign is drawn
        			// with kind 0 set just above.
        			if(Applet.gosQuest.quest[i].successTick>0) PixelOp.set(Applet.gPixelOp, 4, (10-Applet.gosQuest.quest[i].successTick)*25, -1L);
        			
        			Graph.DrawImage(  this.imgSignSuccess, realX -35,   66, 0, 1, 0, 1, 0, 0, Applet.gPixelOp);   
        		}
      		}
      		else
      		{
      			Graph.SetClip(realX    ,110,100,75,1,1); 
      			PixelOp.set(Applet.gPixelOp, 4,  (Applet.gosQuest.newTick*25), -1L);
      			Graph.DrawImage(   this.imgQuestIcon, realX,  108- (Applet.gosQuest.newTick*4), 0, questCondition, 0, 1, 1, 0, Applet.gPixelOp );	
      			Graph.ResetClip();	
      		} 			
		}
      	
      	Applet.DrawOutlineString(Graph.lcd_w -70  ,83, 1,1, -11558719L, -16767949L ,  "퀘스트", 2,3); 
      	
      	Applet.tempString=(Applet.gosQuest.GetStepLevel()+1)+"단계";
      	Applet.DrawOutlineString(Graph.lcd_w -70  ,105, 1,1, -11558719L, -16767949L , Applet.tempString, 2,3);
      	
      	if(Applet.gosQuest.newTick<=0)
    	{
      		Graph.DrawImage(Applet.imgIconShopSm,  Graph.lcd_w -85, 130, 0, 2, 0, 1, 1, 0, null);
      		Graph.DrawNum	(   Applet.imgNumber_itemPack,  Graph.lcd_w -69, 130,0, 	Applet.gosQuest.GetCurRewardPoint(),  0    ,1    ,-2 ,true); 
    	}
      	else
    	{
      		int sw_sh =(100+(Applet.gosQuest.newTick*5));
      		
      		PixelOp.set(Applet.gPixelOp, 4,  Applet.gosQuest.newTick *12, -1L);
          Graph.DrawImageScale(Applet.imgIconShopSm, Graph.lcd_w -85, 130,0, 0, 0, sw_sh, sw_sh, 1, 1, 0, 0, Applet.gPixelOp);
      		
      		Graph.DrawNum_Ex	(  Applet.imgNumber_Micro,  Graph.lcd_w -70,130,0, 	Applet.gosQuest.GetCurRewardPoint(),  
      				0, 1, sw_sh,sw_sh,0, true ,0,Applet.gPixelOp); 
      		
    	}      	
    }
	
	public void StageInit() 
	{
		
	}
}
