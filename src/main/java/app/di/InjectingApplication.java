package app.di;

import collections.Helpers;

import collections.ImmutableMap;

import work.MapHolder;

import runtime.NavArgBuilder;

import app.di2.SingletonProvider;

import injection.InjectableApp;

import android.app.Application;

import ru.brilador.ruanitype.BrilaDorApplication;

public abstract class InjectingApplication extends Application implements InjectableApp {

    public boolean initialized = false;

    public final SingletonProvider injector = new SingletonProvider(new NavArgBuilder(this));

    @Override
    public final Object getComponent() {
        return injector.get();
    }

    @Override
    public void onCreate() {
        // The guard makes a second onCreate call skip rebuilding the worker map.
        if (!initialized) {
            initialized = true;
            // The entries array holds one key and value pair, read by ImmutableMap.create with a
            // count of 1.
            Object[] entries = new Object[2];
            entries[0] = "ru.brilador.ruanitype.workers.DownloadVideosWorkManager";
            AppGraph graph = (AppGraph) injector.get();
            BrilaDorApplication application = (BrilaDorApplication) this;
            // The second argument assigns the featureStore provider into entries[1] and is checked
            // for null at the same time.
            Helpers.checkEntryNotNull("ru.brilador.ruanitype.workers.DownloadVideosWorkManager",
                    entries[1] = ((AppComponent) graph).featureStore);
            ImmutableMap workers = ImmutableMap.create(1, entries, null);
            application.workerFactory = new MapHolder(workers);
        }
        // The worker factory is set before super.onCreate runs.
        super.onCreate();

    }

}
