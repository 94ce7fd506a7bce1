/*
 * Moves the selection one entry forward, wrapping from last to first, and scrolls to that entry
 * before updating the state. An empty values list throws from last().
 */
package ui.folders

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun selectNextFolder(listState: LazyListState, values: List<String>, navigationSelectedItem: MutableState<String>) {
    // After the last entry the list wraps around to the first one.
    val i = if (navigationSelectedItem.value == values.last()) 0 else values.indexOf(navigationSelectedItem.value) + 1
    listState.animateScrollToItem(i)
    // This repeats the index choice above. With values [a, b, c]: c selected gives index 0 and a;
    // a selected gives index 1 and b.
    navigationSelectedItem.value = if (navigationSelectedItem.value == values.last()) {
        values.first()
    } else {
        values[values.indexOf(navigationSelectedItem.value) + 1]
    }

}
