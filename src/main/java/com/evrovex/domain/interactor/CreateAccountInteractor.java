/*
 * Declares account creation from the sign-up fields, device id and push token, reporting to a
 * listener that detach releases.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.AccountType;
import com.evrovex.domain.listener.CreateAccountListener;

public interface CreateAccountInteractor extends BaseInteractor {

    void createAccount(CreateAccountListener listener, String name, String phone, String password, AccountType type,
                            int categoryId, String deviceUuid, String pushToken);

    void detach();
}
