package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.EmptyValue as StateEmpty
import app.api.HandleResponse.HandleUiState.Error as StateError
import app.api.HandleResponse.HandleUiState.Success as StateSuccess

suspend fun fetchSimilarAnime(
    viewModel: AuthViewModel,
    ids: List<String>
) {
    try {
        viewModel.foldersState.value = StateEmpty
        // Ids go as one comma-joined string: ["12", "34"] becomes "12,34". An empty list sends "".
        val data = viewModel.animeService.getAnimeInfoByIds(ids.joinToString(","))
        viewModel.foldersState.value = StateSuccess(data)
    } catch (e: Exception) {
        println("fetchSimilarAnime: $e")
        viewModel.foldersState.value = StateError(
            "fetchSimilarAnimeError: ${e.cause}",
            {
                viewModel.viewModelScope.launch {
                    viewModel.loadSimilarAnime(ids)
                }
            }
        )
    }
}
