/*
 * A screen-level holder that sends profile edits to backend services and reports each outcome
 * through a caller-supplied snackbar host. Avatar and banner uploads go through the media API; on
 * success the decoded file is put into the shared image loader's memory cache and a flag flow is
 * flipped so the UI notices. Emoji and status edits go through the users API; on success the
 * stored session user is copied with the new field and saved through the repository's DAO. Every
 * call suspends until the request and its snackbar finish, so callers should launch these from a
 * coroutine.
 */
package app.viewmodel

import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MediaApi
import app.api.UsersService
import app.backend.ActualBackendDomain
import app.api.HandleResponse.HandleUiState as UiState
import app.data.repository.AppRepository
import app.network.readErrorMessage
import app.requests.UpdateEmojiRequest
import app.requests.UpdateStatusRequest
import app.storage.SettingsStore
import coil3.ImageLoader
import coil3.asImage
import coil3.memory.MemoryCache
import io.ktor.http.isSuccess
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EditPageViewModel(
    private val mediaServiceApi: MediaApi,
    val usersServiceApi: UsersService,
    private val imageLoader: ImageLoader,
    val profileRepository: AppRepository,

    settingsDataStore: SettingsStore,
    actualBackendDomain: ActualBackendDomain,
) : ViewModel() {

    /**
     * The same loader instance used for cache writes, exposed so the UI reads images from the
     * cache these uploads fill.
     */
    val sharedImageLoader: ImageLoader = imageLoader

    private val _backendDomain: ActualBackendDomain = actualBackendDomain

    /**
     * Sharing starts on the first collector and then stays active for the life of the view model,
     * holding the latest domain from the settings store.
     */
    val settingsState: StateFlow<String> = settingsDataStore.actualDomainFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = "",
    )

    // Флаги переключаются после каждой успешной загрузки аватара / баннера.
    private val _avatarLoading = MutableStateFlow(false)
    private val _bannerLoading = MutableStateFlow(false)
    /**
     * A flipped value only signals that an upload finished: after the first success it goes
     * false→true, after the second true→false, so consumers should react to changes rather than
     * read true as "loading".
     */
    val avatarLoadingState: StateFlow<Boolean> = _avatarLoading.asStateFlow()
    val bannerLoadingState: StateFlow<Boolean> = _bannerLoading.asStateFlow()

    /**
     * Control runs as upload, then cache write, then flag flip, then snackbar. An error status
     * shows the server's message if one can be read, or else a fallback with the code, for example
     * "Статус 413"; thrown exceptions are only logged.
     */
    suspend fun uploadAvatar(userId: String, file: File, messageSender: SnackbarHostState) {
        try {
            val response = mediaServiceApi.uploadMedia(userId, "avatar", file)
            val status = response.status
            if (status.isSuccess()) {
                // Новое изображение сразу кладётся в кэш загрузчика
                imageLoader.memoryCache?.set(
                    MemoryCache.Key("userAvatar"),
                    MemoryCache.Value(
                        BitmapFactory.decodeFile(file.absolutePath).asImage()
                    )
                )
                // Flipped after the cache write, so collectors that reload see the new bitmap
                // under the "userAvatar" key.
                _avatarLoading.value = !_avatarLoading.value
                messageSender.showSnackbar(
                    "Успех! Аватар будет обновлён в скором времени",
                    withDismissAction = true
                )
            } else {
                messageSender.showSnackbar(
                    readErrorMessage(response)
                        ?: "Неизвестная ошибка! Статус " + response.status.value,
                    withDismissAction = true
                )
            }
        } catch (fetchChangeUserAvatarError: Exception) {
            Log.e("EditPageViewModel", "fetchChangeUserAvatarError", fetchChangeUserAvatarError)
        }
    }

    /**
     * Mirrors uploadAvatar but uses the "banner" media type, the "userBanner" cache key and the
     * banner flag.
     */
    suspend fun uploadBanner(userId: String, file: File, messageSender: SnackbarHostState) {
        try {
            val response = mediaServiceApi.uploadMedia(userId, "banner", file)
            val status = response.status
            if (status.isSuccess()) {
                // Новое изображение сразу кладётся в кэш загрузчика
                imageLoader.memoryCache?.set(
                    MemoryCache.Key("userBanner"),
                    MemoryCache.Value(
                        BitmapFactory.decodeFile(file.absolutePath).asImage()
                    )
                )
                _bannerLoading.value = !_bannerLoading.value
                messageSender.showSnackbar(
                    "Успех! Баннер будет обновлён в скором времени.",
                    withDismissAction = true
                )
            } else {
                messageSender.showSnackbar(
                    readErrorMessage(response)
                        ?: "Неизвестная ошибка! Статус " + response.status.value,
                    withDismissAction = true
                )
            }
        } catch (fetchChangeUserBannerError: Exception) {
            Log.e(
                "EditPageViewModel",
                "fetchChangeUserBannerError",
                fetchChangeUserBannerError
            )
        }
    }

    /**
     * The local user row is changed only after the server accepts the edit, so the stored copy
     * does not run ahead of the backend.
     */
    suspend fun changeUserEmoji(
        userId: String,
        emoji: String,
        messageSender: SnackbarHostState
    ) {
        try {
            val response = usersServiceApi.updateEmoji(
                userId,
                UpdateEmojiRequest(emoji)
            )
            val status = response.status
            if (status.isSuccess()) {
                // Takes just the current session value; when no user is stored it is null and
                // nothing is saved, though the success snackbar still shows.
                val old = profileRepository.session.first()
                old?.let {
                    profileRepository.userDao.saveUser(
                        old.copy(emoji = emoji)
                    )
                }
                messageSender.showSnackbar(
                    "Успех! Эмодзи будет обновлен в скором времени.",
                    withDismissAction = true
                )
            } else {
                messageSender.showSnackbar(
                    readErrorMessage(response)
                        ?: "Неизвестная ошибка! Статус " + response.status.value,
                    withDismissAction = true
                )
            }
        } catch (fetchChangeUserEmojiError: Exception) {
            // Unlike the other three methods, this catch also tells the user that something
            // failed, not only the log.
            messageSender.showSnackbar("Неизвестная ошибка!", withDismissAction = true)
            Log.e(
                "EditPageViewModel",
                "fetchChangeUserEmojiError",
                fetchChangeUserEmojiError
            )
        }
    }

    /**
     * The same flow as changeUserEmoji, applied to the status field; here exceptions are only
     * logged.
     */
    suspend fun changeUserStatus(
        userId: String,
        status: String,
        messageSender: SnackbarHostState
    ) {
        try {
            val response = usersServiceApi.updateStatus(
                userId,
                UpdateStatusRequest(status)
            )
            val statusCode = response.status
            if (statusCode.isSuccess()) {
                // Copying the session object keeps every other field as stored and replaces only
                // status.
                val old = profileRepository.session.first()
                old?.let {
                    profileRepository.userDao.saveUser(
                        old.copy(status = status)
                    )
                }
                messageSender.showSnackbar(
                    "Успех! Статус будет обновлен в скором времени.",
                    withDismissAction = true
                )
            } else {
                messageSender.showSnackbar(
                    readErrorMessage(response)
                        ?: "Неизвестная ошибка! Статус " + response.status.value,
                    withDismissAction = true
                )
            }
        } catch (fetchChangeUserStatusError: Exception) {
            Log.e(
                "EditPageViewModel",
                "fetchChangeUserStatusError",
                fetchChangeUserStatusError
            )
        }
    }

    // Запускает обновление в viewModelScope и ждёт его завершения
    suspend fun updateUserSetting(
        userId: String,
        value: Int,
        messageSender: SnackbarHostState
    ) {
        // Because the job belongs to viewModelScope, cancelling the caller cancels only the join;
        // the launched work keeps running until the view model is cleared.
        viewModelScope.launch {
            // fetchEditSexTask's result is invoked with the launched coroutine's scope as its
            // argument.
            fetchEditSexTask(this@EditPageViewModel, userId, value, messageSender)(this)
        }.join()
    }
}
