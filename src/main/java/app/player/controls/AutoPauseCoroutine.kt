/*
 * Calls setActive(false) on the page model after a pause in a ready player. When the ready state
 * holds and the playing state is false, it suspends for 2500 ms and then calls setActive(false).
 * Otherwise it finishes at once without touching the model. The label field lets one instance
 * resume after the delay instead of running the check again.
 */
package app.player.controls

import coroutines.CoroutineScope
import coroutines.CoroutineBuilders
import runtime.MutableState
import app.viewmodel.PageModel
import continuation.Continuation2
import lambdas.SuspendLambda
import app.coroutine.CoroutineSingletons
import result.Checks
import state.StateUtils

class AutoPauseCoroutine(
    private val viewModel: PageModel,
    private val isReadyState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    completion: Continuation2<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label: Int = 0
    override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> = AutoPauseCoroutine(viewModel, isReadyState, isPlayingState, completion)
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation2<Any?>) as AutoPauseCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = Unit
        when (label) {
            0 -> {
                Checks.throwIfFailed(result)
                // Both conditions are read only on the first run, so a change during the 2500 ms
                // wait does not stop the setActive(false) call.
                if (!StateUtils.isTrue(isReadyState) || (isPlayingState.value as Boolean)) return unit
                label = 1
                if (CoroutineBuilders.delay(2500L, this) == suspended) return suspended
            }
            1 -> Checks.throwIfFailed(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        viewModel.setActive(false)
        return unit
    }
}
