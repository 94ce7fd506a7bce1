/*
 * Adapts a two-argument suspend-function call into one of three composable content calls, with
 * kind picking the target and the captured fields supplying its arguments. invoke takes the
 * Composer as its first argument, computes fresh flags through RememberHelper.updateFlags(1) and
 * returns Unit.INSTANCE in every branch. Kind 0 renders detailContent, kind 1 renders
 * resultContent, and any other kind renders updateContent, with the value field passed as the long
 * argument in each.
 */
package app.bridge;

import functions.SuspendFunction2;

import state.ExtraState;

import runtime.Composer;

import app.ui.screens.StateUpdater;

import results.ResultHelpers;

import layout.Modifier;

import app.ui.screens2.DetailScreenKt;

import core.Unit;

public final class BoundInvoker implements SuspendFunction2 {
    // Selects which composable this instance calls.
    public final int kind;
    public final long value;
    public final Object first;
    public final Object second;

    public BoundInvoker(Modifier modifier, Object obj, long j, int i, int i2) {
        this.kind = i2;
        this.first = modifier;
        this.second = obj;
        this.value = j;
    }

    /**
     * Always yields kind 1, so the two strings reach resultContent; the leading int argument is
     * not stored.
     */
    public BoundInvoker(int i, long j, String str, String str2) {
        this.kind = 1;
        this.value = j;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        long j = this.value;
        // The casts of first and second depend on kind, so an instance built with types that don't
        // match its kind fails with ClassCastException only when invoke runs.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = runtime.RememberHelper.updateFlags(1);
                DetailScreenKt.detailContent((Modifier) this.first, (ExtraState) this.second, j, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer resultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int resultFlags = runtime.RememberHelper.updateFlags(1);
                ResultHelpers.resultContent(j, (String) this.first, (String) this.second, resultComposer, resultFlags);
                return Unit.INSTANCE;
            default:
                Composer stateComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int stateFlags = runtime.RememberHelper.updateFlags(1);
                StateUpdater.updateContent((Modifier) this.first, (String) this.second, j, stateComposer, stateFlags);
                return Unit.INSTANCE;
        }
    }
}
