package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.EmptyValue as StateEmpty
import app.api.HandleResponse.HandleUiState.Error as StateError
import app.api.HandleResponse.HandleUiState.Success as StateSuccess

suspend fun fetchShowcasePrice(viewModel: FriendsViewModel) {
    // Reset before the try, so even a failed token read starts from StateEmpty.
    viewModel.notificationsState.value = StateEmpty
    try {
        // first() reads the current token once and stops collecting.
        val token = viewModel.userDataStore.accessToken.first()
        val response = viewModel.usersService.buyAnimeShowcase(token)
        // A non-2xx response doesn't throw. Its body text becomes the error message.
        if (response.status.isSuccess()) {
            viewModel.notificationsState.value =
                StateSuccess(response.bodyAsText())
        } else {
            viewModel.notificationsState.value = StateError(
                response.bodyAsText(),
                {
                    // Retry reruns the full fetch, including the reset to StateEmpty.
                    viewModel.viewModelScope.launch {
                        fetchShowcasePrice(viewModel)
                    }
                }
            )
        }
    } catch (e: Exception) {
        Log.e("ShowcasesViewModel", "getShowcasePriceError", e)

        viewModel.notificationsState.value = StateError(
            "getShowcasePriceError: $e",
            {
                viewModel.viewModelScope.launch {
                    fetchShowcasePrice(viewModel)
                }
            }
        )
    }
}
