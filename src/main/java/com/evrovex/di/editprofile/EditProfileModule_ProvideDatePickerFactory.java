/*
 * Supplies a DatePickerHelper built around the module's activity, creating a new helper on every
 * get call.
 */
package com.evrovex.di.editprofile;

import com.evrovex.ui.editprofile.DatePickerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileModule_ProvideDatePickerFactory implements Factory<DatePickerHelper> {
  private final EditProfileModule module;
  private EditProfileModule_ProvideDatePickerFactory(EditProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DatePickerHelper get() {
    // The activity is read from the module field at call time, so a later change to that field
    // affects helpers made afterwards.
    return Preconditions.checkNotNull(
        new DatePickerHelper(module.activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatePickerHelper> create(EditProfileModule module) {
    return new EditProfileModule_ProvideDatePickerFactory(module);
  }
}
