package com.evrovex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Single-use completion receiver for one named download.
 */
public class DownloadHelper$1 extends BroadcastReceiver {
    final DownloadHelper helper;
    final String fileName;

    public DownloadHelper$1(DownloadHelper helper, String name) {
        this.helper = helper;
        this.fileName = name;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cleared before notifying, so the listener already sees no pending download.
        this.helper.downloadPending = false;
        this.helper.listener.onDownloadFinished(DownloadHelper.getDownloadFile(this.fileName));
        // Unregisters itself after the first broadcast, so it must have been registered on the
        // application context.
        context.getApplicationContext().unregisterReceiver(this);
    }
}
