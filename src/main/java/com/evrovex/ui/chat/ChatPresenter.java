/*
 * Decides what the chat screen shows from the login state and the result of loading conversations.
 * attachView registers it as a session listener, and detachView unregisters it. destroy also
 * detaches the interactor's listener. loadConversations either shows onboarding or starts the
 * interactor, which reports back through the started, loaded and error callbacks here. Those
 * callbacks check for an attached view before updating it.
 */
package com.evrovex.ui.chat;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.model.Conversation;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetConversationsInteractor;
import com.evrovex.domain.listener.GetConversationsListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter extends BasePresenter implements UserSession.Listener, GetConversationsListener {
    private GetConversationsInteractor conversationsInteractor;
    private UserSession userSession;
    /**
     * Allows one automatic reload after a generic error for the whole life of this presenter,
     * because nothing sets the flag back to false.
     */
    private boolean autoRetried;

    public ChatPresenter(GetConversationsInteractor conversationsInteractor, UserSession userSession) {
        this.conversationsInteractor = conversationsInteractor;
        this.userSession = userSession;
    }

    @Override
    public final void attachView(Object view) {
        // The cast makes attaching anything other than a ChatView fail with ClassCastException.
        super.attachView((ChatView) view);
        userSession.addListener(this);
    }

    @Override
    public final void detachView() {
        super.detachView();
        userSession.removeListener(this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        conversationsInteractor.detachListener();
    }

    public final void loadConversations() {
        if (userSession.isLoggedIn()) { // logged in
            conversationsInteractor.loadConversations(this); // load conversations
        } else { // not logged in
            if (view != null) {
                ((ChatView) view).showOnboarding();
            }
        }
    }

    //region GetConversationsListener
    @Override public final void onConversationsStarted() {
        if (view != null) {
            ((ChatView) view).hideErrors();
            ((ChatView) view).hideContent();
            ((ChatView) view).showProgress();
        }
    }

    @Override public final void onConversationsLoaded(List<Conversation> conversations) {
        if (view != null) {
            ((ChatView) view).hideProgress();
            ((ChatView) view).hideErrors();
            ((ChatView) view).showContent();
            ((ChatView) view).showConversations(conversations);
        }
    }

    /**
     * A 404 is checked first, so an HTTP 404 becomes an empty list in the content view even if the
     * error has another type. A NoConnectionError without a 404 response shows the no-connection
     * view. Everything else shows the generic error and may retry once.
     */
    @Override public final void onConversationsError(ErrorResponse error) {
        if (view != null) {
            ((ChatView) view).hideProgress();

            // a 404 means there are no conversations yet
            if (error.getResponse() != null && error.getResponse().code() == 404) {
                ((ChatView) view).showContent();
                ((ChatView) view).showConversations(new ArrayList<Conversation>());
            } else if (error instanceof NoConnectionError) {
                ((ChatView) view).showNoConnectionError();
            } else {
                ((ChatView) view).showGenericError();

                // After the first generic error this reloads and sets the flag. A later generic
                // error only shows the error view.
                if (!autoRetried) {
                    loadConversations();
                    autoRetried = true;
                }
            }
        }
    }
    //endregion

    //region UserSession.Listener
    @Override public final void onUserSessionChanged(UserSession.Event event) {
        if (view != null) {
            // Only a LOGIN event while the session reports logged in starts a load. It calls the
            // interactor directly because the login check is already done. Any other event, or a
            // LOGIN when isLoggedIn is false, clears the errors and shows onboarding.
            if (event == UserSession.Event.LOGIN && userSession.isLoggedIn()) {
                ((ChatView) view).hideOnboarding();
                conversationsInteractor.loadConversations(this);
            }
            else {
                ((ChatView) view).hideErrors();
                ((ChatView) view).showOnboarding();
            }
        }
    }
    //endregion

    public final void navigateToLogin() {
        ((ChatView) view).navigateToLogin();
    }
    public final void navigateToCreateAccount() {
        ((ChatView) view).navigateToCreateAccount();
    }

    /**
     * Does nothing when no view is attached.
     */
    public final void openConversation(Conversation conversation) {
        if (view != null) {
            ((ChatView) view).openConversation(conversation);
        }
    }

    public final void navigateToCreateAd() {
        ((ChatView) view).navigateToCreateAd();
    }
}
