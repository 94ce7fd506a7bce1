/*
 * Reads one value from a stored C_2 on each invoke, with the kind choosing where to read. Kinds 0
 * to 7 all take the list at source.h().k, pass it to m_2.u0 and return that result's int field a
 * as an Integer, or null when the result is null. Kind 8 and the default call g() on source.d.d;
 * kinds 9 and 10 call it on source.d.c.
 */
package app.actions;

import G.C_2;
import G.u_2;

import Z.c0_2;

import java.util.List;

import qa.m_2;

import Ea.a_2;

public final class ValueSupplier implements a_2 {
    public final int kind;
    /**
     * Read anew on every invoke, so the result reflects what this C_2 holds at call time, not at
     * construction.
     */
    public final C_2 source;

    public ValueSupplier(C_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if k is not a List; callers must accept a
                // null return when u0 yields null.
                u_2 last = (u_2) m_2.u0((List) this.source.h().k);
                if (last != null) {
                    return Integer.valueOf(last.a);
                }
                return null;
            case 1:
                u_2 last2 = (u_2) m_2.u0((List) this.source.h().k);
                if (last2 != null) {
                    return Integer.valueOf(last2.a);
                }
                return null;
            case 2:
                u_2 last3 = (u_2) m_2.u0((List) this.source.h().k);
                if (last3 != null) {
                    return Integer.valueOf(last3.a);
                }
                return null;
            case 3:
                u_2 last4 = (u_2) m_2.u0((List) this.source.h().k);
                if (last4 != null) {
                    return Integer.valueOf(last4.a);
                }
                return null;
            case 4:
                u_2 last5 = (u_2) m_2.u0((List) this.source.h().k);
                if (last5 != null) {
                    return Integer.valueOf(last5.a);
                }
                return null;
            case 5:
                u_2 last6 = (u_2) m_2.u0((List) this.source.h().k);
                if (last6 != null) {
                    return Integer.valueOf(last6.a);
                }
                return null;
            case 6:
                u_2 last7 = (u_2) m_2.u0((List) this.source.h().k);
                if (last7 != null) {
                    return Integer.valueOf(last7.a);
                }
                return null;
            case 7:
                u_2 last8 = (u_2) m_2.u0((List) this.source.h().k);
                if (last8 != null) {
                    return Integer.valueOf(last8.a);
                }
                return null;
            case 8:
                return ((c0_2) this.source.d.d).g();
            case 9:
                return ((c0_2) this.source.d.c).g();
            case 10:
                return ((c0_2) this.source.d.c).g();
            // Covers kind 11 and above as well as negative kinds, all reading source.d.d as kind 8
            // does.
            default:
                return ((c0_2) this.source.d.d).g();
        }
    }
}
