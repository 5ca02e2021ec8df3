package com.evrovex.ui.chat;

import com.evrovex.api.model.Conversation;

import java.util.List;

/**
 * Screen contract for the conversation list. ChatPresenter shows the list, its loading and error
 * states, or onboarding for a signed-out user, and opens the screens it leads to.
 */
public interface ChatView {
    void showProgress();

    void hideProgress();

    void showConversations(List<Conversation> conversations);

    void showContent();

    void hideContent();

    void showOnboarding();

    void hideOnboarding();

    void hideErrors();

    void navigateToLogin();

    void navigateToCreateAccount();

    void openConversation(Conversation conversation);

    void navigateToCreateAd();

    void showGenericError();

    void showNoConnectionError();
}
