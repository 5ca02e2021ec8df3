/*
 * Hands out the Ad held by a ReportAdModule, so every get() returns that same instance rather than
 * a new one.
 */
package com.evrovex.di.reportad;

import com.evrovex.api.model.Ad;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportAdModule_ProvideAdFactory implements Factory {
    private final ReportAdModule module;

    @Override
    public final Object get() {
        // A module built with a null ad throws a NullPointerException here with this message, not
        // at construction.
        return (Ad) Preconditions.checkNotNull(module.ad, "Cannot return null from a non-@Nullable @Provides method");
    }

    private ReportAdModule_ProvideAdFactory(ReportAdModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Ad> create(ReportAdModule module) {
        return new ReportAdModule_ProvideAdFactory(module);
    }
}
