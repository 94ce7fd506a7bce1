/*
 * Gives out the preferences DataStore named widgetsDataStore, built by the delegate on first
 * access and returned again on every later call.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class WidgetDataStoreHolder {
    private val Context.widgetsDataStoreDelegate by preferencesDataStore("widgetsDataStore")

    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.widgetsDataStoreDelegate
    }
}
