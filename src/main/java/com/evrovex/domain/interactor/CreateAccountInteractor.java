package com.evrovex.domain.interactor;

import com.evrovex.api.model.AccountType;
import com.evrovex.domain.listener.CreateAccountListener;

public interface CreateAccountInteractor extends BaseInteractor {

    void createAccount(CreateAccountListener listener, String name, String email, String password, AccountType type,
                            int businessId, String referralValue, String number);

    void detach();
}
