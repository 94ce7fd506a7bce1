/*
 * Keeps state for a suspended PlaybackItem.load call. invokeSuspend stores the resumed result,
 * sets the sign bit of stateBits, and calls load on owner again, passing itself.
 */
package http;

import continuations.ContinuationImpl;

public final class FirstStepState extends ContinuationImpl {
    public PlaybackItem caller;
    public Object result;
    public int stateBits;
    public final PlaybackItem owner;

    public FirstStepState(PlaybackItem owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
