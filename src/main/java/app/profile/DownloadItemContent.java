/*
 * Builds one screen body inside a composition: invoke composes an edit-value dialog only while
 * expandedState is true, then always passes a LazyColumnContent to Y3.C_2.f with top padding taken
 * from spacing. The callback objects are read back with composer.H, stored with composer.e0, and
 * rebuilt only when the i and g checks report true or the Z.k_2.a marker comes back. The dialog
 * action and the list content share the same queryState, expandedState, valueState and messageHost
 * instances held in fields.
 */
package app.profile;

import E.p0_2;
import E.q0_2;

import W.Y1_2;

import Z.S;
import Z.X_2;

import app.backend.ActualBackendDomain;

import app.dispatch.DeferredAction;

import app.player.ui.SettingCallback;

import app.storage.UserStore;

import app.ui.screens.LazyColumnContent;

import app.ui.screens2.SlideTransitionHelper;

import app.viewmodel.EditPageViewModel;
import app.viewmodel.MainViewModel;

/**
 * Composable content that shows an optional edit dialog and a lazy column below the top inset.
 */
public final class DownloadItemContent implements Ea.e_2 {
    public final X_2 valueState;
    public final Qa.E_2 scope;
    public final EditPageViewModel editPage;
    public final UserStore userStore;
    public final p0_2 spacing;
    public final X_2 filterState;
    public final v3.z_2 navigator;
    public final ActualBackendDomain backendDomain;
    public final X_2 listState;
    public final MainViewModel mainViewModel;
    public final X_2 expandedState;
    public final X_2 queryState;
    public final Y1_2 messageHost;

    public DownloadItemContent(X_2 valueState, Qa.E_2 scope,
            EditPageViewModel editPage, UserStore userStore,
            p0_2 spacing, X_2 filterState, v3.z_2 navigator,
            ActualBackendDomain backendDomain, X_2 listState,
            MainViewModel mainViewModel, X_2 expandedState,
            X_2 queryState, Y1_2 messageHost) {
        this.valueState = valueState;
        this.scope = scope;
        this.editPage = editPage;
        this.userStore = userStore;
        this.spacing = spacing;
        this.filterState = filterState;
        this.navigator = navigator;
        this.backendDomain = backendDomain;
        this.listState = listState;
        this.mainViewModel = mainViewModel;
        this.expandedState = expandedState;
        this.queryState = queryState;
        this.messageHost = messageHost;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        Z.o_2 composer = (Z.o_2) composerArg;
        // The low two bits of changedFlags decide whether work is done: a value of 2 with
        // composer.x() true falls to the else branch, while 0, 1 or 3 always compose. For example,
        // flags 6 give 6 & 3 = 2, and flags 7 give 3.
        if ((((Number) changedFlags).intValue() & 3) != 2 || !composer.x()) {
            // Each T call in this method is closed by exactly one p(false) on every path,
            // including when expandedState is false, so edits must keep them paired.
            composer.T(1633862714);
            Boolean bool = (Boolean) expandedState.getValue();
            S emptyStateMarker = Z.k_2.a;
            if (bool.booleanValue()) {
                // The edit dialog is only composed while the expanded flag is set.
                composer.T(5004770);
                Object t = composer.H();
                // The SettingCallback is built only when the marker comes back, so later passes
                // reuse the first one made for this expandedState.
                if (t == emptyStateMarker) {
                    t = new SettingCallback(expandedState, 20);
                    composer.e0(t);
                }
                Ea.c_2 callback = (Ea.c_2) t;
                composer.p(false);
                String value = (String) queryState.getValue();
                composer.T(-1224400529);
                // Bitwise | instead of || evaluates every check, so none is skipped once an
                // earlier one reports true.
                boolean changedInstance = composer.i(scope) | composer.i(editPage) | composer.i(userStore);
                Object t2 = composer.H();
                if (changedInstance || t2 == emptyStateMarker) {
                    t2 = new DeferredAction(scope, editPage, valueState, userStore, messageHost, queryState);
                    composer.e0(t2);
                }
                composer.p(false);
                SlideTransitionHelper.EditValueDialog(callback, value, valueState, (Ea.a_2) t2, composer, 3120);
            }
            composer.p(false);
            float topInset = spacing.c();
            l0.h_2 alignment = l0.c_2.o;
            // Only the top value comes from spacing.c(); left, right and bottom stay 0.
            q0_2 paddingValues = androidx.compose.foundation.layout.a_2.c(0.0f, topInset, 0.0f, 0.0f, 13);
            composer.T(-1224400529);
            // If any of these seven checks reports true, or the marker comes back, a new
            // LazyColumnContent is made with nine captured values.
            boolean changed = composer.g(filterState) | composer.g(l0.p_2.b) | composer.i(navigator) | composer.i(editPage) | composer.g(backendDomain) | composer.g(listState) | composer.i(mainViewModel);
            Object t3 = composer.H();
            if (changed || t3 == emptyStateMarker) {
                t3 = new LazyColumnContent(filterState, navigator, messageHost, editPage, backendDomain, queryState, expandedState, mainViewModel, listState);
                composer.e0(t3);
            }
            Ea.c_2 content = (Ea.c_2) t3;
            composer.p(false);
            Y3.C_2.f(androidx.compose.foundation.layout.c_2.b(l0.p_2.b, 1.0f), null, paddingValues, false, null, alignment, null, false, null, content, composer, 196608, 474);
        } else {
            // Nothing changed and recomposition may be skipped.
            composer.N();
        }
        return pa.A_2.a;
    }
}
