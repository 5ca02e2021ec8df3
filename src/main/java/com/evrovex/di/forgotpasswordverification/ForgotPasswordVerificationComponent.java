/*
 * Declares one method that takes a ForgotPasswordVerificationFragment, so an implementing
 * component can inject its dependencies.
 */
package com.evrovex.di.forgotpasswordverification;

import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationFragment;

public interface ForgotPasswordVerificationComponent {
    void inject(ForgotPasswordVerificationFragment forgotPasswordVerificationFragment);
}
