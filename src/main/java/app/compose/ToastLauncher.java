/*
 * Starts background work from a no-argument callback. Each kind picks a coroutine body, builds it
 * from the stored objects and launches it in the captured CoroutineScope, and invoke returns
 * without waiting. Kind 0 chooses among theme setters based on a counter's current value; on
 * devices below API 31 the dynamic option shows a toast instead of launching. The untyped slots
 * first, second, third and context are reused per kind, so each constructor's mapping into them
 * must match the casts in invoke.
 */
package app.compose;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

import runtime.MutableState;
import runtime.RetryCounter;

import app.storage.SettingsStore;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import core.Unit;

import app.viewmodel.AuthSource;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.MainViewModel;

import nav.Navigator;

import app.ui.CacheLoader;
import app.download.DownloadFile;
import app.pagescreen.PageSubmitter;
import app.auth2.AuthStateChecker;
import app.offline.OfflineAnimeEntity;
import cache.AnimeCache;

import functions.Action0;
import functions.Function1;

// Launches the coroutine selected by kind in the captured scope.
public final class ToastLauncher implements Action0 {
    /**
     * The typed constructors fix this at 1, 2 or 3. Kind 0 and the default branch are reachable
     * only through the generic constructor.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final Object second;
    public final Object context;
    public final Object first;
    public final Object third;

    /**
     * Note the slot mapping: the navigator is stored in the context slot and the settings store in
     * second, which matches the PageSubmitter call in branch 3.
     */
    public ToastLauncher(CoroutineScope scope, SettingsStore settingsStore, Navigator navigator, MutableState firstState, MutableState secondState) {
        this.kind = 3;
        this.scope = scope;
        this.second = settingsStore;
        this.context = navigator;
        this.first = firstState;
        this.third = secondState;
    }

    public ToastLauncher(CoroutineScope scope, OfflineAnimeEntity entity, Context context, AnimeFoldersViewModel viewModel, Function1 callback) {
        this.kind = 2;
        this.scope = scope;
        this.first = entity;
        this.context = context;
        this.second = viewModel;
        this.third = callback;
    }

    public ToastLauncher(CoroutineScope scope, AnimeCache animeCache, AnimeFoldersViewModel viewModel, Context context, AuthSource authSource) {
        this.kind = 1;
        this.scope = scope;
        this.first = animeCache;
        this.second = viewModel;
        this.context = context;
        this.third = authSource;
    }

    /**
     * Generic form. For kind 0 it needs first to be a RetryCounter, second a SettingsStore, third
     * a Function1 and context a Context. For the default branch it needs context to be a
     * MainViewModel, first a Navigator, and second and third MutableStates.
     */
    public ToastLauncher(CoroutineScope scope, Object context, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Values 0, 1, 2, 3, 4 and 5 each map to a different setter class, always given
                // the same settings store and callback. The inner switch has no default, so any
                // other value launches nothing and invoke still returns Unit.
                int selectedTheme = ((RetryCounter) this.first).current();
                switch (selectedTheme) {
                    case 0:
                        CoroutineBuilders.launch(this.scope, null, null, new SystemThemeSetter((SettingsStore) this.second, (Function1) this.third, null), 3);
                        break;
                    case 1:
                        CoroutineBuilders.launch(this.scope, null, null, new SimpleDarkThemeSetter((SettingsStore) this.second, (Function1) this.third, null), 3);
                        break;
                    case 3:
                        CoroutineBuilders.launch(this.scope, null, null, new DynamicDarkThemeSetter((SettingsStore) this.second, (Function1) this.third, null), 3);
                        break;
                    case 2:
                        CoroutineBuilders.launch(this.scope, null, null, new SimpleLightThemeSetter((SettingsStore) this.second, (Function1) this.third, null), 3);
                        break;
                    case 4:
                        CoroutineBuilders.launch(this.scope, null, null, new DynamicLightThemeSetter((SettingsStore) this.second, (Function1) this.third, null), 3);
                        break;
                    case 5:
                        // Dynamic colors need Android 12 (API 31) or newer
                        if (Build.VERSION.SDK_INT >= 31) {
                            CoroutineBuilders.launch(this.scope, null, null, new DynamicThemeSetter((SettingsStore) this.second, (Function1) this.third, null), 3);
                            break;
                        }
                        // Below API 31 the dynamic choice launches nothing and instead shows a
                        // short toast (duration 0) through the stored Context. The break inside
                        // the if keeps newer devices from reaching the toast.
                        Toast.makeText((Context) this.context, "Динамическая тема не поддерживается на вашем устройстве!", 0).show();
                        break;
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineBuilders.launch(this.scope, null, null, new CacheLoader((AnimeCache) this.first, (AnimeFoldersViewModel) this.second, (Context) this.context, (AuthSource) this.third, null), 3);
                return Unit.INSTANCE;
            case 2:
                CoroutineBuilders.launch(this.scope, null, null, new DownloadFile((OfflineAnimeEntity) this.first, (Context) this.context, (AnimeFoldersViewModel) this.second, (Function1) this.third, null), 3);
                return Unit.INSTANCE;
            case 3:
                CoroutineBuilders.launch(this.scope, null, null, new PageSubmitter((SettingsStore) this.second, (Navigator) this.context, (MutableState) this.first, (MutableState) this.third, null), 3);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 3 ends here. Because context is cast to MainViewModel
                // and first to Navigator, a wrong kind fails with a ClassCastException at invoke
                // time, not at construction.
                CoroutineBuilders.launch(this.scope, null, null, new AuthStateChecker((MainViewModel) this.context, (Navigator) this.first, (MutableState) this.second, (MutableState) this.third, null), 3);
                return Unit.INSTANCE;
        }
    }
}
