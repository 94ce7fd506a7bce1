/*
 * Gives out the preferences DataStore named settingsDataStore, created by the delegate on first
 * access; keeping one holder keeps one DataStore for that file.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class SettingsDataStoreHolder {
    private val Context.settingsDataStoreDelegate by preferencesDataStore("settingsDataStore")

    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.settingsDataStoreDelegate
    }
}
