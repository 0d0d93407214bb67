// Stand-in for the AppLovin MAX SDK 11.x (applovin-sdk): error of a failed load or display.
package com.applovin.mediation;

public interface MaxError {
}
