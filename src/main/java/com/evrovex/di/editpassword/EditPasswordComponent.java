/*
 * Declares the injection entry point that fills an EditPasswordFragment's dependencies.
 */
package com.evrovex.di.editpassword;

import com.evrovex.ui.editpassword.EditPasswordFragment;

public interface EditPasswordComponent {
    void inject(EditPasswordFragment fragment);
}
