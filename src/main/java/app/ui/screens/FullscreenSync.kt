/*
 * Frees the orientation, keeps a stable layout and asks the view model for the video source of an
 * anime. Episode progress and details reload only when the current state does not show that anime,
 * and the connection state then resets to EmptyValue.
 */
package app.ui.screens

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.view.View
import app.storage.UserStore
import app.viewmodel.AuthViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Success
import ru.brilador.ruanitype.api.Models.AnimeService.GetAnimeInfo

private suspend fun fullscreenSync(
    activity: Activity,
    animeId: Long,
    viewModel: AuthViewModel,
    source: UserStore,
    state: MutableState<HandleUiState<*>>
) {
    activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    // Assigning LAYOUT_STABLE alone drops any other flags set before, such as ones hiding the
    // system bars.
    activity.window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    )

    // A non-Success state gives a null id, which never equals a Long, so the reload runs.
    if (animeId != ((state.value as? Success<*>)?.a as GetAnimeInfo?)?.id) {
        viewModel.loadEpisodeProgress(animeId)
        viewModel.loadAnimeDetails(animeId)
        viewModel.connectionState.value = EmptyValue
    }

    // first() suspends until the store emits one value, then stops collecting.
    val verb: String = source.flow.first()
    viewModel.loadVideoSource(verb, animeId)
}
