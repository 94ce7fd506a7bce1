/*
 * Runs once per invocation: invoke builds a fresh copy holding the same two states and runs its
 * body directly. The body sets toggleState to false whenever stateFlow holds anything but an
 * EmptyValue, and leaves it untouched for an EmptyValue.
 */
package app.profile;

import Z.X_2;

import app.state.EmptyValue;
import app.state.HandleUiState;

/**
 * Coroutine body that resets a boolean state unless the UI state is the empty value.
 */
public final class ClearFlagIfNotReady extends va.i implements Ea.e_2 {
    public final X_2 stateFlow;
    public final X_2 toggleState;

    public ClearFlagIfNotReady(X_2 mutableState, X_2 mutableState2, ta.c_2 continuation) {
        super(2, continuation);
        this.stateFlow = mutableState;
        this.toggleState = mutableState2;
    }

    @Override
    public final ta.c_2 create(Object value, ta.c_2 continuation) {
        return new ClearFlagIfNotReady(stateFlow, toggleState, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ClearFlagIfNotReady created = (ClearFlagIfNotReady) create((Qa.E_2) receiver, (ta.c_2) completion);
        pa.A_2 unit = pa.A_2.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(result);
        // A null state fails the instanceof test and so also clears the flag, while a value that
        // is not a HandleUiState throws ClassCastException at this cast.
        if (!(((HandleUiState) stateFlow.getValue()) instanceof EmptyValue)) {
            toggleState.setValue(Boolean.FALSE);
        }
        return pa.A_2.a;
    }
}
