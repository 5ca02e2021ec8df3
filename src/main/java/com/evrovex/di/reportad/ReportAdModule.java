/*
 * Builds the objects behind the report-ad screen. It makes two interactors, one for complaint
 * types and one for sending the report, each on RatApi with the error response factory. It also
 * makes a ReportAdPresenter from an Ad plus those two interactors. The Ad comes from the instance
 * field set by the constructor. The provider methods themselves are static and stateless.
 */
package com.evrovex.di.reportad;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.domain.interactor.GetComplainTypesInteractor;
import com.evrovex.domain.interactor.GetComplainTypesInteractorImpl;
import com.evrovex.domain.interactor.ReportAdInteractor;
import com.evrovex.domain.interactor.ReportAdInteractorImpl;
import com.evrovex.ui.reportad.ReportAdPresenter;

public class ReportAdModule {

    /**
     * ReportAdModule_ProvideAdFactory reads this field directly to supply the presenter's Ad.
     */
    Ad ad;

    /**
     * Passing a null ad is allowed here. It only fails later, when
     * ReportAdModule_ProvideAdFactory's get() checks it.
     */
    public ReportAdModule(Ad ad) {
        this.ad = ad;
    }

    static GetComplainTypesInteractor provideGetComplainTypesInteractor(RatApi ratApi, ErrorResponseFactory errorResponseFactory) {
        return new GetComplainTypesInteractorImpl(ratApi, errorResponseFactory);
    }

    static ReportAdInteractor provideReportAdInteractor(RatApi iReportAdApi, ErrorResponseFactory errorResponseFactory) {
        return new ReportAdInteractorImpl(iReportAdApi, errorResponseFactory);
    }

    /**
     * The Ad is passed first, matching the ReportAdPresenter constructor's parameter order.
     */
    static ReportAdPresenter provideReportAdPresenter(Ad ad, GetComplainTypesInteractor getComplainTypesInteractor, ReportAdInteractor reportAdInteractor) {
        return new ReportAdPresenter(ad, getComplainTypesInteractor, reportAdInteractor);
    }
}
