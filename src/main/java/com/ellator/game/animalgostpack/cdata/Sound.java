/*
 * Manages sound playback on 17 channels over a pool of preloaded clips, passing the actual audio
 * work to ClbSound. Kinds below preLoadMax play from the pool and higher kinds play directly by
 * kind. Effects rotate over channels 0 to 9 and voices over 10 to 15. Each channel also has a
 * small queue that SoundControl plays one entry at a time whenever the channel goes idle.
 * SoundControl also fires one delayed sound, so init must run first and SoundControl must be
 * called once per frame.
 */
package com.ellator.game.animalgostpack.cdata;

import com.ellator.game.animalgostpack.lib.ClbSound;
import com.ellator.game.animalgostpack.lib.ClbSoundClip;

public class Sound {
	private static ClbSoundClip[] soundPool;

    static int preLoadMax;
    /**
     * Per-channel queue state: the number of queued kinds, the order passed when they play, and
     * the queued kinds themselves, with the head at index 0.
     */
    private static int[] bufferSndCnt = new int[17];
    private static int[] bufferSndOrder = new int[17];
    private static short[][] bufferSndArr = new short[17][10];

	/**
	 * A single delayed-sound slot, so a later SetSoundDelay replaces any pending one.
	 */
	static int delaySnd_time,delaySnd_channel,delaySnd_kind,delaySnd_order;
	static boolean delaySnd_loop;


	/**
	 * Running counters that pick the next effect or voice channel. They wrap at 10000000 so the
	 * modulo never sees an overflowed value.
	 */
	static int sndEffCnt;
	static int sndEffLastIndex;
	static int sndVocCnt;
	static int sndVocLastIndex;


	/**
	 * Creates and loads one clip per kind from 0 to _loadMax-1, with pool index equal to kind. It
	 * then gives each channel a fresh 25-slot queue and clears the delay and rotation counters.
	 */
	public static void init(int _loadMax){
		preLoadMax = _loadMax;
		soundPool = new ClbSoundClip[_loadMax];
		for(int i=0;i<preLoadMax;i++){
			soundPool[i] = new ClbSoundClip();
			soundPool[i].index = (short)i;
			soundPool[i].bLoad = 0;
			loadSoundClip(i,i);
		}

		for(int i=0;i<17;i++){
			bufferSndCnt[i] = 0;
	        bufferSndOrder[i] = 0;
	        bufferSndArr[i] = new short[25];
		}
		delaySnd_time = 0;
		sndEffCnt=0;
		sndEffLastIndex=0;
		sndVocCnt=0;
		sndVocLastIndex=0;

	}


	public static void delete(){
		releaseSoundClipAll();
		ClbSound.delete();
	}

	public static boolean loadSoundClip(int index, int kind) {
		return ClbSound.loadSoundClip(soundPool[index],kind);
	}
	public static void releaseSoundClip(int index) {
		if(!(index>=0 && index<preLoadMax))
			return;
		ClbSound.releaseSoundClip(soundPool[index]);
	}

	public static void releaseSoundClipRange(int kind_start,int kind_end) {
		for(int i=kind_start;i<=kind_end;i++)
			releaseSoundClip(i);
	}

	public static void releaseSoundClipAll() {
		for(int i=0;i<preLoadMax;i++)
			releaseSoundClip(i);
	}

	public static void stop(int channel){
		ClbSound.stop(channel);
	}
	public static void stopAllChannel(){
		for(int i=0;i<17;i++)
			ClbSound.stop(i);
	}


	public static void setMute(boolean _bMute){
		ClbSound.setMute(_bMute);
	}
	public static void setVolume(int _vol){
		ClbSound.setVolume(_vol);
	}
	public static void setVolumeBgm(int _vol){
		ClbSound.setVolumeBgm(_vol);
	}

	public static int getCurPlayingIndex(int channel){
		return ClbSound.getCurPlayingIndex(channel);
	}
	public static int getBufferSndCount(int channel){
		return bufferSndCnt[channel];
	}


	/**
	 * Skips playback while muted or at zero volume; play and SetSound make no such check.
	 */
	public static void playDirect(int kind, int _sndOrder, boolean _bLoop, int channel){
		if(ClbSound.getMute())
			return;
		if(ClbSound.getVolume() <= 0)
			return;
		ClbSound.playDirect(kind, _sndOrder, _bLoop, channel);
	}

	/**
	 * Any queued sounds on the channel are dropped before the new sound starts.
	 */
	public static void play(int kind, int _sndOrder, boolean _bLoop, int channel){
		bufferSndCnt[channel] = 0;
		if(kind<preLoadMax)
			ClbSound.play(soundPool[kind],_sndOrder, _bLoop, channel);
		else
			ClbSound.playDirect(kind,_sndOrder, _bLoop, channel);
	}


	public static void SetSound(int kind,int _order, boolean _bLoop,int  channel){
        // a buffered sequence that is still playing is not interrupted by a lower order sound
        if(ClbSound.getPlayState(channel) == 1 && bufferSndCnt[channel] > 0 && _order < bufferSndOrder[channel])
            return;
		bufferSndCnt[channel] = 0;
        if(kind<preLoadMax)
        	ClbSound.SetSound(soundPool[kind],_order, _bLoop, channel);
        else
        	ClbSound.SetSoundDirect(kind,_order, _bLoop, channel);
	}


	/**
	 * The sound fires from SoundControl after _time calls; for example, _time 3 fires on the third
	 * call.
	 */
	public static void SetSoundDelay(int kind,int _order, boolean _bLoop,int  channel, int _time){
		delaySnd_kind = kind;
		delaySnd_order = _order;
		delaySnd_loop = _bLoop;
		delaySnd_channel = channel;
		delaySnd_time = _time;
	}

	/**
	 * Effect kinds cycle over channels 0 to 9; for example, a counter of 9 becomes 10 and picks
	 * channel 0. Other kinds cycle over voice channels 10 to 15.
	 */
	public static void SetEf(int kind){
		if(kind<preLoadMax)
			SetSound(kind,0, false,sndEffLastIndex=(sndEffCnt=(sndEffCnt+1)%10000000) % 10);
		else
			 SetSound(kind,0, false, sndVocLastIndex =(sndVocCnt=(sndVocCnt+1)%10000000) % 6 + 10 );
	}
	/**
	 * The channel argument only picks the effect or voice rotation; the sound goes to the next
	 * rotated channel. A channel of 16 or more plays nothing.
	 */
	public static void SetEf(int kind, int channel){
		if(channel<10)
			SetSound(kind,0, false,sndEffLastIndex=(sndEffCnt=(sndEffCnt+1)%10000000) % 10);
		else if(channel<16)
			 SetSound(kind,0, false, sndVocLastIndex =(sndVocCnt=(sndVocCnt+1)%10000000) % 6 + 10 );
	}

	public static void setVibration(int _vib) {
		ClbSound.setVibration(_vib);
	}
	public static void VibrationSet(int _power,int _timesize) {
		ClbSound.VibrationSet(_power,_timesize);
	}
	public static int getVibration() {
		return ClbSound.getVibration();
	}
	public static float getVolume() {
		return  ClbSound.getVolume();
	}
	public static float getVolumeBgm() {
		return  ClbSound.getVolumeBgm();
	}
	public static int getSndMaxCnt_Clip() {
		return  430;
	}
	public static int getSndMaxCnt_Index() {
		return  preLoadMax;
	}
    public static void SetBufEf(int kind,int channel){

        try{
            // A queue holding more than five entries is restarted from empty instead of growing
            // further.
            if(bufferSndCnt[channel] > 5)
                    bufferSndCnt[channel] = 0;

            bufferSndArr[channel][bufferSndCnt[channel]] = (short)kind;
            bufferSndCnt[channel] = bufferSndCnt[channel] + 1;

            bufferSndOrder[channel] = 0;
        } catch (Exception e) {

        }
    }
    /**
     * Appends bufCnt kinds after the current entries; for example, a count of 4 plus 3 new entries
     * fills slots 4 to 6 and leaves a count of 7. A write past slot 24 throws and is caught, and
     * the count is then not updated.
     */
    public static void SetBufEf_array(int[] buf, int bufCnt, int channel){
        try{
			if(bufferSndCnt[channel] > 5)
			    bufferSndCnt[channel] = 0;

			for(int i = 0; i < bufCnt; i++) {
			    bufferSndArr[channel][bufferSndCnt[channel] + i] = (short)buf[i];
			}

			bufferSndCnt[channel] = bufferSndCnt[channel] +  bufCnt;
			bufferSndOrder[channel] = 0;
        } catch (Exception e ) {

        }
    }

    public static void SetBufVoice(int kind,int channel,int chara){
    }

    public static void SetBufVoice_array(int[] buf, int bufCnt ,int channel){
    }


    /**
     * Plays the head of src_ch's queue on dst_ch without looping, using the queue's order, then
     * shifts the remaining entries forward.
     */
    public static void bufferSndplay(int src_ch,int dst_ch){
    	if(bufferSndCnt[src_ch] <= 0)
            return;

	    if(bufferSndArr[src_ch][0]<preLoadMax)
			ClbSound.play(soundPool[bufferSndArr[src_ch][0]],bufferSndOrder[src_ch], false, dst_ch);
		else
	      ClbSound.playDirect(bufferSndArr[src_ch][0],bufferSndOrder[src_ch], false,  dst_ch);

		bufferSndCnt[src_ch]--;
		// shift the remaining queued sounds to the front
		if(bufferSndCnt[src_ch] > 0)
			 System.arraycopy(bufferSndArr[src_ch],  1, bufferSndArr[src_ch], 0, bufferSndCnt[src_ch]);

    }


	public static void SoundControl() {
		ClbSound.SoundControl();

		// A queue advances one sound each time its channel reports play state 0.
		// ClbSound.SoundControl runs first, so the state checked here is the current one.
		for(int i=0;i<17; i++)
         if(bufferSndCnt[i] > 0 && ClbSound.getPlayState(i) == 0) {
             bufferSndplay(i,i);
         }

		 // A delayed sound for a channel below 16 goes through the effect rotation, ignoring its
		 // stored channel, order and loop. Otherwise it is played exactly as stored.
		 if(delaySnd_time>0 && (--delaySnd_time)==0){
			if(delaySnd_channel<16) SetEf(delaySnd_kind);
			else SetSound(delaySnd_kind,delaySnd_order,delaySnd_loop,delaySnd_channel);
		}

	}

}
