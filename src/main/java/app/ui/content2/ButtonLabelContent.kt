/*
 * Draws the text "Еще" through f2_2.b inside a row, coloured with the q field of the current O_2.a
 * value and weighted by k_2.e.
 */
package app.ui.content2

import R.f2_2
import W.M_2
import W.O_2
import Z0.k_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.screens2.n_2

object ButtonLabelContent {
    @Composable
    operator fun RowScope.invoke() {
        val textColor = (O_2.a.current as M_2).q
        val weight = k_2.e
        val textSize = n_2.x(16)
        f2_2.b("Еще", null, textColor, n_2.x(16), weight, 0L, null, textSize, 0, false, 0, 0, null, null)
    }
}
