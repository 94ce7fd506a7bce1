/*
 * Scrolls the list, with animation, to the position of selected within values.
 */
package ui.folders

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToSelected(
    listState: LazyListState,
    values: List<String>,
    selected: String
) {
    val i = values.indexOf(selected)
    listState.animateScrollToItem(i)
}
