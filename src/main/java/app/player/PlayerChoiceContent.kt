/*
 * Renders one of two composable bodies, chosen by which constructor built the object. Kind 0 lists
 * two player options tied to a shared int selection state. Kind 1 shows the confirm button's
 * content: a spinner or styled text. Both constructors store different types in the retryCounter
 * field, and invoke casts that field back according to kind.
 */
package app.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.components.OptionItem

class PlayerChoiceContent private constructor(
    // 0: list of player options, 1: content of the confirm button
    private val kind: Int,
    private val retryCounter: Any?,
    private val loading: Boolean,
) {
    /**
     * Kind 0 keeps the selection state in retryCounter. The cast in the first branch of invoke
     * depends on it.
     */
    constructor(retryCounter: MutableIntState, loading: Boolean) : this(0, retryCounter, loading)

    /**
     * Kind 1 keeps the TextStyle in the retryCounter slot. Only this constructor makes the
     * TextStyle cast in the else branch valid.
     */
    constructor(loading: Boolean, textStyle: TextStyle) : this(1, textStyle, loading)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> Column {
                val retryCounter = this@PlayerChoiceContent.retryCounter as MutableIntState
                // The option is marked when the selection equals 1. The second option is marked
                // for 2. remember keyed on the state reuses the same action object across
                // recompositions until the state instance changes.
                OptionItem(
                    "Веб-плеер",
                    "Наш веб-плеер, с функционалом как в основном.",
                    enabled = loading,
                    key = retryCounter.intValue == 1,
                    showTopLine = true,
                    onSelected = remember(retryCounter) { IndexedHandlerAction(3, retryCounter) },
                )
                // Index 4 goes to the handler here, where the first option passes 3. Only the top
                // option draws the top line.
                OptionItem(
                    "Сторонний плеер",
                    "Откройте серию в встроенном или скачанном плеере на вашем устройстве.",
                    enabled = loading,
                    key = retryCounter.intValue == 2,
                    showTopLine = false,
                    onSelected = remember(retryCounter) { IndexedHandlerAction(4, retryCounter) },
                )
            }

            else -> if (loading) {
                // While loading, a small 14dp spinner takes the place of the label.
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    "Продолжить",
                    style = retryCounter as TextStyle,
                )
            }
        }
    }
}
