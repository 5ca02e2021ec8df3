/*
 * Fills a ConversationFragment's presenter field from a Dagger provider. create builds the
 * injector, and injectMembers asks the provider for a presenter on each call, so the provider's
 * scope decides whether presenters are shared.
 */
package com.evrovex.ui.conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<ConversationPresenter> presenterProvider;

  @Override
  public final void injectMembers(ConversationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  private ConversationFragment_MembersInjector(Provider<ConversationPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationFragment> create(Provider<ConversationPresenter> presenterProvider) {
    return new ConversationFragment_MembersInjector(presenterProvider);
  }
}
