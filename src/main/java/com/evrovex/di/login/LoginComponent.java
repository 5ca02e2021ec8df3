package com.evrovex.di.login;

import com.evrovex.ui.login.LoginFragment;

/**
 * Component for Login related features
 */
public interface LoginComponent {
    /**
     * @param loginFragment {@link LoginFragment} instance
     */
    void inject(LoginFragment loginFragment);
}
