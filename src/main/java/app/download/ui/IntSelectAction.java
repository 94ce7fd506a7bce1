/*
 * Wraps a fixed index and a c0_2, and each invocation passes that index to the c0_2's h.
 */
package app.download.ui;

import Z.c0_2;

import pa.A_2;

public final class IntSelectAction implements Ea.c_2 {
    public final c0_2 controller;
    public final int index;

    public IntSelectAction(int i, c0_2 retryCounter) {
        this.index = i;
        this.controller = retryCounter;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        // The incoming number is ignored: with index 2, an argument of 5 still calls h(2).
        this.controller.h(this.index);
        return A_2.a;
    }
}
