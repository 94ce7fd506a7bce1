/*
 * Composable body for two screen layouts, picked by variant. Variant 0 lays out content through
 * C_2.f with 20-unit spacing and padding, using a cached ScreenListContent as the item content.
 * Any other variant builds a search bar from q1.a with cached query and expanded callbacks. Both
 * constructors fill the same Object and X_2 fields but with different types per variant, so a
 * field's meaning must be read together with the case that uses it.
 */
package app.anime.detail2;

import E.p0_2;
import E.q0_2;

import Qa.E_2;

import W.H2_2;
import W.Y1_2;
import W.q1;

import Y3.C_2;

import Z.S;
import Z.X_2;
import Z.o_2;

import app.storage.UserStore;

import java.util.ArrayList;

import app.pagescreen.StateUpdateLambda;

import l0.p_2;

import pa.A_2;

import app.viewmodel.CommentsViewModel2;
import app.viewmodel.MainViewModel;

import v3.z_2;

import app.backend.ActualBackendDomain;

import uistate.HandleUiState;

import app.ui.compose.EpisodeScreenContent;

import app.ui.content4.ContentLambda;

import app.di.SharedUtils;

public final class ScreenContent implements Ea.e_2 {
    // Selects which screen part invoke() composes.
    public final int variant;
    /**
     * Object-typed captures. In variant 0, first is a p0_2 and fifth a UserStore; in variant 1,
     * first is the Ea.c_2 given to the search bar and fifth an ArrayList.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * In variant 1, firstState must hold the query String and secondState the expanded Boolean.
     */
    public final X_2 firstState;
    public final X_2 secondState;
    public final z_2 navigator;
    public final ActualBackendDomain backendDomain;
    public final E_2 scope;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final X_2 thirdState;
    public final X_2 fourthState;
    public final Object seventh;
    public final X_2 fifthState;

    /**
     * Variant 0 constructor: second and sixth are both HandleUiState values and seventh is a Y1_2.
     */
    public ScreenContent(p0_2 first, HandleUiState second, PlayerParams third, X_2 firstState, X_2 secondState, z_2 navigator, ActualBackendDomain backendDomain, E_2 scope, CommentsViewModel2 fourth, UserStore fifth, HandleUiState sixth, X_2 thirdState,
            X_2 fourthState, Y1_2 seventh, X_2 fifthState) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstState = firstState;
        this.secondState = secondState;
        this.navigator = navigator;
        this.backendDomain = backendDomain;
        this.scope = scope;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.seventh = seventh;
        this.fifthState = fifthState;
    }

    /**
     * Variant 1 constructor: sixth is a c.g_2, third the MainViewModel and seventh an X_2 that is
     * passed on to ContentLambda.
     */
    public ScreenContent(Ea.c_2 first, H2_2 second, X_2 firstState, X_2 secondState, X_2 thirdState, c.g_2 sixth, z_2 navigator, MainViewModel third, ActualBackendDomain backendDomain, E_2 scope, X_2 fourthState, X_2 fifthState, z_2 fourth,
            ArrayList fifth, X_2 seventh) {
        variant = 1;
        this.first = first;
        this.second = second;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.sixth = sixth;
        this.navigator = navigator;
        this.third = third;
        this.backendDomain = backendDomain;
        this.scope = scope;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (variant) {
            case 0:
                {
                    o_2 composer = (o_2) rawComposer;
                    // With changed flags of 6, 6 & 3 = 2, so if composer.x() is also true only
                    // composer.N() runs and nothing is built. Flags of 7 give 3, so the branch
                    // always composes.
                    if ((((Number) rawChanged).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        float spacing = 20;
                        E.g_2 arrangement = E.j_2.g(spacing);
                        // Left and right padding are the spacing, and top adds first.c() to it: if
                        // c() returns 24, top is 44. Bottom padding is 0.
                        q0_2 padding = androidx.compose.foundation.layout.a_2.c(spacing, ((p0_2) first).c() + spacing, spacing, 0.0F, 8);
                        l0.h_2 alignment = l0.c_2.o;
                        composer.T(-1224400529);
                        boolean changedSecond = composer.g((HandleUiState) second);
                        PlayerParams params = (PlayerParams) third;
                        // Uses | rather than || so that every composer.g and composer.i call runs
                        // each time. Short-circuiting would skip the later checks once an earlier
                        // one returned true.
                        boolean changedCaptures = changedSecond | composer.g(params) | composer.g(firstState) | composer.g(secondState) | composer.i(navigator) | composer.g(p_2.b) | composer.g(backendDomain)
                                | composer.i(scope);
                        CommentsViewModel2 viewModel = (CommentsViewModel2) fourth;
                        boolean changedViewModel = changedCaptures | composer.i(viewModel);
                        UserStore store = (UserStore) fifth;
                        boolean changedAny = changedViewModel | composer.i(store) | composer.g((HandleUiState) sixth);
                        Object remembered = composer.H();
                        // A new ScreenListContent is built when any checked capture changed or the
                        // slot holds the empty marker Z.k_2.a; otherwise the cached one is reused.
                        // Any new capture must also be added to the checks above, or changes to it
                        // will be missed.
                        if (changedAny || remembered == Z.k_2.a) {
                            // sixth is passed before second; both are HandleUiState values.
                            ScreenListContent listContent = new ScreenListContent((HandleUiState) sixth, (HandleUiState) second, params, navigator, backendDomain, firstState, secondState, scope, viewModel, store, thirdState, fourthState, (Y1_2) seventh, fifthState);
                            composer.e0(listContent);
                            remembered = listContent;
                        }
                        Ea.c_2 content = (Ea.c_2) remembered;
                        // Follows the composer.T call and the cached read, in the same order as
                        // the default branch.
                        composer.p(false);
                        C_2.f(null, null, padding, false, arrangement, alignment, null, false, null, content, composer, 221184, 459);
                    }
                    return A_2.a;
                }
            default:
                {
                    o_2 composer = (o_2) rawComposer;
                    if ((((Number) rawChanged).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        q1 searchBar = q1.a;
                        X_2 queryState = firstState;
                        // The cast requires firstState to hold a String; the Boolean cast below
                        // likewise requires secondState to hold a Boolean.
                        String query = (String) queryState.getValue();
                        composer.T(5004770);
                        Object queryRemembered = composer.H();
                        S empty = Z.k_2.a;
                        // Created only when the slot is empty, so later recompositions reuse the
                        // first StateUpdateLambda even if a different firstState object is
                        // captured.
                        if (queryRemembered == empty) {
                            queryRemembered = new StateUpdateLambda(queryState, 14);
                            composer.e0(queryRemembered);
                        }
                        Ea.c_2 onQueryChange = (Ea.c_2) queryRemembered;
                        Object expandedRemembered = SharedUtils.nextRememberedValue(composer, false, 5004770);
                        X_2 expandedState = secondState;
                        // The expanded callback follows the same create-once rule, bound to
                        // secondState.
                        if (expandedRemembered == empty) {
                            expandedRemembered = new StateUpdateLambda(expandedState, 15);
                            composer.e0(expandedRemembered);
                        }
                        Ea.c_2 onExpandedChange = (Ea.c_2) expandedRemembered;
                        composer.p(false);
                        boolean expanded = ((Boolean) expandedState.getValue()).booleanValue();
                        // Leading, trailing and body are wrapped by h0.d_2.e with fixed keys.
                        // Leading reads thirdState, while trailing shares expandedState with
                        // onExpandedChange.
                        h0.c_2 leading = h0.d_2.e(2127820669, new EpisodeScreenContent(thirdState, 5), composer);
                        h0.c_2 trailing = h0.d_2.e(1569836606, new EpisodeScreenContent(expandedState, 6), composer);
                        h0.c_2 body = h0.d_2.e(1011852543, new ContentLambda((c.g_2) sixth, expandedState, navigator, (MainViewModel) third, backendDomain, scope, fourthState, fifthState, (z_2) fourth, (ArrayList) fifth, (X_2) seventh), composer);
                        // first goes in as the Ea.c_2 after expanded, and second (the H2_2) after
                        // the body slot.
                        searchBar.a(query, onQueryChange, onExpandedChange, expanded, (Ea.c_2) first, null, false, leading, trailing, body, (H2_2) second, composer, 918577584);
                    }
                    return A_2.a;
                }
        }
    }
}
