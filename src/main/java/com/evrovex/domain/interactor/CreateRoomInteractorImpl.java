/*
 * Opens a chat room for an ad by posting a JSON request that pairs the seller id with the current
 * user's numeric id. It reports the created room or an error to the listener. The listener is read
 * again inside the callbacks, so after clear the result is dropped, while the inherited inProgress
 * flag is still reset.
 */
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

    /**
     * Notifies the listener, marks the interactor busy, and builds the request with the bearer
     * token from the session. The call is asynchronous, so the method returns before any result
     * arrives.
     */
    @Override
    public final void createRoom(CreateRoomListener listener, String adId, int sellerId,
            String chatName, String adTitle, String adImage) {
        this.listener = listener;

        if (this.listener != null) {
            this.listener.onCreateRoomStarted();
        }

        String authHeader = "Bearer " + userSession.getAccessToken();
        this.inProgress = true;

        String json = JsonBuilder.buildRoomCreateRequest(adId, sellerId, userSession.getNumericUserId(),
                chatName, adTitle, adImage);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        Call<Conversation.Room> call = parrotApi.createRoom(authHeader, body);
        call.enqueue(new Callback<Conversation.Room>() {
            @Override
            public void onResponse(Call<Conversation.Room> call, Response<Conversation.Room> response) {
                // A non-2xx response becomes an error object built from that response; a network
                // failure below gets a generic one.
                if (response.raw().isSuccessful()) {
                    if (CreateRoomInteractorImpl.this.listener != null) {
                        CreateRoomInteractorImpl.this.listener.onRoomCreated(response.body());
                    }
                } else {
                    if (CreateRoomInteractorImpl.this.listener != null) {
                        CreateRoomInteractorImpl.this.listener.onError(errorResponseFactory.createFromResponse(response));
                    }
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Call<Conversation.Room> call, Throwable t) {
                if (CreateRoomInteractorImpl.this.listener != null) {
                    CreateRoomInteractorImpl.this.listener.onError(errorResponseFactory.createFromFailure());
                }
                inProgress = false;
            }
        });
    }

    /**
     * Only detaches the listener. A request in flight still completes and clears inProgress.
     */
    @Override
    public final void clear() {
        listener = null;
    }
}
