/*
 * A suspending block whose first pass builds an i0_2 from the value 3 and itself, then runs its
 * invokeSuspend directly with Unit and suspends if that call does. On resume it checks params and
 * returns Unit. create copies owner and pinOffset and stores the receiver in scope.
 */
package app.lambdas

class PinSuspendLambda(
    val owner: o0_2,
    val pinOffset: Long,
    completion: ta.c_2?,
) : va.i(2, completion), Ea.e_2 {
    var label = 0
    var scope: Any? = null

    override fun invokeSuspend(params: Any?): Any? {
        val cs = ua.a_2.COROUTINE_SUSPENDED
        val result = Unit
        when (this.label) {
            0 -> {
                g0.c_2.D(params)
                val scope = this.scope as Qa.E_2
                // Setting label before the call makes a resume take the second branch instead of
                // building another i0_2.
                this.label = 1
                if (i0_2(3, this, 0).invokeSuspend(result) === cs) return cs
            }
            1 -> g0.c_2.D(params)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return result
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1 as Qa.E_2, p2 as ta.c_2) as PinSuspendLambda).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: ta.c_2): ta.c_2 {
        val copy = PinSuspendLambda(owner, pinOffset, completion)
        copy.scope = value
        return copy
    }
}
