/*
 * Turns a switch change into an immediate change on screen plus an asynchronous DataStore write of
 * one of five boolean settings.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import app.storage.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Switch handler of a stored setting: shows the new value at once and writes it to the store.
 * key: 0 alternative connection, 1 push notifications, 2 skip button, 3 smart saving, else compact
 * menu.
 */
class SettingsToggleAction(
    val scope: CoroutineScope,
    val store: SettingsStore,
    val item: MutableState<Boolean?>,
    val key: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Set first, on the calling thread, so the switch moves without waiting for the store.
        item.value = checked
        scope.launch {
            // Keys 0 to 3 each map to one setting. Every other key, including negative ones,
            // writes the compact menu setting.
            when (key) {
                0 -> store.save(SettingsStore.altConnectionKey, checked)
                1 -> store.save(SettingsStore.pushUserNotificationsModeKey, checked)
                2 -> store.save(SettingsStore.isShowSkipButtonKey, checked)
                3 -> store.save(SettingsStore.smartPlayerOptionsModeKey, checked)
                else -> store.save(SettingsStore.compactMenuViewKey, checked)
            }
        }
    }
}
