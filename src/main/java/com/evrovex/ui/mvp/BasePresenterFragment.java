/*
 * Fragment base that keeps its presenter alive across recreation by storing it in the host
 * activity's PresenterCache under a numeric id. onCreate picks or restores the id, then reuses the
 * cached presenter or builds one through createPresenter and feeds it saved state. The view is
 * attached from onViewCreated until onDestroyView. onSaveInstanceState writes the id and the
 * presenter state and marks the state as saved, and onResume clears that mark. onDestroy discards
 * the presenter only when state was not saved or the fragment is being removed.
 */
package com.evrovex.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrovex.ui.common.BaseFragment;

public abstract class BasePresenterFragment<V, T extends Presenter<V>> extends BaseFragment {

    public PresenterDelegate<V, T> presenterDelegate = new PresenterDelegate<>();

    /**
     * Set in onAttach, which runs before onCreate, so onCreate can rely on it being non-null.
     */
    private PresenterCache presenterCache;

    /**
     * Adapts createPresenter to PresenterFactory. onCreate calls it only when the cache holds no
     * presenter for this id.
     */
    public PresenterFactory<T> presenterFactory = new PresenterFactory<T>() {
        @NonNull
        @Override
        public final T create() {
            return createPresenter();
        }
    };

    @NonNull
    public abstract T createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement PresenterCache; any other host fails here at attach
        // time.
        if (context instanceof PresenterCache) {
            this.presenterCache = (PresenterCache) context;
        } else {
            String className = getClass().getSimpleName();
            String cacheName = PresenterCache.class.getSimpleName();

            throw new RuntimeException(className + " must be attached to an Activity that implements " + cacheName);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A first creation takes a new id. A recreated fragment reads its old id back, so it finds
        // the same cache entry or saved bundle.
        if (savedInstanceState == null) {
            presenterDelegate.presenterId = presenterCache.nextPresenterId();
        } else {
            presenterDelegate.presenterId = savedInstanceState.getLong("presenter-index");
        }

        // Reuse a presenter retained by the activity, or create and cache a new one
        presenterDelegate.presenter = presenterCache.getPresenter(presenterDelegate.presenterId);
        if (presenterDelegate.presenter == null) {
            presenterDelegate.presenter = presenterFactory.create();
            presenterCache.putPresenter(presenterDelegate.presenterId, presenterDelegate.presenter);

            // Saved state is applied only to a freshly built presenter, because a reused one
            // already holds its state. On first creation the bundle is null, so this becomes
            // restoreState(null).
            PresenterBundle presenterBundle = PresenterBundleUtils.loadPresenterBundle(savedInstanceState, presenterDelegate.presenterId);
            presenterDelegate.presenter.restoreState(presenterBundle);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unchecked cast: the subclass must implement V, or the presenter's own cast of the view
        // fails.
        presenterDelegate.presenter.attachView((V) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDelegate.stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        presenterDelegate.stateSaved = true;

        outState.putLong("presenter-index", presenterDelegate.presenterId);
        PresenterBundle presenterBundle = new PresenterBundle();
        presenterDelegate.presenter.saveState(presenterBundle);
        PresenterBundleUtils.savePresenterBundle(outState, presenterBundle, presenterDelegate.presenterId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching here means the presenter holds no view while the fragment has no view
        // hierarchy.
        presenterDelegate.presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Keep the presenter when the state was saved, e.g. across a configuration change, unless
        // the fragment is removed for good
        if (!presenterDelegate.stateSaved || isRemoving()) {
            // Clearing the entry makes a later getPresenter for this id return null.
            presenterCache.putPresenter(presenterDelegate.presenterId, null);
            presenterDelegate.presenter.destroy();
        }
    }
}
