/*
 * Shows the detail page for one anime, chosen by animeId, and picks what to draw from the view
 * model's animeDetails state: an error screen, the full page, or a spinner. It calls loadAnimePage
 * once on entry, and keyed effects react to each new info, folder and folder-action value, the
 * last two working with a shared snackbar host. The UI flags made here (dialog, sheet, full
 * screen) and the collected states are handed down to AnimeTopBar and AnimePageContent, which read
 * them there.
 */
package app.ui.screens

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import anime.models.AnimeRates
import anime.models.GetAnimeInfo
import api.models.episodes.GetEpisodesSaves
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.UserStore
import app.ui8.animeCard
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.FoldersViewModel
import app.viewmodel.LaunchCoroutine
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import bars.rememberBarVisibility
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import scroll.rememberScreenScrollState

/**
 * Holds no data of its own beyond remembered flags; everything shown comes from the collected view
 * model flows. homeFolderViewModel defaults to hiltViewModel(), so unless a caller passes one it
 * comes from the nearest ViewModelStoreOwner.
 */
@Composable
fun DetailScreenPage(
    navController: NavHostController,
    mainGraphsNavController: NavHostController,
    animeId: Long,
    animePageViewModel: AuthViewModel,
    authUserViewModel: MainViewModel,
    libraryPageViewModel: LibraryViewModel,
    settingsPageViewModel: AuthSource,
    offlinePageViewModel: AnimeFoldersViewModel,
    homeFolderViewModel: FoldersViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Only passed to loadAnimePage below.
    val userStore = UserStore(context)
    // The composition must be hosted directly by an Activity; a wrapped context fails this cast.
    val activity = context as Activity
    // Tied to this composition, so coroutines started with it in AnimePageContent are cancelled
    // when the page leaves.
    val coroutineScope = rememberCoroutineScope()
    // Drives the when below; its value also keys the onAnimeInfoChanged effect.
    val animeInfoState = animePageViewModel.animeDetails.collectAsState()
    val scrollState = rememberScreenScrollState()
    // dialogVisible, sheetVisible and fullScreen survive recomposition but not leaving the page;
    // this function only creates them and hands them on.
    val dialogVisible = remember { mutableStateOf(false) }
    val sheetVisible = remember { mutableStateOf(false) }
    val authState = authUserViewModel.token.collectAsState()
    val fullScreen = remember { mutableStateOf(false) }
    // Takes fullScreen's current value, so a change to fullScreen recomposes this function and
    // passes the new value in.
    val barVisibility = rememberBarVisibility(fullScreen.value)
    // One host serves the Scaffold and both folder effects below, so their messages appear in this
    // page's snackbar area.
    val snackbarHostState = remember { SnackbarHostState() }
    val userData = authUserViewModel.uiStateFlow.collectAsState()
    val contentState = animePageViewModel.episodes.collectAsState()
    val folderState = homeFolderViewModel.selectedFolderState.collectAsState()
    val folderActionState = homeFolderViewModel.loadingState.collectAsState()

    // Runs once when this content enters composition; the keyed effects below rerun whenever their
    // state value changes.
    LaunchedEffect(Unit) {
        // It is not restarted by a new animeId while the page stays composed; the staleInfo check
        // below then hides info whose id differs.
        loadAnimePage(activity, animeId, animePageViewModel, userStore, animeInfoState)
    }
    LaunchedEffect(animeInfoState.value) {
        // Restarts for each new animeDetails value, cancelling the previous run if it is still
        // suspended.
        onAnimeInfoChanged(animePageViewModel, animeInfoState)
    }
    LaunchedEffect(folderActionState.value) {
        // Runs for each new loadingState value of the folder view model and is given the snackbar
        // host.
        resultPublisher(snackbarHostState, homeFolderViewModel, folderActionState)
    }
    LaunchedEffect(folderState.value) {
        // Runs for each new selectedFolderState value, with the same snackbar host.
        resultRelay(snackbarHostState, homeFolderViewModel, folderState)
    }

    // Info that was loaded for another anime is not shown.
    @Suppress("UNCHECKED_CAST")
    val staleInfo = animeInfoState.value is SuccessState<*> &&
        (animeInfoState.value as SuccessState<GetAnimeInfo>).data.id != animeId
    // While stale info is held nothing is drawn, not even the spinner.
    if (!staleInfo) {
        // The success data is taken to be GetAnimeInfo, because its type argument is not checked
        // at runtime. Example: animeId 42 while the state still holds info with id 7 from the page
        // opened before gives staleInfo true, so the page stays blank until a value for 42 or a
        // non-success state arrives. An error passes its retry callback and message to
        // errorScreen; a success builds the Scaffold with the top bar and the content.
        when (val state = animeInfoState.value) {
            is ErrorState -> PageStates.errorScreen(Modifier, state.onRetry, state.message)

            is SuccessState<*> -> Scaffold(
                topBar = {
                    AnimeTopBar(
                        navController,
                        mainGraphsNavController,
                        scrollState,
                        animePageViewModel,
                        state,
                        animeInfoState,
                        userData
                    )
                },
                snackbarHost = { SnackbarHost(snackbarHostState) }
            ) { padding ->
                AnimePageContent(
                    padding,
                    scrollState,
                    barVisibility,
                    coroutineScope,
                    animePageViewModel,
                    animeId,
                    animeInfoState,
                    contentState,
                    authState,
                    sheetVisible,
                    fullScreen,
                    homeFolderViewModel,
                    libraryPageViewModel,
                    navController,
                    mainGraphsNavController,
                    settingsPageViewModel,
                    offlinePageViewModel,
                    authUserViewModel,
                    snackbarHostState,
                    dialogVisible
                )
            }

            else -> Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // Any state other than error or success, such as loading, shows this spinner.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(35.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 4.dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    strokeCap = StrokeCap.Round
                )
            }
        }
    }
}

