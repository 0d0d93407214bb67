package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;

//-----------------------------------------------------------
// 일일 퀘스트: 날짜가 바뀌면 3개를 새로 정한다 (저장 파일 12)
// Kinds are GosQuest's QUEST_TYPE_* (0..7), levels 0..2; the tables are indexed level * 8 + kind.
//-----------------------------------------------------------
public class DayQuest
{
	public static final int KIND_MAX = 8;
	public static final int LEVEL_MAX = 3;
	public static final int DAY_SAVE_FILE = 12;

	public static int[] dayQuest_goal =
	{
		1, 1, 1, 1, 1, 1, 2, 3,
		2, 2, 2, 2, 1, 2, 3, 5,
		3, 3, 3, 3, 2, 3, 4, 8,
	};
	// reward triples (kind, param, count) as TempCompensation takes them
	public static int[] dayQuest_comp =
	{
		4, 0, 10,	4, 0, 10,	4, 0, 10,	4, 0, 10,	1, 0, 1,	4, 0, 10,	4, 0, 20,	0, 0, 30000,
		4, 0, 30,	4, 0, 30,	4, 0, 30,	1, 1, 1,	1, 0, 2,	1, 8, 1,	4, 0, 50,	0, 0, 60000,
		1, 2, 2,	1, 3, 2,	1, 4, 2,	1, 1, 2,	2, 0, 1,	1, 9, 2,	4, 0, 100,	2, 0, 1,
	};

	// values are kept packed with Applet.testValue; use the getters
	public class QuestElem
	{
		private byte kind, level;
		private int bSuccess, curCnt, goalCnt;

		public byte GetKind()				{ return ClbUtil.GetUnpackValueCipher(Applet.testValue, kind); }
		public void SetKind(byte v)			{ kind = ClbUtil.PackValueCipher(Applet.testValue, v); }
		public byte GetLevel()				{ return ClbUtil.GetUnpackValueCipher(Applet.testValue, level); }
		public void SetLevel(byte v)		{ level = ClbUtil.PackValueCipher(Applet.testValue, v); }
		public int GetSuccess()				{ return ClbUtil.GetUnpackValueCipher(Applet.testValue, bSuccess); }
		public void SetSuccess(int v)		{ bSuccess = ClbUtil.PackValueCipher(Applet.testValue, v); }
		public int GetCurCnt()				{ return ClbUtil.GetUnpackValueCipher(Applet.testValue, curCnt); }
		public void SetCurCnt(int v)		{ curCnt = ClbUtil.PackValueCipher(Applet.testValue, v); }
		public int GetGoalCnt()				{ return ClbUtil.GetUnpackValueCipher(Applet.testValue, goalCnt); }
		public void SetGoalCnt(int v)		{ goalCnt = ClbUtil.PackValueCipher(Applet.testValue, v); }

		// success -1 open, 1 reached this round, 2 reward paid
		public void Set(byte _kind, byte _level)
		{
			SetKind(_kind);
			SetLevel(_level);
			SetGoalCnt(dayQuest_goal[_level * KIND_MAX + _kind]);
			SetCurCnt(0);
			SetSuccess(-1);
		}
		// written packed, read back without repacking
		public void SaveData()	{ ClbRms.writeByte(kind); ClbRms.writeByte(level); ClbRms.writeInt(bSuccess); ClbRms.writeInt(curCnt); ClbRms.writeInt(goalCnt); }
		public void LoadData()	{ kind = (byte)ClbRms.readByte(); level = (byte)ClbRms.readByte(); bSuccess = ClbRms.readInt(); curCnt = ClbRms.readInt(); goalCnt = ClbRms.readInt(); }
	}

	public QuestElem[] quest;
	public byte month, day;			// date of the last reset, plain values
	private int successCnt;
	private long exitTime;

	public int GetSuccessCnt()			{ return ClbUtil.GetUnpackValueCipher(Applet.testValue, successCnt); }
	public void SetSuccessCnt(int v)	{ successCnt = ClbUtil.PackValueCipher(Applet.testValue, v); }
	/** Time (ms) the current quests were set. */
	public long GetExitTime()			{ return ClbUtil.GetUnpackValueCipher(Applet.testValue, exitTime); }
	public void SetExitTime(long v)		{ exitTime = ClbUtil.PackValueCipher(Applet.testValue, v); }

	public DayQuest()
	{
		quest = new QuestElem[3];
		for (int i = 0; i < quest.length; i++) quest[i] = new QuestElem();
	}

	public void Initialize()
	{
		// no real date is 0/0, so the next CheckMonthDay sets new quests
		month = day = 0;
		SetSuccessCnt(0);
		SetExitTime(0L);
		for (int i = 0; i < quest.length; i++) quest[i].Set((byte)i, (byte)0);
	}

	/** True once per new date: three different kinds at random levels start from zero. */
	public boolean CheckMonthDay(int _day, int _month, int _hour)
	{
		if (month == _month && day == _day) return false;
		month = (byte)_month;
		day = (byte)_day;
		SetExitTime(ClbUtil.CurrentTimeMs());
		for (int i = 0, j; i < quest.length; i++)
		{
			byte kind;
			do {
				kind = (byte)ClbUtil.Rand(KIND_MAX);
				for (j = 0; j < i && quest[j].GetKind() != kind; j++) ;
			} while (j < i);
			quest[i].Set(kind, (byte)ClbUtil.Rand(LEVEL_MAX));
		}
		Applet.SaveFile(DAY_SAVE_FILE, 0, 0);
		return true;
	}

	/** Counts the round just played; returns how many quests were reached just now (success 1). */
	public int UpdateResult()
	{
		boolean changed = false;
		int reached = 0;
		for (int i = 0; i < quest.length; i++)
		{
			if (quest[i].GetSuccess() > 0) continue;
			int cur = quest[i].GetCurCnt(), cnt = StepQuest.RoundCount(quest[i].GetKind(), cur);
			if (cnt == cur) continue;
			quest[i].SetCurCnt(cnt);
			changed = true;
			if (cnt >= quest[i].GetGoalCnt())
			{
				quest[i].SetSuccess(1);
				reached++;
			}
		}
		if (changed) Applet.SaveFile(DAY_SAVE_FILE, 0, 0);
		return reached;
	}

	/** Pays every quest reached this round (success 1 -> 2) and counts it in the success total. */
	public void ApplyQuestSuccess()
	{
		int paid = 0;
		for (int i = 0; i < quest.length; i++)
		{
			if (quest[i].GetSuccess() != 1) continue;
			int idx = (quest[i].GetLevel() * KIND_MAX + quest[i].GetKind()) * 3;
			Applet.tempCompensation.Set(dayQuest_comp[idx], dayQuest_comp[idx + 1], dayQuest_comp[idx + 2]);
			Applet.tempCompensation.Apply(false, true);
			quest[i].SetSuccess(2);
			paid++;
		}
		if (paid == 0) return;
		SetSuccessCnt(GetSuccessCnt() + paid);
		Applet.SaveFile(DAY_SAVE_FILE, 0, 0);
		Applet.works.UpdateResult(GameWorks.WORKS_KIND_DAY_QUEST);
	}

	public void DrawMissionHorz(int target_idx, int startX, int y, boolean no_cnt)
	{
		if (target_idx < 0 || target_idx >= quest.length) return;
		StepQuest.DrawMissionText(quest[target_idx].GetKind(), quest[target_idx].GetGoalCnt(), quest[target_idx].GetCurCnt(), startX, y, no_cnt, 3, true);
	}

	// LoadData reads in exactly this order
	public boolean SaveData()
	{
		ClbRms.writeByte(month);
		ClbRms.writeByte(day);
		ClbRms.writeInt(successCnt);
		ClbRms.writeLong(exitTime);
		for (int i = 0; i < quest.length; i++) quest[i].SaveData();
		return true;
	}

	public boolean LoadData()
	{
		month = (byte)ClbRms.readByte();
		day = (byte)ClbRms.readByte();
		successCnt = ClbRms.readInt();
		exitTime = ClbRms.readLong();
		for (int i = 0; i < quest.length; i++) quest[i].LoadData();
		return true;
	}
}
