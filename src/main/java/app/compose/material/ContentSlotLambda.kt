/*
 * Stores the arguments for a composable slot and forwards them to W.C_2.b, ignoring the incoming
 * changed value and passing the stored flags with bit 1 set.
 */
package app.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentSlotLambda(
    val enabled: Boolean,
    val colors: U0.a_2,
    val shape: l0.s_2,
    val content: W.z_2,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        W.C_2.b(enabled, colors, shape, content, composer, updateChangedFlags(flags or 1))
    }
}
