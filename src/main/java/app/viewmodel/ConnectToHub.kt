package app.viewmodel

import android.util.Log

suspend fun connectToHub(
    viewModel: SyraRelPlayerViewModel,
    token: String
) {
    try {
        // An empty hubId means no hub exists yet, so one is created and its id used. Otherwise the
        // existing hub is joined.
        if (viewModel.hubId.value != "") {
            viewModel.socket.connect(
                "${viewModel.backendDomain.domain}ws3/connect?subs=hub_${viewModel.hubId.value}&authorization=Bearer $token"
            )
        } else {
            val hubInfo = viewModel.hubsService.createHub(token)
            viewModel.hubConnectInfo.value = StateSuccess(hubInfo)
            println("_hubConnectInfo: ${viewModel.hubConnectInfo.value}")

            viewModel.socket.connect(
                "${viewModel.backendDomain.domain}ws3/connect?subs=hub_${hubInfo.id}&authorization=Bearer $token"
            )
        }
        // Runs only after the socket connect call returned without throwing.
        viewModel.refresh()
    } catch (e: Exception) {
        Log.e("SyraRelPlayerViewModel", "connectToHub", e)

        // Retry reruns the whole connect with the same token.
        viewModel.hubConnectInfo.value = StateError(
            "connectToHubError: ${e.cause}",
            {
                connectToHub(viewModel, token)
            }
        )
    }
}
