package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.SellerInfo;

/**
 * Hears the loading of a seller's public info.
 */
public interface GetSellerInfoListener {

    void onSellerInfoLoaded(SellerInfo sellerInfo);

    void onSellerInfoError(ErrorResponse errorResponse);
}
