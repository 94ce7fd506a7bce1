/*
 * Builds the main feed screen: a header with search, notifications and avatar over a scrolling
 * list of rotation titles and seven sections. ShowMainPage collects the section and auth flows,
 * starts loading in an effect keyed on login and token, and passes the section states to
 * MainPageContent, which draws each through SectionItemRenderer. HeaderBar owns the typed query
 * and the anime-or-users switch. While the query is non-empty it shows AnimeSearchResults or
 * UserSearchResults. Each waits 500 ms before asking PlayerViewModel2, and SearchResultsBox
 * handles their empty, loading, no-match and list cases.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import api.serializers.GetAuthUserInfo
import api.serializers.GetSearchedUsers
import app.api.HandleResponse.HandleUiState
import app.backend.ActualBackendDomain
import app.cache.CachedUserData
import app.ui8.animeCard
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AuthSource
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.UserReportsViewModel
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.UserRow

        /**
         * Every flow is collected once here, so the effect and the children read the same State
         * objects. The seven section states are passed positionally, so their order in the call is
         * their order on screen.
         */
        @Composable
        fun ShowMainPage(
            navController: NavHostController,
            mainGraphsNavController: NavHostController,
            appViewModel: UserReportsViewModel,
            authUserViewModel: MainViewModel,
            mainPageViewModel: AnimeDetailsViewModel,
            settingsPageViewModel: AuthSource,
            searchPageViewModel: PlayerViewModel2,
            libraryPageViewModel: LibraryViewModel,
        ) {
            val coroutineScope = rememberCoroutineScope()
            val firstSection = mainPageViewModel.episodesFlow.collectAsState()
            val secondSection = mainPageViewModel.friendsFlow.collectAsState()
            val thirdSection = mainPageViewModel.watchFlow.collectAsState()
            val fourthSection = mainPageViewModel.profileFlow.collectAsState()
            val fifthSection = mainPageViewModel.commentsFlow.collectAsState()
            val sixthSection = mainPageViewModel.favoritesFlow.collectAsState()
            val seventhSection = mainPageViewModel.historyFlow.collectAsState()
            val account = authUserViewModel.uiStateFlow.collectAsState()
            val token = authUserViewModel.token.collectAsState()
            val login = authUserViewModel.loggedInState.collectAsState()
            val loading = authUserViewModel.loading.collectAsState()
            val session = authUserViewModel.session.collectAsState()
            // derivedStateOf rebuilds CachedUserData only when session.value changes. remember
            // without a key keeps the same derived state for the life of this composition.
            val cachedUser = remember { derivedStateOf { CachedUserData(session.value) } }
            // Runs again on every change of login or token. Each rerun cancels any child launches
            // still running from the previous run.
            LaunchedEffect(login.value, token.value) {
                // The bell's count reads the stored notifications, and the rotation row at the top
                // has no other load.
                if (token.value != null && token.value != "") launch { authUserViewModel.fetchNotifications() }
                // Skipped while animeInfoState already holds Success, so returning to the page
                // does not reload it. Any other state, including Error, loads again.
                if (mainPageViewModel.animeInfoState.value !is HandleUiState.Success<*>) launch { mainPageViewModel.loadHistory() }
                // Receives State objects rather than values, so it reads current values whenever
                // it looks. It runs in the effect's own coroutine right after the two launches
                // start, without waiting for them to finish.
                profileLoadCoroutine(
                    authUserViewModel, mainPageViewModel, account, firstSection, secondSection, thirdSection, fourthSection,
                    fifthSection, sixthSection, seventhSection, login, loading, cachedUser
                )
            }
            // The Scaffold's padding covers the top bar, and MainPageContent adds it to its own
            // padding so the first row starts below the header.
            Scaffold(
                topBar = { HeaderBar(navController, mainGraphsNavController, authUserViewModel, searchPageViewModel) },
                content = { padding ->
                    MainPageContent(
                        padding, coroutineScope, mainPageViewModel, navController, firstSection,
                        secondSection, thirdSection, fourthSection, fifthSection, sixthSection, seventhSection
                    )
                }
            )
        }

/** The feed: the titles in rotation, then the seven sections. */
@Composable
fun MainPageContent(
    padding: PaddingValues,
    coroutineScope: CoroutineScope,
    mainPageViewModel: AnimeDetailsViewModel,
    navController: NavHostController,
    vararg sections: State<HandleUiState<*>>,
) {
    val inRotation = mainPageViewModel.animeInfoFlow.collectAsState()
    // Adds 10 dp above the Scaffold's top inset and 20 dp below its bottom inset, with 20 dp
    // between items.
    LazyColumn(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        contentPadding = PaddingValues(top = padding.calculateTopPadding() + 10.dp, bottom = padding.calculateBottomPadding() + 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        val rotation = inRotation.value
        // The rotation row appears only on Success. While it loads or fails, the row is left out
        // and the sections move up.
        if (rotation is HandleUiState.Success<*>) {
            item {
                LazyRow(contentPadding = PaddingValues(horizontal = 10.dp)) {
                    // Unchecked cast: the payload must be a List of GetAnimeInfo, or a
                    // ClassCastException surfaces when an element reaches animeCard.
                    items(rotation.data as List<GetAnimeInfo>) { animeCard(navController, true, it) }
                }
            }
        }
        // One lazy item per section, in argument order. The index tells SectionItemRenderer which
        // section it draws, and its returned value is invoked with the LazyItemScope.
        sections.forEachIndexed { index, section ->
            item { SectionItemRenderer(navController, section, index)(this) }
        }
    }
}

/** One feed section: its title (which opens the whole list), then a row of cards. */
@Composable
fun AnimeSection(navigator: NavHostController, hideTitle: Boolean, uiState: HandleUiState<*>, title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        // Tapping the heading appends the raw title to the PageOfAllAnime route, so the title
        // doubles as the route argument.
        Column(
            Modifier.fillMaxWidth().clickable { navigator.navigate("PageOfAllAnime/$title") }.padding(horizontal = 18.dp)
        ) {
            Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = MaterialTheme.colorScheme.outline, fontSize = 14.sp)
        }
        // Loading and every state other than Success and Error keep at least 270 dp of height with
        // a centered spinner.
        when (uiState) {
            is HandleUiState.Success<*> -> LazyRow(contentPadding = PaddingValues(horizontal = 10.dp)) {
                items(uiState.data as List<GetAnimeInfo>) { animeCard(navigator, hideTitle, it) }
            }
            is HandleUiState.Error -> PageStates.errorScreen(Modifier.fillMaxWidth().padding(10.dp), uiState.onRetry, uiState.message)
            else -> Box(Modifier.fillMaxWidth().heightIn(min = 270.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(35.dp))
            }
        }
    }
}

/**
 * The header shared by the main and news pages: the search field, the notifications bell and the
 * account avatar; while a query is typed, its results cover the page.
 */
@Composable
fun HeaderBar(
    navController: NavHostController,
    mainGraphsNavController: NavHostController,
    authUserViewModel: MainViewModel,
    searchPageViewModel: PlayerViewModel2,
) {
    // The query text is owned here and passed into the field. An empty string hides the results.
    val textState = remember { mutableStateOf("") }
    // true searches anime and false searches users. The field's leading icon flips it, and it
    // starts as anime on each new composition.
    val animeSearch = remember { mutableStateOf(true) }
    val notifications = authUserViewModel.notifications.collectAsState()
    val account = authUserViewModel.uiStateFlow.collectAsState()
    Column(Modifier.background(MaterialTheme.colorScheme.surface).statusBarsPadding()) {
        Row(
            Modifier.fillMaxWidth().padding(start = 10.dp, end = 5.dp, top = 5.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShowUserSearchField(textState, animeSearch, searchPageViewModel, Modifier.weight(1f))
            // Counts notifications whose read flag is not exactly true, so a null flag counts as
            // unread. Example: flags true, null and false give 2. Null notifications or null
            // content give 0 and no badge.
            val unread = notifications.value?.content?.count { it.read != true } ?: 0
            IconButton({ navController.navigate("NotificationsPage") }) {
                BadgedBox(badge = { if (unread > 0) Badge { Text(unread.toString()) } }) {
                    Icon(Icons.Default.Notifications, "nofications")
                }
            }
            // The avatar appears only once the account state is Success holding GetAuthUserInfo.
            // Otherwise a person icon opens the same page.
            val user = (account.value as? HandleUiState.Success<*>)?.data as? GetAuthUserInfo
            if (user != null) {
                // The URL is the backend domain followed directly by media/user/, the username and
                // /150, with no separator added after the domain.
                AsyncImage(
                    authUserViewModel.actualBackendDomain.domain + "media/user/" + user.username + "/150", "avatar",
                    Modifier.size(28.dp).clip(CircleShape).clickable { navController.navigate("SelectPageContent") },
                    contentScale = ContentScale.Crop
                )
            } else {
                IconButton({ navController.navigate("SelectPageContent") }) { Icon(Icons.Default.Person, "person") }
            }
        }
        // Results render below the header row in the same Column, only while text is present.
        // SearchResultsBox uses fillMaxSize, so they fill the remaining space.
        if (textState.value != "") {
            if (animeSearch.value) {
                AnimeSearchResults(navController, textState.value, searchPageViewModel)
            } else {
                UserSearchResults(navController, textState.value, searchPageViewModel, authUserViewModel)
            }
        }
    }
}

        /**
         * Each keystroke updates textState. An explicit search from the trailing icon or the
         * keyboard's search action clears focus and fetches at once, in addition to the delayed
         * fetch that the results composables start.
         */
        @Composable
        fun ShowUserSearchField(textState: MutableState<String>, animeSearch: MutableState<Boolean>, viewModel: PlayerViewModel2, modifier: Modifier) {
            val focusManager = LocalFocusManager.current
            val coroutineScope = rememberCoroutineScope()
            // Height may grow from 50 to 150 dp; singleLine keeps the text on one line.
            val fieldModifier = modifier.heightIn(50.dp, 150.dp).fillMaxWidth()
            val value = textState.value
            // Reads textState.value at call time, not the captured value, so it searches the
            // latest text. The trailing Unit makes the lambda a () -> Unit usable as a click
            // handler, since launch returns a Job.
            val search = {
                focusManager.clearFocus()
                coroutineScope.launch {
                    if (animeSearch.value) viewModel.fetchSearchInfo(textState.value) else viewModel.fetchSearchUsersInfo(textState.value)
                }
                Unit
            }
            TextField(
                value,
                // Remembered once. The lambda writes into the remembered textState, which
                // stays the same object across recompositions.
                { text: String -> textState.value = text },
                fieldModifier.clip(CircleShape),
                placeholder = { Text(if (animeSearch.value) "Поиск аниме" else "Поиск пользователей") },
                leadingIcon = {
                    IconButton({ animeSearch.value = !animeSearch.value }) {
                        // The icon shows the current mode. Tapping it flips the mode but keeps the
                        // text, so the newly shown results composable enters composition and runs
                        // its own search for the same query.
                        Icon(if (animeSearch.value) Icons.Default.Search else Icons.Default.Person, "searchType")
                    }
                },
                trailingIcon = { if (value != "") IconButton(search) { Icon(Icons.Default.Search, "search") } },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search() }),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent
                )
            )
        }

/** The anime found by the query, in rows of cards. */
@Composable
fun AnimeSearchResults(navController: NavHostController, queryString: String, searchPageViewModel: PlayerViewModel2) {
    val found = searchPageViewModel.searchState.collectAsState()
    // Keyed on queryString, so each new query restarts the search effect.
    LaunchedEffect(queryString) {
        // A change of query within 500 ms cancels this wait and starts a new one, so only a 500 ms
        // pause sends a request. Example: n, na and nar typed 100 ms apart send only nar.
        delay(500)
        searchPageViewModel.fetchSearchInfo(queryString)
    }
    // The emptiness check assumes the Success data is a List. Results go two cards per row, so 5
    // results give rows of 2, 2 and 1.
    SearchResultsBox(queryString, found.value, { (it as List<*>).isEmpty() }) { data ->
        (data as List<GetAnimeInfo>).chunked(2).forEach { pair ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                pair.forEach { animeCard(navController, false, it) }
            }
        }
    }
}

/** The users found by the query, one row each. */
@Composable
fun UserSearchResults(
    navController: NavHostController,
    queryString: String,
    searchPageViewModel: PlayerViewModel2,
    authUserViewModel: MainViewModel,
) {
    val searchedUsers = searchPageViewModel.usersSearchState.collectAsState()
    val currentUser = authUserViewModel.uiStateFlow.collectAsState()
    // Stays null until the account state is Success, and is passed to every UserRow.
    val viewerId = ((currentUser.value as? HandleUiState.Success<*>)?.data as? GetAuthUserInfo)?.id
    // Keyed on queryString, so each new query restarts the search effect.
    LaunchedEffect(queryString) {
        // Uses the same 500 ms wait as the anime search, restarted by each query change.
        delay(500)
        searchPageViewModel.fetchSearchUsersInfo(queryString)
    }
    // A missing level shows 0 and a null username shows as empty. su counts only when it is
    // exactly true.
    SearchResultsBox(queryString, searchedUsers.value, { (it as GetSearchedUsers).content.isEmpty() }) { data ->
        (data as GetSearchedUsers).content.forEach { user ->
            UserRow(
                navController, user.level ?: 0, null, viewerId, user.su == true, user.id, user.username ?: "",
                user.emoji, "", authUserViewModel.actualBackendDomain
            )
        }
    }
}

/** "Start typing", a spinner, "nothing found" or the found items of one search. */
@Composable
fun SearchResultsBox(queryString: String, state: HandleUiState<*>, isEmpty: (Any?) -> Boolean, content: @Composable (Any?) -> Unit) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).padding(top = 10.dp)) {
        val center = Modifier.align(Alignment.Center)
        // Checks run in order. An empty query wins over any state. Success then splits into no
        // match or the list. Everything else, including Error, shows the spinner.
        if (queryString == "") {
            Text("Начните вводить название", center, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
        } else if (state is HandleUiState.Success<*>) {
            if (isEmpty(state.data)) {
                Text("Ничего не найдено :(", center, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
            } else {
                // The column scrolls on its own inside the full-size Box. Its scroll state is
                // remembered while this branch stays in composition.
                Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(15.dp)) {
                    content(state.data)
                }
            }
        } else {
            CircularProgressIndicator(center.size(40.dp), strokeWidth = 4.dp)
        }
    }
}
