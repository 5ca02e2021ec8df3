/*
 * Supplies NotesInteractor instances: each get() takes a ChirkutApi and an ErrorResponseFactory
 * from their providers and passes them to the static ConversationModule.provideNotesInteractor,
 * which wraps them in a NotesInteractorImpl. Instances come only from create(), and the
 * conversation held by a ConversationModule plays no part here.
 */
package com.evrovex.di.conversation;

import com.evrovex.api.ChirkutApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.NotesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor on every get().
 */
public final class ConversationModule_ProvideNotesInteractorFactory
    implements Factory<NotesInteractor> {
  private final ConversationModule module;

  private final Provider<ChirkutApi> chirkutApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private ConversationModule_ProvideNotesInteractorFactory(
      ConversationModule module,
      Provider<ChirkutApi> chirkutApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    // With assertions off, a null provider passes this point and fails with NullPointerException
    // when get() calls it.
    assert module != null;
    this.module = module;
    assert chirkutApi != null;
    this.chirkutApi = chirkutApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
  }

  @Override
  public NotesInteractor get() {
    // A null result from the module method is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        ConversationModule.provideNotesInteractor(chirkutApi.get(), errorResponseFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotesInteractor> create(
      ConversationModule module,
      Provider<ChirkutApi> chirkutApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    return new ConversationModule_ProvideNotesInteractorFactory(
        module, chirkutApi, errorResponseFactory);
  }
}
