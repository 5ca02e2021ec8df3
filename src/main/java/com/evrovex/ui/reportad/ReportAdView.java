/*
 * Lists the calls ReportAdPresenter makes on its view, on top of ErrorView; ReportAdFragment
 * implements it.
 */
package com.evrovex.ui.reportad;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.ComplainType;
import com.evrovex.ui.common.ErrorView;

import java.util.List;

public interface ReportAdView extends ErrorView {

	void showLoading();

	void showContent();

	void showComplainTypes(List<ComplainType> complainTypes);

	void showReportSuccess();

	void showError(ErrorResponse errorResponse);

	void hideErrors();

	void showAd(Ad ad);
}
