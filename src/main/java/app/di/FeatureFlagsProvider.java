/*
 * Activity-level Hilt component, built by AdsModule over the app graph. It gives the activity's
 * view model factory two things: the set of view model class names the graph can build, and a
 * builder for the component that creates them. getHiltInternalFactoryFactory combines these and
 * calls the other two methods afresh each time, so it builds a new key map and a new builder on
 * every call.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.LazyClassKeyMap;

import holders.ComponentPair;

import java.util.Map;

/**
 * Hilt's activity component: hands the activity's view model factories the keys of the view
 * models the graph builds and the builder of their component.
 */
public final class FeatureFlagsProvider implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * Root graph, passed on unchanged to each view model component builder.
     */
    public final AppComponent appComponent;

    /**
     * The retained component that built this one; it is handed to ComponentPair together with the
     * graph.
     */
    public final AdsModule workerFactoryModule;

    public FeatureFlagsProvider(AppComponent appComponent, AdsModule workerFactoryModule) {
        this.appComponent = appComponent;
        this.workerFactoryModule = workerFactoryModule;
    }

    // Keys are class names that are looked up at runtime.
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size must match the 21 puts below; adding or removing a key means changing
        // the 21.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(21);
        // Every key maps to this same TRUE, so the set of names is what carries the information.
        Boolean enabled = Boolean.TRUE;
        // These 21 names are the same ones, in the same order, that
        // RepositoryModule.getHiltViewModelMap binds to factories. A name listed here with no
        // entry there would have no factory.
        builder.put("app.viewmodel.FoldersViewModel", enabled);
        builder.put("app.viewmodel.UserViewModel", enabled);
        builder.put("app.viewmodel.AuthViewModel", enabled);
        builder.put("app.viewmodel.UserReportsViewModel", enabled);
        builder.put("app.viewmodel.MainViewModel", enabled);
        builder.put("app.viewmodel.AuthRepository", enabled);
        builder.put("app.viewmodel.EditPageViewModel", enabled);
        builder.put("app.viewmodel.DownloadViewModel", enabled);
        builder.put("app.viewmodel.PlayerViewModel", enabled);
        builder.put("app.viewmodel.LibraryViewModel", enabled);
        builder.put("app.viewmodel.AnimeDetailsViewModel", enabled);
        builder.put("app.viewmodel.PageModel", enabled);
        builder.put("app.viewmodel.EpisodesViewModel", enabled);
        builder.put("app.viewmodel.AnimeFoldersViewModel", enabled);
        builder.put("app.viewmodel.CommentsViewModel", enabled);
        builder.put("app.viewmodel.CommentsViewModel2", enabled);
        builder.put("app.viewmodel.PlayerViewModel2", enabled);
        builder.put("app.viewmodel.AuthSource", enabled);
        builder.put("app.viewmodel.FriendsViewModel", enabled);
        builder.put("app.viewmodel.CodeViewModel", enabled);
        builder.put("app.viewmodel.UserPageViewModel", enabled);
        ImmutableMap<String, Boolean> flags = builder.build();
        // LazyClassKeyMap serves this map of class-name strings to callers that look it up by
        // Class.
        return LazyClassKeyMap.of(flags);
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Passes 26 along with both components. A new builder is created on every call.
        return new ComponentPair(26, appComponent, workerFactoryModule);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both arguments are rebuilt on each call, so two calls give factories over equal but
        // separate maps.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
