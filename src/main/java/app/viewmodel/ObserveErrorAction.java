/*
 * A one-argument suspend body bound to a PlayerViewModel that calls its refresh;
 * ConnectWebSocketAction attaches one to the Error state it posts when connecting fails.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ObserveErrorAction extends SuspendLambda implements Function1<Object, Object> {
    public final PlayerViewModel viewModel;

    public ObserveErrorAction(PlayerViewModel playerViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ObserveErrorAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        ObserveErrorAction observeErrorAction = (ObserveErrorAction) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        observeErrorAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows the exception when the resumed value is a failed Kotlin Result,
        // so refresh runs only on success.
        ResultKt.throwOnFailure(result);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
