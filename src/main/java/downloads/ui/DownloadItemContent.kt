package downloads.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel
import v3.Navigator

/**
 * Row content for one entity, bridging the card's content slot to ItemRow.
 */
class DownloadItemContent(
    private val navigator: Navigator,
    private val items: List<OfflineAnimeEntity>,
    private val modifierState: MutableState<OfflineAnimeEntity?>,
    private val onClick: (Boolean) -> Unit,
    private val selectable: Boolean,
    private val downloader: AnimeFoldersViewModel,
) : Function3<OfflineAnimeEntity, Composer, Int, Unit> {

    /**
     * Called with the card's entity; items here is the filtered list, not the full download list.
     */
    @Composable
    override fun invoke(item: OfflineAnimeEntity, composer: Composer, changed: Int) {
        // Callback wrapper kept across recompositions while onClick is unchanged
        val onItemClick = remember(onClick) { { checked: Boolean -> onClick(checked) } }
        // Selection state and selectable are forwarded unchanged so every row shares one selected
        // entity.
        ItemRow(
            navigator = navigator,
            item = item,
            items =items,
            modifierState = modifierState,
            onClick = onItemClick,
            selectable = selectable,
            downloader = downloader,
        )
    }
}
