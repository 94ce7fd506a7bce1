/*
 * View-model-scoped Hilt component that maps each view model class name to a ServiceFactory. The
 * constructor creates 21 factories, each given the app graph, this component and an index from 0
 * to 20. getHiltViewModelMap pairs those factories with the same 21 names, in the same order, that
 * FeatureFlagsProvider.getViewModelKeys lists. The factory for a name is therefore the one whose
 * index matches that name's place in the list. The assisted map is always empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class RepositoryModule implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * App graph that is passed to every ServiceFactory.
     */
    public final AppComponent component;

    /**
     * The 21 factory fields hold the indexes 0 to 20 in declaration order, from first (0) to
     * twenty-first (20).
     */
    public final ServiceFactory firstProvider;

    public final ServiceFactory secondProvider;

    public final ServiceFactory thirdProvider;

    public final ServiceFactory fourthProvider;

    public final ServiceFactory fifthProvider;

    public final ServiceFactory sixthProvider;

    public final ServiceFactory seventhProvider;

    public final ServiceFactory eighthProvider;

    public final ServiceFactory ninthProvider;

    public final ServiceFactory tenthProvider;

    public final ServiceFactory eleventhProvider;

    public final ServiceFactory twelfthProvider;

    public final ServiceFactory thirteenthProvider;

    public final ServiceFactory fourteenthProvider;

    public final ServiceFactory fifteenthProvider;

    public final ServiceFactory sixteenthProvider;

    public final ServiceFactory seventeenthProvider;

    public final ServiceFactory eighteenthProvider;

    public final ServiceFactory nineteenthProvider;

    public final ServiceFactory twentiethProvider;

    public final ServiceFactory twentyFirstProvider;

    public RepositoryModule(AppComponent component, AdsModule workManagerModule) {
        this.component = component;
        // Each ServiceFactory receives both the graph and this component; only the index sets the
        // 21 factories apart.
        this.firstProvider = new ServiceFactory(component, this, 0);
        this.secondProvider = new ServiceFactory(component, this, 1);
        this.thirdProvider = new ServiceFactory(component, this, 2);
        this.fourthProvider = new ServiceFactory(component, this, 3);
        this.fifthProvider = new ServiceFactory(component, this, 4);
        this.sixthProvider = new ServiceFactory(component, this, 5);
        this.seventhProvider = new ServiceFactory(component, this, 6);
        this.eighthProvider = new ServiceFactory(component, this, 7);
        this.ninthProvider = new ServiceFactory(component, this, 8);
        this.tenthProvider = new ServiceFactory(component, this, 9);
        this.eleventhProvider = new ServiceFactory(component, this, 10);
        this.twelfthProvider = new ServiceFactory(component, this, 11);
        this.thirteenthProvider = new ServiceFactory(component, this, 12);
        this.fourteenthProvider = new ServiceFactory(component, this, 13);
        this.fifteenthProvider = new ServiceFactory(component, this, 14);
        this.sixteenthProvider = new ServiceFactory(component, this, 15);
        this.seventeenthProvider = new ServiceFactory(component, this, 16);
        this.eighteenthProvider = new ServiceFactory(component, this, 17);
        this.nineteenthProvider = new ServiceFactory(component, this, 18);
        this.twentiethProvider = new ServiceFactory(component, this, 19);
        this.twentyFirstProvider = new ServiceFactory(component, this, 20);
    }

    /**
     * The view model class names (the keys FeatureFlagsProvider hands out) with the factory that
     * builds each.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The 21 matches the puts below. A new view model needs a field, a constructor line with
        // the next index, a put here, and the same name plus an updated count in
        // FeatureFlagsProvider.getViewModelKeys.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
        // Example: MainViewModel is the fifth name and maps to fifthProvider, which has index 4.
        // Reordering the names without moving their providers would bind a name to another view
        // model's factory.
        builder.put("app.viewmodel.FoldersViewModel", firstProvider);
        builder.put("app.viewmodel.UserViewModel", secondProvider);
        builder.put("app.viewmodel.AuthViewModel", thirdProvider);
        builder.put("app.viewmodel.UserReportsViewModel", fourthProvider);
        builder.put("app.viewmodel.MainViewModel", fifthProvider);
        builder.put("app.viewmodel.AuthRepository", sixthProvider);
        builder.put("app.viewmodel.EditPageViewModel", seventhProvider);
        builder.put("app.viewmodel.DownloadViewModel", eighthProvider);
        builder.put("app.viewmodel.PlayerViewModel", ninthProvider);
        builder.put("app.viewmodel.LibraryViewModel", tenthProvider);
        builder.put("app.viewmodel.AnimeDetailsViewModel", eleventhProvider);
        builder.put("app.viewmodel.PageModel", twelfthProvider);
        builder.put("app.viewmodel.EpisodesViewModel", thirteenthProvider);
        builder.put("app.viewmodel.AnimeFoldersViewModel", fourteenthProvider);
        builder.put("app.viewmodel.CommentsViewModel", fifteenthProvider);
        builder.put("app.viewmodel.CommentsViewModel2", sixteenthProvider);
        builder.put("app.viewmodel.PlayerViewModel2", seventeenthProvider);
        builder.put("app.viewmodel.AuthSource", eighteenthProvider);
        builder.put("app.viewmodel.FriendsViewModel", nineteenthProvider);
        builder.put("app.viewmodel.CodeViewModel", twentiethProvider);
        builder.put("app.viewmodel.UserPageViewModel", twentyFirstProvider);
        // The map is rebuilt on every call, but its values are the same factory fields, so
        // repeated calls share the same factories.
        return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returns an empty map, so no name here has an assisted factory.
        return Collections.emptyMap();
    }
}
