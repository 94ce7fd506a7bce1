/*
 * Composable content lambda that forwards its captured values to
 * SlideTransitionHelper.SettingsTabRow when invoked with a Composer. The captured values are a
 * navigator, two long values and an AuthSource.
 */
package app.nav;

import runtime.Composer;
import runtime.RememberHelper;

import app.function.SuspendFunction2;

import app.ui.screens2.SlideTransitionHelper;

import app.viewmodel.AuthSource;

import core.Unit;

import navigation.Navigator;

public final class SurfaceContent implements SuspendFunction2 {
    public final Navigator $navigator;
    public final long $contentColor;
    public final long $containerColor;
    public final AuthSource $isSelected;

    public SurfaceContent(Navigator navigator, long j, long j2, AuthSource authSource, int i) {
        this.$navigator = navigator;
        // The first long goes to $containerColor and the second to $contentColor. This is the same
        // order in which SettingsTabRow receives them.
        this.$containerColor = j;
        this.$contentColor = j2;
        this.$isSelected = authSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags are recomputed from the fixed 3073 on every call, and the second invoke
        // argument is not read.
        int changed = RememberHelper.updateChangedFlags(3073);
        SlideTransitionHelper.SettingsTabRow(this.$navigator, this.$containerColor, this.$contentColor, this.$isSelected, composer, changed);
        return Unit.INSTANCE;
    }
}
