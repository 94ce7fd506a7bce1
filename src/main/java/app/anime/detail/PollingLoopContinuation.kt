package app.anime.detail

import androidx.compose.runtime.MutableState
import app.viewmodel.AuthViewModel
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart.DEFAULT
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Loads the next page through [DelayedPageLoadContinuation] in
 * [scope], waits for it, sleeps one second and then clears the
 * [loading] flag.
 */
internal suspend fun PollingLoopContinuation(
    scope: CoroutineScope,
    source: AuthViewModel,
    delayMs: Long,
    page: MutableState<Int>,
    loading: MutableState<Boolean>,
) {
    // Runs in the caller's scope with no extra context, so cancelling that scope also cancels the
    // load.
    val asyncCall = scope.async(/* context = */ EmptyCoroutineContext, /* start = */ DEFAULT) {
        DelayedPageLoadContinuation(source, delayMs, page)
    }
    asyncCall.await()
    // The loading flag stays set for one more second after the load, which blocks further page
    // requests from scroll events during that time.
    delay(/* timeMillis = */ 1000L, )
    loading.value = false
}
