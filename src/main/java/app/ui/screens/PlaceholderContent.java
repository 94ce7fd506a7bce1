/*
 * Composable content held in two shared instances: kind 0 draws a divider and kind 1 draws
 * nothing. Both skip when the low two bits of the flags equal 2 and the composer is skipping.
 */
package app.ui.screens;

import material.DividerComponent;

import material.ThemeColors;

import material.LocalThemeColors;

import runtime.Composer;

import functions.Function2;

import base.Unit;

public final class PlaceholderContent implements Function2 {

    public static final PlaceholderContent withOverlay = new PlaceholderContent(0);

    public static final PlaceholderContent plain = new PlaceholderContent(1);
    public final int kind;

    public PlaceholderContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object intFlags) {
        switch (kind) {
            case 0:
                Composer vm = (Composer) composer;
                if ((((Number) intFlags).intValue() & 3) != 2 || !vm.isSkipping()) {
                    // The divider colour is read from LocalThemeColors through the composer, so it
                    // follows the current theme.
                    DividerComponent.Divider(null, 0.0F, ((ThemeColors) (vm.consume(LocalThemeColors.defaultValue))).dividerColor, vm, 0, 3);
                } else {
                    vm.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer vm2 = (Composer) composer;
                // Even when not skipping, this kind emits nothing.
                if ((((Number) intFlags).intValue() & 3) == 2 && vm2.isSkipping()) {
                    vm2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
