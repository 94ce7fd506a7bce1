/*
 * Binds a fixed index to a one-argument callback so it can be fired as a no-argument action.
 * invoke boxes the index as an Integer, passes it to the callback, discards the callback's result
 * and returns Unit.
 */
package app.compose;

import functions.Action0;
import functions.Function1;

import core.Unit;

/**
 * Zero-argument counterpart of BooleanCallback, for call sites that expect an Action0 rather than
 * a Function1.
 */
public final class IndexedCallback implements Action0 {
    public final int kind;
    public final Function1 callback;
    public final int index;

    /**
     * Kind only selects a branch of the switch in invoke. Branches 0 to 3 and the default all run
     * the same call, so every kind value behaves identically.
     */
    public IndexedCallback(int index, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Function1 tmp = this.callback;
                    int n = this.index;
                    tmp.invoke(Integer.valueOf(n));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function1 tmp = this.callback;
                    int n = this.index;
                    tmp.invoke(Integer.valueOf(n));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function1 tmp = this.callback;
                    int n = this.index;
                    tmp.invoke(Integer.valueOf(n));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Function1 tmp = this.callback;
                    int n = this.index;
                    tmp.invoke(Integer.valueOf(n));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 tmp = this.callback;
                    int n = this.index;
                    tmp.invoke(Integer.valueOf(n));
                    return Unit.INSTANCE;
                }
        }
    }
}
