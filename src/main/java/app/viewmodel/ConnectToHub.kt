/*
 * Points the player view model's socket URL at a hub on the backend domain, creating a hub first
 * when no hub id is stored, then calls refresh. Any exception sets userState to an Error whose
 * retry reruns the whole connect with the same token.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun connectToHub(
    viewModel: PlayerViewModel,
    token: String
) {
    try {
        // The domain is joined straight to ws3, so it must end in a slash; hub id 42 gives a path
        // ending in ws3/connect?subs=hub_42&authorization=Bearer followed by the token.
        if (viewModel.hubId.value != "") {
            viewModel.webSocketUrl.value =
                "${viewModel.backendDomain.domain}ws3/connect?subs=hub_${viewModel.hubId.value}&authorization=Bearer $token"
        } else {
            val hubInfo = viewModel.hubsServiceApi.createHub(token)
            viewModel.userState.value = SuccessState(hubInfo)
            println("_hubConnectInfo: ${viewModel.userState.value}")

            viewModel.webSocketUrl.value =
                "${viewModel.backendDomain.domain}ws3/connect?subs=hub_${hubInfo.hubId}&authorization=Bearer $token"
        }
        // Runs only after the socket URL was set without throwing.
        viewModel.refresh()
    } catch (e: Exception) {
        Log.e("SyraRelPlayerViewModel", "connectToHub", e)

        viewModel.userState.value = ErrorState(
            "connectToHubError: ${e.cause}",
            {
                connectToHub(viewModel, token)
            }
        )
    }
}
