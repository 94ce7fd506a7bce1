/*
 * Holds arguments for one of two input composables and renders it when invoked with a composer and
 * an int. Kind 0 renders TextEntry and uses mode as flags ORed with 1. Kind 1 renders
 * IndexedEntry, passes mode as an ordinary argument and uses the constant 7 for flags. The Integer
 * argument is unboxed, so a null there throws, but its value is ignored.
 */
package ui.callbacks;

import l0.s_2;

import pa.A_2;

public final class ScreenLambda implements Ea.e_2 {
    public final int kind;
    public final s_2 context;
    /**
     * mode holds flags for kind 0 and a value for kind 1.
     */
    public final int mode;
    public final Ea.c_2 callback;
    public final String name;

    public ScreenLambda(s_2 mod, String prmString, Ea.c_2 cfunc, int modValue) {
        this.kind = 0;
        this.context = mod;
        this.name = prmString;
        this.callback = cfunc;
        this.mode = modValue;
    }

    // The last int parameter is unused.
    public ScreenLambda(s_2 mod, int valInt, Ea.c_2 cfunc, String prmString, int dummyInt) {
        this.kind = 1;
        this.context = mod;
        this.mode = valInt;
        this.callback = cfunc;
        this.name = prmString;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Z.o_2 runtimeComposer = (Z.o_2) p1;
                ((Integer) p2).getClass();
                int relval = Z.b_2.B(this.mode | 1);
                
                String name = this.name;
                Ea.c_2 cfunc = this.callback;
                
                inputs.TextEntryKt.TextEntry(this.context, name, cfunc, runtimeComposer, relval);
                return A_2.a;
            }
            default: {
                Z.o_2 runtimeComposer = (Z.o_2) p1;
                ((Integer) p2).getClass();
                // The flags here do not depend on mode.
                int relval = Z.b_2.B(7);
                
                Ea.c_2 cfunc = this.callback;
                String name = this.name;
                
                screens.IndexedEntryKt.IndexedEntry(this.context, this.mode, cfunc, name, runtimeComposer, relval);
                return A_2.a;
            }
        }
    }
}
