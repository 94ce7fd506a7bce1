/*
 * Adapts the no-argument function c to take one argument, casting that argument by b. Branch 0
 * returns c's result; the others return Unit.
 */
package E3

class G_2(@JvmField val b: Int, @JvmField val c: () -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (b) {
            0 -> { p1 as N3.a_2; return c.invoke() }
            1 -> { p1 as r0.a_2; c.invoke(); return Unit }
            else -> { p1 as Boolean; c.invoke(); return Unit }
        }
    }
}
