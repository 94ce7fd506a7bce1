/*
 * Suspend lambda with no work: invokeSuspend only passes the resume value to g0.c_2.D and returns
 * unit, and invoke returns unit as well.
 */
package app.viewmodel;

public final class EmptyContinuation extends va.i implements Ea.c_2 {
    public EmptyContinuation(int i, ta.c_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        // Always passes 1 to the base, whatever number the public constructor was given.
        return new EmptyContinuation(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyContinuation continuation = (EmptyContinuation) create((ta.c_2) obj);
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
