/*
 * Loads complaint types on first attach, submits reports, and turns both interactors' callbacks
 * into ReportAdView calls. The last load error is kept, so a newly attached view shows that error
 * panel again.
 */
package com.evrovex.ui.reportad;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.ComplainType;
import com.evrovex.domain.interactor.GetComplainTypesInteractor;
import com.evrovex.domain.interactor.ReportAdInteractor;
import com.evrovex.domain.listener.GetComplainTypesListener;
import com.evrovex.domain.listener.ReportAdListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.List;

public class ReportAdPresenter extends BasePresenter implements GetComplainTypesListener, ReportAdListener {

	private Ad ad;
	private GetComplainTypesInteractor complainTypesInteractor;
	private ReportAdInteractor reportAdInteractor;
	private ErrorResponse lastError;

	public ReportAdPresenter(Ad ad,
		GetComplainTypesInteractor complainTypesInteractor,
		ReportAdInteractor reportAdInteractor) {
		this.ad = ad;
		this.complainTypesInteractor = complainTypesInteractor;
		this.reportAdInteractor = reportAdInteractor;
	}

	@Override
	public void attachView(Object view) {
		ReportAdView theView = (ReportAdView) view;
		super.attachView(theView);
		theView.showAd(ad);

		// wasCreated comes from BasePresenter; reattaching does not start another load.
		if (!wasCreated) {
			complainTypesInteractor.load(this);
		}

		// A running request shows loading; otherwise a stored load error is replayed on the new
		// view.
		if (complainTypesInteractor.isInProgress() || reportAdInteractor.isInProgress()) {
			theView.showLoading();
		} else if (lastError != null) {
			onComplainTypesError(lastError);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		complainTypesInteractor.clearListener();
		reportAdInteractor.clearListener();
	}

					// ===============================
				// ====== GetComplainTypesListener methods ======
				// ===============================

	@Override
	public void onLoadingStarted() {
		theView().showLoading();
	}

	@Override
	public void onComplainTypesLoaded(List<ComplainType> complainTypes) {
		// Clearing the error stops attachView from replaying it.
		lastError = null;
		if (view != null) {
			theView().showContent();
			theView().showComplainTypes(complainTypes);
		}
	}

	@Override
	public void onComplainTypesError(ErrorResponse errorResponse) {
		lastError = errorResponse;
		if (view != null) {
			// The content is shown first, and the chosen error panel then hides it again.
			theView().showContent();
			if (errorResponse instanceof NoConnectionError) {
				theView().showNoConnectionError();
			} else {
				theView().showGenericError();
			}
		}
	}

	public void submitReport(ComplainType complainType, String comment) {
		reportAdInteractor.reportAd(this, ad, complainType, comment);
	}

	public void retry() {
		// The load's callbacks then show loading, content or an error.
		theView().hideErrors();
		complainTypesInteractor.load(this);
	}

				// =============================
			// ====== ReportAdListener methods ======
			// =============================

	@Override
	public void onReportLoading() {
		theView().showLoading();
	}

	@Override
	public void onReportSuccess() {
		if (view != null) {
			theView().showContent();
			theView().showReportSuccess();
		}
	}

	@Override
	public void onReportError(ErrorResponse errorResponse) {
		if (view != null) {
			theView().showContent();
			// Report errors use a snackbar and are not kept in lastError, so they are not replayed
			// on reattach.
			theView().showError(errorResponse);
		}
	}

	private ReportAdView theView() {
		return (ReportAdView) view;
	}
}
