/*
 * Calls InfoTextComponent.showPlaceholder with a modifier built from 80% of the stored scale, a
 * rounded shape, the current theme's background colour and a remembered ScreenContent holding the
 * stored action and context, unless the composer can skip this group.
 */
package app.overlay;

import app.runtime.Composer;

import app.compose.material.LocalThemeColors;
import app.compose.material.ThemeColors;

import app.function.Action0;
import app.function.SuspendFunction2;

import app.ui3.ScreenContent;

import app.ui9.InfoTextComponent;

import android.content.Context;

import androidx.compose.foundation.layout.c_2;

import app.compose.lambda.LambdaFactory;

import app.compose.ui.Modifier;

import app.compose.shape.RoundedShapeKt;

import app.lang.Unit;

public final class ScaledBackgroundContent implements SuspendFunction2 {
    public final float scale;
    public final Action0 content;
    public final Context context;

    public ScaledBackgroundContent(float scale, Action0 content, Context context) {
        this.scale = scale;
        this.content = content;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The factor is applied on each draw: a scale of 1.5 passes 1.2, and a scale of 0
            // passes 0.
            float scale = this.scale;
            android.content.Context context = this.context;
            Action0 action0 = this.content;
            // The result of consume is cast to ThemeColors, so a local holding any other type
            // throws ClassCastException before anything is drawn.
            InfoTextComponent.showPlaceholder(c_2.o(Modifier.INSTANCE, scale * 0.8f), RoundedShapeKt.rounded(25), ((ThemeColors) composer.consume(LocalThemeColors.local)).background, LambdaFactory.remember(-741102214, new ScreenContent(action0, context), composer), composer);
        }
        return Unit.INSTANCE;
    }
}
