/*
 * Resets the stored boolean by passing false to resetBoolean.
 */
package app.pagescreen

import app.storage.SettingsStore

class PageReset(private val page: SettingsStore) {
    suspend fun reset() {
        page.resetBoolean(false)
    }
}
