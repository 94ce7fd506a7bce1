/*
 * Composable callback that stores every argument for SharedHelpers.OfflineAnimeScreen and replays
 * them when invoked with a Composer and an Integer. The Integer's value is not used, but obj2 must
 * be an Integer or the cast throws. The stored arguments are passed unchanged in constructor
 * order, so adding a parameter means changing the constructor, a field and the call together.
 */
package app.player.compose;

import Z.Composer;
import Z.MutableState;
import Z.b_2;

import Ea.Function1;
import Ea.Function2;

import app.offline.OfflineAnimeEntity;
import app.shared.SharedHelpers;
import app.viewmodel.AnimeFoldersViewModel;

import java.util.List;

import pa.Unit;

import v3.z_2;

public final class ForwardedComposable implements Function2 {
    public final z_2 playerService;
    public final List selectedItems;
    public final MutableState sizeState;
    public final Function1 onChange;
    public final boolean multiSelect;
    public final OfflineAnimeEntity item;
    public final AnimeFoldersViewModel progress;
    public final int flags;

    public ForwardedComposable(z_2 navigator, List list, MutableState mutableState, Function1 function1, boolean z, OfflineAnimeEntity offlineAnimeEntity, AnimeFoldersViewModel animeFoldersViewModel, int i) {
        this.playerService = navigator;
        this.selectedItems = list;
        this.sizeState = mutableState;
        this.onChange = function1;
        this.multiSelect = z;
        this.item = offlineAnimeEntity;
        this.progress = animeFoldersViewModel;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit of the stored flags is set before b_2.B; for example, flags of 0 become 1
        // and flags of 4 become 5.
        int updateChangedFlags = b_2.B(this.flags | 1);
        SharedHelpers.OfflineAnimeScreen(this.playerService, this.selectedItems, this.sizeState, this.onChange, this.multiSelect, this.item, this.progress, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
