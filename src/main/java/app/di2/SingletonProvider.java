/*
 * Lazily builds one AppComponent from the application held in the NavArgBuilder and returns that
 * same instance on every later get call, using double-checked locking on a private lock.
 */
package app.di2;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import app.di.AppComponent;
import app.di.InjectingApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import app.runtime.NavArgBuilder;

public final class SingletonProvider implements ComponentSupplier {
    public final NavArgBuilder holder;
    public final Object lock = new Object();
    /**
     * volatile makes a fully built component visible to threads that read it outside the lock.
     */
    public volatile AppComponent instance;

    public SingletonProvider(NavArgBuilder navArgHolder) {
        this.holder = navArgHolder;
    }

    @Override
    public final Object get() {
        if (this.instance == null) {
            synchronized (this.lock) {
                if (this.instance == null) {
                    // holder.value must be an InjectingApplication by this point, or the cast
                    // throws.
                    this.instance = new AppComponent(new ApplicationContextModule((InjectingApplication) this.holder.value));
                }
            }
        }
        return this.instance;
    }
}
