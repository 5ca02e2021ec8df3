/*
 * Lists the screen-level object graphs the app can build: twenty-five factory methods, each taking
 * one screen's module and returning that screen's component. A screen creates its module, passes
 * it to the matching method, then uses the returned component to fill its own fields, as
 * AdDetailComponent does with inject on an AdDetailFragment. Per-screen values, such as the ad
 * held by AdDetailModule, enter through the module argument, while shared objects such as the
 * session and the APIs are the ones AppModule hands out. Nothing in this interface keeps state.
 */
package com.evrovex.di;

import com.evrovex.di.addetail.AdDetailComponent;
import com.evrovex.di.addetail.AdDetailModule;
import com.evrovex.di.chat.ChatComponent;
import com.evrovex.di.chat.ChatModule;
import com.evrovex.di.contactus.ContactUsComponent;
import com.evrovex.di.contactus.ContactUsModule;
import com.evrovex.di.conversation.ConversationComponent;
import com.evrovex.di.conversation.ConversationModule;
import com.evrovex.di.createaccount.CreateAccountComponent;
import com.evrovex.di.createaccount.CreateAccountModule;
import com.evrovex.di.createad.CreateAdComponent;
import com.evrovex.di.createad.CreateAdModule;
import com.evrovex.di.deleteaccount.DeleteAccountComponent;
import com.evrovex.di.deleteaccount.DeleteAccountModule;
import com.evrovex.di.deletead.DeleteAdComponent;
import com.evrovex.di.deletead.DeleteAdModule;
import com.evrovex.di.editpassword.EditPasswordComponent;
import com.evrovex.di.editpassword.EditPasswordModule;
import com.evrovex.di.editphone.EditPhoneComponent;
import com.evrovex.di.editphone.EditPhoneModule;
import com.evrovex.di.editprofile.EditProfileComponent;
import com.evrovex.di.editprofile.EditProfileModule;
import com.evrovex.di.forgotpassword.ForgotPasswordComponent;
import com.evrovex.di.forgotpassword.ForgotPasswordModule;
import com.evrovex.di.forgotpasswordverification.ForgotPasswordVerificationComponent;
import com.evrovex.di.forgotpasswordverification.ForgotPasswordVerificationModule;
import com.evrovex.di.home.HomeComponent;
import com.evrovex.di.home.HomeModule;
import com.evrovex.di.login.LoginComponent;
import com.evrovex.di.login.LoginModule;
import com.evrovex.di.newpassword.NewPasswordComponent;
import com.evrovex.di.newpassword.NewPasswordModule;
import com.evrovex.di.notifications.NotificationsComponent;
import com.evrovex.di.notifications.NotificationsModule;
import com.evrovex.di.profile.ProfileComponent;
import com.evrovex.di.profile.ProfileModule;
import com.evrovex.di.renewad.RenewAdComponent;
import com.evrovex.di.renewad.RenewAdModule;
import com.evrovex.di.reportad.ReportAdComponent;
import com.evrovex.di.reportad.ReportAdModule;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterComponent;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterModule;
import com.evrovex.di.searchfilter.common.CommonSearchFilterComponent;
import com.evrovex.di.searchfilter.common.CommonSearchFilterModule;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterComponent;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterModule;
import com.evrovex.di.verifyaccount.VerifyAccountComponent;
import com.evrovex.di.verifyaccount.VerifyAccountModule;
import com.evrovex.di.verifynewphone.VerifyNewPhoneComponent;
import com.evrovex.di.verifynewphone.VerifyNewPhoneModule;

/**
 * The application-wide graph. Each method builds a fresh subcomponent for one screen from the
 * module given; DaggerAppComponent implements them.
 */
public interface AppComponent {
    /**
     * The module fixes one ad for the whole component, so showing another ad needs a new
     * AdDetailModule and a new call here; the returned component's inject then fills an
     * AdDetailFragment, whose presenter is built around that ad.
     */
    AdDetailComponent adDetailComponent(AdDetailModule adDetailModule);

    CreateAdComponent createAdComponent(CreateAdModule createAdModule);

    ContactUsComponent contactUsComponent(ContactUsModule contactUsModule);

    CreateAccountComponent createAccountComponent(CreateAccountModule createAccountModule);

    /**
     * The methods are independent of each other: none needs another to have been called first, and
     * their order in this interface carries no meaning.
     */
    DeleteAccountComponent deleteAccountComponent(DeleteAccountModule deleteAccountModule);

    DeleteAdComponent deleteAdComponent(DeleteAdModule deleteAdModule);

    EditPasswordComponent editPasswordComponent(EditPasswordModule editPasswordModule);

    EditPhoneComponent editPhoneComponent(EditPhoneModule editPhoneModule);

    EditProfileComponent editProfileComponent(EditProfileModule editProfileModule);

    /**
     * AppModule has a provider for ForgotPasswordInteractor that builds a new
     * ForgotPasswordInteractorImpl on each call, from a string validator, the PigeonApi and the
     * error factory.
     */
    ForgotPasswordComponent forgotPasswordComponent(ForgotPasswordModule forgotPasswordModule);

    NewPasswordComponent newPasswordComponent(NewPasswordModule newPasswordModule);

    /**
     * Chat and conversation each have their own module; on the ad-detail screen, by contrast, a
     * CreateRoomInteractor comes from AdDetailModule, built with the ParrotApi, the session and
     * the error factory.
     */
    ChatComponent chatComponent(ChatModule chatModule);

    ConversationComponent conversationComponent(ConversationModule conversationModule);

    ForgotPasswordVerificationComponent forgotPasswordVerificationComponent(ForgotPasswordVerificationModule forgotPasswordVerificationModule);

    HomeComponent homeComponent(HomeModule homeModule);

    LoginComponent loginComponent(LoginModule loginModule);

    ProfileComponent profileComponent(ProfileModule profileModule);

    ReportAdComponent reportAdComponent(ReportAdModule reportAdModule);

    VerifyAccountComponent verifyAccountComponent(VerifyAccountModule verifyAccountModule);

    VerifyNewPhoneComponent verifyNewPhoneComponent(VerifyNewPhoneModule verifyNewPhoneModule);

    NotificationsComponent notificationsComponent(NotificationsModule notificationsModule);

    RenewAdComponent renewAdComponent(RenewAdModule renewAdModule);

    /**
     * The search filters are split into one common filter and two category-specific ones, bike and
     * fashion, each with its own module and component. A further category filter therefore needs
     * its own module, its own component and its own method here.
     */
    CommonSearchFilterComponent commonSearchFilterComponent(CommonSearchFilterModule commonSearchFilterModule);

    CategoryBikeSearchFilterComponent categoryBikeSearchFilterComponent(CategoryBikeSearchFilterModule categoryBikeSearchFilterModule);

    CategoryFashionSearchFilterComponent categoryFashionSearchFilterComponent(CategoryFashionSearchFilterModule categoryFashionSearchFilterModule);
}
