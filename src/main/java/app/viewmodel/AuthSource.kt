/*
 * Holds settings and user-related state for the screens. Stored settings become eagerly started
 * StateFlows, and two MutableStateFlows carry user data and cache-size results as HandleUiState
 * values. updateUser and fetchUser run their actions in viewModelScope and suspend until those
 * actions finish. calculateCacheSize returns at once and reports later through _currentUserState.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState
import app.api.UsersService
import app.storage.SettingsStore
import app.storage.WidgetStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.ui.screens.getDownloadedCacheSize

class AuthSource(
    context: Context,
    usersServiceApi: UsersService,
    settingsDataStore: SettingsStore
) : ViewModel() {

    val usersService = usersServiceApi

    init {
        // Keeps the widget settings flows hot in this view model's scope
        val widgetStore = WidgetStore(context)
        // The stateIn results are not stored, so the eager start alone keeps each widget flow
        // collected while viewModelScope lives.
        widgetStore.colorFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, "Color(1.0, 0.38039216, 0.50980395, 1.0, sRGB IEC61966-2.1)")
        widgetStore.labelFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")
        widgetStore.serviceFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, 5)
    }

    /**
     * The site's actual domain; Discord sign-in redirects to it. Empty until the store emits.
     */
    val nameFlow = settingsDataStore.actualDomainFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Theme and notifications start as true until the store emits.
     */
    val themeSetting = settingsDataStore.themeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val notificationsSetting = settingsDataStore.notificationsFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Reads the skip-opening button seconds setting and holds 80 until the store emits.
     */
    val pageSizeSetting = settingsDataStore.skipOpeningButtonSecondsFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, 80)

    // Stored settings the settings screens show; null until the store emits.
    val altConnectionSetting = settingsDataStore.altConnectionFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Reads the same notificationsFlow as notificationsSetting but starts at null instead of true,
     * so the two differ only before the first emission.
     */
    val pushNotificationsSetting = settingsDataStore.notificationsFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val showSkipButtonSetting = settingsDataStore.showSkipButtonFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val smartPlayerOptionsSetting = settingsDataStore.smartPlayerOptionsFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val autoSkipSetting = settingsDataStore.autoSkipFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val portraitOrientationSetting = settingsDataStore.portraitOrientationFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val compactMenuSetting = settingsDataStore.compactMenuFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val playerIndexSetting = settingsDataStore.playerIndexFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val saveBatteryModeSetting = settingsDataStore.saveBatteryModeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Both states start as EmptyValue. The type is nullable, so null is also a legal value.
     */
    val _userDataState = MutableStateFlow<HandleUiState<*>?>(EmptyValue)
    /**
     * A read-only view for observers. Writers go through _userDataState, which stays public.
     */
    val userDataState = _userDataState.asStateFlow()

    val _currentUserState = MutableStateFlow<HandleUiState<*>?>(EmptyValue)
    val currentUserState = _currentUserState.asStateFlow()

    /**
     * launch plus join runs the action in viewModelScope, so it is cancelled along with the view
     * model. The caller still suspends until the job completes or is cancelled.
     */
    suspend fun updateUser(label: String, token: String, enabled: Boolean) {
        viewModelScope.launch {
            FetchChangeUserSettings(this@AuthSource, label, token, enabled)()
        }.join()
    }

    /**
     * Uses the same launch-and-join pattern as updateUser.
     */
    suspend fun fetchUser(username: String) {
        viewModelScope.launch {
            FetchUserSettingsAction(this@AuthSource, username)()
        }.join()
    }

    /**
     * Returns immediately, and the result arrives later in _currentUserState.
     */
    fun calculateCacheSize(context: Context) {
        viewModelScope.launch {
            // Resetting to EmptyValue first means an earlier success or error is never shown while
            // the size is recalculated.
            _currentUserState.value = EmptyValue
            try {
                // The directory walk runs on the IO dispatcher. Summing the file lengths happens
                // afterwards, back on the launching dispatcher.
                val imageFiles = withContext(Dispatchers.IO) {
                    // A missing image_cache directory yields no files, which gives a photo size of
                    // 0.
                    context.cacheDir.resolve("image_cache").walk().filter { it.isFile }.toList()
                }

                val imageCacheSize = imageFiles.sumOf { it.length() }

                // Builds two entries, photos first and then videos, each pairing a byte count with
                // a label. The video size comes from getDownloadedCacheSize.
                val photos = SettingsDataModel(imageCacheSize, "Фото")
                val videos = SettingsDataModel(context.getDownloadedCacheSize(), "Видео")

                // Holds EmptyValue for one more second before publishing the result.
                delay(1000)
                _currentUserState.value = SuccessState(listOf(photos, videos))
                println(_currentUserState.value)
            } catch (e: Exception) {
                // Any failure in the walk or the size calls replaces the state with a message and
                // a CacheSizeRetry built from this view model and context.
                _currentUserState.value = ErrorState(
                    "Ошибка при расчёте размера данных!",
                    CacheSizeRetry(this@AuthSource, context)
                )
            }
        }
    }
}
