/*
 * Exposes the image loader, users service and user store to callers, and turns the settings
 * store's domain flow into state.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UsersService
import app.storage.SettingsStore
import app.storage.UserStore
import coil3.ImageLoader
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class UserViewModel(
    val imageLoader: ImageLoader,
    val usersServiceApi: UsersService,
    val userDataStore: UserStore,
    settingsDataStore: SettingsStore,
) : ViewModel() {
    val avatarLoader = imageLoader

    /**
     * Collection starts at once and lasts as long as viewModelScope. The value is an empty string
     * until the flow first emits.
     */
    val settingsState =
        settingsDataStore.actualDomainFlow.stateIn(viewModelScope, SharingStarted.Eagerly, "")
}
