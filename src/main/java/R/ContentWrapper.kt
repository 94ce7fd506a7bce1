/*
 * Defines a (Composer, Int) -> Unit that calls FieldBoxDefaults.containerBox again with the
 * captured enabled, isError, content, colors, modifier, scope and position values. It passes the
 * Composer it is given, along with flags produced by updateChangedFlags from a fixed constant.
 */
package R

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import shapes.RoundedShapeSpec

class ContentWrapper(
    val defaults: FieldBoxDefaults,
    val enabled: Boolean,
    val isError: Boolean,
    val content: InteractionSource,
    val colors: ThemeState,
    val modifier: RoundedShapeSpec,
    val scope: Float,
    val position: Float,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Arguments are passed in constructor order, followed by the Composer received in this
        // call.
        defaults.containerBox(
            enabled,
            isError,
            content,
            colors,
            modifier,
            scope,
            position,
            p1,
            updateChangedFlags(12582913)
        )
    }
}
