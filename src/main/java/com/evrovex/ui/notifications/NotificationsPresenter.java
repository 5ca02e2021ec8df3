/*
 * Drives the notifications screen: it loads the list while the user session is logged in, shows
 * onboarding otherwise, and reacts to login and logout events while a view is attached. Tapping a
 * notification can start a chain of loads, first ad info and then, for extended ads, a detail
 * load, after which onAdLifeLoaded chooses between the renewal screen and the detail screen. The
 * tapped type and the loaded ad are kept in fields between these callbacks, so only the latest
 * tap's chain is followed. A highlighted tap also sends an update and remembers its row, so the
 * highlight and unread count can be cleared when the update reports back.
 */
package com.evrovex.ui.notifications;

import android.text.TextUtils;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.AdLife;
import com.evrovex.api.model.Notification;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdDetailsInteractor;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.NotificationsInteractor;
import com.evrovex.domain.interactor.UpdateNotificationInteractor;
import com.evrovex.domain.listener.GetAdDetailListener;
import com.evrovex.domain.listener.GetAdInfoListener;
import com.evrovex.domain.listener.NotificationsListener;
import com.evrovex.domain.listener.UpdateNotificationListener;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.util.NotificationsUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationsPresenter extends BasePresenter<NotificationsView> implements UserSession.Listener, GetAdDetailListener, GetAdInfoListener, NotificationsListener, UpdateNotificationListener {
    private NotificationsInteractor notificationsInteractor;
    private UserSession userSession;
    /**
     * Row index that is waiting for clearPendingHighlight, or -1 when none is waiting. Only one is
     * held, so a second highlighted tap before the first update reports back replaces it.
     */
    private int pendingPosition = -1;
    private UpdateNotificationInteractor updateNotificationInteractor;

    private AdDetailsInteractor adDetailsInteractor;
    private AdInfoInteractor adInfoInteractor;
    /**
     * Type of the last tapped notification. onAdInfoLoaded uses it to decide what to open.
     */
    private Notification.NotificationType notificationType;
    /**
     * Set by onAdInfoLoaded and read by onAdLifeLoaded.
     */
    private Ad ad;

    public NotificationsPresenter(NotificationsInteractor notificationsInteractor, UpdateNotificationInteractor updateNotificationInteractor, AdInfoInteractor adInfoInteractor, AdDetailsInteractor adDetailsInteractor, UserSession userSession) {
        this.notificationsInteractor = notificationsInteractor;
        this.updateNotificationInteractor = updateNotificationInteractor;
        this.adInfoInteractor = adInfoInteractor;
        this.adDetailsInteractor = adDetailsInteractor;
        this.userSession = userSession;
    }

    @Override
    public final void onNotificationsLoaded(List<Notification> notifications) {
        if (view != null) {
            view.showContent();
            view.showNotifications(notifications, countHighlighted(notifications));
        }
    }

    /**
     * Count the number of highlighted notification in a list of notifications
     */
    private static int countHighlighted(List<Notification> notifications) {
        // Example: three notifications with the first and third highlighted give 2, and an empty
        // list gives 0.
        int count = 0;
        if (notifications.size() != 0) {
            for (Notification notification : notifications) {
                if (notification.isHighlighted())
                    count++;
            }
        }
        return count;
    }

    @Override
    public final void onNotificationsError(ErrorResponse response) {
        if (view != null) {
            view.showContent();

            // Checked before the connection case, so a 404 shows the empty list rather than an
            // error view. A response without an HTTP reply falls through to the type checks.
            if (response.getResponse() != null && response.getResponse().code() == 404) {
                // 404 it is not an error for list of notifications, we show instead the empty view
                List<Notification> notifications = new ArrayList<>();
                view.showNotifications(notifications, countHighlighted(notifications));

            } else if (response instanceof NoConnectionError) {
                view.showNoConnectionError();
            } else {
                view.showGenericError();
            }
        }
    }

    /**
     * Releases this presenter from all three interactors before the base class teardown runs.
     */
    @Override
    public final void destroy() {
        notificationsInteractor.clearListener();
        adInfoInteractor.detach();
        adDetailsInteractor.detach();

        super.destroy();
    }

    /**
     * Does nothing when no view is attached. When logged out, it still switches to the loading
     * state but starts no request.
     */
    public final void reload() {
        if (view != null) {
            view.hideErrors();
            view.showLoading();
            if (userSession.isLoggedIn()) {
                notificationsInteractor.loadNotifications(this);
            }
        }
    }

    /**
     * Registers for session changes on every attach, which detachView undoes. If a load is still
     * in progress at the end, the spinner is shown over whatever state was set above.
     */
    @Override
    public final void attachView(NotificationsView v) {
        super.attachView(v);

        userSession.addListener(this);
        if (userSession.isLoggedIn()) {
            notificationsInteractor.loadNotifications(this);
        } else {
            if (v != null)
                v.showOnboarding();
        }

        if (notificationsInteractor.isInProgress()) {
            v.showLoading();
        }
    }

    @Override
    public final void detachView() {
        super.detachView();
        userSession.removeListener(this);
    }

    @Override
    public final void onUserSessionChanged(UserSession.Event event) {
        // Any event other than a LOGIN with a live session, logout included, hides errors and
        // returns to onboarding.
        if (view != null) {
            if (event == UserSession.Event.LOGIN && userSession.isLoggedIn()) {
                view.hideOnboarding();
                view.showLoading();
                notificationsInteractor.loadNotifications(this);
            } else {
                view.hideErrors();
                view.showOnboarding();
            }
        }
    }

    /**
     * These three require an attached view, because view is used without a null check.
     */
    public final void openLogin() {
        view.openLogin();
    }

    public final void openCreateAccount() {
        view.openCreateAccount();
    }

    public final void openPostAd() {
        view.openCreateAd();
    }

    /**
     * Among the active types, only AD_APPROVED and AD_EXTENDED start an ad-info load, while
     * deleted and refused ads only show a message. The highlight update is separate from the type
     * check and runs for any highlighted notification.
     */
    public final void handleNotificationClick(Notification notification, int position) {
        notificationType = notification.getNotificationType();

        if (NotificationsUtil.isAdActive(notificationType)) {
            if (notificationType == Notification.NotificationType.AD_APPROVED || notificationType == Notification.NotificationType.AD_EXTENDED) {
                adInfoInteractor.loadAdInfo(this, notification.getAdId());
            }
        } else if (notificationType == Notification.NotificationType.AD_DELETED) {
            view.showMessage("This ad has been deleted");
        } else if (notificationType == Notification.NotificationType.AD_REFUSED) {
            view.showMessage("This ad has been rejected");
        }

        if (notification.isHighlighted()) {
            pendingPosition = position;
            updateNotificationInteractor.updateNotification(notification, this);
        }
    }

    /**
     * Callback from the update interactor. It clears the remembered row in the view and resets the
     * index to -1, so a repeated callback does nothing.
     */
    @Override
    public final void clearPendingHighlight() {
        if (view != null && pendingPosition >= 0) {
            view.clearHighlight(pendingPosition);
            pendingPosition = -1;
        }
    }

    /**
     * Requires an attached view; the recount goes back to the fragment through
     * updateUnreadCounter.
     */
    public final void updateUnreadCount(List<Notification> notifications) {
        view.updateUnreadCounter(countHighlighted(notifications));
    }

    @Override
    public final void onAdInfoLoading() {
        view.showLoading();
    }

    /**
     * The ad is stored before the view check, so onAdLifeLoaded can still use it later.
     * AD_APPROVED opens the detail directly, while AD_EXTENDED loads details by full id and leaves
     * the choice to onAdLifeLoaded.
     */
    @Override
    public final void onAdInfoLoaded(Ad ad) {
        this.ad = ad;
        if (view == null) {
            return;
        }
        view.showContent();

        if (notificationType != null) {
            if (notificationType == Notification.NotificationType.AD_APPROVED) {
                view.openAdDetail(ad);
            } else if (notificationType == Notification.NotificationType.AD_EXTENDED) {
                adDetailsInteractor.loadAdDetail(this, ad.getFullId());
            }
        }
    }

    /**
     * Any other error leaves the view unchanged, including a loading state set by onAdInfoLoading.
     */
    @Override
    public final void onAdInfoError(ErrorResponse response) {
        if (view == null) {
            return;
        }
        if (response instanceof NoConnectionError) {
            view.showContent();
            view.showNoConnectionError();
        } else if (response.getResponse() != null && response.getResponse().code() == 404) {
            view.showContent();
            view.showMessage("Your ad has been deleted.");
        }
    }

    @Override
    public final void onAdLifeLoaded(AdLife adLife) {
        if (ad != null && view != null) {
            // State "extended" opens renewal with the ad id, and any other state opens the detail.
            // Nothing happens if no ad was loaded or no view is attached.
            if (TextUtils.equals("extended", adLife.getState())) {
                // Extend an ad
                view.openRenewAd(ad.getId());
            } else {
                view.openAdDetail(ad);
            }
        }
    }

    @Override
    public final void onAdProcessing() {
        // Restores the content before showing the message, so the spinner shown by onAdInfoLoading
        // is removed.
        if (view != null) {
            view.showContent();
            view.showMessage("This ad is under processing.");
        }
    }
}
