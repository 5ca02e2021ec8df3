/*
 * Holds a fixed table from fragment classes to the screen names sent to analytics, built once in
 * the constructor. The map is public and mutable, and callers look up a name by class. A class
 * without an entry yields null. Keys match exact classes only, so a subclass of a listed fragment
 * gets no name. Several names differ from their class names: for example, SellerProfileFragment
 * reports as Profile, ProfileFragment reports as Me, and OnboardingFragment reports as
 * Unauthorized Placeholder.
 */
package com.evrovex.util;

import com.evrovex.ui.addetail.AdDetailFragment;
import com.evrovex.ui.chat.ChatFragment;
import com.evrovex.ui.contactus.ContactUsFragment;
import com.evrovex.ui.conversation.ConversationFragment;
import com.evrovex.ui.createaccount.CreateAccountFragment;
import com.evrovex.ui.createad.CreateAdFragment;
import com.evrovex.ui.deleteaccount.DeleteAccountFragment;
import com.evrovex.ui.deletead.DeleteAdFragment;
import com.evrovex.ui.editpassword.EditPasswordFragment;
import com.evrovex.ui.editphone.EditPhoneFragment;
import com.evrovex.ui.editprofile.EditProfileFragment;
import com.evrovex.ui.home.HomeFragment;
import com.evrovex.ui.legalinformation.LegalInformationFragment;
import com.evrovex.ui.login.LoginFragment;
import com.evrovex.ui.notifications.NotificationsFragment;
import com.evrovex.ui.onboarding.OnboardingFragment;
import com.evrovex.ui.profile.ProfileFragment;
import com.evrovex.ui.reportad.ReportAdFragment;
import com.evrovex.ui.sellerprofile.SellerProfileFragment;
import com.evrovex.ui.verifyaccount.VerifyAccountFragment;
import com.evrovex.ui.verifynewphone.VerifyNewPhoneFragment;
import com.evrovex.ui.walkthrough.WalkThroughFragment;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    /**
     * Keys are Class objects, so a lookup needs the exact runtime class, such as
     * fragment.getClass(), and not a superclass.
     */
    public Map<Class, String> screenNames;

    public Analytics() {
        // Each put below uses a different class, so no entry overwrites another; putting the same
        // class a second time would replace its earlier name.
        screenNames = new HashMap<>();
        screenNames.put(HomeFragment.class, "Ad Listing");
        screenNames.put(AdDetailFragment.class, "Ad View");
        screenNames.put(SellerProfileFragment.class, "Profile");
        screenNames.put(ChatFragment.class, "Chat");
        screenNames.put(ConversationFragment.class, "Conversation");
        screenNames.put(ProfileFragment.class, "Me");
        screenNames.put(EditProfileFragment.class, "Edit Profile");
        screenNames.put(EditPhoneFragment.class, "Change Phone");
        screenNames.put(VerifyNewPhoneFragment.class, "Change Phone Verification");
        screenNames.put(EditPasswordFragment.class, "Change Password");
        screenNames.put(DeleteAccountFragment.class, "Delete Account");
        screenNames.put(LoginFragment.class, "Login");
        screenNames.put(CreateAccountFragment.class, "Signup");
        screenNames.put(VerifyAccountFragment.class, "Signup Verification");
        screenNames.put(LegalInformationFragment.class, "Legal");
        screenNames.put(ContactUsFragment.class, "Contact");
        screenNames.put(DeleteAdFragment.class, "Delete Ad");
        screenNames.put(ReportAdFragment.class, "Report Ad");
        screenNames.put(OnboardingFragment.class, "Unauthorized Placeholder");
        screenNames.put(CreateAdFragment.class, "Ad Insertion");
        screenNames.put(WalkThroughFragment.class, "Walk Through");
        screenNames.put(NotificationsFragment.class, "Notification");
    }
}
