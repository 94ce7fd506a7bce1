/*
 * Behaves like EmptyContinuation: running it passes the resume value to g0.c_2.D and returns unit,
 * with no other effect on any view model.
 */
package app.viewmodel;

public final class EmptySuspendContinuation extends va.i implements Ea.c_2 {
    public EmptySuspendContinuation(int i, ta.c_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        // New instances always get 1, so a different number given to the constructor is not
        // carried over by create.
        return new EmptySuspendContinuation(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        EmptySuspendContinuation continuation = (EmptySuspendContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        return pa.A_2.a;
    }
}
