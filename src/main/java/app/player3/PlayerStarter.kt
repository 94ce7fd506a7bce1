/*
 * Loads one video source into a shared ExoPlayer when invoked as an Action0. It blocks 2160
 * quality for known non-premium users above level 1. Otherwise it fixes the URL, records the
 * quality and optionally queues it for tracking, then plays from a saved offset.
 */
package app.player3

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.anime.source.VideoSource
import app.coroutine.Action0
import app.viewmodel.PageModel
import app.api.HandleResponse.HandleUiState as UiState
import hub.actions.Cache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerStarter(
    val video: VideoSource,
    val videoInfo: Cache,
    val context: Context,
    val playerHolder: PageModel,
    val scope: CoroutineScope,
    val player: ExoPlayer,
    val premiumState: MutableState<UiState?>,
    val trackingEnabled: MutableState<Boolean>,
    val bufferSeconds: MutableState<Int>,
) : Action0 {

    override fun invoke(): Unit? {

        val level = videoInfo.level
        val quality = video.quality
        if (quality == 2160) {
            val uiState = premiumState.value
            // A null premium state skips this gate. checkNotNull throws only inside it, when level
            // is missing.
            if (uiState != null && uiState.isPremium == false) {
                checkNotNull(level)
                if (level > 1) {
                    Toast.makeText(context, "4К качество доступно к просмотру только для пользователей с премиум подпиской!", Toast.LENGTH_SHORT).show()
                    return Unit
                }
            }
        }
        val url = video.src
        val finalUrl = if (!url.startsWith("https")) "https:$url" else url
        // Writes only while the value is still null, so later calls keep the first quality.
        playerHolder.selectedQuality.compareAndSet(null, quality)
        if (trackingEnabled.value) {
            val pendingIds = PendingIds
            pendingIds.ids.add(quality)
            val scope = this.scope
            // The playback setup below does not wait for this watcher.
            scope.launch {
                PendingIdsWatcher(context)
            }
        }

        val uri = Uri.parse(finalUrl)
        val mediaItem = MediaItem.fromUri(uri)
        with(player) {
            setMediaItem(mediaItem)
            prepare()
            playWhenReady = true
            // Seconds become milliseconds after prepare, so 90 becomes 90000.
            seekTo(bufferSeconds.value.toLong() * 1000)
        }

        return Unit
    }
}
