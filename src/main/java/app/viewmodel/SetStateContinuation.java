package app.viewmodel;

/**
 * Suspend lambda of arity one that calls loadHistoryPage with the stored page value.
 */
public final class SetStateContinuation extends va.i implements Ea.c_2 {
    public final LibraryViewModel viewModel;
    public final int atPage;

    public SetStateContinuation(LibraryViewModel libraryViewModel, int i, ta.c_2 continuation2) {
        super(1, continuation2);
        this.viewModel = libraryViewModel;
        this.atPage = i;
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        int i = this.atPage;
        return new SetStateContinuation(viewModel, i, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        SetStateContinuation continuation = (SetStateContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        int i = this.atPage;
        // The call is direct, not launched, so this lambda completes only after loadHistoryPage
        // returns.
        viewModel.loadHistoryPage(i);
        return pa.A_2.a;
    }
}
