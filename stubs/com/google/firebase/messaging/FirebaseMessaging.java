// Stand-in for Firebase Cloud Messaging (firebase-messaging).
// No Firebase project or Play services here, so every call completes with the failure the SDK reports then.
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    /**
     * Fails every time, unlike the SDK, which subscribes through the server.
     */
    public Task<Void> subscribeToTopic(String topic) {
        return new FailedTask<>();
    }

    public Task<String> getToken() {
        return new FailedTask<>();
    }

    private static class FailedTask<T> extends Task<T> {
        private final Exception exception = new IOException("SERVICE_NOT_AVAILABLE");

        @Override
        public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }

        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public T getResult() {
            // Real tasks throw RuntimeExecutionException here; this one throws
            // IllegalStateException.
            throw new IllegalStateException("Task failed", exception);
        }
    }
}
