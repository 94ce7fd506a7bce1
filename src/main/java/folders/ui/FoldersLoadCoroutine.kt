/*
 * Wraps one FoldersLoadWork(...).load() call in a coroutine launched in the view model's
 * viewModelScope, so run() does not wait and the work follows that view model's lifetime.
 */
package folders.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.viewmodel.FoldersLoadWork
import app.viewmodel.FoldersViewModel
import kotlinx.coroutines.launch

class FoldersLoadCoroutine(
    private val viewModel: FoldersViewModel,
    private val animeId: Long,
    private val foldersList: SnapshotStateList<String>,
) {
    fun run() {
        viewModel.viewModelScope.launch {
            FoldersLoadWork(viewModel, animeId, foldersList).load()
        }
    }
}
