/*
 * Root singleton graph of the app, created from an application context module. Construction only
 * wires providers and builds no dependency, because the DoubleCheck and SingleCheck wrappers call
 * ServiceProvider only on the first get. After that first call, each DoubleCheck provider returns
 * its cached value, so every caller of this graph shares one instance of each dependency.
 * retainedComponentBuilder creates AdsModule retained components that hold this graph, and those
 * in turn build FeatureFlagsProvider activity components.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.DoubleCheck;

import dagger.internal.Provider;

import dagger.internal.SingleCheck;

/**
 * Root graph: each field is a provider keyed by an integer index passed to ServiceProvider.
 */
public final class AppComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Stored as passed in; the constructor does not check it for null.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * The 32 provider fields use indexes 0 through 31, each exactly once, so a new provider needs
     * an index that no other field already has.
     */
    public final Provider offlineDataBaseProvider;

    public final Provider offlineDaoProvider;

    public final Provider downloadWorkerFactoryProvider;

    public final Provider settingsDataStoreProvider;

    public final Provider actualBackendDomainProvider;

    public final Provider okHttpClientProvider;

    public final Provider clientProvider;

    public final Provider animeServiceProvider;

    public final Provider userDataStoreProvider;

    public final Provider imageLoaderProvider;

    public final Provider authApiProvider;

    public final Provider commentsApiProvider;

    public final Provider episodesServiceProvider;

    public final Provider foldersServiceProvider;

    public final Provider hubsServiceProvider;

    public final Provider kodikApiProvider;

    public final Provider mediaApiProvider;

    public final Provider notificationsApiProvider;

    public final Provider remoteConfigProvider;

    public final Provider userDataBaseProvider;

    public final Provider userDaoProvider;

    public final Provider notificationDaoProvider;

    public final Provider reportsApiProvider;

    public final Provider firebaseMessagingProvider;

    public final Provider skipsApiProvider;

    public final Provider subscriptionServiceProvider;

    public final Provider textApiProvider;

    public final Provider databaseProviderProvider;

    public final Provider simpleCacheProvider;

    public final Provider usersServiceProvider;

    public final Provider videosServiceProvider;

    public final Provider eventsServiceProvider;

    @SuppressWarnings("unused")
    public final AppComponent self;

    /**
     * The index passed with each provider, not the field order, selects what it builds. Several
     * are out of sequence, such as offlineDataBaseProvider 2 before offlineDaoProvider 1,
     * userDataBaseProvider 20 before userDaoProvider 19, and databaseProviderProvider 28 before
     * simpleCacheProvider 27, so do not renumber to match the field order.
     */
    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // DoubleCheck caches the first value that ServiceProvider builds and guards that first
        // build, so concurrent first callers still receive a single instance.
        this.offlineDataBaseProvider = DoubleCheck.provider(new ServiceProvider(this, 2));
        this.offlineDaoProvider = DoubleCheck.provider(new ServiceProvider(this, 1));
        // The worker's assisted factory goes through a SingleCheck over serviceProvider 0, so its
        // value is created on demand rather than during construction.
        ServiceProvider serviceProvider = new ServiceProvider(this, 0);
        // SingleCheck also caches its first value, but without DoubleCheck's locking.
        // InjectingApplication registers this provider for the download worker.
        this.downloadWorkerFactoryProvider = SingleCheck.provider(serviceProvider);
        // The indexes 5, 4, 7, 6 and 3 on these five fields also run against field order. The
        // ServiceProvider index, not the field's position, decides what each field yields.
        this.settingsDataStoreProvider = DoubleCheck.provider(new ServiceProvider(this, 5));
        this.actualBackendDomainProvider = DoubleCheck.provider(new ServiceProvider(this, 4));
        this.okHttpClientProvider = DoubleCheck.provider(new ServiceProvider(this, 7));
        this.clientProvider = DoubleCheck.provider(new ServiceProvider(this, 6));
        this.animeServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 3));
        this.userDataStoreProvider = DoubleCheck.provider(new ServiceProvider(this, 8));
        this.imageLoaderProvider = DoubleCheck.provider(new ServiceProvider(this, 9));
        this.authApiProvider = DoubleCheck.provider(new ServiceProvider(this, 10));
        this.commentsApiProvider = DoubleCheck.provider(new ServiceProvider(this, 11));
        this.episodesServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 12));
        this.foldersServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 13));
        this.hubsServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 14));
        this.kodikApiProvider = DoubleCheck.provider(new ServiceProvider(this, 15));
        this.mediaApiProvider = DoubleCheck.provider(new ServiceProvider(this, 16));
        this.notificationsApiProvider = DoubleCheck.provider(new ServiceProvider(this, 17));
        this.remoteConfigProvider = DoubleCheck.provider(new ServiceProvider(this, 18));
        this.userDataBaseProvider = DoubleCheck.provider(new ServiceProvider(this, 20));
        this.userDaoProvider = DoubleCheck.provider(new ServiceProvider(this, 19));
        this.notificationDaoProvider = DoubleCheck.provider(new ServiceProvider(this, 21));
        this.reportsApiProvider = DoubleCheck.provider(new ServiceProvider(this, 22));
        this.firebaseMessagingProvider = DoubleCheck.provider(new ServiceProvider(this, 23));
        this.skipsApiProvider = DoubleCheck.provider(new ServiceProvider(this, 24));
        this.subscriptionServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 25));
        this.textApiProvider = DoubleCheck.provider(new ServiceProvider(this, 26));
        this.databaseProviderProvider = DoubleCheck.provider(new ServiceProvider(this, 28));
        this.simpleCacheProvider = DoubleCheck.provider(new ServiceProvider(this, 27));
        this.usersServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 29));
        this.videosServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 30));
        // Index 31 is the highest in use. Counting all the assignments above gives 32 providers in
        // total.
        this.eventsServiceProvider = DoubleCheck.provider(new ServiceProvider(this, 31));
    }

    /**
     * Hilt's activity-retained component builder: each activity's retained component (AdsModule)
     * hangs off this graph.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The saved state holder is dropped, so the built retained component never
                // receives it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build makes a new AdsModule with its own retained lifecycle. All of them
                // share this graph and its cached singletons.
                return new AdsModule(AppComponent.this);
            }
        };
    }
}
