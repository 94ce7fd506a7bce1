/*
 * Composable content for a list screen in two layouts, chosen by the kind the constructor sets.
 * Kind 0 always draws a full-size vertical list whose top padding is the spacing plus 15. Kind 1
 * shows a centred text when the loaded items are empty, and otherwise a vertical list padded by
 * the spacing alone. Both keep their item builder, a LazyListBuilder made from the items,
 * navigator and search query, in the composer's remembered slot, and rebuild it only when tracked
 * inputs change.
 */
package app.ui.screens;

import material.ButtonComponent;
import material.LocalThemeColors;
import material.ThemeColors;

import java.util.List;

import layout.Arrangements;
import layout.LayoutSpacing;
import layout.PaddingValues;
import layout.VerticalArrangement;

import lazylist.EpisodeList;

import states.SuccessState;

import navigation.Navigator;

import runtime.ComposerEmpty;
import runtime.MutableState;

import runtime.Composer;

import ui.Alignments;
import ui.HorizontalAlignment;

import ui.ModifierCompanion;

import ui.Modifier;

import functions.Function1;
import functions.Function2;

import lists.ListLayouts;

import app.ui.screens2.DetailScreenKt;

import base.Unit;

public final class ListContent implements Function2 {

    public final LayoutSpacing scrollState;

    public final EpisodeList lazyState;

    public final SuccessState items;

    public final Navigator navigator;

    public final MutableState searchQuery;

    public final int kind;

    /**
     * Sets kind 0. The two constructors differ only in argument order and in the kind they set.
     */
    public ListContent(LayoutSpacing scrollState, EpisodeList lazyState, SuccessState items, Navigator navigator, MutableState searchQuery) {
        this.kind = 0;
        this.scrollState = scrollState;
        this.lazyState = lazyState;
        this.items = items;
        this.navigator = navigator;
        this.searchQuery = searchQuery;
    }

    /**
     * Sets kind 1, the layout that checks for an empty list first.
     */
    public ListContent(SuccessState items, LayoutSpacing scrollState, EpisodeList lazyState, Navigator navigator, MutableState searchQuery) {
        this.kind = 1;
        this.items = items;
        this.scrollState = scrollState;
        this.lazyState = lazyState;
        this.navigator = navigator;
        this.searchQuery = searchQuery;
    }

    @Override
    public final Object invoke(Object composer, Object intFlags) {
        int intValue = ((Number) intFlags).intValue();
        Composer vm = (Composer) composer;
        switch (kind) {
            case 0:
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer reports it is skipping. Otherwise the content is emitted.
                if ((intValue & 3) != 2 || !vm.isSkipping()) {
                    ModifierCompanion app11 = ModifierCompanion.INSTANCE;
                    float f = 1;
                    Modifier modifierB = androidx.compose.foundation.layout.c_2.b(app11, f);
                    // Only the top padding is set, as the spacing plus 15, so a spacing of 8 gives
                    // 23. The other sides stay 0.
                    PaddingValues paddingValues = androidx.compose.foundation.layout.a_2.c(0.0F, this.scrollState.spacing() + 15, 0.0F, 0.0F, 13);
                    VerticalArrangement arrangement = Arrangements.spacedBy(2);
                    HorizontalAlignment horizontalAlignment = Alignments.centerHorizontally;
                    SuccessState c11 = this.items;
                    Navigator f2 = this.navigator;
                    // The same group key each time lets the composer find the remembered builder
                    // in the same slot.
                    vm.startReplaceableGroup(-1224400529);
                    boolean changed = vm.changed(c11);
                    changed |= vm.changedInstance(f2);
                    changed |= vm.changed(app11);
                    Object obj2 = vm.rememberedValue();

                    // ComposerEmpty marks a slot that was never written, so the first composition
                    // always creates the builder. Later compositions reuse it unless the items,
                    // navigator or modifier companion changed, so a change to searchQuery alone
                    // keeps the old builder.
                    if (changed || obj2 == ComposerEmpty.INSTANCE) {
                        obj2 = new LazyListBuilder(c11, f2, this.searchQuery, 0);
                        vm.updateRememberedValue(obj2);
                    }

                    Function1 function1 = (Function1) obj2;
                    // Closes the group opened above before the list is emitted, keeping the start
                    // and end calls paired.
                    vm.endReplaceableGroup(false);
                    ListLayouts.verticalList(modifierB, this.lazyState, paddingValues, false, arrangement, horizontalAlignment, null, false, null, function1, vm, 221184, 456);
                    return Unit.INSTANCE;
                }
                vm.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer vm2 = (Composer) composer;
                if ((intValue & 3) == 2 && vm2.isSkipping()) {
                    vm2.skipToGroupEnd();
                } else {
                    SuccessState d2 = this.items;

                    // An empty data list shows the placeholder text instead of the list. data is
                    // cast to List, so it must hold one.
                    if (((List) d2.data).isEmpty()) {
                        ModifierCompanion app12 = ModifierCompanion.INSTANCE;
                        vm2.startReplaceableGroup(-1647259287);

                        // Alignments.center places the text in the middle of its parent box.
                        Modifier modifierA = androidx.compose.foundation.layout.b_2.a.a(app12, Alignments.center);
                        long textSize = DetailScreenKt.dp(16);
                        Composer vm3 = vm2;

                        // The text colour comes from the theme's contentColor, read through the
                        // composer, with a size from DetailScreenKt.dp(16).
                        ButtonComponent.Text("Элементы отсутствуют!", modifierA, ((ThemeColors) vm3.consume(LocalThemeColors.defaultValue)).contentColor, textSize, null, 0L, null, 0L, 0, false, 0, 0, null, vm3, 3078, 0, 131056);
                        vm3.endReplaceableGroup(false);
                    } else {
                        ModifierCompanion app12 = ModifierCompanion.INSTANCE;
                        vm2.startReplaceableGroup(-1646797759);

                        // Here the top padding is the spacing alone, without the extra 15 used by
                        // kind 0.
                        PaddingValues paddingValues2 = androidx.compose.foundation.layout.a_2.c(0.0F, this.scrollState.spacing(), 0.0F, 0.0F, 13);
                        HorizontalAlignment horizontalAlignment2 = Alignments.centerHorizontally;
                        SuccessState c12 = this.items;
                        Navigator f4 = this.navigator;
                        vm2.startReplaceableGroup(-1224400529);

                        boolean changed2 = vm2.changed(c12);
                        changed2 |= vm2.changedInstance(f4);
                        changed2 |= vm2.changed(app12);
                        Object obj3 = vm2.rememberedValue();

                        if (changed2 || obj3 == ComposerEmpty.INSTANCE) {
                            // The builder gets 1 here, while the kind 0 branch passes 0.
                            obj3 = new LazyListBuilder(c12, f4, this.searchQuery, 1);
                            vm2.updateRememberedValue(obj3);
                        }

                        Function1 function1_2 = (Function1) obj3;
                        vm2.endReplaceableGroup(false);
                        Composer vm2_before = vm2;

                        ListLayouts.verticalList(null, this.lazyState, paddingValues2, false, null, horizontalAlignment2, null, false, null, function1_2, vm2_before, 196608, 473);
                        // Closes the outer group opened with key -1646797759. The inner group was
                        // already closed above.
                        vm2_before.endReplaceableGroup(false);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
