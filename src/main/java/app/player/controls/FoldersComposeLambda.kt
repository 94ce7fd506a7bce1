/*
 * Renders one of ten Compose UI fragments, chosen by an integer case id, from four untyped
 * captured values whose meaning depends on that id. The secondary constructors fix the case id for
 * four layouts (2 to 5) and reorder typed arguments into the primary slots. The other cases use
 * the primary constructor or the generic one that takes an explicit id. On each invoke the chosen
 * case casts the captured values to the types it expects and reads any MutableState or
 * SnapshotStateList among them, so Compose recomposes the fragment when those values change. A
 * captured value of the wrong class for the chosen case fails with a ClassCastException when
 * invoke runs.
 */
package app.player.controls

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import actions.ScopedActionLambda
import api.serializers.GetPublicUserInfo
import app.api.HandleResponse.HandleUiState
import api.Models.FoldersService.GetFoldersForAnime
import app.backend.ActualBackendDomain
import hub.actions.Cache
import callbacks.ViewModelCallback
import details.DetailsBar
import editor.ShowcaseEditor
import episodes.EpisodeInfo
import models.ShowcaseUser
import navigation.Navigator
import screens.AuthorHeader
import screens.PageSection
import screens.ProfileHeader
import screens.toShowcaseUser
import showcase.ShowcaseRoute
import showcase.ShowcaseSection
import showcase.showcaseTemplates
import app.api.HandleResponse.HandleUiState as UiState
import api.models.episodes.AnimeEpisodesTranslation
import ui.ContentList
import app.viewmodel.AuthViewModel
import viewmodel.DetailsViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import app.viewmodel.PlayerViewModel

// Composable content shared by several screens; the captured values are interpreted according to caseId.
class FoldersComposeLambda(
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val stateHolder: Any?,
    val caseId: Int
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * This generic form takes the state holder first and requires capturedE to be a MutableState,
     * then passes everything to the primary slots with the caller's case id. It suits case 6 and
     * the default branch, both of which read capturedE as state.
     */
    constructor(
        stateHolder: MutableState<*>,
        capturedC: Any?,
        capturedD: Any?,
        capturedE: MutableState<*>,
        caseId: Int
    ) : this(capturedC, capturedD, capturedE, stateHolder, caseId)

    /**
     * Fixes case 4, the author header: the view model, snackbar host and backend domain fill slots
     * C, D and E.
     */
    constructor(
        stateHolder: MutableState<*>,
        capturedC: AuthViewModel,
        capturedD: SnackbarHostState,
        capturedE: ActualBackendDomain
    ) : this(capturedC, capturedD, capturedE, stateHolder, 4)

    /**
     * Fixes case 3, the profile header: the navigator, snackbar host and view model fill slots C,
     * D and E.
     */
    constructor(
        stateHolder: MutableState<*>,
        capturedC: Navigator,
        capturedD: SnackbarHostState,
        capturedE: AuthViewModel
    ) : this(capturedC, capturedD, capturedE, stateHolder, 3)

    /**
     * Fixes case 5; the state holder comes third in the argument list but still lands in the
     * stateHolder slot.
     */
    constructor(
        capturedC: AuthViewModel,
        capturedD: MainViewModel,
        stateHolder: MutableState<*>,
        capturedE: SnackbarHostState
    ) : this(capturedC, capturedD, capturedE, stateHolder, 5)

    /**
     * Fixes case 2; capturedC must be a Success state whose data is GetPublicUserInfo, and the two
     * MutableState arguments supply the status and privacy states given to ShowcaseSection.
     */
    constructor(
        capturedC: HandleUiState,
        capturedD: FriendsViewModel,
        stateHolder: MutableState<*>,
        capturedE: MutableState<*>
    ) : this(capturedC, capturedD, capturedE, stateHolder, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Any case id outside 0 to 8 falls through to the folder save/close label at the end, so
        // that branch is also what unexpected ids render.
        when (caseId) {
            0 -> {
                // Reading .value here subscribes this composition to the folders state, and
                // nothing is drawn until that state becomes Success.
                val folders = (stateHolder as MutableState<HandleUiState>).value
                if (folders is HandleUiState.Success<*>) {
                    val items = folders.data as List<*>
                    val pageModel = capturedE as PageModel
                    // remember keyed on pageModel keeps one ActionLambda instance across
                    // recompositions and builds a new one only when a different PageModel is
                    // captured.
                    val dispatcher = remember(pageModel) { ActionLambda(pageModel, 0) }
                    ContentList(capturedC as Navigator, items, capturedD as Cache, dispatcher)
                }
            }

            1 -> {
                // In this case capturedC is the caller's Modifier, capturedD an optional drawable
                // resource id, capturedE an optional ColorFilter, and stateHolder the label String
                // rather than a state.
                Row(
                    modifier = (capturedC as Modifier).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With a null resource id the row shows only the text.
                    val iconRes = capturedD as Int?
                    if (iconRes != null) {
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = "Google",
                            colorFilter = capturedE as ColorFilter?
                        )
                    }
                    Text(text = stateHolder as String)
                }
            }

            2 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Витрины",
                        color = MaterialTheme.colorScheme.q,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.e
                    )
                    Spacer(Modifier.height(10.dp))
                    // Requires capturedC to already be a Success whose data is GetPublicUserInfo;
                    // unlike case 0, this case does not wait for loading.
                    val publicInfo = (capturedC as HandleUiState.Success<*>).data as GetPublicUserInfo
                    // The owner is built with id 0, and with an empty username when the public
                    // info has none; userId is passed as an empty string.
                    ShowcaseSection(
                        modifier = Modifier.padding(vertical = 10.dp),
                        applyStatusState = (stateHolder as MutableState<HandleUiState>).value,
                        applyIsPrivateState = (capturedE as MutableState<HandleUiState>).value,
                        owner = ShowcaseUser(0, publicInfo.username ?: "", publicInfo.avatar),
                        userId = "",
                        viewModel = capturedD as FriendsViewModel
                    )
                    Spacer(Modifier.height(20.dp))
                }
            }

            3 -> {
                val uiState = stateHolder as MutableState<UiState?>
                // The header appears only once the state has a name, and isPrivate must then be
                // set too, since the !! below throws NullPointerException otherwise.
                val name = uiState.value?.name
                if (name != null) {
                    val isPrivate = uiState.value?.isPrivate!!
                    ProfileHeader(
                        name,
                        capturedC as Navigator,
                        capturedD as SnackbarHostState,
                        isPrivate,
                        capturedE as AuthViewModel
                    )
                }
            }

            4 -> {
                val uiState = stateHolder as MutableState<UiState?>
                // Unlike case 3 there is no null guard, so the state must already hold both a name
                // and an author id when this runs, or the !! throws.
                val name = uiState.value?.name!!
                val authorId = uiState.value?.authorId!!
                AuthorHeader(
                    name,
                    capturedC as AuthViewModel,
                    capturedD as SnackbarHostState,
                    authorId,
                    capturedE as ActualBackendDomain
                )
            }

            5 -> {
                // The state value must be non-null, and a missing pathId is passed to PageSection
                // as 0.
                val uiState = (stateHolder as MutableState<UiState?>).value!!
                PageSection(
                    capturedC as AuthViewModel,
                    capturedD as MainViewModel,
                    uiState.pathId ?: 0,
                    capturedE as SnackbarHostState
                )
            }

            6 -> {
                val uiState = (stateHolder as MutableState<UiState?>).value
                // The editor is not composed while the state is null.
                if (uiState != null) {
                    val appliedStatusState = capturedD as MutableState<HandleUiState>
                    val appliedIsPrivateState = capturedE as MutableState<String>
                    val viewModel = capturedC as FriendsViewModel
                    // The callback built with code 23 is remembered per view model, so
                    // ShowcaseEditor receives the same instance between recompositions. The editor
                    // always opens with the first entry of showcaseTemplates and the edit route's
                    // action.
                    val dispatcher = remember(viewModel) { ViewModelCallback(viewModel, 23) }
                    ShowcaseEditor(
                        Modifier.padding(16.dp),
                        appliedStatusState.value,
                        toShowcaseUser(uiState),
                        ShowcaseRoute.EditShowcase.action,
                        showcaseTemplates[0],
                        appliedIsPrivateState.value,
                        dispatcher
                    )
                }
            }

            7 -> {
                val modifier = capturedC as Modifier
                Column(modifier = modifier.fillMaxWidth()) {
                    val list = capturedD as List<AnimeEpisodesTranslation>
                    // distinctBy keeps only the first entry for each translation name in list
                    // order, so translations [X, Y, X] produce two rows, X then Y.
                    list.distinctBy { it.translation }.map { item ->
                        val filterName = item.translation
                        val coroutineScope = capturedE as CoroutineScope
                        val playerViewModel = stateHolder as PlayerViewModel
                        // Each row's click handler is remembered by scope, view model and
                        // translation name, so it is rebuilt only when one of these changes. It
                        // passes the name to ScopedActionLambda together with the code 11.
                        val dispatcher = remember(coroutineScope, playerViewModel, filterName) {
                            ScopedActionLambda(coroutineScope, playerViewModel, filterName, 11)
                        }
                        Text(
                            text = filterName,
                            modifier = modifier
                                .fillMaxWidth()
                                .clickable(onClick = dispatcher)
                                .padding(horizontal = 15.dp, vertical = 10.dp),
                            color = Color.f,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.e,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }

            8 -> {
                // Here stateHolder is a plain UiState passed straight to DetailsBar, not a
                // MutableState.
                DetailsBar(
                    Modifier.height(50.dp),
                    capturedC as Navigator,
                    capturedD as EpisodeInfo,
                    capturedE as DetailsViewModel,
                    stateHolder as UiState
                )
            }

            else -> {
                // In this branch stateHolder flags save-only mode, capturedE holds the folders
                // load state, capturedD the selected folders, and capturedC a list that is checked
                // only for emptiness.
                val tempSaveOnly = stateHolder as MutableState<Boolean>
                val foldersState = capturedE as MutableState<HandleUiState>
                val selectedFolders = capturedD as SnapshotStateList<Any?>
                val initialFolders = capturedC as SnapshotStateList<Any?>
                // Picks the label. Save-only mode always shows Сохранить, and an empty capturedC
                // list shows Закрыть. Otherwise the selection is compared against every folder id
                // from the loaded state: ids [1, 2] with selection [1] give Сохранить, and
                // selection [1, 2, 3] gives Закрыть.
                val text = if (!tempSaveOnly.value) {
                    if (!initialFolders.isEmpty()) {
                        // foldersState must hold Success whenever the capturedC list is non-empty,
                        // and ids are matched to the selected entries by equality.
                        val folderIds = (foldersState.value as HandleUiState.Success<List<GetFoldersForAnime>>).data.map { it.id }
                        if (!selectedFolders.containsAll(folderIds)) "Сохранить" else "Закрыть"
                    } else {
                        "Закрыть"
                    }
                } else {
                    "Сохранить"
                }
                // The color follows exactly the same conditions as the label, so Сохранить always
                // gets colorScheme.q and Закрыть always gets colorScheme.A; both blocks must
                // change together.
                val color = if (!tempSaveOnly.value) {
                    if (!initialFolders.isEmpty()) {
                        val folderIds = (foldersState.value as HandleUiState.Success<List<GetFoldersForAnime>>).data.map { it.id }
                        if (!selectedFolders.containsAll(folderIds)) {
                            MaterialTheme.colorScheme.q
                        } else {
                            MaterialTheme.colorScheme.A
                        }
                    } else {
                        MaterialTheme.colorScheme.A
                    }
                } else {
                    MaterialTheme.colorScheme.q
                }
                Text(text = text, color = color)
            }
        }
    }
}
