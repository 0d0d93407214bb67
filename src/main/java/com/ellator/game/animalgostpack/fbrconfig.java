package com.ellator.game.animalgostpack;

/**
 * Remote-config values for the ads, with their local defaults. No remote-config service is part of
 * this build, so every fetch gives the defaults.
 */
public class fbrconfig {
    public static final int DEF_GOSTOP_BANNER_CNT = 1;  // banner at a go/stop turn only before the first go
    public static final int DEF_BANNER_NOT_POS = 3;     // no banner up to 3 cleared stages (as the exit full ad)
    public static final int DEF_FULL_ADS_RATE_CNT = 5;  // a full ad every 5 results (the caller keeps it in 5..7)

    private static int gostopBannerCnt = DEF_GOSTOP_BANNER_CNT;
    private static int bannerNotPos = DEF_BANNER_NOT_POS;
    private static int fullAdsRateCnt = DEF_FULL_ADS_RATE_CNT;

    public static void Initialize(mainActivity ctx, mainActivity app) {
        Fetch();
    }

    /** A new day: the values are fetched again. */
    public static void ResetDayGift() {
        Fetch();
    }

    private static void Fetch() {
        gostopBannerCnt = DEF_GOSTOP_BANNER_CNT;
        bannerNotPos = DEF_BANNER_NOT_POS;
        fullAdsRateCnt = DEF_FULL_ADS_RATE_CNT;
    }

    public static int getGOSTOP_BANNER_CNT() {
        return gostopBannerCnt;
    }

    public static int getBANNER_NOT_POS() {
        return bannerNotPos;
    }

    public static int getFULL_ADS_RATE_CNT() {
        return fullAdsRateCnt;
    }
}
