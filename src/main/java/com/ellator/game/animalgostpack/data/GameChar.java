package com.ellator.game.animalgostpack.data;

/**
 * One character: its voice style, its money and record (charInfo) and, while loaded, its
 * animation data. cha_kind is its index in CharacterManager.character.
 */
public class GameChar {
	/** Loaded animation state; tick counts frames since the current animation started. */
	public static class CharData {
		public int tick;
	}

	public int cha_kind;
	public byte m_style;
	public GameCharInfo charInfo;
	public CharData charData;

	public int face;
	public int emotion = -1, emotionTick;
	public int motion;

	public GameChar(int kind, GameCharInfo info, int style) {
		cha_kind = kind;
		charInfo = info;
		m_style = (byte) style;
	}

	/** Per frame: an emotion lasts its given number of frames. */
	public void Run() {
		if (emotionTick > 0 && --emotionTick == 0) emotion = -1;
	}

	public void ChangeFace(int _face) {
		face = _face;
	}

	public void ChangeImotion(int _emotion, int time, int param) {
		emotion = _emotion;
		emotionTick = time;
	}

	public void ChangeMotion(int _motion) {
		motion = _motion;
		if (charData != null) charData.tick = 0;
	}
}
