/*
 * A one-argument suspend body bound to a PlayerViewModel and an id that launches
 * FetchAnimeEpisodesJob for that id in the scope obtained for the view model; create copies both
 * values and invoke runs the copy at once.
 */
package app.viewmodel;

import app.async.CoroutineBuilders;

import app.lifecycle.ViewModelScopes;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

public final class LoadPlayerStateAction extends ContinuationImpl implements Function1 {
    public final PlayerViewModel viewModel;
    public final long id;

    public LoadPlayerStateAction(PlayerViewModel playerViewModel, long id, Continuation2 continuation) {
        super(1, continuation);
        this.viewModel = playerViewModel;
        this.id = id;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new LoadPlayerStateAction(this.viewModel, this.id, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        LoadPlayerStateAction loadPlayerStateAction = (LoadPlayerStateAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        loadPlayerStateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        PlayerViewModel playerViewModel = this.viewModel;
        // getClass makes a null view model fail here with NullPointerException before any job is
        // launched.
        playerViewModel.getClass();
        // Nothing here awaits the job; the id given to FetchAnimeEpisodesJob is the one captured
        // at construction and carried over by create.
        CoroutineBuilders.launch(ViewModelScopes.scopeOf(playerViewModel), null, null, new FetchAnimeEpisodesJob(playerViewModel, this.id, null), 3);
        return Unit.INSTANCE;
    }
}
