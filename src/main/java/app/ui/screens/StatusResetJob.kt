/*
 * Runs as a two-argument suspend block whose body is a state machine driven by label. The first
 * run reads the connection state once and launches a snackbar job only for ConnectionError or
 * Connected. It then suspends for one second and clears the flag when it resumes. Other states
 * launch no snackbar, but the flag is still cleared.
 */
package app.ui.screens

import continuations.Continuation
import coroutines.CoroutineScope
import coroutines.Coroutines
import app.coroutine.CoroutineSingletons
import lambdas.SuspendLambda
import material3.SnackbarHostState
import results.ResultKt
import runtime.MutableState
import state.Connected
import state.ConnectionError
import state.ConnectionState

/**
 * Shows a snackbar for the current connection result, then clears [resetFlag]
 * after one second.
 */
class StatusResetJob(
    val scope: CoroutineScope,
    val statusState: MutableState<ConnectionState>,
    val snackbarHostState: SnackbarHostState,
    val resetFlag: MutableState<Boolean>,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Holds the resume point: 0 before the first run, and 1 once the delay has been requested.
     */
    var label = 0

    /**
     * Each start gets a fresh copy bound to the new completion, so its label begins at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val statusState = this.statusState
        return StatusResetJob(scope, statusState, this.snackbarHostState, resetFlag, completion)
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver as CoroutineScope, completion as Continuation<*>) as StatusResetJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = this.label
        // Label 1 means the coroutine is resuming after the delay; any other non-zero label
        // throws.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val statusState = this.statusState
            val value = statusState.value
            val isError = value is ConnectionError
            val scope = this.scope
            val snackbarHostState = this.snackbarHostState
            // The launched snackbar job is not awaited here, so the delay begins right after the
            // launch.
            if (isError) {
                Coroutines.launch(scope, null, null, FailureSnackbarJob(snackbarHostState, statusState, null), 3)
            } else if (value is Connected) {
                Coroutines.launch(scope, null, null, ConnectedSnackbarJob(snackbarHostState, statusState, null), 3)
            }
            // label is set before the delay so that a later resume takes the label-1 path. If
            // delay completes without suspending, control falls through to the reset at once.
            this.label = 1
            if (Coroutines.delay(1000L, this) === suspended) {
                return suspended
            }
        }
        resetFlag.value = false
        return Unit
    }
}
