/*
 * Adapts a one-argument callback so that, whatever value it is invoked with, it calls the wrapped
 * Function1 with a fixed index boxed as an Integer and returns Unit.
 */
package app.compose;

import functions.Function1;

import core.Unit;

// Ignores the boolean argument and passes the captured index on.
public final class BooleanCallback implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final int index;

    /**
     * The index is captured once here; kind only picks a branch in invoke, and both branches make
     * the same call.
     */
    public BooleanCallback(int index, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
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
