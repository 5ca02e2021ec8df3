package com.evrovex.ui.contactus;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.ContactReason;

import java.util.List;

/**
 * Screen contract for the contact form. ContactUsPresenter fills the reasons, marks the fields,
 * shows progress and failures, and closes the screen once the message is sent.
 */
public interface ContactUsView {
    void showNameError();

    void showContactError();

    void showMessageError();

    void showReasonError();

    void hideReasonError();

    void hideErrors();

    void showProgress();

    void hideProgress();

    void showSuccess();

    void showError(ErrorResponse error);

    void showReasons(List<ContactReason> reasons);

    void showNoConnection();

    void showGenericError();

    void closeScreen();
}
