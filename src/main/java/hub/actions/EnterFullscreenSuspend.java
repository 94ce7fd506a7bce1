/*
 * Suspend block that switches an Activity to immersive fullscreen: it hides the action bar when
 * one is present, sets immersive system UI flags, makes the status and navigation bars
 * transparent, keeps the screen on and requests landscape. The body never suspends and returns
 * Unit. invoke builds a fresh copy bound to the same activity through create and runs that copy's
 * body at once.
 */
package hub.actions;

import concurrency.CoroutineScope;

import android.app.ActionBar;
import android.app.Activity;

import app.coroutine.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.function.Function2;
import app.ui8.ResultHelpers;

import runtime.Unit;

import continuation.Continuation;

public final class EnterFullscreenSuspend extends SuspendLambda implements Function2 {
    public final Activity activity;

    public EnterFullscreenSuspend(Activity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnterFullscreenSuspend(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EnterFullscreenSuspend enterFullscreen = (EnterFullscreenSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit enterFullscreenSuspend = Unit.INSTANCE;
        enterFullscreen.invokeSuspend(enterFullscreenSuspend);
        return enterFullscreenSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelpers.throwIfFailed(obj);
        Activity activity = this.activity;
        // getActionBar() returns null for activities without an action bar, hence the guard.
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // hide navigation, fullscreen, immersive sticky
        activity.getWindow().getDecorView().setSystemUiVisibility(4102);
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().setNavigationBarColor(0);
        // keep the screen on
        activity.getWindow().addFlags(128);
        // landscape
        activity.setRequestedOrientation(0);
        return Unit.INSTANCE;
    }
}
