/*
 * A one-argument suspend body bound to a PlayerViewModel that calls refresh, with the same steps
 * as ObserveErrorAction.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ObserveStateAction extends SuspendLambda implements Function1<Object, Object> {
    public final PlayerViewModel viewModel;

    public ObserveStateAction(PlayerViewModel playerViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ObserveStateAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // invoke discards whatever invokeSuspend returns and always yields Unit; the fresh copy
        // from create shares only the view model reference.
        ObserveStateAction observeStateAction = (ObserveStateAction) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        observeStateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumed result is thrown here, before refresh is reached.
        ResultKt.throwOnFailure(result);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
