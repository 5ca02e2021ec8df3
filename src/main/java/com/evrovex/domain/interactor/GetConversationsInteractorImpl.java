/*
 * Loads the current user's conversations in two chained requests. The seller-info lookup for the
 * session's user id supplies the numeric id, and that id drives the conversations query. The
 * listener hears onConversationsStarted first, then exactly one of onConversationsLoaded or
 * onConversationsError. The inherited inProgress flag stays true across both requests and is
 * cleared on every terminal path. detachListener silences results that are still pending, because
 * each callback reads the listener field when it fires.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.ParrotApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.GetConversationsListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetConversationsInteractorImpl extends BaseInteractorImpl implements GetConversationsInteractor {

    /**
     * Replaced by each loadConversations call and cleared by detachListener; callbacks look it up
     * at delivery time, not at enqueue time.
     */
    GetConversationsListener listener;

    private PigeonApi pigeonApi;
    private ParrotApi parrotApi;
    private UserSession session;

    ErrorResponseFactory errorResponseFactory;

    public GetConversationsInteractorImpl(PigeonApi pigeonApi,
                                          ParrotApi parrotApi,
                                          ErrorResponseFactory errorResponseFactory,
                                          UserSession session) {
        super();
        this.pigeonApi = pigeonApi;
        this.parrotApi = parrotApi;
        this.errorResponseFactory = errorResponseFactory;
        this.session = session;
    }

    @Override
    public final void loadConversations(GetConversationsListener listener) {
        this.listener = listener;

        // The user id and access token are read once here, so a token refreshed in the session
        // while the two requests run is not picked up by this load.
        final String userId = this.session.getUserId();
        final String authorization = "Bearer " + session.getAccessToken();

        // Notify listener
        if (this.listener != null) {
            this.listener.onConversationsStarted();
        }

        // Set before the first request and left true when seller info succeeds, so it covers the
        // whole chain until the conversations call ends.
        this.inProgress = true;

        // The seller info provides the numeric id needed to query the conversations
        pigeonApi.getSellerInfo(userId)
                .enqueue(new Callback<SellerInfo>() {
                    // A successful seller-info response starts the second request, which uses the
                    // authorization header built before the first call; any other status ends the
                    // chain here.
                    @Override
                    public final void onResponse(Call<SellerInfo> call, Response<SellerInfo> userInfoResponse) {

                        // Check response
                        if (userInfoResponse.raw().isSuccessful()) {
                            // Query conversations
                            parrotApi.getUserConversations(authorization, userInfoResponse.body().getNumericId())
                                    .enqueue(new Callback<List<Conversation>>() {
                                        // Second stage: its result decides which final listener
                                        // method runs.
                                        @Override
                                        public final void onResponse(Call<List<Conversation>> call, Response<List<Conversation>> conversationResponse) {

                                            // Check the response
                                            if (conversationResponse.raw().isSuccessful()) {

                                                // Notify listener
                                                if (GetConversationsInteractorImpl.this.listener != null) {
                                                    // The body goes to the listener as delivered,
                                                    // including when it is empty.
                                                    GetConversationsInteractorImpl.this.listener.onConversationsLoaded(conversationResponse.body());
                                                }

                                            } else {
                                                if (GetConversationsInteractorImpl.this.listener != null) {
                                                    // Non-2xx statuses are turned into an error object
                                                    // from the full response.
                                                    GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.createFromResponse(conversationResponse));
                                                }
                                            }

                                            // Release mutex
                                            inProgress = false;
                                        }

                                        // A transport failure on the second request; the Throwable
                                        // is not passed on, and the factory builds a generic
                                        // failure error.
                                        @Override
                                        public final void onFailure(Call<List<Conversation>> call, Throwable t) {
                                            // Notify the listener
                                            if (GetConversationsInteractorImpl.this.listener != null) {
                                                GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.createFromFailure());
                                            }

                                            // Release mutex
                                            inProgress = false;
                                        }
                                    });
                        } else {

                            if (GetConversationsInteractorImpl.this.listener != null) {
                                // A failed seller lookup ends the load without asking for
                                // conversations.
                                GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.createFromResponse(userInfoResponse));
                            }

                            // Release mutex
                            inProgress = false;
                        }
                    }

                    // Failure of the first request also ends the chain, with the same generic
                    // failure error as the second stage.
                    @Override
                    public final void onFailure(Call<SellerInfo> call, Throwable t) {
                        // Notify the listener
                        if (GetConversationsInteractorImpl.this.listener != null) {
                            GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.createFromFailure());
                        }

                        // Release mutex
                        inProgress = false;
                    }
                });

    }

    @Override
    public final void detachListener() {
        // Later callbacks see null and skip notifying, but they still clear inProgress.
        this.listener = null;
    }
}
