/*
 * Click action that sets the loading state to true and launches a coroutine on
 * IoScheduler.INSTANCE in the given scope, passing the episodes view model and that state. Kind 0
 * launches LoadingResetCoroutine, and any other kind launches LoadingIndicatorSuspend.
 */
package app.ui.screens;

import app.viewmodel.EpisodesViewModel;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;
import coroutines.DispatcherRegistry;

import runtime.MutableState;

import functions.Action0;

import base.Unit;

import scheduling.IoScheduler;
import scheduling.WorkerScheduler;

public final class StartFlowAction implements Action0 {

    public final CoroutineScope scope;

    public final MutableState visibleState;

    /**
     * Episodes view model handed to whichever coroutine is launched.
     */
    public final EpisodesViewModel flow;

    public final int kind;

    public StartFlowAction(CoroutineScope scope, MutableState visibleState, EpisodesViewModel flow, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.visibleState = visibleState;
        this.flow = flow;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutineScope vm = this.scope;
        EpisodesViewModel open = this.flow;
        MutableState isLoading = this.visibleState;
        switch (kind) {
            case 0:
                // The state is set on the calling thread before the launch, so it reads true at
                // once while the launched work runs on the IO scheduler.
                isLoading.setValue(Boolean.TRUE);
                WorkerScheduler defaultScheduler = DispatcherRegistry.defaultScheduler;
                CoroutineBuilders.launch(vm, IoScheduler.INSTANCE, null, new LoadingResetCoroutine(open, isLoading, null), 2);
                return unit;
            default:
                isLoading.setValue(Boolean.TRUE);
                WorkerScheduler defaultScheduler2 = DispatcherRegistry.defaultScheduler;
                CoroutineBuilders.launch(vm, IoScheduler.INSTANCE, null, new LoadingIndicatorSuspend(open, isLoading, null), 2);
                return unit;
        }
    }
}
