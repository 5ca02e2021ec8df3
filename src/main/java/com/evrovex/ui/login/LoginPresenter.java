/*
 * Sits between LoginView and a LoginInteractor. login clears errors and hands the input to the
 * interactor with this presenter as listener. The interactor reports back through the progress,
 * field-error, success and error callbacks. The view field inherited from the base class can be
 * null. The success and error callbacks check for that, while the other forwarding methods expect
 * a view to be attached. attachView restores the progress state while a request is still running,
 * and destroy detaches the listener from the interactor.
 */
package com.evrovex.ui.login;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.domain.interactor.LoginInteractor;
import com.evrovex.domain.listener.LoginListener;
import com.evrovex.ui.mvp.BasePresenter;

public class LoginPresenter extends BasePresenter implements LoginListener {

    LoginInteractor interactor;

    public LoginPresenter(LoginInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Stops the interactor from reporting results to a presenter that has been destroyed.
        interactor.detachListener();
    }

    public final void login(String phone, String password) {
        ((LoginView) view).clearErrors();
        // Passes this presenter as the listener, so results come back through onLoginSuccess or
        // onError.
        interactor.login(this, phone, password);
    }

    public final void openCreateAccount() {
        ((LoginView) view).openCreateAccount();
    }

    @Override
    public final void showProgress() {
        ((LoginView) view).showProgress();
    }

    @Override
    public final void showPhoneError() {
        ((LoginView) view).showPhoneError();
    }

    @Override
    public final void showPasswordError() {
        ((LoginView) view).showPasswordError();
    }

    @Override
    public final void attachView(Object v) {
        LoginView loginView = (LoginView) v;
        super.attachView(loginView);

        // If a request is still running when a view attaches, for example a recreated fragment
        // view, the view shows progress instead of an idle form.
        if (interactor.isInProgress()) {
            loginView.showProgress();
        }
    }

    @Override
    public final void onLoginSuccess() {
        // registerDevice runs before onLoginSuccess because the view's onLoginSuccess finishes the
        // activity.
        if (view != null) {
            ((LoginView) view).clearErrors();
            ((LoginView) view).hideProgress();
            ((LoginView) view).registerDevice();
            ((LoginView) view).onLoginSuccess();
        }
    }

    @Override
    public final void onError(ErrorResponse error) {
        if (view != null) {
            ((LoginView) view).clearErrors();
            ((LoginView) view).hideProgress();
            // A validation error marks both fields, then it is still shown in the error bar like
            // any other error.
            if (error instanceof ValidationError) {
                ((LoginView) view).showPhoneError();
                ((LoginView) view).showPasswordError();
            }
            ((LoginView) view).showError(error);
        }
    }
}
