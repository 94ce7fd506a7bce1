/*
 * Polls the player once a second in a loop that ends only through cancellation. While the playing
 * state is true, it copies the current position and the duration into the two ClickAction holders
 * and sends whole seconds to the page model. While paused, it may seek to the stored duration,
 * reapplies autoplay according to the mute state, or otherwise reports the position. Labels 0 and
 * 1 both re-enter the loop at its top after the 1000 ms delay.
 */
package app.player.controls

import playback.HeadersAppender
import coroutines.CoroutineScope
import coroutines.CoroutineBuilders
import runtime.MutableState
import runtime.ClickAction
import androidx.media3.exoplayer.ExoPlayer
import exoplayer.ExoPlayerImpl
import app.viewmodel.PageModel
import continuation.Continuation2
import lambdas.SuspendLambda
import app.coroutine.CoroutineSingletons
import result.Checks
import state.StateUtils

class PlaybackLoopCoroutine(
    private val player: ExoPlayer,
    private val viewModel: PageModel,
    private val isPlayingState: MutableState<Boolean>,
    private val positionMs: ClickAction,
    private val bufferedMs: ClickAction,
    private val isVisibleState: MutableState<Boolean>,
    private val isReadyState: MutableState<Boolean>,
    private val durationMs: MutableState<Any?>,
    private val autoplayState: MutableState<Boolean>,
    private val isMutedState: MutableState<Boolean>,
    completion: Continuation2<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label: Int = 0
    override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> = PlaybackLoopCoroutine(player, viewModel, isPlayingState, positionMs, bufferedMs, isVisibleState, isReadyState, durationMs, autoplayState, isMutedState, completion)
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation2<Any?>) as PlaybackLoopCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0, 1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        Checks.throwIfFailed(result)
        while (true) {
            if (isPlayingState.value as Boolean) {
                positionMs.setLongValue((player as ExoPlayerImpl).getCurrentPosition())
                // bufferedMs receives getDuration() in both branches, not a buffered position.
                bufferedMs.setLongValue((player as ExoPlayerImpl).getDuration())
                println((positionMs.getLongValue().toInt()) / 1000)
                // The Long is cut to Int before the integer division, so 2999 ms reports second 2.
                viewModel.updatePosition((positionMs.getLongValue().toInt()) / 1000)
            } else {
                positionMs.setLongValue((player as ExoPlayerImpl).getCurrentPosition())
                // The target is durationMs times 1000. It seeks there when the view is visible,
                // the player is ready and the target is at least 3000 ms ahead, or whenever the
                // position is at least 3000 ms past it. For example, with target 60000, position
                // 10000 (gap 50000) seeks, while position 58500 (gap 1500) only reports.
                if (
                    ((isVisibleState.value as Boolean) && StateUtils.isTrue(isReadyState) && ((durationMs.value as Number)).toInt() * 1000 - positionMs.getLongValue() >= 3000L) ||
                    ((durationMs.value as Number)).toInt() * 1000 - positionMs.getLongValue() <= -3000L
                ) {
                    (player as HeadersAppender).seekTo(5, (((durationMs.value as Number)).toInt() * 1000).toLong())
                } else {
                    viewModel.updatePosition((positionMs.getLongValue().toInt()) / 1000)
                }
                if (autoplayState.value as Boolean) {
                    // With autoplay on, each paused tick sets playWhenReady to false when muted
                    // and to true when unmuted.
                    if (isMutedState.value as Boolean) (player as ExoPlayerImpl).setPlayWhenReady(false) else (player as ExoPlayerImpl).setPlayWhenReady(true)
                }
                bufferedMs.setLongValue((player as ExoPlayerImpl).getDuration())
            }
            label = 1
            val done = CoroutineBuilders.delay(1000L, this)
            if (done == suspended) return suspended
        }
    }
}
