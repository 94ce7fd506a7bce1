/*
 * Suspending step that, if visible is true when called, waits 500 ms and then passes value to
 * action; if visible is false, it returns at once.
 */
package app.player.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Delayed invoke - calls action after 500ms delay if visible. */
class DelayedInvokeLambda(
    val action: (Any?) -> Unit,
    val value: Any?,
    val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (visible.value) {
            delay(500)
            action(value)
        }
    }
}
