package com.ellator.game.animalgostpack.lib;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ellator.game.animalgostpack.Applet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Sound channels 0-16 (0-9 effects, 10-15 voices, 16 BGM) playing clips by id from the assets
 * (snd/<id>.wav, PCM WAV) through a SoundPool. A channel counts as playing until its clip's length
 * has passed (or until stopped when looping). Volumes are levels 0..5; vibration uses the Vibrator.
 */
public class ClbSound {
	public static final int CHANNEL_MAX = 17;

	private static SoundPool pool;
	private static final HashMap<Integer, ClbSoundClip> directClips = new HashMap<>();

	private static final ClbSoundClip[] chClip = new ClbSoundClip[CHANNEL_MAX];
	private static final int[] chStream = new int[CHANNEL_MAX];
	private static final int[] chKind = new int[CHANNEL_MAX];
	private static final int[] lastKind = new int[CHANNEL_MAX];
	private static final boolean[] chLoop = new boolean[CHANNEL_MAX];
	private static final long[] chEnd = new long[CHANNEL_MAX];	// 0 = idle
	static {
		java.util.Arrays.fill(chKind, -1);
		java.util.Arrays.fill(lastKind, -1);
	}

	private static int volume = 5, volumeBgm = 5, volumeVoice = 5;
	private static boolean mute;
	private static int vibration = 1;

	private static SoundPool pool() {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(CHANNEL_MAX)
					.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
							.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
		}
		return pool;
	}

	/** Loads the clip of sound id kind; false when the game has no such clip. */
	public static boolean loadSoundClip(ClbSoundClip clip, int kind) {
		clip.index = (short)kind;
		clip.bLoad = 0;
		byte[] data = ClbLoader.readAsset("snd/" + kind + ".wav");
		if (data == null) return false;
		// SoundPool loads by path, so the asset is copied to the cache once
		File f = new File(Applet.context.getCacheDir(), "snd" + kind + ".wav");
		if (f.length() != data.length) {
			try (FileOutputStream fo = new FileOutputStream(f)) { fo.write(data); } catch (IOException e) { return false; }
		}
		clip.soundId = pool().load(f.getPath(), 1);
		// canonical WAV header: byte rate at 28, data size at 40 (little-endian)
		int byteRate = le32(data, 28), size = le32(data, 40);
		clip.lengthMs = byteRate > 0 ? (int)(size * 1000L / byteRate) : 0;
		clip.bLoad = 1;
		return true;
	}

	private static int le32(byte[] d, int p) {
		return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8 | (d[p + 2] & 0xff) << 16 | (d[p + 3] & 0xff) << 24;
	}

	public static void releaseSoundClip(ClbSoundClip clip) {
		if (clip.bLoad != 0 && pool != null) pool.unload(clip.soundId);
		clip.bLoad = 0;
	}

	/** Stops every channel and frees all sounds. */
	public static void delete() {
		for (int i = 0; i < CHANNEL_MAX; i++) stop(i);
		if (pool != null) pool.release();
		pool = null;
		directClips.clear();
	}

	private static float gain(int ch) {
		int v = ch == 16 ? volumeBgm : ch >= 10 ? volumeVoice : volume;
		return Math.min(1f, v / 5f);
	}

	private static int start(int ch) {
		float g = gain(ch);
		return pool().play(chClip[ch].soundId, g, g, 1, chLoop[ch] ? -1 : 0, 1f);
	}

	/** Plays clip on channel, replacing what the channel played. */
	public static void play(ClbSoundClip clip, int order, boolean loop, int channel) {
		stop(channel);
		lastKind[channel] = clip.index;
		if (clip.bLoad == 0 || mute) return;
		chClip[channel] = clip;
		chKind[channel] = clip.index;
		chLoop[channel] = loop;
		chEnd[channel] = loop ? Long.MAX_VALUE : SystemClock.uptimeMillis() + Math.max(1, clip.lengthMs);
		chStream[channel] = start(channel);
	}

	/** Plays sound id kind (loaded on first use) on channel. */
	public static void playDirect(int kind, int order, boolean loop, int channel) {
		ClbSoundClip clip = directClips.get(kind);
		if (clip == null) {
			clip = new ClbSoundClip();
			loadSoundClip(clip, kind);
			directClips.put(kind, clip);
		}
		play(clip, order, loop, channel);
	}

	public static void SetSound(ClbSoundClip clip, int order, boolean loop, int channel)	{ play(clip, order, loop, channel); }
	public static void SetSoundDirect(int kind, int order, boolean loop, int channel)	{ playDirect(kind, order, loop, channel); }

	public static void stop(int channel) {
		if (chStream[channel] != 0 && pool != null) pool.stop(chStream[channel]);
		chStream[channel] = 0;
		chEnd[channel] = 0;
		chKind[channel] = -1;
	}

	/** Per frame: ends channels whose clip has played out, starts samples that were still loading. */
	public static void SoundControl() {
		long now = SystemClock.uptimeMillis();
		for (int ch = 0; ch < CHANNEL_MAX; ch++) {
			if (chEnd[ch] == 0) continue;
			if (now >= chEnd[ch]) stop(ch);
			else if (chStream[ch] == 0 && !mute) chStream[ch] = start(ch);
		}
	}

	/** 1 while the channel plays, else 0. */
	public static int getPlayState(int channel) {
		return chEnd[channel] != 0 && SystemClock.uptimeMillis() < chEnd[channel] ? 1 : 0;
	}
	/** Sound id playing on the channel, -1 when idle. */
	public static int getCurPlayingIndex(int channel) { return getPlayState(channel) == 1 ? chKind[channel] : -1; }
	/** Sound id last started on the channel, -1 when none. */
	public static int getLastSoundIndex(int channel) { return lastKind[channel]; }

	public static boolean getMute() { return mute; }
	public static void setMute(boolean b) {
		mute = b;
		if (pool == null) return;
		if (b) pool.autoPause();
		else pool.autoResume();
	}

	private static void applyVolume() {
		for (int ch = 0; ch < CHANNEL_MAX; ch++)
			if (chStream[ch] != 0) pool.setVolume(chStream[ch], gain(ch), gain(ch));
	}
	public static float getVolume()		{ return volume / 5f; }
	public static float getVolumeBgm()	{ return volumeBgm / 5f; }
	public static void setVolume(int v)		{ volume = v; applyVolume(); }
	public static void setVolumeBgm(int v)	{ volumeBgm = v; applyVolume(); }
	public static void setVolumeVoice(int v)	{ volumeVoice = v; applyVolume(); }

	public static int getVibration() { return vibration; }
	public static void setVibration(int v) { vibration = v; }
	/** Vibrates for ms milliseconds at power percent, when vibration is on. */
	public static void VibrationSet(int power, int ms) {
		if (vibration == 0) return;
		Vibrator v = (Vibrator)Applet.context.getSystemService(Context.VIBRATOR_SERVICE);
		if (v != null) v.vibrate(VibrationEffect.createOneShot(ms, Math.max(1, Math.min(255, power * 255 / 100))));
	}
}
