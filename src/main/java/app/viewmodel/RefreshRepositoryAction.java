/*
 * A one-argument suspend body bound to a FriendsViewModel whose only work is calling
 * loadShowcasePrice, the same call CloseRepositoryAction makes.
 */
package app.viewmodel;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

public final class RefreshRepositoryAction extends ContinuationImpl implements Function1 {
    public final FriendsViewModel repository;

    public RefreshRepositoryAction(FriendsViewModel friendsViewModel, Continuation2 continuation) {
        super(1, continuation);
        this.repository = friendsViewModel;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new RefreshRepositoryAction(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each invoke builds a new copy around the given continuation and runs its invokeSuspend
        // with Unit as the resumed value.
        RefreshRepositoryAction refreshRepositoryAction = (RefreshRepositoryAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        refreshRepositoryAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        // Reached only once the resumed result has passed ResultHelpers.throwIfFailed.
        this.repository.loadShowcasePrice();
        return Unit.INSTANCE;
    }
}
