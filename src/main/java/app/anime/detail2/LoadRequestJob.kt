/*
 * Gathers a comment's fields from UI state and the stored access token, hands the send to the view
 * model's own scope and clears the input without waiting for the result.
 */
package app.anime.detail2

import app.storage.UserStore
import app.viewmodel.CommentsViewModel2
import app.viewmodel.sendCommentSuspend
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import comments.CommentPayload
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState
import comments.GetComment

internal suspend fun loadRequestJob(pendingScope: CommentsViewModel2,source: UserStore,request: ResponseOnCommentPageNavData,result: HandleUiState<*>?,cache: SnackbarHostState,loadingState: MutableState<String>,spoilerState: MutableState<Boolean>){
    println()
    // Suspends until the token flow emits, then uses only that first value.
    val sourceCode: String = source.accessToken.first()
    val selectedEpisode = loadingState.value
    // The prefix picks the target kind: animeName "empty" with id 42 gives "user42", and any other
    // name gives "anime42".
    val selectedSeriesId = (if(request.animeName == "empty"){"user"}else{"anime"}) + request.id
    val selectedIsSpoiler = if (spoilerState.value){"spoiler"}else{""}
    // Casts without a check, so this throws unless the comment's state holds the comment when a
    // reply is sent.
    val selectedProfileImage = ((result as HandleUiState.Success<*>).data as GetComment).id
    Log.d("zxczxczxc", CommentPayload(selectedEpisode, selectedSeriesId, selectedIsSpoiler, selectedProfileImage).toString())
    // Launched in viewModelScope, so the send outlives the caller's coroutine and this function
    // returns at once.
    pendingScope.viewModelScope.launch{
        pendingScope.sendCommentSuspend(sourceCode, selectedEpisode, selectedSeriesId, selectedIsSpoiler, selectedProfileImage, cache)
    }

    loadingState.value = ""
}
