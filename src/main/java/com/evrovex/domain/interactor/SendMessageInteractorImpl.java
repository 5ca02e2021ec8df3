/*
 * Validates a contact-form submission and, if every field passes, posts it to RatApi with the
 * client IP from IpAddressProvider. All four checks run before the method decides, so the listener
 * hears about every invalid field in one call. After that, onSendStarted comes before
 * onSendSuccess or onSendError. Callbacks read the listener field when they run, so
 * clearListener() silences pending results. inProgress is raised only when a request is actually
 * sent.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.domain.listener.SendMessageListener;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMessageInteractorImpl extends BaseInteractorImpl implements SendMessageInteractor {

    private RatApi api;
    private SendMessageListener listener;
    private ErrorResponseFactory errorFactory;
    private Validator<String> validator;
    private IpAddressProvider ipAddressProvider;

    public SendMessageInteractorImpl(RatApi api, ErrorResponseFactory errorFactory,
                                     Validator<String> validator, IpAddressProvider ipAddressProvider) {
        this.api = api;
        this.errorFactory = errorFactory;
        this.validator = validator;
        this.ipAddressProvider = ipAddressProvider;
    }


    @Override
    public final void sendMessage(SendMessageListener listener, String name, String contact,
                                  String message, String reason, String defaultReason) {
        this.listener = listener;
        // Example: if name and message fail validate and the reason passes compare, the listener
        // gets onNameError, onMessageError and onReasonErrorCleared. The method then returns with
        // no request sent and inProgress untouched.
        boolean hasErrors = false;

        // One Validator checks name, contact and message, so all three follow the same rule. A
        // passing field produces no cleared callback, unlike the reason.
        if (!validator.validate(name)) {
            hasErrors = true;
            // The listener must be non-null through validation, since these calls are not
            // null-checked.
            this.listener.onNameError();
        }
        if (!validator.validate(contact)) {
            hasErrors = true;
            this.listener.onContactError();
        }
        if (!validator.validate(message)) {
            hasErrors = true;
            this.listener.onMessageError();
        }
        // The reason is rejected when compare returns true for reason and defaultReason; otherwise
        // onReasonErrorCleared fires.
        if (validator.compare(reason, defaultReason)) {
            hasErrors = true;
            this.listener.onReasonError();
        } else {
            this.listener.onReasonErrorCleared();
        }
        if (hasErrors) {
            return;
        }

        inProgress = true;
        if (this.listener != null) this.listener.onSendStarted();

        // The IP address is read at send time and passed to sendMessage separately from the JSON
        // body.
        String ipAddress = ipAddressProvider.getIpAddress();
        // defaultReason is used only in validation and is not part of the request.
        String json = JsonBuilder.buildContactFormRequest(name, contact, message, reason);
        // Sent as a raw text/plain body, so Retrofit passes the JSON through without a converter.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), json);

        api.sendMessage(ipAddress, requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.raw().isSuccessful()) {
                    if (SendMessageInteractorImpl.this.listener != null)
                        SendMessageInteractorImpl.this.listener.onSendSuccess();
                } else {
                    if (SendMessageInteractorImpl.this.listener != null) {
                        SendMessageInteractorImpl.this.listener.onSendError(errorFactory.createFromResponse(response));
                    }
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (SendMessageInteractorImpl.this.listener != null) {
                    SendMessageInteractorImpl.this.listener.onSendError(errorFactory.createFromFailure());
                }
                inProgress = false;
            }
        });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
