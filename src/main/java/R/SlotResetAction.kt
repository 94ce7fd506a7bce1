/*
 * Defines a zero-argument action on a ComposeNodeOwner with two modes. Mode 0 reads composition
 * locals and returns one of three ToggleStates values: dark when the theme is not light, and
 * otherwise a value chosen by a color's luminance. Every other mode keeps a ToggleHolder delegate
 * in step with ToggleStates.local. It removes the delegate when the local is null, and creates one
 * when the local is set and no delegate exists.
 */
package R

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.node.currentValueOf
import ripple.ToggleHolder

class SlotResetAction(
    val node: ComposeNodeOwner,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val query = node.currentValueOf(ToggleStates.local) as ToggleConfiguration?
                val measuringFactor = (node.currentValueOf(PaddingStates.local) as Color).value
                val isLoading = (node.currentValueOf(EnabledStates.local) as ThemeColors).isLight

                // Any theme that is not light gets ToggleStates.dark, whatever the color.
                if (!isLoading) return ToggleStates.dark
                // The luminance threshold is strictly greater than 0.5. For example, 0.7 gives
                // lightHighLuminance, while exactly 0.5 gives lightLowLuminance.
                return if (Color(measuringFactor).luminance() > 0.5) ToggleStates.lightHighLuminance else ToggleStates.lightLowLuminance
            }

            else -> {
                val query = node.currentValueOf(ToggleStates.local) as ToggleConfiguration?

                if (query == null) {
                    // The old delegate is undelegated before its reference is cleared. Otherwise
                    // it would stay attached to the node with no reference left to remove it.
                    node.delegateNode?.let { node.undelegate(it) }
                    node.delegateNode = null
                } else if (node.delegateNode == null) {
                    // The new holder receives a mode-0 SlotEmptyAction and a mode-0
                    // SlotResetAction, which is the branch above that returns the luminance-based
                    // ToggleStates value.
                    val slotEmpty = SlotEmptyAction(node, 0)
                    val slotSize = SlotResetAction(node, 0)

                    val content = ToggleHolder(node.interactionSource, node.bounded, node.radius, slotEmpty, slotSize)

                    // This branch runs only while delegateNode is null, and storing the holder
                    // makes later calls skip it. A non-null local with an existing delegate
                    // therefore leaves that delegate unchanged.
                    node.delegate(content)
                    node.delegateNode = content
                }
                // Returns Unit because the action's type is () -> Any?, even though this branch
                // produces no value.
                return Unit
            }
        }
    }
}
