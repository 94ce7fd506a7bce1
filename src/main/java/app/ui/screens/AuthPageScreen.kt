/*
 * Builds the sign-in start screen: a title item, two buttons that start external sign-in flows,
 * and three buttons that move to other pages in the navigation graph. Both activity launchers are
 * registered on every composition, before any button can be pressed, so a result can always be
 * delivered back to this screen. Each launcher gets its own callback, told apart by the kind
 * number. Both callbacks share the scope, repository, snackbar host and loading flag created here.
 * A callback can therefore show a message or turn on the loading dialog, and navigate once sign-in
 * ends.
 */
package app.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.auth3.AuthButtonItem
import app.auth3.YandexAuthCallback
import app.auth3.googleSignInIntent
import app.viewmodel.AuthRepository
import app.viewmodel.MainViewModel
import com.yandex.authsdk.YandexAuthLoginOptions
import kotlinx.coroutines.launch

/**
 * AuthPage, the start of the auth graph: the title and the ways to sign in: Google and Yandex
 * through their sign-in screens, the others on their own pages (NavigationAction 10-12: Discord,
 * email, QR code from the site's account menu).
 */
@Composable
fun AuthPageScreen(navController: NavHostController, authRepository: AuthRepository, mainViewModel: MainViewModel) {
    // Coroutines started from this scope are cancelled when the screen leaves composition, so a
    // pending Google sign-in request stops with it.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The flag is passed to both callbacks. Setting it to true shows the loading dialog below, and
    // setting it to false removes it on the next recomposition.
    val isLoading = remember { mutableStateOf(false) }
    // Kind 0 of the callback handles the Google activity result, kind 1 the Yandex one.
    val googleLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        remember(scope, authRepository, navController) {
            // The callback is rebuilt only when the scope, repository or nav controller changes.
            // The snackbar host and loading flag are remembered without keys, so they stay the
            // same objects across recompositions.
            YandexAuthCallback(0, scope, authRepository, snackbarHostState, isLoading, navController)
        },
    )
    // The contract is read from the repository's login state while this composes, so the launcher
    // uses whatever contract that state holds at that moment.
    val yandexLauncher = rememberLauncherForActivityResult(
        authRepository.loginState.value.contract,
        remember(scope, authRepository, navController) {
            YandexAuthCallback(1, scope, authRepository, snackbarHostState, isLoading, navController)
        },
    )
    // The dialog is composed in front of the Scaffold while the flag is true. The buttons stay
    // composed underneath it.
    if (isLoading.value) {
        AuthLoadingDialog()
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item(content = AuthButtonItem)
            item {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // googleSignInIntent runs inside the screen's coroutine scope and receives the
                    // Google launcher, which starts the result activity that kind-0 callback
                    // handles.
                    OutlinedButton({ scope.launch { googleSignInIntent(authRepository, googleLauncher) } }, Modifier.fillMaxWidth()) { Text("Google") }
                    // The Yandex flow starts straight away with default login options, and its
                    // result goes to the kind-1 callback.
                    OutlinedButton({ yandexLauncher.launch(YandexAuthLoginOptions()) }, Modifier.fillMaxWidth()) { Text("Яндекс") }
                    // The three route names must match routes declared in the navigation graph,
                    // because navigate throws IllegalArgumentException for an unknown route.
                    OutlinedButton({ navController.navigate("EmailAuthPage") }, Modifier.fillMaxWidth()) { Text("Почта") }
                    OutlinedButton({ navController.navigate("DiscordAuthPage") }, Modifier.fillMaxWidth()) { Text("Discord") }
                    OutlinedButton({ navController.navigate("QrCodeAuthPage") }, Modifier.fillMaxWidth()) { Text("QR-код") }
                }
            }
        }
    }
}
