/*
 * Composable icon content chosen by kind. Kind 0 draws a painter-resource icon described as "copy
 * anime id", and any other kind draws an arrow-back icon described as "Назад". Both are tinted
 * with iconTint from LocalThemeColors, and drawing is skipped when the composer allows it.
 */
package app.ui.compose5;

import runtime.Composer;

import app.compose.material.Icon;
import app.compose.material.LocalThemeColors;
import app.compose.material.ThemeColors;

import app.function.SuspendFunction2;

import app.ui10.PainterResources;

import core.Unit;

public final class TopBarActions implements SuspendFunction2 {
    public static final TopBarActions copyAnimeIdButton = new TopBarActions(0);
    public static final TopBarActions backButton = new TopBarActions(1);
    public final int kind;

    public TopBarActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        Composer composer = (Composer) obj;
        // The second argument carries the caller's changed flags as a Number.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // When the low two flag bits equal 2 and the composer is skipping, nothing is
                // redrawn. For example, flags 6 give 6 & 3 = 2.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon.Icon(PainterResources.painterResource(2131231138, 0, composer), "copy anime id", null, ((ThemeColors) composer.consume(LocalThemeColors.key)).iconTint, composer, 48, 4);
                }
                obj3 = Unit.INSTANCE;
                break;
            default:
                // Same skip rule as kind 0, so both icons recompose under identical conditions.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon.Icon(PainterResources.createArrowBackIcon(), "Назад", null, ((ThemeColors) composer.consume(LocalThemeColors.key)).iconTint, composer, 48, 4);
                }
                obj3 = Unit.INSTANCE;
                break;
        }
        return obj3;
    }
}
