/*
 * Writes the shared int state's current value to the settings store when run.
 */
package app.player

import androidx.compose.runtime.MutableIntState
import app.storage.SettingsStore

class SourceSelectionJob(
    private val source: SettingsStore,
    private val state: MutableIntState,
) {

    suspend fun run() {
        source.saveInt(state.intValue)
    }

}
