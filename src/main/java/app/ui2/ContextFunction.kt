/*
 * Bundles unrelated two-argument operations into one Function2, chosen by kind. Several are fold
 * steps that take an accumulator first and the next element second, returning the new accumulator.
 */
package app.ui2

import Qa.I0_2
import Va.w_2
import Z.b_2
import Z.o_2
import app.ui.screens.G_2
import app.ui.screens.H0_2
import sb.i
import ta.f_2
import ta.h_2

/**
 * Two-argument lambdas, one selected by [kind].
 */
class ContextFunction(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            8 -> {
                // Each I0_2 element is written at slot d of arrays b and c, with b getting
                // next.n(acc.a), and then d advances; other elements are skipped.
                val acc = p1 as w_2
                val next = p2 as f_2
                if (next is I0_2) {
                    acc.b[acc.d] = next.n(acc.a)
                    acc.c[acc.d] = next
                    acc.d++
                }
                acc
            }

            7 -> {
                var cur = p1 as I0_2?
                val next = p2 as f_2
                // Keeps the first I0_2 seen; once cur is set, later elements are ignored.
                if (cur == null) {
                    cur = if (next is I0_2) next else null
                }
                cur
            }

            5 -> {
                p1 as Int ;
                p1 + 1
            }

            6 -> {
                // Starting from 0, one I0_2 element makes acc that element itself. A second finds
                // a non-Int, treats it as 1 and gives 2, and a third gives 3.
                var acc = p1
                val next = p2 as f_2
                if (next is I0_2) {
                    val prevSize = p1 as? Int ?: 1
                    acc = if (prevSize == 0) next else prevSize + 1
                }
                acc
            }

            12 -> {
                val acc = p1 as String
                val next = p2 as f_2
                // Joins the element strings with ", ", so "" followed by a and then b gives "a,
                // b".
                if (acc.isEmpty()) "$next" else "$acc, $next"
            }

            4 -> {
                p1 == p2
            }

            0 -> {
                p1 as o_2;
                p2 as Int;
                C0.c_2.j(b_2.B(1), p1)
                Unit
            }

            1 -> {
                p1 as Boolean
                p1
            }

            2 -> {
                p1 as h_2

                p1.plus(p2 as f_2)
            }

            3 -> {
                p1 as h_2

                p1.plus(p2 as f_2)
            }

            9 -> {
                val clazz = p1 as La.c_2;
                val types = p2 as List<*>;
                // The !! throws if i.K returns null.
                val serializers = i.K(mb.a_2.a, types, true)!!;
                i.E(clazz, serializers, fb.g_2(types, 0))
            }

            10 -> {
                val clazz = p1 as La.c_2;
                val types = p2 as List<*>;
                val serializers = i.K(mb.a_2.a, types, true)!!;
                i.E(clazz, serializers, fb.g_2(types, 1))?.let { G_2.f0(it) }
            }

            11 -> {
                p1 as o_2;
                p2 as Int;
                H0_2.a(b_2.B(7), p1)
                Unit
            }

            else -> {
                p1 as h_2;
                p2 as f_2;
                // Removes p2's key from p1 and rebuilds the result with p2. An element found under
                // ta.d_2.b is taken out and placed as the outer b_2 wrapper; for example, a result
                // holding only that element e yields b_2(e, p2).
                val result = p1.minusKey(p2.key);
                if (result === ta.i.b) p2 else {
                    val e = result[ta.d_2.b];
                    if (e == null) ta.b_2(
                        p2, result
                    ) else {
                        val left = result.minusKey(ta.d_2.b);
                        if (left === ta.i.b) ta.b_2(
                            e,
                            p2
                        ) else {
                            val combinedWithResult = ta.b_2(
                                p2,
                                left
                            );
                            ta.b_2(
                                e,
                                combinedWithResult
                            )
                        }
                    }
                }
            }
        }
    }
}
