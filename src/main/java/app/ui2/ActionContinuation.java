/*
 * Captures the arguments of one of three calls and replays them when invoked with an o_2 and an
 * Integer. Each constructor fixes kind and fills the shared slots with different types, and invoke
 * casts the slots back according to kind. For kinds 1 and 2 the stored flags go through Z.b_2.B
 * with bit 0 set. Kind 0 instead passes flags as a plain argument and gives Z.b_2.B a fixed
 * constant.
 */
package app.ui2;

import Ea.e_2;

import Z.o_2;

import l0.s_2;

import app.ui.screens2.DetailScreenKt;

import app.viewmodel.FoldersViewModel;
import app.viewmodel.LibraryViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.PageModel;
import app.viewmodel.PlayerViewModel;

import pa.A_2;

public final class ActionContinuation implements e_2 {
    public final int kind;
    public final long value;
    public final Object target;
    public final Object model;
    public final Object extra;
    public final int flags;

    /**
     * Kind 0: target is the s_2 node, model and extra are the two strings, and flags carries i
     * unchanged.
     */
    public ActionContinuation(s_2 rootNode, int i, String str, long j, String str2, int i2) {
        this.kind = 0;
        this.target = rootNode;
        this.flags = i;
        this.model = str;
        this.value = j;
        this.extra = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                o_2 composer = (o_2) obj;
                ((Integer) obj2).getClass();
                // 28033 goes through Z.b_2.B here whatever the stored flags are, because in this
                // kind flags is an ordinary argument.
                Ga.a_2.h((s_2) this.target, this.flags, (String) this.model, this.value, (String) this.extra, composer, Z.b_2.B(28033));
                return A_2.a;
            case 1:
                o_2 composer2 = (o_2) obj;
                ((Integer) obj2).getClass();
                int i = this.flags;
                DetailScreenKt.k(this.value, (MainViewModel) this.target, (PlayerViewModel) this.model, (PageModel) this.extra, composer2, Z.b_2.B(i | 1));
                return A_2.a;
            // Any kind other than 0 or 1 lands here; among the constructors, only the third sets
            // such a kind, namely 2.
            default:
                o_2 composer3 = (o_2) obj;
                ((Integer) obj2).getClass();
                int i2 = this.flags;
                ff.e0_2.a(this.value, (FoldersViewModel) this.target, (LibraryViewModel) this.model, (Ea.a_2) this.extra, composer3, Z.b_2.B(i2 | 1));
                return A_2.a;
        }
    }

    /**
     * Kind 1: target, model and extra hold the main, player and page models that DetailScreenKt.k
     * receives in that order.
     */
    public ActionContinuation(long j, MainViewModel mainViewModel, PlayerViewModel playerViewModel, PageModel pageModel, int i) {
        this.kind = 1;
        this.value = j;
        this.target = mainViewModel;
        this.model = playerViewModel;
        this.extra = pageModel;
        this.flags = i;
    }

    /**
     * Kind 2: extra holds an Ea.a_2 callback, which ff.e0_2.a receives together with the folders
     * and library models.
     */
    public ActionContinuation(long j, FoldersViewModel foldersViewModel, LibraryViewModel libraryViewModel, Ea.a_2 action, int i) {
        this.kind = 2;
        this.value = j;
        this.target = foldersViewModel;
        this.model = libraryViewModel;
        this.extra = action;
        this.flags = i;
    }
}
