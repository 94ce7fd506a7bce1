/*
 * Node that links a text field to a PlatformTextInput. E0 registers the node as the platform's
 * active node, F0 asks the platform to unregister it, and J stores the latest j0_2 coordinates in
 * a state that starts as null.
 */
package app.focus;

import K0.j0_2;
import K0.l_2;
import K0.m_2;
import K0.q_2;

import M.d0_2;

import Q.w0_2;

import Z.f0_2;

import l0.r_2;

public final class TextInputModifierNode extends r_2 implements l_2, q_2, m_2 {
    public PlatformTextInput platformState;
    public d0_2 layoutState;
    public w0_2 textState;
    public final f0_2 valueState;

    public TextInputModifierNode(PlatformTextInput platformTextInput, d0_2 textFieldState, w0_2 textFieldSession) {
        this.platformState = platformTextInput;
        this.layoutState = textFieldState;
        this.textState = textFieldSession;
        this.valueState = Z.b_2.t(null);
    }

    @Override
    public final void E0() {
        PlatformTextInput platformTextInput = this.platformState;
        // An active node that is already set is reported through D.a_2.c, and the assignment below
        // still replaces it.
        if (platformTextInput.activeNode != null) {
            D.a_2.c("Expected textInputModifierNode to be null");
        }
        platformTextInput.activeNode = this;
    }

    @Override
    public final void F0() {
        this.platformState.unregister(this);
    }

    @Override
    public final void J(j0_2 coordinates) {
        this.valueState.setValue(coordinates);
    }
}
