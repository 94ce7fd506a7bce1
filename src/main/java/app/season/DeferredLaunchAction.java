/*
 * Keeps the arguments for a later x5.e_2.l call and replays them when invoked with an o_2 and an
 * Integer; the Integer is only type-checked.
 */
package app.season;

import Z.o_2;

import java.util.ArrayList;

import pa.A_2;

import app.viewmodel.AuthViewModel;

public final class DeferredLaunchAction implements Ea.e_2 {
    public final ArrayList items;
    public final AuthViewModel scope;
    public final long delay;
    public final int flags;

    public DeferredLaunchAction(ArrayList arrayList, AuthViewModel authViewModel, long j, int i) {
        this.items = arrayList;
        this.scope = authViewModel;
        this.delay = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before Z.b_2.B, so flags 4 becomes 5 and flags 5 stays 5.
        int changed = Z.b_2.B(this.flags | 1);
        x5.e_2.l(this.items, this.scope, this.delay, composer, changed);
        return A_2.a;
    }
}
