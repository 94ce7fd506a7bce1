/*
 * Recomposition lambda that holds the arguments of one PageComposables.LibraryPageContent call and
 * replays it with the given Composer, returning Unit.
 */
package ui.menu;

import compose.Composer;
import compose.RememberHelper;

import app.function.Function2;
import app.ui.screens.PageComposables;
import app.viewmodel.LibraryViewModel;

import layout.Modifier;

import runtime.Unit;

import navigation.NavController;

public final class AnimeCommentsAction implements Function2 {
    public final long id;
    public final int start;
    public final int end;
    public final Modifier store;
    public final NavController client;
    public final LibraryViewModel page;
    public final String text;

    public AnimeCommentsAction(Modifier store, NavController client, LibraryViewModel page, long id, int start, int end, String text, int flags) {
        this.store = store;
        this.client = client;
        this.page = page;
        this.id = id;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Throws NullPointerException if the second argument is null; its value is otherwise not
        // read.
        p2.getClass();
        // The changed flags come from a fixed constant run through updateChangedFlags, not from
        // any constructor argument.
        int changed = RememberHelper.updateChangedFlags(1572865);
        String text = this.text;
        PageComposables.LibraryPageContent(store, client, page, id, start, end, text, composer, changed);
        return Unit.INSTANCE;
    }
}
