/*
 * Packages up to four captured objects with a variant number so that one Ea.e_2 value can later
 * render any of twenty different screen parts. A constructor stores the captures. invoke then
 * takes the composer as its first argument, switches on variant, casts each stored Object to the
 * type the chosen composable expects, and calls it with the composer and a fixed value built by
 * Z.b_2.B. The fields are final and nothing is cached between calls, so repeated invokes always
 * call the same composable with the same captures.
 */
package app.anime.detail2;

import E.q0_2;

import G.C_2;

import W.M1_2;
import W.Y1_2;

import Z.X_2;
import Z.o_2;

import anime.models.GetAnimeInfo;

import api.serializers.UserBadge;

import app.backend.ActualBackendDomain;

import app.ui.compose4.IconButton;

import app.ui.screens.AppScreens;
import app.ui.screens.ComposeParcelUtils;
import app.ui.screens.ComposeUiUtils;
import app.ui.screens.PageUtils;
import app.ui.screens.ScreenComposables;
import app.ui.screens.SettingsKt;

import app.ui.screens2.SlideTransitionHelper;

import app.ui.screens3.UiHelpers;

import app.ui.support.CommonComponents;

import app.ui7.AppUiUtils;

import app.util2.PagerContentKt;

import app.util3.AppUtils;

import dialogs.TextDialogs;

import hub.actions.Cache;

import java.util.ArrayList;
import java.util.List;

import l0.p_2;
import l0.s_2;

import pa.A_2;

import schedule.SchedulerHelper;

import screenstate.UiState;

import stream.StreamHelper;

import v3.z_2;

import app.viewmodel.CommentsViewModel;
import app.viewmodel.CommentsViewModel2;
import app.viewmodel.FoldersViewModel;
import app.viewmodel.FriendsViewModel;
import app.viewmodel.LibraryViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.PageModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.PlayerViewModel2;
import app.viewmodel.UserReportsViewModel;
import app.viewmodel.UserViewModel;

public final class ActionDispatcher implements Ea.e_2 {
    // Selects which composable invoke() calls again with the captured arguments.
    public final int variant;
    /**
     * Captures are typed Object because their meaning depends on variant: for variant 5, first and
     * second are Strings, while for variant 6 first is an ArrayList and second a C_2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor that stores each argument in its like-named field. The caller must pass
     * objects whose runtime types match what the chosen variant's case casts them to, otherwise
     * invoke throws ClassCastException.
     */
    public ActionDispatcher(Object first, Object second, Object third, Object fourth, int marker, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Takes the MainViewModel in third position but stores it in fourth, and stores the fourth
     * parameter in third. This matches cases such as 10, 17 and 18, which read fourth as
     * MainViewModel and third as the other view model or state.
     */
    public ActionDispatcher(Object first, Object second, MainViewModel fourth, Object third, int marker, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Fixes variant to 14, whose case passes second (the String) to MainGraphScreen ahead of first
     * (the z_2).
     */
    public ActionDispatcher(String second, z_2 first, UserReportsViewModel third, MainViewModel fourth, int marker) {
        variant = 14;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes variant to 12. ProfileScreen receives the captures in the order first, fourth, second,
     * third, matching the types this constructor accepts.
     */
    public ActionDispatcher(z_2 first, MainViewModel fourth, CommentsViewModel second, FriendsViewModel third, int marker) {
        variant = 12;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Every case casts the first argument to o_2 and returns A_2.a. The flag value handed to each
     * composable is fixed per case, so it has to stay with its call if cases are moved or
     * renumbered.
     */
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (variant) {
            case 0:
                {
                    o_2 composer = (o_2) rawComposer;
                    StreamHelper.StreamScreen((z_2) first, (PlayerParams) second, (CommentsViewModel2) third, (MainViewModel) fourth, composer, Z.b_2.B(385));
                    return A_2.a;
                }
            case 1:
                {
                    o_2 composer = (o_2) rawComposer;
                    UiHelpers.InfoCard((s_2) first, (String) second, (String) third, (String) fourth, composer, Z.b_2.B(3505));
                    return A_2.a;
                }
            case 2:
                {
                    o_2 composer = (o_2) rawComposer;
                    // Case 2 passes Z.b_2.B(24577), as case 6 does, where most other cases pass 1;
                    // keep each number tied to its own composable.
                    UiHelpers.ModalSheet((M1_2) first, (UserReportsViewModel) second, (String) third, (Ea.a_2) fourth, composer, Z.b_2.B(24577));
                    return A_2.a;
                }
            case 3:
                {
                    o_2 composer = (o_2) rawComposer;
                    AppUtils.SearchResultsContent((z_2) first, (String) second, (PlayerViewModel2) third, (MainViewModel) fourth, composer, Z.b_2.B(1));
                    return A_2.a;
                }
            case 4:
                {
                    o_2 composer = (o_2) rawComposer;
                    CommonComponents.StatusBadge((p_2) first, (q0_2) second, (UserBadge) third, (Ea.a_2) fourth, composer, Z.b_2.B(1));
                    return A_2.a;
                }
            case 5:
                {
                    o_2 composer = (o_2) rawComposer;
                    TextDialogs.TextDialog((String) first, (String) second, (Ea.a_2) third, (Ea.c_2) fourth, composer, Z.b_2.B(1));
                    return A_2.a;
                }
            case 6:
                {
                    o_2 composer = (o_2) rawComposer;
                    PagerContentKt.PagerContent((ArrayList) first, (C_2) second, (String) third, (Ea.c_2) fourth, composer, Z.b_2.B(24577));
                    return A_2.a;
                }
            case 7:
                {
                    o_2 composer = (o_2) rawComposer;
                    SchedulerHelper.ScheduleEntry((p_2) first, (String) second, (String) third, (Ea.a_2) fourth, composer, Z.b_2.B(1));
                    return A_2.a;
                }
            case 8:
                {
                    o_2 composer = (o_2) rawComposer;
                    AppUiUtils.EpisodeListDialog((z_2) first, (List) second, (Cache) third, (Ea.a_2) fourth, composer, Z.b_2.B(7));
                    return A_2.a;
                }
            case 9:
                {
                    o_2 composer = (o_2) rawComposer;
                    IconButton.ProgressStepper((s_2) first, (Ea.c_2) second, (Ea.a_2) third, (String) fourth, composer, Z.b_2.B(3073));
                    return A_2.a;
                }
            case 10:
                {
                    o_2 composer = (o_2) rawComposer;
                    // Arguments go in the order first, second, fourth, third, so third must hold
                    // the LibraryViewModel and fourth the MainViewModel, as the second constructor
                    // arranges.
                    ComposeParcelUtils.LibraryScaffold((z_2) first, (z_2) second, (MainViewModel) fourth, (LibraryViewModel) third, composer, Z.b_2.B(385));
                    return A_2.a;
                }
            case 11:
                {
                    o_2 composer = (o_2) rawComposer;
                    ScreenComposables.AnimeDetailsCard((z_2) first, (GetAnimeInfo) second, (LibraryViewModel) third, (FoldersViewModel) fourth, composer, Z.b_2.B(49));
                    return A_2.a;
                }
            case 12:
                {
                    o_2 composer = (o_2) rawComposer;
                    // The reordered call relies on the dedicated variant-12 constructor having put
                    // CommentsViewModel in second and FriendsViewModel in third.
                    ComposeUiUtils.ProfileScreen((z_2) first, (MainViewModel) fourth, (CommentsViewModel) second, (FriendsViewModel) third, composer, Z.b_2.B(49));
                    return A_2.a;
                }
            case 13:
                {
                    o_2 composer = (o_2) rawComposer;
                    AppScreens.showUserHeader((String) first, (String) second, (String) third, (ActualBackendDomain) fourth, composer, Z.b_2.B(1));
                    return A_2.a;
                }
            case 14:
                {
                    o_2 composer = (o_2) rawComposer;
                    SlideTransitionHelper.MainGraphScreen((String) second, (z_2) first, (UserReportsViewModel) third, (MainViewModel) fourth, composer, Z.b_2.B(1));
                    return A_2.a;
                }
            case 15:
                {
                    o_2 composer = (o_2) rawComposer;
                    SettingsKt.HubInfoCard((String) first, (UiState) second, (PlayerViewModel) third, (PageModel) fourth, composer, Z.b_2.B(1));
                    return A_2.a;
                }
            case 16:
                {
                    o_2 composer = (o_2) rawComposer;
                    // Written fully qualified because the simple name UiHelpers already refers to
                    // the imported app.ui.screens3.UiHelpers used by cases 1 and 2.
                    app.anime.ui.UiHelpers.showTranslations((s_2) first, (String) second, (List) third, (PlayerViewModel) fourth, composer, Z.b_2.B(49));
                    return A_2.a;
                }
            case 17:
                {
                    o_2 composer = (o_2) rawComposer;
                    // fourth (MainViewModel) is passed before third (a Y1_2), so UserGrid gets its
                    // arguments in a different order from the fields.
                    PageUtils.UserGrid((s_2) first, (UserViewModel) second, (MainViewModel) fourth, (Y1_2) third, composer, Z.b_2.B(24631));
                    return A_2.a;
                }
            case 18:
                {
                    o_2 composer = (o_2) rawComposer;
                    // Same reordering as case 10: fourth supplies the MainViewModel and third the
                    // PlayerViewModel2.
                    ScreenComposables.SearchScreenContent((z_2) first, (z_2) second, (MainViewModel) fourth, (PlayerViewModel2) third, composer, Z.b_2.B(385));
                    return A_2.a;
                }
            // Reached for every variant not listed above, for example 19 or -1. InputField expects
            // first to be an Ea.c_2 and fourth an Ea.a_2, so captures meant for another composable
            // fail here with ClassCastException.
            default:
                {
                    o_2 composer = (o_2) rawComposer;
                    SlideTransitionHelper.InputField((Ea.c_2) first, (String) second, (X_2) third, (Ea.a_2) fourth, composer, Z.b_2.B(3121));
                    return A_2.a;
                }
        }
    }
}
