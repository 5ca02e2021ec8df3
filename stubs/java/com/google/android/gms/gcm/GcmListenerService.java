// Stand-in for play-services-gcm com.google.android.gms.gcm.GcmListenerService, which is not served here.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives push message intents (action com.google.android.c2dm.intent.RECEIVE, the message data
 * as extras with the sender under "from") and hands each to {@link #onMessageReceived} on a
 * background thread, one at a time, stopping itself when done.
 */
public abstract class GcmListenerService extends Service {
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract void onMessageReceived(String from, Bundle data);

    @Override public final int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        executor.execute(new Runnable() {
            @Override public void run() {
                try {
                    Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                    String from = data.getString("from");
                    data.remove("from");
                    onMessageReceived(from, data);
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
