/*
 * Declares the injection entry point that fills a DeleteAdFragment's dependencies.
 */
package com.evrovex.di.deletead;

import com.evrovex.ui.deletead.DeleteAdFragment;

public interface DeleteAdComponent {
    void inject(DeleteAdFragment fragment);
}
