// Stand-in for the APK expansion downloader library: starts the download service, builds the client stub.
// The service's licence check always refuses here: a connected client is told STATE_FAILED_UNLICENSED
// and nothing is downloaded.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0;

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        // No download has ever been licensed, so the licence check comes first (LVL_CHECK_REQUIRED).
        return 1;
    }

    public static IStub CreateStub(final IDownloaderClient client, Class<?> downloaderService) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The service: answers every client that registers with the licence refusal.
        final Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (msg.replyTo != null)
                        msg.replyTo.send(Message.obtain(null, 0, IDownloaderClient.STATE_FAILED_UNLICENSED, 0));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        return new IStub() {
            boolean connected;
            final Messenger clientMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (connected)
                        client.onDownloadStateChanged(msg.arg1);
                }
            });

            @Override
            public Messenger getMessenger() {
                return clientMessenger;
            }

            @Override
            public void connect(Context c) {
                if (connected)
                    return;
                connected = true;
                main.post(() -> {
                    if (connected)
                        client.onServiceConnected(service);
                });
            }

            @Override
            public void disconnect(Context c) {
                connected = false;
            }
        };
    }
}
