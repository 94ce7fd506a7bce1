/*
 * Pointer input handler that runs drag detection while the enabled state is false. Each drag step
 * goes through an OffsetUpdater built from the page model, the anchor size and the scale and
 * offset states, wrapped in a DragSuspendLambda.
 */
package app.gesture;

import app.lambdas.DragSuspendLambda;
import app.lambdas.GestureUtils;

import runtime.MutableState;

import pointer.PointerScope;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import base.Unit;

import app.viewmodel.PageModel;

import continuations.Continuation2;

import app.coroutine.CoroutineSingletons;

public final class GestureDragHandler implements PointerInputEventHandler {

    public final MutableState enabledState;

    public final PageModel scope;

    /**
     * Packed size handed to OffsetUpdater, which reads its width and height to bound the pan
     * offset.
     */
    public final long anchor;

    public final MutableState scaleState;

    public final MutableState offsetState;

    public GestureDragHandler(MutableState enabledState, PageModel scope, long anchor, MutableState scaleState, MutableState offsetState) {
        this.enabledState = enabledState;
        this.scope = scope;
        this.anchor = anchor;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation2 continuation) {
        // A true enabledState skips detection entirely and returns Unit at once.
        if (!((Boolean) enabledState.getValue()).booleanValue()) {
            Object result = GestureUtils.detectDrag(pointerScope, new DragSuspendLambda(new OffsetUpdater(scope, anchor, scaleState, offsetState), null), continuation);
            // COROUTINE_SUSPENDED must be returned unchanged so the coroutine can resume this
            // handler later. A completed detection collapses to Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
