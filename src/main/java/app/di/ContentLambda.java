/*
 * Composable content whose body depends on kind. Kind 0 reads the activity's reports and main view
 * model holders and renders the main graph screen with the title and navigator. Any other kind
 * draws a Surface tinted with the theme background, and its content is a new kind 0 lambda over
 * the same title, navigator and activity. So a non-zero instance wraps a kind 0 instance, and only
 * kind 0 reaches the screen itself. Both bodies return Unit.
 */
package app.di;

import functions.SuspendFunction2;

import material.LocalThemeColors;

import material.Surface;

import material.ThemeColors;

import runtime.Composer;

import lambdas.ComposableLambdas;

import ui.Modifier;

import units.Unit;

import ru.brilador.ruanitype.MainActivity;

import graphics.ColorFactory;

import app.viewmodel.T;

import app.viewmodel.g0_2;

import navigation.Navigator;

import app.ui.screens2.SlideTransitionHelper;

public final class ContentLambda implements SuspendFunction2 {

    public final int kind;

    public final String title;

    public final Navigator payload;

    public final MainActivity activity;

    public ContentLambda(String title, Navigator payload, MainActivity activity, int kind) {
        this.kind = kind;
        this.title = title;
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 has its own case; every other value of kind takes the default branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Nothing changed and skipping is allowed: skip this group.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MainActivity activity = this.activity;
                    T reports = (T) activity.reports.getValue();
                    g0_2 mainViewModel = (g0_2) activity.mainViewModel.getValue();
                    SlideTransitionHelper.MainGraphScreen(title, payload, reports, mainViewModel, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                // This is the same skip test as in case 0: low bits equal to 2 together with a
                // skipping composer means nothing is redrawn.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The background color comes from the theme colors that the composer reads
                    // through LocalThemeColors at this point in the composition.
                    Modifier modifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
                            ((ThemeColors) composer.consume(LocalThemeColors.KEY)).background, ColorFactory.DEFAULT);
                    MainActivity activity = this.activity;
                    // The Surface content is a fresh kind 0 ContentLambda that carries this
                    // instance's title, navigator and activity.
                    Surface.render(modifier, null, 0L, 0L, 0.0F, 0.0F,
                            ComposableLambdas.create(-256268338, new ContentLambda(title, payload, activity, 0), composer),
                            composer, 12582912, 126);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
