/*
 * Acts only while the held state is still EmptyValue and the source state is a Success. It maps
 * the loaded anime's similar entries to their anime IDs, passes them through m_2.e0 and hands the
 * result to syncFolderIds.
 */
package foldersync

import Z.X_2
import anime.models.Anime
import app.viewmodel.AuthViewModel
import qa.m_2
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

internal class SyncFolderIdsAction(
    private val sourceState: HandleUiState,
    private val collector: AuthViewModel,
    private val stateHolder: X_2<HandleUiState>
) {
    suspend fun run() {
        if (stateHolder.value is EmptyValue) {
            if (sourceState is SuccessState<*>) {
                val similarList = (sourceState.anime as Anime).similar
                // A null or empty similar list skips the sync call entirely.
                if (!similarList.isNullOrEmpty()) {
                    val folderIds = m_2.e0(similarList.map { it.toAnimeId })
                    collector.syncFolderIds(folderIds)
                }
            }
        }
    }
}
