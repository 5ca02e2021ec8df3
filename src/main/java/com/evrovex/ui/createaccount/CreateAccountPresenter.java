/*
 * Drives the account-creation screen. It loads categories when first attached, submits the form
 * through CreateAccountInteractor, and turns the interactor callbacks into view calls. Several
 * callbacks check for a null view before using it. lastError keeps the latest category-load
 * failure so a re-attached view can show it again. A successful creation leaves the progress view
 * up until onVerificationRequired opens verification.
 */
package com.evrovex.ui.createaccount;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.Category;
import com.evrovex.domain.interactor.CreateAccountInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.domain.listener.CreateAccountListener;
import com.evrovex.domain.listener.LoadCategoriesListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CreateAccountPresenter extends BasePresenter<CreateAccountView> implements CreateAccountListener, LoadCategoriesListener {
    private CreateAccountInteractor createAccountInteractor;
    private LoadCategoriesInteractor loadCategoriesInteractor;
    /**
     * Only category-load failures are stored here. The value is cleared when categories arrive,
     * and account-creation errors never set it.
     */
    private ErrorResponse lastError;

    @Inject
    public CreateAccountPresenter(CreateAccountInteractor createAccountInteractor, LoadCategoriesInteractor loadCategoriesInteractor) {
        this.createAccountInteractor = createAccountInteractor;
        this.loadCategoriesInteractor = loadCategoriesInteractor;
    }

    @Override
    public final void destroy() {
        super.destroy();
        createAccountInteractor.detach();
        loadCategoriesInteractor.detachListener();
    }

    @Override
    public final void attachView(CreateAccountView view) {
        super.attachView(view);

        // The category load starts only while wasCreated is unset, so later attaches rely on the
        // progress check and the stored error below.
        if (!wasCreated) {
            loadCategoriesInteractor.loadCategories(this);
        }

        // A request that is still running wins over a stored error, so a re-attached view shows
        // progress and waits for the pending callback.
        if (loadCategoriesInteractor.isInProgress() || createAccountInteractor.isInProgress()) {
            view.showProgress();
        }
        else if (lastError != null) {
            // The replay goes through onCategoriesError, which stores the error again and picks the
            // no-connection or generic view.
            onCategoriesError(lastError);
        }
    }

    public final void createAccount(String fullName, String phone, String password, AccountType accountType, int categoryId, String uuid, String pushwooshToken) {
        view.clearErrors();
        createAccountInteractor.createAccount(this, fullName, phone, password, accountType, categoryId, uuid, pushwooshToken);
    }

    public final void retry() {
        view.clearErrors();
        loadCategoriesInteractor.loadCategories(this);
    }

    @Override
    public final void onNameError() {
        view.showNameError();
    }

    @Override
    public final void onPhoneError() {
        view.showPhoneError();
    }

    @Override
    public final void onPasswordError() {
        view.showPasswordError();
    }

    @Override
    public final void onCategoryError() {
        view.showCategoryError();
    }

    @Override
    public final void onAccountCreated() {
        if (view == null) {
            return;
        }
        // For deep-link entries, an existing signed-in session is dropped once the new account
        // exists. The interactor reports this before it stores the new account's tokens.
        if (view.isDeepLink()) {
            view.clearSessionIfSignedIn();
        }
        view.showProgress();
    }

    @Override
    public final void onVerificationRequired() {
        if (view != null) {
            view.clearErrors();
            view.hideProgress();
            view.openVerifyAccount();
        }
    }

    @Override
    public final void onCreateAccountError(ErrorResponse error) {
        if (view != null) {
            // clearErrors and hideProgress reset the field messages, error views and progress
            // before the new errors are applied.
            view.clearErrors();
            view.hideProgress();

            if (error instanceof ValidationError) {
                // Each invalid field key that matches one of the three attribute names marks that
                // field, and other keys are ignored. For example, a set holding
                // data.attributes.phone and data.attributes.category marks only the phone field,
                // and the snackbar below still shows.
                Set<String> errorSet = ((ValidationError)error).invalidFields;

                for (String key : errorSet) {
                    switch (key) {
                        case "data.attributes.name":
                            view.showNameError();
                            break;
                        case "data.attributes.phone":
                            view.showPhoneError();
                            break;
                        case "data.attributes.password":
                            view.showPasswordError();
                            break;
                    }
                }
            }

            // Every error, validation or not, also reaches showError, which picks the snackbar.
            view.showError(error);
        }
    }

    public final void onBusinessToggled(boolean isToggled) {
        if (isToggled) {
            view.showBusinessInfo();
        } else {
            view.hideBusinessInfo();
        }
    }

    @Override
    public final void onRequestStarted() {
        view.showProgress();
    }

    @Override
    public final void onCategoriesLoaded(List<Category> categories) {
        // Cleared before the view check, so a success while no view is attached still drops the
        // old error.
        lastError = null;
        if (view != null) {
            view.hideProgress();
            sortByOrder(categories);
            view.showCategories(categories);
        }
    }

    @Override
    public final void onCategoriesError(ErrorResponse error) {
        // Stored even with no view attached, so attachView can replay it later.
        lastError = error;
        if (view != null) {
            // hideProgress shows the form again, so the error view call after it must come second
            // to hide the form.
            view.hideProgress();

            if (error instanceof NoConnectionError) {
                view.showNoConnectionError();
            }
            else {
                view.showGenericError();
            }
        }
    }

    public final void openLogin() {
        view.openLogin();
    }
}
