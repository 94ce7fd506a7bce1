/*
 * Composable body that draws the comment field's hint text, or skips the group when nothing
 * changed.
 */
package commentfield;

import R.TextComponent;

import runtime.Composer;

import app.compose.material.LocalThemeColors;
import app.compose.material.ThemeColors;

import app.function.SuspendFunction2;

import core.Unit;

public final class CommentHintLambda implements SuspendFunction2 {
   public static final CommentHintLambda INSTANCE = new CommentHintLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The group is skipped when the low two bits of the changed flags equal 2 and the composer
      // allows skipping. For example, changed 6 has low bits 2, so a skipping composer draws
      // nothing.
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Draws fixed Cyrillic hint text in the theme's hint color, read from LocalThemeColors,
         // and passes the other arguments as they are.
         TextComponent.text(
            "Напишите комментарий",
            null,
            ((ThemeColors)composer.consume(LocalThemeColors.local)).hintColor,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            6,
            0,
            131066
         );
      }

      return Unit.INSTANCE;
   }
}
