/*
 * Wraps a single untyped value and casts it on demand to whatever each method needs: a Bundle for
 * the notification parameter getters, a SelectionManager for text selection, a BoundQuery for SQL
 * binding, a ChunkReader for ID3 peeking, a LongMap of pointer records for input events, a
 * ContentInfo for content info, and so on. The constructor that was called decides both the value
 * and the integer kind, and a method called on a holder built for a different purpose fails with
 * ClassCastException. All notification getters read through getStringValue, which falls back from
 * "gcm.n." keys to "gcm.notification." keys, and the typed getters return null after logging a
 * warning when parsing fails. The companion object supplies per-kind default values and small
 * static helpers.
 */
package app.holder2

import app.lambdas.ScrollingScope
import app.wrapper.TypedWrapper
import app.shared.SharedStore

import app.viewcompat.ViewCompatHelper
import app.viewcompat.ContentInfoSource
import app.viewcompat.DeferredTask

import app.actions.PageAction

import app.input.PointerChange
import app.input.PointerRecord
import app.input.PointerData
import app.input.PointerEventData

import app.items.ToggleItem

import app.logging.LogTarget
import app.logging.Logs

import app.analytics.AnalyticsService
import app.analytics.EventLogger
import app.analytics.AnalyticsCore

import app.modifier.TrackedItem

import app.layout.PositionMapper

import app.text.HandleState

import app.sqlite.DownloadItemContent
import app.sqlite.StatementBinder

import app.selection.SelectionObserver
import app.selection.SelectionAdjustment
import app.selection.SelectionManager

import app.textrange.RangeUtils

import app.hub.HubItemContent
import app.hub.EpisodeItemContent

import app.contenttype.ContentTypeMatcher
import app.contenttype.ContentTypeValue

import app.errors.ErrorText

import app.media.ChunkReader
import app.media.extractor.PeekableInput
import app.media.id3.FramePredicate
import app.media.decoder.Id3TagDecoder
import app.media.tags.TagMetadata

import app.collections.LongMap

import app.animation.DecaySpec
import app.animation.AnimationStates

import app.snap.ApproachAnimation
import app.snap.StepCallback
import app.snap.SnapContinuation
import app.snap.SnapAnimations
import app.snap.AnimationResult

import app.session.OperationCallback
import app.session.OperationResult
import app.session.SessionController

import app.tasks.DispatchTask
import app.status.StatusListener
import app.state.StateFactory
import app.vector.ItemVector
import app.callbacks.ErrorHandler
import app.textview.TextViewHelper
import app.input.events.PointerEventResult
import app.input.raw.RawPointerEvent
import app.editor.EditorValue
import app.units.ScreenDensity
import app.geometry.PackedOffset
import app.focus.FocusHandle
import app.pager.PagerView
import app.navigation.PageNavigator
import app.room.BoundQuery
import app.coroutines.SuspendMarker

import android.content.ClipData
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

import java.io.EOFException
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONArray
import org.json.JSONException

/**
 * Most interface methods here ignore their own parameters beyond what they forward, and do nothing
 * but cast value and delegate, so the holder behaves as whichever interface its stored value
 * supports.
 */
class TypedHolder : ContentInfoSource, ApproachAnimation, ToggleItem, EventLogger, DownloadItemContent, OperationCallback, ContentTypeMatcher, SelectionObserver, StatusListener, EpisodeItemContent, PageAction {
    /**
     * Set once at construction; in this class only toString reads it, to choose the ContentInfo
     * format when it equals 2.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and exposed as a plain field, so any caller can swap the wrapped object; the casts
     * in later calls then apply to the new value.
     */
    @JvmField
    var value: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * API 30 and above wraps the view in ViewCompatHelper and also sets its view field; older
     * releases use TypedWrapper. Both branches end up with kind 3.
     */
    constructor(element: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            ViewCompatHelper(element, 2).also { it.view = element }
        } else TypedWrapper(element, 2),
        3
    )

    /**
     * Stores a copy of the bundle, so later puts or removes on the caller's bundle do not change
     * what the getters see; a null argument throws NullPointerException with message "data".
     */
    constructor(data: Bundle?) : this(Bundle(data ?: throw NullPointerException("data")), 14)

    constructor(view: TextView) : this(TextViewHelper(view), 21)

    /**
     * Kind 2 is the only kind that toString prints in the ContentInfoCompat form.
     */
    constructor(info: ContentInfo) : this(kind = 2, value = info)

    /**
     * onError is accepted but not stored or used.
     */
    constructor(wrapper: TypedWrapper, onError: ErrorHandler) : this(wrapper, 25)

    /**
     * Leaves value null, unlike the single-argument constructor, which fills in a per-kind
     * default; the Boolean is ignored.
     */
    constructor(kind: Int, ignored2: Boolean) : this(null as Any?, kind)

    constructor(kind: Int) : this(defaultValueFor(kind), kind)

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    /**
     * A missing or empty value gives null without logging; "12345" gives 12345L, while "12a" logs
     * a warning and gives null.
     */
    fun getEventTime(): Long? {
        val sb = getStringValue("gcm.n.event_time")
        if (!TextUtils.isEmpty(sb)) {
            try {
                return sb!!.toLong()
            } catch (e: NumberFormatException) {
                Log.w(TAG, "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + sb + ") into a long")
            }
        }
        return null
    }

    /**
     * Needs exactly three elements. The first is parsed by Color.parseColor, which throws
     * IllegalArgumentException for an unknown color string, so that failure is handled by the
     * second catch. For example ["#FF0000", 100, 200] yields [-65536, 100, 200]. optInt yields 0
     * for non-numeric entries, and a parsed color equal to -16777216 is rejected.
     */
    fun getLightSettings(): IntArray? {
        val jsonArrayParam = getJsonArrayParam("gcm.n.light_settings") ?: return null
        val iArr = IntArray(3)
        try {
            if (jsonArrayParam.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            } else {
                val lightOnColor = Color.parseColor(jsonArrayParam.optString(0))
                if (lightOnColor != -16777216) {
                    iArr[0] = lightOnColor
                    iArr[1] = jsonArrayParam.optInt(1)
                    iArr[2] = jsonArrayParam.optInt(2)
                    return iArr
                } else {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
            }
        } catch (e: JSONException) {
            Log.w(TAG, "LightSettings is invalid: " + jsonArrayParam + ". Skipping setting LightSettings")
        } catch (e2: IllegalArgumentException) {
            Log.w(TAG, "LightSettings is invalid: " + jsonArrayParam + ". " + e2.message + ". Skipping setting LightSettings")
        }
        return null
    }

    /**
     * Returns false when the field is not editable, its text is empty, it has no state, or no
     * layout result exists yet. Otherwise it extends the selection as a non-start update, without
     * requesting focus or changing the drag fields.
     */
    override fun playAtPosition(offset: Long, param2: SelectionAdjustment): Boolean {
        val iter = value as SelectionManager
        if (iter.isEditable() && iter.getValue().annotatedText.text.length != 0) {
            val rootImm = iter.state ?: return false
            if (rootImm.getLayoutResult() == null) {
                return false
            } else {
                updateSelectionState(iter.getValue(), offset, false, param2)
                return true
            }
        }
        return false
    }

    /**
     * Runs the same guards as playAtPosition, then sets dragBeginPosition before calling
     * updateSelectionState, because that call reads the position back from the manager.
     * previousIndex is reset to -1 and selection mode is switched on first, so the update runs as
     * the start of a new selection.
     */
    override fun startSelection(downPosition: Long, adjustment: SelectionAdjustment): Boolean {
        val manager = value as SelectionManager
        if (manager.isEditable() && manager.getValue().annotatedText.text.length != 0) {
            val state = manager.state
            if (state != null && state.getLayoutResult() != null) {
                val focusHandle = manager.focusHandle
                if (focusHandle != null) {
                    FocusHandle.requestFocus(focusHandle)
                }
                manager.dragBeginPosition = downPosition
                manager.previousIndex = -1
                manager.setInSelectionMode(true)
                updateSelectionState(manager.getValue(), manager.dragBeginPosition, true, adjustment)
                return true
            }
        }
        return false
    }

    /**
     * The selection range returned by updateSelection decides the handle state: a collapsed range
     * gives Cursor and any other range gives Selection.
     */
    fun updateSelectionState(editorValue: EditorValue, position: Long, isStartOfSelection: Boolean, adjustment: SelectionAdjustment) {
        val handleState = if (RangeUtils.isCollapsed(
                SelectionManager.updateSelection(value as SelectionManager, editorValue, position, isStartOfSelection, false, adjustment, false)
            )
        ) HandleState.Cursor else HandleState.Selection
        (value as SelectionManager).setHandleState(handleState)
    }

    override fun onListChanged(event: List<*>) {
    }

    /**
     * page is ignored; a second put with the same key replaces the earlier content.
     */
    override fun putEntry(key: String, holder: HubItemContent, page: Int) {
        (value as ConcurrentHashMap<String, HubItemContent>).put(key, holder)
    }

    /**
     * An unknown tag throws NoSuchElementException with a null message; otherwise the view comes
     * from the cached content's createView.
     */
    override fun getViewByTag(tag: String): View {
        val cachedHubItemContent: HubItemContent = (value as ConcurrentHashMap<String, HubItemContent>)[tag]
            ?: throw NoSuchElementException(null as String?)

        return cachedHubItemContent.createView()
    }

    override fun onPause() {
    }

    override fun getSql(): String {
        return (value as BoundQuery).sql
    }

    /**
     * Positions run from 1 to bindingTypes.size - 1, so a size-3 array binds positions 1 and 2.
     * Type codes other than 1 to 5 bind nothing, and a null string or blob at a position typed 3
     * or 4 throws NullPointerException.
     */
    override fun bindTo(binder: StatementBinder) {
        val query = value as BoundQuery
        val length = query.bindingTypes.size
        // Index 0 is unused; bind positions start at 1.
        for (i1 in 1 until length) {
            when (query.bindingTypes[i1]) {
                1 -> binder.bindLong(i1, query.longBindings[i1])
                2 -> binder.bindDouble(i1, query.doubleBindings[i1])
                3 -> binder.bindString(i1, query.stringBindings[i1]!!)
                4 -> binder.bindBlob(i1, query.blobBindings[i1]!!)
                5 -> binder.bindNull(i1)
            }
        }
    }

    override fun onLogEntry(token: Int, param2: String?) {
    }

    /**
     * A null or empty appId never posts anything. It logs a warning only when the service has a
     * core, and checkInitialized runs before the logger is touched. A known appId hands the event
     * to the service scheduler as a DeferredTask.
     */
    override fun logEvent(appId: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val service = value as AnalyticsService
        if (empty) {
            val core = service.core
            if (core != null) {
                val logger = core.logger
                AnalyticsCore.checkInitialized(logger)
                logger.warning.log(name, "AppId not known when logging event")
            }
            return
        }
        service.scheduler().post(DeferredTask(this, appId, name, params, 9, false))
    }

    /**
     * The engine is stopped first. The guard is released under its own lock, and only while it is
     * active, so a second result does not release it again. The result is then passed on
     * asynchronously through the controller's handler.
     */
    override fun onResult(result: OperationResult) {
        (value as SessionController).core.engine.stop()
        val guard = (value as SessionController).guard
        synchronized(guard) {
            if (guard.active) {
                guard.release()
            }
        }
        (value as SessionController).handler.post(DispatchTask(9, this, result))
    }

    /**
     * The target is the given view's current item minus one, so page 0 requests -1. Nothing
     * happens while the navigator's pager has user input disabled, and when it moves it uses a
     * smooth scroll.
     */
    override fun scrollBack(view: View) {
        val target = (view as PagerView).getCurrentItem() - 1
        val pager = (value as PageNavigator).pager as PagerView
        if (pager.userInputEnabled) {
            pager.setCurrentItem(target, true)
        }
    }

    /**
     * The animation state starts at 0 with the fling velocity. The target distance is the offset's
     * magnitude carrying the velocity's sign: offset -50 with velocity 300 gives 50, and a
     * velocity of 0 gives a target of 0. value must be the decay spec.
     */
    override fun approach(
        scope: ScrollingScope,
        offset: Float,
        velocity: Float,
        onStep: StepCallback,
        continuation: SnapContinuation
    ): Any? {
        val floatValue = offset
        val floatValue1 = velocity
        val animationState = AnimationStates.create(0.0f, floatValue1, 28)
        val abs = Math.abs(floatValue)
        val result = SnapAnimations.animate(
            scope,
            Math.signum(floatValue1) * abs,
            floatValue,
            animationState,
            value as DecaySpec,
            onStep,
            continuation
        )
        // A suspended animation hands the marker straight back so the caller's coroutine resumes
        // later; only a completed run is cast to AnimationResult.
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return result as AnimationResult
    }

    override fun matches(contentType: ContentTypeValue): Boolean {
        // The match runs on the argument, with the stored value as the pattern.
        return contentType.match(value as ContentTypeValue)
    }

    /**
     * True for "1" or any casing of "true"; a missing key gives null, which Boolean.parseBoolean
     * treats as false.
     */
    fun getBooleanParam(key: String): Boolean {
        val sZ = getStringValue(key)
        return "1" == sZ || java.lang.Boolean.parseBoolean(sZ)
    }

    /**
     * Follows the same rules as getEventTime for any key: empty gives null silently, and an
     * unparsable value logs a warning and gives null.
     */
    fun getIntegerParam(key: String): Int? {
        val sb = getStringValue(key)
        if (!TextUtils.isEmpty(sb)) {
            try {
                return sb!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(TAG, "Couldn't parse value of " + stripGcmPrefix(key) + "(" + sb + ") into an int")
            }
        }
        return null
    }

    /**
     * Missing, empty or malformed JSON all give null, and only the malformed case logs a warning.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val sb = getStringValue(key)
        if (!TextUtils.isEmpty(sb)) {
            try {
                return JSONArray(sb)
            } catch (e: JSONException) {
                Log.w(TAG, "Malformed JSON for key " + stripGcmPrefix(key) + ": " + sb + ", falling back to default")
            }
        }
        return null
    }

    /**
     * Reads key + "_loc_args". Each element goes through optString, so [3, "x"] becomes ["3",
     * "x"], and a missing or malformed array gives null.
     */
    fun getLocArgs(key: String): Array<out Any?>? {
        val jsonArrayParam = getJsonArrayParam("$key${"_loc_args"}") ?: return null
        val localizedString = arrayOfNulls<String>(jsonArrayParam.length())

        for (i in localizedString.indices) {
            localizedString[i] = jsonArrayParam.optString(i)
        }
        return localizedString
    }

    fun getLocKey(key: String): String? {
        return getStringValue("$key${"_loc_key"}")
    }

    /**
     * Resolution order: a direct value for key wins. Otherwise the name under key + "_loc_key" is
     * looked up as a string resource in packageName, and an id of 0 means not found. Any loc args
     * then format that resource. A missing key, a missing resource or a format error each give
     * null.
     */
    fun getLocalizedString(res: Resources, packageName: String, key: String): String? {
        val str = getStringValue(key)
        if (!TextUtils.isEmpty(str)) {
            return str
        }
        val locKey = getLocKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val id = res.getIdentifier(locKey, "string", packageName)
        if (id == 0) {
            Log.w(TAG, stripGcmPrefix("${key}_loc_key") + " resource not found: " + key + " Default value will be used.")
            return null
        }
        val locArgs = getLocArgs(key)
        if (locArgs == null) {
            return res.getString(id)
        }
        return try {
            res.getString(id, *locArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(TAG, "Missing format argument for " + stripGcmPrefix(key) + ": " + locArgs.contentToString() + " Default value will be used.", e)
            null
        }
    }

    /**
     * The fallback runs only when the key is absent and starts with "gcm.n.", and the rewritten
     * key is used only if it exists. For example, a missing "gcm.n.title" is looked up as
     * "gcm.notification.title", and if neither exists the original key returns null.
     */
    fun getStringValue(key: String): String? {
        var key = key
        val bundle = value as Bundle
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val newKey = if (!key.startsWith("gcm.n.")) key else key.replace(
                "gcm.n.",
                "gcm.notification."
            )
            if (bundle.containsKey(newKey)) {
                key = newKey
            }
        }
        return bundle.getString(key)
    }

    /**
     * Removes keys from a copy while iterating the original's key set, so the set being iterated
     * is never modified. Only "from" and keys starting with "google.c.a." survive.
     */
    fun stripUnknownKeys(): Bundle {
        val bundle = value as Bundle
        val bundle2 = Bundle(bundle)
        for (str in bundle.keySet()) {
            if (!str.startsWith("google.c.a.") && str != "from") {
                bundle2.remove(str)
            }
        }
        return bundle2
    }

    /**
     * Walks consecutive tags at the start of the input. Each tag's 10-byte header is peeked, and a
     * short read or a missing marker ends the loop. Only the first tag is fully read and decoded,
     * and later tags are skipped by advancing the peek position. The ChunkReader needs at least 10
     * bytes of data, which kind 17's default provides.
     */
    fun peekId3Data(input: PeekableInput, predicate: FramePredicate?): TagMetadata? {
        val reader = value as ChunkReader
        var metadata: TagMetadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                input.peekFully(reader.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            reader.setPosition(0)
            // 4801587 is the "ID3" tag marker.
            if (reader.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the three bytes after the marker to reach the size. The synchsafe size
            // excludes the header, so a size of 100 gives a total of 110.
            reader.skipBytes(3)
            val tagSize = reader.readSynchSafeInt()
            val totalSize = tagSize + 10
            if (metadata == null) {
                val bytes = ByteArray(totalSize)
                // Copies the already-peeked header into the front of the buffer so the decoder
                // receives the whole tag, header included.
                System.arraycopy(reader.data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, tagSize, false)
                metadata = Id3TagDecoder(predicate).decode(totalSize, bytes)
            } else {
                input.advancePeekPosition(tagSize, false)
            }
            peekedBytes += totalSize
        }
        // Rewinds the peek and then advances past every tag seen, so the next peek starts right
        // after the tags.
        input.peekBufferPosition = 0
        input.advancePeekPosition(peekedBytes, false)
        return metadata
    }

    /**
     * Pairs each pointer's current data with its stored record from the previous event. A pointer
     * with no record uses its own time and position as the previous values and counts as
     * previously up. Records keep screen positions, so the stored position is mapped to local
     * coordinates before use.
     */
    fun produceInternalEvent(event: RawPointerEvent, positionMapper: PositionMapper): PointerEventResult {
        val pointers = event.pointers as ArrayList<*>
        val size = pointers.size
        val changes = LongMap(size)
        val size1 = pointers.size
        for (i1 in 0 until size1) {
            val data = pointers[i1] as PointerData
            val id = data.id
            val previousRecords = value as LongMap
            val record = previousRecords.get(id) as PointerRecord?
            val previousTime: Long
            val previousDown: Boolean
            val previousPosition: Long
            if (record == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousPosition = positionMapper.screenToLocal(record.positionOnScreen)
                previousTime = record.uptime
                previousDown = record.down
            }
            val historical = data.historical
            val scrollDelta = data.scrollDelta
            val originalEventPosition = data.originalEventPosition
            val changeId = data.id
            val uptime = data.uptime
            val position = data.position
            val down = data.down
            val pressure = data.pressure
            val type = data.type
            changes.put(
                PointerChange(
                    changeId, uptime, position, down, pressure, previousTime, previousPosition,
                    previousDown, type, historical, scrollDelta, originalEventPosition
                ),
                changeId
            )
            val recordId = data.id
            val isDown = data.down
            // A pointer that is still down keeps a fresh record for the next event, and a released
            // pointer's record is removed, so a later pointer reusing that id starts as new.
            if (isDown) {
                previousRecords.put(PointerRecord(data.uptime, data.positionOnScreen, isDown), recordId)
            } else {
                previousRecords.remove(recordId)
            }
        }
        val result = PointerEventResult()
        result.changes = changes
        result.source = event
        return result
    }

    /**
     * SDK levels above 26 use the configuration's scaled scroll factors; level 26 and below use 64
     * converted to pixels by density. Both factors are negated. With a summed delta of (0, 1) and
     * density.toPx(64) returning 128, the result has y = -128.
     */
    fun calculateScrollDelta(density: ScreenDensity, event: PointerEventData): Long {
        val sdkInt = Build.VERSION.SDK_INT
        val configuration = value as ViewConfiguration
        val verticalFactor = -(if (sdkInt > 26) configuration.scaledVerticalScrollFactor else density.toPx(64))
        val horizontalFactor = -(if (sdkInt > 26) configuration.scaledHorizontalScrollFactor else density.toPx(64))
        val changeList = event.changes
        var sum = PackedOffset(0L)
        val size = (changeList as Collection<*>).size
        var i2 = 0
        var packed: Long
        while (true) {
            packed = sum.packed
            if (i2 >= size) {
                break
            }
            // Adds up the scroll deltas of every change in the event, so a multi-pointer event
            // yields a single combined offset.
            val added = PackedOffset.add(packed, ((changeList as List<*>)[i2] as PointerChange).scrollDelta)
            sum = PackedOffset(added)
            i2++
        }
        // The offset packs x in the high 32 bits and y in the low 32 bits as float bits.
        val x = Float.fromBits((packed shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * verticalFactor
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Tests the argument rather than the stored value, because the parameter shadows the field.
     */
    override fun isUriValue(value: Any): Boolean {
        return value is Uri
    }

    override fun getUri(): Any? {
        return value as Uri?
    }

    /**
     * Any kind other than 2 falls back to the default Object string.
     */
    override fun toString(): String {
        return if (this.kind == 2) {
            "ContentInfoCompat{${value as ContentInfo}}"
        } else super.toString()
    }

    /**
     * Needs at least two entries; [0, 200, 100] becomes a LongArray of the same values. A missing
     * array gives null without logging, and a too-short array logs a warning and gives null.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings") ?: return null
        return try {
            if (jsonArrayParam.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            } else {
                val length = jsonArrayParam.length()
                val longArray = LongArray(length)
                for (i in 0..<length) {
                    longArray[i] = jsonArrayParam.optLong(i)
                }
                longArray
            }
        } catch (e: JSONException) {
            Log.w(TAG, "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings.")
            null
        } catch (e2: NumberFormatException) {
            Log.w(TAG, "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings.")
            null
        }
    }

    companion object {
        private const val TAG = "NotificationParams"

        /**
         * Volatile, so a write from one thread is visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: TypedHolder? = null

        /**
         * Used only by the single-argument constructor. Any kind without a case, including kind 2,
         * gets an empty HashSet, and kind 12 starts with a 16-slot item array.
         */
        private fun defaultValueFor(kind: Int): Any {
            return when (kind) {
                6 -> LongMap(null)
                7 -> SharedStore()
                12 -> ItemVector(arrayOfNulls<TrackedItem>(16))
                16 -> AtomicInteger(0)
                17 -> ChunkReader(10)
                23 -> StateFactory.mutableState(false)
                24 -> Uri.EMPTY
                27 -> ConcurrentHashMap<Any, Any>()
                else -> HashSet<Any>()
            }
        }

        /**
         * Accepts "1" under either the "gcm.n.e" key or its "gcm.notification.e" form; any other
         * value or absence gives false.
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Message and error are written as separate entries, each skipped when null, so both can
         * appear for one call.
         */
        @JvmStatic
        fun logMessageAndError(tag: String, target: LogTarget, message: String?, error: Throwable?) {
            if (message != null) {
                Logs.write(target, tag, message)
            }
            if (error != null) {
                Logs.write(target, tag, ErrorText.describe(error))
            }
        }

        /**
         * Strips only the six-character "gcm.n." prefix, so "gcm.n.title" becomes "title", while
         * "gcm.notification.title" stays unchanged.
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
}
