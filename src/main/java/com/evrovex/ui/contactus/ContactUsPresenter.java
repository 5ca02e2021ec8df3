/*
 * Connects ContactUsView to two interactors: it loads contact reasons when the view attaches,
 * submits messages, and turns each interactor callback into view calls. lastError holds the last
 * failure to load reasons, so a view that reattaches sees the same error panel. A successful load
 * clears it. The send-result and reason-load callbacks check for a null view and skip the view
 * update when detached, while the field and reason validation callbacks and the loading-started
 * callback call the view without checking. destroy detaches both interactors from this presenter.
 */
package com.evrovex.ui.contactus;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.ContactReason;
import com.evrovex.domain.interactor.GetContactReasonsInteractor;
import com.evrovex.domain.interactor.SendMessageInteractor;
import com.evrovex.domain.listener.GetContactReasonsListener;
import com.evrovex.domain.listener.SendMessageListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.List;
import java.util.Set;

public class ContactUsPresenter extends BasePresenter implements GetContactReasonsListener, SendMessageListener {
  /**
   * Set only by onReasonsFailed and cleared by onReasonsLoaded, so it records reason-load failures
   * and never send failures.
   */
  private ErrorResponse lastError;
  private SendMessageInteractor sendMessageInteractor;
  private GetContactReasonsInteractor getContactReasonsInteractor;

  @Override
  public final void attachView(Object view) {
    // The attached object must implement ContactUsView, otherwise the cast throws a
    // ClassCastException.
    ContactUsView reasonView = (ContactUsView) view;
    super.attachView(reasonView);

    // After a reattach, a request still running shows progress. Otherwise a stored failure is
    // replayed so the error view reappears, and if there is none the reasons are requested.
    if (sendMessageInteractor.isInProgress() || getContactReasonsInteractor.isInProgress()) {
      reasonView.showProgress();
    } else if (lastError != null) {
      onReasonsFailed(lastError);
    } else {
      getContactReasonsInteractor.fetchReasons(this);
    }
  }

  public ContactUsPresenter(SendMessageInteractor sendMessageInteractor, GetContactReasonsInteractor getContactReasonsInteractor) {
    this.sendMessageInteractor = sendMessageInteractor;
    this.getContactReasonsInteractor = getContactReasonsInteractor;
  }

  @Override
  public final void destroy() {
    super.destroy();
    // Clearing the listeners stops the interactors from calling back into this presenter after
    // destroy.
    getContactReasonsInteractor.clearListener();
    sendMessageInteractor.clearListener();
  }

  /**
   * Clears the visible errors before sending, so that only errors from this attempt show.
   */
  public final void sendMessage(String name, String contact, String message, String reason, String defaultReason) {
    ((ContactUsView) view).hideErrors();
    sendMessageInteractor.sendMessage(this, name, contact, message, reason, defaultReason);
  }

  @Override
  public final void onSendStarted() {
    ((ContactUsView) view).showProgress();
  }

  @Override
  public final void onSendSuccess() {
    // A send result that arrives while no view is attached is dropped and not kept for later.
    if (view != null) {
      ((ContactUsView) view).hideProgress();
      ((ContactUsView) view).showSuccess();
      ((ContactUsView) view).closeScreen();
    }
  }

  @Override
  public final void onSendError(ErrorResponse error) {
    if (view != null) {
      ((ContactUsView) view).hideProgress();

      // Server-side field errors are mapped to inline errors; for example, invalidFields
      // {"data.attributes.name", "data.attributes.message"} shows the name and message errors, and
      // unknown names are ignored.
      if (error instanceof ValidationError) {
        ValidationError validationError = (ValidationError) error;
        Set<String> fieldNames = validationError.invalidFields;

        if (!fieldNames.isEmpty()) {
          for (String name : fieldNames) {
            switch (name) {
              case "data.attributes.name":
                ((ContactUsView) view).showNameError();
                break;
              case "data.attributes.contact":
                ((ContactUsView) view).showContactError();
                break;
              case "data.attributes.message":
                ((ContactUsView) view).showMessageError();
                break;
            }
          }
        }
      }

      ((ContactUsView) view).showError(error);
    }
  }

  @Override
  public final void onNameError() {
    ((ContactUsView) view).showNameError();
  }

  @Override
  public final void onContactError() {
    ((ContactUsView) view).showContactError();
  }

  @Override
  public final void onMessageError() {
    ((ContactUsView) view).showMessageError();
  }

  @Override
  public final void onReasonError() {
    ((ContactUsView) view).showReasonError();
  }

  @Override
  public final void onReasonErrorCleared() {
    ((ContactUsView) view).hideReasonError();
  }

  @Override
  public final void onLoadingStarted() {
    ((ContactUsView) view).showProgress();
  }

  @Override
  public final void onReasonsLoaded(List<ContactReason> reasons) {
    lastError = null;

    if (view != null) {
      ((ContactUsView) view).hideProgress();
      ((ContactUsView) view).showReasons(reasons);
    }
  }

  @Override
  public final void onReasonsFailed(ErrorResponse error) {
    // The error is stored even when no view is attached, so that attachView can replay it later.
    lastError = error;

    if (view != null) {
      ((ContactUsView) view).hideProgress();

      // A connection failure gets its own panel, and every other error type shows the generic
      // panel.
      if (error instanceof NoConnectionError) {
        ((ContactUsView) view).showNoConnection();
      } else {
        ((ContactUsView) view).showGenericError();
      }
    }
  }

  /**
   * Clears the error panels and fetches again; lastError stays set until the new fetch reports
   * success or failure.
   */
  public final void retry() {
    ((ContactUsView) view).hideErrors();
    getContactReasonsInteractor.fetchReasons(this);
  }
}
