package com.evrovex.domain.interactor;

import com.evrovex.api.ParrotApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.CreateRoomListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateRoomInteractorImpl extends BaseInteractorImpl implements CreateRoomInteractor {

    private CreateRoomListener listener;
    private ParrotApi parrotApi;
    private ErrorResponseFactory errorResponseFactory;
    private UserSession userSession;

    public CreateRoomInteractorImpl(ParrotApi parrotApi, UserSession userSession,
                                    ErrorResponseFactory errorResponseFactory) {
        this.parrotApi = parrotApi;
        this.userSession = userSession;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void createRoom(CreateRoomListener listener, String senderName,
            final int adId, String senderEmail, String senderPhone, String senderMessage) {
        this.listener = listener;

        if (this.listener != null) {
            this.listener.onCreateRoomStarted();
        }

        String authHeader = "Bearer " + userSession.getAccessToken();
        this.inProgress = true;

        String json = JsonBuilder.buildCreateRoomJson(senderName, adId, userSession.getUserName(),
                senderEmail, senderPhone, senderMessage);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        Call<Conversation.Room> call = parrotApi.createRoom(authHeader, body);
        call.enqueue(new Callback<Conversation.Room>() {
            @Override
            public void onResponse(Response<Conversation.Room> response) {
                if (response.a.b()) {
                    if (CreateRoomInteractorImpl.this.listener != null) {
                        CreateRoomInteractorImpl.this.listener.onRoomCreated(response.b);
                    }
                } else {
                    if (CreateRoomInteractorImpl.this.listener != null) {
                        CreateRoomInteractorImpl.this.listener.onError(errorResponseFactory.create(response));
                    }
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Throwable t) {
                if (CreateRoomInteractorImpl.this.listener != null) {
                    CreateRoomInteractorImpl.this.listener.onError(errorResponseFactory.createDefault());
                }
                inProgress = false;
            }
        });
    }

    @Override
    public final void clear() {
        listener = null;
    }
}
