/*
 * Turns a switch change into a background DataStore write of one of two player settings.
 */
package app.pagescreen

import app.storage.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Switch handler that stores the opposite of the value shown when it was built; the row is
 * redrawn from the store. key: 0 automatic skip, else landscape player.
 */
class SettingsBooleanAction(
    val scope: CoroutineScope,
    val store: SettingsStore,
    val current: Boolean,
    val key: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The write runs in the given scope, so it does not run if that scope has already been
        // cancelled. The shown switch changes only once the stored value comes back through the
        // store's flow.
        scope.launch {
            when (key) {
                0 -> store.save(SettingsStore.autoSkipMomentsKey, !current)
                else -> store.save(SettingsStore.portraitPlayerOrientationKey, !current)
            }
        }
    }
}
