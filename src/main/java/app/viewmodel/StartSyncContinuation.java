/*
 * Suspend lambda holding a FoldersViewModel and a long id. When run, it builds a
 * FetchFoldersForAnimeCoroutine from both and hands it, with Y1.O_2.h of the view model, to
 * Qa.G_2.B. create copies both values onto a new instance, and invoke runs it with unit.
 */
package app.viewmodel;

public final class StartSyncContinuation extends va.i implements Ea.c_2 {

    public final FoldersViewModel sync;
    public final long id;

    public StartSyncContinuation(FoldersViewModel sync, long id, ta.c_2 continuation2) {
        super(1, continuation2);
        this.sync = sync;
        this.id = id;
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        return new StartSyncContinuation(sync, id, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        StartSyncContinuation continuation = (StartSyncContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        FoldersViewModel foldersViewModel = sync;
        // A null sync field fails here with NullPointerException, before the coroutine object is
        // built.
        foldersViewModel.getClass();
        Qa.G_2.B(Y1.O_2.h(foldersViewModel), null, null, new FetchFoldersForAnimeCoroutine(foldersViewModel, id,  null), 3);
        return pa.A_2.a;
    }
}
