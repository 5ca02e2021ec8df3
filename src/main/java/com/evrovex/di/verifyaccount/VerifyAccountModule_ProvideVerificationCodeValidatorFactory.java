/*
 * Supplies a new VerificationCodeValidator on each get() call through VerifyAccountModule's static
 * provider method; it needs no dependencies, so create() takes only the module.
 */
package com.evrovex.di.verifyaccount;

import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyAccountModule_ProvideVerificationCodeValidatorFactory
    implements Factory<Validator<String>> {
  private final VerifyAccountModule module;

  private VerifyAccountModule_ProvideVerificationCodeValidatorFactory(VerifyAccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Validator<String> get() {
    // A null result from the provider method would throw NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(VerifyAccountModule.provideVerificationCodeValidator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Validator<String>> create(VerifyAccountModule module) {
    return new VerifyAccountModule_ProvideVerificationCodeValidatorFactory(module);
  }
}
