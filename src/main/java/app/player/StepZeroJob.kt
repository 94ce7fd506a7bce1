/*
 * Saves 0 to the settings store, then passes false to the callback.
 */
package app.player

import app.storage.SettingsStore

class StepZeroJob(
    private val source: SettingsStore,
    private val callback: (Boolean) -> Unit,
) {

    suspend fun run() {
        source.saveInt(0)
        callback(false)
    }

}
