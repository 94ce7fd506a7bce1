/*
 * Fetches text from iServiceApi and stores it as Success in reportsState. On failure it stores an
 * Error whose retry, FetchUserLocationCoroutine, calls getUserLocationInfo on the same view model
 * again.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState
import kotlinx.coroutines.CoroutineScope

class GetUserLocationInfo(
    private val viewModel: UserReportsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val location = viewModel.iServiceApi.getText()
            viewModel.reportsState.value = HandleUiState.Success(location)
        } catch (throwable: Exception) {
            println("getUserLocationInfoError: $throwable")
            viewModel.reportsState.value = HandleUiState.Error(
                "getUserLocationInfoError: ${throwable.cause}",
                onRetry = FetchUserLocationCoroutine(viewModel)
            )
        }
    }
}
