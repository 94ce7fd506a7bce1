package app.ui.anime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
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
 * time, the next page loading at the end of the list; pull down to reload; a comment's reply
 * count opens its replies.
 */
@Composable
fun AnimeScreen(
    navController: NavHostController,
    id: Long,
    animeName: String,
    animePageViewModel: AuthViewModel,
    authUserViewModel: MainViewModel,
) {
    val comments = animePageViewModel.connection.collectAsState()
    val token = authUserViewModel.token.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val text = remember { mutableStateOf("") }
    val spoiler = remember { mutableStateOf(false) }
    val reload: suspend () -> Unit = {
        animePageViewModel.connectionState.value = HandleUiState.EmptyValue
        animePageViewModel.loadSkipTimes(id, 0)
    }
    LaunchedEffect(id) { reload() }
    CommentsPage(navController, "Комментарии", snackbarHostState, reload) {
        if (token.value != "") {
            item {
                CommentInput(text.value, { text.value = it }, spoiler.value, { spoiler.value = it }, true) {
                    val body = text.value
                    val tag = if (spoiler.value) "spoiler" else ""
                    text.value = ""
                    scope.launch { SendCommentCoroutine(animePageViewModel, token.value, body, "anime$id", tag, snackbarHostState)() }
                }
            }
        }
        when (val state = comments.value) {
            is HandleUiState.Success<*> -> {
                val page = state.data as GetCommentsWithPageInfo
                val content = page.content.orEmpty()
                items(content) { comment ->
                    CommentItem(navController, comment, animePageViewModel.backendDomain) {
                        navController.navigate("ResponseOnCommentPage/$id/${comment.id}/$animeName")
                    }
                }
                // Ten to a page: while fewer than the count are shown, the end asks for the next page.
                if (content.size < page.count && content.size % 10 == 0) {
                    item {
                        LaunchedEffect(content.size) { animePageViewModel.loadSkipTimes(id, content.size / 10) }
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
