package com.evrovex.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.deserializer.PushDeserializer;
import com.evrovex.api.model.Notification;
import com.evrovex.api.model.push.AdNotificationPush;
import com.evrovex.api.model.push.GenericPush;
import com.evrovex.api.model.push.MessagePush;
import com.evrovex.ui.home.HomeActivity;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Handles GCM pushes. The title entry of data holds JSON that PushDeserializer turns into a
 * GenericPush subtype, and that subtype picks the branch below.
 */
public class PushService extends GcmListenerService {

    @Override public void onMessageReceived(String from, Bundle data) {
        Log.i("PushwooshTest",
                "Gcm router service received message: " + (data != null ? data.toString() : "<null>") + " from: " + from);
        GenericPush pushMessage = null;

        if (data != null) {
            data.putString("from", from);
            try {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(GenericPush.class, new PushDeserializer())
                        .create();
                // Any parse error leaves pushMessage null, so the push is dropped with no
                // notification and no repository update.
                pushMessage = gson.fromJson(data.getString("title"), GenericPush.class);
            } catch (Exception ex) {
            }
            if (pushMessage instanceof MessagePush) {
                MessagePush messagePush = (MessagePush) pushMessage;

                boolean inBackground = ArotApplication.getInstance(this).inBackground;
                boolean isLoggedIn = ArotApplication.getInstance(this).getUserSession().isLoggedIn();

                // Chat pushes are ignored when logged out. A notification appears only in the
                // background, but the unread repository is updated in the foreground too.
                if (isLoggedIn) {
                    if (inBackground) {
                        // This is a fixed id, so each chat notification replaces the last one. The
                        // generic branch uses the same id and replaces it as well.
                        int notifications = 123;
                        Intent notificationIntent = new Intent(this, HomeActivity.class);
                        notificationIntent.putExtra("action", "open_chat");

                        // Every branch uses request code 0 and HomeActivity, and intents that
                        // differ only in extras match. So FLAG_CANCEL_CURRENT cancels the earlier
                        // PendingIntent along with its extras.
                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        // Auto-cancel removes the notification once it is tapped.
                        NotificationCompat.Builder b = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.notification_icon)
                                .setContentTitle(messagePush.title)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(messagePush.text))
                                .setContentText(messagePush.text)
                                .setContentIntent(contentIntent)
                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis());

                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                        notificationManager.notify(notifications, b.build());
                    }
                    ArotApplication.getInstance(this).getUnreadMessagesRepository()
                            .add(messagePush);
                }

            } else if (pushMessage instanceof AdNotificationPush) {
                AdNotificationPush adNotificationPush = (AdNotificationPush) pushMessage;

                boolean inBackground = ArotApplication.getInstance(this).inBackground;
                boolean isLoggedIn = ArotApplication.getInstance(this).getUserSession().isLoggedIn();

                if (isLoggedIn) {
                    if (inBackground) {
                        Intent notificationIntent = new Intent(this, HomeActivity.class);
                        // Only extended ads open the renew flow with extra ids. Other types open
                        // the ad notification view.
                        if (adNotificationPush.notificationType == Notification.NotificationType.AD_EXTENDED) {
                            notificationIntent.putExtra("action", "renew_ad_notification");
                            notificationIntent.putExtra("adId", adNotificationPush.adId);
                            notificationIntent.putExtra("accountId", adNotificationPush.accountId);
                        } else {
                            notificationIntent.putExtra("action", "open_ad_notification");
                        }

                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        NotificationCompat.Builder b = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.notification_icon)
                                .setContentTitle(adNotificationPush.title)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .bigText(adNotificationPush.text))

                                .setContentText(adNotificationPush.text)
                                .setContentIntent(contentIntent)
                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis());

                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                        // The current time cut to int gives each ad notification its own id, so
                        // they stack. Two in the same millisecond share an id.
                        int id = (int) System.currentTimeMillis();
                        notificationManager.notify(id, b.build());
                    }
                    ArotApplication.getInstance(this).getUnreadAdNotificationsRepository()
                            .add(adNotificationPush);
                }

            } else if (pushMessage != null) {
                // Other pushes are shown regardless of login or background state and are not
                // stored.
                int notifications = 123;
                Intent notificationIntent = new Intent(this, HomeActivity.class);
                notificationIntent.putExtra("action", "open_ad_listing");

                PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationCompat.Builder b = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(pushMessage.title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessage.text))
                        .setContentText(pushMessage.text)
                        .setContentIntent(contentIntent)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                notificationManager.notify(notifications, b.build());
            }
        }
    }
}
