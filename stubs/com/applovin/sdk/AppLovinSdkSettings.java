// Stand-in for the AppLovin MAX SDK 11.x (applovin-sdk): SDK settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean enabled) {
    }
}
