/*
 * Holds the fragment and boxed photo index captured by onPhotoSelected, so that the Let permission
 * aspect can run the guarded body later; run calls onPermissionsGranted on the stored fragment.
 */
package com.evrovex.ui.createad;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateAdFragment$AjcClosure1 extends AroundClosure {
    public CreateAdFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public final Object run(Object[] args) {
        Object[] state = this.state;
        CreateAdFragment fragment = (CreateAdFragment) state[0];
        Conversions.intValue(state[1]);
        CreateAdFragment.onPermissionsGranted(fragment);
        return null;
    }
}
