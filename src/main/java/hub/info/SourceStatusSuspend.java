/*
 * Suspend block that writes a fixed Russian-language label into the PlayerViewModel through
 * setPlayer and returns Unit without suspending. invoke creates a fresh copy bound to the same
 * view model via create, runs its body at once with Unit as input, and returns Unit whatever the
 * body returned.
 */
package hub.info;

import app.coroutine.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.function.Function2;
import app.ui8.ResultHelpers;
import app.viewmodel.PlayerViewModel;

import runtime.Unit;

import concurrency.CoroutineScope;

import continuation.Continuation;

public final class SourceStatusSuspend extends SuspendLambda implements Function2 {
    public final PlayerViewModel status;

    public SourceStatusSuspend(PlayerViewModel status, Continuation completion) {
        super(2, completion);
        this.status = status;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SourceStatusSuspend(status, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless the arguments are a CoroutineScope and a
        // Continuation.
        SourceStatusSuspend sourceStatus = (SourceStatusSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit sourceStatusSuspend = Unit.INSTANCE;
        sourceStatus.invokeSuspend(sourceStatusSuspend);
        return sourceStatusSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelpers.throwIfFailed(obj);
        status.setPlayer("Плеер источника");
        return Unit.INSTANCE;
    }
}
