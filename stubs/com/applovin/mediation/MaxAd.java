// Stand-in for the AppLovin MAX SDK 11.x (applovin-sdk): MaxAd.
package com.applovin.mediation;

public interface MaxAd {
}
