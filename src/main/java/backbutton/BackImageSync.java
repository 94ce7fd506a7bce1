/*
 * Suspendable step that reads the packed value in sizeState once, wraps it in a new r0.a_2 and
 * prints it to standard output. create builds a fresh instance sharing the same state. invoke
 * casts its first argument to CoroutineScope but otherwise ignores it.
 */
package backbutton;

import Qa.CoroutineScope;

import Z.MutableState;

import pa.Unit;

import ta.Continuation;

import app.coroutine.CoroutineSingletons;

import va.SuspendLambda;

import Ea.Function2;

public final class BackImageSync extends SuspendLambda implements Function2 {
    public final MutableState sizeState;

    public BackImageSync(
            MutableState sizeState,
            Continuation completion
    ) {

        super(2, completion);
        this.sizeState = sizeState;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new BackImageSync(sizeState, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((BackImageSync) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        // Read once per run, so later changes to sizeState show up only when the step runs again.
        long sizeValue = ((r0.a_2) sizeState.getValue()).a;
        r0.a_2 sizePacked = new r0.a_2(sizeValue);
        System.out.println(sizePacked);
        return Unit.INSTANCE;
    }
}
