/*
 * Sends a complaint about an ad to RatApi, with a JSON body built from the complaint type id, the
 * ad's full id and the reason text; no session token is involved. The ReportAdListener hears
 * onReportLoading before the request, then either onReportSuccess or onReportError with an error
 * object from ErrorResponseFactory. Callbacks read the listener field when they run, so
 * clearListener() or a later reportAd call silences or redirects delivery. inProgress is lowered
 * after either outcome.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.ComplainType;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.domain.listener.ReportAdListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportAdInteractorImpl extends BaseInteractorImpl implements ReportAdInteractor {

    private RatApi api;
    private ReportAdListener listener;
    private ErrorResponseFactory errorFactory;

    public ReportAdInteractorImpl(RatApi api, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void reportAd(ReportAdListener reportAdListener, Ad ad, ComplainType type, String reason) {
        this.listener = reportAdListener;
        int complainId = type.getId();
        String adId = ad.getFullId();

        if (this.listener != null) listener.onReportLoading();
        inProgress = true;
        String json = JsonBuilder.buildReportRequest(complainId, adId, reason);
        // The JSON is sent as a raw text/plain body, so Retrofit passes it through without a
        // converter.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), json);

        api.reportAd(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ReportAdListener listener = ReportAdInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    if (listener != null) listener.onReportSuccess();
                } else {
                    if (listener != null)
                        listener.onReportError(errorFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Transport failures get a generic error from createFromFailure, since there is no
                // response to parse.
                if (listener != null) listener.onReportError(errorFactory.createFromFailure());
                inProgress = false;
            }
        });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
