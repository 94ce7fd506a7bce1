/*
 * Writes the inverse of the passed state's current value to the settings data store through
 * SuspendRunner.edit with a ToggleFlagAction.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import app.storage.SettingsDataStoreHolder
import app.storage.SettingsStore
import app.storage.ToggleFlagAction
import prefs.SuspendRunner

suspend fun flagToggleCoroutine(context: SettingsStore, all: MutableState<Boolean>) {
    // Stores the inverted flag; the state itself is updated elsewhere
    val enabled = !all.value
    SuspendRunner.edit(
        SettingsDataStoreHolder.dataStore(SettingsStore.Companion, context.appContext),
        ToggleFlagAction(enabled, null),
    )
}
