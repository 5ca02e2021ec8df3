/*
 * Builds a forgot-password presenter around a given interactor; the method is static and returns a
 * new presenter on every call.
 */
package com.evrovex.di.forgotpassword;

import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.ui.forgotpassword.ForgotPasswordPresenter;

public class ForgotPasswordModule {

    static ForgotPasswordPresenter provideForgotPasswordPresenter(ForgotPasswordInteractor interactor) {
        return new ForgotPasswordPresenter(interactor);
    }
}
