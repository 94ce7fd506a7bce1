/*
 * Suspends until the main view model's sync wait, run in the given scope, finishes, then clears
 * isToggleLoading.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun ToggleLoadingCoroutine(
    coroutineScope: CoroutineScope,
    mainModel: MainViewModel,
    isToggleLoading: MutableState<Boolean>
) {
    val deferred = coroutineScope.async {
        WaitForStateCoroutine(mainModel)
    }
    // If the wait throws, await rethrows it and the flag stays true.
    deferred.await()
    isToggleLoading.value = false
}
