/*
 * Renders another user's profile page from three flows of UserPageViewModel and the friend-status
 * flow of a separately passed DownloadViewModel. On first composition a launched effect runs
 * titleSyncCoroutine with the user's id, name, both view models, the store and the user State.
 * From then on every recomposition redraws from whatever the collected flows hold. The list shows
 * the user card, a spinner or an error, then a friend button once a text status exists, then the
 * wall comments. A remembered flag is shared with FriendRequestHandler and shows a confirm dialog;
 * confirming launches RemoveFriendToastCoroutine in the page's scope.
 */
package app.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import api.serializers.GetPublicUserInfo
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.friends.FriendRequestHandler
import app.friends.ui.RemoveFriendToastCoroutine
import app.storage.UserStore
import app.ui.screens.LibraryFolderList
import app.ui.screens.titleSyncCoroutine
import app.ui.screens2.ErrorContent
import app.ui.screens2.LoadingContent
import app.viewmodel.DownloadViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.UserPageViewModel
import app.viewmodel.UserReportsViewModel
import comments.GetCommentsWithPageInfo
import kotlinx.coroutines.launch

/**
 * UserPage/{id}/{userName}: another user's card, whether they are online, the friendship with
 * them and the comments on their wall.
 */
@Composable
fun UserPageScreen(
    navController: NavHostController,
    userId: String,
    username: String,
    friendsPageViewModel: DownloadViewModel,
    authUserViewModel: MainViewModel,
    userPageViewModel: UserPageViewModel = hiltViewModel(),
    userReportsViewModel: UserReportsViewModel = hiltViewModel(),
) {
    // The scope belongs to this composition, so the friend-request and removal coroutines started
    // from clicks are cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered so the same host survives recomposition; FriendRequestHandler receives it and can
    // show its messages in this page's Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    // The State object is kept as well as its value, because titleSyncCoroutine gets the State and
    // can read newer values after the effect has started.
    val userStateState = userPageViewModel.showcases.collectAsState()
    val userState = userStateState.value
    // The online flag comes from the events flow and the wall from the comments flow of the same
    // view model.
    val online = userPageViewModel.events.collectAsState().value
    val comments = userPageViewModel.comments.collectAsState().value
    // The friend status is read from the comments flow of friendsPageViewModel; the State is kept
    // so that FriendRequestHandler reads the status current at click time, not the one captured
    // when the button was composed.
    val friendStatusState = friendsPageViewModel.comments.collectAsState()
    val friendStatus = friendStatusState.value
    val context = LocalContext.current
    // A new UserStore is built from the current context on every recomposition; it is not
    // remembered.
    val userStore = UserStore(context)
    // Every dialog button and the dismiss callback set this back to false. It is also handed to
    // FriendRequestHandler, so the friend button can open the dialog.
    val removeFriend = remember { mutableStateOf(false) }
    // A constant key means the page loads only once for this composition.
    LaunchedEffect(true) { titleSyncCoroutine(userPageViewModel, userId, username, friendsPageViewModel, userStore, userStateState) }
    // The dialog exists only while the flag is true. Confirming clears the flag first, so the
    // dialog closes before the removal coroutine starts.
    if (removeFriend.value) {
        AlertDialog(
            onDismissRequest = { removeFriend.value = false },
            text = { Text("Удалить $username из друзей?") },
            confirmButton = {
                TextButton(onClick = {
                    removeFriend.value = false
                    scope.launch { RemoveFriendToastCoroutine(context, username, friendsPageViewModel, userStore).run(this) }
                }) { Text("Подтвердить") }
            },
            dismissButton = { TextButton(onClick = { removeFriend.value = false }) { Text("Отмена") } },
        )
    }
    // The Scaffold's inner padding goes to the list, so the first row starts below the title bar.
    Scaffold(
        topBar = { LibraryFolderList.TitleText(navController, Modifier, "Профиль") },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // A Success draws the card and an Error shows its message with its retry. Any other
            // state, including the one before loading starts, shows the spinner.
            when (userState) {
                is SuccessState<*> -> item {
                    // The star-projected payload is cast to GetPublicUserInfo so its fields can be
                    // read.
                    val user = userState.data as GetPublicUserInfo
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                    ) {
                        // The avatar is keyed by the username from the route, not the loaded one;
                        // for username neo the key is "avatar_neo". It is clipped to a 70 dp
                        // circle.
                        UserImage(authUserViewModel, username, "avatar", "avatar_$username", Modifier.size(70.dp).clip(CircleShape))
                        // weight(1f) gives the text column all the width left after the 70 dp
                        // avatar and the 15 dp gap.
                        Column(modifier = Modifier.weight(1f)) {
                            // A null loaded name falls back to the route username. A null emoji
                            // still leaves the joining space, so neo without an emoji shows "neo
                            // ".
                            Text((user.username ?: username) + " " + (user.emoji ?: ""), color = MaterialTheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                            // A null status shows "Отсутствует" instead of an empty line.
                            Text(user.status ?: "Отсутствует", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                            // A null level shows "Уровень 0".
                            Text("Уровень " + (user.level ?: 0), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                            // The label appears only when the events state is a Success whose
                            // payload equals true. Loading, an error or false all hide it.
                            if ((online as? SuccessState<*>)?.data == true) Text("Онлайн", color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
                        }
                    }
                }
                is ErrorState -> item { ErrorContent(userState.message, userState.onRetry) }
                else -> item { LoadingContent() }
            }
            // The friendship status comes as text; the button sends or accepts a request, or for a
            // friend asks whether to remove them.
            val status = (friendStatus as? SuccessState<*>)?.data as? String
            // The button appears only when the friend state is a Success carrying a String. While
            // loading, on failure, or with any other payload, there is no button.
            if (status != null) item {
                // Only the exact status "friend" shows "В друзьях"; every other string shows
                // "Добавить". The State is cast to a nullable HandleUiState type to match
                // FriendRequestHandler's parameter.
                Button(modifier = Modifier.padding(horizontal = 20.dp), onClick = {
                    scope.launch { FriendRequestHandler(context, friendsPageViewModel, userStore, username, friendStatusState as State<HandleUiState<*>?>, removeFriend, snackbarHostState) }
                }) { Text(if (status == "friend") "В друзьях" else "Добавить") }
            }
            // The wall appears only on Success; a loading or failed comments state adds no rows
            // and no spinner.
            if (comments is SuccessState<*>) {
                // A null content list becomes empty, so a wall without comments adds nothing.
                items((comments.data as GetCommentsWithPageInfo).content.orEmpty()) { comment ->
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
                        // A missing author or text is drawn as an empty string, so the row keeps
                        // its layout.
                        Text(comment.user?.username ?: "", color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Text(comment.text ?: "", color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
