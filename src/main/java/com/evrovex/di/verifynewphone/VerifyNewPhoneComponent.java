/*
 * Declares the single injection entry point that fills a VerifyNewPhoneFragment's dependencies.
 */
package com.evrovex.di.verifynewphone;

import com.evrovex.ui.verifynewphone.VerifyNewPhoneFragment;

public interface VerifyNewPhoneComponent {

  void inject(VerifyNewPhoneFragment verifyNewPhoneFragment);
}
