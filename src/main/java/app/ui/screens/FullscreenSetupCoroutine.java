/*
 * Resets the window to unspecified orientation with only the stable-layout system UI flag, then,
 * unless the held state currently holds a Success, launches a library-folder load in the view
 * model's scope. The activity, view model and state are captured at construction and read afresh
 * on each invoke, so the state check sees the value at call time.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;
import app.api.HandleResponse.HandleUiState;
import app.api.HandleResponse.HandleUiState.Success;
import app.viewmodel.LibraryViewModel;
import app.viewmodel.LoadLibraryFoldersCoroutine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FullscreenSetupCoroutine {
    public final Activity activity;
    public final LibraryViewModel presenter;
    public final State stateHolder;

    public FullscreenSetupCoroutine(Activity activity, LibraryViewModel viewModel, State state) {
        this.activity = activity;
        this.presenter = viewModel;
        this.stateHolder = state;
    }

    public final void invoke() {
        // unspecified orientation and a stable layout
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        View decorView = this.activity.getWindow().getDecorView();
        // Only the stable-layout flag is set, so fullscreen and hide-navigation flags set earlier
        // are cleared.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Any other HandleUiState value triggers a fresh load; a Success skips it, so repeated
        // calls do not refetch folders that are already loaded.
        if (!(((HandleUiState) this.stateHolder.getValue()) instanceof Success)) {
            LibraryViewModel viewModel = this.presenter;
            // Fails with NullPointerException on a null view model before anything is launched.
            viewModel.getClass();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new LoadLibraryFoldersCoroutine(viewModel).invoke((Continuation) continuation));
        }
    }
}
