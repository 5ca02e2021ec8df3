/*
 * Produces a VerifyAccountPresenter on each get() by resolving a VerifyAccountInteractor, a
 * SendVerificationCodeInteractor and a UserSession and passing them to VerifyAccountModule's
 * static provider method. The two interactor providers can themselves be the sibling factories in
 * this package, so one get() here may build the whole chain down to a new validator. Instances
 * come only from create(), and the providers' scope decides whether the presenter shares
 * interactors with other objects.
 */
package com.evrovex.di.verifyaccount;

import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.SendVerificationCodeInteractor;
import com.evrovex.domain.interactor.VerifyAccountInteractor;
import com.evrovex.ui.verifyaccount.VerifyAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyAccountModule_ProvideVerifyAccountPresenterFactory
    implements Factory<VerifyAccountPresenter> {
  private final VerifyAccountModule module;
  private final Provider<VerifyAccountInteractor> verifyAccountInteractorProvider;
  private final Provider<SendVerificationCodeInteractor> sendVerificationCodeInteractorProvider;
  private final Provider<UserSession> userSessionProvider;

  /**
   * Private constructor reached through create(); each assert checks a null argument only when
   * assertions are enabled.
   */
  private VerifyAccountModule_ProvideVerifyAccountPresenterFactory(VerifyAccountModule module,
      Provider<VerifyAccountInteractor> verifyAccountInteractorProvider,
      Provider<SendVerificationCodeInteractor> sendVerificationCodeInteractorProvider,
      Provider<UserSession> userSessionProvider) {
    assert module != null;
    this.module = module;
    assert verifyAccountInteractorProvider != null;
    this.verifyAccountInteractorProvider = verifyAccountInteractorProvider;
    assert sendVerificationCodeInteractorProvider != null;
    this.sendVerificationCodeInteractorProvider = sendVerificationCodeInteractorProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public VerifyAccountPresenter get() {
    // Each call returns a new presenter, since the module method always constructs one; a null
    // result would throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        VerifyAccountModule.provideVerifyAccountPresenter(verifyAccountInteractorProvider.get(),
            sendVerificationCodeInteractorProvider.get(), userSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyAccountPresenter> create(VerifyAccountModule module,
      Provider<VerifyAccountInteractor> verifyAccountInteractorProvider,
      Provider<SendVerificationCodeInteractor> sendVerificationCodeInteractorProvider,
      Provider<UserSession> userSessionProvider) {
    return new VerifyAccountModule_ProvideVerifyAccountPresenterFactory(module,
        verifyAccountInteractorProvider, sendVerificationCodeInteractorProvider,
        userSessionProvider);
  }
}
