/*
 * Mediates between the phone-change screen and EditPhoneNumberInteractor: changePhoneNumber clears
 * field errors and hands both numbers to the interactor with this presenter as its listener. The
 * listener callbacks translate results into EditPhoneView calls. attachView restores the loading
 * state if a request is still running, and destroy clears the interactor after the base teardown.
 */
package com.evrovex.ui.editphone;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.domain.interactor.EditPhoneNumberInteractor;
import com.evrovex.domain.listener.EditPhoneNumberListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

public class EditPhonePresenter extends BasePresenter implements EditPhoneNumberListener {

  private EditPhoneNumberInteractor interactor;

  @Override public final void attachView(Object mvpView) {
    EditPhoneView view = (EditPhoneView) mvpView;
    super.attachView(view);
    // A view attached while the interactor is still working, for example after recreation, shows
    // the progress bar again.
    if (interactor.isInProgress()) {
      view.showLoading();
    }
  }

  public EditPhonePresenter(EditPhoneNumberInteractor userInteractor) {
    interactor = userInteractor;
  }

  public final void changePhoneNumber(String currentPhoneNumber, String newPhoneNumber) {
    ((EditPhoneView) this.view).clearErrors();
    interactor.editPhoneNumber(this, currentPhoneNumber, newPhoneNumber);
  }

  @Override public final void destroy() {
    super.destroy();
    interactor.clear();
  }

  @Override public final void onLoading() {
    ((EditPhoneView) this.view).showLoading();
  }

  @Override public final void onNewNumberError() {
    ((EditPhoneView) this.view).showNewNumberError();
  }

  @Override public final void onCurrentNumberInvalid() {
    ((EditPhoneView) this.view).showCurrentNumberInvalid();
  }

  @Override public final void onCurrentNumberError() {
    ((EditPhoneView) this.view).showCurrentNumberError();
  }

  @Override public final void onSuccess(String phoneNumber) {
    // Results arriving with no view attached are dropped.
    if (this.view != null) {
      ((EditPhoneView) this.view).hideLoading();
      ((EditPhoneView) this.view).navigateToVerify(phoneNumber);
    }
  }

  @Override public final void onError(ErrorResponse errorResponse) {
    if (this.view != null) {
      ((EditPhoneView) this.view).hideLoading();
      // Validation errors mark each listed field, for example data.attributes.new_mobile_number
      // sets the new-number error; unknown names are ignored, and the Snackbar is shown for every
      // error either way.
      if (errorResponse instanceof ValidationError) {
        Set<String> errorFields = ((ValidationError) errorResponse).invalidFields;
        if (!errorFields.isEmpty()) {
          for (String errorField : errorFields) {
            switch (errorField) {
              case "data.attributes.current_mobile_number":
                ((EditPhoneView) this.view).showCurrentNumberInvalid();
                break;
              case "data.attributes.new_mobile_number":
                ((EditPhoneView) this.view).showNewNumberError();
                break;
            }
          }
        }
      }
      ((EditPhoneView) this.view).showError(errorResponse);
    }
  }
}
