/*
 * Coroutine body that sets targetState to false unless sourceState currently holds an EmptyValue.
 * create copies both states into a fresh instance bound to the given continuation. invoke builds
 * that copy and runs invokeSuspend on it with Unit, so each launch works on its own instance. The
 * body never suspends: after handing the incoming result to ResultHelpers.throwIfFailed, it
 * returns Unit at once.
 */
package app.ui.content4;

import continuation.Continuation2;

import core.Unit;

import app.coroutines.ContinuationImpl;

import app.function.SuspendFunction2;

import app.coroutine.CoroutineSingletons;

import app.ui8.ResultHelpers;

import runtime.MutableState;

import scope.CoroutineScope;

import uistate.EmptyValue;

public final class ResetFlagCollector extends ContinuationImpl implements SuspendFunction2 {
    public final MutableState targetState;
    public final MutableState sourceState;

    public ResetFlagCollector(final MutableState mutableState, final MutableState mutableState2,  Continuation2 continuation) {
        super(2, continuation);

        this.sourceState = mutableState;

        this.targetState = mutableState2;
    }

    @Override
    public final Continuation2 create(final Object o, final Continuation2  continuation) {
        // States go back in constructor order, source then target, so the copy keeps their roles;
        // swapping them would clear the wrong state.
        return new ResetFlagCollector(this.sourceState, this.targetState, continuation);
    }

    @Override
    public final Object invoke(final Object $this$invoke,  final Object completion) {
        return ((ResetFlagCollector)this.create((CoroutineScope)$this$invoke, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultHelpers.throwIfFailed(o);

        // This EmptyValue is uistate.EmptyValue, a different class from the EmptyValue that
        // PingCollector tests against.
        if (!(this.sourceState.getValue() instanceof EmptyValue)) {
            this.targetState.setValue(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}
