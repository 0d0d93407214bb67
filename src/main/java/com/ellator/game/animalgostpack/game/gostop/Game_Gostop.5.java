package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.fbrconfig;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.myImage;

public class Game_Gostop implements GameInterface {

	public static byte []GwangCardIndex = { 0,8,28,40,44,};
	public int				m_GameForceStop;					//게임이 강제로 중지되였을때 확인
	public boolean			m_bForceNextState;

	public int				gameProStep;
	public int				m_NogameCnt;
	public int			
			m_PlayCount,
			m_PlayState,			//게임 진행과정
			m_BeforeState,
			m_TurnupState;
	public int m_CurPlayer;

	public int				
			m_TurnupCard,
			m_TakeCardCount,
			m_TakeCardKind,
			m_PickupCount;
	public boolean          bViewBoard, bTwoSelect;
	
	public boolean          bForceResult_quest = false;
	public boolean          bServiceCardTakePee;

	// 턴 합계 점수
	public long             m_TurnMoney, m_TurnScore;

	public GamePlayer[]     m_Player = new GamePlayer[2];    // 플레이어 2인까지 플레이

	private int 		thema = 0;

	public myImage[] imgTemp_play = new myImage[25];
	public int playTurnMaxCount = 18;

	public int
		m_tick_state;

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

}
