/*
 * Draws one fixed piece of screen content per kind: section headings, a read-all label, a row of
 * calls to a1_2.e, a social-links block and a styled label. Each instance is a Compose lambda of
 * type (Any, o_2, Int) -> Unit, and only the composer and changed arguments are used. Every branch
 * first runs the same check on changed and the composer, and draws only when that check fails.
 * Several headings read their colour from the value the composer returns for O_2.a, so the text
 * follows that value instead of a fixed colour.
 */
package app.ui.screens

import E.q_2
import R.f2_2
import V0.M_2
import W.O_2
import W.V2_2
import W.a1_2
import Z.o_2
import Z0.k_2
import android.graphics.Color
import androidx.compose.foundation.layout.a_2
import l0.p_2
import app.ui.screens2.n_2
import s0.G_2
import s0.J_2

/**
 * Composable item body for a fixed list section or button label; [kind] selects which one is drawn.
 */
class ItemContentRenderer2(@JvmField val kind: Int) : Function3<Any, o_2, Int, Unit> {

    /**
     * Shared instances exist for kinds 0 through 6 only. Kinds 7 to 14 and the fallback branch are
     * reached only through instances built with the public constructor.
     */
    companion object {
        @JvmField val ITEM_KIND_0 = ItemContentRenderer2(0)
        @JvmField val ITEM_KIND_1 = ItemContentRenderer2(1)
        @JvmField val ITEM_KIND_2 = ItemContentRenderer2(2)
        @JvmField val ITEM_KIND_3 = ItemContentRenderer2(3)
        @JvmField val ITEM_KIND_4 = ItemContentRenderer2(4)
        @JvmField val ITEM_KIND_5 = ItemContentRenderer2(5)
        @JvmField val ITEM_KIND_6 = ItemContentRenderer2(6)
    }

    /**
     * Branches on kind. Each of kinds 0 to 14 has its own branch, and any other value, including
     * negative ones, falls to the else branch, which draws "Онлайн".
     */
    override fun invoke(scope: Any, composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Only composer.N() runs, and nothing is drawn, when changed has bit 0x10 set and
                // bit 0x01 clear and composer.x() returns true. For example, changed = 16 gives 16
                // and 0x11 = 16, while changed = 17 gives 17, so that branch always draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // Takes the colour from field q of the composer's value for O_2.a, so the
                    // heading follows that value.
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Описание", null, color, n_2.x(22), k_2.e, 0L, null,
                        0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026
                    )
                }
            }
            // Kinds 1 to 4 have identical bodies. Each passes field G of the O_2.a value to a1_2.e
            // and lets the callee's defaults fill the other parameters.
            1 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val rv = composer.k(O_2.a)
                    a1_2.e(null, 0f, rv.G, composer, 0, 3)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val rv2 = composer.k(O_2.a)
                    a1_2.e(null, 0f, rv2.G, composer, 0, 3)
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val rv3 = composer.k(O_2.a)
                    a1_2.e(null, 0f, rv3.G, composer, 0, 3)
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val rv4 = composer.k(O_2.a)
                    a1_2.e(null, 0f, rv4.G, composer, 0, 3)
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The only kind-specific text besides headings. It passes 0L as colour, so the
                    // colour comes from V2_2.b itself.
                    V2_2.b(
                        "Прочитать всё", null, 0L,
                        n_2.x(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062
                    )
                }
            }
            6 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // Passes q_2.a the same modifier that kinds 7 to 13 build, with 50f as the
                    // second float.
                    q_2.a(a_2.p(p_2.b, 0f, 50f, 0f, 0f, 13), composer, 6)
                }
            }
            7 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // Kinds 7 to 13 differ only in their heading text. Each uses this 50f value in
                    // the modifier, the O_2.a colour and size 22.
                    val top = 50f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Студии", modifier, color, n_2.x(22), k_2.e, 0L, null, 0L, 0, false,
                        0, 0, null, null, composer, 199686, 0, 131024
                    )
                }
            }
            8 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val top = 50f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Жанры", modifier, color, n_2.x(22), k_2.e, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199686, 0, 131024
                    )
                }
            }
            9 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val top = 50f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Сезон", modifier, color, n_2.x(22), k_2.e, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199686, 0, 131024
                    )
                }
            }
            10 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val top = 50f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Длительность", modifier, color,
                        n_2.x(22), k_2.e, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131024
                    )
                }
            }
            11 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val top = 50f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Озвучки", modifier, color, n_2.x(22), k_2.e, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199686, 0, 131024
                    )
                }
            }
            12 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val top = 50f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Статус", modifier, color, n_2.x(22), k_2.e, 0L, null, 0L, 0, false,
                        0, 0, null, null, composer, 199686, 0, 131024
                    )
                }
            }
            13 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val top = 50f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    val color = composer.k(O_2.a).q
                    f2_2.b(
                        "Страна", modifier, color, n_2.x(22), k_2.e, 0L, null, 0L, 0, false,
                        0, 0, null, null, composer, 199686, 0, 131024
                    )
                }
            }
            14 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // Passes two text blocks and the base modifier p_2.b, with null in both
                    // remaining slots.
                    r.a_2.e(
                        p_2.b, "Мы в соцсетях", null,
                        null,
                        "Будьте в курсе последних событий :)",
                        composer, 24624, 12
                    )
                    // Runs after the text block, within the same branch, so both belong to kind 14
                    // alone.
                    C0.c_2.j(0, composer)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The fallback uses a smaller offset of 10f and size 14, unlike the headings.
                    val top = 10f
                    val modifier = a_2.p(p_2.b, 0f, top, 0f, 0f, 13)
                    // Builds the style: an opaque colour with red 255, green 74 and blue 106, plus
                    // the same G_2.d value that is given as the text colour.
                    val style = M_2(
                        G_2.c(Color.rgb(255, 74, 106)), 0L, null, 0L,
                        J_2(G_2.d(4281186093L), 25f, 2), 0, 0L, 16769022
                    )
                    V2_2.b(
                        "Онлайн", modifier, G_2.d(4281186093L), n_2.x(14),
                        k_2.e, 0L, null, 0L, 0, false, 0, 0, style, composer, 200070, 0, 65488
                    )
                }
            }
        }
    }
}
