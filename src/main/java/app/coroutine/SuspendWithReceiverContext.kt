/*
 * Unlike SuspendWithReceiver, this class extends ContinuationImpl, so its context property returns
 * the context passed in. The steps are the same: a failure passed to a resume is rethrown,
 * function gets receiver and this object, and a third resume throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as SuspendWithReceiver, but bound to an explicit coroutine context.
internal class SuspendWithReceiverContext(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val function: (Any?, Continuation<Any?>) -> Any?,
    val receiver: Continuation<Any?>
) : ContinuationImpl(
    completion,
    context
) {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {

        0 -> {

            // Advanced before function runs, so its eventual resume lands in step 1.
            label = 1

            result.getOrThrow()

            function.invoke(receiver, this)
        }

        1 -> {

            label = 2

            result.getOrThrow()
        }

        else -> throw IllegalStateException(
            "This coroutine had already completed"
        )
    }
}
