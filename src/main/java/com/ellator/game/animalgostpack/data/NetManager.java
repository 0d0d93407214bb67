package com.ellator.game.animalgostpack.data;

import android.content.SharedPreferences;
import android.util.Log;

import com.ellator.game.animalgostpack.ads.AdControl;
import com.ellator.game.animalgostpack.mainActivity;

/**
 * Network-side services (Applet.netManager): the ad service, the message poll and the push option.
 * This build has no game server; push tokens come from Firebase Messaging.
 */
public class NetManager {
    private static final String TAG = "NetManager";

    public AdControl adControl = new AdControl();
    public NetData netData = new NetData();

    private SharedPreferences sp;
    private byte pushRecieve = 0;

    public void CreateInitialize(mainActivity act) {
        sp = act.getSharedPreferences("netManager", 0);
        pushRecieve = (byte) sp.getInt("push", 0);
        adControl.Initialize(act);
    }

    /** Logo screen: the ad SDKs start loading. */
    public void InitStart() {
        adControl.init();
    }

    /** Logo screen: the message poll would start here (see NetData). */
    public void InitStart_2() {
    }

    public void OnStart() {
        adControl.OnStart();
    }

    public void OnResume() {
        adControl.OnResume();
    }

    public void OnPause() {
        adControl.OnPause();
    }

    public void OnStop() {
        adControl.OnStop();
    }

    public void OnDestroy() {
        adControl.OnDestroy();
    }

    /** The push token is in mainActivity.gcmId; without a game server there is nowhere to register it. */
    public void GcmRecieved() {
        Log.d(TAG, "push token received");
    }

    /** Push option as the option buttons show it (1 on, 0 off); SetPushRecieve takes the refusal (1 off). */
    public byte GetPushRecieve() {
        return (byte) (pushRecieve == 0 ? 1 : 0);
    }

    public void SetPushRecieve(byte value) {
        pushRecieve = value;
        if (sp != null)
            sp.edit().putInt("push", value).apply();
    }
}
