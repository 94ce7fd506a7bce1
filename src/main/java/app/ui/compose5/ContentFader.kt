/*
 * Draw callback that calls scope.b(), then passes u0.e_2.q0 a color computed from alphaState.value
 * and color, two packed endpoints and 2f.
 */
package app.ui.compose5

import K0.K_2
import Z.T0_2

class ContentFader(
    private val color: Long,
    private val alphaState: T0_2
) : (K_2) -> Unit {

    override fun invoke(scope: K_2) {
        scope.b()

        val lineColor = s0.q_2.b(
            alphaState.value,
            color
        )

        // the line runs along the bottom edge, from x = 0 to the full width
        val height = Float.fromBits((scope.b.e() and 0xffffffffL).toInt())
        val start = (0.0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        val width = Float.fromBits((scope.b.e() shr 32).toInt())
        val bottom = Float.fromBits((scope.b.e() and 0xffffffffL).toInt())
        // Each point packs the x float bits high and the y bits low: if scope.b.e() holds 100 high
        // and 40 low, start is (0, 40) and end is (100, 40).
        val end = (width.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)

        u0.e_2.q0(
            scope,
            lineColor,
            start,
            end,
            2f,
            0,
            496
        )
    }
}
