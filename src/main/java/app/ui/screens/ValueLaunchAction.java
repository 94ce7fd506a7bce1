/*
 * Action that sets the boolean state to true, then launches a ParallelLoadSuspend in the given
 * scope with the auth view model, the timeout and that state. It returns Unit without waiting.
 */
package app.ui.screens;

import app.viewmodel.AuthViewModel;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

import runtime.MutableState;

import functions.Action0;

import base.Unit;

public final class ValueLaunchAction implements Action0 {

    public final CoroutineScope scope;

    public final MutableState state;

    public final AuthViewModel viewModel;

    /**
     * Passed unchanged to ParallelLoadSuspend each time the action runs.
     */
    public final long timeout;

    public ValueLaunchAction(CoroutineScope scope, MutableState state, AuthViewModel viewModel, long timeout) {
        this.scope = scope;
        this.state = state;
        this.viewModel = viewModel;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        // The flag is set before launch, so the coroutine receives a state that already reads
        // true.
        state.setValue(Boolean.TRUE);
        ParallelLoadSuspend suspend = new ParallelLoadSuspend(viewModel, timeout, state, null);
        CoroutineBuilders.launch(scope, null, null, suspend, 3);
        return Unit.INSTANCE;
    }
}
