package com.evrovex.util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CustomGlideModule implements GlideModule {
    @Override
    public final void a(Glide glide) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .a(TimeUnit.SECONDS)
                .b(TimeUnit.SECONDS)
                .c(TimeUnit.SECONDS)
                .build();
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
