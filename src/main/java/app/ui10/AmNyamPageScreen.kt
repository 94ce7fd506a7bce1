/*
 * Lays out the AmNyam page: a scaffold with the shared top bar and a snackbar host, around a lazy
 * list that holds the promo banner and the avatar grid. The snackbar state is created here and
 * passed down, so the grid reports its results on this page's host.
 */
package app.ui10

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.screens.AmNyamPromo
import app.ui.screens.AvatarGrid
import app.viewmodel.MainViewModel
import app.viewmodel.UserViewModel
import slots.NavTopBar

/**
 * AmNyamPage: the AmNyam banner and the twelve AmNyams, each with a button that sets it as the
 * user's emoji pack (PUT users/change/emoji/pack); the answer comes in the snackbar.
 */
@Composable
fun AmNyamPageScreen(
    navController: NavHostController,
    amNyamPageViewModel: UserViewModel,
    authUserViewModel: MainViewModel,
) {
    // A plain Modifier, used only to add status bar padding to the scaffold.
    val modifier = Modifier
    // The snackbar state is created on the first composition only and then reused.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier.statusBarsPadding(),
        topBar = { NavTopBar(navController, 3) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding -> AmNyamPageContent(padding, amNyamPageViewModel, authUserViewModel, snackbarHostState) }
}

@Composable
fun AmNyamPageContent(
    padding: PaddingValues,
    amNyamPageViewModel: UserViewModel,
    authUserViewModel: MainViewModel,
    snackbarHostState: SnackbarHostState,
) {
    // The scaffold's padding is applied as outer padding and the 15 dp as content padding, so the
    // items sit inside both, spaced 15 dp apart.
    LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(15.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
    ) {
        // Both items use the same UserViewModel. Only the grid also gets MainViewModel and the
        // snackbar state.
        item { AmNyamPromo(Modifier.fillMaxWidth(), amNyamPageViewModel.imageLoader, amNyamPageViewModel) }
        item { AvatarGrid(Modifier.fillMaxWidth(), amNyamPageViewModel, authUserViewModel, snackbarHostState) }
    }
}
