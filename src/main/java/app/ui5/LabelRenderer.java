/*
 * Renders one of two text buttons, chosen by kind. Its color is full strength only when labelKind
 * selects that button, and at half alpha otherwise.
 */
package app.ui5;

import app.color.ColorUtils;

import app.material.ButtonComponent;

import app.runtime.Composer;

import android.graphics.Color;

import app.functions.SuspendFunction2;

import app.common.Unit;

import app.graphics.ColorFactory;

public final class LabelRenderer implements SuspendFunction2 {
    public final int kind;
    public final int labelKind;

    /**
     * The constructor takes labelKind first and kind second, the reverse of the field order, so
     * argument order must be watched at call sites.
     */
    public LabelRenderer(int labelKind, int kind) {
        this.kind = kind;
        this.labelKind = labelKind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Kind 0 shows "Муж." in full rgb(69, 199, 255) when labelKind is 2, and in
                    // that color at alpha 0.5 otherwise; labelKind 1 therefore dims it.
                    ButtonComponent.render("Муж.", null, this.labelKind == 2 ? ColorFactory.fromArgb(Color.rgb(69, 199, 255)) : ColorUtils.withAlpha(69, 199, 255, 0.5f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131066);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The other kind shows "Жен." and is full pink only for labelKind 1, so
                    // labelKind 2 dims this one.
                    ButtonComponent.render("Жен.", null, this.labelKind == 1 ? ColorFactory.fromArgb(Color.rgb(255, 63, 239)) : ColorUtils.withAlpha(255, 63, 239, 0.5f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131066);
                }
                return Unit.INSTANCE;
        }
    }
}
