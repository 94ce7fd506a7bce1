package app.ui.screens

import android.content.Context
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.os.UserManager
import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import checks.isConstant
import checks.isConstantOrNull
import checks.sameAs
import checks.sameListAs
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import expr.ConstantExpr
import expr.ConstantExprList
import expr.ExprResolver
import form.FieldState
import gradient.ColorStops
import model.Bounds
import model.Colors
import model.Condition
import model.Content2
import model.Draft
import model.Duration
import model.Empty
import model.Entry
import model.Filter
import model.Gradient
import model.Group
import model.Interval
import model.Item2
import model.Layout2
import model.Limit
import model.Marker
import model.Mode
import model.Period
import model.Range
import model.Range2
import model.Settings
import model.Slot
import model.Source
import model.Source2
import model.SourceValue
import model.Spec
import model.Stop
import model.Track
import model.Triple
import model.Window
import units.pxToDp
import util.ResourceProvider
import viewmodel.AmNyamPageViewModel
import viewmodel.AuthUserViewModel
import viewmodel.AuthViewModel
import app.viewmodel.EditPageViewModel
import viewmodel.FriendsPageViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.UserPageViewModel
import app.viewmodel.UserReportsViewModel

import java.util.regex.Pattern

/**
 * Only the five abstract hooks belong to instances; everything else lives in the companion object
 * and can be called without a subclass.
 */
abstract class PageUtils {
    // Low-level atomic update operations provided by subclasses.
    abstract fun putNext(
        waiter: m1.f_2,
        next: m1.f_2?,
    )

    /**
     * Abstract with no body here, so the behaviour of every call depends on the concrete subclass;
     * the thread argument is nullable.
     */
    abstract fun putThread(
        waiter: m1.f_2,
        thread: Thread?,
    )

    /**
     * Both expect and update may be null, so a subclass must accept null on either side; the
     * Boolean result comes from the subclass.
     */
    abstract fun casListeners(
        future: m1.g_2,
        expect: m1.c_2?,
        update: m1.c_2?,
    ): Boolean

    /**
     * The value slot is typed Any?, so any object or null can be passed as expect or update.
     */
    abstract fun casValue(
        future: m1.g_2,
        expect: Any?,
        update: Any?,
    ): Boolean

    /**
     * Like casListeners but over a different nullable type; the meaning of the Boolean result is
     * set by the implementing subclass.
     */
    abstract fun casWaiters(
        future: m1.g_2,
        expect: m1.f_2?,
        update: m1.f_2?,
    ): Boolean

    /**
     * Holds stateless helpers plus composables; none of them read or write instance state of
     * PageUtils.
     */
    companion object {
        /**
         * DEFAULT_INDEX and NONE both equal 0, so code that compares against one cannot tell it
         * apart from the other by value.
         */
        const val DEFAULT_INDEX = 0
        const val NONE = 0

        /**
         * Equal when both are null; otherwise start and end are compared through sameAs on
         * possibly null sides, so the result for a half-null pair rests on how sameAs treats null.
         */
        fun areSameBounds(
            old: Bounds?,
            new: Bounds?,
        ): Boolean {
            // This early return makes two absent bounds equal without calling sameAs at all.
            if (old == null && new == null) return true
            // The && short-circuits, so end is compared only when the starts already match.
            return old?.start.sameAs(new?.start) && old?.end.sameAs(new?.end)
        }

        /**
         * Compares all six edges; start and right are also the edges isConstantFilter lets be
         * null.
         */
        fun areSameFilter(
            old: Filter?,
            new: Filter?,
        ): Boolean {
            // Two null filters count as equal before any edge is read.
            if (old == null && new == null) return true
            // The edges are checked in the order top, end, bottom, left, start, right, and
            // evaluation stops at the first mismatch.
            return old?.top.sameAs(new?.top) &&
                old?.end.sameAs(new?.end) &&
                old?.bottom.sameAs(new?.bottom) &&
                old?.left.sameAs(new?.left) &&
                old?.start.sameAs(new?.start) &&
                old?.right.sameAs(new?.right)
        }

        /**
         * Both sides must be the same Period subtype; a mismatch such as an Interval against a
         * Duration fails the safe cast and falls to false.
         */
        fun areSamePeriod(
            old: Period?,
            new: Period?,
        ): Boolean =
            when (old) {
                // A null old value matches only a null new value.
                null -> new == null
                is Interval ->
                    (new as? Interval)?.let {
                        // Amount is checked before unit; both must match for two intervals to be
                        // equal.
                        old.value.amount.sameAs(it.value.amount) && old.value.unit.sameAs(it.value.unit)
                    } ?: false
                is Duration ->
                    (new as? Duration)?.let {
                        // Durations are equal exactly when their expressions match under sameAs.
                        old.value.expr.sameAs(it.value.expr)
                    } ?: false
                is Window ->
                    (new as? Window)?.let {
                        // Compares the window expression, then end.y, end.x, start.y and start.x;
                        // a missing end or start turns its coordinates into null on both sides
                        // before sameAs is applied.
                        old.value.expr.sameAs(it.value.expr) &&
                            old.value.end
                                ?.y
                                .sameAs(
                                    it.value.end
                                        ?.y,
                                ) && old.value.end
                            ?.x
                            .sameAs(
                                it.value.end
                                    ?.x,
                            ) &&
                            old.value.start
                                ?.y
                                .sameAs(
                                    it.value.start
                                        ?.y,
                                ) && old.value.start
                            ?.x
                            .sameAs(
                                it.value.start
                                    ?.x,
                            )
                    } ?: false
            }

        /**
         * Same null rule as areSameBounds: two nulls are equal and the amount is compared before
         * the unit.
         */
        fun areSameRange2(
            old: Range2?,
            new: Range2?,
        ): Boolean {
            // A shortcut that lets two missing ranges match without touching their fields.
            if (old == null && new == null) return true
            // When only one side is null, the comparison goes on with null passed into sameAs for
            // that side.
            return old?.amount.sameAs(new?.amount) && old?.unit.sameAs(new?.unit)
        }

        /**
         * Compares the top-level expression first, then the optional clause according to its
         * subtype, and last the outer triple. Every branch has to pass for the result to be true.
         */
        fun areSameSettings(
            old: Settings?,
            new: Settings?,
        ): Boolean =
            when {
                // Reference checks on null: two nulls are equal, and a null on only one side is
                // unequal.
                old === null -> new === null
                // From here on both sides are known to be non-null, so the later branches can read
                // value without safe calls.
                new === null -> false
                // A differing top-level expression ends the comparison before the clause is
                // examined.
                !old.value.expr.sameAs(new.value.expr) -> false
                else -> {
                    // The when over the clause produces a Boolean that is then combined with the
                    // outer triple comparison.
                    when (val oldClause = old.value.clause) {
                        // If the old clause is missing, the new one must be missing too.
                        null -> new.value.clause == null
                        is Group -> {
                            // The return inside the inline let leaves areSameSettings itself with
                            // false when the new clause is not a Group, skipping the triple
                            // comparison.
                            val newGroup =
                                new.value.clause
                                    .let { if (it !is Group) return false else it }
                            // The criteria of both groups are compared the same way: expression,
                            // triple, then the end, center and start ranges.
                            val oldCriteria = oldClause.value
                            val newCriteria = newGroup.value
                            // An early exit on the criteria expression avoids running the range
                            // comparisons.
                            if (!oldCriteria.expr.sameAs(newCriteria.expr)) return false
                            // The four nested checks short-circuit, so a triple mismatch skips all
                            // three range comparisons.
                            areSameTriple(oldCriteria.triple, newCriteria.triple) &&
                                areSameRange2(oldCriteria.end, newCriteria.end) &&
                                areSameRange2(oldCriteria.center, newCriteria.center) &&
                                areSameRange2(oldCriteria.start, newCriteria.start)
                        }

                        is Condition -> {
                            // The safe cast with ?: return false leaves the whole function when
                            // the new clause is not a Condition.
                            val newCondition = new.value.clause as? Condition ?: return false
                            val oldItem = oldClause.value
                            val newItem = newCondition.value

                            // A condition matches when its expression, optional triple and range
                            // all match; areSameTriple and areSameRange2 treat two nulls as equal.
                            oldItem.expr.sameAs(newItem.expr) &&
                                areSameTriple(oldItem.triple, newItem.triple) &&
                                areSameRange2(oldItem.range, newItem.range)
                        }
                    } && areSameTriple(old.value.triple, new.value.triple)
                }
            }

        /**
         * Source and SourceValue are only ever equal to a value of the same subtype; any mix
         * compares as false.
         */
        fun areSameSource(
            old: Source2?,
            new: Source2?,
        ): Boolean =
            when (old) {
                // A null old source matches only a null new one, checked by reference.
                null -> new === null
                is Source ->
                    when (new) {
                        is Source -> {
                            // Two Source values are equal when both end and start match, and end
                            // is compared first.
                            old.value.end.sameAs(new.value.end) && old.value.start.sameAs(new.value.start)
                        }

                        else -> false
                    }

                is SourceValue ->
                    (new as? SourceValue)?.let {
                        // SourceValue equality comes down to its single expression.
                        old.value.expr.sameAs(it.value.expr)
                    } ?: false
            }

        /**
         * Both arguments are non-null. The when has no else branch, so Slot and Mode are the cases
         * the compiler accepts as covering Spec.
         */
        fun areSameSpec(
            old: Spec,
            new: Spec,
        ): Boolean =
            when (old) {
                is Slot ->
                    new
                        .let { if (it !is Slot) return false else it }
                        .let { jt -> old.value.unit.sameAs(jt.value.unit) && old.value.amount.sameAs(jt.value.amount) }

                is Mode -> new is Mode && old.value.expr.sameAs(new.value.expr)
            }

        /**
         * Equal when both are null, or when x, y and z each match through sameAs.
         */
        fun areSameTriple(
            old: Triple?,
            new: Triple?,
        ): Boolean {
            // This check lets two missing triples match, which the areSameSettings clause
            // comparisons rely on.
            if (old == null && new == null) return true

            // The axes are compared in the order x, y, z, with a short-circuit on the first
            // difference.
            return old?.x.sameAs(new?.x) &&
                old?.y.sameAs(new?.y) &&
                old?.z.sameAs(new?.z)
        }

        /**
         * Deep equality over every Content2 subtype. Each branch first checks that the new value
         * has the same subtype, then compares scalar fields, then nested lists element by element.
         */
        fun equalsContent(
            old: Content2?,
            new: Content2?,
        ): Boolean {
            // A null old value is equal only to a null new value; after this, old is known to be
            // non-null.
            if (old == null) return new == null

            // The when is used as an expression with no else branch, so each Content2 case shown
            // returns its own Boolean.
            return when (old) {
                is Empty ->
                    new is Empty &&
                        old.value.color.sameAs(new.value.color)

                is Draft -> {
                    // A null item list is replaced by an empty list. For example, old items null
                    // and new items emptyList() give sizes 0 and 0, and the zip check passes
                    // trivially.
                    val os = old.value
                    val oItems = os.items ?: emptyList()
                    // The cheap scalar checks run before the item lists are walked.
                    if (new !is Draft ||
                        !os.alpha.sameAs(new.value.alpha) ||
                        !os.horizontal.sameAs(new.value.horizontal) ||
                        !os.vertical.sameAs(new.value.vertical)
                    ) {
                        return false
                    }
                    // New items get the same null-to-empty rule, so null and empty compare as
                    // equal.
                    val nItems = new.value.items ?: emptyList()
                    // The size check is needed because zip stops at the shorter list; without it,
                    // [a] and [a, b] would compare equal.
                    if (oItems.size != nItems.size) return false
                    // Items are compared pairwise by index, so the same items in a different order
                    // make the contents unequal; url, preload and scale are compared last.
                    oItems.zip(nItems).all { (o, n) -> areSameItem(o, n) } &&
                        os.url.sameAs(new.value.url) &&
                        os.preload.sameAs(new.value.preload) &&
                        os.scale.sameAs(new.value.scale)
                }

                is Colors -> {
                    // Gradient-like content: angle and colors list first, then the stops one by
                    // one.
                    val oc = old.value
                    // A null stops list is treated as empty, in the same way as Draft items.
                    val oStops = oc.stops ?: emptyList()
                    // The colors lists are compared with sameListAs rather than element by element
                    // here.
                    if (new !is Colors ||
                        !oc.angle.sameAs(new.value.angle) ||
                        !oc.colors.sameListAs(new.value.colors)
                    ) {
                        return false
                    }
                    // With old [s1, s2] and new null, the sizes are 2 against 0, so the comparison
                    // fails at the next line.
                    val nStops = new.value.stops ?: emptyList()
                    if (oStops.size != nStops.size) return false
                    // Stops are compared by index through areSameStop, so the same stops in
                    // another order count as different.
                    oStops.zip(nStops).all { (o, n) -> areSameStop(o, n) }
                }

                is Layout2 -> {
                    // A different subtype ends the comparison at once.
                    if (new !is Layout2) return false
                    val ol = old.value
                    // Both centers go through areSameSpec, which also requires the same Slot or
                    // Mode subtype.
                    if (!areSameSpec(ol.centerX, new.value.centerX) ||
                        !areSameSpec(ol.centerY, new.value.centerY) ||
                        !ol.colors.sameListAs(new.value.colors)
                    ) {
                        return false
                    }
                    // The radius can be absent, a Range or a Limit, and each case must match the
                    // same case on the new side.
                    val oRadius = ol.radius
                    val nRadius = new.value.radius
                    // This when is the last expression of the branch, so its Boolean becomes the
                    // branch result.
                    when (oRadius) {
                        // A missing old radius matches only a missing new radius.
                        null -> nRadius == null
                        is Range ->
                            nRadius is Range &&
                                oRadius.value.unit.sameAs(nRadius.value.unit) &&
                                oRadius.value.amount.sameAs(nRadius.value.amount)

                        is Limit ->
                            nRadius is Limit &&
                                oRadius.value.expr.sameAs(nRadius.value.expr)
                    }
                }

                is Track -> {
                    // The url must match before the margins are looked at.
                    if (new !is Track || !old.value.url.sameAs(new.value.url)) return false
                    // Margins are optional as a whole; each of the four sides is compared through
                    // sameAs.
                    val oMargins = old.value.margins
                    val nMargins = new.value.margins
                    // && binds tighter than ||, so this reads: both margins null, or all four
                    // sides match.
                    oMargins == null && nMargins == null ||
                        oMargins?.left.sameAs(nMargins?.left) &&
                        oMargins?.top.sameAs(nMargins?.top) &&
                        oMargins?.right.sameAs(nMargins?.right) &&
                        oMargins?.bottom.sameAs(nMargins?.bottom)
                }
            }
        }

        /**
         * Equality for one list entry of Draft content, dispatched on the subtype of the old
         * entry.
         */
        fun areSameItem(
            old: Item2?,
            new: Item2?,
        ): Boolean =
            when (old) {
                // A null entry is valid inside the list and matches only another null entry.
                null -> {
                    // The check uses reference equality against null.
                    new === null
                }

                is Marker -> {
                    // Marker carries nothing that is compared, so any Marker equals any other
                    // Marker.
                    new is Marker
                }

                is Entry -> {
                    // Entries are equal when their levels match under sameAs.
                    new is Entry &&
                        old.value.level.sameAs(
                            new.value.level,
                        )
                }
            }

        /**
         * Compares one gradient stop: color first, then position.
         */
        fun areSameStop(
            old: Stop?,
            new: Stop?,
        ): Boolean {
            // Two null stops are equal without further checks.
            if (old == null && new == null) return true

            // With one side null, both fields are compared against null through sameAs.
            return old?.color.sameAs(new?.color) &&
                old?.position.sameAs(new?.position)
        }

        /**
         * Returns true only when every expression the content depends on is constant. A null
         * content counts as constant; any branch that does not reach a return true falls through
         * to false at the end.
         */
        fun isConstantContent(content: Content2?): Boolean {
            // An absent content has nothing to evaluate, so it is reported as constant.
            if (content == null) return true
            // The when is used as a statement here, so branches that match none of their inner
            // conditions fall through to the shared false.
            when (content) {
                is Empty -> return content.value.color is ConstantExpr
                is Draft -> {
                    // Draft needs constant alpha and alignment values, constant item levels, and
                    // constant url, preload and scale.
                    val value = content.value
                    // If any of the first three is not constant, the branch ends without a return
                    // and the function answers false.
                    if (value.alpha.isConstant() && value.horizontal.isConstant() && value.vertical.isConstant()) {
                        // Only Entry items carry a level; null items and Markers never make the
                        // content non-constant.
                        val items = value.items
                        if (items != null &&
                            items.any { item ->
                                when (item) {
                                    // Null and Marker items give false here, meaning they do not
                                    // count as blocking.
                                    null, is Marker -> false
                                    is Entry -> !item.value.level.isConstant()
                                }
                            }
                        ) {
                            // One Entry with a non-constant level is enough to reject the whole
                            // Draft.
                            return false
                        }
                        // The url is checked by type against ConstantExpr, while preload and scale
                        // go through isConstant.
                        if (value.url is ConstantExpr && value.preload.isConstant() && value.scale.isConstant()) {
                            return true
                        }
                    }
                }

                is Colors -> {
                    // A gradient is constant when every stop has a constant color and position,
                    // the angle is constant, and the colors list is either absent or a
                    // ConstantExprList.
                    val value = content.value
                    // A null stops list makes the safe call yield null, and null == true is false,
                    // so missing stops do not reject the gradient.
                    if (value.stops?.any { !it.color.isConstant() || !it.position.isConstant() } == true) return false
                    // A non-constant angle skips the true return and falls through to false.
                    if (value.angle.isConstant()) {
                        val colors = value.colors
                        // The colors list is accepted as constant only as a whole
                        // ConstantExprList, not by checking its elements.
                        if (colors == null || colors is ConstantExprList) return true
                    }
                }

                is Layout2 -> {
                    // Layout2 needs both centers, the colors list and the radius to be constant.
                    val value = content.value
                    // isConstantSpec applies the Slot or Mode rule to each center.
                    if (isConstantSpec(value.centerX) && isConstantSpec(value.centerY)) {
                        val colors = value.colors
                        if (colors == null || colors is ConstantExprList) {
                            // A missing radius is constant; a Range needs a constant unit and
                            // amount; a Limit needs its expression to be a ConstantExpr.
                            val constantRadius =
                                when (val radius = value.radius) {
                                    null -> true
                                    is Range -> radius.value.unit.isConstant() && radius.value.amount.isConstant()
                                    is Limit -> radius.value.expr is ConstantExpr
                                }
                            // Only this line gives true for Layout2; every other path reaches the
                            // final false.
                            if (constantRadius) return true
                        }
                    }
                }

                is Track -> {
                    // Track is constant when its url is a ConstantExpr and its margins are either
                    // absent or have four constant sides.
                    val value = content.value
                    if (value.url is ConstantExpr) {
                        val margins = value.margins
                        // && binds tighter than ||, so the condition is: no margins, or all four
                        // sides constant.
                        if (margins == null ||
                            margins.left.isConstant() &&
                            margins.top.isConstant() &&
                            margins.right.isConstant() &&
                            margins.bottom.isConstant()
                        ) {
                            return true
                        }
                    }
                }
            }
            // The shared result for every branch that did not prove the content constant.
            return false
        }

        /**
         * Null settings count as constant. Otherwise the top-level expression, the clause (if
         * present) and the outer triple must all be constant.
         */
        fun isConstantSettings(settings: Settings?): Boolean {
            if (settings == null) return true
            val rule = settings.value
            // A non-constant top-level expression skips everything and returns false.
            if (rule.expr.isConstant()) {
                // The clause is checked by subtype; a passing clause leaves the when and goes on
                // to the triple check.
                when (val clause = rule.clause) {
                    // With no clause there is nothing more to check here.
                    null -> {}
                    is Group -> {
                        // A group may have a null expression, but its triple and its three ranges
                        // must be constant. isConstantTriple and isConstantRange2 accept null.
                        val criteria = clause.value
                        if (!criteria.expr.isConstantOrNull() ||
                            !isConstantTriple(criteria.triple) ||
                            !isConstantRange2(criteria.end) ||
                            !isConstantRange2(criteria.center) ||
                            !isConstantRange2(criteria.start)
                        ) {
                            // Any one non-constant group part rejects the settings.
                            return false
                        }
                    }

                    is Condition -> {
                        val item = clause.value
                        // The condition's expression may be absent, but if present it must be
                        // constant.
                        if (!item.expr.isConstantOrNull()) return false
                        val triple = item.triple
                        // Parsed as (triple present and not constant) or (range not constant);
                        // either case rejects the settings.
                        if (triple != null && !isConstantTriple(triple) || !isConstantRange2(item.range)) return false
                    }
                }
                // The outer triple is the last requirement; null passes because isConstantTriple
                // treats it as constant.
                if (isConstantTriple(rule.triple)) return true
            }
            // Reached when the top-level expression or the outer triple is not constant.
            return false
        }

        /**
         * A null filter is constant. top, end, bottom and left must be constant, while start and
         * right may also be null.
         */
        fun isConstantFilter(filter: Filter?): Boolean {
            if (filter == null) return true
            return filter.top.isConstant() &&
                filter.end.isConstant() &&
                filter.bottom.isConstant() &&
                filter.left.isConstant() &&
                filter.start.isConstantOrNull() &&
                filter.right.isConstantOrNull()
        }

        /**
         * Null ranges are constant; otherwise both amount and unit must be constant.
         */
        fun isConstantRange2(range: Range2?): Boolean {
            if (range == null) return true
            return range.amount.isConstant() && range.unit.isConstant()
        }

        /**
         * The source is non-null. A Source may have a null end or start, while a SourceValue needs
         * its expression to be an actual ConstantExpr.
         */
        fun isConstantSource(source: Source2): Boolean =
            when (source) {
                is Source -> source.value.end.isConstantOrNull() && source.value.start.isConstantOrNull()
                is SourceValue -> source.value.expr is ConstantExpr
            }

        /**
         * Slot checks its unit with isConstant but its amount by type against ConstantExpr; Mode
         * checks its expression by type.
         */
        fun isConstantSpec(spec: Spec): Boolean =
            when (spec) {
                is Slot -> spec.value.unit.isConstant() && spec.value.amount is ConstantExpr
                is Mode -> spec.value.expr is ConstantExpr
            }

        /**
         * Null periods are constant. Interval needs a constant amount and unit; Duration allows a
         * null expression.
         */
        fun isConstantPeriod(period: Period?): Boolean {
            if (period == null) return true
            return when (period) {
                is Interval -> period.value.amount.isConstant() && period.value.unit.isConstant()
                is Duration -> period.value.expr.isConstantOrNull()
                is Window -> {
                    // For a Window, a missing end or start gives null coordinates, which are
                    // passed to isConstantOrNull with the rest.
                    val boundary = period.value
                    boundary.expr.isConstantOrNull() &&
                        boundary.end?.y.isConstantOrNull() &&
                        boundary.end?.x.isConstantOrNull() &&
                        boundary.start?.y.isConstantOrNull() &&
                        boundary.start?.x.isConstantOrNull()
                }
            }
        }

        /**
         * Null triples are constant; otherwise all three axes must pass isConstant.
         */
        fun isConstantTriple(triple: Triple?): Boolean {
            if (triple == null) return true
            return triple.x.isConstant() && triple.y.isConstant() && triple.z.isConstant()
        }

        /**
         * Turns a gradient into parallel color and position arrays by evaluating its expressions
         * with the resolver. Explicit stops take priority over the plain colors list, and a
         * gradient with neither gives ColorStops.NONE.
         */
        fun Gradient.toColorStops(
            resolver: ExprResolver,
        ): ColorStops {
            // Stops are ordered by position before being split into colors and positions.
            val stops =
                this.stops?.sortedWith(compareBy { it.position.evaluate(resolver) })

            // An empty but non-null stops list still takes this path and gives two zero-length
            // arrays, not the colors fallback.
            if (stops != null) {
                // The two arrays share indices: colors[i] and positions[i] describe the same
                // sorted stop.
                val colors = IntArray(stops.size)
                val positions = FloatArray(stops.size)
                for (i in stops.indices) {
                    // For example, stops at positions 0.8 (red) and 0.2 (blue) are sorted to blue
                    // at 0.2, then red at 0.8, so colors becomes [blue, red] and positions [0.2,
                    // 0.8].
                    colors[i] = stops[i].color.evaluate(resolver).toInt()
                    // The evaluated position is converted through Double to Float.
                    positions[i] = stops[i].position.evaluate(resolver).toDouble().toFloat()
                }
                return ColorStops(colors, positions)
            }

            // Without stops, the colors are evaluated as a whole list and the positions are left
            // null.
            val colorList = this.colors
            if (colorList != null) {
                return ColorStops(colorList.evaluate(resolver).toIntArray(), null)
            }
            // Used when neither stops nor colors is present.
            return ColorStops.NONE
        }

        /**
         * Passes the buffer's length together with the buffer itself, so callers do not supply the
         * size separately.
         */
        fun cb.a_2.writeBuffer(buffer: ByteArray) {
            p(buffer.size, buffer)
        }

        /**
         * Wraps a plain color in SolidColor so it can be used as a border brush.
         */
        fun borderStroke(
            width: Dp,
            color: Color,
        ): BorderStroke = BorderStroke(width, SolidColor(color))

        /**
         * Builds a rectangle from a top-left corner and a size; for example, offset (10, 20) and
         * size 30×40 give left 10, top 20, right 40, bottom 60.
         */
        fun rectOf(
            offset: Offset,
            size: Size,
        ): Rect = Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

        /**
         * Animates a Color inside an infinite transition by interpolating in the color space of
         * targetValue.
         */
        @Composable
        fun InfiniteTransition.rememberAnimatedColor(
            initialValue: Color,
            targetValue: Color,
            animationSpec: InfiniteRepeatableSpec<Color>,
            label: String,
        ): State<Color> {
            // remember has no key, so the converter keeps the color space of the first targetValue
            // even if a later target uses another color space.
            val converter = remember { (Color.VectorConverter)(targetValue.colorSpace) }
            return animateValue(initialValue, targetValue, converter, animationSpec, label)
        }

        /**
         * Rebuilds a Parcelable from raw bytes by loading them into a pooled Parcel and reading it
         * with the given creator.
         */
        fun <T : n5.c_2> unmarshal(
            byteArray: ByteArray,
            creator: Parcelable.Creator<T?>,
        ): T? {
            com.google.android.gms.common.internal.G_2.g(creator)
            val parcel = Parcel.obtain()
            // After unmarshall the read position sits at the end of the data, so the reset below
            // is needed; otherwise createFromParcel would read from the end.
            parcel.unmarshall(byteArray, 0, byteArray.size)
            parcel.setDataPosition(0)
            val result = creator.createFromParcel(parcel)
            // The Parcel goes back to the pool here and must not be touched after this; the result
            // is returned afterwards.
            parcel.recycle()
            return result
        }

        /**
         * Asks UserManager whether the current user's storage is unlocked, which on Android stays
         * false after boot until the user first unlocks the device.
         */
        fun Context.isUserUnlocked2(): Boolean {
            val usermanager = getSystemService(UserManager::class.java)
            return usermanager.isUserUnlocked
        }

        /**
         * Thin inline wrapper over Kotlin's lazy that lets the caller choose the thread-safety
         * mode.
         */
        inline fun <T> createLazy(
            mode: LazyThreadSafetyMode,
            noinline initializer: () -> T,
        ): Lazy<T> = lazy(mode, initializer)

        /**
         * Despite the name, lazy(initializer) uses Kotlin's default synchronized mode.
         */
        inline fun <T> createUnsafeLazy(noinline initializer: () -> T): Lazy<T> = lazy(initializer)

        /**
         * A composable property: each read in composition returns the saved holder, restored
         * through its saver when the screen is recreated.
         */
        val rememberStateHolder: i0.g_2
            @Composable
            get() {
                val holder = rememberSaveable(saver = i0.g_2.e, init = i0.h_2.h)
                // The saved holder persists, but this value is read from a composition local and
                // written again on every access, so it follows the composition that reads it.
                holder.c = i0.l_2.a.current
                return holder
            }

        fun h4.m_2.toPreview() = h4.i(a, t)

        /**
         * Lays out a setting row with two stacked texts on the left and the gender selector on the
         * right; the view models, the current gender and the snackbar host are all passed on to
         * GenderSelector.
         */
        @Composable
        fun GenderSettingRow(
            editPageViewModel: EditPageViewModel,
            authUserViewModel: AuthUserViewModel,
            gender: Int,
            snackbarHostState: SnackbarHostState,
        ) {
            // clip comes before padding, so the rounded corners are applied to the outer bounds
            // while the content sits 20 dp in from the sides and 15 dp from top and bottom.
            Row(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 15.dp),
                horizontalArrangement = E.j_2.f,
                verticalAlignment = l0.c_2.l,
            ) {
                // weight(1f) gives the text column all the width the selector does not use, which
                // pushes the selector to the end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Пол",
                        color = MaterialTheme.colorScheme.q,
                        fontSize = 16.sp,
                        fontWeight = Z0.k_2.e,
                        textAlign = TextAlign.Start,
                    )
                    // A smaller second line drawn with the same color at 70% alpha.
                    Text(
                        text = "Текущее значение: ",
                        color = MaterialTheme.colorScheme.q.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                        fontWeight = Z0.k_2.d,
                        textAlign = TextAlign.Start,
                        lineHeight = 14.sp,
                    )
                }
                // The selector receives the shared snackbar host, so it can report results on the
                // screen's host.
                GenderSelector(editPageViewModel, authUserViewModel, gender, snackbarHostState)
            }
        }

        /**
         * A tappable row with a title, a description and a trailing icon; the caller's modifier
         * comes first in the chain and onClick runs on tap.
         */
        @Composable
        fun ShowcasesRow(
            modifier: Modifier = Modifier,
            onClick: () -> Unit,
        ) {
            // clickable sits after clip and before padding, so the touch and ripple area follows
            // the rounded shape and also covers the padding.
            Row(
                modifier =
                    modifier
                        .clip(RoundedCornerShape(20.dp))
                        .fillMaxWidth()
                        .clickable { onClick() }
                        .padding(horizontal = 20.dp, vertical = 15.dp),
                horizontalArrangement = E.j_2.f,
                verticalAlignment = l0.c_2.l,
            ) {
                // The weighted column takes the free width and keeps the icon at the end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Витрины",
                        color = MaterialTheme.colorScheme.q,
                        fontSize = 16.sp,
                        fontWeight = Z0.k_2.e,
                        textAlign = TextAlign.Start,
                    )
                    // The long description wraps inside the weighted column, with a line height
                    // equal to its 14 sp font size.
                    Text(
                        text = "Добавь витрины в свой профиль, чтобы подчеркнуть свою индивидуальность",
                        color = MaterialTheme.colorScheme.A,
                        fontSize = 14.sp,
                        fontWeight = Z0.k_2.d,
                        textAlign = TextAlign.Start,
                        lineHeight = 14.sp,
                    )
                }
                // The icon has no content description, so accessibility services do not announce
                // it.
                Icon(
                    painter = painterResource(2131230983),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.q,
                )
            }
        }

        /**
         * Holds the state of the four form fields and the snackbar host, watches the three result
         * flows of the view model, and hands all of it to AuthContent inside a Scaffold.
         */
        @Composable
        fun AuthScreen(
            navController: NavHostController,
            authViewModel: AuthViewModel,
        ) {
            // This scope is tied to the composition and is passed down so AuthContent can start
            // coroutines that end when the screen leaves.
            val scope = rememberCoroutineScope()
            // The login field starts with true as its first FieldState argument, while the other
            // three start with false; each field keeps its state across recompositions through
            // remember.
            val loginField = remember { mutableStateOf(FieldState(true, "")) }
            val passwordField = remember { mutableStateOf(FieldState(false, "")) }
            val confirmField = remember { mutableStateOf(FieldState(false, "")) }
            val nameField = remember { mutableStateOf(FieldState(false, "")) }
            // Each flow is collected as State, so a new emission recomposes the screen and
            // restarts the effect keyed on it.
            val checkState = authViewModel.checkState.collectAsState()
            val loginState = authViewModel.loginState.collectAsState()
            val registerState = authViewModel.registerState.collectAsState()
            // One host is shared by the three effects and the Scaffold, so their messages appear
            // in the same place.
            val snackbarHostState = remember { SnackbarHostState() }

            // Keyed on the check value: a new value cancels any running call and starts
            // showCheckResult again, which can also update the login and password fields.
            LaunchedEffect(checkState.value) {
                showCheckResult(snackbarHostState, checkState, loginField, passwordField)
            }
            // Login results are handled separately from registration results so that each can
            // navigate on its own.
            LaunchedEffect(loginState.value) {
                handleLoginResult(navController, snackbarHostState, loginState)
            }
            // Runs again each time the registration state value changes.
            LaunchedEffect(registerState.value) {
                handleRegisterResult(navController, snackbarHostState, registerState)
            }

            // The padding from the Scaffold is passed first so AuthContent can keep clear of the
            // snackbar area.
            Scaffold(
                snackbarHost = { SnackbarHost(snackbarHostState) },
                content = { padding ->
                    AuthContent(
                        padding,
                        checkState,
                        loginState,
                        registerState,
                        scope,
                        authViewModel,
                        passwordField,
                        loginField,
                        nameField,
                        confirmField,
                        snackbarHostState,
                    )
                },
            )
        }

        /**
         * A row with a title and a subtitle. When link is not empty, tapping the row or the
         * trailing LinkButton navigates to that route; when it is empty, taps do nothing and no
         * button is shown.
         */
        @Composable
        fun InfoRow(
            navController: NavHostController,
            title: String,
            subtitle: String,
            link: String,
        ) {
            // The outer 5 dp padding lies outside the clipped, clickable area, and the inner 10 dp
            // padding lies inside it.
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 5.dp)
                        .clip(RoundedCornerShape(25))
                        .clickable { if (link != "") navController.navigate(link) }
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                        .fillMaxWidth(),
                horizontalArrangement = E.j_2.f,
                verticalAlignment = l0.c_2.l,
            ) {
                Column {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.q,
                        fontSize = 20.sp,
                        fontWeight = Z0.k_2.e,
                        lineHeight = 26.sp,
                    )
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.A,
                        fontSize = 14.sp,
                        fontWeight = Z0.k_2.d,
                        lineHeight = 14.sp,
                    )
                }
                // The same emptiness check controls the button, so the button and the row's click
                // action are always present or absent together.
                if (link != "") {
                    LinkButton(navController, link)
                }
            }
        }

        /**
         * Builds the main screen: it collects user, profile and main state, prepares
         * pull-to-refresh, bottom-sheet and rotation state, loads the data once, and passes
         * everything to MainContent.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun MainScreen(
            navController: NavHostController,
            authUserViewModel: AuthUserViewModel,
            mainViewModel: MainViewModel,
        ) {
            // The context and package manager are used here and also passed on to MainContent.
            val context = LocalContext.current
            val packageManager = context.packageManager
            val user = authUserViewModel.user.collectAsState()
            // getLaunchIntentForPackage returns null when no app with that package name is
            // installed, so MainContent gets a nullable intent.
            val telegramIntent = packageManager.getLaunchIntentForPackage("org.telegram.messenger")
            val scope = rememberCoroutineScope()
            val state = mainViewModel.state.collectAsState()
            // The refresh flag lives in this composable; swipeRefreshState is rebuilt from its
            // current value on each recomposition.
            val refreshing = remember { mutableStateOf(false) }
            val swipeRefreshState = rememberSwipeRefreshState(refreshing.value)
            val sheetState = rememberModalBottomSheetState()
            val showSheet = remember { mutableStateOf(false) }
            val profileState = authUserViewModel.profileState.collectAsState()
            // An angle from 0 to 360 degrees over 4000 ms that restarts at 0; since 0° and 360°
            // look the same, the restart shows no jump.
            val rotation =
                rememberInfiniteTransition(label = "").animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(tween(4000, easing = x.A_2.d), RepeatMode.Restart),
                )

            // The Unit key runs the load once when the screen enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                loadMainState(mainViewModel, state)
            }

            // The status-bar inset is read in pixels using this density and then passed through
            // pxToDp to set the top padding.
            val density = LocalDensity.current
            Scaffold(
                modifier = Modifier.padding(top = WindowInsets.statusBars.getTop(density).pxToDp()),
                topBar = { MainTopBar(navController) },
                content = { padding ->
                    MainContent(
                        padding,
                        showSheet,
                        user,
                        sheetState,
                        mainViewModel,
                        profileState,
                        swipeRefreshState,
                        scope,
                        authUserViewModel,
                        refreshing,
                        rotation,
                        state,
                        telegramIntent,
                        context,
                        packageManager,
                    )
                },
            )
        }

        /**
         * Shows a dialog whose content is sized from the current screen width and closes through
         * the caller's callback.
         */
        @Composable
        fun InfoDialog(onDismissRequest: () -> Unit) {
            val context = LocalContext.current
            // screenWidthDp is already in dp, so it is wrapped with .dp without a density
            // conversion.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            Dialog(onDismissRequest = { onDismissRequest() }) {
                InfoDialogContent(screenWidth, onDismissRequest, context)
            }
        }

        /**
         * Builds a user's page: it loads the user once, chains effects from the user state to the
         * relation state to the reports, and passes about twenty pieces of state to
         * UserPageContent. The two default view models come from Hilt when the caller does not
         * pass them.
         */
        @Composable
        fun UserPageScreen(
            navController: NavHostController,
            userId: String,
            username: String,
            friendsPageViewModel: FriendsPageViewModel,
            authUserViewModel: AuthUserViewModel,
            userPageViewModel: UserPageViewModel = hiltViewModel(),
            userReportsViewModel: UserReportsViewModel = hiltViewModel(),
        ) {
            val scope = rememberCoroutineScope()
            val userState = userPageViewModel.userState.collectAsState()
            val userValue = userState.value
            // This is called on every recomposition, so each composition builds a new
            // ResourceProvider from the current context.
            val resourceProvider = ResourceProvider(LocalContext.current)
            val user = authUserViewModel.user.collectAsState()
            val refreshing = remember { mutableStateOf(false) }
            val friendsState = userPageViewModel.friendsState.collectAsState()
            val friendsValue = friendsState.value
            // Pull-to-refresh state follows the local refreshing flag, which UserPageContent
            // receives together with it.
            val swipeRefreshState = rememberSwipeRefreshState(refreshing.value)
            val listState = rememberLazyListState()
            val snackbarHostState = remember { SnackbarHostState() }
            val actionState = userPageViewModel.actionState.collectAsState()
            val relationState = userPageViewModel.relationState.collectAsState()
            val reportState = userReportsViewModel.reportState.collectAsState()
            // The list holds the values read in this composition, so it is rebuilt each time
            // either flow emits.
            val states = listOf(userValue, friendsState.value)

            // The constant true key makes the initial load run once per entry into composition.
            LaunchedEffect(true) {
                loadUserPage(userPageViewModel, userId, username, friendsPageViewModel, resourceProvider, userState)
            }
            // Each new user state triggers onUserStateChanged, which receives the relation state
            // too.
            LaunchedEffect(userState.value) {
                onUserStateChanged(userState, relationState, userPageViewModel)
            }
            // A new relation value leads on to the reports view model, which completes the chain
            // that starts with the user state.
            LaunchedEffect(relationState.value) {
                onRelationStateChanged(userReportsViewModel, relationState, reportState)
            }

            val density = LocalDensity.current
            // Same status-bar offset as MainScreen, plus a snackbar host shared with
            // UserPageContent.
            Scaffold(
                modifier = Modifier.padding(top = WindowInsets.statusBars.getTop(density).pxToDp()),
                topBar = { UserPageTopBar(navController) },
                snackbarHost = { SnackbarHost(snackbarHostState) },
                content = { padding ->
                    UserPageContent(
                        padding,
                        swipeRefreshState,
                        scope,
                        userPageViewModel,
                        username,
                        friendsPageViewModel,
                        resourceProvider,
                        userId,
                        refreshing,
                        userValue,
                        listState,
                        authUserViewModel,
                        userPageViewModel.details,
                        actionState,
                        friendsValue,
                        relationState,
                        reportState,
                        userReportsViewModel,
                        navController,
                        user,
                        states,
                        snackbarHostState,
                    )
                },
            )
        }
    }
}
