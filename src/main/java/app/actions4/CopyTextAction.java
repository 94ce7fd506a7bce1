/*
 * Draws the copy-text icon as a composable body through a single shared static instance, unless
 * the composer can skip this group.
 */
package app.actions4;

import R.ButtonKt;

import app.runtime.Composer;

import app.function.SuspendFunction2;

import app.ui10.PainterResources;

import app.lang.Unit;

import app.compose.graphics.AlignmentSpec;

public final class CopyTextAction implements SuspendFunction2 {
    public static final CopyTextAction instance = new CopyTextAction();

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Only the low two bits of the change value matter: 6 gives 6 & 3 = 2 and may skip, while
        // 7 gives 3 and always draws.
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ButtonKt.icon(PainterResources.painterResource(2131231138, 0, composer), "copyText", null, AlignmentSpec.DEFAULT, composer, 3120, 4);
        }
        return Unit.INSTANCE;
    }
}
