package com.evrovex.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ApplicationVersionSignature;

public class GlideImageLoader implements ImageLoader {
    @Override
    public final void load(Context context, String url, ImageView imageView) {
        loadWithSize(context, url, imageView, 0, 0);
    }

    @Override
    public final void loadWithListener(Context context, String url, ImageView imageView,
            final LoadingListener listener) {
        // listener is optional. With null the image still loads and only the callbacks are
        // skipped.
        Glide.b(context)
                .a(url)
                .a(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public final boolean a() {
                        // Both callbacks return false after notifying the listener.
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public final boolean b() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        return false;
                    }

                }).a().a(imageView);
    }

    /**
     * width and height are passed on unchanged; load uses 0 by 0.
     */
    @Override
    public final void loadWithSize(Context context, String url, ImageView imageView,
            int width, int height) {
        Glide.b(context)
                .a(url)
                .a(width)
                .b(height)
                .a()
                .a(imageView);
    }

    @Override
    public final void loadResource(Context context, int resource, ImageView imageView) {
        RequestManager requestManager = Glide.b(context);

        // Requests are keyed by application version, so a cached image for a resource id is not
        // reused after an app update, when the id may point at another drawable.
        DrawableTypeRequest<Integer> request = (DrawableTypeRequest<Integer>) requestManager.a(Integer.class)
                .a(ApplicationVersionSignature.a(requestManager.a));

        // Boxed so that the model overload is chosen, not the int one
        Integer resourceId = resource;
        request.a(resourceId).a().a(imageView);
    }
}
