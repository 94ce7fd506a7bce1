/*
 * Composable function object that draws a tab indicator for tabIndex inside the given scope,
 * skipping the work when the scope is unchanged and the composer allows skipping.
 */
package app.compose.material

import androidx.compose.material3.TabIndicatorModifier
import androidx.compose.runtime.Composer

class TabIndicatorContent(val tabIndex: Int) : (W.E2_2, Composer, Int) -> Unit {
    override fun invoke(scope: W.E2_2, composer: Composer, changed: Int) {
        var dirty = changed
        // When the low two bits are clear, the scope is compared here, by instance if bit 8 is
        // set; the result adds 4 if it changed or 2 if it did not.
        if ((changed and 6) == 0) {
            dirty = changed or
                (if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
        }
        // Skip when nothing changed and recomposition may be skipped.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            W.z2_2.a.a(TabIndicatorModifier(scope.a, tabIndex), Float.NaN, 0.0f, 0L, null, composer, 196656, 28)
        }
    }
}
