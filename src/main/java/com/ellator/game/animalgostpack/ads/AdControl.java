package com.ellator.game.animalgostpack.ads;

import android.app.Activity;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.PixelOp;

/**
 * The game's ad service (Applet.netManager.adControl). adGame (AdMob) serves the banner, full ads,
 * rewarded videos and rewarded full ads; adMax (AppLovin MAX) serves full ads and rewarded videos
 * when AdMob has none ready. Rewarded videos are offered per kind (first argument of
 * CheckAvailRvBtn): 1 reward box button, 3 auto-play time, 4 touch-me coins.
 */
public class AdControl {
    public static boolean bSkip = false;               // skips the exit notice and exit full ad
    public static boolean APPLOVIN_DEBUGMODE = false;  // AppLovin verbose logging
    public static int BANNER_OFFSET_Y = 0;             // banner pixels not taken from the game area

    static final long RV_NEXT_TIME = 60 * 1000L;           // wait after any rewarded video
    static final long RV_KIND_NEXT_TIME = 5 * 60 * 1000L;  // wait before the same kind is offered again

    public AdsInterface adGame = new AdAdmob();
    public AdsInterface adMax = new AdApplovin();

    public int fullAdsType = 0;                        // 0: a rewarded full ad may stand in for the full ad
    public long videoRewardEnableTick = 0;             // no rewarded video before this time
    public long[] videoRewardEnableTime = new long[5]; // the same, per kind
    public int[] use_rv = {1, 3, 4};                   // the kinds offered

    private int rvKind = 0;        // kind of the last availability check
    private int rvShowKind = 0;    // kind of the video being shown
    private int fullAdReward = 0;  // reward flag of the last ShowFullAd

    public void Initialize(Activity act) {
        adGame.Initialize(act);
        adMax.Initialize(act);
    }

    /** Starts both SDKs and their first loads. */
    public void init() {
        adGame.init();
        adMax.init();
    }

    /** Once per frame: the networks count their reload delays in frames. */
    public void Update() {
        adGame.Update();
        adMax.Update();
    }

    public void OnStart() { adGame.OnStart(); adMax.OnStart(); }
    public void OnStop() { adGame.OnStop(); adMax.OnStop(); }
    public void OnResume() { adGame.OnResume(); adMax.OnResume(); }
    public void OnPause() { adGame.OnPause(); adMax.OnPause(); }
    public void OnDestroy() { adGame.OnDestroy(); adMax.OnDestroy(); }

    /** Full-screen ads run in their own activity and take the back key there. */
    public boolean onBackPressed() {
        return false;
    }

    /** Neither network has an exit-ad format; the exit confirm dialog is used. */
    public boolean CheckExitAd() {
        return false;
    }

    public void ShowExitAd() {
        ShowFullAd(1, 0, 1);
    }

    /** Notices come from the game server, which this build does not have. */
    public boolean CheckExitNoticePopup() {
        return false;
    }

    public void ShowExitNoticePopup() {
    }

    public boolean CheckNoticePopup() {
        return false;
    }

    public void ShowNoticePopup() {
    }

    /**
     * count goes to the network (ApplyFullAd follows when the ad closes); reward 1 lets a rewarded
     * full ad stand in and counts it as a watched video; exit 1 comes from the exit key, where the
     * confirm dialog waits under the ad.
     */
    public void ShowFullAd(int count, int reward, int exit) {
        // players whose purchases fall in PurchaseData's ad-free range get no full ads
        if (!Applet.purchaseData.CheckEnableFullAds())
            return;
        fullAdsType = (reward == 1) ? 0 : 1;
        fullAdReward = reward;
        if (adGame.CheckShowFullAd())
            adGame.ShowFullAd(count);
        else if (adMax.CheckShowFullAd())
            adMax.ShowFullAd(count);
    }

    public void AppExitPrepare() {
        adGame.HideBannerAd();
    }

    public void ApplyFullAd() {
        if (fullAdReward == 1) {
            fullAdReward = 0;
            AddVideoRewardCnt();
        }
    }

    public void ApplyRewardVideo() {
        long now = ClbUtil.CurrentTimeMs();
        videoRewardEnableTick = now + RV_NEXT_TIME;
        videoRewardEnableTime[rvShowKind] = now + RV_KIND_NEXT_TIME;
        AddVideoRewardCnt();
        switch (rvShowKind) {
            case 3: // one more AUTO_PLAY_AD_SEC of fast auto play
                Applet.autoPlayControl.UpgradeTime();
                Applet.autoPlayControl.StartAutoSpeed();
                Applet.SaveFile(3, 0, 0);
                break;
            case 4: // the touch-me coins are filled up
                CharacterManager.defaultHeroData.AddTouchmeCoinCnt(1000);
                Applet.SaveFile(3, 0, 0);
                break;
        }
    }

    private void AddVideoRewardCnt() {
        adGame.SetVideoRewardTotalCnt(adGame.GetVideoRewardTotalCnt() + 1);
        adGame.SetVideoDayRewardCnt(adGame.GetVideoDayRewardCnt() + 1);
        Applet.SaveFile(13, 0, 0);
        Applet.works.UpdateResult(GameWorks.WORKS_KIND_AD);
    }

    /** True when a rewarded video of this kind may be offered and one is loaded. */
    public boolean CheckAvailRvBtn(int kind, int p2, int p3) {
        rvKind = kind;
        long now = ClbUtil.CurrentTimeMs();
        if (now < videoRewardEnableTick || now < videoRewardEnableTime[kind])
            return false;
        return adGame.RV_CheckShow() || adMax.RV_CheckShow();
    }

    public void DrawRvBtn(int x, int y, int key, int param, int p5, int p6, PixelOp op) {
        Applet.DrawImageScaleByMoveTick(Applet.imgBtnReward, x, y, 0, 0, 0, 1, 1, 0, op, key, param, p5, p6);
    }

    public void ShowRewardVideo() {
        rvShowKind = rvKind;
        if (adGame.RV_CheckShow())
            adGame.RV_Show();
        else if (adMax.RV_CheckShow())
            adMax.RV_Show();
    }

    public boolean CheckBannerVisible() {
        return adGame.CheckBannerVisible();
    }

    public void HideBannerAd() {
        adGame.HideBannerAd();
    }

    public void ShowBannerAll() {
        adGame.ShowBannerAd();
    }

    /** The offerwall network is not part of this build, so there are no offers. */
    public int CheckOfferwallEnableCnt() {
        return 0;
    }

    public void ShowOfferwall() {
        Applet.AddNoticeString("지금은 참여할 수 있는 광고가 없습니다.", 4);
    }

    /** A new day: today's rewarded-video count starts again. */
    public void ResetDay() {
        adGame.SetVideoDayRewardCnt(0);
        Applet.SaveFile(13, 0, 0);
    }
}
