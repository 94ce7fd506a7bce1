/*
 * Draws one of two bodies for the main section from a UserViewModel, a MainViewModel and a W.Y1_2
 * value, chosen by kind. Kind 0 hands them to AnimeGrid. Any other kind builds a coloured, padded
 * modifier, keeps a MainListContent between calls and passes it to Y3.C_2.f as the content.
 */
package app.ui.screens

import mainlist.MainListContent
import app.viewmodel.MainViewModel
import app.viewmodel.UserViewModel

/**
 * [kind] 0 draws the anime grid as a lazy list item; any other [kind] draws the main list
 * inside the scaffold's inner padding.
 */
class MainSectionContent(@JvmField val item: UserViewModel, @JvmField val model: MainViewModel, @JvmField val theme: W.Y1_2, @JvmField val kind: Int) : Function3<Any, Z.o_2, Int, Unit> {
    override fun invoke(scope: Any, composer: Z.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 needs a G.d_2 scope, and any other scope type makes this cast throw
                // ClassCastException.
                scope as G.d_2
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else { AnimeGrid(androidx.compose.foundation.layout.c_2.c, item, model, theme, composer, 24630) }
                Unit
            }
            else -> {
                // Every other kind needs an E.p0_2 scope, and only its c() value is read below.
                val innerPadding = scope as E.p0_2
                // Adds the "changed" bits for the padding when the caller did not supply them
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed
                // Example: with changed 16 and composer.g true, dirty is 20, and 20 masked by 19
                // is 16, so it draws; only a dirty of 18 can reach composer.N().
                if ((dirty and 19) == 18 && composer.x()) { composer.N() }
                else {
                    val padding = (androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, (composer.k(W.O_2.a) as W.M_2).p, s0.G_2.a), 0f, innerPadding.c(), 0f, 0f, 13))
                    val alignment = l0.c_2.o
                    // The value 20 goes both to E.j_2.g and into the first three values of a_2.c,
                    // whose fourth value is 0.
                    val spacing = 20f
                    val arrangement = E.j_2.g(spacing)
                    val contentPadding = androidx.compose.foundation.layout.a_2.c(spacing, spacing, spacing, 0f, 8)
                    composer.T(-1746271574)
                    val item1 = item
                    val invalid = composer.i(item1)
                    val item2 = model
                    val invalid2 = invalid or composer.i(item2)
                    var cachedValue = composer.H()
                    // A new MainListContent is built only when composer.i reports true for item or
                    // model, or composer.H() returns Z.k_2.a. Both composer.i calls run every time
                    // because or does not short-circuit.
                    if (invalid2 || cachedValue == Z.k_2.a) {
                        cachedValue = MainListContent(item1, item2, theme, 4)
                        composer.e0(cachedValue)
                    }
                    val content = cachedValue as Function1<*, *>
                    composer.p(false)
                    Y3.C_2.f(padding, null, contentPadding, false, arrangement, alignment, null, false, null, content, composer, 221184, 458)
                }
                Unit
            }
        }
    }
}
