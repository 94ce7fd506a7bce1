/*
 * Defers rendering of one of six screens until a Composer is supplied. Constructors store a kind
 * plus up to seven arguments in the shared slots first through sixth and name, and invoke casts
 * each slot back to what the chosen screen expects. Each kind passes the composer with its own
 * constant changed mask. The changed parameter of every constructor is not kept and changedArg is
 * never read, so the masks never reflect caller flags.
 */
package app.dispatch;

import episodes.EpisodeList;

import theme.MessageHost;

import navigation.NavStateHolder;

import runtime.Composer;
import runtime.RememberHelper;

import app.ui.screens.ActionButton;
import app.ui.screens.PageUtils;
import screens.UserScreens;

import hub.actions.Cache;

import modifiers.Modifier;

import core.Unit;

import app.viewmodel.AuthSource;
import viewmodels.AuthViewModel;
import app.viewmodel.FriendsViewModel;
import app.viewmodel.PageModel;
import app.viewmodel.EpisodesViewModel;
import app.viewmodel.UserPageViewModel;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.DownloadViewModel;

import nav.Navigator;

import anime.models.GetAnimeInfo;

import components.CommonComponents;

import state.UiState;

import handlers.HandleUiState;

import settings.ThemeSettings;
import settings.ThemeSource;
import settings.ThemeMode;

import downloads.DownloadScreen;

import functions.Function1;
import functions.SuspendFunction2;

// Renders the screen selected by kind with the captured arguments.
public final class ActionLauncher implements SuspendFunction2 {
    /**
     * The settings and friends constructors fix this at 1 and 2. The two generic constructors
     * accept any kind, with 0, 3 and 4 matched explicitly and anything else sent to the default
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object name;
    public final Object sixth;

    /**
     * Kind 1: the callback goes into sixth and the name into name. settingsScreen then receives
     * them in that order, after the theme mode.
     */
    public ActionLauncher(Modifier modifier, HandleUiState handleUiState, ThemeSettings themeSettings, ThemeSource themeSource, ThemeMode themeMode, String name, Function1 callback, int changed) {
        this.kind = 1;
        this.first = modifier;
        this.second = handleUiState;
        this.third = themeSettings;
        this.fourth = themeSource;
        this.fifth = themeMode;
        this.name = name;
        this.sixth = callback;
    }

    /**
     * Generic form with name as the second parameter. The default branch casts name to Navigator
     * while the other branches cast it to String, so the kind passed decides which type name must
     * hold.
     */
    public ActionLauncher(Navigator navigator, Object name, Object second, Object third, Object fourth, NavStateHolder fifth, Object sixth, int changed, int kind) {
        this.kind = kind;
        this.first = navigator;
        this.name = name;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Same slots with the parameters reordered. Here the fourth parameter is typed NavStateHolder,
     * so it must also satisfy whatever cast the chosen kind applies to the fourth slot.
     */
    public ActionLauncher(Navigator navigator, Object second, String name, Object third, NavStateHolder fourth, Object fifth, Object sixth, int changed, int kind) {
        this.kind = kind;
        this.first = navigator;
        this.second = second;
        this.name = name;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Kind 2 fills the slots out of parameter order: downloads go into fifth, main into third and
     * user page into fourth. friendsScreen reads them back in this constructor's parameter order.
     */
    public ActionLauncher(Navigator navigator, String name, String second, DownloadViewModel downloadViewModel, MainViewModel mainViewModel, UserPageViewModel userPageViewModel, FriendsViewModel friendsViewModel, int changed) {
        this.kind = 2;
        this.first = navigator;
        this.name = name;
        this.second = second;
        this.fifth = downloadViewModel;
        this.third = mainViewModel;
        this.fourth = userPageViewModel;
        this.sixth = friendsViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = RememberHelper.updateChangedFlags(12582913);
                    // Kind 0 reads its four strings from name, second, third and fourth, and its
                    // last screen argument from sixth as a MessageHost.
                    DownloadScreen.show((Navigator) this.first, (String) this.name, (String) this.second, (String) this.third, (String) this.fourth, (DownloadViewModel) this.fifth, (MessageHost) this.sixth, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = RememberHelper.updateChangedFlags(3079);
                    CommonComponents.settingsScreen((Modifier) this.first, (HandleUiState) this.second, (ThemeSettings) this.third, (ThemeSource) this.fourth, (ThemeMode) this.fifth, (String) this.name, (Function1) this.sixth, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = RememberHelper.updateChangedFlags(49);
                    PageUtils.friendsScreen((Navigator) this.first, (String) this.name, (String) this.second, (DownloadViewModel) this.fifth, (MainViewModel) this.third, (UserPageViewModel) this.fourth, (FriendsViewModel) this.sixth, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = RememberHelper.updateChangedFlags(7);
                    UserScreens.playerScreen((Navigator) this.first, (Cache) this.second, (String) this.name, (PlayerViewModel) this.third, (PageModel) this.fourth, (AuthSource) this.fifth, (MainViewModel) this.sixth, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = RememberHelper.updateChangedFlags(1);
                    // Kind 4 reads second as a second Navigator, alongside the one in first, and
                    // name as the String argument.
                    ActionButton.Screen((Navigator) this.first, (Navigator) this.second, (String) this.name, (EpisodeList) this.third, (AuthViewModel) this.fourth, (GetAnimeInfo) this.fifth, (UiState) this.sixth, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = RememberHelper.updateChangedFlags(1);
                    // In the default branch, name is read as a Navigator and second as an
                    // EpisodesViewModel, unlike kinds 0 to 4 where name is a String.
                    UserScreens.episodesScreen((Navigator) this.first, (Navigator) this.name, (EpisodesViewModel) this.second, (AuthSource) this.third, (AuthViewModel) this.fourth, (AnimeFoldersViewModel) this.fifth, (MainViewModel) this.sixth, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
