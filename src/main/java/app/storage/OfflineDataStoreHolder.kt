/*
 * Gives out the preferences DataStore named offlineDataStore; the delegate creates it on first
 * access and returns that same instance for this holder afterwards.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class OfflineDataStoreHolder {
    private val Context.offlineDataStoreDelegate by preferencesDataStore("offlineDataStore")

    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.offlineDataStoreDelegate
    }
}
