package com.ellator.game.animalgostpack.ads;

import com.ellator.game.animalgostpack.mainActivity;

/**
 * App-open ads, kept by mainActivity from onCreate. No app-open ad unit is configured among the ad
 * ids, so none is loaded or shown.
 */
public class AppOpenManager {
    public AppOpenManager(mainActivity activity) {
    }
}
