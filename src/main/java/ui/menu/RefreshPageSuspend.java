package ui.menu;

import concurrency.CoroutineBuilders;
import concurrency.CoroutineScope;

import lifecycle.ViewModelScopes;

import app.coroutine.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.function.Function2;
import app.ui8.ResultHelpers;
import app.viewmodel.LibraryPageViewModel;
import app.viewmodel.LibraryViewModel;

import runtime.Unit;

import continuation.Continuation;

public final class RefreshPageSuspend extends SuspendLambda implements Function2 {
    public final int index;
    public final LibraryViewModel page;

    public RefreshPageSuspend(LibraryViewModel page, int index, Continuation completion) {
        super(2, completion);
        this.page = page;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshPageSuspend(page, index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given continuation and runs it once with
        // Unit. It returns Unit whatever invokeSuspend gave back.
        RefreshPageSuspend refreshPage = (RefreshPageSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit refreshPageSuspend = Unit.INSTANCE;
        refreshPage.invokeSuspend(refreshPageSuspend);
        return refreshPageSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelpers.throwIfFailed(obj);
        LibraryViewModel page = this.page;
        page.getClass();
        // page.getClass() above makes a null page throw before anything is launched. The refresh
        // for index runs in page's own scope, not in this lambda's scope, and the launched job is
        // not kept or awaited.
        CoroutineBuilders.launch(ViewModelScopes.scopeOf(page), null, null,
                new LibraryPageViewModel(page, index, null), 3);
        return Unit.INSTANCE;
    }
}
