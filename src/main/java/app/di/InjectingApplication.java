/*
 * Application base that owns the root graph and, on its first onCreate, installs a worker factory
 * before calling the platform's onCreate. Both generatedComponent and onCreate read the one
 * injector field. The installed factory maps the download worker's class name to the graph's
 * SingleCheck download worker factory provider.
 */
package app.di;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.Preconditions;

import app.runtime.NavArgBuilder;

import app.di2.SingletonProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

import ru.brilador.ruanitype.BrilaDorApplication;

public abstract class InjectingApplication extends Application implements GeneratedComponentManager<Object> {

    public boolean initialized = false;

    public final SingletonProvider injector = new SingletonProvider(new NavArgBuilder(this));

    @Override
    public final Object generatedComponent() {
        return injector.get();
    }

    @Override
    public void onCreate() {
        // The flag makes any repeated onCreate call skip setup, so the worker factory is assigned
        // only once.
        if (!initialized) {
            initialized = true;
            // The entries array holds one key and value pair, read by ImmutableMap.of.
            Object[] entries = new Object[2];
            entries[0] = "ru.brilador.ruanitype.workers.DownloadVideosWorkManager";
            AppComponent graph = (AppComponent) injector.get();
            // This cast requires the running subclass to be BrilaDorApplication; any other
            // subclass throws ClassCastException here.
            BrilaDorApplication application = (BrilaDorApplication) this;
            // The second argument assigns the worker factory provider into entries[1] and is
            // checked for null at the same time.
            Preconditions.checkNotNull(entries[1] = graph.downloadWorkerFactoryProvider,
                    "ru.brilador.ruanitype.workers.DownloadVideosWorkManager");
            // Builds a one-entry map from worker class name to its factory provider.
            ImmutableMap workers = ImmutableMap.of(entries[0], entries[1]);
            application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workers);
        }
        // The worker factory is set before super.onCreate is called.
        super.onCreate();

    }

}
