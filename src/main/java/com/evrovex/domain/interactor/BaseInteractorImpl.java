/*
 * Holds the running flag that subclasses in this package write directly and callers read.
 */
package com.evrovex.domain.interactor;

public class BaseInteractorImpl implements BaseInteractor {

    boolean inProgress;

    @Override
    public final boolean isInProgress() {
        return inProgress;
    }
}
