/*
 * One composable serves three friend pages, chosen by kind. Each page is bound to its own state
 * flow and mutable in DownloadViewModel: buy for friends, relations for received requests and
 * commentSend for sent ones. A launched effect keyed on the token and the page clears the list on
 * page 0 and then fetches. For the friends list a second effect watches scrolling, and a change of
 * page starts the fetch effect again. The list shows Success as rows, Error with a retry, and any
 * other state as loading. Accepting a request submits it and reloads the received list from page
 * 0.
 */
package app.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import api.serializers.FriendUser
import api.serializers.GetFriendsRequestsReceived
import api.serializers.GetMyFriends
import app.actions.CollectEpisodesJob
import app.actions.LoadingFlagJob
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.UserStore
import app.ui.screens.LibraryFolderList
import app.ui.screens2.ErrorContent
import app.ui.screens2.LoadingContent
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.launch

/**
 * FriendsPage (kind 0), FriendsRequestsPage (kind 1) and MyFriendsRequestsSendedPage (kind 2):
 * the first page of the list (the friends list loads its next page on scrolling to its end), each
 * user opening their page; received requests can be accepted.
 */
@Composable
fun FriendsScreen(navController: NavHostController, friendsPageViewModel: DownloadViewModel, kind: Int) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val userStore = UserStore(LocalContext.current)
    // The token is null until the store emits, and the fetch effect returns early while it is null
    // or empty, so nothing loads before sign-in.
    val token = userStore.accessToken.collectAsState(null).value
    val listState = rememberLazyListState()
    val loading = remember { mutableStateOf(false) }
    // page and loading are handed to the paging jobs, and page is a key of the fetch effect, so
    // any change to it starts a new fetch.
    val page = remember { mutableIntStateOf(0) }
    // Any kind other than 0 or 1 is treated as the sent-requests page.
    val state = when (kind) {
        0 -> friendsPageViewModel.buy
        1 -> friendsPageViewModel.relations
        else -> friendsPageViewModel.commentSend
    }.collectAsState().value
    LaunchedEffect(token, page.intValue) {
        if (token.isNullOrEmpty()) return@LaunchedEffect
        // The fetchers append a page to the list shown, so page 0 starts from an empty one.
        if (page.intValue == 0) when (kind) { 0 -> friendsPageViewModel.buyMutable; 1 -> friendsPageViewModel.relationsMutable; else -> friendsPageViewModel.commentSendMutable }.value = EmptyValue
        when (kind) {
            // Only kind 0 uses page; kinds 1 and 2 always fetch page 0.
            0 -> LoadingFlagJob(loading, friendsPageViewModel, userStore, page).run(this)
            1 -> friendsPageViewModel.loadEpisodeSkips(token, 0)
            else -> friendsPageViewModel.markEpisodeWatched(token, 0)
        }
    }
    // The scroll effect exists only while the friends list holds fewer items than its count. For
    // example, 20 of 35 keeps it active, while 35 of 35 removes it and cancels its job. It is
    // keyed on state, so each new page restarts it with the new data.
    if (kind == 0 && state is SuccessState<*> && (state.data as GetMyFriends).let { it.content.orEmpty().size < it.count }) {
        LaunchedEffect(state, listState) { CollectEpisodesJob(listState, state as SuccessState<GetMyFriends>, loading, page).run() }
    }
    // A null user does nothing; otherwise the route carries the user's id and username.
    val openUser = { user: FriendUser? -> if (user != null) navController.navigate("UserPage/${user.id}/${user.username}") }
    Scaffold(
        // The requests buttons stand above the list, so the list's indices are the friends' own,
        // as the scroll step that asks for the next page compares them.
        topBar = {
            Column {
                LibraryFolderList.TitleText(navController, Modifier, "Друзья")
                if (kind == 0) {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
                        TextButton(onClick = { navController.navigate("FriendsRequestsPage") }) { Text("Заявки") }
                        TextButton(onClick = { navController.navigate("MyFriendsRequestsSendedPage") }) { Text("Отправленные") }
                    }
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding), state = listState) {
            when (state) {
                is SuccessState<*> -> {
                    val data = state.data
                    // GetMyFriends data comes only from kind 0; for kinds 1 and 2 the data is a
                    // list of requests. Null entries in content are dropped, and each row shows
                    // the friend's target user.
                    if (data is GetMyFriends) {
                        items(data.content.orEmpty().filterNotNull()) { friend -> FriendRow(friend.target, { openUser(friend.target) }) }
                    } else {
                        // The empty message appears only for the request lists, with different
                        // text for received and sent.
                        if ((data as List<*>).isEmpty()) item {
                            Text(if (kind == 1) "У вас нет заявок в друзья :(" else "Вы не отправляли заявки в друзья", Modifier.padding(20.dp), color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp)
                        }
                        items((data as List<GetFriendsRequestsReceived>)) { request ->
                            val user = if (kind == 1) request.sender else request.receiver
                            FriendRow(user, { openUser(user) }) {
                                // The accept button appears only on received requests whose status
                                // is not "accepted".
                                if (kind == 1 && request.status != "accepted") {
                                    TextButton(onClick = {
                                        scope.launch {
                                            // A missing token becomes an empty string. The three
                                            // steps run in order in one coroutine. The submit
                                            // comes first, then resetting the state to EmptyValue
                                            // shows loading, and then page 0 of the received
                                            // requests is fetched again.
                                            friendsPageViewModel.submitComment(token ?: "", request.id, snackbarHostState)
                                            friendsPageViewModel.relationsMutable.value = EmptyValue
                                            friendsPageViewModel.loadEpisodeSkips(token ?: "", 0)
                                        }
                                    }) { Text("Принять") }
                                }
                            }
                        }
                    }
                }
                is ErrorState -> item { ErrorContent(state.message, state.onRetry) }
                else -> item { LoadingContent() }
            }
        }
    }
}

/**
 * One user row with username, emoji and status, plus a trailing actions slot that is empty by
 * default. A null user renders nothing at all.
 */
@Composable
fun FriendRow(user: FriendUser?, onClick: () -> Unit, actions: @Composable () -> Unit = {}) {
    if (user == null) return
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The weighted column takes the free width, so the actions stay at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text((user.username ?: "") + " " + (user.emoji ?: ""), color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // A null status is shown as the placeholder text.
            Text(user.status ?: "Отсутствует", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
        }
        actions()
    }
}
