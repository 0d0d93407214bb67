// Stand-in for the APK expansion downloader library: download progress.
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
}
