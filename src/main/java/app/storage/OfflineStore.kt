package app.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineStore(val context: Context) {
    /**
     * Index 0 is not used by any other store's PlaybackItem.
     */
    val offlineFlow0: PlaybackItem =
        PlaybackItem(
            offlineDataStoreHolder.getDataStore(context).data, 0
        )

    companion object {
        val offlineDataStoreHolder = OfflineDataStoreHolder()
        val showStartInfoKey = booleanPreferencesKey("show_start_info")
    }

    // The named flow the offline view model reads.
    val offlineFlow: Flow<Boolean> = offlineFlow0.map { it as Boolean }

    // Written by the offline page when its start tips are closed.
    suspend fun saveShowStartInfo(show: Boolean) {
        offlineDataStoreHolder.getDataStore(context).edit { it[showStartInfoKey] = show }
    }
}
