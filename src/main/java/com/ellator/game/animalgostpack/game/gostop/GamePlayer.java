package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.data.GameChar;
import com.ellator.game.animalgostpack.lib.ClbUtil;

/**
 * One seat of a Go-Stop round: the hand, the taken ("eaten") cards, the cards picked up this turn,
 * the score and its multipliers, and the computer's card choice.
 *
 * Card ids follow Game_Gostop: 0..47 are twelve months of four (id >> 2), 48..51 service cards,
 * 52 a bomb pass card, 100 an empty place. CardValue (Game_Gostop's table) gives the kind:
 * above 100 gwang (105 is the rain gwang, id 44), 10 or 11 yeol (11 the godori birds), 5..9 tti
 * (8 cheongdan, 7 hongdan, 6 chodan), below 5 pee worth that many pee.
 * Group codes as Game_Gostop uses them: 0 godori, 1 cheongdan, 2 hongdan, 3 chodan, 4 double pee,
 * 5 gwang, 6 yeol, 7 tti, 8 pee, 9 all. Display groups: 0 gwang, 1 yeol, 2 tti, 3 pee.
 */
public class GamePlayer {
	private static final int PIC_MAX = 24;

	public Game_Gostop game;
	private byte[] CardValue;
	public GameChar gameCha;
	public GamePlayer OtherPlayer;
	public int m_PlayerNum;
	/** 1 for the person, 0 for the computer. */
	public int m_ComOrPeople;
	public int m_MyOrder;

	// hand
	public byte[] m_MyCard = new byte[10];
	/** Non-zero while the card in that slot is in flight. */
	public int[] m_TFCard = new int[10];
	/** Per slot: how many of that month's four cards are neither in the stack nor in the other hand. */
	public byte[] NumCard = new byte[10];
	public int m_CardCount;
	public int m_SelC = 10;
	public int m_SelCard = 100, m_TurCard = 100;
	public int[] m_ChoCard = new int[4];
	public int m_NotChoBack1 = 100, m_NotChoBack2 = 100;
	public int m_SelBackIndex;

	// taken cards, 100-terminated lists in display order
	public byte[] m_GetCard_gwang = new byte[6];
	public byte[] m_Sort_GetCard_10 = new byte[10];
	public byte[] m_Sort_GetCard_tti = new byte[11];
	public byte[] m_GetCard_pee = new byte[30];
	/** 0 not taken, 1 taken, 2 taken as pee (card 32 used as a double pee). */
	private byte[] eat = new byte[52];
	private byte[] testEat = new byte[52];

	// cards picked up this turn (board place or packed x | y << 16 in back_stack)
	public int[] m_PicCard = new int[PIC_MAX];
	public int[] m_PicCard_Count = new int[PIC_MAX];
	public int[] m_PicCard_back_index = new int[PIC_MAX];
	public int[] m_PicCard_back_stack = new int[PIC_MAX];
	public int m_PickupCheckTick;
	/** Cards taken during the last turn, for the item that steals them. */
	public int[] m_BeforePicCard = new int[PIC_MAX];
	public int m_BeforePicCardCount;
	private int[] turnEat = new int[PIC_MAX];
	private int turnEatCnt;

	/** Months (a card of it) of the bbak stacks this player made, slot 3 set when one was taken back. */
	public int[] m_PeeBuf = new int[4];
	/** 0 gwang, 1 mission cards, 2 godori, 3 chodan, 4 hongdan, 5 cheongdan (counts); 6 set by the game. */
	public int[] m_MkCk = new int[7];
	/**
	 * Index group + 2 (groups 0..3): minus the other player's count of that set, so negative means
	 * this set can no longer be made. Below -3 marks that this player just broke the other's
	 * two-card set; the game reads and resets it.
	 */
	public int[] m_MkCkFlg = new int[6];
	/** Warning per set (0 godori, 1 cheong, 2 hong, 3 cho, 4 gwang): counts up from 1, from -8 when broken. */
	public int[] m_Emergency = new int[5];
	/** Number bump per display value: 0 the score, 6 the pee count. */
	public int[] uiNumberChange = new int[8];

	// score
	public long m_VScore, m_ScoreOld, m_TotalScore, m_Score;
	public int m_Mul = 1;
	public int m_GoCnt, m_GoPoint;
	public int m_itemMulty = 1, itemMulty_act = 1, m_itemScore;
	/** Bak flags: 0x01 pee-bak, 0x10 gwang-bak, 0x100 go-bak. */
	public int m_PEndFlag1;
	public int m_MungFlag;
	public int m_ShakeCnt, m_BombCnt;
	/** Number of bbak made this round. */
	public int m_PeeCnt;
	public int m_Bbak_LastTurn = -100;
	private int bbakTurn = -100;
	private int fixedScore;
	private int reported, reportedGwang;
	public long storeScore, storeMoney;
	public int storeMul;
	public boolean bAsk_10_pee;

	// per-turn pee-taking flags
	public int m_BombFlag, m_ThreeFlag, m_SelfThreeFlag, m_BonusFlag, m_EqualFlag, m_KissFlag, m_AllFlag,
			m_SpecialPeeTakeFlag;
	public int clearAllCnt, equalCnt, kissCnt;
	public int trend_danger;
	public int m_Face;
	public int m_Temp;
	public int m_PlayState_Choice, m_PlayState_Turnup;

	public GamePlayer() {
		StageInit(2, null, 0);
	}

	public void init(Game_Gostop _game, byte[] cardValue, GameChar cha, int playerIndex) {
		game = _game;
		CardValue = cardValue;
		gameCha = cha;
		m_PlayerNum = playerIndex;
		StageInit(2, null, 0);
		m_ComOrPeople = playerIndex == 0 ? 1 : 0;
		clearAllCnt = equalCnt = kissCnt = 0;
		m_Face = 0;
	}

	/**
	 * Clears the round: hand, taken cards, flags and score. The game deals the hands afterwards
	 * (UpdateCardGive), so the deck cursor comes back unchanged.
	 */
	public int StageInit(int playerCnt, byte[] deck, int cardCur) {
		for (int i = 0; i < 10; i++) {
			m_MyCard[i] = 100;
			m_TFCard[i] = 0;
			NumCard[i] = 0;
		}
		m_CardCount = 0;
		m_SelC = 10;
		m_SelCard = m_TurCard = 100;
		m_NotChoBack1 = m_NotChoBack2 = 100;
		for (int i = 0; i < 4; i++) m_ChoCard[i] = 100;
		m_SelBackIndex = 0;
		ClbUtil.memset(eat, 0, 0, 52);
		ClbUtil.memset(testEat, 0, 0, 52);
		m_GetCard_gwang[0] = m_Sort_GetCard_10[0] = m_Sort_GetCard_tti[0] = m_GetCard_pee[0] = 100;
		InitPicCards();
		InitBeforePicCards();
		turnEatCnt = 0;
		m_PeeBuf[0] = m_PeeBuf[1] = m_PeeBuf[2] = 100;
		m_PeeBuf[3] = 0;
		ClbUtil.memset(m_MkCk, 0, 0, m_MkCk.length);
		ClbUtil.memset(m_MkCkFlg, 0, 0, m_MkCkFlg.length);
		ClbUtil.memset(m_Emergency, 0, 0, m_Emergency.length);
		ClbUtil.memset(uiNumberChange, 0, 0, uiNumberChange.length);
		m_VScore = m_ScoreOld = m_TotalScore = m_Score = 0;
		m_Mul = 1;
		m_GoCnt = m_GoPoint = 0;
		m_itemMulty = itemMulty_act = 1;
		m_itemScore = 0;
		m_PEndFlag1 = m_MungFlag = 0;
		m_ShakeCnt = m_BombCnt = m_PeeCnt = 0;
		m_Bbak_LastTurn = bbakTurn = -100;
		fixedScore = reported = reportedGwang = 0;
		storeScore = storeMoney = 0;
		storeMul = 1;
		bAsk_10_pee = false;
		m_BombFlag = m_ThreeFlag = m_SelfThreeFlag = m_BonusFlag = m_EqualFlag = m_KissFlag = m_AllFlag = 0;
		m_SpecialPeeTakeFlag = 0;
		trend_danger = 0;
		m_Temp = 0;
		m_ComOrPeople = 0;
		m_MyOrder = 0;
		return cardCur;
	}

	/** Per frame: warnings count up (1..12 appear then blink, -8..0 the broken-set effect), bumps settle. */
	public void Update() {
		for (int i = 0; i < m_Emergency.length; i++) {
			if (m_Emergency[i] < 0 || (m_Emergency[i] > 0 && m_Emergency[i] < 12)) m_Emergency[i]++;
		}
		for (int i = 0; i < uiNumberChange.length; i++) if (uiNumberChange[i] > 0) uiNumberChange[i]--;
	}

	// ---------------------------------------------------------------- card kinds

	private int Value(int card) {
		return card >= 0 && card < 52 ? CardValue[card] : 0;
	}

	private static boolean InGroup(int card, int v, int group) {
		switch (group) {
		case 0: return v == 11;
		case 1: return v == 8;
		case 2: return v == 7;
		case 3: return v == 6;
		case 4: return card == 32 || card == 41 || (card >= 47 && card < 52);
		case 5: return v > 100;
		case 6: return v == 10 || v == 11;
		case 7: return v >= 5 && v < 10;
		case 8: return v < 5;
		default: return true;
		}
	}

	/** Set group (0 godori, 1 cheong, 2 hong, 3 cho) of a card, or -1. */
	private int SetGroup(int card) {
		int v = Value(card);
		return v == 11 ? 0 : v == 8 ? 1 : v == 7 ? 2 : v == 6 ? 3 : -1;
	}

	/** Group test for a taken card: there group 4 means a pee worth 2 or 3 (card 32 only when used as pee). */
	private boolean EatIn(byte[] e, int c, int group) {
		int v = e[c] == 2 ? 2 : CardValue[c];
		return group == 4 ? v >= 2 && v < 5 : InGroup(c, v, group);
	}

	/** Counts a taken-card table by group code; group 8 counts pee worth, a double pee as 2. */
	private int Count(byte[] e, int group) {
		int n = 0;
		for (int c = 0; c < 52; c++) {
			if (e[c] == 0 || !EatIn(e, c, group)) continue;
			n += group == 8 ? (e[c] == 2 ? 2 : CardValue[c]) : 1;
		}
		return n;
	}

	/**
	 * Points by part, type is a bit set: 1 gwang (3 gwang 3, or 2 when one is the rain gwang; 4 gwang
	 * 4; 5 gwang 15), 2 yeol (5 cards 1 point, +1 each), 4 tti (likewise), 8 pee (10 pee 1 point, +1
	 * each), 16 sets (godori 5; cheongdan, hongdan, chodan 3 each). Go points are added by SetScore.
	 */
	private int Score(byte[] e, int type) {
		int s = 0, n;
		if ((type & 1) != 0) {
			n = Count(e, 5);
			s += n >= 5 ? 15 : n == 4 ? 4 : n == 3 ? (e[44] != 0 ? 2 : 3) : 0;
		}
		if ((type & 2) != 0 && (n = Count(e, 6)) >= 5) s += n - 4;
		if ((type & 4) != 0 && (n = Count(e, 7)) >= 5) s += n - 4;
		if ((type & 8) != 0 && (n = Count(e, 8)) >= 10) s += n - 9;
		if ((type & 16) != 0) {
			if (Count(e, 0) >= 3) s += 5;
			for (int g = 1; g < 4; g++) if (Count(e, g) >= 3) s += 3;
		}
		return s;
	}

	/** Type 255 is the whole card score and becomes the shown score m_VScore. */
	public int GetScore(int type) {
		int s = Score(eat, type);
		if (type == 255) {
			if (s < fixedScore) s = fixedScore;
			if (s != m_VScore) uiNumberChange[0] = 3;
			m_VScore = s;
		}
		return s;
	}

	/** A fixed round score (four of a month in the first hand, third bbak). */
	public void RecordScore(int score) {
		fixedScore = score;
		m_VScore = score;
	}

	/**
	 * Final money score: (card score + one point per go + item points) times the multipliers.
	 * Three or more goes double per go beyond two, each shake or bomb doubles, and so do the bak:
	 * gwang-bak (scoring gwang while the other has none), pee-bak (scoring pee while the other has
	 * 1 to 7 pee), go-bak (the other called go) and meong-bak (7 or more yeol). The mission
	 * multiplier counts when this player made the mission.
	 */
	public long SetScore(int[] mission, int mult, long exScore, int user) {
		GamePlayer o = OtherPlayer;
		m_Score = exScore + m_GoCnt + m_itemScore;
		int mul = mult;
		if (m_GoCnt >= 3) mul *= ClbUtil.GetDoubleCnt(m_GoCnt - 2, 1);
		if (m_ShakeCnt > 0) mul *= ClbUtil.GetDoubleCnt(m_ShakeCnt, 1);
		m_PEndFlag1 = 0;
		m_MungFlag = 0;
		if (GetScore(1) > 1 && o.GetCardCount(5) == 0) {
			m_PEndFlag1 |= 0x10;
			mul *= 2;
		}
		int pee = o.GetCardCount(8);
		if (GetScore(8) > 0 && pee > 0 && pee < 8) {
			m_PEndFlag1 |= 0x01;
			mul *= 2;
		}
		if (o.m_GoCnt > 0) {
			m_PEndFlag1 |= 0x100;
			mul *= 2;
		}
		if (GetCardCount(6) >= 7) {
			m_MungFlag = 1;
			mul *= 2;
		}
		if (mission[7] == m_PlayerNum) mul *= mission[4];
		m_Mul = mul;
		m_TotalScore = m_Score * mul;
		storeScore = m_Score;
		storeMul = mul;
		storeMoney = m_TotalScore;
		return m_TotalScore;
	}

	/** Returns 3, 4 or 5 the first time that many gwang are held, else 0. */
	public int CheckGwang() {
		int n = Count(eat, 5);
		if (n >= 3 && n > reportedGwang) {
			reportedGwang = n;
			return n;
		}
		return 0;
	}

	public int CheckGodolee() {
		return CheckSet(0);
	}

	/** dan is the m_MkCk index: 5 cheongdan, 4 hongdan, 3 chodan. */
	public int CheckDan(int dan) {
		return CheckSet(dan == 5 ? 1 : dan == 4 ? 2 : 3);
	}

	/** 3 the first time the set is made; 2 when two are held, the other has none and no warning runs yet. */
	private int CheckSet(int g) {
		int n = Count(eat, g);
		if (n >= 3) {
			if ((reported & (1 << g)) != 0) return 0;
			reported |= 1 << g;
			return 3;
		}
		if (n == 2 && m_Emergency[g] == 0 && OtherPlayer.Count(OtherPlayer.eat, g) == 0) return 2;
		return 0;
	}

	/** 1 the first time all mission cards are taken by this player (marks mission[7]), else 0. */
	public int CheckMissionSuccess(int[] mission) {
		Recount();
		if (mission[7] < 0 && mission[8] > 0 && m_MkCk[1] >= mission[8]) {
			mission[7] = m_PlayerNum;
			game.missionSuccessTick = 5;
			return 1;
		}
		return 0;
	}

	// ---------------------------------------------------------------- taken cards

	public int GetCardCount(int group) {
		return Count(eat, group);
	}

	public int GetPeeCardCount() {
		return Len(m_GetCard_pee);
	}

	/** Cards in a display group, which is also the place the next one lands. */
	public int GetGroupCardCount(int group) {
		return Len(DisplayList(group));
	}

	/** 0 gwang; 1..4 the cards of Game_Gostop.SpecialCardIndex row 0..3. */
	public int GetSpecialCardCount(int kind) {
		if (kind == 0) return Count(eat, 5);
		int n = 0;
		for (int c : Game_Gostop.SpecialCardIndex[kind - 1]) if (eat[c] != 0) n++;
		return n;
	}

	/** Taken service cards: type 0 how many, type 1 their pee worth. */
	public int GetServiceCardCount(int type) {
		int n = 0;
		for (int c = 48; c < 52; c++) if (eat[c] != 0) n += type == 0 ? 1 : CardValue[c];
		return n;
	}

	/** Place of the card in its taken list, or -1. */
	public int CheckCardEatedCard(int card) {
		if (card < 0 || card >= 52 || eat[card] == 0) return -1;
		return IndexOf(ListOf(card, eat[card] == 2), card);
	}

	/** Place of the card in the list of group code kind, or -1. */
	public int GetCardRelativeIndex(int kind, int card) {
		return IndexOf(DisplayList(DisplayGroup(kind)), card);
	}

	public int CountFamilyCardEatedCard(int card) {
		if (card >= 48) return 0;
		int n = 0;
		for (int c = (card >> 2) << 2, e = c + 4; c < e; c++) if (eat[c] != 0) n++;
		return n;
	}

	/** The count-th taken card of a group in id order: its id when flg is set, else its list place. */
	public int IndexSpecialCardByEated(int group, int count, int flg) {
		for (int c = 0; c < 52; c++) {
			if (eat[c] == 0 || !EatIn(eat, c, group)) continue;
			if (count-- == 0) return flg != 0 ? c : CheckCardEatedCard(c);
		}
		return -1;
	}

	/**
	 * Adds a taken card; asPee 1 files it as a pee (card 32 used as a double pee). The game moves
	 * card 32 by SetGetCard(32, 1) then CardDelete_Kind(6, 32), so a card may sit in two lists
	 * for that moment.
	 */
	public void SetGetCard(int card, int asPee) {
		if (card < 0 || card >= 52) return;
		boolean pee = asPee != 0 || Value(card) < 5;
		byte[] l = pee ? m_GetCard_pee : ListOf(card, false);
		if (IndexOf(l, card) >= 0) return;
		int g = SetGroup(card);
		if (eat[card] == 0) {
			// Taking the third card of a set the other holds two of, while it is on warning, breaks it.
			if (g >= 0 && Count(eat, g) == 0 && OtherPlayer.Count(OtherPlayer.eat, g) == 2 && OtherPlayer.m_Emergency[g] > 0)
				m_MkCkFlg[g + 2] = -8;
			if (turnEatCnt < PIC_MAX) turnEat[turnEatCnt++] = card;
		}
		int peeOld = Count(eat, 8);
		eat[card] = (byte) (pee && Value(card) >= 5 ? 2 : 1);
		if (l == m_Sort_GetCard_10 || l == m_Sort_GetCard_tti) InsertSorted(l, card);
		else Append(l, card);
		if (Count(eat, 8) != peeOld) uiNumberChange[6] = 3;
		Recount();
	}

	/** Removes a card from the list of group code kind (used as 6 to move card 32 to the pee). */
	public void CardDelete_Kind(int kind, int card) {
		byte[] l = DisplayList(DisplayGroup(kind));
		if (IndexOf(l, card) < 0) return;
		int peeOld = Count(eat, 8);
		Remove(l, card);
		eat[card] = (byte) (IndexOf(m_GetCard_pee, card) >= 0 ? (Value(card) >= 5 ? 2 : 1) : IndexOf(ListOf(card, false), card) >= 0 ? 1 : 0);
		if (Count(eat, 8) != peeOld) uiNumberChange[6] = 3;
		Recount();
	}

	private void RemoveEat(int card) {
		int peeOld = Count(eat, 8);
		Remove(ListOf(card, eat[card] == 2), card);
		eat[card] = 0;
		if (Count(eat, 8) != peeOld) uiNumberChange[6] = 3;
		Recount();
	}

	/** Refreshes m_MkCk and both players' m_MkCkFlg, keeping a pending break mark (below -3). */
	private void Recount() {
		m_MkCk[0] = Count(eat, 5);
		m_MkCk[2] = Count(eat, 0);
		m_MkCk[3] = Count(eat, 3);
		m_MkCk[4] = Count(eat, 2);
		m_MkCk[5] = Count(eat, 1);
		int n = 0;
		if (game != null) for (int i = 0; i < game.m_Mission[8] && i < 4; i++) {
			int c = game.m_Mission[i];
			if (c >= 0 && c < 52 && eat[c] != 0) n++;
		}
		m_MkCk[1] = n;
		if (OtherPlayer == null) return;
		for (int g = 0; g < 4; g++) {
			if (m_MkCkFlg[g + 2] >= -3) m_MkCkFlg[g + 2] = -OtherPlayer.Count(OtherPlayer.eat, g);
			if (OtherPlayer.m_MkCkFlg[g + 2] >= -3) OtherPlayer.m_MkCkFlg[g + 2] = -Count(eat, g);
		}
	}

	public void Copy_TestEatCard() {
		System.arraycopy(eat, 0, testEat, 0, 52);
	}

	/** Marks a card taken (on non-zero) or not taken in the trial copy. */
	public void SetGetCard_TestEatCard(int card, int on) {
		if (card >= 0 && card < 52) testEat[card] = (byte) (on != 0 ? (eat[card] == 2 ? 2 : 1) : 0);
	}

	public int GetScore_TestEatCard(int type) {
		return Score(testEat, type);
	}

	/** Snapshot of the cards taken this turn; stale bbak months (stack gone) leave m_PeeBuf. */
	public void RecordEatCard() {
		System.arraycopy(turnEat, 0, m_BeforePicCard, 0, turnEatCnt);
		m_BeforePicCardCount = turnEatCnt;
		for (int k = 0; k < 3; k++) {
			if (m_PeeBuf[k] == 100) continue;
			boolean stack = false;
			for (BACKCARD b : game.m_BCard)
				if (b.backCard[2].card != 100 && (b.backCard[0].card >> 2) == (m_PeeBuf[k] >> 2)) stack = true;
			if (!stack) m_PeeBuf[k] = 100;
		}
		int d = OtherPlayer.m_VScore >= 5 ? 1 : 0;
		for (int g = 0; g < 4; g++) if (OtherPlayer.m_Emergency[g] > 0) d++;
		trend_danger = d;
	}

	public void InitBeforePicCards() {
		m_BeforePicCardCount = 0;
		ClbUtil.memset(m_BeforePicCard, 100, 0, PIC_MAX);
	}

	/** Eating a bbak stack: its month leaves both players' bbak records. */
	public void CheckMyPeeCard(int card) {
		for (int k = 0; k < 3; k++) {
			if (m_PeeBuf[k] != 100 && (m_PeeBuf[k] >> 2) == (card >> 2)) m_PeeBuf[k] = 100;
			if (OtherPlayer.m_PeeBuf[k] != 100 && (OtherPlayer.m_PeeBuf[k] >> 2) == (card >> 2)) OtherPlayer.m_PeeBuf[k] = 100;
		}
	}

	public void IncreaseShakeCnt(int cnt) {
		m_ShakeCnt += cnt;
	}

	/** Counts a bbak made on turn; m_Bbak_LastTurn keeps the turn of the one before. */
	public void IncreaseBBakCnt(int cnt, int turn) {
		m_Bbak_LastTurn = bbakTurn;
		bbakTurn = turn;
		m_PeeCnt += cnt;
	}

	// ---------------------------------------------------------------- cards moving to this player

	public int GetPickupCardCount() {
		int n = 0;
		while (n < PIC_MAX && m_PicCard[n] != 100) n++;
		return n - 1;
	}

	public boolean CheckPickupCard(int card) {
		for (int i = 0; i < PIC_MAX && m_PicCard[i] != 100; i++) if (m_PicCard[i] == card) return true;
		return false;
	}

	public void InitPicCards() {
		for (int i = 0; i < PIC_MAX; i++) {
			m_PicCard[i] = 100;
			m_PicCard_Count[i] = 0;
			m_PicCard_back_index[i] = -1;
			m_PicCard_back_stack[i] = 0;
		}
		m_PickupCheckTick = 0;
	}

	/** Queues a card lifted from floor slot backIdx, place stackIdx (the game reads its offsets there). */
	public void SetPickupCard(int card, int backIdx, int stackIdx, int off_x, int off_y, int angle) {
		if (card == 100) return;
		int n = GetPickupCardCount() + 1;
		if (n >= PIC_MAX) return;
		m_PicCard[n] = card;
		m_PicCard_Count[n] = 0;
		m_PicCard_back_index[n] = backIdx;
		m_PicCard_back_stack[n] = stackIdx;
	}

	/** Lifts every card of the slot but leave, which stays alone in place 0. */
	public void PickupBackCard(BACKCARD back, int leave) {
		for (int j = 1; j < 8; j++) {
			if (back.backCard[j].card == leave && back.backCard[0].card != leave) {
				BACKCARD_PART t = back.backCard[0];
				back.backCard[0] = back.backCard[j];
				back.backCard[j] = t;
			}
		}
		for (int j = 0; j < 8; j++) {
			BACKCARD_PART p = back.backCard[j];
			if (p.card == 100 || p.card == leave) continue;
			SetPickupCard(p.card, back.back_index, j, p.off_x, p.off_y, p.angle);
			p.card = 100;
		}
	}

	/** Orders the pickups so the cards thrown this turn (top of their stacks) come last. */
	public void SortPickupCard(byte[] thrown, byte cnt) {
		int n = GetPickupCardCount() + 1, k = 0;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = k; i < n; i++) {
				boolean t = false;
				for (int j = 0; j < cnt; j++) if (thrown[j] == m_PicCard[i]) t = true;
				if (t == (pass == 1)) {
					SwapPic(i, k);
					k++;
				}
			}
		}
	}

	private void SwapPic(int a, int b) {
		int t = m_PicCard[a]; m_PicCard[a] = m_PicCard[b]; m_PicCard[b] = t;
		t = m_PicCard_Count[a]; m_PicCard_Count[a] = m_PicCard_Count[b]; m_PicCard_Count[b] = t;
		t = m_PicCard_back_index[a]; m_PicCard_back_index[a] = m_PicCard_back_index[b]; m_PicCard_back_index[b] = t;
		t = m_PicCard_back_stack[a]; m_PicCard_back_stack[a] = m_PicCard_back_stack[b]; m_PicCard_back_stack[b] = t;
	}

	/** A pickup that arrived at the taken pile. */
	public void TakeCard_Send_MyEatCard(int card) {
		SetGetCard(card, 0);
	}

	/**
	 * Moves one card out of this player's taken pile towards taker: it is queued in taker's pickups
	 * and this player's m_PicCard / m_PicCard_back_index at the same place keep the card and where
	 * it lay, the start of its flight.
	 */
	private void GiveTo(GamePlayer taker, int card) {
		int n = taker.GetPickupCardCount() + 1;
		if (n >= PIC_MAX) return;
		taker.m_PicCard[n] = card;
		taker.m_PicCard_Count[n] = 0;
		m_PicCard[n] = card;
		m_PicCard_back_index[n] = CheckCardEatedCard(card);
		RemoveEat(card);
	}

	/** This player pays cnt pee to taker, single pee first. */
	public void GetBloodCard(int cnt, GamePlayer taker) {
		for (int k = 0; k < cnt; k++) {
			int best = -1;
			for (int i = 0; m_GetCard_pee[i] != 100; i++) {
				int c = m_GetCard_pee[i];
				int v = eat[c] == 2 ? 2 : CardValue[c];
				if (best < 0 || v < (eat[best] == 2 ? 2 : CardValue[best])) best = c;
			}
			if (best < 0) return;
			GiveTo(taker, best);
		}
	}

	/** Takes one card of a group code from the other player's pile; returns it or -1. */
	public int TakeCard(int kind) {
		GamePlayer o = OtherPlayer;
		for (int c = 0; c < 52; c++) {
			if (o.eat[c] != 0 && EatIn(o.eat, c, kind)) {
				o.GiveTo(this, c);
				return c;
			}
		}
		return -1;
	}

	/** Takes the listed cards that are still in the other player's pile. */
	public void SetTakeCardsAtEated(int[] cards, int count) {
		for (int i = 0; i < count; i++) {
			int c = cards[i];
			if (c >= 0 && c < 52 && OtherPlayer.eat[c] != 0) OtherPlayer.GiveTo(this, c);
		}
	}

	// ---------------------------------------------------------------- hand

	/** Start of this player's turn. */
	public void MyOrderInit() {
		for (int i = 0; i < 4; i++) m_ChoCard[i] = 100;
		m_NotChoBack1 = m_NotChoBack2 = 100;
		m_SelCard = m_TurCard = 100;
		InitPicCards();
		turnEatCnt = 0;
	}

	/** Packs the hand in id order (pass cards 52 after the others) and clears the in-flight marks. */
	public void MyCardSort() {
		int n = 0;
		for (int i = 0; i < 10; i++) if (m_MyCard[i] != 100) m_MyCard[n++] = m_MyCard[i];
		for (int i = n; i < 10; i++) m_MyCard[i] = 100;
		java.util.Arrays.sort(m_MyCard, 0, n);
		m_CardCount = n;
		ClbUtil.memset(m_TFCard, 0, 0, 10);
	}

	/** NumCard per slot: 4 less that month's cards still in the stack (deck[cur..max)) or the other hand. */
	public void MyCardStateSet(byte[] deck, int max, byte cur) {
		for (int i = 0; i < 10; i++) {
			int c = m_MyCard[i];
			if (c >= 48) {
				NumCard[i] = 0;
				continue;
			}
			int out = 0;
			for (int k = cur; k < max; k++) if (deck[k] < 48 && (deck[k] >> 2) == (c >> 2)) out++;
			out += OtherPlayer.CountFamilyCardMyCard(c);
			NumCard[i] = (byte) (4 - out);
		}
	}

	public int GetCardOrder(int card) {
		for (int i = 0; i < 10; i++) if (m_MyCard[i] == card) return i;
		return -1;
	}

	public int CheckCardMyCard(int card) {
		return GetCardOrder(card);
	}

	public void SetThrowCard(int card) {
		int i = GetCardOrder(card);
		if (i >= 0) m_TFCard[i] = 1;
	}

	/** Removes the cards that were thrown (in-flight marks). */
	public void ChoiceCardDelete() {
		for (int i = 0; i < 10; i++) if (m_TFCard[i] != 0 && m_MyCard[i] != 100) CardDelete_Index(i);
	}

	public void CardDelete_Index(int idx) {
		if (idx < 0 || idx >= 10 || m_MyCard[idx] == 100) return;
		m_MyCard[idx] = 100;
		m_TFCard[idx] = 0;
		m_CardCount--;
	}

	/** After a bomb of cnt hand cards: cnt - 1 pass cards (52) keep the hand as long as the other's. */
	public void BombCardDelete(int cnt) {
		for (int i = 0; i < 10 && cnt > 1; i++) {
			if (m_MyCard[i] != 100) continue;
			m_MyCard[i] = 52;
			m_TFCard[i] = 0;
			m_CardCount++;
			cnt--;
		}
	}

	/** Counts hand cards by group code. */
	public int GetCardCount_MyCard(int group) {
		int n = 0;
		for (int i = 0; i < 10; i++) {
			int c = m_MyCard[i];
			if (c == 100) continue;
			if (group == 9 || (c < 52 && InGroup(c, CardValue[c], group))) n++;
		}
		return n;
	}

	/** Hand cards: type 0 all of them, otherwise the real cards (pass cards 52 left out). */
	public int GetMyCardCount(int type) {
		int n = 0;
		for (int i = 0; i < 10; i++) if (m_MyCard[i] != 100 && (type == 0 || m_MyCard[i] < 52)) n++;
		return n;
	}

	/** Mission cards in the hand (ct 0 only). */
	public int GetMissionCardCount_MyCard(int ct) {
		int n = 0;
		if (ct == 0) for (int i = 0; i < 10; i++)
			for (int k = 0; k < game.m_Mission[8] && k < 4; k++) if (m_MyCard[i] == game.m_Mission[k]) n++;
		return n;
	}

	public int GetServiceCardCount_MyCard(int type) {
		int n = 0;
		for (int i = 0; i < 10; i++) {
			int c = m_MyCard[i];
			if (c >= 48 && c < 52) n += type == 0 ? 1 : CardValue[c];
		}
		return n;
	}

	public int CountFamilyCardMyCard(int card) {
		if (card >= 48) return 0;
		int n = 0;
		for (int i = 0; i < 10; i++) if (m_MyCard[i] < 48 && (m_MyCard[i] >> 2) == (card >> 2)) n++;
		return n;
	}

	/** Slot of the count-th hand card of card's month, or -1. */
	public int IndexFamilyCardMyCard(int card, int count) {
		if (card >= 48) return -1;
		for (int i = 0; i < 10; i++)
			if (m_MyCard[i] < 48 && (m_MyCard[i] >> 2) == (card >> 2) && count-- == 0) return i;
		return -1;
	}

	/** The count-th hand card of a group code: its id when flg is set, else its slot. */
	public int IndexSpecialCardMyCard(int group, int count, int flg) {
		for (int i = 0; i < 10; i++) {
			int c = m_MyCard[i];
			if (c == 100 || c >= 52 || !InGroup(c, CardValue[c], group)) continue;
			if (count-- == 0) return flg != 0 ? c : i;
		}
		return -1;
	}

	/** Four of a month in the hand: they go to m_ChoCard[0..3]. */
	public boolean Check4Card(BACKCARD[] back, int backCnt, int grp) {
		for (int i = 0; i < 10; i++) {
			if (CountFamilyCardMyCard(m_MyCard[i]) == 4) {
				for (int k = 0; k < 4; k++) m_ChoCard[k] = m_MyCard[IndexFamilyCardMyCard(m_MyCard[i], k)];
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- computer choice

	/** Rough worth of taking a card: gwang, set cards, yeol, tti, pee by worth; more if it makes or blocks a set. */
	private int Worth(int card, GamePlayer other) {
		if (card < 0 || card >= 52) return 0;
		int v = CardValue[card];
		int w = v > 100 ? 8 : card >= 48 ? v * 2 : v == 11 ? 6 : (v >= 6 && v <= 8) ? 5 : v >= 10 ? 4 : v >= 5 ? 3 : v * 2;
		int g = SetGroup(card);
		if (g >= 0) {
			if (Count(eat, g) == 2 && other.Count(other.eat, g) == 0) w += 10;
			if (other.Count(other.eat, g) == 2 && Count(eat, g) == 0) w += 6;
		}
		if (v > 100 && Count(eat, 5) >= 2) w += 6;
		return w;
	}

	/** The better of two floor cards to take. */
	public int ComSelectCardByTwo(GamePlayer other, int card1, int card2) {
		return Worth(card1, other) >= Worth(card2, other) ? card1 : card2;
	}

	/**
	 * Slot to play: service cards first, then captures by what they take (a bbak stack or a bomb
	 * counts extra), then a shake; with nothing to take, the card least worth to both sides.
	 */
	public int GetComPlayCard(GamePlayer other, BACKCARD[] back, int backCnt) {
		int best = -1, bestScore = Integer.MIN_VALUE;
		for (int i = 0; i < 10; i++) {
			int c = m_MyCard[i];
			if (c == 100) continue;
			int s;
			if (c >= 48 && c < 52) s = 60;
			else if (c >= 52) s = -5;
			else {
				int hand = CountFamilyCardMyCard(c), take = -1, fc = 0;
				for (int k = 0; k < backCnt; k++) {
					BACKCARD b = back[k];
					if (b.backCard[0].card >= 48 || (b.backCard[0].card >> 2) != (c >> 2)) continue;
					for (int j = 0; j < 8 && b.backCard[j].card != 100; j++) {
						fc++;
						take = Math.max(take, Worth(b.backCard[j].card, other));
					}
				}
				if (fc > 0) {
					s = 20 + take + Worth(c, other);
					if (fc >= 3) s += 20;
					if (hand >= 3) s += 15;
				} else if (hand >= 3) {
					s = 10;
				} else {
					s = -Worth(c, other) - other.Worth(c, this) + (NumCard[i] == 4 ? 3 : 0);
				}
			}
			if (s > bestScore) {
				bestScore = s;
				best = i;
			}
		}
		return best < 0 ? 0 : best;
	}

	/** Puts the hand cursor on the card the computer would play. */
	public void AutoSelectCur(BACKCARD[] back, int backCnt) {
		m_SelC = GetComPlayCard(OtherPlayer, back, backCnt);
	}

	// ---------------------------------------------------------------- list helpers

	private static int DisplayGroup(int kind) {
		return kind == 5 ? 0 : (kind == 0 || kind == 6) ? 1 : (kind >= 1 && kind <= 3) || kind == 7 ? 2 : 3;
	}

	private byte[] DisplayList(int group) {
		return group == 0 ? m_GetCard_gwang : group == 1 ? m_Sort_GetCard_10 : group == 2 ? m_Sort_GetCard_tti : m_GetCard_pee;
	}

	private byte[] ListOf(int card, boolean asPee) {
		int v = CardValue[card];
		return asPee || v < 5 ? m_GetCard_pee : v > 100 ? m_GetCard_gwang : v >= 10 ? m_Sort_GetCard_10 : m_Sort_GetCard_tti;
	}

	private static int Len(byte[] l) {
		int n = 0;
		while (n < l.length && l[n] != 100) n++;
		return n;
	}

	private static int IndexOf(byte[] l, int card) {
		for (int i = 0; i < l.length && l[i] != 100; i++) if (l[i] == card) return i;
		return -1;
	}

	private static void Append(byte[] l, int card) {
		int n = Len(l);
		if (n >= l.length - 1) return;
		l[n] = (byte) card;
		l[n + 1] = 100;
	}

	private static void InsertSorted(byte[] l, int card) {
		int n = Len(l);
		if (n >= l.length - 1) return;
		int i = n;
		while (i > 0 && l[i - 1] > card) {
			l[i] = l[i - 1];
			i--;
		}
		l[i] = (byte) card;
		l[n + 1] = 100;
	}

	private static void Remove(byte[] l, int card) {
		int i = IndexOf(l, card);
		if (i < 0) return;
		while (l[i] != 100) {
			l[i] = l[i + 1];
			i++;
		}
	}
}
