/*
 * Declares the injection entry point that fills a DeleteAccountFragment's dependencies.
 */
package com.evrovex.di.deleteaccount;

import com.evrovex.ui.deleteaccount.DeleteAccountFragment;

public interface DeleteAccountComponent {
    void inject(DeleteAccountFragment fragment);
}
