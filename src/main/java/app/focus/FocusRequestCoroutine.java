/*
 * Suspend block that launches a job in the given scope and tries to record it as the requester's
 * pending job. create makes a copy and stores the scope in value. invoke builds that copy and runs
 * invokeSuspend at once. The Boolean result is TRUE only when this launch claimed the empty
 * pendingJob slot.
 */
package app.focus;

import Qa.CoroutineScope;
import Qa.F0_2;
import Qa.G_2;
import Qa.m0_2;

import Ea.Function2;

import ta.Continuation;

import app.coroutine.CoroutineSingletons;

import java.util.concurrent.atomic.AtomicReference;

import pa.Unit;

public final class FocusRequestCoroutine extends va.i implements Function2 {
    public Object value;
    public final FocusRequester requester;

    public FocusRequestCoroutine(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.requester = focusRequester;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FocusRequestCoroutine copy = new FocusRequestCoroutine(requester, continuation);
        copy.value = obj;
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean set;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        CoroutineScope scope = (CoroutineScope) this.value;
        FocusRequester requester = this.requester;
        // Removes any previous pending job and hands it to the new EpisodeItemContent, which
        // leaves the slot empty for the compare-and-set below.
        m0_2 andSet = (m0_2) requester.pendingJob.getAndSet(null);
        AtomicReference pendingJob = requester.pendingJob;
        F0_2 task = G_2.B(scope, null, null, new EpisodeItemContent(andSet, requester, null), 3);
        // The loop retries only while the slot is still empty after a failed compare-and-set. If
        // another job got in first, the method returns FALSE and that other job stays in the slot.
        while (true) {
            AtomicReference reference = pendingJob;
            if (reference.compareAndSet(null, task)) {
                set = true;
                break;
            }
            if (reference.get() != null) {
                set = false;
                break;
            }
        }
        return Boolean.valueOf(set);
    }
}
