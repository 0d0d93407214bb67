/*
 * Runs the game's Google Mobile Ads integration for four formats: an anchored adaptive banner,
 * interstitials, rewarded videos and rewarded interstitials. Public methods post integer codes to
 * mUiHandler, and its handleMessage dispatches them to the private underscore methods that build
 * requests, show ads and touch views. Each format loads through a waterfall of ad unit IDs read
 * from string resources and indexed by its load_order counter. A missing or short ID, or a failed
 * load, bumps the counter and reposts the load 200 ms later, while a public load call restarts at
 * index 0. Dismissal callbacks clear the stored ad and start the next load, and earned rewards are
 * reported to Applet.netManager.adControl.
 */
package com.ellator.game.animalgostpack.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.R;
import com.ellator.game.animalgostpack.mainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Keeps at most one loaded ad per full-screen format in a field, where null means nothing is ready
 * to show; the Check methods read these fields to tell callers whether a show can succeed. The
 * flags bLoad_adView, bShowFullAd, bRewardFullAd and showLoad_full are inherited from
 * AdsInterface.
 */
public class AdAdmob extends AdsInterface {
    private static final String LOG_TAG = "AdAdmobListener";

    /**
     * Bottom-gravity container added once to mainActivity.gameView in init_; when the banner's ad
     * unit ID changes, the banner view is swapped inside it, so the container keeps its place in
     * the game view.
     */
    private RelativeLayout bannerLayout = null;
    private AdView adView = null; // banner
    /**
     * Built on the first banner load and reused for every later banner request, including retries
     * with other ad unit IDs.
     */
    private AdRequest adRequest_banner = null;

    /**
     * Set by a load callback and cleared on dismissal, on a failed show or by DeleteFullAd_.
     */
    private InterstitialAd interstitialAd = null; // full ad
    private RewardedAd rewardAd = null; // reward video
    private RewardedInterstitialAd rewardedInterstitialAd = null; // reward intertitial

    /**
     * Throttle for RV_CheckShow: RV_Load sets it to 5000 and each Update call lowers it by one, so
     * a check that finds no rewarded video only reloads once it has counted down to 0.
     */
    private int rvLoadDelayTick = 0;
    private int intertitialLoadDelayTick = 0;
    private int rewardIntertitialLoadDelayTick = 0;

    /**
     * Read in ShowRewardFullAd_ to pick which adControl reward a rewarded interstitial grants; it
     * is not reset after a show, so the next show keeps the last value.
     */
    private int rewardFullType = 0; // 0: ad intertitial reward, 1: rv reward

    /**
     * Current index into each format's ID waterfall: banner uses 0 to 11, interstitial and
     * rewarded video 0 to 12, rewarded interstitial 0 to 9. An index past the last entry makes the
     * load method return without a request, which ends the retry chain until a public load call
     * resets it to 0.
     */
    public int load_order_banner = 0;
    public int load_order_reward = 0;
    public int load_order_intertitial = 0;
    public int load_order_rewardintertitial = 0;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * object, so every underscore method runs on that thread, one message at a time in posting
     * order; the view calls below need that thread to be the UI thread. Codes group by format: 1xx
     * banner, 2xx interstitial, 300 and 301 rewarded video, 400 and 401 rewarded interstitial.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only msg.what is read; the empty-string obj sent with each message is ignored, and
            // unknown codes fall through without effect.
            switch (msg.what)
            {
                case 1:
                {
                    init_();
                    break;
                }
                // Redraw request for a banner that is already shown: invalidating and reasserting
                // VISIBLE makes the view draw freshly loaded content, while a hidden banner is
                // left alone.
                case 2:
                {
                    if (adView != null)
                    {
                        if (adView.getVisibility() == View.VISIBLE)
                        {
                            adView.invalidate();
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                case 100: {
                    LoadBannerAd_();
                    break;
                }
                case 101: {
                    ShowBannerAd_();
                    break;
                }
                case 102: {
                    HideBannerAd_();
                    break;
                }
                case 200: {
                    LoadFullAd_();
                    break;
                }
                case 201: {
                    ShowFullAd_();
                    break;
                }
                case 202: {
                    DeleteFullAd_();
                    break;
                }
                case 300: {
                    RV_Load_();
                    break;
                }
                case 301: {
                    RV_Show_();
                    break;
                }
                case 400: {
                    LoadRewardFullAd_();
                    break;
                }
                case 401: {
                    ShowRewardFullAd_();
                    break;
                }
            }
        }
    };

    /**
     * Runs once per init call: starts the Mobile Ads SDK with an empty completion listener, then
     * creates and attaches the banner and starts loading all four formats. An exception anywhere
     * skips the rest of the setup, including the full-screen loads at the end.
     */
    private void init_()
    {
        try {
            MobileAds.initialize(Applet.mainApp, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            adView = new AdView(Applet.mainApp);
            if (adView != null)
            {
                // The first banner request goes out before the view is attached and before its
                // listener is set, using load_order_banner as it currently stands.
                LoadBannerAd_();
                bannerLayout = new RelativeLayout(Applet.mainApp);
                bannerLayout.setGravity(Gravity.BOTTOM);

                RelativeLayout.LayoutParams params_banner = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params_banner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params_banner.addRule(RelativeLayout.CENTER_HORIZONTAL);

                bannerLayout.addView(adView);
                // The container is laid out to fill the game view, and its bottom gravity places
                // the banner at the bottom edge.
                mainActivity.gameView.addView(bannerLayout, params_banner);
                // Posted rather than run directly, so the banner is hidden only after this message
                // finishes; it stays hidden until ShowBannerAd.
                HideBannerAd();
                // The callbacks read the adView field, not a captured view, so after LoadBannerAd_
                // swaps in a new view and copies this listener onto it, they act on the new view.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        bLoad_adView = true;
                        if (adView.getVisibility() == View.VISIBLE)
                        {
                            adView.invalidate();
                            adView.setVisibility(View.VISIBLE);
                            // Repeats the same refresh through message 2 on a later handler pass.
                            mUiHandler.obtainMessage(2, "").sendToTarget();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        bLoad_adView = false;
                        // While bLoad_adView is false, CheckBannerVisible and GetHeightBannerAd
                        // report no banner as the waterfall moves on to the next ID.
                        Next_LoadBannerAd_();
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }
                });
            }

            // LoadFullAd and LoadRewardFullAd post at once and restart their waterfalls at index
            // 0; RV_Load posts with a 1000 ms delay.
            LoadFullAd(false);
            LoadRewardFullAd();
            RV_Load();
        }
        catch (Exception ex)
        {
            ex.toString();
        }
    }

    /**
     * Sizes the banner for the full screen width in density-independent pixels: for example 1080
     * pixels at density 3.0 gives 360, and the SDK returns the anchored adaptive banner size for
     * that width in the current orientation.
     */
    private AdSize GetAdSize()
    {
        Display display = Applet.mainApp.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 1080 pixels at density 2.625 gives 411, not 411.4.
        int adWidth = (int) (widthPixels / density);

        AdSize nAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Applet.mainApp, adWidth);
        return nAdSize;
    }

    /**
     * Picks the banner ID for load_order_banner, prepares the view and requests an ad whose result
     * arrives in the listener set in init_. Does nothing when adView is null, and an index past 11
     * returns without a request.
     */
    private void LoadBannerAd_() {
        try {
            if (adView == null)
                return;
            String str_id = "";
            if (load_order_banner == 0)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_high);
            else if (load_order_banner == 1)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_second_high);
            else if (load_order_banner == 2)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_3_high);
            else if (load_order_banner == 3)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_4_high);
            else if (load_order_banner == 4)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_is_high_1);
            else if (load_order_banner == 5)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_is_high_2);
            else if (load_order_banner == 6)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_middle);
            else if (load_order_banner == 7)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_second_middle);
            else if (load_order_banner == 8)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_3_middle);
            else if (load_order_banner == 9)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_4_middle);
            else if (load_order_banner == 10)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_all);
            else if (load_order_banner == 11)
                str_id = Applet.mainApp.getString(R.string.admob_id_banner_second_all);
            else
                return;

            // An ID shorter than five characters counts as absent and is skipped at once, so a
            // blank resource slot only costs the 200 ms repost.
            if (str_id == null || str_id.length() < 5)
            {
                Next_LoadBannerAd_();
                return;
            }
            // A view with no ad unit ID gets str_id directly. A view holding a different ID is
            // replaced only when bannerLayout exists; otherwise it keeps its old ID, setAdUnitId
            // is skipped and the request goes out under the old ID.
            String cur_id = adView.getAdUnitId();
            if (cur_id != null && cur_id.length() > 0 && !cur_id.equals(str_id) && bannerLayout != null)
            {
                // The ad unit id can be set only once per view, so another id needs a new view.
                AdView oldView = adView;
                // The replacement copies the listener and current visibility, so a shown banner
                // stays shown and load callbacks keep working; it is appended to bannerLayout
                // after the old view is removed.
                adView = new AdView(Applet.mainApp);
                adView.setAdListener(oldView.getAdListener());
                adView.setVisibility(oldView.getVisibility());
                bannerLayout.removeView(oldView);
                bannerLayout.addView(adView);
                oldView.destroy();
                // Cleared so the new, empty view receives str_id in the next step.
                cur_id = null;
            }
            if (cur_id == null || cur_id.length() == 0)
                adView.setAdUnitId(str_id);
            if (adRequest_banner == null)
                adRequest_banner = new AdRequest.Builder().build();

            AdSize nAdSize = GetAdSize();
            // A failure to set the size is ignored so the request still goes out with whatever
            // size the view already has.
            try {
                adView.setAdSize(nAdSize);
            }
            catch (Exception ex){}
            adView.loadAd(adRequest_banner);
        }
        catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Advances the banner waterfall and retries through message 100 after 200 ms; the index check
     * in LoadBannerAd_ stops the chain once it passes 11.
     */
    private void Next_LoadBannerAd_()
    {
        load_order_banner++;
        mUiHandler.sendEmptyMessageDelayed(100, 200);
    }

    /**
     * Before any successful banner load, this restarts the waterfall at index 0 through
     * LoadBannerAd and leaves visibility unchanged; onAdLoaded does not make a hidden view
     * visible, so only a later ShowBannerAd after a load shows the banner.
     */
    private void ShowBannerAd_() {
        try {
            if (adView == null)
                return;
            if (!bLoad_adView)
            {
                LoadBannerAd();
            }
            else {
                adView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the banner takes no layout space and GetHeightBannerAd
     * returns 0.
     */
    private void HideBannerAd_() {
        try {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }
        catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Picks the interstitial ID for load_order_intertitial (0 to 12) and requests it with a fresh
     * AdRequest. On success the ad is stored with its full-screen callbacks; on failure the
     * reference is cleared and the next ID is tried.
     */
    private void LoadFullAd_() {
        try {
            String str_id = "";
            if (load_order_intertitial == 0)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_high);
            else if (load_order_intertitial == 1)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_second_high);
            else if (load_order_intertitial == 2)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_3_high);
            else if (load_order_intertitial == 3)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_4_high);
            else if (load_order_intertitial == 4)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_is_high_1);
            else if (load_order_intertitial == 5)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_is_high_2);
            else if (load_order_intertitial == 6)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_max_high);
            else if (load_order_intertitial == 7)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_middle);
            else if (load_order_intertitial == 8)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_second_middle);
            else if (load_order_intertitial == 9)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_3_middle);
            else if (load_order_intertitial == 10)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_4_middle);
            else if (load_order_intertitial == 11)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_all);
            else if (load_order_intertitial == 12)
                str_id = Applet.mainApp.getString(R.string.admob_id_insert_second_all);
            else
                return;

            if (str_id == null || str_id.length() < 5)
            {
                Next_LoadFullAd_();
                return;
            }
            InterstitialAd.load(Applet.mainApp, str_id, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd nInterstitialAd) {
                            Log.i(LOG_TAG, "onAdLoaded InterstitialAd");
                            // A successful load replaces whatever interstitial was stored, and the
                            // callbacks are attached before it can be shown.
                            interstitialAd = nInterstitialAd;
                            if (interstitialAd != null)
                            {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        // Dismissal clears the ad and the showing flag and loads
                                        // the next interstitial from index 0, then grants the
                                        // reward requested through ShowFullAd with a positive
                                        // count; resetting bRewardFullAd makes that a single grant
                                        // per request.
                                        interstitialAd = null;
                                        bShowFullAd = false;
                                        LoadFullAd(false);
                                        if (bRewardFullAd > 0) {
                                            bRewardFullAd = 0;
                                            Applet.netManager.adControl.ApplyFullAd();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");

                                        // The reference and the show flag are cleared here. A new
                                        // interstitial is loaded on the next LoadFullAd call, for
                                        // example from CheckShowFullAd.
                                        interstitialAd = null;
                                        bShowFullAd = false;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                            else {
                                // A null ad is handled like a failed load.
                                Next_LoadFullAd_();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            if (loadAdError != null)
                                Log.i(LOG_TAG, loadAdError.getMessage());
                            interstitialAd = null;
                            Next_LoadFullAd_();
                        }
                    });

        }
        catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Advances the interstitial waterfall and retries through message 200 after 200 ms; an index
     * past 12 ends the chain.
     */
    private void Next_LoadFullAd_()
    {
        load_order_intertitial++;
        mUiHandler.sendEmptyMessageDelayed(200, 200);
    }

    /**
     * Chooses the ad for a full-screen request. With adControl.fullAdsType 0, a ready rewarded
     * interstitial wins; otherwise, and for any other fullAdsType, a ready interstitial is shown
     * and bShowFullAd set. With neither ready nothing is shown, and an interstitial load restarts
     * with true stored in showLoad_full.
     */
    private void ShowFullAd_()
    {
        if (Applet.netManager.adControl.fullAdsType == 0) {
            if (rewardedInterstitialAd != null) {
                // Type 0 sends the rewarded interstitial's reward to ApplyFullAd. This path leaves
                // bShowFullAd unset, so CheckFullAdVisible stays false while that ad is up.
                rewardFullType = 0;
                ShowRewardFullAd_();
            } else {
                if (interstitialAd != null) {
                    interstitialAd.show(Applet.mainApp);
                    bShowFullAd = true;
                } else {
                    LoadFullAd(true);
                }
            }
        }
        else {
            if (interstitialAd != null) {
                interstitialAd.show(Applet.mainApp);
                bShowFullAd = true;
            } else {
                LoadFullAd(true);
            }
        }
    }

    /**
     * Drops a stored interstitial without showing it and starts no reload; with none stored,
     * bShowFullAd is left as it is.
     */
    private void DeleteFullAd_()
    {
        if (interstitialAd != null)
        {
            interstitialAd = null;
            bShowFullAd = false;
        }
    }

    /**
     * Picks the rewarded-video ID for load_order_reward (0 to 12) and requests it; success stores
     * the ad with its callbacks, and failure or a null ad moves to the next ID.
     */
    private void RV_Load_() {
        try {
            String str_id = "";
            if (load_order_reward == 0)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_high);
            else if (load_order_reward == 1)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_second_high);
            else if (load_order_reward == 2)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_3_high);
            else if (load_order_reward == 3)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_4_high);
            else if (load_order_reward == 4)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_is_high_1);
            else if (load_order_reward == 5)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_is_high_2);
            else if (load_order_reward == 6)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_max_high);
            else if (load_order_reward == 7)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_middle);
            else if (load_order_reward == 8)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_second_middle);
            else if (load_order_reward == 9)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_3_middle);
            else if (load_order_reward == 10)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_3_middle);
            else if (load_order_reward == 11)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_all);
            else if (load_order_reward == 12)
                str_id = Applet.mainApp.getString(R.string.admob_id_reward_second_all);
            else
                return;

            if (str_id == null || str_id.length() < 5)
            {
                Next_RV_Load_();
                return;
            }
            RewardedAd.load(Applet.mainApp, str_id,
                    new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd nRewardAd) {
                    super.onAdLoaded(nRewardAd);

                    Log.i(LOG_TAG, "onAdLoaded RewardedAd");
                    rewardAd = nRewardAd;
                    if (rewardAd != null) {
                        rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // Dismissal, not the reward, triggers the reload: RV_Load restarts
                                // the waterfall at index 0 after 1000 ms and resets the
                                // rvLoadDelayTick throttle.
                                rewardAd = null;
                                RV_Load();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");

                                // No reload here; the next rewarded video is requested by a later
                                // RV_Load, called directly or from RV_CheckShow once
                                // rvLoadDelayTick reaches 0.
                                rewardAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                    else {
                        Next_RV_Load_();
                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    super.onAdFailedToLoad(loadAdError);
                    if (loadAdError != null)
                        Log.i(LOG_TAG, loadAdError.getMessage());
                    rewardAd = null;
                    Next_RV_Load_();
                }
            });
        }
        catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Advances the rewarded-video waterfall and retries through message 300 after 200 ms; an index
     * past 12 ends the chain.
     */
    private void Next_RV_Load_()
    {
        load_order_reward++;
        mUiHandler.sendEmptyMessageDelayed(300, 200);
    }

    /**
     * Shows the loaded rewarded video; ApplyRewardVideo is called only from onUserEarnedReward
     * with a positive amount, so a show without an earned reward grants nothing. Without a video,
     * falls back to a ready rewarded interstitial; with neither, the call does nothing and starts
     * no load.
     */
    private void RV_Show_()
    {
        if (rewardAd != null) {
            rewardAd.show(Applet.mainApp, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    int rewardAmount = rewardItem.getAmount();
                    if (rewardAmount > 0) {
                        Applet.netManager.adControl.ApplyRewardVideo();
                    }
                }
            });
        }
        else {
            if (rewardedInterstitialAd != null)
            {
                // Type 1 makes ShowRewardFullAd_ grant this fallback's reward through
                // ApplyRewardVideo, as the rewarded video would.
                rewardFullType = 1;
                ShowRewardFullAd_();
            }
        }
    }

    /**
     * Picks the rewarded-interstitial ID for load_order_rewardintertitial (0 to 9) and requests
     * it; success stores the ad with its callbacks, and failure or a null ad moves to the next ID.
     */
    private void LoadRewardFullAd_() {
        String str_id = "";
        if (load_order_rewardintertitial == 0)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_high);
        else if (load_order_rewardintertitial == 1)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_second_high);
        else if (load_order_rewardintertitial == 2)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_3_high);
        else if (load_order_rewardintertitial == 3)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_4_high);
        else if (load_order_rewardintertitial == 4)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_middle);
        else if (load_order_rewardintertitial == 5)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_second_middle);
        else if (load_order_rewardintertitial == 6)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_3_middle);
        else if (load_order_rewardintertitial == 7)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_4_middle);
        else if (load_order_rewardintertitial == 8)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_all);
        else if (load_order_rewardintertitial == 9)
            str_id = Applet.mainApp.getString(R.string.admob_id_reward_insert_second_all);
        else
            return;

        if (str_id == null || str_id.length() < 5)
        {
            Next_LoadRewardFullAd_();
            return;
        }
        RewardedInterstitialAd.load(Applet.mainApp, str_id,
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                rewardedInterstitialAd = ad;
                if (rewardedInterstitialAd != null)
                {
                    rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.i(LOG_TAG, "onAdDismissedFullScreenContent");
                            // Dismissal clears the ad and restarts the waterfall at index 0. A
                            // failed show only clears it; the next load then comes from
                            // CheckShowFullAd with fullAdsType 0 or another LoadRewardFullAd call.
                            rewardedInterstitialAd = null;
                            LoadRewardFullAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.i(LOG_TAG, "onAdFailedToShowFullScreenContent");

                            rewardedInterstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.i(LOG_TAG, "onAdShowedFullScreenContent");
                        }
                    });
                } else {
                    Next_LoadRewardFullAd_();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                if (loadAdError != null)
                    Log.i(LOG_TAG, loadAdError.getMessage());
                rewardedInterstitialAd = null;
                Next_LoadRewardFullAd_();
            }
        });
    }

    /**
     * Advances the rewarded-interstitial waterfall and retries through message 400 after 200 ms;
     * an index past 9 ends the chain.
     */
    private void Next_LoadRewardFullAd_()
    {
        load_order_rewardintertitial++;
        mUiHandler.sendEmptyMessageDelayed(400, 200);
    }

    /**
     * Shows the loaded rewarded interstitial, or does nothing without one. A positive reward goes
     * to ApplyRewardVideo when rewardFullType is 1, as set by RV_Show_, and to ApplyFullAd for any
     * other value, as set by ShowFullAd_. This path touches neither bShowFullAd nor bRewardFullAd.
     */
    private void ShowRewardFullAd_() {
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(Applet.mainApp, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    int rewardAmount = rewardItem.getAmount();

                    if (rewardAmount > 0) {
                        if (rewardFullType == 1) {
                            Applet.netManager.adControl.ApplyRewardVideo();
                        } else {
                            Applet.netManager.adControl.ApplyFullAd();
                        }
                    }

                }
            });
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    public void LoadRewardFullAd() {
        // The message is posted before the index is reset, but the handler reads
        // load_order_rewardintertitial only when it runs message 400, so a call on the handler's
        // own thread has the reset in place before the ID is chosen.
        mUiHandler.obtainMessage(400, "").sendToTarget();
        rewardIntertitialLoadDelayTick = 500;
        load_order_rewardintertitial = 0;
    }

    /**
     * Leaves rewardFullType as the last show set it, 0 before any show, so the reward target
     * follows that value.
     */
    public void ShowRewardFullAd() {
        mUiHandler.obtainMessage(401, "").sendToTarget();
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void Initialize(Activity act) {

    }

    /**
     * Setup runs on the handler thread through message 1 whatever thread calls this; Initialize is
     * empty, so this call is what starts the ads.
     */
    @Override
    public void init() {
        mUiHandler.obtainMessage(1, "").sendToTarget();
    }

    @Override
    public void OnRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void OnSaveInstanceState(Bundle outState) {

    }

    @Override
    public void OnStart() {

    }

    @Override
    public void OnStop() {

    }

    /**
     * Each call counts every throttle down by one and stops at 0, so none goes negative;
     * rvLoadDelayTick reaches 0 after 5000 calls following RV_Load.
     */
    @Override
    public void Update() {
        if (rvLoadDelayTick > 0)
            rvLoadDelayTick--;
        if (intertitialLoadDelayTick > 0)
            intertitialLoadDelayTick--;
        if (rewardIntertitialLoadDelayTick > 0)
            rewardIntertitialLoadDelayTick--;
    }

    /**
     * Reports a banner only after a successful load and while the view is VISIBLE; HideBannerAd
     * makes this false by setting GONE.
     */
    @Override
    public boolean CheckBannerVisible() {
        if (!bLoad_adView)
            return false;
        return (adView.getVisibility() == View.VISIBLE);
    }

    /**
     * bShowFullAd is set when an interstitial is shown and cleared on its dismissal, a failed show
     * or DeleteFullAd_.
     */
    @Override
    public boolean CheckFullAdVisible() {
        return bShowFullAd;
    }

    /**
     * Returns the shown banner's height scaled to game coordinates, or 0 when no view exists, no
     * banner has loaded or the view is not visible.
     */
    @Override
    public int GetHeightBannerAd() {
        if (adView != null)
        {
            if (!bLoad_adView)
                return 0;
            if (adView.getVisibility() != View.VISIBLE)
                return 0;
            // Example: if the view height minus AdControl.BANNER_OFFSET_Y is 100 and
            // screen_ratio_y is 0.5, the result is 50; a result of 1 or less falls back to 120
            // scaled, which is 60 at the same ratio.
            int h = (int) (adView.getHeight() - AdControl.BANNER_OFFSET_Y);
            int h_ = (int) ((h*Applet.screen_ratio_y));
            if (h_ <= 1)
                h_ = (int) (120 * Applet.screen_ratio_y);
            return h_;
        }
        return 0;
    }

    /**
     * Restarts the banner waterfall at index 0; the request itself is made by LoadBannerAd_ when
     * the handler runs message 100.
     */
    @Override
    public void LoadBannerAd() {
        mUiHandler.obtainMessage(100, "").sendToTarget();
        intertitialLoadDelayTick = 500;
        load_order_banner = 0;
    }

    @Override
    public void ShowBannerAd() {
        mUiHandler.obtainMessage(101, "").sendToTarget();
    }

    @Override
    public void HideBannerAd() {
        mUiHandler.obtainMessage(102, "").sendToTarget();
    }

    /**
     * Reports whether a full-screen ad is ready for ShowFullAd and starts loads for what is
     * missing. With fullAdsType 0, a ready rewarded interstitial answers true; otherwise its
     * waterfall restarts and a ready interstitial answers true, or an interstitial load starts.
     * Other types look only at the interstitial. Each call that finds an ad missing posts a new
     * load and sets that index back to 0.
     */
    @Override
    public boolean CheckShowFullAd() {
        try {
            if (Applet.netManager.adControl.fullAdsType == 0) {
                if (rewardedInterstitialAd != null) {
                    return true;
                } else {
                    LoadRewardFullAd();
                    if (interstitialAd != null) {
                        return true;
                    } else {
                        LoadFullAd(false);
                    }
                }
            } else {
                if (interstitialAd != null) {
                    return true;
                } else {
                    LoadFullAd(false);
                }
            }
        }
        catch (Exception ex) {
            ex.toString();
        }
        // Also returned when any step throws.
        return false;
    }

    @Override
    public void LoadFullAd(boolean bShowAd) {
        mUiHandler.obtainMessage(200, "").sendToTarget();
        // Stored for the inherited showLoad_full flag; the load request itself is the same for
        // true and false.
        showLoad_full = bShowAd;
        load_order_intertitial = 0;
    }

    /**
     * The count is kept in bRewardFullAd; a positive count makes the interstitial's dismissal
     * callback call ApplyFullAd once and reset it to 0. When a rewarded interstitial is shown
     * instead, the reward comes from its own callback and the count is left unchanged.
     */
    @Override
    public void ShowFullAd(int count) {
        bRewardFullAd = count;
        mUiHandler.obtainMessage(201, "").sendToTarget();
    }

    @Override
    public void DeleteFullAd() {
        mUiHandler.obtainMessage(202, "").sendToTarget();
    }
    /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void RV_Load() {
        // The 1000 ms delay means the index reset below is in place before message 300 runs;
        // rvLoadDelayTick holds off the next RV_CheckShow reload for 5000 Update calls.
        mUiHandler.sendEmptyMessageDelayed(300, 1000);
        rvLoadDelayTick = 5000;
        load_order_reward = 0;
    }

    @Override
    public void RV_Show() {
        mUiHandler.obtainMessage(301, "").sendToTarget();
    }

    /**
     * True when a rewarded video or, as RV_Show's fallback, a rewarded interstitial is loaded. A
     * missing video triggers RV_Load only once rvLoadDelayTick has counted to 0, which spaces
     * reloads at least 5000 Update calls apart.
     */
    @Override
    public boolean RV_CheckShow() {
        if (rewardAd != null)
            return true;
        else {
            if (rvLoadDelayTick <= 0)
                RV_Load();
            return rewardedInterstitialAd != null;
        }
    }

    @Override
    public void OnResume() {
        // Forwards the activity's resume to the banner view so it continues its work after
        // OnPause.
        if (adView != null)
        {
            adView.resume();
        }
    }

    @Override
    public void OnPause() {
        // Pauses the banner view while the activity is paused.
        if (adView != null)
        {
            adView.pause();
        }
    }

    @Override
    public void OnDestroy() {
        // The view is destroyed but the reference is kept, so later calls still see a non-null
        // adView.
        if (adView != null)
            adView.destroy();
    }

    /**
     * Maps four AdRequest error codes to short labels; any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
