/*
 * On each layout pass, checks whether a carousel item sits near the row's center and sets its
 * selection, color and scale to match.
 */
package app.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.abs

class CarouselItemScale(
    private val widthState: MutableState<Int>,
    private val threshold: Float,
    private val onSelected: (index: Int) -> Unit,
    private val index: Int,
    private val unselectedColor: Long,
    private val colorState: MutableState<Color>,
    private val scaleValue: MutableState<Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        // This is the item's x within its parent, or 0 when there is no parent.
        val rowX = p1.parentLayoutCoordinates?.localPositionOf(p1, Offset.Zero)?.x ?: 0f
        val itemCenter = rowX + (p1.size.width / 2)
        // This is integer division, so a width of 401 gives 200.
        val rowCenter = widthState.value / 2
        val distanceToCenter = abs(itemCenter - rowCenter)

        // The item closest to the row's center is selected and highlighted
        if (distanceToCenter < threshold) {
            // This runs on every layout pass while the item stays inside the threshold, so the
            // same index can be reported many times.
            onSelected(index)
            // Indexes up to 3 turn red, 4 to 6 yellow, and larger ones green, so 5 turns yellow.
            colorState.value = when {
                index <= 3 -> Color.Red
                index <= 6 -> Color.Yellow
                else -> Color(0xFF0F880F)
            }
            scaleValue.value = 1.2f
        } else {
            colorState.value = Color(unselectedColor)
            scaleValue.value = 1.0f
        }
    }

}
