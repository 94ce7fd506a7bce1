/*
 * No-argument callback that sets stateHolder to true and then launches one coroutine on the
 * captured scope, chosen by actionKind. Kind 0 starts an AcceptInviteContinuation, kind 1 a
 * LoadPageWithFlagContinuation, and any other value a RetryLoadContinuation. Each continuation
 * gets the repository, the UserStore and the same stateHolder, so the launched work shares the
 * flag this callback has just raised. invoke returns as soon as the launch call returns.
 */
package app.pagelist;

import Qa.CoroutineScope;
import Qa.G_2;
import Qa.S;

import Z.MutableState;

import app.storage.UserStore;

import pa.Unit;

import app.viewmodel.DownloadViewModel;

import Ea.Function0;

public final class InviteActionCallback implements Function0 {

    /**
     * Fixed at construction; every value other than 0 and 1 selects the retry branch.
     */
    public final int actionKind;
    public final CoroutineScope scope;
    public final MutableState stateHolder;
    public final DownloadViewModel repository;
    public final UserStore errorHandler;

    public InviteActionCallback(
            CoroutineScope scope,
            MutableState stateHolder,
            DownloadViewModel repository,
            UserStore errorHandler,
            int actionKind
    ) {

        this.actionKind = actionKind;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.repository = repository;
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.actionKind) {
            case 0: {
                // Set synchronously before the launch call, so the state is already true by the
                // time invoke returns.
                this.stateHolder.setValue(true);
                Xa.e_2 dispatcher = S.a;

                // All three branches pass Xa.d_2.c and 2 as the extra launch arguments, where the
                // other launchers in this package pass null and 3.
                G_2.B(
                        this.scope,
                        Xa.d_2.c,
                        null,
                        new AcceptInviteContinuation(
                                this.repository,
                                this.errorHandler,
                                this.stateHolder,
                                null
                        ),
                        2
                );
                return Unit.INSTANCE;
            }

            case 1: {
                this.stateHolder.setValue(true);
                Xa.e_2 dispatcher = S.a;

                G_2.B(
                        this.scope,
                        Xa.d_2.c,
                        null,
                        new LoadPageWithFlagContinuation(
                                this.repository,
                                this.errorHandler,
                                this.stateHolder,
                                null
                        ),
                        2
                );
                return Unit.INSTANCE;
            }

            default: {
                this.stateHolder.setValue(true);
                Xa.e_2 dispatcher = S.a;

                G_2.B(
                        this.scope,
                        Xa.d_2.c,
                        null,
                        new RetryLoadContinuation(
                                this.repository,
                                this.errorHandler,
                                this.stateHolder,
                                null
                        ),
                        2
                );
                return Unit.INSTANCE;
            }
        }
    }
}
