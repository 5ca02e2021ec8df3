package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.ComplainType;
import java.util.List;

/**
 * Hears the loading of the complaint types an ad can be reported for.
 */
public interface GetComplainTypesListener {

    void onLoadingStarted();

    void onComplainTypesLoaded(List<ComplainType> complainTypes);

    void onComplainTypesError(ErrorResponse errorResponse);
}
