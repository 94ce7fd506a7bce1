package app.viewmodel;

import android.util.Log;
import history.HistoryFolderCache;

/**
 * Suspend lambda of arity two that resets the library history cache to empty while keeping the
 * current page.
 */
public final class ClearHistoryContinuation extends va.i implements Ea.e_2 {
    public final LibraryViewModel pageState;

    public ClearHistoryContinuation(LibraryViewModel libraryViewModel, ta.c_2 continuation2) {
        super(2, continuation2);
        this.pageState = libraryViewModel;
    }

    @Override
    public final ta.c_2 create(Object obj, ta.c_2 continuation2) {
        return new ClearHistoryContinuation(this.pageState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearHistoryContinuation continuation = (ClearHistoryContinuation) create((Qa.E_2) obj, (ta.c_2) obj2);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        try {
            Ta.n0_2 mutableStateFlow = this.pageState.historyFolderFlow;
            HistoryFolderCache historyFolderCache = (HistoryFolderCache) mutableStateFlow.getValue();
            // A null cache resets to page 0; in both cases the count is zero and both lists are
            // qa.u_2.b.
            HistoryFolderCache historyFolderCache2 = new HistoryFolderCache(historyFolderCache != null ? historyFolderCache.page : 0, 0, qa.u_2.b, qa.u_2.b);
            mutableStateFlow.getClass();
            // Compare-and-set with a null expected value; the replacement state is built from the
            // value read above.
            mutableStateFlow.k(null, historyFolderCache2);
        } catch (Exception e) {
            Log.e("LibraryPageViewModel", "clearUserHistoryError", e);
        }
        return pa.A_2.a;
    }
}
