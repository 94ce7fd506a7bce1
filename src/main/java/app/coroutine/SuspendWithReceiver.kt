@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs [function] with [receiver] on the first resume and hands back the suspended result on the second.
internal class SuspendWithReceiver(
    val function: (Any?, Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>,
    val receiver: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {

    /**
     * 0 before the call, 1 while the function is suspended, 2 after the result was delivered.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {

        0 -> {

            label = 1

            result.getOrThrow()

            // Receiver goes first and this continuation second; a suspended marker returned here
            // leaves label at 1 until the result arrives.
            function.invoke(receiver, this)
        }

        1 -> {

            label = 2

            // Second resume unwraps the function's result or rethrows its failure; any later
            // resume throws.
            result.getOrThrow()
        }

        else -> throw IllegalStateException(
            "This coroutine had already completed"
        )
    }
}
