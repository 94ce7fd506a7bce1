/*
 * Acts as a two-argument callback that renders one of three screens chosen by kind: 0 the library
 * screen, 1 the main screen, anything else the episodes screen. Each constructor sets its own kind
 * and stores its view models into the shared target, owner and holder fields, whose types differ
 * per kind; invoke casts them back to match, so reading a field under the wrong kind would throw
 * ClassCastException. The first argument is passed on as the composer, and every branch returns
 * pa.A_2.a.
 */
package app.ui.screens;

import app.viewmodel.AnimeDetailsViewModel;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.AuthSource;
import app.viewmodel.AuthViewModel;
import app.viewmodel.EpisodesViewModel;
import app.viewmodel.LibraryViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.PlayerViewModel2;
import app.viewmodel.UserReportsViewModel;

public final class ScreenRouter implements Ea.e_2 {
    public final int kind;
    /**
     * Holds a modifier for kind 0 and a view model for kinds 1 and 2, hence Object.
     */
    public final Object target;
    public final v3.z_2 sourceFlow;
    public final v3.z_2 targetFlow;
    /**
     * Library view model for kinds 0 and 1, auth view model for kind 2.
     */
    public final Y1.U owner;
    public final MainViewModel repository;
    public final PlayerViewModel2 navigator;
    public final AuthSource config;
    /**
     * Anime folders view model for kinds 0 and 2, anime details view model for kind 1.
     */
    public final Y1.U holder;

    /**
     * Sets kind 0; the trailing int parameter is ignored by all three constructors.
     */
    public ScreenRouter(l0.s_2 modifier, v3.z_2 flowA, v3.z_2 flowB, LibraryViewModel presenter, MainViewModel repository, PlayerViewModel2 navigator, AuthSource config, AnimeFoldersViewModel holder, int unused) {
        this.kind = 0;
        this.target = modifier;
        this.sourceFlow = flowA;
        this.targetFlow = flowB;
        this.owner = presenter;
        this.repository = repository;
        this.navigator = navigator;
        this.config = config;
        this.holder = holder;
    }

    public ScreenRouter(v3.z_2 flowA, v3.z_2 flowB, UserReportsViewModel presenter, MainViewModel repository, AnimeDetailsViewModel holder, AuthSource config, PlayerViewModel2 navigator, LibraryViewModel owner, int unused) {
        this.kind = 1;
        this.sourceFlow = flowA;
        this.targetFlow = flowB;
        this.target = presenter;
        this.repository = repository;
        this.holder = holder;
        this.config = config;
        this.navigator = navigator;
        this.owner = owner;
    }

    public ScreenRouter(v3.z_2 flowA, v3.z_2 flowB, PlayerViewModel2 navigator, MainViewModel repository, EpisodesViewModel presenter, AuthSource config, AuthViewModel owner, AnimeFoldersViewModel holder, int unused) {
        this.kind = 2;
        this.sourceFlow = flowA;
        this.targetFlow = flowB;
        this.navigator = navigator;
        this.repository = repository;
        this.target = presenter;
        this.config = config;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // The second argument must be an Integer: it is only cast and null-checked through
                // getClass, never used.
                Z.o_2 composer = (Z.o_2) obj;
                ((Integer) obj2).getClass();
                // Kind 0 passes 7 to Z.b_2.B while the other two kinds pass 385.
                int i = Z.b_2.B(7);
                l0.s_2 modifier = (l0.s_2) this.target;
                AuthSource config = this.config;
                AnimeFoldersViewModel holder = (AnimeFoldersViewModel) this.holder;
                LibraryScreenKt.LibraryScreen(modifier, this.sourceFlow, this.targetFlow, (LibraryViewModel) this.owner, this.repository, this.navigator, config, holder, composer, i);
                return pa.A_2.a;
            }
            case 1: {
                Z.o_2 composer = (Z.o_2) obj;
                ((Integer) obj2).getClass();
                int i = Z.b_2.B(385);
                UserReportsViewModel presenter = (UserReportsViewModel) this.target;
                PlayerViewModel2 navigator = this.navigator;
                LibraryViewModel owner = (LibraryViewModel) this.owner;
                MainScreenKt.ShowMainScreen(this.sourceFlow, this.targetFlow, presenter, this.repository, (AnimeDetailsViewModel) this.holder, this.config, navigator, owner, composer, i);
                return pa.A_2.a;
            }
            // Reached for kind 2, and for any kind other than 0 or 1.
            default: {
                Z.o_2 composer = (Z.o_2) obj;
                ((Integer) obj2).getClass();
                int i = Z.b_2.B(385);
                AuthViewModel owner = (AuthViewModel) this.owner;
                AnimeFoldersViewModel holder = (AnimeFoldersViewModel) this.holder;
                EpisodesScreenKt.EpisodesScreen(this.sourceFlow, this.targetFlow, this.navigator, this.repository, (EpisodesViewModel) this.target, this.config, owner, holder, composer, i);
                return pa.A_2.a;
            }
        }
    }
}
