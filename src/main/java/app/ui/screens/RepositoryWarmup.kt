/*
 * Applies warmupPreferences inside a single DataStore edit, so its changes commit together once
 * the block returns.
 */
package app.ui.screens

import androidx.datastore.preferences.core.edit
import app.storage.SettingsStore
import app.storage.settingsDataStore
import app.storage.warmupPreferences

suspend fun repositoryWarmup(repository: SettingsStore) {
    repository.context.settingsDataStore.edit {
        warmupPreferences(it)
    }
}
