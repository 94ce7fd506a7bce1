package app.viewmodel

import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchUserSettingsAction(
    private val viewModel: AuthSource,
    private val username: String
) {
    suspend operator fun invoke() {
        try {
            // Each later key only breaks ties among the earlier ones, so within one section and
            // group the settings rank by order before title.
            with(viewModel) {
                // Settings are ordered by a fixed chain of keys
                loadingState.value = SuccessState(
                    usersService.getUserSettings(username).sortedWith(
                        compareBy(
                            { it.section },
                            { it.group },
                            { it.order },
                            { it.type },
                            { it.title },
                            { it.key }
                        )
                    )
                )
            }
        }catch (e: Exception){
            println("fetchUserSettingsInfo: $e")
            // The error state carries a retry for the same username.
            viewModel.loadingState.value = ErrorState(
                "fetchUserSettingsInfoError: ${e.cause}",
                RetryUserSettings(
                    viewModel,
                    username
                )
            )
        }
    }
}
