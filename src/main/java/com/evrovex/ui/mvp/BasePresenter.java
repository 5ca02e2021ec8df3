/*
 * Base presenter that holds the attached view and a flag saying whether state was saved before.
 * saveState and restoreState carry that flag through a PresenterBundle, and subclasses also get an
 * in-place category sort.
 */
package com.evrovex.ui.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evrovex.api.model.Category;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BasePresenter<T> implements Presenter<T> {
    protected T view;
    /**
     * Becomes true once saveState runs, or when restoreState reads a bundle that saveState wrote.
     * A fresh presenter given a null bundle keeps false.
     */
    protected boolean wasCreated = false;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public final void saveState(@NonNull PresenterBundle bundle) {
        wasCreated = true;
        bundle.values.put("was_created", wasCreated);
    }

    @Override
    public final void restoreState(@Nullable PresenterBundle bundle) {
        if (bundle != null) {
            wasCreated = bundle.getBoolean("was_created");
        }
    }

    /**
     * Sorts the list in place by ascending getOrder, so orders 3, 1, 2 become 1, 2, 3. Equal
     * orders keep their relative position because Collections.sort is stable.
     */
    public final void sortByOrder(List<Category> categories) {
        Collections.sort(categories, new Comparator<Category>() {
            @Override
            public int compare(Category c1, Category c2) {
                return c1.getOrder() - c2.getOrder();
            }
        });
    }
}
