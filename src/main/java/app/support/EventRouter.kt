/*
 * Routes callbacks from Android, Play Services tasks, HTTP calls, menus, tabs and analytics into a
 * single object that keeps one `target` and an integer `kind`. Each interface method casts
 * `target` to the type it needs, so an instance only works for the callbacks that match how it was
 * built. Where one interface method must act differently for different owners, `kind` picks the
 * branch. The class also holds some standalone helpers: a Reed-Solomon error corrector over the
 * `GaloisField` in `target`, settings parsing, view collection and frame-listener removal.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import app.actions.BuildCallback
import app.algebra.Polynomial
import app.analytics.AnalyticsEventReceiver
import app.async.Failure
import app.async.FutureBase
import app.async.RefreshTask
import app.async.ResponseFuture
import app.binding.CheckedBinding
import app.checks.Assertions
import app.codec.DecodeException
import app.codec.GaloisField
import app.collection.CollectionErrors
import app.collection.GrowableLongList
import app.collection.SimpleMap
import app.ui9.InfoTextComponent
import app.config.Config
import app.config.MutableConfig
import app.core.CoreApp
import app.core.NetworkFailure
import app.coroutines.TaskContinuation
import app.defaults.DefaultSettingsTransform
import app.diagnostics.DebugFlags
import app.divtabs.TabItemData
import app.divtabs.TabsController
import app.events.EventLogger
import app.frames.FrameMetricsListener
import app.holders.ListenerHolder
import app.lambdas.BindingLambda
import app.menu.CascadingMenuInfo
import app.menu.CascadingPopup
import app.menu.MenuEntry
import app.menu.MenuModel
import app.menu.MenuModelCallback
import app.menu.MenuPresenterCallback
import app.menu.SubMenuModel
import app.metrics.FrameMetricsTracker
import app.model.LayoutNode
import app.pager.SwipePager
import app.render.ViewCollector
import app.reports.ReportController
import app.runnables.DispatchRunnable
import app.selection.CheckedPositions
import app.settings.Settings
import app.settings.SettingsJsonTransform
import app.tabs.TabItem
import app.tabs.TabSelectionListener
import app.tabs.TabTitlesView
import app.target.TargetKeys
import app.tasks.TaskHolder
import app.text.TextUtil
import app.timeline.TimedItems
import app.toolbar.MenuHandler
import app.transforms.SettingsV3Transform
import app.values.StoredValue
import app.values.ValueProvider
import app.views.LibraryFolderContent
import app.widget.MenuHoverListener
import app.widget.MenuPresenter
import com.google.android.gms.internal.firebase_auth_api.zze
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import navigation.NavigationHost
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Every override reads `target` through an unchecked cast, so calling a method whose cast does not
 * match the constructed target throws ClassCastException.
 */
class EventRouter : OnFailureListener, OnCompleteListener<Any?>,
    com.google.android.gms.common.internal.e_2, AnalyticsEventReceiver, TabSelectionListener,
    SuccessContinuation<Any?, Any?>, TimedItems, ValueProvider, MenuHoverListener,
    MenuPresenterCallback, MenuModelCallback, Callback, CheckedBinding {

    /**
     * Chooses the branch in `onItemClick`, `onTabSelected` and `onComplete`; the secondary
     * constructors set it to 1 or 14 themselves.
     */
    @JvmField
    val kind: Int

    /**
     * The single object every callback forwards to; its runtime type follows from the constructor
     * used and, for the int constructor, from `kind`.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a fresh target for kinds 9, 21, 23 and 26; any other kind gets an empty WeakHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> this.target = CheckedPositions(2)
            21 -> this.target = FrameMetricsTracker(7)
            23 -> this.target = ConcurrentLinkedQueue<Any?>()
            26 -> {
                val CARDVIEW_METADATA_KEY = TargetKeys.TARGET_NAME
                val CARDVIEW_FILTER_KEY = TargetKeys.TARGET_CLASS
                // Keys are ordered by `Config.KEY_COMPARATOR`; the map is new, so any stored
                // target class could only come from that comparator's defaults.
                val options: Config = MutableConfig(TreeMap(Config.KEY_COMPARATOR))
                this.target = options
                var cls: Any? = null
                try {
                    // `retrieve` signals a missing key with IllegalArgumentException, which is
                    // swallowed so an absent entry reads as null.
                    cls = options.retrieve(CARDVIEW_FILTER_KEY)
                } catch (_: IllegalArgumentException) {
                }
                val cls2 = cls as Class<*>?
                if (cls2 != null && cls2 != InfoTextComponent::class.java) {
                    // A class already stored under the filter key must be `InfoTextComponent`; any
                    // other class makes construction fail.
                    throw IllegalArgumentException("Invalid target class configuration for $this: $cls2")
                }
                val mutableOptions = this.target as MutableConfig
                mutableOptions.insert(CARDVIEW_FILTER_KEY, InfoTextComponent::class.java)
                var cls3: Any? = null
                try {
                    cls3 = mutableOptions.retrieve(CARDVIEW_METADATA_KEY)
                } catch (_: IllegalArgumentException) {
                }
                // A name is only written when none exists, so an existing name is kept; a new one
                // is the canonical class name plus "-" and a random UUID.
                if (cls3 == null) {
                    mutableOptions.insert(
                        CARDVIEW_METADATA_KEY,
                        InfoTextComponent::class.java.getCanonicalName() + "-" + UUID.randomUUID()
                    )
                }
            }

            else -> this.target = WeakHashMap<Any, Any>()
        }
    }

    /**
     * Sets kind 1 and builds a `TokenRefresher` whose handler runs on its own started
     * HandlerThread, so later delayed refreshes do not run on the caller's thread.
     */
    constructor(coreApp: CoreApp) {
        this.kind = 1
        coreApp.checkNotDeleted()
        val refresher = TokenRefresher()
        val objArr = arrayOfNulls<Any>(0)
        TokenRefresher.LOGGER.verbose("Initializing TokenRefresher", *objArr)
        val handlerThread = HandlerThread("TokenRefresher", 10)
        handlerThread.start()
        val looper = handlerThread.looper
        refresher.handler = zze(looper)
        coreApp.checkNotDeleted()
        // The refresh task is created after the handler is set, since `onFailure` posts this
        // runnable to that handler.
        refresher.refreshRunnable = RefreshTask(refresher, coreApp.name)
        this.target = refresher
        com.google.android.gms.common.api.internal.c_2.b(coreApp.context.applicationContext as Application)
        com.google.android.gms.common.api.internal.c_2.f.a(BackgroundListener(this, 0))
    }

    /**
     * Copies the given values into a new `GrowableLongList` sized to hold them; a null array gives
     * an empty list with capacity 16.
     */
    constructor(longArray: LongArray?) {
        this.kind = 14
        val list: GrowableLongList
        if (longArray != null) {
            // The input is copied first, so later changes to the caller's array do not reach the
            // list.
            val copyOf = Arrays.copyOf(longArray, longArray.size)
            list = GrowableLongList(copyOf.size)
            val size = list.size
            if (size < 0) {
                CollectionErrors.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            if (copyOf.size != 0) {
                val required = copyOf.size + size
                val content = list.content
                if (content.size < required) {
                    // Growth picks the larger of the needed size and 1.5 times the capacity; with
                    // capacity 4 and 7 needed, max(7, 6) gives 7.
                    list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val currentSize = list.size
                if (size != currentSize) {
                    // Shift the existing tail to make room for the inserted values
                    grown.copyInto(grown, copyOf.size + size, size, currentSize)
                }
                // Values go in at index `size`, the end of the list, and the size then grows by
                // the number copied.
                copyOf.copyInto(grown, size, 0, copyOf.size)
                list.size += copyOf.size
            }
        } else {
            list = GrowableLongList(16)
        }
        this.target = list
    }

    override fun setOnCheckedChangeListener2(listener: BindingLambda?) {
        (target as LibraryFolderContent).setOnCheckedChangeListener(listener)
    }
    private fun ignoreInput(tab: TabItem?) {

    }
    override fun onMenuPrepared(menu: MenuModel?) {}
    /**
     * Closing a submenu first closes the whole root menu chain without animation, then passes the
     * event on to the presenter's callback, if any.
     */
    override fun dismissMenu(menu: MenuModel?, closeAll: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as MenuPresenter).callback
        callback?.dismissMenu(menu, closeAll)
    }
    /**
     * Negative ids map to position 0; every other id reports -1.
     */
    override fun findPosition(itemId: Long):Int {
        if (itemId < 0) return 0
        return -1
    }
    /**
     * A null value is ignored; only a real Boolean updates the checked state.
     */
    override fun setValue(value:Any?) {
        (value as Boolean?)?.let {
        (target as LibraryFolderContent).setChecked(it)
        }
    }
    /**
     * The compare-and-set only succeeds while the future holds null, so only the first of
     * `onResponse` or `onFailure` completes it and later results are dropped.
     */
    override fun onResponse(call: Call, response: Response) {
        val future = (target as ResponseFuture)
        val updated = FutureBase.ATOMIC_HELPER.casValue(future, null, response)
        if (updated) FutureBase.complete(future)
    }
    /**
     * Removes only runnables posted with this menu as token, as `scheduleNext` does, so pending
     * work for other menus stays.
     */
    override fun cancelPending(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadingPopup
        popup.handler.removeCallbacksAndMessages(menu)
    }
    override operator fun get(key: String?): StoredValue? {
        return (target as SimpleMap).get(key) as StoredValue?
    }

    override fun onFailure(call: Call, e: IOException) {
        val future = (target as ResponseFuture)
        // The IOException is wrapped in `Failure` so the future holds an error value rather than a
        // response.
        val updated = FutureBase.ATOMIC_HELPER.casValue(future, null, Failure(e))
        if (updated) FutureBase.complete(future)

    }
    /**
     * Only index 0 is valid; any other index fails the assertion, and the single timestamp is
     * always 0.
     */
    override fun timestampAt(index: Int):Long {
        Assertions.checkArgument(index == 0)
        return 0
    }

    /**
     * The presenter's own root menu is never removable; any other menu must be a `SubMenuModel`
     * with a non-null item or this throws, and the answer then comes from the callback, or false
     * without one.
     */
    override fun isRemovable(targetItem: MenuModel?): Boolean {
        val presenter = target as MenuPresenter
        if (targetItem === presenter.menu) return false
        (targetItem as SubMenuModel).item!!
        val callback = presenter.callback
        if (callback != null) return callback.isRemovable(targetItem)
        return false
    }

    /**
     * A non-negative value returns `target` as the list; a negative one gets an empty list.
     */
    override fun getItems(value:Long)=
        if (value >= 0) target as List<*>? else Collections.EMPTY_LIST
    override fun getViewType()=1

    /**
     * Kind 7 ignores clicks; other kinds look up the clicked tab's data and log its action as a
     * "click".
     */
    override fun onItemClick(tab: TabItem?) { when (kind) {
            7 -> {

            }
            else ->  {
                val fragment = target as TabTitlesView
                if (fragment.host != null) {
                    val position = tab!!.position
                    val items = fragment.tabData
                    if (items != null) {
                        // A missing data entry or missing action ends the method without logging.
                        val data = items.get(position) as TabItemData?
                        val action = if (data == null) null else data.item.action
                        if (action != null) {
                            val input = ((fragment.host as ListenerHolder).owner as TabsController).actionBinder
                            if (action.details != null) {
                                val level = DebugFlags.LEVEL
                            }
                            val component = input.context
                            // The dispatcher must be set; a null one throws here before anything
                            // is logged.
                            input.dispatcher!!
                            val scope = component.view
                            val onAction = if (scope == null) null else scope.actionHandler

                            val uid = component.resolver
                            val logger = input.actionLogger
                            logger.logAction(scope, uid, action, "click", onAction)
                        }
                    }
                }
            }
        }
    }
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?):Boolean {
        target as MenuHandler
        return false
    }

    /**
     * Kind 2 resumes a coroutine continuation; every other kind only counts down a latch, whatever
     * the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            2 -> {
                val exception = task.exception
                val continuation = target as TaskContinuation
                // An exception is checked first, so a failed task resumes with that failure; only
                // a task with no exception is then treated as cancelled or successful.
                if (exception == null) {
                    if (task.isCanceled) {
                        continuation.cancel(null)
                    } else {
                        continuation.resumeWith(Result.success(task.result))
                    }
                } else {
                    continuation.resumeWith(Result.failure(exception))
                }
            }
            else -> (target as CountDownLatch).countDown()
        }
    }

    /**
     * Only `NetworkFailure` reschedules a refresh; other exceptions are ignored.
     */
    override fun onFailure(e: Exception) {
        if (e is NetworkFailure) {
            val logger = TokenRefresher.LOGGER
            logger.verbose("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as RefreshTask).refresher as TokenRefresher
            val i2 = refresher.delaySeconds.toInt()
            // Double the delay up to 960 seconds, otherwise start over at 30
            refresher.delaySeconds = if (i2 != 30 && i2 != 60 && i2 != 120 && i2 != 240 && i2 != 480) {
                if (i2 != 960) 30L else 960L
            } else {
                2 * refresher.delaySeconds
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Records the absolute wall-clock time of the next refresh for logging, while the post
            // below uses a relative delay on the handler.
            refresher.nextRefreshMillis = (refresher.delaySeconds * 1000L) + currentTimeMillis
            logger.verbose(TextUtil.prefixed(refresher.nextRefreshMillis, "Scheduling refresh for "))
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.delaySeconds * 1000)
        }
    }

    /**
     * Clears every pending popup callback, then finds the given menu among the showing menus; an
     * unknown menu leaves nothing scheduled.
     */
    override fun scheduleNext(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadingPopup
        val popupHandler = popup.handler
        popupHandler.removeCallbacksAndMessages(null)
        val list = popup.showingMenus
        val size = list.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (list.get(index) as CascadingMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < list.size) list.get(index) as CascadingMenuInfo else null
        val l = DispatchRunnable(this, next, item, menu, 10, false)
        val uptimeMillis = SystemClock.uptimeMillis() + 200
        // Posting with `menu` as token lets `cancelPending(menu)` remove this runnable before its
        // 200 ms delay ends.
        popup.handler.postAtTime(l, menu, uptimeMillis)

    }

    /**
     * Kind 7 moves its own pager; other kinds move the pager of the owning `TabsController`, and
     * do nothing while the host is null.
     */
    override fun onTabSelected(tab: TabItem?) { when (kind) {
        7 -> (target as SwipePager).setCurrentItem(tab!!.position)
        else ->  {
            val fragment = (target as TabTitlesView).host
            fragment?.let { ((it as ListenerHolder).owner as TabsController).pager.setCurrentItem(tab!!.position) }
        }
    }
    }
    /**
     * Forwards the bundle under fixed origin and event-name strings.
     */
    override fun logEvent(bundle: Bundle?) {
        (target as EventLogger).logEvent("clx","_ae",bundle)
    }
    /**
     * Adds the position when checked and removes it otherwise.
     */
    fun setChecked2(position: Int, checked: Boolean) {
        val positions = target as CheckedPositions
        if (checked) {
            positions.add(position)
            return
        }
        positions.remove(position)
    }
    @Throws(DecodeException::class)
    fun decodeReedSolomon(received: IntArray, twoS: Int): Int {
        val outReceived: IntArray
        if (received.size == 0) {
            throw IllegalArgumentException()
        }
        val n: Int = received.size
        // Coefficient arrays here list the highest degree first, so leading zeros can be dropped
        // without changing the value; an all-zero word becomes [0].
        if (n > 1 && received[0] == 0) {
            // Drop leading zero coefficients
            var firstNonZeroIndex = 1
            while (firstNonZeroIndex < n && received[firstNonZeroIndex] == 0) firstNonZeroIndex++
            if (firstNonZeroIndex == n) {
                outReceived = intArrayOf(0)
            } else {
                outReceived = IntArray(n - firstNonZeroIndex)
                System.arraycopy(received, firstNonZeroIndex, outReceived, 0, outReceived.size)
            }
        } else {
            outReceived = received
        }
        // Syndromes: the received polynomial evaluated at successive field powers
        val syndromeCoefficients = IntArray(twoS)
        var noError = true
        var i = 0
        while (i < twoS) {
            val gfExponent = (target as GaloisField).generatorBase + i
            val evaluateAt = (target as GaloisField).expTable[gfExponent]
            // Evaluating at 0 gives the constant term and at 1 the XOR of all coefficients; other
            // points use Horner's rule, folding in one coefficient per step.
            val eval = if (evaluateAt == 0) {
                outReceived.get(outReceived.size - 1)
            } else if (evaluateAt == 1) {
                var sum = 0
                val length = outReceived.size
                for (j in 0..< length) {
                    val value = outReceived.get(j)
                    sum = sum xor value
                }
                sum
            } else {
                var result = outReceived.get(0)
                val qSize = outReceived.size
                for (k in 1..< qSize) {
                    result = (target as GaloisField).multiply(evaluateAt, result) xor outReceived.get(k)
                }
                result
            }
            // Syndrome i is stored at index twoS-1-i, so the first syndrome becomes the constant
            // term.
            syndromeCoefficients[twoS - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
            i++
        }
        if (noError) {
            return 0
        }
        val syndrome = Polynomial(target as GaloisField, syndromeCoefficients)
        val rDegreeThreshold = twoS
        val galoisField = target as GaloisField
        if (rDegreeThreshold < 0) {
            throw IllegalArgumentException()
        }
        // Builds x^twoS as a 1 followed by twoS zeros.
        val coefficients = IntArray(rDegreeThreshold + 1)
        coefficients[0] = 1
        val xToThePowerOfDegree = Polynomial(galoisField, coefficients)
        // Extended Euclidean algorithm on x^twoS and the syndrome polynomial
        var r: Polynomial = syndrome
        var rLast: Polynomial = xToThePowerOfDegree
        // Orders the pair so `r` has the higher degree and is divided by `rLast` first.
        if (rLast.degree() >= r.degree()) {
            val tmp = rLast
            rLast = r
            r = tmp
        }
        val zero = galoisField.zero
        var t = galoisField.one
        var tLast = zero
        // Stops once the remainder degree is below twoS/2; with twoS = 4 the loop ends when
        // `rLast` has degree 1 or less.
        while (rLast.degree() * 2 >= rDegreeThreshold) {
            if (rLast.isZero()) {
                throw DecodeException("r_{i-1} was zero")
            }
            // The inverse of the leading coefficient of `rLast` scales each quotient term so the
            // leading term of `r` cancels.
            val dltInverse: Int = galoisField.inverse(rLast.getCoefficient(rLast.degree()))
            var q = zero
            while (r.degree() >= rLast.degree() && !r.isZero()) {
                val degreeDiff = r.degree() - rLast.degree()
                val scale: Int = galoisField.multiply(r.getCoefficient(r.degree()), dltInverse)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val monomial: Polynomial
                if (scale == 0) {
                    monomial = zero
                } else {
                    val monomialCoefficients = IntArray(degreeDiff + 1)
                    monomialCoefficients[0] = scale
                    monomial = Polynomial(galoisField, monomialCoefficients)
                }
                q = q.addOrSubtract(monomial)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val divisorField = rLast.field as GaloisField
                val scaledDivisor: Polynomial
                if (scale == 0) {
                    scaledDivisor = divisorField.zero
                } else {
                    val divisorCoefficients = rLast.coefficients as IntArray
                    val divisorLength = divisorCoefficients.size
                    // Multiplying by x^degreeDiff is done by padding the scaled divisor with
                    // degreeDiff trailing zeros.
                    val product = IntArray(degreeDiff + divisorLength)
                    for (k in 0..< divisorLength) {
                        product[k] = divisorField.multiply(divisorCoefficients[k], scale)
                    }
                    scaledDivisor = Polynomial(divisorField, product)
                }
                r = r.addOrSubtract(scaledDivisor)
            }
            val tField = t.field as GaloisField
            val qField = q.field as GaloisField
            if (qField != tField) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            val product: Polynomial
            if (!q.isZero() && !t.isZero()) {
                val qCoefficients = q.coefficients as IntArray
                val qLength = qCoefficients.size
                val tCoefficients = t.coefficients as IntArray
                val tLength = tCoefficients.size
                // Schoolbook product of q and t: with sizes 2 and 3 the result has 4 coefficients,
                // and terms landing on the same degree are combined by XOR.
                val productCoefficients = IntArray(qLength + tLength - 1)
                for (a in 0..< qLength) {
                    val qCoefficient = qCoefficients[a]
                    for (b in 0..< tLength) {
                        productCoefficients[a + b] =
                            productCoefficients[a + b] xor qField.multiply(qCoefficient, tCoefficients[b])
                    }
                }
                product = Polynomial(qField, productCoefficients)
            } else {
                product = qField.zero
            }
            // New t = q·t + tLast; subtraction equals addition here because the field adds by XOR.
            val nextT = product.addOrSubtract(tLast)
            // Each division must leave a remainder of lower degree than the divisor, or the loop
            // would not advance.
            if (r.degree() >= rLast.degree()) {
                throw IllegalStateException(
                    "Division algorithm failed to reduce polynomial? r: $r, rLast: $rLast"
                )
            }
            val tmp = r
            r = rLast
            rLast = tmp
            tLast = t
            t = nextT
        }
        // A zero constant term cannot be scaled to 1, so decoding fails.
        val sigmaTildeAtZero = t.getCoefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw DecodeException("sigmaTilde(0) was zero")
        }

        val scalar: Int = galoisField.inverse(sigmaTildeAtZero)
        // Dividing by t(0) makes sigma's constant term 1; omega is scaled by the same factor.
        val sigma: Polynomial = t.multiply(scalar)
        val omega: Polynomial = rLast.multiply(scalar)

        // Error locations are the inverses of the roots of sigma
        val numErrors = sigma.degree()
        val roots: IntArray
        // With one error, sigma is c·x + 1, whose root inverts to c, so the location is read
        // straight from that coefficient.
        if (numErrors == 1) {
            roots = intArrayOf(sigma.getCoefficient(1))
        } else {
            roots = IntArray(numErrors)
            var found = 0
            var candidate = 1
            // Tries every nonzero field element as a root and stores its inverse as an error
            // location; fewer roots than sigma's degree means the word cannot be corrected.
            while (candidate < galoisField.size && found < numErrors) {
                if (sigma.evaluateAt(candidate) == 0) {
                    roots[found] = galoisField.inverse(candidate)
                    found++
                }
                candidate++
            }
            if (found != numErrors) {
                throw DecodeException("Error locator degree does not match number of roots")
            }
        }
        // Error magnitudes by Forney's formula
        val rootCount = roots.size
        val errorMagnitudes = IntArray(rootCount)
        for (a in 0..< rootCount) {
            val xiInverse = galoisField.inverse(roots[a])
            var denominator = 1
            for (b in 0..< rootCount) {
                if (a != b) {
                    val term = galoisField.multiply(roots[b], xiInverse)
                    denominator = galoisField.multiply(
                        denominator,
                        if ((term and 1) == 0) term or 1 else term and 1.inv()
                    )
                }
            }
            // Magnitude = omega(1/Xi) divided by that product, multiplied again by 1/Xi when the
            // generator base is nonzero.
            val magnitude = galoisField.multiply(omega.evaluateAt(xiInverse), galoisField.inverse(denominator))
            errorMagnitudes[a] = magnitude
            if (galoisField.generatorBase != 0) {
                errorMagnitudes[a] = galoisField.multiply(magnitude, xiInverse)
            }
        }
        for (a in roots.indices) {
            val last = received.size - 1
            val root = roots[a]
            if (root == 0) {
                throw IllegalArgumentException()
            }
            // Positions count from the end of the original array, so stripping leading zeros does
            // not shift them; with 10 symbols and log 3 the error is at index 6.
            val position: Int = last - galoisField.logTable[root]
            if (position < 0) {
                throw DecodeException("Bad error location")
            }
            // Fixes the caller's `received` array in place.
            received[position] = received[position] xor errorMagnitudes[a]
        }

        return roots.size

    }

    /**
     * A null settings object only logs a warning; otherwise cached reports are uploaded and
     * `reportsTask` is set. Both paths return a task already completed with null.
     */
    override fun then(appSettingsData: Any?): Task<Any?> {
        if ((appSettingsData as Settings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult<Any?>(null)
        }

        val holder = target as TaskHolder
        ReportController.prepare(holder.owner as ReportController)
        val controller = holder.owner as ReportController
        controller.reportUploader.upload(controller.appData.identifier, null)
        // `trySetResult` leaves an already completed task as it is rather than throwing.
        controller.reportsTask.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }
    /**
     * Does nothing below API level 27; on newer levels the view must be non-null.
     */
    fun notifyVisibility(view: View?, virtualId: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) (target as AutofillManager)
            .notifyViewVisibilityChanged(view!!, virtualId, isVisible)
    }
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        val intValue = json.getInt("settings_version")

        val transform : SettingsJsonTransform
        if (intValue != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $intValue. Using default settings values.", null as Throwable?)
            transform = DefaultSettingsTransform()
        } else {
            transform = SettingsV3Transform()
        }

        return transform.buildFromJson(target as SettingsV3Transform, json)
    }
    /**
     * Walks the layout tree with a collector bound to this router and returns the views it
     * gathered.
     */
    fun buildViews(div: LayoutNode, expressionResolver: NavigationHost, callback: BuildCallback?): ArrayList<*>? {
        val builder = ViewCollector(this, callback, expressionResolver)


        builder.visit(div, expressionResolver)
        return builder.views
    }
    /**
     * Removes the first weak reference to this activity, then unregisters the listener from its
     * window even if no reference was found.
     */
    fun unregisterFrameListener(activity: Activity) {
        val tracker = target as FrameMetricsTracker
        val metricsListeners = tracker.activities as ArrayList<Any?>
        val size = metricsListeners.size
        var index = 0
        while (index < size) {
            val element = metricsListeners.get(index)
            // The index advances before the match test, and the loop stops right after removal, so
            // the shrinking list is never read past a removed entry.
            index++
            val reference = element as WeakReference<*>
            if (reference.get() === activity) {
                metricsListeners.remove(reference)
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(tracker.listener as FrameMetricsListener)
    }
}
