// Stand-in for the Pushwoosh SDK 4.x com.pushwoosh.PushManager: the served pushwoosh 4.12.2
// registers through play-services-gcm and -iid, which no registry here serves.
package com.pushwoosh;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps this device's push registration: the hardware id (made once and kept) and the push token
 * handed out when the app registers (see {@link com.pushwoosh.fragment.PushFragment#init}).
 */
public final class PushManager {
    /** Intent extra under which a received push message (JSON) reaches the activity. */
    public static final String PUSH_RECEIVE_EVENT = "PUSH_RECEIVE_EVENT";

    private static final String PREFS = "com.pushwoosh.stub";
    private static final String KEY_TOKEN = "push_token";
    private static final String KEY_HWID = "hwid";

    private PushManager() {
    }

    /** The token of the last registration, or null before the app has registered. */
    public static String getPushToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static synchronized String getPushwooshHWID(Context context) {
        SharedPreferences prefs = prefs(context);
        String hwid = prefs.getString(KEY_HWID, null);
        if (hwid == null) {
            hwid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_HWID, hwid).apply();
        }
        return hwid;
    }

    /** Registers the device for pushes and returns its token (kept across calls). */
    public static synchronized String registerForPushNotifications(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
