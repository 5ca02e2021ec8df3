/*
 * Declares the single injection entry point that fills a VerifyAccountFragment's dependencies.
 */
package com.evrovex.di.verifyaccount;

import com.evrovex.ui.verifyaccount.VerifyAccountFragment;

public interface VerifyAccountComponent {

  void inject(VerifyAccountFragment verifyAccountFragment);
}
