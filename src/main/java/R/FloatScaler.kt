/*
 * Defines a one-argument callback whose behaviour is chosen by mode. Modes 0 and 1 read the
 * argument as a number and call the range callback stored in scaleState, with f as the fixed start
 * or the fixed end. Any other mode reads the argument as a Size, multiplies both sides by f, and
 * stores the result in scaleState only when it differs from the Size already stored.
 */
package R

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

class FloatScaler(
    val scaleState: MutableState<Any?>,
    val f: Float,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * This constructor always chooses mode 2, the Size-scaling branch.
     */
    constructor(f: Float, scaleState: MutableState<Any?>) : this(scaleState, f, 2)

    override fun invoke(p1: Any?) {
        // scaleState must hold a range callback in modes 0 and 1 and a Size in every other mode.
        // If it holds the wrong kind, the cast fails at runtime.
        when (mode) {
            // For example, with f = 2 and p1 = 5, the callback receives 2.0..5.0.
            0 -> {
                val value = (p1 as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                val callback = scaleState.value as (ClosedFloatingPointRange<Float>) -> Unit
                callback(f..value)
            }

            // Works like mode 0 with the ends swapped: with f = 2 and p1 = 5, the callback
            // receives 5.0..2.0.
            1 -> {
                val value = (p1 as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                val callback = scaleState.value as (ClosedFloatingPointRange<Float>) -> Unit
                callback(value..f)
            }

            else -> {
                val size = p1 as Size
                val oldScale = scaleState.value as Size
                val newS = f

                val oldS = oldScale
                val currentA = size.width * newS
                val currentB = size.height * newS
                // For example, with f = 2, a 10×4 size becomes 20×8. The state is written only
                // when the width or height differs from the stored value.
                if (oldS.width != currentA || oldS.height != currentB) {
                    scaleState.value = Size(size.width * newS, size.height * newS)
                }
            }
        }
    }
}
