/*
 * A one-argument suspend body whose invokeSuspend checks the resumed result with
 * ResultHelpers.throwIfFailed and otherwise returns Unit.
 */
package app.viewmodel;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

public final class NoopLoadAction extends ContinuationImpl implements Function1 {
    public NoopLoadAction(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // Each call makes a new instance fixed at arity 1, independent of the arity given to this
        // one, which invoke then runs straight away.
        return new NoopLoadAction(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        NoopLoadAction noopLoadAction = (NoopLoadAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        noopLoadAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        return Unit.INSTANCE;
    }
}
