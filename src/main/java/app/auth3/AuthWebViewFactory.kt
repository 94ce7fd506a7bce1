/*
 * Builds the WebView used for web sign-in as a (Context) -> WebView function, the factory shape
 * that AndroidView expects. Each call creates a new WebView that fills its container, with
 * JavaScript, DOM storage, database storage and multiple windows enabled. It then attaches an
 * AuthWebViewClient that gets the same scope, snackbar, navigation controller, loading and
 * visibility states, and repository. The client drives the sign-in from there.
 */
package app.auth3

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.viewmodel.AuthRepository
import kotlinx.coroutines.CoroutineScope

public class AuthWebViewFactory public constructor(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val navController: NavHostController,
    private val loadingState: MutableState<Boolean>,
    private val webViewState: MutableState<Boolean>,
    private val authRepository: AuthRepository
) : (Context) -> WebView {
    override fun invoke(it: Context): WebView {
        val webView: WebView = WebView(it)
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
        webView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))

        // These settings affect pages loaded later, so they are applied before the client is
        // attached and before any URL is loaded.
        val settings: WebSettings = webView.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setDatabaseEnabled(true)
        settings.setSupportMultipleWindows(true)

        webView.setWebViewClient(
            AuthWebViewClient(
                scope,
                snackbarHostState,
                navController,
                loadingState,
                webViewState,
                authRepository
            )
        )
        return webView
    }
}
