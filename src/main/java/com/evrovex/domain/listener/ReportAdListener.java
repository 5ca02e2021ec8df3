package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the report of an ad.
 */
public interface ReportAdListener {

    void onReportLoading();

    void onReportSuccess();

    void onReportError(ErrorResponse errorResponse);
}
