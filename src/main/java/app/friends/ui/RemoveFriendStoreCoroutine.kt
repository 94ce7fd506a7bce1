/*
 * Reads the current user id from the store, then starts the friend-removal request in the view
 * model's own scope.
 */
package app.friends.ui

import androidx.lifecycle.viewModelScope
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import app.viewmodel.FetchDeleteUserFromFriends
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RemoveFriendStoreCoroutine(
    private val store: DownloadViewModel,
    private val repository: UserStore,
    private val friendName: String,
) {
    suspend fun run() {
        val ownerStore = store
        val userId = repository.userFlow20.first()
        // run returns once the launch is queued, not when the removal finishes.
        ownerStore.viewModelScope.launch { FetchDeleteUserFromFriends(ownerStore, userId as String, friendName) }
    }
}
