/*
 * No-argument callback that launches one of two coroutines on the captured scope, chosen by
 * callbackKind, which is fixed at construction. Kind 0 starts a ResetPagesContinuation and any
 * other value starts a ReloadContinuation, both bound to the same repository. invoke returns Unit
 * right after the launch call and does not wait for the work.
 */
package app.pagelist;

import Qa.CoroutineScope;
import Qa.G_2;

import app.viewmodel.DownloadViewModel;

import pa.Unit;

import Ea.Function0;

public final class FriendsRequestCallback implements Function0 {
    public final CoroutineScope scope;
    public final DownloadViewModel repository;
    public final int callbackKind;

    public FriendsRequestCallback(
            CoroutineScope scope,
            DownloadViewModel repository,
            int callbackKind
    ) {
        this.callbackKind = callbackKind;
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special-cased, so kind 1 and kind 7 both take the reload branch.
        switch (this.callbackKind) {
            case 0: {
                G_2.B(
                        this.scope,
                        null,
                        null,
                        new ResetPagesContinuation(this.repository, null),
                        3
                );
                return Unit.INSTANCE;
            }

            default: {
                G_2.B(
                        this.scope,
                        null,
                        null,
                        new ReloadContinuation(this.repository, null),
                        3
                );
                return Unit.INSTANCE;
            }
        }
    }
}
