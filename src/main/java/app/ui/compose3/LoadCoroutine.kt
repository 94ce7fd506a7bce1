package app.ui.compose3

import datastore.DataStoreWriter
import app.storage.SettingsDataStoreHolder
import app.storage.SettingsStore
import settings.SettingsUpdate

/** Writes an enabled [SettingsUpdate] into the settings data store of [store]. */
suspend fun loadCoroutine(store: SettingsStore) {
    // Suspends until the write finishes; the update carries an enabled flag and a null second
    // field.
    DataStoreWriter.write(
        SettingsDataStoreHolder.getDataStore(SettingsStore.settingsDataStoreHolder, store.context),
        SettingsUpdate(true, null)
    )
}
