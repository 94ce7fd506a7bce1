/*
 * Packs the arguments of one of nine composable calls into a single restartable lambda, chosen by
 * kind. Each constructor fills three untyped slots and a flags value; invoke casts the slots back
 * to the types that kind needs and forwards them with the composer. Kinds 1, 2, 4, 7 and 8 have
 * their own constructors, and the last constructor accepts any kind.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.common.TextPairContent;
import app.download.DownloadScreens;
import app.offline.OfflineAnimeEntity;
import app.offline.ui.OfflineAnimeContent;
import app.pages.PageData;
import app.sections.ScreenSections;
import app.ui.items.ClickableItem;
import app.ui.items.LabeledItem;
import app.ui.model.ItemData;
import app.ui.screens.TitledListContent;
import app.ui.screens.TwoListContent;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.PageModel;
import app.viewmodel.PlayerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import l0.s_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Restart lambda that calls one of several composables, picked by {@code kind},
 * with the stored arguments.
 */
public final class ComposableLambdaSwitch implements Function2 {
    /**
     * Slots are read per kind, not by their numbers: kind 4 passes arg0, arg2, arg1 in that order,
     * and kind 7 passes arg1 before arg0.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg2;
    public final Object arg1;
    public final int flags;

    public ComposableLambdaSwitch(Ea.c_2 arg0, DownloadViewModel arg2, String arg1, int flags) {
        this.kind = 4;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.flags = flags;
    }

    public ComposableLambdaSwitch(OfflineAnimeEntity arg0, Ea.c_2 arg1, AnimeFoldersViewModel arg2, int flags) {
        this.kind = 1;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    public ComposableLambdaSwitch(String arg1, List arg0, PlayerViewModel arg2, int flags) {
        this.kind = 7;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.flags = flags;
    }

    public ComposableLambdaSwitch(ArrayList arg0, String arg1, Ea.c_2 arg2, int flags) {
        this.kind = 2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Builds kind 8, which invoke reaches through its default branch.
     */
    public ComposableLambdaSwitch(s_2 arg0, Function0 arg2, String arg1, int flags, int mask) {
        this.kind = 8;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.flags = flags;
    }

    /**
     * Takes the kind from the caller and is the only way to reach kinds 0, 3, 5 and 6; because the
     * slots are Object here, a kind paired with the wrong argument types fails only when invoke
     * casts them.
     */
    public ComposableLambdaSwitch(s_2 arg0, Object arg1, Object arg2, int flags, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object c1Obj, Object i1Obj) {
        Composer c1 = (Composer) c1Obj;
        ((Integer) i1Obj).intValue();
        // Each numbered case sets bit 0 of flags before the runtime adjusts it, so flags 0 becomes
        // mask 1 and flags 6 becomes 7.
        switch (kind) {
            case 0: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TextPairContent.show((s_2) arg0, (String) arg1, (String) arg2, c1, i2);
                return Unit.INSTANCE;
            }
            case 1: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OfflineAnimeContent.show((OfflineAnimeEntity) arg0, (Ea.c_2) arg1, (AnimeFoldersViewModel) arg2, c1, i2);
                return Unit.INSTANCE;
            }
            case 2: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The list for kind 2 must be an ArrayList, not just any List, or this cast fails.
                DownloadScreens.itemList((ArrayList) arg0, (String) arg1, (Ea.c_2) arg2, c1, i2);
                return Unit.INSTANCE;
            }
            case 3: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ScreenSections.show((s_2) arg0, (PageData) arg1, (PageModel) arg2, c1, i2);
                return Unit.INSTANCE;
            }
            case 4: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DownloadScreens.downloadPanel((Ea.c_2) arg0, (DownloadViewModel) arg2, (String) arg1, c1, i2);
                return Unit.INSTANCE;
            }
            case 5: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TwoListContent.show((s_2) arg0, (List) arg1, (List) arg2, c1, i2);
                return Unit.INSTANCE;
            }
            case 6: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LabeledItem.show((s_2) arg0, (String) arg1, (ItemData) arg2, c1, i2);
                return Unit.INSTANCE;
            }
            case 7: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TitledListContent.show((String) arg1, (List) arg0, (PlayerViewModel) arg2, c1, i2);
                return Unit.INSTANCE;
            }
            // Kind 8 and any kind outside 0 to 7 land here; unlike the other branches, the mask is
            // a constant, and flags goes to ClickableItem.show as an ordinary argument ahead of
            // the composer.
            default: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(385);
                ClickableItem.show((s_2) arg0, (Function0) arg2, (String) arg1, flags, c1, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
