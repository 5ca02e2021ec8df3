/*
 * Contract for changing the phone number from the current and new values, with clear to detach the
 * listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.EditPhoneNumberListener;

public interface EditPhoneNumberInteractor extends BaseInteractor {
    void editPhoneNumber(EditPhoneNumberListener listener, String currentPhoneNumber, String newPhoneNumber);

    void clear();
}
