package com.ellator.game.animalgostpack.lib;

/** One loaded sound (asset snd/<index>.wav). */
public class ClbSoundClip {
	public short index;		// sound id (Rid snd_/bgm_/voc_)
	public int bLoad;		// 1 while loaded
	int soundId;			// SoundPool sample id
	int lengthMs;			// play length of one pass
}
