/*
 * Returns target.g() when invoked. Both arms of the kind switch make the same call, so kind never
 * changes the result.
 */
package app.player.controls;

import Z.d0_2;

public final class StateGetterAction implements Ea.a_2 {
    public final int kind;
    public final d0_2 target;

    public StateGetterAction(
        d0_2 vmState,
        int v
    ) {
        kind = v;
        target = vmState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return target.g();
            }
            default: {
                return target.g();
            }
        }
    }
}
