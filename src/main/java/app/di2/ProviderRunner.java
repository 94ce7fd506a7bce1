/*
 * When started, looks up the closer entry point from the stored AdsModule and calls closeAll on
 * the MainThreadCloser obtained from it.
 */
package app.di2;

import app.di.AdsModule;

import app.nav.NavArgBox;

import app.state.NavStateHolder;

import app.ui.screens.SettingsKt;

import app.viewmodel2.MainThreadCloser;

public final class ProviderRunner extends NavStateHolder {
    public final AdsModule provider;
    public final NavArgBox factory;

    public ProviderRunner(AdsModule adsModule, NavArgBox factory) {
        this.provider = adsModule;
        this.factory = factory;
    }

    @Override
    public final void start() {
        // The entry point object is cast to AdsModule, and its factory yields the closer. A
        // different runtime type fails with ClassCastException.
        Object obj = ((AdsModule) (CloserEntryPoint) SettingsKt.getEntryPoint(CloserEntryPoint.class, this.provider)).factory.get();
        ((MainThreadCloser) obj).closeAll();
    }
}
