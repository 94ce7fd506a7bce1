/*
 * Starts a coroutine on the captured scope when invoked. Kind 0 launches a ToggleItem body and any
 * other kind a DownloadItemContent body, each built from the captured view model, user store and
 * message host.
 */
package app.ui5;

import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineBuilders;

import app.material.MessageHost;

import app.storage.UserStore;

import app.viewmodel.EditPageViewModel;

import app.functions.Action0;

import app.common.Unit;

public final class SyncLauncher implements Action0 {
    public final int kind;
    public final CoroutineScope scope;
    public final EditPageViewModel source;
    public final UserStore target;
    public final MessageHost callback;

    public SyncLauncher(CoroutineScope taskScope, EditPageViewModel vm, UserStore savedState, MessageHost messageHost, int kind) {
        this.kind = kind;
        this.scope = taskScope;
        this.source = vm;
        this.target = savedState;
        this.callback = messageHost;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserStore savedState = this.target;
                MessageHost messageHost = this.callback;
                EditPageViewModel vm = this.source;
                // A new body is created on each call, so each invoke starts its own launch on
                // scope. The trailing null is passed as the body's last constructor argument.
                ToggleItem toggleItem = new ToggleItem(vm, savedState, messageHost, null);
                CoroutineBuilders.launch(this.scope, null, null, toggleItem, 3);
                // Returns Unit as soon as launch returns.
                return Unit.INSTANCE;
            default:
                UserStore savedState2 = this.target;
                MessageHost messageHost2 = this.callback;
                EditPageViewModel vm2 = this.source;
                DownloadItemContent downloadItemContent = new DownloadItemContent(vm2, savedState2, messageHost2, null);
                CoroutineBuilders.launch(this.scope, null, null, downloadItemContent, 3);
                return Unit.INSTANCE;
        }
    }
}
