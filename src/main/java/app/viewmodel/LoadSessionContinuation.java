/*
 * Continuation for AnimeDetailsViewModel.fetchAnimeDetails: on resume it keeps the value in
 * result, flags label and calls fetchAnimeDetails again with only itself.
 */
package app.viewmodel;

import android.content.Context;

public final class LoadSessionContinuation extends va.c_2 {

    /**
     * The fixed receiver used on resume; the mutable owner field below is a separate field and
     * starts as null.
     */
    public final AnimeDetailsViewModel owner2;

    public long timestamp;

    public AnimeDetailsViewModel owner;
    public Context context;
    public o2.t_2 session;
    public Object result;
    public int label;

    public LoadSessionContinuation(AnimeDetailsViewModel animeDetailsViewModel, va.c_2 baseContinuationImpl) {
        super(baseContinuationImpl);
        this.owner2 = animeDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner2.fetchAnimeDetails( this);
    }
}
