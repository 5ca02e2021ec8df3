/*
 * Supplies ContactUsPresenter instances by taking a SendMessageInteractor and a
 * GetContactReasonsInteractor from their providers and passing them to
 * ContactUsModule.provideContactUsPresenter. Callers go through create(), since the constructor is
 * private, and each later get() repeats the lookup against the same two providers.
 */
package com.evrovex.di.contactus;

import com.evrovex.domain.interactor.GetContactReasonsInteractor;
import com.evrovex.domain.interactor.SendMessageInteractor;
import com.evrovex.ui.contactus.ContactUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The send interactor comes first, then the reasons interactor, as the presenter takes them.
 */
public final class ContactUsModule_ProvideContactUsPresenterFactory
    implements Factory<ContactUsPresenter> {
  private final ContactUsModule module;

  private final Provider<SendMessageInteractor> sendMessageInteractor;

  private final Provider<GetContactReasonsInteractor> getContactReasonsInteractor;

  private ContactUsModule_ProvideContactUsPresenterFactory(
      ContactUsModule module,
      Provider<SendMessageInteractor> sendMessageInteractor,
      Provider<GetContactReasonsInteractor> getContactReasonsInteractor) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails only when get() calls it.
    assert module != null;
    this.module = module;
    assert sendMessageInteractor != null;
    this.sendMessageInteractor = sendMessageInteractor;
    assert getContactReasonsInteractor != null;
    this.getContactReasonsInteractor = getContactReasonsInteractor;
  }

  @Override
  public ContactUsPresenter get() {
    // The send interactor is fetched before the reasons interactor; a null presenter from the
    // module method is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ContactUsModule.provideContactUsPresenter(
            sendMessageInteractor.get(), getContactReasonsInteractor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactUsPresenter> create(
      ContactUsModule module,
      Provider<SendMessageInteractor> sendMessageInteractor,
      Provider<GetContactReasonsInteractor> getContactReasonsInteractor) {
    return new ContactUsModule_ProvideContactUsPresenterFactory(
        module, sendMessageInteractor, getContactReasonsInteractor);
  }
}
