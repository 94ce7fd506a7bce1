/*
 * Stores the arguments for one of two composable bodies, and the mode is fixed by whichever
 * secondary constructor was used. Both constructors write into the same untyped fields, so what a
 * field means depends on the mode, and invoke casts each field back to the type its branch needs.
 * In mode 0 the argument is padding, and the body picks an error section, a swipe-to-refresh
 * screen or a spinner based on the states. In mode 1 the argument is cast to d_2, and the body
 * draws an Episode with two remembered actions.
 */
package app.pagelist

import G.d_2
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.download.ScreenContent
import app.episode.EpisodeActions
import app.navigation.Navigator
import app.settings.PlayerSettings
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.api.HandleResponse.HandleUiState as UiState
import app.ui.screens.Episode
import app.ui.screens.PlayerSection
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import app.viewmodel.PlayerViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import syrarel.HubInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content with two variants: mode 0 draws the page list inside the scaffold
 * padding, mode 1 draws the player settings row of a lazy list item.
 */
internal class PageListLambda private constructor(private val mode: Int) {
    /**
     * These slots are shared by both modes with different meanings. For example, stateB is a
     * UiState in mode 0 but a Context in mode 1, so reading a slot with the other mode's type
     * throws ClassCastException.
     */
    private var items: List<*>? = null
    private var stateA: Any? = null
    private var stateB: Any? = null
    private var stateC: Any? = null
    private var listState: Any? = null
    private var scope: CoroutineScope? = null
    private var holder: Any? = null
    private var source: Any? = null
    /**
     * This is the only slot typed the same way in both modes. Mode 0 passes it to
     * InviteActionCallback and mode 1 passes it to EpisodeActions.
     */
    private var callback: MutableState<String>? = null
    private var loading: Any? = null
    private var error: Any? = null

    /**
     * Mode 0 slot mapping: listState holds the SwipeRefreshState, loading holds the LazyListState
     * and error holds the Navigator. items is scanned for errors, and stateA, stateB and stateC
     * are each checked for Success.
     */
    constructor(
        items: List<UiState>,
        stateA: UiState,
        stateB: UiState,
        stateC: UiState,
        listState: SwipeRefreshState,
        scope: CoroutineScope,
        holder: DownloadViewModel,
        source: UserStore,
        callback: MutableState<String>,
        loading: LazyListState,
        error: Navigator
    ) : this(mode = 0) {
        this.items = items
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
        this.listState = listState
        this.scope = scope
        this.holder = holder
        this.source = source
        this.callback = callback
        this.loading = loading
        this.error = error
    }

    /**
     * Mode 1 slot mapping: stateB holds the Context, listState the PlayerViewModel, holder a
     * String and source the HubInfo. Every slot feeds EpisodeActions, and stateC also supplies the
     * displayed text.
     */
    constructor(
        scope: CoroutineScope,
        stateA: PlayerSettings,
        context: Context,
        callback: MutableState<String>,
        stateC: MutableState<String>,
        listState: PlayerViewModel,
        items: List<UiState>,
        holder: String,
        source: HubInfo,
        loading: MutableState<Boolean>,
        error: MutableState<String?>
    ) : this(mode = 1) {
        this.scope = scope
        this.stateA = stateA
        this.stateB = context
        this.callback = callback
        this.stateC = stateC
        this.listState = listState
        this.items = items
        this.holder = holder
        this.source = source
        this.loading = loading
        this.error = error
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(argument: Any) {
        when (this.mode) {
            0 -> {
                val innerPadding = argument as PaddingValues
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(innerPadding)
                ) {
                    val snapshot = items!!
                    // Errors take priority. A single ErrorState anywhere in items shows the error
                    // section even when all three states are Success.
                    val errors = snapshot.filterIsInstance<ErrorState>()
                    val firstState = stateA
                    val secondState = stateB
                    if (errors.isNotEmpty()) {
                        // Titles and messages go in as two parallel lists in the same order, with
                        // one entry per error.
                        PlayerSection(Modifier.align(Alignment.Center), errors.map { it.title }, errors.map { it.message })
                    } else if (firstState is SuccessState && secondState is SuccessState && stateC is SuccessState) {
                        // This branch runs only when stateA, stateB and stateC are all Success.
                        // The locals firstState and secondState are smart-cast, so ScreenContent
                        // receives them as SuccessState.
                        val scopeSnap = scope!!
                        val viewModelSnap = holder as DownloadViewModel
                        val dataSnap = source as UserStore
                        val callbackReversedSnap = callback!!
                        val isSimilarSnap = loading as LazyListState
                        val screenWidthSnap = error as Navigator
                        // The remember keys are only the scope, the view model and the store.
                        // Replacing the callback state instance alone therefore keeps the
                        // previously built refresh handler.
                        val showText = remember(scopeSnap, viewModelSnap, dataSnap) {
                            InviteActionCallback(scopeSnap, callbackReversedSnap, viewModelSnap, dataSnap, 0)
                        }
                        SwipeRefresh(state = listState as SwipeRefreshState, onRefresh = showText) {
                            ScreenContent(isSimilarSnap, viewModelSnap, screenWidthSnap, secondState, firstState)
                        }
                    } else {
                        // Shown when there is no error and at least one of the three states is not
                        // Success.
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center).size(35.dp),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 4.dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant,
                            strokeCap = StrokeCap.Round
                        )
                    }
                }
            }
            else -> {
                val item = argument as d_2
                val itemModifier = d_2.a(item, Modifier, 2)
                val textState = stateC as MutableState<String>
                // Reading value during composition subscribes this body to stateC, so a text
                // change recomposes the row.
                val textValue = textState.value
                // Keyed on all eleven fields, so a new action is built only when one of them
                // changes. The two EpisodeActions differ only in their last argument: 0 for the
                // primary action and 1 for the secondary one.
                val primaryAction = remember(scope, stateA, stateB, callback, stateC, listState, items, holder, source, loading, error) {
                    EpisodeActions(
                        scope!!,
                        stateA as PlayerSettings,
                        stateB as Context,
                        listState as PlayerViewModel,
                        items!!,
                        holder as String,
                        source as HubInfo,
                        callback!!,
                        textState,
                        loading as MutableState<Boolean>,
                        error as MutableState<String?>,
                        0
                    )
                }
                val secondaryAction = remember(scope, stateA, stateB, callback, stateC, listState, items, holder, source, loading, error) {
                    EpisodeActions(
                        scope!!,
                        stateA as PlayerSettings,
                        stateB as Context,
                        listState as PlayerViewModel,
                        items!!,
                        holder as String,
                        source as HubInfo,
                        callback!!,
                        textState,
                        loading as MutableState<Boolean>,
                        error as MutableState<String?>,
                        1
                    )
                }
                // The actions are passed in primary-then-secondary order, after a fixed title
                // literal and the current text.
                Episode(itemModifier, "Плеер", textValue, primaryAction, secondaryAction)
            }
        }
    }

}
