package com.evrovex.di.createaccount;

import com.evrovex.ui.createaccount.CreateAccountFragment;

/**
 * Injects the sign-up screen's dependencies into its fragment.
 */
public interface CreateAccountComponent {
    void inject(CreateAccountFragment fragment);
}
