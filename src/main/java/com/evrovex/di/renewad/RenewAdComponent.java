/*
 * Declares one inject method taking the RenewAdFragment to receive its dependencies.
 */
package com.evrovex.di.renewad;

import com.evrovex.ui.renewad.RenewAdFragment;

public interface RenewAdComponent {
    void inject(RenewAdFragment fragment);

}
