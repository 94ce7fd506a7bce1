package app.di;

import ads.AdsFactory;

import providers.Provider;

import providers.Providers;

import app.di2.Graph;

import app.di2.Wired;

import injection.Injectable;

/**
 * Module that holds one provider wrapping a single AdsFactory instance.
 */
public final class AdsModule implements Graph, Wired, Injectable {

    public final AppComponent component;
    public final Provider factory;
    @SuppressWarnings("unused")
    public final AdsModule self;

    public AdsModule(AppComponent component) {
        this.self = this;
        this.component = component;
        // The factory object is created eagerly when the module is constructed.
        this.factory = Providers.provider(new AdsFactory());
    }
}
