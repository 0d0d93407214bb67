package com.ellator.game.animalgostpack.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the ad networks driven by AdControl. AdControl.adGame also keeps the rewarded-video
 * counters here (total for the ad achievements, today's count); Applet saves them as file 13.
 */
public abstract class AdsInterface {
    public boolean bLoad_adView = false;   // banner loaded
    public boolean bShowFullAd = false;    // full-screen ad on screen
    public boolean showLoad_full = false;  // show the full ad once it has loaded
    public int bRewardFullAd = 0;          // count passed to ShowFullAd, cleared when the ad closes

    private int videoRewardTotalCnt = 0;
    private int videoDayRewardCnt = 0;

    public abstract void Initialize(Activity act);
    public abstract void init();
    public abstract void OnRestoreInstanceState(Bundle savedInstanceState);
    public abstract void OnSaveInstanceState(Bundle outState);
    public abstract void OnStart();
    public abstract void OnStop();
    public abstract void OnResume();
    public abstract void OnPause();
    public abstract void OnDestroy();
    public abstract void Update();

    public abstract boolean CheckBannerVisible();
    public abstract boolean CheckFullAdVisible();
    public abstract int GetHeightBannerAd();
    public abstract void LoadBannerAd();
    public abstract void ShowBannerAd();
    public abstract void HideBannerAd();

    public abstract boolean CheckShowFullAd();
    public abstract void LoadFullAd(boolean bShowAd);
    public abstract void ShowFullAd(int count);
    public abstract void DeleteFullAd();

    public abstract void RV_Load();
    public abstract void RV_Show();
    public abstract boolean RV_CheckShow();

    public int GetVideoRewardTotalCnt() { return videoRewardTotalCnt; }
    public void SetVideoRewardTotalCnt(int cnt) { videoRewardTotalCnt = cnt; }
    public int GetVideoDayRewardCnt() { return videoDayRewardCnt; }
    public void SetVideoDayRewardCnt(int cnt) { videoDayRewardCnt = cnt; }
}
