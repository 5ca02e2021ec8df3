/*
 * Hands out the ad-description validator on demand; create() is the only way to build one, because
 * the constructor is private.
 */
package com.evrovex.di.createad;

import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAdModule_ProvideAdDescriptionValidatorFactory
    implements Factory<Validator<String>> {
  private final CreateAdModule module;

  private CreateAdModule_ProvideAdDescriptionValidatorFactory(CreateAdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Validator<String> get() {
    // Each call asks the static provider afresh, and a null result throws here with this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        CreateAdModule.provideAdDescriptionValidator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Validator<String>> create(CreateAdModule module) {
    return new CreateAdModule_ProvideAdDescriptionValidatorFactory(module);
  }
}
