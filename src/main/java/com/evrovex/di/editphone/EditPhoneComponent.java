/*
 * Declares the injection entry point that fills an EditPhoneFragment's dependencies.
 */
package com.evrovex.di.editphone;

import com.evrovex.ui.editphone.EditPhoneFragment;

public interface EditPhoneComponent {
    void inject(EditPhoneFragment editPhoneFragment);
}
