/*
 * Launches two independent coroutines, one in each view model's viewModelScope, that call
 * removeAnimeFromFolders with the same anime id and list, in different argument orders. Neither
 * waits for the other, and run() waits for neither; the list is passed on without a copy here.
 */
package folders.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.viewmodel.FoldersViewModel
import app.viewmodel.removeAnimeFromFolders
import app.viewmodel.LibraryViewModel
import kotlinx.coroutines.launch

class FoldersRefreshCoroutine(
    private val viewModel: FoldersViewModel,
    private val animeId: Long,
    private val foldersList: SnapshotStateList<String>,
    private val folderRepository: LibraryViewModel,
) {
    fun run() {
        viewModel.viewModelScope.launch {
            viewModel.removeAnimeFromFolders(animeId, foldersList)
        }
        folderRepository.viewModelScope.launch {
            folderRepository.removeAnimeFromFolders(foldersList, animeId)
        }
    }
}
