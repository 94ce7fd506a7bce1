/*
 * Loads one page of legacy UHD animes into commentsState. On success it decodes the body as a JSON
 * list of GetAnimeInfo. When the state already holds a Success list, the new page is appended;
 * otherwise it is replaced. Exceptions publish an Error whose retry runs RetryUhdAnime.
 */
package app.viewmodel

import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.builtins.ListSerializer
import anime.models.GetAnimeInfo
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchUhdAnimeAction(private val viewModel: AnimeDetailsViewModel, private val page: Int, private val pageSize: Int) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.animeApi.getLegacyUhdAnimes(page, pageSize)

            // A non-2xx status neither changes commentsState nor reports an error.
            if (response.status.isSuccess()) {
                val myFavoriteAnimes = viewModel.lazyJsonParser.decodeFromString(
                    ListSerializer(GetAnimeInfo.serializer()), response.bodyAsText()
                )
                // Paging accumulates results: for example, 15 items already shown plus a page of
                // 15 gives a Success of 30. The cast assumes the existing Success data is a
                // List<GetAnimeInfo>.
                if(viewModel.commentsState.value is SuccessState<*>){
                    viewModel.commentsState.value = SuccessState(
                        (viewModel.commentsState.value as SuccessState<List<GetAnimeInfo>>).data.toMutableList()
                    .apply {
                        addAll(myFavoriteAnimes)
                    })
                    return
                }
                viewModel.commentsState.value = SuccessState(myFavoriteAnimes)
            }
        } catch (e: Exception) {
            println("fetchUhdAnime: ${e.cause}")
            viewModel.commentsState.value = ErrorState(
                "fetchUhdAnimeError: ${e.cause}",
                { RetryUhdAnime(viewModel)() }
            )
        }
    }
}
