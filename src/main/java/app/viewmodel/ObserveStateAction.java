package app.viewmodel;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

/**
 * Suspend action whose only work is refresh on the captured view model.
 */
public final class ObserveStateAction extends ContinuationImpl implements Function1 {
    public final PlayerViewModel viewModel;

    public ObserveStateAction(PlayerViewModel playerViewModel, Continuation2 continuation) {
        this.viewModel = playerViewModel;
        super(1, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new ObserveStateAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a fresh instance for the given continuation and runs it at once.
        ObserveStateAction observeStateAction = (ObserveStateAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        observeStateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
