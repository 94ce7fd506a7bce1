/*
 * Stores nine arguments for a composable call and replays them unchanged, in the same order, to
 * W.B1_2.c each time the function object is invoked.
 */
package app.compose.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DialogContentLambda(
    val dialogProperties: Animatable<Float, AnimationVector1D>,
    val modifier: Z.b0_2,
    val sheetState: Z.X_2,
    val colors: Z.X_2,
    val content: l0.s_2,
    val scrimColor: E.a_2,
    val header: h0.c_2,
    val footer: h0.c_2,
    val sheetContent: h0.c_2,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed argument is unused; only the stored flags, with bit 1 set, pass
        // through updateChangedFlags.
        W.B1_2.c(
            dialogProperties, modifier, sheetState, colors, content, scrimColor, header, footer, sheetContent,
            composer, updateChangedFlags(flags or 1)
        )
    }
}
