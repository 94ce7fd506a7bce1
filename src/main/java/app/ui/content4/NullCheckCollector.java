package app.ui.content4;

import continuation.Continuation2;

import core.Unit;

import app.coroutines.ContinuationImpl;

import app.function.SuspendFunction2;

import app.coroutine.CoroutineSingletons;

import app.ui8.ResultHelpers;

import runtime.MutableState;

import scope.CoroutineScope;

import app.viewmodel.LibraryViewModel;

/**
 * When the observed state still holds null, requests page 0 of the library.
 */
public final class NullCheckCollector extends ContinuationImpl implements SuspendFunction2 {
    public final MutableState state;
    public final LibraryViewModel viewModel;

    public NullCheckCollector(final LibraryViewModel libraryViewModel, final MutableState mutableState,  Continuation2 continuation) {
        super(2, continuation);

        this.viewModel = libraryViewModel;

        this.state = mutableState;
    }

    @Override
    public final Continuation2 create(final Object o, final Continuation2  continuation) {
        // Only the captured view model and state are carried over, so the argument is ignored.
        return new NullCheckCollector(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(final Object $this$invoke,  final Object completion) {
        return ((NullCheckCollector) this.create((CoroutineScope) $this$invoke, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultHelpers.throwIfFailed(o);

        // Any non-null value, even an empty one, skips the load.
        if (state.getValue() == null) {
            viewModel.loadPage(0);
        }

        return Unit.INSTANCE;
    }
}
