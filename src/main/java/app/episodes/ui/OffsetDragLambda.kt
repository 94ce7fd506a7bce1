/*
 * Implements a two-argument function over two shared MutableState values, with the branch fixed by
 * the constructor. Variant 0 treats p1 as a composer and renders TimePickers.TimePicker over both
 * states. Variant 1 treats p2 as a Float drag amount and adds it to both offsets.
 */
package app.episodes.ui

import Z.o_2
import androidx.compose.runtime.MutableState
import app.pickers.TimePickers

class OffsetDragLambda : (Any?, Any?) -> Any? {

    // Номер ветки, которую выполняет invoke
    val variant: Int
    val offsetX: MutableState<Any?>
    val offsetY: MutableState<Any?>

    constructor(offsetX: MutableState<Any?>, offsetY: MutableState<Any?>) {
        variant = 1
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    /**
     * Selects variant 0, the picker branch; the two-argument constructor above selects variant 1.
     */
    constructor(offsetX: MutableState<Any?>, offsetY: MutableState<Any?>, marker: Int) {
        variant = 0
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = p1 as o_2
                val changed = Z.b_2.B(433)
                TimePickers.TimePicker(this.offsetX, this.offsetY, composer, changed)
                Unit
            }
            else -> {
                val dragAmount = p2 as Float
                val offsetX = this.offsetX
                // Example: offsetX holding 10.0 and a drag of 5.0 gives 15.0; the stored value
                // must be a Number or the cast throws.
                offsetX.value = (offsetX.value as Number).toFloat() + dragAmount
                val offsetY = this.offsetY
                val shifted = (offsetY.value as h1.f_2).b + dragAmount
                offsetY.value = h1.f_2(shifted)
                Unit
            }
        }
    }
}
