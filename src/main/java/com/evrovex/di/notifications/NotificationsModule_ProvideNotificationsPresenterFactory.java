/*
 * Supplies NotificationsPresenter objects, the top of this module's graph: each get() pulls one
 * value from each of the five stored providers, four interactors and the session, passes them to
 * NotificationsModule.provideNotificationsPresenter and rejects a null result with a
 * NullPointerException. Because the interactor providers are called again on every get(), each
 * presenter gets its own fresh set of interactors when those providers are the non-caching
 * factories in this package. Only objects their own providers share, such as a RunnerApi cached on
 * the application, are common to different presenters.
 */
package com.evrovex.di.notifications;

import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdDetailsInteractor;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.NotificationsInteractor;
import com.evrovex.domain.interactor.UpdateNotificationInteractor;
import com.evrovex.ui.notifications.NotificationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationsPresenterFactory
    implements Factory<NotificationsPresenter> {
  private final NotificationsModule module;

  private final Provider<NotificationsInteractor> notificationsInteractorProvider;

  private final Provider<UpdateNotificationInteractor> updateNotificationInteractorProvider;

  private final Provider<AdInfoInteractor> adInfoInteractorProvider;

  private final Provider<AdDetailsInteractor> adDetailsInteractorProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Private and used only by create; each argument is asserted non-null, but those checks run only
   * when assertions are enabled.
   */
  private NotificationsModule_ProvideNotificationsPresenterFactory(
      NotificationsModule module,
      Provider<NotificationsInteractor> notificationsInteractorProvider,
      Provider<UpdateNotificationInteractor> updateNotificationInteractorProvider,
      Provider<AdInfoInteractor> adInfoInteractorProvider,
      Provider<AdDetailsInteractor> adDetailsInteractorProvider,
      Provider<UserSession> userSessionProvider) {
    assert module != null;
    this.module = module;
    assert notificationsInteractorProvider != null;
    this.notificationsInteractorProvider = notificationsInteractorProvider;
    assert updateNotificationInteractorProvider != null;
    this.updateNotificationInteractorProvider = updateNotificationInteractorProvider;
    assert adInfoInteractorProvider != null;
    this.adInfoInteractorProvider = adInfoInteractorProvider;
    assert adDetailsInteractorProvider != null;
    this.adDetailsInteractorProvider = adDetailsInteractorProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public NotificationsPresenter get() {
    // Reading a provider here can build a whole chain: for example, the notifications interactor
    // provider may call the runner API provider, which creates the client on first use, so the
    // first get() can do more work than later ones.
    return Preconditions.checkNotNull(
            NotificationsModule.provideNotificationsPresenter(
                notificationsInteractorProvider.get(),
                updateNotificationInteractorProvider.get(),
                adInfoInteractorProvider.get(),
                adDetailsInteractorProvider.get(),
                userSessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationsPresenter> create(
      NotificationsModule module,
      Provider<NotificationsInteractor> notificationsInteractorProvider,
      Provider<UpdateNotificationInteractor> updateNotificationInteractorProvider,
      Provider<AdInfoInteractor> adInfoInteractorProvider,
      Provider<AdDetailsInteractor> adDetailsInteractorProvider,
      Provider<UserSession> userSessionProvider) {
    return new NotificationsModule_ProvideNotificationsPresenterFactory(
        module,
        notificationsInteractorProvider,
        updateNotificationInteractorProvider,
        adInfoInteractorProvider,
        adDetailsInteractorProvider,
        userSessionProvider);
  }
}
