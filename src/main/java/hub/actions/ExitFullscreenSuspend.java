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

public final class ExitFullscreenSuspend extends SuspendLambda implements Function2 {
    public final Activity activity;

    public ExitFullscreenSuspend(Activity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExitFullscreenSuspend(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy is bound to each continuation and run once with Unit, and Unit is always
        // returned.
        ExitFullscreenSuspend exitFullscreen = (ExitFullscreenSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit exitFullscreenSuspend = Unit.INSTANCE;
        exitFullscreen.invokeSuspend(exitFullscreenSuspend);
        return exitFullscreenSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelpers.throwIfFailed(obj);
        // Undoes the bar, immersive and keep-screen-on setup of EnterFullscreenSuspend; the requested
        // orientation is left untouched.
        Activity activity = this.activity;
        // getActionBar() returns null when the activity has no action bar, so show() is guarded.
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        // show navigation and status bars again
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        // Colour 0 is fully transparent ARGB for both system bars.
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().setNavigationBarColor(0);
        // stop keeping the screen on
        activity.getWindow().clearFlags(128);
        return Unit.INSTANCE;
    }
}
