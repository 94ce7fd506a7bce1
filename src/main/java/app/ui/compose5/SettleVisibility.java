/*
 * Coroutine body that sets $loadingVisible$delegate to whether $loadingHiding currently reads
 * exactly 1.0, finishing in one step without suspending. invoke builds a fresh instance bound to
 * the given continuation through create and runs it immediately with Unit.
 */
package app.ui.compose5;

import scopes.CoroutineScope;

import runtime.FloatState;
import runtime.MutableState;

import app.coroutine.CoroutineSingletons;

import app.coroutines.ContinuationImpl;

import app.function.SuspendFunction2;

import app.ui8.ResultHelpers;

import core.Unit;

import continuations.Continuation2;

public final class SettleVisibility extends ContinuationImpl implements SuspendFunction2 {
    public final FloatState $loadingHiding;
    public final MutableState<Boolean> $loadingVisible$delegate;

    public SettleVisibility(FloatState floatState, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.$loadingHiding = floatState;
        this.$loadingVisible$delegate = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Each run gets a new instance that shares the same two state objects.
        return new SettleVisibility(this.$loadingHiding, this.$loadingVisible$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettleVisibility create = (SettleVisibility) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned, because the body
        // completes without suspending.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelpers.throwIfFailed(obj);
        // The float comparison is exact: only 1.0f sets true, and a value such as 0.999f sets
        // false.
        this.$loadingVisible$delegate.setValue((((Number) this.$loadingHiding.getValue()).floatValue() == 1.0f));
        return Unit.INSTANCE;
    }
}
