/*
 * Supplies ConversationPresenter instances: each get() fetches a NotesInteractor, a Conversation
 * and a UserSession from their providers and passes them to
 * ConversationModule.provideConversationPresenter. The conversation comes through its own provider
 * like the other two, so it can be any Provider<Conversation> handed to create().
 */
package com.evrovex.di.conversation;

import com.evrovex.api.model.Conversation;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.NotesInteractor;
import com.evrovex.ui.conversation.ConversationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs the notes interactor, the module's conversation and the session, in that order.
 */
public final class ConversationModule_ProvideConversationPresenterFactory
    implements Factory<ConversationPresenter> {
  private final ConversationModule module;

  private final Provider<NotesInteractor> notesInteractor;

  private final Provider<Conversation> conversation;

  private final Provider<UserSession> userSession;

  private ConversationModule_ProvideConversationPresenterFactory(
      ConversationModule module,
      Provider<NotesInteractor> notesInteractor,
      Provider<Conversation> conversation,
      Provider<UserSession> userSession) {
    // Asserts run only when enabled; with them off a null provider is kept and fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert notesInteractor != null;
    this.notesInteractor = notesInteractor;
    assert conversation != null;
    this.conversation = conversation;
    assert userSession != null;
    this.userSession = userSession;
  }

  @Override
  public ConversationPresenter get() {
    // A provider that throws stops get() before the presenter is built, as
    // ConversationModule_ProvideConversationFactory does when its module holds a null
    // conversation; checkNotNull turns a null presenter into a NullPointerException.
    return Preconditions.checkNotNull(
        ConversationModule.provideConversationPresenter(
            notesInteractor.get(), conversation.get(), userSession.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationPresenter> create(
      ConversationModule module,
      Provider<NotesInteractor> notesInteractor,
      Provider<Conversation> conversation,
      Provider<UserSession> userSession) {
    return new ConversationModule_ProvideConversationPresenterFactory(
        module, notesInteractor, conversation, userSession);
  }
}
