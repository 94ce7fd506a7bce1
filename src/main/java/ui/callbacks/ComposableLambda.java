/*
 * Holds captured arguments for one of five composables and renders it when invoked with a composer
 * and an int. Kind 0 renders QueryField, kind 1 PageContent, kind 2 ShowNumberedListDialog and
 * kind 3 infoCard. Kind 4, or any unlisted kind, renders EditPageScreen. The target, label, data
 * and handler fields hold different types per kind, and invoke casts them back. A mismatch between
 * kind and stored types throws ClassCastException.
 */
package ui.callbacks;

import W.Y1_2;

import hub.actions.Cache;

import app.backend.ActualBackendDomain;

import java.util.List;

import l0.p_2;
import l0.s_2;

import pa.A_2;

import app.viewmodel.PageModel;
import app.viewmodel.UserReportsViewModel;
import app.viewmodel.EditPageViewModel;

import v3.z_2;

public final class ComposableLambda implements Ea.e_2 {
    /**
     * Three constructors fix kind at 0, 3 or 4. The general constructor takes it from
     * typeIndicator, and kinds 1 and 2 reach invoke only through that one.
     */
    public final int kind;
    public final Object target;
    public final Object label;
    public final Object data;
    public final Object handler;
    /**
     * Kinds 1 to 3 use index as flags ORed with 1. Kinds 0 and 4 pass it as an ordinary argument.
     */
    public final int index;

    public ComposableLambda(p_2 mod, String extractedString, int valInt, 
                           String query, Ea.c_2 cfunc, int dummyInt) {
        this.kind = 0; 
        this.target = mod; 
        this.label = extractedString; 
        this.index = valInt; 
        this.data = query; 
        this.handler = cfunc;
    }

    public ComposableLambda(int extra, String ss1, String ss2, String ss3, z_2 navController) {
        this.kind = 3; 
        this.target = navController; 
        this.label = ss1; 
        this.data = ss2; 
        this.handler = ss3; 
        this.index = extra;
    }

    /**
     * The trailing int is not stored. Kind 4 reaches the default arm.
     */
    public ComposableLambda(String ss2, EditPageViewModel editViewModel, Y1_2 hostState, int unchainedVal, ActualBackendDomain actBackendDomainObject, int dummy) {
        this.kind = 4; 
        this.label = ss2; 
        this.target = editViewModel; 
        this.data = hostState; 
        this.index = unchainedVal; 
        this.handler = actBackendDomainObject;
    }

    /**
     * For kind 1, obj1 to obj3 must be a navigator, Cache and PageModel. For kind 2, they must be
     * a List, UserReportsViewModel and Ea.a_2 callback.
     */
    public ComposableLambda(
            s_2 modifier, 
            Object obj1, 
            Object obj2, 
            Object obj3, 
            int someCode, 
            int typeIndicator
    ) {
        this.kind = typeIndicator;
        this.target = modifier;
        this.label = obj1;
        this.data = obj2;
        this.handler = obj3;
        this.index = someCode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            // The default arm is listed first, but switch order does not matter. Flags come from
            // the constant 3073, not from index.
            default: {
                Z.o_2 c2 = (Z.o_2) p1;
                ((Integer) p2).getClass();
                int chainOrder = Z.b_2.B(3073);
                String myStringA = (String) this.label;
                ActualBackendDomain backendDomainObj = (ActualBackendDomain) this.handler;
                screens.EditPageScreenKt.EditPageScreen(myStringA, (EditPageViewModel) this.target, (Y1_2) this.data, this.index, backendDomainObj, c2, chainOrder);
                return A_2.a;
            }
            case 3: {
                Z.o_2 composerRegisterObj = (Z.o_2) p1;
                ((Integer) p2).getClass();
                int factorRel = Z.b_2.B(this.index | 1);
                String strA = (String) this.label;
                String strB = (String) this.data;
                String strC = (String) this.handler;
                app.ui.screens.PageUtils.infoCard((z_2) this.target, strA, strB, strC, composerRegisterObj, factorRel);
                return A_2.a;
            }
            case 2: {
                Z.o_2 composerRegisterObj = (Z.o_2) p1;
                ((Integer) p2).getClass();
                int factorRel = Z.b_2.B(this.index | 1);
                List dataVal = (List) this.label;
                UserReportsViewModel vmValObj = (UserReportsViewModel) this.data;
                Ea.a_2 vfuncVal = (Ea.a_2) this.handler;
                screens.NumberedListDialogKt.ShowNumberedListDialog((s_2) this.target, dataVal, vmValObj, vfuncVal, composerRegisterObj, factorRel);
                return A_2.a;
            }
            case 1: {
                Z.o_2 composerRegisterObj = (Z.o_2) p1;
                ((Integer) p2).getClass();
                int factorRel = Z.b_2.B(this.index | 1);
                z_2 navigator = (z_2) this.label;
                Cache cache = (Cache) this.data;
                PageModel pmState = (PageModel) this.handler;
                pages.PageContentKt.PageContent((s_2) this.target, navigator, cache, pmState, composerRegisterObj, factorRel);
                return A_2.a;
            }
            case 0: {
                Z.o_2 c1 = (Z.o_2) p1;
                ((Integer) p2).getClass();
                // Flags come from the constant 24577, while index goes to QueryField as its third
                // argument.
                int paramsRel = Z.b_2.B(24577);
                String myStringA = (String) this.label;
                String query = (String) this.data;
                Ea.c_2 cfunc = (Ea.c_2) this.handler;
                search.QueryFieldKt.QueryField((p_2) this.target, myStringA, this.index, query, cfunc, c1, paramsRel);
                return A_2.a;
            }
        }
    }
}
