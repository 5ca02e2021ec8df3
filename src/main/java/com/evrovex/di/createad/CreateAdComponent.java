package com.evrovex.di.createad;

import com.evrovex.ui.createad.CreateAdFragment;

/**
 * Injects the post-an-ad screen's dependencies into its fragment.
 */
public interface CreateAdComponent {
    void inject(CreateAdFragment fragment);
}
