/*
 * Semantics node for an editable text field. M publishes the current text, layout text, selection
 * and editing actions to a SemanticsPropertyReceiver, and the static emitTextChange pushes new
 * text into a d0_2 state. The actions are lambdas that hold this node, so they read its fields
 * when they run, not when M runs. M dereferences textValue, layoutState and scrollState, so these
 * must be set before it is called.
 */
package app.focus;

import A.ContentLambda;

import K0.n_2;
import K0.y0_2;

import M.F_2;
import M.d0_2;

import Q.w0_2;

import V0.TextRange;

import a1.B_2;
import a1.C_2;
import a1.CommitTextCommand;
import a1.EditCommand;
import a1.ImeAction;
import a1.TextFieldValue;
import a1.k_2;
import a1.p_2;

import java.util.List;

import pa.Unit;

import q0.o_2;

import S0.AccessibilityAction;
import S0.SemanticsActions;
import S0.SemanticsPropertyKey;
import S0.SemanticsProperties;
import S0.SemanticsPropertyReceiver;

import La.KProperty;

public final class TextFieldSemanticsNode extends n_2 implements y0_2 {
    public C_2 layoutState;
    public TextFieldValue textValue;
    public d0_2 selectionState;
    public boolean singleLine;
    public p_2 inputSession;
    public w0_2 focusState;
    public k_2 scrollState;
    public o_2 clipboardState;

    // Replaces the text, going through the active input session when there is one.
    public static final void emitTextChange(TextFieldSemanticsNode node, d0_2 state, String text, boolean notify) {
        node.getClass();
        // With notify false the call does nothing.
        if (notify) {
            B_2 imeSession = state.e;
            F_2 callback = state.v;
            Unit unit = null;
            if (imeSession != null) {
                // With a session, the two commands are applied in order to the current value. The
                // result is sent to the session first and then to callback.
                List commands = qa.n_2.K(new EditCommand[]{new a1.d_2(), new CommitTextCommand(text, 1)});
                TextFieldValue value = state.d.G(commands);
                imeSession.a(null, value);
                callback.invoke(value);
                unit = Unit.INSTANCE;
            }
            // unit stays null only when there was no session. The callback then gets a value whose
            // range is built from the text length twice; for example, "hello" gives R7.g_2.i(5,
            // 5).
            if (unit == null) {
                int len = text.length();
                callback.invoke(new TextFieldValue(text, R7.g_2.i(len, len), 4));
            }
        }
    }

    @Override
    public final void M(SemanticsPropertyReceiver receiver) {
        // Publishes the value's text, the layout text and the selection, which is packed in a
        // long, each under its own key.
        V0.g_2 text = textValue.a;
        KProperty[] properties = S0.r_2.a;
        SemanticsPropertyKey textKey = SemanticsProperties.C;
        KProperty property = properties[16];
        textKey.a(receiver, text);
        V0.g_2 layoutText = layoutState.a;
        SemanticsPropertyKey layoutKey = SemanticsProperties.D;
        property = properties[17];
        layoutKey.a(receiver, layoutText);
        long selection = textValue.b;
        SemanticsPropertyKey selectionKey = SemanticsProperties.E;
        property = properties[18];
        selectionKey.a(receiver, new TextRange(selection));
        SemanticsPropertyKey contentKey = SemanticsProperties.q;
        property = properties[8];
        contentKey.a(receiver, m0.j_2.a);
        SemanticsLambda semanticsLambda = new SemanticsLambda(this, 0);
        receiver.set(SemanticsActions.g, new AccessibilityAction(null, semanticsLambda));
        // Property i is set only for multi-line fields, while key L always receives the singleLine
        // flag.
        if (!this.singleLine) {
            receiver.set(SemanticsProperties.i, Unit.INSTANCE);
        }
        boolean singleLine = this.singleLine;
        SemanticsPropertyKey editableKey = SemanticsProperties.L;
        property = properties[24];
        editableKey.a(receiver, singleLine);
        S0.r_2.c(receiver, new SemanticsLambda(this, 1));
        // Actions j and n are added only for single-line fields, and the lambda for n also
        // captures the receiver.
        if (singleLine) {
            SemanticsLambda semanticsLambda2 = new SemanticsLambda(this, 2);
            receiver.set(SemanticsActions.j, new AccessibilityAction(null, semanticsLambda2));
            SemanticsLambda semanticsLambda3 = new SemanticsLambda(this, receiver);
            receiver.set(SemanticsActions.n, new AccessibilityAction(null, semanticsLambda3));
        }
        ContentLambda contentLambda = new ContentLambda(this, 8);
        receiver.set(SemanticsActions.i, new AccessibilityAction(null, contentLambda));
        // The IME action code comes from scrollState.e. It is published as property F, and action
        // o is set alongside it.
        int imeAction = this.scrollState.e;
        ActionLambda actionLambda = new ActionLambda(this, 3);
        receiver.set(SemanticsProperties.F, new ImeAction(imeAction));
        receiver.set(SemanticsActions.o, new AccessibilityAction(null, actionLambda));
        ActionLambda actionLambda2 = new ActionLambda(this, 4);
        receiver.set(SemanticsActions.b, new AccessibilityAction(null, actionLambda2));
        ActionLambda actionLambda3 = new ActionLambda(this, 5);
        receiver.set(SemanticsActions.c, new AccessibilityAction(null, actionLambda3));
        // Action p, and for single-line fields action q, are added only when
        // TextRange.b(selection) is false. Action r depends on singleLine alone.
        if (!TextRange.b(selection)) {
            ActionLambda actionLambda4 = new ActionLambda(this, 6);
            receiver.set(SemanticsActions.p, new AccessibilityAction(null, actionLambda4));
            if (this.singleLine) {
                receiver.set(SemanticsActions.q, new AccessibilityAction(null, new ActionLambda(this, 1)));
            }
        }
        if (this.singleLine) {
            receiver.set(SemanticsActions.r, new AccessibilityAction(null, new ActionLambda(this, 2)));
        }
    }

    @Override
    public final boolean z0() {
        return true;
    }
}
