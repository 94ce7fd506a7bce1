/*
 * Android application that generates its dependency component on the first onCreate and then runs
 * app startup; generatedComponent passes callers the component from the same holder.
 */
package ru.alvolor.brilador_app_tv;

import di.AppInjector;

import functions.IndexedSupplier;

import managers.ApplicationComponentHolder;

import startup.AppStartup;

import supplier.ComponentSupplier;

public final class Application extends android.app.Application implements ComponentSupplier {
    public boolean initialized = false;
    public final ApplicationComponentHolder componentHolder = new ApplicationComponentHolder(
            new IndexedSupplier(9, this)
    );

    /**
     * The initialized flag makes the component be generated only once. super.onCreate is called
     * here, so onCreate must not call it again.
     */
    public final void initInjector() {
        if (!initialized) {
            initialized = true;
            AppInjector component = (AppInjector) componentHolder.generatedComponent();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() { return componentHolder.generatedComponent(); }

    @Override
    public final void onCreate() {
        initInjector();
        AppStartup.init(this);
    }
}
