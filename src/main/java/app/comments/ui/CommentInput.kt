/*
 * Builds the comment screens: a page scaffold with a title bar, a snackbar host and a
 * pull-to-refresh list; the input field with its spoiler checkbox and send button; and the card
 * for a single comment. CommentsPage runs reload in its own coroutine scope and keeps its own
 * refreshing flag around that call. CommentItem reads the author, tags, date, text and reply count
 * from a GetComment. Clicking the avatar navigates to the author's page. All shown labels are
 * fixed Russian text.
 */
package app.comments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.backend.ActualBackendDomain
import app.ui.screens.LibraryFolderList
import coil3.compose.AsyncImage
import comments.GetComment
import kotlinx.coroutines.launch
import ui.Emoji

/**
 * A comment page: [title] bar, snackbar, and the list (scrolled through [listState]), which a pull
 * down fills again through [reload].
 */
@Composable
fun CommentsPage(
    navController: NavController,
    title: String,
    snackbarHostState: SnackbarHostState,
    reload: suspend () -> Unit,
    listState: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit,
) {
    // The scope belongs to this composable, so a reload still running when the page leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // reload reports no progress itself, so this page-local flag is set to true before the call
    // and to false after it.
    val refreshing = remember { mutableStateOf(false) }
    // Only the top inset of the scaffold padding is applied to the list container; the other sides
    // get none.
    Scaffold(
        topBar = { LibraryFolderList.TitleText(navController, Modifier, title) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        PullToRefreshBox(
            refreshing.value,
            { scope.launch { refreshing.value = true; reload(); refreshing.value = false } },
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).padding(top = padding.calculateTopPadding())
        ) {
            // Items come from the caller's content block; 10 dp separates the items and also pads
            // above the first and below the last.
            LazyColumn(
                Modifier.fillMaxSize(), listState, contentPadding = PaddingValues(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp), content = content
            )
        }
    }
}

/** The comment field, the spoiler mark and the send button (enabled while [enabled] and text is typed). */
@Composable
fun CommentInput(
    text: String,
    onTextChange: (String) -> Unit,
    spoiler: Boolean,
    onSpoilerChange: (Boolean) -> Unit,
    enabled: Boolean,
    onSend: () -> Unit,
) {
    // The input holds no state itself: the text and spoiler value come from the caller, and
    // changes go back through the callbacks.
    Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        // Send stays disabled for blank text, for example only spaces, even while enabled is true.
        OutlinedTextField(
            text, onTextChange, Modifier.fillMaxWidth(),
            placeholder = { Text("Напишите комментарий") },
            trailingIcon = {
                IconButton(onSend, enabled = enabled && text.isNotBlank()) { Icon(Icons.AutoMirrored.Filled.Send, "sendMessage") }
            },
            shape = RoundedCornerShape(15.dp)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(spoiler, onSpoilerChange)
            Text("Спойлер", fontSize = 14.sp)
        }
    }
}

/**
 * One comment: its author (opens the author's page), the text, hidden behind "Спойлер" when so
 * tagged, and the reply count, which opens the replies when [onReplies] is given.
 */
@Composable
fun CommentItem(
    navController: NavController,
    comment: GetComment,
    actualBackendDomain: ActualBackendDomain,
    onReplies: (() -> Unit)?,
) {
    // user may be null; then the name falls back to "Ошибка", the level to 0, and an avatar click
    // does nothing.
    val user = comment.user
    val userName = user?.username ?: "Ошибка"
    // A comment counts as a spoiler when any of its tags has the value "spoiler"; null tags count
    // as none.
    val spoiler = comment.tags.orEmpty().any { it.value == "spoiler" }
    // The flag is keyed on comment.id, so a row reused for another spoiler comment starts hidden
    // again; once revealed, it stays revealed for the same id.
    val shown = remember(comment.id) { mutableStateOf(!spoiler) }
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 5.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // The image URL is the backend domain followed by media/user/, the name and /150; with a
        // null user it uses the fallback name.
        AsyncImage(
            actualBackendDomain.domain + "media/user/" + userName + "/150", null,
            Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable { if (user != null) navController.navigate("UserPage/${user.id}/$userName") },
            contentScale = ContentScale.Crop
        )
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(userName, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                val emoji = user?.emoji
                // Both a null emoji and an empty emoji skip the Emoji call.
                if (emoji != null && emoji != "") Emoji(16f, emoji, false, null, "")
                Text("${user?.level ?: 0} уровень", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
            }
            // The first 10 characters of createdAt are kept; null gives an empty line, and a
            // shorter value is shown whole.
            Text(comment.createdAt.orEmpty().take(10), color = MaterialTheme.colorScheme.outline, fontSize = 12.sp)
            // Tapping the placeholder only reveals the text; nothing hides it again for this
            // comment.
            if (shown.value) {
                Text(comment.text.orEmpty(), fontSize = 15.sp)
            } else {
                Text(
                    "Спойлер",
                    Modifier.clip(RoundedCornerShape(5.dp)).background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable { shown.value = true }.padding(horizontal = 8.dp, vertical = 3.dp),
                    fontSize = 14.sp
                )
            }
            // Without onReplies the reply count is not shown at all.
            if (onReplies != null) {
                // The word depends on the count alone: 1 gives "1 ответ", 3 gives "3 ответа", and
                // 0 or 7 give "0 ответов" and "7 ответов".
                val count = comment.children_count
                // Russian plural form of the reply count
                val label = count.toString() + " " + (if (count == 1) {
                    "ответ"
                } else if (2 <= count && count < 5) {
                    "ответа"
                } else {
                    "ответов"
                })
                Text(label, Modifier.clickable(onClick = onReplies), color = MaterialTheme.colorScheme.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
