/*
 * Adapts the AppLovin MAX SDK to the game's AdsInterface, covering interstitial and rewarded ads,
 * with banner requests accepted but doing nothing. Each public call only posts a message code to
 * mUiHandler, whose handleMessage runs the matching underscore method on the handler's thread.
 * init() posts code 1, which starts the SDK, and only its completion callback creates rewardedAd
 * and interstitialAd, so earlier requests fall through null checks. Listener callbacks reload ads
 * after close or failure and pass earned rewards to Applet.netManager.adControl.
 */
package com.ellator.game.animalgostpack.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.R;

import java.util.concurrent.TimeUnit;

public class AdApplovin extends AdsInterface
{
    private static final String	LOG_TAG = "AdApplovinSource";
    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;
    /**
     * Counts consecutive load failures per ad type; a successful load resets it to 0, and each
     * failure raises it to lengthen the retry delay.
     */
    private int retry_intertitial;
    private int retry_reward;
    /**
     * Counts down by one per Update call, not per unit of time; RV_Load sets it to 1000 to hold
     * off repeated rewarded load requests from RV_CheckShow.
     */
    private int rvLoadDelayTick = 0;
    public AdApplovin( )
    {
    }

    @Override
    public void Initialize(Activity act) {

    }

    @Override
    public void init()
    {
        // Code 1 makes the handler run init_, so SDK setup happens on the handler's thread rather
        // than the caller's.
        mUiHandler.obtainMessage(1, "").sendToTarget();
    }
    @Override
    public void OnRestoreInstanceState(Bundle savedInstanceState) {

    }
    @Override
    public void OnSaveInstanceState(Bundle outState) {

    }
    @Override
    public void Update() {
        // Stops at zero so RV_CheckShow's <= 0 test stays true until the next RV_Load.
        if(rvLoadDelayTick>0)
            rvLoadDelayTick--;
    }
    @Override
    public void OnStart() {

    }

    @Override
    public void OnResume() {
    }

    @Override
    public void OnPause() {

    }

    @Override
    public void OnStop() {

    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void LoadBannerAd() {
        mUiHandler.obtainMessage(100, "").sendToTarget();
    }

    @Override
    public void ShowBannerAd() {
        mUiHandler.obtainMessage(101, "").sendToTarget();
    }

    @Override
    public void HideBannerAd() {
        mUiHandler.obtainMessage(102, "").sendToTarget();
    }

    @Override
    public boolean CheckBannerVisible() {
        // Banner state is fixed: never visible, and its height is reported as 0.
        return false;
    }

    @Override
    public int GetHeightBannerAd() {
        return 0;
    }

    @Override
    public boolean CheckFullAdVisible() {
        return bShowFullAd;
    }

    @Override
    public boolean CheckShowFullAd() {
        // Doubles as a poll: a ready ad returns true, otherwise it requests a load and returns
        // false; any exception is swallowed and also yields false.
        try {
            if(interstitialAd!=null&&interstitialAd.isReady()){
                return true;
            }
            LoadFullAd(false);
        } catch (Exception e) {
            e.toString();
        }
        return false;
    }

    @Override
    public void LoadFullAd(boolean bShow) {
        mUiHandler.obtainMessage(200, "").sendToTarget();
        showLoad_full = bShow;
    }

    @Override
    public void ShowFullAd(int rewardFullAd) {
        // Stored before the show message is posted so onAdHidden can read it; a value above 0
        // credits ApplyFullAd once the ad closes.
        bRewardFullAd = rewardFullAd;
        mUiHandler.obtainMessage(201, "").sendToTarget();
    }

    @Override
    public void DeleteFullAd() {
        mUiHandler.obtainMessage(202, "").sendToTarget();
    }

    @Override
    public void RV_Load() {
        mUiHandler.obtainMessage(300, "").sendToTarget();
        // Example: after this call, RV_CheckShow will not post another load until Update has run
        // 1000 times.
        rvLoadDelayTick = 1000;
    }

    @Override
    public void RV_Show() {
        mUiHandler.obtainMessage(301, "").sendToTarget();
    }
    @Override
    public boolean RV_CheckShow() {
        if(rewardedAd!=null && rewardedAd.isReady()){
            return true;
        }

        // Only re-requests when the cooldown from the last RV_Load has run out, so frequent
        // polling does not flood the SDK with load calls.
        if(rvLoadDelayTick<=0){
            RV_Load();
        }
        return false;
    }
    private void init_(){
        try{
            // Verbose SDK logging is turned on only when the debug flag is set.
            if (AdControl.APPLOVIN_DEBUGMODE) {
                AppLovinSdk.getInstance(Applet.mainApp).getSettings().setVerboseLogging(true);
            }
            AppLovinSdk.getInstance(Applet.mainApp).setMediationProvider("max");
            // Ad objects are built inside this callback, so they stay null until the SDK reports
            // it is ready.
            AppLovinSdk.initializeSdk(Applet.mainApp, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    InitRewardVideo();
                    InitInterstitial();
                    InitBanner();
                }
            });
        }catch(Exception err){
            err.toString();
        }
    }

    private void InitRewardVideo(){
        rewardedAd = MaxRewardedAd.getInstance(Applet.mainApp.getString(R.string.applovin_id_reward), Applet.mainApp);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad)
            {

                retry_reward = 0;

            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Retry with exponential backoff, capped at 64 seconds
                retry_reward++;
                // Delay is 2^min(6, failures) seconds: 1 failure gives 2000 ms, 3 gives 8000 ms,
                // and 6 or more stay at 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retry_reward ) ) );

                // Handler() with no arguments binds to the Looper of the thread running this
                // callback, and the retry runs there.
                new Handler().postDelayed( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        rewardedAd.loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) { }
            @Override
            public void onAdClicked(final MaxAd ad) { }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Reloads once the ad is closed so the next rewarded show has an ad ready.
                rewardedAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                rewardedAd.loadAd();
            }
            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) { Applet.netManager.adControl.ApplyRewardVideo(); }
            @Override
            public void onRewardedVideoStarted(final MaxAd ad) { }
            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) { }
        });

        // The first rewarded load goes through code 300 after 5000 ms and does not set
        // rvLoadDelayTick.
        mUiHandler.sendEmptyMessageDelayed(300, 5000);
    }

    private void InitInterstitial(){
        interstitialAd = new MaxInterstitialAd(Applet.mainApp.getString(R.string.applovin_id_insert), Applet.mainApp);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd)
            {

                retry_intertitial = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Retry with exponential backoff, capped at 64 seconds
                retry_intertitial++;
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retry_intertitial ) ) );

                new Handler().postDelayed( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        interstitialAd.loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
            {
                // Clears the pending full-ad reward so an ad that failed to display never credits
                // ApplyFullAd.
                bShowFullAd = false;
                bRewardFullAd = 0;
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) { }

            @Override
            public void onAdClicked(final MaxAd maxAd) { }

            @Override
            public void onAdHidden(final MaxAd maxAd)
            {
                // bRewardFullAd is zeroed before ApplyFullAd is called, so one show credits at
                // most once; a fresh load is requested first for the next show.
                bShowFullAd = false;
                LoadFullAd(false);
                if (bRewardFullAd > 0) {
                    bRewardFullAd = 0;
                    Applet.netManager.adControl.ApplyFullAd();
                }
            }
        });

        // Requests the first interstitial right after the listener is attached, so no load event
        // is missed.
        LoadFullAd(false);
    }

    private void InitBanner(){
    }

    private void LoadBannerAd_(){
    }
    private void ShowBannerAd_(){
    }

    private void HideBannerAd_(){
    }

    private void LoadFullAd_() {
        try {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void ShowFullAd_(){
        // bShowFullAd is set only when showAd is actually called; if no ad is ready, a load is
        // posted with bShow true instead.
        if(interstitialAd!=null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            bShowFullAd = true;
        } else {
            LoadFullAd(true);
        }
    }

    private void DeleteFullAd_(){

    }

    private void RV_Load_(){
        // The null check covers calls that arrive before the SDK callback has created the rewarded
        // ad.
        if(rewardedAd!=null){
            rewardedAd.loadAd();
        }
    }

    private void RV_Show_(){
        // If nothing is ready, the request is dropped; callers are expected to check RV_CheckShow
        // first.
        if(rewardedAd!=null && rewardedAd.isReady()){
            rewardedAd.showAd();
        }
    }
    // Dispatches ad requests by message code onto the handler's thread
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes are grouped by ad type: 1 is setup, the 100s are banner, the 200s interstitial
            // and the 300s rewarded; code 2 and any other value do nothing.
            if (msg.what == 1) {
                init_();
            } else if (msg.what == 2) {

            } else if (msg.what == 100) {
                LoadBannerAd_();
            } else if (msg.what == 101) {
                ShowBannerAd_();
            } else if (msg.what == 102) {
                HideBannerAd_();
            } else if (msg.what == 200) {
                LoadFullAd_();
            } else if (msg.what == 201) {
                ShowFullAd_();
            } else if (msg.what == 202) {
                DeleteFullAd_();
            } else if (msg.what == 300) {
                RV_Load_();
            } else if (msg.what == 301) {
                RV_Show_();
            }
        }
    };
}
