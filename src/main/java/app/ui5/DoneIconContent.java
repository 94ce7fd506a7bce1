/*
 * Renders a done icon as composable content in one of two fixed colors. Kind 0, the pink instance,
 * uses rgb(255, 63, 239), and kind 1, the blue instance, uses rgb(69, 199, 255). Both branches
 * share the same skip check, icon, content description and size.
 */
package app.ui5;

import app.material.IconDefaults;
import app.material.Icon;

import app.runtime.Composer;

import android.graphics.Color;

import app.functions.SuspendFunction2;

import app.icons.AppIcons;

import app.ui.ModifierCompanion;

import app.common.Unit;

import app.graphics.ColorFactory;

public final class DoneIconContent implements SuspendFunction2 {
    public static final DoneIconContent pink = new DoneIconContent(0);
    public static final DoneIconContent blue = new DoneIconContent(1);
    public final int kind;

    public DoneIconContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                // When the low two bits of changed equal 2 and the composer reports skipping,
                // rendering is skipped through skipToGroupEnd. changed must be a Number and
                // composer a Composer, or the casts throw.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Icon.render(AppIcons.getDone(), "Done icon", androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, IconDefaults.SIZE), ColorFactory.fromArgb(Color.rgb(255, 63, 239)), composer2, 48, 0);
                }
                // Unit is returned in both branches, so callers get no value from rendering.
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Icon.render(AppIcons.getDone(), "Done icon", androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, IconDefaults.SIZE), ColorFactory.fromArgb(Color.rgb(69, 199, 255)), composer3, 48, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
