/*
 * Activity base that acts as the PresenterCache for its fragments. It keeps an id counter and an
 * id-to-presenter map in an object retained across configuration changes, and also writes the
 * counter to saved state.
 */
package com.evrovex.ui.mvp;

import android.os.Bundle;

import com.evrovex.ui.common.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class PresenterActivity extends BaseActivity implements PresenterCache {

    private static class NonConfigurationInstance {
        private Map<Long, Presenter> presenters = new HashMap<>();
        private AtomicLong nextId;

        public NonConfigurationInstance(long nextId) {
            this.nextId = new AtomicLong(nextId);
        }
    }

    private NonConfigurationInstance nonConfigInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The retained object must exist before super.onCreate, which restores fragments whose
        // onAttach and onCreate already call nextPresenterId and getPresenter.
        nonConfigInstance = (NonConfigurationInstance) getLastCustomNonConfigurationInstance();
        if (nonConfigInstance == null) {
            // After process death the map starts empty, but the counter resumes from the saved
            // value. So saved fragments with ids 0 and 1 keep them, and the next new fragment gets
            // 2.
            nonConfigInstance = new NonConfigurationInstance(savedInstanceState == null ? 0 : savedInstanceState.getLong("next-presenter-id"));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("next-presenter-id", nonConfigInstance.nextId.get());
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return nonConfigInstance;
    }

    @Override
    public final long nextPresenterId() {
        // Returns the current value and then increments it, so a fresh activity hands out 0, 1, 2
        // in turn.
        return nonConfigInstance.nextId.getAndIncrement();
    }

    @Override
    public final <T extends Presenter> T getPresenter(long presenterId) {
        try {
            // Returns null for an unknown id or for one cleared with a null presenter.
            return (T) nonConfigInstance.presenters.get(presenterId);
        } catch (ClassCastException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void putPresenter(long presenterId, Presenter presenter) {
        nonConfigInstance.presenters.put(presenterId, presenter);
    }
}
