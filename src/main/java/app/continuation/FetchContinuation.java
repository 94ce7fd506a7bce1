/*
 * Keeps the options and source of a suspended fetch. Each resumption stores the result, sets the
 * high bit of labelBits, and re-enters ApiRequests.fetch with nulls and this continuation.
 */
package app.continuation;

import api.ApiClient;

import coroutineimpl.BaseContinuation;

import coroutines.Continuation2;

import functions.SuspendFunction2;

public final class FetchContinuation extends BaseContinuation {
    public ApiClient options;
    public SuspendFunction2 source;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return ApiRequests.fetch(null, null, null, this);
    }

    public FetchContinuation(Continuation2 completion) {
        super(completion);
    }
}
