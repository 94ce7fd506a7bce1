package app.di;

import builders.MapBuilder;

import providers.MapProvider;

import collections.Helpers;

import collections.ImmutableMap;

import app.viewmodel2.Bindings;

import app.viewmodel2.Scoped;

import injection.Injectable;

public final class FeatureFlagsProvider implements Bindings, Scoped, Injectable, ScopeHolder3 {

    public final AppComponent appComponent;

    public final AdsModule workerFactoryModule;

    public FeatureFlagsProvider(AppComponent appComponent, AdsModule workerFactoryModule) {
        this.appComponent = appComponent;
        this.workerFactoryModule = workerFactoryModule;
    }

    // Keys are class names that are looked up at runtime.
    public final MapProvider getFeatureFlags() {
        // The expected size must match the 21 puts below; adding or removing a key means changing
        // both 21s.
        Helpers.checkNonNegative(21, "expectedSize");
        MapBuilder builder = new MapBuilder(21);
        Boolean enabled = Boolean.TRUE;
        builder.put("sf.g", enabled);
        builder.put("sf.i", enabled);
        builder.put("sf.J", enabled);
        builder.put("sf.T", enabled);
        builder.put("sf.g0", enabled);
        builder.put("sf.o0", enabled);
        builder.put("sf.u0", enabled);
        builder.put("sf.F0", enabled);
        builder.put("sf.T0", enabled);
        builder.put("sf.h1", enabled);
        builder.put("sf.A1", enabled);
        builder.put("sf.Q1", enabled);
        builder.put("sf.V1", enabled);
        builder.put("sf.d2", enabled);
        builder.put("sf.k2", enabled);
        builder.put("sf.r2", enabled);
        builder.put("sf.u2", enabled);
        builder.put("sf.B2", enabled);
        builder.put("sf.K2", enabled);
        builder.put("sf.O2", enabled);
        builder.put("sf.Y2", enabled);
        // The map is built fresh on every call, so each caller gets its own map.
        ImmutableMap flags = builder.build();
        return new MapProvider(flags, 0);
    }
}
