/*
 * Pointer input handler that runs tap detection only while the enabled state holds false.
 * Detection gets two ContentLambda callbacks: one built from the pointer scope and the page model,
 * and one built from the page model and the drag state.
 */
package app.gesture;

import app.lambdas.PointerDispatch;

import app.player.ContentLambda;

import pointer.PointerScope;

import runtime.MutableState;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import base.Unit;

import app.viewmodel.PageModel;

import app.coroutine.CoroutineSingletons;

import continuations.Continuation2;

public final class ConditionalPointerHandler implements PointerInputEventHandler {

    public final MutableState enabledState;

    public final PageModel scope;

    public final MutableState dragState;

    public ConditionalPointerHandler(MutableState enabledState, PageModel scope, MutableState dragState) {
        this.enabledState = enabledState;
        this.scope = scope;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation2 continuation) {
        // The && short-circuits, so a true enabledState starts no detection. Otherwise detectTaps
        // runs, and only a COROUTINE_SUSPENDED result is handed back so the caller can resume
        // later. Any other result ends in Unit.
        if (!((Boolean) enabledState.getValue()).booleanValue() && (Object) PointerDispatch.detectTaps(pointerScope, new ContentLambda(10, pointerScope, scope), null, new ContentLambda(11, scope, dragState), continuation, 6) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }
}
