package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetComplainTypesListener;

/**
 * Loads the complaint types an ad can be reported for.
 */
public interface GetComplainTypesInteractor extends BaseInteractor {

    void load(GetComplainTypesListener listener);

    void clearListener();
}
