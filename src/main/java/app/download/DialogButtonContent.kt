/*
 * Provides two shared button-label renderers: invoke draws "Отмена" when theme is 0 and
 * "Продолжить" for any other theme, each through V2_2.b with the q field of the M_2 value from
 * composer.k(O_2.a).
 */
package app.download

import E.x0_2
import W.M_2
import W.O_2
import W.V2_2
import Z.o_2

class DialogButtonContent(
    private val theme: Int
) : Function3<x0_2, o_2, Int, Unit> {
    override fun invoke(scope: x0_2, composer: o_2, value: Int) {
        if (theme == 0) {
            // Only a masked value of exactly 16, such as 0x10 but not 0x11, lets composer.x()
            // choose N() instead of drawing.
            if ((value and 0x11) == 16 && composer.x()) {
                composer.N()
            } else {
                V2_2.b("Отмена", null, (composer.k(O_2.a) as M_2).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        } else {
            if ((value and 0x11) == 16 && composer.x()) {
                composer.N()
            } else {
                V2_2.b("Продолжить", null, (composer.k(O_2.a) as M_2).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        }
    }

    companion object {
        @JvmField
        val cancelLabel = DialogButtonContent(0)

        @JvmField
        val continueLabel = DialogButtonContent(1)
    }
}
