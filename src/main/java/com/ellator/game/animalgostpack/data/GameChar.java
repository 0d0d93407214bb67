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

	public GameChar(int kind, GameCharInfo info, int style) {
		cha_kind = kind;
		charInfo = info;
		m_style = (byte) style;
	}

	// CharacterControl keeps the face and motion it shows; nothing reads a copy here.
	public void Run() {
	}

	public void ChangeFace(int _face) {
	}

	public void ChangeImotion(int _emotion, int time, int param) {
	}
}
