/*
 * A suspending block that packs startX and startY into one Long and passes it, with scrollState.E,
 * to a gestures call. It returns Unit once that call finishes. create passes the captures but no
 * receiver, so no scope is kept.
 */
package app.lambdas

class FlingSuspendLambda(
    val scrollState: p1_2,
    val startX: Float,
    val startY: Float,
    completion: ta.c_2?,
) : va.i(2, completion), Ea.e_2 {
    var label = 0

    override fun invokeSuspend(params: Any?): Any? {
        val cs = ua.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                g0.c_2.D(params)
                val channel = scrollState.E
                // The raw bits of X go to the high half and those of Y to the low half. The mask
                // stops a negative Y, such as -1f with bits 0xBF800000, from sign-extending into
                // the X bits. For example, startX 1f and startY 0f give 0x3F80000000000000.
                val packedVelocity = ((startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL))
                this.label = 1
                if (androidx.compose.foundation.gestures.a_2.c(
                        channel,
                        packedVelocity,
                        this
                    ) === cs
                ) return cs
            }
            1 -> g0.c_2.D(params)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1 as Qa.E_2, p2 as ta.c_2) as FlingSuspendLambda).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: ta.c_2): ta.c_2 {
        return FlingSuspendLambda(scrollState, startX, startY, completion)
    }
}
