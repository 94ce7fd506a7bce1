/*
 * Sets loadingFlow to true, runs loadPreferenceString as a child coroutine, awaits it, and then
 * sets loadingFlow to false.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import app.storage.UserStore
import app.viewmodel.AuthSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CoroutineScope.toggleLoading(
    loadingFlow: MutableState<Boolean?>,
    onResult: AuthSource,
    userStore: UserStore,
) {
    loadingFlow.value = true
    val loadingDeferred: Deferred<Unit> =
        async {
            loadPreferenceString(onResult, userStore)
        }
    // Awaiting here keeps false from being written before fetchUser has returned.
    loadingDeferred.await()
    loadingFlow.value = false
}
