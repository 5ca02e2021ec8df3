package com.evrovex.ui.createaccount;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Category;

import java.util.List;

/**
 * What CreateAccountPresenter asks of the sign-up form.
 */
public interface CreateAccountView {
    void showProgress();

    void hideProgress();

    void clearErrors();

    void showNameError();

    void showPhoneError();

    void showPasswordError();

    void showCategoryError();

    /**
     * True when the screen was opened from a deep link.
     */
    boolean isDeepLink();

    void clearSessionIfSignedIn();

    void openVerifyAccount();

    void showError(ErrorResponse error);

    void showBusinessInfo();

    void hideBusinessInfo();

    void showCategories(List<Category> categories);

    void showGenericError();

    void showNoConnectionError();

    void openLogin();
}
