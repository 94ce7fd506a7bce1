package app.di;

import appmodule.AppModule;

import providers.DelegateFactory;

import providers.Provider;

import providers.Providers;

import app.di2.ComponentGraph;

import injection.Injectable;

/**
 * Root graph: each field is a provider keyed by an integer index passed to SharedUtils or
 * ServiceProvider.
 */
public final class AppComponent implements ComponentGraph, Injectable, AppGraph {

    public final AppModule app;

    public final Provider settings;

    public final Provider preferences;

    public final Provider featureStore;

    public final Provider database;

    public final Provider network;

    public final Provider cache;

    public final Provider api;

    public final Provider storage;

    public final Provider repository;

    public final Provider userSession;

    public final Provider playerCache;

    public final Provider downloader;

    public final Provider notifications;

    public final Provider analytics;

    public final Provider imageLoader;

    public final Provider videoCache;

    public final Provider searchHistory;

    public final Provider favorites;

    public final Provider watchHistory;

    public final Provider clock;

    public final Provider dispatcher;

    public final Provider logger;

    public final Provider crashReporter;

    public final Provider networkMonitor;

    public final Provider permissions;

    public final Provider parserA;

    public final Provider parserB;

    public final Provider parserC;

    public final Provider parserD;

    public final Provider parserE;

    public final Provider parserF;

    public final Provider parserG;

    @SuppressWarnings("unused")
    public final AppComponent self;

    /**
     * The index passed with each provider, not the field order, selects what it builds. Several
     * are out of sequence, such as preferences 1 before settings 2, clock 20 before dispatcher 19,
     * and parserC 28 before parserD 27, so do not renumber to match the field order.
     */
    public AppComponent(AppModule app) {
        this.self = this;
        this.app = app;
        this.settings = SharedUtils.provideLazy(this, 2);
        this.preferences = SharedUtils.provideLazy(this, 1);
        // featureStore goes through a DelegateFactory left in the UNINITIALIZED state with
        // serviceProvider 0 as its factory, so its value is created on demand rather than during
        // construction.
        ServiceProvider serviceProvider = new ServiceProvider(this, 0);
        DelegateFactory delegate = new DelegateFactory();
        delegate.value = DelegateFactory.UNINITIALIZED;
        delegate.factory = serviceProvider;
        this.featureStore = delegate;
        this.database = SharedUtils.provideLazy(this, 5);
        this.network = SharedUtils.provideLazy(this, 4);
        this.cache = SharedUtils.provideLazy(this, 7);
        this.api = SharedUtils.provideLazy(this, 6);
        this.storage = SharedUtils.provideLazy(this, 3);
        this.repository = SharedUtils.provideLazy(this, 8);
        this.userSession = SharedUtils.provideLazy(this, 9);
        this.playerCache = SharedUtils.provideLazy(this, 10);
        this.downloader = SharedUtils.provideLazy(this, 11);
        this.notifications = SharedUtils.provideLazy(this, 12);
        this.analytics = SharedUtils.provideLazy(this, 13);
        this.imageLoader = SharedUtils.provideLazy(this, 14);
        this.videoCache = SharedUtils.provideLazy(this, 15);
        this.searchHistory = SharedUtils.provideLazy(this, 16);
        this.favorites = SharedUtils.provideLazy(this, 17);
        this.watchHistory = SharedUtils.provideLazy(this, 18);
        this.clock = SharedUtils.provideLazy(this, 20);
        this.dispatcher = SharedUtils.provideLazy(this, 19);
        this.logger = SharedUtils.provideLazy(this, 21);
        this.crashReporter = SharedUtils.provideLazy(this, 22);
        this.networkMonitor = SharedUtils.provideLazy(this, 23);
        this.permissions = SharedUtils.provideLazy(this, 24);
        // The parsers are built through Providers.provider over ServiceProvider indices 25 to 31,
        // unlike the fields above that use SharedUtils.provideLazy.
        this.parserA = Providers.provider(new ServiceProvider(this, 25));
        this.parserB = Providers.provider(new ServiceProvider(this, 26));
        this.parserC = Providers.provider(new ServiceProvider(this, 28));
        this.parserD = Providers.provider(new ServiceProvider(this, 27));
        this.parserE = Providers.provider(new ServiceProvider(this, 29));
        this.parserF = Providers.provider(new ServiceProvider(this, 30));
        this.parserG = Providers.provider(new ServiceProvider(this, 31));
    }


}
