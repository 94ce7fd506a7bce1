/*
 * Captures three values plus an integer kind. When invoked, it casts those values to the types the
 * chosen screen or widget expects and calls it with the first invoke argument and a value from
 * Z.b_2.B. Kinds 0 to 20 each map to one target, and every other value reaches AppScaffold. The
 * fields host, arg and extra change type from kind to kind, so the constructor used and the kind
 * given must agree, or invoke fails with ClassCastException. Every branch returns A_2.a.
 */
package app.actions;

import G.C_2;

import W.M1_2;
import W.Y1_2;

import Z.X_2;
import Z.o_2;

import player.VideoPlayerKt;

import androidx.media3.exoplayer.ExoPlayer;

import app.ui.screens.AccountComponentsKt;
import app.ui.screens.AuthGateKt;
import app.ui.screens.ComposeParcelUtils;
import app.ui.screens.PageUtils;
import app.ui.screens.ScaffoldKt;
import app.ui.screens.SettingsKt;

import hub.actions.Cache;

import controls.IconButton;

import l0.p_2;
import l0.s_2;

import l4.m_2;

import pa.A_2;

import app.viewmodel.AnimeDetailsViewModel;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.AuthRepository;
import app.viewmodel.AuthSource;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.EditPageViewModel;
import app.viewmodel.EpisodesViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.NavListener;
import app.viewmodel.PageModel;
import app.viewmodel.PlayerViewModel2;
import app.viewmodel.UserReportsViewModel;
import app.viewmodel.UserViewModel;

import v3.z_2;

import Ea.a_2;
import Ea.e_2;

import api.models.episodes.AnimeEpisodes;

import app.backend.ActualBackendDomain;

import app.ui.screens2.SlideTransitionHelper;

import catalog.CatalogScreensKt;

import common.ErrorScreenKt;

import download.DownloadSheetKt;

import model.ScreenError;

import pager.PagerContentKt;

import syrarel.HubInfo;
import syrarel.HubInfoUser;

import pages.PainterResources;

import comments.PasswordField;

public final class BoundDispatch implements e_2 {
    /**
     * Set by the caller in the first and third constructors and fixed to 8 by the second. Values 0
     * to 20 each have a branch; anything else, negatives included, runs the default AppScaffold
     * branch.
     */
    public final int kind;
    /**
     * Usually read as the navigator z_2, but kind 2 reads it as M1_2, kind 7 and the default as
     * a_2, kind 8 as a String, kinds 9 and 20 as s_2, and kind 19 as HubInfo.
     */
    public final Object host;
    public final Object arg;
    public final Object extra;

    /**
     * General form for kinds whose targets take host, arg and extra in the types listed for their
     * branch; the caller must pair the kind with values of those types.
     */
    public BoundDispatch(Object host, Object arg, Object extra, int declaredParams, int kind) {
        this.kind = kind;
        this.host = host;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Builds only kind 8: animeId goes to host, the view model to extra and the snackbar to arg,
     * which is where the kind 8 branch reads each of them before calling DownloadSheet.
     */
    public BoundDispatch(String animeId, DownloadViewModel viewModel, Y1_2 snackbar, int ignored) {
        this.kind = 8;
        this.host = animeId;
        this.extra = viewModel;
        this.arg = snackbar;
    }

    /**
     * Stores the navigator in host and the modifier in arg, which suits kinds 5 and 13, the
     * branches that read arg as p_2 and host as z_2. The listener must then be a ScreenError for
     * kind 5 or a NavListener for kind 13, since each branch casts extra to that type.
     */
    public BoundDispatch(p_2 modifier, z_2 navigator, Object listener, int unused1, int kind) {
        this.kind = kind;
        this.arg = modifier;
        this.host = navigator;
        this.extra = listener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The first argument goes to every target unchanged; the second must be an Integer, or the
        // cast below throws ClassCastException (NullPointerException on null).
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Each branch feeds its own fixed constant to Z.b_2.B and passes the result as the
                // last argument; keep the constant paired with its target when editing a branch.
                int flags = Z.b_2.B(1);
                C_2 view = (C_2) this.arg;
                DownloadViewModel viewModel = (DownloadViewModel) this.extra;
                PainterResources.DownloadsScreen((z_2) this.host, view, viewModel, composer, flags);
                return A_2.a;
            case 1:
                int flags2 = Z.b_2.B(7);
                m_2 loader = (m_2) this.arg;
                String userId = (String) this.extra;
                CatalogScreensKt.UserImageSection((z_2) this.host, loader, userId, composer, flags2);
                return A_2.a;
            case 2:
                // Kinds 2, 7 and the default call targets that take no navigator first; host
                // instead carries the target's own first argument, an M1_2 or an a_2.
                int flags3 = Z.b_2.B(1);
                AuthSource service = (AuthSource) this.arg;
                a_2 handler = (a_2) this.extra;
                IconButton.AuthPrompt((M1_2) this.host, service, handler, composer, flags3);
                return A_2.a;
            case 3:
                int flags4 = Z.b_2.B(1);
                s_2 modifier = (s_2) this.arg;
                EpisodesViewModel viewModel2 = (EpisodesViewModel) this.extra;
                CatalogScreensKt.EpisodesScreen((z_2) this.host, modifier, viewModel2, composer, flags4);
                return A_2.a;
            case 4:
                int flags5 = Z.b_2.B(7);
                AuthSource service2 = (AuthSource) this.arg;
                AnimeFoldersViewModel viewModel3 = (AnimeFoldersViewModel) this.extra;
                PasswordField.FoldersScreen((z_2) this.host, service2, viewModel3, composer, flags5);
                return A_2.a;
            case 5:
                int flags6 = Z.b_2.B(513);
                // Kinds 5 and 13 pass arg first, as the p_2, and host second, the reverse of most
                // branches, which put host first.
                z_2 navigator = (z_2) this.host;
                ScreenError error = (ScreenError) this.extra;
                ErrorScreenKt.ErrorScreen((p_2) this.arg, navigator, error, composer, flags6);
                return A_2.a;
            case 6:
                int flags7 = Z.b_2.B(1);
                String animeId = (String) this.arg;
                PlayerViewModel2 playerVm = (PlayerViewModel2) this.extra;
                PagerContentKt.PlayerPage((z_2) this.host, animeId, playerVm, composer, flags7);
                return A_2.a;
            case 7:
                int flags8 = Z.b_2.B(1);
                a_2 handler2 = (a_2) this.arg;
                a_2 handler3 = (a_2) this.extra;
                IconButton.ActionButtons((a_2) this.host, handler2, handler3, composer, flags8);
                return A_2.a;
            case 8:
                int flags9 = Z.b_2.B(3073);
                // The only branch whose target has no navigator parameter: host holds the anime id
                // String and arg the Y1_2, as the second constructor stores them. Example: new
                // BoundDispatch("123", vm, snackbar, 0) leads to DownloadSheet("123", vm,
                // snackbar, ...).
                String animeId2 = (String) this.host;
                DownloadViewModel vm = (DownloadViewModel) this.extra;
                DownloadSheetKt.DownloadSheet(animeId2, vm, (Y1_2) this.arg, composer, flags9);
                return A_2.a;
            case 9:
                int flags10 = Z.b_2.B(1);
                // Kind 9 must be built with the first constructor, with host an s_2, arg an
                // ExoPlayer and extra a PageModel.
                VideoPlayerKt.VideoPlayer((s_2) this.host, (ExoPlayer) this.arg, (PageModel) this.extra, composer, flags10);
                return A_2.a;
            case 10:
                int flags11 = Z.b_2.B(1);
                Cache cache = (Cache) this.extra;
                userpage.UserPageKt.AnimeEpisodesList((z_2) this.host, (AnimeEpisodes) this.arg, cache, composer, flags11);
                return A_2.a;
            case 11:
                int flags12 = Z.b_2.B(7);
                UserViewModel userVm = (UserViewModel) this.arg;
                MainViewModel mainVm = (MainViewModel) this.extra;
                PainterResources.UserScreen((z_2) this.host, userVm, mainVm, composer, flags12);
                return A_2.a;
            case 12:
                int flags13 = Z.b_2.B(385);
                String animeId3 = (String) this.arg;
                AnimeDetailsViewModel detailsVm = (AnimeDetailsViewModel) this.extra;
                SlideTransitionHelper.MainPageTabs((z_2) this.host, animeId3, detailsVm, composer, flags13);
                return A_2.a;
            case 13:
                int flags14 = Z.b_2.B(1);
                z_2 navigator2 = (z_2) this.host;
                NavListener listener = (NavListener) this.extra;
                AccountComponentsKt.NavigationPanel((p_2) this.arg, navigator2, listener, composer, flags14);
                return A_2.a;
            case 14:
                int flags15 = Z.b_2.B(7);
                AuthRepository authRepo = (AuthRepository) this.arg;
                MainViewModel mainVm2 = (MainViewModel) this.extra;
                ComposeParcelUtils.AuthNavHost((z_2) this.host, authRepo, mainVm2, composer, flags15);
                return A_2.a;
            case 15:
                int flags16 = Z.b_2.B(7);
                AuthRepository authRepo2 = (AuthRepository) this.arg;
                String userId2 = (String) this.extra;
                AccountComponentsKt.LoginScreen((z_2) this.host, authRepo2, userId2, composer, flags16);
                return A_2.a;
            case 16:
                int flags17 = Z.b_2.B(49);
                MainViewModel mainVm3 = (MainViewModel) this.arg;
                EditPageViewModel editPageVm = (EditPageViewModel) this.extra;
                SlideTransitionHelper.EditPageScreen((z_2) this.host, mainVm3, editPageVm, composer, flags17);
                return A_2.a;
            case 17:
                int flags18 = Z.b_2.B(49);
                UserReportsViewModel reportsVm = (UserReportsViewModel) this.extra;
                PageUtils.telegramSection((z_2) this.host, (MainViewModel) this.arg, reportsVm, composer, flags18);
                return A_2.a;
            case 18:
                int flags19 = Z.b_2.B(385);
                h0.c_2 card = (h0.c_2) this.extra;
                AuthGateKt.AuthGate((z_2) this.host, (AuthSource) this.arg, card, composer, flags19);
                return A_2.a;
            case 19:
                int flags20 = Z.b_2.B(1);
                HubInfoUser hubUser = (HubInfoUser) this.arg;
                ActualBackendDomain backend = (ActualBackendDomain) this.extra;
                SettingsKt.HubUserItem((HubInfo) this.host, hubUser, backend, composer, flags20);
                return A_2.a;
            case 20:
                int flags21 = Z.b_2.B(7);
                m_2 loader2 = (m_2) this.arg;
                UserViewModel userVm2 = (UserViewModel) this.extra;
                AccountComponentsKt.UserAvatar((s_2) this.host, loader2, userVm2, composer, flags21);
                return A_2.a;
            // Catches every kind not listed above, so a kind added without its own case runs
            // AppScaffold. Host must then be an a_2, arg an X_2 and extra an Ea.c_2.
            default:
                int flags22 = Z.b_2.B(1);
                X_2 state = (X_2) this.arg;
                Ea.c_2 root = (Ea.c_2) this.extra;
                ScaffoldKt.AppScaffold((a_2) this.host, state, root, composer, flags22);
                return A_2.a;
        }
    }
}
