/*
 * Holds a suspended resource-using call across resumptions. On resume it saves the incoming
 * result, sets the sign bit of labelBits, and re-enters ResourceScopes.useResource with itself as
 * the continuation.
 */
package app.continuation;

import coroutineimpl.BaseContinuation;

import coroutines.Continuation2;

import java.io.Closeable;

import resources.ResourceScopes;

public final class CloseContinuation extends BaseContinuation {
    public Closeable resource;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return ResourceScopes.useResource(null, null, null, this);
    }

    public CloseContinuation(Continuation2 completion) {
        super(completion);
    }
}
