/*
 * Kind 0 seeks the player to the given Float, truncated to a Long. Any other kind returns a
 * ReleaseDisposer wrapping the player.
 */
package app.player.controls

import playback.HeadersAppender
import disposables.ReleaseDisposer
import androidx.media3.exoplayer.ExoPlayer

class PlayerLambda(val player: ExoPlayer, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (player as HeadersAppender).seekTo(5, (p1 as Float).toLong())
                Unit
            }
            else -> ReleaseDisposer(player, 11)
        }
    }
}
