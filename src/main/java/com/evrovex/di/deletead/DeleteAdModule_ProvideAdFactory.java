/*
 * Exposes the Ad stored in a DeleteAdModule as a provider value.
 */
package com.evrovex.di.deletead;

import com.evrovex.api.model.Ad;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAdModule_ProvideAdFactory implements Factory<Ad> {
  private final DeleteAdModule module;

  private DeleteAdModule_ProvideAdFactory(DeleteAdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Ad get() {
    // Reads the field on each call; a module built with a null ad fails here with a
    // NullPointerException, not when the module is constructed.
    return Preconditions.checkNotNull(
        module.ad, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Ad> create(DeleteAdModule module) {
    return new DeleteAdModule_ProvideAdFactory(module);
  }
}
