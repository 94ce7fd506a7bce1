/*
 * Shows an anime's comment thread with paging. A reload resets the view model's state to empty and
 * the page counter to zero, then runs the first load. Only after that does the scroll watcher
 * start, and it fetches further pages into the same connection state. Posting clears the field at
 * once and sends the comment keyed as "anime" plus the id, with its tag, reporting through the
 * snackbar.
 */
package app.ui.anime

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.anime.detail.CommentsLoadContinuation
import app.anime.detail.DelayedStateCheckContinuation
import app.api.HandleResponse.HandleUiState
import app.comments.ui.CommentInput
import app.comments.ui.CommentItem
import app.comments.ui.CommentsPage
import app.viewmodel.AuthViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.SendCommentCoroutine
import comments.GetCommentsWithPageInfo
import kotlinx.coroutines.launch

/**
 * "Комментарии" of an anime: the field to post one (signed in only), then its comments ten at a
 * time, the next page loading at the end of the list (and no other for a second after); pull down
 * to reload; a comment's reply count opens its replies.
 */
@Composable
fun AnimeScreen(
    navController: NavHostController,
    id: Long,
    animeName: String,
    animePageViewModel: AuthViewModel,
    authUserViewModel: MainViewModel,
) {
    // Every page, the first and each later one, arrives through this one flow.
    val comments = animePageViewModel.connection.collectAsState()
    val token = authUserViewModel.token.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val text = remember { mutableStateOf("") }
    val spoiler = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val loading = remember { mutableStateOf(false) }
    // Reset to 0 by reload; otherwise it is left to the paging step, which receives it together
    // with `loading`.
    val pageNumber = remember { mutableStateOf(0) }
    // Stays false until the first reload has finished, which holds back the paging effect until
    // then.
    val loaded = remember { mutableStateOf(false) }
    // Clearing the state first makes the list show the spinner until the new first page arrives.
    val reload: suspend () -> Unit = {
        animePageViewModel.connectionState.value = HandleUiState.EmptyValue
        pageNumber.value = 0
        DelayedStateCheckContinuation(animePageViewModel, id, animePageViewModel.connection)
    }
    // Keyed on the id, so opening another anime reloads. Pull-to-refresh calls the same reload and
    // leaves `loaded` true.
    LaunchedEffect(id) { reload(); loaded.value = true }
    // Only a list loaded afresh asks for more: the scroll step takes the shown state for a Success.
    if (loaded.value && comments.value is HandleUiState.Success<*>) {
        // Keyed on the list state, so new pages do not restart it. It is cancelled when the state
        // leaves Success, as during a reload, and starts again once a page is shown.
        LaunchedEffect(listState) { CommentsLoadContinuation(listState, scope, loading, comments, pageNumber, animePageViewModel, id) }
    }
    CommentsPage(navController, "Комментарии", snackbarHostState, reload, listState) {
        // An empty token means signed out, so no input field is shown.
        if (token.value != "") {
            item {
                CommentInput(text.value, { text.value = it }, spoiler.value, { spoiler.value = it }, true) {
                    // Body and tag are read before the field is cleared, so the launched send
                    // still has the text. The spoiler switch is not reset.
                    val body = text.value
                    val tag = if (spoiler.value) "spoiler" else ""
                    text.value = ""
                    scope.launch { SendCommentCoroutine(animePageViewModel, token.value, body, "anime$id", tag, snackbarHostState)() }
                }
            }
        }
        when (val state = comments.value) {
            is HandleUiState.Success<*> -> {
                // In the Success state the data is a GetCommentsWithPageInfo. A null content list
                // shows no comment rows.
                val page = state.data as GetCommentsWithPageInfo
                val content = page.content.orEmpty()
                items(content) { comment ->
                    CommentItem(navController, comment, animePageViewModel.backendDomain) {
                        // The name is URL-encoded so that slashes or spaces in it cannot split the
                        // route's path segments.
                        navController.navigate("ResponseOnCommentPage/$id/${comment.id}/${Uri.encode(animeName)}")
                    }
                }
                // While the next page loads, at the end.
                if (loading.value && content.size < page.count) {
                    // Example: with 10 of 25 comments shown and a load running, the spinner
                    // appears. At 25 of 25 it does not, even if loading is still set.
                    item {
                        Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(Modifier.size(30.dp))
                        }
                    }
                }
            }
            else -> item {
                Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.size(30.dp))
                }
            }
        }
    }
}
