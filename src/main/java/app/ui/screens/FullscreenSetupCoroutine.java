package app.ui.screens;

import android.app.Activity;
import android.view.View;

import app.state.HandleUiState;
import app.state.SuccessState;
import app.viewmodel.LibraryViewModel;
import app.viewmodel.LoadLibraryFoldersCoroutine;

/**
 * Runs once as a screen effect: resets orientation and window flags, then starts a folder load
 * unless data is already shown.
 */
public final class FullscreenSetupCoroutine extends va.i implements Ea.e_2 {
    public final Activity activity;
    public final LibraryViewModel presenter;
    public final Z.X_2 stateHolder;

    public FullscreenSetupCoroutine(Activity activity, LibraryViewModel viewModel, Z.X_2 state, ta.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.presenter = viewModel;
        this.stateHolder = state;
    }

    @Override
    public final ta.c_2 create(Object obj, ta.c_2 continuation) {
        // The scope argument is dropped; the new instance only carries the captured activity, view
        // model and state.
        return new FullscreenSetupCoroutine(this.activity, this.presenter, this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FullscreenSetupCoroutine) create((Qa.E_2) obj, (ta.c_2) obj2)).invokeSuspend(pa.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSuspended = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        // unspecified orientation and a stable layout
        this.activity.setRequestedOrientation(-1);
        View decorView = this.activity.getWindow().getDecorView();
        // 256 is the stable-layout flag alone, so fullscreen and hide-navigation flags set earlier
        // are cleared.
        decorView.setSystemUiVisibility(256);
        // Skips the reload when the state already holds a success, so returning to the screen
        // keeps the loaded folders.
        if (!(((HandleUiState) this.stateHolder.getValue()) instanceof SuccessState)) {
            LibraryViewModel viewModel = this.presenter;
            viewModel.getClass();
            // Launched in the view model's own scope, so the load outlives this effect and ends
            // when the view model is cleared.
            Qa.G_2.B(Y1.O_2.h(viewModel), null, null, new LoadLibraryFoldersCoroutine(viewModel, null), 3);
        }
        return pa.A_2.a;
    }
}
