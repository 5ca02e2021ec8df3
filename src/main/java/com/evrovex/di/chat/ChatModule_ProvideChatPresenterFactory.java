/*
 * Supplies ChatPresenter instances by taking a GetConversationsInteractor and a UserSession from
 * their providers and passing them to ChatModule.provideChatPresenter. The instance is built
 * through create() and holds only the module and the two providers, none of which it changes after
 * construction.
 */
package com.evrovex.di.chat;

import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetConversationsInteractor;
import com.evrovex.ui.chat.ChatPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a presenter from the current values of both providers.
 */
public final class ChatModule_ProvideChatPresenterFactory implements Factory<ChatPresenter> {
  private final ChatModule module;

  private final Provider<GetConversationsInteractor> conversationsInteractor;

  private final Provider<UserSession> userSession;

  private ChatModule_ProvideChatPresenterFactory(
      ChatModule module,
      Provider<GetConversationsInteractor> conversationsInteractor,
      Provider<UserSession> userSession) {
    assert module != null;
    this.module = module;
    assert conversationsInteractor != null;
    this.conversationsInteractor = conversationsInteractor;
    assert userSession != null;
    this.userSession = userSession;
  }

  @Override
  public ChatPresenter get() {
    // If the interactor provider builds a new interactor on each call, every presenter made here
    // gets its own; the interactor is fetched before the session, and checkNotNull turns a null
    // presenter into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ChatModule.provideChatPresenter(conversationsInteractor.get(), userSession.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatPresenter> create(
      ChatModule module,
      Provider<GetConversationsInteractor> conversationsInteractor,
      Provider<UserSession> userSession) {
    return new ChatModule_ProvideChatPresenterFactory(module, conversationsInteractor, userSession);
  }
}
