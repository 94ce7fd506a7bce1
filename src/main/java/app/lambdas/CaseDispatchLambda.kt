/*
 * Runs one of seventeen zero-argument bodies chosen by caseId, and each body reads the three
 * captured values cast to the types that case expects. The cases are unrelated to each other: they
 * resume queued continuations, launch coroutines, detach listeners, unregister network callbacks,
 * build item lists or report errors. Each call of invoke runs its case once. A caseId outside 0 to
 * 15 runs the last branch.
 */
package app.lambdas

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.view.View
import t9.ei
import t9.kh

/** A zero-argument function whose body is selected by [caseId] and works on the three captured values. */
class CaseDispatchLambda(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val caseId: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), Ea.a_2 {

    /**
     * Binds the first three arguments as the captures and fixes caseId to 11.
     */
    constructor(composer: Z.o_2, changeList: a0.a_2, target: Z.A0_2, extra: Z.W_2) : this(composer, changeList, target, 11)

    /**
     * Cases 1, 2 and 3 return the result of their last call, and case 3 returns null when M0 gives
     * no rectangle. Cases 7 and 8 return lists, case 10 returns true and case 11 never returns;
     * the rest return Unit.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0->{
                val node = capture0 as o_2
                // Drains requests from the end of the vector, so the newest request is handled
                // first. The last request is removed and resumed with Unit while its pinned value
                // is null or O0 accepts it. The loop stops at the first request that O0 rejects,
                // or when the vector is empty.
                while (true) {
                    val requests = node.t.c as b0.e_2
                    val size = requests.d
                    if (size == 0) break
                    if (size == 0) throw NoSuchElementException("MutableVector is empty.")
                    val pinned = (requests.b[size - 1] as j_2).a.invoke() as r0.b_2?
                    if (pinned != null && !node.O0(pinned, node.x)) break
                    val current = node.t.c as b0.e_2
                    (current.l(current.d - 1) as j_2).b.resumeWith(Unit)
                }
                // The v flag is cleared only when N0 gives a value that O0 also accepts for x;
                // otherwise it stays set for the next call.
                if (node.v) {
                    val pinned = node.N0()
                    if (pinned != null && node.O0(pinned, node.x)) {
                        node.v = false
                    }
                }
                // M0 is recomputed after the queue changes and written to e of capture1.
                // MeasureSuspendLambda writes the same M0 result before it starts and passes this
                // case along as a callback.
                val r = o_2.M0(node, capture2 as e_2)
                (capture1 as r2_2).e = r
                Unit
            }
            1->{
                // Both states are read at call time, so each invoke uses their current values
                // rather than the values held at construction.
                val value = (capture0 as Z.C_2).getValue() as G.i
                val source = capture1 as G.C_2
                val value1 = (source.d.f as H.P_2).getValue() as Ka.g_2
                G.j_2(source, value, capture2 as G.d_2, B2.o0_2(value1, value))
            }
            2->{
                // The third capture is itself invoked, and its result is narrowed with toInt, so a
                // Long or Double result is truncated.
                I.t_2((capture0 as Z.X_2).getValue() as Ea.g_2, (capture1 as Z.X_2).getValue() as Ea.c_2, ((capture2 as Ea.a_2).invoke() as Number).toInt())
            }
            3->{
                val node = capture0 as J.h_2
                val rect0 = J.h_2.M0(node, capture1 as K0.j0_2, capture2 as E0.d_2)
                if (rect0 != null) {
                    val viewNode = node.p
                    // When x equals 0L, D.a_2.c is called with this message before the offset
                    // step.
                    if (h1.l_2.a(viewNode.x, 0L)) {
                        D.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping the sign bit of both packed floats negates the offset.
                    rect0.i(viewNode.Q0(rect0, viewNode.x) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }
            4->{
                // Detaches in two places: first the attach-state listener from the view, then the
                // listener from the collection that A returns for that view.
                val hostView: View = capture0 as L0.a_2
                hostView.removeOnAttachStateChangeListener(capture1 as E8.b_2)
                val listener = capture2 as L0.e1
                Y3.C_2.A(hostView).a.remove(listener)
                Unit
            }
            5->{
                Qa.G_2.B(capture0 as Qa.E_2, null, Qa.F_2.UNDISPATCHED, M.u_2(capture1 as Z.X_2, capture2 as Q.w0_2, null), 1)
                Unit
            }
            6->{
                val uriHandler = capture2 as L0.f0_2
                // Only a V0.m_2 action opens anything; a V0.l_2 action does nothing.
                when (val action = (capture1 as V0.e_2).a as V0.n_2) {
                    is V0.m_2 -> {
                        // A URL with no matching activity raises ActivityNotFoundException. That
                        // becomes an IllegalArgumentException, which the outer try catches, so the
                        // action ends quietly.
                        try {
                            val url = action.a
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                uriHandler.a.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                throw IllegalArgumentException("Can't open $url.", e)
                            }
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    is V0.l_2 -> {
                    }
                }
                Unit
            }
            // Each item is mapped together with its position, and o0 receives the item's d value,
            // the index and the third capture to build the last argument.
            7-> ((capture0 as t9.n0_2).c.q as Iterable<*>).mapIndexed { index, itemData ->
                val item = (itemData as ei).a
                pa.q_2(item, capture1 as o8.i, app.ui.screens.G_2.o0(item.d(), index, capture2 as g8.c_2))
            }
            8->{
                // Timers whose c is null are dropped. For the rest, the key falls back from l to q
                // to an empty string, so a titled timer is still kept when both are null.
                val owner = capture0 as t9.l0_2
                (owner.c.y as Iterable<*>).mapNotNull { timer ->
                    (timer as kh).c?.let { title ->
                        val key = owner.c.l ?: owner.c.q ?: ""
                        pa.q_2(title, capture1 as o8.i, (capture2 as g8.c_2).a(key, timer.d))
                    }
                }
            }
            9->{
                val state = capture0 as W.M1_2
                // The coroutine starts only when d accepts Hidden, and its completion handler then
                // receives the state and the third capture.
                if (state.b.d.invoke(W.N1_2.Hidden) as Boolean) {
                    Qa.G_2.B(
                        capture1 as Qa.E_2,
                        null,
                        null,
                        W.H0_2(state, null),
                        3,
                    ).invokeOnCompletion(W.I0_2(state, capture2 as Ea.a_2, 0))
                }
                Unit
            }
            10->{
                if ((capture0 as W.M1_2).b.d.invoke(W.N1_2.Expanded) as Boolean) {
                    Qa.G_2.B(
                        capture1 as Qa.E_2,
                        null,
                        null,
                        W.N0_2(capture2 as W.M1_2, null),
                        3,
                    )
                }
                // Returned whether or not the Expanded check passes and the coroutine starts.
                true
            }
            11->{
                val elem = capture0 as Z.o_2
                val l = capture1 as a0.a_2
                val u2 = capture2 as Z.A0_2
                val p = elem.L
                val u = p.b
                // The body always ends in a NullPointerException; the saved fields are restored on the way out.
                try {
                    // Each finally puts back the value saved just before its try, in reverse order
                    // of setup: p.e first, then F, n and u_3, and p.b last.
                    p.b = l
                    val appliedChannel = elem.F
                    val savedArray = elem.n
                    val savedState = elem.u_3
                    elem.n = null
                    elem.u_3 = null
                    try {
                        elem.F = u2
                        val savedFlag = p.e
                        try {
                            p.e = false
                            throw NullPointerException()
                        } finally {
                            p.e = savedFlag
                        }
                    } finally {
                        elem.F = appliedChannel
                        elem.n = savedArray
                        elem.u_3 = savedState
                    }
                } finally {
                    p.b = u
                }
            }
            12->{
                // Unregisters only when b of the first capture is true.
                if ((capture0 as kotlin.jvm.internal.t_2).b) {
                    Y3.w_2.e().a(d4.n_2.a, "NetworkRequestConstraintController unregister callback")
                    (capture1 as ConnectivityManager).unregisterNetworkCallback(capture2 as d4.d_2)
                }
                Unit
            }
            13->{
                val lock = d4.j_2.b
                val callback = capture0 as NetworkRequest
                val connectivityManager = capture1 as ConnectivityManager
                val newCallback = capture2 as d4.j_2
                // The list of requests is changed and checked under d4.j_2.b, and the shared
                // callback is unregistered only when the list is left empty.
                synchronized(lock) {
                    val callbacks = d4.j_2.c
                    callbacks.remove(callback)
                    if (callbacks.isEmpty()) {
                        Y3.w_2.e().a(d4.n_2.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(newCallback)
                    }
                }
                Unit
            }
            14->{
                (capture0 as Ea.c_2).invoke((capture1 as h9.c_2).a(capture2 as h9.h_2))
                Unit
            }
            15->{
                val missingId = capture0 as r8.D0_2
                val data0 = (capture1 as o8.i).a
                // The error handler is looked up by the data tag and div data of capture1, and the
                // message takes its path from b of capture2.
                val divErrorHandler = missingId.n.a(data0.getDataTag(), data0.getDivData())
                val path = (capture2 as g8.c_2).b()
                val error = g9.d_2(g9.f_2.MISSING_VALUE, "Value for key 'id' at path '$path' is missing", null, null, null, 28)
                divErrorHandler.a(error)
                Unit
            }
            else->{
                val div0 = capture0 as t8.q_2
                capture1 as P8.a_2
                val targetId2 = capture2 as List<*>
                // Every other caseId ends here. capture1 is cast in place, and the action name
                // passed is the literal selection.
                div0.c.d(div0.a, capture1.b, targetId2, "selection", null)
                Unit
            }
        }
    }
}
