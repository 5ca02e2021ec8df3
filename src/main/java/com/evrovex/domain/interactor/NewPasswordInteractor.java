/*
 * Contract for submitting a new password with its confirmation for an account, using an access
 * token.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.NewPasswordSettingListener;

public interface NewPasswordInteractor extends BaseInteractor {

    void changePassword(NewPasswordSettingListener listener, String accountId, String accessToken,
                        String password, String confirmPassword);

    void detachListener();

}
