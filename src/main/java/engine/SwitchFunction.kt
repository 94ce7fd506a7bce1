/*
 * Implements a two-argument function whose body is picked by kind and which works on delegate.
 * Kinds 0 and 1 filter and forward HTTP headers, 2 finds a delimiter character, 3 checks a context
 * against a flow collector's context, 5 and 7 append header lists, and the rest call composable
 * content. Kind 0 invokes its delegate as another SwitchFunction with one name string and one
 * value string, which is the shape kind 1 takes. Only kinds 2 and 3 return something other than
 * Unit.
 */
package engine

import callbacks.CallbackSink
import context.ContextElement
import coroutines.ChildJob
import coroutines.CoroutineElementKeys
import coroutines.CoroutineJob
import coroutines.Deferred
import flow.FlowContext
import headers.HeadersAppender
import http.DefaultHeaderNames
import http.HeaderHolder
import modifier.ModifierCompanion
import hub.actions.OfflinePlayerNavData
import okhttp3.Request
import app.viewmodel.PageModel
import runtime.Composer
import runtime.RecomposeHelper
import scheduler.SchedulerHelper
import Va.ScopeElement
import screens.CheckBoxPreference
import app.ui.screens.ScreenComposables
import stream.StreamHelper

/**
 * Two-argument callback whose behaviour is selected by [kind]; [delegate] is the object it works on.
 */
class SwitchFunction(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    // The middle argument is not used.
    constructor(delegate: Any?, ignored: Int, kind: Int) : this(delegate, kind)

    /**
     * Each branch casts p1 and p2 to the types it expects, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val key = p1 as String
                val values = p2 as List<*>
                DefaultHeaderNames.names
                // In this branch Content-Length and Content-Type are dropped; values for every
                // other name go on to the delegate.
                if ("Content-Length" != key && "Content-Type" != key) {
                    val contains = PerValueHeaders.names.contains(key)
                    val block = delegate as SwitchFunction
                    if (contains) {
                        // these headers are passed on one value at a time
                        for (value in values) {
                            block.invoke(key, value as String)
                        }
                    } else {
                        // All other headers are merged into one value, Cookie with "; " and the
                        // rest with ","; for example Accept [a, b] becomes "a,b" and Cookie [x=1,
                        // y=2] becomes "x=1; y=2".
                        block.invoke(key, values.joinToString(if ("Cookie" == key) "; " else ","))
                    }
                }
                Unit
            }
            1 -> {
                val key = p1 as String
                val value = p2 as String
                DefaultHeaderNames.names
                // Content-Length is dropped; every other pair is handed to the request builder.
                if (key != "Content-Length") {
                    (delegate as Request.Builder).a(key, value)
                }
                Unit
            }
            2 -> {
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Searches case-sensitively from startIndex for the first character that appears
                // in delegate's array.
                val index = sequence.indexOfAny(delegate as CharArray, startIndex, false)
                // A hit is reported as (index, 1), a one-character match; for example "a,b" with
                // [','] from 0 gives (1, 1), and no hit gives null.
                if (index >= 0) index to 1 else null
            }
            3 -> {
                // Fold step over a context's elements: count goes up for each element that is
                // identical to the collector's element under the same key, and job elements get a
                // separate check.
                var count = p1 as Int
                val element = p2 as ContextElement
                val key = element.key
                val collectElement = (delegate as FlowContext).collectContext[key]
                if (key === CoroutineElementKeys.job) {
                    val collectJob = collectElement as CoroutineJob?
                    // walks up through scope jobs until the collecting job or another job is reached
                    var emissionParent: CoroutineJob? = null
                    var job: CoroutineJob? = element as CoroutineJob
                    while (job != null) {
                        // The walk stops at the collector's own job or at the first job that is
                        // not a ScopeElement; reaching a null parent ends it with emissionParent
                        // null.
                        if (job === collectJob || job !is ScopeElement) {
                            emissionParent = job
                            break
                        }
                        job = (Deferred.parentHandle.get(job) as ChildJob?)?.parent
                    }
                    if (emissionParent !== collectJob) {
                        // error throws IllegalStateException when the nearest non-scope job
                        // differs from the collector's job.
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParent}, expected child of ${collectJob}." +
                                "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." +
                                "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // When the collector has no job, a passing check leaves count unchanged.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch sets count to Int.MIN_VALUE, so later increments of one per
                    // element leave it negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            4 -> {
                // p1 is cast to the Composer and p2 is only checked to be an Int; the content
                // function gets delegate, the composer and flags from
                // RecomposeHelper.changedFlags.
                val composer = p1 as Composer
                p2 as Int
                SchedulerHelper.SchedulerContent(
                    delegate as ModifierCompanion,
                    composer,
                    RecomposeHelper.changedFlags(1),
                )
                Unit
            }
            // Appends every value under key to the holder's headers; the values come first in the
            // call.
            5 -> {
                val key = p1 as String
                val values = p2 as List<*>
                (delegate as HeaderHolder).headers.appendAll(values, key)
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                p2 as Int
                StreamHelper.StreamContent(
                    delegate as CallbackSink,
                    composer,
                    RecomposeHelper.changedFlags(49),
                )
                Unit
            }
            // Same as kind 5, but appends straight to a HeadersAppender delegate.
            7 -> {
                val name = p1 as String
                val values = p2 as List<*>
                (delegate as HeadersAppender).appendAll(values, name)
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                p2 as Int
                CheckBoxPreference.CheckBoxRow(
                    delegate as OfflinePlayerNavData,
                    composer,
                    RecomposeHelper.changedFlags(7),
                )
                Unit
            }
            else -> {
                // Every kind outside 0 to 8, negatives included, lands here.
                val composer = p1 as Composer
                p2 as Int
                ScreenComposables.SyncModeSettings(
                    delegate as PageModel,
                    composer,
                    RecomposeHelper.changedFlags(49),
                )
                Unit
            }
        }
}
