/*
 * Suspend lambda over a LibraryViewModel and a page number. Running it builds a
 * LibraryPageViewModel from both and hands it, together with Y1.O_2.h of the view model, to
 * Qa.G_2.B. create copies the two values onto a new instance, and invoke runs it with unit.
 */
package app.viewmodel;

public final class ReloadPageContinuation extends va.i implements Ea.c_2 {
    public final LibraryViewModel viewModel;
    public final int atPage;
    public ReloadPageContinuation(LibraryViewModel libraryViewModel, int i, ta.c_2 continuation2) {
        super(1, continuation2);
        this.viewModel = libraryViewModel;
        atPage = i;
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        return new ReloadPageContinuation(viewModel, atPage, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        ReloadPageContinuation continuation = (ReloadPageContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        LibraryViewModel libraryViewModel = viewModel;
        // Forces a NullPointerException on a null view model before the page coroutine is built.
        libraryViewModel.getClass();
        Qa.G_2.B(Y1.O_2.h(libraryViewModel), null, null, new LibraryPageViewModel(libraryViewModel, atPage, null), 3);
        return pa.A_2.a;
    }
}
