/*
 * A two-argument suspend body bound to a UserReportsViewModel that starts a remote config fetch
 * and attaches a CompletionListener for that view model; invoke copies the action for the
 * continuation and runs it at once.
 */
package app.viewmodel;

import app.coroutines.ContinuationImpl;

import app.function.SuspendFunction2;

import app.ui8.ResultHelpers;

import app.tasks.CompletionListener;

import app.lang.Unit;

import app.async.CoroutineScope;

import app.continuation.Continuation2;

public final class ListenCompletionAction extends ContinuationImpl implements SuspendFunction2 {
    public final UserReportsViewModel session;

    public ListenCompletionAction(UserReportsViewModel userReportsViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.session = userReportsViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new ListenCompletionAction(this.session, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ListenCompletionAction listenCompletionAction = (ListenCompletionAction) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        listenCompletionAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        // Unit is returned right after the listener is attached, and this body does not wait on
        // the fetch itself.
        this.session.remoteConfig.fetch().addOnCompleteListener(new CompletionListener(this.session, 17));
        return Unit.INSTANCE;
    }
}
