/*
 * Coroutine block that, when run, hands a new ParamsJob built from the captured view model and
 * params to G_2.B together with the captured scope, then returns A_2.a at once. invoke first makes
 * a fresh copy via create and runs invokeSuspend on that copy, so each call works on its own
 * instance.
 */
package app.anime.detail2;

import Qa.E_2;
import Qa.G_2;

import pa.A_2;

import app.viewmodel.CommentsViewModel2;

public final class LaunchBlock extends va.i implements Ea.e_2 {
    public final E_2 scope;
    public final CommentsViewModel2 viewModel;
    public final PlayerParams params;

    public LaunchBlock(E_2 scope, CommentsViewModel2 viewModel, PlayerParams params, ta.c_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.viewModel = viewModel;
        this.params = params;
    }

    /**
     * The incoming value is ignored: the copy keeps the captured scope and only takes the new
     * continuation.
     */
    @Override
    public final ta.c_2 create(Object value, ta.c_2 continuation) {
        return new LaunchBlock(scope, viewModel, params, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((LaunchBlock) create((E_2) receiver, (ta.c_2) continuation)).invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ua.a_2 suspended = ua.a_2.COROUTINE_SUSPENDED;
        // The result passed in goes through g0.c_2.D before the job is handed off.
        g0.c_2.D(result);
        G_2.B(scope, null, null, new ParamsJob(viewModel, params, null), 3);
        return A_2.a;
    }
}
