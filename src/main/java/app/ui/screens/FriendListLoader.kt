/*
 * For each id in the snapshot list, finds the matching offline anime, builds a file name from its
 * anime id, episode and translation, and adds it to a folder through the view model. Once the loop
 * finishes, the ids are cleared and the loading flag is reset.
 */
package app.ui.screens

import android.content.Context
import app.offline.OfflineAnimeEntity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.viewmodel.AnimeFoldersViewModel
import fileutils.buildFileName

class FriendListLoader(
    private val friendsIds2: SnapshotStateList<Int>,
    private val isLoadingFriends: MutableState<Boolean>,
    private val appContext: Context,
    private val friendsViewModel: AnimeFoldersViewModel,
    private val animeList: State<List<OfflineAnimeEntity>?>
) {
    suspend fun run() {
        for (id in friendsIds2)
        {
            // The entity is null when animeList is null or has no item with this id. In that case
            // the !! on translation throws, so every id must match a loaded entity.
            val entity = animeList.value?.find { it.id == id }
            val normalizedId = buildFileName(
                entity?.animeId.toString(),
                entity?.episode.toString(),
                entity?.translation!!,
                context = appContext
            )
            friendsViewModel.addAnimeToFolder(entity, normalizedId) }
        friendsIds2.removeAll(friendsIds2)
        if (friendsIds2.isEmpty()) { isLoadingFriends.value = false }
    }
}
