/*
 * Writes one dialog flag on a PageModel when invoked, chosen by the kind fixed at construction.
 * Kinds 0 and 1 set the primary and secondary flags to false. Kind 2 sets the primary flag to true
 * and collapses the page. Any other kind sets the secondary flag to true. Every write goes through
 * k with a null first argument, and every arm returns A_2.a.
 */
package app.player.controls;

import Ta.n0_2;

import pa.A_2;

import app.viewmodel.PageModel;

public final class ResetFlagsAction implements Ea.a_2 {
    public final int kind;
    public final PageModel playerState;

    public ResetFlagsAction(
        PageModel stateObj,
        int codeNumber
    ) {
        kind = codeNumber;
        playerState = stateObj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Boolean boolTestA = Boolean.FALSE;
                n0_2 flowStateStack = playerState.primaryDialogShown;
                flowStateStack.k(null, boolTestA);
                return A_2.a;
            }
            case 1: {
                Boolean boolTestB = Boolean.FALSE;
                n0_2 flowStateStack = playerState.secondaryDialogShown;
                flowStateStack.k(null, boolTestB);
                return A_2.a;
            }
            case 2: {
                Boolean boolTestC = Boolean.TRUE;
                n0_2 flowSignalA = playerState.primaryDialogShown;
                flowSignalA.k(null, boolTestC);
                // Only the arm that opens the primary dialog also sets expanded to false.
                playerState.setExpanded(false);
                return A_2.a;
            }
            // Any kind other than 0, 1 or 2, for example 3, lands here.
            default: {
                Boolean boolTestE = Boolean.TRUE;
                n0_2 flowSignalB = playerState.secondaryDialogShown;
                flowSignalB.k(null, boolTestE);
                return A_2.a;
            }
        }
    }
}
