/*
 * Closure the permission aspect runs to proceed: run takes the fragment from state slot 0 and
 * calls pickAvatarImage on it.
 */
package com.evrovex.ui.editprofile;

import org.aspectj.runtime.internal.AroundClosure;

public class EditProfileFragment$AjcClosure1 extends AroundClosure {
  public EditProfileFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public final Object run(Object[] args) {
    Object target = this.state[0];
    EditProfileFragment.pickAvatarImage((EditProfileFragment) target);
    return null;
  }
}
