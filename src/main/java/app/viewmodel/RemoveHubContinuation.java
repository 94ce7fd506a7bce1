/*
 * Suspend lambda that, when run, calls loadUserProfile on the stored CommentsViewModel with the
 * stored hubId string. create copies both values onto a new instance, and invoke runs it once with
 * unit.
 */
package app.viewmodel;

public final class RemoveHubContinuation extends va.i implements Ea.c_2 {
    public final CommentsViewModel repository;

    public final String hubId;

    public RemoveHubContinuation(CommentsViewModel repository, String str, ta.c_2 continuation2) {
        super(1, continuation2);
        this.repository = repository;
        hubId = str;
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        return new RemoveHubContinuation(repository, hubId, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        RemoveHubContinuation continuation = (RemoveHubContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        // Called directly rather than handed off, so this lambda finishes only once
        // loadUserProfile has returned.
        repository.loadUserProfile(hubId);
        return pa.A_2.a;
    }
}
