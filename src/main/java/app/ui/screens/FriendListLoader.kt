package app.ui.screens

import android.content.Context
import app.offline.OfflineAnimeEntity
import app.util.normalizeId
import app.viewmodel.FolderState

class FriendListLoader(
    private val friendsIds2: j0.p_2<Int>,
    private val isLoadingFriends: Z.X_2<Boolean>,
    private val appContext: Context,
    private val friendsViewModel: FolderState,
    private val animeList: Z.X_2<List<OfflineAnimeEntity>?>
) {
    /**
     * Each id is matched against the current anime list, then the whole id list is cleared, so ids
     * are handled once per run.
     */
    suspend fun run() {
        for (id in friendsIds2)
        {
            val entity = animeList.value?.find { it.id == id }
            // An id with no matching entity throws on the translation bang before processEntity is
            // called.
            val normalizedId = normalizeId(
                entity?.animeId.toString(),
                entity?.episode.toString(),
                entity?.translation!!,
                context = appContext
            )
            friendsViewModel.processEntity(entity, normalizedId) }
        friendsIds2.removeAll(friendsIds2)
        // The loading flag is cleared only once the id list is empty after clearing.
        if (friendsIds2.isEmpty()) { isLoadingFriends.value = false }
    }
}
