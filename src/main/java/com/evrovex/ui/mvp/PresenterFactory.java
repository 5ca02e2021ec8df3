/*
 * Builds a presenter on demand; create must not return null.
 */
package com.evrovex.ui.mvp;

import android.support.annotation.NonNull;

public interface PresenterFactory<T extends Presenter> {

    @NonNull
    T create();
}
