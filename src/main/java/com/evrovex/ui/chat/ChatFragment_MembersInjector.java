/*
 * Fills ChatFragment's presenter field from a ChatPresenter provider, and
 * ChatFragment.createPresenter returns that field after injection. injectMembers throws
 * NullPointerException for a null fragment and calls the provider once for each injection.
 */
package com.evrovex.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatPresenter> presenterProvider;

  private ChatFragment_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ChatPresenter> presenterProvider) {
    return new ChatFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(ChatFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
