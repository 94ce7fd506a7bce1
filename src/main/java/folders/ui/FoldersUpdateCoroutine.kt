/*
 * Launches addAnimeInFolders with the anime id and list in the library view model's
 * viewModelScope, so run() does not wait and the work follows that view model's lifetime rather
 * than the caller's.
 */
package folders.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.viewmodel.LibraryViewModel
import app.viewmodel.addAnimeInFolders
import kotlinx.coroutines.launch

class FoldersUpdateCoroutine(
    private val folderRepository: LibraryViewModel,
    private val foldersList: SnapshotStateList<String>,
    private val animeId: Long,
) {
    fun run() {
        folderRepository.viewModelScope.launch {
            folderRepository.addAnimeInFolders(animeId, foldersList)
        }
    }
}
