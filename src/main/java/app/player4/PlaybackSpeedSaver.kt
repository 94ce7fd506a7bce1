/*
 * Applies a chosen playback speed to the player at once and, when autoSkipState is true, adds it
 * to SpeedHistory and persists the speed picked most often, once some speed has been picked at
 * least twice. The page model's playbackSpeed is set last, after any DataStore write has finished.
 */
package app.player4

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import app.storage.SettingsStore
import app.storage.SpeedPreferenceBlock
import app.viewmodel.PageModel

class PlaybackSpeedSaver(
    private val player: ExoPlayer,
    private val speed: Float,
    private val context: Context,
    private val playerHolder: PageModel,
    private val autoSkipState: MutableState<Boolean>
) {


    suspend fun save() {
        val playbackParameters = PlaybackParameters(speed)
        player.setPlaybackParameters(playbackParameters)
        if (autoSkipState.value) {
            SpeedHistory.speeds.add(speed)
            val dataStoreHolder = SettingsStore(context)
            // Count how often each speed was chosen; on a tie the earliest chosen speed wins
            val speedCounts = LinkedHashMap<Float, Int>()
            for (value in SpeedHistory.speeds) {
                speedCounts[value] = speedCounts.getOrDefault(value, 0) + 1
            }
            // The speed just added keeps the history non-empty, so the loop always sets maxCount
            // to at least 1.
            var maxCount = 0
            var mostFrequentSpeed = 0f
            for ((value, count) in speedCounts) {
                if (count > maxCount) {
                    maxCount = count
                    mostFrequentSpeed = value
                }
            }
            // History 1.5, 2.0, 1.5 writes 1.5 with a count of 2; history 1.0, 2.0 tops out at 1
            // and writes nothing.
            if (maxCount>1) {
                println("zxczczxczczxcxzcxzcxzcxzcxzcxzc")
                SettingsStore.settingsDataStoreHolder.getDataStore(dataStoreHolder.context).edit(
                    SpeedPreferenceBlock(mostFrequentSpeed)
                )
            }
        }
        playerHolder.playbackSpeed.value = speed
    }
}
