/*
 * Declares loading the app configuration into a listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.ui.home.AppConfigListener;

public interface AppConfigInteractor extends BaseInteractor {

    void loadAppConfig(AppConfigListener listener);
}
