package com.evrovex.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * Hides the keyboard shown for the fragment's focused view, if any.
     */
    public static void hideKeyboard(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        View view = fragment.getActivity().getCurrentFocus();
        if (view == null) {
            view = fragment.getView();
        }
        if (view != null) {
            hideKeyboard(fragment.getActivity(), view);
        }
    }

    /**
     * Hides the keyboard from the window the given view is in.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
