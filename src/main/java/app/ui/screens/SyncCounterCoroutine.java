/*
 * Suspend body run with an Integer index: when isDone is false and the index is at least what
 * qa.n_2.J returns for the page list, pageCount goes up by one. create builds a fresh instance
 * carrying the same shared states and stores the argument as index, and invoke chains create with
 * invokeSuspend.
 */
package app.ui.screens;

import java.util.List;

import app.state.SuccessState;

public final class SyncCounterCoroutine extends va.i implements Ea.e_2 {
    public Object index;
    public final SuccessState pages;
    public final Z.X_2 isDone;
    public final Z.X_2 pageCount;

    public SyncCounterCoroutine(SuccessState success, Z.X_2 mutableState, Z.X_2 mutableState2, ta.c_2 continuation2) {
        super(2, continuation2);
        this.pages = success;
        this.isDone = mutableState;
        this.pageCount = mutableState2;
    }

    @Override
    public final ta.c_2 create(Object obj, ta.c_2 continuation2) {
        SyncCounterCoroutine syncCounterCoroutine = new SyncCounterCoroutine(this.pages, this.isDone, this.pageCount, continuation2);
        syncCounterCoroutine.index = obj;
        return syncCounterCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncCounterCoroutine) create((Integer) obj, (ta.c_2) obj2)).invokeSuspend(pa.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSuspended = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        Integer index = (Integer) this.index;
        // A null index leaves pageCount unchanged. Example: isDone false, index 9, J returning 9,
        // so pageCount 2 becomes 3.
        if (!((Boolean) this.isDone.getValue()).booleanValue() && index != null && index.intValue() >= qa.n_2.J((List) this.pages.items)) {
            Z.X_2 mutableState = this.pageCount;
            mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
        }
        return pa.A_2.a;
    }
}
