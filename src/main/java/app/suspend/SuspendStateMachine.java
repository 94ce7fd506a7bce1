/*
 * Continuation that records the value it is resumed with and passes itself back to
 * SuspendOwner.execute, which can then read result and label.
 */
package app.suspend;

import app.coroutines.ContinuationImpl;

import continuation.Continuation;

public final class SuspendStateMachine extends ContinuationImpl {

    public final SuspendOwner owner;
    public SuspendOwner callback;
    public Object result;
    public int label;

    public SuspendStateMachine(SuspendOwner suspendOwner, Continuation completion) {
        super(completion);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering execute, so a label of 2 becomes
        // 0x80000002.
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return owner.execute(this);
    }
}
