// Stand-in for Google Mobile Ads (play-services-ads): adapter status after initialization.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
