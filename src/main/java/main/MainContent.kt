/*
 * Composes the root screen from the main activity's view models. Authorization and the
 * outdated-version flag are collected as Compose state, so a change in either recomposes this
 * function; the activity's startup routine is launched once, and the navigation host is drawn
 * inside the app shell.
 */
package main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.di.NavHostContent
import app.di.callMainLaunchedEffect
import app.storage.UserStore
import app.ui.shell.AppShell
import app.ui8.outdatedVersionDialog
import ru.brilador.ruanitype.MainActivity

/**
 * The app's root: the start graph follows the session, the startup effect runs once, the version
 * alert shows while the reports view model asks for it, and the root NavHost sits in the theme.
 */
@Composable
fun MainContent(mainActivity: MainActivity) {
                    // isAuthorized is observed as state, so changing it recomposes this block. A
                    // null value means the state is still unknown, and the shell stays hidden
                    // until it resolves.
                    val observedIsAuthorized = mainActivity.mainViewModel.value.isAuthorized.collectAsState()
                    val context: Context = LocalContext.current
                    // Constructed anew on each recomposition; the startup effect keeps the
                    // instance from the first composition.
                    val userStore = UserStore(context)
                    // The version name is looked up on every recomposition. It also keys the
                    // launched effect, so a new value would restart that effect.
                    val appVersionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    val showModal = mainActivity.reportsViewModel.value.showModal.collectAsState()
                    // Only an explicit true selects the main graph. Both false and null lead to
                    // the auth graph.
                    val navGraph = if (observedIsAuthorized.value == true) "mainAppNavGraph" else "AuthNavGraph"
                    // Remembered, so the same controller survives recompositions, including a
                    // switch between the two graphs.
                    val navController = rememberNavController()
                    // Runs once for the lifetime of this composition
                    LaunchedEffect(Unit) {
                        // Keyed by Unit, so later values of userStore or appVersionName never
                        // restart it; a null versionName is passed as an empty string.
                        mainActivity.callMainLaunchedEffect(userStore, appVersionName.orEmpty())
                    }
                    if (showModal.value) {
                        // The dialog's callback writes straight into showModal; false turns the
                        // collected value false and removes the dialog on the next recomposition.
                        outdatedVersionDialog { mainActivity.reportsViewModel.value.showModal.value = it }
                    }
                    if (observedIsAuthorized.value != null) {
                        AppShell.Content(mainActivity.authSource.value, false) {
                            NavHostContent(navGraph, navController, mainActivity)
                        }
                    }
}
