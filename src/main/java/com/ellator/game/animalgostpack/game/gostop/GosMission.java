package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.game.GameMain;

//-----------------------------------------------------------
// 단판미션 표 (GosMissionManager가 쓰는 정적 부분)
//-----------------------------------------------------------
public class GosMission
{
	// one line per mission kind, each with one %d for the goal (file_src_missionmode)
	public static String[] MISSION_STR;

	public static final int MISSION_SCORE	= 0;	// 점수
	public static final int MISSION_GO		= 1;	// 고
	public static final int MISSION_GWANG	= 2;	// 광
	public static final int MISSION_YEOL	= 3;	// 열끗
	public static final int MISSION_TTI		= 4;	// 띠
	public static final int MISSION_PEE		= 5;	// 피
	public static final int MISSION_SHAKE	= 6;	// 흔들기
	public static final int MISSION_BOMB	= 7;	// 폭탄

	// [difficulty 0..3][index 0..11] = (kind, goal min, goal max) per mission; 0/1 hold one mission, 2/3 two
	public static int[][][] missionCondition =
	{
		{
			{0, 3, 5}, {1, 1, 1}, {2, 3, 3}, {3, 5, 6}, {4, 5, 6}, {5, 10, 12},
			{6, 1, 1}, {7, 1, 1}, {0, 5, 7}, {1, 2, 2}, {3, 6, 7}, {5, 12, 14},
		},
		{
			{0, 7, 9}, {1, 2, 3}, {2, 3, 4}, {3, 7, 8}, {4, 7, 8}, {5, 14, 16},
			{6, 1, 2}, {7, 1, 2}, {0, 10, 12}, {1, 3, 3}, {2, 4, 4}, {5, 16, 18},
		},
		{
			{0, 3, 5, 5, 10, 11}, {1, 1, 1, 4, 5, 5}, {2, 3, 3, 3, 5, 5}, {3, 5, 5, 5, 10, 10},
			{4, 5, 5, 1, 1, 1}, {0, 5, 6, 3, 5, 6}, {6, 1, 1, 0, 3, 5}, {7, 1, 1, 5, 10, 10},
			{1, 2, 2, 5, 12, 12}, {2, 3, 3, 4, 5, 6}, {3, 6, 6, 1, 1, 1}, {0, 7, 7, 5, 10, 12},
		},
		{
			{0, 7, 9, 5, 12, 14}, {1, 2, 3, 3, 6, 7}, {2, 3, 4, 4, 6, 7}, {3, 7, 7, 1, 2, 2},
			{4, 7, 7, 0, 7, 9}, {5, 15, 16, 1, 2, 2}, {6, 1, 2, 2, 3, 3}, {7, 1, 2, 0, 7, 8},
			{0, 10, 12, 1, 3, 3}, {2, 4, 4, 5, 13, 14}, {3, 8, 8, 4, 6, 6}, {1, 3, 4, 5, 15, 16},
		},
	};

	public static int GetMissionCnt(int difficulty, int diffIndex)
	{
		return missionCondition[difficulty][diffIndex].length / 3;
	}

	public static int GetMissionKind(int difficulty, int diffIndex, int order)
	{
		return missionCondition[difficulty][diffIndex][order * 3];
	}

	/** How far the user has got in this round for mission kind _kind. */
	public static int GetCurValue(int _kind)
	{
		GamePlayer player = GameMain.gameGostop.m_Player[0];
		switch (_kind)
		{
		case MISSION_SCORE:	return (int)player.m_VScore;
		case MISSION_GO:	return player.m_GoCnt;
		case MISSION_GWANG:	return player.GetCardCount(5);
		case MISSION_YEOL:	return player.GetCardCount(6);
		case MISSION_TTI:	return player.GetCardCount(7);
		case MISSION_PEE:	return player.GetCardCount(8);
		case MISSION_SHAKE:	return player.m_ShakeCnt;
		case MISSION_BOMB:	return player.m_BombCnt;
		}
		return 0;
	}

	/** 1 when mission _kind with goal _value is met in the current round, else 0. */
	public static int CheckSuccess(int _kind, int _value)
	{
		return (GetCurValue(_kind) >= _value) ? 1 : 0;
	}

	/** The mission text; during play the current count follows it. */
	public static String GetMissionStringByOrder(int _kind, int _value, boolean bPlay)
	{
		String str = String.format(MISSION_STR[_kind], _value);
		if (bPlay) str += " (" + Math.min(GetCurValue(_kind), _value) + "/" + _value + ")";
		return str;
	}
}
