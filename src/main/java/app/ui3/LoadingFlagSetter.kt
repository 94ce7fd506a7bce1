package app.ui3

import androidx.compose.runtime.MutableState
import app.storage.OfflineStore
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the screen as loading and then updates the stored preferences.
 */
class LoadingFlagSetter(
    private val store: OfflineStore,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before the suspending clear, so the screen shows loading while the store
        // is cleared.
        loadingState.value = true
        store.clear()
    }
}
