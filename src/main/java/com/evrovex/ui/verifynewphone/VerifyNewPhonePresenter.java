/*
 * Mediates between VerifyNewPhoneView and two interactors. verifyCode and resendVerificationCode
 * take the phone number and code from the view and pass them, with this presenter as listener, to
 * the interactors, whose callbacks drive the loading state and result messages on the view.
 * attachView shows the SMS info and brings back the spinner if a verification is still running.
 * destroy detaches this presenter from both interactors. Completion callbacks check for a null
 * view, because results can arrive after the view has detached.
 */
package com.evrovex.ui.verifynewphone;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.domain.interactor.ResendNewPhoneNumberVerificationInteractor;
import com.evrovex.domain.interactor.VerifyNewPhoneNumberInteractor;
import com.evrovex.domain.listener.ResendNewPhoneVerificationListener;
import com.evrovex.domain.listener.VerifyNewPhoneNumberListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

public class VerifyNewPhonePresenter extends BasePresenter
    implements ResendNewPhoneVerificationListener,
    VerifyNewPhoneNumberListener {

  private VerifyNewPhoneNumberInteractor verifyNumberInteractor;
  private ResendNewPhoneNumberVerificationInteractor resendVerificationInteractor;

  public VerifyNewPhonePresenter(VerifyNewPhoneNumberInteractor verifyNumberInteractor,
      ResendNewPhoneNumberVerificationInteractor resendVerificationInteractor) {
    this.verifyNumberInteractor = verifyNumberInteractor;
    this.resendVerificationInteractor = resendVerificationInteractor;
  }

  @Override public final void attachView(Object view) {
    // Any view that is not a VerifyNewPhoneView throws ClassCastException here.
    super.attachView((VerifyNewPhoneView) view);
    ((VerifyNewPhoneView) view).showSmsInfo();
    // Only the verify interactor's state is checked, for example after rotation while a
    // verification request is still pending.
    if (verifyNumberInteractor.isInProgress()) {
      ((VerifyNewPhoneView) view).showLoading();
    }
  }

  @Override public final void destroy() {
    super.destroy();
    // Clearing the listeners stops the interactors from calling back into this presenter after it
    // is destroyed.
    verifyNumberInteractor.clearListener();
    resendVerificationInteractor.clearListener();
  }

  @Override public final void showCodeError() {
    ((VerifyNewPhoneView) view).showCodeError();
  }

  public final void resendVerificationCode() {
    // The phone number comes from the view each time, so a view must be attached when this is
    // called.
    resendVerificationInteractor.resendNewPhoneVerification(this, ((VerifyNewPhoneView) view).getNewPhone());
  }

  /**
   * Unlike the completion callbacks, this has no null check and expects an attached view.
   */
  @Override public final void onResendStarted() {
    ((VerifyNewPhoneView) view).showLoading();
  }

  @Override public final void onResendSuccess() {
    if (view != null) {
      ((VerifyNewPhoneView) view).hideLoading();
      ((VerifyNewPhoneView) view).showResendSuccess();
    }
  }

  @Override public final void onResendError(ErrorResponse errorResponse) {
    if (view != null) {
      ((VerifyNewPhoneView) view).hideLoading();
      ((VerifyNewPhoneView) view).showResendError(errorResponse);
    }
  }

  @Override public final void onVerifyStarted() {
    ((VerifyNewPhoneView) view).clearCodeError();
    ((VerifyNewPhoneView) view).showLoading();
  }

  @Override public final void onVerifySuccess() {
    if (view != null) {
      ((VerifyNewPhoneView) view).hideLoading();
      ((VerifyNewPhoneView) view).showVerifySuccess();
    }
  }

  @Override public final void onVerifyError(ErrorResponse errorResponse) {
    if (view != null) {
      ((VerifyNewPhoneView) view).hideLoading();
      // Only ValidationError carries field names. For example, invalidFields
      // {"data.attributes.verification_code"} marks the code field, while any other name is
      // skipped. Either way the snackbar below still shows the message.
      if (errorResponse instanceof ValidationError) {
        Set<String> errors = ((ValidationError) errorResponse).invalidFields;
        if (!errors.isEmpty()) {
          for (String error : errors) {
            switch (error) {
              case "data.attributes.verification_code":
                ((VerifyNewPhoneView) view).showCodeError();
                break;
            }
          }
        }
      }
      ((VerifyNewPhoneView) view).showVerifyError(errorResponse);
    }
  }

  public final void verifyCode() {
    // Both values are read at call time, which is why a snackbar retry picks up a corrected code.
    verifyNumberInteractor.verifyNewPhoneNumber(this, ((VerifyNewPhoneView) view).getNewPhone(),
        ((VerifyNewPhoneView) view).getVerificationCode());
  }
}
