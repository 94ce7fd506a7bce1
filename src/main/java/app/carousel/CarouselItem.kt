/*
 * Draws one number in a horizontal carousel and lets its on-screen position decide how it looks.
 * Each item keeps its own color and scale state. A CarouselItemScale callback runs on every global
 * layout pass, compares the item's center with the row width held in widthState, and writes those
 * states. animateColorAsState and animateFloatAsState then move the drawn text smoothly toward the
 * new values.
 */
package app.carousel

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Serves as the item-content lambda of a lazy list, where p2 is the list position and items
 * supplies the number shown at that position.
 */
class CarouselItem(
    private val items: List<Int>,
    private val spacing: Float,
    private val onSelect: (index: Int) -> Unit,
    private val unselectedColor: Long,
    private val widthState: MutableState<Int>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // This number, not p2, is what gets passed to onSelect.
        val itemValue = items[p2]
        // Every item starts unselected until its first layout callback runs.
        val colorState = remember { mutableStateOf(Color(unselectedColor)) }
        val scaleValue = remember { mutableStateOf(1f) }
        val animatedColor = animateColorAsState(colorState.value)
        val animatedScale = animateFloatAsState(scaleValue.value)
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .width(120.dp)
                .height(100.dp)
                .onGloballyPositioned(
                    remember(spacing, onSelect, itemValue, unselectedColor) {
                        // widthState, colorState and scaleValue are not remember keys, so a change
                        // in row width is read through the same state object without building a
                        // new callback.
                        CarouselItemScale(
                            widthState = widthState,
                            threshold = spacing,
                            onSelected = onSelect,
                            index = itemValue,
                            unselectedColor = unselectedColor,
                            colorState = colorState,
                            scaleValue = scaleValue
                        )
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Zero is shown as a dash, and any other value as its digits, so 7 shows "7".
            Text(
                if (itemValue == 0) "-" else itemValue.toString(),
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .scale(animatedScale.value, animatedScale.value),
                color = animatedColor.value,
                fontSize = 64.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

}
