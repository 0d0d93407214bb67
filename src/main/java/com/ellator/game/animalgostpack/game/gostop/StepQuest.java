package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.ClbTextData;

//-----------------------------------------------------------
// 단계 퀘스트: 단계마다 3개, 모두 달성하면 다음 단계 (저장 파일 11)
// Kinds are GosQuest's QUEST_TYPE_* and name CharacterManager.QUEST_NAME/QUEST_MISSION lines.
//-----------------------------------------------------------
public class StepQuest extends GosQuest
{
	// one row per step, three quests per row; the last row is the last step (the step level stays below STEP_ROW_MAX)
	public static int[][] stepQuest_kind =
	{
		{7, 1, 0},
		{6, 2, 4},
		{7, 3, 5},
		{3, 6, 0},
		{4, 7, 1},
		{5, 2, 6},
		{0, 3, 7},
		{4, 6, 2},
		{5, 7, 1},
		{3, 4, 6},
	};
	public static int[][] stepQuest_goal =
	{
		{3, 1, 1},
		{2, 1, 1},
		{5, 1, 1},
		{2, 3, 2},
		{1, 10, 2},
		{2, 3, 3},
		{3, 3, 15},
		{2, 4, 4},
		{3, 20, 4},
		{5, 3, 5},
	};
	// reward triples (kind, param, count) per quest, as TempCompensation takes them
	public static int[][] stepQuest_comp =
	{
		{4, 0, 20,		1, 0, 1,	1, 2, 1},
		{4, 0, 30,		1, 3, 1,	0, 0, 30000},
		{0, 0, 50000,	1, 1, 1,	4, 0, 30},
		{4, 0, 40,		1, 4, 2,	1, 5, 1},
		{1, 0, 2,		0, 0, 100000,	4, 0, 50},
		{1, 9, 2,		1, 8, 1,	4, 0, 60},
		{4, 0, 70,		1, 6, 1,	0, 0, 200000},
		{2, 0, 1,		1, 7, 2,	4, 0, 80},
		{4, 0, 100,		0, 0, 300000,	1, 9, 3},
		{2, 0, 1,		4, 0, 150,	2, 0, 2},
	};
	public static final int STEP_ROW_MAX = 10;
	public static final int STEP_SAVE_FILE = 11;

	// GosQuest's constructor calls this, so quest gets three slots before the parent sees it
	public void Init()
	{
		if (this.quest == null)
		{
			this.quest = new QuestElemet[3];
			for (int i = 0; i < this.quest.length; i++) this.quest[i] = new QuestElemet();
		}
		super.Init();
	}

	public void Initialize()
	{
		SetStepLevel(0);
		SetLastMonth((byte)100);
		SetLastDay((byte)100);
		ResetQuests();
	}

	void ResetQuests()
	{
		int row = GetStepLevel();
		for (int i = 0; i < quest.length; i++) quest[i].Init(stepQuest_kind[row][i], stepQuest_goal[row][i]);
	}

	/** Counts this round for every open quest; returns how many were reached just now (success 1). */
	public int CheckQuestScore()
	{
		int row = GetStepLevel();
		int reached = 0;
		boolean changed = false;
		for (int i = 0; i < quest.length; i++)
		{
			if (quest[i].GetSuccess() > 0) continue;
			int cur = quest[i].GetCurCnt(), cnt = RoundCount(stepQuest_kind[row][i], cur);
			if (cnt == cur) continue;
			quest[i].SetCurCnt(cnt);
			changed = true;
			if (cnt >= stepQuest_goal[row][i])
			{
				quest[i].SetSuccess(1);
				reached++;
			}
		}
		if (changed) Applet.SaveFile(STEP_SAVE_FILE, 0, 0);
		return reached;
	}

	/** Pays the reward of every quest reached this round and marks it applied (2). */
	public boolean ApplyQuestSuccess()
	{
		int row = GetStepLevel();
		boolean applied = false;
		for (int i = 0; i < quest.length; i++)
		{
			if (quest[i].GetSuccess() != 1) continue;
			Applet.tempCompensation.Set(stepQuest_comp[row][i * 3], stepQuest_comp[row][i * 3 + 1], stepQuest_comp[row][i * 3 + 2]);
			Applet.tempCompensation.Apply(false, true);
			quest[i].SetSuccess(QUEST_MARK_SUCCESS);
			applied = true;
		}
		if (applied) Applet.SaveFile(STEP_SAVE_FILE, 0, 0);
		return applied;
	}

	/** With all three quests done the step goes up and the next row's quests start. */
	public boolean UpgradeNextStep()
	{
		if (CountStepQuestSuccess() < quest.length) return false;
		// the last step's quests stay done
		if (GetStepLevel() >= STEP_ROW_MAX - 1) return false;
		SetStepLevel(GetStepLevel() + 1);
		ResetQuests();
		newTick = 20;
		Applet.SaveFile(STEP_SAVE_FILE, 0, 0);
		Applet.works.UpdateResult(GameWorks.WORKS_KIND_STEP_QUEST);
		return true;
	}

	// the 4- and 5-argument forms of GosQuest come here with the current step
	public void DrawMissionHorz(int stepLevel, int target_idx, int startX, int yPos, boolean no_cnt, int size, boolean show_mission)
	{
		if (target_idx < 0 || target_idx >= quest.length) return;
		DrawMissionText(stepQuest_kind[stepLevel][target_idx], stepQuest_goal[stepLevel][target_idx], quest[target_idx].GetCurCnt(), startX, yPos, no_cnt, size, show_mission);
	}

	/**
	 * Count of an open quest of kind _kind after the round just played, from cur: one more when
	 * player 0 met it (tests as in GosQuest.CheckQuestScore); a lost round breaks a win streak.
	 */
	public static int RoundCount(int _kind, int cur)
	{
		Game_Gostop goGame = GameMain.gameGostop;
		GamePlayer player = goGame.m_Player[0];
		boolean met;
		switch (_kind)
		{
		case QUEST_TYPE_CHUNG:			met = player.m_MkCk[5] >= 3; break;
		case QUEST_TYPE_HONG:			met = player.m_MkCk[4] >= 3; break;
		case QUEST_TYPE_CHO:			met = player.m_MkCk[3] >= 3; break;
		case QUEST_TYPE_GODORY:			met = player.m_MkCk[2] >= 3; break;
		case QUEST_TYPE_GWANG_5:		met = player.GetCardCount(5) >= 5; break;
		case QUEST_TYPE_MISSION:		met = goGame.m_Mission[7] == 0; break;
		case QUEST_TYPE_STRAIGHT_WIN:	if (goGame.m_CurPlayer != 0) return 0;
		case QUEST_TYPE_WIN:			met = goGame.m_CurPlayer == 0; break;
		default:						met = false;
		}
		return met ? cur + 1 : cur;
	}

	/** Same layout as GosQuest.DrawMissionHorz, with the day/step quest texts. */
	public static void DrawMissionText(int kind, int goal, int cur, int startX, int yPos, boolean no_cnt, int size, boolean show_mission)
	{
		ClbTextData.SetFont(size);
		Applet.tempString = "퀘스트: " + CharacterManager.QUEST_NAME[kind];
		Applet.DrawOutlineString(startX, yPos, 1, 1, -16711936L, -16777216L, Applet.tempString, 1);

		Applet.tempString = "목표: " + String.format(CharacterManager.QUEST_MISSION[kind], goal);
		if (no_cnt && show_mission) Applet.tempString += String.format(" (현재: %d회)", cur);
		Applet.DrawOutlineString(startX, yPos + 35, 1, 1, -1L, -16777216L, Applet.tempString, 1);

		if (!no_cnt && show_mission)
			Applet.DrawOutlineString(startX, yPos + 70, 1, 1, -256L, -16777216L, String.format("(현재: %d회)", cur), 1);
		ClbTextData.SetFont(3);
	}
}
