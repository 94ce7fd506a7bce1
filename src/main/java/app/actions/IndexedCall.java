/*
 * Wraps either an insets value or an action with an int. On invoke it forwards them, with the
 * first invoke argument, to InsetsSpacer for kind 0 or PagerContent for kind 1; the first
 * constructor sets kind 1 and the second kind 0.
 */
package app.actions;

import Z.o_2;

import l0.s_2;

import pa.A_2;

import components.CommonComponents;

import pager.PagerContentKt;

import Ea.a_2;
import Ea.e_2;

public final class IndexedCall implements e_2 {
    public final int kind;
    public final Object action;
    public final int index;

    public IndexedCall(int index, a_2 action) {
        this.kind = 1;
        this.action = action;
        this.index = index;
    }

    public IndexedCall(s_2 insets, int index, int ignored) {
        this.kind = 0;
        this.action = insets;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int flags = Z.b_2.B(49);
                s_2 insets = (s_2) this.action;
                CommonComponents.InsetsSpacer(this.index, flags, composer, insets);
                return A_2.a;
            default:
                // The stored index is ORed with 1 before Z.b_2.B, so 6 becomes 7 and 7 stays 7;
                // kind 0 instead passes the index unchanged as InsetsSpacer's first argument.
                int flags2 = Z.b_2.B(this.index | 1);
                PagerContentKt.PagerContent((a_2) this.action, composer, flags2);
                return A_2.a;
        }
    }
}
