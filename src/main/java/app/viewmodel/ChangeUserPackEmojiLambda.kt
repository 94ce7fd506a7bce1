package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import coil3.memory.MemoryCache
import kotlinx.coroutines.flow.first

class ChangeUserPackEmojiLambda(
    private val vm: UserViewModel,
    private val newEmojiName: String,
    private val msg: SnackbarHostState,
) {
    suspend operator fun invoke() {
        try {
            val resp =
                vm.usersServiceApi.changeEmojiPack(
                    token = vm.userDataStore.accessToken.first(),
                    emojiPackName = newEmojiName,
                )

            // Only 200 and 201 count as success; any other status, including other 2xx codes,
            // shows the error snackbar.
            if (resp.status.value == 200 || resp.status.value == 201) {
                // Drop the cached emoji so the profile picks up the new one
                val imageCache = vm.imageLoader.memoryCache
                // The cache may be null, in which case nothing is removed; the key must match the
                // one used when the emoji image was loaded.
                imageCache?.remove(MemoryCache.Key("userEmoji"))
                msg.showSnackbar("Успех! Ам Ням в скором времени отобразится в профиле", withDismissAction = true)
            } else {
                msg.showSnackbar("Произошла ошибка! Попробуйте позже и проверьте наличие подписки", withDismissAction = true)
            }
        } catch (ex: Exception) {
            // Any exception, including a failure to read the stored API key, ends here.
            msg.showSnackbar("Неизвестная ошибка!", withDismissAction = true)
            Log.e("AmNyamPageViewModel", "fetchChangeUserPackEmojiError", ex)
        }
    }
}
