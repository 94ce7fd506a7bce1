/*
 * Coroutine block that starts loading user data by launching a LoadUserDataCoroutine for the
 * MainViewModel, then returns Unit without waiting for it. invoke builds a copy through create for
 * the given continuation and runs the body at once.
 */
package app.ui.screens;

import suspending.SuspendBlock;

import functions.Function2;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

import continuations.Continuation2;

import base.Unit;

import app.coroutine.CoroutineSingletons;

import results.ResultHelpers;

import lifecycle.ViewModelScopes;

import app.viewmodel.MainViewModel;

import app.viewmodel.LoadUserDataCoroutine;

public final class RefreshCoroutine extends SuspendBlock implements Function2 {

    public final MainViewModel viewModel;

    public RefreshCoroutine(MainViewModel viewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object coroutineScope, Continuation2 continuation) {
        return new RefreshCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create((CoroutineScope) coroutineScope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is launched.
        ResultHelpers.throwOnFailure(result);
        MainViewModel vm = viewModel;
        vm.getClass();
        // The load runs in the scope returned by ViewModelScopes.scopeOf for this view model, not
        // in the caller's scope, so this block finishes as soon as the launch returns.
        CoroutineBuilders.launch(ViewModelScopes.scopeOf(vm), null, null, new LoadUserDataCoroutine(vm, null), 3);
        return Unit.INSTANCE;
    }
}
