/*
 * Implements the verify-new-phone view. The fragment obtains its presenter and user session by
 * Dagger injection, sends button taps and snackbar retries to that presenter, and renders its
 * callbacks as a progress bar, a field error, snackbars or toasts. The phone number travels in the
 * "new_phone" argument from newInstance. The entered code is read from the text field each time
 * the presenter asks for it. A successful verification closes the host activity and, when a
 * session exists, sends an analytics event labelled with the user id.
 */
package com.evrovex.ui.verifynewphone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.UnauthorizedError;
import com.evrovex.data.UserSession;
import com.evrovex.di.verifynewphone.VerifyNewPhoneModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.SpannableUtil;
import com.google.android.gms.analytics.HitBuilders;

public class VerifyNewPhoneFragment extends BasePresenterFragment implements VerifyNewPhoneView {

  /**
   * The activity uses this as the fragment's tag in its replace transaction.
   */
  public static final String TAG = VerifyNewPhoneFragment.class.getName();

  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.content_view) View contentView;
  @BindView(R.id.verify_account_button) Button verifyAccountButton;
  @BindView(R.id.resend_verification_code) Button resendVerificationCodeButton;
  @BindView(R.id.verification_code_edit_text) TextInputEditText verificationCodeEditText;
  @BindView(R.id.verification_code_text_input_layout) TextInputLayout verificationCodeTextInputLayout;
  @BindView(R.id.sms_info_text_view) TextView smsInfoTextView;

  /**
   * Filled by VerifyNewPhoneFragment_MembersInjector, so it is null until createPresenter has run
   * injection.
   */
  VerifyNewPhonePresenter presenter;
  UserSession userSession;

  /**
   * Assigned by VerifyNewPhoneFragment$$ExtraInjector from the "new_phone" argument.
   */
  String newPhoneNumber;
  private String userId;

  @Override protected final int getLayoutResId() {
    return R.layout.fragment_verify_new_phone;
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves View.VISIBLE or View.GONE under "progress_bar_visibility".
    outState.putInt("progress_bar_visibility", progressBar.getVisibility());
  }

  public static VerifyNewPhoneFragment newInstance(String newPhone) {
    Bundle args = new Bundle();
    args.putString("new_phone", newPhone);
    VerifyNewPhoneFragment fragment = new VerifyNewPhoneFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * inject must run first: before it, both userSession and presenter are null, so reading the user
   * id would throw and a null presenter would be returned.
   */
  @NonNull @Override public final Presenter createPresenter() {
    ArotApplication.getInstance(getActivity()).appComponent
        .verifyNewPhoneComponent(new VerifyNewPhoneModule())
        .inject(this);
    userId = userSession.getUserId();
    return presenter;
  }

  /**
   * The presenter then reads the code through getVerificationCode at that moment, so the current
   * field text is what gets sent.
   */
  @OnClick(R.id.verify_account_button) void onVerifyAccountSelected() {
    KeyboardUtil.hideKeyboard(VerifyNewPhoneFragment.this);
    ((VerifyNewPhonePresenter) presenterDelegate.presenter).verifyCode();
  }

  @OnClick(R.id.resend_verification_code) void onResendVerification() {
    ((VerifyNewPhonePresenter) presenterDelegate.presenter).resendVerificationCode();
  }

  @Override public final String getVerificationCode() {
    // Returns the raw text, untrimmed and empty when nothing has been typed. The presenter passes
    // it on unchanged.
    return verificationCodeEditText.getText().toString();
  }

  @Override public final String getNewPhone() {
    return newPhoneNumber;
  }

  @Override public final void showSmsInfo() {
    // The presenter calls this each time a view is attached.
    smsInfoTextView.setText(SpannableUtil.buildSentToMessage(newPhoneNumber));
  }

  @Override public final void clearCodeError() {
    verificationCodeTextInputLayout.setError(null);
  }

  @Override public final void showLoading() {
    // The progress bar and the content are shown one at a time, and hideLoading reverses this
    // exactly.
    progressBar.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
  }

  @Override public final void hideLoading() {
    progressBar.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);
  }

  @Override public final void showVerifySuccess() {
    Toast.makeText(getContext(), "Phone number changed successfully", Toast.LENGTH_SHORT)
        .show();

    // Log to Google Analytics
    if (null != userSession) {
      tracker.send(new HitBuilders.EventBuilder()
          .setCategory("Account")
          .setAction("Update Phone")
          .setLabel(userSession.getUserId())
          .build());
    }
    // Finishing the host activity ends the flow once the toast is queued.
    getActivity().finish();
  }

  @Override public final void showVerifyError(ErrorResponse errorResponse) {
    // A rejected code arrives as UnauthorizedError, and its message is replaced with a user-facing
    // one before it is shown.
    if (errorResponse instanceof UnauthorizedError) {
      errorResponse.setErrorMessage("Incorrect verification code");
    }
    Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG)
        .setAction(R.string.retry, new View.OnClickListener() {
          // A retry runs verifyCode again, which re-reads whatever code is in the field at that
          // time.
          @Override public void onClick(View v) {
            ((VerifyNewPhonePresenter) presenterDelegate.presenter).verifyCode();
          }
        })
        .show();
  }

  @Override public final void showCodeError() {
    // Stays shown until clearCodeError runs when the next verification starts.
    verificationCodeTextInputLayout.setError(getString(R.string.account_verification_code_invalid_message));
  }

  @Override public final void showResendError(ErrorResponse errorResponse) {
    // LENGTH_INDEFINITE keeps this snackbar until it is dismissed or retried, unlike the
    // LENGTH_LONG verify error.
    Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry, new View.OnClickListener() {
          @Override public void onClick(View v) {
            ((VerifyNewPhonePresenter) presenterDelegate.presenter).resendVerificationCode();
          }
        })
        .show();
  }

  @Override public final void showResendSuccess() {
    Toast.makeText(getContext(), "Verification code sent successfully", Toast.LENGTH_SHORT)
        .show();

    // Log to Google Analytics
    if (null != userSession) {
      tracker.send(new HitBuilders.EventBuilder()
          .setCategory("Account")
          .setAction("Update Phone - Resend SMS")
          .setLabel(userSession.getUserId())
          .build());
    }
  }
}
