/*
 * Android cancellation listener whose behavior is chosen by kind. Kind 0 treats target as a w0_2
 * session and, when it is present, passes TextRange.b to e and then f of its d state. Any other
 * kind calls cancel(null) on target as an F0_2. A target of the wrong type throws
 * ClassCastException only when onCancel runs.
 */
package app.focus;

import Q.w0_2;

import M.d0_2;

import Qa.F0_2;

import V0.TextRange;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                w0_2 textFieldSession = (w0_2) this.target;
                if (textFieldSession != null) {
                    d0_2 textFieldState = textFieldSession.d;
                    if (textFieldState != null) {
                        textFieldState.e(TextRange.b);
                    }
                    // d is read again rather than reused, so the second call acts on whatever d
                    // holds after e returns.
                    d0_2 textFieldState2 = textFieldSession.d;
                    if (textFieldState2 != null) {
                        textFieldState2.f(TextRange.b);
                    }
                }
                return;
            default:
                ((F0_2) this.target).cancel(null);
                return;
        }
    }
}
