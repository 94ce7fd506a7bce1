/*
 * Continuation built with both a completion and a Job. Resuming it rethrows a failed result;
 * otherwise it returns the resumed value unchanged.
 */
package app.coroutine;

import coroutines.Continuation2;

import coroutines.Job;

import continuations.ContinuationBase;

import results.ResultHelpers;

public final class ChainedContinuation extends ContinuationBase {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwOnFailure(result);
        return result;
    }

    public ChainedContinuation(Continuation2 completion, Job job) {
        super(completion, job);
    }
}
