// Stand-in for the AppLovin MAX SDK 11.x (applovin-sdk): configuration handed to the init callback.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
