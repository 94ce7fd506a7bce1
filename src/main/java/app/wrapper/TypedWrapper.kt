/*
 * Gives one class many roles: each constructor fixes a numeric kind and stores a delegate object,
 * and most methods cast that delegate to the type their role needs. A method called on a wrapper
 * built for another role fails at its cast. The roles shown include sign-in storage, encoded query
 * values, content-info building, depth-sorted node sets, a logger, JSON arrays, expression
 * helpers, measurement-log routing, parcel writing and keyboard control. The companion holds a
 * lazily created sign-in wrapper plus static helpers for consent parsing, argument coercion and
 * comparisons.
 */
package app.wrapper

import adapters.ValuesAdapters

import analytics.MeasurementSdk

import animation.DecaySpec
import animation.animationStateOf

import binding.PagerControls

import callbacks.HostCallback

import checks.Failures

import clicks.ViewClickAction

import collection.IndexedMap

import connector.ConnectorListener

import core.ConsentParser
import core.ConsentStatus
import core.Definition
import core.EditTextController
import core.ErrorListener
import core.EventHandler
import core.EventLogger
import core.Flags
import core.LogChannel
import core.MeasurementService
import core.ServiceComponent
import core.UploadHandler
import core.UploadResultListener

import datatypes.ColorValue
import datatypes.DateTimeValue
import datatypes.UrlValue

import defaults.SharedDefaults

import dispatch.HandlerFactory

import evaluable.Evaluable
import evaluable.EvaluableException
import evaluable.EvaluableFunction
import evaluable.EvaluableType
import evaluable.FunctionArgument
import evaluable.FunctionProvider

import fling.AnimationResult
import fling.ApproachAnimation
import fling.StepCallback
import fling.animateDecay

import http.EncodedValuesBuilder
import http.UrlCoding
import http.ValuesBuilderApi

import layout.DepthComparator
import layout.NodeSortedSet
import layout.TreeNode

import listeners.EventListenerAdapter

import logging.AppLogger
import logging.LogFactory

import logsupport.ClassContextManager
import logsupport.ReportLog
import logsupport.StackUtil

import owner.LoggerOwner

import pager.PagerView

import platform.PlatformContentInfo

import sqlite.OpenHelper

import sqliteconn.DatabaseConnection

import sqlitedriver.ConnectionOpener
import sqlitedriver.DbConnection

import app.state.StateHolder

import tags.Tag

import tokens.Comparison
import tokens.Greater
import tokens.GreaterOrEqual
import tokens.Less
import tokens.LessOrEqual

import ui.Results
import ui.ScrollingScope

import values.ValuesView

import variables.ArrayValueType

import viewcompat.ContentInfoApi
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoWrapper
import viewcompat.ShowKeyboardRunnable

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.measurement.zzr

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Wraps a single [delegate]; [kind] tells which role the wrapper plays.
 */
class TypedWrapper : ContentInfoBuilder, ApproachAnimation, zzr, UploadResultListener, ErrorListener, ConnectionOpener, ArrayValueType, ViewClickAction, FunctionProvider, HostCallback, ValuesBuilderApi {

    /**
     * Set once by each constructor; among the methods here only toString reads it, and only kind
     * 16 changes its result.
     */
    @JvmField
    val kind: Int

    /**
     * Nullable and mutable; it stays null when the int-only constructor gets a kind without a
     * branch, and methods that cast it to a non-null type then throw.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Accepts any delegate with any kind; nothing checks that the two match.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Passes an adapter holding this wrapper to the client while the constructor is still running,
     * after kind and delegate are already set.
     */
    constructor(sdk: MeasurementSdk, listener: ConnectorListener) {
        kind = 25
        delegate = listener
        val eventListener = EventListenerAdapter(this, 1)
        sdk.client.zzC(eventListener)
    }

    /**
     * Binds to the sign-in storage for the context and loads the default account. When a default
     * account id is stored, it reads the options saved for that account and parses them, but the
     * parsed result is not kept.
     */
    constructor(context: Context) {
        kind = 0
        val storage = SignInStorage.getInstance(context)
        delegate = storage

        storage.loadDefaultAccount()

        val accountId = storage.read("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountId)) {
            // Options are stored per account, under a key built from the fixed prefix and the
            // account id.
            val options = storage.read(SignInStorage.keyFor("googleSignInOptions", accountId))
            if (options != null) {
                try {
                    GoogleSignInOptions.b(options)
                } catch (_: JSONException) {
                    // Stored options that cannot be parsed are ignored.
                }
            }
        }
    }

    /**
     * Mode 0 opens the activity's private preferences file named authsdk.
     */
    constructor(activity: Activity) {
        kind = 17
        delegate = activity.getSharedPreferences("authsdk", 0)
    }

    constructor(encodedParametersBuilder: EncodedValuesBuilder) {
        kind = 28
        delegate = encodedParametersBuilder
    }

    /**
     * open ignores its file name and always wraps this helper's writable database.
     */
    constructor(openHelper: OpenHelper) {
        kind = 12
        delegate = openHelper
    }

    /**
     * Builds the delegate from the kind alone; kinds without a branch leave delegate null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                delegate = SharedDefaults.DEFAULT
            }
            16 -> {
                delegate = NodeSortedSet(DepthComparator)
            }
            // Builds a logger named after LoggerOwner. When name-mismatch detection is on, it also
            // finds the calling class on the stack and warns if that class is neither LoggerOwner
            // nor one of its supertypes.
            20 -> {
                var index = 0
                val name = LoggerOwner::class.java.name
                val logger = LogFactory.getProvider().getLoggerFactory().getLogger(name)
                if (LogFactory.detectNameMismatch) {
                    var manager: ClassContextManager? = StackUtil.securityManager
                    var callingClass: Class<*>? = null
                    // The class-context manager is created at most once: after one attempt, even a
                    // failed one, the flag stops retries and the cached value, possibly null, is
                    // reused.
                    if (manager == null) {
                        if (StackUtil.managerCreationAttempted) {
                            manager = null
                        } else {
                            manager = null
                            try {
                                manager = ClassContextManager()
                            } catch (_: SecurityException) {
                                // Without a security manager the caller cannot be looked up.
                            }
                            StackUtil.securityManager = manager
                            StackUtil.managerCreationAttempted = true
                        }
                    }
                    // Finds the first stack entry whose class is StackUtil and steps two entries
                    // further. For example, with [A, StackUtil, B, C] the index stops at 1 and the
                    // caller is C at 3. If StackUtil is absent or the stepped index runs past the
                    // end, it throws.
                    run findCaller@{
                        if (manager != null) {
                            val classContext = manager.getClassContext()
                            val utilName = StackUtil::class.java.name
                            while (index < classContext.size && utilName != classContext[index].name) {
                                index++
                            }
                            if (index < classContext.size) {
                                index += 2
                                if (index < classContext.size) {
                                    callingClass = classContext[index]
                                    return@findCaller
                                }
                            }
                            throw IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen")
                        }
                    }
                    // Without a manager, callingClass stays null and no warning is written.
                    val caller = callingClass
                    if (caller != null && !caller.isAssignableFrom(LoggerOwner::class.java)) {
                        ReportLog.warn(
                            "Detected logger name mismatch. Given name: \"" + logger.getName() +
                                "\"; computed name: \"" + caller.name + "\"."
                        )
                        ReportLog.warn("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation")
                    }
                }
                delegate = logger
            }
            22 -> {
                delegate = JSONArray()
            }
            23 -> {
                delegate = IndexedMap<Any, Any>(0)
            }
            27 -> {
                delegate = DefinitionRegistry()
            }
            29 -> {
                // The delegate is made for the main looper, whichever thread builds the wrapper.
                delegate = HandlerFactory.forLooper(Looper.getMainLooper())
            }
            else -> {
            }
        }
    }

    constructor(text: EditText) {
        kind = 19
        delegate = EditTextController(text)
    }

    /**
     * build, setExtras, setLinkUri and setFlags all work on the builder created here from the clip
     * and source.
     */
    constructor(data: ClipData, source: Int) {
        kind = 1
        delegate = ContentInfoApi.createBuilder(data, source)
    }

    companion object {
        /**
         * Holds the single wrapper that getInstance creates; it is public and writable.
         */
        @JvmField
        var sInstance: TypedWrapper? = null

        /**
         * The first call builds the wrapper under a lock on the class object, so concurrent first
         * calls share one instance. It stores the application context, and contexts passed in
         * later calls are not used.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TypedWrapper {
            val applicationContext = context.applicationContext
            return synchronized(TypedWrapper::class.java) {
                var instance = sInstance
                if (instance == null) {
                    instance = TypedWrapper(applicationContext)
                    sInstance = instance
                }
                instance
            }
        }

        /**
         * Only a one-character string is parsed; null, empty or longer strings give UNINITIALIZED.
         * For example, "ab" yields UNINITIALIZED. The status is wrapped with kind 7.
         */
        @JvmStatic
        fun ofString(s: String?): TypedWrapper {
            val status: ConsentStatus =
                if (!TextUtils.isEmpty(s) && s!!.length <= 1) {
                    ConsentParser.fromChar(s[0])
                } else {
                    ConsentStatus.UNINITIALIZED
                }
            return TypedWrapper(status, 7)
        }

        /**
         * Converts Long arguments to Double where the function declares a number argument.
         */
        @JvmStatic
        fun coerceValues(function: EvaluableFunction, list: ArrayList<*>): ArrayList<Any?> {
            // Values past the declared list reuse the last declared type. With declared [STRING,
            // NUMBER] and values ("a", 1L, 2L), indexes 1 and 2 both check against NUMBER, so the
            // Longs become 1.0 and 2.0.
            val declaredArgs: List<FunctionArgument> = function.declaredArgs
            val arrayList = ArrayList<Any?>(list.size)
            var i = 0
            while (i < list.size) {
                var value = list[i]
                val i2 = i + 1

                val lastIndex = declaredArgs.lastIndex
                val argIndex = if (i > lastIndex) {
                    lastIndex
                } else {
                    i
                }
                val declaredType: EvaluableType = declaredArgs[argIndex].type
                val isLong = value is Long
                val actualType: EvaluableType = when {
                    isLong -> EvaluableType.INTEGER
                    value is Double -> EvaluableType.NUMBER
                    value is Boolean -> EvaluableType.BOOLEAN
                    value is String -> EvaluableType.STRING
                    value is DateTimeValue -> EvaluableType.DATETIME
                    value is ColorValue -> EvaluableType.COLOR
                    value is UrlValue -> EvaluableType.URL
                    value is JSONObject -> EvaluableType.DICT
                    value is JSONArray -> EvaluableType.ARRAY
                    // Any other value type, including null, stops the whole conversion with an
                    // EvaluableException, even when that value needed no change.
                    value == null -> throw EvaluableException(null, "Unable to find type for null")
                    else -> throw EvaluableException(null, "Unable to find type for " + value.javaClass.name)
                }
                // Only a Long declared as NUMBER changes. Everything else is copied as it is,
                // including a Long declared as STRING.
                if (declaredType != actualType && isLong) {
                    when (declaredType) {
                        EvaluableType.NUMBER -> {
                            value = (value as Number).toLong().toDouble()
                        }
                        else -> {
                        }
                    }
                }
                arrayList.add(value)
                i = i2
            }
            return arrayList
        }

        /**
         * The token picks the operator. With 3 and 3, GreaterOrEqual gives true and Greater gives
         * false. Any other token type throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun evaluateComparison(comparison: Comparison, comparable: Comparable<Any>, comparable2: Comparable<Any>): Boolean {
            return when (comparison) {
                is Less -> comparable.compareTo(comparable2) < 0
                is LessOrEqual -> comparable.compareTo(comparable2) <= 0
                is GreaterOrEqual -> comparable.compareTo(comparable2) >= 0
                is Greater -> comparable.compareTo(comparable2) > 0
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Hands the registration result to Results.consume and needs the kind-27 registry delegate.
     */
    fun addDefinition(definition: Definition) {
        Results.consume((delegate as DefinitionRegistry).register(definition))
    }

    /**
     * Reports an unattached node through Failures.illegalState before removing it, and needs the
     * kind-16 node set.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            Failures.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as NodeSortedSet<TreeNode>).remove(node)
    }

    /**
     * If the delegate view is neither in edit mode nor a text editor, the keyboard targets the
     * focused view in its hierarchy; otherwise the view takes focus itself. The content view is
     * the fallback target. The request is posted only when the target has window focus, so
     * otherwise nothing happens.
     */
    fun showKeyboard() {
        val view = delegate as View?
        if (view != null) {
            var target: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                target = view.rootView.findFocus()
            } else {
                view.requestFocus()
                target = view
            }
            if (target == null) {
                target = view.rootView.findViewById<View>(android.R.id.content)
            }
            if (target != null && target.hasWindowFocus()) {
                target.post(ShowKeyboardRunnable(target, 0))
            }
        }
    }

    /**
     * Only JSONArray instances match this array value type.
     */
    override fun accepts(value: Any): Boolean {
        return value is JSONArray
    }

    /**
     * Holds this wrapper's monitor and the storage's own lock while clearing every preference;
     * apply writes the change to disk asynchronously.
     */
    @Synchronized
    fun clearStorage() {
        val storage = delegate as SignInStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Stores the bundle as a URI (path plus query parameters) together with the time it was saved.
     */
    fun saveBundleUri(bundle: Bundle, path: String) {
        // Checks that it runs on the scheduler's worker thread and does nothing while the service
        // is disabled. A non-empty bundle becomes a relative URI: path "" with {a=1} gives
        // auto?a=1. An empty bundle gives no URI, so the stored value and time stay as they were.
        val service = delegate as MeasurementService
        val scheduler = service.scheduler
        MeasurementService.ensureInitialized(scheduler)
        scheduler.checkOnWorkerThread()
        if (!service.isDisabled()) {
            val uri: String?
            if (bundle.isEmpty) {
                uri = null
            } else {
                val uriPath = if (path.isEmpty()) "auto" else path
                val builder = Uri.Builder()
                builder.path(uriPath)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                val store = service.store
                MeasurementService.ensureStoreInitialized(store)
                // The time written next is what hasSavedUri and isSavedUriExpired read.
                store.savedUri.setString(uri)
                val currentTimeMillis = System.currentTimeMillis()
                store.savedUriTime.setTime(currentTimeMillis)
            }
        }
    }

    /**
     * A saved time of 0 or less counts as no saved URI.
     */
    fun hasSavedUri(): Boolean {
        val store = (delegate as MeasurementService).store
        MeasurementService.ensureStoreInitialized(store)
        return store.savedUriTime.getTime() > 0L
    }

    /**
     * Compares the age of the saved URI with the timeout the config returns for SAVED_URI_TIMEOUT.
     * If it was saved at 1,000 ms, now is 9,000 ms and the timeout is 5,000 ms, then 8,000 > 5,000
     * gives true. With no saved URI it gives false.
     */
    fun isSavedUriExpired(): Boolean {
        if (hasSavedUri()) {
            val service = delegate as MeasurementService
            val currentTimeMillis = System.currentTimeMillis()
            val store = service.store
            MeasurementService.ensureStoreInitialized(store)
            val elapsed = currentTimeMillis - store.savedUriTime.getTime()
            val timeout = Flags.SAVED_URI_TIMEOUT
            if (elapsed > service.config.getLong(null, timeout)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the platform ContentInfo from the delegate builder and wraps it for callers.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContentInfo((delegate as ContentInfo.Builder).build()))
    }

    /**
     * Entries come from a string-values view that ValuesAdapters builds from the encoded builder.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (ValuesAdapters.toStringValues(delegate as EncodedValuesBuilder) as ValuesView).entries()
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    /**
     * Reads the page after the clicked pager's current item, then scrolls the delegate controls'
     * pager there smoothly, but only while that pager accepts user input.
     */
    override fun onViewClicked(view: View) {
        val nextItem = (view as PagerView).currentItem + 1
        val pager = (delegate as PagerControls).pager as PagerView
        if (pager.userInputEnabled) {
            pager.scrollToItem(nextItem, true)
        }
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(delegate as ContentInfo.Builder, flags)
    }

    override fun value(): Any {
        return delegate as JSONArray
    }

    /**
     * Forwards every upload result argument unchanged to the delegate handler.
     */
    override fun onUploadComplete(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<String, List<String>>?) {
        (delegate as UploadHandler).handleUploadResult(url, status, error, body, headers)
    }

    /**
     * Names are encoded with false and values with true as the second argument, so the builder
     * holds only encoded text; getAll and names decode it again.
     */
    override fun appendAll(values: Iterable<String>, name: String) {
        val encodedName = UrlCoding.encodeComponent(name, false)
        val encodedValues = values.map { UrlCoding.encodeComponent(it, true) }
        (delegate as EncodedValuesBuilder).appendAll(encodedValues, encodedName)
    }

    /**
     * Looks up by encoded name and decodes each value; gives null when the name has no entry.
     */
    override fun getAll(name: String): List<String>? {
        val encodedName = UrlCoding.encodeComponent(name, false)
        val list = (delegate as EncodedValuesBuilder).getAll(encodedName)
        if (list != null) {
            return list.map { UrlCoding.decodeComponent(0, 0, 11, it) }
        }
        return null
    }

    /**
     * Same attachment check as removeNode, then adds to the kind-16 set.
     */
    fun addNode(node: TreeNode) {
        if (!node.isAttached()) {
            Failures.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (delegate as NodeSortedSet<TreeNode>).add(node)
    }

    /**
     * Only calls with a null or empty origin are accepted, and any other origin throws. The params
     * are then logged as an _err event from origin auto at the current time.
     */
    override fun onError(origin: String?, message: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = delegate as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    fun writeByte(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    /**
     * Decodes each stored key; two keys that decode to the same text become one set entry.
     */
    override fun names(): Set<String> {
        val keys = (delegate as EncodedValuesBuilder).valuesByName.keys
        return keys.map { UrlCoding.decodeComponent(0, 0, 15, it) }.toSet()
    }

    /**
     * Runs a decay from the given offset with an animation state that starts at 0 with the given
     * velocity, using the delegate's decay spec.
     */
    override suspend fun approach(scope: ScrollingScope, offset: Float, velocity: Float, onStep: StepCallback): AnimationResult {
        return animateDecay(scope, offset, animationStateOf(0.0f, velocity), delegate as DecaySpec, onStep)
    }

    fun writeFloat(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    /**
     * Writes a type code (0, 1 or 2) and, when the type code is not 0, the value.
     */
    fun writeTextUnit(unit: Long) {
        // Code 0 is written when the type matches 0, and codes 1 and 2 mark the two other
        // recognized types. An unrecognized type also writes code 0, but unlike the zero type it
        // is followed by the float value.
        val type = SizeUnits.typeOf(unit)
        val unspecified = UnitTypes.same(type, 0L)
        var code = 0
        if (!unspecified) {
            if (UnitTypes.same(type, 4294967296L)) {
                code = 1
            } else if (UnitTypes.same(type, 8589934592L)) {
                code = 2
            }
        }
        // A reader takes the byte first, then reads a float exactly when the type is not the zero
        // type.
        writeByte(code.toByte())
        if (!UnitTypes.same(SizeUnits.typeOf(unit), 0L)) {
            writeFloat(SizeUnits.valueOf(unit))
        }
    }

    /**
     * Evaluates with this wrapper as the context. EvaluableExceptions pass through unchanged, and
     * any other exception is wrapped with its message, or an empty string, and kept as the cause.
     */
    fun evaluate(expr: Evaluable): Any? {
        try {
            return expr.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e: Exception) {
            throw EvaluableException(e.message ?: "", e)
        }
    }

    /**
     * Looks up a function by name and argument list through the delegate provider; getMethod does
     * the same for methods.
     */
    override fun getFunction(name: String?, list: ArrayList<*>): EvaluableFunction {
        return (delegate as FunctionProvider).getFunction(name, list)
    }

    override fun toString(): String {
        return when (kind) {
            16 -> (delegate as NodeSortedSet<*>).toString()
            else -> super.toString()
        }
    }

    /**
     * fileName is not used.
     */
    override fun open(fileName: String): DbConnection {
        return DatabaseConnection((delegate as OpenHelper).writableDatabase)
    }

    /**
     * Throws when the tag already has an entry.
     */
    fun checkTag(tag: Tag, value: String?) {
        // A tag with no entry, or one mapped to null, passes; value is not used.
        if ((delegate as IndexedMap<Any, Any>).get(tag) != null) {
            throw ClassCastException()
        }
    }

    /**
     * A null delegate does nothing; otherwise the soft keyboard is hidden for the view's window
     * token.
     */
    fun hideKeyboard() {
        val view = delegate as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun log(message: String) {
        (delegate as AppLogger).write(message)
    }

    fun invalidateState() {
        (delegate as StateHolder).controller.invalidate()
    }

    override fun getMethod(name: String?, list: ArrayList<*>): EvaluableFunction {
        return (delegate as FunctionProvider).getMethod(name, list)
    }

    /**
     * Maps level to a channel: 1 is debug, 2 error, 4 info, 5 warning, and anything else, 3
     * included, is verbose. For error and warning, fromService is checked before monitored and
     * picks the service channel, and otherwise monitored picks the monitor channel.
     */
    override fun zza(level: Int, format: String, args: List<Any?>, fromService: Boolean, monitored: Boolean) {
        val handler: ServiceComponent = delegate as EventHandler
        val channel: LogChannel
        when (level - 1) {
            0 -> {
                val log = (handler.host as MeasurementService).log
                MeasurementService.ensureInitialized(log)
                channel = log.debug
            }
            1 -> {
                val log = (handler.host as MeasurementService).log
                MeasurementService.ensureInitialized(log)
                channel = if (fromService) {
                    log.errorFromService
                } else if (!monitored) {
                    log.error
                } else {
                    log.errorWithMonitor
                }
            }
            3 -> {
                val log = (handler.host as MeasurementService).log
                MeasurementService.ensureInitialized(log)
                channel = log.info
            }
            4 -> {
                val log = (handler.host as MeasurementService).log
                MeasurementService.ensureInitialized(log)
                channel = if (fromService) {
                    log.warningFromService
                } else if (!monitored) {
                    log.warning
                } else {
                    log.warningWithMonitor
                }
            }
            else -> {
                val log = (handler.host as MeasurementService).log
                MeasurementService.ensureInitialized(log)
                channel = log.verbose
            }
        }
        // One to three arguments are forwarded, and any other count, zero included, sends only the
        // format. In the one- and two-argument calls the first argument comes before the format.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.message(format)
                    return
                }
                channel.messageWithThreeArgs(format, args[0], args[1], args[2])
                return
            }
            channel.messageWithTwoArgs(args[0], format, args[1])
            return
        }
        channel.messageWithArg(args[0], format)
    }
}
