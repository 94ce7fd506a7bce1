/*
 * Continuation for AnimeFoldersViewModel.deleteAllAnime: on resume, invokeSuspend records the
 * value in result, flags label and calls deleteAllAnime again with null and this object, returning
 * whatever that call returns.
 */
package app.viewmodel;

import android.content.Context;

public final class ContextContinuation extends va.c_2 {
    public Context context;
    public Object result;
    public int label;

    public final AnimeFoldersViewModel owner;

    public ContextContinuation(AnimeFoldersViewModel animeFoldersViewModel, va.c_2 baseContinuationImpl) {
        super(baseContinuationImpl);
        this.owner = animeFoldersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.deleteAllAnime(null,   this);
    }
}
