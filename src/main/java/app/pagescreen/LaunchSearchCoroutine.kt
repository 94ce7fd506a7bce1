/*
 * Runs searchQueryCoroutine in the given scope, waits for it, then sets the choice state to false.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import app.storage.UserStore
import app.viewmodel.AuthSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun launchSearchCoroutine(event: CoroutineScope, context: UserStore, button: AuthSource, choice: MutableState<Boolean>) {
    val job = event.launch {
        searchQueryCoroutine(button, context)
    }
    // join makes the reset wait until the update has run.
    job.join()
    choice.value = false
}
