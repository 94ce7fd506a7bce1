/*
 * Recomposition lambda that holds the arguments of one ScreenComposables.LibraryExpandableSection
 * call and, when invoked with a Composer and an Integer, calls that function again with the same
 * arguments and returns Unit.
 */
package ui.menu;

import compose.Composer;
import compose.RememberHelper;

import app.function.Function1;
import app.function.Function2;
import app.ui.screens.ScreenComposables;
import app.viewmodel.LibraryViewModel;

import layout.Modifier;

import runtime.Unit;

import navigation.NavController;

public final class AnimeActionSuspend implements Function2 {
    public final int flags;
    public final int key;
    public final long id;
    public final Modifier store;
    public final boolean enabled;
    public final NavController client;
    public final Function1 callback;
    public final LibraryViewModel page;

    public AnimeActionSuspend(Modifier store, NavController client, LibraryViewModel page, long id, int flags, boolean enabled, Function1 callback, int key) {
        this.store = store;
        this.client = client;
        this.page = page;
        this.id = id;
        this.flags = flags;
        this.enabled = enabled;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored key before updateChangedFlags; a key of 6 becomes 7,
        // and a key that already has that bit stays the same.
        int changed = key | 1;
        int changed2 = RememberHelper.updateChangedFlags(changed);
        ScreenComposables.LibraryExpandableSection(store, client, page, id, flags, enabled, callback, composer, changed2);
        return Unit.INSTANCE;
    }
}
