package com.evrovex.di.addetail;

import com.evrovex.ui.addetail.AdDetailFragment;

/**
 * Injects the ad-detail screen's dependencies into its fragment.
 */
public interface AdDetailComponent {
    void inject(AdDetailFragment fragment);
}
