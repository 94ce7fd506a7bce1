/*
 * Composes a list screen body: invoke computes padding from the insets and keeps a
 * ShowcaseListContent built from the captured states, view models and scope. It passes that
 * content, with scaffoldState, the padding and alignment l0.c_2.o, to Y3.C_2.f. The list content
 * is stored through composer.e0 and reused from composer.H until one of thirteen i or g checks
 * reports true or the Z.k_2.a marker appears. When the low two bits of changedFlags equal 2 and
 * composer.x() is true, the else branch runs instead.
 */
package app.profile;

import E.p0_2;
import E.q0_2;

import W.Y1_2;

import Z.X_2;

import app.backend.ActualBackendDomain;

import app.viewmodel.CommentsViewModel;
import app.viewmodel.FriendsViewModel;
import app.viewmodel.MainViewModel;

/**
 * Composable content that shows a lazy column padded below the top inset.
 */
public final class ScreenScaffoldContent implements Ea.e_2 {
    public final p0_2 insets;
    public final G.C_2 scaffoldState;
    public final X_2 titleState;
    public final MainViewModel navigator;
    public final ActualBackendDomain onClick;
    public final X_2 searchState;
    public final v3.z_2 resources;
    public final X_2 queryState;
    public final X_2 itemsState;
    public final X_2 selectionState;
    public final X_2 flagState;
    public final FriendsViewModel actions;
    public final CommentsViewModel callbacks;
    public final Y1_2 scope;

    public ScreenScaffoldContent(p0_2 insets, G.C_2 scaffoldState,
            X_2 titleState, MainViewModel navigator,
            ActualBackendDomain onClick, X_2 searchState, v3.z_2 resources,
            X_2 queryState, X_2 itemsState,
            X_2 selectionState, X_2 flagState,
            FriendsViewModel actions, CommentsViewModel callbacks, Y1_2 scope) {
        this.insets = insets;
        this.scaffoldState = scaffoldState;
        this.titleState = titleState;
        this.navigator = navigator;
        this.onClick = onClick;
        this.searchState = searchState;
        this.resources = resources;
        this.queryState = queryState;
        this.itemsState = itemsState;
        this.selectionState = selectionState;
        this.flagState = flagState;
        this.actions = actions;
        this.callbacks = callbacks;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        Z.o_2 composer = (Z.o_2) composerArg;
        if ((((Number) changedFlags).intValue() & 3) != 2 || !composer.x()) {
            l0.h_2 alignment = l0.c_2.o;
            float vPadding = 20;
            float topInset = insets.c();
            // With vPadding 20, left and right are 20, bottom is 0, and top adds the inset, so an
            // inset of 24 gives a top of 44.
            q0_2 paddingValues = androidx.compose.foundation.layout.a_2.c(vPadding, topInset + vPadding, vPadding, 0.0f, 8);
            composer.T(-1224400529);
            // The checks are joined with bitwise |, so each one runs even after an earlier one
            // reports true.
            boolean changed = composer.g(l0.p_2.b)
                    | composer.g(titleState)
                    | composer.i(navigator)
                    | composer.g(onClick)
                    | composer.g(searchState)
                    | composer.i(resources)
                    | composer.g(queryState)
                    | composer.g(itemsState)
                    | composer.g(selectionState)
                    | composer.g(flagState)
                    | composer.i(actions)
                    | composer.g(scaffoldState)
                    | composer.i(callbacks);
            Object t = composer.H();
            if (changed || t == Z.k_2.a) {
                // The constructor takes actions right after resources and scope just before
                // scaffoldState, an order unlike the fields', so match positions when adding
                // arguments.
                t = new ShowcaseListContent(titleState, navigator, onClick,
                        searchState, resources, actions, queryState,
                        itemsState, selectionState, flagState, scope,
                        scaffoldState, callbacks);
                composer.e0(t);
            }
            // This p(false) closes the T call opened before the checks; both run whenever the
            // composing branch does.
            composer.p(false);
            Y3.C_2.f(null, scaffoldState, paddingValues, false, null, alignment, null, false, null, (Ea.c_2) t, composer, 196608, 473);
        } else {
            // Nothing changed and recomposition may be skipped.
            composer.N();
        }
        return pa.A_2.a;
    }
}
