/*
 * Gives out the preferences DataStore named userDataStore; the delegate builds it once per holder
 * on first access and reuses it afterwards.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class UserDataStoreHolder {
    private val Context.userDataStoreDelegate by preferencesDataStore("userDataStore")

    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.userDataStoreDelegate
    }
}
