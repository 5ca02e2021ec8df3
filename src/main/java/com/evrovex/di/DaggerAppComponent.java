/*
 * Builds and holds the app's object graph: one root object keeps lazily created, single-instance
 * providers for the APIs, validators, session, location tracker and image loader, and each screen
 * gets its own nested component that builds that screen's interactors and presenter and fills a
 * fragment's injected fields. A caller gets a Builder from builder(), sets its appModule, and
 * passes it to the public constructor, which runs initialize once to connect every root provider
 * in dependency order. Each per-screen method creates a new nested component from a module; the
 * nested component reads the root providers through its enclosing instance, so singletons such as
 * the session are shared across screens. Each nested component also keeps its own single-instance
 * providers, so one nested component yields one presenter, while calling the per-screen method
 * again builds a fresh set. The usual call order is root construction, then a per-screen method,
 * then inject(fragment).
 */
package com.evrovex.di;

import android.location.LocationManager;

import com.evrovex.ArotApplication;
import com.evrovex.api.AskApi;
import com.evrovex.api.ChirkutApi;
import com.evrovex.api.ParrotApi;
import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.PinionApi;
import com.evrovex.api.RatApi;
import com.evrovex.api.RunnerApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.Conversation;
import com.evrovex.data.GpsTracker;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.di.addetail.AdDetailComponent;
import com.evrovex.di.addetail.AdDetailModule;
import com.evrovex.di.addetail.AdDetailModule_ProvideAdDetailPresenterFactory;
import com.evrovex.di.addetail.AdDetailModule_ProvideAdFactory;
import com.evrovex.di.addetail.AdDetailModule_ProvideCreateRoomInteractorFactory;
import com.evrovex.di.addetail.AdDetailModule_ProvideGetSellerInfoInteractorFactory;
import com.evrovex.di.chat.ChatComponent;
import com.evrovex.di.chat.ChatModule;
import com.evrovex.di.chat.ChatModule_ProvideChatPresenterFactory;
import com.evrovex.di.chat.ChatModule_ProvideGetConversationInteractorFactory;
import com.evrovex.di.contactus.ContactUsComponent;
import com.evrovex.di.contactus.ContactUsModule;
import com.evrovex.di.contactus.ContactUsModule_ProvideContactUsPresenterFactory;
import com.evrovex.di.contactus.ContactUsModule_ProvideGetContactReasonsInteractorFactory;
import com.evrovex.di.contactus.ContactUsModule_ProvideSendMessageInteractorFactory;
import com.evrovex.di.conversation.ConversationComponent;
import com.evrovex.di.conversation.ConversationModule;
import com.evrovex.di.conversation.ConversationModule_ProvideConversationFactory;
import com.evrovex.di.conversation.ConversationModule_ProvideConversationPresenterFactory;
import com.evrovex.di.conversation.ConversationModule_ProvideNotesInteractorFactory;
import com.evrovex.di.createaccount.CreateAccountComponent;
import com.evrovex.di.createaccount.CreateAccountModule;
import com.evrovex.di.createaccount.CreateAccountModule_ProvideCreateAccountInteractorFactory;
import com.evrovex.di.createaccount.CreateAccountModule_ProvideCreateAccountPresenterFactory;
import com.evrovex.di.createaccount.CreateAccountModule_ProvideLoadCategoriesInteractorFactory;
import com.evrovex.di.createad.CreateAdComponent;
import com.evrovex.di.createad.CreateAdModule;
import com.evrovex.di.createad.CreateAdModule_ProvideAdDescriptionValidatorFactory;
import com.evrovex.di.createad.CreateAdModule_ProvideCreateAdInteractorFactory;
import com.evrovex.di.createad.CreateAdModule_ProvideCreateAdPresenterFactory;
import com.evrovex.di.createad.CreateAdModule_ProvideLoadCategoriesInteractorFactory;
import com.evrovex.di.deleteaccount.DeleteAccountComponent;
import com.evrovex.di.deleteaccount.DeleteAccountModule;
import com.evrovex.di.deleteaccount.DeleteAccountModule_ProvideDeleteAccountInteractorFactory;
import com.evrovex.di.deleteaccount.DeleteAccountModule_ProvideDeleteAccountPresenterFactory;
import com.evrovex.di.deletead.DeleteAdComponent;
import com.evrovex.di.deletead.DeleteAdModule;
import com.evrovex.di.deletead.DeleteAdModule_ProvideAdFactory;
import com.evrovex.di.deletead.DeleteAdModule_ProvideDeleteAdInteractorFactory;
import com.evrovex.di.deletead.DeleteAdModule_ProvideDeleteAdPresenterFactory;
import com.evrovex.di.editpassword.EditPasswordComponent;
import com.evrovex.di.editpassword.EditPasswordModule;
import com.evrovex.di.editpassword.EditPasswordModule_ProvideEditPasswordInteractorFactory;
import com.evrovex.di.editpassword.EditPasswordModule_ProvideEditPasswordPresenterFactory;
import com.evrovex.di.editphone.EditPhoneComponent;
import com.evrovex.di.editphone.EditPhoneModule;
import com.evrovex.di.editphone.EditPhoneModule_ProvideEditPhoneNumberInteractorFactory;
import com.evrovex.di.editphone.EditPhoneModule_ProvideEditPhonePresenterFactory;
import com.evrovex.di.editprofile.EditProfileComponent;
import com.evrovex.di.editprofile.EditProfileModule;
import com.evrovex.di.editprofile.EditProfileModule_ProvideAccountInfoFactory;
import com.evrovex.di.editprofile.EditProfileModule_ProvideDatePickerFactory;
import com.evrovex.di.editprofile.EditProfileModule_ProvideEditProfileInteractorFactory;
import com.evrovex.di.editprofile.EditProfileModule_ProvideEditProfilePresenterFactory;
import com.evrovex.di.editprofile.EditProfileModule_ProvideResultListenerFactory;
import com.evrovex.di.forgotpassword.ForgotPasswordComponent;
import com.evrovex.di.forgotpassword.ForgotPasswordModule;
import com.evrovex.di.forgotpassword.ForgotPasswordModule_ProvideForgotPasswordPresenterFactory;
import com.evrovex.di.forgotpasswordverification.ForgotPasswordVerificationComponent;
import com.evrovex.di.forgotpasswordverification.ForgotPasswordVerificationModule;
import com.evrovex.di.forgotpasswordverification.ForgotPasswordVerificationModule_ProvideForgotPasswordVerificationPresenterFactory;
import com.evrovex.di.forgotpasswordverification.ForgotPasswordVerificationModule_ProvideforgotPasswordVerificationInteractorFactory;
import com.evrovex.di.home.HomeComponent;
import com.evrovex.di.home.HomeModule;
import com.evrovex.di.home.HomeModule_ProvideAdInfoInteractorFactory;
import com.evrovex.di.home.HomeModule_ProvideHomePresenterFactory;
import com.evrovex.di.home.HomeModule_ProvideLoadAdsInteractorFactory;
import com.evrovex.di.home.HomeModule_ProvideLoadCategoriesInteractorFactory;
import com.evrovex.di.login.LoginComponent;
import com.evrovex.di.login.LoginModule;
import com.evrovex.di.login.LoginModule_ProvideLoginIteractorFactory;
import com.evrovex.di.login.LoginModule_ProvideLoginPresenterFactory;
import com.evrovex.di.newpassword.NewPasswordComponent;
import com.evrovex.di.newpassword.NewPasswordModule;
import com.evrovex.di.newpassword.NewPasswordModule_ProvideNewPasswordInteractorFactory;
import com.evrovex.di.newpassword.NewPasswordModule_ProvideNewPasswordPresenterFactory;
import com.evrovex.di.notifications.NotificationsComponent;
import com.evrovex.di.notifications.NotificationsModule;
import com.evrovex.di.notifications.NotificationsModule_ProvideAdDetailsInteractorFactory;
import com.evrovex.di.notifications.NotificationsModule_ProvideAdInfoInteractorFactory;
import com.evrovex.di.notifications.NotificationsModule_ProvideNotificationsInteractorFactory;
import com.evrovex.di.notifications.NotificationsModule_ProvideNotificationsPresenterFactory;
import com.evrovex.di.notifications.NotificationsModule_ProvideRunnerApiFactory;
import com.evrovex.di.notifications.NotificationsModule_ProvideUpdateNotificationInteractorFactory;
import com.evrovex.di.profile.ProfileComponent;
import com.evrovex.di.profile.ProfileModule;
import com.evrovex.di.profile.ProfileModule_ProvideGetAccountAdsInteractorFactory;
import com.evrovex.di.profile.ProfileModule_ProvideGetAccountInfoInteractorFactory;
import com.evrovex.di.profile.ProfileModule_ProvideProfilePresenterFactory;
import com.evrovex.di.renewad.RenewAdComponent;
import com.evrovex.di.renewad.RenewAdModule;
import com.evrovex.di.renewad.RenewAdModule_ProvideAdInfoInteractorFactory;
import com.evrovex.di.renewad.RenewAdModule_ProvideRenewAdInteractorFactory;
import com.evrovex.di.renewad.RenewAdModule_ProvideRenewAdPresenterFactory;
import com.evrovex.di.reportad.ReportAdComponent;
import com.evrovex.di.reportad.ReportAdModule;
import com.evrovex.di.reportad.ReportAdModule_ProvideAdFactory;
import com.evrovex.di.reportad.ReportAdModule_ProvideGetComplainTypesInteractorFactory;
import com.evrovex.di.reportad.ReportAdModule_ProvideReportAdInteractorFactory;
import com.evrovex.di.reportad.ReportAdModule_ProvideReportAdPresenterFactory;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterComponent;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterModule;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterModule_ProvideBikeSearchFilterModuleFactory;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterModule_ProvideCategoryFactory;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterModule_ProvideSearchFilterFactory;
import com.evrovex.di.searchfilter.common.CommonSearchFilterComponent;
import com.evrovex.di.searchfilter.common.CommonSearchFilterModule;
import com.evrovex.di.searchfilter.common.CommonSearchFilterModule_ProvideCategoryFactory;
import com.evrovex.di.searchfilter.common.CommonSearchFilterModule_ProvideCommonSearchFilterPresenterFactory;
import com.evrovex.di.searchfilter.common.CommonSearchFilterModule_ProvideSearchFilterFactory;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterComponent;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterModule;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterModule_ProvideCategoryFactory;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterModule_ProvideFashionSearchFilterPresenterFactory;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterModule_ProvideSearchFilterFactory;
import com.evrovex.di.verifyaccount.VerifyAccountComponent;
import com.evrovex.di.verifyaccount.VerifyAccountModule;
import com.evrovex.di.verifyaccount.VerifyAccountModule_ProvideSendVerificationCodeInteractorFactory;
import com.evrovex.di.verifyaccount.VerifyAccountModule_ProvideVerificationCodeValidatorFactory;
import com.evrovex.di.verifyaccount.VerifyAccountModule_ProvideVerifyAccountInteractorFactory;
import com.evrovex.di.verifyaccount.VerifyAccountModule_ProvideVerifyAccountPresenterFactory;
import com.evrovex.di.verifynewphone.VerifyNewPhoneComponent;
import com.evrovex.di.verifynewphone.VerifyNewPhoneModule;
import com.evrovex.di.verifynewphone.VerifyNewPhoneModule_ProvideResendNewPhoneNumberVerificationInteractorFactory;
import com.evrovex.di.verifynewphone.VerifyNewPhoneModule_ProvideVerifyNewPhoneNumberInteractorFactory;
import com.evrovex.di.verifynewphone.VerifyNewPhoneModule_ProvideVerifyNewPhonePresenterFactory;
import com.evrovex.domain.interactor.AdDetailsInteractor;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.CreateAccountInteractor;
import com.evrovex.domain.interactor.CreateAdInteractor;
import com.evrovex.domain.interactor.CreateRoomInteractor;
import com.evrovex.domain.interactor.DeleteAccountInteractor;
import com.evrovex.domain.interactor.DeleteAdInteractor;
import com.evrovex.domain.interactor.EditPasswordInteractor;
import com.evrovex.domain.interactor.EditPhoneNumberInteractor;
import com.evrovex.domain.interactor.EditProfileInteractor;
import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.domain.interactor.ForgotPasswordVerificationInteractor;
import com.evrovex.domain.interactor.GetAccountAdsInteractor;
import com.evrovex.domain.interactor.GetAccountInfoInteractor;
import com.evrovex.domain.interactor.GetComplainTypesInteractor;
import com.evrovex.domain.interactor.GetContactReasonsInteractor;
import com.evrovex.domain.interactor.GetConversationsInteractor;
import com.evrovex.domain.interactor.GetSellerInfoInteractor;
import com.evrovex.domain.interactor.LoadAdsInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.domain.interactor.LoginInteractor;
import com.evrovex.domain.interactor.NewPasswordInteractor;
import com.evrovex.domain.interactor.NotesInteractor;
import com.evrovex.domain.interactor.NotificationsInteractor;
import com.evrovex.domain.interactor.RenewAdInteractor;
import com.evrovex.domain.interactor.ReportAdInteractor;
import com.evrovex.domain.interactor.ResendNewPhoneNumberVerificationInteractor;
import com.evrovex.domain.interactor.SendMessageInteractor;
import com.evrovex.domain.interactor.SendVerificationCodeInteractor;
import com.evrovex.domain.interactor.UpdateNotificationInteractor;
import com.evrovex.domain.interactor.VerifyAccountInteractor;
import com.evrovex.domain.interactor.VerifyNewPhoneNumberInteractor;
import com.evrovex.ui.addetail.AdDetailFragment;
import com.evrovex.ui.addetail.AdDetailFragment_MembersInjector;
import com.evrovex.ui.addetail.AdDetailPresenter;
import com.evrovex.ui.chat.ChatFragment;
import com.evrovex.ui.chat.ChatFragment_MembersInjector;
import com.evrovex.ui.chat.ChatPresenter;
import com.evrovex.ui.contactus.ContactUsFragment;
import com.evrovex.ui.contactus.ContactUsFragment_MembersInjector;
import com.evrovex.ui.contactus.ContactUsPresenter;
import com.evrovex.ui.conversation.ConversationFragment;
import com.evrovex.ui.conversation.ConversationFragment_MembersInjector;
import com.evrovex.ui.conversation.ConversationPresenter;
import com.evrovex.ui.createaccount.CreateAccountFragment;
import com.evrovex.ui.createaccount.CreateAccountFragment_MembersInjector;
import com.evrovex.ui.createaccount.CreateAccountPresenter;
import com.evrovex.ui.createad.CreateAdFragment;
import com.evrovex.ui.createad.CreateAdFragment_MembersInjector;
import com.evrovex.ui.createad.CreateAdPresenter;
import com.evrovex.ui.deleteaccount.DeleteAccountFragment;
import com.evrovex.ui.deleteaccount.DeleteAccountFragment_MembersInjector;
import com.evrovex.ui.deleteaccount.DeleteAccountPresenter;
import com.evrovex.ui.deletead.DeleteAdFragment;
import com.evrovex.ui.deletead.DeleteAdFragment_MembersInjector;
import com.evrovex.ui.deletead.DeleteAdPresenter;
import com.evrovex.ui.editpassword.EditPasswordFragment;
import com.evrovex.ui.editpassword.EditPasswordFragment_MembersInjector;
import com.evrovex.ui.editpassword.EditPasswordPresenter;
import com.evrovex.ui.editphone.EditPhoneFragment;
import com.evrovex.ui.editphone.EditPhoneFragment_MembersInjector;
import com.evrovex.ui.editphone.EditPhonePresenter;
import com.evrovex.ui.editprofile.DatePickerHelper;
import com.evrovex.ui.editprofile.EditProfileFragment;
import com.evrovex.ui.editprofile.EditProfileFragment_MembersInjector;
import com.evrovex.ui.editprofile.EditProfilePresenter;
import com.evrovex.ui.editprofile.ResultListener;
import com.evrovex.ui.forgotpassword.ForgotPasswordFragment;
import com.evrovex.ui.forgotpassword.ForgotPasswordFragment_MembersInjector;
import com.evrovex.ui.forgotpassword.ForgotPasswordPresenter;
import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationFragment;
import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationFragment_MembersInjector;
import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationPresenter;
import com.evrovex.ui.home.HomeFragment;
import com.evrovex.ui.home.HomeFragment_MembersInjector;
import com.evrovex.ui.home.HomePresenter;
import com.evrovex.ui.login.LoginFragment;
import com.evrovex.ui.login.LoginFragment_MembersInjector;
import com.evrovex.ui.login.LoginPresenter;
import com.evrovex.ui.newpassword.NewPasswordFragment;
import com.evrovex.ui.newpassword.NewPasswordFragment_MembersInjector;
import com.evrovex.ui.newpassword.NewPasswordPresenter;
import com.evrovex.ui.notifications.NotificationsFragment;
import com.evrovex.ui.notifications.NotificationsFragment_MembersInjector;
import com.evrovex.ui.notifications.NotificationsPresenter;
import com.evrovex.ui.profile.ProfileFragment;
import com.evrovex.ui.profile.ProfileFragment_MembersInjector;
import com.evrovex.ui.profile.ProfilePresenter;
import com.evrovex.ui.renewad.RenewAdFragment;
import com.evrovex.ui.renewad.RenewAdFragment_MembersInjector;
import com.evrovex.ui.renewad.RenewAdPresenter;
import com.evrovex.ui.reportad.ReportAdFragment;
import com.evrovex.ui.reportad.ReportAdFragment_MembersInjector;
import com.evrovex.ui.reportad.ReportAdPresenter;
import com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment;
import com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment_MembersInjector;
import com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterPresenter;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterFragment;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterFragment_MembersInjector;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterPresenter;
import com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterFragment;
import com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterFragment_MembersInjector;
import com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterPresenter;
import com.evrovex.ui.verifyaccount.VerifyAccountFragment;
import com.evrovex.ui.verifyaccount.VerifyAccountFragment_MembersInjector;
import com.evrovex.ui.verifyaccount.VerifyAccountPresenter;
import com.evrovex.ui.verifynewphone.VerifyNewPhoneFragment;
import com.evrovex.ui.verifynewphone.VerifyNewPhoneFragment_MembersInjector;
import com.evrovex.ui.verifynewphone.VerifyNewPhonePresenter;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.validator.NumericValidator;
import com.evrovex.util.validator.Validator;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root implementation of AppComponent. Every field below is assigned exactly once inside
 * initialize during construction and is never reassigned afterwards. The inner component classes
 * are non-static so that they can read these fields through DaggerAppComponent.this instead of
 * copying them.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Holds the application object taken from AppModule. Eleven root providers and the
     * notifications runnerApi take this provider as input, so it has to be assigned before all of
     * them in initialize.
     */
    private Provider<ArotApplication> application;
    /**
     * Every wrapper here comes from DoubleCheck.provider, which builds the instance on the first
     * get() and returns that same object on later calls. For the session this means every screen
     * component, presenter and fragment injector that receives it shares one UserSession for the
     * life of this root object.
     */
    private Provider<UserSession> userSession;
    /**
     * Shared by most interactors built below. That covers account, ad, chat, verification and
     * notification flows, and all of them get the same instance from this root.
     */
    private Provider<PigeonApi> pigeonApi;
    /**
     * Every interactor built in this class receives this provider, so all of them share one
     * ErrorResponseFactory per root object.
     */
    private Provider<ErrorResponseFactory> errorResponseFactory;
    private Provider<ParrotApi> parrotApi;
    /**
     * This field and the three Validator<String> fields further down share one type and differ
     * only in which AppModule factory fills them. A factory call that receives two of them in the
     * wrong order would still compile, so argument positions must be matched against the factory's
     * parameters by hand.
     */
    private Provider<Validator<String>> notEmptyValidator;
    private Provider<PictomaticApi> pictomaticApi;
    /**
     * Built from the module alone, with no application input. It feeds ad creation, contact
     * messages and the home presenter.
     */
    private Provider<IpAddressProvider> ipAddressProvider;
    private Provider<PinionApi> pinionApi;
    /**
     * The only consumer is gpsTracker, which is why it is assigned first in initialize.
     */
    private Provider<LocationManager> locationManager;
    /**
     * Shared location source for the create-ad and home presenters.
     */
    private Provider<GpsTracker> gpsTracker;
    private Provider<RatApi> ratApi;
    /**
     * Read by the create-account and edit-profile interactors.
     */
    private Provider<Validator<String>> fullNameValidator;
    /**
     * Read by login, create-account, edit-phone and the root forgotPasswordInteractor.
     */
    private Provider<Validator<String>> phoneNumberValidator;
    /**
     * Read by login, create-account, delete-account, edit-password and new-password interactors.
     */
    private Provider<Validator<String>> passwordValidator;
    /**
     * Used only by the edit-profile fragment injector, not by any presenter.
     */
    private Provider<ImageLoader> imageLoader;
    /**
     * This is the one interactor kept at root level rather than inside a screen component. As a
     * result, the forgot-password and forgot-password-verification presenters receive the very
     * same instance whenever both screens come from the same root object.
     */
    private Provider<ForgotPasswordInteractor> forgotPasswordInteractor;
    /**
     * Only the conversation screen's notes interactor consumes this provider.
     */
    private Provider<ChirkutApi> chirkutApi;
    /**
     * Feeds the ad listing, ad info and account-ads interactors in the home, notifications,
     * renew-ad and profile screens.
     */
    private Provider<AskApi> askApi;
    /**
     * Passed to all three search-filter presenters. Its generic type differs from the
     * Validator<String> fields, so it cannot be confused with them at a call site.
     */
    private Provider<NumericValidator<Integer>> integerValidator;

    // The byte argument is unused; it only distinguishes this entry point from the private constructor.
    public DaggerAppComponent(Builder builder, byte unused) {
        // Delegates so that the null assertion and the single call to initialize also run on this
        // public path. The builder's appModule must already be assigned at this point, because
        // initialize reads it immediately.
        this(builder);
    }

    /**
     * The assert runs only when assertions are enabled. With assertions off, a null builder
     * instead fails with a NullPointerException on the first builder.appModule read inside
     * initialize.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a Builder whose appModule is still null. Its constructor is private, so callers
     * outside this class can only obtain one through this method.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order is a hard rule here. Each factory receives the current value of a Provider field, so a
     * field read before its own assignment passes null into the factory. For example, gpsTracker
     * must come after locationManager, and forgotPasswordInteractor must come after
     * phoneNumberValidator, pigeonApi and errorResponseFactory. No null check is made on
     * builder.appModule; whatever the field holds is handed to every AppModule factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Assigned first because it depends only on the module and most of the later providers
        // read it.
        this.application = DoubleCheck.provider(AppModule_ProvideArotApplicationFactory.create(builder.appModule));
        // Wrapping in DoubleCheck makes the provider thread-safe and single-instance. A second
        // get() from another screen returns the object created by the first get().
        this.userSession = DoubleCheck
                .provider(AppModule_ProvideUserSessionFactory.create(builder.appModule, this.application));
        this.pigeonApi = DoubleCheck
                .provider(AppModule_ProvidePigeonApiFactory.create(builder.appModule, this.application));
        this.errorResponseFactory = DoubleCheck
                .provider(AppModule_ProvideErrorResponseFactoryFactory.create(builder.appModule, this.application));
        this.parrotApi = DoubleCheck
                .provider(AppModule_ProvideParrotApiFactory.create(builder.appModule, this.application));
        // Built without the application object, so it could sit anywhere in this sequence. The
        // same holds for the other validators and ipAddressProvider.
        this.notEmptyValidator = DoubleCheck
                .provider(AppModule_ProvideNotEmptyValidatorFactory.create(builder.appModule));
        this.pictomaticApi = DoubleCheck
                .provider(AppModule_ProvidePictomaticApiFactory.create(builder.appModule, this.application));
        this.ipAddressProvider = DoubleCheck
                .provider(AppModule_ProvideIpAddressProviderFactory.create(builder.appModule));
        this.pinionApi = DoubleCheck
                .provider(AppModule_ProvidePinionApiFactory.create(builder.appModule, this.application));
        this.locationManager = DoubleCheck
                .provider(AppModule_ProvideLocationManagerFactory.create(builder.appModule, this.application));
        // Takes locationManager rather than the application. Moving this assignment above
        // locationManager would hand the factory a null provider.
        this.gpsTracker = DoubleCheck
                .provider(AppModule_ProvideGpsTrackerFactory.create(builder.appModule, this.locationManager));
        this.ratApi = DoubleCheck
                .provider(AppModule_ProvideRatApiFactory.create(builder.appModule, this.application));
        this.fullNameValidator = DoubleCheck
                .provider(AppModule_ProvideFullNameValidatorFactory.create(builder.appModule));
        this.phoneNumberValidator = DoubleCheck
                .provider(AppModule_ProvidePhoneNumberValidatorFactory.create(builder.appModule));
        this.passwordValidator = DoubleCheck
                .provider(AppModule_ProvidePasswordValidatorFactory.create(builder.appModule));
        this.imageLoader = DoubleCheck
                .provider(AppModule_ProvideImageLoaderFactory.create(builder.appModule, this.application));
        // Its three inputs are all root providers assigned earlier in this method. Keeping it at
        // root level lets two separate screen components reach one shared instance.
        this.forgotPasswordInteractor = DoubleCheck.provider(AppModule_ProvideForgotPasswordInteractorFactory.create(builder.appModule, this.phoneNumberValidator, this.pigeonApi, this.errorResponseFactory));
        this.chirkutApi = DoubleCheck
                .provider(AppModule_ProvideChirkutApiFactory.create(builder.appModule, this.application));
        this.askApi = DoubleCheck
                .provider(AppModule_ProvideAskApiFactory.create(builder.appModule, this.application));
        // Last root provider. None of the root providers reads it, only the search-filter
        // components do, so its position among the root assignments does not matter.
        this.integerValidator = DoubleCheck
                .provider(AppModule_ProvideIntegerValidatorFactory.create(builder.appModule));
    }

    /**
     * Each per-screen method returns a new component on every call and caches nothing. Two calls
     * with modules for two different ads therefore give two independent presenters. A null module
     * makes the component's constructor throw a NullPointerException through
     * Preconditions.checkNotNull.
     */
    @Override
    public AdDetailComponent adDetailComponent(AdDetailModule adDetailModule) {
        return new AdDetailComponentImpl(adDetailModule);
    }

    /**
     * The returned component builds its own description validator and category loader. These are
     * separate from those of the create-account and home components.
     */
    @Override
    public CreateAdComponent createAdComponent(CreateAdModule createAdModule) {
        return new CreateAdComponentImpl(createAdModule);
    }

    @Override
    public ContactUsComponent contactUsComponent(ContactUsModule contactUsModule) {
        return new ContactUsComponentImpl(contactUsModule);
    }

    @Override
    public CreateAccountComponent createAccountComponent(CreateAccountModule createAccountModule) {
        return new CreateAccountComponentImpl(createAccountModule);
    }

    @Override
    public DeleteAccountComponent deleteAccountComponent(DeleteAccountModule deleteAccountModule) {
        return new DeleteAccountComponentImpl(deleteAccountModule);
    }

    @Override
    public DeleteAdComponent deleteAdComponent(DeleteAdModule deleteAdModule) {
        return new DeleteAdComponentImpl(deleteAdModule);
    }

    @Override
    public EditPasswordComponent editPasswordComponent(EditPasswordModule editPasswordModule) {
        return new EditPasswordComponentImpl(editPasswordModule);
    }

    @Override
    public EditPhoneComponent editPhoneComponent(EditPhoneModule editPhoneModule) {
        return new EditPhoneComponentImpl(editPhoneModule);
    }

    @Override
    public EditProfileComponent editProfileComponent(EditProfileModule editProfileModule) {
        return new EditProfileComponentImpl(editProfileModule);
    }

    /**
     * The component returned here holds no interactor of its own. Its presenter takes the
     * root-level forgotPasswordInteractor.
     */
    @Override
    public ForgotPasswordComponent forgotPasswordComponent(ForgotPasswordModule forgotPasswordModule) {
        return new ForgotPasswordComponentImpl(forgotPasswordModule);
    }

    @Override
    public NewPasswordComponent newPasswordComponent(NewPasswordModule newPasswordModule) {
        return new NewPasswordComponentImpl(newPasswordModule);
    }

    @Override
    public ChatComponent chatComponent(ChatModule chatModule) {
        return new ChatComponentImpl(chatModule);
    }

    @Override
    public ConversationComponent conversationComponent(ConversationModule conversationModule) {
        return new ConversationComponentImpl(conversationModule);
    }

    /**
     * The presenter built here receives the same root forgotPasswordInteractor that the
     * forgot-password screen uses, plus a verification interactor local to this component.
     */
    @Override
    public ForgotPasswordVerificationComponent forgotPasswordVerificationComponent(ForgotPasswordVerificationModule forgotPasswordVerificationModule) {
        return new ForgotPasswordVerificationComponentImpl(forgotPasswordVerificationModule);
    }

    @Override
    public HomeComponent homeComponent(HomeModule homeModule) {
        return new HomeComponentImpl(homeModule);
    }

    @Override
    public LoginComponent loginComponent(LoginModule loginModule) {
        return new LoginComponentImpl(loginModule);
    }

    @Override
    public ProfileComponent profileComponent(ProfileModule profileModule) {
        return new ProfileComponentImpl(profileModule);
    }

    @Override
    public ReportAdComponent reportAdComponent(ReportAdModule reportAdModule) {
        return new ReportAdComponentImpl(reportAdModule);
    }

    @Override
    public VerifyAccountComponent verifyAccountComponent(VerifyAccountModule verifyAccountModule) {
        return new VerifyAccountComponentImpl(verifyAccountModule);
    }

    @Override
    public VerifyNewPhoneComponent verifyNewPhoneComponent(VerifyNewPhoneModule verifyNewPhoneModule) {
        return new VerifyNewPhoneComponentImpl(verifyNewPhoneModule);
    }

    /**
     * Unlike the other screen components, the one built here creates its own RunnerApi from the
     * root application. Each notifications component therefore carries a separate RunnerApi.
     */
    @Override
    public NotificationsComponent notificationsComponent(NotificationsModule notificationsModule) {
        return new NotificationsComponentImpl(notificationsModule);
    }

    @Override
    public RenewAdComponent renewAdComponent(RenewAdModule renewAdModule) {
        return new RenewAdComponentImpl(renewAdModule);
    }

    /**
     * The search-filter methods here and below each build a component whose category and filter
     * string come from the supplied module.
     */
    @Override
    public CommonSearchFilterComponent commonSearchFilterComponent(CommonSearchFilterModule commonSearchFilterModule) {
        return new CommonSearchFilterComponentImpl(commonSearchFilterModule);
    }

    @Override
    public CategoryBikeSearchFilterComponent categoryBikeSearchFilterComponent(CategoryBikeSearchFilterModule categoryBikeSearchFilterModule) {
        return new CategoryBikeSearchFilterComponentImpl(categoryBikeSearchFilterModule);
    }

    @Override
    public CategoryFashionSearchFilterComponent categoryFashionSearchFilterComponent(CategoryFashionSearchFilterModule categoryFashionSearchFilterModule) {
        return new CategoryFashionSearchFilterComponentImpl(categoryFashionSearchFilterModule);
    }

    /**
     * Holds the single input the root needs. The field is public and unchecked, so assigning it is
     * the caller's job before construction.
     */
    public static final class Builder {
        /**
         * Read only inside initialize. Reassigning it after the root exists has no effect on that
         * root, because the factories already received the old reference.
         */
        public AppModule appModule;

        private Builder() {
        }
    }

    /**
     * Non-static so that initialize can reach the root's shared providers through
     * DaggerAppComponent.this. Every provider held here lives exactly as long as this component
     * instance.
     */
    private final class AdDetailComponentImpl implements AdDetailComponent {

        /**
         * Built from the module alone, so the ad the screen shows is whatever the module supplies,
         * fixed for this component.
         */
        private Provider<Ad> ad;
        private Provider<GetSellerInfoInteractor> getSellerInfoInteractor;
        private Provider<CreateRoomInteractor> createRoomInteractor;
        private Provider<AdDetailPresenter> presenter;
        private MembersInjector<AdDetailFragment> injector;
        /**
         * Kept after the null check; initialize receives the same reference through its parameter.
         */
        private final AdDetailModule module;

        /**
         * The null check runs before initialize, so a null module fails fast instead of reaching a
         * factory.
         */
        AdDetailComponentImpl(final AdDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        /**
         * Ad and both interactors are assigned before the presenter, because the presenter factory
         * reads their provider fields. The injector comes last, because it wraps the presenter
         * provider.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AdDetailModule module) {
            this.ad = DoubleCheck.provider(AdDetailModule_ProvideAdFactory.create(module));
            this.getSellerInfoInteractor = DoubleCheck.provider(AdDetailModule_ProvideGetSellerInfoInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory));
            this.createRoomInteractor = DoubleCheck.provider(AdDetailModule_ProvideCreateRoomInteractorFactory.create(module, DaggerAppComponent.this.parrotApi, DaggerAppComponent.this.userSession, DaggerAppComponent.this.errorResponseFactory));
            // Mixes local providers (ad, seller info, room creation) with root ones (session,
            // not-empty validator). The presenter is therefore one per component while the session
            // stays one per root.
            this.presenter = DoubleCheck.provider(AdDetailModule_ProvideAdDetailPresenterFactory.create(module, this.ad, DaggerAppComponent.this.userSession, this.getSellerInfoInteractor, this.createRoomInteractor, DaggerAppComponent.this.notEmptyValidator));
            // The injector keeps the presenter provider, not a presenter object. The presenter is
            // built at the first get(), typically during the first inject call.
            this.injector = AdDetailFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(AdDetailFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    private final class CreateAdComponentImpl implements CreateAdComponent {

        /**
         * Local to this screen, unlike the root validators. It must be assigned before
         * createAdInteractor, which takes it as its third argument.
         */
        private Provider<Validator<String>> descriptionValidator;
        private Provider<CreateAdInteractor> createAdInteractor;
        private Provider<LoadCategoriesInteractor> loadCategoriesInteractor;
        private Provider<CreateAdPresenter> presenter;
        private MembersInjector<CreateAdFragment> injector;
        private final CreateAdModule module;

        CreateAdComponentImpl(final CreateAdModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CreateAdModule module) {
            this.descriptionValidator = DoubleCheck.provider(CreateAdModule_ProvideAdDescriptionValidatorFactory.create(module));
            // Eight inputs in fixed positions. The two Validator<String> arguments are
            // notEmptyValidator and then the local descriptionValidator, and swapping them would
            // still compile.
            this.createAdInteractor = DoubleCheck.provider(CreateAdModule_ProvideCreateAdInteractorFactory.create(module, DaggerAppComponent.this.notEmptyValidator, this.descriptionValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.pictomaticApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession, DaggerAppComponent.this.ipAddressProvider));
            this.loadCategoriesInteractor = DoubleCheck.provider(CreateAdModule_ProvideLoadCategoriesInteractorFactory.create(module, DaggerAppComponent.this.pinionApi, DaggerAppComponent.this.errorResponseFactory));
            // GpsTracker comes straight from the root, so location state seen here is shared with
            // the home presenter.
            this.presenter = DoubleCheck.provider(CreateAdModule_ProvideCreateAdPresenterFactory.create(module, this.createAdInteractor, this.loadCategoriesInteractor, DaggerAppComponent.this.gpsTracker));
            // Besides the presenter, the fragment also receives the root session provider
            // directly.
            this.injector = CreateAdFragment_MembersInjector.create(this.presenter, DaggerAppComponent.this.userSession);
        }

        @Override
        public void inject(CreateAdFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for the contact form. Both of its interactors read ratApi and
     * errorResponseFactory from the root.
     */
    private final class ContactUsComponentImpl implements ContactUsComponent {

        private Provider<SendMessageInteractor> sendMessageInteractor;
        private Provider<GetContactReasonsInteractor> getContactReasonsInteractor;
        private Provider<ContactUsPresenter> presenter;
        private MembersInjector<ContactUsFragment> injector;
        private final ContactUsModule module;

        ContactUsComponentImpl(final ContactUsModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ContactUsModule module) {
            // Combines the root not-empty validator and IP provider with ratApi. The validator and
            // IP provider are the same instances that the create-ad interactor uses.
            this.sendMessageInteractor = DoubleCheck.provider(ContactUsModule_ProvideSendMessageInteractorFactory.create(module, DaggerAppComponent.this.ratApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.notEmptyValidator, DaggerAppComponent.this.ipAddressProvider));
            this.getContactReasonsInteractor = DoubleCheck.provider(ContactUsModule_ProvideGetContactReasonsInteractorFactory.create(module, DaggerAppComponent.this.ratApi, DaggerAppComponent.this.errorResponseFactory));
            // Both interactors are assigned above, so the presenter factory receives non-null
            // providers.
            this.presenter = DoubleCheck.provider(ContactUsModule_ProvideContactUsPresenterFactory.create(module, this.sendMessageInteractor, this.getContactReasonsInteractor));
            this.injector = ContactUsFragment_MembersInjector.create(this.presenter, DaggerAppComponent.this.userSession);
        }

        @Override
        public void inject(ContactUsFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for account creation. Its category loader is a separate instance from those
     * held by the create-ad and home components.
     */
    private final class CreateAccountComponentImpl implements CreateAccountComponent {

        private Provider<CreateAccountInteractor> createAccountInteractor;
        private Provider<LoadCategoriesInteractor> loadCategoriesInteractor;
        private Provider<CreateAccountPresenter> presenter;
        private MembersInjector<CreateAccountFragment> injector;
        private final CreateAccountModule module;

        CreateAccountComponentImpl(final CreateAccountModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CreateAccountModule module) {
            // Takes three Validator<String> providers in the order full name, phone number,
            // password. They share one type, so the order is checked only by reading the factory.
            this.createAccountInteractor = DoubleCheck.provider(CreateAccountModule_ProvideCreateAccountInteractorFactory.create(module, DaggerAppComponent.this.fullNameValidator, DaggerAppComponent.this.phoneNumberValidator, DaggerAppComponent.this.passwordValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.loadCategoriesInteractor = DoubleCheck.provider(CreateAccountModule_ProvideLoadCategoriesInteractorFactory.create(module, DaggerAppComponent.this.pinionApi, DaggerAppComponent.this.errorResponseFactory));
            this.presenter = DoubleCheck.provider(CreateAccountModule_ProvideCreateAccountPresenterFactory.create(module, this.createAccountInteractor, this.loadCategoriesInteractor));
            // The fragment gets the session provider alongside the presenter.
            this.injector = CreateAccountFragment_MembersInjector.create(this.presenter, DaggerAppComponent.this.userSession);
        }

        @Override
        public void inject(CreateAccountFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Smallest shape of screen component: one interactor, one presenter, one injector.
     */
    private final class DeleteAccountComponentImpl implements DeleteAccountComponent {

        private Provider<DeleteAccountInteractor> deleteAccountInteractor;
        private Provider<DeleteAccountPresenter> presenter;
        private MembersInjector<DeleteAccountFragment> injector;
        private final DeleteAccountModule module;

        DeleteAccountComponentImpl(final DeleteAccountModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final DeleteAccountModule module) {
            // Password validation is done with the root validator shared with the login and
            // edit-password flows.
            this.deleteAccountInteractor = DoubleCheck.provider(DeleteAccountModule_ProvideDeleteAccountInteractorFactory.create(module, DaggerAppComponent.this.passwordValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.presenter = DoubleCheck.provider(DeleteAccountModule_ProvideDeleteAccountPresenterFactory.create(module, this.deleteAccountInteractor));
            this.injector = DeleteAccountFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(DeleteAccountFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for deleting the ad supplied by the module.
     */
    private final class DeleteAdComponentImpl implements DeleteAdComponent {

        private Provider<DeleteAdInteractor> deleteAdInteractor;
        private Provider<Ad> ad;
        private Provider<DeleteAdPresenter> presenter;
        private MembersInjector<DeleteAdFragment> injector;
        private final DeleteAdModule module;

        DeleteAdComponentImpl(final DeleteAdModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final DeleteAdModule module) {
            // Assigned before ad only by position. Neither provider reads the other, but both must
            // precede the presenter.
            this.deleteAdInteractor = DoubleCheck.provider(DeleteAdModule_ProvideDeleteAdInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.ad = DoubleCheck.provider(DeleteAdModule_ProvideAdFactory.create(module));
            // The presenter gets the ad provider, so the ad it works on is the one fixed by this
            // component's module.
            this.presenter = DoubleCheck.provider(DeleteAdModule_ProvideDeleteAdPresenterFactory.create(module, this.deleteAdInteractor, this.ad));
            this.injector = DeleteAdFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(DeleteAdFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for changing the password. The fragment also receives the session.
     */
    private final class EditPasswordComponentImpl implements EditPasswordComponent {

        private Provider<EditPasswordInteractor> editPasswordInteractor;
        private Provider<EditPasswordPresenter> presenter;
        private MembersInjector<EditPasswordFragment> injector;
        private final EditPasswordModule module;

        EditPasswordComponentImpl(final EditPasswordModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final EditPasswordModule module) {
            // Uses the same root password validator instance as create-account, login,
            // delete-account and new-password.
            this.editPasswordInteractor = DoubleCheck.provider(EditPasswordModule_ProvideEditPasswordInteractorFactory.create(module, DaggerAppComponent.this.passwordValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.presenter = DoubleCheck.provider(EditPasswordModule_ProvideEditPasswordPresenterFactory.create(module, this.editPasswordInteractor));
            this.injector = EditPasswordFragment_MembersInjector.create(this.presenter, DaggerAppComponent.this.userSession);
        }

        @Override
        public void inject(EditPasswordFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for changing the phone number.
     */
    private final class EditPhoneComponentImpl implements EditPhoneComponent {

        private Provider<EditPhoneNumberInteractor> editPhoneNumberInteractor;
        private Provider<EditPhonePresenter> presenter;
        private MembersInjector<EditPhoneFragment> injector;
        private final EditPhoneModule module;

        EditPhoneComponentImpl(final EditPhoneModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final EditPhoneModule module) {
            // Phone validation is done with the root validator that login and the forgot-password
            // flow also use.
            this.editPhoneNumberInteractor = DoubleCheck.provider(EditPhoneModule_ProvideEditPhoneNumberInteractorFactory.create(module, DaggerAppComponent.this.phoneNumberValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.presenter = DoubleCheck.provider(EditPhoneModule_ProvideEditPhonePresenterFactory.create(module, this.editPhoneNumberInteractor));
            this.injector = EditPhoneFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(EditPhoneFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component that supplies the fragment with UI helpers as well as a presenter.
     */
    private final class EditProfileComponentImpl implements EditProfileComponent {

        private Provider<DatePickerHelper> datePickerHelper;
        private Provider<ResultListener> resultListener;
        private Provider<EditProfileInteractor> editProfileInteractor;
        private Provider<AccountInfo> accountInfo;
        private Provider<EditProfilePresenter> presenter;
        private MembersInjector<EditProfileFragment> injector;
        private final EditProfileModule module;

        EditProfileComponentImpl(final EditProfileModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final EditProfileModule module) {
            // The date picker helper and result listener come from the module with no other
            // inputs. Each is built once per component and handed to the fragment, not to the
            // presenter.
            this.datePickerHelper = DoubleCheck.provider(EditProfileModule_ProvideDatePickerFactory.create(module));
            this.resultListener = DoubleCheck.provider(EditProfileModule_ProvideResultListenerFactory.create(module));
            // Reads both pigeonApi and pictomaticApi. This is the same pairing as the create-ad
            // interactor, with the full-name validator in place of the ad validators.
            this.editProfileInteractor = DoubleCheck.provider(EditProfileModule_ProvideEditProfileInteractorFactory.create(module, DaggerAppComponent.this.fullNameValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.pictomaticApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            // The account data to edit comes from the module and is fixed for the component's
            // lifetime.
            this.accountInfo = DoubleCheck.provider(EditProfileModule_ProvideAccountInfoFactory.create(module));
            this.presenter = DoubleCheck.provider(EditProfileModule_ProvideEditProfilePresenterFactory.create(module, this.editProfileInteractor, this.accountInfo));
            // Five providers go to the injector in the order its create method declares: date
            // picker, image loader, result listener, session, presenter. Reordering them would
            // compile only where neighbouring types match.
            this.injector = EditProfileFragment_MembersInjector.create(this.datePickerHelper, DaggerAppComponent.this.imageLoader, this.resultListener, DaggerAppComponent.this.userSession, this.presenter);
        }

        @Override
        public void inject(EditProfileFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Holds no interactor of its own. Its presenter wraps the root forgotPasswordInteractor.
     */
    private final class ForgotPasswordComponentImpl implements ForgotPasswordComponent {

        private Provider<ForgotPasswordPresenter> presenter;
        private MembersInjector<ForgotPasswordFragment> injector;
        private final ForgotPasswordModule module;

        ForgotPasswordComponentImpl(final ForgotPasswordModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ForgotPasswordModule module) {
            // Passing the root provider means the interactor outlives this component and is reused
            // by the verification screen.
            this.presenter = DoubleCheck.provider(ForgotPasswordModule_ProvideForgotPasswordPresenterFactory.create(module, DaggerAppComponent.this.forgotPasswordInteractor));
            this.injector = ForgotPasswordFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(ForgotPasswordFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for setting a new password. Unlike edit-password, it passes no session to
     * the interactor or the fragment.
     */
    private final class NewPasswordComponentImpl implements NewPasswordComponent {

        private Provider<NewPasswordInteractor> newPasswordInteractor;
        private Provider<NewPasswordPresenter> presenter;
        private MembersInjector<NewPasswordFragment> injector;
        private final NewPasswordModule module;

        NewPasswordComponentImpl(final NewPasswordModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final NewPasswordModule module) {
            // Takes no session provider, unlike the edit-password interactor that is built with
            // the same validator and API.
            this.newPasswordInteractor = DoubleCheck.provider(NewPasswordModule_ProvideNewPasswordInteractorFactory.create(module, DaggerAppComponent.this.passwordValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory));
            this.presenter = DoubleCheck.provider(NewPasswordModule_ProvideNewPasswordPresenterFactory.create(module, this.newPasswordInteractor));
            this.injector = NewPasswordFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(NewPasswordFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for the conversation list.
     */
    private final class ChatComponentImpl implements ChatComponent {

        private Provider<GetConversationsInteractor> getConversationsInteractor;
        private Provider<ChatPresenter> presenter;
        private MembersInjector<ChatFragment> injector;
        private final ChatModule module;

        ChatComponentImpl(final ChatModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ChatModule module) {
            // The only interactor that reads both pigeonApi and parrotApi. The root session is
            // passed as its last argument.
            this.getConversationsInteractor = DoubleCheck.provider(ChatModule_ProvideGetConversationInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.parrotApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            // The session reaches the presenter directly as well as through the interactor, and
            // both receive the same instance.
            this.presenter = DoubleCheck.provider(ChatModule_ProvideChatPresenterFactory.create(module, this.getConversationsInteractor, DaggerAppComponent.this.userSession));
            this.injector = ChatFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(ChatFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for one conversation, which the module supplies.
     */
    private final class ConversationComponentImpl implements ConversationComponent {

        private Provider<NotesInteractor> notesInteractor;
        private Provider<Conversation> conversation;
        private Provider<ConversationPresenter> presenter;
        private MembersInjector<ConversationFragment> injector;
        private final ConversationModule module;

        ConversationComponentImpl(final ConversationModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ConversationModule module) {
            // Built from chirkutApi, the only use of that root provider.
            this.notesInteractor = DoubleCheck.provider(ConversationModule_ProvideNotesInteractorFactory.create(module, DaggerAppComponent.this.chirkutApi, DaggerAppComponent.this.errorResponseFactory));
            this.conversation = DoubleCheck.provider(ConversationModule_ProvideConversationFactory.create(module));
            // Combines the local notes interactor and conversation with the root session.
            this.presenter = DoubleCheck.provider(ConversationModule_ProvideConversationPresenterFactory.create(module, this.notesInteractor, this.conversation, DaggerAppComponent.this.userSession));
            this.injector = ConversationFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(ConversationFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component whose presenter joins one root interactor and one local interactor.
     */
    private final class ForgotPasswordVerificationComponentImpl implements ForgotPasswordVerificationComponent {

        private Provider<ForgotPasswordVerificationInteractor> forgotPasswordVerificationInteractor;
        private Provider<ForgotPasswordVerificationPresenter> presenter;
        private MembersInjector<ForgotPasswordVerificationFragment> injector;
        private final ForgotPasswordVerificationModule module;

        ForgotPasswordVerificationComponentImpl(final ForgotPasswordVerificationModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ForgotPasswordVerificationModule module) {
            // The not-empty validator is the root instance, so it is shared with ad detail,
            // create-ad, contact-us and verify-new-phone.
            this.forgotPasswordVerificationInteractor = DoubleCheck.provider(ForgotPasswordVerificationModule_ProvideforgotPasswordVerificationInteractorFactory.create(module, DaggerAppComponent.this.notEmptyValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory));
            // Example: if a user opens forgot-password and then this screen from the same root,
            // both presenters call get() on one DoubleCheck wrapper and so hold the same
            // ForgotPasswordInteractor object.
            this.presenter = DoubleCheck.provider(ForgotPasswordVerificationModule_ProvideForgotPasswordVerificationPresenterFactory.create(module, DaggerAppComponent.this.forgotPasswordInteractor, this.forgotPasswordVerificationInteractor));
            this.injector = ForgotPasswordVerificationFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(ForgotPasswordVerificationFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for the home feed.
     */
    private final class HomeComponentImpl implements HomeComponent {

        private Provider<LoadAdsInteractor> loadAdsInteractor;
        private Provider<LoadCategoriesInteractor> loadCategoriesInteractor;
        private Provider<AdInfoInteractor> adInfoInteractor;
        private Provider<HomePresenter> presenter;
        private MembersInjector<HomeFragment> injector;
        private final HomeModule module;

        HomeComponentImpl(final HomeModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final HomeModule module) {
            // Argument order here is errorResponseFactory before askApi, the reverse of the ad
            // info factory below.
            this.loadAdsInteractor = DoubleCheck.provider(HomeModule_ProvideLoadAdsInteractorFactory.create(module, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.askApi));
            // Same factory inputs as the create-ad and create-account loaders, yet this is a
            // third, separate instance held by this component.
            this.loadCategoriesInteractor = DoubleCheck.provider(HomeModule_ProvideLoadCategoriesInteractorFactory.create(module, DaggerAppComponent.this.pinionApi, DaggerAppComponent.this.errorResponseFactory));
            this.adInfoInteractor = DoubleCheck.provider(HomeModule_ProvideAdInfoInteractorFactory.create(module, DaggerAppComponent.this.askApi, DaggerAppComponent.this.errorResponseFactory));
            // Six inputs in fixed order. The three local interactors come first, then the root
            // session, tracker and IP provider.
            this.presenter = DoubleCheck.provider(HomeModule_ProvideHomePresenterFactory.create(module, this.loadAdsInteractor, this.loadCategoriesInteractor, this.adInfoInteractor, DaggerAppComponent.this.userSession, DaggerAppComponent.this.gpsTracker, DaggerAppComponent.this.ipAddressProvider));
            this.injector = HomeFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(HomeFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for login. The fragment receives the session as well as the presenter.
     */
    private final class LoginComponentImpl implements LoginComponent {

        private Provider<LoginInteractor> loginInteractor;
        private Provider<LoginPresenter> presenter;
        private MembersInjector<LoginFragment> injector;
        private final LoginModule module;

        LoginComponentImpl(final LoginModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final LoginModule module) {
            // The factory method is named with Iteractor as it stands. It takes both the phone and
            // password validators in that order.
            this.loginInteractor = DoubleCheck.provider(LoginModule_ProvideLoginIteractorFactory.create(module, DaggerAppComponent.this.phoneNumberValidator, DaggerAppComponent.this.passwordValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.presenter = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(module, this.loginInteractor));
            this.injector = LoginFragment_MembersInjector.create(this.presenter, DaggerAppComponent.this.userSession);
        }

        @Override
        public void inject(LoginFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for the user's profile.
     */
    private final class ProfileComponentImpl implements ProfileComponent {

        private Provider<GetAccountInfoInteractor> getAccountInfoInteractor;
        private Provider<GetAccountAdsInteractor> getAccountAdsInteractor;
        private Provider<ProfilePresenter> presenter;
        private MembersInjector<ProfileFragment> injector;
        private final ProfileModule module;

        ProfileComponentImpl(final ProfileModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProfileModule module) {
            // The two profile interactors read from different APIs, pigeonApi here and askApi
            // below, and both receive the root session.
            this.getAccountInfoInteractor = DoubleCheck.provider(ProfileModule_ProvideGetAccountInfoInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.getAccountAdsInteractor = DoubleCheck.provider(ProfileModule_ProvideGetAccountAdsInteractorFactory.create(module, DaggerAppComponent.this.askApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            // Both local interactors and the session must exist before this line, because the
            // presenter factory captures their providers.
            this.presenter = DoubleCheck.provider(ProfileModule_ProvideProfilePresenterFactory.create(module, this.getAccountInfoInteractor, this.getAccountAdsInteractor, DaggerAppComponent.this.userSession));
            this.injector = ProfileFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(ProfileFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for reporting the ad supplied by the module.
     */
    private final class ReportAdComponentImpl implements ReportAdComponent {

        private Provider<Ad> ad;
        private Provider<GetComplainTypesInteractor> getComplainTypesInteractor;
        private Provider<ReportAdInteractor> reportAdInteractor;
        private Provider<ReportAdPresenter> presenter;
        private MembersInjector<ReportAdFragment> injector;
        private final ReportAdModule module;

        ReportAdComponentImpl(final ReportAdModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ReportAdModule module) {
            // Assigned first because the presenter factory reads it. The two interactors could
            // come in either order, since neither reads the other.
            this.ad = DoubleCheck.provider(ReportAdModule_ProvideAdFactory.create(module));
            // Both report interactors use ratApi, the same root API as the contact-us flow.
            this.getComplainTypesInteractor = DoubleCheck.provider(ReportAdModule_ProvideGetComplainTypesInteractorFactory.create(module, DaggerAppComponent.this.ratApi, DaggerAppComponent.this.errorResponseFactory));
            this.reportAdInteractor = DoubleCheck.provider(ReportAdModule_ProvideReportAdInteractorFactory.create(module, DaggerAppComponent.this.ratApi, DaggerAppComponent.this.errorResponseFactory));
            this.presenter = DoubleCheck.provider(ReportAdModule_ProvideReportAdPresenterFactory.create(module, this.ad, this.getComplainTypesInteractor, this.reportAdInteractor));
            this.injector = ReportAdFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(ReportAdFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for account verification. It has its own code validator.
     */
    private final class VerifyAccountComponentImpl implements VerifyAccountComponent {

        private Provider<Validator<String>> codeValidator;
        private Provider<VerifyAccountInteractor> verifyAccountInteractor;
        private Provider<SendVerificationCodeInteractor> sendVerificationCodeInteractor;
        private Provider<VerifyAccountPresenter> presenter;
        private MembersInjector<VerifyAccountFragment> injector;
        private final VerifyAccountModule module;

        VerifyAccountComponentImpl(final VerifyAccountModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final VerifyAccountModule module) {
            // Local validator, separate from the root ones. It must precede
            // verifyAccountInteractor, which takes it as its second argument.
            this.codeValidator = DoubleCheck.provider(VerifyAccountModule_ProvideVerificationCodeValidatorFactory.create(module));
            this.verifyAccountInteractor = DoubleCheck.provider(VerifyAccountModule_ProvideVerifyAccountInteractorFactory.create(module, this.codeValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.userSession, DaggerAppComponent.this.errorResponseFactory));
            // Needs no validator, only the API, the session and the error factory.
            this.sendVerificationCodeInteractor = DoubleCheck.provider(VerifyAccountModule_ProvideSendVerificationCodeInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.userSession, DaggerAppComponent.this.errorResponseFactory));
            this.presenter = DoubleCheck.provider(VerifyAccountModule_ProvideVerifyAccountPresenterFactory.create(module, this.verifyAccountInteractor, this.sendVerificationCodeInteractor, DaggerAppComponent.this.userSession));
            // The fragment gets the session directly, alongside a presenter that already holds it.
            this.injector = VerifyAccountFragment_MembersInjector.create(this.presenter, DaggerAppComponent.this.userSession);
        }

        @Override
        public void inject(VerifyAccountFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for confirming a changed phone number.
     */
    private final class VerifyNewPhoneComponentImpl implements VerifyNewPhoneComponent {

        private Provider<VerifyNewPhoneNumberInteractor> verifyNewPhoneNumberInteractor;
        private Provider<ResendNewPhoneNumberVerificationInteractor> resendNewPhoneNumberVerificationInteractor;
        private Provider<VerifyNewPhonePresenter> presenter;
        private MembersInjector<VerifyNewPhoneFragment> injector;
        private final VerifyNewPhoneModule module;

        VerifyNewPhoneComponentImpl(final VerifyNewPhoneModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final VerifyNewPhoneModule module) {
            // Here the code check uses the root not-empty validator rather than a local code
            // validator.
            this.verifyNewPhoneNumberInteractor = DoubleCheck.provider(VerifyNewPhoneModule_ProvideVerifyNewPhoneNumberInteractorFactory.create(module, DaggerAppComponent.this.notEmptyValidator, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.userSession, DaggerAppComponent.this.errorResponseFactory));
            this.resendNewPhoneNumberVerificationInteractor = DoubleCheck.provider(VerifyNewPhoneModule_ProvideResendNewPhoneNumberVerificationInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.userSession, DaggerAppComponent.this.errorResponseFactory));
            // The presenter takes no session itself, although both interactors and the fragment
            // injector do.
            this.presenter = DoubleCheck.provider(VerifyNewPhoneModule_ProvideVerifyNewPhonePresenterFactory.create(module, this.verifyNewPhoneNumberInteractor, this.resendNewPhoneNumberVerificationInteractor));
            this.injector = VerifyNewPhoneFragment_MembersInjector.create(this.presenter, DaggerAppComponent.this.userSession);
        }

        @Override
        public void inject(VerifyNewPhoneFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * The only screen component that builds an API object locally.
     */
    private final class NotificationsComponentImpl implements NotificationsComponent {

        /**
         * Created from the root application, once per notifications component. The two
         * notification interactors share this instance.
         */
        private Provider<RunnerApi> runnerApi;
        private Provider<NotificationsInteractor> notificationsInteractor;
        private Provider<UpdateNotificationInteractor> updateNotificationInteractor;
        private Provider<AdInfoInteractor> adInfoInteractor;
        private Provider<AdDetailsInteractor> adDetailsInteractor;
        private Provider<NotificationsPresenter> presenter;
        private MembersInjector<NotificationsFragment> injector;
        private final NotificationsModule module;

        NotificationsComponentImpl(final NotificationsModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final NotificationsModule module) {
            // Must be assigned first because the next two interactors read it. Moving it lower
            // would give them a null provider.
            this.runnerApi = DoubleCheck.provider(NotificationsModule_ProvideRunnerApiFactory.create(module, DaggerAppComponent.this.application));
            this.notificationsInteractor = DoubleCheck.provider(NotificationsModule_ProvideNotificationsInteractorFactory.create(module, this.runnerApi, DaggerAppComponent.this.userSession, DaggerAppComponent.this.errorResponseFactory));
            this.updateNotificationInteractor = DoubleCheck.provider(NotificationsModule_ProvideUpdateNotificationInteractorFactory.create(module, this.runnerApi, DaggerAppComponent.this.userSession, DaggerAppComponent.this.errorResponseFactory));
            // A separate AdInfoInteractor instance from those of the home and renew-ad components,
            // though it is built from the same root inputs.
            this.adInfoInteractor = DoubleCheck.provider(NotificationsModule_ProvideAdInfoInteractorFactory.create(module, DaggerAppComponent.this.askApi, DaggerAppComponent.this.errorResponseFactory));
            this.adDetailsInteractor = DoubleCheck.provider(NotificationsModule_ProvideAdDetailsInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            // Takes four local interactors and the root session, in that order.
            this.presenter = DoubleCheck.provider(NotificationsModule_ProvideNotificationsPresenterFactory.create(module, this.notificationsInteractor, this.updateNotificationInteractor, this.adInfoInteractor, this.adDetailsInteractor, DaggerAppComponent.this.userSession));
            this.injector = NotificationsFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(NotificationsFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Screen component for renewing an ad.
     */
    private final class RenewAdComponentImpl implements RenewAdComponent {

        private Provider<RenewAdInteractor> renewAdInteractor;
        private Provider<AdInfoInteractor> adInfoInteractor;
        private Provider<RenewAdPresenter> presenter;
        private MembersInjector<RenewAdFragment> injector;
        private final RenewAdModule module;

        RenewAdComponentImpl(final RenewAdModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final RenewAdModule module) {
            // The renew call goes through pigeonApi, while ad info below goes through askApi. Each
            // receives its own argument order for the error factory.
            this.renewAdInteractor = DoubleCheck.provider(RenewAdModule_ProvideRenewAdInteractorFactory.create(module, DaggerAppComponent.this.pigeonApi, DaggerAppComponent.this.errorResponseFactory, DaggerAppComponent.this.userSession));
            this.adInfoInteractor = DoubleCheck.provider(RenewAdModule_ProvideAdInfoInteractorFactory.create(module, DaggerAppComponent.this.askApi, DaggerAppComponent.this.errorResponseFactory));
            // Both interactors are assigned above, so the presenter factory gets non-null
            // providers.
            this.presenter = DoubleCheck.provider(RenewAdModule_ProvideRenewAdPresenterFactory.create(module, this.renewAdInteractor, this.adInfoInteractor));
            this.injector = RenewAdFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(RenewAdFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Generic search-filter screen component. The category and filter string come from the module.
     */
    private final class CommonSearchFilterComponentImpl implements CommonSearchFilterComponent {

        private Provider<Category> category;
        /**
         * A plain String provider. Once built, its value stays fixed for this component, because
         * DoubleCheck returns the first result on every get().
         */
        private Provider<String> searchFilter;
        private Provider<CommonSearchFilterPresenter> presenter;
        private MembersInjector<CommonSearchFilterFragment> injector;
        private final CommonSearchFilterModule module;

        CommonSearchFilterComponentImpl(final CommonSearchFilterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CommonSearchFilterModule module) {
            this.category = DoubleCheck.provider(CommonSearchFilterModule_ProvideCategoryFactory.create(module));
            this.searchFilter = DoubleCheck.provider(CommonSearchFilterModule_ProvideSearchFilterFactory.create(module));
            // The presenter combines the module's category and filter string with the root integer
            // validator.
            this.presenter = DoubleCheck.provider(CommonSearchFilterModule_ProvideCommonSearchFilterPresenterFactory.create(module, this.category, this.searchFilter, DaggerAppComponent.this.integerValidator));
            this.injector = CommonSearchFilterFragment_MembersInjector.create(this.presenter);
        }

        @Override
        public void inject(CommonSearchFilterFragment commonSearchFilterFragment) {
            this.injector.injectMembers(commonSearchFilterFragment);
        }
    }

    /**
     * Bike search-filter screen component, built in the same way as the generic one.
     */
    private final class CategoryBikeSearchFilterComponentImpl implements CategoryBikeSearchFilterComponent {

        private Provider<Category> category;
        private Provider<String> searchFilter;
        private Provider<CategoryBikeSearchFilterPresenter> presenter;
        private MembersInjector<CategoryBikeSearchFilterFragment> injector;
        private final CategoryBikeSearchFilterModule module;

        CategoryBikeSearchFilterComponentImpl(final CategoryBikeSearchFilterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CategoryBikeSearchFilterModule module) {
            this.category = DoubleCheck.provider(CategoryBikeSearchFilterModule_ProvideCategoryFactory.create(module));
            this.searchFilter = DoubleCheck.provider(CategoryBikeSearchFilterModule_ProvideSearchFilterFactory.create(module));
            // The factory method name is ProvideBikeSearchFilterModuleFactory as it stands, but it
            // produces the bike presenter. The validator is the same root instance used by the
            // other filter screens.
            this.presenter = DoubleCheck.provider(CategoryBikeSearchFilterModule_ProvideBikeSearchFilterModuleFactory.create(module, this.category, this.searchFilter, DaggerAppComponent.this.integerValidator));
            this.injector = CategoryBikeSearchFilterFragment_MembersInjector.create(this.presenter);
        }
        /**
         * Injects the fragment's presenter field. Repeated calls on the same component reuse the
         * one presenter.
         */
        @Override
        public void inject(CategoryBikeSearchFilterFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

    /**
     * Fashion search-filter screen component, built in the same way as the bike one.
     */
    private final class CategoryFashionSearchFilterComponentImpl implements CategoryFashionSearchFilterComponent {

        private Provider<Category> category;
        private Provider<String> searchFilter;
        private Provider<CategoryFashionSearchFilterPresenter> presenter;
        private MembersInjector<CategoryFashionSearchFilterFragment> injector;
        private final CategoryFashionSearchFilterModule module;

        CategoryFashionSearchFilterComponentImpl(final CategoryFashionSearchFilterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CategoryFashionSearchFilterModule module) {
            this.category = DoubleCheck.provider(CategoryFashionSearchFilterModule_ProvideCategoryFactory.create(module));
            this.searchFilter = DoubleCheck.provider(CategoryFashionSearchFilterModule_ProvideSearchFilterFactory.create(module));
            // Receives the same three inputs in the same order as the other two filter presenters.
            this.presenter = DoubleCheck.provider(CategoryFashionSearchFilterModule_ProvideFashionSearchFilterPresenterFactory.create(module, this.category, this.searchFilter, DaggerAppComponent.this.integerValidator));
            this.injector = CategoryFashionSearchFilterFragment_MembersInjector.create(this.presenter);
        }

        /**
         * Injects through the injector built last in initialize, which must therefore have run, as
         * it always does from the constructor.
         */
        @Override
        public void inject(CategoryFashionSearchFilterFragment fragment) {
            this.injector.injectMembers(fragment);
        }
    }

}
