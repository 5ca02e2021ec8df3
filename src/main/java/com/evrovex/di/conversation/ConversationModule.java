/*
 * Builds the conversation screen's notes interactor and presenter through static methods; the
 * conversation set by the constructor is the one piece of state, and
 * ConversationModule_ProvideConversationFactory reads it rather than these methods.
 */
package com.evrovex.di.conversation;

import com.evrovex.api.ChirkutApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Conversation;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.NotesInteractor;
import com.evrovex.domain.interactor.NotesInteractorImpl;
import com.evrovex.ui.conversation.ConversationPresenter;

/**
 * Holds the conversation on show, so each module instance serves exactly one conversation.
 */
public class ConversationModule {
    /**
     * Package-private and not final, so code in this package can read or replace the conversation
     * after construction.
     */
    Conversation conversation;

    public ConversationModule(Conversation conversation) {
        this.conversation = conversation;
    }

    static NotesInteractor provideNotesInteractor(ChirkutApi chirkutApi, ErrorResponseFactory errorResponseFactory) {
        return new NotesInteractorImpl(chirkutApi, errorResponseFactory);
    }

    /**
     * The conversation parameter is passed on as given, not taken from the field.
     */
    static ConversationPresenter provideConversationPresenter(NotesInteractor notesInteractor,
                                                              Conversation conversation,
                                                              UserSession userSession) {
        return new ConversationPresenter(notesInteractor, conversation, userSession);
    }
}
