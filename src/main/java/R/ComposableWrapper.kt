/*
 * Defines a (Composer, Int) -> Unit that calls FieldBoxDefaults.decorationBox again with arguments
 * captured at construction. Each call forwards every stored value unchanged in the same order,
 * together with the Composer it is given. The Int it receives is not forwarded; the flags come
 * from the stored changed value.
 */
package R

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.VisualTransformation
import shapes.RoundedShapeSpec

/**
 * The fields hold the decorationBox arguments in the order they are passed, followed by changed,
 * which holds the change flags captured from the creating call.
 */
class ComposableWrapper(
    val defaults: FieldBoxDefaults,
    val value: String,
    val contentPadding: (Composer, Int) -> Unit,
    val shape: Boolean,
    val mode: Boolean,
    val visualTransformation: VisualTransformation,
    val modifier: InteractionSource,
    val interactionMode: Boolean,
    val isEmpty: ComposableLambda,
    val clip: ComposableLambda,
    val iconSlot: ComposableLambda,
    val borderShape: RoundedShapeSpec,
    val borderColor: ThemeState,
    val borderWidth: PaddingValues,
    val background: ComposableLambda,
    val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The flags passed below come from changed, not from p2.
     */
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // changed or 1 sets the lowest bit before updateChangedFlags is applied. For example, a
        // changed of 0x30 becomes 0x31.
        defaults.decorationBox(
            value,
            contentPadding,
            shape,
            mode,
            visualTransformation,
            modifier,
            interactionMode,
            isEmpty,
            clip,
            iconSlot,
            borderShape,
            borderColor,
            borderWidth,
            background,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
