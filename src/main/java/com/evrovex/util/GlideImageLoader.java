/*
 * Implements ImageLoader on Glide: it loads remote URLs or drawable resources into an ImageView
 * with animations turned off. load delegates to loadImage with no placeholder or error image.
 * loadWithListener adds success and failure callbacks. loadResource signs resource requests with
 * the app version, so cached results from an earlier version are not reused.
 */
package com.evrovex.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ApplicationVersionSignature;

public class GlideImageLoader implements ImageLoader {
    @Override
    public final void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0, 0);
    }

    @Override
    public final void loadWithListener(Context context, String url, ImageView imageView,
            final LoadingListener listener) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The listener may be null; both callbacks return false, which lets Glide
                        // go on to set the drawable or error image itself.
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        return false;
                    }

                }).dontAnimate().into(imageView);
    }

    /**
     * placeholder and error are drawable ids shown while loading and on failure; load passes 0
     * for none.
     */
    @Override
    public final void loadImage(Context context, String url, ImageView imageView,
            int placeholder, int error) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public final void loadResource(Context context, int resource, ImageView imageView) {
        RequestManager requestManager = Glide.with(context);

        // ApplicationVersionSignature keys the cache by app version; the cast gives the typed
        // builder on which load(Integer) can be called.
        DrawableTypeRequest<Integer> request = (DrawableTypeRequest<Integer>) requestManager.from(Integer.class)
                .signature(ApplicationVersionSignature.obtain(context));

        // Boxed so that the model overload is chosen, not the int one
        Integer resourceId = resource;
        request.load(resourceId).dontAnimate().into(imageView);
    }
}
