/*
 * A one-argument suspend body bound to a FriendsViewModel and a list that hands the list to
 * updateFavorites; invoke copies the action for the continuation and runs it at once.
 */
package app.viewmodel;

import java.util.ArrayList;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

public final class SaveItemsAction extends ContinuationImpl implements Function1 {
    public final FriendsViewModel repository;
    public final ArrayList items;

    public SaveItemsAction(FriendsViewModel friendsViewModel, ArrayList arrayList, Continuation2 continuation) {
        super(1, continuation);
        this.repository = friendsViewModel;
        this.items = arrayList;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // The copy receives the same ArrayList object, not a new list, so any changes made to that
        // list before the body runs are what updateFavorites sees.
        return new SaveItemsAction(this.repository, this.items, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        SaveItemsAction saveItemsAction = (SaveItemsAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        saveItemsAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        this.repository.updateFavorites(this.items);
        return Unit.INSTANCE;
    }
}
