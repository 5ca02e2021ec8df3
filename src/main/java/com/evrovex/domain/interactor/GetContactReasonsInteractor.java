package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetContactReasonsListener;

/**
 * Loads the reasons offered on the contact form.
 */
public interface GetContactReasonsInteractor extends BaseInteractor {

    void fetchReasons(GetContactReasonsListener listener);

    void clearListener();
}
