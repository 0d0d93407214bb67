package com.ellator.game.animalgostpack;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The expansion-file download service that mainActivity names to the downloader library
 * (startDownloadServiceIfRequired, CreateStub). Declared in the manifest.
 */
public class ApkExpantionDownloaderService extends DownloaderService {
}
