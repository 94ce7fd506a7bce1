/*
 * Moves the selection one entry back, wrapping from first to last, and scrolls to the new entry
 * before the state changes. An empty values list throws from first().
 */
package ui.folders

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun selectPreviousFolder(
    listState: LazyListState,
    values: List<String>,
    navigationSelectedItem: MutableState<String>
) {
    // Before the first entry the list wraps around to the last one.
    val i = when {
        navigationSelectedItem.value == values.first() -> values.lastIndex
        else -> values.indexOf(navigationSelectedItem.value) - 1
    }

    listState.animateScrollToItem(i)

    if (navigationSelectedItem.value == values.first()) {
        navigationSelectedItem.value = values.last()
    } else {
        // With values [a, b, c] and b selected, the list scrolls to index 0 and a becomes
        // selected. With a selected, the list scrolls to index 2 and c becomes selected.
        navigationSelectedItem.value = values[values.indexOf(navigationSelectedItem.value) - 1]
    }
}
