/*
 * Holds a channel, a job and a restart flag for a back-handler coroutine. Callers can look up
 * whether a pointer is pressed or cancel the handler on back. The type of the job field depends on
 * use, and each method casts it to what it needs.
 */
package app.work;

import pointer.PointerIds;
import pointer.PointerChange;

import functions.SuspendFunction2;

import coroutines.CoroutineScope;
import coroutines.Job;
import coroutines.CoroutineBuilders;

import backhandling.BackHandlerCoroutine;
import backhandling.BackCallback;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class TimedRequestHolder {
    public Object channel;
    public Object job;
    public boolean restartable;

    public TimedRequestHolder() {
    }

    /**
     * The channel is created before the coroutine is launched because the coroutine is handed this
     * holder.
     */
    public TimedRequestHolder(CoroutineScope coroutineScope, boolean active, SuspendFunction2 suspendFunction2, BackCallback launchedCallback) {
        this.restartable = active;
        this.channel = streams.ChannelFactory.create(-2, 4, channels.OverflowPolicy.SUSPEND);
        this.job = CoroutineBuilders.launch(coroutineScope, null, null, new BackHandlerCoroutine(launchedCallback, suspendFunction2, this, null), 3);
    }

    /**
     * Scans the batch's changes in order for the first one with a matching id. Returns that
     * change's pressed flag, or false when no change has the id.
     */
    public boolean hasEntryFor(long j) {
        Object next;
        ArrayList arrayList = (ArrayList) ((input.PointerBatch) this.job).changes;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                next = null;
                break;
            }
            next = arrayList.get(i);
            if (PointerIds.equalIds(((PointerChange) next).id, j)) {
                break;
            }
            i++;
        }
        PointerChange change = (PointerChange) next;
        if (change != null) {
            return change.pressed;
        }
        return false;
    }

    /**
     * Ends both sides of the handler. The channel is closed with an "onBack cancelled" cause, then
     * the job is cancelled.
     */
    public void cancelOnBack() {
        CancellationException cancellationException = new CancellationException("onBack cancelled");
        ((channels.ChannelImpl) this.channel).closeWith(true, cancellationException);
        ((Job) this.job).cancel(null);
    }
}
