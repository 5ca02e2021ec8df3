/*
 * Supplies GetConversationsInteractor instances: each get() fetches a PigeonApi, a ParrotApi, an
 * ErrorResponseFactory and a UserSession, in that order, and passes them to
 * ChatModule.provideGetConversationInteractor. The factory is made through create(), keeps its
 * providers in final fields and changes nothing after construction, so the same providers serve
 * every get().
 */
package com.evrovex.di.chat;

import com.evrovex.api.ParrotApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetConversationsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Named after the module method, which is singular, though it builds a GetConversationsInteractor.
 */
public final class ChatModule_ProvideGetConversationInteractorFactory
    implements Factory<GetConversationsInteractor> {
  private final ChatModule module;

  private final Provider<PigeonApi> pigeonApi;

  private final Provider<ParrotApi> parrotApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private final Provider<UserSession> userSession;

  private ChatModule_ProvideGetConversationInteractorFactory(
      ChatModule module,
      Provider<PigeonApi> pigeonApi,
      Provider<ParrotApi> parrotApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> userSession) {
    // With assertions disabled a null provider is not caught here; it fails with
    // NullPointerException the first time get() calls it.
    assert module != null;
    this.module = module;
    assert pigeonApi != null;
    this.pigeonApi = pigeonApi;
    assert parrotApi != null;
    this.parrotApi = parrotApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
    assert userSession != null;
    this.userSession = userSession;
  }

  @Override
  public GetConversationsInteractor get() {
    // The four provider results go to the module method in its parameter order; checkNotNull
    // rejects a null result with a NullPointerException rather than passing null on.
    return Preconditions.checkNotNull(
        ChatModule.provideGetConversationInteractor(
            pigeonApi.get(), parrotApi.get(), errorResponseFactory.get(), userSession.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetConversationsInteractor> create(
      ChatModule module,
      Provider<PigeonApi> pigeonApi,
      Provider<ParrotApi> parrotApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> userSession) {
    return new ChatModule_ProvideGetConversationInteractorFactory(
        module, pigeonApi, parrotApi, errorResponseFactory, userSession);
  }
}
