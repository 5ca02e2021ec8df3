package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.domain.listener.GetSellerInfoListener;

import retrofit2.Callback;
import retrofit2.Response;

public class GetSellerInfoInteractorImpl extends BaseInteractorImpl implements GetSellerInfoInteractor {

    private GetSellerInfoListener listener;
    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;

    public GetSellerInfoInteractorImpl(PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory) {
        super();
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void loadSellerInfo(GetSellerInfoListener listener, String sellerId) {
        this.listener = listener;

        pigeonApi.getSellerInfo(sellerId).a(new Callback<SellerInfo>() {
            @Override
            public final void onResponse(Response<SellerInfo> response) {

                // Capture listener into a stable variable during callback execution
                final GetSellerInfoListener l = GetSellerInfoInteractorImpl.this.listener;

                // Check the response
                if (response.a.b()) {
                    if (l != null) {
                        l.onSellerInfoLoaded(response.b);
                    }
                } else {
                    if (l != null) {
                        l.onSellerInfoError(errorResponseFactory.create(response));
                    }
                }
            }

            @Override
            public final void onFailure(Throwable t) {
                if (GetSellerInfoInteractorImpl.this.listener != null) {
                    GetSellerInfoInteractorImpl.this.listener.onSellerInfoError(errorResponseFactory.createDefault());
                }
            }
        });
    }

    @Override
    public final void detachListener() {
        this.listener = null;
    }
}
