package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameEvtAction;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.ClbUtil;

/**
 * Runs one two-player round as a state machine: each Control method takes m_PlayState and returns
 * the next state, and keeps returning m_PlayState while an animation or card transfer is still
 * running.
 */
public class Game_Gostop implements GameInterface {
	// 게임 종류와 상태에 관한 정보 - 실제로 게임이 플레이된다
	public GamePlayer[] m_Player = new GamePlayer[2];
	public GamePlayer pPy;
	public GameEvtAction gameEvent = new GameEvtAction();
	public BIG_CARD m_BigCard = new BIG_CARD();
	public BACKCARD[] m_BCard = new BACKCARD[12]; // 바닥의 카드를 최대 12장까지 깔수 있다고 가정한다
	
	/**
	 * 카드 충돌시 애니메이션 단계
	 */
	public int cardStrikeState = -1;

	// 스테이지가 시작될때 설정
	public int m_CurPlayer;
	public int m_GameFocus;

	public int m_Winner;

	public long m_TurnMoney = 0;
	public long m_TurnScore = 0;

	// 게임 플레이와 관련된 정보
	public int m_PlayCount;
	public int m_SoundIndex;

	/**
	 * Card codes used below: 0..47 are four per kind (code >> 2), 48..51 and 52 are handled
	 * specially, and 100 marks an empty slot.
	 */
	public byte[] m_GameCard = new byte[52];

	public int[] m_Mission = new int[13];

	public int m_TurnupCard;
	public int m_CardCur;

	public int m_NextState;
	public int m_StoreState;

	public int m_PlayState; // 플레이 상태 정의

	public int m_StrikePower;
	public int m_CardStrikePower;
	public int m_tick_state;
	public int m_NogameCnt;

	public int cardSendMoveState;

	public boolean bForceResult_mission;
	public boolean bForceResult_quest;

	private int thema;

	public int m_GameForceStop;

	public int g_EndFlag;

	public int gameProStep;

	public int myCardBottomOffset;

	// 게임결과 팝업
	public int gameResult_ex;

	public boolean viewResultQuest;

	public int userSleepTick;

	public int STAGEGAGE_DEGREE_CNT = 10;

	public int bServiceTurnupTakeCard;
	public int serviceTurnupTakeCardStep;

	public boolean bCardSelectPrepareOk;
	public boolean bTakeCardMode;

	public int selectCardEat;
	public int m_TakeCardCount;
	public int m_TakeCardKind;

	public int powerItemApply;

	public int itemUse_Step;
	public int itemUse_tick;

	/**
	 * 스테이지 배수
	 */
	public int stageMulty;

	/**
	 * 푸시(교체 및 복구)횟수
	 */
	public int m_PushCnt;
	/**
	 * 푸시 배수
	 */
	public int pushPerMulty;

	/**
	 * 미션표시 애니
	 */
	public int missionViewTick;

	/**
	 * 미션 성공표시 애니
	 */
	public int missionSuccessTick;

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
}
