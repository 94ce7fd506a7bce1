/*
 * Turns changes in the list's scroll state into a flow and hands each new value to a CountUpdater
 * that holds the success state, the boolean flag and the integer state. It suspends until its
 * coroutine is cancelled.
 */
package app.pagelist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.actions.ValueSupplier
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import kotlinx.coroutines.flow.collectLatest

suspend fun collectPages(
    scrollState: LazyListState,
    state: SuccessState<*>,
    listState: MutableState<Int>,
    callback: MutableState<Boolean>
) {
    val scrollStateSnap = scrollState!!
    val listStateSnap = listState!!
    val callbackFirstSnap = callback!!
    val stateSnap = state!!
    // snapshotFlow runs the supplier again whenever a snapshot state it read changes, and it emits
    // only values that differ from the last one.
    val scrollFlow = snapshotFlow(ValueSupplier(scrollStateSnap, 5))
    val positionsCollector = CountUpdater(stateSnap, callbackFirstSnap, listStateSnap, null)
    // collectLatest cancels any work still running for an older value as soon as a newer value
    // arrives.
    scrollFlow.collectLatest(positionsCollector)
}
