/*
 * Raises the loading flag, runs checkFriend in a child of the given scope with the current retry
 * value, waits for it, and then lowers the flag.
 */
package app.ui.screens

import app.viewmodel.AnimeDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadingStateSuspend(
    private val isLoadingFriends: Z.X_2<Boolean>,
    private val nameAnime: String,
    private val viewModel: AnimeDetailsViewModel,
    private val retryCall: Z.c0_2,
) {
    suspend fun run(scope: CoroutineScope) {
        isLoadingFriends.value = true
        // join only waits for completion and discards the result, so the flag is lowered only
        // after checkFriend has finished.
        scope.async { checkFriend(nameAnime, retryCall.g(), viewModel) }.join()
        isLoadingFriends.value = false
    }
}
