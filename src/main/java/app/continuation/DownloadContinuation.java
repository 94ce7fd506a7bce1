/*
 * Carries a suspended download's locals across resumptions: client, repository, attempt count and
 * the startTime/deadline pair. Each invokeSuspend saves the result, sets the sign bit of labelBits
 * and calls FlowAdapter.download again with itself.
 */
package app.continuation;

import adapter.FlowAdapter;

import coroutineimpl.BaseContinuation;

import coroutines.Continuation2;

import network.Client;

import repository.Repository;

public final class DownloadContinuation extends BaseContinuation {
    public Client client;
    public Repository repository;
    public Object result;
    public int labelBits;
    public int attempt;

    public long startTime;
    public long deadline;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return FlowAdapter.download(null, this);
    }

    public DownloadContinuation(Continuation2 completion) {
        super(completion);
    }
}
