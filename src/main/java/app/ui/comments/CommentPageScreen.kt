/*
 * Shows one comment with its replies. A reload fetches the comment and then its replies by comment
 * id, and the view model exposes each as its own UI state. The screen draws a Success state as
 * comment items and any other state through StateBox. Sending a reply is handed to loadRequestJob,
 * along with the user store, the navigation data, the current comment state, the snackbar, and the
 * text and spoiler states.
 */
package app.ui.comments

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.anime.detail2.ResponseOnCommentPageNavData
import app.anime.detail2.loadRequestJob
import app.api.HandleResponse.HandleUiState
import app.comments.ui.CommentInput
import app.comments.ui.CommentItem
import app.comments.ui.CommentsPage
import app.storage.UserStore
import app.ui.screens.StateBox
import app.viewmodel.CommentsViewModel2
import app.viewmodel.MainViewModel
import comments.GetComment
import kotlinx.coroutines.launch

/**
 * "Ответы на комменатрии": the comment, the field to answer it (signed in only) and its replies;
 * pull down to reload.
 */
@Composable
internal fun CommentPageScreen(
    navController: NavHostController,
    navData: ResponseOnCommentPageNavData,
    viewModel: CommentsViewModel2 = hiltViewModel(),
    authUserViewModel: MainViewModel,
) {
    val comment = viewModel.commentsUiState.collectAsState()
    val replies = viewModel.repliesUiState.collectAsState()
    val token = authUserViewModel.token.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val text = remember { mutableStateOf("") }
    val spoiler = remember { mutableStateOf(false) }
    val userStore = UserStore(LocalContext.current)
    val reload: suspend () -> Unit = {
        viewModel.fetchComments(navData.commentId)
        viewModel.fetchReplies(navData.commentId)
    }
    // Keyed on the navigation data, so opening a different comment reloads while plain
    // recompositions do not.
    LaunchedEffect(navData) { reload() }
    CommentsPage(navController, "Ответы на комменатрии", snackbarHostState, reload) {
        // A null state is drawn as EmptyValue.
        when (val state = comment.value) {
            is HandleUiState.Success<*> -> item { CommentItem(navController, state.data as GetComment, viewModel.backendDomain, null) }
            else -> item { StateBox(state ?: HandleUiState.EmptyValue) }
        }
        // Users who are signed out, shown by an empty token, get no reply field.
        if (token.value != "") {
            item {
                CommentInput(text.value, { text.value = it }, spoiler.value, { spoiler.value = it }, true) {
                    // The job receives the text and spoiler State objects, not their values, and
                    // reads them when it runs.
                    scope.launch { loadRequestJob(viewModel, userStore, navData, comment.value, snackbarHostState, text, spoiler) }
                }
            }
        }
        // Separates the comment and the reply field from the replies below.
        item { HorizontalDivider() }
        // In the Success state the replies are a list of GetComment. Each is drawn with null where
        // the anime page passes the lambda that opens replies.
        when (val state = replies.value) {
            is HandleUiState.Success<*> -> items(state.data as List<GetComment>) {
                CommentItem(navController, it, viewModel.backendDomain, null)
            }
            else -> item { StateBox(state ?: HandleUiState.EmptyValue) }
        }
    }
}
