/*
 * Lifecycle contract a presenter follows: attaching and detaching a view, a final destroy, and
 * saving and restoring its state through a PresenterBundle.
 */
package com.evrovex.ui.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface Presenter<T> {

    void attachView(T view);

    void detachView();

    void destroy();

    void saveState(@NonNull PresenterBundle bundle);

    void restoreState(@Nullable PresenterBundle bundle);
}
