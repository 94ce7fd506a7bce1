/*
 * Watches the login WebView and turns its events into app actions. When a page finishes, the
 * loading flag is cleared. A failed main-frame request starts ErrorRetryCoroutine on loginScope. A
 * navigated URL that carries an access token starts SaveTokenCoroutine on the same scope. Each
 * callback only launches work and returns at once, so the WebView's callback thread is never held
 * by snackbars or network calls.
 */
package app.auth3

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.viewmodel.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthWebViewClient(
    private val loginScope: CoroutineScope,
    private val messageHost: SnackbarHostState,
    private val navController: NavController,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val repository: AuthRepository
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // This runs for every finished page, including redirects and error pages, so the spinner
        // hides even when loading failed.
        loadingState.value = false
    }

    /**
     * This overload also fires for failed subresources, so only a failed main-frame request shows
     * the message and navigates to AuthPage.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (request?.isForMainFrame == true) {
            // The work is launched rather than awaited because the snackbar suspends until
            // dismissed; navigation to AuthPage follows only after that.
            loginScope.launch {
                ErrorRetryCoroutine(
                    messageHost = messageHost,
                    navController = navController
                )
            }
        }
        // super is still called after the launch, so the WebView's default error handling runs
        // alongside the retry flow.
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()
        // Every navigation is checked, so each redirect that carries the token launches its own
        // save.
        if (url.contains("access_token=")) {
            // The token runs from just after access_token= up to the next ampersand or the end of
            // the URL. For example, a URL ending in #access_token=abc&token_type=Bearer yields
            // abc. The missingDelimiterValue is never used because contains was checked first.
            val token = url.substringAfter(
                delimiter = "access_token=",
                missingDelimiterValue = url
            ).substringBefore(
                delimiter = "&"
            )
            // A URL ending in access_token= gives an empty string, and then nothing is launched.
            if (token.isNotEmpty()) {
                errorState.value = true
                loginScope.launch {
                    SaveTokenCoroutine(
                        repository = repository,
                        token = token,
                        messageHost = messageHost,
                        navController = navController,
                        loginScope = loginScope
                    )
                }
            }
        }
        // The result of the default handler is returned, so interception here never stops the
        // WebView from loading the URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
