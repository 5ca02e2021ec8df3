/*
 * Per-fragment holder for the presenter, its cache id, and whether state was saved since the last
 * resume.
 */
package com.evrovex.ui.mvp;

public class PresenterDelegate<V, T extends Presenter<V>> {

    public T presenter;

    long presenterId;

    boolean stateSaved;
}
