/*
 * Suspendable step that, when run, launches an InviteLoadContinuation on the captured scope and
 * returns without awaiting it. It captures two repositories and three shared states and passes
 * them unchanged to the launched continuation. create rebuilds an instance with the same captures
 * and the new continuation.
 */
package app.pagelist;

import Qa.CoroutineScope;
import Qa.G_2;

import Z.MutableState;

import app.storage.UserStore;

import pa.Unit;

import app.viewmodel.DownloadViewModel;

import ta.Continuation;

import app.coroutine.CoroutineSingletons;

import va.SuspendLambda;

import Ea.Function2;

public final class InviteLoader extends SuspendLambda implements Function2 {

    public final CoroutineScope scope;
    public final DownloadViewModel inviteRepository;
    public final UserStore friendsRepository;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState countState;

    public InviteLoader(
            CoroutineScope scope,
            DownloadViewModel inviteRepository,
            UserStore friendsRepository,
            MutableState loadingState,
            MutableState errorState,
            MutableState countState,
            Continuation continuation
    ) {

        super(2, continuation);
        this.scope = scope;
        this.inviteRepository = inviteRepository;
        this.friendsRepository = friendsRepository;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.countState = countState;
    }

    @Override
    public final Continuation create(
            Object value,
            Continuation continuation
    ) {
        // The value argument is dropped; only the continuation differs between instances.
        return new InviteLoader(scope, inviteRepository, friendsRepository, loadingState, errorState, countState, continuation);
    }

    @Override
    public final Object invoke(
            Object value,
            Object completion
    ) {
        // The first argument must be a CoroutineScope or this cast throws. The launch below uses
        // the captured scope field, not this argument.
        return ((InviteLoader) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            Object result
    ) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0.c_2.D(result);
        InviteLoadContinuation loadContinuation = new InviteLoadContinuation(
                inviteRepository,
                friendsRepository,
                loadingState,
                errorState,
                countState,
                null
        );
        // Launches with null for the two middle arguments and 3 as the last, the same pattern
        // FriendsRequestCallback uses.
        G_2.B(scope, null, null, loadContinuation, 3);
        return Unit.INSTANCE;
    }
}
