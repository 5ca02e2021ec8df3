package com.evrovex.di.addetail;

import com.evrovex.api.model.Ad;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the module's ad field on every get(); no module method exists for it.
 */
public final class AdDetailModule_ProvideAdFactory implements Factory<Ad> {
  private final AdDetailModule module;

  private AdDetailModule_ProvideAdFactory(AdDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Ad get() {
    // A module built with a null ad throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.ad,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Ad> create(AdDetailModule module) {
    return new AdDetailModule_ProvideAdFactory(module);
  }
}
