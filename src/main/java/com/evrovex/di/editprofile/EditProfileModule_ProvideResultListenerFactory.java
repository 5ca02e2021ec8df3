/*
 * Supplies the module's activity viewed as a ResultListener, so the host activity itself serves as
 * the listener.
 */
package com.evrovex.di.editprofile;

import com.evrovex.ui.editprofile.ResultListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileModule_ProvideResultListenerFactory implements Factory<ResultListener> {
  private final EditProfileModule module;
  private EditProfileModule_ProvideResultListenerFactory(EditProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ResultListener get() {
    // An activity that does not implement ResultListener throws ClassCastException here; a null
    // activity passes the cast and then fails the null check.
    return Preconditions.checkNotNull(
        (ResultListener) module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResultListener> create(EditProfileModule module) {
    return new EditProfileModule_ProvideResultListenerFactory(module);
  }
}
