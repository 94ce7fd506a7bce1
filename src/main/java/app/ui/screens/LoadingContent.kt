/*
 * Draws the top area of the screen: a header bar above a scrollable tab row, both in a
 * surface-coloured column. The selected tab comes from the shared progress state, and that same
 * state object is handed to the tab items.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import app.actions2.Navigator
import app.ui.tabs.TabItems
import app.ui.tabs.TabRowBackground
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2

class LoadingContent(@JvmField val navigator: Navigator, @JvmField val drawer: Navigator, @JvmField val actions: MainViewModel, @JvmField val theme: PlayerViewModel2, @JvmField val tint: Long, @JvmField val progress: MutableState<Int>, @JvmField val context: Context) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
            HeaderBar(navigator, drawer, actions, theme)
            val tabRowColor = MaterialTheme.colorScheme.surface
            // Reading progress.value here makes the row recompose whenever that state changes. The
            // background painter is remembered against tint alone, so it is rebuilt only when tint
            // changes, and the empty divider with zero edge padding keeps the tabs flush with the
            // row's edges.
            PrimaryScrollableTabRow(
                selectedTabIndex = progress.value,
                modifier = Modifier.drawBehind(remember(tint) { TabRowBackground(tint, 1) }),
                containerColor = tabRowColor,
                edgePadding = 0.dp,
                divider = {},
                tabs = { TabItems(context, progress)() }
            )
        }
    }
}
