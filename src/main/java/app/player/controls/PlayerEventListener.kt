/*
 * Mirrors player events into Compose state. On each event batch it copies the duration and the
 * position into the two ClickAction holders, derives a 0–100 buffered percentage, and records
 * isPlaying and the playback state. Errors set an error flag, and state changes drive the loading
 * flag.
 */
package app.player.controls

import playback.HeadersAppender
import runtime.MutableState
import runtime.ClickAction
import media.PlayerListener
import media.Player
import media.PlayerEvents
import media.PlaybackException
import mediautil.ZlibInflater
import exoplayer.ExoPlayerImpl

class PlayerEventListener(
    private val positionMs: ClickAction,
    private val bufferedMs: ClickAction,
    private val percentState: MutableState<Any?>,
    private val durationState: MutableState<Any?>,
    private val playbackState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>
) : PlayerListener {
    override fun onEvents(player: Player, events: PlayerEvents) {
        // positionMs receives the duration and bufferedMs receives the current position, each
        // floored at 0.
        positionMs.setLongValue((player as ExoPlayerImpl).getDuration().coerceAtLeast(0L))
        bufferedMs.setLongValue((player as ExoPlayerImpl).getCurrentPosition().coerceAtLeast(0L))
        val a0 = player as HeadersAppender
        val c1 = a0 as ExoPlayerImpl
        // During an ad, it uses the loading period's buffered position only when that period
        // matches the playing one, and the duration otherwise. Outside ads, it uses the content
        // buffered position.
        val position = c1.verifyApplicationThread().let { if (c1.isPlayingAd()) { val t = c1.playbackInfo; if (t.loadingMediaPeriodId == t.periodId) ZlibInflater.usToMs(c1.playbackInfo.bufferedPositionUs) else c1.getDuration() } else c1.getContentBufferedPosition() }
        val duration = c1.getDuration()
        // The unset-time sentinel on either value gives 0, and a zero duration gives 100.
        // Otherwise the percentage is clamped to 0–100; for example, 30000 of 120000 ms gives 25.
        percentState.value = if (position == -9223372036854775807L || duration == -9223372036854775807L) 0 else if (duration == 0L) 100 else ZlibInflater.constrainValue((position * 100L / duration).toInt(), 0, 100)
        durationState.value = a0.isPlaying()
        playbackState.value = (player as ExoPlayerImpl).getPlaybackState()
    }

    override fun onPlayerError(error: PlaybackException) {
        errorState.value = true
        println("player error: $error")
    }

    override fun onPlayerStateChanged(z: Boolean, i: Int) {
        val buffering = i == 2
        // Only state 2 sets loading true, and state 3 clears it again.
        loadingState.value = buffering
        if (i == 3) loadingState.value = false
    }
}
