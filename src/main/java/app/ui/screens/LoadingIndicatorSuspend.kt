/*
 * Clears episodesState to EmptyValue before loading starts, then runs initialLoad in a child of
 * scope and waits for it to end. It only clears loadingState and never sets it to true.
 */
package app.ui.screens

import Z.X_2
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.viewmodel.EpisodesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun loadingIndicator(scope: CoroutineScope, repository: EpisodesViewModel, loadingState: X_2<Boolean>) {
    repository.episodesState.emit(EmptyValue)
    val childJob = scope.launch { initialLoad(repository) }
    childJob.join()
    loadingState.value = false
}
