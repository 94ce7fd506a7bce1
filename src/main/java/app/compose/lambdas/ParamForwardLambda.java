/*
 * Turns an AnimeRates value into a two-argument composable callback. invoke takes a Composer and
 * an Integer, ignores the Integer's value and forwards the content with adjusted flags to one of
 * three renderers. Mode 0 goes to g_2.c, mode 1 goes to C_2.e, and any other mode goes to
 * SharedHelpers.AnimeRatesContent.
 */
package app.compose.lambdas;

import Ea.Function2;

import R7.g_2;

import Y3.C_2;

import Z.Composer;
import Z.b_2;

import anime.models.AnimeRates;
import app.shared.SharedHelpers;

import pa.Unit;

public final class ParamForwardLambda implements Function2 {
    public final int mode;
    public final AnimeRates content;
    public final int flags;

    /**
     * The argument order differs from the field order: the second argument becomes flags and the
     * third becomes mode.
     */
    public ParamForwardLambda(AnimeRates animeRates, int i, int i2) {
        this.mode = i2;
        this.content = animeRates;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Every branch sets the low bit of the stored flags before passing them through
                // b_2.B; for example, stored flags of 6 become 7.
                int updateChangedFlags = b_2.B(this.flags | 1);
                g_2.c(this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = b_2.B(this.flags | 1);
                C_2.e(this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = b_2.B(this.flags | 1);
                SharedHelpers.AnimeRatesContent(this.content, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
