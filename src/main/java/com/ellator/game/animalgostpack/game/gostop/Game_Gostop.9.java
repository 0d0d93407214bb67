package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;

public class Game_Gostop implements GameInterface
{
    public int m_CurPlayer ;
    public int m_PlayState ;
    public int m_BeforeState ;
    public boolean m_bForceNextState ;
    public int m_NextState;
    public int m_TurnupState ;

    public int gameProStep;

    public GamePlayer pPy;
    public boolean bTakeCardMode=false;

    public int cardSendMoveState;	// state of the card send animation
    public int m_tick_state ;

    public byte throwCardBuf[]= new byte[10];
    public byte throwCardCount;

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

    public int storeVal;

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




    public int m_PickupCount ;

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

    /**
     * Twelve stacks of eight slots each. A slot 0 value of 100 marks the whole stack empty.
     */
    public BACKCARD[] m_BCard = new BACKCARD[12];
    public BIG_CARD m_BigCard = new BIG_CARD();
    public int[] m_Mission = new int[13];
    public GamePlayer[] m_Player = new GamePlayer[2];
    public int playTurnMaxCount=18;
    public int ai_comKissCnt =0;
    public int m_PlayCount ;
    public int m_DefMoney ;
    public int g_EndFlag;
    private int thema=0;
}
