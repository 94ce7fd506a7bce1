/*
 * Adapts one of two library screens to the SuspendFunction2 callback shape. The first constructor
 * captures the arguments of LibraryScreens.FoldersContent and sets variant 0. The second captures
 * those of HistoryContent and sets variant 1. invoke receives a Composer and an Integer, derives
 * change flags, and passes the captured fields plus the Composer to the screen chosen by variant,
 * returning Unit.
 */
package app.ui.content4;

import core.Unit;

import api.models.episodes.GetEpisodesSavesHistoryObj;

import app.function.SuspendFunction2;

import java.util.List;

import layout.Modifier;

import anime.models.GetAnimeInfo;

import navigation.Navigator;

import runtime.Composer;
import runtime.RememberHelper;

import screens.LibraryScreens;

import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.AuthSource;
import app.viewmodel.LibraryViewModel;
import app.viewmodel.MainViewModel;

public final class ActionLambda implements SuspendFunction2 {
    /**
     * Untyped on purpose: holds the folder List in variant 0 and the GetAnimeInfo in variant 1, so
     * invoke's cast is right only when variant matches the constructor that filled it.
     */
    public final Object items;
    public final Navigator source;
    public final Navigator target;
    public final LibraryViewModel handler;
    /**
     * Holds the Modifier in variant 0 and the GetEpisodesSavesHistoryObj in variant 1, with the
     * same casting rule as items.
     */
    public final Object subject;
    public final int variant;
    public final AnimeFoldersViewModel dispatcher;
    public final AuthSource options;
    public final MainViewModel scope;
    public final String label;

    public ActionLambda(final Modifier modifier,
                        final Navigator navigator,
                        final List list,
                        final String label,
                        final Navigator navigator2,
                        final LibraryViewModel libraryViewModel,
                        final AuthSource viewModel,
                        final MainViewModel screenViewModel,
                        final AnimeFoldersViewModel favoritesViewModel,
                        final int n) {
        this.variant = 0;

        this.subject = modifier;

        this.source = navigator;

        this.items = list;

        this.label = label;

        this.target = navigator2;

        this.handler = libraryViewModel;

        this.options = viewModel;

        this.scope = screenViewModel;

        this.dispatcher = favoritesViewModel;
    }

    /**
     * Parameters come in a different order from the first constructor: both navigators lead, and
     * the view models follow in another sequence, so match arguments by type.
     */
    public ActionLambda(final Navigator navigator,
                        final Navigator navigator2,
                        final LibraryViewModel libraryViewModel,
                        final GetEpisodesSavesHistoryObj getHomeModelResult,
                        final GetAnimeInfo libraryFolderResult,
                        final String label,
                        final AuthSource viewModel,
                        final AnimeFoldersViewModel favoritesViewModel,
                        final MainViewModel screenViewModel,
                        final int n) {
        this.variant = 1;

        this.source = navigator;

        this.target = navigator2;

        this.handler = libraryViewModel;

        this.subject = getHomeModelResult;

        this.items = libraryFolderResult;

        this.label = label;

        this.options = viewModel;

        this.dispatcher = favoritesViewModel;

        this.scope = screenViewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;

        // The cast of o2 that follows throws ClassCastException if o2 is not an Integer and
        // NullPointerException if it is null, before any screen is drawn.
        final Composer composer = (Composer)o;

        ((Integer)o2).getClass();

        // The base value is 1 for folders and 7 for history; RememberHelper.changedFlags turns it
        // into the flags passed as the screen's last argument.
        final int changed = RememberHelper.changedFlags(variant == 0 ? 1 : 7);

        switch (variant) {
            case 0:
                LibraryScreens.FoldersContent((Modifier)this.subject,
                                 this.source,
                                 (List)this.items,
                                 this.label,
                                 this.target,
                                 this.handler,
                                 this.options,
                                 this.scope,
                                 this.dispatcher,
                                 (Composer)o,
                                 changed);

                break;

            // Any variant other than 0 lands here, though the constructors only ever set 1.
            default:
                LibraryScreens.HistoryContent(this.source,
                        this.target,
                        this.handler,
                        (GetEpisodesSavesHistoryObj)this.subject,
                        (GetAnimeInfo)this.items,
                        this.label,
                        this.options,
                        this.dispatcher,
                        this.scope,
                        composer,
                        changed);

                break;
        }

        return Unit.INSTANCE;
    }
}
