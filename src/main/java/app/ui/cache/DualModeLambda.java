/*
 * Composable callback with two modes, fixed by the constructor used. The Function1 constructor
 * leads to ModeContent.render with the flag and function, and the Modifier constructor leads to
 * AppUtils.AnimatedFadeContent. obj2 must be an Integer, though its value is unused.
 */
package app.ui.cache;

import Z.Composer;
import Z.b_2;

import Ea.Function1;
import Ea.Function2;

import app.util3.AppUtils;

import l0.Modifier;

import pa.Unit;

import V8.ModeContent;

public final class DualModeLambda implements Function2 {
    public final int mode;
    public final boolean flag;
    public final Object value;

    /**
     * The int argument is not stored; the other constructor likewise ignores its int.
     */
    public DualModeLambda(int i, Function1 function1, boolean z) {
        this.mode = 0;
        this.flag = z;
        this.value = function1;
    }

    public DualModeLambda(Modifier modifier, boolean z, int i) {
        this.mode = 1;
        this.value = modifier;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // 1 | 0x180 is 0x181, or 385, which goes to b_2.B, while mode 1 passes plain 1.
                int updateChangedFlags = b_2.B(1 | 0x180);
                ModeContent.render(this.flag, (Function1) this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = b_2.B(1);
                AppUtils.AnimatedFadeContent((Modifier) this.value, this.flag, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
