// Stand-in for the APK expansion downloader library: base of the app's download service.
// The stand-in serves its clients in-process (see DownloaderClientMarshaller), so the service never binds.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
