/*
 * Attaching casts the view to WelcomeView and at once asks it to track app activation.
 */
package com.evrovex.ui.launch;

import com.evrovex.ui.mvp.BasePresenter;

public class WelcomePresenter extends BasePresenter {
    @Override
    public final void attachView(Object view) {
        WelcomeView welcomeView = (WelcomeView) view;
        super.attachView(welcomeView);
        welcomeView.trackAppActivation();
    }
}
