/*
 * Persists the negated current state through saveEnabled, suspending until the store call returns.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import app.storage.SettingsStore

class PageEnabler(private val page: SettingsStore, private val recentlyUsedWa: MutableState<Boolean>) {
    suspend fun enable() {
        page.saveEnabled(!recentlyUsedWa.value)
    }
}
