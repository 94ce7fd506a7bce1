/*
 * Renders one text label for a composable slot, picking the wording and styling from the count and
 * variant fields. Variant 0 prefixes the count to one of three word forms and passes fixed sizes
 * and a weight to V2_2.b. Every other variant picks one of two labels and a color that depends on
 * the count.
 */
package app.anime.detail

import E.x0_2

import W.M_2
import W.O_2
import W.V2_2

class ButtonLabelContent(
    @JvmField val count: Int,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                scope as x0_2
                val composer = composerArg as Z.o_2
                val changed = (changedArg as Number).toInt()
                // When the changed bits masked with 0x11 equal 16 and composer.x() returns true,
                // only composer.N() runs and no label is emitted.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The count picks the word form. A count of 1 takes the first form, 2 through
                    // 4 take the second, and anything else, including 0 and negative values, takes
                    // the third. For example, 3 gives "3 " plus the second form.
                    val count = this.count
                    // Russian plural form of the reply count
                    val label = count.toString() + " " + (if (count == 1) {
                        "\u043e\u0442\u0432\u0435\u0442"
                    } else if (2 <= count && count < 5) {
                        "\u043e\u0442\u0432\u0435\u0442\u0430"
                    } else {
                        "\u043e\u0442\u0432\u0435\u0442\u043e\u0432"
                    })
                    val weight = Z0.k_2.e
                    V2_2.b(label, null, 0L, p8.n_2.x(14), weight, 0L, null, p8.n_2.x(10), 0, false, 0, 0, null, composer, 199680,
                        6, 130006)
                }
                return Unit
            }
            else -> {
                scope as x0_2
                val composer = composerArg as Z.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val count = this.count
                    // Only a count of 0 gets the first label. Any nonzero count, including a
                    // negative one, gets the second.
                    val label = if (count == 0) {
                        "\u0411\u0435\u0437 \u043e\u0446\u0435\u043d\u043a\u0438/\u0443\u0431\u0440\u0430\u0442\u044c \u043e\u0446\u0435\u043d\u043a\u0443"
                    } else {
                        "\u041e\u0446\u0435\u043d\u0438\u0442\u044c"
                    }
                    // The color lookup sits between composer.T with this fixed key and
                    // composer.p(false), and the two calls stay paired around it.
                    composer.T(-1392225004)
                    // Text color depends on the selected score
                    val color = if (count == 0) {
                        (composer.k(O_2.a) as M_2).p
                    } else if (count <= 3) {
                        // Counts 1 to 3 and any negative count land here. Counts above 6 fall
                        // through to the same value below, so only 4 to 6 get s0.q_2.b.
                        s0.q_2.f
                    } else if (count <= 6) {
                        s0.q_2.b
                    } else {
                        s0.q_2.f
                    }
                    composer.p(false)
                    V2_2.b(label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                }
                return Unit
            }
        }
    }
}
