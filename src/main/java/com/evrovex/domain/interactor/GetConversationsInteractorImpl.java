package com.evrovex.domain.interactor;

import com.evrovex.api.ParrotApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.GetConversationsListener;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class GetConversationsInteractorImpl extends BaseInteractorImpl implements GetConversationsInteractor {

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

        final String userId = this.session.getUserId();
        final String authorization = "Bearer " + session.getAccessToken();

        // Notify listener
        if (this.listener != null) {
            this.listener.onConversationsLoading();
        }

        this.inProgress = true;

        // The seller info provides the numeric id needed to query the conversations
        pigeonApi.getSellerInfo(userId)
                .a(new Callback<SellerInfo>() {
                    @Override
                    public final void onResponse(Response<SellerInfo> userInfoResponse) {

                        // Check response
                        if (userInfoResponse.a.b()) {
                            // Query conversations
                            parrotApi.getUserConversations(authorization, userInfoResponse.b.getNumericId())
                                    .a(new Callback<List<Conversation>>() {
                                        @Override
                                        public final void onResponse(Response<List<Conversation>> conversationResponse) {

                                            // Check the response
                                            if (conversationResponse.a.b()) {

                                                // Notify listener
                                                if (GetConversationsInteractorImpl.this.listener != null) {
                                                    GetConversationsInteractorImpl.this.listener.onConversationsLoaded(conversationResponse.b);
                                                }

                                            } else {
                                                if (GetConversationsInteractorImpl.this.listener != null) {
                                                    GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.create(conversationResponse));
                                                }
                                            }

                                            // Release mutex
                                            inProgress = false;
                                        }

                                        @Override
                                        public final void onFailure(Throwable t) {
                                            // Notify the listener
                                            if (GetConversationsInteractorImpl.this.listener != null) {
                                                GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.createDefault());
                                            }

                                            // Release mutex
                                            inProgress = false;
                                        }
                                    });
                        } else {

                            if (GetConversationsInteractorImpl.this.listener != null) {
                                GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.create(userInfoResponse));
                            }

                            // Release mutex
                            inProgress = false;
                        }
                    }

                    @Override
                    public final void onFailure(Throwable t) {
                        // Notify the listener
                        if (GetConversationsInteractorImpl.this.listener != null) {
                            GetConversationsInteractorImpl.this.listener.onConversationsError(errorResponseFactory.createDefault());
                        }

                        // Release mutex
                        inProgress = false;
                    }
                });

    }

    @Override
    public final void detachListener() {
        this.listener = null;
    }
}
