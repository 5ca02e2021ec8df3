/*
 * Declares the injection entry point for the new-password fragment.
 */
package com.evrovex.di.newpassword;

import com.evrovex.ui.newpassword.NewPasswordFragment;

public interface NewPasswordComponent  {
    void inject(NewPasswordFragment newPasswordFragment);
}
