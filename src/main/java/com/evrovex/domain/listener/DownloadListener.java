package com.evrovex.domain.listener;

import java.io.File;

/**
 * Hears the download of the app update.
 */
public interface DownloadListener {

    void onDownloadStarted();

    void onDownloadFinished(File file);
}
