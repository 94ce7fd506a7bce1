package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.ResetStatesJob
import kotlinx.coroutines.launch

suspend fun sessionResetCoroutine(animeDetailsViewModel: AnimeDetailsViewModel, destination19: MutableState<Boolean>) {
    // Calls o0 only when both details and controller are non-null; otherwise the reset still runs.
    animeDetailsViewModel.animeDetails?.controller?.o0()
    // Waits for the reset job to finish before clearing the flag.
    animeDetailsViewModel.viewModelScope.launch(block = ResetStatesJob(animeDetailsViewModel, null)).join()
    destination19.value = false
}
