package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.EditPhoneNumberListener;

public interface EditPhoneNumberInteractor extends BaseInteractor {
    void editPhoneNumber(EditPhoneNumberListener listener, String phoneNumber, String password);

    void clear();
}
