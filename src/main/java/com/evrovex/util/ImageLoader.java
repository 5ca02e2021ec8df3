/*
 * Contract for putting an image into an ImageView from a URL or a drawable resource, with optional
 * placeholder and error drawables, and callbacks that report success or failure.
 */
package com.evrovex.util;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, String url, ImageView imageView);

    void loadWithListener(Context context, String url, ImageView imageView,
            LoadingListener listener);

    void loadImage(Context context, String url, ImageView imageView,
            int placeholder, int error);

    void loadResource(Context context, int resource, ImageView imageView);

    interface LoadingListener {
        void onSuccess();

        void onFailure();
    }
}
