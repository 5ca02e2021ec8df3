// Stand-in for the Pushwoosh SDK 4.x com.pushwoosh.fragment.PushFragment: the served pushwoosh 4.12.2
// registers through play-services-gcm and -iid, which no registry here serves.
package com.pushwoosh.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pushwoosh.PushManager;

/**
 * Registers the activity's app for pushes and passes the outcome and the pushes that open the
 * activity to it, when it is a {@link PushEventListener}.
 */
public final class PushFragment {
    private PushFragment() {
    }

    public static void init(final Activity activity) {
        final String token = PushManager.registerForPushNotifications(activity);
        if (activity instanceof PushEventListener) {
            // Registration answers asynchronously, after the caller's onCreate has finished.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() {
                    if (!activity.isFinishing()) {
                        ((PushEventListener) activity).doOnRegistered(token);
                    }
                }
            });
        }
        onNewIntent(activity, activity.getIntent());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (intent == null || !intent.hasExtra(PushManager.PUSH_RECEIVE_EVENT)) {
            return;
        }
        String message = intent.getStringExtra(PushManager.PUSH_RECEIVE_EVENT);
        // Handled once: a recreated activity must not report the same push again.
        intent.removeExtra(PushManager.PUSH_RECEIVE_EVENT);
        if (activity instanceof PushEventListener) {
            ((PushEventListener) activity).doOnMessageReceive(message);
        }
    }
}
