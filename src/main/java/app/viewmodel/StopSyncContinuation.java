/*
 * Suspend lambda over a FoldersViewModel. When run, it builds a StopSyncCoroutine for that view
 * model and hands it, with Y1.O_2.h of the view model, to Qa.G_2.B. create rebinds the view model
 * to a new continuation, and invoke runs it with unit.
 */
package app.viewmodel;

public final class StopSyncContinuation extends va.i implements Ea.c_2 {

    public final FoldersViewModel sync;
    public StopSyncContinuation(FoldersViewModel sync, ta.c_2 continuation2) {
        super(1, continuation2);
        this.sync = sync;
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        return new StopSyncContinuation(sync, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        StopSyncContinuation continuation = (StopSyncContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        FoldersViewModel uiVM = sync;
        // A null sync field fails here with NullPointerException, before anything else runs.
        uiVM.getClass();
        Qa.G_2.B(Y1.O_2.h(uiVM), null, null, new StopSyncCoroutine(uiVM,null), 3);

        return pa.A_2.a;
    }
}
