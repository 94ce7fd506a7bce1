/*
 * Saves 1 to the settings store, then passes false to the callback.
 */
package app.player

import app.storage.SettingsStore

class StepOneJob(
    private val source: SettingsStore,
    private val callback: (Boolean) -> Unit,
) {

    suspend fun run() {
        source.saveInt(1)
        callback(false)
    }

}
