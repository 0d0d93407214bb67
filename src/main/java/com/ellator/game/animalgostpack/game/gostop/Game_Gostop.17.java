package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

public class Game_Gostop implements GameInterface {
  static String[] DRAWRESULT_MULT_STR = {"광박", "멍박","피박","고박","고","흔듦","미션","밀기","아이템"};
  static String[] DRAWRESULT_SCORE_STR = {"광", "피", "10끗", "띠", "고도리", "청단", "홍단", "초단", "고", "아이템"};

  public byte m_GameCard[] = new byte[52];

  public int[] m_Mission = new int[13];
  
  public int g_EndFlag;
  
  public long g_MaxMoney,g_MaxScore;
  
  public int m_GameResultMoneyArr[] = new int[3];
  public long m_TurnRealMoney,m_TurnScore;
  public int m_CurPlayer;
  public int m_Winner,m_BeforeWinner;
  public int m_DefMoney;
  public int m_PlayState,m_StoreState;
  public int[] QY = new int[30];
  public int m_StraightWin;
  public int straightLose;
  public int m_PushCnt,m_NogameCnt;
  public int pushMaxNum;
  public int pushPerMulty;
  
  public GamePlayer m_Player[] = new GamePlayer[2];
  public BIG_CARD m_BigCard = new BIG_CARD();
  public int gameResult_ex;
  private int thema=0;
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
    long maxMoy = (int)(CharacterManager.defaultHeroData.GetMoney()*30L/100L);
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

  public int powerItemApply;
  public int itemUse_tick,itemUse_Step;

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

}
