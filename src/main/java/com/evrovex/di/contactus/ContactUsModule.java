/*
 * Builds the contact-us screen's objects with static methods: a send-message interactor over
 * RatApi, a contact-reasons interactor over the same API type, and a presenter that takes both. No
 * method here calls another, so the caller supplies the two interactors the presenter gets.
 */
package com.evrovex.di.contactus;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.domain.interactor.GetContactReasonsInteractor;
import com.evrovex.domain.interactor.GetContactReasonsInteractorImpl;
import com.evrovex.domain.interactor.SendMessageInteractor;
import com.evrovex.domain.interactor.SendMessageInteractorImpl;
import com.evrovex.ui.contactus.ContactUsPresenter;
import com.evrovex.util.validator.Validator;

/**
 * Module for the contact-us screen. It holds no state.
 */
public class ContactUsModule {

    /**
     * The validator is the app-wide not-empty validator.
     */
    static SendMessageInteractor provideSendMessageInteractor(RatApi ratApi, ErrorResponseFactory errorResponseFactory,
                                                              Validator<String> validator,
                                                              IpAddressProvider ipAddressProvider) {
        // The API, validator and IP address provider pass through unchanged in the constructor's
        // order; this method adds no checks of its own, so a null argument reaches
        // SendMessageInteractorImpl as is.
        return new SendMessageInteractorImpl(ratApi, errorResponseFactory, validator, ipAddressProvider);
    }

    static GetContactReasonsInteractor provideGetContactReasonsInteractor(RatApi ratApi,
                                                                          ErrorResponseFactory errorResponseFactory) {
        return new GetContactReasonsInteractorImpl(ratApi, errorResponseFactory);
    }

    static ContactUsPresenter provideContactUsPresenter(SendMessageInteractor sendMessageInteractor,
                                                        GetContactReasonsInteractor getContactReasonsInteractor) {
        return new ContactUsPresenter(sendMessageInteractor, getContactReasonsInteractor);
    }
}
