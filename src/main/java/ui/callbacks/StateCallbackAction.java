/*
 * Passes the current String value of an X_2 to a callback when invoked. All three arms of the kind
 * switch do the same, so kind never changes behaviour. A non-String value throws
 * ClassCastException, while a null passes through to the callback.
 */
package ui.callbacks;

import Z.X_2;

import pa.A_2;

public final class StateCallbackAction implements Ea.a_2 {
    public final int kind;
    public final Ea.c_2 callback;
    public final X_2 state;

    public StateCallbackAction(Ea.c_2 cfunc, X_2 mstate, int prmInt) {
        this.kind = prmInt;
        this.callback = cfunc;
        this.state = mstate;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String str = (String) this.state.getValue();
                this.callback.invoke(str);
                return A_2.a;
            }
            case 1: {
                String val = (String) this.state.getValue();
                this.callback.invoke(val);
                return A_2.a;
            }
            default: {
                String inputData = (String) this.state.getValue();
                this.callback.invoke(inputData);
                return A_2.a;
            }
        }
    }
}
