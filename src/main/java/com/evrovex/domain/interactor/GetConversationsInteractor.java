/*
 * Declares loading conversations into a listener and detaching it, alongside BaseInteractor's
 * members.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetConversationsListener;

public interface GetConversationsInteractor extends BaseInteractor {

    void loadConversations(GetConversationsListener listener);

    void detachListener();
}
