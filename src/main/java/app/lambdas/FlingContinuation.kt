/*
 * Holds the resume state of a suspending call: the last result, a resume label and two saved
 * values. On resumption it passes itself back into that call with null and 0L.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlingContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var orientation: DragController? = null
    var startVelocity: kotlin.jvm.internal.u_2? = null
    var result: Any? = null
    var resumeLabel = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the highest bit of the label and keeps the other bits.
        this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
        return androidx.compose.foundation.gestures.a_2.c(null, 0L, this)
    }
}
