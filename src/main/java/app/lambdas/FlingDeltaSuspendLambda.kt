/*
 * A suspending block that turns delta into a velocity along one axis and hands it, with the
 * receiver scope, to owner.D. create copies owner and delta and keeps the receiver in scope, which
 * the first pass reads. A resume only checks params and returns Unit.
 */
package app.lambdas

class FlingDeltaSuspendLambda(
    val owner: o0_2,
    val delta: Long,
    completion: ta.c_2?,
) : va.i(2, completion), Ea.e_2 {
    var label = 0
    var scope: Any? = null

    override fun invokeSuspend(params: Any?): Any? {
        val cs = ua.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                g0.c_2.D(params)
                val scope = this.scope as Qa.E_2
                val scrollBlock = owner.D
                // With owner.E true the sign factor is -1f, so the same delta yields a reversed
                // velocity. Vertical takes the c part of the packed pair, and any other
                // orientation takes the b part.
                val scrollDelta = if (owner.E) -1f else 1f
                val packedVelocity = h1.q_2.f(scrollDelta, delta)
                val velocity = if (owner.A_3 == O0_2.Vertical) h1.q_2.c(packedVelocity) else h1.q_2.b(packedVelocity)
                this.label = 1
                if (scrollBlock.invoke(scope, velocity, this) === cs) return cs
            }
            1 -> g0.c_2.D(params)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1 as Qa.E_2, p2 as ta.c_2) as FlingDeltaSuspendLambda).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: ta.c_2): ta.c_2 {
        val copy = FlingDeltaSuspendLambda(owner, delta, completion)
        copy.scope = value
        return copy
    }
}
