/*
 * Launches a ValueWatcher on the given scope to flag changes to the float state, then after one
 * second clears the owner's valueChanged flag.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import app.viewmodel.PageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedReset(private val scope: CoroutineScope, private val owner: PageModel, private val flag: MutableState<Float>) {
    suspend operator fun invoke() {
        scope.launch { ValueWatcher(owner, flag)() }
        delay(1000L)
        owner.valueChanged.value = false
    }
}
