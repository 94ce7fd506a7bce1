/*
 * Kind 0 and any other kind except 1 build a PlayerView bound to the player, without and with the
 * built-in controller respectively. Kind 1 registers a ControlReceiver for the "broadcast_control"
 * action and returns an EffectDisposer holding the context and the receiver.
 */
package app.player.controls

import effects.EffectDisposer
import playback.ControlReceiver
import compat.ReceiverCompat
import android.content.Context
import android.content.IntentFilter
import androidx.media3.exoplayer.ExoPlayer
import ui.PlayerView

class PlayerViewLambda(
    val context: Context,
    val player: ExoPlayer,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return PlayerView(context).apply {
                setUseController(false)
                setPlayer(player)
            }
            1 -> {
                val receiver = ControlReceiver(player, 1)
                ReceiverCompat.registerReceiver(context, receiver, IntentFilter("broadcast_control"), 4)
                return EffectDisposer(6, context, receiver)
            }
            else -> return PlayerView(context).apply {
                setUseController(true)
                setPlayer(player)
            }
        }
    }
}
