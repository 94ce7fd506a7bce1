package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content and then a 2px line in [color] over it.
 */
class EdgeFadeDrawer(
    private val color: Color,
    private val variant: Int
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // Variants 0 to 2 share the bottom line, and every other value draws the top line.
        when (variant) {
            0, 1, 2 -> {
                // line along the bottom edge
                val start = Offset(0f, scope.size.height)
                val end = Offset(scope.size.width, scope.size.height)
                // The stroke is centered on the bottom edge, so half of its 2px width falls
                // outside the content bounds.
                scope.drawLine(color, start, end, strokeWidth = 2.0f)
            }
            else -> {
                // line along the top edge
                val start = Offset(0f, 1.0f)
                val end = Offset(scope.size.width, 2.0f)
                scope.drawLine(color, start, end, strokeWidth = 2.0f)
            }
        }
    }
}
