package com.evrovex.data;

import android.os.Handler;
import android.os.Looper;

import com.evrovex.api.model.push.AdNotificationPush;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad notifications (approved, refused, extended, deleted) that arrived by push; each arrival is told
 * to the registered listeners.
 */
public class UnreadAdNotificationsRepository {

    public interface Listener {
        void onAdNotificationReceived(AdNotificationPush notification);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Pushes arrive on a worker thread; listeners are told on the main thread.
     */
    public void add(final AdNotificationPush notification) {
        Runnable notifyListeners = new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onAdNotificationReceived(notification);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notifyListeners);
        }
    }
}
