/*
 * Loads one page of ten friends and merges it into buyMutable. A page that arrives while
 * buyMutable holds a success is appended to the existing content; otherwise it replaces whatever
 * was there. Failures leave a retryable error.
 */
package app.viewmodel

import api.serializers.GetMyFriends
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun FriendsFetcher(
    repository: DownloadViewModel,
    userName: String,
    page: Int
) {
    try {
        val response = repository.usersApi.getMyFriends(userName, page, 10)

        // The outcome depends on the current value. A success holding 10 entries plus a response
        // of 10 gives a new state with 20 entries and the response's count.
        if (repository.buyMutable.value is SuccessState<*>) {
            val currentContent =
                (repository.buyMutable.value as SuccessState<GetMyFriends>).data.content
            // A null current content starts from an empty list, and a null response content adds
            // nothing.
            val mutableContentSlideshow = currentContent?.toMutableList() ?: mutableListOf()
            response.content?.let { mutableContentSlideshow.addAll(it) }
            repository.buyMutable.value =
                SuccessState(GetMyFriends(response.count, mutableContentSlideshow))
        } else {
            repository.buyMutable.value =
                SuccessState(GetMyFriends(response.count, response.content))
        }
    } catch (e: Exception) {
        println("fetchMyFriends: $e")
        // The retry sets EmptyValue before reloading, so the next result from this function takes
        // the replace branch instead of appending.
        repository.buyMutable.value = ErrorState(
            message = "fetchMyFriendsError: ${e.cause}",
            onRetry = {
                repository.buyMutable.value = EmptyValue
                repository.loadEpisodeRelations(userName, page)
            }
        )
    }
}
