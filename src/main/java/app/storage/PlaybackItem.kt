/*
 * Exposes one stored preference as a cold flow. Each collection subscribes to the preferences flow
 * and maps every emission through PreferenceFlowMapper.
 */
package app.storage

import androidx.datastore.preferences.core.Preferences
import app.prefs.PreferenceFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One stored preference as a flow: each Preferences value is read through PreferenceFlowMapper,
 * whose kinds start at 2, so the item's number plus two selects the key and its default.
 */
class PlaybackItem(private val upstream: Flow<Preferences>, private val number: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Example: item 0 uses mapper kind 2, and item 3 uses kind 5.
        upstream.collect(PreferenceFlowMapper(collector, number + 2))
    }
}
