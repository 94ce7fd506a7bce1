/*
 * Draw callback with two paths picked by offset. On 0 it draws through pathValue.i0 at the sum of
 * searchQuery and drawDelay; on any other value it calls arg.b() and passes both Longs to
 * u0.e_2.g0.
 */
package app.ui.animation

import I0.W_2
import I0.X_2
import K0.K_2
import kotlin.jvm.internal.Lambda

class DrawingLambda(
    private val pathValue: Any?,
    private val searchQuery: Long,
    private val drawDelay: Long,
    private val onDrawComplete: Any?,
    private val offset: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        if (offset == 0) {
            arg as W_2

            val value = onDrawComplete as t8.c_2
            val slot = pathValue as X_2
            W_2.a(arg, slot)

            // both offsets are added component-wise
            val position = h1.j_2.d(
                (((searchQuery shr 32).toInt() + (drawDelay shr 32).toInt()).toLong() shl 32) or
                    (((searchQuery and 0xffffffffL).toInt() + (drawDelay and 0xffffffffL).toInt()).toLong() and 0xffffffffL),
                slot.f
            )
            // The halves sum as Ints and the low half is masked: high 3+5 and low 10+2 pack to 8
            // and 12, and an overflowing half wraps without spilling into the other.
            slot.i0(position, 0.0f, value)
            return
        }

        (arg as K_2).b()
        val value = onDrawComplete as u0.f_2
        val slot = pathValue as s0.m_2
        u0.e_2.g0(arg, slot, searchQuery, drawDelay, 0.0f, value, 104)
    }
}
