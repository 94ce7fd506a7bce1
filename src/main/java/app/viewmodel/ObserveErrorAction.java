package app.viewmodel;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

/**
 * Given to the ErrorEvent raised when connecting fails; its only work is refresh on the view
 * model.
 */
public final class ObserveErrorAction extends ContinuationImpl implements Function1 {
    public final PlayerViewModel viewModel;

    public ObserveErrorAction(PlayerViewModel playerViewModel, Continuation2 continuation) {
        this.viewModel = playerViewModel;
        super(1, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new ObserveErrorAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a fresh instance for the given continuation and runs it at once.
        ObserveErrorAction observeErrorAction = (ObserveErrorAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        observeErrorAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
