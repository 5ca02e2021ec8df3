/*
 * Fills a fragment's injected fields from five providers: date picker helper, image loader, result
 * listener, user session and presenter. create wraps the providers. Each injectMembers call asks
 * every provider for a value again, so each provider's own scope decides whether instances are
 * shared.
 */
package com.evrovex.ui.editprofile;

import com.evrovex.data.UserSession;
import com.evrovex.util.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<DatePickerHelper> datePickerHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ResultListener> resultListenerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<EditProfilePresenter> presenterProvider;

  @Override
  public final void injectMembers(EditProfileFragment instance) {
    // A null target fails fast with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes fields that onCreate also assigns, so whichever runs later wins.
    instance.datePickerHelper = datePickerHelperProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.resultListener = resultListenerProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.presenter = presenterProvider.get();
  }

  private EditProfileFragment_MembersInjector(
      Provider<DatePickerHelper> datePickerHelperProvider, 
      Provider<ImageLoader> imageLoaderProvider, 
      Provider<ResultListener> resultListenerProvider, 
      Provider<UserSession> userSessionProvider, 
      Provider<EditProfilePresenter> presenterProvider) {
    // These asserts check for null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, inside injectMembers.
    assert datePickerHelperProvider != null;
    this.datePickerHelperProvider = datePickerHelperProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert resultListenerProvider != null;
    this.resultListenerProvider = resultListenerProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<DatePickerHelper> datePickerHelperProvider, 
      Provider<ImageLoader> imageLoaderProvider, 
      Provider<ResultListener> resultListenerProvider, 
      Provider<UserSession> userSessionProvider, 
      Provider<EditProfilePresenter> presenterProvider) {
    return new EditProfileFragment_MembersInjector(
        datePickerHelperProvider, imageLoaderProvider, resultListenerProvider, userSessionProvider, presenterProvider);
  }
}
