/*
 * Runs an action, waits one second, then reports false to the callback.
 */
package app.util.delay

import kotlinx.coroutines.delay

class DelayedFlagCoroutine(
    private val action: () -> Unit,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun run() {
        action()
        delay(1_000L)
        callback(false)
    }
}
