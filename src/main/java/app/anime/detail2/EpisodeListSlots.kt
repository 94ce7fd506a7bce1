/*
 * Composable slots that connect screen state to shared components: a comment input, an episode
 * folder row, a device-linking screen and an account screen. Each slot builds its callbacks with
 * remember so child components get stable lambdas, and every callback that does work launches a
 * view-model or helper call in the CoroutineScope passed in. State arrives as MutableState owned
 * by the caller. The callbacks and the view-model calls write results back into it, and the slots
 * read it to choose what to draw.
 */
package app.anime.detail2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.account.AccountDetails
import app.actions2.ClickHandler
import app.api.HandleResponse.HandleUiState
import app.attrs.MyChatMessage1
import app.comments.ui.CommentInput
import app.component.ButtonComponent
import app.component.InfoHint
import app.storage.SettingsStore
import app.storage.UserStore
import ui.folders.FolderListLambda
import app.viewmodel.AnimeViewModel
import app.viewmodel.CommentsViewModel2
import app.viewmodel.DevicesViewModel
import app.viewmodel.ProfileViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import syrarel.HubInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LazyItemScope.EpisodeListSlots(
    params: PlayerParams,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    commentText: MutableState<String>,
    isSpoiler: MutableState<Boolean>,
    userStore: UserStore,
    viewModel: CommentsViewModel2,
    uiState: HandleUiState
) {
    val text = commentText.value
    // Kept without keys, so CommentInput gets the same lambda on every recomposition; it writes
    // the typed text straight into the caller's state.
    val onTextChange = remember { { value: String -> commentText.value = value } }
    val spoiler = isSpoiler.value
    val onSpoilerChange = remember { { checked: Boolean -> isSpoiler.value = checked } }
    // Sending is only possible when the params carry a type
    val enabled = params.type != ""
    // The send runs in a new coroutine; loadRequestJob reads the current text and spoiler flag,
    // then clears the text.
    val onSend = remember<() -> Unit>(scope, viewModel, userStore, params, uiState) {
        {
            scope.launch {
                loadRequestJob(viewModel, userStore, params, uiState, snackbarHostState, commentText, isSpoiler)
            }
        }
    }
    CommentInput(text, onTextChange, spoiler, onSpoilerChange, enabled, onSend)
}

@Composable
fun LazyItemScope.EpisodeListSlots1(
    hubInfo: HubInfo,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    showEpisodes: MutableState<Boolean>,
    episodeList: MutableState<List<Episode2>>,
    context: Context,
    selectedSource: String,
    viewModel: AnimeViewModel
) {
    val modifier = Modifier.fillParentMaxWidth()
    // The count comes from the first source whose name equals selectedSource; if none matches or
    // its progress is null, toString on the null value yields the text "null".
    val episodeCount = hubInfo.sources.firstOrNull { it.name == selectedSource }?.progress?.episodes
    val countText = episodeCount.toString()
    // A plain click asks the view model to open the episodes for the selected source, handing it
    // isLoading to update.
    val onClick = remember<() -> Unit>(scope, selectedSource, hubInfo, context, viewModel, isLoading) {
        {
            scope.launch {
                viewModel.openEpisodes(context, hubInfo, selectedSource, isLoading)
            }
        }
    }
    // A long press loads the list into episodeList and sets showEpisodes only after
    // loadEpisodeList returns, in the same coroutine.
    val onLongClick = remember<() -> Unit>(showEpisodes, scope, selectedSource, hubInfo, context, isLoading, episodeList, viewModel) {
        {
            scope.launch {
                viewModel.loadEpisodeList(context, hubInfo, selectedSource, isLoading, episodeList)
                showEpisodes.value = true
            }
        }
    }
    FolderListLambda(modifier, "Эпизоды", countText, onClick, onLongClick)
}

@Composable
fun EpisodeListSlots3(
    innerPadding: PaddingValues,
    scope: CoroutineScope,
    viewModel: DevicesViewModel,
    navController: NavHostController,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    showCodeInput: MutableState<Boolean>,
    showHint: MutableState<Boolean>,
    isLinking: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(innerPadding),
        contentAlignment = Alignment.Center
    ) {
        // showCodeInput switches between the code-entry view with its hint and the plain button
        // view.
        if (showCodeInput.value) {
            // A submitted code goes to addDevice together with isLinking, the snackbar host and
            // the nav controller, in a new coroutine.
            val onCode = remember<(String) -> Unit>(scope, viewModel, navController) {
                { code ->
                    scope.launch {
                        viewModel.addDevice(code, isLinking, snackbarHostState, navController)
                    }
                }
            }
            ClickHandler(Modifier, showHint.value, onCode)
            // The hint writes its visibility back into showHint, which ClickHandler also reads.
            val onHintChange = remember { { visible: Boolean -> showHint.value = visible } }
            InfoHint(
                Modifier,
                null,
                "Зайдите в меню аккаунта на сайте - Устройства - Добавить устройство.",
                showHint.value,
                onHintChange
            )
        } else {
            ButtonComponent(null, navController, launcher)
        }
    }
}

@Composable
fun AccountContent(
    innerPadding: PaddingValues,
    swipeRefreshState: SwipeRefreshState,
    scope: CoroutineScope,
    viewModel: ProfileViewModel,
    userStore: UserStore,
    uiState: MutableState<HandleUiState>,
    isRefreshing: MutableState<Boolean>,
    selectedTab: MutableState<Int>,
    settings: SettingsStore
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Read into a local because a MutableState value can't be smart cast; the local lets the
        // MyChatMessage1 check carry over to AccountDetails.
        val state = uiState.value
        if (state is MyChatMessage1) {
            // Only the top inset is applied to the refresh indicator, so it is drawn below that
            // padding while the content gets the full innerPadding.
            val indicatorPadding = PaddingValues(top = innerPadding.calculateTopPadding())
            val onRefresh = remember<() -> Unit>(scope, viewModel, userStore) {
                {
                    scope.launch {
                        // Pulling to refresh calls refresh with isRefreshing, in a new coroutine.
                        viewModel.refresh(userStore, isRefreshing)
                    }
                }
            }
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = onRefresh,
                indicatorPadding = indicatorPadding
            ) {
                AccountDetails(innerPadding, selectedTab, scope, settings, viewModel, state)
            }
        } else {
            // Any state other than MyChatMessage1 shows a centred spinner instead of the account
            // content.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(35.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 4.dp
            )
        }
    }
}
