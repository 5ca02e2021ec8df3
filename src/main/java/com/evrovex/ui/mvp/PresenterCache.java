/*
 * Source of presenter ids and an id-keyed presenter store, implemented by the host activity.
 */
package com.evrovex.ui.mvp;

public interface PresenterCache {
    long nextPresenterId();

    <T extends Presenter> T getPresenter(long presenterId);

    void putPresenter(long presenterId, Presenter presenter);
}
