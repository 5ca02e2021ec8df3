package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.ContactReason;
import java.util.List;

/**
 * Hears the loading of the contact form's reasons.
 */
public interface GetContactReasonsListener {

    void onLoadingStarted();

    void onReasonsLoaded(List<ContactReason> reasons);

    void onReasonsFailed(ErrorResponse error);
}
