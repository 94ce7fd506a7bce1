/*
 * Action that starts selection mode and toggles one offline entry. It first calls onCompleteAction
 * with 0 and onChange with true. It then toggles the entry the same way OfflineStateAction does.
 * If the id is present under multi-select, it removes the id and subtracts itemSize; otherwise it
 * records diskSize and adds the id.
 */
package app.player.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.offline.OfflineAnimeEntity;

import java.util.List;

import kotlin.Unit;

public final class ToggleSelectionAction implements Function0 {
    public final Function1 onCompleteAction;
    public final Function1 onChange;
    public final List selected;
    public final OfflineAnimeEntity item;
    public final boolean multiSelect;
    public final MutableState totalSize;
    public final MutableState itemSize;

    public ToggleSelectionAction(Function1 completionState, Function1 function1, List list, OfflineAnimeEntity offlineAnimeEntity, boolean z, MutableState mutableState, MutableState mutableState2) {
        this.onCompleteAction = completionState;
        this.onChange = function1;
        this.selected = list;
        this.item = offlineAnimeEntity;
        this.multiSelect = z;
        this.totalSize = mutableState;
        this.itemSize = mutableState2;
    }

    @Override
    public final Object invoke() {
        // onChange always receives true first, so removing the last id ends with true followed by
        // false.
        this.onCompleteAction.invoke(0);
        this.onChange.invoke(Boolean.TRUE);
        List list = this.selected;
        boolean contains = list.contains(this.item.id);
        MutableState mutableState = this.totalSize;
        MutableState mutableState2 = this.itemSize;
        int i = this.item.id;
        if (contains && this.multiSelect) {
            if (list.size() == 1) {
                this.onChange.invoke(Boolean.FALSE);
            }
            mutableState.setValue(Long.valueOf(((Number) mutableState.getValue()).longValue() - ((Number) mutableState2.getValue()).longValue()));
            // The boxed id makes remove match by value rather than by index.
            list.remove(Integer.valueOf(i));
        } else {
            mutableState2.setValue(Long.valueOf(this.item.diskSize));
            mutableState.setValue(Long.valueOf(((Number) mutableState2.getValue()).longValue() + ((Number) mutableState.getValue()).longValue()));
            list.add(Integer.valueOf(i));
        }
        return Unit.INSTANCE;
    }
}
