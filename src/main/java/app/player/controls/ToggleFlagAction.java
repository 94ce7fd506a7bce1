/*
 * Flips a boolean when invoked, using the current value of an X_2. Kind 0 sets the page's expanded
 * state to the opposite of that value. Kind 1 writes the opposite into firstOptionEnabled, and any
 * other kind writes it into secondOptionEnabled. Each new value is computed from the X_2 snapshot,
 * not from the flow being written.
 */
package app.player.controls;

import Ta.n0_2;

import Z.X_2;

import pa.A_2;

import app.viewmodel.PageModel;

public final class ToggleFlagAction implements Ea.a_2 {
    public final int kind;
    public final PageModel playerState;
    public final X_2 flagState;

    public ToggleFlagAction(
        PageModel vmModel,
        X_2 toggleState,
        int type
    ) {
        kind = type;
        playerState = vmModel;
        flagState = toggleState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A null value throws on unboxing. true leads to setExpanded(false), and false
                // leads to setExpanded(true).
                boolean isExpanded = (Boolean) flagState.getValue();
                if (isExpanded) {
                    playerState.setExpanded(false);
                } else {
                    playerState.setExpanded(true);
                }
                return A_2.a;
            }
            case 1: {
                // If the state holds true, false is written. If it holds false, true is written.
                boolean flippedValue = !(Boolean) flagState.getValue();
                Boolean obj = flippedValue;
                PageModel state = playerState;
                
                n0_2 flowModel = state.firstOptionEnabled;
                flowModel.k(null, obj);
                return A_2.a;
            }
            default: {
                boolean flippedValue = !(Boolean) flagState.getValue();
                Boolean obj = flippedValue;
                PageModel state = playerState;
                
                n0_2 flowModel = state.secondOptionEnabled;
                flowModel.k(null, obj);
                return A_2.a;
            }
        }
    }
}
