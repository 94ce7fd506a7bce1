/*
 * Coroutine block that sets the activity's requested orientation and a system UI visibility value
 * on its decor view. invoke makes a copy through create with the given continuation and runs the
 * body at once with Unit. Nothing suspends.
 */
package app.ui.screens;

import android.app.Activity;

import suspending.SuspendBlock;

import functions.Function2;

import coroutines.CoroutineScope;

import continuations.Continuation2;

import base.Unit;

import app.coroutine.CoroutineSingletons;

import results.ResultHelpers;

public final class FullscreenOrientationSetter extends SuspendBlock implements Function2 {

    public final Activity activity;

    public FullscreenOrientationSetter(Activity activity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object coroutineScope, Continuation2 continuation) {
        return new FullscreenOrientationSetter(activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        FullscreenOrientationSetter setter = (FullscreenOrientationSetter) create((CoroutineScope) coroutineScope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before either window setting is touched.
        ResultHelpers.throwOnFailure(result);
        activity.setRequestedOrientation(-1);
        // The decor view is fetched from the activity's current window on each run.
        activity.getWindow().getDecorView().setSystemUiVisibility(256);
        return Unit.INSTANCE;
    }
}
