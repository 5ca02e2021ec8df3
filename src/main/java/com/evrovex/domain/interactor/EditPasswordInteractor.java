/*
 * Contract for changing the password from current, new and confirmation entries, with clear to
 * detach the listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.EditPasswordListener;

public interface EditPasswordInteractor extends BaseInteractor {
    void editPassword(EditPasswordListener listener, String currentPassword, String newPassword, String confirmPassword);

    void clear();
}
