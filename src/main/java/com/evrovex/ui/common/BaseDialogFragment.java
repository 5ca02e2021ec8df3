package com.evrovex.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.f2prateek.dart.Dart;

/**
 * Base of the app's dialogs: injects the arguments (Dart) before onCreateDialog runs.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Dart.inject(this, getArguments());
        }
    }
}
