/*
 * Shows the signed-in user's notifications in a list and acts as the passive view for
 * NotificationsPresenter. createPresenter injects the presenter, which then drives this fragment
 * through the NotificationsView methods: toggling the progress bar, content, error and onboarding
 * views, filling the adapter and opening other screens. Row taps arrive through
 * onNotificationClick and button taps through the bound click handlers, and both forward to the
 * presenter held by presenterDelegate. Each time the unread count is shown or changed, it goes to
 * the home screen's tab badge and is sent as a Google Analytics event.
 */
package com.evrovex.ui.notifications;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.events.NotificationEvent;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Notification;
import com.evrovex.data.UnreadAdNotificationsRepository;
import com.evrovex.di.notifications.NotificationsModule;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.createad.CreateAdActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.renewad.RenewAdActivity;
import com.evrovex.util.SimpleAdapterDataObserver;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationsFragment extends BasePresenterFragment implements NotificationClickListener, NotificationsView {

    public static final String TAG = NotificationsFragment.class.getName();
    private NotificationsRecyclerViewAdapter adapter;

    /**
     * Set by dependency injection inside createPresenter; package-visible so
     * NotificationsFragment_MembersInjector can assign it.
     */
    NotificationsPresenter presenter;

    /**
     * Injection has to run before the return, because the component is what fills the presenter
     * field; returning first would hand back null. The application's unread-ad repository is
     * cached here at the same time.
     */
    @NonNull
    @Override
    public final Presenter createPresenter() {
        ArotApplication application = ArotApplication.getInstance(getActivity());
        unreadAdNotificationsRepository = application.getUnreadAdNotificationsRepository();
        application.appComponent.notificationsComponent(new NotificationsModule()).inject(this);
        return presenter;
    }

    UnreadAdNotificationsRepository unreadAdNotificationsRepository;


    /**
     * This list object is handed to the adapter's constructor, so the adapter's notifications
     * field starts out as this same list; clearHighlight indexes into it by row position.
     */
    public List<Notification> notifications = new ArrayList<>();

    /**
     * These fields are filled by NotificationsFragment_ViewBinding when onCreateView binds, and
     * every id must exist in fragment_notifications.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.container)
    View contentView;
    @BindView(R.id.genericErrorView)
    View genericErrorView;
    @BindView(R.id.noConnectionErrorView)
    View noConnectionErrorView;
    @BindView(R.id.emptyLayout)
    View emptyView;
    @BindView(R.id.onboardingView)
    View onboardingView;

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        return fragment;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_notifications;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so the bound fields are usable only
        // after this call and the bind below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // Set up recyclerView and adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        adapter = new NotificationsRecyclerViewAdapter(getContext(), notifications, this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Swaps the list and the empty view whenever the adapter reports a full change. For
        // example, 0 items shows emptyView and hides the list, while 1 or more items does the
        // reverse. Only onChanged is overridden, so item-range notifications leave both views as
        // they are.
        adapter.registerAdapterDataObserver(new SimpleAdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Replaces the adapter's rows with the new list, then sets the badge on home tab index 3 and
     * sends the count as the label of an analytics event. The cast requires the host to be
     * HomeActivity. The NotificationEvent post lets any subscriber on the default EventBus react
     * to the refresh.
     */
    @Override
    public final void showNotifications(List<Notification> notifications, int unreadCount) {
        adapter.clear();
        adapter.addAll(notifications);
        ((HomeActivity) getActivity()).setTabBadgeCount(unreadCount, 3);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Notification")
                .setAction("Unread Counter")
                .setLabel(String.valueOf(unreadCount))
                .build());
        EventBus.getDefault().post(new NotificationEvent());
    }

    /**
     * contentView and progressBar are toggled as a pair. The error views are not touched here, so
     * leaving an error state needs hideErrors as well, which the presenter's reload calls first.
     */
    @Override
    public final void showContent() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showLoading() {
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Only the content is hidden and the spinner is left as it is; on error paths the presenter
     * calls showContent first, so the spinner is already gone.
     */
    @Override
    public final void showNoConnectionError() {
        contentView.setVisibility(View.GONE);
        noConnectionErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showGenericError() {
        contentView.setVisibility(View.GONE);
        genericErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideErrors() {
        noConnectionErrorView.setVisibility(View.GONE);
        genericErrorView.setVisibility(View.GONE);
    }

    @Override
    public final void showOnboarding() {
        contentView.setVisibility(View.GONE);
        onboardingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideOnboarding() {
        contentView.setVisibility(View.VISIBLE);
        onboardingView.setVisibility(View.GONE);
    }

    @Override
    public final void openLogin() {
        LoginActivity.start(getContext());
    }

    @Override
    public final void openCreateAccount() {
        CreateAccountActivity.start(getContext());
    }

    /**
     * Both retry buttons share this handler, which goes straight to the presenter's reload; the
     * cast assumes presenterDelegate holds the presenter returned by createPresenter.
     */
    @OnClick({R.id.buttonRetryConnection, R.id.buttonRetry})
    public void onRetry() {
        ((NotificationsPresenter) presenterDelegate.presenter).reload();
    }

    /**
     * Onboarding choices go through the presenter, which calls back openLogin, openCreateAccount
     * or openCreateAd on this fragment.
     */
    @OnClick(R.id.loginLayout)
    void onLoginSelected() {
        ((NotificationsPresenter) presenterDelegate.presenter).openLogin();
    }

    @OnClick(R.id.createAccountLayout)
    void onCreateAccountSelected() {
        ((NotificationsPresenter) presenterDelegate.presenter).openCreateAccount();
    }

    @OnClick(R.id.postAdLayout)
    void onPostAdSelected() {
        ((NotificationsPresenter) presenterDelegate.presenter).openPostAd();
    }

    @Override
    public final void openCreateAd() {
        // The host is passed as HomeActivity, so this cast fails if the fragment is placed in any
        // other activity.
        CreateAdActivity.startForResult((HomeActivity) getActivity());
    }

    /**
     * Reached when the presenter's clearPendingHighlight fires after a tapped row's update. It
     * clears that row's highlight, redraws the list and asks the presenter to recount, which comes
     * back through updateUnreadCounter. It is skipped while the list is empty or before the
     * adapter exists. Example: with 5 rows of which 2 are highlighted, clearing position 1 leads
     * to a badge of 1.
     */
    @Override
    public final void clearHighlight(int position) {
        if (notifications.size() > 0 && adapter != null) {
            notifications.get(position).setHighlighted(false);
            adapter.notifications.get(position).setHighlighted(false);
            adapter.notifyDataSetChanged();
            ((NotificationsPresenter) presenterDelegate.presenter).updateUnreadCount(adapter.notifications);
        }
    }

    /**
     * Same badge and analytics update as showNotifications, without touching the list or posting
     * an event.
     */
    @Override
    public final void updateUnreadCounter(int unreadCounter) {
        ((HomeActivity) getActivity()).setTabBadgeCount(unreadCounter, 3);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Notification")
                .setAction("Unread Counter")
                .setLabel(String.valueOf(unreadCounter))
                .build());
    }

    @Override
    public final void openAdDetail(Ad ad) {
        AdDetailActivity.launch(getActivity(), ad);
    }

    @Override
    public final void openRenewAd(String id) {
        RenewAdActivity.start(getActivity(), id);
    }

    @Override
    public final void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Public entry point for callers outside the view contract; the null check lets it be called
     * before a presenter exists.
     */
    public final void reload() {
        if (presenterDelegate.presenter != null)
            ((NotificationsPresenter) presenterDelegate.presenter).reload();
    }

    /**
     * The presenter handles navigation and the highlight update. The analytics event uses the
     * notification type's code as the action and the ad id as the label.
     */
    @Override
    public final void onNotificationClick(Notification notification, int position) {
        ((NotificationsPresenter) presenterDelegate.presenter).handleNotificationClick(notification, position);

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Notification")
                .setAction(notification.getNotificationType().getCode())
                .setLabel(notification.getAdId())
                .build());
    }
}
