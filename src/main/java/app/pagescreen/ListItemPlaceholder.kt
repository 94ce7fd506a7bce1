/*
 * Supplies a Compose lambda that emits no UI and only skips its group when the composer allows it;
 * the companion holds one shared instance for reuse.
 */
package app.pagescreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ListItemPlaceholder : (LazyItemScope, Composer, Int) -> Unit {

    // Empty list item: emits nothing
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    companion object {

        val instance: ListItemPlaceholder = ListItemPlaceholder()
    }
}
