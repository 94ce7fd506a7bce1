/*
 * Builds the carousel's lazy list content with one entry per number, all drawn by a single shared
 * CarouselItem.
 */
package app.carousel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class CarouselRowContent(
    private val items: List<Int>,
    private val spacing: Float,
    private val itemContent: (index: Int) -> Unit,
    private val unselectedColor: Long,
    private val widthState: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val itemsCount = items.size
        val item = CarouselItem(
                items,
                spacing, itemContent, unselectedColor, widthState
            )
        // No keys are given, so entries are identified by position, and every content type is
        // null.
        p1.items(
            itemsCount, null, { null }
        ) { item(this, it) }
    }

}
