/*
 * Polls the player at 1000 ms intervals until cancelled. Each pass stores the current position and
 * the duration into the two ClickAction holders, prints the position in whole seconds and passes
 * the same value to the page model. Labels 0 and 1 both re-enter the loop from the top, so a
 * resume after the delay starts a fresh pass.
 */
package app.player.controls

import coroutines.CoroutineScope
import coroutines.CoroutineBuilders
import runtime.ClickAction
import androidx.media3.exoplayer.ExoPlayer
import exoplayer.ExoPlayerImpl
import app.viewmodel.PageModel
import continuation.Continuation2
import lambdas.SuspendLambda
import app.coroutine.CoroutineSingletons
import result.Checks

class PositionPollCoroutine(
    private val player: ExoPlayer,
    private val viewModel: PageModel,
    private val positionMs: ClickAction,
    private val bufferedMs: ClickAction,
    completion: Continuation2<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label: Int = 0
    override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> = PositionPollCoroutine(player, viewModel, positionMs, bufferedMs, completion)
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation2<Any?>) as PositionPollCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0, 1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        Checks.throwIfFailed(result)
        while (true) {
            positionMs.setLongValue((player as ExoPlayerImpl).getCurrentPosition())
            // bufferedMs receives the duration, not a buffered position.
            bufferedMs.setLongValue((player as ExoPlayerImpl).getDuration())
            println((positionMs.getLongValue().toInt()) / 1000)
            // The position is cut to Int and then divided, so 65400 ms gives 65.
            viewModel.updatePosition((positionMs.getLongValue().toInt()) / 1000)
            label = 1
            if (CoroutineBuilders.delay(1000L, this) == suspended) return suspended
        }
    }
}
