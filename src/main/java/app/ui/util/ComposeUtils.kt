/*
 * Gathers unrelated helpers in the companion of an abstract class. They cover shape sizes,
 * drawable-to-bitmap conversion, view tag lookup, two lazily cached vector icons, URL text
 * assembly, rounding and clamping, reading a finished future, multi-factor record conversion,
 * angled gradients, paragraph binary searches and a typed binary encoding of key/value data. The
 * composable functions drive a Composer by hand in one fixed order: open a restart group, fold
 * argument changes into dirty bits, skip or emit nodes and remembered lambdas, then close the
 * group and store a restart block. toByteArray, writeValue and readValue share one format, so
 * their type tags must stay in step.
 */
package app.ui.util

import account.AccountHelper
import account.LoginAction
import actions.AccountActionLambda
import actions.AccountIconLambda
import actions.BadgeDetailsLambda
import actions.ChipClickLambda
import actions.DensityLambda
import actions.ImageContentLambda
import actions.LoadNewsEffect
import actions.NavigateLambda
import actions.NewsButtonContent
import actions.OpenNewsLambda
import actions.PairFormatter
import actions.SelectItemLambda
import actions.SortIconLambda
import actions.TabDividers
import actions.TabIndicatorLambda
import actions.TabsContentLambda
import actions.TagChipContentLambda
import actions.ToggleExpandLambda
import actions.ToggleSortLambda
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import anim.AnimationDefaults
import anim.DecayHelpers
import anim.DecaySpec
import anim.LayoutLambda
import anim.Specs
import anim.Transitions
import anime.FullAnimeInfo
import auth.MultiFactorInfo
import auth.PhoneMultiFactorInfo
import auth.TotpMultiFactorInfo
import backpress.BackPressedOwner
import badge.Badge
import checks.LayoutChecks
import com.google.android.gms.common.internal.G_2
import com.google.android.gms.internal.firebase_auth_api.zzahq
import common.AgeRatings
import common.SharedUi
import future.FormatStrings
import future.ListenableFuture
import graphics.Colors
import graphics.GraphicsHelpers
import graphics.SolidColor
import helpers.ComposerSteps
import helpers.InlineHelpers
import image.ImageLoader
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.y_2
import lambda.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.PaddingValues
import layout.RowPolicies
import layout.RowScopeInstance
import material.ButtonColors
import material.ButtonStyles
import material.ColorScheme
import material.ColorSchemes
import material.MaterialTexts
import material.MaterialWidgets
import material.SnackbarHostState
import material.Tabs
import nav.NavController
import news.NewsFailed
import news.NewsImages
import news.NewsLoaded
import news.NewsLoading
import news.NewsState
import node.NodeSetters
import paths.PathBuilder
import restart.ActionRowRestartLambda
import restart.AnimeTabRestartLambda
import restart.BadgeRestartLambda
import restart.LabelRestartLambda
import restart.NavRestartLambda
import restart.SubscriptionRestartLambda
import restart.TabsRestartLambda
import restart.TagChipRestartLambda
import runtime.Composer
import runtime.ComposerDefaults
import runtime.StateHelpers
import runtime.ValueState
import screens.AnimeSections
import screens.InfoSection
import screens.SimilarSection
import scroll.LazyState
import scroll.PositionTracker
import scroll.StateHolder
import shape.CircleShape
import shape.RectShape
import shape.RoundedShape
import shape.Shapes
import size.DrawableSizes
import size.Scale
import size.Size
import snap.SnapDefaults
import snap.SnapFlingBehavior
import snap.SnapLayoutInfo
import state.TabListState
import style.BorderStrokes
import style.ClipModifiers
import style.ModifierStyles
import subscription.SubscriptionInfo
import text.AnnotatedStringBuilder
import text.DebugFormat
import text.FontWeights
import text.ParagraphInfo
import text.SpanStyle
import text.TextAlignValue
import text.TextChecks
import text.TextRanges
import ui.Alignments
import ui.Locals
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierOps
import units.TextUnits
import url.UrlBuilder
import url.UrlPaths
import vector.Close
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.LineTo
import vector.MoveTo
import vector.RelativeLineTo
import vector.VectorDefaults
import viewmodel.AnimePageViewModel
import viewmodel.AuthUserViewModel
import viewmodel.NewsPageViewModel
import viewmodel.OfflinePageViewModel
import viewmodel.SettingsPageViewModel
import viewmodel.UserViewModel
import viewtree.ViewParents
import widget.ChildContainer
import widgets.IconButtons
import widgets.RadioButtons
import widgets.RadioColors
import widgets.Texts
import work.DataTags
import work.Logger
import work.WorkData

/**
 * Only a subclass that is also a RectShape or a CircleShape gets a result from the two size
 * methods below; for any other subclass both throw NoWhenBranchMatchedException.
 */
abstract class ComposeUtils {

    /**
     * Height is the rectangle's own height, or twice the radius for a circle, so a circle of
     * radius 5 reports 10.
     */
    fun shapeHeight(): Float {
        if (this is RectShape) {
            return this.height
        }
        if (this !is CircleShape) {
            throw NoWhenBranchMatchedException()
        }
        return this.radius * 2
    }

    /**
     * Mirrors shapeHeight for the horizontal axis, so a circle reports the same diameter for width
     * and height.
     */
    fun shapeWidth(): Float {
        if (this is RectShape) {
            return this.width
        }
        if (this !is CircleShape) {
            throw NoWhenBranchMatchedException()
        }
        return this.radius * 2
    }

    companion object {

        /**
         * Throws IndexOutOfBoundsException, with the current child count in the message, when
         * getChildAt(0) yields null, so callers never receive a null first child.
         */
        fun ChildContainer.getFirstChild(): View = getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: $childCount")

        /**
         * Returns either the BitmapDrawable's own bitmap, when its config and size already fit, or
         * a newly drawn bitmap. A null or hardware config is replaced by ARGB_8888 in both paths,
         * so the result can be drawn into with a Canvas. percentScale and size feed
         * SharedUi.computeSize and computeScale, which decide the output dimensions.
         */
        fun Drawable.drawableToBitmap(
            config: Bitmap.Config?,
            percentScale: Size,
            size: Scale,
            useDrawableIntrinsicSize: Boolean
        ): Bitmap {
            if (this is BitmapDrawable) {
                val bitmap = bitmap
                // The reuse test compares against the config a new bitmap would get, so a hardware
                // request can only match an ARGB_8888 bitmap.
                val candidateConfig = if (config != null && !AnimeSections.isHardware(config)) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == candidateConfig) {
                    // With useDrawableIntrinsicSize the bitmap is returned as is, and the
                    // requested size is not checked at all.
                    if (useDrawableIntrinsicSize) {
                        return bitmap
                    }
                    // computeSize packs the target width into the high 32 bits and the height into
                    // the low 32 bits of one Long; the shift and the mask below unpack them.
                    val targetSize = SharedUi.computeSize(bitmap.width, bitmap.height, percentScale, size, Size.ORIGINAL)
                    // Only an exact scale of 1.0 lets the existing bitmap be reused; any other
                    // scale falls through to drawing a new one.
                    if (SharedUi.computeScale(
                            bitmap.width,
                            bitmap.height,
                            (targetSize shr 32).toInt(),
                            (targetSize and 0xffffffffL).toInt(),
                            size
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // Bounds are changed on the drawable returned by mutate, and they are restored after
            // drawing.
            val backupDrawable = mutate()
            // A drawable without an intrinsic size reports zero or a negative value. Each such
            // dimension falls back to 512, so a drawable with no size at all starts from 512 by
            // 512 before scaling.
            var originalWidth = DrawableSizes.intrinsicWidth(backupDrawable)
            var originalHeight = 512
            if (originalWidth <= 0) {
                originalWidth = 512
            }
            val measuredHeight = DrawableSizes.intrinsicHeight(backupDrawable)
            if (measuredHeight > 0) {
                originalHeight = measuredHeight
            }
            val targetSize = SharedUi.computeSize(originalWidth, originalHeight, percentScale, size, Size.ORIGINAL)
            val scale = SharedUi.computeScale(
                originalWidth,
                originalHeight,
                (targetSize shr 32).toInt(),
                (0xffffffffL and targetSize).toInt(),
                size
            )
            // Example: a 100 by 50 drawable at scale 2.0 becomes a 200 by 100 bitmap. roundToInt
            // here is this companion's own version, which throws on NaN and clamps to the Int
            // range.
            val widthPxScaled = (originalWidth * scale).roundToInt()
            val heightPxScaled = (scale * originalHeight).roundToInt()
            val newBitmap = Bitmap.createBitmap(
                widthPxScaled,
                heightPxScaled,
                if (config == null || AnimeSections.isHardware(config)) Bitmap.Config.ARGB_8888 else config
            )
            // The old bounds are saved before setBounds stretches the drawable over the whole new
            // bitmap, and they are put back after drawing, so the drawable's placement elsewhere
            // stays as it was.
            val bounds = backupDrawable.bounds
            val oldLeft = bounds.left
            val oldTop = bounds.top
            val oldRight = bounds.right
            val oldBottom = bounds.bottom
            backupDrawable.setBounds(0, 0, widthPxScaled, heightPxScaled)
            backupDrawable.draw(Canvas(newBitmap))
            backupDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            return newBitmap
        }

        /**
         * Scans entries in the map's iteration order and returns the key of the first entry whose
         * value equals the argument under ==, or null when none matches. With duplicate values,
         * the iteration order decides which key is returned.
         */
        fun <T> findKeyByValue(value: T, map: Map<Float, T>): Float? {
            return map.entries.find { it.value == value }?.key
        }

        /**
         * Cache for arrowBack; it stays null until the getter first builds the icon.
         */
        var arrowBackIcon: ImageVector? = null

        /**
         * Looper identity is compared with ===; on the main thread the method returns at once.
         */
        fun checkMainThread() {
            val mainLooper = Looper.getMainLooper()
            val looper = Looper.myLooper()
            if (mainLooper === looper) {
                return
            }
            "Code run not in main thread!" + " "
            Objects.toString(mainLooper)
            Objects.toString(looper)
        }

        /**
         * Walks up from this view through ViewParents.parentOf and returns the first
         * BackPressedOwner stored under the tag key that setBackPressedOwner writes. A tag of
         * another type is skipped by the safe cast, and the walk ends with null once a parent is
         * null or is not a View.
         */
        fun View.findAncestorTag(): BackPressedOwner? {
            var currentView: View? = this
            while (currentView != null) {
                val owner = currentView.getTag(2131362309) as? BackPressedOwner
                if (owner != null) {
                    return owner
                }
                currentView = ViewParents.parentOf(currentView) as? View
            }
            return null
        }

        /**
         * Stores the owner under the same tag key that findAncestorTag reads. Passing null clears
         * it, so lookups from descendants continue on to higher ancestors.
         */
        fun View.setBackPressedOwner(owner: BackPressedOwner?) {
            setTag(2131362309, owner)
        }

        /**
         * Cache for doneIcon, filled by its getter on first use.
         */
        var filledDoneIcon: ImageVector? = null

        /**
         * Built once in a 24 by 24 viewport with a black solid fill, then stored in arrowBackIcon,
         * and later reads return that instance. Both caches are plain companion vars, so setting
         * one back to null makes the next read rebuild the icon.
         */
        val arrowBack: ImageVector
            get() {
                val cached = arrowBackIcon
                if (cached != null) {
                    return cached
                }
                val builder = ImageVectorBuilder("Rounded.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                VectorDefaults.DEFAULT_FILL_TYPE
                val fill = SolidColor(Colors.BLACK)
                val path = PathBuilder()
                // The path starts at the right end of the shaft and alternates straight segments
                // with small relative curves that round the joints; all coordinates are in the 24
                // unit viewport declared above.
                path.moveTo(19.0f, 11.0f)
                path.horizontalLineTo(7.83f)
                path.lineToRelative(4.88f, -4.88f)
                path.curveToRelative(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.42f)
                path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                path.lineToRelative(-6.59f, 6.59f)
                path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                path.lineToRelative(6.59f, 6.59f)
                path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                path.lineTo(7.83f, 13.0f)
                path.horizontalLineTo(19.0f)
                path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                // close() joins the end back to the start so the fill covers a closed outline;
                // addPathDefault then adds the collected nodes with that fill.
                path.close()
                ImageVectorBuilder.addPathDefault(builder, path.nodes, fill)
                val icon = builder.build()
                arrowBackIcon = icon
                return icon
            }

        /**
         * Same lazy pattern as arrowBack, but the path nodes are put into a list directly instead
         * of going through PathBuilder; the result is stored in filledDoneIcon.
         */
        val doneIcon: ImageVector
            get() {
                val cached = filledDoneIcon
                if (cached != null) {
                    return cached
                }
                val builder = ImageVectorBuilder("Filled.Done", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                VectorDefaults.DEFAULT_FILL_TYPE
                val fill = SolidColor(Colors.BLACK)
                val nodes = ArrayList<Any>(32)
                // Absolute and relative nodes are mixed. RelativeLineTo(-1.4, -1.4) moves from the
                // current point, so after LineTo(21, 7) it reaches (19.6, 5.6).
                nodes.add(MoveTo(9.0f, 16.2f))
                nodes.add(LineTo(4.8f, 12.0f))
                nodes.add(RelativeLineTo(-1.4f, 1.4f))
                nodes.add(LineTo(9.0f, 19.0f))
                nodes.add(LineTo(21.0f, 7.0f))
                nodes.add(RelativeLineTo(-1.4f, -1.4f))
                nodes.add(LineTo(9.0f, 16.2f))
                nodes.add(Close.INSTANCE)
                ImageVectorBuilder.addPathDefault(builder, nodes, fill)
                val icon = builder.build()
                filledDoneIcon = icon
                return icon
            }

        fun UrlBuilder.buildAuthority(): String {
            val result = StringBuilder()
            val credentials = StringBuilder()
            val username = user
            val secret = password
            if (username != null) {
                credentials.append(username)
                if (secret != null) {
                    credentials.append(':')
                    credentials.append(secret)
                }
                credentials.append("@")
            }
            result.append(credentials.toString())
            result.append(host)
            val urlPort = port
            // Port 0 counts as unset here, so it never reaches the output.
            if (urlPort != 0 && urlPort != protocol().defaultPort) {
                result.append(":")
                result.append(port.toString())
            }
            return result.toString()
        }

        /**
         * Inverse of setEncodedPath: segments are joined with slashes, so the segments empty, a, b
         * give /a/b and the single segment a gives a. A lone empty segment stands for the root and
         * returns a single slash, and no segments at all return an empty string.
         */
        fun UrlBuilder.buildPath(): String {
            val segments = encodedPathSegments
            if (segments.isEmpty()) {
                return ""
            }
            if (segments.size == 1) {
                if (segments.first().length == 0) {
                    return "/"
                }
                return segments.first()
            }
            return segments.joinToString("/")
        }

        /**
         * Splitting keeps empty pieces, so /a/b becomes an empty first segment followed by a and
         * b, and buildPath turns that back into /a/b. A blank value clears the segments, and a
         * lone slash uses UrlPaths.ROOT_PATH.
         */
        fun UrlBuilder.setEncodedPath(value: String) {
            encodedPathSegments = if (value.isBlank()) {
                emptyList()
            } else if (value == "/") {
                UrlPaths.ROOT_PATH
            } else {
                value.split('/').toMutableList()
            }
        }

        fun appendUrl(url: UrlBuilder, builder: StringBuilder) {
            builder.append(url.protocol().name)
            when (url.protocol().name) {
                "about" -> {
                    val host = url.host
                    builder.append(":")
                    builder.append(host)
                    return
                }
                "file" -> {
                    val host = url.host
                    val path = url.buildPath()
                    builder.append("://")
                    builder.append(host)
                    if (!path.startsWith('/')) {
                        builder.append('/')
                    }
                    builder.append(path)
                    return
                }
                "mailto" -> {
                    // mailto writes name:user:password@host without slashes. It uses the same
                    // credential rules as buildAuthority but never writes a port.
                    val credentials = StringBuilder()
                    val username = url.user
                    val password = url.password
                    if (username != null) {
                        credentials.append(username)
                        if (password != null) {
                            credentials.append(':')
                            credentials.append(password)
                        }
                        credentials.append("@")
                    }
                    val host = url.host
                    builder.append(":")
                    builder.append(credentials.toString())
                    builder.append(host)
                    return
                }
            }

            builder.append("://")
            builder.append(url.buildAuthority())

            val path = url.buildPath()
            val parameters = url.encodedParameters
            val trailingQuery = url.trailingQuery

            // A non-blank path is forced to begin with a slash so that it cannot run into the
            // host; a blank path adds nothing.
            if (!path.isBlank() && !path.startsWith("/")) {
                builder.append('/')
            }

            builder.append(path)

            // The question mark is written when there are parameter values or when trailingQuery
            // is set, so a URL with no parameters can still end in a question mark.
            if (parameters.values.isNotEmpty() || trailingQuery) {
                builder.append("?")
            }
            // A key with several values becomes several pairs, and a key with no values becomes
            // one pair with null. Example: a with values 1 and 2 plus b with none yields (a,1),
            // (a,2) and (b,null), joined by &; PairFormatter turns each pair into text.
            parameters.entries().flatMap { (key, values) ->
                if (values.isEmpty()) {
                    listOf(Pair(key, null))
                } else {
                    values.map { key to it }
                }
            }
                .joinTo(builder, "&", transform = PairFormatter(14))

            // The fragment is added only when it is non-empty, preceded by #.
            if (url.fragment.length > 0) {
                builder.append('#')
                builder.append(url.fragment)
            }
        }

        /**
         * Resolves the string through the Context read from the composer's locals, so it has to be
         * called during composition.
         */
        fun getStringResource(@StringRes stringResId: Int, composer: Composer): String {
            composer.consume(AndroidCompositionLocals_androidKt.a)
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            return context.resources.getString(stringResId)
        }

        /**
         * Interleave alternating characters of the two strings.
         *
         * @throws IllegalArgumentException if the two strings are not pairable
         */
        fun interleave(list1: String, list2: String): String {
            // list1 must be exactly as long as list2 or one longer. Example: ace and bd give
            // abcde, while ab and abc throw because the difference is -1.
            val delta = list1.length - list2.length
            if (delta !in 0..1) throw IllegalArgumentException("Invalid input received")

            // The capacity equals the exact output length, so the builder never grows.
            val sb = StringBuilder(list1.length + list2.length)

            for (i in list1.indices) {
                sb.append(list1[i])
                // The check fails only on the last step, and only when list1 is one character
                // longer, because list2 then has no partner character left.
                if (list2.length > i) {
                    sb.append(list2[i])
                }
            }

            return sb.toString()
        }

        /**
         * Returns the StateHolder stored in the current slot, creating it from key1 and factory on
         * first use or when key1 is judged changed. factory is read only on creation, so a
         * different factory alone does not replace the holder.
         */
        fun rememberKeyedValue(
            key1: LazyState,
            factory: DecaySpec,
            composer: Composer,
            changed: Int
        ): StateHolder {
            // The caller's bits for key1 decide. With 4 (changed) the holder is rebuilt. With 2
            // (unchanged), 2 xor 6 is 4, which is not above 4, so the composer is not asked. With
            // 0 (unknown), 0 xor 6 is 6, so composer.changed compares key1 itself.
            val invalid = ((changed and 0xe) xor 6) > 4 && composer.changed(key1) || (changed and 6) == 4
            var value = composer.rememberedValue()
            if (invalid || value === ComposerDefaults.EMPTY) {
                value = StateHolder(key1, factory)
                composer.updateRememberedValue(value)
            }
            return value as StateHolder
        }

        /**
         * Swaps the ends and negates the step, so 1..5 becomes 5 down to 1 with step -1.
         */
        fun IntRange.reversedProgression(): IntProgression = IntProgression.fromClosedRange(last, first, -step)

        /**
         * Keeps the direction of the receiver's step and replaces its size, so 1..10 with step 3
         * gives 1, 4, 7, 10. A step of zero or less throws IllegalArgumentException.
         */
        fun IntRange.stepRange(step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        /**
         * Builds the range from this up to but excluding to, so 3 and 6 give 3..5. When to is
         * Int.MIN_VALUE the empty range is returned, because to - 1 would wrap around to
         * Int.MAX_VALUE.
         */
        fun Int.exclusiveRangeTo(to: Int): IntRange {
            if (to <= Int.MIN_VALUE) {
                IntRange.EMPTY
                return IntRange.EMPTY
            }
            return IntRange(this, to - 1)
        }

        /**
         * Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2; NaN throws instead of
         * becoming 0.
         */
        fun Double.roundToLong(): Long =
            when {
                isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                else -> Math.round(this)
            }

        /**
         * Values outside the Int range are clamped before rounding, so 3.0e9 gives Int.MAX_VALUE.
         * Math.round on a Double returns a Long, and toInt cannot wrap here because the value is
         * already in range.
         */
        fun Double.roundToInt(): Int =
            when {
                isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }

        /**
         * Math.round on a Float returns an Int directly and saturates infinities at the Int
         * bounds; only NaN is rejected.
         */
        fun Float.roundFloatToInt(): Int =
            when {
                isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                else -> Math.round(this)
            }

        /**
         * Returns min or max when value lies outside them, and value itself otherwise. An inverted
         * range throws, and a NaN value fails both comparisons and comes back as NaN.
         */
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            when {
                min > max -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
                value < min -> return min
                value > max -> return max
                else -> return value
            }
        }

        /**
         * Compares through the range's own lessThanOrEquals. The start is returned only when value
         * is strictly below it and the end only when value is strictly above it, so 5 in 0..3
         * gives 3. A NaN bound fails the start <= end test and throws, while a NaN value comes
         * back unchanged.
         */
        fun coerceInFloatRange(
            value: Float,
            range: ClosedFloatingPointRange<Float>,
        ): Comparable<Float> {
            val minimumValue = range.start
            val maximumValue = range.endInclusive
            if (!(minimumValue <= maximumValue)) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: $range."
                )
            }
            if (range.lessThanOrEquals(value, minimumValue) && !range.lessThanOrEquals(minimumValue, value)) {
                return minimumValue
            }
            return if (range.lessThanOrEquals(maximumValue, value) && !range.lessThanOrEquals(value, maximumValue)) maximumValue else value
        }

        /**
         * Same contract as clampFloat for Int: min > max throws, and a value equal to either bound
         * is returned unchanged.
         */
        fun clampInt(value: Int, min: Int, max: Int): Int {
            when {
                min > max -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")

                value < min -> return min
                value > max -> return max
            }
            return value
        }

        /**
         * Long version of clampInt, with the same empty-range check and bound handling.
         */
        fun clampLong(value: Long, min: Long, max: Long): Long {
            when {
                min > max -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")

                value < min -> return min
                value > max -> return max
            }
            return value
        }

        /**
         * Double version; as with clampFloat, a NaN value passes both comparisons untouched and is
         * returned as is.
         */
        fun clampDouble(value: Double, min: Double, max: Double): Double {
            when {
                min > max -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")

                value < min -> return min
                value > max -> return max
            }
            return value
        }

        /**
         * Reads the result of a future that must already be done; a future that is not done raises
         * IllegalStateException before get is called. get does not wait on a done future, but it
         * can still report an interrupt, so the call is retried.
         */
        @Throws(ExecutionException::class)
        fun getDoneUninterruptibly(future: ListenableFuture<*>): Any? {
            if (!future.isDone) {
                throw IllegalStateException(FormatStrings.lenientFormat("Future was expected to be done: %s", future))
            }
            // Records that an interrupt was swallowed so that the thread's interrupt flag is set
            // again on the way out. This happens whether get returns a value or throws, for
            // example an ExecutionException from a failed future.
            var interrupted = false
            while (true) {
                val result: Any?
                try {
                    result = future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        /**
         * Converts one raw record. A non-empty zze yields a PhoneMultiFactorInfo, otherwise a
         * non-null zzb yields a TotpMultiFactorInfo, and anything else, including a null record,
         * yields null. The phone test runs first, so a record with both yields the phone form. The
         * argument order differs between the two: the value from zza goes first to the phone
         * constructor but third to the TOTP one.
         */
        fun toMultiFactorInfo(info: zzahq?): MultiFactorInfo? {
            if (info != null) {
                if (!TextUtils.isEmpty(info.zze())) {
                    val displayName = info.zzd()
                    val uid = info.zzc()
                    val enrollmentTimestamp = info.zza()
                    val phoneNumber = info.zze()
                    G_2.d(phoneNumber)
                    return PhoneMultiFactorInfo(enrollmentTimestamp, displayName, uid, phoneNumber)
                }
                if (info.zzb() != null) {
                    val displayName = info.zzd()
                    val uid = info.zzc()
                    val enrollmentTimestamp = info.zza()
                    val totpInfo = info.zzb()
                    G_2.h(totpInfo, "totpInfo cannot be null.")
                    return TotpMultiFactorInfo(displayName, uid, enrollmentTimestamp, totpInfo)
                }
            }
            return null
        }

        /**
         * Always returns a new mutable list. It is empty for a null or empty input; otherwise it
         * holds the converted records in input order, with those that convert to null dropped.
         */
        fun toMultiFactorInfoList(list: List<zzahq>?): ArrayList<MultiFactorInfo> {
            if (list != null && !list.isEmpty()) {
                val result = ArrayList<MultiFactorInfo>()
                for (info in list) {
                    val converted = toMultiFactorInfo(info)
                    if (converted != null) {
                        result.add(converted)
                    }
                }
                return result
            }
            return ArrayList()
        }

        /**
         * Builds a LinearGradient through the centre of a width by height box at angle degrees.
         * Its length is the absolute value of width times cosine plus the absolute value of height
         * times sine, which is the box's extent along that direction, so the colours span the
         * whole box. Example: angle 0 on 200 by 100 gives length 200 and runs from (0, 50) to
         * (200, 50).
         */
        fun createAngledGradient(
            angle: Float,
            colors: IntArray,
            stops: FloatArray?,
            width: Int,
            height: Int
        ): LinearGradient {
            val widthF = width.toFloat()
            val centerX = widthF / 2.0f
            val heightF = height.toFloat()
            val centerY = heightF / 2.0f
            val radians = (angle * 3.141592653589793 / 180.0f).toFloat().toDouble()
            val horizontalPart = Math.abs(widthF * Math.cos(radians).toFloat())
            val gradientLength = Math.abs(heightF * Math.sin(radians).toFloat()) + horizontalPart
            // y is added at the start and subtracted at the end because screen y grows downward,
            // so a positive angle points up. Example: angle 90 on 200 by 100 gives halfY 50 and
            // runs from (100, 100) to (100, 0).
            var halfX = Math.cos(radians).toFloat() * gradientLength / 2.0f
            var halfY = 0.0f
            // Snap near-zero offsets to exactly zero
            if (Math.abs(0.0f - halfX) <= 0.0001f) {
                halfX = 0.0f
            }
            // At 90 degrees the computed cosine is about -4.4e-8 rather than zero, so the snap
            // above forces halfX to 0 and the gradient is exactly vertical. The sine side is
            // handled the same way near 0 and 180 degrees.
            val rawHalfY = Math.sin(radians).toFloat() * gradientLength / 2.0f
            if (!(Math.abs(0.0f - rawHalfY) <= 0.0001f)) {
                halfY = rawHalfY
            }
            return LinearGradient(
                centerX - halfX,
                centerY + halfY,
                centerX + halfX,
                centerY - halfY,
                colors,
                stops,
                Shader.TileMode.CLAMP
            )
        }

        /**
         * Returns the position of the paragraph whose half-open range from startIndex to endIndex
         * holds index; an index equal to the last paragraph's end maps to the last paragraph.
         * Example: with paragraphs [0,5), [5,12) and [12,20), index 7 gives 1, index 5 gives 1 and
         * index 20 gives 2. An empty list throws from last().
         */
        fun findParagraphByIndex(index: Int, paragraphs: List<ParagraphInfo>): Int {
            val lastEnd = paragraphs.last().endIndex
            // An index past the text end is reported through TextChecks. If that call returns, the
            // search still runs and ends with a negative result, which is reported again below.
            if (index > paragraphs.last().endIndex) {
                TextChecks.reportIllegalArgument("Index $index should be less or equal than last line's end $lastEnd")
            }
            if (index == lastEnd) {
                return paragraphs.lastIndex
            }
            var high = paragraphs.size - 1
            var low = 0
            var result: Int
            // Binary search over sorted, non-overlapping paragraphs. A paragraph that starts after
            // index sends the search left, and one that ends at or before index sends it right.
            // When low passes high, result becomes -(low + 1), an insertion point that the range
            // check below reports.
            while (true) {
                if (low > high) {
                    result = -(low + 1)
                    break
                }
                result = (low + high) ushr 1
                val paragraph = paragraphs[result]
                val comparison = if (paragraph.startIndex > index) {
                    1
                } else if (paragraph.endIndex <= index) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = result + 1
                    continue
                }
                if (comparison <= 0) {
                    break
                }
                high = result - 1
            }
            if (result >= 0 && result < paragraphs.size) {
                return result
            }
            TextChecks.reportIllegalArgument(
                "Found paragraph index $result should be in range [0, ${paragraphs.size}).\nDebug info: index=$index, paragraphs=[${DebugFormat.describeList(31, null, paragraphs)}]"
            )
            return result
        }

        fun findParagraphByLineIndex(lineIndex: Int, paragraphs: List<ParagraphInfo>): Int {
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                val middle = (low + high) ushr 1
                val paragraph = paragraphs[middle]
                val comparison = if (paragraph.startLineIndex > lineIndex) {
                    1
                } else if (paragraph.endLineIndex <= lineIndex) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = middle + 1
                    continue
                }
                if (comparison <= 0) {
                    return middle
                }
                high = middle - 1
            }
            return -(low + 1)
        }

        /**
         * Picks the paragraph whose top-to-bottom band holds y. y at or below 0 maps to the first
         * paragraph and y at or past the last bottom maps to the last, so positions outside the
         * text clamp to an end. A y that falls in a gap between paragraphs returns a negative
         * insertion value, and an empty list throws from last() for any positive y.
         */
        fun findParagraphByY(paragraphs: ArrayList<ParagraphInfo>, y: Float): Int {
            if (y <= 0.0f) {
                return 0
            }
            if (y >= paragraphs.last().bottom) {
                return paragraphs.lastIndex
            }
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                val middle = (low + high) ushr 1
                val paragraph = paragraphs[middle]
                val comparison = if (paragraph.top > y) {
                    1
                } else if (paragraph.bottom <= y) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = middle + 1
                    continue
                }
                if (comparison <= 0) {
                    return middle
                }
                high = middle - 1
            }
            return -(low + 1)
        }

        /**
         * Calls action for the paragraphs that overlap the half-open text range packed in range,
         * which TextRanges.start and end read back. It starts from the paragraph holding the range
         * start and stops at the first paragraph that begins at or after the range end. Example:
         * over [0,5), [5,12) and [12,20), range 3 to 14 visits all three, while range 5 to 12
         * visits only the second.
         */
        fun forEachParagraphInRange(paragraphs: ArrayList<ParagraphInfo>, range: Long, action: (ParagraphInfo) -> Unit) {
            var index = findParagraphByIndex(TextRanges.start(range), paragraphs)
            val size = paragraphs.size
            while (index < size) {
                val paragraph = paragraphs[index]
                if (paragraph.startIndex >= TextRanges.end(range)) {
                    break
                }
                // Empty paragraphs are skipped
                if (paragraph.startIndex != paragraph.endIndex) {
                    action(paragraph)
                }
                index++
            }
        }

        /**
         * Appends one element in the way joinTo does. A transform, when given, decides the text;
         * otherwise null and CharSequence values are appended directly, a Char as one character
         * and anything else through toString. A null element with no transform appends the four
         * letters null.
         */
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                builder.append(transform(element))
                return
            }
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
                return
            }
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        /**
         * Draws a pill-shaped button tinted with ratingColor. Its content is built from star,
         * ratingColor and rating, and its click lambda from the Context and ratingName. Only
         * modifier and rating are compared here, adding 4 or 2 and 32 or 16 to the caller's
         * changed bits; the higher slots in the skip mask come from changed alone.
         */
        fun TagChip(
            modifier: Modifier,
            rating: Int,
            star: String,
            ratingColor: Long,
            ratingName: String,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-459679798)
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changedInt(rating)) 32 else 16)
            // 0x2493 keeps bit 0 and the low bit of the first five three-bit slots. Equality with
            // 9362 (0x2492) means bit 0 is clear and every slot carries its unchanged value (2,
            // 16, 128, 1024, 8192), so the body is skipped when the composer allows it.
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val shape = Shapes.roundedPercent(100)
                val horizontal = 10f
                val vertical = 15f
                val padding = PaddingValues(horizontal, vertical, horizontal, vertical)
                // The container and the disabled container both use ratingColor at 10% alpha,
                // while content uses the full ratingColor, so the chip looks the same whether
                // enabled or not.
                val container = Colors.withAlpha(0.1f, ratingColor)
                val disabledContainer = Colors.withAlpha(0.1f, ratingColor)
                val colors = ButtonColors(container, ratingColor, disabledContainer, ratingColor)
                // The click lambda is cached in a slot and rebuilt only when the Context instance
                // changes or the slot is still empty.
                composer.startReplaceGroup(-1633490746)
                val contextChanged = composer.changedInstance(context)
                var onClick = composer.rememberedValue()
                if (contextChanged || onClick === ComposerDefaults.EMPTY) {
                    onClick = ChipClickLambda(context, ratingName)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as () -> Unit
                composer.end(false)
                // The button takes modifier as its second parameter, so modifier's bits move from
                // slot 0 (0xe) to slot 1 (0x70) by a left shift of 3.
                MaterialWidgets.button(
                    clickAction, modifier, false, shape, colors, null, null, padding,
                    ComposableLambdas.rememberLambda(-98185766, TagChipContentLambda(star, ratingColor, rating), composer),
                    composer, ((dirty shl 3) and 0x70) or 0x30c00000, 356
                )
            }
            // When endRestartGroup yields a scope, the scope is given a block holding the same
            // arguments and the original changed value, so a later rerun of this group repeats the
            // call.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TagChipRestartLambda(modifier, rating, star, ratingColor, ratingName, changed)
            }
        }

        /**
         * Shows text as a small bold label on a rounded background. defaults is a bitmask of
         * parameters left at their default: 2 for text, 4 for backgroundColor and 8 for fontColor.
         * A defaulted parameter is never compared against its previous value.
         */
        fun coloredLabel(
            modifier: Modifier,
            text: String?,
            backgroundColor: Long,
            fontColor: Long,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-1550619549)
            // When the caller's modifier bits (mask 6) are zero, the composer compares modifier;
            // otherwise the caller's verdict is kept. The text and font colour slots below follow
            // the same rule with masks 0x30 and 0xc00.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val textDefault = defaults and 2
            var label: String?
            if (textDefault != 0) {
                dirty = dirty or 0x30
                label = text
            } else if ((changed and 0x30) == 0) {
                label = text
                dirty = dirty or (if (composer.changed(text)) 32 else 16)
            } else {
                label = text
            }
            var background = backgroundColor
            var foreground = fontColor
            // The background is compared only when the caller left its slot (0x180) empty and it
            // is not defaulted; a defaulted background counts as unchanged (128).
            if ((changed and 0x180) == 0) {
                val backgroundBits = if ((defaults and 4) == 0 && composer.changedLong(background)) 256 else 128
                dirty = dirty or backgroundBits
            }
            val fontDefault = defaults and 8
            if (fontDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedLong(foreground)) 2048 else 1024)
            }
            // Mask 0x493 with target 1170 (0x492) checks bit 0 and four slots: modifier, text,
            // background and font colour.
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When the lowest bit of changed is set and the defaults are still valid, the
                // default block is skipped and the incoming values are kept.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else {
                    // This branch applies the defaults: a fixed label string, the background
                    // rgb(252, 3, 57) and Colors.CONTENT for the text. Clearing 0x380 drops the
                    // background's change bits once the value has been replaced.
                    label = if (textDefault != 0) "4\u041a" else label
                    if ((defaults and 4) != 0) {
                        background = GraphicsHelpers.colorOf(Color.rgb(252, 3, 57))
                        dirty = dirty and 0x380.inv()
                    }
                    if (fontDefault != 0) {
                        foreground = Colors.CONTENT
                    }
                }
                composer.endDefaults()
                val labelModifier = ModifierOps.wrapped(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(modifier, background, Shapes.roundedCorners(7f)),
                        5f,
                        3f
                    )
                )
                val lineHeight = TextUnits.sp(10)
                val weight = FontWeights.BOLD
                val fontSize = TextUnits.sp(10)
                // A right shift of 3 moves text's bits from slot 1 to slot 0 and the font colour's
                // from slot 3 (0x1c00) to slot 2 (0x380), matching the label and colour positions
                // in MaterialTexts.text.
                val shifted = dirty shr 3
                MaterialTexts.text(
                    label, labelModifier, foreground, fontSize, weight, 0L, null, lineHeight, 0, false, 0, 0, null,
                    composer, (shifted and 0xe) or 0x30c00 or (shifted and 0x380), 6, 130000
                )
            }
            // The restart block captures label, background and foreground after the defaults were
            // applied, together with the original changed and defaults values.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = LabelRestartLambda(modifier, label, background, foreground, changed, defaults)
            }
        }

        /**
         * Emits one dark, rounded button that navigates through NavigateLambda and shows content
         * drawn with imageLoader. actualDomain is only passed on to the restart block.
         */
        fun ChromeNavigationBar(
            navController: NavController,
            imageLoader: ImageLoader,
            actualDomain: String,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1710396947)
            // navController and imageLoader fill slots 1 and 2 (32/16 and 256/128); the skip test,
            // 0x93 equal to 146, covers bit 0 and slots 0 to 2.
            val dirty = changed or (if (composer.changedInstance(navController)) 32 else 16) or
                    (if (composer.changedInstance(imageLoader)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val buttonModifier = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.b, 130f)
                val shape = Shapes.roundedCorners(20f)
                ButtonStyles.CONTENT_PADDING
                val colors = ButtonStyles.buttonColors(GraphicsHelpers.colorOf(Color.rgb(34, 34, 34)), Colors.CONTENT, composer)
                // The navigation lambda is kept across recompositions until the navController
                // instance changes.
                composer.startReplaceGroup(5004770)
                val navChanged = composer.changedInstance(navController)
                var onClick = composer.rememberedValue()
                if (navChanged || onClick === ComposerDefaults.EMPTY) {
                    onClick = NavigateLambda(navController, 0)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as () -> Unit
                composer.end(false)
                MaterialWidgets.button(
                    clickAction, buttonModifier, false, shape, colors, null, null, null,
                    ComposableLambdas.rememberLambda(-7808509, ImageContentLambda(context, imageLoader), composer),
                    composer, 805306368, 484
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // NavRestartLambda is also used by NewsPreview; its final argument is 1 here and 3
                // there.
                scope.block = NavRestartLambda(navController, imageLoader, actualDomain, changed, 1)
            }
        }

        /**
         * Emits a row of two icon buttons spaced 15 apart. Both use the same account action and
         * icon classes, told apart by a final 0 or 1, and both read the user state collected from
         * userInfo.userState.
         */
        fun ActionButtonRow(
            modifier: Modifier,
            showLogin: LoginAction?,
            userInfo: UserViewModel,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-719935428)
            var dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            // A slot is compared by the composer only when the caller passed zero bits for it; 32
            // and 256 mark showLogin and userInfo as changed.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(showLogin)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(userInfo)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // A new AccountHelper is created every time this branch runs, and it is passed
                // into both click lambdas.
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val accountHelper = AccountHelper(context)
                val userState = StateHelpers.collectAsState(userInfo.userState, composer)
                // The coroutine scope is remembered without a key, so it is created once and
                // reused for as long as this slot lives.
                var rememberedScope = composer.rememberedValue()
                val emptyMarker = ComposerDefaults.EMPTY
                if (rememberedScope === emptyMarker) {
                    rememberedScope = StateHelpers.createCoroutineScope(composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope
                val alignment = Alignments.CENTER_VERTICALLY
                val arrangement = Arrangements.spacedBy(15f)
                val companion = ModifierCompanion.INSTANCE
                val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                // Nodes are emitted in a fixed order used throughout this class. First the
                // modifier is materialized and a reusable node is started, then the node is
                // created when inserting or reused otherwise. After that come the measure policy,
                // locals, key hash and modifier. The key hash is written only on insertion or when
                // the remembered hash differs, and composer.end(true) must later close the node.
                val rowModifier = ModifierOps.materialize(composer, companion)
                val nodeFactory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                StateHelpers.setNode(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                StateHelpers.setNode(NodeSetters.SET_LOCALS, composer, rowLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    InlineHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                StateHelpers.setNode(NodeSetters.SET_MODIFIER, composer, rowModifier)
                val iconSize = 30f
                // The icon buttons take their size from the caller's modifier, while the row
                // itself uses only ModifierCompanion.
                val firstModifier = androidx.compose.foundation.layout.c_2.k(modifier, iconSize)
                composer.startReplaceGroup(-1224400529)
                val scopeChanged = composer.changedInstance(coroutineScope)
                // loginBits equal to 32 means showLogin was reported changed. That, or a new
                // scope, userInfo or accountHelper instance, rebuilds each click lambda.
                val loginBits = dirty and 0x70
                val firstInvalid = (loginBits == 32) or scopeChanged or composer.changedInstance(userInfo) or
                        composer.changedInstance(accountHelper)
                var firstAction = composer.rememberedValue()
                if (firstInvalid || firstAction === emptyMarker) {
                    val action = AccountActionLambda(coroutineScope, showLogin, userInfo, accountHelper, 0)
                    composer.updateRememberedValue(action)
                    firstAction = action
                }
                val onFirstClick = firstAction as () -> Unit
                composer.end(false)
                IconButtons.iconButton(
                    onFirstClick, firstModifier, false,
                    ComposableLambdas.rememberLambda(-488873412, AccountIconLambda(modifier, userState, 0), composer),
                    composer, 24576, 12
                )
                val secondModifier = androidx.compose.foundation.layout.c_2.k(modifier, iconSize)
                composer.startReplaceGroup(-1224400529)
                val secondInvalid = composer.changedInstance(coroutineScope) or (loginBits == 32) or
                        composer.changedInstance(userInfo) or composer.changedInstance(accountHelper)
                var secondAction = composer.rememberedValue()
                if (secondInvalid || secondAction === emptyMarker) {
                    val action = AccountActionLambda(coroutineScope, showLogin, userInfo, accountHelper, 1)
                    composer.updateRememberedValue(action)
                    secondAction = action
                }
                val onSecondClick = secondAction as () -> Unit
                composer.end(false)
                IconButtons.iconButton(
                    onSecondClick, secondModifier, false,
                    ComposableLambdas.rememberLambda(410203955, AccountIconLambda(modifier, userState, 1), composer),
                    composer, 24576, 12
                )
                // Closes the row node opened by startReusableNode.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ActionRowRestartLambda(modifier, showLogin, userInfo, changed, 3)
            }
        }

        /**
         * Emits a padded, full-width box holding a row made of a weighted scrollable tab row and a
         * sort icon button. Two states are created once per slot: savedModeState, seeded from
         * selectedMode's value at first composition, and episodeTabState, starting at 1.
         */
        fun SortAndModeTabs(
            tabColor: Long,
            selectedMode: ValueState,
            selectSort: ValueState,
            tabsList: List<String>,
            composer: Composer,
            changed: Int
        ) {
            val companion = ModifierCompanion.INSTANCE
            composer.startRestartGroup(-137246118)
            val dirty = changed or (if (composer.changed(companion)) 4 else 2) or
                    (if (composer.changedLong(tabColor)) 32 else 16) or
                    (if (composer.changed(selectedMode)) 256 else 128) or
                    (if (composer.changedInstance(tabsList)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1849434622)
                // savedModeState is seeded from selectedMode.value only when the slot is empty, so
                // later changes of selectedMode do not reseed it.
                var savedMode = composer.rememberedValue()
                val emptyMarker = ComposerDefaults.EMPTY
                if (savedMode === emptyMarker) {
                    savedMode = StateHelpers.mutableStateOf(selectedMode.value)
                    composer.updateRememberedValue(savedMode)
                }
                val savedModeState = savedMode as ValueState
                // Between the two remembered states the code calls endThenStartReplace and
                // compares its result with the empty marker exactly as it does for
                // rememberedValue.
                var episodeTab = InlineHelpers.endThenStartReplace(composer, false, 1849434622)
                if (episodeTab === emptyMarker) {
                    episodeTab = StateHelpers.mutableStateOf(1)
                    composer.updateRememberedValue(episodeTab)
                }
                val episodeTabState = episodeTab as ValueState
                composer.end(false)
                val fillWidth = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
                val spacing = 10f
                val padded = androidx.compose.foundation.layout.a_2.p(fillWidth, 0.0f, spacing, spacing, spacing, 1)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxModifier = ModifierOps.materialize(composer, padded)
                val nodeFactory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                StateHelpers.setNode(setMeasurePolicy, composer, boxPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                StateHelpers.setNode(setLocals, composer, boxLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    InlineHelpers.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                StateHelpers.setNode(setModifier, composer, boxModifier)
                val rowFill = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(15f), Alignments.CENTER_VERTICALLY, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowModifier = ModifierOps.materialize(composer, rowFill)
                // The inner row is a second node nested in the box; the two composer.end(true)
                // calls after the sort button close the row first and then the box.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                StateHelpers.setNode(setMeasurePolicy, composer, rowPolicy)
                StateHelpers.setNode(setLocals, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    InlineHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                StateHelpers.setNode(setModifier, composer, rowModifier)
                val tabContent = Colors.TAB_CONTENT
                if (!(1.0f > 0.0)) {
                    LayoutChecks.reportIllegalArgument("invalid weight; must be greater than zero")
                }
                val weightElement = LayoutWeightElement(1.0f, true)
                // The episodes mode keeps its own tab index; other modes use the tab's position in the list
                val selectedIndex = if (selectedMode.value != "\u042d\u043f\u0438\u0437\u043e\u0434\u044b") {
                    tabsList.indexOfFirst { it == selectedMode.value }
                } else {
                    (episodeTabState.value as Number).toInt()
                }
                // The indicator lambda receives episodeTabState and tabColor, and the tab content
                // lambda receives tabsList together with episodeTabState, selectedMode and
                // savedModeState.
                Tabs.scrollableTabRow(
                    selectedIndex, weightElement, null, tabContent, 0L, spacing,
                    ComposableLambdas.rememberLambda(1394189205, TabIndicatorLambda(episodeTabState, tabColor, 0), composer),
                    TabDividers.DIVIDER,
                    ComposableLambdas.rememberLambda(
                        -674179009,
                        TabsContentLambda(tabsList, episodeTabState, selectedMode, savedModeState),
                        composer
                    ),
                    composer, 115018752, 20
                )
                composer.startReplaceGroup(5004770)
                // The sort toggle is remembered without a key: it is built once from the
                // selectSort passed on first composition and reused afterwards.
                var onSortClick = composer.rememberedValue()
                if (onSortClick === emptyMarker) {
                    onSortClick = ToggleSortLambda(selectSort, 1)
                    composer.updateRememberedValue(onSortClick)
                }
                val sortAction = onSortClick as () -> Unit
                composer.end(false)
                MaterialWidgets.iconButton(
                    sortAction, null, false, null,
                    ComposableLambdas.rememberLambda(944464993, SortIconLambda(selectSort, 0), composer),
                    composer, 196608, 30
                )
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TabsRestartLambda(tabColor, selectedMode, selectSort, tabsList, changed)
            }
        }

        /**
         * Emits one selectable subscription card: a bordered, clickable row with a radio button
         * and a column showing the days and price label and an optional note. Both the card click
         * and the radio button report index through changeSelectedItem.
         */
        fun SubscriptionOption(
            index: Int,
            selectedIndex: Int,
            subscriptionInfo: SubscriptionInfo,
            changeSelectedItem: (Int) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val companion = ModifierCompanion.INSTANCE
            composer.startRestartGroup(-1592204180)
            // Five slots are filled only where the caller left them zero: modifier (4/2), index
            // (32/16), selectedIndex (256/128), subscriptionInfo (2048/1024) and
            // changeSelectedItem (16384/8192).
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(companion)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInt(selectedIndex)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(subscriptionInfo)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(changeSelectedItem)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val spacing = 15f
                val cardModifier = androidx.compose.foundation.layout.c_2.b(
                    ClipModifiers.clip(companion, Shapes.roundedCorners(spacing)),
                    1.0f
                )
                // The border is 1 wide, drawn in the scheme's accent colour, and uses the same
                // radius of 15 as the clip, so the edge and the clip line up.
                val stroke = BorderStrokes.create(1f, MaterialWidgets.colorScheme(composer).accentColor)
                val shape = Shapes.roundedCorners(spacing)
                val brush = stroke.brush
                val bordered = ModifierStyles.border(cardModifier, stroke.width, brush, shape)
                composer.startReplaceGroup(-1633490746)
                val itemBits = 0xe000 and dirty
                val indexBits = dirty and 0x70
                // indexBits equal to 32 or itemBits equal to 16384 mean index or the callback
                // changed; only then, or on first use, is the click lambda rebuilt. A change in
                // selectedIndex alone keeps it, because the lambda is built without it.
                val clickInvalid = (indexBits == 32) or (itemBits == 16384)
                var onClick = composer.rememberedValue()
                val emptyMarker = ComposerDefaults.EMPTY
                if (clickInvalid || onClick === emptyMarker) {
                    onClick = SelectItemLambda(index, 1, changeSelectedItem)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as () -> Unit
                composer.end(false)
                val clickable = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.e(bordered, null, clickAction, 7),
                    spacing
                )
                val centerVertically = Alignments.CENTER_VERTICALLY
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowModifier = ModifierOps.materialize(composer, clickable)
                val nodeFactory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                StateHelpers.setNode(setMeasurePolicy, composer, rowPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                StateHelpers.setNode(setLocals, composer, rowLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    InlineHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                StateHelpers.setNode(setModifier, composer, rowModifier)
                composer.startReplaceGroup(2022853861)
                // The label is assembled as three styled spans. Each push is paired with a pop in
                // finally, so the style stack stays balanced even if append throws.
                val builder = AnnotatedStringBuilder()
                val daysStyle = builder.pushStyle(
                    SpanStyle(
                        MaterialWidgets.colorScheme(composer).contentColor, 0L, null, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    builder.append("${subscriptionInfo.days} \u0434\u043d\u0435\u0439")
                } finally {
                    builder.pop(daysStyle)
                }
                val separatorStyle = builder.pushStyle(
                    SpanStyle(
                        MaterialWidgets.colorScheme(composer).contentColor, 0L, null, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    builder.append(", ")
                } finally {
                    builder.pop(separatorStyle)
                }
                val priceStyle = builder.pushStyle(
                    SpanStyle(
                        Colors.withAlpha(0.8f, MaterialWidgets.colorScheme(composer).contentColor), 0L, null, null,
                        null, null, null, 0L, null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    // A null price gives the text null before the currency sign, because toString
                    // on null yields null; a price of 29900 gives 299.
                    val price = subscriptionInfo.price
                    // Price is stored in minor units
                    builder.append((if (price != null) price / 100 else null).toString() + "\u20bd")
                } finally {
                    builder.pop(priceStyle)
                }
                val label = builder.toAnnotatedString()
                composer.end(false)
                // The radio button is selected only when selectedIndex equals this card's index.
                // Its lambda is invalidated the same way as the card click but is built with 2
                // instead of 1.
                val selected = selectedIndex == index
                composer.startReplaceGroup(-1633490746)
                val selectInvalid = (indexBits == 32) or (itemBits == 16384)
                var onSelect = composer.rememberedValue()
                if (selectInvalid || onSelect === emptyMarker) {
                    onSelect = SelectItemLambda(index, 2, changeSelectedItem)
                    composer.updateRememberedValue(onSelect)
                }
                val selectAction = onSelect as () -> Unit
                composer.end(false)
                RadioButtons.radioButton(
                    selected, selectAction, null, false,
                    RadioColors.colors(
                        MaterialWidgets.colorScheme(composer).contentColor,
                        MaterialWidgets.colorScheme(composer).accentColor,
                        MaterialWidgets.colorScheme(composer).accentColor,
                        composer, 0, 0
                    ),
                    composer, 0
                )
                val columnFill = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = ModifierOps.materialize(composer, columnFill)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                StateHelpers.setNode(setMeasurePolicy, composer, columnPolicy)
                StateHelpers.setNode(setLocals, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    InlineHelpers.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                StateHelpers.setNode(setModifier, composer, columnModifier)
                val fontSize = TextUnits.sp(16)
                val weight = FontWeights.MEDIUM
                Texts.annotatedText(label, null, 0L, fontSize, weight, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 199680)
                composer.startReplaceGroup(-1064434493)
                val note = subscriptionInfo.note
                // The note is shown only when subscriptionInfo.note is non-null, but its replace
                // group is opened either way, so the group structure does not change with the
                // note.
                if (note != null) {
                    Texts.text(
                        note, null, Colors.withAlpha(0.8f, MaterialWidgets.colorScheme(composer).contentColor),
                        TextUnits.sp(14), weight, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131026
                    )
                }
                // The groups still open here are the note group, the column node and the row node,
                // and this call must close all three for the restart group to end balanced.
                ComposerSteps.endGroups(composer, false, true, true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SubscriptionRestartLambda(index, selectedIndex, subscriptionInfo, changeSelectedItem, changed)
            }
        }

        /**
         * Shows one section of an anime page inside a box, chosen by comparing mode against four
         * fixed strings; any other mode leaves the box empty. Its thirteen parameters need more
         * than one 32-bit change word, so the first ten go into dirty and authUserViewModel,
         * snackbarHostState and animeId go into extraDirty.
         */
        fun AnimeTabContent(
            navController: NavController,
            mainGraphsNavController: NavController,
            fullAnimeInfo: FullAnimeInfo,
            state: TabListState,
            selectSort: String,
            mode: String,
            settingsPageViewModel: SettingsPageViewModel,
            animePageViewModel: AnimePageViewModel,
            offlinePageViewModel: OfflinePageViewModel,
            authUserViewModel: AuthUserViewModel,
            snackbarHostState: SnackbarHostState,
            animeId: Long,
            composer: Composer,
            changed: Int
        ) {
            val companion = ModifierCompanion.INSTANCE
            composer.startRestartGroup(1151685318)
            val navBits = changed or (if (composer.changedInstance(navController)) 4 else 2)
            val mainNavBits = navBits or (if (composer.changedInstance(mainGraphsNavController)) 32 else 16)
            val dirty = mainNavBits or (if (composer.changed(companion)) 256 else 128) or
                    (if (composer.changedInstance(fullAnimeInfo)) 2048 else 1024) or
                    (if (composer.changed(state)) 16384 else 8192) or
                    (if (composer.changed(selectSort)) 131072 else 65536) or
                    (if (composer.changed(mode)) 1048576 else 524288) or
                    (if (composer.changedInstance(settingsPageViewModel)) 8388608 else 4194304) or
                    (if (composer.changedInstance(animePageViewModel)) 67108864 else 33554432) or
                    (if (composer.changedInstance(offlinePageViewModel)) 536870912 else 268435456)
            // extraDirty starts again at slot 0 for authUserViewModel, and it includes no caller
            // bits because changed holds only the first word.
            val extraDirty = (if (!composer.changedInstance(authUserViewModel)) 2 else 4) or
                    (if (composer.changed(snackbarHostState)) 32 else 16) or
                    (if (composer.changedLong(animeId)) 256 else 128)
            // Skipping needs both words unchanged. 0x12492493 with target 306783378 (0x12492492)
            // covers bit 0 and ten slots, and 0x93 with target 146 covers the other three.
            if ((dirty and 0x12492493) == 306783378 && (extraDirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val boxSized = androidx.compose.foundation.layout.c_2.e(companion, 500f, 0.0f, 2)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxModifier = ModifierOps.materialize(composer, boxSized)
                val nodeFactory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                StateHelpers.setNode(NodeSetters.SET_MEASURE_POLICY, composer, boxPolicy)
                StateHelpers.setNode(NodeSetters.SET_LOCALS, composer, boxLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    InlineHelpers.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
                }
                StateHelpers.setNode(NodeSetters.SET_MODIFIER, composer, boxModifier)
                // Each branch opens its own replace group with a distinct key, so switching mode
                // replaces the previous section's slots instead of reusing them.
                when (mode) {
                    "\u0421\u0432\u044f\u0437\u0430\u043d\u043d\u043e\u0435" -> {
                        composer.startReplaceGroup(1714351013)
                        // Callee flags are built by moving three-bit slots. dirty and 0xe keeps
                        // navController at slot 0, while animePageViewModel's bits at 0xe000000,
                        // shifted right by 18, land at 0x380.
                        AnimeSections.RelatedSection(
                            navController, animePageViewModel, composer,
                            (dirty and 0xe) or ((dirty shr 3) and 0x70) or ((dirty shr 18) and 0x380)
                        )
                        composer.end(false)
                    }
                    "\u042d\u043f\u0438\u0437\u043e\u0434\u044b" -> {
                        composer.startReplaceGroup(1712999847)
                        val blockMessage = fullAnimeInfo.blockMessage
                        val rating = fullAnimeInfo.rating
                        // The age notice replaces the episode list only when the block message is
                        // non-empty and the rating formats as 18+; either condition alone still
                        // shows the episodes.
                        if (blockMessage != "" && AgeRatings.format(rating) == "18+") {
                            composer.startReplaceGroup(1713834522)
                            SharedUi.AgeRestrictedNotice(rating, blockMessage, composer, (dirty shr 6) and 0xe)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1713120809)
                            val shiftedLeft = dirty shl 3
                            val shiftedRight = dirty shr 6
                            // EpisodesSection gets two flag words. The long expression relays each
                            // argument's three bits to its position in the callee; (extraDirty shl
                            // 27) and 0x70000000 moves authUserViewModel into the first word's
                            // last slot, and animeId's bits go into the second word.
                            AnimeSections.EpisodesSection(
                                navController, mainGraphsNavController, fullAnimeInfo, state, selectSort,
                                animePageViewModel, offlinePageViewModel, settingsPageViewModel, authUserViewModel,
                                animeId, composer,
                                (dirty and 0x7e) or ((dirty shr 3) and 0x380) or (shiftedLeft and 0x1c00) or
                                        (dirty and 0xe000) or (dirty and 0x70000) or (0x380000 and shiftedRight) or
                                        (shiftedRight and 0x1c00000) or (shiftedLeft and 0xe000000) or
                                        ((extraDirty shl 27) and 0x70000000),
                                (extraDirty shr 6) and 0xe
                            )
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                    "\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f" -> {
                        composer.startReplaceGroup(1712569474)
                        // Here the flag word is the first argument: snackbarHostState's bits at
                        // 0x70 in extraDirty, shifted left by 9, land at 0xe000, and
                        // authUserViewModel's bits, shifted left by 15, land at 0x70000.
                        InfoSection.InfoSection(
                            ((dirty shr 6) and 0xe) or ((dirty shl 3) and 0x70) or ((dirty shr 15) and 0x1c00) or
                                    (0xe000 and (extraDirty shl 9)) or (0x70000 and (extraDirty shl 15)),
                            fullAnimeInfo.id, snackbarHostState, composer, animePageViewModel, authUserViewModel, navController
                        )
                        composer.end(false)
                    }
                    "\u041f\u043e\u0445\u043e\u0436\u0435\u0435" -> {
                        composer.startReplaceGroup(1714104935)
                        SimilarSection.SimilarSection(
                            navController, animePageViewModel, composer,
                            (dirty and 0xe) or ((dirty shr 3) and 0x70) or ((dirty shr 18) and 0x380)
                        )
                        composer.end(false)
                    }
                    else -> {
                        composer.startReplaceGroup(1714574306)
                        composer.end(false)
                    }
                }
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = AnimeTabRestartLambda(
                    navController, mainGraphsNavController, fullAnimeInfo, state, selectSort, mode,
                    settingsPageViewModel, animePageViewModel, offlinePageViewModel, authUserViewModel,
                    snackbarHostState, animeId, changed
                )
            }
        }

        /**
         * Shows the first news item as a clickable card with an image, an episode line and an age
         * line, followed by a full-width button that navigates elsewhere. The failed and loading
         * states show an error message or a loading indicator instead.
         */
        fun NewsPreview(
            navController: NavController,
            modifier: Modifier,
            newsPageViewModel: NewsPageViewModel,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-168969494)
            val dirty = changed or (if (composer.changedInstance(navController)) 4 else 2) or
                    (if (composer.changed(modifier)) 32 else 16) or
                    (if (composer.changedInstance(newsPageViewModel)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val newsState = StateHelpers.collectAsState(newsPageViewModel.newsState, composer)
                // With Unit as the key, the effect is launched when this call first enters
                // composition and is not relaunched by later recompositions; the remembered lambda
                // is rebuilt when newsState or the view model changes.
                val effectKey = Unit
                composer.startReplaceGroup(-1633490746)
                val effectInvalid = composer.changed(newsState) or composer.changedInstance(newsPageViewModel)
                var effect = composer.rememberedValue()
                val emptyMarker = ComposerDefaults.EMPTY
                if (effectInvalid || effect === emptyMarker) {
                    effect = LoadNewsEffect(newsPageViewModel, newsState, null)
                    composer.updateRememberedValue(effect)
                }
                val loadEffect = effect as Function2<*, *, *>
                composer.end(false)
                StateHelpers.launchedEffect(loadEffect, composer, effectKey)
                // The state is read once into value, and the branch below is chosen by its type.
                // An unknown subtype opens and closes an empty group and then throws
                // NoWhenBranchMatchedException.
                val value = newsState.value as NewsState
                val loaded = value is NewsLoaded
                val companion = ModifierCompanion.INSTANCE
                if (loaded) {
                    composer.startReplaceGroup(-67877498)
                    val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, centerHorizontally, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierOps.materialize(composer, companion)
                    val nodeFactory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                    StateHelpers.setNode(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    StateHelpers.setNode(setLocals, composer, columnLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        InlineHelpers.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    StateHelpers.setNode(setModifier, composer, columnModifier)
                    val cardModifier = androidx.compose.foundation.layout.c_2.b(
                        ClipModifiers.clip(modifier, Shapes.roundedPercent(20)),
                        1.0f
                    )
                    composer.startReplaceGroup(-1633490746)
                    // The open lambda captures the loaded state, so it is rebuilt when that value
                    // changes as well as when navController does.
                    val openInvalid = composer.changedInstance(navController) or composer.changed(value)
                    var onOpen = composer.rememberedValue()
                    if (openInvalid || onOpen === emptyMarker) {
                        onOpen = OpenNewsLambda(0, navController, value as NewsLoaded)
                        composer.updateRememberedValue(onOpen)
                    }
                    val openAction = onOpen as () -> Unit
                    composer.end(false)
                    val clickable = androidx.compose.foundation.a_2.e(cardModifier, null, openAction, 7)
                    val spacing = 10f
                    val padded = androidx.compose.foundation.layout.a_2.l(clickable, spacing)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(spacing), Alignments.TOP, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierOps.materialize(composer, padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    StateHelpers.setNode(setMeasurePolicy, composer, rowPolicy)
                    StateHelpers.setNode(setLocals, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        InlineHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    StateHelpers.setNode(setModifier, composer, rowModifier)
                    val news = value as NewsLoaded
                    // Every field comes from the first item through getOrNull(0), so an empty item
                    // list gives an empty poster URL and an empty title.
                    val posterItem = news.items.getOrNull(0)
                    var suffix = ""
                    val posterUrl = posterItem?.posterUrl ?: ""
                    val items = news.items
                    val titleItem = items.getOrNull(0)
                    val title = titleItem?.title ?: ""
                    // (dirty shr 3) and 0xe moves modifier's bits from slot 1 to slot 0, the
                    // position of NewsImage's first parameter.
                    NewsImages.NewsImage(modifier, posterUrl, title, composer, (dirty shr 3) and 0xe)
                    val boxSized = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        100f
                    )
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocalMap()
                    val boxModifier = ModifierOps.materialize(composer, boxSized)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    StateHelpers.setNode(setMeasurePolicy, composer, boxPolicy)
                    StateHelpers.setNode(setLocals, composer, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        InlineHelpers.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    StateHelpers.setNode(setModifier, composer, boxModifier)
                    val infoPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(3f), centerHorizontally, composer, 54)
                    val infoHash = composer.compoundKeyHash
                    val infoLocals = composer.currentLocalMap()
                    val infoModifier = ModifierOps.materialize(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    StateHelpers.setNode(setMeasurePolicy, composer, infoPolicy)
                    StateHelpers.setNode(setLocals, composer, infoLocals)
                    if (composer.inserting || composer.rememberedValue() != infoHash) {
                        InlineHelpers.updateKeyHash(infoHash, composer, infoHash, setKeyHash)
                    }
                    StateHelpers.setNode(setModifier, composer, infoModifier)
                    val episodeItem = items.getOrNull(0)
                    // With no first item the episode appears as the text null in this string,
                    // because a null in a string template is printed as null.
                    val episodeText = "${episodeItem?.episode} \u044d\u043f\u0438\u0437\u043e\u0434"
                    val episodeWeight = FontWeights.SEMI_BOLD
                    val schemeLocal = ColorSchemes.LOCAL
                    val episodeColor = (composer.consume(schemeLocal) as ColorScheme).contentColor
                    val episodeLineHeight = TextUnits.sp(16)
                    Texts.text(
                        episodeText, null, episodeColor, TextUnits.sp(16), episodeWeight, 0L, TextAlignValue(3),
                        episodeLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 129490
                    )
                    val dateItem = items.getOrNull(0)
                    val publishedAt = dateItem?.publishedAt ?: ""
                    // publishedAt must be an ISO zoned date-time that ZonedDateTime.parse accepts,
                    // or the parse throws. An empty value is replaced by now, and its text is
                    // cleared further down.
                    val now = ZonedDateTime.now(TimeZone.getDefault().toZoneId())
                    val published = if (publishedAt.isEmpty()) now else ZonedDateTime.parse(publishedAt)
                    // ChronoUnit.between truncates toward zero, so 59 minutes and 59 seconds count
                    // as 59 minutes; a date in the future gives negative counts, which fall into
                    // the minutes branch.
                    val minutes = ChronoUnit.MINUTES.between(published, now)
                    val hours = ChronoUnit.HOURS.between(published, now)
                    val days = ChronoUnit.DAYS.between(published, now)
                    // Russian plural endings depend on the last one or two digits
                    val ago: String
                    // The suffix starts empty and is set only for some endings. For minutes, a
                    // last digit of 1 other than 11 (e.g. 21) gets one suffix, and last digits 2
                    // to 4 other than 12 to 14 (e.g. 22) get another. Everything else, such as 5,
                    // 11 or 12, keeps the empty suffix.
                    if (minutes < 60L) {
                        val lastDigit = minutes % 10
                        if (lastDigit == 1L && minutes % 100 != 11L) {
                            suffix = "\u0443"
                        } else if (2L <= lastDigit && lastDigit < 5L) {
                            val lastTwoDigits = minutes % 100
                            if (12L > lastTwoDigits || lastTwoDigits >= 15L) {
                                suffix = "\u044b"
                            }
                        }
                        ago = "$minutes \u043c\u0438\u043d\u0443\u0442$suffix \u043d\u0430\u0437\u0430\u0434"
                    } else if (hours < 24L) {
                        val lastDigit = hours % 10
                        if (lastDigit != 1L || hours % 100 == 11L) {
                            if (2L <= lastDigit && lastDigit < 5L) {
                                val lastTwoDigits = hours % 100
                                suffix = if (12L > lastTwoDigits || lastTwoDigits >= 15L) {
                                    "\u0430"
                                } else {
                                    "\u043e\u0432"
                                }
                            } else {
                                suffix = "\u043e\u0432"
                            }
                        }
                        ago = "$hours \u0447\u0430\u0441$suffix \u043d\u0430\u0437\u0430\u0434"
                    } else if (days < 7L) {
                        val lastDigit = days % 10
                        if (lastDigit != 1L || days % 100 == 11L) {
                            if (2L <= lastDigit && lastDigit < 5L) {
                                val lastTwoDigits = days % 100
                                suffix = if (12L > lastTwoDigits || lastTwoDigits >= 15L) {
                                    "\u044f"
                                } else {
                                    "\u0435\u0439"
                                }
                            } else {
                                suffix = "\u0435\u0439"
                            }
                        }
                        ago = "$days \u0434\u0435\u043d\u044c$suffix \u043d\u0430\u0437\u0430\u0434"
                    } else {
                        ago = "\u0431\u043e\u043b\u0435\u0435 \u043d\u0435\u0434\u0435\u043b\u0438 \u043d\u0430\u0437\u0430\u0434"
                    }
                    // An empty publishedAt hides the age line entirely instead of showing an age
                    // of zero.
                    val releasedText = if (publishedAt.isEmpty()) "" else "\u0412\u044b\u0448\u0435\u043b " + ago
                    val releasedColor = GraphicsHelpers.colorOf(Color.rgb(170, 170, 170))
                    val releasedWeight = FontWeights.MEDIUM
                    val releasedLineHeight = TextUnits.sp(14)
                    Texts.text(
                        releasedText, null, releasedColor, TextUnits.sp(14), releasedWeight, 0L, TextAlignValue(3),
                        releasedLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 129490
                    )
                    ComposerSteps.endGroups(composer, true, true, true)
                    val buttonModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        spacing,
                        0.0f,
                        2
                    )
                    val noElevation = 0f
                    val elevation = ButtonStyles.elevation(noElevation, noElevation, 14)
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, 15f, 1)
                    val shape = Shapes.roundedPercent(30)
                    // The button colours come from the current colour scheme, with the disabled
                    // colours equal to the enabled ones.
                    val container = (composer.consume(schemeLocal) as ColorScheme).buttonColor
                    val disabledContainer = (composer.consume(schemeLocal) as ColorScheme).buttonColor
                    val content = (composer.consume(schemeLocal) as ColorScheme).contentColor
                    val disabledContent = (composer.consume(schemeLocal) as ColorScheme).contentColor
                    val colors = ButtonColors(container, content, disabledContainer, disabledContent)
                    composer.startReplaceGroup(5004770)
                    val navChanged = composer.changedInstance(navController)
                    var onShowAll = composer.rememberedValue()
                    if (navChanged || onShowAll === emptyMarker) {
                        // The show-all action navigates through NavigateLambda with 4 and is
                        // cached until navController changes.
                        onShowAll = NavigateLambda(navController, 4)
                        composer.updateRememberedValue(onShowAll)
                    }
                    val showAllAction = onShowAll as () -> Unit
                    composer.end(false)
                    MaterialWidgets.button(
                        showAllAction, buttonModifier, false, shape, colors, elevation, null, contentPadding,
                        NewsButtonContent.CONTENT, composer, 817889280, 324
                    )
                    // Closes the outer column node and then the replace group of the loaded
                    // branch.
                    composer.end(true)
                    composer.end(false)
                } else if (value is NewsFailed) {
                    composer.startReplaceGroup(-64097358)
                    // For a failed load, the title and the message are each passed as a
                    // one-element list.
                    SharedUi.ErrorMessage(companion, listOf(value.title), listOf(value.message), composer, 6)
                    composer.end(false)
                } else {
                    if (value !is NewsLoading) {
                        composer.startReplaceGroup(829092169)
                        composer.end(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(-63866315)
                    views.BadgeViews.loadingIndicator(modifier, true, composer, ((dirty shr 3) and 0xe) or 0x30)
                    composer.end(false)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = NavRestartLambda(navController, modifier, newsPageViewModel, changed, 3)
            }
        }

        /**
         * Written as two shorts at the start of every encoded payload, before the entry count.
         */
        private const val PROTOCOL_MAGIC = -21521
        private const val PROTOCOL_VERSION = 0x0001

        /**
         * Encodes data.values as the magic short, the version short and an int entry count, then
         * for each entry a type tag and value followed by the key. An IOException is logged and
         * turns into an empty array. Output over 10240 bytes instead throws IllegalStateException
         * from check, which the IOException handler does not catch.
         */
        fun toByteArray(data: WorkData): ByteArray {
            return try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                DataOutputStream(byteArrayOutputStream).use { objectOutputStream ->
                    objectOutputStream.writeShort(PROTOCOL_MAGIC)
                    objectOutputStream.writeShort(PROTOCOL_VERSION)
                    val values = data.values
                    objectOutputStream.writeInt(values.size)
                    for ((key, value) in values) {
                        writeValue(objectOutputStream, key, value)
                    }
                    objectOutputStream.flush()
                    // The size limit is checked after every entry has been written, so an
                    // oversized payload is fully built before it is rejected.
                    check(objectOutputStream.size() <= 10240) { "Data cannot occupy more than 10240 bytes when serialized" }
                    byteArrayOutputStream.toByteArray()
                }
            } catch (exception: IOException) {
                Logger.get().error(DataTags.TAG, "Error in Data#toByteArray: ", exception)
                ByteArray(0)
            }
        }

        /**
         * Type tags are 0 for null, 1 Boolean, 2 Byte, 3 Int, 4 Long, 5 Float, 6 Double and 7
         * String, with 8 to 14 for arrays of those seven in the same order; readValue must use the
         * same numbers. The key is written after the value, so a reader takes the tag, then the
         * value, then the key.
         */
        @Throws(IOException::class)
        fun writeValue(objectOutputStream: DataOutputStream, key: String, value: Any?) {
            if (value == null) {
                objectOutputStream.writeByte(0)
            } else if (value is Boolean) {
                objectOutputStream.writeByte(1)
                objectOutputStream.writeBoolean(value)
            } else if (value is Byte) {
                objectOutputStream.writeByte(2)
                objectOutputStream.writeByte(value.toInt())
            } else if (value is Int) {
                objectOutputStream.writeByte(3)
                objectOutputStream.writeInt(value)
            } else if (value is Long) {
                objectOutputStream.writeByte(4)
                objectOutputStream.writeLong(value)
            } else if (value is Float) {
                objectOutputStream.writeByte(5)
                objectOutputStream.writeFloat(value)
            } else if (value is Double) {
                objectOutputStream.writeByte(6)
                objectOutputStream.writeDouble(value)
            } else if (value is String) {
                objectOutputStream.writeByte(7)
                // writeUTF allows at most 65535 encoded bytes per string and throws
                // UTFDataFormatException, which is an IOException, beyond that.
                objectOutputStream.writeUTF(value)
            } else {
                // Only object arrays qualify; primitive arrays such as IntArray are not Array<*>
                // and throw here.
                if (value !is Array<*>) {
                    throw IllegalArgumentException("Unsupported value type " + y_2.a(value.javaClass).g())
                }
                val arrayClass = value::class
                // Matching uses the runtime array class, so an Array<Any> holding only Ints is
                // still rejected. Each accepted array is written as its tag, its length and then
                // its elements.
                val type = when (arrayClass) {
                    Array<Boolean>::class -> 8
                    Array<Byte>::class -> 9
                    Array<Int>::class -> 10
                    Array<Long>::class -> 11
                    Array<Float>::class -> 12
                    Array<Double>::class -> 13
                    Array<String>::class -> 14
                    else -> throw IllegalArgumentException("Unsupported value type " + y_2.a(value.javaClass).e())
                }
                objectOutputStream.writeByte(type)
                objectOutputStream.writeInt(value.size)
                for (o in value) {
                    when (type) {
                        // Null elements are written as the type's zero value, false or 0, so they
                        // read back as that value rather than null; only string arrays keep nulls,
                        // through the sentinel below.
                        8 -> objectOutputStream.writeBoolean(o as? Boolean ?: false)
                        9 -> objectOutputStream.writeByte((o as? Byte ?: 0).toInt())
                        10 -> objectOutputStream.writeInt(o as? Int ?: 0)
                        11 -> objectOutputStream.writeLong(o as? Long ?: 0L)
                        12 -> objectOutputStream.writeFloat(o as? Float ?: 0.0f)
                        13 -> objectOutputStream.writeDouble(o as? Double ?: 0.0)
                        14 -> {
                            // Null strings are written as a sentinel value
                            val utf = (o as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                            objectOutputStream.writeUTF(utf)
                        }
                    }
                }
            }
            objectOutputStream.writeUTF(key)
        }

        /**
         * Shows a badge as a clipped, coloured row. The row holds an icon with the badge texts,
         * which toggles expansion, and a details section whose visibility follows isExpanded and
         * animates with density-based enter and exit offsets.
         */
        fun ExpandableBadge(
            modifier: ModifierCompanion,
            shape: RoundedShape,
            badge: Badge,
            isExpanded: Boolean,
            onChangeExpand: (Boolean) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-672470938)
            // 0x16 marks the modifier and shape slots without comparing them, while badge
            // (256/128) and isExpanded (2048/1024) are compared.
            val dirty = changed or 0x16 or (if (composer.changed(badge)) 256 else 128) or
                    (if (composer.changedBoolean(isExpanded)) 2048 else 1024)
            val usedModifier: ModifierCompanion
            val usedShape: RoundedShape
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
                usedShape = shape
            } else {
                composer.startDefaults()
                val companion = ModifierCompanion.INSTANCE
                val defaultsDirty: Int
                // On a restart with valid defaults, the passed modifier and shape are kept.
                // Otherwise shape becomes rounded corners of 15 and modifier becomes
                // ModifierCompanion, whatever the caller passed. Both paths clear 0x70 from the
                // dirty bits.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    usedShape = shape
                    defaultsDirty = dirty and 0x70.inv()
                    usedModifier = modifier
                } else {
                    usedShape = Shapes.roundedCorners(15f)
                    defaultsDirty = dirty and 0x70.inv()
                    usedModifier = companion
                }
                composer.endDefaults()
                val density = composer.consume(Locals.DENSITY)
                val animated = androidx.compose.animation.c_2.a(usedModifier)
                // A null backgroundHex falls back to Colors.FALLBACK; a non-null one goes through
                // ModifierStyles.parseColor.
                val backgroundHex = badge.backgroundHex
                val sized = androidx.compose.foundation.layout.c_2.q(
                    ClipModifiers.clip(
                        ModifierStyles.backgroundWithShape(
                            3,
                            if (backgroundHex != null) ModifierStyles.parseColor(backgroundHex) else Colors.FALLBACK,
                            animated,
                            usedShape
                        ),
                        usedShape
                    ),
                    0.0f,
                    280f,
                    1
                )
                val badgeHeight = 120f
                val boxed = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(sized, badgeHeight),
                    Colors.BLACK,
                    GraphicsHelpers.RECTANGLE
                )
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(12f), Alignments.CENTER_VERTICALLY, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowModifier = ModifierOps.materialize(composer, boxed)
                val nodeFactory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                StateHelpers.setNode(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                StateHelpers.setNode(NodeSetters.SET_LOCALS, composer, rowLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    InlineHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                StateHelpers.setNode(NodeSetters.SET_MODIFIER, composer, rowModifier)
                val rowScope = RowScopeInstance.INSTANCE
                val iconModifier = androidx.compose.foundation.layout.c_2.k(companion, badgeHeight)
                val primaryText = badge.primaryText ?: ""
                val secondaryText = badge.secondaryText ?: ""
                val colorHex = badge.colorHex
                val color = ModifierStyles.parseColor(colorHex ?: "")
                composer.startReplaceGroup(-1633490746)
                // The toggle lambda captures isExpanded, so it is rebuilt when isExpanded is
                // reported changed, which is 2048 in its slot.
                val expandChanged = (defaultsDirty and 0x1c00) == 2048
                var toggle = composer.rememberedValue()
                val emptyMarker = ComposerDefaults.EMPTY
                if (expandChanged || toggle === emptyMarker) {
                    toggle = ToggleExpandLambda(3, onChangeExpand, isExpanded)
                    composer.updateRememberedValue(toggle)
                }
                val onToggle = toggle as () -> Unit
                composer.end(false)
                views.BadgeViews.badgeIcon(iconModifier, null, primaryText, secondaryText, color, onToggle, composer, 6)
                composer.startReplaceGroup(5004770)
                // The enter and exit offset lambdas live in separate slots and are each rebuilt
                // when the density changes; they differ only in their final argument, 0 or 1.
                val densityChanged = composer.changed(density)
                var enterOffset = composer.rememberedValue()
                if (densityChanged || enterOffset === emptyMarker) {
                    enterOffset = DensityLambda(density, 0)
                    composer.updateRememberedValue(enterOffset)
                }
                val enterOffsetLambda = enterOffset as Function1<*, *>
                composer.end(false)
                val enter = Transitions.enterTransition(enterOffsetLambda)
                composer.startReplaceGroup(5004770)
                val densityChangedAgain = composer.changed(density)
                var exitOffset = composer.rememberedValue()
                if (densityChangedAgain || exitOffset === emptyMarker) {
                    exitOffset = DensityLambda(density, 1)
                    composer.updateRememberedValue(exitOffset)
                }
                val exitOffsetLambda = exitOffset as Function1<*, *>
                composer.end(false)
                // isExpanded drives the visibility of the details; (defaultsDirty shr 6) and 0x70
                // moves its bits from slot 3 to slot 1, its position in this call.
                androidx.compose.animation.b_2.b(
                    rowScope, isExpanded, null, enter, Transitions.exitTransition(exitOffsetLambda), null,
                    ComposableLambdas.rememberLambda(703415714, BadgeDetailsLambda(badge, onChangeExpand, isExpanded), composer),
                    composer, 0x180006 or ((defaultsDirty shr 6) and 0x70), 18
                )
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block stores the modifier and shape actually used, so a rerun that
                // skips the defaults keeps them.
                scope.block = BadgeRestartLambda(usedModifier, usedShape, badge, isExpanded, onChangeExpand, changed, 1)
            }
        }

        /**
         * Decodes one value written by writeValue for the given tag; the caller reads the tag
         * first and reads the key after this returns. Arrays come back as boxed Array types, and
         * string arrays as Array<String?> with the sentinel turned back into null. An unknown tag
         * throws IllegalStateException.
         */
        @Throws(IOException::class)
        fun readValue(dataInputStream: DataInputStream, type: Byte): Serializable? = when (type) {
            0.toByte() -> null
            1.toByte() -> dataInputStream.readBoolean()
            2.toByte() -> dataInputStream.readByte()
            3.toByte() -> dataInputStream.readInt()
            4.toByte() -> dataInputStream.readLong()
            5.toByte() -> dataInputStream.readFloat()
            6.toByte() -> dataInputStream.readDouble()
            7.toByte() -> dataInputStream.readUTF()
            8.toByte() -> {
                val count = dataInputStream.readInt()
                // Each array is its int length followed by that many elements, mirroring
                // writeValue; a negative length from damaged input makes the Array constructor
                // fail.
                Array(count) { dataInputStream.readBoolean() }
            }
            9.toByte() -> {
                val count = dataInputStream.readInt()
                Array(count) { dataInputStream.readByte() }
            }
            10.toByte() -> {
                val count = dataInputStream.readInt()
                Array(count) { dataInputStream.readInt() }
            }
            11.toByte() -> {
                val count = dataInputStream.readInt()
                Array(count) { dataInputStream.readLong() }
            }
            12.toByte() -> {
                val count = dataInputStream.readInt()
                Array(count) { dataInputStream.readFloat() }
            }
            13.toByte() -> {
                val count = dataInputStream.readInt()
                Array(count) { dataInputStream.readDouble() }
            }
            14.toByte() -> {
                val count = dataInputStream.readInt()
                Array<String?>(count) {
                    dataInputStream.readUTF().takeUnless {
                        it == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                    }
                }
            }
            else -> throw IllegalStateException("Unsupported type $type")
        }

        /**
         * Returns a SnapFlingBehavior kept in a slot and rebuilt when state, the decay spec, the
         * spring spec, the tracker, density or layout direction is judged changed. state uses slot
         * 0 of changed and tracker uses slot 1, by the same rule as rememberKeyedValue; the others
         * are always compared by the composer.
         */
        fun rememberScrollConnection(state: LazyState, composer: Composer, changed: Int): SnapFlingBehavior {
            val tracker = PositionTracker()
            val decay = DecayHelpers.rememberDecay(composer)
            AnimationDefaults.UNUSED
            val spring = Specs.spring(1, 1f)
            val density = composer.consume(Locals.DENSITY)
            val layoutDirection = composer.consume(Locals.LAYOUT_DIRECTION)
            val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(state) || (changed and 6) == 4) or
                    composer.changed(decay) or composer.changed(spring) or
                    (((changed and 0x70) xor 0x30) > 32 && composer.changed(tracker) || (changed and 0x30) == 32) or
                    composer.changed(density) or composer.changed(layoutDirection)
            var value = composer.rememberedValue()
            if (invalid || value === ComposerDefaults.EMPTY) {
                // The snap layout info gets state and a position lambda built from state and
                // layoutDirection, and it is then handed to the behavior together with the decay
                // and spring specs.
                val positionLambda = LayoutLambda(1, state, layoutDirection)
                val layoutInfo = SnapLayoutInfo()
                layoutInfo.state = state
                layoutInfo.positionLambda = positionLambda
                SnapDefaults.MIN_VELOCITY
                value = SnapFlingBehavior(layoutInfo, decay, spring)
                composer.updateRememberedValue(value)
            }
            return value as SnapFlingBehavior
        }
    }
}
