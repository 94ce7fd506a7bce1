/*
 * A suspend callback that asks the view model to load history only while the shared auth state
 * still holds an EmptyValue. Once the state holds anything else, calling it does nothing, and the
 * scope argument is never used.
 */
package app.auth4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.AnimeDetailsViewModel
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState

class AuthStateCollector(
    private val collector: AnimeDetailsViewModel,
    private val authState: MutableState<HandleUiState<*>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (authState.value is EmptyValue) {
            collector.loadHistory()
        }
    }
}
