/*
 * Each invocation creates a new instance over the same flagState and runs its body once. The body
 * stores the negation of the current Boolean, so two invocations return the flag to where it
 * started.
 */
package app.profile;

import Z.X_2;

/**
 * Coroutine body that toggles a boolean state.
 */
public final class FlagToggleAction extends va.i implements Ea.e_2 {
    public final X_2 flagState;

    public FlagToggleAction(X_2 flagState, ta.c_2 continuation) {
        super(2, continuation);
        this.flagState = flagState;
    }

    @Override
    public final ta.c_2 create(Object value, ta.c_2 continuation) {
        return new FlagToggleAction(flagState, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        FlagToggleAction created = (FlagToggleAction) create((Qa.E_2) receiver, (ta.c_2) completion);
        pa.A_2 unit = pa.A_2.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(result);
        // The read unboxes the value, so a null in flagState throws NullPointerException before
        // anything is stored.
        flagState.setValue(!((Boolean) flagState.getValue()));
        return pa.A_2.a;
    }
}
