/*
 * Shows the user's conversation list and switches between progress, content, onboarding, empty and
 * error views as ChatPresenter calls back through ChatView. createPresenter gets the presenter
 * through Dagger injection. Clicks, row selections and each resume forward to the presenter held
 * in presenterDelegate, which loads data and calls the show and hide methods here. The
 * conversations field is saved across state restores and is the list handed to the adapter when
 * the view is created.
 */
package com.evrovex.ui.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Conversation;
import com.evrovex.di.chat.ChatModule;
import com.evrovex.ui.common.decoration.SpacingItemDecoration;
import com.evrovex.ui.conversation.ConversationActivity;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.createad.CreateAdActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.ParcelerBundler;
import com.evrovex.util.SimpleAdapterDataObserver;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BasePresenterFragment implements ChatView, OnConversationSelectionListener {
    public static final String CLASS_NAME = ChatFragment.class.getName();
    ChatPresenter presenter;

    /**
     * This list is saved and restored with ParcelerBundler through the Icepick state class.
     * onViewCreated passes it to the adapter as the adapter's starting data.
     */
    @State(ParcelerBundler.class) List<Conversation> conversations = new ArrayList<>();

    @BindView(R.id.loayut_content) View contentView;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.genericErrorLayout) View genericErrorView;
    @BindView(R.id.noConnectionLayout) View noConnectionErrorView;
    @BindView(R.id.layout_onboarding) View onboardingView;
    @BindView(R.id.recyclerView_conversationList) RecyclerView recyclerView;
    @BindView(R.id.layoutEmptyView) View emptyView;

    private ConversationRecyclerViewAdapter adapter;

    /**
     * The inject call must come first: it fills the presenter field through
     * ChatFragment_MembersInjector, and that field is what this method returns.
     */
    @NonNull @Override public final Presenter createPresenter() {
        ArotApplication.getInstance(getActivity())
                .appComponent
                .chatComponent(new ChatModule())
                .inject(this);

        return presenter;
    }

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override protected final int getLayoutResId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is 2 dp converted to pixels and truncated by the cast. For example, density 3.0
        // gives 6 px and density 0.75 gives 1 px.
        int spacing = (int) (1.0f * 2 * getResources().getDisplayMetrics().density);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpacingItemDecoration(OrientationHelper.VERTICAL, spacing));
        adapter = new ConversationRecyclerViewAdapter(getContext(), conversations, this);
        recyclerView.setAdapter(adapter);
        // Only onChanged is overridden, so the empty view and the list swap visibility when the
        // adapter reports a full data change. With zero items the empty view shows and the list is
        // hidden.
        adapter.registerAdapterDataObserver(new SimpleAdapterDataObserver(){
            @Override public void onChanged() {
                if (adapter.getItemCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from an opened conversation, so the list and
        // login state are checked again each time.
        onRetry(); // load conversations
    }

    @Override public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The view binding attaches this to both the generic error layout and the no-connection
     * layout, and onResume also calls it. It casts presenterDelegate.presenter without a null
     * check.
     */
    @OnClick void onRetry() {
        ((ChatPresenter) presenterDelegate.presenter).loadConversations();
    }

    @OnClick void onLoginSelected() {
        ((ChatPresenter) presenterDelegate.presenter).navigateToLogin();
    }

    @OnClick void onCreateAccountSelected() {
        ((ChatPresenter) presenterDelegate.presenter).navigateToCreateAccount();
    }

    @OnClick void onPostAdSelected() {
        ((ChatPresenter) presenterDelegate.presenter).navigateToCreateAd();
    }

    /**
     * Clearing before adding replaces the rows instead of appending to them. An empty list leaves
     * the adapter with no items.
     */
    @Override public final void showConversations(List<Conversation> conversations) {
        adapter.clear();
        adapter.addAll(conversations);
    }

    @Override public final void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }

    @Override public final void hideContent() {
        contentView.setVisibility(View.GONE);
    }

    /**
     * Onboarding and content are toggled together: showing onboarding hides content, and hiding
     * onboarding shows content again.
     */
    @Override public final void showOnboarding() {
        contentView.setVisibility(View.GONE);
        onboardingView.setVisibility(View.VISIBLE);
    }

    @Override public final void hideOnboarding() {
        contentView.setVisibility(View.VISIBLE);
        onboardingView.setVisibility(View.GONE);
    }

    @Override public final void hideErrors() {
        genericErrorView.setVisibility(View.GONE);
        noConnectionErrorView.setVisibility(View.GONE);
    }

    @Override public final void navigateToLogin() {
        LoginActivity.start(getContext());
    }

    @Override public final void navigateToCreateAccount() {
        CreateAccountActivity.start(getContext());
    }

    @Override public final void openConversation(Conversation conversation) {
        ConversationActivity.startConversation(getContext(), conversation);
    }

    @Override public final void navigateToCreateAd() {
        // The cast requires the host activity to be a HomeActivity. Any other host throws
        // ClassCastException.
        CreateAdActivity.startForResult((HomeActivity) getActivity());
    }

    @Override public final void onConversationSelected(Conversation conversation) {
        ((ChatPresenter) presenterDelegate.presenter).openConversation(conversation);
    }

    @Override public final void showGenericError() {
        genericErrorView.setVisibility(View.VISIBLE);
    }

    @Override public final void showNoConnectionError() {
        noConnectionErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike onRetry, this checks for a null presenter, so a call made before the presenter exists
     * does nothing.
     */
    public final void retry() {
        if (presenterDelegate.presenter != null) {
            ((ChatPresenter) presenterDelegate.presenter).loadConversations();
        }
    }
}
