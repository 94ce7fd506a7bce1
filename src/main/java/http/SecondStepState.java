/*
 * Keeps state, including name, for a suspended PlaybackItem.loadNamed call. invokeSuspend stores
 * the result, sets the sign bit of stateBits, and re-enters loadNamed on owner with a null first
 * argument.
 */
package http;

import continuations.ContinuationImpl;

public final class SecondStepState extends ContinuationImpl {
    public PlaybackItem caller;
    public String name;
    public Object result;
    public int stateBits;
    public final PlaybackItem owner;

    public SecondStepState(PlaybackItem owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadNamed(null, this);
    }
}
