/*
 * Calls the showcase purchase endpoint with the stored access token and records the outcome in
 * notificationsState: Success with the response body on a 2xx status, otherwise an Error. Both the
 * HTTP-failure path and the exception path offer a retry that launches a fresh call in
 * viewModelScope.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun fetchShowcasePrice(viewModel: FriendsViewModel) {
    // Reset before the try, so even a failed token read starts from EmptyValue.
    viewModel.notificationsState.value = EmptyValue
    try {
        // first() suspends until the store emits, takes that one token and stops collecting.
        val token = viewModel.userDataStore.accessToken.first()
        val response = viewModel.usersService.buyAnimeShowcase(token)
        // isSuccess holds for statuses 200 to 299; a 404, for example, puts its body text into the
        // Error message instead.
        if (response.status.isSuccess()) {
            viewModel.notificationsState.value =
                SuccessState(response.bodyAsText())
        } else {
            viewModel.notificationsState.value = ErrorState(
                response.bodyAsText(),
                {
                    // Retry reruns the full fetch, including the reset to EmptyValue.
                    viewModel.viewModelScope.launch {
                        fetchShowcasePrice(viewModel)
                    }
                }
            )
        }
    } catch (e: Exception) {
        Log.e("ShowcasesViewModel", "getShowcasePriceError", e)

        viewModel.notificationsState.value = ErrorState(
            "getShowcasePriceError: $e",
            {
                viewModel.viewModelScope.launch {
                    fetchShowcasePrice(viewModel)
                }
            }
        )
    }
}
