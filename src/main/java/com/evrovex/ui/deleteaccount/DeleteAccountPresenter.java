/*
 * Connects the delete-account view to DeleteAccountInteractor. deleteAccount passes the password
 * to the interactor with this presenter as its listener, and the interactor's callbacks become
 * calls on the view. attachView shows the loading state again when a request is still running,
 * which covers a view recreated in the middle of a request. destroy also calls clear on the
 * interactor.
 */
package com.evrovex.ui.deleteaccount;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.domain.interactor.DeleteAccountInteractor;
import com.evrovex.domain.listener.DeleteAccountListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

public class DeleteAccountPresenter extends BasePresenter implements DeleteAccountListener {
    private DeleteAccountInteractor interactor;

    public DeleteAccountPresenter(DeleteAccountInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void destroy() {
        super.destroy();

        interactor.clear();
    }

    @Override
    public final void attachView(Object view) {
        DeleteAccountView deleteAccountView = (DeleteAccountView) view;
        super.attachView(deleteAccountView);

        // For example, after a rotation during a request the new view is attached while
        // isInProgress is true, so it starts out showing the progress bar.
        if (interactor.isInProgress()) {
            deleteAccountView.showLoading();
        }
    }

    @Override
    public final void onDeleteStarted() {
        ((DeleteAccountView) this.view).clearPasswordError();
        ((DeleteAccountView) view).showLoading();
    }

    @Override
    public final void onDeleteSuccess(String accountId) {
        // A success or error that arrives while no view is attached is dropped.
        if (view != null) {
            ((DeleteAccountView) view).hideLoading();
            ((DeleteAccountView) view).showDeleteSuccess(accountId);
        }
    }

    @Override
    public final void onDeleteError(ErrorResponse error) {
        if (view != null) {
            ((DeleteAccountView) view).hideLoading();

            // For a ValidationError, the field name "data.attributes.password" marks the password
            // field and other field names are ignored. The general error snackbar is shown
            // afterwards for every error, validation or not.
            if (error instanceof ValidationError) {
                Set<String> fieldErrors = ((ValidationError) error).invalidFields;
                if (!fieldErrors.isEmpty()) {
                    for (String field : fieldErrors) {
                        switch (field) {
                            case "data.attributes.password":
                                ((DeleteAccountView) view).showPasswordError();
                                break;
                        }
                    }
                }
            }

            ((DeleteAccountView) view).showError(error);
        }
    }

    @Override
    public final void onPasswordInvalid() {
        ((DeleteAccountView) view).showPasswordError();
    }

    public final void deleteAccount(String password) {
        interactor.deleteAccount(this, password);
    }
}
