// Stand-in for Google Play services Tasks (play-services-tasks): result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract TResult getResult();
}
