/*
 * Loads one page of anime from getFilteredAnimes with fixed filter arguments and decodes the body
 * as a list. If profileState already holds a Success, the page is appended to it; otherwise it
 * replaces the state. A non-success status leaves the state unchanged. An exception publishes an
 * Error whose retry runs PollingCoroutine.
 */
package app.viewmodel

import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.builtins.ListSerializer
import anime.models.GetAnimeInfo
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchMaxRateAnimeJob(
    private val viewModel: AnimeDetailsViewModel,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() {
        val profileState = viewModel.profileState
        try {
            val response = viewModel.animeApi.getFilteredAnimes(page, pageSize, "7", "", "tv")
            // No else branch, so a failed status keeps whatever was shown before.
            if (response.status.isSuccess()) {
                val jsonString = response.bodyAsText()
                val result = viewModel.lazyJsonParser.decodeFromString(
                    ListSerializer(GetAnimeInfo.serializer()),
                    jsonString
                )
                // Any non-Success state, such as EmptyValue or a previous Error, falls through to
                // replacing the list with this page.
                val isEnabled = (profileState.value is SuccessState<*>)
                if (isEnabled) {
                    // Append the new page to the list that is already shown
                    val set = (profileState.value as SuccessState<List<GetAnimeInfo>>).data
                    // toMutableList copies, so the earlier list is untouched. For example, 20
                    // shown items plus a 20-item page publish a new 40-item list.
                    val updated = set
                        .toMutableList()
                        .apply {
                            addAll(result)
                        }
                    profileState.value = SuccessState(updated)
                } else {
                    profileState.value = SuccessState(result)
                }
            }
        } catch (e: Exception) {
            println("fetchMaxRateAnime: $e")
            // The error carries PollingCoroutine so the UI can retry.
            profileState.value = ErrorState(
                message = "fetchMaxRateAnimeError: ${e.cause}",
                onRetry = { PollingCoroutine(viewModel).run() },
            )
        }
    }
}
