/*
 * Suspend lambda over a LibraryViewModel. Running it builds a LoadLibraryFoldersCoroutine for that
 * view model and hands it, with Y1.O_2.h of the view model, to Qa.G_2.B. create rebinds the
 * captured view model to a new continuation, and invoke runs the copy with unit.
 */
package app.viewmodel;

public final class LoadPageContinuation extends va.i implements Ea.c_2 {
    public final LibraryViewModel viewModel;

    public LoadPageContinuation(LibraryViewModel libraryViewModel, ta.c_2 continuation2) {
        super(1, continuation2);
        this.viewModel = libraryViewModel;
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        return new LoadPageContinuation(viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        LoadPageContinuation continuation = (LoadPageContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        LibraryViewModel uiVM = viewModel;
        // A null viewModel fails here with NullPointerException.
        uiVM.getClass();

        Qa.G_2.B(Y1.O_2.h(uiVM), null, null, new LoadLibraryFoldersCoroutine(uiVM, null), 3);
        return pa.A_2.a;
    }
}
