package com.evrovex.data;

import android.os.Handler;
import android.os.Looper;

import com.evrovex.api.model.push.MessagePush;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat messages that arrived by push and have not been looked at yet. The same message pushed twice
 * counts once. refresh() is called when the conversations are shown or the session changes: the
 * pending messages are then taken as seen.
 */
public class UnreadMessagesRepository {

    public interface Listener {
        void onUnreadMessagesChanged(int unreadCount);
    }

    private final Set<MessagePush> messages = new LinkedHashSet<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void add(MessagePush messagePush) {
        synchronized (messages) {
            messages.add(messagePush);
        }
        notifyListeners();
    }

    public void refresh() {
        synchronized (messages) {
            messages.clear();
        }
        notifyListeners();
    }

    public int getUnreadCount() {
        synchronized (messages) {
            return messages.size();
        }
    }

    /**
     * Pushes arrive on a worker thread; listeners are told on the main thread.
     */
    private void notifyListeners() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int count = getUnreadCount();
                for (Listener listener : listeners) {
                    listener.onUnreadMessagesChanged(count);
                }
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
