/*
 * Adapts a ComposableLambda to a plain three-argument function and picks how to pass the first
 * argument from kind. Kind 0 forwards a ColumnScope with masked change flags. Any other kind turns
 * PaddingValues into a bottom-padding Modifier. Both paths fill in the first argument's change
 * bits before deciding whether to skip.
 */
package app.compose2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

class ComposeLambdaWrapper(private val content: ComposableLambda, private val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 are both clear, the caller has not said whether the argument
                // changed, so the composer is asked: 0b100 means changed and 0b10 means the same.
                if ((changed and 0b110) == 0) {
                    changed = changed or (if (composer.changed(scope)) 0b100 else 0b10)
                }
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0b10011) == 0b10010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only bits 1 to 3 pass on, so a non-skipping 0b10010 reaches the content as
                    // 0b10.
                    this.content.invoke(scope, composer, changed and 0b1110)
                }
            }

            else -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0b110) == 0) {
                    changed or (if (composer.changed(innerPadding)) 0b100 else 0b10)
                } else {
                    changed
                }
                if ((dirty and 0b10011) == 0b10010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes 0 as the flags, so the content gets no change information about the
                    // new Modifier.
                    this.content.invoke(
                        Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
                        composer,
                        0
                    )
                }
            }
        }
        return Unit
    }
}
