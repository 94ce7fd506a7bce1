/*
 * Starts an episode load for one id in the view model's scope, which cancels it when the view
 * model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchCoroutine(
    private val viewModel: AuthViewModel,
    private val episodeId: Long,
) {
    fun run() {
        viewModel.viewModelScope.launch {
            EpisodeLoadCoroutine(viewModel, episodeId)()
        }
    }
}
