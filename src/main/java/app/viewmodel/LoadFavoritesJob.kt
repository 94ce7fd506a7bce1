/*
 * Fetches one page of OVA anime from the filtered list endpoint, decodes it as a list of
 * GetAnimeInfo and adds it to historyState. Pages add up: a page is appended to an existing
 * success list, so loading page 2 after page 1 shows both. An exception turns the state into an
 * error whose retry is reloadOngoings.
 */
package app.viewmodel

import anime.models.GetAnimeInfo
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Loads one page of the "Популярные OVA" section into historyState; its retry is reloadOngoings.
 */
class LoadFavoritesJob(
    private val viewModel: AnimeDetailsViewModel,
    private val size: Int,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Fetches page number page with size items per page; the other filter arguments are
            // fixed for this section.
            val response = viewModel.animeApi.getFilteredAnimes(size, page, "7", "", "ova")
            // A response whose status is not a success changes nothing: no error state is set and
            // the earlier list stays.
            if (response.status.isSuccess()) {
                val items = viewModel.lazyJsonParser.decodeFromString(
                    ListSerializer(GetAnimeInfo.serializer()), response.bodyAsText()
                )
                val current = viewModel.historyState.value
                // Appends to a list already loaded; any other state (error, empty, loading) is
                // replaced by this page alone.
                viewModel.historyState.value = if (current is SuccessState<*>) {
                    SuccessState((current.data as List<GetAnimeInfo>) + items)
                } else {
                    SuccessState(items)
                }
            }
        } catch (e: Exception) {
            println("fetchOvaAnime: $e")
            // The error keeps the exception's cause in its message and carries
            // reloadOngoings(viewModel) as the retry action.
            viewModel.historyState.value = ErrorState("fetchOvaAnimeError: ${e.cause}", reloadOngoings(viewModel))
        }
    }
}
