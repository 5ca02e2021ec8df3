/*
 * Declares the injection entry point that fills an EditProfileFragment's dependencies.
 */
package com.evrovex.di.editprofile;

import com.evrovex.ui.editprofile.EditProfileFragment;

public interface EditProfileComponent {
    void inject(EditProfileFragment editProfileFragment);
}
