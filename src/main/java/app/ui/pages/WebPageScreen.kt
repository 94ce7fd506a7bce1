/*
 * Shows a web page full-screen inside Compose by hosting an Android WebView through AndroidView on
 * a black background.
 */
package app.ui.pages

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The web player page: a WebView with JavaScript, DOM storage and multiple windows on, the same
 * set-up the page lambdas give their WebViews, loading href.
 */
@Composable
fun WebPageScreen(href: String) {
    // The factory runs only when the view is first created, so href is loaded then; there is no
    // update block to react to a later href.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // -1 is MATCH_PARENT, for both width and height.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // JavaScript, DOM storage and database storage are switched on together, for pages
                // that keep state in the browser.
                settings.databaseEnabled = true
                settings.setSupportMultipleWindows(true)
                // A plain WebViewClient keeps followed links inside this WebView instead of
                // handing them to another app.
                webViewClient = WebViewClient()
                loadUrl(href)
            }
        },
        modifier = Modifier.fillMaxSize().background(Color.Black),
    )
}
