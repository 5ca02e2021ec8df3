/*
 * Contract for deleting the user's account after a password check, with clear to detach the
 * listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.DeleteAccountListener;

public interface DeleteAccountInteractor extends BaseInteractor {
    void deleteAccount(DeleteAccountListener listener, String password);

    void clear();
}
