package com.evrovex.ui.notifications;

import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Notification;

import java.util.List;

/**
 * Screen contract for the notifications tab. NotificationsPresenter shows the list with its unread
 * count, the loading, error and onboarding states, and opens what a tapped notification leads to.
 */
public interface NotificationsView {
    void showNotifications(List<Notification> notifications, int unreadCount);

    void showContent();

    void showLoading();

    void showNoConnectionError();

    void showGenericError();

    void hideErrors();

    void showOnboarding();

    void hideOnboarding();

    void openLogin();

    void openCreateAccount();

    void openCreateAd();

    /**
     * Un-highlights the row at position once the server has marked it read.
     */
    void clearHighlight(int position);

    void updateUnreadCounter(int unreadCounter);

    void openAdDetail(Ad ad);

    void openRenewAd(String adId);

    void showMessage(String message);
}
