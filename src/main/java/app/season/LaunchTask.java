/*
 * Defers one of two calls onto a stored E_2 scope. invoke reads kind: for 0 it passes a new
 * SeasonLoader to G_2.B, and for any other kind it passes a new ScrollToSelectedSuspendLambda. The
 * three untyped slots are cast according to kind only at invoke time, so whoever builds the task
 * must fill them to match the kind.
 */
package app.season;

import Qa.E_2;
import Qa.G_2;

import app.storage.UserStore;
import app.viewmodel.AuthViewModel;

import ui.folders.ScrollToSelectedSuspendLambda;

import java.util.ArrayList;

import pa.A_2;

public final class LaunchTask implements Ea.a_2 {
    public final int kind;
    public final E_2 scope;
    public final Object subject;
    public final Object payload;
    public final Object extra;

    public LaunchTask(E_2 coroutineScope, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.subject = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For kind 0, payload must be a SelectSeason, extra a UserStore and subject an
                // AuthViewModel, or these casts throw ClassCastException.
                SelectSeason selectSeason = (SelectSeason) this.payload;
                UserStore userStore = (UserStore) this.extra;
                AuthViewModel authViewModel = (AuthViewModel) this.subject;
                G_2.B(this.scope, null, null, new SeasonLoader(authViewModel, selectSeason, userStore, null), 3);
                return A_2.a;
            default:
                // For other kinds, payload is the string list, extra the selected string and
                // subject the G.C_2 handed to the lambda.
                ArrayList<String> arrayList = (ArrayList) this.payload;
                String str = (String) this.extra;
                G.C_2 listState = (G.C_2) this.subject;
                G_2.B(this.scope, null, null, new ScrollToSelectedSuspendLambda(listState, arrayList, str, null), 3);
                return A_2.a;
        }
    }
}
