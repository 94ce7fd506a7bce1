/*
 * Polls the float state every 100 ms without end, setting the owner's valueChanged flag to true
 * whenever the value differs from the last one seen.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import app.viewmodel.PageModel
import kotlinx.coroutines.delay

class ValueWatcher(private val owner: PageModel, private val valueState: MutableState<Float>) {
    suspend operator fun invoke() {
        var lastValue = valueState.value
        while (true) {
            if (valueState.value != lastValue) {
                lastValue = valueState.value
                owner.valueChanged.value = true
            }
            delay(100L)
        }
    }
}
