/*
 * Click action for one offline episode entry. When nothing is selected, it reacts to the entry's
 * status: a toast with the download percentage while loading, errorVisible set on error,
 * navigation to the offline player on success, and a generic error toast otherwise. When a
 * selection exists, it toggles the entry's id in the list and keeps totalSize in step by using
 * itemSize. The list and states are shared with the caller and changed in place.
 */
package app.player.compose;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.offline.OfflineAnimeEntity;

import java.util.List;

import kotlin.Unit;

import androidx.navigation.NavController;

public final class OfflineStateAction implements Function0 {
    public final List selectedItems;
    public final OfflineAnimeEntity status;
    public final Context context;
    public final NavController downloader;
    public final boolean multiSelect;
    public final Function1 onChange;
    public final MutableState totalSize;
    public final MutableState errorVisible;
    public final MutableState itemSize;

    public OfflineStateAction(List list, OfflineAnimeEntity offlineAnimeEntity, Context context, NavController navigator, boolean z, Function1 function1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.selectedItems = list;
        this.status = offlineAnimeEntity;
        this.context = context;
        this.downloader = navigator;
        this.multiSelect = z;
        this.onChange = function1;
        this.totalSize = mutableState;
        this.errorVisible = mutableState2;
        this.itemSize = mutableState3;
    }

    @Override
    public final Object invoke() {
        OfflineAnimeEntity offlineAnimeEntity = this.status;
        List list = this.selectedItems;
        if (list.isEmpty()) {
            String str = offlineAnimeEntity.status;
            int hashCode = str.hashCode();
            Context context = this.context;
            // The hash codes pick a candidate status and equals confirms it. Any mismatch,
            // including an unknown status, ends in the generic error toast.
            if (hashCode != -1867169789) {
                if (hashCode != 96784904) {
                    if (hashCode == 336650556 && str.equals("loading")) {
                        Toast.makeText(context, "Загрузка " + offlineAnimeEntity.downloadPercentage + "% из 100%", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Неизвестная ошибка!", Toast.LENGTH_SHORT).show();
                    }
                } else if (str.equals("error")) {
                    this.errorVisible.setValue(Boolean.TRUE);
                } else {
                    Toast.makeText(context, "Неизвестная ошибка!", Toast.LENGTH_SHORT).show();
                }
            } else if (str.equals("success")) {
                // The route joins animeId, translation and episode with slashes; for example, the
                // values 12, 3 and 4 give OfflinePlayer/12/3/4.
                this.downloader.navigate("OfflinePlayer/" + offlineAnimeEntity.animeId + "/" + offlineAnimeEntity.translation + "/" + offlineAnimeEntity.episode, null, null);
            } else {
                Toast.makeText(context, "Неизвестная ошибка!", Toast.LENGTH_SHORT).show();
            }
        } else {
            boolean contains = list.contains(offlineAnimeEntity.id);
            MutableState mutableState = this.totalSize;
            MutableState mutableState2 = this.itemSize;
            int i = offlineAnimeEntity.id;
            // Removing the only remaining id first reports false through onChange. When
            // multiSelect is false this branch is skipped, so an id already in the list is added
            // again and its size is counted again.
            if (contains && this.multiSelect) {
                if (list.size() == 1) {
                    this.onChange.invoke(Boolean.FALSE);
                }
                mutableState.setValue(Long.valueOf(((Number) mutableState.getValue()).longValue() - ((Number) mutableState2.getValue()).longValue()));
                // Boxing the id to Integer makes remove match by value; remove(int) would treat
                // the id as an index.
                list.remove(Integer.valueOf(i));
            } else {
                // Adding records the entry's diskSize in itemSize and adds it to totalSize; for
                // example, a total of 500 and a size of 200 give 700.
                mutableState2.setValue(Long.valueOf(offlineAnimeEntity.diskSize));
                mutableState.setValue(Long.valueOf(((Number) mutableState2.getValue()).longValue() + ((Number) mutableState.getValue()).longValue()));
                list.add(Integer.valueOf(i));
            }
        }
        return Unit.INSTANCE;
    }
}
