/*
 * Registers an OkHttp-backed loader so Glide fetches GlideUrl images as input streams through a
 * client with a 15 second connect timeout and 30 second read and write timeouts. applyOptions
 * leaves Glide's builder defaults as they are.
 */
package com.evrovex.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CustomGlideModule implements GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        // The original timeout values are not known; these were chosen for image downloads.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Registering for the GlideUrl to InputStream pair replaces the network loader Glide would
        // otherwise use for URL loads.
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
