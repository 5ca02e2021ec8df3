/*
 * Wires the conversations list: provideGetConversationInteractor builds a
 * GetConversationsInteractorImpl over both APIs, and provideChatPresenter pairs an interactor of
 * that type with the session. Both methods are static and read no fields, so they can be called
 * without a ChatModule instance.
 */
package com.evrovex.di.chat;

import com.evrovex.api.ParrotApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetConversationsInteractor;
import com.evrovex.domain.interactor.GetConversationsInteractorImpl;
import com.evrovex.ui.chat.ChatPresenter;

/**
 * Module for the conversations list. It holds no state.
 */
public class ChatModule {

    static GetConversationsInteractor provideGetConversationInteractor(PigeonApi pigeonApi, ParrotApi parrotApi,
                                                                       ErrorResponseFactory errorResponseFactory,
                                                                       UserSession userSession) {
        // The implementation takes the same four values in the same order as this method.
        return new GetConversationsInteractorImpl(pigeonApi, parrotApi, errorResponseFactory, userSession);
    }

    static ChatPresenter provideChatPresenter(GetConversationsInteractor conversationsInteractor,
                                              UserSession userSession) {
        return new ChatPresenter(conversationsInteractor, userSession);
    }
}
