/*
 * Loads a friend status for one user ID and status key into the view model's commentsMutable
 * state. The state is reset to EmptyValue before the request, so observers never see the previous
 * result while it runs. It then publishes either the fetched value as Success or an Error that
 * carries a RetryFriendStatus.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchFriendStatusAction(private val viewModel: DownloadViewModel, private val userId: String, private val statusKey: String) {
    suspend operator fun invoke() {
        viewModel.commentsMutable.value = EmptyValue

        try {
            val comments = viewModel.usersApi.getFriendStatus(
                userId,
                statusKey
            )


            viewModel.commentsMutable.value = SuccessState(comments)
        }catch (e: Exception){
            println("fetchFriendStatus: $e")
            // The message embeds e.cause, which prints as null for exceptions that have no cause.
            // The retry object captures the same view model, userId and statusKey.
            viewModel.commentsMutable.value = ErrorState(
                "fetchFriendStatusError: ${e.cause}",
                RetryFriendStatus(
                    viewModel,
                    userId,
                    statusKey
                )
            )
        }
    }
}
