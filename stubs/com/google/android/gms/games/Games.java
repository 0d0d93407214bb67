// Stand-in for Google Play Games (play-services-games): achievements and leaderboards.
// Sign-in never succeeds here, so the client is never connected and every call fails as the real one does then.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected())
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    public static final class AchievementsApi {
        public void unlock(GoogleApiClient client, String id) {
            checkConnected(client);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return null;
        }
    }

    public static final class LeaderboardsApi {
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return null;
        }
    }
}
