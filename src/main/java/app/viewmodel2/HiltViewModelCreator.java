/*
 * Creates view-model holders in one of two ways, chosen by kind. With kind 0 the owner is a
 * ComponentPair: a RepositoryModule is built from its two parts, twenty-one providers are keyed by
 * string, and the provider whose key equals the requested class name is picked. That provider, or
 * a creation callback taken from the extras, produces the holder, checked against an
 * assisted-factory lookup. Any other kind treats the owner as a HostActivity, reaches the app
 * component through its application context, and returns an EntryViewModel that wraps the extras.
 * Only the first path registers a MainThreadCloser's closeAll on the new holder's closeable store.
 */
package app.viewmodel2;

import activity.HostActivity;

import app.di.AdsModule;
import app.di.AppComponent;
import app.di.RepositoryModule;

import app.ui.screens.ContextUtils;
import app.ui.screens.SettingsKt;

import entry.AppEntryPoint;
import entry.EntryViewModel;

import extras.ExtrasBundle;

import functions.UnaryFunction;

import holders.ComponentPair;

import immutables.Checks;
import immutables.FixedMap;

import inject.InstanceProvider;

import keys.ExtrasKey;

import lifecycle.HolderFactory;
import lifecycle.NavStateHolder;
import lifecycle.SavedStateSupport;

import maps.MapBuilder;

import navigation.NavArgBox;

import scopes.CloseableStore;

import java.io.Closeable;

public final class HiltViewModelCreator implements HolderFactory {
    // 0: owner is a component pair used to build Hilt view models; otherwise owner is the activity.
    public final int kind;
    /**
     * create casts this according to kind, so an owner of the wrong type raises ClassCastException
     * there.
     */
    public final Object owner;

    public HiltViewModelCreator(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final NavStateHolder create(Class modelClass, ExtrasBundle creationExtras) {
        switch (this.kind) {
            case 0:
                {
                    // A fresh registry is made for each holder created, and its closeAll is
                    // attached to that holder below.
                    MainThreadCloser closeableRegistry = new MainThreadCloser();
                    ComponentPair components = (ComponentPair) owner;
                    SavedStateSupport.createHandle(creationExtras);
                    Class<ViewModelEntryPoint> entryPointClass = ViewModelEntryPoint.class;
                    RepositoryModule component = new RepositoryModule((AppComponent) components.first, (AdsModule) components.second);
                    // The entry point is cast back to RepositoryModule so that its provider fields
                    // can be read.
                    RepositoryModule providers = (RepositoryModule) (ViewModelEntryPoint) SettingsKt.getEntryPoint(entryPointClass, component);
                    // The expected size of 21 matches the number of entries put below.
                    Checks.checkNonNegative(21, "expectedSize");
                    MapBuilder builder = new MapBuilder(21);
                    // Keys are matched against modelClass.getName(), so a class whose name matches
                    // none of them gets a null provider.
                    builder.put("sf.g", providers.firstProvider);
                    builder.put("sf.i", providers.secondProvider);
                    builder.put("sf.J", providers.thirdProvider);
                    builder.put("sf.T", providers.fourthProvider);
                    builder.put("sf.g0", providers.fifthProvider);
                    builder.put("sf.o0", providers.sixthProvider);
                    builder.put("sf.u0", providers.seventhProvider);
                    builder.put("sf.F0", providers.eighthProvider);
                    builder.put("sf.T0", providers.ninthProvider);
                    builder.put("sf.h1", providers.tenthProvider);
                    builder.put("sf.A1", providers.eleventhProvider);
                    builder.put("sf.Q1", providers.twelfthProvider);
                    builder.put("sf.V1", providers.thirteenthProvider);
                    builder.put("sf.d2", providers.fourteenthProvider);
                    builder.put("sf.k2", providers.fifteenthProvider);
                    builder.put("sf.r2", providers.sixteenthProvider);
                    builder.put("sf.u2", providers.seventeenthProvider);
                    builder.put("sf.B2", providers.eighteenthProvider);
                    builder.put("sf.K2", providers.nineteenthProvider);
                    builder.put("sf.O2", providers.twentiethProvider);
                    builder.put("sf.Y2", providers.twentyFirstProvider);
                    InstanceProvider provider = (InstanceProvider) builder.build().get(modelClass.getName());
                    ExtrasKey key = ViewModelFactoryRouter.sentinel;
                    // The creation callback is optional. It is looked up under the router's shared
                    // sentinel key and is null when absent.
                    UnaryFunction callback = (UnaryFunction) creationExtras.values.get(key);
                    SettingsKt.getEntryPoint(ViewModelEntryPoint.class, component);
                    // Unless this map holds modelClass, the result is null and the provider path
                    // is taken.
                    Object assistedFactory = FixedMap.EMPTY.get(modelClass);
                    NavStateHolder defaultViewModel;
                    // With no assisted factory, a callback is an error and the provider must
                    // exist.
                    if (assistedFactory == null) {
                        if (callback != null) {
                            throw new IllegalStateException("Found creation callback but class " + modelClass.getName()
                                    + " does not have an assisted factory specified in @HiltViewModel.");
                        }
                        if (provider == null) {
                            throw new IllegalStateException("Expected the @HiltViewModel-annotated class "
                                    + modelClass.getName()
                                    + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                        }
                        defaultViewModel = (NavStateHolder) provider.get();
                    } else {
                        // With an assisted factory, the class must not also have a provider and a
                        // callback is required. The callback receives the factory and returns the
                        // holder.
                        if (provider != null) {
                            throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName()
                                    + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                        }
                        if (callback == null) {
                            throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName()
                                    + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                        }
                        defaultViewModel = (NavStateHolder) callback.invoke(assistedFactory);
                    }
                    // Wraps the registry's closeAll as a Closeable so the holder's store can run
                    // it.
                    Closeable closeable = closeableRegistry::closeAll;
                    CloseableStore store = defaultViewModel.store;
                    // A holder without a store gets nothing registered.
                    if (store != null) {
                        // If the store is already cleared, the closeable runs at once instead of
                        // being queued. Otherwise it is added while holding the store's lock.
                        if (store.cleared) {
                            CloseableStore.closeNow(closeable);
                        } else {
                            synchronized (store.lock) {
                                store.closeables.add(closeable);
                            }
                        }
                    }
                    return defaultViewModel;
                }
            default:
                {
                    // Any kind other than 0 takes this path.
                    NavArgBox args = new NavArgBox();
                    args.extras = creationExtras;
                    // The activity's application context leads to the AppEntryPoint, whose
                    // component seeds a new AdsModule.
                    AppComponent appComponent = ((AppComponent) (AppEntryPoint) SettingsKt.getEntryPoint(AppEntryPoint.class, ContextUtils.application(((HostActivity) owner).getApplicationContext()))).component;
                    AdsModule retained = new AdsModule(appComponent);
                    return new EntryViewModel(retained, args);
                }
        }
    }
}
