/*
 * Chooses what the main list area shows from a loaded ui state: a padded lazy list on success, an
 * error view on failure, and a centred spinner for every other state. The success list hands its
 * item content to ScreenListContent, passing on the selection state, view models, navigator and
 * shared mutable counters it received. The error branch merges the current error with any errors
 * found in the items list before showing them.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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
import app.actions2.Navigator
import app.backend.ActualBackendDomain
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState
import app.component.MessageHost
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.viewmodel.DownloadViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.UserPageViewModel

class ScreenBody(@JvmField val content: HandleUiState, @JvmField val insets: PaddingValues, @JvmField val listState: LazyListState, @JvmField val actions: MainViewModel, @JvmField val callbacks: ActualBackendDomain, @JvmField val expanded: MutableState<Int>, @JvmField val selection: HandleUiState, @JvmField val title: String, @JvmField val handler: DownloadViewModel, @JvmField val loading: MutableState<Int>, @JvmField val error: MutableState<Int>, @JvmField val filter: FriendsViewModel, @JvmField val navigator: Navigator, @JvmField val subtitle: String, @JvmField val visible: MutableState<Int>, @JvmField val sorter: UserPageViewModel, @JvmField val items: List<Any>, @JvmField val colors: MessageHost) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
            when (this@ScreenBody.content) {
                is SuccessState -> {
                    // Top padding adds the inset to a fixed 20dp, so a 56dp top inset gives 76dp
                    // and the first item starts 20dp below the inset; the bottom gets no extra
                    // padding.
                    val contentPadding = PaddingValues(start = 20.dp, top = insets.calculateTopPadding() + 20.dp, end = 20.dp)
                    LazyColumn(
                        state = listState,
                        contentPadding = contentPadding,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = remember(this@ScreenBody.content, actions, callbacks, expanded, selection, title, handler, loading, error, filter, navigator, subtitle, visible, listState, sorter) {
                            // The content lambda is remembered against the listed keys, so it is
                            // recreated only when one of them changes rather than on each
                            // recomposition.
                            ScreenListContent(selection, this@ScreenBody.content, actions, callbacks, expanded, title, handler, colors, filter, loading, error, navigator, subtitle, listState, sorter, visible)
                        }
                    )
                }
                is ErrorState -> {
                    // Every error among the items is shown, not only the current one.
                    val errors = (listOf(this@ScreenBody.content as ErrorState) + items.filterIsInstance<ErrorState>()).distinct()
                    // The current error always comes first, and distinct drops equal entries, so a
                    // current E1 with items [E1, X, E2] gives [E1, E2]. Messages and details go in
                    // as two lists kept in that same order, index for index.
                    ErrorView(
                        Modifier.align(Alignment.Center),
                        errors.map { it.message },
                        errors.map { it.detail }
                    )
                }
                else -> {
                    // Reached for any state that is neither Success nor Error, such as loading; it
                    // draws a 30dp ring with a 3dp rounded stroke over the surface-variant track.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).size(30.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 3.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
    }
}
