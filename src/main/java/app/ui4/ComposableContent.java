/*
 * A composable lambda that draws a rounded surface sized from a stored float, with a ContentBody
 * built from the remaining fields as its content.
 */
package app.ui4;

import app.storage.UserStore;

import core.UnitValue;

import coroutines.TaskScope;

import functions.BinaryFunction;
import functions.UnaryFunction;

import lambdas.LambdaFactory;

import routing.Navigator;

import runtime.ComposeContext;
import runtime.RetryCounter;

import shapes.RoundedShapeKt;
import shapes.RoundedShapeSpec;

import theme.LocalThemeColors;
import theme.ThemeColors;

import ui.ModifierChain;
import ui.ModifierCompanion;

import widgets.Panels;

public final class ComposableContent implements BinaryFunction {
    public final float sizeTemp;
    public final TaskScope scope;
    public final UserStore appConfig;
    public final UnaryFunction callback;
    public final boolean enabled;
    public final Navigator settings;
    public final RetryCounter counter;

    public ComposableContent(float sizeTemp, TaskScope scopeTemp, UserStore repo, UnaryFunction callback, boolean enabled, Navigator settings, RetryCounter state) {
        this.sizeTemp = sizeTemp;
        scope = scopeTemp;
        appConfig = repo;
        this.callback = callback;
        this.enabled = enabled;
        this.settings = settings;
        counter = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        ComposeContext composer = (ComposeContext) composerArg;
        // Skips only when the low two bits of changed equal 2 and the composer reports it may
        // skip. Otherwise the surface is emitted again.
        if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The size is 80 percent of sizeTemp, so a sizeTemp of 50 gives 40.
            ModifierChain modifier = androidx.compose.foundation.layout.c_2.o(ModifierCompanion.INSTANCE, sizeTemp * 0.8F);
            RoundedShapeSpec shape = RoundedShapeKt.withPercent(25);
            // The surface colour is the background colour of the theme colours provided through
            // the composer.
            long color = ((ThemeColors) composer.read(LocalThemeColors.LOCAL)).backgroundColor;
            // ContentBody receives the callback, scope, counter, user store, navigator and enabled
            // flag.
            Panels.surface(modifier, shape, color, LambdaFactory.create(-165910473, new ContentBody(callback, scope, counter, appConfig, settings, enabled), composer), composer);
        }
        return UnitValue.INSTANCE;
    }
}
