/*
 * Follows a lazy list's state through snapshotFlow and passes each emitted value to an
 * AuthCollectorBlock, which shares the option list content, the nullable string state and the int
 * state.
 */
package app.auth

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.options.OptionListContent
import app.ui.screens.ListStateSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AuthStateCollector(
    private val label: LazyListState,
    private val authSource: OptionListContent,
    private val loading: MutableState<String?>,
    private val scopeState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow(ListStateSnapshot(label, 2))
        val block = AuthCollectorBlock(authSource, loading, scopeState)
        // collectLatest cancels the block's unfinished run whenever a newer snapshot arrives, and
        // this call suspends until the calling scope is cancelled.
        flow.collectLatest(block)
    }
}
