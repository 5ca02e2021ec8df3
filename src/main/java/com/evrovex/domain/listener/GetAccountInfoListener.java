package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.AccountInfo;

/**
 * Hears the loading of the signed-in account's info.
 */
public interface GetAccountInfoListener {

    void onAccountInfoLoading();

    void onAccountInfoLoaded(AccountInfo result);

    void onAccountInfoError(ErrorResponse errorResponse);
}
