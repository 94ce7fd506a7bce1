/*
 * Suspend lambda holding a PlayerViewModel and a long. When run, it builds a JoinHubCoroutine from
 * both and passes it, together with Y1.O_2.h of the view model, to Qa.G_2.B. create copies the
 * pair onto a new instance, and invoke runs that copy once with unit.
 */
package app.viewmodel;

public final class JoinHubContinuation extends va.i implements Ea.c_2 {
    public final PlayerViewModel hub;
    public final long old;
    public JoinHubContinuation(PlayerViewModel playerViewModel, long j, ta.c_2 continuation2) {
        super(1, continuation2);
        hub = playerViewModel;
        old = j;
    }
    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        return new JoinHubContinuation(hub, old, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        JoinHubContinuation continuation = (JoinHubContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        PlayerViewModel playerViewModel = hub;
        // getClass() makes a null hub fail with NullPointerException before the coroutine object
        // is built.
        playerViewModel.getClass();
        Qa.G_2.B(Y1.O_2.h(playerViewModel), null, null, new JoinHubCoroutine(playerViewModel, old, null), 3);
        return pa.A_2.a;
    }
}
