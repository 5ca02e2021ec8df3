/*
 * Holds shared state for a download through the system DownloadManager and reports completion to a
 * listener. The constructor casts the context to DownloadListener, so the context must implement
 * that interface or construction throws ClassCastException. CompletionReceiver, once registered
 * for a file name, clears downloadPending, passes that file's path in the public Downloads folder
 * to the listener and unregisters itself.
 */
package com.evrovex.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.evrovex.domain.listener.DownloadListener;

import java.io.File;

public class DownloadHelper {

    public DownloadManager downloadManager;
    public DownloadManager.Request request;
    public boolean downloadStarted;
    public BroadcastReceiver downloadReceiver;
    public long downloadId;
    public Context context;
    public DownloadListener listener;
    public boolean downloadPending;

    public DownloadHelper(Context context) {
        this.context = context;
        listener = (DownloadListener) context;
        downloadPending = false;
    }

    public static File getDownloadFile(String name) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(path, name);
    }

    /**
     * Any status other than failed counts here, including pending, running and paused. The cursor
     * must already be on a row.
     */
    public static boolean isStatusNotFailed(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_FAILED;
    }

    public static class CompletionReceiver extends BroadcastReceiver {
        final DownloadHelper helper;
        final String fileName;

        public CompletionReceiver(DownloadHelper helper, String name) {
            this.helper = helper;
            this.fileName = name;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.helper.downloadPending = false;
            this.helper.listener.onDownloadFinished(DownloadHelper.getDownloadFile(this.fileName));
            // The receiver unregisters itself after the first broadcast, so each registration
            // reports completion once; it is unregistered from the application context.
            context.getApplicationContext().unregisterReceiver(this);
        }
    }
}
