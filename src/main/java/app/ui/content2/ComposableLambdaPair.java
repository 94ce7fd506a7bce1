/*
 * Replays one of two composable calls with its captured arguments, chosen by a kind value that the
 * constructor fixes.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.buttons.FlagToggleButton;
import app.ui.misc.MiscComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import l0.s_2;

/**
 * Restart lambda for two composables, picked by {@code kind}.
 */
public final class ComposableLambdaPair implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object arg0;
    public final int flags;

    /**
     * Builds kind 1: the label goes into flag and the action into arg0, so the parameter order
     * differs from the order in which invoke reads them.
     */
    public ComposableLambdaPair(int flags, Ea.c_2 action, boolean label) {
        this.kind = 1;
        this.flag = label;
        this.arg0 = action;
        this.flags = flags;
    }

    public ComposableLambdaPair(s_2 modifier, boolean enabled, int flags) {
        this.kind = 0;
        this.arg0 = modifier;
        this.flag = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object c1Obj, Object i1Obj) {
        int kind = this.kind;
        Composer c1 = (Composer) c1Obj;
        ((Integer) i1Obj).intValue();
        // Only the two constructors set kind, to 0 or 1, so default handles exactly kind 1; both
        // branches set bit 0 of flags before the runtime adjusts it.
        switch (kind) {
            case 0: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MiscComponents.show((s_2) arg0, flag, c1, i2);
                return Unit.INSTANCE;
            }
            default: {
                int i3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FlagToggleButton.show(flag, (Ea.c_2) arg0, c1, i3);
                return Unit.INSTANCE;
            }
        }
    }
}
