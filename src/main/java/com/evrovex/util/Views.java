package com.evrovex.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * View helpers that work on every supported API level.
 */
public class Views {

    private Views() {
    }

    /**
     * Sets (or, with null, removes) the view's background drawable.
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
