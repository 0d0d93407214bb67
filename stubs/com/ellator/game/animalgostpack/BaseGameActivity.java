// Stand-in for the Play Games sign-in base activity (BaseGameUtils' BaseGameActivity).
// Sign-in never succeeds here: the player stays signed out and every attempt reports failure.
package com.ellator.game.animalgostpack;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
    private final GoogleApiClient apiClient = new GoogleApiClient() {
        @Override
        public boolean isConnected() {
            return false;
        }
    };

    protected void setRequestedClients(int requestedClients) {
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        onSignInFailed();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
