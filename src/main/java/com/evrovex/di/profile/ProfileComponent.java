/*
 * Declares one inject method that takes the ProfileFragment to be supplied with its dependencies.
 */
package com.evrovex.di.profile;

import com.evrovex.ui.profile.ProfileFragment;

public interface ProfileComponent {
    void inject(ProfileFragment fragment);
}
