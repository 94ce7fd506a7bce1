/*
 * Holds up to six captured values and an integer kind. On invoke it casts those values to the
 * types the chosen kind expects and hands them to one screen function, together with the first
 * invoke argument and a value from Z.b_2.B. The kind picks the target: 0 DomainScreen, 1
 * CommentsScreen, 2 ActionsRow, 3 UserPageScreen, and any other value DetailScreen. A field's type
 * depends on the kind, so the constructor arguments must match the kind or the casts in invoke
 * throw ClassCastException.
 */
package app.actions;

import G.C_2;

import W.Y1_2;

import Y1.U;

import Z.o_2;

import comments.PasswordField;

import app.backend.ActualBackendDomain;

import app.ui.screens2.DetailScreenKt;

import domain.DomainScreenKt;

import hub.actions.UserCache;

import l0.s_2;

import pa.A_2;

import app.viewmodel.AuthSource;
import app.viewmodel.CommentsViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.PageModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.UserPageViewModel;

import toolbar.ActionsRowKt;

import userpage.UserPageKt;

import v3.z_2;

import Ea.a_2;
import Ea.e_2;

public final class BoundCall implements e_2 {
    /**
     * Chooses the branch in invoke; every value other than 0 to 3, negatives included, runs the
     * DetailScreen branch.
     */
    public final int kind;
    public final Object context;
    public final Object name;
    public final Object label;
    public final Object meta;
    public final Object config;
    public final Object callback;

    public BoundCall(Object context, Object name, Object label, Object meta, Object config, Object callback, int declaredParams, int kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
        this.label = label;
        this.meta = meta;
        this.config = config;
        this.callback = callback;
    }

    /**
     * Stores currentUserId in label and messageHost in meta, the reverse of their parameter order,
     * so kinds 1 and 3 read them back in the order CommentsScreen and UserPageScreen take them.
     * The holder must also be a CommentsViewModel for kind 1 or a UserPageViewModel for kind 3,
     * because invoke casts it to that type.
     */
    public BoundCall(z_2 navigator, String userId, Y1_2 messageHost, String currentUserId, C_2 view, U holder, int declaredParams, int kind) {
        this.kind = kind;
        this.context = navigator;
        this.name = userId;
        this.meta = messageHost;
        this.label = currentUserId;
        this.config = view;
        this.callback = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The first argument is passed through to every target; the second must be an Integer, or
        // the cast below throws ClassCastException (NullPointerException on null).
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Each branch passes its own fixed constant to Z.b_2.B; keep the constant paired
                // with its target when a branch is edited or moved.
                int flags = Z.b_2.B(1);
                String currentUserId = (String) this.label;
                String extra = (String) this.config;
                ActualBackendDomain backend = (ActualBackendDomain) this.callback;
                // Kind 0 needs name, label, meta and config all to be Strings and callback an
                // ActualBackendDomain, which only the first constructor can hold.
                DomainScreenKt.DomainScreen((z_2) this.context, (String) this.name, currentUserId, (String) this.meta, extra, backend, composer, flags);
                return A_2.a;
            case 1:
                int flags2 = Z.b_2.B(3073);
                String userId = (String) this.name;
                String currentUserId2 = (String) this.label;
                C_2 view2 = (C_2) this.config;
                CommentsViewModel commentsVm = (CommentsViewModel) this.callback;
                PasswordField.CommentsScreen((z_2) this.context, userId, (Y1_2) this.meta, currentUserId2, view2, commentsVm, composer, flags2);
                return A_2.a;
            case 2:
                int flags3 = Z.b_2.B(1);
                a_2 action1 = (a_2) this.config;
                a_2 action2 = (a_2) this.callback;
                ActionsRowKt.ActionsRow((s_2) this.context, (a_2) this.name, (a_2) this.label, (a_2) this.meta, action1, action2, composer, flags3);
                return A_2.a;
            case 3:
                int flags4 = Z.b_2.B(3073);
                String userId2 = (String) this.name;
                String currentUserId3 = (String) this.label;
                C_2 view3 = (C_2) this.config;
                UserPageViewModel userPageVm = (UserPageViewModel) this.callback;
                // Example: new BoundCall(nav, "42", host, "7", view, vm, 0, 3) calls
                // UserPageScreen(nav, "42", host, "7", view, vm, ...), because the second
                // constructor has already put "7" in label and host in meta.
                UserPageKt.UserPageScreen((z_2) this.context, userId2, (Y1_2) this.meta, currentUserId3, view3, userPageVm, composer, flags4);
                return A_2.a;
            // Reached for kind 4 and every unlisted kind. Name must be a UserCache, label a
            // MainViewModel and meta an AuthSource, so non-null values here can only come through
            // the first constructor.
            default:
                int flags5 = Z.b_2.B(7);
                UserCache userCache = (UserCache) this.name;
                PlayerViewModel playerVm = (PlayerViewModel) this.config;
                PageModel pageModel = (PageModel) this.callback;
                DetailScreenKt.DetailScreen((z_2) this.context, userCache, (MainViewModel) this.label, (AuthSource) this.meta, playerVm, pageModel, composer, flags5);
                return A_2.a;
        }
    }
}
