/*
 * Reads the poster of the GetAnimeInfo held by a Success state and launches loadDuration with it
 * in the view model's scope. It returns without waiting for that job, and any other state does
 * nothing.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel.AuthViewModel
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success
import ru.brilador.ruanitype.api.Models.AnimeService.GetAnimeInfo
import kotlinx.coroutines.launch

suspend fun posterLoader(viewModel: AuthViewModel, posterState: MutableState<HandleUiState<*>>) {
    if (posterState.value is Success<*>) {
        val animeUrl = ((posterState.value as Success<*>).a as GetAnimeInfo).poster
        viewModel.viewModelScope.launch {
            loadDuration(viewModel, animeUrl)
        }
    }
}
