package app.di

import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.storage.UserStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.brilador.ruanitype.MainActivity

/**
 * Suspends until the first access token value is emitted and the report call finishes, so callers
 * wait for both.
 */
suspend fun MainActivity.callMainLaunchedEffect(
    userOrganization: UserStore,
    androidBackendCoroutine: String,
) {
    // Logged at error level, so this line appears even where lower log levels are filtered out.
    Log.e("MainActivity", "callMainLaunchedEffect")
    val viewModel = reportsViewModel.value
    // first() suspends until the flow emits and throws NoSuchElementException if it completes
    // empty.
    val ftsServer = userOrganization.accessToken.first()
    // With androidBackendCoroutine "1.2" this gives "Client-Android-1.2-Beta".
    val installApp = "Client-Android-$androidBackendCoroutine-Beta"
    val androidApi = "androidApi: ${Build.VERSION.SDK_INT}"
    // The call runs in the view model's scope, so cancelling that scope cancels it; join() keeps
    // this function suspended until it ends.
    viewModel.viewModelScope.launch { viewModel.SelfApi(ftsServer, installApp, androidApi) }.join()
}
