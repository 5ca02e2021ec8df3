/*
 * Supplies the AccountInfo that was passed to the EditProfileModule constructor, returning that
 * same object on every get call.
 */
package com.evrovex.di.editprofile;

import com.evrovex.api.model.AccountInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileModule_ProvideAccountInfoFactory implements Factory<AccountInfo> {
  private final EditProfileModule module;
  private EditProfileModule_ProvideAccountInfoFactory(EditProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountInfo get() {
    // A module built with null account info is accepted at construction and fails only here, with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.accountInfo, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountInfo> create(EditProfileModule module) {
    return new EditProfileModule_ProvideAccountInfoFactory(module);
  }
}
