/*
 * Builds the scaffold body: a full-size surface box holding a swipe-to-refresh container around
 * the screen body. Pulling down runs a remembered refresh action built from the coroutine scope,
 * view models, store and query strings. The list state, ui states and shared mutable counters go
 * to the body unchanged. The scaffold's padding reaches both: only its top part offsets the
 * refresh indicator, while the whole value is forwarded to the body.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions2.Navigator
import app.backend.ActualBackendDomain
import app.api.HandleResponse.HandleUiState
import app.component.MessageHost
import app.storage.UserStore
import app.ui.refresh.RefreshAction
import app.viewmodel.DownloadViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.UserPageViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.CoroutineScope

class ScaffoldContent(@JvmField val repository: SwipeRefreshState, @JvmField val scope: CoroutineScope, @JvmField val listener: UserPageViewModel, @JvmField val query: String, @JvmField val onSelect: DownloadViewModel, @JvmField val dataSource: UserStore, @JvmField val hint: String, @JvmField val searchText: MutableState<Int>, @JvmField val content: HandleUiState<*>, @JvmField val listState: LazyListState, @JvmField val actions: MainViewModel, @JvmField val callbacks: ActualBackendDomain, @JvmField val expanded: MutableState<Int>, @JvmField val selection: HandleUiState<*>, @JvmField val loading: MutableState<Int>, @JvmField val error: MutableState<Int>, @JvmField val filter: FriendsViewModel, @JvmField val navigator: Navigator, @JvmField val visible: MutableState<Int>, @JvmField val items: List<Any>, @JvmField val colors: MessageHost) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
            // Only the top inset is kept, so the refresh indicator sits below the scaffold's top
            // inset and ignores any side or bottom padding.
            val indicatorPadding = PaddingValues(top = padding.calculateTopPadding())
            // The action is rebuilt only when one of these keys changes, so repeated
            // recompositions reuse the same refresh callback instance.
            val onRefresh = remember(scope, listener, query, onSelect, dataSource, hint) {
                RefreshAction(scope, searchText, listener, hint, query, onSelect, dataSource)
            }
            SwipeRefresh(state = repository, onRefresh = onRefresh, indicatorPadding = indicatorPadding) {
                // Arguments are matched by position, and several names change across this call:
                // query arrives as title, hint as subtitle, onSelect as handler and listener as
                // sorter.
                ScreenBody(content, padding, listState, actions, callbacks, expanded, selection, query, onSelect, loading, error, filter, navigator, hint, visible, listener, items, colors)()
            }
        }
    }
}
