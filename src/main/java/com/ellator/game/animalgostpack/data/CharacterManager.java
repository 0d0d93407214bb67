package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.Graph;

/**
 * All characters and the two seated in a match. Enemies 0..3 belong to the themas 0..3 (voice
 * styles 0..3) and keep a GameCharInfo_Woman record; index 10 is the hero, whose record is
 * defaultHeroData (voice style 4). The rest are spare enemy records (the default voice set).
 */
public class CharacterManager {
	public static final int CHAR_MAXNUM = 11;
	private static final int[] CHAR_STYLE = {0, 1, 2, 3, 5, 5, 5, 5, 5, 5, 4};

	public static GameCharInfo_Hero defaultHeroData = new GameCharInfo_Hero();
	public static GameChar[] character = new GameChar[CHAR_MAXNUM];
	public static int defaultHeroIndex = 10;
	public static int curEnemyIndex;
	public static GameChar pChar_hero, pChar_enemy;
	public static GameCharInfo enemyData;
	public static CharacterControl charControlHero = new CharacterControl();
	public static CharacterControl charControlEne = new CharacterControl();

	/** Coin denominations for the coin scenes, ascending. */
	public static int[] COIN_SCENE_CNT = {1, 10, 100, 1000, 10000, 100000};

	public static String[] QUEST_NAME;
	public static String[] QUEST_MISSION;

	static {
		for (int i = 0; i < CHAR_MAXNUM; i++) {
			GameCharInfo info;
			if (i == defaultHeroIndex) info = defaultHeroData;
			else {
				info = new GameCharInfo_Woman();
				info.Initialize();
			}
			character[i] = new GameChar(i, info, CHAR_STYLE[i]);
		}
		pChar_hero = character[defaultHeroIndex];
		pChar_enemy = character[0];
		enemyData = pChar_enemy.charInfo;
	}

	public static int GetCharacterStyle(int idx) {
		return CHAR_STYLE[idx];
	}

	/** Stake per point: 100 and another 100 every 10 stages. */
	private static int StageDefMoney(int stage) {
		return 100 * (1 + stage / 10);
	}

	public static int GetCurGostopDefMoney() {
		return StageDefMoney(Applet.themaManager.GetData(Applet.themaManager.GetCurThema(), 0));
	}

	/** Money taken from the enemy per touch: a tenth of the stake. */
	public static int GetCurTouchCoinCnt() {
		return GetCurGostopDefMoney() / 10;
	}

	/** Aqua map bosses: from stage 320 every fifth stage, octopus (0), crab (1), submarine (2) in turn; -1 none. */
	public static int GetBossKindByStage(int stage) {
		if (stage < 320 || (stage - 319) % 5 != 0) return -1;
		return ((stage - 319) / 5 - 1) % 3;
	}

	/** Readies the thema's enemy for a stage: a broke enemy gets the stage's money (100 stakes). */
	public static void Prepare(int thema, int stagePage) {
		GameChar ene = character[thema];
		if (ene.charInfo.GetMoney() <= 0) {
			long money = (long) StageDefMoney(stagePage) * 100;
			ene.charInfo.Init(money, false);
			ene.charInfo.SetRefillMoney(money);
		}
	}

	/** Seats the hero and the thema's enemy. */
	public static void SetEnemy(int thema) {
		curEnemyIndex = thema;
		pChar_enemy = character[curEnemyIndex];
		enemyData = pChar_enemy.charInfo;
		pChar_hero = character[defaultHeroIndex];
		if (pChar_enemy.charData == null) pChar_enemy.charData = new GameChar.CharData();
		charControlEne.Initialize();
		charControlEne.Init(curEnemyIndex, Graph.lcd_cw, Graph.lcd_ch - 160);
	}

	public static void LoadHeroResource() {
		pChar_hero = character[defaultHeroIndex];
		pChar_hero.m_style = (byte) GetCharacterStyle(defaultHeroIndex);
		if (pChar_hero.charData == null) pChar_hero.charData = new GameChar.CharData();
		charControlHero.Initialize();
		charControlHero.Init(defaultHeroIndex, Graph.lcd_cw, Graph.lcd_ch + 160);
	}

	public static void FreeDataAllCharacter() {
		for (GameChar c : character) c.charData = null;
	}

	/** seat 0 is the hero's control, 1 the enemy's. */
	public static void ChangeCharFaceControl(int chaKind, int face, int time, boolean bSound, int seat) {
		(seat == 0 ? charControlHero : charControlEne).ChangeCharFace(chaKind, face, time, bSound);
	}

	/** CharacterControl keeps the motion and restarts charData.tick itself. */
	public static void ChangeMotion(int charIdx, int motion, int param) {
	}
}
