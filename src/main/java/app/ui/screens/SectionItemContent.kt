/*
 * Draws one row of the sections screen per kind, all from one navigator. Kinds 0 and 1 draw a
 * SectionHeader followed by QuickAccessCard or GroupWatchButton, each given the navigator
 * directly. Kinds 2 to 9 and every other value build a NavigationAction from the navigator and a
 * number. That action is kept between calls while composer.i reports false and is passed as the
 * click action to sectionItem, or to showcaseSection for kind 6.
 */
package app.ui.screens

import groupwatch.GroupWatchButton
import app.actions2.NavigationAction
import quickaccess.QuickAccessCard
import sectionheader.SectionHeader

/**
 * Content of one lazy list item on the sections screen; [kind] selects which item is drawn.
 */
class SectionItemContent(@JvmField val navigator: v3.z_2, @JvmField val kind: Int) : Function3<G.d_2, Z.o_2, Int, Unit> {
    /**
     * Every branch starts with the same check: when changed masked by 17 equals 16 and
     * composer.x() is true, only composer.N() runs. Example: changed 16 can skip, while changed 0
     * or 17 always draws.
     */
    override fun invoke(scope: G.d_2, composer: Z.o_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    // Both header calls pass l0.p_2.b, two strings with two nulls between them,
                    // and the same 24624 and 12.
                    SectionHeader(l0.p_2.b, "Популярные разделы", null, null, "Быстрый доступ к любимым функциям", composer, 24624, 12)
                    // The card gets l0.p_2.b through a_2.p, with 5 in the second position only,
                    // the same shape used for innerPadding in the other screens.
                    QuickAccessCard(navigator, androidx.compose.foundation.layout.a_2.p(l0.p_2.b, 0f, 5f, 0f, 0f, 13), composer, 0)
                }
                Unit
            }
            1 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else { SectionHeader(l0.p_2.b, "Совместный просмотр", null, null, "Ускорение, приобретаемое телом, прямо пропорционально действующей на него силе и обратно пропорционально массе тела", composer, 24624, 12); GroupWatchButton(navigator, composer, 0) }
                Unit
            }
            2 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    // The local copy shadows the field with the same value. composer.T(5004770)
                    // opens the cache group, and composer.p(false) closes it before sectionItem
                    // runs.
                    val navigator = navigator
                    val invalid = composer.i(navigator)
                    var cachedValue = composer.H()
                    // A new NavigationAction is made only when composer.i reports true for the
                    // navigator or composer.H() returns Z.k_2.a. Otherwise the same click lambda
                    // instance is reused.
                    if (invalid || cachedValue == Z.k_2.a) {
                        // Each branch passes its own number: kind 2 passes 6, 3 passes 7, 4 passes
                        // 8, 5 passes 9, 6 passes 17, 7 passes 18, 8 passes 19, 9 passes 20, and
                        // any other kind passes 21.
                        cachedValue = NavigationAction(navigator, 6)
                        composer.e0(cachedValue)
                    }
                    // This cast requires the stored value to be a () -> Unit, and any other type
                    // throws ClassCastException.
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    // sectionItem gets the label, an integer resource passed as is, 0L and the
                    // cached action. The last two values, 48 and 8, are the same in every row.
                    sectionItem(l0.p_2.b, "Профиль", 2131230823, 0L, named, composer, 48, 8)
                }
                Unit
            }
            3 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    val navigator = navigator
                    val invalid = composer.i(navigator)
                    var cachedValue = composer.H()
                    if (invalid || cachedValue == Z.k_2.a) {
                        // The pattern is the same as kind 2, with number 7 and its own label and
                        // resource.
                        cachedValue = NavigationAction(navigator, 7)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    sectionItem(l0.p_2.b, "Уровень", 2131231165, 0L, named, composer, 48, 8)
                }
                Unit
            }
            4 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    val navigator = navigator
                    val invalid = composer.i(navigator)
                    var cachedValue = composer.H()
                    if (invalid || cachedValue == Z.k_2.a) {
                        // The pattern is the same as kind 2, with number 8.
                        cachedValue = NavigationAction(navigator, 8)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    sectionItem(l0.p_2.b, "Вход в ТВ приложение", 2131231126, 0L, named, composer, 48, 8)
                }
                Unit
            }
            5 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    val navigator = navigator
                    val invalid = composer.i(navigator)
                    var cachedValue = composer.H()
                    if (invalid || cachedValue == Z.k_2.a) {
                        // The pattern is the same as kind 2, with number 9.
                        cachedValue = NavigationAction(navigator, 9)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    sectionItem(l0.p_2.b, "Настройки", 2131231163, 0L, named, composer, 48, 8)
                }
                Unit
            }
            6 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    val navigator = navigator
                    val invalid = composer.i(navigator)
                    var cachedValue = composer.H()
                    if (invalid || cachedValue == Z.k_2.a) {
                        // Kind 6 passes the action to showcaseSection with a null first argument
                        // and no label or resource.
                        cachedValue = NavigationAction(navigator, 17)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    showcaseSection(null, named, composer, 0)
                }
                Unit
            }
            7 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    // Here it and factory are only local names, and the check and cache work as in
                    // the other rows.
                    val it = navigator
                    val factory = composer.i(it)
                    var cachedValue = composer.H()
                    if (factory || cachedValue == Z.k_2.a) {
                        cachedValue = NavigationAction(it, 18)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    sectionItem(l0.p_2.b, "Общее", 2131230818, 0L, named, composer, 48, 8)
                }
                Unit
            }
            8 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    val navigator = navigator
                    val invalid = composer.i(navigator)
                    var cachedValue = composer.H()
                    if (invalid || cachedValue == Z.k_2.a) {
                        // The pattern is the same as kind 2, with number 19.
                        cachedValue = NavigationAction(navigator, 19)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    sectionItem(l0.p_2.b, "Уведомления", 2131231150, 0L, named, composer, 48, 8)
                }
                Unit
            }
            9 -> {
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    val it = navigator
                    val factory = composer.i(it)
                    var cachedValue = composer.H()
                    if (factory || cachedValue == Z.k_2.a) {
                        // The pattern is the same as kind 2, with number 20.
                        cachedValue = NavigationAction(it, 20)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    sectionItem(l0.p_2.b, "Вид", 2131231137, 0L, named, composer, 48, 8)
                }
                Unit
            }
            else -> {
                // This branch covers kind 10 and any value outside 0 to 9, negatives included, and
                // it uses number 21.
                if ((changed and 17) == 16 && composer.x()) { composer.N() }
                else {
                    composer.T(5004770)
                    val navigator = navigator
                    val invalid = composer.i(navigator)
                    var cachedValue = composer.H()
                    if (invalid || cachedValue == Z.k_2.a) {
                        cachedValue = NavigationAction(navigator, 21)
                        composer.e0(cachedValue)
                    }
                    val named = cachedValue as () -> Unit
                    composer.p(false)
                    sectionItem(l0.p_2.b, "Воспроизведение", 2131231156, 0L, named, composer, 48, 8)
                }
                Unit
            }
        }
    }
}
