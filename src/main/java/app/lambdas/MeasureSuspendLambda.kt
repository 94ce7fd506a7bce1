/*
 * A suspending block that writes M0's result for owner and config into state.e, then runs state.a
 * with a k_2 built on the receiver and a case-0 CaseDispatchLambda. That case drains the owner's
 * request queue and writes M0 again, so state.e is refreshed after requests are resumed. create
 * keeps the receiver in scope for the first pass.
 */
package app.lambdas

class MeasureSuspendLambda(
    val state: r2_2,
    val owner: o_2,
    val config: e_2,
    val callback: Qa.m0_2,
    completion: ta.c_2?,
) : va.i(2, completion), Ea.e_2 {
    var label = 0
    var scope: Any? = null

    override fun invokeSuspend(params: Any?): Any? {
        val cs = ua.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                g0.c_2.D(params)
                val scope = this.scope as v1_2
                val delta = o_2.M0(owner, config)
                state.e = delta
                // label becomes 1 before the call, so a resume only checks params and returns
                // Unit.
                this.label = 1
                if (state.a(
                        k_2(owner, callback, scope, 0),
                        CaseDispatchLambda(owner, state, config, 0), this) === cs) return cs
            }
            1 -> g0.c_2.D(params)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1 as v1_2, p2 as ta.c_2) as MeasureSuspendLambda).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: ta.c_2): ta.c_2 {
        val copy = MeasureSuspendLambda(state, owner, config, callback, completion)
        copy.scope = value
        return copy
    }
}
