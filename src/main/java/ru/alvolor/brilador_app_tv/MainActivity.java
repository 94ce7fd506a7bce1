/*
 * Main activity that wires up injection, attaches retained state, shows a splash screen and hosts
 * composable content built from optional player navigation data in the launching intent. The
 * constructor registers an injection listener and sets up a lazy MainViewModel descriptor.
 * onCreate first runs initSavedState, which calls the superclass onCreate and attaches the
 * retained holder's extras. It then installs the splash screen, decodes the PLAYER_NAV_DATA extra
 * and sets the content, reusing a compose host that is already present. onDestroy clears the
 * holder's extras again.
 */
package ru.alvolor.brilador_app_tv;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.s0_2;

import activity.BaseComponentActivity;

import com.google.android.gms.internal.measurement.p4_2;

import conditions.IndexedCondition;

import context.ContextListeners;

import core.AppComponent;

import decoding.Deserializer;

import di.InjectionListener;
import di.ViewModelEntryPoint;
import di.ViewModelLazyProducer;

import entry.EntryPointAccessor;

import extras.Extras;
import extras.MutableExtras;

import fun.brilador.mobileg.R;

import functions.IndexedBuilderAction;
import functions.IndexedSupplier;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import json.JsonBuilder;

import layout.ContentLayout;

import managers.ActivityComponentManager;
import managers.RetainedStateViewModel;

import navigation.PlayerNavData;

import platform.ComposeHostView;

import reflect.KotlinClass;
import reflect.KotlinClasses;

import runtime.ComposableContent;

import savedstate.ViewTreeSavedState;

import screens.MainContent;

import splash.SplashScreenCompat;

import splash31.Api31SplashScreen;

import supplier.ComponentSupplier;

import ui.MainViewModel;

import viewmodel.FactoryEntryPoint;
import viewmodel.InjectingViewModelFactory;

public final class MainActivity extends BaseComponentActivity
        implements ComponentSupplier {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Taken from RetainedStateViewModel in initSavedState. Its r field holds extras that are set
     * only when empty and are cleared in onDestroy.
     */
    public p4_2 savedStateHolder;
    /**
     * Volatile, so a thread that skips the lock in getAppComponent still sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentCache;
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Holds the MainViewModel key and its store, factory and extras producers, assembled in the
     * constructor.
     */
    public final q0_2 viewModelFactory;

    public MainActivity() {
        super();

        InjectionListener injectionListener = new InjectionListener(this);
        ContextListeners savedStateRegistry = this.contextListeners;
        // getClass() throws NullPointerException if contextListeners is null, so construction
        // fails at this point instead of later.
        savedStateRegistry.getClass();
        BaseComponentActivity availableContext = ((BaseComponentActivity) savedStateRegistry.context);
        // If a context is already attached, the listener is notified at once. It is also added to
        // the set below, so later context events reach it as well.
        if (availableContext != null) {
            injectionListener.onContextAvailable(availableContext);
        }
        ((CopyOnWriteArraySet) savedStateRegistry.listeners).add(injectionListener);

        ViewModelLazyProducer factoryProducer = new ViewModelLazyProducer(0, this);
        KotlinClass key = KotlinClasses.of(MainViewModel.class);
        ViewModelLazyProducer storeProducer = new ViewModelLazyProducer(1, this);
        ViewModelLazyProducer extrasProducer = new ViewModelLazyProducer(2, this);
        // The producers with index 1, 0 and 2 go into r, s and t respectively, next to the key in
        // q.
        q0_2 result = new q0_2();
        result.q = key;
        result.r = storeProducer;
        result.s = factoryProducer;
        result.t = extrasProducer;
        viewModelFactory = result;
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the activity-level manager, which is created on the first call.
        return getAppComponent().generatedComponent();
    }

    @Override
    public final s0_2 defaultViewModelFactory() {

        // Wraps the inherited default factory. requireNonNull makes a missing parent factory fail
        // with NullPointerException rather than produce a factory with nothing to delegate to.
        s0_2 parentFactory = (s0_2) defaultFactory.getValue();
        ViewModelEntryPoint factoryProvider = (ViewModelEntryPoint) EntryPointAccessor.get(this, FactoryEntryPoint.class);

        AppComponent appComponent = factoryProvider.appComponent();
        // Bundles the singleton and retained components from the entry point so the injecting
        // factory can reach both.
        IndexedSupplier repositoryComponent = new IndexedSupplier(8, factoryProvider.singletonComponent, factoryProvider.retainedComponent);
        return new InjectingViewModelFactory(appComponent, Objects.requireNonNull(parentFactory), repositoryComponent);
    }

    // Lazily created once, guarded by double-checked locking.
    public final ActivityComponentManager getAppComponent() {
        if (componentCache == null) {
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new ActivityComponentManager(this, 0);
                }
            }
        }
        return componentCache;
    }

    /**
     * Must run before anything reads savedStateHolder. Because it calls super.onCreate itself,
     * onCreate calls it instead of calling super directly.
     */
    public final void initSavedState(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityComponentManager appComponent = getAppComponent();
        // The manager's target is itself a manager, whose owner and target are used to obtain the
        // view model provider.
        ActivityComponentManager params = (ActivityComponentManager) appComponent.target;

        RetainedStateViewModel viewModel = (RetainedStateViewModel) ActivityComponentManager.viewModelProvider(params.owner, (MainActivity) params.target)
                .get(KotlinClasses.of(RetainedStateViewModel.class));

        this.savedStateHolder = viewModel.savedStateHolder;

        p4_2 holder = savedStateHolder;
        // Extras are assigned only when absent. A holder whose q flag is false rejects them with
        // IllegalStateException.
        if (holder.r == null) {
            Extras defaultArgs = defaultExtras();
            if (!holder.q) {
                throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
            }
            holder.r = (MutableExtras) defaultArgs;
        }
    }

    @Override
    public final void onCreate(
            Bundle savedInstanceState) {
        initSavedState(savedInstanceState);

        // Android 12 and later use the platform splash screen.
        SplashScreenCompat splashScreen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen = new Api31SplashScreen(this);
        } else {
            splashScreen = new SplashScreenCompat(this);
        }
        // Installed before the keep-on-screen condition is set, so the condition applies to the
        // installed splash screen.
        splashScreen.install();
        splashScreen.setKeepOnScreenCondition(new IndexedCondition(11, this));
        String playerNavData = getIntent().getStringExtra("PLAYER_NAV_DATA");

        PlayerNavData argument = null;
        // Without the extra, argument stays null, is logged as "playerNavData: null" and is passed
        // as null to MainContent.
        if (playerNavData != null) {
            argument = (PlayerNavData) JsonBuilder.create(new IndexedBuilderAction(22))
                    .decode(playerNavData, (Deserializer) PlayerNavData.Companion.serializer());
        }
        Log.d("MainActivity", "playerNavData: " + argument);

        MainContent mainContent = new MainContent(13, this, argument);
        ComposableContent content = new ComposableContent(1855984836,
                true, mainContent);
        ViewGroup.LayoutParams LayoutParams = ContentLayout.params;
        View existingView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the content view is reused only if it is already a ComposeHostView;
        // any other view leads to a new host.
        ComposeHostView composeView = (existingView instanceof ComposeHostView) ? (ComposeHostView) existingView : null;
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            ComposeHostView createdView = new ComposeHostView(this);
            createdView.setParentCompositionContext(null);
            createdView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Before setContentView, the activity is attached to the decor view as each view-tree
            // owner that is still missing, so the composition can find them. Owners already set
            // are left unchanged.
            if (k0_2.e(decorView) == null) {
                k0_2.k(decorView, this);
            }
            if (k0_2.f(decorView) == null) {
                decorView.setTag(R.id_2.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedState.findOwner(decorView) == null) {
                decorView.setTag(R.id_2.view_tree_saved_state_registry_owner, this);
            }
            setContentView(createdView, LayoutParams);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing r means the next initSavedState, for example after recreation, finds it null
        // and assigns fresh default extras.
        p4_2 c = savedStateHolder;
        if (c != null) {
            c.r = null;
        }
    }
}
