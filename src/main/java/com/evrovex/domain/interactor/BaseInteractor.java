/*
 * Declares the shared query for whether an interactor's request is running.
 */
package com.evrovex.domain.interactor;

public interface BaseInteractor {

    boolean isInProgress();
}
