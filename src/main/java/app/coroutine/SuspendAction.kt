/*
 * Keeps a step counter that successive resumes walk through: a failure passed to a resume is
 * rethrown, block receives this same object as its continuation, and a third resume throws
 * IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import io.ktor.utils.io.B_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs [block] on the first resume and hands back the suspended result on the second.
internal class SuspendAction(
    val block: (Continuation<Any?>) -> Any?
) : RestrictedContinuationImpl(
    B_2.a
) {

    private var label = 0

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? =
        when (label) {

            0 -> {

                // Moved on before block runs, so a resume that comes back from block lands in step
                // 1 instead of running block again.
                label = 1

                result.getOrThrow()

                block(this)
            }

            1 -> {

                label = 2

                result.getOrThrow()
            }

            else ->
                throw IllegalStateException(
                    "This coroutine had already completed"
                )
        }
}
