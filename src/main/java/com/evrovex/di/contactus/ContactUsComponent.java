package com.evrovex.di.contactus;

import com.evrovex.ui.contactus.ContactUsFragment;

/**
 * Injects the contact-us screen's dependencies into its fragment.
 */
public interface ContactUsComponent {
    void inject(ContactUsFragment fragment);
}
