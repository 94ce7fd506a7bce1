/*
 * Each invocation builds a new instance around the same view model and loadState and runs its body
 * at once. The body calls retry on the view model for every state that is not a SuccessState, so
 * retry runs for errors, empty states and anything else.
 */
package app.profile;

import Z.X_2;

import app.state.HandleUiState;
import app.state.SuccessState;

import app.viewmodel.FriendsViewModel;

/**
 * Coroutine body that asks the view model to retry unless the UI state is a success.
 */
public final class RetryIfNotLoading extends va.i implements Ea.e_2 {
    public final FriendsViewModel retryHandler;
    public final X_2 loadState;

    public RetryIfNotLoading(FriendsViewModel retryHandler, X_2 loadState, ta.c_2 continuation) {
        super(2, continuation);
        this.retryHandler = retryHandler;
        this.loadState = loadState;
    }

    @Override
    public final ta.c_2 create(Object value, ta.c_2 continuation) {
        // The value argument is ignored; only the continuation differs between copies.
        return new RetryIfNotLoading(retryHandler, loadState, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        RetryIfNotLoading created = (RetryIfNotLoading) create((Qa.E_2) receiver, (ta.c_2) completion);
        pa.A_2 unit = pa.A_2.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(result);
        // Null also fails the instanceof test and so triggers retry.
        if (!(((HandleUiState) loadState.getValue()) instanceof SuccessState)) {
            retryHandler.retry();
        }
        return pa.A_2.a;
    }
}
