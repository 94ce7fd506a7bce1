/*
 * Coroutine block that calls refresh on the MainViewModel. invoke copies the block through create
 * for the supplied continuation and runs its body straight away with Unit. The body does not
 * suspend, so Unit is returned.
 */
package app.ui.screens;

import suspending.SuspendBlock;

import functions.Function2;

import coroutines.CoroutineScope;

import continuations.Continuation2;

import base.Unit;

import app.coroutine.CoroutineSingletons;

import results.ResultHelpers;

import app.viewmodel.MainViewModel;

public final class ClearSuspendAction extends SuspendBlock implements Function2 {

    public final MainViewModel viewModel;

    public ClearSuspendAction(MainViewModel viewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object coroutineScope, Continuation2 continuation) {
        return new ClearSuspendAction(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ClearSuspendAction action = (ClearSuspendAction) create((CoroutineScope) coroutineScope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so refresh is skipped in that case.
        ResultHelpers.throwOnFailure(result);
        viewModel.refresh();
        return Unit.INSTANCE;
    }
}
