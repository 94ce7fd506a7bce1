package app.auth3

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.storage.SettingsStore
import app.ui.friendslist.FriendsListContent
import app.ui.friends.FriendsHeaderContent
import app.ui.profile.ProfileHeaderContent
import app.ui.profilesettings.ProfileSettingsContent
import app.viewmodel.AuthRepository
import app.viewmodel.FriendsViewModel
import app.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Each call builds a new WebView wired to an AuthWebViewClient that shares the given states and
 * repository.
 */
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
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills its parent in both
        // directions.
        webView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))

        val settings: WebSettings = webView.getSettings()
        // Pages that need script, DOM storage or database storage would not work with these
        // settings off.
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

/**
 * This adds the friends header first and then the list. Both items receive sharedState and
 * commonState.
 */
public fun friendsListContent(
    sharedState: MutableState<Boolean>,
    viewModel: FriendsViewModel,
    headerState: MutableState<Boolean>,
    commonState: MutableState<Boolean>,
    listState: MutableState<Boolean>,
    extraState: MutableState<Boolean>
): LazyListScope.() -> Unit = {
    item { FriendsHeaderContent(sharedState, viewModel, headerState, commonState) }
    item { FriendsListContent(sharedState, viewModel, listState, commonState, extraState) }
}

/**
 * This adds the profile header first, followed by the settings item.
 */
public fun profileContent(
    title: String,
    viewModel: ProfileViewModel,
    headerState: MutableState<Boolean>,
    scope: CoroutineScope,
    settingsStore: SettingsStore,
    settingsState: MutableState<Boolean>
): LazyListScope.() -> Unit = {
    item { ProfileHeaderContent(title, viewModel, headerState) }
    item { ProfileSettingsContent(scope, settingsStore, settingsState, viewModel) }
}
