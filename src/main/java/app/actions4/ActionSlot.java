/*
 * Renders one of three composable views for a stored label, choosing by the kind fixed at
 * construction; invoke takes a composer and an Integer change value and always returns Unit.
 */
package app.actions4;

import app.runtime.Composer;
import app.runtime.RememberHelper;

import app.anime.ui.UiHelpers;

import app.function.SuspendFunction2;

import app.ui.screens2.DetailScreenKt;

import app.lang.Unit;

public final class ActionSlot implements SuspendFunction2 {
    public final String label;
    public final int kind;

    public ActionSlot(String label, int flags, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 draws copyLinkButton, kind 1 draws showVideoPlayer, and every other value, such
        // as 2 or -1, falls through to sourceLinkView.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                UiHelpers.copyLinkButton(this.label, composer, RememberHelper.changedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                UiHelpers.showVideoPlayer(this.label, composer2, RememberHelper.changedFlags(7));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                DetailScreenKt.sourceLinkView(this.label, composer3, RememberHelper.changedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
