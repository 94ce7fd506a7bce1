/*
 * A suspending block that runs a gesture call on the received scope and, however that call ends,
 * sends d2_2.b through owner.v. create copies the two captures and stores the receiver in scope.
 * invoke builds that copy and starts it with Unit. On first entry the receiver is used, and on
 * resume the call is not repeated.
 */
package app.lambdas

import java.util.concurrent.CancellationException

class DragCancelSuspendLambda(
    val owner: o2_2,
    val callerScope: Qa.E_2,
    completion: ta.c_2?,
) : va.h_2(2, completion), Ea.e_2 {
    var label = 0
    var scope: Any? = null

    override fun invokeSuspend(params: Any?): Any? {
        val cs = ua.a_2.COROUTINE_SUSPENDED
        val dragCancelled = d2_2.b
        val startScope: E0.L_2?
        when (this.label) {
            0 -> {
                g0.c_2.D(params)
                startScope = this.scope as E0.L_2
            }
            1 -> startScope = null
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The signal is sent once the drag ends, fails or is cancelled, but not while suspended.
        try {
            if (startScope != null) {
                this.label = 1
                // label is set to 1 before the call, so a resume after suspension takes the branch
                // that leaves startScope null.
                if (androidx.compose.foundation.gestures.a_2.b(startScope, owner.v, owner.u, this) === cs) return cs
            } else {
                g0.c_2.D(params)
            }
        } catch (e: CancellationException) {
            try {
                // If Qa.G_2.w returns true for callerScope, the cancellation is absorbed and the
                // block falls through to the signal and returns Unit. Otherwise the signal is sent
                // and the exception is rethrown.
                if (!Qa.G_2.w(callerScope)) throw e
            } catch (e1: Throwable) {
                owner.v.i(dragCancelled)
                throw e1
            }
        } catch (e: Throwable) {
            owner.v.i(dragCancelled)
            throw e
        }
        owner.v.i(dragCancelled)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1 as E0.L_2, p2 as ta.c_2) as DragCancelSuspendLambda).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: ta.c_2): ta.c_2 {
        val copy = DragCancelSuspendLambda(owner, callerScope, completion)
        copy.scope = value
        return copy
    }
}
