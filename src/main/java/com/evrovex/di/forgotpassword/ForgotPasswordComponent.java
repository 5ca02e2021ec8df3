/*
 * Declares the injection entry point that fills a ForgotPasswordFragment's dependencies.
 */
package com.evrovex.di.forgotpassword;

import com.evrovex.ui.forgotpassword.ForgotPasswordFragment;

public interface ForgotPasswordComponent {
    void inject(ForgotPasswordFragment forgotPasswordFragment);
}
