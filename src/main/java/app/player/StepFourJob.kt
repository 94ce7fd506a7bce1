/*
 * Saves 4 to the settings store, then passes false to the callback.
 */
package app.player

import app.storage.SettingsStore

class StepFourJob(
    private val source: SettingsStore,
    private val callback: (Boolean) -> Unit,
) {

    suspend fun run() {
        source.saveInt(4)
        callback(false)
    }

}
