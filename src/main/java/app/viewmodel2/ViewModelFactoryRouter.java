/*
 * Routes holder creation. Classes whose key is in the creators map go to a HiltViewModelCreator of
 * kind 0 built over a component pair, and all other classes go to the fallback factory. The static
 * create builds the router from an activity's entry point, taking its key map, app component and
 * ads module. The static sentinel is the extras key under which that creator looks up a creation
 * callback.
 */
package app.viewmodel2;

import activity.HostActivity;

import app.di.FeatureFlagsProvider;
import app.ui.screens.SettingsKt;

import extras.ExtrasBundle;

import holders.ComponentPair;

import keys.ExtrasKey;

import lifecycle.HolderFactory;
import lifecycle.NavStateHolder;

import lookup.KeyMap;

public final class ViewModelFactoryRouter implements HolderFactory {
    public static final ExtrasKey sentinel = new ExtrasKey();
    public final KeyMap creators;
    public final HolderFactory fallback;
    public final HiltViewModelCreator assisted;

    public ViewModelFactoryRouter(KeyMap creators, HolderFactory fallback, ComponentPair defaultCreator) {
        this.creators = creators;
        this.fallback = fallback;
        assisted = new HiltViewModelCreator(defaultCreator, 0);
    }

    public static ViewModelFactoryRouter create(HostActivity context, HolderFactory fallback) {
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) SettingsKt.getEntryPoint(ActivityEntryPoint.class, context);
        FeatureFlagsProvider component = (FeatureFlagsProvider) entryPoint;
        // The pair's first and second parts are the app component and ads module, which
        // HiltViewModelCreator casts back.
        return new ViewModelFactoryRouter(
                component.getViewModelKeys(), fallback, new ComponentPair(26, component.appComponent, component.adsModule));
    }

    @Override
    public final NavStateHolder create(Class aClass) {
        // Without extras, a listed class cannot be built here, so it throws. Unlisted classes fall
        // through to the fallback.
        if (creators.containsKey(aClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return fallback.create(aClass);
    }

    @Override
    public final NavStateHolder create(Class aClass, ExtrasBundle extras) {
        // When extras are given, listed classes go to the assisted creator and all others go to
        // the fallback with the same extras.
        return creators.containsKey(aClass) ? assisted.create(aClass, extras) : fallback.create(aClass, extras);
    }
}
