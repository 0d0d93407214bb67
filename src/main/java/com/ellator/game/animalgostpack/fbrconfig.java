package com.ellator.game.animalgostpack;

/**
 * Remote-config values for the ads, with their local defaults. No remote-config service is part of
 * this build, so every fetch gives the defaults.
 */
public class fbrconfig {
    public static void Initialize(mainActivity ctx, mainActivity app) {
    }

    /** A new day: a fetch would give the same defaults. */
    public static void ResetDayGift() {
    }

    /** Banner at a go/stop turn only before the first go. */
    public static int getGOSTOP_BANNER_CNT() {
        return 1;
    }

    /** No banner up to 3 cleared stages (as the exit full ad). */
    public static int getBANNER_NOT_POS() {
        return 3;
    }

    /** A full ad every 5 results (the caller keeps it in 5..7). */
    public static int getFULL_ADS_RATE_CNT() {
        return 5;
    }
}
