/*
 * Supplies the objects that every screen shares. Each provider either hands back an object the
 * application already owns (the session, the error factory, the image loader and the seven APIs)
 * or builds a new one per call (the validators, IpAddressProvider, GpsTracker and
 * ForgotPasswordInteractorImpl). The LocationManager comes from the application's system services
 * and feeds the GpsTracker provider. ForgotPasswordInteractor is built from three other bindings,
 * so those providers depend on each other's results.
 */
package com.evrovex.di;

import android.content.Context;
import android.location.LocationManager;

import com.evrovex.ArotApplication;
import com.evrovex.api.AskApi;
import com.evrovex.api.ChirkutApi;
import com.evrovex.api.ParrotApi;
import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.PinionApi;
import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.GpsTracker;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.domain.interactor.ForgotPasswordInteractorImpl;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.validator.FullNameValidator;
import com.evrovex.util.validator.IntegerValidator;
import com.evrovex.util.validator.NotEmptyValidator;
import com.evrovex.util.validator.NumericValidator;
import com.evrovex.util.validator.PasswordValidator;
import com.evrovex.util.validator.PhoneNumberValidator;
import com.evrovex.util.validator.Validator;

/**
 * App-wide bindings. The application is the only state held here. The session, the error factory,
 * the image loader and the APIs are the application's own instances, so code that reaches them
 * through ArotApplication's getters sees the same objects as the injected screens.
 */
public class AppModule {
    /**
     * Set once in the constructor and read only by provideArotApplication. The static providers
     * receive the application as a parameter instead, so they can run without a module instance.
     */
    ArotApplication application;

    public AppModule(ArotApplication application) {
        this.application = application;
    }

    ArotApplication provideArotApplication() {
        return application;
    }

    /**
     * Handing back the application's own session keeps a single listener list and a single
     * SharedPreferences file. A new UserSession created here would miss the LOGIN and LOGOUT
     * listeners added to the application's instance.
     */
    static UserSession provideUserSession(ArotApplication application) {
        return application.getUserSession();
    }

    static PigeonApi providePigeonApi(ArotApplication application) {
        return application.getPigeonApi();
    }

    static ErrorResponseFactory provideErrorResponseFactory(ArotApplication application) {
        return application.getErrorResponseFactory();
    }

    static ParrotApi provideParrotApi(ArotApplication application) {
        return application.getParrotApi();
    }

    /**
     * Builds a new validator on each call, as the other validator providers do.
     */
    static Validator<String> provideNotEmptyValidator() {
        return new NotEmptyValidator();
    }

    static PictomaticApi providePictomaticApi(ArotApplication application) {
        return application.getPictomaticApi();
    }

    /**
     * IpAddressProvider keeps no fields and scans the network interfaces on every getIpAddress
     * call, so a new instance per request gives the same answers as a shared one would.
     */
    static IpAddressProvider provideIpAddressProvider() {
        return new IpAddressProvider();
    }

    static PinionApi providePinionApi(ArotApplication application) {
        return application.getPinionApi();
    }

    /**
     * getSystemService returns Object, hence the cast; this is the LocationManager that
     * provideGpsTracker receives.
     */
    static LocationManager provideLocationManager(ArotApplication application) {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    static GpsTracker provideGpsTracker(LocationManager locationManager) {
        return new GpsTracker(locationManager);
    }

    static RatApi provideRatApi(ArotApplication application) {
        return application.getRatApi();
    }

    static Validator<String> provideFullNameValidator() {
        return new FullNameValidator();
    }

    static Validator<String> providePhoneNumberValidator() {
        return new PhoneNumberValidator();
    }

    /**
     * Must stay a PasswordValidator: the account interactors cast it to reach its comparison.
     */
    static Validator<String> providePasswordValidator() {
        return new PasswordValidator();
    }

    static ImageLoader provideImageLoader(ArotApplication application) {
        return application.getImageLoader();
    }

    /**
     * The validator is the phone-number validator.
     */
    static ForgotPasswordInteractor provideForgotPasswordInteractor(Validator<String> validator, PigeonApi pigeonApi,
                                                                    ErrorResponseFactory errorResponseFactory) {
        // Builds a new interactor on each call, wired to the application's PigeonApi and error
        // factory.
        return new ForgotPasswordInteractorImpl(validator, pigeonApi, errorResponseFactory);
    }

    static ChirkutApi provideChirkutApi(ArotApplication application) {
        return application.getChirkutApi();
    }

    static AskApi provideAskApi(ArotApplication application) {
        return application.getAskApi();
    }

    /**
     * Returned as NumericValidator<Integer> rather than Validator<String>, so it stays apart from
     * the string validators.
     */
    static NumericValidator<Integer> provideIntegerValidator() {
        return new IntegerValidator();
    }
}
