/*
 * Continuation built over a completion alone, with no Job. Resuming it rethrows a failed result;
 * otherwise it returns the resumed value unchanged.
 */
package app.coroutine;

import coroutines.Continuation2;

import continuations.BaseContinuation;

import results.ResultHelpers;

public final class StartContinuation extends BaseContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwOnFailure(result);
        return result;
    }

    public StartContinuation(Continuation2 completion) {
        super(completion);
    }
}
