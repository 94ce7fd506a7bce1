/*
 * Signs the user out: both saved tokens are set to empty, the avatar and banner keys leave the
 * memory cache, and the stored user and notifications are deleted. Only then is the view model
 * marked logged out and its UI state reset.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import coil3.memory.MemoryCache

class LoadUserProfileCoroutine(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        // Clear the stored tokens
        viewModel.userDataStore.saveAccessToken("")
        viewModel.userDataStore.saveRefreshToken("")

        // Only the in-memory entries are removed; the disk cache is not touched here.
        viewModel.imageLoader.memoryCache?.remove(MemoryCache.Key("userAvatar"))
        viewModel.imageLoader.memoryCache?.remove(MemoryCache.Key("userBanner"))

        // The cached user and notifications are dropped.
        viewModel.sessionStore.userDao.deleteUser()
        viewModel.database.userNotificationsDao.deleteAll()

        viewModel._loggedIn.value = false

        viewModel._uiState.value = EmptyValue
    }
}
