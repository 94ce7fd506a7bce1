/*
 * Minimal continuation for FlowAdapter.retry. It keeps only the resumed result and labelBits,
 * setting that field's sign bit before calling retry again with itself.
 */
package app.continuation;

import adapter.FlowAdapter;

import coroutineimpl.BaseContinuation;

import coroutines.Continuation2;

public final class RetryContinuation extends BaseContinuation {
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return FlowAdapter.retry(null, this);
    }

    public RetryContinuation(Continuation2 completion) {
        super(completion);
    }
}
