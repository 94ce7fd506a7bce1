/*
 * Loads one page of comments for target "anime" plus the anime ID into connectionState. When the
 * state already holds Success, the new page's content is appended to the existing list. Pages and
 * count always come from the newest response. Failures are only logged.
 */
package app.viewmodel

import android.util.Log
import comments.GetCommentsWithPageInfo
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class GetAnimeCommentsAction(private val viewModel: AuthViewModel, private val animeId: Long, private val page: Int) {
    suspend operator fun invoke() {
        try {
            // For animeId 7 the target string is "anime7".
            val comments = viewModel.commentsService.getCommentsByTarget(
                "anime$animeId", page, 10, true
            )

            if ((viewModel.connectionState.value is SuccessState<*>)) {
                // Null existing content starts from an empty list, and null new content adds
                // nothing. For example, 10 stored comments plus 10 fetched give 20.
                viewModel.connectionState.value =
                    SuccessState(
                        GetCommentsWithPageInfo(
                            pages = comments.pages,
                            count = comments.count,
                            content = ((viewModel.connectionState.value as SuccessState<GetCommentsWithPageInfo>).data.content?.toMutableList()
                                ?: ArrayList())
                                .also { list ->
                                    comments.content?.let { list.addAll(it) }
                                }
                        )
                    )
            } else {
                viewModel.connectionState.value =
                    SuccessState(
                        GetCommentsWithPageInfo(
                            pages = comments.pages,
                            count = comments.count,
                            content = comments.content,
                        )
                    )
            }

        }catch (e: Exception){
            // connectionState is left untouched, so earlier comments stay visible and no Error
            // state or retry is published.
            Log.e("AnimePageViewModel", "fetchGetAnimeCommentsError", e)
        }
    }
}
