/*
 * PrimitiveDecoder is an abstract serialization decoder that is also its own composite decoder.
 * Structure, inline and element calls all come back to this same instance and to its single-value
 * decode methods. Subclasses supply the integer kinds, and every other kind falls through to a
 * throwing decodeValue. The companion gathers static helpers that share no state: composable
 * screen functions that fold argument-change bits into a dirty mask and register themselves for
 * re-entry, counting built on binomial, float-pair packing into a Long, progression-bound
 * alignment, view-hierarchy queries and continuation wrappers. The kind value only changes
 * toString and hashCode.
 */
package app.ui.screens

import R.F1_2
import R.T1_2
import W.Y0_2
import W.Y1_2
import W.i1_2
import android.content.Context
import android.content.res.Configuration
import android.media.MediaCodecInfo
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import anime.AnimePageItems
import composition.ComposerSteps
import dialogs.ListDialogContent
import dialogs.ListDialogEffect
import app.codec.DeserializationStrategy
import app.codec.SerializationException
import fieldicons.ContextIcon
import descriptors.SerialDescriptor
import codec.CompositeDecoder
import codec.Decoder
import icons.IconContent
import model.FullAnimeData
import saveable.SaveableInit
import slots.SlotContent
import storage.SaveLastTimeEdit
import storage.SavePrimaryEdit
import storage.SaveSecondaryEdit
import storage.SaveTimeEdit
import storage.SessionStorage
import storage.StorageAccess
import textfields.TextFieldParts
import updates.UpdateStateCallback
import viewmodel.AnimePageViewModel
import viewmodel.AppViewModel
import viewmodel.AuthUserViewModel
import viewmodel.LibraryPageViewModel
import viewmodel.MainPageViewModel
import viewmodel.OfflinePageViewModel
import viewmodel.SearchPageViewModel
import viewmodel.SettingsPageViewModel
import viewmodel.UserViewModel
import java.util.ArrayList
import java.util.Collections
import java.util.WeakHashMap
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Subclasses must implement the four integer decoders. Every other primitive decoder here ends in
 * decodeValue, and kind only matters when it equals 3.
 */
abstract class PrimitiveDecoder(val kind: Int) : Decoder, CompositeDecoder {

    companion object {
        const val FLAG_NONE = 0
        const val MODE_DEFAULT = 0
        const val KIND_EMPTY = 0

        /**
         * Emits one layout node around the given modifier and places StatusPanel.Content inside
         * it. The trailing changed int carries the caller's per-argument bits, two bits per
         * parameter starting at bit 1, with bit 0 set only on the re-entry path registered at the
         * end.
         */
        @JvmStatic
        fun ShowStatusContent(modifier: l0.s_2, viewModel: UserViewModel, composer: Z.o_2, changed: Int) {
            composer.V(-1665241481)
            // When the caller left bits 1-2 empty, the modifier's slot is filled from composer.g:
            // 4 when it returns true, 2 otherwise, so changed 0 with g false gives dirty 2. Bits
            // the caller supplied in that slot are kept as they are.
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            // The viewModel slot at bits 4-6 is filled the same way, with 32 or 16 depending on
            // composer.i.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(viewModel)) 32 else 16)
            }
            // 0x13 tests bits 0, 1 and 4, so 18 means bit 0 is clear and both slots hold their low
            // codes 2 and 16. Only then, and only if composer.x() also returns true, is the body
            // replaced by composer.N().
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val boxModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.o(modifier, 30f)
                        .f(androidx.compose.foundation.layout.c_2.b),
                    s0.q_2.b,
                    s0.G_2.a
                )
                val boxPolicy = E.q_2.d(l0.c_2.f, false)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = l0.a_2.c(composer, boxModifier)
                val factory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, boxPolicy)
                Z.b_2.x(K0.j_2.f, composer, locals)
                val setKeyHash = K0.j_2.j
                // setKeyHash runs only when composer.O is set or the value read back by
                // composer.H() differs from keyHash.
                if (composer.O || composer.H() != keyHash) {
                    ComposerSteps.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Z.b_2.x(K0.j_2.d, composer, materialized)
                // 0x7e keeps bits 1 through 6, the two parameter slots, and drops bit 0, so the
                // child does not inherit the re-entry marker.
                StatusPanel.Content(modifier, viewModel, composer, dirty and 0x7e)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // The stored lambda calls this function again with the same arguments and changed
                // or 1, so bit 0 marks the call as a re-entry.
                scope.d = { next: Z.o_2, _: Int -> ShowStatusContent(modifier, viewModel, next, changed or 1) }
            }
        }

        @JvmField var uiThread: Thread? = null

        /**
         * Calls b() on the builder's backing object before reading its j field, so the check sees
         * whatever b() leaves there. A positive j returns the same builder. Zero or a negative
         * value returns the shared ra.g_2.c, so callers cannot assume they get their own object
         * back.
         */
        @JvmStatic
        fun nonEmptyOrDefault(builder: ra.g_2): ra.g_2 {
            val backing = builder.b
            backing.b()
            if (backing.j > 0) {
                return builder
            }
            return ra.g_2.c
        }

        /**
         * Computes the rank of the widths pattern by summing, for each position but the last, the
         * completions that would follow each smaller width at that position. When noNarrow is set
         * and no earlier element had width 1, completions with no width-1 element are left out.
         * Once per later element, the completions in which that element exceeds maxWidth are
         * subtracted. For widths [2, 1] with maxWidth 8, only [1, 2] ranks lower, so the result is
         * 1.
         */
        @JvmStatic
        fun countPartitions(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
            // remaining starts as the total width and drops by each element's width as bar
            // advances, so it is always the width still to be spread from the current element
            // onward.
            var remaining = 0
            for (width in widths) {
                remaining += width
            }
            val elements = widths.size
            var bar = 0
            var value = 0
            var narrowMask = 0
            while (true) {
                val lastBar = elements - 1
                // The last element is never ranked, because once the earlier widths are fixed its
                // width is forced by the total.
                if (bar >= lastBar) {
                    return value
                }
                val barBit = 1 shl bar
                // The current bar's bit is set before width 1 is tried and cleared after the first
                // pass. narrowMask therefore keeps a bit only for earlier bars whose actual width
                // was 1, and zero means no narrow element so far.
                narrowMask = narrowMask or barBit
                var elementWidth = 1
                while (elementWidth < widths[bar]) {
                    val rest = remaining - elementWidth
                    val left = elements - bar
                    val slots = left - 2
                    // Spreading rest over the left - 1 later elements, each at least 1, gives
                    // binomial(rest - 1, left - 2) completions. For rest 2 and one later element
                    // that is binomial(1, 0) = 1.
                    var subValue = binomial(rest - 1, slots)
                    // The completions in which every later element is at least 2 are removed;
                    // there are binomial(rest - left, left - 2) of them. The guard only subtracts
                    // when rest leaves room for width 2 everywhere.
                    if (noNarrow && narrowMask == 0) {
                        val span = left - 1
                        if (rest - span >= span) {
                            subValue -= binomial(rest - left, slots)
                        }
                    }
                    // With two or more later elements, lessValue adds up the completions where one
                    // chosen element takes a width wide above maxWidth and the rest share rest -
                    // wide. That sum is subtracted once per later element. With exactly one later
                    // element its width is rest itself, so a single completion is dropped when
                    // rest exceeds maxWidth.
                    if (left - 1 > 1) {
                        var lessValue = 0
                        var wide = rest - slots
                        while (wide > maxWidth) {
                            lessValue += binomial((rest - wide) - 1, left - 3)
                            wide--
                        }
                        subValue -= (lastBar - bar) * lessValue
                    } else if (rest > maxWidth) {
                        subValue--
                    }
                    value += subValue
                    elementWidth++
                    narrowMask = narrowMask and barBit.inv()
                }
                // For widths of at least 1 the inner loop leaves elementWidth equal to
                // widths[bar], so remaining drops by this element's actual width.
                remaining -= elementWidth
                bar++
            }
        }

        /**
         * Each mask bit swaps an argument for a default. Bit 2 uses s0.G_2.a as the shape, bits 8
         * and 0x10 use s0.v_2.a for the two colors, and bit 4 makes clip true exactly when
         * elevation is above zero. Without bit 4, clip is false.
         */
        @JvmStatic
        fun shadow(modifier: l0.s_2, elevation: Float, shape: s0.K_2?, ambientColor: Long, spotColor: Long, mask: Int): l0.s_2 {
            val resolvedShape = if ((mask and 2) != 0) s0.G_2.a else shape
            val clip = if ((mask and 4) != 0) elevation.compareTo(0f) > 0 else false
            val ambient = if ((mask and 8) != 0) s0.v_2.a else ambientColor
            val spot = if ((mask and 0x10) != 0) s0.v_2.a else spotColor
            // With no positive elevation and no clipping, the modifier is returned untouched.
            // Float.compareTo orders NaN above every value, so a NaN elevation still adds the
            // shadow element.
            if (elevation.compareTo(0f) <= 0 && !clip) {
                return modifier
            }
            return modifier.f(ShadowGraphicsLayerElement(elevation, resolvedShape, clip, ambient, spot))
        }

        /**
         * Returns 2 when a decoder's performance points cover the point from v0.f_2.c(). Returns 1
         * when the first decoder with a non-empty point list does not cover it. Returns 0 when no
         * decoder has such a list, when format.n is null, or when y2.s_2 is thrown.
         */
        @JvmStatic
        fun checkAvcPerformance(secureDecoder: Boolean): Int {
            try {
                val builder = h2.p_2()
                builder.m = h2.G_2.m("video/avc")
                val format = h2.q_2(builder)
                if (format.n != null) {
                    val decoderInfos = y2.v_2.g(y2.i.c, format, secureDecoder, false)
                    // Decoders without codec info, video capabilities or performance points are
                    // passed over. Only the first decoder that has points is examined, because
                    // both of its outcomes return at once.
                    for (index in 0 until decoderInfos.e) {
                        if ((decoderInfos[index] as y2.n_2).d != null &&
                            (decoderInfos[index] as y2.n_2).d.videoCapabilities != null
                        ) {
                            val supportedPerformancePoints: List<MediaCodecInfo.VideoCapabilities.PerformancePoint>? =
                                (decoderInfos[index] as y2.n_2).d.videoCapabilities.supportedPerformancePoints
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                v0.f_2.i()
                                val point = v0.f_2.c()
                                for (pointIndex in 0 until supportedPerformancePoints.size) {
                                    if (supportedPerformancePoints[pointIndex].covers(point)) {
                                        return 2
                                    }
                                }
                                return 1
                            }
                        }
                    }
                }
            } catch (ignored: y2.s_2) {
            }
            // Reached when no decoder reported performance points, when format.n was null, or
            // after y2.s_2 was caught; other exceptions propagate.
            return 0
        }

        /**
         * Computes total choose chosen by multiplying total down to larger + 1, where larger is
         * the bigger of chosen and total - chosen, and dividing by 1, 2, up to smaller along the
         * way. Each division is exact because after k steps the value is the product of k
         * consecutive integers divided by k!. All arithmetic stays in Int, so results hold only
         * while the intermediate products fit.
         */
        @JvmStatic
        fun binomial(total: Int, chosen: Int): Int {
            // Out-of-range arguments, such as chosen greater than total or a negative chosen,
            // leave no factors to multiply and return 1.
            var larger = total - chosen
            var smaller = chosen
            if (larger <= smaller) {
                val swap = larger
                larger = smaller
                smaller = swap
            }
            var result = 1
            var divisor = 1
            var factor = total
            // For binomial(5, 2), larger is 3 and smaller is 2. The steps give 5 / 1 = 5, then 5 *
            // 4 / 2 = 10, and the loop stops at factor 3, so the result is 10.
            while (factor > larger) {
                result *= factor
                if (divisor <= smaller) {
                    result /= divisor
                    divisor++
                }
                factor--
            }
            while (divisor <= smaller) {
                result /= divisor
                divisor++
            }
            return result
        }

        /**
         * Lays out two clickable items in a row with 5f spacing, each clipped with L.g_2.a and
         * given the same color and shape, each with its own cached click lambda and IconContent
         * variant. The modifier is fixed to l0.p_2.b rather than taken from the caller.
         */
        @JvmStatic
        fun ShowDropdownMenus(onFirstClick: () -> Unit, onSecondClick: () -> Unit, composer: Z.o_2, changed: Int) {
            val modifier = l0.p_2.b
            composer.V(-174114819)
            // Slots sit at bits 1-2 for the fixed modifier, at 4-6 for onFirstClick (32 or 16) and
            // at 7-9 for onSecondClick (256 or 128).
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(onFirstClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(onSecondClick)) 256 else 128)
            }
            // 0x93 covers bits 0, 1, 4 and 7. 146 means every slot holds its low code (2, 16, 128)
            // and bit 0 is clear.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                val empty = Z.k_2.a
                val rowPolicy = E.u0_2.a(E.j_2.g(5f), l0.c_2.l, composer, 54)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = l0.a_2.c(composer, modifier)
                val factory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, rowPolicy)
                Z.b_2.x(K0.j_2.f, composer, locals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != keyHash) {
                    ComposerSteps.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Z.b_2.x(K0.j_2.d, composer, materialized)
                composer.T(5004770)
                // Bits 4-6 equal 32 only when composer.i reported onFirstClick as changed. The
                // wrapper lambda is rebuilt then, or when the value read back is Z.k_2.a;
                // otherwise the value from composer.H() is reused.
                val firstChanged = (dirty and 0x70) == 32
                var cachedFirst = composer.H()
                if (firstChanged || cachedFirst === empty) {
                    cachedFirst = { onFirstClick() }
                    composer.e0(cachedFirst)
                }
                val firstAction = cachedFirst as () -> Unit
                composer.p(false)
                val circle = L.g_2.a
                val clipped = m_2.k(modifier, circle)
                val buttonColor = s0.q_2.f
                val rectangle = s0.G_2.a
                R.O_2.a(
                    firstAction, androidx.compose.foundation.a_2.b(clipped, buttonColor, rectangle), false,
                    h0.d_2.e(-1461816835, IconContent(1), composer), composer, 24576, 12
                )
                composer.T(5004770)
                // onSecondClick follows the same scheme, keyed on bits 7-9 equalling 256.
                val secondChanged = (dirty and 0x380) == 256
                var cachedSecond = composer.H()
                if (secondChanged || cachedSecond === empty) {
                    cachedSecond = { onSecondClick() }
                    composer.e0(cachedSecond)
                }
                val secondAction = cachedSecond as () -> Unit
                composer.p(false)
                R.O_2.a(
                    secondAction, androidx.compose.foundation.a_2.b(m_2.k(modifier, circle), buttonColor, rectangle), false,
                    h0.d_2.e(-736893644, IconContent(2), composer), composer, 24576, 12
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = { next: Z.o_2, _: Int -> ShowDropdownMenus(onFirstClick, onSecondClick, next, changed or 1) }
            }
        }

        /**
         * Shows a dialog listing items. It resolves an AppViewModel when none is reused, and
         * starts a ListDialogEffect keyed on the items, the cached lines, the view model and its
         * dialogState.
         */
        @JvmStatic
        fun ShowListDialog(
            modifier: l0.s_2,
            items: List<String>,
            viewModel: AppViewModel?,
            onDismissRequest: () -> Unit,
            composer: Z.o_2,
            changed: Int
        ) {
            composer.V(-1163027617)
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(items)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // The viewModel slot is set to 0x80 without any comparison, and 0x380 is cleared
                // again from the mask used later.
                dirty = dirty or 0x80
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.i(onDismissRequest)) 2048 else 1024)
            }
            val resolvedViewModel: AppViewModel?
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.N()
                resolvedViewModel = viewModel
            } else {
                composer.P()
                val defaultsDirty: Int
                val current: AppViewModel
                // On a re-entry (bit 0 of changed) with composer.w() false, the passed viewModel
                // is reused, and the !! throws NullPointerException if it is null. Otherwise one
                // is looked up through the ViewModelStoreOwner and koinScope. The owner's default
                // creation extras are used when the owner is a Y1.k_2, and b2.a_2.b otherwise.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    defaultsDirty = dirty and 0x380.inv()
                    current = viewModel!!
                } else {
                    composer.U(1890788296)
                    val owner = c2.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = V8.b_2.r(owner, composer)
                    composer.U(1729797275)
                    val extras = if (owner is Y1.k_2) owner.defaultViewModelCreationExtras else b2.a_2.b
                    val resolved = x4.g_2.g0(AppViewModel::class.java, owner, koinScope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                    current = resolved as AppViewModel
                    defaultsDirty = dirty and 0x380.inv()
                }
                resolvedViewModel = current
                composer.q()
                composer.T(1849434622)
                var cachedLines = composer.H()
                val empty = Z.k_2.a
                if (cachedLines === empty) {
                    // Created only when the value read back is Z.k_2.a: a mutable list holding one
                    // empty string, handed to both the effect and the dialog content.
                    cachedLines = mutableListOf("")
                    composer.e0(cachedLines)
                }
                val lines = cachedLines as List<String>
                composer.p(false)
                val dialogState = Z.b_2.l(current.dialogState, composer)
                val screenWidth = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()
                // Each item becomes its 1-based number, a dot, the text and a newline, and entries
                // are joined with another newline. Items a and b therefore yield 1. a, a blank
                // line, 2. b and a trailing newline.
                val numberedText = items.mapIndexed { index, item -> "${index + 1}. $item\n" }.joinToString("\n")
                val clipboard = composer.k(L0.v0_2.e) as L0.s0_2
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.T(1849434622)
                var cachedFlag = composer.H()
                if (cachedFlag === empty) {
                    cachedFlag = Z.b_2.t(false)
                    composer.e0(cachedFlag)
                }
                val flagState = cachedFlag as Z.X_2
                composer.p(false)
                composer.T(-1224400529)
                // The effect object is rebuilt when lines, items, dialogState or the view model
                // compares as changed, and it is then handed to Z.b_2.f with Unit.
                val effectChanged = composer.i(lines) or composer.i(items) or composer.g(dialogState) or composer.i(current)
                var cachedEffect = composer.H()
                if (effectChanged || cachedEffect === empty) {
                    cachedEffect = ListDialogEffect(lines, items, current, dialogState, null)
                    composer.e0(cachedEffect)
                }
                val effect = cachedEffect as suspend Qa.E_2.() -> Unit
                composer.p(false)
                Z.b_2.f(effect, composer, Unit)
                composer.T(5004770)
                // defaultsDirty keeps the onDismissRequest slot at bits 10-12. 2048 means
                // composer.i reported it changed, which rebuilds the dismiss lambda.
                val dismissChanged = (defaultsDirty and 0x1c00) == 2048
                var cachedDismiss = composer.H()
                if (dismissChanged || cachedDismiss === empty) {
                    cachedDismiss = { onDismissRequest() }
                    composer.e0(cachedDismiss)
                }
                val dismiss = cachedDismiss as () -> Unit
                composer.p(false)
                C0_2.g(
                    dismiss, null,
                    h0.d_2.e(
                        -725814808,
                        ListDialogContent(
                            screenWidth, modifier, items, dialogState, lines, onDismissRequest, clipboard,
                            numberedText, context, flagState
                        ),
                        composer
                    ),
                    composer, 384, 2
                )
            }
            val scope = composer.r()
            if (scope != null) {
                // Re-entry passes resolvedViewModel, so when the reuse branch is taken, the view
                // model resolved here is used again instead of being looked up.
                scope.d = { next: Z.o_2, _: Int ->
                    ShowListDialog(modifier, items, resolvedViewModel, onDismissRequest, next, changed or 1)
                }
            }
        }

        /**
         * Puts the raw IEEE 754 bits of first in the upper 32 bits and those of second in the
         * lower 32, so packFloats(1f, 2f) is 0x3F80000040000000.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask is needed because toLong() sign-extends. A negative second value would
            // otherwise fill the upper half with ones and overwrite first.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Draws a fixed-size box holding the image loaded from the image string, with a column on
         * top containing a label built from total and a progress indicator fed current / total.
         */
        @JvmStatic
        fun ShowAnimeProgressImage(modifier: l0.s_2, image: String, current: Int, total: Int, composer: Z.o_2, changed: Int) {
            composer.V(381526148)
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(image)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.e(current)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.e(total)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.N()
            } else {
                val totalValue = total.toFloat()
                // Division by zero is avoided by using 0 when total is 0, and the ratio is clamped
                // to [0, 1]. Current 3 of total 12 gives 0.25, current 12 of total 10 gives 1, and
                // a negative ratio gives 0.
                val progress = (if (totalValue == 0f) 0f else current / totalValue).coerceIn(0f, 1f)
                val cardModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.o(m_2.k(modifier, L.g_2.c(20f)), 150f), 90f
                )
                val dimmed = s0.q_2.b(0.2f, s0.q_2.b)
                val rectangle = s0.G_2.a
                val boxModifier = androidx.compose.foundation.a_2.b(cardModifier, dimmed, rectangle)
                val boxPolicy = E.q_2.d(l0.c_2.b, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = l0.a_2.c(composer, boxModifier)
                val factory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setPolicy = K0.j_2.g
                Z.b_2.x(setPolicy, composer, boxPolicy)
                val setLocals = K0.j_2.f
                Z.b_2.x(setLocals, composer, boxLocals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != boxKeyHash) {
                    ComposerSteps.setKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.x(setModifier, composer, boxMaterialized)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val requestBuilder = B4.d_2(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
                requestBuilder.c = image
                B4.i.a(requestBuilder, 250)
                val imageRequest = requestBuilder.a()
                val imageModifier = androidx.compose.foundation.a_2.b(
                    modifier.f(androidx.compose.foundation.layout.c_2.c),
                    (composer.k(W.O_2.a) as W.M_2).H,
                    rectangle
                )
                m4.l_2.a(imageRequest, "AnimeImage", imageModifier, composer, 1572912, 1976)
                val columnModifier = boxScope.a(modifier, l0.c_2.i)
                val columnPolicy = E.w_2.a(E.j_2.g(2f), l0.c_2.n, composer, 6)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = l0.a_2.c(composer, columnModifier)
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setPolicy, composer, columnPolicy)
                Z.b_2.x(setLocals, composer, columnLocals)
                if (composer.O || composer.H() != columnKeyHash) {
                    ComposerSteps.setKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Z.b_2.x(setModifier, composer, columnMaterialized)
                val end = l0.c_2.p
                // (dirty shr 6) and 0x70 moves total's slot from bits 10-12 down to bits 4-6 in
                // the mask passed to ProgressLabel.Show.
                ProgressLabel.Show(
                    total, (dirty shr 6) and 0x70, composer,
                    androidx.compose.foundation.layout.a_2.p(HorizontalAlignElement(end), 0f, 0f, 4f, 0f, 11)
                )
                composer.T(5004770)
                // The provider lambda is rebuilt only when composer.d reports progress as changed
                // or the value read back is Z.k_2.a. It returns the captured progress.
                val progressChanged = composer.d(progress)
                var cachedProgress = composer.H()
                if (progressChanged || cachedProgress === Z.k_2.a) {
                    cachedProgress = { progress }
                    composer.e0(cachedProgress)
                }
                val progressProvider = cachedProgress as () -> Float
                composer.p(false)
                Y0_2.b(
                    progressProvider, androidx.compose.foundation.layout.c_2.b(modifier, 1f), 0L, 0L, 0, 0f, null,
                    composer, 0, 124
                )
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = { next: Z.o_2, _: Int ->
                    ShowAnimeProgressImage(modifier, image, current, total, next, changed or 1)
                }
            }
        }

        /**
         * Builds the page as a lazy list whose content, AnimePageItems, receives the data, the
         * view models, collected states and two tab-name lists. That content object is rebuilt
         * whenever any of a long set of inputs compares as changed.
         */
        @JvmStatic
        fun ShowAnimePage(
            navController: v3.z_2,
            offset: Float,
            mainGraphsNavController: v3.z_2,
            lazyListState: G.C_2,
            color: Long,
            fullAnimeData: FullAnimeData,
            isShowFolderAddDialog: (Boolean) -> Unit,
            animePageViewModel: AnimePageViewModel,
            settingsPageViewModel: SettingsPageViewModel,
            offlinePageViewModel: OfflinePageViewModel,
            authUserViewModel: AuthUserViewModel,
            snackbarHostState: Y1_2,
            composer: Z.o_2,
            changed: Int
        ) {
            val modifier = l0.p_2.b
            composer.V(2052862934)
            // Each compared parameter's slot is ORed onto the caller's changed bits.
            // isShowFolderAddDialog and snackbarHostState get no slot and are absent from
            // contentChanged, so a new value of either alone does not rebuild the cached content.
            val firstDirty = changed or (if (composer.i(navController)) 4 else 2)
            val dirty = (firstDirty or (if (composer.d(offset)) 32 else 16) or
                (if (composer.i(mainGraphsNavController)) 256 else 128) or
                (if (composer.g(lazyListState)) 2048 else 1024) or
                (if (composer.g(modifier)) 16384 else 8192) or
                (if (composer.f(color)) 131072 else 65536) or
                (if (composer.i(fullAnimeData)) 1048576 else 524288) or
                (if (composer.i(animePageViewModel)) 67108864 else 33554432) or
                (if (composer.i(settingsPageViewModel)) 536870912 else 268435456))
            // secondDirty covers offlinePageViewModel in bits 1-2 and authUserViewModel in bits
            // 4-5, with 0x180 always set.
            val secondDirty = (if (!composer.i(offlinePageViewModel)) 2 else 4) or 0x180 or
                (if (composer.i(authUserViewModel)) 32 else 16)
            // 0x12492493 tests bit 0 and the low bit of every slot position from bit 1 to bit 28.
            // 306783378 is 0x12492492, which requires each of those low bits set and bit 0 clear,
            // and secondDirty must match 146 the same way.
            if ((0x12492493 and dirty) == 306783378 && (secondDirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                val userState = Z.b_2.l(authUserViewModel.userState, composer)
                // Two fixed tab-name lists: one with four entries and a three-entry copy without
                // the second entry. AnimePageItems receives both.
                val tabs = listOf(
                    "\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f",
                    "\u042d\u043f\u0438\u0437\u043e\u0434\u044b", "\u041f\u043e\u0445\u043e\u0436\u0435\u0435",
                    "\u0421\u0432\u044f\u0437\u0430\u043d\u043d\u043e\u0435"
                )
                val tabsWithoutEpisodes = listOf(
                    "\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f",
                    "\u041f\u043e\u0445\u043e\u0436\u0435\u0435",
                    "\u0421\u0432\u044f\u0437\u0430\u043d\u043d\u043e\u0435"
                )
                val inputs = arrayOf<Any?>()
                composer.T(5004770)
                val dataChanged = composer.i(fullAnimeData)
                var cachedInit = composer.H()
                val empty = Z.k_2.a
                if (dataChanged || cachedInit === empty) {
                    // The initializer is rebuilt when composer.i reports fullAnimeData as changed
                    // or the value read back is Z.k_2.a.
                    cachedInit = SaveableInit(fullAnimeData, 27)
                    composer.e0(cachedInit)
                }
                val init = cachedInit as () -> Any?
                composer.p(false)
                val savedState = H0_2.y(inputs, null, init, composer, 0, 6) as Z.X_2
                composer.T(1849434622)
                var cachedSort = composer.H()
                if (cachedSort === empty) {
                    // The sort-order state starts from a fixed string and is created only when the
                    // value read back is Z.k_2.a, since no input is compared for it.
                    cachedSort = Z.b_2.t("\u041f\u043e \u0432\u043e\u0437\u0440\u0430\u0441\u0442\u0430\u043d\u0438\u044e")
                    composer.e0(cachedSort)
                }
                val sortOrderState = cachedSort as Z.X_2
                composer.p(false)
                val similarState = Z.b_2.l(animePageViewModel.similarAnimeState, composer)
                val relatedState = Z.b_2.l(animePageViewModel.relatedAnimeState, composer)
                val alignment = l0.c_2.o
                composer.T(-1224400529)
                // The mask checks cover parameters already folded into dirty: 0xe000 is the
                // modifier slot, 0x70 is offset, 0x1c00 is lazyListState and 0x70000 is color,
                // each tested against its changed code.
                val contentChanged = composer.g(userState) or ((dirty and 0xe000) == 16384) or
                    ((dirty and 0x70) == 32) or composer.i(mainGraphsNavController) or composer.i(fullAnimeData) or
                    composer.i(animePageViewModel) or ((dirty and 0x1c00) == 2048) or composer.g(relatedState) or
                    composer.g(similarState) or composer.i(navController) or ((0x70000 and dirty) == 131072) or
                    composer.g(savedState) or composer.i(settingsPageViewModel) or
                    composer.i(offlinePageViewModel) or composer.i(authUserViewModel)
                var cachedContent = composer.H()
                if (contentChanged || cachedContent === empty) {
                    val content = AnimePageItems(
                        fullAnimeData, offset, mainGraphsNavController, animePageViewModel, userState, lazyListState,
                        relatedState, navController, color, isShowFolderAddDialog, similarState, tabsWithoutEpisodes,
                        tabs, savedState, sortOrderState, settingsPageViewModel, offlinePageViewModel,
                        authUserViewModel, snackbarHostState
                    )
                    composer.e0(content)
                    cachedContent = content
                }
                val listContent = cachedContent as Function1<Any?, Unit>
                composer.p(false)
                // ((dirty shr 12) and 0xe) moves the modifier slot from bits 13-15 to bits 1-3,
                // and ((dirty shr 6) and 0x70) moves lazyListState from bits 10-12 to bits 4-6,
                // matching the first two arguments of Y3.C_2.f. 0x30000 is ORed in as a constant.
                Y3.C_2.f(
                    modifier, lazyListState, null, false, null, alignment, null, false, null, listContent, composer,
                    ((dirty shr 12) and 0xe) or 0x30000 or ((dirty shr 6) and 0x70), 476
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = { next: Z.o_2, _: Int ->
                    ShowAnimePage(
                        navController, offset, mainGraphsNavController, lazyListState, color, fullAnimeData,
                        isShowFolderAddDialog, animePageViewModel, settingsPageViewModel, offlinePageViewModel,
                        authUserViewModel, snackbarHostState, next, changed or 1
                    )
                }
            }
        }

        /**
         * Makes four h.a_2.t calls in sequence: the primary value, the secondary value, a
         * timestamp, then a second timestamp read only after the third call has returned. The two
         * times can differ by however long that call took. A throw in any call skips the calls
         * after it.
         */
        @JvmStatic
        suspend fun fetchAndRecordTime(context: Context, primaryValue: String, secondaryValue: String) {
            val store = SessionStorage(context)
            h.a_2.t(StorageAccess.dataStore(SessionStorage.properties, context), SavePrimaryEdit(primaryValue, null))
            h.a_2.t(StorageAccess.dataStore(SessionStorage.properties, store.context), SaveSecondaryEdit(secondaryValue, null))
            val firstTime = System.currentTimeMillis()
            h.a_2.t(StorageAccess.dataStore(SessionStorage.properties, store.context), SaveTimeEdit(firstTime, null))
            val secondTime = System.currentTimeMillis()
            h.a_2.t(StorageAccess.dataStore(SessionStorage.properties, store.context), SaveLastTimeEdit(secondTime, null))
        }

        /**
         * Walks up from view through parents that are Views and returns the outermost one that has
         * no positive width or height, or has a layout request pending. null means nothing on the
         * chain qualified or view was null. The walk ends at the first parent that is not a View.
         */
        @JvmStatic
        fun findTopLayoutRequestedView(view: View?): View? {
            var topView: View? = null
            var current: View? = view
            while (current != null) {
                if (!hasSize(current) || current.isLayoutRequested) {
                    topView = current
                }
                val parent: ViewParent? = current.parent
                current = if (parent is View) parent else null
            }
            return topView
        }

        /**
         * A view counts as sized when either dimension is positive, so a 0 by 100 view is sized.
         */
        @JvmStatic
        fun hasSize(view: View): Boolean = view.width > 0 || view.height > 0

        /**
         * Returns the last value reached by stepping from start toward end by step without passing
         * end: start 0, end 10, step 3 gives 9, and start 10, end 0, step -3 gives 1. An empty
         * progression, or start equal to end, returns end, and step 0 throws.
         */
        @JvmStatic
        fun coerceInStep(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start >= end) {
                    return end
                }
                // Kotlin's % keeps the dividend's sign, so each remainder is shifted into [0,
                // step) first; -1 % 3 is -1 and becomes 2. The gap between the two normalized
                // remainders is how far end sits past the last reachable value.
                val endRemainder = end % step
                val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                val startRemainder = start % step
                val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
                return end - (if (difference < 0) difference + step else difference)
            }
            if (step < 0) {
                if (start <= end) {
                    return end
                }
                val stride = -step
                val startRemainder = start % stride
                val startMod = if (startRemainder < 0) startRemainder + stride else startRemainder
                val endRemainder = end % stride
                val difference = (startMod - (if (endRemainder < 0) endRemainder + stride else endRemainder)) % stride
                // For a negative step the progression counts down, so the gap is added to end
                // instead of subtracted.
                return (if (difference < 0) difference + stride else difference) + end
            }
            throw IllegalArgumentException("Step is zero.")
        }

        /**
         * Evaluates expression with resolver and, only when it yields true, calls G_2.N with view
         * and host before requesting focus. A non-Boolean result throws ClassCastException at the
         * cast.
         */
        @JvmStatic
        fun focusViewIf(view: View, expression: h9.e_2, host: A8.c_2, resolver: h9.h_2) {
            if (expression.a(resolver) as Boolean) {
                G_2.N(view, host)
                view.requestFocus()
            }
        }

        /**
         * Only a va.c_2 continuation is replaced by its intercepted() result. Any other
         * continuation, or a null result, returns the argument itself.
         */
        @JvmStatic
        fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> {
            return (continuation as? va.c_2)?.intercepted() ?: continuation
        }

        /**
         * True only when the view's layoutDirection is LAYOUT_DIRECTION_RTL.
         */
        @JvmStatic
        fun isRtl(view: View): Boolean {
            val viewCompatState: WeakHashMap<*, *> = A1.Z_2.a
            return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

        /**
         * Recursively walks ViewGroup ancestors and returns true when any of them carries Boolean
         * true under tag 2131361962. A missing or non-Boolean tag counts as false. The walk stops
         * at the first parent that is not a ViewGroup, and the view's own tag is not checked.
         */
        @JvmStatic
        fun hasRtlParent(view: View): Boolean {
            val parent: ViewParent? = view.parent
            val parentView = (parent as? ViewGroup) ?: return false
            return ((parentView.getTag(2131361962) as? Boolean) ?: false) || hasRtlParent(parentView)
        }

        /**
         * Acts only when view is a P8.d_2 and list is non-null. Each element is cast to t9.H0_2,
         * so other element types throw. The result of item.b.d(resolver, callback) is passed to
         * view.d in list order.
         */
        @JvmStatic
        fun bindViewActions(view: View, list: List<*>?, resolver: h9.h_2, callback: (Any?) -> Unit) {
            if (view is P8.d_2 && list != null) {
                for (item in list as List<t9.H0_2>) {
                    view.d(item.b.d(resolver, callback))
                }
            }
        }

        /**
         * Returns a new list of the elements whose b.a(resolver) is true, in their original order,
         * and a null list yields an empty list. Each element must be a t9.H0_2 and each result a
         * Boolean, or a ClassCastException is thrown.
         */
        @JvmStatic
        fun filterEnabled(list: List<*>?, resolver: h9.h_2): List<*> {
            if (list != null) {
                val list1 = ArrayList<Any?>()
                for (o in list) {
                    if ((o as t9.H0_2).b.a(resolver) as Boolean) {
                        list1.add(o)
                    }
                }
                return list1
            }
            return emptyList<Any?>()
        }

        /**
         * Packs the drag event's x into the upper 32 bits and y into the lower 32, the same layout
         * as packFloats(x, y). event.b must be a DragEvent or the cast throws.
         */
        @JvmStatic
        fun getDragPosition(event: Z.o0_2): Long {
            val dragEvent = event.b as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            return (x.toRawBits().toLong() shl 32) or
                (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * Yields count indices from start in visual order: start 2, count 3 gives 2, 3, 4 left to
         * right and 4, 3, 2 right to left. A count of 0 gives an empty progression either way.
         */
        @JvmStatic
        fun getLayoutRange(view: View, start: Int, count: Int): IntProgression {
            val rtl = isRtl(view)
            var end = count + start
            if (rtl) {
                end--
                return end downTo start
            }
            return start until end
        }

        /**
         * A va.a_2 block builds its own continuation through create. Any other block is wrapped in
         * ua.c_2 when completion's context is EmptyCoroutineContext by identity, and in ua.d_2
         * carrying that context otherwise; the two wrappers take their arguments in different
         * orders.
         */
        @JvmStatic
        fun createCoroutineFrom(
            block: Function2<Any?, Continuation<Any?>, Any?>,
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>
        ): Continuation<Any?> {
            if (block is va.a_2) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                return ua.c_2(block, completion, receiver)
            }
            return ua.d_2(completion, context, block, receiver)
        }

        /**
         * Wraps completion in ua.e_2 for EmptyCoroutineContext, or in ua.f_2 with its context
         * otherwise, then invokes block directly with receiver and that wrapper and returns what
         * block returns.
         */
        @JvmStatic
        fun invokeWithContinuation(
            block: Function2<Any?, Continuation<Any?>, Any?>,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Any? {
            val context = completion.context
            val wrapped: va.a_2 = if (context === EmptyCoroutineContext) ua.e_2(completion) else ua.f_2(completion, context)
            return block.invoke(receiver, wrapped)
        }

        /**
         * Collections.singleton gives an immutable one-element set that accepts null and throws
         * UnsupportedOperationException on any change.
         */
        @JvmStatic
        fun singleSet(o: Any?): Set<Any?> = Collections.singleton(o)
    }

    /**
     * The byte, short, int and long element methods call these four directly.
     */
    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    /**
     * Float, Double, Char, Boolean, String and enum decoding all go through decodeValue. Because
     * it returns Nothing, no override of it can return normally, so these kinds throw unless a
     * subclass overrides the specific method.
     */
    override fun decodeFloat(): Float { return decodeValue() }

    override fun decodeDouble(): Double { return decodeValue() }

    /**
     * The message names the decoder's runtime class, which shows which subclass lacked support.
     */
    open fun decodeValue(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Element variants ignore descriptor and index and only delegate to the matching single-value
     * method, so values come back in whatever order the caller asks for them.
     */
    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    /**
     * Like several other element methods, this one takes a jb.e0_2 descriptor and ignores it.
     */
    override fun decodeCharElement(descriptor: jb.e0_2, index: Int): Char {
        return decodeChar()
    }

    override fun decodeChar(): Char { return decodeValue() }

    override fun decodeBoolean(): Boolean { return decodeValue() }

    /**
     * descriptor.i(index) is computed and passed on, but decodeInline returns this for any
     * descriptor, so inline elements are read by this same instance.
     */
    override fun decodeInlineElement(descriptor: jb.e0_2, index: Int): Decoder {
        return decodeInline(descriptor.i(index))
    }

    /**
     * Nested structures reuse this instance and endStructure does nothing, so no per-level state
     * is kept at any depth.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        return this
    }

    /**
     * Always true, so nullable values are always read as present.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // Because decodeNotNullMark is true, the deserializer is always invoked, and null comes
        // back only if the deserializer yields it. previousValue is unused.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer) else null
    }

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeString(): String { return decodeValue() }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    /**
     * previousValue is ignored, and the value is decoded fresh.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    override fun decodeShortElement(descriptor: jb.e0_2, index: Int): Short {
        return decodeShort()
    }

    /**
     * Enum ordinals are not supported by default and throw through decodeValue.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        return decodeValue()
    }

    override fun decodeByteElement(descriptor: jb.e0_2, index: Int): Byte {
        return decodeByte()
    }

    /**
     * For kind 3 the string is the class's simple name, and the !! throws for classes without one,
     * such as anonymous objects. Other kinds use the default form.
     */
    override fun toString(): String {
        return when (kind) {
            3 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    /**
     * Kind 3 hashes the simple name, so all kind-3 instances of one class share a hash code.
     * equals is not overridden, so equality stays by identity and the contract still holds.
     */
    override fun hashCode(): Int {
        return when (kind) {
            3 -> toString().hashCode()
            else -> super.hashCode()
        }
    }
}
