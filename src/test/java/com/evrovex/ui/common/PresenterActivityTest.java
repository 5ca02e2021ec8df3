package com.evrovex.ui.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.evrovex.R;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.PresenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The presenter of a BasePresenterFragment outlives a configuration change (kept by the
 * PresenterActivity), is attached to the new fragment, and is destroyed when the screen finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterActivityTest {

    public static class CountingPresenter extends BasePresenter<CountingFragment> {
        int destroyed;

        @Override
        public void destroy() {
            destroyed++;
        }

        CountingFragment view() {
            return view;
        }

        boolean created() {
            return wasCreated;
        }
    }

    public static class CountingFragment extends BasePresenterFragment<CountingFragment, CountingPresenter> {
        @NonNull
        @Override
        public CountingPresenter createPresenter() {
            return new CountingPresenter();
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.category_auto_complete_item;
        }
    }

    public static class HostActivity extends PresenterActivity {
        @Override
        protected int getLayoutResId() {
            return R.layout.activity_fragment;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setupToolbar();
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new CountingFragment(), "f").commitNow();
            }
        }

        CountingFragment fragment() {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f");
            return (CountingFragment) fragment;
        }
    }

    @Test
    public void presenterSurvivesRecreationAndIsDestroyedOnFinish() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        CountingFragment first = controller.get().fragment();
        CountingPresenter presenter = first.presenterDelegate.presenter;
        assertNotNull(presenter);
        assertSame(first, presenter.view());
        assertTrue(controller.get().getSupportActionBar().getDisplayOptions() != 0);

        controller.recreate();
        CountingFragment second = controller.get().fragment();
        assertNotSame(first, second);
        assertSame(presenter, second.presenterDelegate.presenter);
        assertSame(second, presenter.view());
        assertTrue(presenter.created());
        assertEquals(0, presenter.destroyed);

        controller.pause().stop().destroy();
        assertEquals(1, presenter.destroyed);
    }
}
