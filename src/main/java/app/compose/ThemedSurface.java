/*
 * Composes a rounded panel whose modifier is scaled from the captured weight and whose color is
 * the current theme background. Its content is a ThemedSurfaceContent built from the captured
 * size, scope, settings store, callback, context and counter. invoke follows the Compose skip
 * protocol: it emits the panel unless the changed bits report unchanged inputs and the composer
 * allows skipping.
 */
package app.compose;

import coroutines.CoroutineScope;

import theme.ThemeColors;
import theme.LocalThemeColors;

import runtime.Composer;
import runtime.RetryCounter;

import app.storage.SettingsStore;

import android.content.Context;

import modifiers.Modifier;
import modifiers.ModifierCompanion;

import shapes.RoundedShapeSpec;
import shapes.RoundedShapeKt;

import lambdas.ComposableLambdas;

import core.Unit;

import info.InfoTextComponent;

import functions.Function1;
import functions.SuspendFunction2;

public final class ThemedSurface implements SuspendFunction2 {
    public final float weight;
    public final int size;
    public final CoroutineScope scope;
    public final SettingsStore themeState;
    public final Function1 callback;
    public final Context context;
    public final RetryCounter colors;

    public ThemedSurface(float weight, int size, CoroutineScope scope, SettingsStore themeState, Function1 callback, Context context, RetryCounter colors) {
        this.weight = weight;
        this.size = size;
        this.scope = scope;
        this.themeState = themeState;
        this.callback = callback;
        this.context = context;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 together with a skipping composer means nothing changed, so the
        // group is skipped. For example, changedArg 6 (binary 110) gives 2 and can skip, while 7
        // gives 3 and recomposes.
        if (((((Number) changedArg).intValue() & 3) != 2) || !composer.getSkipping()) {
            Modifier modifier = ModifierCompanion.INSTANCE;
            // Scales the captured weight by 0.8 before handing it to the layout helper, so a
            // weight of 100 becomes 80.
            Modifier modifier2 = androidx.compose.foundation.layout.c_2.o(modifier, weight * 0.8F);
            RoundedShapeSpec shape = RoundedShapeKt.rounded(25);
            // Reads the background from the LocalThemeColors composition local, so the panel
            // follows whichever theme colors are provided above it in the tree.
            long background = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).background;
            InfoTextComponent.show(modifier2, shape, background, ComposableLambdas.composableLambda(510586022, new ThemedSurfaceContent(size, scope, themeState, callback, context, colors), composer), composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
