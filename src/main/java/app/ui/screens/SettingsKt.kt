/*
 * Collects standalone helpers for the app's screens: density and navigation controller setup for
 * Compose, a hub info list built from player and page view model flows, edge effect fling
 * absorption, view transitions built from animation specs, Json encoder and decoder guards, and a
 * line-based text format for cached response headers. readResponseHeaders and writeResponseHeaders
 * must stay in step, because each consumes exactly the lines the other produces. No top-level
 * mutable state is shared between the functions; the composable ones read LocalContext and so must
 * run inside composition.
 */
package app.ui.screens

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import anime.models.GetAnimeInfo
import animation.AnimationSpec
import animation.SlideAnimation
import animation.SlideEdge
import animation.VariableType
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.backend.ActualBackendDomain
import app.storage.UserStore
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import app.viewmodel.PlayerViewModel
import avatar.UserAvatar
import bars.rememberBarVisibility
import cache.CachedResponse
import cache.ResponseHeaders
import components.ComponentManager
import components.ComponentMarker
import edgeeffect.EdgeEffectApi31
import expression.ExpressionResolver
import fling.FlingConstants
import interpolation.toTimeInterpolator
import interpolator.SlideInterpolator
import syrarel.HubInfo
import syrarel.HubInfoUser
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import logging.Logger
import logging.LoggerProviders
import media.PacketBuffer
import reset.Idle
import reset.ResettableState
import app.api.HandleResponse.HandleUiState as UiState
import schema.SchemaType
import scroll.rememberScreenScrollState
import stream.TextSink
import stream.TextSource
import summary.ItemSummary
import transition.ScaleTransition
import transition.SlideTransition
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Color as ComposeColor

const val DEFAULT_FLAG_A = 0
const val DEFAULT_FLAG_B = 0
const val DEFAULT_FLAG_C = 0

fun createDensity(context: Context): DensityWithConverter {
    val fontScale = context.resources.configuration.fontScale
    // The factory gives back null for scales it has no table for, so a linear converter at the
    // same scale is used instead, and the result is never null.
    val converter = FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)
    return DensityWithConverter(context.resources.displayMetrics.density, fontScale, converter)
}

fun resolveUrl(name: String): Logger {
    return LoggerProviders.provider().loggerFactory().getLogger(name)
}

@Composable
fun HubInfoCard(userName: String, uiState: UiState, playerViewModel: PlayerViewModel, pageModel: PageModel) {
    // Each flow is collected here once and its State is passed down to hubInfoItems, which reads
    // the values there.
    val roomState = playerViewModel.roomState.collectAsState()
    val watchState = playerViewModel.watchState.collectAsState()
    val pageState = pageModel.pageState.collectAsState()
    val episodeState = pageModel.episodeState.collectAsState()
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val hubInfo = (playerViewModel.hubInfo.collectAsState().value as SuccessState<HubInfo>).data
    // Built once per composition through remember, so the three player labels keep the same list
    // instance across recompositions.
    val playerOptions = remember { listOf("Плеер источника", "Веб-плеер", "Основной") }
    val syncState = playerViewModel.syncState.collectAsState()
    val selectedPlayer = playerViewModel.selectedPlayer.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val messages = playerViewModel.messages.collectAsState()
    val participants = playerViewModel.participants.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(15.dp, 20.dp, 15.dp, 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        hubInfoItems(
            userName,
            hubInfo,
            coroutineScope,
            context,
            playerViewModel,
            roomState,
            messages,
            participants,
            watchState,
            uiState,
            syncState,
            selectedPlayer,
            playerOptions,
            pageState,
            episodeState,
            pageModel
        )
    }
}

// Lets the edge effect absorb the fling when its spline distance fits into the current stretch.
fun absorbFling(edgeEffect: EdgeEffect, velocity: Float, distanceFactor: Float, density: Density): Float {
    // Together with velocityFactor and frictionCoeff, this feeds a log-based estimate of how far a
    // fling at this velocity would travel before it stops.
    val physicalCoeff = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
    val velocityFactor = (abs(velocity) * 0.35f).toDouble()
    val frictionCoeff = FlingConstants.friction * physicalCoeff
    val log = ln(velocityFactor / frictionCoeff)
    val distance = (exp(FlingConstants.decelerationRate / FlingConstants.decelerationMinusOne * log) * frictionCoeff).toFloat()
    val sdk = Build.VERSION.SDK_INT
    // Below API 31 the stretch distance is taken as zero, so the fling is absorbed only when the
    // estimated distance is not positive.
    if (distance <= (if (sdk >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0.0f) * distanceFactor) {
        val absorbVelocity = velocity.roundToInt()
        // From API 31 the fling is always handed to the effect; on older versions onAbsorb is
        // called only if the effect has finished, yet the velocity is still reported as consumed.
        if (sdk >= 31) {
            edgeEffect.onAbsorb(absorbVelocity)
            return velocity
        }
        if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(absorbVelocity)
        }
        return velocity
    }
    // Zero tells the caller that none of the velocity was consumed.
    return 0.0f
}

fun readBoolean(state: State<Boolean>): Boolean = state.value

fun createImageLoader(context: Context): NavHostController {
    // Registers the graph, composable and dialog navigators, so the controller can host a Compose
    // navigation graph with dialog destinations.
    val navController = NavHostController(context)
    val provider = navController.navigatorProvider
    provider.addNavigator(ComposeNavGraphNavigator(provider))
    navController.navigatorProvider.addNavigator(ComposeNavigator())
    navController.navigatorProvider.addNavigator(DialogNavigator())
    return navController
}

fun requireJsonEncoder(encoder: Encoder) {
    // Serializers that depend on Json-specific behaviour call this first, so using them with
    // another format fails at once with a clear message.
    if ((encoder as? JsonEncoder) == null) {
        throw IllegalStateException(
            "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + encoder::class
        )
    }
}

fun requireJsonDecoder(decoder: Decoder): JsonDecoder {
    // Unlike requireJsonEncoder, this returns the cast decoder, so the caller can use the Json API
    // on it directly.
    return decoder as? JsonDecoder
        ?: throw IllegalStateException(
            "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + decoder::class
        )
}

fun Modifier.applyDefaultLayer(): Modifier {
    // With no shape given, the layer clips its content to its own rectangular bounds.
    return graphicsLayer(clip = true)
}

fun resetState(holder: ResettableState) {
    holder.current.value = Idle
}

fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex is an exclusive end, so it may equal size: with size 5, toIndex 5 passes and 6
    // throws.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun createEnterTransition(animation: SlideAnimation, resolver: ExpressionResolver): TransitionSet {
    // The fade and slide run together, and the interpolator is set on the whole set rather than on
    // each child.
    return TransitionSet()
        .addTransition(Fade())
        .addTransition(SlideTransition(animation.edge.evaluate(resolver), null))
        .setInterpolator(SlideInterpolator())
}

fun resolveComponent(entryPoint: Class<*>, component: Any): Any {
    // Unwraps recursively: a ComponentManager is asked for its component until a ComponentMarker
    // is reached, which is then cast to entryPoint.
    if (component is ComponentMarker) {
        return entryPoint.cast(component)
    }
    if (component !is ComponentManager) {
        throw IllegalStateException(
            "Given component holder ${component.javaClass} does not implement " +
                "${ComponentMarker::class.java} or ${ComponentManager::class.java}"
        )
    }
    return resolveComponent(entryPoint, component.component())
}

/**
 * Sums the file lengths of the whole tree; a directory that is missing or cannot be listed adds 0.
 */
fun getDirectorySize(directory: File): Long {
    var size = 0L
    if (directory.exists()) {
        val files = directory.listFiles()
        if (files != null) {
            for (child in files) {
                size += if (child.isDirectory) getDirectorySize(child) else child.length()
            }
        }
    }
    return size
}

fun readResponseHeaders(source: TextSource): CachedResponse {
    // Reads the layout written by writeResponseHeaders: code, request time, response time, header
    // count, then one "name:value" line per header value; a numeric line that does not parse
    // throws NumberFormatException.
    val code = source.readLineStrict(Long.MAX_VALUE).toInt()
    val requestMillis = source.readLineStrict(Long.MAX_VALUE).toLong()
    val responseMillis = source.readLineStrict(Long.MAX_VALUE).toLong()
    val headers = LinkedHashMap<String, MutableList<String>>()
    val headerCount = source.readLineStrict(Long.MAX_VALUE).toInt()
    for (i in 0 until headerCount) {
        val line = source.readLineStrict(Long.MAX_VALUE)
        val colon = line.indexOf(':')
        require(colon != -1) { "Unexpected header: $line" }
        // Names are trimmed and lowercased, while values keep everything after the first colon as
        // written, leading spaces included.
        val name = line.substring(0, colon).trim().lowercase()
        val value = line.substring(colon + 1)
        // Repeated names add to one list in file order, so "A:1" then "a:2" gives a -> [1, 2].
        headers.getOrPut(name) { ArrayList() }.add(value)
    }
    // The last two fields are always null here.
    return CachedResponse(code, requestMillis, responseMillis, ResponseHeaders(headers.toMap()), null, null)
}

// Reads the program clock reference of a transport stream packet; -9223372036854775807L means no value.
fun parseTimestamp(buffer: PacketBuffer, startOfPacket: Int, pcrPid: Int): Long {
    buffer.setPosition(startOfPacket)
    // The 4-byte header plus at least one more byte are needed before anything else is read.
    if (buffer.bytesLeft() < 5) {
        return -9223372036854775807L
    }
    val header = buffer.readInt()
    if ((header and 0x800000) != 0) {
        return -9223372036854775807L
    }
    // Compares the 13-bit field in bits 8 to 20 of the header with the requested pcrPid.
    if (((header and 0x1fff00) shr 8) != pcrPid) {
        return -9223372036854775807L
    }
    // Requires the 0x20 flag in the header, a length byte of at least 7, at least 7 bytes still
    // left, and the 0x10 flag in the next byte; a failed check returns no value.
    if ((header and 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 &&
        (buffer.readUnsignedByte() and 0x10) == 16
    ) {
        val pcrBytes = ByteArray(6)
        buffer.readBytes(0, 6, pcrBytes)
        // Builds a 33-bit value from four whole bytes and the top bit of the fifth: bytes 00 00 00
        // 00 80 give 1, and bytes 00 00 00 01 00 give 2.
        return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
            ((pcrBytes[1].toLong() and 0xffL) shl 17) or
            ((pcrBytes[2].toLong() and 0xffL) shl 9) or
            ((pcrBytes[3].toLong() and 0xffL) shl 1) or
            ((pcrBytes[4].toLong() and 0xffL) shr 7)
    }
    return -9223372036854775807L
}

@Composable
fun createImageLoaderWith(vararg navigators: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // The controller is saved to a Bundle and, on restore, rebuilt through createImageLoader
    // before its state is restored; passing the navigators as keys gives a new controller when
    // they change.
    val navController = rememberSaveable(
        *navigators,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { createImageLoader(context).apply { restoreState(it) } }
        )
    ) {
        createImageLoader(context)
    }
    // Runs on each recomposition, so the navigators are registered again on the same remembered
    // controller.
    for (navigator in navigators) {
        navController.navigatorProvider.addNavigator(navigator)
    }
    return navController
}

fun colorToRgba(color: Int): String {
    // Locale.US keeps the decimal point a dot; alpha is scaled to 0..1, so 0x80FF0000 gives
    // "rgba(255,0,0,0.502)".
    return String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(color),
        Color.green(color),
        Color.blue(color),
        Color.alpha(color) / 255.0
    )
}

fun toSchemaType(type: VariableType): SchemaType {
    // Matches by ordinal, so reordering the VariableType entries changes this mapping without any
    // compile error.
    return when (type.ordinal) {
        0 -> SchemaType.STRING
        1 -> SchemaType.INTEGER
        2 -> SchemaType.NUMBER
        3 -> SchemaType.BOOLEAN
        4 -> SchemaType.DATETIME
        5 -> SchemaType.COLOR
        6 -> SchemaType.URL
        7 -> SchemaType.DICT
        8 -> SchemaType.ARRAY
        else -> throw NoWhenBranchMatchedException()
    }
}

fun toSummary(uiState: UiState): ItemSummary {
    // A null name becomes an empty string and a null number becomes 0; the items are passed
    // through unchanged.
    val name = uiState.name ?: ""
    val number = uiState.number ?: 0
    return ItemSummary(number, name, uiState.items)
}

fun createTransition(
    animation: AnimationSpec,
    edge: SlideEdge,
    reverse: Boolean,
    resolver: ExpressionResolver
): Transition? {
    // Ordinals 3 and 5 give null, so no transition is returned for them, and duration and
    // interpolator are applied only to transitions that exist.
    val transition: Transition? = when (animation.kind.evaluate(resolver).ordinal) {
        0 -> Fade()
        1 -> {
            // When reverse is set, the end value becomes the starting point of the slide; a
            // missing value passes null to SlideTransition.
            val value = if (reverse) animation.endValue else animation.startValue
            SlideTransition(edge, if (value != null) value.evaluate(resolver).toFloat() else null)
        }
        2 -> {
            val value = if (reverse) animation.endValue else animation.startValue
            // A missing value defaults the scale to 1.0f.
            ScaleTransition(if (value != null) value.evaluate(resolver).toFloat() else 1.0f)
        }
        3 -> null
        4 -> {
            val set = TransitionSet()
            val items = animation.items
            if (items != null) {
                for (item in items) {
                    // Each child is built with the same edge, reverse flag and resolver, and then
                    // gets its own duration and interpolator before the set gets the outer ones.
                    set.addTransition(createTransition(item, edge, reverse, resolver))
                }
            }
            set
        }
        5 -> null
        else -> throw NoWhenBranchMatchedException()
    }
    return transition
        ?.setDuration(animation.duration.evaluate(resolver).toLong())
        ?.setInterpolator(toTimeInterpolator(animation.interpolator.evaluate(resolver)))
}

fun writeResponseHeaders(response: CachedResponse, sink: TextSink) {
    sink.writeDecimalLong(response.code.toLong())
    sink.writeByte(10)
    sink.writeDecimalLong(response.requestMillis)
    sink.writeByte(10)
    sink.writeDecimalLong(response.responseMillis)
    sink.writeByte(10)
    val entries = response.headers.data.entries
    var headerCount = 0
    for (entry in entries) {
        // The count is the total number of values, not the number of names: {a: [1, 2]} writes 2,
        // then the lines "a:1" and "a:2".
        headerCount += entry.value.size
    }
    sink.writeDecimalLong(headerCount.toLong())
    sink.writeByte(10)
    for (entry in entries) {
        for (value in entry.value) {
            sink.writeUtf8(entry.key)
            sink.writeUtf8(":")
            sink.writeUtf8(value)
            sink.writeByte(10)
        }
    }
}

// Maps an ordinal to its one-based value; unknown ordinals give 1.
fun reverseLookup(ordinal: Int): Int {
    // Ordinals 0 to 5 map to 1 to 6: ordinal 2 returns 3, and ordinal 9 falls through to 1.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}
