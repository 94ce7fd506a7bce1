package app.ui.screens

import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState.Loading as LoadingState
import app.viewmodel.EpisodesViewModel
import kotlinx.coroutines.CoroutineScope

// Puts both lists back into the loading state, then clears the loading flag.
class LoadingResetCoroutine(@JvmField val viewModel: EpisodesViewModel, @JvmField val loading: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    /**
     * Both states are emitted before the flag is cleared, so observers see the loading state
     * before `loading` turns false.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.episodesState.emit(LoadingState)
        viewModel.savesState.emit(LoadingState)
        loading.value = false
    }
}
