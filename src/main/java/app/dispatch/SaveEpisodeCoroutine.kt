/*
 * Suspend block that fetches the current token and saves an episode through the view model,
 * marking doneFlag true only after the save returns.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import W.Y1_2
import androidx.compose.runtime.MutableState

class SaveEpisodeCoroutine(
    val repository: DownloadViewModel,
    val store: UserStore,
    val animeTitle: String,
    val translation: Y1_2,
    val doneFlag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // first() suspends until tokenFlow emits and throws if the flow ends empty, which
            // lands in the catch.
            val s = store.tokenFlow.first()
            repository.saveEpisode(s, animeTitle, translation)
            doneFlag.value = true
        } catch (exception: Exception) {
            // Failures are swallowed; the flag stays unset
        }
    }
}
