// Stand-in for the AppLovin MAX SDK 11.x (applovin-sdk): MaxReward.
package com.applovin.mediation;

public interface MaxReward {
}
