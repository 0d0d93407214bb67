// Stand-in for Google Play services (play-services-base): the API client that sign-in connects.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public abstract boolean isConnected();
}
