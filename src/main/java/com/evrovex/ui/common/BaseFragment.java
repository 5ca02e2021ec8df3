package com.evrovex.ui.common;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovex.ArotApplication;
import com.f2prateek.dart.Dart;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import icepick.Icepick;

/**
 * Base of every fragment: injects the arguments (Dart) and restores the @State fields (Icepick) in
 * onCreate, and inflates getLayoutResId() and binds its views (ButterKnife) in onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The app's analytics tracker, set in onCreate.
     */
    protected Tracker tracker;

    /**
     * Extra parameters a screen reports with its tracking events.
     */
    protected Map<String, String> trackingParams = new HashMap<>();

    /**
     * Ad tag (trimmed, lower case) to tracking-event suffix; empty unless a screen fills it.
     */
    protected Map<String, String> replacements = new HashMap<>();

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = ArotApplication.getInstance(getActivity()).getTracker();
        if (getArguments() != null) {
            Dart.inject(this, getArguments());
        }
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Bound here, so the views are set before onViewCreated attaches a presenter.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
