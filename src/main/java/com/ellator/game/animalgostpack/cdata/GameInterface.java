/*
 * Declares what one playable game must provide for GameMain to drive it through curGame: file
 * handling, resource life cycle, per-frame Update and Paint, key and touch input, and accessors
 * for its process state, steps, chips and mission gauge.
 */
package com.ellator.game.animalgostpack.cdata;

/**
 * One playable game as GameMain drives it through curGame: life cycle, files, input, touch and
 * per-frame update and paint.
 */
public interface GameInterface {
	/**
	 * File calls take an id and two parameters, the same shape as Applet.SaveFile and LoadFile.
	 */
	boolean SaveFile(int file_id, int param2, int param3);
	boolean LoadFile(int file_id, int param2, int param3);
	boolean DeleteFile(int file_id, int param2, int param3);
	boolean Initialize(int param);
	boolean LoadResource(int param);
	boolean FreeResource(int param);
	void Update();
	void Paint();

	int CheckButton(int button_id, int keycode);
	void TouchSetting(int focus, int state);
	boolean InputProcess(int keycode);
	int GetProcState();

	/**
	 * Chip and mission-gauge getters and setters let callers read and replace each game's own
	 * counters.
	 */
	void GameStart();
	void UpdateProcState();
	boolean CheckResultState();
	void DrawEffect();
	boolean TouchClick(int point_x, int point_y);
	boolean TouchDrag(int point_x, int point_y);
	boolean TouchRelease(int point_x, int point_y);
	boolean InitSetting(int param);
	void AddMissionGageCnt_Game(int value);
	void ApplyAddChipCount();
	void AddCurChip_Game(long value);
	void ApplyBettingUp();
	void AddChipCount_Game(long value);
	int GetMissionGageCnt_Game();
	int GetMissionGageMaxCnt_Game();
	long GetCurChip_Game();
	long GetChipCount_Game();
	void ChangeProcState(int _state);
	int GetStepState();
	void SetStepState(int _step, int _state, int _param);
	void SetMissionGageCnt_Game(short value);
	void SetCurChip_Game(long value);
	void SetChipCount_Game(long value);
	void DrawTutorial(int index, int param, int tick);
}
