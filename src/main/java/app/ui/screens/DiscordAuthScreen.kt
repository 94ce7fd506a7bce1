/*
 * Signs a user in through Discord inside an embedded WebView. The page URL carries the redirect
 * back to actualDomain. AuthWebViewFactory is the only thing given both loading flags, and those
 * flags drive the two indicators: a covering spinner while the page loads and a dialog while the
 * sign-in runs.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import app.auth3.AuthWebViewFactory
import app.viewmodel.AuthRepository

/**
 * DiscordAuthPage: Discord's authorisation page in a WebView. Its client catches the redirect to
 * the site's /auth/discord/go with the access token and logs in with it (DiscordAuthJob), leaving
 * for the main graph.
 */
@Composable
fun DiscordAuthScreen(navController: NavHostController, authRepository: AuthRepository, actualDomain: String) {
    // Handed to the WebView factory, so coroutines it starts end when this screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // The redirect host comes from actualDomain, so the login flow returns to whichever
    // domain the caller passes.
    val authUrl = "https://discord.com/oauth2/authorize?client_id=YOUR_DISCORD_CLIENT_ID&redirect_uri=https://" +
        actualDomain + "/auth/discord/go&response_type=token&scope=identify"
    // The page is covered until it has loaded; isLoading is set once the token is caught.
    val pageLoading = remember { mutableStateOf(true) }
    val isLoading = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Composed outside the Scaffold as a Dialog, so it floats above everything while isLoading is
    // true.
    if (isLoading.value) {
        AuthLoadingDialog()
    }
    // AndroidView runs update after factory has built the WebView, so the URL is loaded into the
    // view the factory set up.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        AndroidView(
            factory = AuthWebViewFactory(scope, snackbarHostState, navController, pageLoading, isLoading, authRepository),
            modifier = Modifier.fillMaxSize().padding(padding),
            update = { webView -> webView.loadUrl(authUrl) },
        )
        // Composed after the AndroidView, so this box is drawn over the WebView and hides it until
        // pageLoading turns false.
        if (pageLoading.value) {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(40.dp))
            }
        }
    }
}

/**
 * A progress indicator over the page while a sign-in runs.
 */
@Composable
fun AuthLoadingDialog() {
    // The empty onDismissRequest keeps back presses and outside taps from closing it; it goes away
    // only when the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        CircularProgressIndicator(Modifier.size(40.dp))
    }
}
