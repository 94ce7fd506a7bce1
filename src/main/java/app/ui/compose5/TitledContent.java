/*
 * Composable lambda that passes its captured float, String, EpisodeList and long to
 * BuiltinSerializersKt.TitledContent. The flags come from updateChangedFlags(1), and the second
 * invoke argument is not read.
 */
package app.ui.compose5;

import episodes.EpisodeList;

import runtime.Composer;
import runtime.RememberHelper;

import app.function.SuspendFunction2;

import app.ui.screens.BuiltinSerializersKt;

import core.Unit;

public final class TitledContent implements SuspendFunction2 {
    public final float $arg;
    public final String $arg2;
    public final EpisodeList $modifier;
    public final long $textColor;

    public TitledContent(float f, String str, EpisodeList modifier, long j, int i) {
        this.$arg = f;
        this.$arg2 = str;
        this.$modifier = modifier;
        this.$textColor = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = RememberHelper.updateChangedFlags(1);
        BuiltinSerializersKt.TitledContent(this.$arg, this.$arg2, this.$modifier, this.$textColor, composer, changed);
        return Unit.INSTANCE;
    }
}
