/*
 * Runs once without suspending. When the visible state is true, it applies volumeState as new
 * PlaybackParameters on the player and writes the same Float to the page model's playbackSpeed. It
 * then seeks to the cached startTime times 1000 in either case.
 */
package app.player.controls

import playback.HeadersAppender
import coroutines.CoroutineScope
import runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import media.PlaybackParameters
import exoplayer.ExoPlayerImpl
import app.viewmodel.PageModel
import continuation.Continuation2
import lambdas.SuspendLambda
import app.coroutine.CoroutineSingletons
import hub.actions.Cache
import result.Checks

class VolumeSyncCoroutine(
    private val player: ExoPlayer,
    private val viewModel: PageModel,
    private val settings: Cache,
    private val isVisibleState: MutableState<Boolean>,
    private val volumeState: MutableState<Any?>,
    completion: Continuation2<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> = VolumeSyncCoroutine(player, viewModel, settings, isVisibleState, volumeState, completion)
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation2<Any?>) as VolumeSyncCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        Checks.throwIfFailed(result)
        val visible = isVisibleState.value as Boolean
        if (visible) {
            // volumeState must hold a Number, and its Float value is what both PlaybackParameters
            // and playbackSpeed receive.
            val volume = ((volumeState.value as Number)).toFloat()
            (player as ExoPlayerImpl).setPlaybackParameters(PlaybackParameters(volume))
            viewModel.playbackSpeed.updateState(null, (((volumeState.value as Number)).toFloat()))
        }
        (player as HeadersAppender).seekTo(5, settings.startTime!!.toLong() * 1000L)
        return Unit
    }
}
