/*
 * Builds the rows of one of four LazyColumn screens as a function object that is applied to a
 * LazyListScope. Each constructor stores its arguments in the shared, loosely typed fields and
 * fixes variant. invoke then casts those fields back to the types that the same constructor took
 * and adds items in a fixed order. Variant 2 renders a history folder list of variable length with
 * footers. The other variants add a fixed sequence of single rows built from the stored states and
 * view models.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.actions2.ScreenContentRenderer
import app.anime.detail2.EpisodeListItemContent
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.backend.ActualBackendDomain
import app.history.HistoryFolderCache
import app.login.ui.AuthScreenContent
import app.pagescreen.SettingsItemContent
import app.player.controls.FoldersComposeLambda
import app.profile.UserFieldsItem
import app.storage.SettingsStore
import app.ui.content4.FooterItems
import app.ui.content4.HistoryFolderItemContent
import app.ui.lists.LazyItemKeys
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.EditPageViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import qa.m_2

/**
 * The fields are typed Any? or MutableState<*> so that four unrelated argument sets fit one class.
 * What a field holds depends on variant, so read it only through the cast used in the matching
 * branch of invoke.
 */
class LazyColumnContent : (LazyListScope) -> Unit {
    // Selects which of the LazyColumn contents below this instance builds.
    val variant: Int
    /**
     * For variant 2, state must hold a HistoryFolderCache; in the other variants it is passed
     * straight to the row contents.
     */
    val state: MutableState<*>
    val owner: Any?
    val dependency: Any?
    val viewModel: Any?
    val otherState: MutableState<*>
    /**
     * source is a LibraryViewModel in variant 2 and a MutableState in the other variants; label is
     * likewise a plain String title only in variant 2.
     */
    val source: Any?
    val label: Any?
    val navigator: v3.z_2
    val handler: Any?

    constructor(
        owner: CoroutineScope,
        state: MutableState<*>,
        otherState: MutableState<*>,
        source: MutableState<*>,
        label: MutableState<*>,
        handler: MutableState<*>,
        dependency: SettingsStore,
        viewModel: AuthSource,
        navigator: v3.z_2
    ) {
        // Variant 3: owner is a CoroutineScope, dependency a SettingsStore and viewModel an
        // AuthSource, matching the casts in the else branch.
        variant = 3
        this.state = state
        this.owner = owner
        this.dependency = dependency
        this.viewModel = viewModel
        this.otherState = otherState
        this.source = source
        this.label = label
        this.navigator = navigator
        this.handler = handler
    }

    constructor(
        state: MutableState<*>,
        navigator: v3.z_2,
        owner: W.Y1_2,
        handler: EditPageViewModel,
        dependency: ActualBackendDomain,
        otherState: MutableState<*>,
        source: MutableState<*>,
        viewModel: MainViewModel,
        label: MutableState<*>
    ) {
        // Variant 1: owner is the W.Y1_2 read back as messageHost, and handler is the
        // EditPageViewModel shared by three of its rows.
        variant = 1
        this.state = state
        this.navigator = navigator
        this.owner = owner
        this.handler = handler
        this.dependency = dependency
        this.otherState = otherState
        this.source = source
        this.viewModel = viewModel
        this.label = label
    }

    constructor(
        state: MutableState<*>,
        navigator: v3.z_2,
        owner: v3.z_2,
        source: LibraryViewModel,
        label: String,
        handler: AuthSource,
        dependency: AnimeFoldersViewModel,
        viewModel: MainViewModel,
        otherState: MutableState<*>
    ) {
        // Variant 2: navigator and owner are both v3.z_2 and are passed in that order to
        // HistoryFolderItemContent.
        variant = 2
        this.state = state
        this.navigator = navigator
        this.owner = owner
        this.source = source
        this.label = label
        this.handler = handler
        this.dependency = dependency
        this.viewModel = viewModel
        this.otherState = otherState
    }

    constructor(
        navigator: v3.z_2,
        owner: AnimeDetailsViewModel,
        state: MutableState<*>,
        otherState: MutableState<*>,
        source: MutableState<*>,
        label: MutableState<*>,
        handler: MutableState<*>,
        dependency: MutableState<*>,
        viewModel: MutableState<*>
    ) {
        // Variant 0: every state argument is a MutableState, read back in invoke as seven
        // StateItemContent rows.
        variant = 0
        this.navigator = navigator
        this.owner = owner
        this.state = state
        this.otherState = otherState
        this.source = source
        this.label = label
        this.handler = handler
        this.dependency = dependency
        this.viewModel = viewModel
    }

    /**
     * Rows appear in the order of the calls in the chosen branch, so moving a call moves its row
     * on screen. A cast throws ClassCastException if a field holds a type other than the one the
     * branch expects.
     */
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> {
                val detailsViewModel = owner as AnimeDetailsViewModel
                LazyListScope.k(scope, h0.c_2(1915865708, ScreenContentRenderer(5, navigator, detailsViewModel), true))
                // Each StateItemContent gets the same navigator, one state and an index from 0 to
                // 6, in the field order state, otherState, source, label, handler, dependency,
                // viewModel.
                LazyListScope.k(scope, h0.c_2(1248192085, StateItemContent(navigator, state, 0), true))
                LazyListScope.k(scope, h0.c_2(1241102388, StateItemContent(navigator, otherState, 1), true))
                LazyListScope.k(scope, h0.c_2(1234012691, StateItemContent(navigator, source as MutableState<*>, 2), true))
                LazyListScope.k(scope, h0.c_2(1226922994, StateItemContent(navigator, label as MutableState<*>, 3), true))
                LazyListScope.k(scope, h0.c_2(1219833297, StateItemContent(navigator, handler as MutableState<*>, 4), true))
                LazyListScope.k(scope, h0.c_2(1212743600, StateItemContent(navigator, dependency as MutableState<*>, 5), true))
                LazyListScope.k(scope, h0.c_2(1205653903, StateItemContent(navigator, viewModel as MutableState<*>, 6), true))
            }
            1 -> {
                val messageHost = owner as W.Y1_2
                val editPageViewModel = handler as EditPageViewModel
                LazyListScope.k(scope, h0.c_2(279848480, FoldersComposeLambda(state, navigator, messageHost, editPageViewModel), true))
                val backendDomain = dependency as ActualBackendDomain
                // This is a second FoldersComposeLambda row with a different argument list, using
                // the backend domain where the first row used navigator.
                LazyListScope.k(scope, h0.c_2(-829881591, FoldersComposeLambda(state, editPageViewModel, messageHost, backendDomain), true))
                LazyListScope.k(scope, h0.c_2(-1634296856, SectionItemContent(navigator, 6), true))
                val sourceState = source as MutableState<*>
                // The two UserFieldsItem rows share every argument and differ only by the trailing
                // 0 and 1.
                LazyListScope.k(scope, h0.c_2(1856255175, UserFieldsItem(state, navigator, otherState, sourceState, 0), true))
                LazyListScope.k(scope, h0.c_2(1051839910, UserFieldsItem(state, navigator, otherState, sourceState, 1), true))
                val labelState = label as MutableState<*>
                val mainViewModel = viewModel as MainViewModel
                LazyListScope.k(scope, h0.c_2(247424645, EpisodeListItemContent(state, navigator, mainViewModel, labelState, otherState, sourceState), true))
                LazyListScope.k(scope, h0.c_2(-556990620, FoldersComposeLambda(editPageViewModel, mainViewModel, state, messageHost), true))
            }
            2 -> {
                // state must hold a non-null HistoryFolderCache here, or the !! throws; the shown
                // list is built from leadingItems together with the loaded items.
                val loaded = (state.value as HistoryFolderCache?)!!.items
                val list = m_2.Q0((state.value as HistoryFolderCache?)!!.leadingItems, loaded)
                val size = list.size
                val keys = LazyItemKeys(list, 13)
                val foldersViewModel = dependency as AnimeFoldersViewModel
                val mainViewModel = viewModel as MainViewModel
                val otherNavigator = owner as v3.z_2
                val libraryViewModel = source as LibraryViewModel
                val title = label as String
                val authSource = handler as AuthSource
                val historyFolderItemContent = HistoryFolderItemContent(list, navigator, otherNavigator, libraryViewModel, title, authSource, foldersViewModel, mainViewModel)
                // size rows are added, one for each entry of the combined list, and each is drawn
                // by historyFolderItemContent.
                scope.items(size, null, keys, h0.c_2(-632812321, historyFolderItemContent, true))
                // A loading footer is shown while more entries remain to be fetched.
                if (otherState.value is EmptyValue) {
                    // The loaded count and totalCount both fall back to 0 for a null cache, so a
                    // null value never shows the loading footer. For example, 20 items with a
                    // totalCount of 50 add the loading footer, while 50 of 50 do not.
                    val current = state.value as HistoryFolderCache?
                    val loadedCount = if (current != null) current.items.size else 0
                    val latest = state.value as HistoryFolderCache?
                    if (loadedCount < (if (latest != null) latest.totalCount else 0)) {
                        LazyListScope.k(scope, FooterItems.loadingItem)
                    }
                }
                // The end footer is added after every history list, whether or not the loading
                // footer was shown.
                LazyListScope.k(scope, FooterItems.endItem)
            }
            else -> {
                val settingsStore = dependency as SettingsStore
                val coroutineScope = owner as CoroutineScope
                val authSource = viewModel as AuthSource
                // The auth row comes first, followed by the episode row and one settings row with
                // index 0.
                LazyListScope.k(scope, h0.c_2(-1545029973, AuthScreenContent(state, coroutineScope, settingsStore, authSource, otherState), true))
                val labelState = label as MutableState<*>
                val sourceState = source as MutableState<*>
                LazyListScope.k(scope, h0.c_2(973196706, EpisodeListItemContent(coroutineScope, sourceState, labelState, settingsStore, navigator, authSource), true))
                val handlerState = handler as MutableState<*>
                LazyListScope.k(scope, h0.c_2(1759547363, SettingsItemContent(coroutineScope, settingsStore, handlerState, authSource, 0), true))
            }
        }
    }
}
