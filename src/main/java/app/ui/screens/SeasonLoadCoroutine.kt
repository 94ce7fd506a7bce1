/*
 * Runs a season page load in the given scope: a comment fetch and a sync start as concurrent
 * children and are both awaited. After that the comments state is reset, events are fetched for
 * seasonAndYear, a message coroutine runs to completion, and loading becomes false.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import app.viewmodel.UserPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class SeasonLoadCoroutine(
    private val repository: UserPageViewModel,
    private val seasonAndYear: String,
    private val season: String,
    private val source: DownloadViewModel,
    private val dataFlow: UserStore,
    private val loading: MutableState<Boolean>,
) {
    suspend fun run(scope: CoroutineScope) {
        val fetch = scope.launch {
            SeasonFetchCoroutine(repository, season).run()
        }

        val load = scope.async {
            SeasonSyncCoroutine(source, dataFlow, season).run()
        }

        // Both jobs are started first, then awaited in order.
        fetch.join()
        load.await()

        // Runs only after both jobs finish, so any value the fetch left in commentsState is
        // replaced.
        repository.commentsState.value = EmptyValue

        repository.fetchUserEvents(seasonAndYear, 0)

        val message = scope.launch {
            ShowMessageCoroutine(repository, season).run()
        }
        message.join()

        loading.value = false
    }
}
