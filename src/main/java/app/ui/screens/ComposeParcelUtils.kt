/*
 * Collects unrelated helpers: a parcel field reader, a Bundle builder, small math and formatting
 * functions, view-tree walkers with a transition overlay, an image transformation step and several
 * Compose screens. The parcel readers share one format: a header int whose upper 16 bits give a
 * field's byte size (or 0xFFFF, meaning the size follows as an int), a size of 0 standing for an
 * absent value. Variable-length readers jump to the field's declared end after reading.
 * readObjectHeader validates an object's header and returns its absolute end position, the kind of
 * value enforceParcelEnd compares the parcel position against.
 */
package app.ui.screens

import A.n1_2
import L0.p1_2
import R.F1_2
import R.T1_2
import W.V2_2
import W.i1_2
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.MutableScatterMap
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens2.ImageChangeCallback
import app.ui.screens2.VisualTransition
import auth.AuthResultHandler
import authscreen.AuthContent
import callbacks.DismissCallback
import components.BannerImage
import dialogs.DeleteDialogContent
import editpage.BannerClickHandler
import editpage.BannerPickedHandler
import helpers.ContextHelper
import library.LibraryContent
import overlays.OverlayRemovalListener
import placeholders.PlaceholderText
import profile.UserContent
import progress.ProgressDialog
import safeparcel.ParcelReadException
import slots.NavTopBar
import slots.SnackbarHostSlot
import viewmodels.AuthUserViewModel
import viewmodels.AuthViewModel
import app.viewmodel.EditPageViewModel
import viewmodels.LibraryPageViewModel
import views.ImageCallbackView
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID
import kotlin.math.max
import kotlin.math.pow

/**
 * Used as the field size that marks an absent value and, in readNullableBoolean, as the int that
 * reads as false.
 */
const val NONE: Int = 0

/**
 * Index of the sole remaining entry when TabContent checks whether its state list has collapsed to
 * the target.
 */
const val DEFAULT_INDEX: Int = 0

/**
 * size is an absolute end position, not a length; any position other than exactly that end throws,
 * whether reading stopped short of it or passed it.
 */
fun enforceParcelEnd(size: Int, parcel: Parcel) {
    if (parcel.dataPosition() != size) {
        throw ParcelReadException("Overread allowed size end=$size", parcel)
    }
}

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Fast cube root: bit-level initial guess refined by two Newton steps.
fun cubeRoot(value: Float): Float {
    // Masks the raw bits to a non-negative long, divides by three and adds a fixed constant, so
    // integer arithmetic on the bit pattern yields a rough first estimate that the two steps below
    // refine.
    val scaledBits = (value.toRawBits().toLong() and 0x1ffffffffL).div(3).plus(709952852)
    var x = Float.fromBits(scaledBits.toInt())
    // Newton step for x³ = value: x − (x³ − value)/(3x²) simplifies to x − (1/3)(x − value/x²).
    // With value 8 and x = 2 the correction is zero, so an exact root stays put.
    x -= 0.33333334f * (x - (value / (x * x)))
    x -= 0.33333334f * (x - (value / (x * x)))
    return x
}

fun collectViewsByTag(
    view: View,
    tag: String?,
    list: ArrayList<View>
) {
    // Compares with ==, so a null tag matches every view whose tag is null. A parent is added
    // before its children, giving depth-first pre-order.
    if (tag == view.tag) {
        list.add(view)
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            collectViewsByTag(view.getChildAt(i), tag, list)
        }
    }
}

fun toAutofillTypeArray(contentType: m0.l_2): Array<String> {
    // Only an AndroidContentType whose b holds a collection of strings gets through; any other
    // argument fails the cast with ClassCastException.
    return ((contentType as AndroidContentType).b as Collection<String>).toTypedArray()
}

fun createContentType(hint: String): AndroidContentType {
    return AndroidContentType(singletonSetOf(hint))
}

fun pickContrastColor(color: Long): Long {
    // Weights three values taken from color by 0.299, 0.587 and 0.114, which sum to 1, and
    // compares the total with 0.5. If all three are 0.4 the total is 0.4, so s0.q_2.f is returned;
    // at 0.5 or above s0.q_2.b is.
    val lum = 0.299 * s0.q_2.h(color) +
            0.587 * s0.q_2.g(color) +
            0.114 * s0.q_2.e(color)
    return if (lum < 0.5) s0.q_2.f else s0.q_2.b
}

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // fraction 0 gives start and 1 gives stop; lerp(10f, 20f, 0.25f) = 0.25·20 + 0.75·10 = 12.5.
    // Fractions outside 0..1 extrapolate.
    return fraction * stop + (1 - fraction) * start
}

/**
 * Takes fraction first, unlike lerp. The offset is rounded half up with Math.round, so
 * lerpInt(0.5f, 0, 3) = 0 + round(1.5) = 2.
 */
fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
    val scaledF2 = (stop - start).toDouble() * fraction
    return start + Math.round(scaledF2).toInt()
}

fun createHandlerPair(handler: (Any?, Any?) -> Any?, callback: (Any?) -> Any?): h4.c_2 {
    val wrapped = n1_2(handler)
    return h4.c_2(18, wrapped, callback)
}

suspend fun applyTransformations(
    result: t4.a_2,
    request: B4.g_2,
    options: B4.n_2,
    eventListener: l4.f_2,
    logger: Y6.c_2?,
): t4.a_2 {
    // Check if there are transformations to apply.
    val transformations = l4.n_2.d(request, B4.h_2.a) as List<*>
    // An empty transformation list leaves the result untouched, before any type checks or logging.
    if (transformations.isEmpty()) {
        return result
    }

    // Only support applying transformations to a limited set of image types.
    val image = result.a
    // Images other than l4.a_2 continue only when the second boolean read from the request is
    // true; otherwise the result comes back unchanged after an Info log.
    if (image !is l4.a_2 && !(l4.n_2.d(request, B4.h_2.d) as Boolean)) {
        if (logger != null) {
            val level = E4.h_2.Info
            // Logs only when logger.c is ordered at or before Info, so a logger set to a later
            // level suppresses the message.
            if ((logger.c as E4.h_2) <= level) {
                Y6.c_2.G(
                    "EngineInterceptor",
                    level,
                    "allowConversionToBitmap=false, skipping transformations for type " +
                            kotlin.jvm.internal.y_2.a(result.a.javaClass).g() + ".",
                    null,
                )
            }
        }
        return result
    }

    // Ensure the image is software-rendered.
    val bitmap: Bitmap = run {
        if (image is l4.a_2) {
            val source = image.a
            // A bitmap with no config is treated as ARGB_8888 for the check below.
            val config = source.config ?: Bitmap.Config.ARGB_8888
            // When qa.l_2.B accepts the config against E4.l_2.a, the existing bitmap is reused as
            // is, with nothing drawn or logged.
            if (qa.l_2.B(E4.l_2.a, config)) {
                return@run source
            }
            if (logger != null) {
                val level = E4.h_2.Info
                if ((logger.c as E4.h_2) <= level) {
                    Y6.c_2.G(
                        "EngineInterceptor",
                        level,
                        "Converting bitmap with config $config to apply transformations: " +
                                "$transformations.",
                        null,
                    )
                }
            }
        } else if (logger != null) {
            val level = E4.h_2.Info
            if ((logger.c as E4.h_2) <= level) {
                Y6.c_2.G(
                    "EngineInterceptor",
                    level,
                    "Converting image of type ${kotlin.jvm.internal.y_2.a(image.javaClass).e()} to apply " +
                            "transformations: $transformations.",
                    null,
                )
            }
        }

        // Render the drawable to a bitmap with the correct size and config.
        val drawable = l4.n_2.b(image, options.a.resources)
        val config = l4.n_2.e(options, B4.i.b) as Bitmap.Config
        // Reached for non-l4.a_2 images that were allowed through and for bitmaps whose config
        // failed the check; the last argument is true only when options.d is INEXACT.
        Ga.a_2.s(drawable, config, options.b, options.c, options.d == C4.d_2.INEXACT)
    }

    // Apply the transformations serially.
    for (index in 0 until transformations.size) {
        // No entry can be used as a transformation: a non-null one fails the cast, a null one the call.
        if (transformations[index] != null) {
            throw ClassCastException()
        }
        throw NullPointerException()
    }
    return t4.a_2(l4.a_2(bitmap), result.b, result.c, result.d)
}

fun formatFloat(value: Float): String {
    if (value.isNaN()) return "NaN"
    if (value.isInfinite()) return if (value < 0) "-Infinity" else "Infinity"

    val formatAfterDecimal = 0
    val digits = max(1, formatAfterDecimal)
    // digits is at least 1, so with formatAfterDecimal at 0 the factor is 10 and one decimal place
    // is kept.
    val factor = 10.0.pow(digits).toFloat()
    val scaled = value * factor
    val truncated = scaled.toInt()
    // Rounds half up by hand: 2.37 scales to 23.7, truncates to 23, the remainder 0.7 bumps it to
    // 24, giving 2.4. For negatives toInt truncates toward zero and the remainder is negative, so
    // -2.37 gives -2.3.
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    return if (digits > 0) {
        "$rounded"
    } else {
        rounded.toInt().toString()
    }
}

@Composable
fun CrossfadeBoolean(
    targetState: Boolean,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float>,
    label: String = "Crossfade",
    content: h0.c_2
) {
    // Builds a Boolean transition labelled with label and passes it to TabContent with the default
    // content key.
    val transition = updateTransition(targetState, label)
    TabContent(transition, modifier, animationSpec, content = content)
}

@Composable
fun <T> TabContent(
    transition: Transition<T>,
    modifier: Modifier,
    animationSpec: FiniteAnimationSpec<Float>,
    contentKey: w.o_2 = w.o_2.l,
    content: h0.c_2
) {
    // Ordered list of states on screen at once; it starts with the transition's current state and
    // outlives recompositions.
    val state = remember { mutableStateListOf<T>().apply { add(transition.currentState) } }
    // Maps each listed state to the composable lambda that draws it, so lambdas are rebuilt only
    // when the set of states changes.
    val contentMap = remember { MutableScatterMap<T, (Composer, Int) -> Any?>() }

    // Once the transition has settled, any list other than exactly [target] is trimmed and the map
    // cleared, which forces the rebuild below.
    if (transition.currentState == transition.targetState) {
        if (state.size != 1 || state[DEFAULT_INDEX] != transition.targetState) {
            // Removes the entries selected by w.t_2 built from the transition.
            state.removeAll(w.t_2(transition, 0))
            contentMap.clear()
        }
    }

    // After a clear at 277 the map is empty, so this rebuild also runs then; afterwards the map
    // holds an entry for every listed state. Going from [false] to target true yields [false,
    // true], and both are drawn until the transition settles.
    if (!contentMap.contains(transition.targetState)) {
        val index = state.indexOfFirst { it == transition.targetState }
        if (index == -1) {
            state.add(transition.targetState)
        } else {
            // An equal state already in the list keeps its position but is overwritten with the
            // new target instance.
            state[index] = transition.targetState
        }

        // Cleared before the rebuild so lambdas for states no longer listed are dropped and each
        // entry captures the current animationSpec and content.
        contentMap.clear()

        for (i in 0 until state.size) {
            val route = state[i]
            contentMap[route] = h0.d_2.e(-1426421288, H.N_2(transition, animationSpec, route, content, 2))
        }
    }

    Box(modifier) {
        for (i in 0 until state.size) {
            val route = state[i]
            // key gives each state its own composition identity, so a state keeps its remembered
            // values while others are added or removed around it.
            key(route) {
                contentMap[route]?.invoke(currentComposer, 0)
            }
        }
    }
}

@Composable
fun ComposeDialogHost(onDismissRequest: () -> Unit, properties: l1.n_2 = l1.n_2(7), content: h0.c_2) {
    val resolvedApplier = properties
    val view = LocalView.current
    val lifecycle = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    val currentContent = rememberUpdatedState(content)
    // rememberSaveable keeps this id across recreation of the hosting screen, and it is handed to
    // the dialog object.
    val rememberedId = rememberSaveable { UUID.randomUUID() }
    // A new l1.o_2 is built only when the view or the density changes; layoutDirection and
    // onDismissRequest reach an existing object through the SideEffect below.
    val compositionId = remember(view, lifecycle) {
        l1.o_2(onDismissRequest, resolvedApplier, view, layoutDirection, lifecycle, rememberedId).also { dialog ->
            val dialogContent = h0.c_2(488261145, J4.f_2(currentContent, 3), true)
            val dialogLayout = dialog.h
            // Links the dialog's composition to this one, so composition locals from here reach
            // the dialog's content.
            dialogLayout.setParentCompositionContext(composition)
            dialogLayout.k.value = dialogContent
            dialogLayout.o = true
            dialogLayout.c()
        }
    }
    // Keyed on the dialog object, so the effect restarts each time a new one is built at 316.
    DisposableEffect(compositionId, l1.a_2(compositionId, 0))
    // SideEffect runs after every successful recomposition, passing the current dismiss callback,
    // properties and layout direction to the dialog object.
    SideEffect(P8.b_2(compositionId, onDismissRequest, resolvedApplier, layoutDirection, 7))
}

@Composable
fun SnackbarBanner(
    bannerUrl: String,
    navController: v3.z_2,
    snackbarHostState: SnackbarHostState,
    canEdit: Boolean,
    editPageViewModel: EditPageViewModel
) {
    val context = LocalContext.current
    val textMeasurer = ContextHelper(context)
    // Read below as a key; each new value emitted by bannerUpdated recreates the banner image.
    val scrollState = editPageViewModel.bannerUpdated.collectAsState()
    val flipIcon = sb.i.F(
        S1.A_2(1),
        remember(context, editPageViewModel, textMeasurer) {
            BannerPickedHandler(context, editPageViewModel, textMeasurer, snackbarHostState)
        },
    )
    val offsetPx = 20.dp
    val cardModifier = androidx.compose.foundation.layout.c_2.b(
        Modifier.clip(L.g_2.c(offsetPx)),
        1.0f,
    )
    // Rebuilt when canEdit, the result of sb.i.F or navController changes, so toggling canEdit
    // replaces the click handler.
    val flipScale = remember(canEdit, flipIcon, navController) {
        BannerClickHandler(canEdit, flipIcon, navController)
    }
    val rowModifier = androidx.compose.foundation.layout.a_2.m(
        androidx.compose.foundation.a_2.e(cardModifier, null, flipScale, 7),
        offsetPx,
        15,
    )
    Row(
        rowModifier,
        horizontalArrangement = E.j_2.f,
        verticalAlignment = l0.c_2.l,
    ) {
        Column(Modifier.weight(1.0f)) {
            V2_2.b(
                "Баннер",
                null,
                (W.O_2.a.current as W.M_2).q,
                16.sp,
                Z0.k_2.e,
                0L,
                g1.k_2(5),
                0L,
                0,
                false,
                0,
                0,
                null,
            )
            V2_2.b(
                "Баннер отображаемый в профиле",
                null,
                (W.O_2.a.current as W.M_2).A,
                14.sp,
                Z0.k_2.d,
                0L,
                g1.k_2(5),
                14.sp,
                0,
                false,
                0,
                0,
                null,
            )
        }
        // When the key changes, Compose drops BannerImage's remembered state and composes it
        // afresh.
        key(scrollState.value) {
            BannerImage(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.o(Modifier, 140.dp),
                    50.dp,
                ),
                bannerUrl,
                editPageViewModel.bannerState,
                true,
                editPageViewModel.bannerSource,
            )
        }
    }
}

@Composable
fun TextFieldPlaceholder(currentValueType: String, textFieldValue: MutableState<String>) {
    // Any value type outside the four listed gets an empty placeholder.
    val textByType = when (currentValueType) {
        "status" -> "Придумайте статус..."
        "userName" -> "Введите имя..."
        "hub" -> "Вставьте ссылку на хаб"
        "emoji" -> "Добавьте эмодзи :)"
        else -> ""
    }
    val fieldModifier = androidx.compose.foundation.layout.c_2.b(
        Modifier.border(1.dp, (W.O_2.a.current as W.M_2).A, L.g_2.a(50)),
        1.0f,
    )
    // The text lives in the caller's MutableState; this composable keeps none of its own.
    val value = textFieldValue.value
    val shape = L.g_2.a(50)
    val colors = F1_2.e(
        0L,
        (W.O_2.a.current as W.M_2).G,
        (W.O_2.a.current as W.M_2).q,
        s0.q_2.j,
        s0.q_2.j,
        0L,
    )
    val textStyle = V0.M_2((W.O_2.a.current as W.M_2).q, 14.sp, null, 0L, null, 0, 0L, 16777212)
    // Writes each edit straight into the shared state, so the caller sees every keystroke and can
    // reset the field by assigning it.
    val onValueChange = { newValue: String ->
        textFieldValue.value = newValue
    }
    T1_2.a(
        value,
        onValueChange,
        fieldModifier,
        false,
        textStyle,
        null,
        h0.d_2.e(-1169838482, PlaceholderText(textByType, 10)),
        null,
        null,
        null,
        null,
        null,
        true,
        0,
        0,
        shape,
        colors,
    )
}

@Composable
fun BoxWithContent(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = l1.d_2.b)
}

fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    // toIndex is exclusive; nothing changes when fromIndex >= toIndex, and indices outside the
    // array throw.
    for (i in fromIndex until toIndex) {
        array[i] = null
    }
}

fun rangeEquals(
    array: Array<Any?>,
    offset: Int,
    length: Int,
    list: List<*>
): Boolean {
    // A length mismatch returns false before any element is compared. With array [a, b, c], offset
    // 1 and length 2, the list [b, c] matches.
    if (length != list.size) return false
    for (i in 0 until length) {
        if (array[offset + i] != list[i]) return false
    }
    return true
}

fun collectionToString(
    array: Array<Any?>,
    offset: Int,
    length: Int,
    collection: qa.g_2
): String {
    // Capacity guess: two brackets plus about three characters per element; the builder grows if
    // elements are longer.
    val capacity = 2 + length * 3
    val sb = StringBuilder(capacity)
    sb.append("[")

    for (i in 0 until length) {
        if (i > 0) sb.append(", ")
        val value = array[offset + i]
        // Identity (===) decides the self case, so a collection holding itself prints "(this
        // Collection)" instead of being formatted through its own toString. Elements 1 and null
        // give "[1, null]".
        if (value === collection) sb.append("(this Collection)") else sb.append(value)
    }

    sb.append("]")
    return sb.toString()
}

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // pairs.size is only an initial capacity. A repeated key keeps the later value, because each
    // put overwrites.
    val bundle = Bundle(pairs.size)
    for ((key, value) in pairs) {
        // Branch order matters: Bundle is a Parcelable, String is both CharSequence and
        // Serializable, boxed numbers are Serializable, and arrays are Serializable too. Each
        // specific case must therefore come before the broader ones, or values would be stored
        // with the wrong put method.
        when (value) {
            // A null value is stored as a null String under its key.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // Every Array has a component type, so the assertion cannot fail; the element
                // type, not the runtime contents, decides the put method.
                val componentType = value.javaClass.componentType!!
                @Suppress("UNCHECKED_CAST")
                when {
                    // Parcelable is tested first, then String before CharSequence, so an
                    // Array<String> is stored with putStringArray.
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    String::class.java.isAssignableFrom(componentType) ->
                        bundle.putStringArray(key, value as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        bundle.putSerializable(key, value)
                    else -> {
                        // canonicalName is null for anonymous and local classes, and the message
                        // then shows "null".
                        val canonicalName = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $canonicalName for key \"$key\""
                        )
                    }
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> {
                val canonicalName = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
            }
        }
    }
    return bundle
}

fun readAndAssertSize(parcel: Parcel, header: Int, expectedSize: Int) {
    // Consumes the extended size int when the header's upper 16 bits are all set, so the parcel
    // position moves even when the check fails.
    val readSize = readFieldSize(header, parcel)
    if (readSize != expectedSize) {
        val hexPosition = java.lang.Integer.toHexString(readSize)
        throw ParcelReadException(
            "Expected size $expectedSize got $readSize (0x$hexPosition)",
            parcel
        )
    }
}

fun readBoolean(header: Int, parcel: Parcel): Boolean {
    readAndAssertSize(parcel, header, 4)
    // Exactly 4 bytes are required; any non-zero int reads as true.
    return parcel.readInt() != 0
}

fun readNullableBoolean(header: Int, parcel: Parcel): Boolean? {
    // A size of 0 returns null without reading further, so absent fields take no payload bytes.
    val size = readFieldSize(header, parcel)
    if (size == NONE) {
        return null
    }

    // Size is checked only after the null case, which is why this uses assertExpectedSize on the
    // already-read size rather than readAndAssertSize.
    assertExpectedSize(parcel, size, 4)
    return parcel.readInt() != NONE
}

fun readNullableDouble(header: Int, parcel: Parcel): Double? {
    val size = readFieldSize(header, parcel)
    if (size == NONE) {
        return null
    }

    assertExpectedSize(parcel, size, 8)
    return parcel.readDouble()
}

fun readNullableBinder(header: Int, parcel: Parcel): IBinder? {
    val size = readFieldSize(header, parcel)
    // Taken after any extended size int, so start + size is the byte just past this field's
    // payload.
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    val binder = parcel.readStrongBinder()
    // Jumping to the declared end skips padding or extra bytes that readStrongBinder did not
    // consume, keeping the next header aligned.
    parcel.setDataPosition(start + size)
    return binder
}

fun readIntField(header: Int, parcel: Parcel): Int {
    readAndAssertSize(parcel, header, 4)
    return parcel.readInt()
}

fun readLongField(header: Int, parcel: Parcel): Long {
    readAndAssertSize(parcel, header, 8)
    return parcel.readLong()
}

fun readBigDecimal(header: Int, parcel: Parcel): BigDecimal? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    // Unscaled value as a byte array, which BigInteger reads as big-endian two's complement,
    // followed by an int scale. Bytes 0x04 0xD2 (1234) with scale 2 give 12.34.
    val byteArray = parcel.createByteArray()
    val scale = parcel.readInt()
    parcel.setDataPosition(start + size)
    return BigDecimal(BigInteger(byteArray), scale)
}

fun readBundle(header: Int, parcel: Parcel): Bundle? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    // Whatever readBundle consumes, the position ends at the field's declared end.
    val bundle = parcel.readBundle()
    parcel.setDataPosition(start + size)
    return bundle
}

fun readByteArray(header: Int, parcel: Parcel): ByteArray? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    val byteArray = parcel.createByteArray()
    parcel.setDataPosition(start + size)
    return byteArray
}

fun readIntArray(header: Int, parcel: Parcel): IntArray? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    val intArray = parcel.createIntArray()
    parcel.setDataPosition(start + size)
    return intArray
}

fun readNullableInteger(header: Int, parcel: Parcel): Int? {
    val size = readFieldSize(header, parcel)
    if (size == NONE) {
        return null
    }

    assertExpectedSize(parcel, size, 4)
    return parcel.readInt()
}

fun readNullableLong(header: Int, parcel: Parcel): Long? {
    val size = readFieldSize(header, parcel)
    if (size == NONE) {
        return null
    }

    assertExpectedSize(parcel, size, 8)
    return parcel.readLong()
}

fun <T : Parcelable> readParcelable(
    parcel: Parcel,
    header: Int,
    creator: android.os.Parcelable.Creator<T>
): T? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    // The creator may read fewer bytes than the field holds; the jump afterwards still lands on
    // the next header.
    val result = creator.createFromParcel(parcel)
    parcel.setDataPosition(start + size)
    return result
}

fun readString(header: Int, parcel: Parcel): String? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    // A non-zero size can still yield null if a null string was written into the field.
    val string = parcel.readString()
    parcel.setDataPosition(start + size)
    return string
}

fun readStringArrayList(header: Int, parcel: Parcel): ArrayList<String>? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    val list = parcel.createStringArrayList()
    parcel.setDataPosition(start + size)
    return list
}

fun <T : Parcelable> readTypedArray(
    parcel: Parcel,
    header: Int,
    creator: android.os.Parcelable.Creator<T>
): Array<T>? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    val array = parcel.createTypedArray(creator)
    parcel.setDataPosition(start + size)
    return array
}

fun <T : Parcelable> readTypedArrayList(
    parcel: Parcel,
    header: Int,
    creator: android.os.Parcelable.Creator<T>
): ArrayList<T>? {
    val size = readFieldSize(header, parcel)
    val start = parcel.dataPosition()
    if (size == NONE) {
        return null
    }

    val list = parcel.createTypedArrayList(creator)
    parcel.setDataPosition(start + size)
    return list
}

// The size sits in the header's upper 16 bits unless they are all set; then it follows as an int.
fun readFieldSize(header: Int, parcel: Parcel): Int {
    val length = header and -0x10000
    // Example: header 0x00080003 gives size 8 and reads nothing more; header 0xFFFF0003 reads the
    // next int as the size. The low 16 bits are ignored here, and toChar keeps the result in
    // 0..65534.
    return if (length != -0x10000) {
        (header shr 16).toChar().code
    } else {
        parcel.readInt()
    }
}

/**
 * For callers that have already read the size, usually to test it against NONE first, so the
 * extended size int is not read twice.
 */
fun assertExpectedSize(
    parcel: Parcel,
    actualSize: Int,
    expectedSize: Int
) {
    if (actualSize != expectedSize) {
        val hexPosition = java.lang.Integer.toHexString(actualSize)
        throw ParcelReadException(
            "Expected size $expectedSize got $actualSize (0x$hexPosition)",
            parcel
        )
    }
}

fun readObjectHeader(parcel: Parcel): Int {
    val contentEnd = parcel.readInt()
    // The size is read before the id check, so a header whose upper bits are all set consumes one
    // more int even when it is then rejected.
    val start = readFieldSize(contentEnd, parcel)
    val startPosition = parcel.dataPosition()
    // The low 16 bits of the header must equal a fixed id; anything else is not an object header.
    if (contentEnd.toChar() != '\u4f45') {
        throw ParcelReadException(
            "Expected object header. Got 0x" + Integer.toHexString(contentEnd),
            parcel
        )
    }
    val end = start + startPosition
    // end < startPosition catches negative sizes and int overflow from the addition; end >
    // dataSize catches sizes past the parcel. A header with upper bits 0x0010 read at 96 leaves
    // the position at 100 and returns 116.
    if (end < startPosition || end > parcel.dataSize()) {
        throw ParcelReadException("Size read is invalid start=" + startPosition + " end=" + end, parcel)
    }
    return end
}

fun skipField(header: Int, parcel: Parcel) {
    // Lets a reader pass over a field without reading its contents, including the extended size
    // int when present.
    val size = readFieldSize(header, parcel)
    parcel.setDataPosition(parcel.dataPosition() + size)
}

fun setImageChangeCallbackRecursive(
    view: View,
    callback: ImageChangeCallback?
) {
    // An ImageCallbackView that is also a ViewGroup gets the callback itself, and its children are
    // not visited. Passing null clears callbacks across the tree.
    when (view) {
        is ImageCallbackView -> view.setImageChangeCallback(callback)
        is ViewGroup -> {
            var index = 0
            while (index < view.childCount) {
                // A null child inside the reported count throws rather than being skipped.
                val childView = view.getChildAt(index) ?: throw IndexOutOfBoundsException()
                setImageChangeCallbackRecursive(childView, callback)
                index++
            }
        }
        else -> {}
    }
}

fun createTransitionOverlay(
    view: View,
    sceneRoot: ViewGroup,
    transition: VisualTransition,
    endPosition: IntArray
): View {
    // Tag under which the view keeps its overlay copy.
    val key = 2131362191
    val cached = view.getTag(key)
    val existing = cached as? View
    // A view already carrying an overlay under this tag gets the same one back, so repeated calls
    // do not stack copies.
    existing?.let { return it }

    val imageView = android.widget.ImageView(view.context).apply {
        scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
    }

    // The copy is filled before measuring so it shows the source's image from its first frame.
    copyBitmapOrLoad(view, imageView)
    imageView.measure(
        View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
    )
    imageView.layout(0, 0, view.width, view.height)
    val sceneLocation = IntArray(2)
    sceneRoot.getLocationOnScreen(sceneLocation)
    // endPosition is taken as screen coordinates; subtracting the scene root's screen position
    // makes it relative. An end of (300, 500) with the root at (0, 200) offsets the copy by (300,
    // 300).
    imageView.offsetLeftAndRight(endPosition[0] - sceneLocation[0])
    imageView.offsetTopAndBottom(endPosition[1] - sceneLocation[1])
    // Stored under the tag so the check at 834 finds it on later calls.
    view.setTag(key, imageView)
    val overlay = sceneRoot.overlay
    // The original is hidden while the copy stands in for it in the overlay;
    // OverlayRemovalListener gets the view, overlay and copy, so the transition's end can undo
    // this.
    view.visibility = View.INVISIBLE
    overlay.add(imageView)
    transition.addListener(OverlayRemovalListener(view, overlay, imageView, 2))
    setImageChangeCallbackRecursive(view, ImageChangeCallback(imageView, view))
    // If the copy is not attached to a window, the callbacks just installed are cleared again at
    // once; otherwise p1_2 listens for attach-state changes.
    if (!imageView.isAttachedToWindow) {
        setImageChangeCallbackRecursive(view, null)
        return imageView
    }
    imageView.addOnAttachStateChangeListener(p1_2(imageView, view))
    return imageView
}

fun copyBitmapOrLoad(sourceView: View, targetView: ImageView) {
    // Only an ImageView holding a BitmapDrawable with a bitmap is copied directly; every other
    // case goes through ImageChangeCallback.
    val sourceDrawable = (sourceView as? ImageView)?.drawable
    val bitmapDrawable = sourceDrawable as? BitmapDrawable
    val bitmap = bitmapDrawable?.bitmap
    if (bitmap != null) {
        targetView.setImageBitmap(bitmap)
    } else {
        val callback = ImageChangeCallback(sourceView, targetView)
        when {
            // With a size already, the callback runs at once; otherwise it runs from a
            // layout-change listener on the source view.
            sourceView.hasSize() -> callback()
            sourceView.hasSize() && !sourceView.isLayoutRequested -> callback()
            else -> sourceView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                callback()
            }
        }
    }
}

@Composable
fun LibraryScaffold(
    navController: v3.z_2,
    mainGraphsNavController: v3.z_2,
    authUserViewModel: AuthUserViewModel,
    libraryPageViewModel: LibraryPageViewModel
) {
    val context = LocalContext.current
    val textMeasurer = ContextHelper(context)
    val coroutineScope = rememberCoroutineScope()
    val searchActive = remember { mutableStateOf(false) }
    val showProfileSheet = remember { mutableStateOf(false) }
    // The dialog is composed only while searchActive is true; its visibility argument comes from
    // showProfileSheet.
    if (searchActive.value) {
        val profileSheetVisible = showProfileSheet.value
        // The same two MutableState objects go to DeleteConfirmHandler and LibraryContent, so both
        // share one pair of flags.
        val onConfirm = remember(coroutineScope, authUserViewModel, textMeasurer, navController) {
            DeleteConfirmHandler(
                coroutineScope,
                authUserViewModel,
                textMeasurer,
                navController,
                showProfileSheet,
                searchActive,
                0
            )
        }
        ProgressDialog(null, profileSheetVisible, onConfirm, null)
    }

    // Only the top padding is non-zero; it is computed from insetsHolder.k at the current density
    // and passed through g0.c_2.z.
    val insetsHolder = E.b_2.e()
    val density = LocalDensity.current
    i1_2.a(
        androidx.compose.foundation.layout.a_2.p(
            Modifier,
            0.dp,
            g0.c_2.z(insetsHolder.k.a(density)),
            0.dp,
            0.dp,
            13
        ),
        h0.d_2.e(-349959628, NavTopBar(navController, 8)),
        null,
        null,
        null,
        0,
        0L,
        0L,
        null,
        h0.d_2.e(
            -1423176759,
            LibraryContent(
                navController,
                mainGraphsNavController,
                coroutineScope,
                authUserViewModel,
                textMeasurer,
                searchActive,
                showProfileSheet
            )
        ),
    )
}

@Composable
fun MainDialogHost(mainGraphsNavController: v3.z_2, isShowDialog: (Boolean) -> Unit) {
    val context = LocalContext.current
    // Remembered across recompositions but not saved, so it starts empty again after recreation;
    // DeleteDialogContent gets the holder itself.
    val currentUserName = remember { mutableStateOf("") }

    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()

    // remember without keys keeps the first isShowDialog given; the content lambda below receives
    // the current one on each recomposition.
    val onDismiss = remember { DismissCallback(21, isShowDialog) }
    ComposeDialogHost(
        onDismiss,
        content = h0.d_2.e(
            -1269587882,
            DeleteDialogContent(screenWidthDp, currentUserName, context, isShowDialog, mainGraphsNavController)
        )
    )
}

@Composable
fun AuthNavHost(navController: v3.z_2, authViewModel: AuthViewModel, authUserViewModel: AuthUserViewModel) {
    val coroutineScope = rememberCoroutineScope()
    val showDeleteDialog = remember { mutableStateOf(false) }
    // One SnackbarHostState is shared by both AuthResultHandler instances and the snackbar slot.
    val loadingSnackbarManager = remember { SnackbarHostState() }
    val pickerLauncher = sb.i.F(
        S1.A_2(5),
        remember(coroutineScope, authViewModel, navController) {
            AuthResultHandler(coroutineScope, showDeleteDialog, authViewModel, loadingSnackbarManager, navController)
        },
    )
    // The cast throws ClassCastException if loginState holds any other type. loginState.a is read
    // here to build the first argument of sb.i.F.
    val loginState = authViewModel.loginState.value as M7.k_2
    val snackbarMessage = sb.i.F(
        M7.j_2(loginState.a),
        remember(coroutineScope, authViewModel, navController) {
            AuthResultHandler(coroutineScope, authViewModel, loadingSnackbarManager, showDeleteDialog, navController)
        },
    )

    // Shown whenever showDeleteDialog is true; the remembered handlers get that state holder.
    if (showDeleteDialog.value) {
        ProgressDialog(null, false, null, null)
    }

    i1_2.a(
        null,
        null,
        null,
        h0.d_2.e(1783474429, SnackbarHostSlot(loadingSnackbarManager, 7)),
        null,
        0,
        0L,
        0L,
        null,
        h0.d_2.e(
            378570132,
            AuthContent(coroutineScope, authViewModel, pickerLauncher, snackbarMessage, navController)
        ),
    )
}
