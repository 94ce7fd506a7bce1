/*
 * Renders one lazy-list item whose layout depends on kind, drawing a showcase for the current
 * detail value from the state holders it was given. The class itself implements the composable
 * lambda type taking a LazyItemScope, Composer and changed flags, so it can be passed where such a
 * lambda is expected. Each recomposition reads detailState, uiState, secondaryState and query
 * afresh, so the showcase reflects their current values.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.HandleResponse.HandleUiState as UiState
import app.api.HandleResponse.HandleUiState
import app.ui.screens.toSummary
import app.viewmodel.FriendsViewModel
import showcase.ShowcaseScreen

/**
 * The state holders are only read here, never written; the ViewModel is forwarded to the showcase
 * as its viewModel.
 */
class ItemContentFactory(private val kind: Int, private val repository: FriendsViewModel, private val detailState: MutableState<UiState?>, private val uiState: MutableState<HandleUiState?>, private val query: MutableState<String>, private val secondaryState: MutableState<HandleUiState>) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // kind 0 shows the showcase alone; any other kind shows it inside a titled column
        if (kind == 0) {
            // A null detail value renders nothing at all in this branch.
            detailState.value?.let {
                // Only this branch passes isFriend = true; the current composer is handed straight
                // through.
                ShowcaseScreen.showcase(Modifier.padding(20.dp), uiState.value, secondaryState.value, it.toSummary(), isFriend = true, query = query.value, viewModel = repository, composer, 24582, 0)
            }
        } else {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = "Витрины", color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(10.dp))
                // Without a detail value the column still shows the title and both spacers.
                detailState.value?.let {
                    ShowcaseScreen.showcase(Modifier.padding(vertical = 10.dp), uiState.value, secondaryState.value, it.toSummary(), isFriend = false, query = query.value, viewModel = repository, composer, 6, 16)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
