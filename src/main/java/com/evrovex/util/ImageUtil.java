/*
 * Screen-size and density helpers that read the DisplayMetrics of the given context's resources,
 * giving sizes in pixels or density-independent pixels.
 */
package com.evrovex.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ImageUtil {

    private static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Returns the longer side in pixels, so the result is the same in portrait and landscape.
     */
    public static int getScreenMaxDimension(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        return Math.max(width, height);
    }

    public static int getScreenMaxDp(Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        // Each side is divided by the density before the larger is taken: 1080 x 1920 at density
        // 3.0 gives max(360, 640) = 640 dp.
        return Math.round(Math.max(width/metrics.density, height/metrics.density));
    }
    
    public static int dpToPx(Context context, int dimensionInDp){
        int pixels;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Uses the logical density, by which dp is defined. For example,
        // a density of 2.0 turns 10 dp into 20 px.
        pixels = Math.round(metrics.density * dimensionInDp);
        return pixels;
    }
}
