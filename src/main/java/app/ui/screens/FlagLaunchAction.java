/*
 * Click action that sets the shared boolean state to true, then launches a coroutine in the given
 * scope with the view model and that same state. Kind 0 launches RefreshSessionCoroutine, and any
 * other kind launches ToggleLoadingCoroutine.
 */
package app.ui.screens;

import app.profile.ToggleLoadingCoroutine;

import app.viewmodel.MainViewModel;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

import runtime.MutableState;

import functions.Action0;

import base.Unit;

public final class FlagLaunchAction implements Action0 {

    public final CoroutineScope scope;

    public final MutableState state;

    public final MainViewModel viewModel;

    public final int kind;

    public FlagLaunchAction(CoroutineScope scope, MutableState state, MainViewModel viewModel, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MutableState state = this.state;
                // The flag is set before launch, so it already reads true when the coroutine that
                // receives this state starts.
                state.setValue(Boolean.TRUE);
                RefreshSessionCoroutine coroutine = new RefreshSessionCoroutine(viewModel, state, null);
                // The launch returns immediately, so this action gives back Unit without waiting
                // for the refresh.
                CoroutineBuilders.launch(scope, null, null, coroutine, 3);
                return Unit.INSTANCE;
            default:
                MutableState state2 = this.state;
                state2.setValue(Boolean.TRUE);
                ToggleLoadingCoroutine toggleLoadingCoroutine = new ToggleLoadingCoroutine(viewModel, state2, null);
                CoroutineBuilders.launch(scope, null, null, toggleLoadingCoroutine, 3);
                return Unit.INSTANCE;
        }
    }
}
