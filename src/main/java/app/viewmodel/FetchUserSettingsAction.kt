/*
 * Fetches the settings of one user from usersService and publishes them, sorted, into the
 * AuthSource's _userDataState. Any exception replaces that state with an Error carrying a
 * RetryUserSettings for the same username.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchUserSettingsAction(
    private val viewModel: AuthSource,
    private val username: String
) {
    suspend operator fun invoke() {
        try {
            // sortedWith is stable, so settings with equal keys keep the order the service
            // returned them in.
            with(viewModel) {
                // Settings are ordered by key
                _userDataState.value = SuccessState(
                    usersService.getUserSettings(username).sortedWith(
                        compareBy { it.key }
                    )
                )
            }
        }catch (e: Exception){
            println("fetchUserSettingsInfo: $e")
            viewModel._userDataState.value = ErrorState(
                "fetchUserSettingsInfoError: ${e.cause}",
                RetryUserSettings(
                    viewModel,
                    username
                )
            )
        }
    }
}
